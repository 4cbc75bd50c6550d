/*
 * Opens the documentation by starting the browser program named in the workbench properties with
 * the doc address.
 */
import java.awt.event.ActionEvent;

public class NekjeActionViewDoc extends NekjeAction
{
 public NekjeActionViewDoc(NekjeWBPanel workBench)
 {
  super(workBench);
  putValues("Online-Dokumentation",null,"Hilfe");
 }

 public void actionPerformed(ActionEvent evt)
 {
  String docURL=wbRef.getProperties().getProperty("docURL");
  if ((docURL.indexOf("://") < 0) && (docURL.indexOf(":") < 0))
  {
   if (System.getProperty("file.separator").equals("\\"))
   {
    docURL="\"file:///"+System.getProperty("user.dir")+"\\"+docURL+"\"";
   }
  }
  String exeName=wbRef.getProperties().getProperty("browserExe");
  // The command is the executable and the address joined by one space.
  String command=exeName+" "+docURL;
  wbRef.processCommand(command);
 }

}
