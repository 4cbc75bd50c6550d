package renlerel.io;

/**
 * Diese Klasse liest Eingaben ueber ein Fenster ein. Die
 * Eingabe wird nach einem Klick auf den OK-Button
 * uebernommen und kann in einzelne Teile zerlegt abgefragt
 * werden.
 */
public final class Eingabe {

// diese Dialogfenster kann immer nur einmal genutzt werden

private static String eingabeString = "";
private static final SimpleInput in = new SimpleInput();

// ab hier die Methoden der Klasse

private Eingabe() { }  // private constructor

public static void setDelimiter(String s) {
  in.setDelimiter(s);
}

public static void setPermanent (boolean p) {
  in.setPermanent(p);
}

/**
 * Liest einen String aus dem Fenster ein. Der String
 * kann ein einzelnes Wort oder eine Kette sein.
*/ 
public static String read() {
  return in.read();
}

public static String read(String s) {
  return in.read(s);
}

public static String readln() {
  return in.readln();
}

public static String readln(String s) {
  return in.readln(s);
}

public static String getText() {
  return in.getText();
}

public static String getText(int i) {
  return in.getText(i);
}

public static char getChar(int i) { 
  return in.getChar(i);
}

public static int getInt(int i) {
  return in.getInt(i);
}

public static long getLong(int i) {
  return in.getLong(i);
}

public static double getDouble(int i) {
  return in.getDouble(i);
}

public static float getFloat(int i) {
  return in.getFloat(i);
}

public static int size() {
  return in.vectorSize();
}


}
