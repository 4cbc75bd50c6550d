/*
 * Button handler that halts the car's movement and resets its step interval to 100 ms.
 */
package renlerel.auto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StoppListener implements ActionListener {
  Auto car;

  public StoppListener (Auto c) {
    car = c;
  }

  public void actionPerformed (ActionEvent e) {
    car.setCar(Auto.WAIT);
  }
}
