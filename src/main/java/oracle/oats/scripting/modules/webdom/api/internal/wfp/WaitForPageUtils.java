/*
 * Detects whether the browser document is an ADF page and waits for it to finish loading by
 * running small JavaScript probes in the page. checkAdfPage first calls isAdfPage, then polls
 * isPageFullyLoaded until it reports "true" or "NonADF" or until eventTimeout has elapsed, then
 * checks automation support and passes the outcome to a WaitForPageTimeoutHandler. Each probe
 * embeds the detector built by createADFJsFunc and runs through executeJs, which changes the
 * service's event timeout for the duration of each call and then restores it.
 */
package oracle.oats.scripting.modules.webdom.api.internal.wfp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.webdom.api.elements.DOMDocument;
import oracle.oats.scripting.modules.webdom.api.elements.InternalCustomDOMElement;
import oracle.oats.scripting.modules.webdom.api.internal.InternalWebDOMService;
import oracle.oats.scripting.modules.webdom.common.api.exception.WaitForPageTimeoutException;

import org.apache.log4j.Logger;

public class WaitForPageUtils {

	private DOMDocument doc;

	private InternalWebDOMService internalService;

	/**
	 * Total polling limit in milliseconds, compared against elapsed System.currentTimeMillis time
	 * by adfTimeoutOccurred.
	 */
	private int eventTimeout;

	/**
	 * When true, the detector only checks window.AdfCopyright, and executeJs keeps the configured
	 * event timeout and does not retry on timeout.
	 */
	private boolean checkJsObjOnly;

	private static final Logger logger = Logger.getLogger(WaitForPageUtils.class);

	public WaitForPageUtils(DOMDocument doc, InternalWebDOMService internalService, int eventTimeout, boolean checkJsObjOnly) {
		this.doc = doc;
		this.internalService = internalService;
		this.eventTimeout = eventTimeout;
		this.checkJsObjOnly = checkJsObjOnly;
	}

	/**
	 * Example: with eventTimeout 10000 and interval 3000, the page is probed at roughly 0, 3, 6
	 * and 9 s, and the next check after 12 s ends the loop as a timeout.
	 */
	public Object checkAdfPage(WaitForPageTimeoutHandler handler) throws AbstractScriptException {
		long start = System.currentTimeMillis();
		if (isAdfPage()) {
			logger.debug("An adf page");
			// check ADF page
			String isLoaded;
			// Defaults to true; when disabled the polling loop is skipped and only the timeout and
			// automation checks below decide the result.
			boolean isAdfCheckEnabled = internalService.getVUser().settings.getBoolean("adf.CHECK_SYNC_WAITFORPAGE", true);
			logger.info(new StringBuilder("isAdfCheckEnabled: ").append(isAdfCheckEnabled).toString());
			if (isAdfCheckEnabled) {
				while (true) {
					if (adfTimeoutOccurred(start)) {
						break;
					}

					isLoaded = isPageFullyLoaded();
					// Any other result, such as "false", "NotReady" or "" from a failed call,
					// keeps polling.
					if ("true".equalsIgnoreCase(isLoaded)) {
						break;
					} else if ("NonADF".equalsIgnoreCase(isLoaded)) {
						return handler.notAnAdfPage();
					}
					try {
						logger.debug("PageNotFullyLoaded, try again.");
						int interval = internalService.getVUser().settings.getInt("adf.CHECK_SYNC_INTERVAL", 3000);
						Thread.sleep(interval);
					} catch (InterruptedException e) {
						// Restores the interrupt flag and stops polling.
						Thread.currentThread().interrupt();
						break;
					}
				}
			}
			// The timeout is checked again after the loop, so a page that became loaded only after
			// eventTimeout passed, or a loop stopped by interruption, can still be reported as a
			// timeout.
			if (adfTimeoutOccurred(start)) {
				logger.debug("AdfPage & wfp timeouted.");
				return handler.timeoutOccurred();
			} else {
				logger.debug("AdfPage wfp no timeout.");
				// check automation enabled
				if ("true".equalsIgnoreCase(isAutomationEnabled()) || "API_NOT_SUPPORTED".equalsIgnoreCase(isAutomationEnabled())) {
					return handler.noTimeoutOccurred();
				} else {
					return handler.automationNotEnabled();
				}
			}
		} else {
			logger.debug("It is notAdfPage.");
			// not an adf page
			return handler.notAnAdfPage();
		}
	}

	/**
	 * Returns false without touching the browser when no custom element class is registered under
	 * "ADFCalendar"; otherwise it is true only when the probe returns the string "true".
	 */
	public boolean isAdfPage() {
		Class<?> ADFCalender = InternalCustomDOMElement.getCustomElementMap("ADFCalendar");
		if (ADFCalender == null) {
			logger.debug("ADFCalender == null.");
			return false;
		}
		logger.debug("ADFCalender != null.");
		String funcName = "isAdfPage";
		String r = executeJs(createADFJsFunc(funcName), funcName)[0];
		logger.debug(new StringBuilder("isADFPage: ").append(r).toString());
		return r.equalsIgnoreCase("true");
	}

	private String isAutomationEnabled() throws AbstractScriptException {
		// The detector is nested inside the outer function so that a single script call can test
		// for ADF and query the page.
		String func = new StringBuilder("function isADFAutomationEnabled(){").append(createADFJsFunc("isAdfPageLoaded")).toString();
		func += "if(isAdfPageLoaded()){var s =  window.AdfPage && window.AdfPage.PAGE;return s && s.isAutomationEnabled ? s.isAutomationEnabled() :\"API_NOT_SUPPORTED\"}else{return \"NonADF\"}}";
		String result = executeJs(func, "isADFAutomationEnabled")[0];
		logger.debug(new StringBuilder("isADFAutomationEnabled:").append(result).toString());
		return result;
	}

