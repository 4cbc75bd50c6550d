/*
 * Runs the compiler, the Java launcher and the applet viewer, and shows their output in a
 * read-only text window. compileJavaApp and runJavaApp build a command line from the application
 * properties and pass it to processCommand. processCommand splits the line into arguments, starts
 * the process and writes its stderr, stdout and exit value into the text area. The Goto button
 * parses a "File.ext:line:" selection and moves the editor to that line. The text area is also
 * printed through NekjeDocumentPainter.
 */
import gnu.regexp.RE;
import gnu.regexp.REException;
import gnu.regexp.REMatch;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;

/**
 * A frame that is hidden rather than disposed, so one instance is reused for every command and
 * keeps its text until the next command clears it.
 */
public class NekjeConsole extends JFrame implements ActionListener
{

	protected JTextArea textArea;
	protected Font textFont;
	protected Font font;
	protected Nekje application;
	protected Document doc;
	/**
	 * Hint text shown above each command's output; compileJavaApp clears it and runJavaApp sets
	 * it.
	 */
	protected String classpath = ".";
	protected String warning = "";

	private RE re = null;
	/**
	 * Matches a compiler location such as "Foo.java:12:", which is one word, a dot, a word, a
	 * colon, digits and a colon.
	 */
	private final String searchString = "\\w+\\.\\w+:\\d+:";

