/*
 * Copies the whole text of the current editor into a newly opened tab, bound to Ctrl+D.
 */
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

public class
NekjeActionDuplicateCode
extends NekjeAction
{

public
NekjeActionDuplicateCode (NekjeWBPanel aRef)
{
	super (aRef);
	putValues ("Quelltext duplizieren", "edit_dup.gif", "Aktueller Quelltext wird in neuem Texteditor dupliziert");
	setAccelerator (KeyEvent.VK_D, KeyEvent.CTRL_MASK);
}

public void
actionPerformed (ActionEvent e)
{
	if (wbRef.hasTab ()) {
		// The text is read before addNewTab, since afterwards the current text area is the new
		// tab's.
		String	text = wbRef.getCurrentTextArea ().getText ();

		wbRef.addNewTab ();
		wbRef.getCurrentEditor ().setEditFlag (false);
		wbRef.getCurrentTextArea ().setText (text);
		// The caret returns to the start, so the copy opens at its top.
		wbRef.getCurrentTextArea ().setCaretPosition (0);
	}
}

}
