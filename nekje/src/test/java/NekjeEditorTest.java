/*
 * GUI tests that drive one shared Nekje through the Gui helpers. Menu items are clicked later on
 * the event thread, so the test thread stays free to answer the modal dialogs they open. State is
 * read back on the event thread through Gui.edt, and waitFor polls where effects come later. Each
 * test starts from Gui.reset, with no tabs and an empty console, and writes its files into a
 * TemporaryFolder that is created anew for every test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.PlainDocument;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.syntax.jedit.tokenmarker.HTMLTokenMarker;
import org.syntax.jedit.tokenmarker.JavaTokenMarker;

/** Der Editor von Nekje: Start, Dateien, Bearbeiten, Bausteine, Editierregeln. */
public class NekjeEditorTest {

  /**
   * Gui.nekje starts the application once and caches it, so every test class shares the same
   * window.
   */
  static Nekje nekje = Gui.nekje();
  static NekjeWBPanel wb = nekje.getWBPanel();

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Before
  public void keineTabs() {
    // Tabs are closed without asking, so unsaved text left by an earlier test opens no dialog.
    Gui.reset();
  }

  private String text() {
    return Gui.edt(() -> wb.getCurrentTextArea().getText());
  }

  private String title() {
    // The title carries a leading "*" while the tab is changed, for example "*Zwei.java".
    return Gui.edt(() -> wb.tabbedPane.getTitleAt(wb.tabbedPane.getSelectedIndex()));
  }

  private void key(int code) {
    Gui.edt(() -> {
      NekjeTextArea ta = wb.getCurrentTextArea();
      // A key press with Ctrl held, sent straight to the text area on the event thread;
      // dispatchEvent runs the handler before it returns, so plain edits are visible right
      // afterwards.
      ta.dispatchEvent(new KeyEvent(ta, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
                                    KeyEvent.CTRL_DOWN_MASK, code, KeyEvent.CHAR_UNDEFINED));
    });
  }

  @Test
  public void startZeigtMenuesSymbolleisteUndIcon() {
    String[] menus = { "Datei", "Bearbeiten", "Tools", "Quelltext", "Hilfe" };
    Gui.edt(() -> {
      for (int i = 0; i < menus.length; i++) {
        // Indices 0 to 3 are checked and then index 5 for Hilfe; the menu at index 4 is not
        // checked here.
        assertEquals(menus[i], nekje.getJMenuBar().getMenu(i < 4 ? i : 5).getText());
      }
      assertTrue(nekje.isShowing());
      assertTrue(nekje.nekjeToolBar.getComponentCount() > 10);
      assertNotNull(nekje.getIconImage());
      assertFalse(nekje.getConsole().isVisible());
    });
  }

  @Test
  public void startNimmtDasLookAndFeelDerEinstellungen() throws Exception {
    // Appends a plaf line to the real nekje.cfg, so the second instance reads the same settings
    // plus Nimbus.
    File cfg = Gui.write(tmp, "nimbus.cfg", Files.readString(new File("nekje.cfg").toPath())
        + "plaf=javax.swing.plaf.nimbus.NimbusLookAndFeel\n");
    LookAndFeel vorher = UIManager.getLookAndFeel();
    Nekje zweite = Gui.edt(() -> new Nekje(cfg.getPath()));
    String name = UIManager.getLookAndFeel().getName();
    // The old look and feel is restored before the assertion, so a failure still leaves later
    // tests with the usual look.
    UIManager.setLookAndFeel(vorher);
    // The second instance was only constructed, never run; its console, reference browser and
    // frame are disposed so that no windows are left over.
    Gui.edt(() -> {
      zweite.getConsole().dispose();
      zweite.getReferenceBrowser().dispose();
      zweite.dispose();
    });
    assertEquals("Nimbus", name);
  }

  @Test
  public void neuMitStrgN() {
    // Brings the window to the front so that the text area in the new tab can get the focus the
    // wait checks for.
    Gui.edt(nekje::toFront);
    Gui.neu(nekje, "");
    key(KeyEvent.VK_N);
    // The first tab comes from Gui.neu and the second from Ctrl+N, hence the count of two.
    Gui.waitFor(() -> wb.tabbedPane.getTabCount() == 2 && wb.getCurrentTextArea().isFocusOwner());
    assertEquals("", text());
    assertEquals("Unbenannt", title());
  }

  @Test
  public void oeffnenFaerbtJavaUndHtml() throws Exception {
    File java = Gui.write(tmp, "Eins.java", "class Eins {}\n");
    Gui.open(nekje, java);
    assertEquals("class Eins {}\n", text());
    assertEquals("Eins.java", title());
    assertTrue(Gui.edt(() -> wb.getCurrentTextArea().getTokenMarker()) instanceof JavaTokenMarker);

    Gui.open(nekje, Gui.write(tmp, "Seite.html", "<html></html>"));
    assertTrue(Gui.edt(() -> wb.getCurrentTextArea().getTokenMarker()) instanceof HTMLTokenMarker);
  }

