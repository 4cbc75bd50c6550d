/*
 * Redoes the last undone edit in the current text area, bound to Ctrl+Y; the redo history lives in
 * the text area.
 */
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

public class NekjeActionRedo extends NekjeAction
{
 public NekjeActionRedo(NekjeWBPanel workBench)
 {
  super(workBench);
  putValues("Wiederholen","edit_redo.gif","Die letzte Editieraktion wird wiederholt.");
  setAccelerator(KeyEvent.VK_Y, InputEvent.CTRL_MASK);
 }

 public void actionPerformed(ActionEvent evt)
 {
  wbRef.getCurrentTextArea().redo();
 }

}
