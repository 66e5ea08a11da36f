/*
 * Wraps an edit box window: getText reads its "text" property, and clickOk and clickCancel press
 * its buttons through doReplay with "ok" or "cancel" and no arguments. Because it extends
 * AbstractWindow, title, focus, modal state and activate are available too.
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

@UIObjectName(name = "%editBox.uiObjectName")
public class EditBox extends AbstractWindow {
	private static final long serialVersionUID = -6706656433192443463L;

	/**
	 * Hands its three constructor values straight to AbstractWindow.
	 */
	public EditBox(String path, IteratingVUser vu, Integer recId) {
		super(path, vu, recId);
	}

	/**
	 * Clicks Button: OK
	 * @throws AbstractScriptException exception.
	 */
	@Parameters(ids = {  })
	@DialogCaption(text = "%editBox.clickOk.DialogCaptionText")
	@InsertDialog(name = "%editBox.clickOk.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%editBox.clickOk.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void clickOk() throws AbstractScriptException {
		// Sends null in place of arguments. Its treeOrder of 10 is lower than the 20 that
		// clickCancel declares.
		doReplay("clickOk", "ok", null);
	}

	/**
	 * Clicks Button: Cancel
	 * @throws AbstractScriptException exception.
	 */
	@Parameters(ids = {  })
	@DialogCaption(text = "%editBox.clickCancel.DialogCaptionText")
	@InsertDialog(name = "%editBox.clickCancel.InsertDialogName", treeOrder = 20)
	@TreeText(text = "%editBox.clickCancel.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void clickCancel() throws AbstractScriptException {
		doReplay("clickCancel", "cancel", null);
	}

	/**
	 * Gets the edit box text.
	 * @return text value
	 * @throws AbstractScriptException exception
	 */
	public String getText() throws AbstractScriptException {
		// Returns the "text" property as getProperty reads it, with no trimming or conversion in
		// this method.
		return getProperty("text");
	}

	
	@Override
	protected String getTestClass() {
		// Named under helper.ebs.test, like the helper classes of ChoiceBox and AppletAdapter.
		return "oracle.oats.scripting.modules.formsFT.helper.ebs.test.EditBox";
	}

}
