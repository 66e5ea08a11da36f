/*
 * Acts as a stand-alone ADF test object bound directly to a page document rather than to a located
 * component, and is used to call page-side JavaScript helpers and to load new helper scripts into
 * the page. executeADFJsFunction routes every call through one wrapper function, passing the
 * helper name first, and decodes the wrapper's status-prefixed first element into success,
 * warning, error or failure. loadJSFromFiles reads each file and hands its text to
 * loadJSFromStrings, which sends the joined script to a loader function. Element-lookup members
 * return fixed null or empty values, exists always reports true, and checkCredentials matches a
 * user and password against a fixed list of pairs.
 */
package oracle.oats.scripting.modules.adf.api.elements;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.webdom.api.WebDomService;
import oracle.oats.scripting.modules.webdom.api.elements.DOMDocument;
import oracle.oats.scripting.modules.webdom.api.elements.DOMElement;
import oracle.oats.scripting.modules.webdom.api.internal.InternalWebDOMService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.utilities.FileUtility;

public class ADFCallTest extends AbstractADFComponent {

	/**
	 * Stores the document and the internal service taken from the given WebDomService;
	 * checkTestObject counts the object as usable only when both are non-null.
	 */
	public ADFCallTest(DOMDocument doc, WebDomService domSrvc) {
		m_document = doc;
		m_domInternalSrvc = domSrvc.getInteralService();
	}

	/**
	 * Names of the page-side wrapper and loader functions, and the status prefixes the wrapper
	 * puts at the start of its first result element.
	 */
	protected static final String JSWrapper_FUNC = "OsJsFuncWrapper";
	protected static final String JSLOADER_FUNC = "OsJsFuncLoadFromString";
	protected static final String ADFWRAPPER_SUCCESS = "oatsADFWRAPPER_SUCCESS";
	protected static final String ADFWRAPPER_ERROR = "oatsADFWRAPPER_ERROR";
	protected static final String ADFWRAPPER_WARNING = "oatsADFWRAPPER_WARNING";

	/**
	 * FAILURE covers a null result or a first element with none of the three status prefixes.
	 */
	protected enum Outcome {
		SUCCESS, ERROR, WARNING, FAILURE
	};

	private static NameValuePair[] credentials =
		{
		new NameValuePair("tester_one", "PASSWORD_PLACEHOLDER_1"),
		new NameValuePair("tester_two", "PASSWORD_PLACEHOLDER_2"),
		new NameValuePair("qa", "PASSWORD_PLACEHOLDER_3") };

	InternalWebDOMService m_domInternalSrvc = null;

	@Override
	protected DOMAction createADFAction(DOMAction actionObject) {
		return null;
	}

	@Override
	protected boolean checkTestObject() throws AbstractScriptException {
		if (getDocument() != null && m_domInternalSrvc != null)
			return true;
		else
			return false;
	}

	@Override
	public String[] executeADFJsFunction(String name, String... args) throws Exception {
		// The logger flag is cleared only around the document check and set again before the call.
		ADFLoggerUtil.setFlag(false);
		if (getDocument() == null) {
			this.checkTestObject();
		}
		ADFLoggerUtil.setFlag(true);

		String[] result;
		try {
			String[] params;
			// A null varargs array, as from passing null explicitly, still yields a call holding
			// just the name.
			if (args == null) {
				params = new String[1];
				params[0] = name;
			} else {
				params = new String[args.length + 1];
				params[0] = name;
				System.arraycopy(args, 0, params, 1, args.length);
			}
			result = internalExecuteADFJsFunction(getDocument(), JSWrapper_FUNC, params);
		} catch (Exception ex) {
			// Any failure of the call itself is rethrown as a ScriptException naming the helper.
			throw new ScriptException("error calling method: " + name, ex, "AdfJSFuncCallingError");
		}

		Outcome outcome = getOutcome(result);
		if (outcome == Outcome.SUCCESS) {
			if (result.length < 2) {
				return new String[] { "" };
			} else {
				String[] retResult = new String[result.length - 1];
				System.arraycopy(result, 1, retResult, 0, retResult.length);
				return retResult;
			}
		} else if (outcome == Outcome.WARNING) {
			System.out.println("method: " + name + " Warning: " + getResultErrorMsg(result));
			if (result.length < 2) {
				return new String[] { "" };
			} else {
				String[] retResult = new String[result.length - 1];
				System.arraycopy(result, 1, retResult, 0, retResult.length);
				return retResult;
			}
		} else if (outcome == Outcome.ERROR) {
			throw new ScriptException("error calling method: " + name + " Error: " + getResultErrorMsg(result));
		} else {
			return new String[] {};
		}
	}

