/*
 * Button handler that turns the given car's engine off, which also stops its movement.
 */
package renlerel.auto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MotorAusListener implements ActionListener {
  Auto car;

  MotorAusListener (Auto c) {
    super();
    car = c;
  }

  public void actionPerformed (ActionEvent e) {
    car.setMotor(Auto.OFF);
  }
}
