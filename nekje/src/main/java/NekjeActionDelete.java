/*
 * Deletes the current selection by replacing it with an empty string, leaving the clipboard
 * untouched.
 */
import java.awt.event.ActionEvent;

public class
NekjeActionDelete
extends NekjeAction
{

public
NekjeActionDelete (NekjeWBPanel aRef)
{
	super (aRef);
	putValues ("L\u00f6schen", null, "Der ausgew\u00e4hlte Text wird gel\u00f6scht");

}

public void
actionPerformed (ActionEvent e)
{
	wbRef.getCurrentTextArea ().setSelectedText ("");
}

}
