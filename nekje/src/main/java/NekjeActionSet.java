/**
 * Die Aktionen der Arbeitsfläche, je eine Instanz, unter den Namen,
 * die Menüzeile und Symbolleiste lesen.
 */
public class
NekjeActionSet
{
/**
 * Public fields, each assigned once in the constructor, so menu and toolbar code reads the action
 * instances directly.
 */
public NekjeAction
	actionNew, actionOpen, actionClose, actionResave, actionSaveAs, actionPrint, actionExit,
	actionUndo, actionRedo, actionCut, actionCopy, actionPaste, actionDelete,
	actionDuplicateCode, actionSelectAll, actionCompile, actionRun, actionRunParam,
	actionHTML, actionIndent, actionCodeSnippet, actionViewDoc, actionAbout,
	actionComment, actionReference;

/**
 * Gives every action the same workbench panel. NekjeWBPanel builds this set last in its
 * constructor, after initIndentPlugin, so indentPlugin is already decided when the actions are
 * created; the actions must not need anything the panel sets up later.
 */
public
NekjeActionSet (NekjeWBPanel wb)
{
	actionNew			= new NekjeActionNew (wb);
	actionOpen			= new NekjeActionOpen (wb);
	actionClose			= new NekjeActionClose (wb);
	actionResave		= new NekjeActionResave (wb);
	actionSaveAs		= new NekjeActionSaveAs (wb);
	actionPrint			= new NekjeActionPrint (wb);
	actionExit			= new NekjeActionExit (wb);
	actionUndo			= new NekjeActionUndo (wb);
	actionRedo			= new NekjeActionRedo (wb);
	actionCut			= new NekjeActionCut (wb);
	actionCopy			= new NekjeActionCopy (wb);
	actionPaste			= new NekjeActionPaste (wb);
	actionDelete		= new NekjeActionDelete (wb);
	actionDuplicateCode	= new NekjeActionDuplicateCode (wb);
	actionSelectAll		= new NekjeActionSelectAll (wb);
	actionCompile		= new NekjeActionCompile (wb);
	actionRun			= new NekjeActionRun (wb);
	actionRunParam		= new NekjeActionRunParam (wb);
	actionHTML			= new NekjeActionHTML (wb);
	actionIndent		= new NekjeActionIndent (wb);
	actionCodeSnippet	= new NekjeActionCodeSnippet (wb);
	actionViewDoc		= new NekjeActionViewDoc (wb);
	actionAbout			= new NekjeActionAbout (wb);
	actionComment		= new NekjeActionComment (wb);
	actionReference		= new NekjeActionReference (wb);
}

}
