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
  String directory=wbRef.getProperties().getProperty("docURL");
  if ((directory.indexOf("://") < 0) && (directory.indexOf(":") < 0))
  {
   if (System.getProperty("file.separator").equals("\\"))
   {
    directory="\"file:///"+System.getProperty("user.dir")+"\\"+directory+"\"";
   }
  }
  String exeName=wbRef.getProperties().getProperty("browserExe");
  String command=exeName+" "+directory;
  wbRef.processCommand(command);
 }

}
