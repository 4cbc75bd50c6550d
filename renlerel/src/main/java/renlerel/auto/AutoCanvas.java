package renlerel.auto;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

//Zeichenbrett der Strasse: zeichnet erst in ein Bild im Speicher, dann auf den Canvas,
//damit die fahrenden Autos nicht flackern
class AutoCanvas extends Canvas {

  private Strasse street;    //Strasse, die sich hierauf zeichnet
  private Image imageBuffer; //Bild im Speicher, in das gezeichnet wird
  private Dimension size;    //gewuenschte Groesse

  AutoCanvas(Dimension d) {
    size = d;
  }

  public Dimension getPreferredSize() {
    return size;
  }

  void setStrasse(Strasse s) {
    street = s;
  }

  //Bild im Speicher verwerfen, das naechste paint legt es in der neuen Groesse an
  void deleteImageBuffer() {
    imageBuffer = null;
  }

  //ohne vorheriges Loeschen, sonst flackert es
  public void update(Graphics g) {
    paint(g);
  }

  public void paint(Graphics g) {
    Dimension d = getSize();
    if (d.width <= 0 || d.height <= 0)
      return;
    if (imageBuffer == null)
      imageBuffer = createImage(d.width, d.height);

    Graphics bg = imageBuffer.getGraphics();
    bg.setColor(getBackground());
    bg.fillRect(0, 0, d.width, d.height);
    bg.setColor(getForeground());
    street.paintStreet(bg);
    bg.dispose();
    g.drawImage(imageBuffer, 0, 0, this);
  }
}
