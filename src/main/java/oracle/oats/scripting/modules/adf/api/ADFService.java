/*
 * Hands test scripts typed wrappers for ADF page components, found by a locator path, and prepares
 * the browser for them. The scripting runtime first calls setCurrentVUser. That call registers the
 * component classes and page scripts and subscribes this object to browser events. onBeforeLaunch
 * rereads the response-id flag. onAfterLaunch registers the scripts again, adds one built from the
 * settings, captures the WebDomService and pushes the scripts to a live connection. Every typed
 * accessor returns null until that capture has happened; after it, the accessor casts the element
 * the WebDomService creates for the path and stamps the current flag on it. exists and
 * waitForPageLoaded use the same captured service to probe the page.
 */
package oracle.oats.scripting.modules.adf.api;

import oracle.oats.scripting.modules.adf.api.elements.ADFButton;
import oracle.oats.scripting.modules.adf.api.elements.ADFCalendar;
import oracle.oats.scripting.modules.adf.api.elements.ADFCallTest;
import oracle.oats.scripting.modules.adf.api.elements.ADFCarousel;
import oracle.oats.scripting.modules.adf.api.elements.ADFCodeEditor;
import oracle.oats.scripting.modules.adf.api.elements.ADFCommandButton;
import oracle.oats.scripting.modules.adf.api.elements.ADFCommandImageLink;
import oracle.oats.scripting.modules.adf.api.elements.ADFCommandLink;
import oracle.oats.scripting.modules.adf.api.elements.ADFCommandMenuItem;
import oracle.oats.scripting.modules.adf.api.elements.ADFCommandNavigationItem;
import oracle.oats.scripting.modules.adf.api.elements.ADFCommandToolbarButton;
import oracle.oats.scripting.modules.adf.api.elements.ADFContextInfo;
import oracle.oats.scripting.modules.adf.api.elements.ADFDVTChart;
import oracle.oats.scripting.modules.adf.api.elements.ADFDVTDiagram;
import oracle.oats.scripting.modules.adf.api.elements.ADFDVTGauge;
import oracle.oats.scripting.modules.adf.api.elements.ADFDVTGraph;
import oracle.oats.scripting.modules.adf.api.elements.ADFDVTHierarchyViewer;
import oracle.oats.scripting.modules.adf.api.elements.ADFDVTPivotTable;
import oracle.oats.scripting.modules.adf.api.elements.ADFDVTSunburst;
import oracle.oats.scripting.modules.adf.api.elements.ADFDialog;
import oracle.oats.scripting.modules.adf.api.elements.ADFGoButton;
import oracle.oats.scripting.modules.adf.api.elements.ADFGoImageLink;
import oracle.oats.scripting.modules.adf.api.elements.ADFGoLink;
import oracle.oats.scripting.modules.adf.api.elements.ADFGoMenuItem;
import oracle.oats.scripting.modules.adf.api.elements.ADFImage;
import oracle.oats.scripting.modules.adf.api.elements.ADFInputColor;
import oracle.oats.scripting.modules.adf.api.elements.ADFInputComboboxListOfValues;
import oracle.oats.scripting.modules.adf.api.elements.ADFInputDate;
import oracle.oats.scripting.modules.adf.api.elements.ADFInputFile;
import oracle.oats.scripting.modules.adf.api.elements.ADFInputListOfValues;
import oracle.oats.scripting.modules.adf.api.elements.ADFInputNumberSlider;
import oracle.oats.scripting.modules.adf.api.elements.ADFInputNumberSpinbox;
import oracle.oats.scripting.modules.adf.api.elements.ADFInputRangeSlider;
import oracle.oats.scripting.modules.adf.api.elements.ADFInputText;
import oracle.oats.scripting.modules.adf.api.elements.ADFLink;
import oracle.oats.scripting.modules.adf.api.elements.ADFListItem;
import oracle.oats.scripting.modules.adf.api.elements.ADFListView;
import oracle.oats.scripting.modules.adf.api.elements.ADFMenu;
import oracle.oats.scripting.modules.adf.api.elements.ADFMessage;
import oracle.oats.scripting.modules.adf.api.elements.ADFMessages;
import oracle.oats.scripting.modules.adf.api.elements.ADFNavigationPane;
import oracle.oats.scripting.modules.adf.api.elements.ADFNoteWindow;
import oracle.oats.scripting.modules.adf.api.elements.ADFOutputFormatted;
import oracle.oats.scripting.modules.adf.api.elements.ADFOutputLabel;
import oracle.oats.scripting.modules.adf.api.elements.ADFOutputText;
import oracle.oats.scripting.modules.adf.api.elements.ADFPage;
import oracle.oats.scripting.modules.adf.api.elements.ADFPanelAccordion;
import oracle.oats.scripting.modules.adf.api.elements.ADFPanelBox;
import oracle.oats.scripting.modules.adf.api.elements.ADFPanelDrawer;
import oracle.oats.scripting.modules.adf.api.elements.ADFPanelHeader;
import oracle.oats.scripting.modules.adf.api.elements.ADFPanelLabelAndMessage;
import oracle.oats.scripting.modules.adf.api.elements.ADFPanelList;
import oracle.oats.scripting.modules.adf.api.elements.ADFPanelSplitter;
import oracle.oats.scripting.modules.adf.api.elements.ADFPanelSpringboard;
import oracle.oats.scripting.modules.adf.api.elements.ADFPanelTabbed;
import oracle.oats.scripting.modules.adf.api.elements.ADFPanelWindow;
import oracle.oats.scripting.modules.adf.api.elements.ADFProgressIndicator;
import oracle.oats.scripting.modules.adf.api.elements.ADFQuery;
import oracle.oats.scripting.modules.adf.api.elements.ADFQuickQuery;
import oracle.oats.scripting.modules.adf.api.elements.ADFRegion;
import oracle.oats.scripting.modules.adf.api.elements.ADFResetButton;
import oracle.oats.scripting.modules.adf.api.elements.ADFRichTextEditor;
import oracle.oats.scripting.modules.adf.api.elements.ADFSelectBooleanCheckbox;
import oracle.oats.scripting.modules.adf.api.elements.ADFSelectBooleanRadio;
import oracle.oats.scripting.modules.adf.api.elements.ADFSelectManyCheckbox;
import oracle.oats.scripting.modules.adf.api.elements.ADFSelectManyChoice;
import oracle.oats.scripting.modules.adf.api.elements.ADFSelectManyListbox;
import oracle.oats.scripting.modules.adf.api.elements.ADFSelectManyShuttle;
import oracle.oats.scripting.modules.adf.api.elements.ADFSelectOneChoice;
import oracle.oats.scripting.modules.adf.api.elements.ADFSelectOneListbox;
import oracle.oats.scripting.modules.adf.api.elements.ADFSelectOneRadio;
import oracle.oats.scripting.modules.adf.api.elements.ADFSelectOrderShuttle;
import oracle.oats.scripting.modules.adf.api.elements.ADFShowDetail;
import oracle.oats.scripting.modules.adf.api.elements.ADFShowDetailHeader;
import oracle.oats.scripting.modules.adf.api.elements.ADFTable;
import oracle.oats.scripting.modules.adf.api.elements.ADFToolbar;
import oracle.oats.scripting.modules.adf.api.elements.ADFTrain;
import oracle.oats.scripting.modules.adf.api.elements.ADFTrainButtonBar;
import oracle.oats.scripting.modules.adf.api.elements.ADFTree;
import oracle.oats.scripting.modules.adf.api.elements.ADFTreeTable;
import oracle.oats.scripting.modules.adf.api.internal.AdfSettingsJSComposer;
import oracle.oats.scripting.modules.adf.api.internal.InternalADFService;
import oracle.oats.scripting.modules.basic.api.IScriptService;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.annotations.LocalizationBundle;
import oracle.oats.scripting.modules.basic.api.annotations.MappedObjectClass;
import oracle.oats.scripting.modules.basic.api.annotations.ServiceFieldName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.browser.api.BrowserService;
import oracle.oats.scripting.modules.browser.api.IBrowserEventListener;
import oracle.oats.scripting.modules.browser.api.utilities.exceptions.BrowserException;
import oracle.oats.scripting.modules.webdom.api.WebDomService;
import oracle.oats.scripting.modules.webdom.api.elements.DOMDocument;
import oracle.oats.scripting.modules.webdom.api.elements.InternalCustomDOMElement;
import oracle.oats.scripting.modules.webdom.api.internal.PlayBackHandler;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

