/*
 * Provides a blocking console-style prompt in a window. readln shows the window and waits until OK
 * is pressed, then returns the text. read additionally splits the text at the delimiter characters
 * into tokens. The getText(int)/getInt/getDouble-style accessors then read those tokens by index,
 * with defaults for missing or unparsable ones.
 */
package renlerel.io;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;
import java.util.Vector;

// Simples Eingabefeld

class SimpleInput extends Frame implements ActionListener {

	TextArea tf;
	private Button ok;
	private Label lb;
	/**
	 * Set on the AWT event thread by OK and polled by the waiting thread, hence volatile.
	 */
	private volatile boolean ready = false;
	boolean permanent = false;   // false: setVisible(false) nach ok
	private String inString = "";
	private Vector inVector = new Vector();
	private String delim = " \n\t";  // Delimiter

public SimpleInput() {
	super();
	setTitle("Objekt der Klasse renlerel.io.SimpleInput");
	tf = new TextArea("",1,20,TextArea.SCROLLBARS_NONE);
	ok = new Button("OK");
	lb = new Label("Eingabe: ");
	ok.addActionListener(this);
	add(lb,"North");
	add(tf,"Center");
	add(ok,"South");
	this.addWindowListener(new WindowAdapter() {
	       public void windowClosing(WindowEvent e) { System.exit(0); } 
	       });
  Dimension d = getToolkit().getScreenSize();
  setLocation(0,0);
  setSize(d.width/2,d.height/4);
  setLocation(0,0);
	}

/**
 * Stores the text and raises ready, which ends the wait in readln.
 */
public void actionPerformed(ActionEvent ex) {
	inString = tf.getText();		
	tf.requestFocus();
  ready = true;
	}

public boolean isReady() {
	return ready;
	}

public void setDelimiter(String s) {
	delim = s;
	}

public void setReady(boolean b) {
	ready = b;
	}

public void setPermanent(boolean b) {
    permanent = b;
  }

/**
 * Returns the text captured at the last OK, not the live field.
 */
public String getText() {  // nach ActionEvent
  return inString;
  }

public String getText(int i) {
	if(i < inVector.size()) return (String)inVector.elementAt(i);
	else return "";
	}

public char getChar(int i) {
  char c = ' ';
	if(i < inVector.size()) 
    c = ((String)inVector.elementAt(i)).charAt(0);
  return c;
	}

/**
 * A missing index or unparsable token gives 0. Example: for input "3 x 2.5", getInt(0)=3,
 * getInt(1)=0, getText(5)="".
 */
public int getInt(int i) {
  int x = 0;
	if(i < inVector.size())
    try {
      x = Integer.parseInt((String)inVector.elementAt(i));	
		} catch (NumberFormatException nfe) { x = 0; }
	return x;
	}

public long getLong(int i) {
long x = 0;
	if(i < inVector.size())
    try {
      x = Long.parseLong((String)inVector.elementAt(i));
		} catch (NumberFormatException nfe) { }
	return x;
	}

public double getDouble(int i) {
double x = 0.0;
	if(i < inVector.size())
    try {
    	x = Double.valueOf((String)inVector.elementAt(i)).doubleValue();
		} catch (NumberFormatException nfe) { }
	return x;
	}

/**
 * Parses as double and narrows, so a token such as "1e40" becomes infinity rather than failing.
 */
public float getFloat(int i) {
  float x = 0.0f;
	if(i < inVector.size())
    try {
    	x = Double.valueOf((String)inVector.elementAt(i)).floatValue();
		} catch (NumberFormatException nfe) { }
	return x;
	}

public String read(String s) {
  lb.setText(s);
  return read();
  }
	  
// wartet auf die Eingabe
public String read() {
	String s = readln();
  // The tokens replace those of the previous read; runs of delimiters produce no empty tokens.
  StringTokenizer st = new StringTokenizer(s,delim);
	if(inVector == null) inVector = new Vector();
	else inVector.clear();
  while(st.hasMoreTokens()) inVector.addElement(st.nextToken());
	return s;	
	}

public String readln(String s) {
  lb.setText(s);
  return readln();
  }

/**
 * Blocks the caller until OK. Called on the AWT event thread, it would keep OK from ever being
 * processed.
 */
public String readln() {
  Thread t = new Thread() {
	  public void run() {
      tf.setText("");
      setReady(false);
	    if(!isVisible()) setVisible(true);	
      // Polls every 20 ms. An interrupt ends the wait early, and the window is then hidden as
      // usual.
      while(!isReady()) { // ready = true --> ok wurde ausgeloest
			  try { Thread.sleep(20);
        } catch (InterruptedException ie) { break;}
		  }
	    if(!permanent) setVisible(false);
    }
	};
	try{
		t.start();
		t.join();
    t.interrupt();
    }
  catch (InterruptedException ie) { }
	// Returns the field content after the wait.
	return tf.getText(); 
  }

public int vectorSize() {
int i = 0;
	if(inVector != null) i = inVector.size();
	return i;
	}

}
