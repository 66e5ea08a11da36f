/*
 * Wraps an editor dialog for scripts: each action forwards a step name, an action key and, for
 * setText, one named argument to the inherited doReplay, while getTestClass supplies the helper
 * class name. Annotations attach resource keys, tree order and an icon to each action.
 */
package oracle.oats.scripting.modules.formsFT.common.api.elements;

import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;

/**
 * <p><strong>Object Type:</strong> <code>EditorDialog</code></p>
 * 
 * Used for interacting with the Editor dialog
 * 
 * 
 *
 */
@UIObjectName(name = "%editorDialog.uiObjectName")
public class EditorDialog extends AbstractWindow {
	/**
	 * Fixed serialization id; changing it breaks matching with earlier serialized forms.
	 */
	private static final long serialVersionUID = -3358264366020103831L;

	/**
	 * Introspection constructor
	 */
	public EditorDialog(String testName, IteratingVUser parent, Integer fragmentId) {
		// Passes all three values unchanged to the superclass; no state is kept here.
		super(testName, parent, fragmentId);
	}

	/**
	 * Clicks the OK button
	 * @throws AbstractScriptException
	 */
	@Parameters(ids={})
	@DialogCaption(text="%editorDialog.clickOk.DialogCaptionText")
	@InsertDialog(name="%editorDialog.clickOk.InsertDialogName", treeOrder=10)
	@TreeText(text="%editorDialog.clickOk.TreeTextText")
	@TreeIcon(icon="icons/mouse.gif")
	public void clickOk() throws AbstractScriptException {
		// Step name clickOk, action key ok, and null where an argument would go.
		doReplay("clickOk", "ok", null);
	}
	
	/**
	 * Clicks the Cancel button
	 * @throws AbstractScriptException
	 */
	@Parameters(ids={})
	@DialogCaption(text="%editorDialog.clickCancel.DialogCaptionText")
	@InsertDialog(name="%editorDialog.clickCancel.InsertDialogName", treeOrder=230)
	@TreeText(text="%editorDialog.clickCancel.TreeTextText")
	@TreeIcon(icon="icons/mouse.gif")
	public void clickCancel() throws AbstractScriptException {
		// Same shape as clickOk with action key cancel; its treeOrder 230 places it after setText
		// at 30.
		doReplay("clickCancel", "cancel", null);
	}
	
	/**
	 * Sets the text in the Editor Dialog
	 * @param value - Text to set
	 * @throws AbstractScriptException
	 */
	@Parameters(ids={"value"})
	@DialogCaption(text="%editorDialog.setText.DialogCaptionText")
	@InsertDialog(name="%editorDialog.setText.InsertDialogName", treeOrder=30)
	@TreeText(text="%editorDialog.setText.TreeTextText")
	@TreeIcon(icon="icons/keyboard.gif")
	public void setText(String value) throws AbstractScriptException {
		// The Argument name value matches the only id in @Parameters; no null or empty check is
		// made here.
		doReplay("setText", "input", new Argument("value", value));
	}
	
	@Override
	protected String getTestClass() {
	    // Names a class in the helper.test package.
	    return "oracle.oats.scripting.modules.formsFT.helper.test.EditorDialog";
	}

}
