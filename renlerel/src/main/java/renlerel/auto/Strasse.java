package renlerel.auto;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.ImageObserver;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

public class Strasse extends Frame {

  //die privaten Instanzvariablen
  AutoCanvas drawingBoard;  //Referenz auf ein Canvas
  private Vector cars;      //Alle Autos, die gezeichnet werden sollen
  private Panel carPanel;   //Panel mit Autofunktionen
  private boolean firstFlag; //Schutz vor mehr als einmaligem Einfuegen des Autopanels
  private Image bgImage;    //Hintergrundbild ("Skyline")

  private int breite;  //Breite des Strassenstreifens
  private int startxpos;      //wo der Streifen beginnt
  private int ypos;
  int endxpos;

  //Der Konstruktor
  public Strasse() {
    setTitle("Wir fahrn, fahrn, fahrn auf der Autobahn...");

    breite = 6;
    startxpos = 0;
    endxpos = 599;
    ypos = 200;
    firstFlag = true;
    // Liste fuer Refernezen auf die Autos anlegen
    cars = new Vector();

    //Das Strassen-Canvas erzeugen
    drawingBoard = new AutoCanvas(new Dimension(100, 100));
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        System.exit(0);
      }
    });

    addComponentListener(new ComponentAdapter() {
      public void componentResized(ComponentEvent e) {
        Toolkit.getDefaultToolkit().beep();
        drawingBoard.deleteImageBuffer();
        endxpos = getSize().width - 1; //weil ja bei 0 angefangen wird zu zaehlen
      }
    }
    );

    //Canvas zum Frame hinzufuegen
    add(drawingBoard, "Center");

    //Referenz auf diese Strasse an die Autozeichenklasse weitergeben
    drawingBoard.setStrasse(this);
  }

  void repaintCars(int x, int y, int width, int height) {
    //Bereich des Zeichenbretts neu zeichnen lassen
    drawingBoard.repaint(x, y, width, height);
  }

  synchronized void paintStreet(Graphics g) {
    if (bgImage != null) {
      g.drawImage(bgImage, getSize().width / 2 - bgImage.getWidth(drawingBoard) / 2, ypos - bgImage.getHeight(drawingBoard), drawingBoard);
    }

    g.fillRect(startxpos, ypos, getSize().width, breite);

    Enumeration e = cars.elements();
    while (e.hasMoreElements()) {
      Auto nextCar = (Auto) e.nextElement();
      nextCar.paint(g, drawingBoard);
    }
  }

  public void setVisible(boolean b) {
    super.setSize(endxpos + 1, ypos + 200);  //endxpos ist der letzte Index, daher + 1
    if (firstFlag && carPanel != null) {
      firstFlag = false;
      add(carPanel, "South");
    }
    super.setVisible(b);
  }

  // Die Methode, die die befahrbare Laenge der Strasse (endxpos abzueglich 6) ermittelt
  // Parameter: -
  // Rueckgabe: eine ganzzahlige Laenge
  int getLength() {
    return endxpos - 6;
  }

  //erzeugt das Panel fuer die Autofunktionen
  private void createCarPanel() {
    carPanel = new Panel();
    carPanel.setLayout(new GridLayout(0, 1));
  }

  public void setBackgroundImage(String filename) {
    URL url;
    try {
      url = new URL(filename);
      bgImage = Toolkit.getDefaultToolkit().getImage(url);
    } catch (MalformedURLException e) {
      bgImage = Toolkit.getDefaultToolkit().getImage(filename);
    }
    prepareImage(bgImage, this);
  }

  public void add(Auto c) {
    cars.addElement(c);
    prepareImage(c.getImage(), this);
    c.setStreet(this);

// wenn Auto keine eigene ID hat, bekommt es "Auto " und seine laufende Nummer als Namen
    if (c.getID() == null)
      c.setID("Auto " + cars.size());

// auf Eigenschaften des Autos hin pruefen
    short functions = c.getFunctions();

//neue Zeile anlegen wenn Autofunktionen vorhanden sind
    if (functions > 0) {
      if (carPanel == null)
        createCarPanel();

      //buttons fuer Autos erzeugen (efolgt hier)
      Panel p = new Panel();
      p.add(new Label(c.getID()));

      if ((functions & Auto.MOTOR) == Auto.MOTOR) {
        Button b0 = new Button("Motor an");
        b0.addActionListener(new MotorAnListener(c));
        p.add(b0);

        Button b1 = new Button("Motor aus");
        b1.addActionListener(new MotorAusListener(c));
        p.add(b1);
      }

      if ((functions & Auto.GASPEDAL) == Auto.GASPEDAL) {
        Button b2 = new Button("Gib Gas");
        b2.addActionListener(new StartListener(c));
        p.add(b2);
      }

      if ((functions & Auto.BREMSE) == Auto.BREMSE) {
        Button b3 = new Button("Stopp");
        b3.addActionListener(new StoppListener(c));
        p.add(b3);
      }

      if ((functions & Auto.GAENGE) == Auto.GAENGE) {
        Button b4 = new Button("Vorw\u00e4rts");
        b4.addActionListener(new VorwaertsListener(c));
        p.add(b4);

        Button b5 = new Button("R\u00fcckw\u00e4rts");
        b5.addActionListener(new RueckwaertsListener(c));
        p.add(b5);
      }
      carPanel.add(p);  //fuege ein Buttonpanel(p) der Leiste (carPanel) hinzu
    }

    while ((checkImage(c.getImage(), this) & ImageObserver.ALLBITS) != ImageObserver.ALLBITS) // warten bis das Image voellig eingelesen ist
    {
    }

    //Position des neu eingefuegten Autos bestimmen nachdem es voellig eingelesen ist
    //weil das nur Canvas und nicht Strasse machen kann, uebergibt man auch Canvas
    c.setYPos(ypos + breite / 2, drawingBoard);
    c.setXPos((cars.size() * 10), drawingBoard);

    repaint();
  }
}
