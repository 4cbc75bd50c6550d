/*
 * Inserts an empty doc comment skeleton into the current editor when a tab is open.
 */
import java.awt.event.ActionEvent;

public class
NekjeActionComment
extends NekjeAction
{

public
NekjeActionComment (NekjeWBPanel aRef)
{
	super (aRef);
	putValues ("Kommentar einf\u00fcgen", "edit_comment.gif", "Kommentar einf\u00fcgen");
}

public void
actionPerformed (ActionEvent e)
{
	if (wbRef.hasTab ()) {
		wbRef.insertBlock ("/**\n*\t\n*/\n", 6);
	}
}

}
