/*
 * Exercises Nekje's Tools and Help menus on files written to a fresh temporary folder for each
 * test. The helper open writes a file and opens it through the real file dialog, menu items are
 * chosen by label, and dialogs are answered by button text. The helper console waits until the
 * given lines appear in order in the console text. The tests cover compiling with a save prompt,
 * the public class name check, and jumping to an error line. They also cover running with output,
 * arguments and heavy output, generating and running an applet page, formatting with the plug-in,
 * online docs, and closing the About window with a key.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Robot;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Die Werkzeuge von Nekje: Kompilieren, Gehe zu, Ausführen, Applets, Code ordnen, Hilfe. */
public class NekjeToolsTest {

  static Nekje nekje = Gui.nekje();
  static NekjeWBPanel wb = nekje.getWBPanel();

  /**
   * The program prints the argument count and exits with it, so the exit value reveals the count;
   * the arguments "a b c" give 3.
   */
  static final String PROGRAMM = "public class Hallo {\n\tpublic static void main(String[] args) {\n"
      + "\t\tSystem.out.println(\"Argumente: \" + args.length);\n\t\tSystem.exit(args.length);\n\t}\n}\n";

  /**
   * Each test gets its own folder, deleted afterwards, so a Hallo.class from one test cannot
   * satisfy another.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Before
  public void keineTabs() {
    Gui.reset();
  }

  private File open(String name, String text) throws Exception {
    File f = Gui.write(tmp, name, text);
    Gui.open(nekje, f);
    return f;
  }

  /** Wartet, bis die Konsole die Zeilen in dieser Reihenfolge zeigt. */
  private void console(String... lines) {
    Gui.waitFor(() -> {
      String text = nekje.getConsole().textArea.getText();
      int at = 0;
      for (String line : lines) {
        // Each search starts where the previous line was found, so the lines must appear in the
        // given order; if one is missing, waitFor retries every 50 ms for up to 30 s.
        at = text.indexOf(line, at);
        if (at < 0) return false;
      }
      return true;
    });
  }

  private void compile() {
    // Emptying the console first keeps the wait from matching output from an earlier compile.
    Gui.edt(() -> nekje.getConsole().textArea.setText(""));
    Gui.menu(nekje, "Tools", "Kompilieren");
    console("[BEFEHL:] javac", "[EXIT-WERT:] 0");
  }

  @Test
  public void kompilierenFragtVorherUndZeigtKeineFehler() throws Exception {
    File f = open("Hallo.java", PROGRAMM);
    Gui.type(nekje, "// geändert\n");
    Gui.menu(nekje, "Tools", "Kompilieren");
    // The typed change makes the tab modified, so compiling first asks to save; Ja saves and then
    // compiles.
    Gui.answer("Ja");
    console("[BEFEHL:] javac", "Keine Fehler gefunden.", "[EXIT-WERT:] 0");
    assertTrue(new File(tmp.getRoot(), "Hallo.class").isFile());
    // The text was typed at caret position 0 right after opening, so the saved file starts with
    // it.
    assertTrue(Files.readString(f.toPath()).startsWith("// geändert\n"));

    // ohne outputDirectory kommt die Klasse in den Ordner der Quelle, auch wenn fname der Dateiname ist
    new File(tmp.getRoot(), "Hallo.class").delete();
    Gui.edt(() -> nekje.getConsole().textArea.setText(""));
    nekje.getConsole().compileJavaApp(wb.getCurrentDir(), "Hallo.java", "Hallo.java");
    console("[BEFEHL:] javac", "[EXIT-WERT:] 0");
    assertTrue(new File(tmp.getRoot(), "Hallo.class").isFile());
  }

  @Test
  public void kompilierenVerlangtDenNamenDerOeffentlichenKlasse() throws Exception {
    open("Falsch.java", "public class Richtig {\n}\n");
    // Hiding the console first lets the test show that a wrong file name stops before the console
    // appears.
    Gui.edt(() -> nekje.getConsole().setVisible(false));
    Gui.menu(nekje, "Tools", "Kompilieren");
    // OK dismisses the error dialog that names the required file.
    Gui.answer("OK");
    Gui.edt(() -> assertTrue(!nekje.getConsole().isVisible()));
  }

  @Test
  public void geheZuSpringtZurFehlerzeile() throws Exception {
    open("Fehler.java", "public class Fehler {\n\tint x;\n\tint y = z;\n}\n");
    Gui.menu(nekje, "Tools", "Kompilieren");
    console("Fehler.java:3:", "[EXIT-WERT:] 1");
    // A new tab takes the selection away from Fehler.java, so Gehe zu must switch back by file
    // name.
    Gui.menu(nekje, "Datei", "Neu");
    Gui.waitFor(() -> wb.getCurrentFileName() == null);

    Gui.edt(() -> {
      String text = nekje.getConsole().textArea.getText();
      int start = text.lastIndexOf('\n', text.indexOf("Fehler.java:3:"));
      // Selects the whole console line, from just after the preceding newline to the next one.
      nekje.getConsole().textArea.select(start + 1, text.indexOf('\n', start + 1));
      Gui.find(nekje.getConsole(), JButton.class, "Gehe zu").doClick();
      assertEquals("Fehler.java", wb.getCurrentFileName());
      assertEquals(2, wb.getCurrentTextArea().getCaretLine());
    });
  }