  @Test
  public void speichernSchreibtDieDateiUndOhneDateiUnter() throws Exception {
    File f = Gui.write(tmp, "Zwei.java", "class Zwei {}");
    Gui.open(nekje, f);
    // The caret is still at offset 0 after opening, so the text goes in front of the file content.
    Gui.type(nekje, "// neu\n");
    assertEquals("*Zwei.java", title());
    key(KeyEvent.VK_S);
    Gui.waitFor(() -> !wb.getCurrentEditor().getEditFlag());
    assertEquals("// neu\nclass Zwei {}", Files.readString(f.toPath()));
    assertEquals("Zwei.java", title());

    Gui.menu(nekje, "Datei", "Neu");
    Gui.waitFor(() -> wb.getCurrentFileName() == null);
    Gui.type(nekje, "class Drei {}");
    File neu = new File(tmp.getRoot(), "Drei.java");
    // The new tab has no file, so saving falls through to the save dialog, which chooseFile fills
    // in.
    Gui.menu(nekje, "Datei", "Speichern");
    Gui.chooseFile(neu);
    Gui.waitFor(neu::exists);
    assertEquals("class Drei {}", Files.readString(neu.toPath()));
    // Polled, because the title may update only after the file already exists.
    Gui.waitFor(() -> "Drei.java".equals(wb.tabbedPane.getTitleAt(wb.tabbedPane.getSelectedIndex())));
  }

  @Test
  public void speichernUnterNimmtDieNeueDatei() throws Exception {
    Gui.open(nekje, Gui.write(tmp, "Alt.java", "class Alt {}"));
    File neu = new File(tmp.getRoot(), "Neu.java");
    Gui.menu(nekje, "Datei", "Speichern unter");
    Gui.chooseFile(neu);
    Gui.waitFor(neu::exists);
    assertEquals("class Alt {}", Files.readString(neu.toPath()));
    assertEquals("Neu.java", title());
    Gui.type(nekje, "x");
    // Gui.menu clicks the first item starting with the given text, so this relies on "Speichern"
    // coming before "Speichern unter" in the Datei menu; the tab now has a file, so no dialog
    // opens.
    Gui.menu(nekje, "Datei", "Speichern");
    Gui.waitFor(() -> !wb.getCurrentEditor().getEditFlag());
    assertEquals("xclass Alt {}", Files.readString(neu.toPath()));
  }

  @Test
  public void schliessenFragtBeiAenderungen() throws Exception {
    File f = Gui.write(tmp, "Vier.java", "class Vier {}");
    Gui.open(nekje, f);
    Gui.type(nekje, "a");
    Gui.menu(nekje, "Datei", "Schließen");
    // Cancel makes closeSelectedTab return false, so the changed tab stays open.
    Gui.answer("Abbrechen");
    assertTrue(Gui.edt(wb::hasTab));

    Gui.menu(nekje, "Datei", "Schließen");
    Gui.answer("Ja");
    Gui.waitFor(() -> !wb.hasTab());
    assertEquals("aclass Vier {}", Files.readString(f.toPath()));

    Gui.open(nekje, f);
    Gui.type(nekje, "b");
    Gui.menu(nekje, "Datei", "Schließen");
    // No closes the tab without writing, so the file keeps the text saved by Yes.
    Gui.answer("Nein");
    Gui.waitFor(() -> !wb.hasTab());
    assertEquals("aclass Vier {}", Files.readString(f.toPath()));

    Gui.menu(nekje, "Datei", "Neu");
    // The new tab is unchanged, so it closes without a dialog.
    Gui.menu(nekje, "Datei", "Schließen");
    Gui.waitFor(() -> !wb.hasTab());
  }

  @Test
  public void schliessfeldMitAbbrechenLaesstNekjeOffen() {
    Gui.neu(nekje, "geändert");
    // Sent later, because the save question it raises is modal and would block the test thread.
    SwingUtilities.invokeLater(() -> nekje.dispatchEvent(new WindowEvent(nekje, WindowEvent.WINDOW_CLOSING)));
    Gui.answer("Abbrechen");
    Gui.edt(() -> {
      assertTrue(nekje.isShowing());
      assertTrue(wb.hasTab());
    });
  }

  @Test
  public void druckenUndKonsoleDruckenZeigenDenDruckdialog() {
    Gui.neu(nekje, "class Fuenf {}\n");
    Gui.menu(nekje, "Datei", "Drucken");
    // Closes whatever modal dialog is showing, here the print dialog, without printing.
    Gui.closeDialog();
    JButton drucken = Gui.find(nekje.getConsole(), JButton.class, "Drucken");
    SwingUtilities.invokeLater(drucken::doClick);
    Gui.closeDialog();
  }