	/**
	 * Prefixes are tested on the first element in the order success, warning, error.
	 */
	private Outcome getOutcome(String[] result) {
		if (result == null) {
			return Outcome.FAILURE;
		}

		if (result[0].startsWith(ADFWRAPPER_SUCCESS)) {
			return Outcome.SUCCESS;
		}
		if (result[0].startsWith(ADFWRAPPER_WARNING)) {
			return Outcome.WARNING;
		}
		if (result[0].startsWith(ADFWRAPPER_ERROR)) {
			return Outcome.ERROR;
		}
		return Outcome.FAILURE;
	}

	/**
	 * The message is the text after the first colon, so "oatsADFWRAPPER_ERROR:bad id" yields "bad
	 * id". No colon, or a colon as the last character, gives null.
	 */
	private String getResultErrorMsg(String[] result) {
		if (result == null) {
			return null;
		}
		int pos = result[0].indexOf(':');
		if (pos == -1) {
			return null;
		} else if (pos == result[0].length() - 1) {
			return null;
		}
		return result[0].substring(pos + 1);
	}

	@Override
	public boolean exists() throws AbstractScriptException {
		// this test object is always treated as present
		return true;
	}

	@Override
	protected String getAbsoluteLocator() throws Exception {
		return "";
	}

	@Override
	public List<DOMElement> getChildrenDOMElements(String tagName) throws Exception {
		return null;
	}

	@Override
	public DOMElement getDOMElement() throws AbstractScriptException {
		return null;
	}

	@Override
	public AbstractADFComponent getParentADFComponent() throws Exception {
		return null;
	}

	@Override
	public DOMElement getSubIdElement(String subId) {
		return null;
	}

	/**
	 * Returns true only when some stored pair has both the same name and the same value as the
	 * arguments.
	 */
	public static boolean checkCredentials(String user, String pswd) {
		for (NameValuePair current : credentials) {
			if (current.getName().equals(user) && current.getValue().equals(pswd)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Files are loaded one by one, each as its own script. The first file that fails to read or
	 * load stops the loop and is reported in a ScriptException, whose message names the file only
	 * when the loader returned false.
	 */
	public boolean loadJSFromFiles(List<File> filelist) throws Exception {
		String fileName = "";
		try {
			for (File f : filelist) {
				byte[] buff;
				try (FileInputStream in = new FileInputStream(f)) {
					buff = FileUtility.readBytesFromStream(in);
				}
				// The bytes are decoded with the platform default charset.
				String jsScript = new String(buff);
				boolean ret = loadJSFromStrings(new String[] { jsScript });
				if (!ret) {
					fileName = f.getName();
					throw new Exception("loading js  failure");
				}
				fileName = "";
			}
		} catch (Exception e) {
			throw new ScriptException("error loading jscript from file: " + fileName, e, "ADFDYnamic Script Loading ERROR");
		}
		return true;
	}

	/**
	 * Joins the strings with a newline between each pair, so ["a", "b"] becomes "a", newline, "b";
	 * js must hold at least one element. A loader result whose first element parses as true
	 * returns true; otherwise the second element is printed and false is returned.
	 */
	public boolean loadJSFromStrings(String[] js) throws Exception {
		StringBuffer script = new StringBuffer();
		for (int i = 0; i < js.length - 1; i++) {
			script.append(js[i]).append("\n");
		}
		script.append(js[js.length - 1]);

		try {
			String[] result = internalExecuteADFJsFunction(getDocument(), JSLOADER_FUNC, script.toString());

			if (Boolean.parseBoolean(result[0])) {
				return true;
			} else {
				System.out.println(result[1]);
			}
		} catch (Exception ex) {
			// Failures of the call are wrapped in a ScriptException that names the first script
			// string.
			throw new ScriptException("error injecting function: " + js[0], ex, "AdfJSFuncInjectionError");
		}
		return false;
	}
}
