/*
 * Performs the OpenUI page sync against the web DOM. It waits out an optional delay, polls the
 * document for a maskoverlay element, then polls until the html element loses its siebui-busy
 * class. One time budget is shared across these stages and shrinks by the time each uses; once it
 * reaches zero a sync timeout exception is thrown. As a browser listener it registers its script
 * files with the custom DOM scripts before launch, and after launch picks up the WebDOM services
 * and flushes custom scripts to a connected handler.
 */
package oracle.oats.scripting.modules.openui.api.internal;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.basic.api.IScriptService;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.utilities.BundleUtil;
import oracle.oats.scripting.modules.browser.api.BrowserService;
import oracle.oats.scripting.modules.browser.api.IBrowserEventListener;
import oracle.oats.scripting.modules.browser.api.utilities.exceptions.BrowserException;
import oracle.oats.scripting.modules.openui.api.exception.OpenUISyncPageTimeoutException;
import oracle.oats.scripting.modules.openui.api.internal.i18n.OpenUIMessages;
import oracle.oats.scripting.modules.webdom.api.WebDomService;
import oracle.oats.scripting.modules.webdom.api.elements.DOMElement;
import oracle.oats.scripting.modules.webdom.api.elements.InternalCustomDOMElement;
import oracle.oats.scripting.modules.webdom.api.internal.InternalWebDOMService;
import oracle.oats.scripting.modules.webdom.api.internal.PlayBackHandler;

