/*
 * Represents a browser dialog as a scriptable element and drives it by sending command messages
 * through the browser helper service. Each action (text entry, radio choice, button click, combo
 * selection, mouse click or double click) follows the same steps. It checks the test object, then
 * packs the dialog's message text, an action type and its arguments into name/value pairs. It
 * builds a "HandleUnknown" message from them and sends it, bracketed by onStartAction and
 * onEndAction. Every action then stores a result on the virtual user, while focus and the position
 * lookup send their own message kinds instead.
 */
package oracle.oats.scripting.modules.webdom.api.elements;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.OverrideDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.TestObject;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Rect;
import oracle.oats.scripting.modules.webdom.common.api.exception.ParseMessageException;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.MessageUtil;

@UIObjectName(name = "%dialog.uiObjectName")
public class DOMDialog extends DOMAccObject implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Dialog text read from the node's "text" attribute; it is sent as the "Message" pair with
	 * every action and as "text" in the position lookup.
	 */
	protected String m_message;
	/**
	 * Value of the node's "handle" attribute; loadParameters appends it, so Focus commands carry
	 * it.
	 */
	protected String m_handle;

	public static final String OK = "OK";
	public static final String CANCEL = "CANCEL";

	public DOMDialog(IBrowserHelperService internalService, DOMNode node,
			String path, Integer recId) {
		super(internalService, node, path, recId);

		// Fills m_message and m_handle from the node, so every action method has them before any
		// command is built.
		initializingParameters(node);
	}

	@Override
	protected void initializingParameters(TestObject node) {
		super.initializingParameters(node);
		// With a null node both fields stay null, and every command built later carries null for
		// them.
		if (node != null) {
			m_message = node.getStringAttribute("text");
			m_handle = node.getStringAttribute("handle");
		}
	}

	/**
	 * Types text into the dialog's text field at textIndex by sending an InputText action. The
	 * text goes through transform first, so the value sent may differ from the argument. If
	 * checkTestObject returns false, nothing is sent, but a PASS result is still stored because
	 * the result is built after the if block.
	 */
	@Parameters(ids = { "textIndex", "text" })
	@DialogCaption(text = "%dialog.setText.DialogCaptionText")
	@InsertDialog(name = "%dialog.setText.InsertDialogName", treeOrder = 100)
	@TreeText(text = "%dialog.setText.TreeTextText")
	@TreeIcon(icon = "icons/keyboard.gif")
	@OverrideDialog(dialog = "oracle.oats.scripting.modules.webdom.dialog.DialogActionElementDialog")
	public void setText(int textIndex, String text) throws Exception {
		Result lastResult = null;
		// Start time for the durations below; FAIL and WARN each take their own reading, so their
		// durations can differ slightly.
		long time = System.currentTimeMillis();
		AttachedData attachedData = new AttachedData();
		try {
			if (checkTestObject()) {
				// These arguments are what gets reported for the step; setPassword masks its text
				// at this point.
				onStartAction(getClass(), new Object[] {
						Integer.valueOf(textIndex), text });
				Vector<NameValuePair> parameters = new Vector<NameValuePair>();
				parameters.add(new NameValuePair("Message", m_message));
				parameters.add(new NameValuePair("actionType", "InputText"));
				parameters.add(new NameValuePair("textIndex", String
						.valueOf(textIndex)));
				String str = transform(text);
				parameters.add(new NameValuePair("text", str));

				// All dialog actions share the "HandleUnknown" message and differ only in the
				// actionType pair and their argument pairs.
				String command = MessageUtil.buildMessage("HandleUnknown",
						parameters, null);
				sendEvent(command);
				// Runs only after sendEvent returns; if sendEvent throws, onEndAction is skipped
				// and the catch block runs instead.
				onEndAction();
			}
			lastResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS,
					(System.currentTimeMillis() - time), null, attachedData,
					"DOMDialog.setText");
			getVUser().setLastResult(lastResult);
		} catch (Exception e) {
			lastResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL,
					(System.currentTimeMillis() - time), new ScriptException(e),
					attachedData, e.getLocalizedMessage());
			getVUser().setLastResult(lastResult);

			onActionFail(e);
			lastResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN,
					(System.currentTimeMillis() - time), new ScriptException(e),
					attachedData, e.getLocalizedMessage());
			getVUser().setLastResult(lastResult);
		}
	}

	/**
	 * Builds exactly the same InputText message as setText; only the arguments reported for the
	 * step differ.
	 */
	@Parameters(ids = { "textIndex", "text" })
	@DialogCaption(text = "%dialog.setPassword.DialogCaptionText")
	@InsertDialog(name = "%dialog.setPassword.InsertDialogName", treeOrder = 110)
	@TreeText(text = "%dialog.setPassword.TreeTextText")
	@TreeIcon(icon = "icons/keyboard.gif")
	@OverrideDialog(dialog = "oracle.oats.scripting.modules.webdom.dialog.DialogActionElementDialog")
	public void setPassword(int textIndex, String text) throws Exception {
		Result lastResult = null;
		long time = System.currentTimeMillis();
		AttachedData attachedData = new AttachedData();
		try {
			if (checkTestObject()) {
				// The real text is replaced by asterisks only in what is reported to
				// onStartAction; the transformed real text still goes into the sent command.
				onStartAction(getClass(), new Object[] {
						Integer.valueOf(textIndex), "******" });
				Vector<NameValuePair> parameters = new Vector<NameValuePair>();
				parameters.add(new NameValuePair("Message", m_message));
				parameters.add(new NameValuePair("actionType", "InputText"));
				parameters.add(new NameValuePair("textIndex", String
						.valueOf(textIndex)));
				String str = transform(text);
				parameters.add(new NameValuePair("text", str));

				String command = MessageUtil.buildMessage("HandleUnknown",
						parameters, null);
				sendEvent(command);
				onEndAction();
			}
			lastResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS,
					(System.currentTimeMillis() - time), null, attachedData,
					"DOMDialog.setPassword");
			getVUser().setLastResult(lastResult);
		} catch (Exception e) {
			lastResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL,
					(System.currentTimeMillis() - time), new ScriptException(e),
					attachedData, e.getLocalizedMessage());
			getVUser().setLastResult(lastResult);

			onActionFail(e);
			lastResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN,
					(System.currentTimeMillis() - time), new ScriptException(e),
					attachedData, e.getLocalizedMessage());
			getVUser().setLastResult(lastResult);
		}
	}

	/**
	 * Selects the radio button at radioIndex with a SelectRadio action. The index is sent as its
	 * decimal string, so 2 becomes "2". Results are stored as in setText.
	 */
	public void selectRadio(int radioIndex) throws Exception {
		Result lastResult = null;
		long time = System.currentTimeMillis();
		AttachedData attachedData = new AttachedData();
		try {
			if (checkTestObject()) {
				onStartAction(getClass(), new Object[] { Integer
						.valueOf(radioIndex) });
				Vector<NameValuePair> parameters = new Vector<NameValuePair>();
				parameters.add(new NameValuePair("Message", m_message));
				parameters.add(new NameValuePair("actionType", "SelectRadio"));
				parameters.add(new NameValuePair("radioIndex", String
						.valueOf(radioIndex)));

				String command = MessageUtil.buildMessage("HandleUnknown",
						parameters, null);
				sendEvent(command);
				onEndAction();
			}
			lastResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS,
					(System.currentTimeMillis() - time), null, attachedData,
					"DOMDialog.selectRadio");
			getVUser().setLastResult(lastResult);
		} catch (Exception e) {
			lastResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL,
					(System.currentTimeMillis() - time), new ScriptException(e),
					attachedData, e.getLocalizedMessage());
			getVUser().setLastResult(lastResult);

			onActionFail(e);
			lastResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN,
					(System.currentTimeMillis() - time), new ScriptException(e),
					attachedData, e.getLocalizedMessage());
			getVUser().setLastResult(lastResult);
		}
	}

	/**
	 * Clicks the dialog button at buttonIndex with a ButtonClick action; result handling is the
	 * same as in setText, including PASS when checkTestObject returns false.
	 */
	@Parameters(ids = { "buttonIndex" })
	@DialogCaption(text = "%dialog.clickButton.DialogCaptionText")
	@InsertDialog(name = "%dialog.clickButton.InsertDialogName", treeOrder = 120)
	@TreeText(text = "%dialog.clickButton.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	@OverrideDialog(dialog = "oracle.oats.scripting.modules.webdom.dialog.DialogActionElementDialog")
	public void clickButton(int buttonIndex) throws Exception {
		Result lastResult = null;
		long time = System.currentTimeMillis();
		AttachedData attachedData = new AttachedData();
		try {
			if (checkTestObject()) {
				onStartAction(getClass(), new Object[] { Integer
						.valueOf(buttonIndex) });
				Vector<NameValuePair> parameters = new Vector<NameValuePair>();
				parameters.add(new NameValuePair("Message", m_message));
				parameters
						.add(new NameValuePair("actionType", "ButtonClick"));
				parameters.add(new NameValuePair("buttonIndex", String
						.valueOf(buttonIndex)));

				String command = MessageUtil.buildMessage("HandleUnknown",
						parameters, null);
				sendEvent(command);
				onEndAction();
			}
			lastResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS,
					(System.currentTimeMillis() - time), null, attachedData,
					"DOMDialog.clickButton");
			getVUser().setLastResult(lastResult);
		} catch (Exception e) {
			lastResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL,
					(System.currentTimeMillis() - time), new ScriptException(e),
					attachedData, e.getLocalizedMessage());
			getVUser().setLastResult(lastResult);

			onActionFail(e);
			lastResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN,
					(System.currentTimeMillis() - time), new ScriptException(e),
					attachedData, e.getLocalizedMessage());
			getVUser().setLastResult(lastResult);
		}
	}

	/*
	 * Selects a value in a combo box of the dialog
	 */
	@Parameters(ids = { "comboboxIndex", "text" })
	@DialogCaption(text = "%dialog.selectText.DialogCaptionText")
	@InsertDialog(name = "%dialog.selectText.InsertDialogName", treeOrder = 130)
	@TreeText(text = "%dialog.selectText.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	@OverrideDialog(dialog = "oracle.oats.scripting.modules.webdom.dialog.DialogActionElementDialog")
	public void selectText(int comboboxIndex, String text) throws Exception {
		Result lastResult = null;
		long time = System.currentTimeMillis();
		AttachedData attachedData = new AttachedData();
		try {
			// Sends a SelectText action with the combo box index and the transformed text; as in
			// setText, a false checkTestObject still ends in PASS.
			if (checkTestObject()) {
				onStartAction(getClass(), new Object[] {
						Integer.valueOf(comboboxIndex), text });
				Vector<NameValuePair> parameters = new Vector<NameValuePair>();
				parameters.add(new NameValuePair("Message", m_message));
				parameters
						.add(new NameValuePair("actionType", "SelectText"));
				parameters.add(new NameValuePair("comboboxIndex", String
						.valueOf(comboboxIndex)));
				String str = transform(text);
				parameters.add(new NameValuePair("text", str));

				String command = MessageUtil.buildMessage("HandleUnknown",
						parameters, null);
				sendEvent(command);
				onEndAction();
			}
			lastResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS,
					(System.currentTimeMillis() - time), null, attachedData,
					"DOMDialog.selectText");
			getVUser().setLastResult(lastResult);
		} catch (Exception e) {
			lastResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL,
					(System.currentTimeMillis() - time), new ScriptException(e),
					attachedData, e.getLocalizedMessage());
			getVUser().setLastResult(lastResult);

			onActionFail(e);
			lastResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN,
					(System.currentTimeMillis() - time), new ScriptException(e),
					attachedData, e.getLocalizedMessage());
			getVUser().setLastResult(lastResult);
		}
	}
	
	/**
	 * Overrides the inherited click so it goes through the dialog's HandleUnknown message with
	 * actionType MouseClick and both offsets as strings. Every exception inside the try is caught,
	 * so anything that reaches the caller comes from the catch block itself, such as from
	 * onActionFail.
	 */
	@Override
	@Parameters(ids = { "offsetX", "offsetY" })
	@DialogCaption(text = "%dialog.mouseClick.DialogCaptionText")
	@InsertDialog(name = "%dialog.mouseClick.InsertDialogName", treeOrder = 140)
	@TreeText(text = "%dialog.mouseClick.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	@OverrideDialog(dialog = "oracle.oats.scripting.modules.webdom.dialog.DialogActionElementDialog")
	public void mouseClick(int offsetX, int offsetY)
			throws AbstractScriptException {
		Result lastResult = null;
		long time = System.currentTimeMillis();
		AttachedData attachedData = new AttachedData();

		try {
			if (checkTestObject()) {
				onStartAction(getClass(), new Object[] {
						Integer.valueOf(offsetX), Integer.valueOf(offsetY) });

				Vector<NameValuePair> parameters = new Vector<NameValuePair>();
				parameters.add(new NameValuePair("Message", m_message));
				parameters
						.add(new NameValuePair("actionType", "MouseClick"));
				parameters.add(new NameValuePair("offsetX", String
						.valueOf(offsetX)));
				parameters.add(new NameValuePair("offsetY", String
						.valueOf(offsetY)));

				String command = MessageUtil.buildMessage("HandleUnknown",
						parameters, null);
				sendEvent(command);
				onEndAction();
			}
			lastResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS,
					(System.currentTimeMillis() - time), null, attachedData,
					"DOMDialog.mouseClick");
			getVUser().setLastResult(lastResult);
		} catch (Exception e) {
			lastResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL,
					(System.currentTimeMillis() - time), new ScriptException(e),
					attachedData, e.getLocalizedMessage());
			getVUser().setLastResult(lastResult);

			onActionFail(e);
			lastResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN,
					(System.currentTimeMillis() - time), new ScriptException(e),
					attachedData, e.getLocalizedMessage());
			getVUser().setLastResult(lastResult);
		}
	}

	/**
	 * Same as mouseClick but sends MouseDblClick; offsets pass through unchanged, so (5, -3)
	 * becomes "5" and "-3".
	 */
	@Parameters(ids = { "offsetX", "offsetY" })
	@DialogCaption(text = "%dialog.mouseDblClick.DialogCaptionText")
	@InsertDialog(name = "%dialog.mouseDblClick.InsertDialogName", treeOrder = 150)
	@TreeText(text = "%dialog.mouseDblClick.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	@OverrideDialog(dialog = "oracle.oats.scripting.modules.webdom.dialog.DialogActionElementDialog")
	public void mouseDblClick(int offsetX, int offsetY)
			throws AbstractScriptException {
		Result lastResult = null;
		long time = System.currentTimeMillis();
		AttachedData attachedData = new AttachedData();
		try {
			if (checkTestObject()) {
				onStartAction(getClass(), new Object[] {
						Integer.valueOf(offsetX), Integer.valueOf(offsetY) });
				Vector<NameValuePair> parameters = new Vector<NameValuePair>();
				parameters.add(new NameValuePair("Message", m_message));
				parameters.add(new NameValuePair("actionType", "MouseDblClick"));
				parameters.add(new NameValuePair("offsetX", String
						.valueOf(offsetX)));
				parameters.add(new NameValuePair("offsetY", String
						.valueOf(offsetY)));

				String command = MessageUtil.buildMessage("HandleUnknown",
						parameters, null);
				sendEvent(command);
				onEndAction();
			}
			lastResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS,
					(System.currentTimeMillis() - time), null, attachedData,
					"DOMDialog.mouseDblClick");
			getVUser().setLastResult(lastResult);
		} catch (Exception e) {
			lastResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL,
					(System.currentTimeMillis() - time), new ScriptException(e),
					attachedData, e.getLocalizedMessage());
			getVUser().setLastResult(lastResult);

			onActionFail(e);
			lastResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN,
					(System.currentTimeMillis() - time), new ScriptException(e),
					attachedData, e.getLocalizedMessage());
			getVUser().setLastResult(lastResult);
		}
	}

	/**
	 * Sends a Focus message built from loadParameters, so it carries the dialog's handle, plus
	 * FocusElement set to "false". Any AbstractScriptException is swallowed, so the caller gets no
	 * sign of failure and no result is stored.
	 */
	@Override
	public void focus() {
		try {
			if (checkTestObject()) {
				List<NameValuePair> parameters = loadParameters();
				parameters.add(new NameValuePair("FocusElement", "false"));
				String command = MessageUtil.buildMessage("Focus", parameters);
				sendEvent(command);
			}
		} catch (AbstractScriptException ex) {
		}
	}

	/**
	 * Adds the handle pair to the list returned by super, changing that list in place, so the
	 * inherited list must be mutable.
	 */
	@Override
	public List<NameValuePair> loadParameters() {
		List<NameValuePair> parameters = super.loadParameters();

		parameters.add(new NameValuePair("handle", m_handle));
		return parameters;
	}

	/**
	 * Asks the service for the dialog's bounds with a GetElementPosition message keyed by index,
	 * text and the tag "dialog". It then turns Left/Top/Width/Height into a corner Rect. Returns
	 * null when the test object is not found or when the reply or its attribute lists are null.
	 */
	@Override
	public Rect getElementLocation() throws AbstractScriptException {
		boolean found = checkTestObject();
		if (found) {
			Vector<NameValuePair> attrs = new Vector<NameValuePair>();
			attrs.add(new NameValuePair("index", this.getIndex()));
			attrs.add(new NameValuePair("text", this.m_message));
			attrs.add(new NameValuePair("tag", "dialog"));

			String command = "";
			try {
				command = MessageUtil.buildMessage("GetElementPosition", attrs);
			} catch (ParseMessageException e) {
				getVUser().handleException(e);
			}
			oracle.oats.scripting.modules.webdom.common.api.internal.type.Result result = getInternalService()
					.sendMessage(command, getEventTimeOut());

			if (result != null && result.getElementAttributes() != null) {
				// Missing attributes stay 0, and when several lists carry the same name the last
				// one wins; a non-numeric value makes parseInt throw NumberFormatException to the
				// caller.
				int left = 0, top = 0, width = 0, height = 0;
				for (List<NameValuePair> attributes : result
						.getElementAttributes()) {
					for (NameValuePair attribute : attributes) {
						if (attribute.getName().equals("Left")) {
							left = Integer.parseInt(attribute.getValue());
						} else if (attribute.getName().equals("Top")) {
							top = Integer.parseInt(attribute.getValue());
						} else if (attribute.getName().equals("Width")) {
							width = Integer.parseInt(attribute.getValue());
						} else if (attribute.getName().equals("Height")) {
							height = Integer.parseInt(attribute.getValue());
						}
					}
				}
				// The third and fourth arguments are right and bottom edges: Left 10, Top 20,
				// Width 100, Height 50 gives (10, 20, 110, 70).
				Rect position = new Rect(left, top, left + width, top + height);
				return position;
			}
		}
		return null;
	}
}
