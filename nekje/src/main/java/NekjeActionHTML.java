/*
 * When a tab is open and holds a Java file, reads its directory and class name, opens a new tab
 * and has the workbench generate an HTML file from them; otherwise shows the not-a-Java-file
 * notice.
 */
import java.awt.event.ActionEvent;

public class NekjeActionHTML extends NekjeAction
{
 public NekjeActionHTML(NekjeWBPanel workBench)
 {
  super(workBench);
  putValues("HTML-Datei generieren","edit_html.gif","HTML-Datei generieren");
 }

 public void actionPerformed(ActionEvent evt)
 {
  // With no tab open the action does nothing at all.
  if (wbRef.hasTab())
  { if (wbRef.isJavaFile())
    { String path=wbRef.getCurrentDir();
      String className=wbRef.getClassName();
      wbRef.addNewTab();
      wbRef.createHTML(path,className);
    }
    else
    { wbRef.noJavaFile();
    }
  }
 }

}
