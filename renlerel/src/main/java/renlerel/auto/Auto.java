package renlerel.auto;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;

public class Auto implements Runnable {

  //die (private) Instabnzvariablen
  private Strasse street;    //Referenz auf die Strasse, auf der das Auto sich bewegt
  private Image carImg;      //Bild des Autos
  private Thread animation;  //Thread fuer die Bewegung des Autos
  private String carId;      //Identifikationsstring fuer das Auto
  private short carFunctions; //speichert, welche Autofunktionen gesetzt wurden

  private int carWidth;      //Breite des Bildes
  private int carHeight;     //Hoehe des Bild
  private int xpos;          //zeigen an, wo genau auf dem Zeichenbrett   
  private int ypos;          //sich das Auto befindet   
  private int ypos_org;      //urspruengliche y-Position des Autos auf der Strasse
  private int intervall;     //Wartezeit zwischen zwei Bewegungsschritten in ms

  //Konstanten
  static final boolean MOVE = true;
  static final boolean WAIT = false;
  static final boolean OFF = false;
  static final boolean ON = true;
  static final short VOR = 0;
  static final short RUECK = 1;

  //Statusfelder fuer animation
  private boolean carStatus = WAIT;   //Bewegung soll gestoppt werden!
  private volatile boolean engineStatus = OFF; //Motor ausschalten wenn gestoppt
  private short direction = VOR;      //Vorwaerts =0, rueckwaerts = 1

  //Konstanten fuer Eigenschaften
  public static final short MOTOR = 1;    //000000001
  public static final short GASPEDAL = 2; //000000010
  public static final short BREMSE = 4;   //000000100
  public static final short GAENGE = 8;   //000001000

  // Konstruktor
  public Auto() {
    xpos = 10;
    ypos = -1;    //Denn fuer y = -1 wird das Auto nicht gezeichnet
    intervall = 100;
    setColor("blau"); //Default
  }

  public void setColor(String color) {
    String filename;
    if (color.equals("rot"))
      filename = "car_red.gif";
    else if (color.equals("gruen"))
      filename = "car_green.gif";
    else
      filename = "car_blue.gif";

    carImg = Toolkit.getDefaultToolkit().getImage(this.getClass().getResource(filename));
  }

  //zeichnet das Auto als Image an den gespeicherten Positionen.
  //Parameter: Graphics, ToolkittClass
  void paint(Graphics g, AutoCanvas ac) {
    if (ypos >= 0) {
      if (carWidth == 0) //wird hier gebraucht,weil eine Imageoperation vorher nicht funktioniert
        carWidth = carImg.getWidth(ac);
      g.drawImage(carImg, xpos, ypos, ac);
    }
  }

  //Methode, um Referenz auf Strasse zu bekommen
  //Parameter: eine Strasse
  void setStreet(Strasse s) {
    street = s;
  }

  //Methode, um Auto-y-Pos zu setzen
  //Parameter: Hoehe der y-Position, Toolkittclass
  void setYPos(int newypos, AutoCanvas ac) {
    if (carHeight == 0) //wird hier gebraucht,weil eine Imageoperation vorher nicht funktioniert
      carHeight = carImg.getHeight(ac);
    ypos = newypos - carHeight;
    ypos_org = ypos;
  }

  //Methode, um Autos x-Position zu setzen
  //Parameter: x-Position, Toolkittclass
  void setXPos(int newxpos, AutoCanvas ac) {
    if (carWidth == 0) //wird hier gebraucht,weil eine Imageoperation vorher nicht funktioniert
      carWidth = carImg.getWidth(ac);
    xpos = newxpos;

    if (xpos < 0)
      xpos = 0;
    if (xpos > street.getLength() - carWidth)
      xpos = street.getLength() - carWidth;
  }

  void setDirection(short newdirection) {
    direction = newdirection;
  }

  //Methode, um die Bewegung zu starten und den Motor zu schalten
  //Parameter: boolean OFF oder ON (wird OFF, so wird Motor auch mit ausgestellt)
  synchronized void setMotor(boolean what) {
    engineStatus = what;

    if (engineStatus && animation == null) {
      intervall = 100;
      animation = new Thread(this);
      animation.start();
    } else if (!engineStatus)
      setCar(WAIT);
  }

  //Wenn Motor an- oder ausgestellt wird, muss man das noch pruefen, 
  //denn wenn die Bewegung nicht starten kann, darf Status von carStatus nicht veraendert werden!
  //Parameter: Boolean WAIT or ON
  void setCar(boolean what) {
    if (what) {
      if (engineStatus && animation != null) //Thread muss existieren!
      {
        ypos = ypos_org;
        carStatus = what;
        intervall = (int) (intervall / 1.5);
        if (intervall < 10)
          intervall = 10;
      }
    } else {
      carStatus = WAIT;
      intervall = 100;
    }
  }

  public void setID(String newid) {
    carId = newid;
  }

  public String getID() {
    return carId;
  }

  Image getImage() {
    return carImg;
  }

  public void addFunction(short function) {
    carFunctions |= function;
  }

  short getFunctions() {
    return carFunctions;
  }

  public void run() {
    int oldxpos = xpos;
    int oldypos = ypos;

    while (engineStatus) {
      oldxpos = xpos;
      oldypos = ypos;

      if (carStatus) {
        if (direction == VOR) {
          xpos++;
        } else
          xpos--;
      } else {
        if (ypos == ypos_org)
          ypos -= 2;
        else
          ypos = ypos_org;
      }

      if (xpos < 0) { //Auto faehrt von Strasse runter
        xpos = 0;
        setCar(WAIT);
      }

      if (xpos > street.getLength() - carWidth) //Auto faehrt von Strasse runter
      {
        xpos = street.getLength() - carWidth;
        setCar(WAIT);
      }
      //Bereich des Autos neu zeichnen lassen
      street.repaintCars(Math.min(oldxpos, xpos), ypos_org - 2, Math.abs(oldxpos - xpos) + carWidth, 2 + carHeight);
      try {
        Thread.sleep(intervall);
      } catch (InterruptedException e) {
        System.exit(1);
      }
    } //whileEnde 

    synchronized (this) {
      animation = null;
      if (engineStatus) //Motor wurde inzwischen wieder angestellt
        setMotor(ON);
    }
    oldxpos = xpos;
    oldypos = ypos;
    ypos = ypos_org;

    street.repaintCars(Math.min(oldxpos, xpos), ypos_org - 2, Math.abs(oldxpos - xpos) + carWidth, Math.abs(oldypos - ypos) + carHeight);
  }
}
