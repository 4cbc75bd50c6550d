/*
 * Asks the workbench to reformat the current source text, or shows the not-a-Java-file notice when
 * no tab is open.
 */
import java.awt.event.ActionEvent;

public class NekjeActionIndent extends NekjeAction
{
 public NekjeActionIndent(NekjeWBPanel workBench)
 {
  super(workBench);
  putValues("Quelltext ordnen",null ,"Aktueller Quelltext wird geordnet");
 }

 public void actionPerformed(ActionEvent evt)
 {
  // Unlike the HTML action, any open tab is indented without checking that it is a Java file.
  if (wbRef.hasTab())
  {
   wbRef.indent();
  }
  else
  {
   wbRef.noJavaFile();
  }
 }

}