	public NekjeConsole(Nekje application)
	{
		super("Nekje Console");

		this.application = application;
		getContentPane().setLayout(new BorderLayout());

		textArea = new JTextArea();
		textArea.setLineWrap(false);
		textFont = new Font("Monospaced", Font.PLAIN,12);
		textArea.setFont(textFont);
		textArea.setEditable(false);
		doc = textArea.getDocument();

		JScrollPane scrollPane = new JScrollPane(textArea);
		JPanel buttonPanel = new JPanel();

		JButton closeButton = new JButton("Schlie\u00dfen");
		closeButton.setActionCommand("Close");
		closeButton.addActionListener(this);

		JButton printButton = new JButton("Drucken");
		printButton.setActionCommand("Print");
		printButton.addActionListener(this);

		JButton gotoButton = new JButton("Gehe zu");
		gotoButton.setActionCommand("Goto");
		gotoButton.addActionListener(this);

		buttonPanel.add(closeButton);
		buttonPanel.add(printButton);
		buttonPanel.add(gotoButton);

		getContentPane().add(scrollPane, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);

		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				setVisible(false);
			}
		});

		try
		{
			// If the pattern fails to compile, re stays null and the Goto action does nothing,
			// because the exception is swallowed below.
			re = new RE(searchString);
		}
		catch (Exception e)
		{
			re = null;
		}

		// Any missing console property makes parseInt throw, and then the whole geometry falls
		// back to the defaults below.
		try {
			setSize(Integer.parseInt(this.application.getProperties().getProperty("nekjeConsoleWidth")), Integer.parseInt(this.application.getProperties().getProperty("nekjeConsoleHeight")));
			setLocation(Integer.parseInt(this.application.getProperties().getProperty("nekjeConsoleX")), Integer.parseInt(this.application.getProperties().getProperty("nekjeConsoleY")));
		} catch (Exception exc) {
			setSize(600, 400);
			// Places the console 50 pixels right of and 100 pixels below the main window.
			this.setLocation(this.application.getX()+50, this.application.getY()+100);
		}
		setVisible(false);
	}

	public void actionPerformed(ActionEvent evt)
	{
		String command = evt.getActionCommand();

		if (command.equals("Print")) {
		    this.printConsoleText();
		} else if (command.equals("Close")) {
			setVisible(false);
		} else if (command.equals("Goto")) {
			try {
				String line = textArea.getSelectedText();
				REMatch match = re.getMatch(line);
				if (match != null) {
					String matched = match.toString();
					int index = matched.indexOf(':');
					String theFilename = matched.substring(0,index);
					String theLinenumber = matched.substring(index+1,matched.length()-1);

					try {
						// Moves to the line only when an editor tab for that file name could be
						// activated.
						if (this.application.getWBPanel().activateTab(theFilename)) {
							this.application.getWBPanel().gotoLine(Integer.parseInt(theLinenumber)-1);
							System.err.println("Editor gefunden");
						}
					} catch (Exception exc) {}
				}
			} catch (Exception e) {}

		}
	}

	public void processSystemCommand(String command)
	{
		// Runs in a background thread. Nothing from the process is read or shown here; only a
		// failure to start it opens the console.
		Thread runner = new Thread() {
			public void run() {
				try
				{
					Runtime.getRuntime().exec("c:\\windows\\command.com "+command);
				}
				catch (IOException e)
				{
					NekjeConsole.this.setVisible(true);
					textArea.append(e.toString());
				}
			}
		};
		runner.start();
	}

	public void processCommand(String command)
	{
		Thread runner = new Thread() {
			public void run() {
				// Each command clears the previous output, then shows the hint and the command
				// itself.
				textArea.setText("");
				NekjeConsole.this.setVisible(true);
				textArea.append(warning);
				textArea.append("[BEFEHL:] "+command+"\n\n");
				Process proc;
				try
				{
					// Woerter trennen; was in Anfuehrungszeichen steht, bleibt ein Argument
					REMatch[] words = new RE("(\"[^\"]*\"|[^ \t\"])+").getAllMatches(command);
					String[] args = new String[words.length];
					for (int i = 0; i < words.length; i++) args[i] = words[i].toString().replace("\"", "");
					proc = Runtime.getRuntime().exec(args);
					// STDOUT nebenher lesen, sonst haengt der Prozess an der vollen Pipe
					final InputStream procOut = proc.getInputStream();
					final ByteArrayOutputStream stdout = new ByteArrayOutputStream();
					Thread outReader = new Thread() {
						public void run() {
							try { procOut.transferTo(stdout); procOut.close(); } catch (IOException e) {}
						}
					};
					outReader.start();
					// This thread reads stderr line by line while outReader drains stdout into
					// memory.
					BufferedReader input = new BufferedReader(new InputStreamReader(proc.getErrorStream()));
					int lines = 0;
        	String line;
  				textArea.append("[FEHLER:] ");
					while ((line = input.readLine()) != null) {
						// lines only records whether stderr produced anything, so that the "no
						// errors" message is shown only for empty stderr.
						if (lines == 0) lines = 1;
						textArea.append("\n\t"+line);
					}
					if (lines == 0) textArea.append("Keine Fehler gefunden.\n");
					input.close();
					
					textArea.append("\n[STDOUT:]\n");
					// Waits until stdout has been fully buffered before it is printed, so all of
					// stderr appears before any of stdout.
					outReader.join();
					input = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(stdout.toByteArray())));
					lines = 0;
					while ((line = input.readLine()) != null && lines < 4) {
						textArea.append("\t"+line+"\n");
					}
					input.close();
					// waitFor comes after both streams are drained, so the exit value is read only
					// once the process can finish.
					textArea.append("\n[EXIT-WERT:] "+proc.waitFor()+"\n");
				}
				catch (IOException | InterruptedException | REException e)
				{
					textArea.append(e.toString());
				}
			}
		};
		runner.start();
	}

	/**
	 * Prints the console text without row numbers, one page per painter page, using the default
	 * page format.
	 */
	synchronized void printConsoleText()
	{
		PrinterJob printerJob = PrinterJob.getPrinterJob();
		PageFormat pageFormat = printerJob.defaultPage();
		Book book = new Book();

		NekjeDocumentPainter docPainter = new NekjeDocumentPainter(doc, pageFormat, false);
		book.append(docPainter, pageFormat, docPainter.calculatePageCount());

		printerJob.setPageable(book);
		// Printing starts only if the user confirms the dialog. It runs on its own thread, and
		// print errors are ignored.
		if (printerJob.printDialog()) {
			Thread printThread = new Thread() {
				public void run()
				{
					try {
						printerJob.print();
					} catch (Exception e) {
					}
				}
			};
			printThread.start();
		}
	}

	public void compileJavaApp(String dirname, String fname, String sourceFile)
	{
		String command;
		String fullClasspath = "";
		// For example, classpath "lib.jar", no pathSeparator and dirname "C:\src\" give
		// "lib.jar;C:\src\".
		String nClasspath = application.getProperties().getProperty("classpath");
		String ps = application.getProperties().getProperty("pathSeparator");
		String od = application.getProperties().getProperty("outputDirectory");
		// Clears the run hint so that it does not appear above compiler output.
		warning = "";

		if (ps == null) ps = ";";
		if (nClasspath != null && nClasspath.length() > 0) {
			fullClasspath = nClasspath+ps+dirname;
		} else {
			fullClasspath = dirname;
		}

		if (od == null || od.length() == 0) {
			od = dirname;
		}

		// dirname is joined to sourceFile with no separator, so it must already end with one.
		// Classes go to outputDirectory, or to the source directory when none is set.
		command = application.getProperties().getProperty("javacExe")+" -classpath \""+fullClasspath+"\" -d \""+od+"\" \""+dirname+sourceFile+"\"";

		processCommand(command);
	}
	
	public void runJavaApp(String dirname, String fname, String params, boolean runAsURL)
	{
		String command;
		String fullClasspath = "";
		String nClasspath = application.getProperties().getProperty("classpath");
		String ps = application.getProperties().getProperty("pathSeparator");
		String od = application.getProperties().getProperty("outputDirectory");
		warning = "Hinweis: Umfangreiche DOS-Konsolenausgaben fuehren unter Windows 95/98\nleider zum Haengen von Prozessen (siehe hierzu Nekje-Hilfe)\n\n";

		if (ps == null) ps = ";";
		if (nClasspath != null && nClasspath.length() > 0) {
			fullClasspath = nClasspath+ps+dirname;
		} else {
			fullClasspath = dirname;
		}

		// The output directory joins the classpath only when it differs from the source directory,
		// so compiled classes are found at run time.
		if (od != null && !od.equals(dirname)) {
			fullClasspath += ps+od;
		}

		if (fname.endsWith(".java") || fname.endsWith(".class")) {
			// Drops the extension to get the class name, for example "Hello.java" becomes "Hello";
			// params follow the class name on the command line.
			String tmpname = fname.substring(0,fname.lastIndexOf('.'));
			if (params != null) tmpname += " "+params;

			command = application.getProperties().getProperty("javaExe")+" -classpath \""+fullClasspath+"\" "+tmpname;

			// runAsURL starts the command without capturing output, while otherwise the console
			// shows stderr, stdout and the exit value.
			if (!runAsURL) {
				processCommand(command);
			} else {
				processSystemCommand(command);
			}

		} else if (fname.endsWith(".htm") || fname.endsWith(".html")) {
			if (params != null) fname += " "+params;
			System.setProperty("user.dir",dirname);

			// The quoted directory and the file name are concatenated directly into a file URL.
			// Names with other extensions start nothing.
			command = application.getProperties().getProperty("appletviewerExe")+" \"file:///"+dirname+"\""+fname;
			processCommand(command);
		}
	}

	/**
	 * Dumps each top-level element of a document with its start and end offsets, then the javaExe
	 * property, into the console.
	 */
	public void showDocument(Document doc)
	{
		final Element root = doc.getDefaultRootElement();
		final int psize = root.getElementCount();

		Thread runner = new Thread() {
			public void run() {
				textArea.setText("");
				NekjeConsole.this.setVisible(true);

				for (int i=0;i<psize;++i) {
					Element elem = root.getElement(i);
					int begin = elem.getStartOffset();
					int end = elem.getEndOffset();

					textArea.append("\nElement ("+begin+" "+end+") "+i+": ");
					try {
						String str = doc.getText(begin,end-begin);
						textArea.append(str);
					} catch (BadLocationException e) {}
				}

				if (application.getProperties() != null) {
					String javaExe = application.getProperties().getProperty("javaExe");
					textArea.append("Property javaExe = "+javaExe+"\n");
				} else {
				textArea.append("Sorry. Keine Properties gefunden.\n");
				}
			}
		};
		runner.start();
	}

	/**
	 * Changes the colour of all text in the area, not only text appended later.
	 */
	public void setErrorColor() {
		this.textArea.setForeground(Color.red);
	}

	public void setStandardColor() {
		this.textArea.setForeground(Color.black);
	}

	public void appendText(String s) {
		this.textArea.append(s);
	}

}
