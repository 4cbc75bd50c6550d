/*
 * Action that closes the currently selected editor tab through the workbench panel.
 */
import java.awt.event.ActionEvent;

public class
NekjeActionClose
extends NekjeAction
{

public
NekjeActionClose (NekjeWBPanel aRef)
{
	super (aRef);
	putValues ("Schlie\u00dfen", "file_close.gif", "Aktuelles Editorfenster schlie\u00dfen");
}

public void
actionPerformed (ActionEvent e)
{
	wbRef.closeSelectedTab (true);
}

}
