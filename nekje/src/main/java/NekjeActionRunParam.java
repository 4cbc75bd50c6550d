/*
 * Runs the current Java file after asking the user for parameters.
 */
import java.awt.event.ActionEvent;

public class NekjeActionRunParam extends NekjeAction
{
 public NekjeActionRunParam(NekjeWBPanel workBench)
 {
  super(workBench);
  putValues("Ausführen mit Übergabewerten...",null ,"Ausführen mit Übergabewerten");
 }

 public void actionPerformed(ActionEvent evt)
 {
  if (wbRef.hasTab())
  {
    if (wbRef.isJavaFile())
    {
     // The short-circuit order matters: verifyFileName is only called when changedDialog returns
     // true, and both must succeed.
     if (wbRef.changedDialog() && wbRef.verifyFileName())
     { String parameter=wbRef.getParameterDialog();
       // A null result from the parameter dialog skips the run.
       if (parameter != null)
       {
        wbRef.getConsole().runJavaApp(wbRef.getCurrentDir(),wbRef.getCurrentFileName(),parameter,false);
       }
     }
    }
    else
    {
     wbRef.noJavaFile();
    }
  }
  else
  {
   wbRef.noJavaFile();
  }
 }

}
