/*
 * Shows the splash image as an about window with the version and an ESC hint, and closes it on a
 * key press.
 */
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class
NekjeActionAbout
extends NekjeAction
implements KeyListener
{
	/**
	 * Shared by all instances and non-null while the window is open, so triggering the action
	 * again only refocuses it.
	 */
	private static SplashScreen
		sscreen = null;

public
NekjeActionAbout (NekjeWBPanel aRef)
{
	super (aRef);
	putValues ("\u00dcber Nekje...", null, "\u00dcber Nekje");
}

public void
actionPerformed (ActionEvent e)
{
	if (sscreen == null) {
		sscreen = new SplashScreen ("images/nekje.png");
		sscreen.addKeyListener (this);
		sscreen.setText (wbRef.getApplication ().getVersion (), "ESC=Ende", 0, 0);
		sscreen.setVisible (true);
	}
	sscreen.requestFocus ();
}

public void
keyPressed (KeyEvent e)
{
	// Any key closes the window, not only ESC, and the reset to null lets the next trigger build a
	// fresh one.
	sscreen.setVisible (false);
	sscreen.dispose ();
	sscreen = null;
}

public void
keyReleased ( KeyEvent e )
{
}

public void
keyTyped ( KeyEvent e )
{
}

}
