/*
 * Wraps a help dialog whose only scripted action is clickOk, which hands the step name clickOk and
 * action key ok, with no argument, to the inherited doReplay; getTestClass names the matching
 * helper class.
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
 * <p><strong>Object Type:</strong> <code>HelpDialog</code></p>
 * 
 * 
 *
 */
@UIObjectName(name = "%helpDialog.uiObjectName")
public class HelpDialog extends AbstractWindow {
	/**
	 * Fixed serialization id; changing it breaks matching with earlier serialized forms.
	 */
	private static final long serialVersionUID = -4419503016627783556L;

	/**
	 * Introspective constructor
	 * @param testName
	 * @param parent
	 * @param fragmentId
	 */
	public HelpDialog(String testName, IteratingVUser parent, Integer fragmentId) {
		// Forwards all three values unchanged; no state is kept here.
		super(testName, parent, fragmentId);
	}

	/**
	 * Clicks the OK button
	 * @throws AbstractScriptException
	 */
	@Parameters(ids={})
	@DialogCaption(text="%helpDialog.clickOk.DialogCaptionText")
	@InsertDialog(name="%helpDialog.clickOk.InsertDialogName", treeOrder=10)
	@TreeText(text="%helpDialog.clickOk.TreeTextText")
	@TreeIcon(icon="icons/mouse.gif")
	public void clickOk() throws AbstractScriptException {
		doReplay("clickOk", "ok", null);
	}
	
	@Override
	protected String getTestClass() {
	    // Fully qualified class name in the helper.test package, returned as a constant.
	    return "oracle.oats.scripting.modules.formsFT.helper.test.HelpDialog";
	}

}
