/*
 * Provides one editor tab: a syntax-highlighting text area with a line and position status bar,
 * bound to a file given by directory and name. The constructor builds the TextAreaDefaults that
 * also own the NekjeDocument, creates the text area, loads the file unless it is new, then
 * attaches the document and caret listeners. The first document change sets the edit flag and
 * notifies the workbench panel. The save flag records whether the text matches a file on disk. A
 * regex over the text yields the first public class or interface name, used to match files against
 * class names.
 */
import gnu.regexp.RE;
import gnu.regexp.REMatch;

import java.awt.BorderLayout;
import java.awt.Color;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;
import javax.swing.text.Element;

import org.syntax.jedit.DefaultInputHandler;
import org.syntax.jedit.JEditTextArea;
import org.syntax.jedit.SyntaxStyle;
import org.syntax.jedit.TextAreaDefaults;
import org.syntax.jedit.tokenmarker.HTMLTokenMarker;
import org.syntax.jedit.tokenmarker.JavaTokenMarker;
import org.syntax.jedit.tokenmarker.Token;

public class NekjeScrollEditorPanel extends JPanel
                                    implements DocumentListener {

  protected NekjeTextArea ta;
  /**
   * Holds the defaults and the document. getDocument and the caret listener read the document
   * through it, so it must be set first; getNekjeTextAreaDefaults sets it during construction.
   */
  protected TextAreaDefaults def;

  protected JPanel statusPanel;
  protected JLabel rcLabel;
  protected JLabel statusLabel;

  private NekjeWBPanel wbRef;
  private String fName;
  private String fDir;
  /**
   * Set on the first document change and reset only by callers; saveFlag is set after a successful
   * read or save.
   */
  private boolean editFlag = false;
  private boolean saveFlag = false;
  private RE re = null;

  /**
   * Matches "public", then any static or abstract modifiers, then class or interface and a name,
   * e.g. "public abstract class Foo". The name is taken as the last whitespace-separated word of
   * the match.
   */
  private final String classSearchString = "public\\s+((static|abstract)\\s+)*((class|interface)\\s+)\\w+";

  public NekjeScrollEditorPanel(NekjeWBPanel wbRef, String fDir, String fName, boolean newFile) {
    this.wbRef = wbRef;
    this.fName = fName;
    this.fDir = fDir;

    ta = new NekjeTextArea(getNekjeTextAreaDefaults(), wbRef.getProperties());

    if(!newFile)
      readFile();
    else
      setSaveFlag(false);

    // make a statusPanel
    statusPanel = new JPanel();
    rcLabel = new JLabel(" Zeile:    1 Position:   1 ");
    statusLabel = new JLabel();

    statusPanel.setLayout(new BorderLayout());
    statusPanel.add(rcLabel, BorderLayout.WEST);
    statusPanel.add(statusLabel, BorderLayout.EAST);

    this.setLayout(new BorderLayout());
    // The status panel sits in the text area's scrollbar row, left of the horizontal scrollbar.
    ta.add(JEditTextArea.LEFT_OF_SCROLLBAR, statusPanel);

    this.add( ta, BorderLayout.CENTER );

    // Attached after readFile, so loading the file does not count as an edit.
    getDocument().addDocumentListener(this);

    ta.addCaretListener(new CaretListener() {
      public void caretUpdate(CaretEvent e) {
        Document d = def.document;
        Element el = d.getDefaultRootElement();
        int pos = ta.getCaretPosition();
        int cline = ta.getCaretLine();

        int lstart = el.getElement(cline).getStartOffset();

        rcLabel.setText(" Zeile: "+(cline+1)+" Position: "+((pos-lstart)+1)+" ");
      }
    });

    // If the pattern fails to compile, re stays null and getClassName returns null.
    try {
      re = new RE(classSearchString);
    } catch(Exception ex) {
      re = null;
    }
  }

  /**
   * Notifies the workbench only when the flag goes from false to true, so continued typing sends
   * one notice until the flag is reset.
   */
  public void changedUpdate(DocumentEvent e)
  {
    if(!getEditFlag()) {
      setEditFlag(true);
      wbRef.changedUpdate(); // set file edited flag in main class
    }
  }

  public void insertUpdate(DocumentEvent e)
  {
    changedUpdate(e);
  }

  public void removeUpdate(DocumentEvent e)
  {
    changedUpdate(e);
  }


  private TextAreaDefaults getNekjeTextAreaDefaults() {
    def = new TextAreaDefaults();

    def.inputHandler = new DefaultInputHandler();
    def.inputHandler.addDefaultKeyBindings();
    def.document = new NekjeDocument();
    def.editable = true;
    def.caretVisible = true;
    def.caretBlinks = true;
    def.electricScroll = 3;
    def.cols = 80;
    def.rows = 25;
    def.styles = setNekjeSyntaxStyles();
    def.caretColor = Color.red;
    def.selectionColor = new Color(0xccccff);
    // The single-int Color constructor ignores the top byte, so this is an opaque light grey.
    def.lineHighlightColor = new Color(0x00e0e0e0);
    def.lineHighlight = true;
    def.bracketHighlightColor = Color.black;
    def.bracketHighlight = true;
    def.eolMarkerColor = new Color(0x00009999);
    def.eolMarkers = true;
    def.paintInvalid = true;

    return def;
  }

  public SyntaxStyle[] setNekjeSyntaxStyles() {
    // Sized by Token.ID_COUNT; entries not set here, including NORMAL at index 0, stay null.
    SyntaxStyle[] styles = new SyntaxStyle[Token.ID_COUNT];

    styles[Token.COMMENT1] = new SyntaxStyle(Color.lightGray, true, false);
    styles[Token.COMMENT2] = new SyntaxStyle(new Color(0x990033), true, false);

    styles[Token.KEYWORD1] = new SyntaxStyle(Color.blue, false, true);
    styles[Token.KEYWORD2] = new SyntaxStyle(Color.magenta, false, false);
    styles[Token.KEYWORD3] = new SyntaxStyle(Color.blue, false, true);

    styles[Token.LITERAL1] = new SyntaxStyle(new Color(0x650099), false, false);
    styles[Token.LITERAL2] = new SyntaxStyle(new Color(0x650099), false, true);
    styles[Token.LABEL] = new SyntaxStyle(new Color(0x990033), false, true);

    styles[Token.OPERATOR] = new SyntaxStyle(Color.black, false, true);

    styles[Token.INVALID] = new SyntaxStyle(Color.red, false, true);

    // 0 = NORMAL
    return styles;
  }

  public NekjeTextArea getTextArea() {
    return ta;
  }

  public void activateEditor() {
    ta.requestFocus();
  }

  /**
   * linePos is a zero-based line index.
   */
  public void setFirstLine(int linePos) {
    ta.setCaretPosition(ta.getLineStartOffset(linePos));
  }

  private boolean readFile() {
    boolean fileDone = false;

    if (ta != null && fName != null && fName.length() > 0) {
      // With no directory the file is looked up under "." plus a separator; a given fDir is
      // prepended directly, so it must end with a separator.
      String path = ((fDir != null) ? fDir : "." + File.separator) + fName;
      try (FileReader fin = new FileReader(new File(path))) {
        char cbuf[] = new char[8000];
        StringBuffer source = new StringBuffer(8000);
        int nchars;

        // Reads in chunks of up to 8000 chars until read returns -1.
        do {
          nchars = fin.read(cbuf, 0, cbuf.length);
          if (nchars > 0)
            source.append(cbuf, 0, nchars);
        } while (nchars != -1);

        ta.setText(source.toString());
        ta.setCaretPosition(0);
        setTokenMarker(ta, fName); // set markerType
        setSaveFlag(true);
      } catch (IOException e) {
        // On a read error a dialog shows the path; the text and the save flag stay as they were.
        JOptionPane.showMessageDialog(wbRef.getApplication(), "Die Datei " + path + " kann nicht gelesen werden.",
          "Öffnen", JOptionPane.ERROR_MESSAGE);
      }
    }

    return fileDone;
  }

  public boolean saveFile(String fDir, String newFName) {
    boolean saved = false;

    String src = ta.getText();

    // fDir and newFName are joined directly, so fDir must end with a separator; an existing file
    // is overwritten.
    try (FileWriter fout = new FileWriter(new File(fDir + newFName))) {
      fout.write(src, 0, src.length());

      saved = true;
    } catch(IOException e) { saved = false; }

    if(saved)
      setSaveFlag(true);

    // when saving a previously (old) unknown file, we assign a new
    // token marker
    if(ta.getTokenMarker()==null)
      setTokenMarker(ta, newFName);

    return saved;
  }

  private void setTokenMarker(NekjeTextArea t, String fName) {
    // Only .java, .htm and .html get a marker, matched case-sensitively; other files stay
    // unhighlighted.
    if(fName.endsWith(".java")) {
      t.setTokenMarker(new JavaTokenMarker());
    } else
    if(fName.endsWith(".htm") || fName.endsWith(".html")) {
      t.setTokenMarker(new HTMLTokenMarker());
    }
  }

  public String getText() {
    return ta.getText();
  }

  public void setText(String newText) {
    ta.setText( newText );
  }

  public String getCaretText() {
    NekjeDocument d = getDocument();

    // Returns the token that NekjeDocument finds at the caret offset.
    return d.getCurrentToken(ta.getCaretPosition());
  }

  public void setFFileName(String fName) {
    this.fName = fName;
  }

  public String getFFileName() {
    return fName;
  }

  public void setFDirName(String fDir) {
    this.fDir = fDir;
  }

  public String getFDirName() {
    return fDir;
  }

  public void setEditFlag(boolean status) {
    editFlag = status;
  }

  public boolean getEditFlag() {
    return editFlag;
  }

  public void setSaveFlag(boolean status) {
    saveFlag = status;
  }

  public boolean getSaveFlag() {
    return saveFlag;
  }

  public NekjeDocument getDocument() {
    return (NekjeDocument) def.document;
  }

  /**
   * Scans the whole text on each call and takes the first match. "public final class Foo" does not
   * match, because final is not an allowed modifier, so a later public class would be found
   * instead.
   */
  public String getClassName() {
    String className = null;

    if(re!=null) {
      String contents = ta.getText();
      REMatch m = re.getMatch( contents );
      if(m != null) {
        String match = m.toString();
        String[] words = match.split("\\s");
        className = words[words.length - 1];
      }
    }

    return className;
  }

  /**
   * className must be non-null; a null result from getClassName compares as false.
   */
  public boolean fileContainsClass(String className) {
    return className.equals( getClassName() );
  }

  // insert a text block at the caret position
  public void insertBlock(String block, int param) {
    // The caret moves to the offset that NekjeDocument.insertBlock returns, with param passed
    // through unchanged.
    int cpos = ta.getCaretPosition();

    int newPos = getDocument().insertBlock(block, cpos, param);

    ta.setCaretPosition(newPos);
  }
}
