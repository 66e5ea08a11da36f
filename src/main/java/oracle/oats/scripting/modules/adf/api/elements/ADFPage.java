/*
 * Represents a whole ADF page. It reports the page title and offers waitForPage, which polls the
 * page through JavaScript until the page says it is fully loaded. waitForPage stores a PASS, WARN
 * or FAIL result on the virtual user for each outcome, and a failing poll also throws a playback
 * exception.
 */
package oracle.oats.scripting.modules.adf.api.elements;

import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.webdom.common.api.exception.PlaybackException;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

import org.apache.log4j.Logger;

/**
 * ADF Page
 * 
 */
@UIObjectName(name = "%adf.page.uiObjectName")
public class ADFPage extends AbstractADFComponent {
	private static final Logger m_logger = Logger.getLogger(ADFPage.class
			.getName()); 

	public ADFPage(IBrowserHelperService webDOMService, DOMNode node, String rawRecordedID, Integer rawRecordNodeID) {
		super(webDOMService, node, rawRecordedID, rawRecordNodeID);	
	}

	/**
	 * Only this constructor enables the six generic actions; the four-argument one does not call
	 * them.
	 */
	public ADFPage() {
		super();
		enableClickAction();
		enableCheckAction();
		enableSetTextAction();
		enableDoubleClickAction();
		enableKeyPressAction();
		enableMouseOverAction();
	}

	@Override
	public Map<String, String> getAttributes() throws Exception {
		Map<String, String> attributes = new HashMap<String, String>();
		// Only the title is collected; if it fails, the error is logged and an empty map is
		// returned.
		try {
			attributes.put("title", getTitle());
		} catch (Exception e) {
			m_logger.error("ADFPage getAttributes: Get attribute failed.", e);
		}
		return attributes;
	}
	
	private String getTitle() throws Exception {
		// Called without an id, unlike the component getters, and keeps the first element of the
		// result.
		String title = executeADFJsFunction("ADFPageGetTitleAttribute")[0];
		return title;
	}

	@Override
	protected DOMAction createADFAction(DOMAction domAction) {
		return null;
	}
	
	/**
	 * Blocks until the page reports that it is fully loaded or until timeout milliseconds have
	 * passed, checking the clock before each poll. Because the test is elapsed > timeout, a
	 * timeout of 0 still allows a poll while the first reading is 0 ms, and a negative timeout
	 * goes straight to the WARN path.
	 */
	@DialogCaption(text = "%ADFPage.waitForPage.DialogCaptionText")
	@InsertDialog(name = "%ADFPage.waitForPage.InsertDialogName", treeOrder = 10)
	@Parameters(ids = { "timeout" })
	@TreeText(text = "%page.sync.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void waitForPage(long timeout) throws AbstractScriptException {
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		onStartAction(this.getClass());
		// Starting from "" makes the loop poll at least once, and only the string "true", in any
		// letter case, ends it.
		String value = "";
		while (!value.equalsIgnoreCase("true")) {
			long elapsedTime = System.currentTimeMillis() - startTime;
			if (elapsedTime > timeout) {
				AbstractScriptException e;
				m_logger.debug("ADFPage: Sync Function Timed Out.");
				String reason = "";
				try {
					// If this call also fails, the reason stays "" and the same catch handles it.
					reason=executeADFJsFunction("whyIsNotSynchronizedWithServer")[0];
					// The cast binds before the division, so an elapsed time of 5300 ms gives 5
					// seconds in the message.
					e = PlaybackException.createWaitforpageException((int)elapsedTime/1000, reason);				
					// This throw is caught right away, so a timeout records a WARN result and
					// the wait ends.
					throw e;
				} catch (Exception exe) {
					// After the action is marked failed, a WARN result with the elapsed time and
					// reason is stored, and the method returns normally.
					onActionFail(exe);
					result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN,
							elapsedTime, new ScriptException(exe), data, reason);
					getVUser().setLastResult(result);
					return;
				}
			}			
			try {
				// Each loop pass makes a fresh JavaScript call, and the next pass begins at once.
				value = executeADFJsFunction("isPageFullyLoaded")[0];
			} catch (Exception exp) {
				// A failing poll stores a FAIL result with the exception's message and then
				// throws, unlike the timeout path.
				onActionFail(exp);
				result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL,
						elapsedTime, new ScriptException(exp), data,
						exp.getLocalizedMessage());
				getVUser().setLastResult(result);
				throw PlaybackException.createPlaybackException("ADFPage executeADFJsFunction failed.");
			}
		}
		onEndAction();
		// On success, a PASS result carrying the total time since the start is stored on the
		// virtual user.
		result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System
				.currentTimeMillis()
				- startTime, null, data, "ADFCommandButton.click");
		getVUser().setLastResult(result);
	}

}
