package renlerel.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Die Strasse mit zwei Autos: Knoepfe nach ihren Funktionen, fahren, halten, wenden. */
public class StrasseTest {

  private Strasse strasse;

  /** Linker Rand des Autos in dieser Farbe, wie der Canvas es zeichnet; -1 ohne Auto.
   *  Gezeichnet wird im Event-Thread, der sonst zugleich in dasselbe Bild im Speicher zeichnet. */
  private int x(Color farbe) throws Exception {
    BufferedImage bild = new BufferedImage(strasse.drawingBoard.getWidth(), strasse.drawingBoard.getHeight(),
                                           BufferedImage.TYPE_INT_RGB);
    EventQueue.invokeAndWait(() -> strasse.drawingBoard.paint(bild.getGraphics()));
    for (int x = 0; x < bild.getWidth(); x++) {
      for (int y = 0; y < bild.getHeight(); y++) {
        if (bild.getRGB(x, y) == farbe.getRGB()) return x;
      }
    }
    return -1;
  }

  private void press(Panel zeile, String knopf) {
    for (Component c : zeile.getComponents()) {
      if (c instanceof Button && ((Button) c).getLabel().equals(knopf)) {
        c.dispatchEvent(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, knopf));
        return;
      }
    }
    throw new AssertionError("kein Knopf " + knopf);
  }

  private int waitMoved(Color farbe, int von, int richtung) throws Exception {
    for (int i = 0; i < 300; i++) {
      int x = x(farbe);
      if ((x - von) * richtung >= 3) return x;
      Thread.sleep(50);
    }
    throw new AssertionError("Auto faehrt nicht");
  }

  @Test
  public void autosFahrenHaltenUndWenden() throws Exception {
    strasse = new Strasse();
    Auto rot = new Auto();
    rot.setColor("rot");
    rot.addFunction(Auto.MOTOR);
    rot.addFunction(Auto.GASPEDAL);
    rot.addFunction(Auto.BREMSE);
    rot.addFunction(Auto.GAENGE);
    Auto gruen = new Auto();
    gruen.setColor("gruen");
    gruen.setID("Gruen");
    gruen.addFunction(Auto.MOTOR);
    strasse.add(rot);
    strasse.add(gruen);
    strasse.setVisible(true);

    Container knoepfe = (Container) ((java.awt.BorderLayout) strasse.getLayout()).getLayoutComponent("South");
    Panel zeileRot = (Panel) knoepfe.getComponent(0);
    Panel zeileGruen = (Panel) knoepfe.getComponent(1);
    List<String> namen = new ArrayList<>();
    for (Component c : zeileRot.getComponents()) {
      namen.add(c instanceof Label ? ((Label) c).getText() : ((Button) c).getLabel());
    }
    assertEquals(List.of("Auto 1", "Motor an", "Motor aus", "Gib Gas", "Stopp", "Vorw\u00e4rts", "R\u00fcckw\u00e4rts"), namen);
    assertEquals(3, zeileGruen.getComponentCount());

    for (int i = 0; i < 100 && x(Color.red) < 0; i++) Thread.sleep(50);
    int start = x(Color.red);
    assertEquals(10, start);
    assertEquals(20, x(Color.green));

    press(zeileRot, "Motor an");
    press(zeileRot, "Gib Gas");
    press(zeileRot, "Gib Gas");
    int vor = waitMoved(Color.red, start, 1);

    press(zeileRot, "Stopp");
    Thread.sleep(300);
    int halt = x(Color.red);
    Thread.sleep(500);
    assertEquals(halt, x(Color.red));
    assertTrue(halt >= vor);

    press(zeileRot, "R\u00fcckw\u00e4rts");
    press(zeileRot, "Gib Gas");
    waitMoved(Color.red, halt, -1);
    press(zeileRot, "Motor aus");
    strasse.dispose();
  }
}
