package renlerel.io;

import java.awt.Frame;
import java.util.Vector;

/**
 * Gibt eine Ausgabe-Zeichenkette in einem Textfeld in
 * einem Frame (=Fenster) aus. <BR>
 * <TT>print(sring)</TT> dient dabei zur herkoemmlichen
 * Ausgabe, <TT>println</TT> erzeugt am Ende einen
 * Zeilenumbruch.
 *
 * WICHTIG: Zurzeit wird nur eine Frameinstanz unterstuetzt.
 *
 * @see java.io.PrintStream#println
 * @see renlerel.io.Eingabe
 */
public final class Ausgabe extends Frame {

  // nur als (fensterlose) static-Klasse
  // nutzbar, Konstruktor ist private

private Ausgabe() {}


private static final Vector imgVector = new Vector();

private static final SimpleAusgabe af = new SimpleAusgabe();

public static void showWindow() {

    af.setVisible(true);
    for(int i=0; i<imgVector.size(); i++)
      ((BildFenster)imgVector.elementAt(i)).setVisible(true);
}

public static void hideWindow() {
  af.setVisible(false);
  for(int i=0; i<imgVector.size(); i++)
      ((BildFenster)imgVector.elementAt(i)).setVisible(false);
}

public static void print(String text) {
  if(!af.isVisible()) showWindow();
  af.print(text);
}

public static void print(double d) {
  print(""+d);
}

public static void print(long l) {
  print(""+l);
}

public static void println(String text) {
  print(""+text+"\n");
}

public static void println(double d) {
  print(""+d+"\n");
}

public static void println(long l) {
  print(""+l+"\n");
}

public static void clear() {
  af.clear();
  for(int i=imgVector.size()-1; i>=0; i--) {
      BildFenster bf = (BildFenster)imgVector.elementAt(i);
      imgVector.removeElementAt(i);
      bf.setVisible(false);
      bf.dispose();
    }
}

public static void setStatus(String status) {
  af.setStatus(status);
}

public static void showImage(String path) {
    BildFenster bf = new BildFenster();
    bf.setImage(path);
    imgVector.addElement(bf);
    bf.setVisible(true);
  }

}
