package renlerel.io;

/**
 * Ausgabefenster mit Statusfeld.
 * @see renlerel.io.Ausgabe 
 */
class SimpleAusgabe extends AusgabeFenster {

public SimpleAusgabe() {
    super();
    super.addStatus();
    this.setTitle("Objekt der Klasse renlerel.io.SimpleAusgabe");
  }
}
