/*
 * Saves the current tab under a name the user picks, and only when a tab is open.
 */
import java.awt.event.ActionEvent;

public class NekjeActionSaveAs extends NekjeAction
{
 public NekjeActionSaveAs(NekjeWBPanel workBench)
 {
  super(workBench);
  putValues("Speichern unter ...",null,"Datei speichern unter userdefiniertem Dateinamen");
 }

 public void actionPerformed(ActionEvent evt)
 {
  if (wbRef.hasTab())
  {
   wbRef.saveAs();
  }
 }

}
