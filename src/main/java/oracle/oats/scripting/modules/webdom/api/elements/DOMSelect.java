/*
 * Drives an HTML select element in the page by building named messages from the element's own
 * parameters and sending them through the helper service. The single-select methods wrap one
 * option key (index, value or text) in a NameValuePair and hand it to selectOption, which
 * transforms the value, appends it to loadParameters() and sends a "Select" message. The
 * multi-select methods first run clearSelection, then either send one "MultiSelect" message with
 * all options (Chrome) or one "Select" per option (other browsers). Each select action stores a
 * Result on the virtual user with setLastResult, while the getters read the child option elements
 * and filter them by their optionSelected attribute.
 */
package oracle.oats.scripting.modules.webdom.api.elements;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.IResult.ResultCode;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.RuntimeOnly;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.browser.api.ChromeBrowser;
import oracle.oats.scripting.modules.browser.api.IBrowser;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.webdom.api.internal.InternalWebDOMService;
import oracle.oats.scripting.modules.webdom.common.api.exception.ParseMessageException;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.MessageUtil;

import org.apache.log4j.Logger;

/**
 * Each public action first calls checkTestObject; when it returns false the select methods send
 * nothing but still record a PASS result, and the getters return null.
 */
@UIObjectName(name = "%selectBox.uiObjectName")
public class DOMSelect extends DOMElement {
	private static final long serialVersionUID = 1L;

	/**
	 * Used only by getSelectedIndex, to warn when an option's index attribute cannot be parsed as
	 * an integer.
	 */
	private static final Logger m_logger = Logger.getLogger(DOMSelect.class.getName());

	/**
	 * Passes every argument to DOMElement unchanged; the node, href and frame level identify which
	 * select element later messages address.
	 */
	public DOMSelect(IBrowserHelperService internalService, DOMNode domNode, String href, Integer frameLevel) {
		super(internalService, domNode, href, frameLevel);
	}

	/**
	 * Selects the option at the given index.
	 * 
	 * @param optionIndex
	 *            index of the option to select
	 * 
	 * @exception AbstractScriptException
	 *                if a failure occurs while executing the method
	 */

	@Parameters(

	ids = { "value" })

	@TreeText(text = "%selectBox.selectOptionByIndex.TreeTextText")