/**
 * This class is the default one implementing the ADF service.
 * 
 */

@ServiceFieldName(name = "adf")
@LocalizationBundle(id = "oracle.oats.scripting.modules.adf.api")
public class ADFService implements IScriptService, IBrowserEventListener {

	/**
	 * Tag passed with every loadCustomScripts call, so all scripts registered here, including the
	 * settings-derived one, are filed under this one module identifier.
	 */
	private static final String MODULE_ID = "oracle.oats.scripting.modules.adf";

	/**
	 * Assigned only in onAfterLaunch when the user's services contain a WebDomService. Until then,
	 * every typed accessor returns null, while exists and the waitForPageLoaded overloads use it
	 * without a check and so require a browser launch first.
	 */
	private WebDomService m_WebDOMService;
	/**
	 * Doubles as the first-call marker for setCurrentVUser: one-time registration runs only while
	 * this is still null. onAfterLaunch, onBeforeLaunch and every catch block read it, so it must
	 * be set before any of them runs.
	 */
	private IteratingVUser m_vu = null;

	/**
	 * Copied into each component at creation time. setCurrentVUser and onBeforeLaunch refresh it
	 * from the "adf.printResponseID" setting, defaulting to false.
	 */
	private boolean m_printResponseID = false;

	public void setCurrentVUser(IteratingVUser vu) {
		// The registration block runs once per service instance. Later calls with a different user
		// only swap the stored user and reread the flag, so the listener is never added twice.
		if (m_vu == null) {
			InternalCustomDOMElement.loadCustomDOMElements(InternalADFService.getADFComponentClasses());
			// Boolean.parseBoolean yields false for a missing (null) value or any text other than
			// "true" in any case, so the logger scripts are left out unless the setting is set
			// explicitly.
			boolean isADFLoggerEnabled = Boolean.parseBoolean(vu.settings.get("adf.ENABLE_PAGE_LOGGER"));
			InternalCustomDOMElement.loadCustomScripts(InternalADFService.getScriptFiles(isADFLoggerEnabled), MODULE_ID);
			// The browser service must already be among the user's services; the lookup is by
			// class, and a miss yields null.
			BrowserService browserService = (BrowserService) vu.scriptServices.get(BrowserService.class);
			if (browserService == null) {
				// A missing browser service is logged as an error, not thrown. Setup carries on,
				// but this object is then never registered as a listener, so nothing here captures
				// the WebDomService and the accessors keep returning null.
				BrowserException browserException = BrowserException.createErrorOrderForBrowserServiceDeclaration();
				vu.logger.error(browserException.getMessage(), browserException);
			} else {
				browserService.addListener(this);
			}
		}
		// Stored only after the first-call test above, so that test sees the previous value.
		m_vu = vu;
		if (m_vu.settings != null) {
			// Guarded by a null check on settings; with no settings the flag keeps its prior
			// value, which is false on a fresh instance.
			m_printResponseID = m_vu.settings.getBoolean("adf.printResponseID", false);
		}
	}

	/**
	 * Deprecated for callers, yet onAfterLaunch still reads the user through it.
	 */
	@Deprecated
	public IteratingVUser getCurrentVUSer() {
		return m_vu;
	}

	/**
	 * Single-argument form: passes null as recId, so the lookup rests on the path alone, and
	 * returns exactly what the two-argument overload returns, including null.
	 */
	public ADFCalendar calendar(String path) throws AbstractScriptException {
		return calendar(null, path);
	}

