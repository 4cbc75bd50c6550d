/*
 * Opens an empty editor tab, bound to Ctrl+N.
 */
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

public class NekjeActionNew extends NekjeAction
{
 public NekjeActionNew(NekjeWBPanel workBench)
 {
  super(workBench);
  putValues("Neu","file_new.gif","Öffnet neues Editorfenster");
  setAccelerator(KeyEvent.VK_N, InputEvent.CTRL_MASK);
 }

 public void actionPerformed(ActionEvent evt)
 {
  // Any exception from creating the tab is caught and its message printed to standard error, so
  // the menu or button handler never sees it.
  try
  {
   wbRef.addNewTab();
  }
  catch (Exception e)
  {
   System.err.println("ERROR: "+e.getMessage());
  }
 }

}
