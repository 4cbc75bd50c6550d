/*
 * Loads an image from a file name or URL through the default toolkit, then blocks until a
 * MediaTracker reports loading finished and records in imgStatus whether it finished without
 * error. paint draws the image at the origin only when that flag is set, and otherwise draws an
 * error message.
 */
package renlerel.io;

import java.awt.Graphics;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;

// ImageCanvas zum Laden und Zeichnen von Bildern.

class ImageCanvas extends java.awt.Canvas {

  protected java.awt.Frame parent;
  java.awt.Image img;
  protected boolean imgStatus;

public ImageCanvas(java.awt.Frame f) {
    super();
    parent = f;
    img = null;
    imgStatus = false;
  }

public void loadImage(String filename) {
    img = Toolkit.getDefaultToolkit().getImage(filename);
    if(img != null) trackImageLoading();
  }

public void loadImage(URL url) {
    img = Toolkit.getDefaultToolkit().getImage(url);
    if(img != null) trackImageLoading();
  }

// wartet, bis das Bild vollstaendig geladen ist, und merkt sich, ob dabei ein Fehler auftrat
private void trackImageLoading() {
    MediaTracker tracker = new MediaTracker(this);
    tracker.addImage(img, 0);
    try {
        // checkID is also true once loading has been aborted or has failed, so the loop ends in
        // those cases too.
        while(!tracker.checkID(0)) {
            tracker.waitForID(0);
          }
        // If waiting throws, the empty catch leaves imgStatus at its previous value.
        imgStatus=!tracker.isErrorID(0);
      }
    catch (Exception e) {  }
  }

public boolean getImageStatus() {
  return imgStatus;
  }

public void paint(Graphics g) {
    if (img != null && imgStatus)     g.drawImage(img, 0, 0, this); 
    else g.drawString("Fehler beim Laden des Bildes.", 20, 20);
  }
}
// Ende renlerel.io.ImageCanvas
