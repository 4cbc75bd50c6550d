/*
 * Swing button that takes its icon and tooltip from an Action or from explicit arguments and fires
 * that action on click.
 */
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;

public class NekjeButton extends JButton
{
 public NekjeButton(Action action,ImageIcon icon,String text)
 { super(icon);
   setValues(action,text);
 }

 /**
  * The icon is read from the action's SMALL_ICON value.
  */
 public NekjeButton(Action action,String text)
 { this(action,(ImageIcon)action.getValue(Action.SMALL_ICON),text);
 }

 /**
  * The tooltip falls back to the action's SHORT_DESCRIPTION.
  */
 public NekjeButton(Action action)
 {
  this(action, (ImageIcon)action.getValue(Action.SMALL_ICON),(String)action.getValue(Action.SHORT_DESCRIPTION));
 }

 public void setValues(Action action,String text)
 {
  setMargin(new Insets(1,1,1,1));
  setToolTipText(text);
  // The action is only registered as a listener, so its enabled state and name are not bound to
  // the button.
  addActionListener(action);
  // Clicking does not pull focus away from the editor.
  setRequestFocusEnabled(false);
 }

}
