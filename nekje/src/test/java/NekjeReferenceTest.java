/*
 * Drives the reference browser through the single Nekje instance shared via Gui, starting each
 * test with no tabs and then a new empty tab. The helper referenz puts one line into the editor,
 * places the caret inside a word, clicks the toolbar button with the matching tooltip, and waits
 * until the browser is showing with the expected rendered text. It then returns the raw HTML. The
 * tests cover class pages, keyword pages and following a relative link, and filtering system
 * properties through the input field. They also start NekjeReference through its own main, with no
 * parent frame.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.net.URL;

import javax.swing.JComponent;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.BadLocationException;

import org.junit.Before;
import org.junit.Test;

/** Referenzbrowser: Referenz-Knopf in Nekje und NekjeReference als eigenes Programm. */
public class NekjeReferenceTest {

  /**
   * Gui.nekje creates the window once, so every test class shares it; anything an earlier test
   * left behind is cleared by reset before each test.
   */
  static Nekje nekje = Gui.nekje();
  static NekjeWBPanel wb = nekje.getWBPanel();

  @Before
  public void keineTabs() {
    // Closes all tabs without asking and empties the console; each test then calls Gui.neu because
    // wb.getCurrentTextArea needs a selected tab.
    Gui.reset();
  }

  /**
   * Returns the HTML source, tags included, while text returns only the readable text that the
   * waits compare against.
   */
  private static String page(NekjeReference ref) {
    return Gui.edt(() -> ref.ausgabeArea.getText());
  }

  /** Der Text der Seite, wie er zu lesen ist. */
  private static String text(NekjeReference ref) {
    try {
      // Reads from offset 0 to the document length, so the whole text is returned; the checked
      // exception is rethrown unchecked so the method can be used inside lambdas.
      return ref.ausgabeArea.getDocument().getText(0, ref.ausgabeArea.getDocument().getLength());
    } catch (BadLocationException e) {
      throw new RuntimeException(e);
    }
  }

  /** Referenz-Knopf mit der Schreibmarke im Wort word der Zeile line. */
  private String referenz(String line, String word, String expected) {
    NekjeReference ref = nekje.getReferenceBrowser();
    Gui.edt(() -> {
      ref.setVisible(false); // der Knopf zeigt den Browser erst, wenn die Seite geschrieben ist
      wb.getCurrentTextArea().setText(line);
      // One past the word's start puts the caret inside the word; for "JButton" at index 0 it sits
      // at 1, between J and B.
      wb.getCurrentTextArea().setCaretPosition(line.indexOf(word) + 1);
    });
    Gui.edt(() -> {
      // Finds the button by tooltip rather than by position; the cast assumes every toolbar
      // component is a JComponent.
      for (Component c : nekje.nekjeToolBar.getComponents()) {
        if ("Referenz anzeigen".equals(((JComponent) c).getToolTipText())) ((NekjeButton) c).doClick();
      }
    });
    // The browser was hidden just before the click, so isShowing together with the expected text
    // proves that this click wrote and showed the page.
    Gui.waitFor(() -> ref.isShowing() && text(ref).contains(expected));
    return page(ref);
  }

  @Test
  public void referenzZeigtKlasseZumWortAnDerSchreibmarke() {
    Gui.neu(nekje, "");
    String html = referenz("JButton knopf = new JButton();", "JButton", "javax.swing.JButton");
    assertTrue(html.contains("href=\"https://docs.oracle.com/en/java/javase/17/docs/api/"
                             + "java.desktop/javax/swing/JButton.html\""));
    assertTrue(html.contains("Oberklasse: javax.swing.AbstractButton"));
    assertTrue(html.contains("setText"));

    // A class outside the JDK, from the renlerel library, resolves too and reports java.awt.Frame;
    // an unknown word yields the text Keine Klasse.
    assertTrue(referenz("Strasse s;", "Strasse", "renlerel.auto.Strasse").contains("Oberklasse: java.awt.Frame"));
    referenz("int x = Xyzzy;", "Xyzzy", "Keine Klasse");
  }

