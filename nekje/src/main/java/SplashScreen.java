import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;

/**
 * Startbild von Nekje: ein Bild in einem rahmenlosen Fenster in der
 * Bildschirmmitte, darauf bis zu zwei Textzeilen, jede mit einem
 * Fortschrittsbalken (Prozent, 0 = kein Balken).
 */
public class
SplashScreen
extends JFrame
{
private ImageIcon
	image;
private String[]
	lines = new String[2];
private int[]
	percents = new int[2];

/**
 * Konstruktor
 * @param image String		Das Bild, als Ressource geladen.
 */
public
SplashScreen (String image)
{
	super ("Nekje");
	this.image = new ImageIcon (getClass ().getResource (image));
	setUndecorated (true);

	JComponent	picture = new JComponent ()
	{
		public void paintComponent (Graphics g)
		{
			paintSplash (g);
		}
	};
	picture.setFocusable (false);
	picture.setPreferredSize (new Dimension (this.image.getIconWidth (), this.image.getIconHeight ()));
	getContentPane ().add (picture);
	pack ();

	Dimension	screen = Toolkit.getDefaultToolkit ().getScreenSize ();
	setLocation ((screen.width - getWidth ()) / 2, (screen.height - getHeight ()) / 2);
}

/**
 * Zeigt eine Textzeile mit ihrem Fortschritt.
 * @param text String
 * @param percent int		Fortschritt in Prozent.
 */
public void
setText (String text, int percent)
{
	setText (text, null, percent, 0);
}

/**
 * Zeigt zwei Textzeilen, jede mit ihrem Fortschritt.
 * @param text1 String
 * @param text2 String
 * @param percent1 int		Fortschritt der ersten Zeile in Prozent.
 * @param percent2 int		Fortschritt der zweiten Zeile in Prozent.
 */
public void
setText (String text1, String text2, int percent1, int percent2)
{
	lines[0] = text1;
	lines[1] = text2;
	percents[0] = percent1;
	percents[1] = percent2;
	repaint ();
}

private void
paintSplash (Graphics g)
{
	g.drawImage (image.getImage (), 0, 0, this);
	int y = getHeight () - 50;

	for (int i = 0; i < lines.length; i++) {
		if (lines[i] != null) {
			g.setColor (Color.black);
			g.drawString (lines[i], 10, y);
			if (percents[i] > 0) {
				g.setColor (Color.blue);
				g.fillRect (10, y + 4, (getWidth () - 20) * percents[i] / 100, 4);
			}
		}
		y += 22;
	}
}

}
