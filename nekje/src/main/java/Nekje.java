import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Nekje: Minimale Java-Entwicklungsumgebung
 */
public class
Nekje
extends JFrame
{
//
//  Objektreferenzen für den Zugriff auf die verwendeten GUI-Elemente:
//
protected NekjeWBPanel
    wbPanel;
protected NekjeMenuBar
    nekjeMenuBar;
protected NekjeToolBar
    nekjeToolBar;
protected NekjeConsole
    nekjeConsole;
protected NekjeCodeSnippets
    nekjeCodeSnippets;
protected NekjeReference
    nekjeReference;

public Properties
    props;      //returns the initial Nekje Properties.

private final String
    version = "Nekje Version 020709";     //The version number of Nekje.


/**
 * Konstruktor
 * @param filename String
 */
public
Nekje (String filename)
{
    super ("Nekje");

    //
    //  Erzeuge und zeige Splashscreen:
    //
    SplashScreen	sscreen = new SplashScreen ("images/nekje.png");
    sscreen.setVisible (true);
    sscreen.setText (getVersion(), 5);

    //
    //  Erzeuge GUI-Komponenten der App.:
    //
    sscreen.setText ("Lade Eigenschaften", 20);
    props 			= initProperties (filename);
    sscreen.setText ("Lade Look-And-Feel", 35);
    setLookAndFeel  ();
    setAppIcon      ();
    sscreen.setText ("Lade Referenz-Browser", 50);
    initReferenceBrowser ();
    sscreen.setText ("Lade Quelltext-Bausteine", 70);
    initCodeSnippets ();
    sscreen.setText ("Lade GUI-Elemente", 90);
    nekjeConsole    = new NekjeConsole      (this);
    wbPanel    		= new NekjeWBPanel      (this);
    nekjeMenuBar 	= new NekjeMenuBar (wbPanel); 
    nekjeToolBar 	= new NekjeToolBar (wbPanel);
    //
    //  Menüzeile in den Frame einfügen:
    //
    setJMenuBar (nekjeMenuBar);
    //
    //  Toolbar im Contentpane eintragen:
    //
    getContentPane ().setLayout (new BorderLayout ());
    getContentPane ().add (nekjeToolBar, BorderLayout.NORTH);

    getContentPane ().add (wbPanel, BorderLayout.CENTER);
    //
    //	 Window Listener auf das Nekje-Fenster setzen:
    //
    setDefaultCloseOperation (DO_NOTHING_ON_CLOSE);
    addWindowListener (new WindowAdapter ()
    {
        public void windowClosing (WindowEvent e)
        {
		wbPanel.actionSet.actionExit.actionPerformed (null);
        }
    });

	sscreen.setVisible (false);
	sscreen.dispose ();
}

/**
 * The Nekje Referencebrowser.
 */
protected void
initReferenceBrowser ()
{
	String reference = getProperties ().getProperty ("referenceData");

	//
	//	Referenzbrowser:
	//
	if (reference != null)
	{
		nekjeReference = new NekjeReference ();
		nekjeReference.setParent (this);
		try
		{
		    int width   = Integer.parseInt (props.getProperty ("nekjeReferenceWidth"));
		    int height  = Integer.parseInt (props.getProperty ("nekjeReferenceHeight"));
		    int locx    = Integer.parseInt (props.getProperty ("nekjeReferenceX"));
		    int locy    = Integer.parseInt (props.getProperty ("nekjeReferenceY"));
	
		    nekjeReference.setSize (width, height);
		    nekjeReference.setLocation (locx, locy);
		}
		catch (Exception e) {
			nekjeReference.setSize (400, 400);
			nekjeReference.setLocation (0, 0);
		}


		nekjeReference.setReferenceSource (reference);
		nekjeReference.setClassPath (System.getProperty ("java.class.path"));
	}
}

/**
 * Returns the version of Nekje.
 * @return String
 */
public String
getVersion ()
{
	return version;
}

/**
 * Returns the Reference browser.
 * @return NekjeReference
 */
public NekjeReference
getReferenceBrowser ()
{
	return nekjeReference;
}

/**
 * Lade Quelltext-Bausteine.
 */
public void
initCodeSnippets ()
{
	String codeSnippets = getProperties ().getProperty ("codeSnippets");

	if (codeSnippets != null) {
		nekjeCodeSnippets = new NekjeCodeSnippets (codeSnippets);
	}			
}

/**
 * Returns the code snippets.
 * @return NekjeCodeSnippets
 */
public NekjeCodeSnippets
getCodeSnippets ()
{
	return nekjeCodeSnippets;
}

/**
 * Returns the console window reference.
 * @return NekjeConsole
 */
public NekjeConsole
getConsole ()
{
    return nekjeConsole;
}

/**
 * Returns the workbench panel.
 * @return NekjeWBPanel
 */
public NekjeWBPanel
getWBPanel ()
{
	return wbPanel;
}

/**
 * Set the look and feel from property.
 */
private void
setLookAndFeel ()
{
    String  plaf = null;

    if (props != null) {
		plaf = props.getProperty ("plaf");
	}

    if (plaf == null)
    {
    	plaf = UIManager.getSystemLookAndFeelClassName ();
    }
    if (plaf != null)
    {
        try {
			UIManager.setLookAndFeel (plaf);
		} 
		catch (InstantiationException | ClassNotFoundException | UnsupportedLookAndFeelException | IllegalAccessException e) {
		}
    }
}

/**
 * Set the icon.
 */
private void
setAppIcon ()
{
	ImageIcon icon = new ImageIcon (getClass ().getResource ("images/nekje_icon.gif"));

	setIconImage (icon.getImage ());
}

/**
 * Initialize the properties.
 * @param eigName String		The name of the configuration file.
 * @return Properties
 */
private Properties 
initProperties (String eigName)
{
	Properties props = new Properties ();

	setDefaultProperties (props);
	loadProperties (props, eigName);
	setSystemClassPath (props);

	return props;
}

/**
 * Set the internal classpath with entries from properties.
 * @param props Properties		The loaded properties.
 */
private void
setSystemClassPath (Properties props)
{
	String 				classpath = props.getProperty ("classpath");
	String pathSeparator    = props.getProperty ("pathSeparator");
	String oldClassPath		= System.getProperty ("java.class.path");


	String	newClassPath	 = oldClassPath;

	if (classpath != null && classpath.length () > 0) {
		StringTokenizer	tokenizer = new StringTokenizer (classpath, pathSeparator);

		while (tokenizer.hasMoreTokens ()) {
			String dirName = tokenizer.nextToken ();

			// Neue Einträge werden vorne angefügt
			if ((pathSeparator + newClassPath + pathSeparator).indexOf (pathSeparator + dirName + pathSeparator) == -1) {
				newClassPath = dirName + pathSeparator + newClassPath;
			}
		}
	}

	if (! newClassPath.equals (System.getProperty ("java.class.path"))) {
		System.setProperty ("java.class.path", newClassPath);
	}
}

/**
 * Set the default properties.
 * @param props Properties
 */
private void 
setDefaultProperties (Properties props)
{
	props.setProperty ("pathSeparator",		System.getProperty ("path.separator"));
	props.setProperty ("lineBreak",			System.getProperty ("line.separator"));
	props.setProperty ("workingDirectory",	System.getProperty ("user.dir"));
	props.setProperty ("outputDirectory",	"");
	props.setProperty ("classpath",			"");

    props.setProperty ("nekjeFont",      "Monospaced");
    props.setProperty ("nekjeFontsize",  "14");
    props.setProperty ("nekjeFonttype",  "BOLD");

	Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();

    props.setProperty ("nekjeScreenWidth",  "" + (int) (screenDim.getWidth ()));
    props.setProperty ("nekjeScreenHeight", "" + ((int) (screenDim.getHeight () * 7d/10d) - 35));
    props.setProperty ("nekjeScreenX",      "0");
    props.setProperty ("nekjeScreenY",      "0");

    props.setProperty ("nekjeConsoleWidth",  "" + (int) (screenDim.getWidth ()));
    props.setProperty ("nekjeConsoleHeight", "" + (int) (screenDim.getHeight () * 3d/10d));
    props.setProperty ("nekjeConsoleX",      "0");
    props.setProperty ("nekjeConsoleY",      "" + ((int) (screenDim.getHeight () * 7d/10d) - 35));

    props.setProperty ("nekjeReferenceWidth",  "" + (int) (screenDim.getWidth () * 4d/10d));
    props.setProperty ("nekjeReferenceHeight", "" + ((int) (screenDim.getHeight () * 7d/10d) - 40));
    props.setProperty ("nekjeReferenceX",      "" + (int) (screenDim.getWidth () - screenDim.getWidth () * 4d/10d));
    props.setProperty ("nekjeReferenceY",      "40");
}

/**
 * Lade Eigenschaftsdefinitionen. Die Datenquelle ist eine Datei <filename>. Die
 * Daten werden im Properties-Objekt <props> gespeichert.
 * @param filename String
 */
public void
loadProperties (Properties props, String filename)
{
	try (InputStream in = (InputStream) new URL (filename).getContent ()) { props.load (in); }
	catch (Exception e) {
		try (InputStream in = new FileInputStream (filename)) { props.load (in); }
		catch (Exception ex) { System.out.println (ex.toString ()); }
	}
}

/**
 * Returns the properties object.
 * @return Properties
 */
public Properties
getProperties ()
{
	return props;
}

/**
 * Erzeuge Fenster.
 */
public void
run ()
{
    //
    //  Fenstergrösse aus den Eigenschaften holen:
    //
    try
    {
        setSize (	Integer.parseInt (props.getProperty ("nekjeScreenWidth")),
					Integer.parseInt (props.getProperty ("nekjeScreenHeight")));
		setLocation (	Integer.parseInt (props.getProperty ("nekjeScreenX")),
						Integer.parseInt (props.getProperty ("nekjeScreenY")));
    }
    catch (Exception e) {
        setSize (600, 400);
        setLocation (10, 10);
	}
    setVisible (true);
}

/**
 * Main.
 * @param args String[]		0:	Properties-File in URL oder Filesystem.
 */
public static void
main (String[] args)
{
	String pfile = "nekje.cfg";

	if (args.length > 0) {
		pfile = args[0];
	}
	(new Nekje (pfile)).run ();
}

}
