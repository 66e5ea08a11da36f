/*
 * Wraps an information box that scripts can only close: close forwards the step name close and a
 * null second value to the inherited doReplay, and getTestClass names the helper class.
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
 * <p><strong>Object Type:</strong> <code>InfoBox</code></p>
 * 
 * 
 *
 */
@UIObjectName(name = "%infoBox.uiObjectName")
public class InfoBox extends AbstractWindow {
	/**
	 * Fixed serialization id; changing it breaks matching with earlier serialized forms.
	 */
	private static final long serialVersionUID = 5538866746977231513L;

	/**
	 * Introspective constructor
	 * @param testName
	 * @param parent
	 * @param fragmentId
	 */
	public InfoBox(String testName, IteratingVUser parent, Integer fragmentId) {
		// Forwards all three values unchanged; no fields are added.
		super(testName, parent, fragmentId);
	}

	/**
	 * Closes the dialog
	 * @throws AbstractScriptException
	 */
	@Parameters(ids={})
	@DialogCaption(text="%infoBox.close.DialogCaptionText")
	@InsertDialog(name="%infoBox.close.InsertDialogName", treeOrder=10)
	@TreeText(text="%infoBox.close.TreeTextText")
	@TreeIcon(icon="icons/mouse.gif")
	public void close() throws AbstractScriptException {
		// Two-value doReplay form with no action key, passing null as the second value.
		doReplay("close", null);
	}
	
	@Override
	protected String getTestClass() {
	    // Points into the helper.ebs.test package rather than helper.test.
	    return "oracle.oats.scripting.modules.formsFT.helper.ebs.test.InfoBox";
	}

}
