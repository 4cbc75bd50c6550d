/*
 * Pastes clipboard content into the current editor's text area, bound to Ctrl+V; the paste itself
 * is done by the text area.
 */
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

public class NekjeActionPaste extends NekjeAction
{
 public NekjeActionPaste(NekjeWBPanel workBench)
 {
  super(workBench);
  putValues("Einfügen","edit_paste.gif","Inhalt wird aus Clipboard eingefügt");
  setAccelerator(KeyEvent.VK_V, InputEvent.CTRL_MASK);
 }

 public void actionPerformed(ActionEvent evt)
 {
  wbRef.getCurrentTextArea().paste();
 }

}
