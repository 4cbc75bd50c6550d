/*
 * Builds a form of labelled text fields with an OK button. Pressing OK calls action() on the
 * IOSchnittstelle given to the constructor. Callers add fields with addField before showing the
 * window, because setVisible computes the height from the field count. Fields are then addressed
 * by their insertion index through fieldVector. Closing the window ends the whole program.
 */
package renlerel.io;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

// Ab hier: Eingabefenster

/**
 * Fenster mit beschrifteten Eingabefeldern und einem OK-Button.
 *
 * @see renlerel.io.Eingabe
 */
public class EingabeFenster extends Frame {

	protected Panel centerPanel;
	protected Panel eingabeFelder;
	protected Panel labelFelder;
	protected Button okButton;
	protected IOSchnittstelle iofenster;
	/**
	 * Holds the TextFields in insertion order, so index i matches the i-th label added.
	 */
	protected Vector fieldVector;
	
public EingabeFenster(IOSchnittstelle ios) {
  super();
setFont(new Font("SansSerif", Font.PLAIN,  12));

  iofenster = ios;
  fieldVector = new Vector();
  this.setResizable(false);
  this.setTitle("Objekt der Klasse renlerel.io.EingabeFenster");
  this.setLayout(new BorderLayout());
  centerPanel = new Panel();
  centerPanel.setLayout(new GridLayout(1,2));
  eingabeFelder = new Panel();
  // A non-positive row count lets GridLayout derive the rows from the number of added components,
  // so labels and fields stack in one column each.
  eingabeFelder.setLayout(new GridLayout(-1,1));
  labelFelder = new Panel();
  labelFelder.setLayout(new GridLayout(-1,1));
  centerPanel.add(labelFelder);
  centerPanel.add(eingabeFelder);
  okButton = new Button("OK");
  okButton.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent ae) {
      try {
            iofenster.action();// perform action
        }
      catch(Exception e) {
          System.err.println(e.toString());
        }
      }
      });// end of action listener
    this.add(okButton,"South");
    this.add(centerPanel,"Center");
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) { System.exit(0); } 
      });
}

public void setVisible(boolean b) {
    if(b) {    // Fenster wird sichtbar gemacht
      int height = this.getFontMetrics(this.getFont()).getHeight();
      // The extra row is for the OK button. Each row gets 1.5 font heights; with height 16 and
      // three fields that is 4*24 = 96 pixels.
      int size = fieldVector.size() + 1;
      Dimension d = this.getToolkit().getScreenSize();
      this.setLocation(0,0);
      this.setSize(d.width/2,size*(height+height/2));
    super.setVisible(true);
    }
    else super.setVisible(false);
  }


public void addField(String s) {
  labelFelder.add(new Label(s));
  TextField tf = new TextField();
  eingabeFelder.add(tf);
  fieldVector.addElement(tf);
  }

public String getTextFromField(int i) {
  String s = "";
  try {
        // An invalid index falls into the catch and yields the marker text "<void>" instead of an
        // exception.
        s = ((TextField)fieldVector.elementAt(i)).getText();
    }
  catch(Exception e) {
      s = "<void>";
    }
  return s;
  }

/**
 * An invalid index is silently ignored.
 */
public void clearField(int i) {
  try {  
        ((TextField)fieldVector.elementAt(i)).setText("");
    }
  catch(Exception e) { }
  }

public void clear() {
  Enumeration e = fieldVector.elements();
  while(e.hasMoreElements()) ((TextField)e.nextElement()).setText("");
  }

}
