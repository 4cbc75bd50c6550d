/*
 * Runs the current tab's file through the workbench console with no parameters, or shows the
 * not-a-Java-file notice when no tab is open.
 */
import java.awt.event.ActionEvent;

public class NekjeActionRun extends NekjeAction
{
 public NekjeActionRun(NekjeWBPanel workBench)
 {
  super(workBench);
  putValues("Ausführen","tool_run.gif","Ausführen");
 }

 public void actionPerformed(ActionEvent evt)
 {
  if (wbRef.hasTab())
  {
   wbRef.getConsole().runJavaApp(wbRef.getCurrentDir(),wbRef.getCurrentFileName(),null,false);
  }
  else
  {
   wbRef.noJavaFile();
  }
 }

}