  @Test
  public void referenzZeigtSchluesselwortSeiteUndFolgtLinks() throws Exception {
    Gui.neu(nekje, "");
    referenz("for (;;)", "for", "Zählschleife");
    NekjeReference ref = nekje.getReferenceBrowser();
    // ein späteres Wort, das im Wort an der Schreibmarke steht
    referenz("if (i > 0) liste = new ArrayList();", "if", "Verzweigung");
    // Only the word at the caret goes into the input field, not the whole line.
    assertEquals("if", Gui.edt(() -> ref.eingabeFeld.getText()));
    // "(i" is found at index 3, so the caret lands at 4, just before i; the identifier i is not a
    // class.
    referenz("if (i > 0) liste = new ArrayList();", "(i", "Keine Klasse");
    assertEquals("i", Gui.edt(() -> ref.eingabeFeld.getText()));
    // Resolves ../doc/index.html against the current page's location; the event is then delivered
    // directly, as an activated link would be.
    URL doc = new URL(Gui.edt(() -> ref.ausgabeArea.getPage()), "../doc/index.html");
    Gui.edt(() -> ref.hyperlinkUpdate(new HyperlinkEvent(ref.ausgabeArea, HyperlinkEvent.EventType.ACTIVATED, doc)));
    Gui.waitFor(() -> text(ref).contains("Einstellungen (nekje.cfg)"));
  }

  @Test
  public void referenzZeigtSystemeigenschaften() {
    Gui.neu(nekje, "");
    assertTrue(referenz("about", "about", "java.version").contains("user.dir"));
    NekjeReference ref = nekje.getReferenceBrowser();
    Gui.edt(() -> {
      // Entering java.vm narrows the listing, which the later assertFalse checks by the absence of
      // user.dir.
      ref.eingabeFeld.setText("java.vm");
      ref.eingabeFeld.postActionEvent();
    });
    Gui.waitFor(() -> text(ref).contains("java.vm.name"));
    assertFalse(text(ref).contains("user.dir"));
  }

  @Test
  public void nekjeReferenceAlsEigenesProgramm() throws Exception {
    // main returns nothing, so the Callable form returns null to fit Gui.edt.
    Gui.edt(() -> { NekjeReference.main(new String[0]); return null; });
    NekjeReference ref = Gui.edt(() -> {
      for (Window w : Window.getWindows()) {
        // A null parentFrame separates the standalone window from the browser that Nekje itself
        // owns.
        if (w instanceof NekjeReference && w.isShowing() && ((NekjeReference) w).parentFrame == null) return (NekjeReference) w;
      }
      return null;
    });
    Gui.edt(() -> {
      ref.eingabeFeld.setText("Vector");
      ref.eingabeFeld.postActionEvent();
    });
    Gui.waitFor(() -> text(ref).contains("java.util.Vector"));
    // The standalone window writes pages without links.
    assertFalse(page(ref).contains("href"));

    Gui.edt(() -> {
      // Offsets from the document text match select's positions, so the superclass name is
      // selected exactly before the search button copies it into the input field.
      int at = text(ref).indexOf("java.util.AbstractList");
      ref.ausgabeArea.select(at, at + "java.util.AbstractList".length());
      ref.sucheButton.doClick();
      assertEquals("java.util.AbstractList", ref.eingabeFeld.getText());
      return null;
    });
    Gui.waitFor(() -> text(ref).contains("Oberklasse: java.util.AbstractCollection"));

    // Outside Nekje the keyword for gets no keyword page, only Keine Klasse.
    Gui.edt(() -> ref.processAction("for"));
    Gui.waitFor(() -> text(ref).contains("Keine Klasse"));
    // Disposing keeps this window out of later Window.getWindows searches.
    Gui.edt(ref::dispose);
  }
}
