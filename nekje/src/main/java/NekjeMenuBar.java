/*
 * Builds the application's menu bar once, in the constructor, from the action set and properties
 * of the workbench panel it is given. The "Datei" and "Bearbeiten" menus come from a table of
 * titles and action arrays. The "Tools" and "Quelltext" menus appear only when their actions or
 * snippet data exist. "Hilfe" is pushed to the right edge. The panel's action set and properties
 * must already be filled when the constructor runs, because later changes are not picked up.
 */
import javax.swing.Box;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class NekjeMenuBar extends JMenuBar {

  /**
   * Source of every action and property read while building; the bar itself keeps no other state.
   */
  private NekjeWBPanel wbRef;

  public NekjeMenuBar(NekjeWBPanel wb) {
    wbRef = wb;
    createMenuBar();
  }

  private void createMenuBar() {
    // items for a menu, null entries become separators
    NekjeAction[] fileItems = { wbRef.actionSet.actionNew, wbRef.actionSet.actionOpen,
                        wbRef.actionSet.actionClose, wbRef.actionSet.actionResave,
                        wbRef.actionSet.actionSaveAs, wbRef.actionSet.actionPrint, null, wbRef.actionSet.actionExit };
    NekjeAction[] editItems = { wbRef.actionSet.actionUndo, wbRef.actionSet.actionRedo,
                        null, wbRef.actionSet.actionCut, wbRef.actionSet.actionCopy,
                        wbRef.actionSet.actionPaste, wbRef.actionSet.actionDelete, null,
                        wbRef.actionSet.actionDuplicateCode, wbRef.actionSet.actionSelectAll };
    // Each row pairs a menu title with its action array; the loop casts column 0 to String and
    // column 1 to NekjeAction[], so new rows must keep that shape.
    Object[][] menuItems =    { { "Datei", fileItems},
                              { "Bearbeiten", editItems } };

    JMenu m;
    for(int i=0; i<menuItems.length; i++) {
      // build menu
      m = new JMenu((String) menuItems[i][0]);

      // A row whose second entry is null still yields a menu, just an empty one.
      if(menuItems[i][1]!=null) {
        NekjeAction[] a = (NekjeAction[]) menuItems[i][1];
        for(int j=0; j<a.length; j++) {
          // A null slot becomes a separator; otherwise the accelerator reported by the action is
          // set on the created menu item, so the shortcut is shown next to the entry.
          if(a[j] == null)
            m.addSeparator();
          else
            m.add(a[j]).setAccelerator(a[j].getAccelerator());
        }
      }
      this.add(m);
    }

    // Tools is created only if compile or run exists; run-with-parameters alone does not create
    // it.
    if(wbRef.actionSet.actionCompile!=null
       || wbRef.actionSet.actionRun!=null) {

      m = new JMenu("Tools");
      if(wbRef.actionSet.actionCompile!=null)
        m.add(wbRef.actionSet.actionCompile);
      if(wbRef.actionSet.actionRun!=null)
        m.add(wbRef.actionSet.actionRun);
      if(wbRef.actionSet.actionRunParam!=null)
        m.add(wbRef.actionSet.actionRunParam);

      // The separator and extra entries appear only with an appletviewer path or a loaded indent
      // plugin; when "appletviewerExe" is set, actionHTML is added without its own null check.
      if(wbRef.getProperties().getProperty("appletviewerExe") != null
         || wbRef.getIndentPlugin() != null) {
        m.addSeparator();
        if(wbRef.getProperties().getProperty("appletviewerExe") != null)
          m.add(wbRef.actionSet.actionHTML);

        if(wbRef.getIndentPlugin() != null) {
          String className =
                wbRef.getProperties().getProperty("indentPluginClass");
          // The indent entry's label is rewritten to name the configured plugin class, taken from
          // "indentPluginClass".
          wbRef.actionSet.actionIndent.putValue(NekjeAction.NAME,
                                  "Code ordnen ("+className+")");
          m.add(wbRef.actionSet.actionIndent);
        }
      }
      this.add(m);
    }

    // The snippet menu needs both the snippet action and the application's snippet collection.
    if(wbRef.actionSet.actionCodeSnippet != null
       && wbRef.getApplication().getCodeSnippets() != null) {
      m = new JMenu("Quelltext", true);

      NekjeCodeSnippets cs = wbRef.getApplication().getCodeSnippets();
      int s = cs.size();

      for (int i = 0; i < s; i++) {
        String title = cs.getKeyAt(i);
        // A title of exactly "Separator" becomes a separator. Any other title becomes an item
        // whose action command is that title, so the one shared snippet action can tell from the
        // event which snippet was picked.
        if (title.equals("Separator")) // separator
          m.addSeparator();
        else {
          JMenuItem mi = new JMenuItem(title);
          mi.setActionCommand(title);
          mi.addActionListener(wbRef.actionSet.actionCodeSnippet);
          m.add(mi);
        }
      }
      this.add(m);
    }

    // The glue takes up the remaining width, so the Help menu added next sits at the far right.
    add(Box.createHorizontalGlue());

    m = new JMenu("Hilfe");
    // Viewing the docs needs both a doc URL and a browser path; About is added in every case.
    if(wbRef.getProperties().getProperty("docURL") != null
       && wbRef.getProperties().getProperty("browserExe") != null)
      m.add(wbRef.actionSet.actionViewDoc);
    m.add(wbRef.actionSet.actionAbout);
    this.add(m);
  }
}
