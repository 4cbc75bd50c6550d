/*
 * Button handler that sets the given car's direction to forwards for later movement steps.
 */
package renlerel.auto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VorwaertsListener implements ActionListener {
  Auto car;

  public VorwaertsListener (Auto c) {
    car = c;
  }

  public void actionPerformed (ActionEvent e) {
    car.setDirection(Auto.VOR);
  }
}
