import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.rules.TemporaryFolder;

/** Hilfen der Tests: Nekje so bedienen, wie ein Benutzer es tut. */
class Gui {

  private static Nekje nekje;

  /** Nekje wie main es startet, mit nekje.cfg aus dem Ordner nekje, einmal für alle Tests. */
  static synchronized Nekje nekje() {
    if (nekje == null) {
      nekje = edt(() -> {
        Nekje n = new Nekje("nekje.cfg");
        n.run();
        return n;
      });
    }
    return nekje;
  }

  /** Vor jedem Test: keine Tabs, leere Konsole. */
  static void reset() {
    edt(() -> {
      while (nekje.getWBPanel().hasTab()) nekje.getWBPanel().closeSelectedTab(false);
      nekje.getConsole().textArea.setText("");
    });
  }

  static <T> T edt(Callable<T> task) {
    AtomicReference<T> result = new AtomicReference<>();
    try {
      SwingUtilities.invokeAndWait(() -> {
        try {
          result.set(task.call());
        } catch (Exception e) {
          throw new RuntimeException(e);
        }
      });
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
    return result.get();
  }

  static void edt(Runnable task) {
    edt(() -> { task.run(); return null; });
  }

  static void waitFor(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 30000;
    while (!edt(condition::getAsBoolean)) {
      if (System.currentTimeMillis() > end) throw new AssertionError("Zeit abgelaufen");
      try { Thread.sleep(50); } catch (InterruptedException e) { throw new RuntimeException(e); }
    }
  }

  /** Schreibt eine Datei in den Testordner. */
  static File write(TemporaryFolder tmp, String name, String text) throws IOException {
    File f = tmp.newFile(name);
    Files.writeString(f.toPath(), text);
    return f;
  }

  /** Datei über Datei/Öffnen in einem neuen Tab. */
  static void open(Nekje nekje, File f) {
    menu(nekje, "Datei", "Öffnen");
    chooseFile(f);
    waitFor(() -> nekje.getWBPanel().hasTab() && f.getName().equals(nekje.getWBPanel().getCurrentFileName()));
  }

  /** Datei/Neu, dann text tippen. */
  static void neu(Nekje nekje, String text) {
    menu(nekje, "Datei", "Neu");
    waitFor(() -> nekje.getWBPanel().hasTab() && nekje.getWBPanel().getCurrentFileName() == null);
    type(nekje, text);
  }

  /** Tippt s an der Schreibmarke, wie die Tastatur es tut. */
  static void type(Nekje nekje, String s) {
    edt(() -> nekje.getWBPanel().getCurrentTextArea().setSelectedText(s));
  }

  /** Menüpunkt wählen; später, weil er einen modalen Dialog öffnen kann. */
  static void menu(Nekje nekje, String menu, String item) {
    SwingUtilities.invokeLater(() -> {
      for (int i = 0; i < nekje.getJMenuBar().getMenuCount(); i++) {
        JMenu m = nekje.getJMenuBar().getMenu(i);
        if (m != null && m.getText().equals(menu)) {
          for (Component c : m.getMenuComponents()) {
            if (c instanceof JMenuItem && ((JMenuItem) c).getText().startsWith(item)) {
              ((JMenuItem) c).doClick();
              return;
            }
          }
        }
      }
      throw new AssertionError("kein Menüpunkt " + menu + "/" + item);
    });
  }

  /** Wartet auf den Dialog mit diesem Knopf und drückt ihn. */
  static void answer(String button) {
    AtomicReference<AbstractButton> found = new AtomicReference<>();
    waitFor(() -> {
      for (Window w : Window.getWindows()) {
        if (w instanceof Dialog && w.isShowing()) found.set(find(w, AbstractButton.class, button));
        if (found.get() != null) return true;
      }
      return false;
    });
    edt(() -> found.get().doClick());
  }

  /** Wartet auf einen modalen Dialog und schließt ihn. */
  static void closeDialog() {
    AtomicReference<Window> found = new AtomicReference<>();
    waitFor(() -> {
      for (Window w : Window.getWindows()) {
        if (w instanceof Dialog && ((Dialog) w).isModal() && w.isShowing()) found.set(w);
      }
      return found.get() != null;
    });
    edt(() -> found.get().setVisible(false));
  }

  /** Wartet auf den Dateidialog und wählt darin die Datei. */
  static void chooseFile(File file) {
    AtomicReference<FileDialog> found = new AtomicReference<>();
    waitFor(() -> {
      for (Window w : Window.getWindows()) {
        if (w instanceof FileDialog && w.isShowing()) found.set((FileDialog) w);
      }
      return found.get() != null;
    });
    edt(() -> {
      found.get().setVisible(false);
      found.get().setDirectory(file.getParent() + File.separator);
      found.get().setFile(file.getName());
    });
  }

  /** Erste Komponente der Art, deren Text mit text beginnt (text null: jede). */
  @SuppressWarnings("unchecked")
  static <T extends Component> T find(Container parent, Class<T> type, String text) {
    for (Component c : parent.getComponents()) {
      if (type.isInstance(c) && (text == null
          || (c instanceof AbstractButton && ((AbstractButton) c).getText() != null
              && ((AbstractButton) c).getText().startsWith(text)))) {
        return (T) c;
      }
      if (c instanceof Container) {
        T inner = find((Container) c, type, text);
        if (inner != null) return inner;
      }
    }
    return null;
  }
}
