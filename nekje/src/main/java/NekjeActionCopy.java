/*
 * Edit action that copies the current text area's selection to the clipboard, with Ctrl+C set as
 * its accelerator.
 */
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

public class
NekjeActionCopy
extends NekjeAction
{

public
NekjeActionCopy (NekjeWBPanel aRef)
{
	super (aRef);
	putValues ("Kopieren", "edit_copy.gif", "Eine Kopie der Auswahl wird in Clipboard gelegt");
	setAccelerator (KeyEvent.VK_C, KeyEvent.CTRL_MASK);
}

public void
actionPerformed (ActionEvent e)
{
	wbRef.getCurrentTextArea ().copy ();
}

}