	/**
	 * Pattern shared by every annotated typed accessor below. It returns null before onAfterLaunch
	 * has captured a WebDomService. Otherwise it returns the element created for the path, cast to
	 * the requested wrapper and stamped with the current response-id flag. Nothing is cached here,
	 * so each call asks customElement again.
	 */
	@MappedObjectClass
	public ADFCalendar calendar(Integer recId, String path) throws AbstractScriptException {
		try {
			// Returning null instead of throwing means a script that runs before the browser
			// launch gets null back and has to test for it.
			if (m_WebDOMService == null) {
				return null;
			}
			// The cast accepts the class itself or any subclass. Any other element class raises
			// ClassCastException and control jumps to the catch without touching the flag.
			final ADFCalendar comp = (ADFCalendar) m_WebDOMService.customElement(recId, path);
			// The flag is applied only after a successful cast. Components handed out earlier keep
			// the value they got, even if onBeforeLaunch later changes m_printResponseID.
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			// The message is identical in every accessor; the attached exception's stack trace is
			// what shows which accessor and type were involved.
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		// Reached only after a cast mismatch, so a null from these accessors means either no
		// WebDomService yet or an element of another type.
		return null;
	}

	/**
	 * Button counterpart of the single-argument pattern: recId is null and the result, possibly
	 * null, comes from the annotated overload just below.
	 */
	public ADFButton button(String path) throws AbstractScriptException {
		return button(null, path);
	}

	/**
	 * Succeeds only when the element created for the path is assignable to ADFButton; any other
	 * class ends in the warning and a null return.
	 */
	@MappedObjectClass
	public ADFButton button(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFButton comp = (ADFButton) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Command-button lookup without a recorded id. It has its own cast target, separate from the
	 * plain button accessor above.
	 */
	public ADFCommandButton commandButton(String path) throws AbstractScriptException {
		return commandButton(null, path);
	}

	/**
	 * Casts to ADFCommandButton. Because customElement, not this class, decides the element class,
	 * calling the wrong accessor for a path gives null, not an error.
	 */
	@MappedObjectClass
	public ADFCommandButton commandButton(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFCommandButton comp = (ADFCommandButton) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Context-info lookup by path alone; a null recId is forwarded unchanged.
	 */
	public ADFContextInfo contextInfo(String path) throws AbstractScriptException {
		return contextInfo(null, path);
	}

	/**
	 * The returned ADFContextInfo carries the response-id flag as it stood at this call.
	 */
	@MappedObjectClass
	public ADFContextInfo contextInfo(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFContextInfo comp = (ADFContextInfo) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Command image link by path; same null-returning behaviour as the other typed accessors.
	 */
	public ADFCommandImageLink commandImageLink(String path) throws AbstractScriptException {
		return commandImageLink(null, path);
	}

	/**
	 * Requires the created element to be an ADFCommandImageLink or a subclass of it.
	 */
	@MappedObjectClass
	public ADFCommandImageLink commandImageLink(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFCommandImageLink comp = (ADFCommandImageLink) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Code editor lookup with no recorded id.
	 */
	public ADFCodeEditor codeEditor(String path) throws AbstractScriptException {
		return codeEditor(null, path);
	}

	/**
	 * ADFCodeEditor resolution; the AbstractScriptException declared in the signature can only
	 * come from customElement here.
	 */
	@MappedObjectClass
	public ADFCodeEditor codeEditor(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFCodeEditor comp = (ADFCodeEditor) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Plain link lookup. The command, go and image variants each have separate accessors with
	 * their own cast targets.
	 */
	public ADFLink link(String path) throws AbstractScriptException {
		return link(null, path);
	}

	/**
	 * A path whose element is any class not assignable to ADFLink returns null after the warning.
	 */
	@MappedObjectClass
	public ADFLink link(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFLink comp = (ADFLink) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Command link by path; null recId.
	 */
	public ADFCommandLink commandLink(String path) throws AbstractScriptException {
		return commandLink(null, path);
	}

	/**
	 * Casts to ADFCommandLink and stamps the flag on success.
	 */
	@MappedObjectClass
	public ADFCommandLink commandLink(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFCommandLink comp = (ADFCommandLink) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Command menu item by path alone.
	 */
	public ADFCommandMenuItem commandMenuItem(String path) throws AbstractScriptException {
		return commandMenuItem(null, path);
	}

	/**
	 * Returns null both before launch and on a type mismatch; callers cannot tell the two apart
	 * from the return value.
	 */
	@MappedObjectClass
	public ADFCommandMenuItem commandMenuItem(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFCommandMenuItem comp = (ADFCommandMenuItem) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Toolbar button lookup without a recorded id.
	 */
	public ADFCommandToolbarButton commandToolbarButton(String path) throws AbstractScriptException {
		return commandToolbarButton(null, path);
	}

	/**
	 * ADFCommandToolbarButton resolution through the shared customElement call.
	 */
	@MappedObjectClass
	public ADFCommandToolbarButton commandToolbarButton(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFCommandToolbarButton comp = (ADFCommandToolbarButton) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Delegates to the recId overload declared further down, below dvtChart; declaration order has
	 * no effect on the call.
	 */
	public ADFDialog dialog(String path) throws AbstractScriptException {
		return dialog(null, path);
	}

	/**
	 * Chart accessor. The recId overload comes before its single-argument form here, unlike most
	 * pairs above.
	 */
	@MappedObjectClass
	public ADFDVTChart dvtChart(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFDVTChart comp = (ADFDVTChart) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Chart lookup by path alone, forwarding to the annotated overload just above.
	 */
	public ADFDVTChart dvtChart(String path) throws AbstractScriptException {
		return dvtChart(null, path);
	}

	/**
	 * Dialog resolution, paired with the single-argument dialog declared above dvtChart.
	 */
	@MappedObjectClass
	public ADFDialog dialog(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFDialog comp = (ADFDialog) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Gives an entry point to test js function calls.
	 *
	 * @param doc
	 *            the document in which the test must occur.
	 * @param user
	 *            user name checked against the test credentials.
	 * @param pswd
	 *            user's password.
	 * @return an entry point to test js function calls.
	 * @throws AbstractScriptException
	 *             if an error occurs.
	 */
	public ADFCallTest testCall(DOMDocument doc, String user, String pswd) throws AbstractScriptException {
		// Three checks run in a fixed order: credentials, then the captured WebDomService, then
		// the document. The first one that fails throws its own ScriptException, so bad
		// credentials are reported even before launch.
		if (ADFCallTest.checkCredentials(user, pswd)) {
			// A missing WebDomService throws here, unlike the typed accessors, which return null.
			if (m_WebDOMService != null) {
				if (doc != null) {
					// A new ADFCallTest is built for each successful call from the given document
					// and the captured service.
					return new ADFCallTest(doc, m_WebDOMService);
				} else {
					// A null document is refused only after credentials and the service have
					// passed.
					throw new ScriptException("document should be defined before testing adf js calls");
				}
			} else {
				// Reached when credentials pass but onAfterLaunch has not yet captured a
				// WebDomService.
				throw new ScriptException("web dom service should be defined before testing adf js calls");
			}
		} else {
			// Wrong credentials stop the call before either the service or the document is looked
			// at.
			throw new ScriptException("wrong credentials to test js function calls");
		}
	}

	/**
	 * Go menu item by path; recId null.
	 */
	public ADFGoMenuItem goMenuItem(String path) throws AbstractScriptException {
		return goMenuItem(null, path);
	}

	/**
	 * ADFGoMenuItem resolution; only a ClassCastException is turned into null.
	 */
	@MappedObjectClass
	public ADFGoMenuItem goMenuItem(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFGoMenuItem comp = (ADFGoMenuItem) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Colour input lookup by path alone.
	 */
	public ADFInputColor inputColor(String path) throws AbstractScriptException {
		return inputColor(null, path);
	}

	/**
	 * Casts to ADFInputColor; the flag is copied only when the cast holds.
	 */
	@MappedObjectClass
	public ADFInputColor inputColor(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFInputColor comp = (ADFInputColor) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Combobox list-of-values lookup without a recorded id.
	 */
	public ADFInputComboboxListOfValues inputComboboxListOfValues(String path) throws AbstractScriptException {
		return inputComboboxListOfValues(null, path);
	}

	/**
	 * Separate cast target from inputListOfValues, so each kind of list-of-values field needs its
	 * own accessor.
	 */
	@MappedObjectClass
	public ADFInputComboboxListOfValues inputComboboxListOfValues(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFInputComboboxListOfValues comp = (ADFInputComboboxListOfValues) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Date input by path.
	 */
	public ADFInputDate inputDate(String path) throws AbstractScriptException {
		return inputDate(null, path);
	}

	/**
	 * ADFInputDate resolution; before launch it returns null without calling customElement.
	 */
	@MappedObjectClass
	public ADFInputDate inputDate(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFInputDate comp = (ADFInputDate) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * File input by path alone.
	 */
	public ADFInputFile inputFile(String path) throws AbstractScriptException {
		return inputFile(null, path);
	}

	/**
	 * Casts to ADFInputFile; a mismatch is logged as a warning, not raised.
	 */
	@MappedObjectClass
	public ADFInputFile inputFile(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFInputFile comp = (ADFInputFile) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * List-of-values input with a null recId.
	 */
	public ADFInputListOfValues inputListOfValues(String path) throws AbstractScriptException {
		return inputListOfValues(null, path);
	}

	/**
	 * ADFInputListOfValues resolution through the shared pattern.
	 */
	@MappedObjectClass
	public ADFInputListOfValues inputListOfValues(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFInputListOfValues comp = (ADFInputListOfValues) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Number slider lookup by path.
	 */
	public ADFInputNumberSlider inputNumberSlider(String path) throws AbstractScriptException {
		return inputNumberSlider(null, path);
	}

	/**
	 * Casts to ADFInputNumberSlider; the range slider has its own accessor and cast target further
	 * down.
	 */
	@MappedObjectClass
	public ADFInputNumberSlider inputNumberSlider(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFInputNumberSlider comp = (ADFInputNumberSlider) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Number spinbox lookup without a recorded id.
	 */
	public ADFInputNumberSpinbox inputNumberSpinbox(String path) throws AbstractScriptException {
		return inputNumberSpinbox(null, path);
	}

	/**
	 * ADFInputNumberSpinbox resolution; the flag value is taken at this call.
	 */
	@MappedObjectClass
	public ADFInputNumberSpinbox inputNumberSpinbox(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFInputNumberSpinbox comp = (ADFInputNumberSpinbox) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Range slider by path alone.
	 */
	public ADFInputRangeSlider inputRangeSlider(String path) throws AbstractScriptException {
		return inputRangeSlider(null, path);
	}

	/**
	 * Requires an element assignable to ADFInputRangeSlider.
	 */
	@MappedObjectClass
	public ADFInputRangeSlider inputRangeSlider(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFInputRangeSlider comp = (ADFInputRangeSlider) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Text input lookup; null recId.
	 */
	public ADFInputText inputText(String path) throws AbstractScriptException {
		return inputText(null, path);
	}

	/**
	 * ADFInputText resolution. The path is passed on as given, with no check of its own in this
	 * class.
	 */
	@MappedObjectClass
	public ADFInputText inputText(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFInputText comp = (ADFInputText) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Menu lookup by path.
	 */
	public ADFMenu menu(String path) throws AbstractScriptException {
		return menu(null, path);
	}

	/**
	 * Casts to ADFMenu. Menu items are reached through the separate commandMenuItem and goMenuItem
	 * accessors.
	 */
	@MappedObjectClass
	public ADFMenu menu(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFMenu comp = (ADFMenu) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Single message lookup by path.
	 */
	public ADFMessage message(String path) throws AbstractScriptException {
		return message(null, path);
	}

	/**
	 * Casts to ADFMessage; the plural messages accessor below uses a different class.
	 */
	@MappedObjectClass
	public ADFMessage message(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFMessage comp = (ADFMessage) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Messages lookup without a recorded id.
	 */
	public ADFMessages messages(String path) throws AbstractScriptException {
		return messages(null, path);
	}

	/**
	 * ADFMessages resolution; a singular ADFMessage element fails this cast unless it is a
	 * subclass.
	 */
	@MappedObjectClass
	public ADFMessages messages(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFMessages comp = (ADFMessages) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Navigation pane by path.
	 */
	public ADFNavigationPane navigationPane(String path) throws AbstractScriptException {
		return navigationPane(null, path);
	}

	/**
	 * ADFNavigationPane resolution through customElement.
	 */
	@MappedObjectClass
	public ADFNavigationPane navigationPane(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFNavigationPane comp = (ADFNavigationPane) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Note window lookup with null recId.
	 */
	public ADFNoteWindow noteWindow(String path) throws AbstractScriptException {
		return noteWindow(null, path);
	}

	/**
	 * Casts to ADFNoteWindow and copies the response-id flag.
	 */
	@MappedObjectClass
	public ADFNoteWindow noteWindow(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFNoteWindow comp = (ADFNoteWindow) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Output label lookup by path alone.
	 */
	public ADFOutputLabel outputLabel(String path) throws AbstractScriptException {
		return outputLabel(null, path);
	}

	/**
	 * ADFOutputLabel resolution; outputText and outputFormatted have their own cast targets.
	 */
	@MappedObjectClass
	public ADFOutputLabel outputLabel(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFOutputLabel comp = (ADFOutputLabel) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Image lookup without a recorded id.
	 */
	public ADFImage image(String path) throws AbstractScriptException {
		return image(null, path);
	}

	/**
	 * Casts to ADFImage; the image-link components have their own accessors.
	 */
	@MappedObjectClass
	public ADFImage image(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFImage comp = (ADFImage) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Formatted output by path.
	 */
	public ADFOutputFormatted outputFormatted(String path) throws AbstractScriptException {
		return outputFormatted(null, path);
	}

	/**
	 * ADFOutputFormatted resolution, null on mismatch.
	 */
	@MappedObjectClass
	public ADFOutputFormatted outputFormatted(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFOutputFormatted comp = (ADFOutputFormatted) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Label-and-message panel lookup by path alone.
	 */
	public ADFPanelLabelAndMessage panelLabelAndMessage(String path) throws AbstractScriptException {
		return panelLabelAndMessage(null, path);
	}

	/**
	 * Casts to ADFPanelLabelAndMessage and stamps the current flag.
	 */
	@MappedObjectClass
	public ADFPanelLabelAndMessage panelLabelAndMessage(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFPanelLabelAndMessage comp = (ADFPanelLabelAndMessage) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Drawer panel lookup; recId null.
	 */
	public ADFPanelDrawer panelDrawer(String path) throws AbstractScriptException {
		return panelDrawer(null, path);
	}

	/**
	 * ADFPanelDrawer resolution through the shared pattern.
	 */
	@MappedObjectClass
	public ADFPanelDrawer panelDrawer(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFPanelDrawer comp = (ADFPanelDrawer) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Panel header by path.
	 */
	public ADFPanelHeader panelHeader(String path) throws AbstractScriptException {
		return panelHeader(null, path);
	}

	/**
	 * Casts to ADFPanelHeader; showDetailHeader is a separate accessor with its own cast target.
	 */
	@MappedObjectClass
	public ADFPanelHeader panelHeader(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFPanelHeader comp = (ADFPanelHeader) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Page-level component lookup by path.
	 */
	public ADFPage page(String path) throws AbstractScriptException {
		return page(null, path);
	}

	/**
	 * ADFPage resolution. It goes through customElement like any other component, so it also
	 * returns null before launch.
	 */
	@MappedObjectClass
	public ADFPage page(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFPage comp = (ADFPage) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Accordion panel by path alone.
	 */
	public ADFPanelAccordion panelAccordion(String path) throws AbstractScriptException {
		return panelAccordion(null, path);
	}

	/**
	 * Casts to ADFPanelAccordion.
	 */
	@MappedObjectClass
	public ADFPanelAccordion panelAccordion(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFPanelAccordion comp = (ADFPanelAccordion) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Panel box lookup with null recId.
	 */
	public ADFPanelBox panelBox(String path) throws AbstractScriptException {
		return panelBox(null, path);
	}

	/**
	 * ADFPanelBox resolution, logged and null on a type mismatch.
	 */
	@MappedObjectClass
	public ADFPanelBox panelBox(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFPanelBox comp = (ADFPanelBox) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Panel list by path.
	 */
	public ADFPanelList panelList(String path) throws AbstractScriptException {
		return panelList(null, path);
	}

	/**
	 * Casts to ADFPanelList; the flag is applied only on success.
	 */
	@MappedObjectClass
	public ADFPanelList panelList(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFPanelList comp = (ADFPanelList) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Splitter panel lookup without a recorded id.
	 */
	public ADFPanelSplitter panelSplitter(String path) throws AbstractScriptException {
		return panelSplitter(null, path);
	}

	/**
	 * ADFPanelSplitter resolution through the shared customElement call.
	 */
	@MappedObjectClass
	public ADFPanelSplitter panelSplitter(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFPanelSplitter comp = (ADFPanelSplitter) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Tabbed panel by path.
	 */
	public ADFPanelTabbed panelTabbed(String path) throws AbstractScriptException {
		return panelTabbed(null, path);
	}

	/**
	 * Casts to ADFPanelTabbed.
	 */
	@MappedObjectClass
	public ADFPanelTabbed panelTabbed(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFPanelTabbed comp = (ADFPanelTabbed) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Window panel lookup by path alone.
	 */
	public ADFPanelWindow panelWindow(String path) throws AbstractScriptException {
		return panelWindow(null, path);
	}

	/**
	 * ADFPanelWindow resolution; the dialog and note window have separate accessors.
	 */
	@MappedObjectClass
	public ADFPanelWindow panelWindow(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFPanelWindow comp = (ADFPanelWindow) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Progress indicator lookup; recId null.
	 */
	public ADFProgressIndicator progressIndicator(String path) throws AbstractScriptException {
		return progressIndicator(null, path);
	}

	/**
	 * Casts to ADFProgressIndicator and copies the flag.
	 */
	@MappedObjectClass
	public ADFProgressIndicator progressIndicator(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFProgressIndicator comp = (ADFProgressIndicator) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Query component by path.
	 */
	public ADFQuery query(String path) throws AbstractScriptException {
		return query(null, path);
	}

	/**
	 * ADFQuery resolution; quickQuery has its own cast target.
	 */
	@MappedObjectClass
	public ADFQuery query(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFQuery comp = (ADFQuery) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Quick query lookup without a recorded id.
	 */
	public ADFQuickQuery quickQuery(String path) throws AbstractScriptException {
		return quickQuery(null, path);
	}

	/**
	 * Casts to ADFQuickQuery.
	 */
	@MappedObjectClass
	public ADFQuickQuery quickQuery(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFQuickQuery comp = (ADFQuickQuery) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Reset button by path alone.
	 */
	public ADFResetButton resetButton(String path) throws AbstractScriptException {
		return resetButton(null, path);
	}

	/**
	 * ADFResetButton resolution through the shared pattern.
	 */
	@MappedObjectClass
	public ADFResetButton resetButton(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFResetButton comp = (ADFResetButton) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Rich text editor lookup by path.
	 */
	public ADFRichTextEditor richTextEditor(String path) throws AbstractScriptException {
		return richTextEditor(null, path);
	}

	/**
	 * Casts to ADFRichTextEditor; codeEditor is a separate accessor.
	 */
	@MappedObjectClass
	public ADFRichTextEditor richTextEditor(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFRichTextEditor comp = (ADFRichTextEditor) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Boolean checkbox lookup with null recId.
	 */
	public ADFSelectBooleanCheckbox selectBooleanCheckbox(String path) throws AbstractScriptException {
		return selectBooleanCheckbox(null, path);
	}

	/**
	 * ADFSelectBooleanCheckbox resolution.
	 */
	@MappedObjectClass
	public ADFSelectBooleanCheckbox selectBooleanCheckbox(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFSelectBooleanCheckbox comp = (ADFSelectBooleanCheckbox) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Boolean radio lookup by path.
	 */
	public ADFSelectBooleanRadio selectBooleanRadio(String path) throws AbstractScriptException {
		return selectBooleanRadio(null, path);
	}

	/**
	 * Casts to ADFSelectBooleanRadio; selectOneRadio uses another class.
	 */
	@MappedObjectClass
	public ADFSelectBooleanRadio selectBooleanRadio(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFSelectBooleanRadio comp = (ADFSelectBooleanRadio) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Many-checkbox lookup without a recorded id.
	 */
	public ADFSelectManyCheckbox selectManyCheckbox(String path) throws AbstractScriptException {
		return selectManyCheckbox(null, path);
	}

	/**
	 * ADFSelectManyCheckbox resolution, null on mismatch.
	 */
	@MappedObjectClass
	public ADFSelectManyCheckbox selectManyCheckbox(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFSelectManyCheckbox comp = (ADFSelectManyCheckbox) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Many-choice lookup by path.
	 */
	public ADFSelectManyChoice selectManyChoice(String path) throws AbstractScriptException {
		return selectManyChoice(null, path);
	}

	/**
	 * Casts to ADFSelectManyChoice.
	 */
	@MappedObjectClass
	public ADFSelectManyChoice selectManyChoice(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFSelectManyChoice comp = (ADFSelectManyChoice) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Many-listbox lookup by path alone.
	 */
	public ADFSelectManyListbox selectManyListbox(String path) throws AbstractScriptException {
		return selectManyListbox(null, path);
	}

	/**
	 * ADFSelectManyListbox resolution through customElement.
	 */
	@MappedObjectClass
	public ADFSelectManyListbox selectManyListbox(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFSelectManyListbox comp = (ADFSelectManyListbox) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Many-shuttle lookup; recId null.
	 */
	public ADFSelectManyShuttle selectManyShuttle(String path) throws AbstractScriptException {
		return selectManyShuttle(null, path);
	}

	/**
	 * Casts to ADFSelectManyShuttle; the order shuttle has its own accessor.
	 */
	@MappedObjectClass
	public ADFSelectManyShuttle selectManyShuttle(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFSelectManyShuttle comp = (ADFSelectManyShuttle) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * One-choice lookup by path.
	 */
	public ADFSelectOneChoice selectOneChoice(String path) throws AbstractScriptException {
		return selectOneChoice(null, path);
	}

	/**
	 * ADFSelectOneChoice resolution.
	 */
	@MappedObjectClass
	public ADFSelectOneChoice selectOneChoice(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFSelectOneChoice comp = (ADFSelectOneChoice) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * One-listbox lookup without a recorded id.
	 */
	public ADFSelectOneListbox selectOneListbox(String path) throws AbstractScriptException {
		return selectOneListbox(null, path);
	}

	/**
	 * Casts to ADFSelectOneListbox.
	 */
	@MappedObjectClass
	public ADFSelectOneListbox selectOneListbox(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFSelectOneListbox comp = (ADFSelectOneListbox) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * One-radio lookup by path.
	 */
	public ADFSelectOneRadio selectOneRadio(String path) throws AbstractScriptException {
		return selectOneRadio(null, path);
	}

	/**
	 * ADFSelectOneRadio resolution with the flag taken at this call.
	 */
	@MappedObjectClass
	public ADFSelectOneRadio selectOneRadio(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFSelectOneRadio comp = (ADFSelectOneRadio) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Order shuttle by path alone.
	 */
	public ADFSelectOrderShuttle selectOrderShuttle(String path) throws AbstractScriptException {
		return selectOrderShuttle(null, path);
	}

	/**
	 * Casts to ADFSelectOrderShuttle.
	 */
	@MappedObjectClass
	public ADFSelectOrderShuttle selectOrderShuttle(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFSelectOrderShuttle comp = (ADFSelectOrderShuttle) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Show-detail lookup by path.
	 */
	public ADFShowDetail showDetail(String path) throws AbstractScriptException {
		return showDetail(null, path);
	}

	/**
	 * ADFShowDetail resolution through the shared pattern.
	 */
	@MappedObjectClass
	public ADFShowDetail showDetail(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFShowDetail comp = (ADFShowDetail) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Show-detail header lookup; recId null.
	 */
	public ADFShowDetailHeader showDetailHeader(String path) throws AbstractScriptException {
		return showDetailHeader(null, path);
	}

	/**
	 * Casts to ADFShowDetailHeader.
	 */
	@MappedObjectClass
	public ADFShowDetailHeader showDetailHeader(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFShowDetailHeader comp = (ADFShowDetailHeader) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Table lookup by path.
	 */
	public ADFTable table(String path) throws AbstractScriptException {
		return table(null, path);
	}

	/**
	 * ADFTable resolution; tree and tree table have separate accessors.
	 */
	@MappedObjectClass
	public ADFTable table(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFTable comp = (ADFTable) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Toolbar lookup without a recorded id.
	 */
	public ADFToolbar toolbar(String path) throws AbstractScriptException {
		return toolbar(null, path);
	}

	/**
	 * Casts to ADFToolbar; toolbar buttons go through commandToolbarButton.
	 */
	@MappedObjectClass
	public ADFToolbar toolbar(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFToolbar comp = (ADFToolbar) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Train resolution. The recId overload is declared before the single-argument one below.
	 */
	@MappedObjectClass
	public ADFTrain train(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFTrain comp = (ADFTrain) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Train lookup by path alone, forwarding to the overload just above.
	 */
	public ADFTrain train(String path) throws AbstractScriptException {
		return train(null, path);
	}

	/**
	 * Train button bar lookup by path.
	 */
	public ADFTrainButtonBar trainButtonBar(String path) throws AbstractScriptException {
		return trainButtonBar(null, path);
	}

	/**
	 * Casts to ADFTrainButtonBar, a separate target from ADFTrain.
	 */
	@MappedObjectClass
	public ADFTrainButtonBar trainButtonBar(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFTrainButtonBar comp = (ADFTrainButtonBar) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Tree lookup; recId null.
	 */
	public ADFTree tree(String path) throws AbstractScriptException {
		return tree(null, path);
	}

	/**
	 * ADFTree resolution.
	 */
	@MappedObjectClass
	public ADFTree tree(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFTree comp = (ADFTree) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Tree table lookup by path.
	 */
	public ADFTreeTable treeTable(String path) throws AbstractScriptException {
		return treeTable(null, path);
	}

	/**
	 * Casts to ADFTreeTable.
	 */
	@MappedObjectClass
	public ADFTreeTable treeTable(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFTreeTable comp = (ADFTreeTable) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Go button resolution, recId overload first.
	 */
	@MappedObjectClass
	public ADFGoButton goButton(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFGoButton comp = (ADFGoButton) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Go button by path alone.
	 */
	public ADFGoButton goButton(String path) throws AbstractScriptException {
		return goButton(null, path);
	}

	/**
	 * Go link resolution; ADFGoLink is a separate cast target from ADFLink.
	 */
	@MappedObjectClass
	public ADFGoLink goLink(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFGoLink comp = (ADFGoLink) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Go link lookup with null recId.
	 */
	public ADFGoLink goLink(String path) throws AbstractScriptException {
		return goLink(null, path);
	}

	/**
	 * Go image link resolution.
	 */
	@MappedObjectClass
	public ADFGoImageLink goImageLink(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFGoImageLink comp = (ADFGoImageLink) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Go image link by path.
	 */
	public ADFGoImageLink goImageLink(String path) throws AbstractScriptException {
		return goImageLink(null, path);
	}

	/**
	 * Plain output text resolution.
	 */
	@MappedObjectClass
	public ADFOutputText outputText(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFOutputText comp = (ADFOutputText) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Output text lookup without a recorded id.
	 */
	public ADFOutputText outputText(String path) throws AbstractScriptException {
		return outputText(null, path);
	}

	/**
	 * The method is named graph but casts to ADFDVTGraph, unlike dvtChart, which carries the
	 * prefix.
	 */
	@MappedObjectClass
	public ADFDVTGraph graph(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFDVTGraph comp = (ADFDVTGraph) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Graph lookup by path alone.
	 */
	public ADFDVTGraph graph(String path) throws AbstractScriptException {
		return graph(null, path);
	}

	/**
	 * Gauge resolution, cast to ADFDVTGauge.
	 */
	@MappedObjectClass
	public ADFDVTGauge gauge(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFDVTGauge comp = (ADFDVTGauge) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Gauge lookup; recId null.
	 */
	public ADFDVTGauge gauge(String path) throws AbstractScriptException {
		return gauge(null, path);
	}

	/**
	 * Pivot table resolution, cast to ADFDVTPivotTable. It is separate from the plain table
	 * accessor.
	 */
	@MappedObjectClass
	public ADFDVTPivotTable pivotTable(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFDVTPivotTable comp = (ADFDVTPivotTable) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Pivot table by path.
	 */
	public ADFDVTPivotTable pivotTable(String path) throws AbstractScriptException {
		return pivotTable(null, path);
	}

	/**
	 * Carousel resolution.
	 */
	@MappedObjectClass
	public ADFCarousel carousel(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFCarousel comp = (ADFCarousel) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Carousel lookup without a recorded id.
	 */
	public ADFCarousel carousel(String path) throws AbstractScriptException {
		return carousel(null, path);
	}

	/**
	 * Region resolution, cast to ADFRegion.
	 */
	@MappedObjectClass
	public ADFRegion region(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFRegion comp = (ADFRegion) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Region lookup by path alone.
	 */
	public ADFRegion region(String path) throws AbstractScriptException {
		return region(null, path);
	}

	/**
	 * List view resolution; its items have their own accessor below.
	 */
	@MappedObjectClass
	public ADFListView listView(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFListView comp = (ADFListView) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * List view lookup with null recId.
	 */
	public ADFListView listView(String path) throws AbstractScriptException {
		return listView(null, path);
	}

	/**
	 * List item lookup by path; here the single-argument form comes first.
	 */
	public ADFListItem listItem(String path) throws AbstractScriptException {
		return listItem(null, path);
	}

	/**
	 * Casts to ADFListItem and stamps the flag.
	 */
	@MappedObjectClass
	public ADFListItem listItem(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFListItem comp = (ADFListItem) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Sunburst resolution, cast to ADFDVTSunburst.
	 */
	@MappedObjectClass
	public ADFDVTSunburst sunburst(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFDVTSunburst comp = (ADFDVTSunburst) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Sunburst lookup by path.
	 */
	public ADFDVTSunburst sunburst(String path) throws AbstractScriptException {
		return sunburst(null, path);
	}

	/**
	 * Hierarchy viewer resolution, cast to ADFDVTHierarchyViewer.
	 */
	@MappedObjectClass
	public ADFDVTHierarchyViewer hierarchyViewer(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFDVTHierarchyViewer comp = (ADFDVTHierarchyViewer) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Hierarchy viewer lookup without a recorded id.
	 */
	public ADFDVTHierarchyViewer hierarchyViewer(String path) throws AbstractScriptException {
		return hierarchyViewer(null, path);
	}

	/**
	 * Navigation item resolution, cast to ADFCommandNavigationItem.
	 */
	@MappedObjectClass
	public ADFCommandNavigationItem commandNavigationItem(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFCommandNavigationItem comp = (ADFCommandNavigationItem) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Navigation item lookup by path alone.
	 */
	public ADFCommandNavigationItem commandNavigationItem(String path) throws AbstractScriptException {
		return commandNavigationItem(null, path);
	}

	/**
	 * Diagram resolution, cast to ADFDVTDiagram.
	 */
	@MappedObjectClass
	public ADFDVTDiagram diagram(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFDVTDiagram comp = (ADFDVTDiagram) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Diagram lookup; recId null.
	 */
	public ADFDVTDiagram diagram(String path) throws AbstractScriptException {
		return diagram(null, path);
	}

	/**
	 * Springboard panel resolution, the last typed accessor in the class.
	 */
	@MappedObjectClass
	public ADFPanelSpringboard panelSpringboard(Integer recId, String path) throws AbstractScriptException {
		try {
			if (m_WebDOMService == null) {
				return null;
			}
			final ADFPanelSpringboard comp = (ADFPanelSpringboard) m_WebDOMService.customElement(recId, path);
			comp.setPrintResponseID(m_printResponseID);
			return comp;
		} catch (final ClassCastException e) {
			m_vu.logger.warn("The created ADF component did not match the path", e);
		}
		return null;
	}

	/**
	 * Springboard lookup by path.
	 */
	public ADFPanelSpringboard panelSpringboard(String path) throws AbstractScriptException {
		return panelSpringboard(null, path);
	}

	/**
	 * Probes for an element instead of wrapping it. It dereferences the captured service directly,
	 * so it needs onAfterLaunch to have run, and timeOut is handed unchanged to
	 * findDomElementTimeout.
	 */
	public boolean exists(String path, Integer timeOut) throws AbstractScriptException {
		// findDomElementTimeout signals "not found" by returning null; this method turns that into
		// false.
		DOMNode node = m_WebDOMService.getInteralService().findDomElementTimeout(path, timeOut);
		if (node == null) {
			// When nothing is found, the current step of the internal service's user is ended
			// before false is returned; a found element leaves the step open.
			m_WebDOMService.getInteralService().getVUser().endStep();
		}
		return (node != null);
	}

	/**
	 * Uses the internal service's event timeout as the limit. That value is measured by the
	 * overload below as milliseconds elapsed.
	 */
	public void waitForPageLoaded(String path) throws AbstractScriptException {
		long timeOut = m_WebDOMService.getInteralService().getEventTimeOut();

		// Boxed so the Long overload is chosen.
		waitForPageLoaded(path, Long.valueOf(timeOut));
	}

	/**
	 * Polls the page until it reports it is synchronised with the server, or the time runs out. In
	 * both cases it returns normally, so a caller cannot tell a timeout from success.
	 */
	public void waitForPageLoaded(String path, Long timeout) throws AbstractScriptException {
		try {
			long startTime = System.currentTimeMillis();
			// Starting from an empty string guarantees the loop body runs at least once.
			String returnValue = "";
			DOMDocument doc ;
			while (!"true".equalsIgnoreCase(returnValue)) {
				long pastTime = System.currentTimeMillis();
				// Elapsed wall-clock milliseconds are compared with timeout. For example, 5000
				// allows roughly 50 polls of 100 ms each, fewer if each document lookup takes
				// time. A null timeout fails at unboxing and lands in the catch below.
				if (pastTime - startTime > timeout) {
					return;
				}
				// The sleep comes before every check, so even an already-synchronised page costs
				// at least 100 ms.
				Thread.sleep(100);
				// The document is looked up again on each poll, so a page that reloads between
				// polls is still picked up by its path.
				doc = m_WebDOMService.document(path);
				// Only the first returned value is used, compared with "true" regardless of case;
				// any other value keeps the loop going.
				returnValue = doc.executeJsFunction("isSynchronizedWithServer")[0];
			}
		} catch (Exception e) {
			// Any exception, including an interrupted sleep or a failed script call, is logged as
			// a warning and ends the wait without being rethrown.
			m_vu.logger.warn("Exception occurred when waiting for page fully loaded.", e);
		}
	}

	/**
	 * Runs after each browser launch and depends on setCurrentVUser having stored the user. It
	 * registers the same component classes and script files as the first setCurrentVUser call,
	 * then captures the WebDomService the accessors depend on.
	 */
	public void onAfterLaunch(BrowserService browserService) throws BrowserException {
		InternalCustomDOMElement.loadCustomDOMElements(InternalADFService.getADFComponentClasses());
		// The logger setting is reread at each launch, so a change between launches is honoured
		// here even though setCurrentVUser read it only once.
		boolean isADFLoggerEnabled = Boolean.parseBoolean(m_vu.settings.get("adf.ENABLE_PAGE_LOGGER"));
		InternalCustomDOMElement.loadCustomScripts(InternalADFService.getScriptFiles(isADFLoggerEnabled), MODULE_ID);

		// Load the script composed from the ADF settings.
		InternalCustomDOMElement.loadCustomScripts(new String[] { AdfSettingsJSComposer.get(m_vu.settings) }, MODULE_ID);

		// The lookup is by class. If there is no WebDomService, the previously captured one, or
		// null, stays in place.
		IScriptService service = this.getCurrentVUSer().scriptServices.getScriptServices().get(WebDomService.class);
		if (service != null) {
			m_WebDOMService = (WebDomService) service;
			// The handler may be null, and the flush runs only with a live connection and not on
			// iOS. In every other case the newly registered scripts are not pushed here.
			PlayBackHandler handler = m_WebDOMService.getInteralService().getHandler();
			if (handler != null && handler.getConnection() != null && !m_WebDOMService.getInteralService().isUsingIOS()) {
				// Pushes the scripts registered just above to the open connection, so pages
				// already loaded can use them.
				handler.flushCustomScripts();
			}
		}
	}

	/**
	 * Runs before each launch and needs m_vu set. Components created after this launch get the
	 * newly read flag, while earlier ones keep theirs.
	 */
	public void onBeforeLaunch(BrowserService browserService) throws BrowserException {
		m_printResponseID = m_vu.settings.getBoolean("adf.printResponseID", false);
	}

	/**
	 * Nothing is released on close; the captured WebDomService and the flag stay as they were
	 * until the next launch replaces them.
	 */
	public void onClose(BrowserService browserService) throws BrowserException { }
	
}
