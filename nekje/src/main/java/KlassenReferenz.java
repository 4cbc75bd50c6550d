/*
 * Builds an HTML page listing the superclass and the public constructors, methods and fields of a
 * class given by simple or qualified name. findClass tries the name as given, then with each
 * package in pakete prefixed, then searches the class path for a matching .class file to get a
 * qualified name. Classes load through loader without running static initializers. setClassPath
 * sets both the path string searched by name and the loader, so it should come before any lookup
 * that needs class-path classes.
 */
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Klassen-Referenz: eine HTML-Seite mit der Oberklasse und den oeffentlichen
 * Konstruktoren, Methoden und Feldern einer Klasse.
 */
public class KlassenReferenz {

  /** Pakete, in denen einfache Klassennamen zuerst gesucht werden */
  private static final String[] pakete = { "java.lang", "java.util", "java.io", "javax.swing",
                                           "java.awt", "java.awt.event", "java.applet", "java.net",
                                           "java.text", "java.math" };

  /** Klassenpfad, dessen Klassen auch mit einfachem Namen gefunden werden */
  protected String classPath = "";

  /** Basis der Java-API-Dokumentation, darf fehlen */
  protected String apiDocPath;

  /**
   * Until setClassPath is called, only classes visible to this class's own loader are found.
   */
  protected ClassLoader loader = KlassenReferenz.class.getClassLoader();

  public void setClassPath( String classPath ) {
    this.classPath = classPath;

    Vector urls = new Vector();
    // Entries are split on the platform separator; on Unix "lib:tools.jar" gives two entries.
    StringTokenizer st = new StringTokenizer(classPath, File.pathSeparator);
    while(st.hasMoreTokens()) {
      try {
        // An entry whose URL cannot be formed is skipped, so the loader may see fewer entries than
        // the path string used by findInClassPath.
        urls.addElement(new File(st.nextToken()).toURI().toURL());
      } catch(MalformedURLException ex) {}
    }
    // Each call builds a new loader and drops the old one; the parent is this class's loader, so
    // JDK and application classes still resolve.
    loader = new URLClassLoader((URL[]) urls.toArray(new URL[0]), KlassenReferenz.class.getClassLoader());
  }

  public void setApiDocPath( String apiDocPath ) {
    this.apiDocPath = apiDocPath;
  }

  /**
   * HTML-Seite zur Klasse name, einfach oder voll qualifiziert angegeben.
   */
  public String getHTMLReferenz( String name ) {
    Class c = findClass(name);

    if(c == null) {
      return "<html><body><h3>" + name + "</h3>Keine Klasse mit diesem Namen gefunden.</body></html>";
    }

    StringBuffer html = new StringBuffer("<html><body><h2>");
    // getName is null for a class in the unnamed module, so class-path classes get no link.
    String module = c.getModule().getName();
    if(apiDocPath != null && module != null) {
      // apiDocPath is joined directly, so it must end with a separator; java.util.Map$Entry in
      // java.base becomes "java.base/java/util/Map.Entry.html".
      html.append("<a href=\"" + apiDocPath + module + "/" + c.getName().replace('.', '/').replace('$', '.')
                  + ".html\">" + c.getName() + "</a>");
    } else {
      html.append(c.getName());
    }
    html.append("</h2>");
    // The superclass is null for Object, interfaces and primitive types, so that line is left out.
    if(c.getSuperclass() != null) {
      html.append("Oberklasse: " + c.getSuperclass().getName());
    }

    // These reflection calls return only public members; getMethods also includes inherited ones.
    appendMembers(html, "Konstruktoren", c.getConstructors());
    appendMembers(html, "Methoden", c.getMethods());
    appendMembers(html, "Felder", c.getFields());

    return html.append("</body></html>").toString();
  }

  private void appendMembers( StringBuffer html, String title, Member[] members ) {
    // An empty array produces no heading at all.
    if(members.length > 0) {
      // Sorts the array passed in, in place, by simple name; Arrays.sort on objects is stable, so
      // overloads keep their reflection order. Each entry is then printed through the member's
      // toString, which gives the full signature.
      Arrays.sort(members, Comparator.comparing(Member::getName));
      html.append("<h3>" + title + "</h3><ul>");
      for(int i = 0; i < members.length; i++) {
        html.append("<li>" + members[i] + "</li>");
      }
      html.append("</ul>");
    }
  }

  /**
   * Sucht die Klasse: voll qualifiziert, in den gaengigen Paketen, dann im Klassenpfad.
   */
  protected Class findClass( String name ) {
    Class c = load(name);
    // The loop stops at the first hit, so a name found in java.lang wins over the same name in a
    // later package.
    for(int i = 0; c == null && i < pakete.length; i++) {
      c = load(pakete[i] + "." + name);
    }
    if(c == null) {
      // findInClassPath may return null; load turns a null name into null.
      c = load(findInClassPath(name));
    }
    return c;
  }

  private Class load( String name ) {
    try {
      // Passing false for initialize means static initializers do not run just to show a
      // reference.
      return (name != null) ? Class.forName(name, false, loader) : null;
    } catch(ClassNotFoundException | LinkageError ex) {
      return null;
    }
  }

  private String findInClassPath( String name ) {
    StringTokenizer st = new StringTokenizer(classPath, File.pathSeparator);
    String found = null;

    // Entries are searched in path order and the first match wins.
    while(found == null && st.hasMoreTokens()) {
      File entry = new File(st.nextToken());
      // Anything that is not a directory is opened as a jar; if that fails, findInJar returns
      // null.
      found = entry.isDirectory() ? findInDirectory(entry, "", name) : findInJar(entry, name);
    }
    return found;
  }

  private String findInDirectory( File dir, String paket, String name ) {
    // listFiles returns null for an unreadable directory, which the loop guard treats as empty.
    File[] files = dir.listFiles();
    String found = null;

    for(int i = 0; found == null && files != null && i < files.length; i++) {
      if(files[i].isDirectory()) {
        // The package prefix grows one directory at a time, so root/a/b/X.class yields "a.b.X".
        found = findInDirectory(files[i], paket + files[i].getName() + ".", name);
      } else if(files[i].getName().equals(name + ".class")) {
        found = paket + name;
      }
    }
    return found;
  }

  private String findInJar( File jar, String name ) {
    try(JarFile jf = new JarFile(jar)) {
      Enumeration entries = jf.entries();
      while(entries.hasMoreElements()) {
        String entry = ((JarEntry) entries.nextElement()).getName();
        // Matches a class at the jar root or in any package; the first entry in jar order wins.
        if(entry.equals(name + ".class") || entry.endsWith("/" + name + ".class")) {
          // Drops the six characters of ".class" and turns slashes into dots, so "org/x/Y.class"
          // becomes "org.x.Y".
          return entry.substring(0, entry.length() - 6).replace('/', '.');
        }
      }
    } catch(IOException ex) {}
    return null;
  }
}
