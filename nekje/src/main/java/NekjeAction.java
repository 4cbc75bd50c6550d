import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

public abstract class
NekjeAction
extends AbstractAction
{
	protected NekjeWBPanel
		wbRef;
	protected KeyStroke
		accelerator;			//	Zugehöriger Beschleuniger-Tastendruck.

public
NekjeAction (NekjeWBPanel aRef)
{
	wbRef = aRef;
	accelerator = null;
}

public void
putValues (String name, String icon, String short_descr)
{
	if (name != null) {
		putValue (Action.NAME, name);
	}
	if (icon != null) {
		putValue (Action.SMALL_ICON, new ImageIcon (getClass ().getResource ("images/" + icon)));
	}
	if (short_descr != null) {
		putValue (Action.SHORT_DESCRIPTION, short_descr);
	}
}

/**
 * Set the accelerator for the action.
 * @param key int
 * @param modifier int
 */
public void
setAccelerator (int key, int modifier)
{
	accelerator = KeyStroke.getKeyStroke (key, modifier);
}

/**
 * Get the accelerator for the action.
 * @return KeyStroke
 */
public KeyStroke
getAccelerator ()
{
	return accelerator;
}

}
