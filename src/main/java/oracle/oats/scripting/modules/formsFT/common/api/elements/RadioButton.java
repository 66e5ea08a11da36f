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
 * Script-side wrapper for a radio button; its recorded action and display strings all use
 * radioGroup keys, matching the RadioGroup test class.
 */
@UIObjectName(name = "%radioGroup.uiObjectName")
public class RadioButton extends AbstractComponent {

	private static final long serialVersionUID = 8236712171634870398L;

	/**
	 * Creates a new RadioButton instance.
	 * @param path
	 * @param source
	 * @param frameNumber
	 */
	public RadioButton(String path, IteratingVUser source, Integer frameNumber) {
		super(path, source, frameNumber);
	}

	/**
	 * Selects the radio button
	 * @throws AbstractScriptException
	 */
	@Parameters(ids = { })
	@DialogCaption(text = "%radioGroup.select.DialogCaptionText")
	@InsertDialog(name = "%radioGroup.select.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%radioGroup.select.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void select() throws AbstractScriptException {
		// No arguments are sent, so the replayed action depends only on the path this object was
		// built with.
		doReplay("select", null);
	}

	/**
	 * @return true if the radio button is selected, false otherwise
	 * @throws AbstractScriptException
	 */
	public boolean isSelected() throws AbstractScriptException {
		// Read fresh on every call, so the value reflects the form at call time, not at recording
		// time.
		return getPropertyAsBool("selected");
	}

	/**
	 * @return The radio button's label
	 * @throws AbstractScriptException
	 */
	public String getLabel() throws AbstractScriptException {
		return getProperty("label");
	}

	@Override
	protected String getTestClass() {
		// Replay resolves against the RadioGroup helper class, not a separate radio button class.
		return "oracle.oats.scripting.modules.formsFT.helper.test.RadioGroup";
	}
}
