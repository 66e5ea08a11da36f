/*
 * Lets a script run a named action on an applet, with a prompt string, or close the applet. Both
 * actions go through doReplay under their own method names. Unlike the dialog classes, it extends
 * AbstractComponent directly, so it has no window queries such as getTitle and no activate action.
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
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.AbstractFunctionalTestObject.Argument;

@UIObjectName(name = "%appletAdapter.uiObjectName")
public class AppletAdapter extends AbstractComponent {
	private static final long serialVersionUID = -5416889815832388038L;

	public AppletAdapter(String path, IteratingVUser vu, Integer recId) {
		super(path, vu, recId);
	}

	/**
	 * Execute some applet action (passing the action name and any arguments).
	 * @param value Name of action to execute
	 * @param prompt Any parameters for the action
	 * @throws AbstractScriptException exception.
	 */
	@Parameters(ids = { "value", "prompt" })
	@DialogCaption(text = "%appletAdapter.execute.DialogCaptionText")
	@InsertDialog(name = "%appletAdapter.execute.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%appletAdapter.execute.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void execute(String value, String prompt) throws AbstractScriptException {
		// Both strings are wrapped as Arguments named exactly like the @Parameters ids and in the
		// same order, value then prompt. For example, execute("save", "") replays "execute" with
		// value "save" and an empty prompt.
		doReplay("execute",
						new Argument("value", value), 
						new Argument("prompt", prompt));
	}
	
	/**
	 * Closes the applet.
	 * @throws AbstractScriptException exception
	 */
	@Parameters(ids = {})
	@DialogCaption(text = "%appletAdapter.closeApplet.DialogCaptionText")
	@InsertDialog(name = "%appletAdapter.closeApplet.InsertDialogName", treeOrder = 20)
	@TreeText(text = "%appletAdapter.closeApplet.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void closeApplet() throws AbstractScriptException {
		// null stands where the arguments would go, since closing takes no parameters, matching
		// the empty @Parameters list.
		doReplay("closeApplet", null);
	}

	@Override
	protected String getTestClass() {
		// The class named here sits under helper.ebs.test rather than helper.test, the package
		// most elements in this group name.
		return "oracle.oats.scripting.modules.formsFT.helper.ebs.test.AppletAdapter";
	}

}
