/*
 * Button handler that turns the given car's engine on, starting its animation thread if none is
 * running.
 */
package renlerel.auto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MotorAnListener implements ActionListener {
  Auto car;

  MotorAnListener (Auto c) {
    super();
    car = c;
  }

  public void actionPerformed (ActionEvent e) {
    car.setMotor(Auto.ON);
  }
}
