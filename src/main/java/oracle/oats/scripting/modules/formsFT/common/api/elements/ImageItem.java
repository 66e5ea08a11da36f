/*
 * Wraps a clickable image item for scripts: click forwards only the step name click and a null
 * second value to the inherited doReplay, and getTestClass names the matching helper class.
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
 * <p><strong>Object Type:</strong> <code>ImageItem</code></p>
 * 
 * 
 *
 */
@UIObjectName(name = "%imageItem.uiObjectName")
public class ImageItem extends AbstractWindow {
	/**
	 * Fixed serialization id; changing it breaks matching with earlier serialized forms.
	 */
	private static final long serialVersionUID = 8385474258180759418L;

	/**
	 * Introspective constructor
	 * @param testName
	 * @param parent
	 * @param fragmentId
	 */
	public ImageItem(String testName, IteratingVUser parent, Integer fragmentId) {
		// Forwards all three values unchanged; this class adds no fields.
		super(testName, parent, fragmentId);
	}

	
	@Override
	protected String getTestClass() {
	    // Constant helper class name in the helper.test package.
	    return "oracle.oats.scripting.modules.formsFT.helper.test.ImageItem";
	}
	
	/**
	 * Clicks the image item
	 * @throws AbstractScriptException
	 */
	@Parameters(ids={})
	@DialogCaption(text="%imageItem.click.DialogCaptionText")
	@InsertDialog(name="%imageItem.click.InsertDialogName", treeOrder=20)
	@TreeText(text="%imageItem.click.TreeTextText")
	@TreeIcon(icon="icons/mouse.gif")
	public void click() throws AbstractScriptException {
		// Uses the two-value form of doReplay, giving no separate action key; the second value is
		// null.
		doReplay("click", null);
	}

}
