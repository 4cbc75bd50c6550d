/*
 * Shows the reference browser, first looking up the word at the cursor when a tab is open. The
 * work runs on a new thread per invocation, so the handler returns before the lookup finishes.
 */
import java.awt.event.ActionEvent;

public class NekjeActionReference extends NekjeAction
{
 public NekjeActionReference(NekjeWBPanel workBench)
 {
  super(workBench);
  putValues("Referenz","help.gif","Referenz anzeigen");
 }

 public void actionPerformed(ActionEvent evt)
 {
  Thread referenceThread=new Thread()
                             {
                              public void run()
                              {
                               if (wbRef.hasTab())
                               { String wort=wbRef.getCurrentTextToken();
                                 // An empty token skips the lookup but the browser is still shown
                                 // with its previous content.
                                 if (wort.length() > 0)
                                 {
                                  wbRef.getReferenceBrowser().getReference(wort);
                                 }
                               }
                               else
                               {
                                // With no tab open the browser's output is cleared instead.
                                wbRef.getReferenceBrowser().setAusgabeText("");
                               }
                               // Reached in every branch, so the browser always becomes visible.
                               wbRef.getReferenceBrowser().setVisible(true);
                              }
                             };
  referenceThread.start();
 }

}
