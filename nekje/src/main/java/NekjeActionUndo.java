/*
 * Undoes the last edit in the current text area, bound to Ctrl+Z; the undo history is kept by the
 * text area.
 */
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

public class NekjeActionUndo extends NekjeAction
{
 public NekjeActionUndo(NekjeWBPanel workBench)
 {
  super(workBench);
  putValues("Rückgängig","edit_undo.gif","Die letzte Editieraktion wird rückgängig gemacht.");
  setAccelerator(KeyEvent.VK_Z, InputEvent.CTRL_MASK);
 }

 public void actionPerformed(ActionEvent evt)
 {
  wbRef.getCurrentTextArea().undo();
 }

}
