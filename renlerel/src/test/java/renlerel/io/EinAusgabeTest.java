package renlerel.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

/** Ausgabe, AusgabeFenster, Eingabe und EingabeFenster, wie ein Programm der Schueler sie nutzt. */
public class EinAusgabeTest {

  static <T extends Component> T find(Container parent, Class<T> type) {
    for (Component c : parent.getComponents()) {
      if (type.isInstance(c)) return type.cast(c);
    }
    return null;
  }

  static <T extends Frame> T frame(Class<T> type) throws InterruptedException {
    for (int i = 0; i < 600; i++) {
      for (Frame f : Frame.getFrames()) {
        if (type.isInstance(f) && f.isShowing()) return type.cast(f);
      }
      Thread.sleep(50);
    }
    throw new AssertionError("kein Fenster " + type.getSimpleName());
  }

  static void click(Button b) {
    b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
  }

  @Test
  public void ausgabeSchreibtZeigtBilderUndVerbirgt() throws Exception {
    Ausgabe.print("Summe: ");
    Ausgabe.println(3.5);
    Ausgabe.println(7L);
    Ausgabe.setStatus("fertig");
    SimpleAusgabe af = frame(SimpleAusgabe.class);
    assertEquals("Summe: 3.5\n7\n", af.ta.getText());
    assertEquals("fertig", af.status.getText());

    Ausgabe.showImage(new File("src/main/resources/renlerel/auto/car_red.gif").getPath());
    BildFenster bild = frame(BildFenster.class);
    assertTrue(bild.ic.getImageStatus());
    Ausgabe.hideWindow();
    assertFalse(af.isVisible() || bild.isVisible());
    Ausgabe.showWindow();
    assertTrue(af.isVisible() && bild.isVisible());
    Ausgabe.clear();
    assertEquals("", af.ta.getText());
    assertFalse(bild.isDisplayable());
    Ausgabe.hideWindow();
  }

  @Test
  public void ausgabeFensterMitEigenerGeometrieFarbeUndSchrift() {
    AusgabeFenster fenster = new AusgabeFenster(20, 30, 300, 200);
    fenster.setTextColor(Color.blue);
    fenster.setTextFont(new Font("Monospaced", Font.BOLD, 16));
    fenster.setVisible(true);
    fenster.println("Zeile");
    assertEquals(300, fenster.getWidth());
    assertEquals(200, fenster.getHeight());
    assertEquals(Color.blue, fenster.ta.getForeground());
    assertEquals(16, fenster.ta.getFont().getSize());
    assertEquals("Zeile\n", fenster.ta.getText());
    fenster.dispose();
  }

  @Test
  public void eingabeWartetAufOkUndZerlegtDieTeile() throws Exception {
    ExecutorService programm = Executors.newSingleThreadExecutor();
    Future<String> gelesen = programm.submit((Callable<String>) () -> Eingabe.read("Werte:"));
    SimpleInput in = frame(SimpleInput.class);
    in.tf.setText("Otto 42 12345678901 2.5 x");
    assertFalse(gelesen.isDone());
    click(find(in, Button.class));
    assertEquals("Otto 42 12345678901 2.5 x", gelesen.get());
    assertEquals("Otto", Eingabe.getText(0));
    assertEquals(42, Eingabe.getInt(1));
    assertEquals(12345678901L, Eingabe.getLong(2));
    assertEquals(2.5, Eingabe.getDouble(3), 0);
    assertEquals(2.5f, Eingabe.getFloat(3), 0);
    assertEquals('x', Eingabe.getChar(4));
    assertEquals(5, Eingabe.size());
    assertEquals(0, Eingabe.getInt(0));
    assertEquals("", Eingabe.getText(9));

    gelesen = programm.submit((Callable<String>) () -> Eingabe.readln("Zeile:"));
    in = frame(SimpleInput.class);
    in.tf.setText("eine ganze Zeile");
    click(find(in, Button.class));
    assertEquals("eine ganze Zeile", gelesen.get());
    assertEquals("eine ganze Zeile", Eingabe.getText());
    programm.shutdown();
  }

  @Test
  public void eingabeFensterRuftBeiOkActionAuf() throws Exception {
    String[] erhalten = new String[3];
    EingabeFenster[] fenster = new EingabeFenster[1];
    fenster[0] = new EingabeFenster(() -> {
      erhalten[0] = fenster[0].getTextFromField(0);
      erhalten[1] = fenster[0].getTextFromField(1);
      erhalten[2] = fenster[0].getTextFromField(2);
    });
    fenster[0].addField("Name");
    fenster[0].addField("Alter");
    fenster[0].setVisible(true);
    assertEquals("Alter", ((Label) fenster[0].labelFelder.getComponent(1)).getText());
    ((TextField) fenster[0].eingabeFelder.getComponent(0)).setText("Ada");
    ((TextField) fenster[0].eingabeFelder.getComponent(1)).setText("36");
    click(fenster[0].okButton);
    assertEquals("Ada", erhalten[0]);
    assertEquals("36", erhalten[1]);
    assertEquals("<void>", erhalten[2]);
    fenster[0].clear();
    assertEquals("", fenster[0].getTextFromField(0));
    fenster[0].dispose();
  }
}
