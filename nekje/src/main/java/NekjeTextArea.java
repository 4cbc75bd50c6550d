/*
 * Extends the jEdit text area to use the configured font and to record every document edit in an
 * UndoManager, which undo and redo step through. Keystrokes that the text area leaves unconsumed
 * are passed on to Swing key bindings, so menu accelerators still fire while the editor has focus.
 */
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.util.Properties;

import javax.swing.SwingUtilities;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

import org.syntax.jedit.JEditTextArea;
import org.syntax.jedit.TextAreaDefaults;

public class NekjeTextArea extends JEditTextArea {

  final UndoManager undo = new UndoManager();

  public NekjeTextArea(TextAreaDefaults defaults, Properties props) {
    super( defaults );

    try {
      // A missing or non-numeric "nekjeFontsize" throws NumberFormatException, which leaves the
      // default font in place.
      int fSize = Integer.parseInt(props.getProperty("nekjeFontsize"));
      int fType = Font.PLAIN;
      // Any other value of "nekjeFonttype", including none, gives a plain font.
      if("BOLD".equals(props.getProperty("nekjeFonttype"))) fType = Font.BOLD;
      else if("ITALIC".equals(props.getProperty("nekjeFonttype"))) fType = Font.ITALIC;
      this.getPainter().setFont(new Font(props.getProperty("nekjeFont"), fType, fSize));
    }
    catch (NumberFormatException ex) {
      System.err.println("Fehler beim Setzen des Schriftfonts: " + ex.getMessage());
    }

    getDocument().addUndoableEditListener(new UndoableEditListener() {
      public void undoableEditHappened(UndoableEditEvent e) {
        undo.addEdit( e.getEdit() );
      }
    });
  }

  // JEditTextArea gibt keine Tasten weiter: die Beschleuniger der Menues sonst nicht erreichbar
  public void processKeyEvent(KeyEvent evt) {
    super.processKeyEvent(evt);
    if(!evt.isConsumed())
      SwingUtilities.processKeyBindings(evt);
  }

  public void undo() {
    try {
      // Guarded by canUndo; a CannotUndoException is ignored, leaving the text unchanged.
      if(undo.canUndo())
        undo.undo();
    } catch(CannotUndoException e) {}
  }

  public void redo() {
    try {
      // Same guard as undo, using canRedo; a failed redo leaves the text unchanged.
      if(undo.canRedo())
        undo.redo();
    } catch(CannotRedoException e) {}
  }
}
