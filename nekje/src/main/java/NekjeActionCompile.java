/*
 * Compiles the current Java file through the console, passing the current directory twice along
 * with the file name. changedDialog runs first, and verifyFileName runs only if it returns true.
 */
import java.awt.event.ActionEvent;

public class
NekjeActionCompile
extends NekjeAction
{

public
NekjeActionCompile (NekjeWBPanel aRef)
{
	super (aRef);
	putValues ("Kompilieren", "tool_com.gif", "Aktueller Quelltext wird kompiliert");
}

public void
actionPerformed (ActionEvent e)
{
	if (wbRef.hasTab  ()) {
		// Both a missing tab and a non-Java file lead only to noJavaFile.
		if (! wbRef.isJavaFile ()) {
			wbRef.noJavaFile ();
		}
		else if (wbRef.changedDialog () && wbRef.verifyFileName ()) {
			//	Kompilieren an Konsole übertragen:
			wbRef.getConsole ().compileJavaApp (wbRef.getCurrentDir (), 
												wbRef.getCurrentDir (), 
												wbRef.getCurrentFileName ());
		}
	}
	else {
		wbRef.noJavaFile ();
	}
}

}