  @Test
  public void druckSeitenTragenZeilennummern() throws Exception {
    PlainDocument doc = new PlainDocument();
    // 200 lines ending in a newline give 201 document lines, the last one empty.
    doc.insertString(0, "zeile\n".repeat(200), null);
    NekjeDocumentPainter painter = new NekjeDocumentPainter(doc, new java.awt.print.PageFormat(), true);
    int perPage = ((java.util.List<?>) painter.pages.get(0)).size();
    // Ceiling of 201 divided by perPage; with 50 lines per page this is (201 + 49) / 50 = 5.
    assertEquals((201 + perPage - 1) / perPage, painter.calculatePageCount());
    Object second = ((java.util.List<?>) painter.pages.get(1)).get(0);
    // The first line on page two has the number perPage + 1, so numbering starts at one and
    // carries on across pages.
    assertEquals(perPage + 1, ((NekjeDocumentPainter.CodeLine) second).getNumLine());
  }

  @Test
  public void rueckgaengigUndWiederholen() {
    Gui.neu(nekje, "abc");
    // "abc" went in through a single insert, so one undo removes all of it.
    key(KeyEvent.VK_Z);
    assertEquals("", text());
    key(KeyEvent.VK_Y);
    assertEquals("abc", text());
  }

  @Test
  public void ausschneidenKopierenEinfuegenLoeschenAllesAuswaehlen() {
    Gui.neu(nekje, "eins zwei");
    Gui.menu(nekje, "Bearbeiten", "Alles auswählen");
    Gui.menu(nekje, "Bearbeiten", "Kopieren");
    // Offset 9 is the end of "eins zwei".
    Gui.edt(() -> wb.getCurrentTextArea().setCaretPosition(9));
    Gui.menu(nekje, "Bearbeiten", "Einfügen");
    Gui.waitFor(() -> wb.getCurrentTextArea().getText().equals("eins zweieins zwei"));
    // Selects "eins " (five characters) and cuts it, leaving "zweieins zwei"; the next step
    // deletes "zwei" and leaves "eins zwei".
    Gui.edt(() -> wb.getCurrentTextArea().select(0, 5));
    Gui.menu(nekje, "Bearbeiten", "Ausschneiden");
    Gui.waitFor(() -> wb.getCurrentTextArea().getText().equals("zweieins zwei"));
    Gui.edt(() -> wb.getCurrentTextArea().select(0, 4));
    Gui.menu(nekje, "Bearbeiten", "Löschen");
    Gui.waitFor(() -> wb.getCurrentTextArea().getText().equals("eins zwei"));
  }

  @Test
  public void duplizierenOeffnetKopieInNeuemTab() {
    Gui.neu(nekje, "class Sechs {}");
    key(KeyEvent.VK_D);
    Gui.waitFor(() -> wb.tabbedPane.getTabCount() == 2);
    assertEquals("class Sechs {}", text());
    assertEquals(1, (int) Gui.edt(() -> wb.tabbedPane.getSelectedIndex()));
  }

  @Test
  public void kommentarSetztSchreibmarkeHinein() {
    Gui.neu(nekje, "\tint x;\n\t");
    // Runs the action directly with no event, so no menu or dialog is involved.
    Gui.edt(() -> wb.actionSet.actionComment.actionPerformed(null));
    assertEquals("\tint x;\n\t/**\n\t*\t\n\t*/\n\t", text());
    assertEquals(16, (int) Gui.edt(() -> wb.getCurrentTextArea().getCaretPosition()));
  }

  @Test
  public void quelltextMenueFuegtBausteinEin() {
    Gui.menu(nekje, "Quelltext", "for");
    // No tab is open after reset, so inserting a snippet opens one first.
    Gui.waitFor(wb::hasTab);
    assertTrue(text().startsWith("for (int i = 0; i < 10; i++)\n{\n"));
    Gui.edt(() -> {
      JMenuItem first = (JMenuItem) nekje.getJMenuBar().getMenu(3).getMenuComponent(0);
      assertEquals("Klasse mit main", first.getText());
    });
  }

  @Test
  public void editierregelnUndStatuszeile() {
    Gui.neu(nekje, "class A ");
    Gui.type(nekje, "{");
    // Typing "{" adds a newline and one indent level.
    assertEquals("class A {\n\t", text());
    Gui.type(nekje, "int x;");
    Gui.type(nekje, "\n");
    assertEquals("class A {\n\tint x;\n\t", text());
    Gui.type(nekje, "}");
    // "}" on an indented line drops the indent and adds a newline.
    assertEquals("class A {\n\tint x;\n}\n", text());
    Gui.edt(() -> wb.getCurrentTextArea().setCaretPosition(12));
    JLabel status = Gui.edt(() -> wb.getCurrentEditor().rcLabel);
    assertEquals(" Zeile: 2 Position: 3 ", Gui.edt(status::getText));
  }
}
