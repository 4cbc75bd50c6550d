/*
 * Shows a single image in a top-level window sized and placed to fit it. setImage loads from a
 * URL, or from the plain string when it is not a valid URL, and uses the string as the title.
 * setVisible(true) sizes the frame to the image. resizeFrame then corrects for the frame border,
 * so it must run after the frame is visible.
 */
package renlerel.io;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.net.URL;

class BildFenster extends Frame {

protected ImageCanvas ic;

public BildFenster() {
    addWindowListener(new WindowAdapter() {
        public void windowClosing(WindowEvent e) { System.exit(0); }
    }); 
    ic = new ImageCanvas(this);
    add(ic);
  }

/**
 * With a ready image, the frame goes to the lower-right corner. Example: on a 1920x1080 screen an
 * 800x300 image gives x=1120 and y=780; since 300 is below 540, y becomes 540.
 */
public void setVisible(boolean b) {
    Dimension d = this.getToolkit().getScreenSize();
    if (b && ic.getImageStatus()) { 
      int y = Math.max(0, d.height - ic.img.getHeight(ic));
      int x = Math.max(0, d.width - ic.img.getWidth(ic));
      if(ic.img.getHeight(ic)<d.height/2) y = d.height/2;
      this.setLocation(x,y);
      this.setSize(ic.img.getWidth(ic),ic.img.getHeight(ic));
      super.setVisible(true);
      resizeFrame();
      }
    else {
      // Without an image, the frame is shown at the top-left at half the screen width and a
      // quarter of its height.
      if(b) {
          this.setLocation(0,0);
          this.setSize(d.width/2,d.height/4);
        }
      super.setVisible(b);
    }
  }

public void setImage(String s) {
    try {
        URL u  = new URL(s);
        ic.loadImage(u);
    } catch (MalformedURLException e) {
        ic.loadImage(s);
    }
    setTitle(s);
  }

// passt die Fenstergroesse so an, dass das Bild vollstaendig in den Canvas passt
private void resizeFrame() {
    int imgheight = ic.img.getHeight(ic);
    int imgwidth =  ic.img.getWidth(ic);
    int cavheight = ic.getSize().height;
    int cavwidth =  ic.getSize().width;
    
    // The canvas ends up smaller than the frame by the border size. The frame grows by that
    // difference and moves left and up by it (twice vertically), clamped at 0.
    this.setSize(this.getSize().width+imgwidth-cavwidth,
        this.getSize().height+imgheight-cavheight);
    int x = this.getLocation().x;
    int y = this.getLocation().y;
    this.setLocation(Math.max(0, x-(imgwidth-cavwidth)),
        Math.max(0, y-2*(imgheight-cavheight)));
    this.validate();
  }
}
// Ende renlerel.io.BildFenster
