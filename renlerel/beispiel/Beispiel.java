import renlerel.auto.Auto;
import renlerel.auto.Strasse;
import renlerel.io.Ausgabe;
import renlerel.io.Eingabe;

// Beispiel fuer renlerel: fragt nach Name und Alter, antwortet
// und stellt zwei Autos mit allen Funktionen auf eine Strasse.
public class Beispiel {

  public static void main(String[] args) {
    Eingabe.read("Name und Alter:");
    Ausgabe.println("Hallo " + Eingabe.getText(0) + "!");
    Ausgabe.println("In zehn Jahren bist du " + (Eingabe.getInt(1) + 10) + ".");
    Ausgabe.setStatus("Zwei Autos fahren los");

    Strasse strasse = new Strasse();
    Auto rot = new Auto();
    rot.setColor("rot");
    Auto gruen = new Auto();
    gruen.setColor("gruen");
    gruen.setID("Gruenes Auto");
    Auto[] autos = { rot, gruen };
    for (int i = 0; i < autos.length; i++) {
      autos[i].addFunction(Auto.MOTOR);
      autos[i].addFunction(Auto.GASPEDAL);
      autos[i].addFunction(Auto.BREMSE);
      autos[i].addFunction(Auto.GAENGE);
      strasse.add(autos[i]);
    }
    strasse.setVisible(true);
  }
}
