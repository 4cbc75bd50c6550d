/*
 * Button handler that starts the car moving, which takes effect only while its engine runs.
 */
package renlerel.auto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Auto wird gestartet...
class StartListener implements ActionListener {
  Auto car;

  public StartListener (Auto c) {
    car = c;
  }

  public void actionPerformed (ActionEvent e) {
    car.setCar(Auto.MOVE);
  }
}
