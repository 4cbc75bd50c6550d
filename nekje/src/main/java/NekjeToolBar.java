/*
 * Builds the tool bar once from the workbench panel's action set. Buttons for file handling, undo
 * and redo, and the clipboard are always added; HTML, comment, compile, run and reference buttons
 * appear only when those actions exist. Separators between groups are added in every case, so an
 * empty optional group still leaves its separator.
 */
import javax.swing.JToolBar;

public class NekjeToolBar extends JToolBar {

  private NekjeWBPanel wbRef;
  /**
   * Legt die Symbolleiste an
   */

  public NekjeToolBar(NekjeWBPanel wb) {
    wbRef = wb;
    createToolBar();
  }

  private void createToolBar() {

    add(new NekjeButton(wbRef.actionSet.actionNew));
    add(new NekjeButton(wbRef.actionSet.actionOpen));
    add(new NekjeButton(wbRef.actionSet.actionClose));
    add(new NekjeButton(wbRef.actionSet.actionResave));

    addSeparator();

    add(new NekjeButton(wbRef.actionSet.actionUndo));
    add(new NekjeButton(wbRef.actionSet.actionRedo));

    addSeparator();

    add(new NekjeButton(wbRef.actionSet.actionCut));
    add(new NekjeButton(wbRef.actionSet.actionCopy));
    add(new NekjeButton(wbRef.actionSet.actionPaste));
    add(new NekjeButton(wbRef.actionSet.actionDuplicateCode));

    addSeparator();

    if(wbRef.actionSet.actionHTML != null) {
      add(new NekjeButton(wbRef.actionSet.actionHTML));
    }
    if(wbRef.actionSet.actionComment != null) {
      add(new NekjeButton(wbRef.actionSet.actionComment));
    }

    addSeparator();

    if(wbRef.actionSet.actionCompile != null) {
      add(new NekjeButton(wbRef.actionSet.actionCompile));
    }
    if(wbRef.actionSet.actionRun != null) {
      add(new NekjeButton(wbRef.actionSet.actionRun));
    }
    // The reference button brings its own separator, so none is added when the action is absent.
    if(wbRef.actionSet.actionReference != null) {
      addSeparator();
      add(new NekjeButton(wbRef.actionSet.actionReference));
    }
  }

}
