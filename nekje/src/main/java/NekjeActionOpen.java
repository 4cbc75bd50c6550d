/*
 * Menu and toolbar action, bound to Ctrl+O, that hands the whole open-file step to the workbench's
 * addOpenTab.
 */
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

public class NekjeActionOpen extends NekjeAction
{
 public NekjeActionOpen(NekjeWBPanel workBench)
 {
  super(workBench);
  putValues("Öffnen...","file_open.gif","Öffnen einer Datei in neuem Editorfenster");
  setAccelerator(KeyEvent.VK_O, InputEvent.CTRL_MASK);
 }

 public void actionPerformed(ActionEvent evt)
 {
  wbRef.addOpenTab();
 }

}
