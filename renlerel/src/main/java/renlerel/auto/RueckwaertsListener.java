/*
 * Button handler that sets the given car's direction to backwards for later movement steps.
 */
package renlerel.auto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RueckwaertsListener implements ActionListener {
  Auto car;

  public RueckwaertsListener (Auto c) {
    car = c;
  }

  public void actionPerformed (ActionEvent e) {
    car.setDirection(Auto.RUECK);
  }
}
