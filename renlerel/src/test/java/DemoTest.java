/*
 * Opens the CodeFormatter Demo window and finds its parts by position in a depth-first component
 * walk. It checks that the left area shows demo.in from the working directory. It then fires
 * Format and compares the right area with text indented two spaces per level, where braces in
 * strings, comments and char literals leave the depth unchanged.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Die CodeFormatter Demo: zeigt demo.in, Format ordnet rechts. */
public class DemoTest {

  /**
   * Adds each component before its children, a depth-first preorder, which fixes the indices used
   * below.
   */
  private static void collect(Container parent, List<Component> found) {
    for (Component c : parent.getComponents()) {
      found.add(c);
      if (c instanceof Container) collect((Container) c, found);
    }
  }

  @Test
  public void formatOrdnetDemoIn() throws Exception {
    new Demo();
    Frame frame = null;
    for (Frame f : Frame.getFrames()) {
      // Keeps the last showing frame with this title.
      if (f.getTitle().equals("CodeFormatter Demo") && f.isShowing()) frame = f;
    }
    List<Component> teile = new ArrayList<>();
    collect(frame, teile);
    TextArea quelle = (TextArea) teile.get(0);
    Button format = (Button) teile.get(2);
    TextArea ziel = (TextArea) teile.get(3);
    assertEquals(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("demo.in"))), quelle.getText());

    // Delivers the action event straight to the button's listeners, as a click would.
    format.dispatchEvent(new ActionEvent(format, ActionEvent.ACTION_PERFORMED, "Format"));
    assertEquals("public class Hallo {\n"
        + "  public static void main(String[] args) {\n"
        + "    int summe = 0;\n"
        + "    for (int i = 1; i <= 10; i++) {\n"
        + "      summe += i;\n"
        + "      if (summe > 20) {\n"
        + "        System.out.println(\"Mehr als 20: {\" + summe + \"}\");\n"
        + "      }\n"
        + "    }\n"
        + "    /* Kommentar mit { Klammer */\n"
        + "    System.out.println('{');\n"
        + "  }\n"
        + "}\n", ziel.getText());
    // Disposing closes the window so it does not outlive the test.
    frame.dispose();
  }
}