public class InternalOpenUIService implements IScriptService,
		IBrowserEventListener {
	private static final String MODULE_ID = "oracle.oats.scripting.modules.openui"; //$NON-NLS-1$

	/**
	 * Files looked up under the bundle's scripts folder; missing ones are skipped.
	 */
	private static String[] SCRIPT_FILE_NAMES = { "OpenUICommon.js" };

	private IteratingVUser m_vu;
	private BrowserService m_browserService;
	private WebDomService m_webDomService;
	private InternalWebDOMService m_internalWebDomService;

	public InternalOpenUIService(IteratingVUser vuser) {
		m_vu = vuser;
		m_browserService = (BrowserService) (m_vu.scriptServices
				.get(BrowserService.class));
		// Without a browser service the error is only logged and no listener is added, so
		// onAfterLaunch is not triggered through it and the WebDOM fields stay unset.
		if (m_browserService == null) {
			BrowserException browserException = BrowserException
					.createErrorOrderForBrowserServiceDeclaration();
			m_vu.logger.error(browserException.getMessage(), browserException);
		} else {
			m_browserService.addListener(this);
		}
		// load custom scripts if any
		InternalCustomDOMElement.loadCustomScripts(getScriptFiles(), MODULE_ID);
	}

	/**
	 * Keeps only files the bundle resolves and that exist, so the list may be empty.
	 */
	private static List<File> getScriptFiles() {
		List<File> customScripts = new ArrayList<File>();
		for (String scriptFileName : SCRIPT_FILE_NAMES) {
			File file = BundleUtil.getExternalPluginResourceAsFile(
					"oracle.oats.scripting.modules.openui.api", "scripts" + File.separator + scriptFileName); //$NON-NLS-1$ //$NON-NLS-2$
			if (file == null || !file.exists()) {
				continue;
			}
			customScripts.add(file);
		}
		return customScripts;
	}

	public IteratingVUser getCurrentVUSer() {
		return m_vu;
	}

	public void setCurrentVUser(IteratingVUser vu) {
		this.m_vu = vu;
	}

	/**
	 * The only place the WebDOM fields are set; tansform, getWebEventTimeoutMillis and the waits
	 * rely on them, so a launch with WebDomService registered must come first.
	 */
	public void onAfterLaunch(BrowserService browserService)
			throws BrowserException {
		IScriptService service = getCurrentVUSer().scriptServices
				.getScriptServices().get(WebDomService.class);
		if (service != null) {
			m_webDomService = (WebDomService) service;
			m_internalWebDomService = m_webDomService.getInteralService();
			PlayBackHandler handler = m_internalWebDomService.getHandler();
			if (handler != null && handler.getConnection() != null) {
				handler.flushCustomScripts();
			}
		}

	}

	public void onBeforeLaunch(BrowserService browserService)
			throws BrowserException {
		InternalCustomDOMElement.loadCustomScripts(getScriptFiles(), MODULE_ID);

	}

	public void onClose(BrowserService browserService) throws BrowserException {

	}

	private long decreaseTimeout(String documentPath, long timeoutMillis,
			long startTime) throws OpenUISyncPageTimeoutException {
		// Subtracts the time since startTime, e.g. a budget of 10000 ms with 1200 ms elapsed
		// leaves 8800; callers reset startTime after each call so no interval is charged twice.
		timeoutMillis = timeoutMillis - (System.currentTimeMillis() - startTime);
		if (timeoutMillis <= 0) {
			throw new OpenUISyncPageTimeoutException(
					OpenUIMessages
							.getInstance()
							.getLocalizedMessage(
									OpenUIMessages.OPENUI_SYNCPAGE_TIMEOUT,
									documentPath));
		}
		return timeoutMillis;
	}

	/*
	 * wait until the maskoverlay element is present in the document
	 */
	private long waitMaskOverlay(String documentPath, long timeoutMillis)
			throws Exception {
		long startTime = 0;
		// The DOM event timeout is saved and replaced by the remaining budget for this wait, then
		// restored in finally even on timeout.
		int webTimeout = m_internalWebDomService.getSettings()
				.getEventTimeout();
		// The int cast applies before the division, so 9500 ms becomes 9.
		m_internalWebDomService.getSettings().setEventTimeout(
				(int) timeoutMillis / 1000);
		try {
			DOMElement maskoverlay = null;
			startTime = System.currentTimeMillis();
			while (maskoverlay == null) {
				maskoverlay = (m_webDomService.document(documentPath))
						.getElementById("maskoverlay"); //$NON-NLS-1$
				// The budget is charged even on the pass that finds the element, so a find at the
				// deadline still throws.
				timeoutMillis = decreaseTimeout(documentPath, timeoutMillis,
						startTime);
				startTime = System.currentTimeMillis();
				if (maskoverlay == null) {
					// Fixed 300 ms pause between polls, skipped once the element is found.
					Thread.sleep(300);
				}
			}
			return timeoutMillis;
		} finally {
			m_internalWebDomService.getSettings()
					.setEventTimeout(webTimeout);
		}
	}

	private boolean existSiebUiBusyClass(DOMElement htmlElement)
			throws AbstractScriptException {
		String className = htmlElement.getClassName();
		// A substring test, so any class name containing siebui-busy counts as busy.
		if (className != null && className.contains("siebui-busy")) {
			return true;
		}
		return false;
	}

	/*
	 * wait until the html element no longer carries the siebui-busy class
	 */
	private long waitSiebUIBusy(String documentPath, long timeoutMillis)
			throws Exception {
		long startTime = 0;
		int webTimeout = m_internalWebDomService.getSettings()
				.getEventTimeout();
		try {
			m_internalWebDomService.getSettings().setEventTimeout(
					(int) timeoutMillis / 1000);
			boolean siebUiBusyExist = true;
			startTime = System.currentTimeMillis();
			while (siebUiBusyExist) {
				List<DOMElement> htmlElements = m_webDomService.document(
						documentPath).getElementsByTagName("html");
				// A null or empty list keeps the loop polling; only a first html element without
				// siebui-busy ends it.
				if ((htmlElements != null) && htmlElements.size() > 0
						&& !existSiebUiBusyClass(htmlElements.get(0))) {
					siebUiBusyExist = false;
				}
				timeoutMillis = decreaseTimeout(documentPath, timeoutMillis,
						startTime);
				startTime = System.currentTimeMillis();
				if (siebUiBusyExist) {
					Thread.sleep(300);
				}
			}
			return timeoutMillis;
		} finally {
			m_internalWebDomService.getSettings()
					.setEventTimeout(webTimeout);
		}
	}

	public void internalSync(String documentPath, boolean checkMaskOverlay,
			long timeoutMillis, long durationMillisBeforeSync,
			long durationMillisBetweenEachCheck, int matchCount)
			throws Exception {
		long startTime = System.currentTimeMillis();
		// The delay comes out of the budget, e.g. 20000 ms with a 2000 ms delay leaves about 18000
		// for the waits; a delay reaching the budget throws before any polling.
		m_vu.delay(durationMillisBeforeSync);
		timeoutMillis = decreaseTimeout(documentPath, timeoutMillis, startTime);
		if (checkMaskOverlay) {
			timeoutMillis = waitMaskOverlay(documentPath, timeoutMillis);
		}
		// The busy check always runs, after the mask check when enabled, with whatever budget the
		// earlier stages left.
		timeoutMillis = waitSiebUIBusy(documentPath, timeoutMillis);
	}

	public String tansform(String windowPath) throws AbstractScriptException {
		return m_internalWebDomService.transform(windowPath);
	}

	/**
	 * Returns the WebDOM event timeout unchanged; OpenUIService uses it as the budget in
	 * milliseconds.
	 */
	public int getWebEventTimeoutMillis() {
		return m_internalWebDomService.getEventTimeOut();
	}
}