  @Test
  public void ausfuehrenZeigtAusgabeUndExitWert() throws Exception {
    open("Hallo.java", PROGRAMM);
    compile();
    Gui.menu(nekje, "Tools", "Ausführen");
    console("[BEFEHL:] java", "Argumente: 0", "[EXIT-WERT:] 0");
  }

  @Test
  public void ausfuehrenMitVielAusgabeHaengtNicht() throws Exception {
    open("Viel.java", "public class Viel {\n\tpublic static void main(String[] args) {\n"
        + "\t\tfor (int i = 0; i < 10000; i++) System.out.println(\"Zeile \" + i);\n\t}\n}\n");
    compile();
    Gui.menu(nekje, "Tools", "Ausführen");
    // Ten thousand lines are printed; waiting for the last one and the exit value shows the output
    // is read to the end.
    console("[BEFEHL:] java", "Zeile 9999", "[EXIT-WERT:] 0");
  }

  @Test
  public void ausfuehrenMitUebergabewerten() throws Exception {
    open("Hallo.java", PROGRAMM);
    compile();
    Gui.menu(nekje, "Tools", "Ausführen mit");
    // The first showing dialog with a text field is the argument prompt; filling it before OK
    // passes "a b c".
    Gui.waitFor(() -> {
      for (Window w : Window.getWindows()) {
        JTextField field = w instanceof JDialog && w.isShowing() ? Gui.find((JDialog) w, JTextField.class, null) : null;
        if (field != null) field.setText("a b c");
        if (field != null) return true;
      }
      return false;
    });
    Gui.answer("OK");
    // Three arguments give exit value 3.
    console("Hallo a b c", "Argumente: 3", "[EXIT-WERT:] 3");
  }

  @Test
  public void htmlDateiStartetDasApplet() throws Exception {
    open("Zeiger.java", "import java.applet.Applet;\npublic class Zeiger extends Applet {\n"
        + "\tpublic void start() {\n\t\tSystem.out.println(\"Applet \" + getWidth());\n\t\tSystem.exit(3);\n\t}\n}\n");
    compile();
    Gui.menu(nekje, "Tools", "HTML-Datei generieren");
    Gui.waitFor(() -> "Zeiger.html".equals(wb.getCurrentFileName()));
    // The generated page sets the applet width to 400, which start later prints.
    assertTrue(Gui.edt(() -> wb.getCurrentTextArea().getText()).contains("<applet code=\"Zeiger.class\""));
    Gui.menu(nekje, "Datei", "Speichern");
    File html = new File(tmp.getRoot(), "Zeiger.html");
    Gui.waitFor(html::isFile);
    Gui.menu(nekje, "Tools", "Ausführen");
    // The page runs through AppletViewer from the stubs classpath; exit value 3 comes from
    // System.exit(3) in start.
    console("[BEFEHL:] java -classpath ../stubs/target/classes AppletViewer", "Applet 400", "[EXIT-WERT:] 3");
  }

  @Test
  public void codeOrdnenRuecktDenTabNeuEin() throws Exception {
    // The { inside the string literal must not raise the depth; the expected result indents four
    // spaces per level.
    open("Ordnen.java", "class Ordnen {\nvoid f() {\n  String s = \"{\";\n}\n}\n");
    Gui.menu(nekje, "Tools", "Code ordnen (com.ibm.cf.CodeFormatter)");
    Gui.waitFor(() -> wb.getCurrentTextArea().getText().equals(
        "class Ordnen {\n    void f() {\n        String s = \"{\";\n    }\n}\n"));
  }

  @Test
  public void onlineDokumentationStartetDenBrowser() {
    Gui.menu(nekje, "Hilfe", "Online-Dokumentation");
    console("[BEFEHL:] xdg-open doc/index.html");
    // The path is relative to the working directory the tests run in.
    assertTrue(new File("doc/index.html").isFile());
  }

  @Test
  public void ueberNekjeSchliesstMitTastendruck() throws Exception {
    // The About window must have focus to receive the key, so Nekje is brought to the front first.
    Gui.edt(nekje::toFront);
    Gui.waitFor(nekje::isFocused);
    Gui.menu(nekje, "Hilfe", "Über Nekje");
    Gui.waitFor(() -> splash() != null && splash().isFocused());
    // Robot sends real key events to the focused window, which needs a display.
    Robot robot = new Robot();
    robot.keyPress(KeyEvent.VK_ESCAPE);
    robot.keyRelease(KeyEvent.VK_ESCAPE);
    Gui.waitFor(() -> splash() == null);
  }

  /**
   * Returns the first showing SplashScreen, or null once none is showing.
   */
  private static SplashScreen splash() {
    for (Window w : Window.getWindows()) {
      if (w instanceof SplashScreen && w.isShowing()) return (SplashScreen) w;
    }
    return null;
  }
}