	private boolean adfTimeoutOccurred(long before) {
		// Strictly greater, so elapsed time equal to eventTimeout is not yet a timeout.
		if (System.currentTimeMillis() - before > eventTimeout) {
			return true;
		}
		return false;
	}

	private String isPageFullyLoaded() {
		String func = new StringBuilder("function isAdfPageFullyLoaded(){").append(createADFJsFunc("isAdfPageLoaded")).toString();
		// If AdfPage.PAGE offers the sync and load checks, report whether it is synchronized with the server AND fully loaded
		func += "if(isAdfPageLoaded()){var s = window.AdfPage && window.AdfPage.PAGE && window.AdfPage.PAGE.isSynchronizedWithServer && window.AdfPage.PAGE.isPageFullyLoaded && window.AdfPage.PAGE;return s?s.isSynchronizedWithServer()&&s.isPageFullyLoaded():\"NotReady\"}else{return \"NonADF\"}}";
		String result = executeJs(func, "isAdfPageFullyLoaded")[0];
		logger.debug(new StringBuilder("isPageFullyLoaded:").append(result).toString());
		return result;
	}

	/**
	 * The generated function returns a boolean; s holds the text of the first script element, or
	 * an empty string when the page has none.
	 */
	private String createADFJsFunc(String funcName) {
		String func = new StringBuilder("function ").append(funcName).append("(){").toString();
		func += "var s = document.getElementsByTagName(\"script\")[0]? document.getElementsByTagName(\"script\")[0].innerHTML:\"\";"
				+ "var d = (typeof window.AdfCopyright == \"string\");";
		/*
		 * When checkJsObjOnly is true, we only check if the global java script string AdfCopyright exists. Otherwise, we check other information, such as script,
		 * className, etc.
		 */
		if (checkJsObjOnly) {
			func += "return d;}";
			return func;
		}
		// Any one of these markers, in the first script, the root element class or the body class,
		// or the AdfCopyright global, is enough to treat the page as ADF.
		func += "var a = s.indexOf(\"_afrLoop\")>-1; var b = s.indexOf(\"AdfLoopbackUtils\")>-1; var c = /\\bp_AFMaximized\\b/.test(document.documentElement.className) || /\\baf_document\\b/.test(document.body?document.body.className:null);"
				+ "var e = s.indexOf(\"_AdfWindowOpenError\") > -1;";
		func += "return a || b || c || d || e;}";
		return func;
	}

	/**
	 * Internal method for executing JavaScript on the document through reflection on executeJavaScriptWithResult. The call is retried, up to 5
	 * attempts, when it times out without checkJsObjOnly or when the error message reports something as not defined. Other errors are suppressed.
	 * The event timeout is restored after each attempt.
	 */
	private String[] executeJs(String functionBody, String functionName, String... parameters) {

		// The configured timeout is saved here so that the finally block can restore it after
		// every attempt.
		int timeout = internalService.getSettings().getEventTimeout();
		String[] result = { "" };

		for (int n = 0; n < 5; n++) {
			try {
				// Without checkJsObjOnly, each attempt is limited to 6 (logged as 6 s), so a slow
				// page costs up to five short attempts.
				internalService.getSettings().setEventTimeout(checkJsObjOnly ? timeout : 6);
				Method m = doc.getClass().getDeclaredMethod("executeJavaScriptWithResult", String.class, String.class, String[].class);
				if (!m.isAccessible()) {
					m.setAccessible(true);
				}
				result = (String[]) m.invoke(doc, functionBody, functionName, parameters);
				break;

			} catch (InvocationTargetException e) {
				Throwable ex = e.getCause();
				if (ex instanceof WaitForPageTimeoutException) {
					if (checkJsObjOnly) {
						logger.debug("WaitForPageTimeoutException Exceptions in execJs");
						logger.debug(ex);
						break;
					} else {
						logger.debug("timeout >6s in execJs");
						logger.debug(ex);
						// Retried; if all five attempts time out, the result stays { "" }.
						continue;
					}
				} else {
					logger.debug("Other Exceptions in execJs");
					logger.debug(ex);
					String msg = ex.getMessage();
					// An error message containing "defined" is retried, which covers objects the
					// page has not yet created.
					if (msg != null && msg.indexOf("defined") > -1) {
						// Something is reported as not defined; try again.
						continue;
					}
					break;
				}
			} catch (SecurityException e) {
				logger.debug("Reflect Exceptions in execJs");
				logger.debug(e);
				break;
			} catch (NoSuchMethodException e) {
				logger.debug("Reflect Exceptions in execJs");
				logger.debug(e);
				break;
			} catch (IllegalArgumentException e) {
				logger.debug("Reflect Exceptions in execJs");
				logger.debug(e);
				break;
			} catch (IllegalAccessException e) {
				logger.debug("Reflect Exceptions in execJs");
				logger.debug(e);
				break;
			} finally {
				internalService.getSettings().setEventTimeout(timeout);
				// A null return from the invoked method is replaced with { "" }, so callers that
				// index [0] do not fail on a null array.
				if (result == null) {
					result = new String[] { "" };
				}
			}
		}
		// When every attempt fails, this is { "" }, which callers treat as a result other than
		// "true".
		return result;
	}

}