	@RuntimeOnly
	public void selectOptionByIndex(int optionIndex) throws AbstractScriptException {
		// Start time taken before checkTestObject so the recorded duration covers the whole call,
		// including the check.
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		Result result = null;
		// When the check fails, no message is sent and the result is a PASS whose summary is the
		// method name.
		if (checkTestObject()) {

			// The index travels as a decimal string under the name optionIndex, so 3 becomes the
			// pair ("optionIndex", "3").
			NameValuePair option = new NameValuePair("optionIndex", String.valueOf(optionIndex));
			result = selectOption(option, "selectOptionByIndex", optionIndex);
			// Rebuilt rather than reused so the duration spans the whole call and AttachedData is
			// filled, while the code, error and summary come from selectOption.
			result = ResultCodeUtil.buildBasicResult(result.getResultCode(), System.currentTimeMillis() - startTime,
					result.getError(), data, result.getSummary());
		} else {
			result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - startTime, null, data,
					"DOMSelect.selectOptionByIndex");
		}
		// Stored as the virtual user's last result whether the branch above selected an option or
		// skipped.
		getVUser().setLastResult(result);
	}

	/**
	 * Selects the option with the given value.
	 * 
	 * @param optionValue
	 *            value of the option to select
	 * 
	 * @exception AbstractScriptException
	 *                if a failure occurs while executing the method
	 */

	@Parameters(

	ids = { "value" })

	@TreeText(text = "%selectBox.selectOptionByValue.TreeTextText")

	@RuntimeOnly
	public void selectOptionByValue(String optionValue) throws AbstractScriptException {
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		Result result = null;
		if (checkTestObject()) {

			// The value is passed as given; selectOption applies transform to it before it goes
			// into the message.
			NameValuePair option = new NameValuePair("optionValue", optionValue);
			result = selectOption(option, "selectOptionByValue", optionValue);
			result = ResultCodeUtil.buildBasicResult(result.getResultCode(), System.currentTimeMillis() - startTime,
					result.getError(), data, result.getSummary());
		} else {
			result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - startTime, null, data,
					"DOMSelect.selectOptionByValue");
		}
		getVUser().setLastResult(result);
	}

	/**
	 * Selects the option with the given text.
	 * 
	 * @param optionText
	 *            text of the option to select
	 * 
	 * @exception AbstractScriptException
	 *                if a failure occurs while executing the method
	 */

	@Parameters(

	ids = { "value" })

	@TreeText(text = "%selectBox.selectOptionByText.TreeTextText")

	@RuntimeOnly
	public void selectOptionByText(String optionText) throws AbstractScriptException {
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		Result result = null;
		// Unlike the by-index and by-value variants, this method catches AbstractScriptException
		// itself instead of letting it reach the caller.
		try {
			if (checkTestObject()) {

				// selectOption calls transform on the value it receives. The log arguments keep
				// the untransformed text.
				NameValuePair option = new NameValuePair("optionText", optionText);
				result = selectOption(option, "selectOptionByText", optionText);
				result = ResultCodeUtil.buildBasicResult(result.getResultCode(), System.currentTimeMillis() - startTime,
						result.getError(), data, result.getSummary());
			} else {
				result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - startTime, null,
						data, "DOMSelect.selectOptionByText");
			}
			getVUser().setLastResult(result);
		} catch (AbstractScriptException e) {
			// On failure the last result is first set to FAIL, then onActionFail runs, and finally
			// the last result is replaced by a WARN carrying the same exception and message.
			result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime, e, data,
					e.getLocalizedMessage());
			getVUser().setLastResult(result);
			onActionFail(e);
			getVUser().setLastResult(ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage()));
		}
	}

	/**
	 * Clears the current selection and selects the options with the given
	 * values.
	 * 
	 * @param optionValue
	 *            values of the options to select
	 * 
	 * @exception AbstractScriptException
	 *                if a failure occurs while executing the method
	 */

	@Parameters(

	ids = { "values" })

	@TreeText(text = "%selectBox.multiSelectOptionByValue.TreeTextText")

	@RuntimeOnly
	public void multiSelectOptionByValue(String... optionValue) throws AbstractScriptException {
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		// Starts as PASS with the method name as summary; it stays that way when checkTestObject
		// fails or nothing below fails.
		Result result = new Result();
		result.setResultCode(ResultCode.PASS);
		result.setSummary("DOMSelect.multiSelectOptionByValue");
		try {
			if (checkTestObject()) {
				// Opens one action that brackets the clearing and all selections; onEndAction
				// below closes it.
				onStartAction(this.getClass(), new Object[] { optionValue });
				try {
					// Clearing first leaves only the requested options selected; a failure here
					// downgrades the result to WARN but selection still goes ahead.
					clearSelection();
				} catch (AbstractScriptException exception) {
					onActionFail(exception);
					result.setError(exception);
					result.setSummary(exception.getLocalizedMessage());
					result.setResultCode(IResult.ResultCode.WARN);
				}

				// The browser type decides whether the options are sent in one batch or one at a
				// time.
				IBrowser browser = ((InternalWebDOMService)getInternalService()).getBrowserService().getBrowser();
				if (browser instanceof ChromeBrowser) {
					if (optionValue != null) {
						// The array has one slot per value, e.g. ("a", "b") gives two optionValue
						// pairs; a null varargs array skips selection entirely.
						NameValuePair[] options = new NameValuePair[optionValue.length];
						int i = 0;
						for (String value : optionValue) {
							NameValuePair option = new NameValuePair("optionValue", value);
							options[i++] = option;
						}

						try {
							// The returned Result replaces the current one, so a WARN set while
							// clearing is not carried over when this call returns PASS.
							result = multiSelectOption(options, "DOMSelect.multiSelectOptionByValue", null);
						} catch (AbstractScriptException exception) {
							onActionFail(exception);
							result.setError(exception);
							result.setSummary(exception.getLocalizedMessage());
							result.setResultCode(IResult.ResultCode.WARN);
						}
					}
				} else {
					if (optionValue != null) {
						for (String value : optionValue) {
							NameValuePair option = new NameValuePair("optionValue", value);
							try {
								// One "Select" per value; each call replaces result, so for values
								// "a" then "b" the final code is the one from "b".
								result = selectOption(option, "DOMSelect.multiSelectOptionByValue", null);
							} catch (AbstractScriptException exception) {
								onActionFail(exception);
								result.setError(exception);
								result.setSummary(exception.getLocalizedMessage());
								result.setResultCode(IResult.ResultCode.WARN);
							}
						}
					}
				}

				onEndAction();

			}

			// Duration measured from the method start, so it includes clearing and every
			// selection.
			result.setDuration(System.currentTimeMillis() - startTime);
			// Fills data from the result's code, duration, error and summary, then attaches it to
			// the result.
			ResultCodeUtil.buildAllAttachedData(result.getResultCode(), result.getDuration(), result.getError(), data,
					result.getSummary());
			result.setAttachedData(data);
		} catch (AbstractScriptException e) {
			// Reached for exceptions outside the inner catches, such as from checkTestObject or
			// onStartAction; a FAIL is recorded before rethrowing.
			result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime, e, data,
					e.getLocalizedMessage());
			getVUser().setLastResult(result);
			throw e;
		}

		getVUser().setLastResult(result);
	}

	/**
	 * Clears the current selection and selects the options at the given
	 * indexes.
	 * 
	 * @param optionIndex
	 *            indexes of the options to select
	 * 
	 * @exception AbstractScriptException
	 *                if a failure occurs while executing the method
	 */

	@Parameters(

	ids = { "values" })

	@TreeText(text = "%selectBox.multiSelectOptionByIndex.TreeTextText")

	@RuntimeOnly
	public void multiSelectOptionByIndex(int... optionIndex) throws AbstractScriptException {
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		Result result = new Result();
		result.setResultCode(ResultCode.PASS);
		result.setSummary("DOMSelect.multiSelectOptionByIndex");
		try {
			if (checkTestObject()) {

				onStartAction(this.getClass(), new Object[] { optionIndex });
				try {
					clearSelection();
				} catch (AbstractScriptException exception) {
					onActionFail(exception);
					result.setError(exception);
					result.setSummary(exception.getLocalizedMessage());
					result.setResultCode(IResult.ResultCode.WARN);
				}

				IBrowser browser = ((InternalWebDOMService)getInternalService()).getBrowserService().getBrowser();
				if (browser instanceof ChromeBrowser) {
					// Each int becomes an optionIndex pair holding its decimal string, in the
					// order given.
					NameValuePair[] options = new NameValuePair[optionIndex.length];
					int i = 0;
					for (int index : optionIndex) {

						NameValuePair option = new NameValuePair("optionIndex", String.valueOf(index));
						options[i++] = option;
					}

					try {
						result = multiSelectOption(options, "DOMSelect.multiSelectOptionByIndex", null);
					} catch (AbstractScriptException exception) {
						onActionFail(exception);
						result.setError(exception);
						result.setSummary(exception.getLocalizedMessage());
						result.setResultCode(IResult.ResultCode.WARN);
					}

				} else {
					// Same per-option path as the value variant, one "Select" message per index.
					for (int index : optionIndex) {

						NameValuePair option = new NameValuePair("optionIndex", String.valueOf(index));
						try {
							result = selectOption(option, "DOMSelect.multiSelectOptionByIndex", null);
						} catch (AbstractScriptException exception) {
							onActionFail(exception);
							result.setError(exception);
							result.setSummary(exception.getLocalizedMessage());
							result.setResultCode(IResult.ResultCode.WARN);
						}
					}
				}
				onEndAction();
			}

			result.setDuration(System.currentTimeMillis() - startTime);

			ResultCodeUtil.buildAllAttachedData(result.getResultCode(), result.getDuration(), result.getError(), data,
					result.getSummary());
			result.setAttachedData(data);

		} catch (AbstractScriptException e) {
			result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime, e, data,
					e.getLocalizedMessage());
			getVUser().setLastResult(result);
			throw e;
		}
		getVUser().setLastResult(result);
	}

	/**
	 * Clears the current selection and selects the options with the given
	 * texts.
	 * 
	 * @param optionText
	 *            texts of the options to select
	 * 
	 * @exception AbstractScriptException
	 *                if a failure occurs while executing the method
	 */

	@Parameters(

	ids = { "values" })

	@TreeText(text = "%selectBox.multiSelectOptionByText.TreeTextText")

	@RuntimeOnly
	public void multiSelectOptionByText(String... optionText) throws AbstractScriptException {
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		Result result = new Result();
		result.setResultCode(ResultCode.PASS);
		result.setSummary("DOMSelect.multiSelectOptionByText");
		try {
			if (checkTestObject()) {
				onStartAction(this.getClass(), new Object[] { optionText });
				try {
					clearSelection();
				} catch (AbstractScriptException exception) {
					onActionFail(exception);
					result.setError(exception);
					result.setSummary(exception.getLocalizedMessage());
					result.setResultCode(IResult.ResultCode.WARN);
				}

				IBrowser browser = ((InternalWebDOMService)getInternalService()).getBrowserService().getBrowser();
				if (browser instanceof ChromeBrowser) {
					// One optionText pair per text, in the order given, batched into a single
					// message.
					NameValuePair[] options = new NameValuePair[optionText.length];
					int i = 0;
					for (String text : optionText) {
						NameValuePair option = new NameValuePair("optionText", text);
						options[i++] = option;
					}

					try {
						result = multiSelectOption(options, "DOMSelect.multiSelectOptionByText", null);
					} catch (AbstractScriptException exception) {
						onActionFail(exception);
						result.setError(exception);
						result.setSummary(exception.getLocalizedMessage());
						result.setResultCode(IResult.ResultCode.WARN);
					}
				} else {
					// Each text is sent separately; the last call's result becomes the method's
					// result.
					for (String text : optionText) {
						NameValuePair option = new NameValuePair("optionText", text);
						try {
							result = selectOption(option, "DOMSelect.multiSelectOptionByText", null);
						} catch (AbstractScriptException exception) {
							onActionFail(exception);
							result.setError(exception);
							result.setSummary(exception.getLocalizedMessage());
							result.setResultCode(IResult.ResultCode.WARN);
						}

					}

				}
				onEndAction();
			}

			result.setDuration(System.currentTimeMillis() - startTime);

			ResultCodeUtil.buildAllAttachedData(result.getResultCode(), result.getDuration(), result.getError(), data,
					result.getSummary());
			result.setAttachedData(data);

		} catch (AbstractScriptException e) {
			result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime, e, data,
					e.getLocalizedMessage());
			getVUser().setLastResult(result);
			throw e;
		}
		getVUser().setLastResult(result);
	}

	/**
	 * Builds a "ClearSelection" message from the element's parameters and runs it. If building
	 * fails, handleException is called and nothing is run.
	 */
	private void clearSelection() throws AbstractScriptException {
		// The element's identifying parameters are the whole message body; no option data is added
		// for clearing.
		List<NameValuePair> list = loadParameters();

		String cmd = null;
		try {
			cmd = MessageUtil.buildMessage("ClearSelection", list, null);
		} catch (ParseMessageException e) {
			// A build failure is reported to the virtual user and the method returns without
			// running anything, so callers see no exception from this path.
			getVUser().handleException(e);
			return;
		}

		runCommand(cmd);
	}

	/**
	 * Sends all options in one "MultiSelect" message; a non-null summary makes it open and close
	 * its own action around the send.
	 */
	private Result multiSelectOption(NameValuePair[] selectOptions, String summary, Object args)
			throws AbstractScriptException {
		long startTime = System.currentTimeMillis();
		Result result = new Result();
		AttachedData data = new AttachedData();
		boolean bPreCreated = (summary != null);
		if (bPreCreated)
			onStartAction(this.getClass(), summary, new Object[] { args });
		try {
			// The list from loadParameters gets one pair per option appended after the element's
			// parameters, in array order.
			List<NameValuePair> list = loadParameters();

			for (int i = 0; i < selectOptions.length; i++) {
				String optionValue = selectOptions[i].getValue();
				// Each value is transformed before it is added, the same way selectOption
				// transforms its single value.
				optionValue = transform(optionValue);
				String optionName = selectOptions[i].getName();
				list.add(new NameValuePair(optionName, optionValue));
			}
			String cmd = MessageUtil.buildMessage("MultiSelect", list, null);
			sendEvent(cmd);
			if (bPreCreated) 
				onEndAction();
			
			result.setResultCode(ResultCode.PASS);
			result.setSummary(summary);

			return result;
		} catch (Exception e) {
			result.setResultCode(ResultCode.PASS);
			result.setSummary(summary);
			if (bPreCreated) {
				result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime,
						new ScriptException(e), data, e.getLocalizedMessage());
				getVUser().setLastResult(result);
				onActionFail(e);
				result.setResultCode(IResult.ResultCode.WARN);
			}
		}
		return result;
	}

	private Result selectOption(NameValuePair selectOption, String summary, Object args)
			throws AbstractScriptException {
		long startTime = System.currentTimeMillis();
		Result result = new Result();
		AttachedData data = new AttachedData();
		boolean bPreCreated = (summary != null);
		// The raw value is read before onStartAction; transform runs inside the try so its
		// failures take the catch path.
		String optionValue = selectOption.getValue();
		if (bPreCreated)
			onStartAction(this.getClass(), summary, new Object[] { args });
		try {
			optionValue = transform(optionValue);
			String optionName = selectOption.getName();
			List<NameValuePair> list = loadParameters();

			list.add(new NameValuePair(optionName, optionValue));
			// For example, the element parameters plus ("optionText", "Blue") form one "Select"
			// message.
			String cmd = MessageUtil.buildMessage("Select", list, null);
			sendEvent(cmd);
			if (bPreCreated) 
				onEndAction();
			
			result.setResultCode(ResultCode.PASS);
			result.setSummary(summary);
		} catch (Exception e) {
			// With a summary, the caller receives the FAIL result rewritten to WARN, while the
			// last result stored on the virtual user keeps FAIL until the caller replaces it.
			result.setResultCode(ResultCode.PASS);
			result.setSummary(summary);
			if (bPreCreated) {
				result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime,
						new ScriptException(e), data, e.getLocalizedMessage());
				getVUser().setLastResult(result);
				onActionFail(e);
				result.setResultCode(IResult.ResultCode.WARN);
			}
		}
		return result;
	}

	@TreeText(text = "%selectBox.getSelectedIndex.TreeTextText")

	@RuntimeOnly
	public int[] getSelectedIndex() throws AbstractScriptException {

		if (!checkTestObject()) {
			return null;
		}
		onStartAction(this.getClass());

		List<String> select = new ArrayList<String>();

		try {
			List<DOMElement> options = getElementsByTagName("option");

			for (DOMElement option : options) {
				if ("true".equalsIgnoreCase(option.getAttribute("optionSelected"))) {
					select.add(option.getAttribute("optionIndex"));
				}

			}
			// Sized to the number of selected options, e.g. options at positions 0 and 2 selected
			// give [0, 2].
			int[] selectedIndex = new int[select.size()];

			for (int i = 0; i < select.size(); i++) {
				try {
					selectedIndex[i] = Integer.parseInt(select.get(i));
				} catch (Exception e) {
					m_logger.warn((new StringBuilder("Parse ")).append(select.get(i)).append("to Integer failed.")
							.toString(), e);
				}
			}

			onEndAction();
			return selectedIndex;

		} catch (Exception e) {
			// On any exception onActionFail runs and the method returns null instead of an array.
			onActionFail(e);
		}

		return null;
	}

	@TreeText(text = "%selectBox.getSelectedText.TreeTextText")

	@RuntimeOnly
	public String[] getSelectedText() throws AbstractScriptException {
		if (!checkTestObject()) {
			return null;
		}
		onStartAction(this.getClass());

		List<String> select = new ArrayList<String>();

		try {
			List<DOMElement> options = getElementsByTagName("option");

			for (DOMElement option : options) {
				if ("true".equalsIgnoreCase(option.getAttribute("optionSelected"))) {
					select.add(option.getAttribute("optionText"));
				}

			}

			onEndAction();
			// Returns an empty array, not null, when no option is selected.
			return select.toArray(new String[0]);

		} catch (Exception e) {
			onActionFail(e);
		}

		return null;
	}

	@TreeText(text = "%selectBox.getSelectedValue.TreeTextText")

	@RuntimeOnly
	public String[] getSelectedValue() throws AbstractScriptException {
		if (!checkTestObject()) {
			return null;
		}
		onStartAction(this.getClass());

		List<String> select = new ArrayList<String>();

		try {
			List<DOMElement> options = getElementsByTagName("option");

			for (DOMElement option : options) {
				if ("true".equalsIgnoreCase(option.getAttribute("optionSelected"))) {
					select.add(option.getAttribute("optionValue"));
				}

			}

			onEndAction();
			// Order follows the order getElementsByTagName returns the options in.
			return select.toArray(new String[0]);

		} catch (Exception e) {
			onActionFail(e);
		}

		return null;
	}

	@TreeText(text = "%selectBox.getOptions.TreeTextText")

	@RuntimeOnly
	public List<DOMElement> getOptions() throws AbstractScriptException {
		if (!checkTestObject()) {
			return null;
		}
		onStartAction(this.getClass());

		try {
			// A failure while fetching the options goes to onActionFail and the method returns
			// null.
			List<DOMElement> options = getElementsByTagName("option");

			onEndAction();
			return options;
		} catch (Exception e) {
			onActionFail(e);
		}

		return null;
	}

}
