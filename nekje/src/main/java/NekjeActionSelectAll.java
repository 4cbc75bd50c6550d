/*
 * Selects the whole text of the current editor, bound to Ctrl+A, by delegating to the text area.
 */
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

public class NekjeActionSelectAll extends NekjeAction
{
 public NekjeActionSelectAll(NekjeWBPanel workBench)
 {
  super(workBench);
  putValues("Alles auswählen",null,"Gesamten Text auswählen");
  setAccelerator(KeyEvent.VK_A, InputEvent.CTRL_MASK);
 }

 public void actionPerformed(ActionEvent evt)
 {
  wbRef.getCurrentTextArea().selectAll();
 }

}
