/*
 * Inserts the snippet named by the event's action command into the current editor, and opens a new
 * tab first when none exists.
 */
import java.awt.event.ActionEvent;

public class
NekjeActionCodeSnippet
extends NekjeAction
{

public
NekjeActionCodeSnippet (NekjeWBPanel aRef)
{
	super (aRef);
	putValues ("Quelltext einf\u00fcgen", null, "");
}

public void
actionPerformed (ActionEvent e)
{
	String	cmd = e.getActionCommand ();

	NekjeCodeSnippets	ncs = wbRef.getApplication ().getCodeSnippets ();

	if (ncs != null) {
		String	code = ncs.getCode (cmd);

		if (! wbRef.hasTab ()) {
			wbRef.addNewTab ();
		}
		// Checked again so that nothing is inserted if still no tab is open after addNewTab.
		if (wbRef.hasTab ()) {
			wbRef.insertBlock (code, -1);
		}
	}
}

}
