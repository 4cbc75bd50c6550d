/*
 * Terminates the program with status 0 only when closeAllTabs returns true.
 */
import java.awt.event.ActionEvent;

public class
NekjeActionExit
extends NekjeAction
{

public
NekjeActionExit (NekjeWBPanel aRef)
{
	super (aRef);
	putValues ("Beenden", null, null);
}

public void
actionPerformed (ActionEvent e)
{
	if (wbRef.closeAllTabs ()) {
		System.exit (0);
	}
}

}
