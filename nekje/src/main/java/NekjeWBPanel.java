import java.awt.BorderLayout;
import java.awt.FileDialog;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Properties;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Arbeitsfläche von Nekje: die Editorfenster als Karteireiter.
 */
public class
NekjeWBPanel
extends JPanel
{
public NekjeActionSet
	actionSet;

protected Nekje
	application;
protected JTabbedPane
	tabbedPane;
protected CodeFormatterPluginWrapper
	indentPlugin;

private static final String
	NEW_TITLE = "Unbenannt";

/**
 * Konstruktor
 * @param application Nekje
 */
public
NekjeWBPanel (Nekje application)
{
	this.application = application;

	setLayout (new BorderLayout ());
	tabbedPane = new JTabbedPane ();
	add (tabbedPane, BorderLayout.CENTER);

	initIndentPlugin ();
	actionSet = new NekjeActionSet (this);
}

/**
 * Lade das Plug-in zum Ordnen des Quelltextes (indentPluginClass, indentPluginURL).
 */
private void
initIndentPlugin ()
{
	String	className	= getProperties ().getProperty ("indentPluginClass");
	String	url			= getProperties ().getProperty ("indentPluginURL");

	if (className != null && url != null) {
		CodeFormatterPluginWrapper	plugin = new CodeFormatterPluginWrapper ();

		plugin.setClassName (className);
		plugin.setURL (url);
		plugin.loadPlugin ();
		if (plugin.isValid ()) {
			indentPlugin = plugin;
		}
	}
}

public Nekje
getApplication ()
{
	return application;
}

public Properties
getProperties ()
{
	return application.getProperties ();
}

public NekjeConsole
getConsole ()
{
	return application.getConsole ();
}

public NekjeReference
getReferenceBrowser ()
{
	return application.getReferenceBrowser ();
}

public CodeFormatterPluginWrapper
getIndentPlugin ()
{
	return indentPlugin;
}

public boolean
hasTab ()
{
	return tabbedPane.getTabCount () > 0;
}

/**
 * Fügt einen Karteireiter mit dem Editor ein und wählt ihn aus; den Titel setzt changedUpdate.
 */
private void
addTab (NekjeScrollEditorPanel editor)
{
	tabbedPane.addTab (null, editor);
	changedUpdate ();
	tabbedPane.setSelectedComponent (editor);
	tabbedPane.validate ();
	editor.activateEditor ();
}

/**
 * Neues, leeres Editorfenster.
 */
public void
addNewTab ()
{
	addTab (new NekjeScrollEditorPanel (this, null, null, true));
}

/**
 * Datei über den Dateidialog in einem neuen Editorfenster öffnen.
 */
public void
addOpenTab ()
{
	NekjeFileDialog	fd = new NekjeFileDialog (application, FileDialog.LOAD, hasTab () ? getCurrentDir () : null, null);

	if (fd.getFile () != null) {
		addTab (new NekjeScrollEditorPanel (this, fd.getDirectory (), fd.getFile (), false));
	}
}

public NekjeScrollEditorPanel
getCurrentEditor ()
{
	return (NekjeScrollEditorPanel) tabbedPane.getSelectedComponent ();
}

public NekjeTextArea
getCurrentTextArea ()
{
	return getCurrentEditor ().getTextArea ();
}

public NekjeDocument
getCurrentDocument ()
{
	return getCurrentEditor ().getDocument ();
}

public String
getCurrentDir ()
{
	return getCurrentEditor ().getFDirName ();
}

public String
getCurrentFileName ()
{
	return getCurrentEditor ().getFFileName ();
}

public String
getCurrentTextToken ()
{
	return getCurrentEditor ().getCaretText ();
}

/**
 * Returns the public class of the current text.
 * @return String
 */
public String
getClassName ()
{
	return getCurrentEditor ().getClassName ();
}

/**
 * Schreibt den Karteireiter in seine Datei; ohne Datei: Speichern unter.
 * @return boolean		true, wenn gespeichert.
 */
public boolean
resaveCurrentTab ()
{
	NekjeScrollEditorPanel	editor = getCurrentEditor ();

	if (editor.getFFileName () == null) {
		return saveAs ();
	}
	return saveFile (editor, editor.getFDirName (), editor.getFFileName ());
}

/**
 * Speichern unter: Dateidialog, dann speichern.
 * @return boolean		true, wenn gespeichert.
 */
public boolean
saveAs ()
{
	NekjeScrollEditorPanel	editor = getCurrentEditor ();
	NekjeFileDialog			fd = new NekjeFileDialog (application, FileDialog.SAVE, editor.getFDirName (), editor.getFFileName ());

	return fd.getFile () != null && saveFile (editor, fd.getDirectory (), fd.getFile ());
}

private boolean
saveFile (NekjeScrollEditorPanel editor, String dir, String file)
{
	if (! editor.saveFile (dir, file)) {
		return false;
	}
	editor.setFDirName (dir);
	editor.setFFileName (file);
	editor.setEditFlag (false);
	changedUpdate ();
	return true;
}

/**
 * Die Titel der Karteireiter zeigen, welche Editorfenster geändert sind.
 */
public void
changedUpdate ()
{
	for (int i = 0; i < tabbedPane.getTabCount (); i++) {
		NekjeScrollEditorPanel	editor = (NekjeScrollEditorPanel) tabbedPane.getComponentAt (i);
		String					title = (editor.getFFileName () != null) ? editor.getFFileName () : NEW_TITLE;

		tabbedPane.setTitleAt (i, (editor.getEditFlag () ? "*" : "") + title);
	}
}

/**
 * Schließt das aktuelle Editorfenster; ein geändertes fragt vorher.
 * @param ask boolean
 * @return boolean		false, wenn abgebrochen.
 */
public boolean
closeSelectedTab (boolean ask)
{
	if (! hasTab ()) {
		return true;
	}
	if (ask && getCurrentEditor ().getEditFlag ()) {
		String[]	options = { "Ja", "Nein", "Abbrechen" };
		int			answer = JOptionPane.showOptionDialog (application,
						tabbedPane.getTitleAt (tabbedPane.getSelectedIndex ()) + " wurde geändert. Änderungen speichern?",
						"Schließen", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE,
						null, options, options[0]);

		if (answer == 0 && ! resaveCurrentTab ()) {
			return false;
		}
		if (answer != 0 && answer != 1) {
			return false;
		}
	}
	tabbedPane.remove (tabbedPane.getSelectedIndex ());
	return true;
}

/**
 * Schließt alle Editorfenster.
 * @return boolean		false, wenn abgebrochen.
 */
public boolean
closeAllTabs ()
{
	while (hasTab ()) {
		if (! closeSelectedTab (true)) {
			return false;
		}
	}
	return true;
}

public boolean
isJavaFile ()
{
	return getCurrentFileName () != null && getCurrentFileName ().endsWith (".java");
}

public void
noJavaFile ()
{
	JOptionPane.showMessageDialog (application, "Dazu wird ein Java-Quelltext (.java) benötigt.",
		"Kein Java-Quelltext", JOptionPane.INFORMATION_MESSAGE);
}

/**
 * Ein geändertes oder nie gespeichertes Editorfenster fragt vor dem Kompilieren, ob es
 * gespeichert werden soll.
 * @return boolean		true, wenn die Datei aktuell ist; false, wenn abgebrochen.
 */
public boolean
changedDialog ()
{
	NekjeScrollEditorPanel	editor = getCurrentEditor ();

	if (! editor.getEditFlag () && editor.getSaveFlag ()) {
		return true;
	}
	String[]	options = { "Ja", "Abbrechen" };
	int			answer = JOptionPane.showOptionDialog (application,
					"Der Quelltext muss vorher gespeichert werden. Jetzt speichern?",
					"Speichern", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
					null, options, options[0]);

	return answer == 0 && resaveCurrentTab ();
}

/**
 * Enthält der Quelltext eine öffentliche Klasse, muss die Datei nach ihr benannt sein.
 * @return boolean
 */
public boolean
verifyFileName ()
{
	String	className = getClassName ();

	if (className == null || getCurrentFileName ().equals (className + ".java")) {
		return true;
	}
	JOptionPane.showMessageDialog (application, "Die öffentliche Klasse " + className
		+ " muss in der Datei " + className + ".java stehen.", "Falscher Dateiname", JOptionPane.ERROR_MESSAGE);
	return false;
}

/**
 * Fragt nach den Übergabewerten des Programms.
 * @return String		null, wenn abgebrochen.
 */
public String
getParameterDialog ()
{
	return JOptionPane.showInputDialog (application, "Übergabewerte:", "Ausführen mit Übergabewerten",
		JOptionPane.QUESTION_MESSAGE);
}

public void
insertBlock (String block, int param)
{
	getCurrentEditor ().insertBlock (block, param);
}

/**
 * Ordnet den aktuellen Quelltext mit dem Plug-in.
 */
public void
indent ()
{
	ByteArrayOutputStream	out = new ByteArrayOutputStream ();

	indentPlugin.parse (new ByteArrayInputStream (getCurrentEditor ().getText ().getBytes ()), out);
	getCurrentEditor ().setText (out.toString ());
}

/**
 * Füllt das neue Editorfenster mit einer HTML-Seite für das Applet className.
 * @param path String		Verzeichnis der Klasse.
 * @param className String
 */
public void
createHTML (String path, String className)
{
	NekjeScrollEditorPanel	editor = getCurrentEditor ();

	editor.setFDirName (path);
	editor.setFFileName (className + ".html");
	editor.setText ("<html>\n<head>\n<title>" + className + "</title>\n</head>\n<body>\n"
		+ "<applet code=\"" + className + ".class\" width=\"400\" height=\"300\">\n</applet>\n"
		+ "</body>\n</html>\n");
	changedUpdate ();
}

public void
processCommand (String command)
{
	getConsole ().processCommand (command);
}

/**
 * Holt das Editorfenster der Datei nach vorn.
 * @param fileName String
 * @return boolean		false, wenn kein Editorfenster sie enthält.
 */
public boolean
activateTab (String fileName)
{
	for (int i = 0; i < tabbedPane.getTabCount (); i++) {
		if (fileName.equals (((NekjeScrollEditorPanel) tabbedPane.getComponentAt (i)).getFFileName ())) {
			tabbedPane.setSelectedIndex (i);
			return true;
		}
	}
	return false;
}

/**
 * Setzt die Schreibmarke auf den Anfang der Zeile (ab 0 gezählt).
 * @param line int
 */
public void
gotoLine (int line)
{
	getCurrentEditor ().setFirstLine (line);
	getCurrentEditor ().activateEditor ();
}

}
