/*
 * Stand-in for the JDK's appletviewer, which current JDKs no longer ship.
 * Nekje runs it with the URL of an HTML page (file:///folder/Name.html):
 * it reads the page's applet tag (code, width, height), loads that class
 * from the page's folder and shows it in a window, calling init() and start().
 */
import java.applet.Applet;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppletViewer {

  public static void main(String[] args) throws Exception {
    File page = new File(new URL(args[0]).getPath());
    String html = Files.readString(page.toPath());
    Matcher tag = Pattern.compile("<applet[^>]*>", Pattern.CASE_INSENSITIVE).matcher(html);
    if (!tag.find()) {
      System.err.println("Kein <applet>-Tag in " + page);
      System.exit(1);
    }
    String code = attribute(tag.group(), "code", null).replaceAll("\\.class$", "");
    int width = Integer.parseInt(attribute(tag.group(), "width", "300"));
    int height = Integer.parseInt(attribute(tag.group(), "height", "200"));

    URLClassLoader loader = new URLClassLoader(new URL[] { page.getParentFile().toURI().toURL() });
    Applet applet = (Applet) loader.loadClass(code).getDeclaredConstructor().newInstance();

    Frame frame = new Frame("Applet: " + code);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        applet.stop();
        applet.destroy();
        System.exit(0);
      }
    });
    frame.add(applet);
    applet.setPreferredSize(new Dimension(width, height));
    frame.pack();
    applet.init();
    applet.start();
    frame.setVisible(true);
  }

  private static String attribute(String tag, String name, String otherwise) {
    Matcher m = Pattern.compile(name + "\\s*=\\s*\"?([^\"\\s>]+)", Pattern.CASE_INSENSITIVE).matcher(tag);
    return m.find() ? m.group(1) : otherwise;
  }
}
