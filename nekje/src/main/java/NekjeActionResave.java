/*
 * Saves the current tab back to its file, bound to Ctrl+S; with no tab open the action does
 * nothing.
 */
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

public class NekjeActionResave extends NekjeAction
{
 public NekjeActionResave(NekjeWBPanel workBench)
 {
  super(workBench);
  putValues("Speichern","file_save.gif","Datei speichern");
  setAccelerator(KeyEvent.VK_S, InputEvent.CTRL_MASK);
 }

 public void actionPerformed(ActionEvent evt)
 {
  if (wbRef.hasTab())
  {
   wbRef.resaveCurrentTab();
  }
 }

}
