/*
 * Shared base for JET input widgets: it reads options and values from the page and writes values
 * through JavaScript helpers. Each call passes the component's tag, index and type, plus a widget
 * name taken from the runtime class. Read methods call a helper and take the first returned
 * string. All of them except isReadOnly catch any exception, log it and return false or null
 * instead. The three write methods follow one pattern. checkTestObject gates onStartAction, the
 * script call and onEndAction. Then a result tagged with the widget name and the method name is
 * stored on the virtual user: PASS on success, or FAIL and then WARN on any exception.
 */
package oracle.oats.scripting.modules.jet.api.elements;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

import org.apache.log4j.Logger;

public class JETInputBase extends BaseJETComponent {
	private final static Logger m_logger = Logger.getLogger(JETInputBase.class
			.getName());

	/**
	 * Constructor for the JETInputBase class.
	 */
	public JETInputBase(final IBrowserHelperService service,
			final DOMNode node, String pageId, Integer recoveryIndex) {
		super(service, node, pageId, recoveryIndex);
	}

	public JETInputBase() {
		super();
	}

	// Simple class name without the leading "JET" prefix
	private String getName() {
		// Uses the runtime subclass, so a JETInputDate instance yields "InputDate" and a
		// JETInputDateTime yields "InputDateTime"; a simple class name shorter than three
		// characters would make substring throw.
		return this.getClass().getSimpleName().substring(3);
	}

	public boolean isDisabled() {
		// Any failure, an empty reply included, is logged and reported as not disabled;
		// Boolean.parseBoolean also gives false for null or for any text other than "true" in any
		// case.
		boolean ret = false;
        try {
            String optionName = "disabled";
            ret = Boolean.parseBoolean(executeJETJsFunctionReturnStringList
                    ("OATS.OpenScript.JETExtension.Global.getOption", getTag(), getIndex(),
                            getType(), getName(), optionName).get(0));
        } catch (Exception e) {
            m_logger.error("OATS.OpenScript.JETExtension.JETInputBase.isDisabled failed. The details is"+e.getMessage());
        }
        return ret;
	}

	/**
	 * Same lookup as isReadOnly, but it swallows exceptions and returns false, so a failed read
	 * looks the same as a writable field.
	 */
	@Deprecated
	public boolean readOnly() {
		boolean ret = false;
        try {
            String optionName = "readOnly";
            ret = Boolean.parseBoolean(executeJETJsFunctionReturnStringList
                    ("OATS.OpenScript.JETExtension.Global.getOption", getTag(), getIndex(),
                            getType(), getName(), optionName).get(0));
        } catch (Exception e) {
            m_logger.error("OATS.OpenScript.JETExtension.JETInputBase.readOnly failed. The details is"+e.getMessage());
        }
        return ret;
	}

    /**
     * Unlike readOnly, lets every exception from the script call, an empty reply included,
     * propagate to the caller.
     */
    public boolean isReadOnly() throws Exception {
        boolean ret = false;
        String optionName = "readOnly";
        ret = Boolean.parseBoolean(executeJETJsFunctionReturnStringList
                ("OATS.OpenScript.JETExtension.Global.getOption", getTag(), getIndex(),
                        getType(), getName(), optionName).get(0));
        return ret;
    }

	/**
	 * Get the value of JET component
	 * @return the text value on JET component
	 */
	public String getValue() {
		// Returns the helper's first string unchanged, or null when the call or the list access
		// throws.
		String ret = null;
        try {
            final String functionName = "OATS.OpenScript.JETExtension.InputBase.getValue";
            ret = executeJETJsFunctionReturnStringList
                    (functionName, getTag(), getIndex(), getType(), getName()).get(0);
        } catch (Exception e) {
            m_logger.error("OATS.OpenScript.JETExtension.InputBase.getValue failed. The details is"+e.getMessage());
        }
        return ret;
	}

	protected String getDateTimeValue() {
		// Calls a separate date-time helper, which the date subclasses use for display values; on
		// failure the log message names getValue, and null is returned.
		String ret = null;
        try {
            final String functionName = "OATS.OpenScript.JETExtension.InputBase.getDateTimeValue";
            ret = executeJETJsFunctionReturnStringList
                    (functionName, getTag(), getIndex(), getType(), getName()).get(0);
        } catch (Exception e) {
            m_logger.error("OATS.OpenScript.JETExtension.InputBase.getValue failed. The details is"+e.getMessage());
        }
        return ret;
	}

	/**
	 * Set the value of JET component
	 * @param value The text to be setted on JET component
	 * @throws AbstractScriptException
	 */
	public void setValue(String value) throws AbstractScriptException {
		// The value goes to the helper exactly as given, together with the widget name; the PASS
		// detail is that name followed by ".setValue".
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		try {
			if (checkTestObject()) {
				onStartAction(this.getClass());
                final String functionName = "OATS.OpenScript.JETExtension.InputBase.setValue";
                this.executeJETJsFunctionWithCheckingSucceed(functionName, getTag(), getIndex(),
                        getType(), getName(), value);
                onEndAction();
			}
			String detail = this.getName() + ".setValue";
			// Built after the if block, so PASS is recorded even when checkTestObject returns
			// false.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS,
					System.currentTimeMillis() - startTime, null, data, detail);
			getVUser().setLastResult(result);
		} catch (Exception e) {
			// FAIL is stored before onActionFail runs, and WARN then overwrites it; the exception
			// is not rethrown.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL,
					System.currentTimeMillis() - startTime, new ScriptException(
							e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);
			onActionFail(e);
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN,
					System.currentTimeMillis() - startTime, new ScriptException(
							e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}
	
	/**
	 * Same flow as setValue, but it calls the date-time helper and tags results
	 * "<name>.setDateTimeValue"; JETInputDate and JETInputDateTime route their public setValue
	 * here.
	 */
	protected void setDateTimeValue(String value) throws AbstractScriptException {
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		try {
			if (checkTestObject()) {
				onStartAction(this.getClass());
                final String functionName = "OATS.OpenScript.JETExtension.InputBase.setDateTimeValue";
                this.executeJETJsFunctionWithCheckingSucceed(functionName, getTag(), getIndex(),
                        getType(), getName(), value);
                onEndAction();
			}
			String detail = this.getName() + ".setDateTimeValue";
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS,
					System.currentTimeMillis() - startTime, null, data, detail);
			getVUser().setLastResult(result);
		} catch (Exception e) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL,
					System.currentTimeMillis() - startTime, new ScriptException(
							e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);
			onActionFail(e);
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN,
					System.currentTimeMillis() - startTime, new ScriptException(
							e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}
	
	/**
	 * Sends no value, only the component identifiers and widget name, and tags results
	 * "<name>.setCurrentDateTime".
	 */
	protected void setCurrentDateTime() throws AbstractScriptException {
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		try {
			if (checkTestObject()) {
				onStartAction(this.getClass());
				final String functionName = "OATS.OpenScript.JETExtension.InputBase.setCurrentDateTime";
                this.executeJETJsFunctionWithCheckingSucceed(functionName, getTag(), getIndex(),
                        getType(), getName());
                onEndAction();
			}
			String detail = this.getName() + ".setCurrentDateTime";
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS,
					System.currentTimeMillis() - startTime, null, data, detail);
			getVUser().setLastResult(result);
		} catch (Exception e) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL,
					System.currentTimeMillis() - startTime, new ScriptException(
							e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);
			onActionFail(e);
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN,
					System.currentTimeMillis() - startTime, new ScriptException(
							e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}
}
