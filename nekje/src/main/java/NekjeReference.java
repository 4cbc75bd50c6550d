/*
 * Shows reference text in a lookup window for a search term that the user types or selects. Input
 * from the field or the button goes to processAction, which strips a trailing newline and calls
 * getReference. getReference tries three sources in order: a term-to-URL mapping loaded by
 * setReferenceSource, then matching JVM system properties, and last the HTML built by
 * KlassenReferenz. Hyperlinks in the output pane load their target in place. The mapping is used
 * only after setReferenceSource has run; before that, only system properties and KlassenReferenz
 * are consulted.
 */
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

public class NekjeReference extends JFrame
                            implements HyperlinkListener {

  /** Oberfenster, aus dem "Referenz" aufgerufen wurde */
  protected JFrame parentFrame;

  /** Klasse mit Referenz-Informationen */
  protected KlassenReferenz reference;

  /** Eingabefeld fuer Klassen- und Methodennamen */
  protected JTextField eingabeFeld;

  /** Button für das Ausführen der Suche */
  protected JButton sucheButton;

  /** Ausgabetextbereich fuer Referenz-Informationen */
  protected JEditorPane ausgabeArea;

  /** Pfad zu den Dateien der Java-Api-Dokumentation */
  protected String apiDocPath;

  /**
   * Location of the term mapping, tried first as a URL and then as a file path.
   */
  protected String refSrc;
  /**
   * Maps search terms to page URLs; a hit skips every other lookup. Null until setReferenceSource
   * runs.
   */
  protected Properties refProps;
  /**
   * JVM system properties, searched for "about" or for terms that contain a dot.
   */
  protected Properties sysProps;

  // ==========================================================================
  // Default-Konstruktor
  public NekjeReference() {

    reference = new KlassenReferenz();

    setTitle( "Nekje-Referenz" );
    getContentPane().setLayout( new BorderLayout() );

    JPanel north = new JPanel();

    north.add(new JLabel("Suchbegriff: "));

    eingabeFeld = new JTextField(20);
    eingabeFeld.addActionListener(new ActionListener() {
                public void actionPerformed( ActionEvent evt ) {
                  processAction( eingabeFeld.getText() );
                }
              });

    north.add( eingabeFeld );

    sucheButton = new JButton("Suchen");
    // Text selected in the output pane takes priority, so a name seen in a result can be looked up
    // directly; with no selection the input field is used.
    sucheButton.addActionListener( new ActionListener() {
                public void actionPerformed( ActionEvent evt ) {
                  String searchText = ausgabeArea.getSelectedText();
                  if(searchText==null || searchText.length()==0) {
                    searchText = eingabeFeld.getText();
                  }
                  processAction( searchText );
                }
              });

    north.add( sucheButton );
    getContentPane().add( north, BorderLayout.NORTH );

    ausgabeArea = new JEditorPane("text/html", "");
    ausgabeArea.setEditable( false );
    ausgabeArea.addHyperlinkListener( this );
    setAusgabeText("<html><body>Geben Sie den Namen einer Klasse im Eingabefeld ein!</body></html>");

    JScrollPane scrollAusgabe = new JScrollPane( ausgabeArea );
    getContentPane().add( scrollAusgabe, BorderLayout.CENTER );

    addWindowListener( new WindowAdapter() {
      public void windowClosing( WindowEvent evt ) {
        // When opened from another window, closing only hides this frame so it can be shown again;
        // when standalone, closing ends the JVM.
        if(parentFrame != null) {
          setVisible(false);
        }
        else System.exit( 0 );
      }
    });

    sysProps = System.getProperties();
  }

  public void setParent( JFrame f ) {
    parentFrame = f;
  }

  public void setClassPath( String classPath ) {
    reference.setClassPath( classPath );
  }

  /**
   * Loads the mapping and hands its "apiDocs" entry to KlassenReferenz; a missing key passes null.
   */
  public void setReferenceSource( String referenceSource ) {
    refSrc = referenceSource;
    refProps = new Properties();

    loadProperties(refProps, refSrc);

    apiDocPath = refProps.getProperty("apiDocs");

    reference.setApiDocPath( apiDocPath );
  }

  protected void loadProperties(Properties props, String path) {
    boolean loaded = false;

    // The first attempt treats path as a URL and casts the fetched content to an InputStream. Any
    // failure, such as a malformed URL or content that is not a stream, silently falls through to
    // the file attempt.
    try (InputStream in = (InputStream)new URL( path ).getContent()) {
      props.load( in );
      loaded = true;
    }
    catch (Exception ex) {}

    if(!loaded) {
      // The second attempt reads path as a local file; only this failure is reported, on stderr,
      // and props may then stay empty.
      try (InputStream in = new FileInputStream(path)) {
        props.load(in);
      }
      catch(Exception ex) { System.err.println(ex.toString()); }
    }
  }

  /**
   * Only ACTIVATED events act. Frame links are handed to the HTML document. Other links replace
   * the page with their target, and a load failure shows an error text instead.
   */
  public void hyperlinkUpdate( HyperlinkEvent e )
  {
    try {
      if( e.getEventType() == HyperlinkEvent.EventType.ACTIVATED ) {
        // Clears the field so it no longer shows the term of the page being left.
        eingabeFeld.setText("");
        JEditorPane pane = (JEditorPane) e.getSource();
        if( e instanceof HTMLFrameHyperlinkEvent ) {
          HTMLFrameHyperlinkEvent  evt = (HTMLFrameHyperlinkEvent)e;
          HTMLDocument doc = (HTMLDocument)pane.getDocument();
          doc.processHTMLFrameHyperlinkEvent( evt );
        } else {
          try {
            pane.setPage( e.getURL() );
          } catch(Throwable t) {
            setAusgabeText("Fehler beim Laden von "+e.getURL()+"("+t.toString()+")");
          }
        }
      }
    } catch (Exception ex) {}
  }

  /**
   * Verarbeitung einer Eingabe von neuer Klasse und/oder Methode
   *
   */
  public void processAction( String e ) {
    // Cleared first so a null term leaves the field blank and an empty term shows the hint text.
    eingabeFeld.setText("");

    if(e != null) {
      // Only one trailing newline is removed: "String\n" becomes "String", while "String\n\n"
      // keeps one newline.
      if(e.endsWith("\n")==true) {
        StringBuffer f = new StringBuffer(e);
        f.deleteCharAt(f.length()-1); // entferne '\n'
        e = f.toString();
      }

      if(e.length() > 0) {
        getReference(e);
        eingabeFeld.setText(e);
      } else {
        eingabeFeld.setText("Kein Suchbegriff definiert...");
      }
    }
  }

  /**
   * Ausgabe des Referenz-Textes im Textfenster
   *
   */
  public void setAusgabeText( String t ) {
    ausgabeArea.setContentType("text/html");
    ausgabeArea.setText( t );
    ausgabeArea.setCaretPosition(0);
  }

  /**
   * Openers for the name and value cells, then the shared closing tag. A row is opener[0] + name +
   * ":" + close + opener[1] + value + close.
   */
  private static final String[] tableCell = new String[] { "<td valign=\"top\" nowrap><font size=2>",
                                                           "<td><font size=2 color=\"#0000ff\">",
                                                           "</font></td>" };
  /**
   * Ausgabe der aktuellen Referenz im Textfenster
   *
   */
  public void getReference( String e ) {
    // Set once a source has produced output, so the later sources are skipped.
    boolean ref = false;
    String prop = null;

    eingabeFeld.setText(e);

    if(refProps != null) {
      prop = refProps.getProperty(e);
      if(prop != null) {
        try {
          // The mapped URL replaces the pane content; a load failure still counts as handled, so
          // no fallback runs.
          ausgabeArea.setContentType("text/plain");
          ausgabeArea.setPage(new URL(prop));
        }
        catch (Exception ex) {
          setAusgabeText("Fehler beim Laden von "+prop+"("+ex.toString()+")");
        }
        ref = true;
      }
    }

    // suchen nach system properties
    if(ref!=true && sysProps != null) {
      String props = "";
      // "about" lists every system property. Any other term lists properties whose names contain
      // it, but only if the term has a dot: "java.vm" matches "java.vm.name", while "java" matches
      // nothing here.
      if(e.equals("about")) {
        Enumeration names = sysProps.propertyNames();
        while(names.hasMoreElements()) {
          String property = (String) names.nextElement();
          props += "<tr>" + tableCell[0] + property + ":" +
                    tableCell[2] + tableCell[1] +
                      sysProps.getProperty(property) +
                    tableCell[2] + "</tr>";
        }
      } else {
        if(e.indexOf('.')!=-1) {
          Enumeration names = sysProps.propertyNames();
          while(names.hasMoreElements()) {
            String property = (String) names.nextElement();
            if(property.indexOf(e)!=-1) {
              props += "<tr>" + tableCell[0] + property + ":" +
                        tableCell[2] + tableCell[1] +
                          sysProps.getProperty(property) +
                        tableCell[2] + "</tr>";
            }
          }
        }
      }
      // With no matching property, control falls through to KlassenReferenz.
      if(props.length()>0) {
        showSysProperties(props);
        ref = true;
      }
    }

    if(ref != true) {
      // The waiting text is replaced as soon as getHTMLReferenz returns its HTML.
      setAusgabeText("<html><body>Bitte etwas Geduld ...</body></html>");
      setAusgabeText( reference.getHTMLReferenz(e) );
    }
  }

  private void showSysProperties(String propList) {
    setAusgabeText("<html><body>"
           +"<table>"
           + propList
           + "</table></font></body></html>");
  }

  /**
   * Standalone start with no parent frame, so closing exits; no reference source is loaded.
   */
  public static void main( String[] args ) throws ClassNotFoundException {
    NekjeReference f = new NekjeReference();

    f.setSize(800,600);
    f.setVisible(true);
  }
}
