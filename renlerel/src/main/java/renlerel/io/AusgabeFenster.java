package renlerel.io;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Dieses Fenster kann zur Ausgabe genutzt werden. Die Methode
 * print arbeitet aehnlich der Klasse PrintStream, sie uebernimmt einen
 * auszugebenden String.
 *
 * @see renlerel.io.Ausgabe
 * @see renlerel.io.SimpleAusgabe
 */
public class AusgabeFenster extends Frame {
	protected TextArea ta;
	protected Label status;
	protected int xpos = -1; protected int ypos = -1;
	protected int height = -1; protected int width = -1;


/**
 * Constructor for AusgabeFenster
 */

public AusgabeFenster() {
	super();
	this.setTitle("Objekt der Klasse renlerel.io.AusgabeFenster");
	this.setLayout(new BorderLayout());
	ta = new TextArea();
	ta.setEditable(false);
	this.add(ta,"Center");
	addWindowListener(new WindowAdapter(){
		public void windowClosing(WindowEvent e){System.exit(0);}
	});
}

/**
 * Constructor for AusgabeFenster.
 * @param xpos	Position des linken oberen Rands
 * @param ypos	Position des linken oberen Rands
 * @param width	Breite des Fensters
 * @param height	Höhe des Fensters
 */

public AusgabeFenster(int xpos, int ypos, int width, int height) {
	this();
	this.xpos = xpos;
	this.ypos = ypos;
	this.width = width;
	this.height = height;	
}

/**
 * Ergaenzt das Fenster um ein Statusfeld.
 */

public void addStatus() {
	status = new Label("");
	status.setBackground(Color.lightGray);
	this.add(status,"South");
}

public void setStatus(String s) {
	if(status != null)
	  status.setText(s);
}

public void setTextColor(Color c) {
  ta.setForeground(c);
}

public void setTextFont(Font f) {
  ta.setFont(f);
}

public void setVisible(boolean b) {
	if(b == true) {
		// ohne vorgegebene Geometrie: rechte obere Bildschirmviertel
		if(xpos == -1 || ypos == -1 || height == -1 || width == -1) {
			Dimension d = this.getToolkit().getScreenSize();
			xpos = d.width/2;
			ypos = 0;
			width = d.width/2;
			height = d.height/2;
			}
		this.setLocation(xpos,ypos);
		this.setSize(width,height);
	}
	super.setVisible(b);
}

/** 
 * Ausgabe eines Strings ohne Zeilenvorschub.
 * @param s String, der ausgegeben werden soll
 * @see renlerel.io.Ausgabe
 */
public void print(String s) {
  ta.append(s);
}

/**
 * Ausgabe eines Strings mit Zeilenvorschub.
 * @param s String, der ausgegeben werden soll
 * @see renlerel.io.Ausgabe
 */

public void println(String s) {
  ta.append(s+"\n");
}

public void sleep(int time) {
	try {
    Thread.sleep(time);
  } catch(InterruptedException e) {
    System.err.println(e.toString());
  }
}

public void clear() {
  ta.setText("");
  }

}
