/*
 * Edit action that moves the current text area's selection to the clipboard, with Ctrl+X set as
 * its accelerator.
 */
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

public class
NekjeActionCut
extends NekjeAction
{

public
NekjeActionCut (NekjeWBPanel aRef)
{
	super (aRef);
	putValues ("Ausschneiden", "edit_cut.gif", "Der ausgew\u00e4hlte Text wird in Clipboard gelegt");
	setAccelerator (KeyEvent.VK_X, KeyEvent.CTRL_MASK);
}

public void
actionPerformed (ActionEvent e)
{
	wbRef.getCurrentTextArea ().cut ();
}

}
