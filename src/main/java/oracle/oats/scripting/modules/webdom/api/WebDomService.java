/*
 * Gives test scripts one entry point for driving a web page during playback. It hands out typed
 * test objects for DOM paths, verifies, asserts and extracts text from the current page HTML,
 * keeps named global text validators, and sends browser commands such as clearing caches and
 * cookies, capturing HAR files and finding elements by XPath. setCurrentVUser must run before
 * anything else, because it creates m_internalService, which almost every other method delegates
 * to. Step outcomes are recorded on the current virtual user through setLastResult. Elements found
 * by XPath come back as plain HTML element data, and the file turns each one into a DOMElement
 * subclass chosen by its tag and input type.
 */
package oracle.oats.scripting.modules.webdom.api;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.IScriptService;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.MatchOption;
import oracle.oats.scripting.modules.basic.api.TextPresence;
import oracle.oats.scripting.modules.basic.api.annotations.APIElementType;
import oracle.oats.scripting.modules.basic.api.annotations.AttachedDataService;
import oracle.oats.scripting.modules.basic.api.annotations.LocalizationBundle;
import oracle.oats.scripting.modules.basic.api.annotations.MappedObjectClass;
import oracle.oats.scripting.modules.basic.api.annotations.ServiceFieldName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.InitializeServiceException;
import oracle.oats.scripting.modules.basic.api.internal.ScriptServiceEventListener;
import oracle.oats.scripting.modules.basic.api.internal.TestType;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegments;
import oracle.oats.scripting.modules.basic.xpath.api.internal.util.PathUtil;
import oracle.oats.scripting.modules.browser.api.BrowserService;
import oracle.oats.scripting.modules.browser.api.ChromeBrowser;
import oracle.oats.scripting.modules.functionalTest.api.CellTest;
import oracle.oats.scripting.modules.functionalTest.api.NodeTest;
import oracle.oats.scripting.modules.functionalTest.api.PropertyTest;
import oracle.oats.scripting.modules.functionalTest.api.TestOperator;
import oracle.oats.scripting.modules.functionalTest.api.exceptions.MatchException;
import oracle.oats.scripting.modules.functionalTest.api.internal.elements.ITableTest;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.webdom.api.elements.DOMAlertDialog;
import oracle.oats.scripting.modules.webdom.api.elements.DOMBrowser;
import oracle.oats.scripting.modules.webdom.api.elements.DOMButton;
import oracle.oats.scripting.modules.webdom.api.elements.DOMCheckbox;
import oracle.oats.scripting.modules.webdom.api.elements.DOMConfirmDialog;
import oracle.oats.scripting.modules.webdom.api.elements.DOMDialog;
import oracle.oats.scripting.modules.webdom.api.elements.DOMDocument;
import oracle.oats.scripting.modules.webdom.api.elements.DOMElement;
import oracle.oats.scripting.modules.webdom.api.elements.DOMFrame;
import oracle.oats.scripting.modules.webdom.api.elements.DOMImage;
import oracle.oats.scripting.modules.webdom.api.elements.DOMLink;
import oracle.oats.scripting.modules.webdom.api.elements.DOMLoginDialog;
import oracle.oats.scripting.modules.webdom.api.elements.DOMNotificationBar;
import oracle.oats.scripting.modules.webdom.api.elements.DOMObject;
import oracle.oats.scripting.modules.webdom.api.elements.DOMPromptDialog;
import oracle.oats.scripting.modules.webdom.api.elements.DOMRadioButton;
import oracle.oats.scripting.modules.webdom.api.elements.DOMSelect;
import oracle.oats.scripting.modules.webdom.api.elements.DOMTable;
import oracle.oats.scripting.modules.webdom.api.elements.DOMText;
import oracle.oats.scripting.modules.webdom.api.elements.DOMTextArea;
import oracle.oats.scripting.modules.webdom.api.elements.DOMXMLDocument;
import oracle.oats.scripting.modules.webdom.api.elements.DOMXMLNode;
import oracle.oats.scripting.modules.webdom.api.elements.accessibilityElements.AccButton;
import oracle.oats.scripting.modules.webdom.api.elements.accessibilityElements.AccCheckBox;
import oracle.oats.scripting.modules.webdom.api.elements.accessibilityElements.AccComboBox;
import oracle.oats.scripting.modules.webdom.api.elements.accessibilityElements.AccElement;
import oracle.oats.scripting.modules.webdom.api.elements.accessibilityElements.AccListBox;
import oracle.oats.scripting.modules.webdom.api.elements.accessibilityElements.AccMenu;
import oracle.oats.scripting.modules.webdom.api.elements.accessibilityElements.AccRadioButton;
import oracle.oats.scripting.modules.webdom.api.elements.accessibilityElements.AccTextBox;
import oracle.oats.scripting.modules.webdom.api.internal.AbstractTextValidator;
import oracle.oats.scripting.modules.webdom.api.internal.GlobalAssertTextValidator;
import oracle.oats.scripting.modules.webdom.api.internal.GlobalVerifyTextValidator;
import oracle.oats.scripting.modules.webdom.api.internal.InternalWebDOMService;
import oracle.oats.scripting.modules.webdom.api.internal.PlayBackHandler;
import oracle.oats.scripting.modules.webdom.api.internal.i18n.WebDomMessages;
import oracle.oats.scripting.modules.webdom.api.internal.wfp.WaitForPageTimeoutHandler;
import oracle.oats.scripting.modules.webdom.api.internal.wfp.WaitForPageUtils;
import oracle.oats.scripting.modules.webdom.common.api.exception.ParseMessageException;
import oracle.oats.scripting.modules.webdom.common.api.exception.PlaybackException;
import oracle.oats.scripting.modules.webdom.common.api.exception.WaitForPageTimeoutException;
import oracle.oats.scripting.modules.webdom.common.api.internal.elements.ICustomDOMElement;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.BHOMessageObject;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.HTMLElement;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.Result;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.BHOMessageHandler;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.MessageUtil;
import oracle.oats.scripting.modules.webdom.movieRecorder.MovieRecorderService;

import org.apache.log4j.Logger;

/**
 * The service is registered under the name web, the same prefix the HAR warning messages below use
 * when they name calls such as web.startCaptureHARs().
 */
@ServiceFieldName(name = "web")
@AttachedDataService(name = "web")
@LocalizationBundle(id = "oracle.oats.scripting.modules.webdom.api")
public class WebDomService implements IScriptService {

	/**
	 * Current virtual user. It is null until the first setCurrentVUser call, and that null state
	 * is what lets the one-time setup of m_internalService run exactly once.
	 */
	private IteratingVUser m_vu = null;
	/**
	 * Backend that does the real element lookup and browser messaging. It is created on the first
	 * setCurrentVUser call and never replaced, so calling any delegating method before then fails
	 * with a NullPointerException.
	 */
	private InternalWebDOMService m_internalService;
	private Logger m_logger = Logger.getLogger(WebDomService.class);
	
	/**
	 * Still called inside this class, where a failed message build is passed to the user's
	 * handleException.
	 */
	@Deprecated
	public IteratingVUser getCurrentVUSer()
	{
		return m_vu;
	}
	
	/**
	 * Binds this service to a virtual user. The first call also builds and registers the internal
	 * service; later calls only rebind the user and the playback handler.
	 */
	public void setCurrentVUser(IteratingVUser vu) {
		// Setup runs only while no user has been bound yet, so the internal service, its
		// event-listener registration and its initialization each happen once per WebDomService
		// instance.
		if (m_vu == null) {
			m_internalService = new InternalWebDOMService(vu);
			ScriptServiceEventListener.getInstance().addHandler(
					m_internalService);
			// An initialization failure is only logged and not rethrown. Binding goes on with a
			// service that may be only partly set up.
			try {
				m_internalService.initializeService(vu);
			} catch (InitializeServiceException ex) {
				
				m_logger.error("initilize service error",ex);
			}
			// The movie recorder is created and started only when the web.RECORD_MOVIE setting is
			// true. No reference to it is kept here.
			if (vu.settings.getBoolean("web.RECORD_MOVIE")) {
				MovieRecorderService movieRecorder = new MovieRecorderService(
						vu);
				movieRecorder.initializeService();
			}
		}

		// The user is assigned after the setup block. Assigning it first would make m_vu non-null
		// and the setup would never run.
		m_vu = vu;
		// A child virtual user takes over its parent's PlayBackHandler, so both play back through
		// the same handler object. When there is no parent, or the parent has no WebDomService,
		// the handler created by the internal service stays in place.
		IteratingVUser parent = (IteratingVUser) vu.getParentUser();
		if (parent != null) {
			WebDomService parentWebDomService = (WebDomService) parent.scriptServices
					.get(WebDomService.class);
			if (parentWebDomService != null) {
				PlayBackHandler handler = parentWebDomService.m_internalService
						.getHandler();
				m_internalService.setHanlder(handler);
			}
		}
	
		// Runs on every call, including rebinds, so the internal service always works with the
		// latest user.
		m_internalService.setCurrentVUser(vu);
	}

	/**
	 * Rethrows the error of the last step only when it is an AbstractScriptException. A null error
	 * or any other exception type falls through silently, since instanceof is false for both.
	 */
	public void assertErrors() throws AbstractScriptException {
		Exception ex = m_vu.stepResult.getLastStepResult().getError();
		if (ex instanceof AbstractScriptException) {
			throw AbstractScriptException.class.cast(ex);
		}
	}

	
	/**
	 * Varargs helper that returns the array it is given, so scripts can write a list of property
	 * tests inline as one argument.
	 */
	@SuppressWarnings("all")
	public PropertyTest[] attributes(PropertyTest... tests) {
		return tests;
	}

	/**
	 * Factory for one property test, for use inside attributes(...).
	 */
	public PropertyTest attribute(String property, String expectedValue,
			TestOperator operator) {
		return new PropertyTest(property, expectedValue, operator);
	}

	/**
	 * Same varargs pattern as attributes, here for table cell tests.
	 */
	@SuppressWarnings("all")
	public CellTest[] cells(CellTest... tests) {
		return tests;
	}

	/**
	 * Factory for one cell test at the given row and column, compared with the operator.
	 */
	public CellTest cell(int row, int column, String expectedValue,
			TestOperator operator) {
		return new CellTest(row, column, expectedValue, operator);
	}

	
	/**
	 * Varargs helper for node tests, the same shape as attributes and cells.
	 */
	@SuppressWarnings("all")
	public NodeTest[] nodeTests(NodeTest... tests) {
		return tests;
	}

	/**
	 * Wraps an XPath in a DOMXMLNode without searching for it, so the node is only checked where
	 * the caller uses it.
	 */
	public DOMXMLNode node(String xPath) {
		return new DOMXMLNode(xPath);
	}

	
	/**
	 * Uses a default timeout of 3, in the units that findDomElement expects.
	 */
	public boolean exists(String path) {
		return exists(path, 3);
	}

	/**
	 * Reports presence as a boolean and never throws an AbstractScriptException. A null or empty
	 * path returns false without searching, and a lookup failure is turned into false.
	 */
	public boolean exists(String path, Integer timeout) {
		if(path == null || path.isEmpty()){
			return false;
		}
		try {
			if (m_internalService.findDomElement(path, timeout,
					false) != null) {
				return true;
			} else {
				return false;
			}
		} catch (AbstractScriptException e) {
			return false;
		}
	}

	
	/**
	 * Waits for an element and records PASS or FAIL on the user instead of throwing. The timeout
	 * goes to the millisecond variant of the lookup. The elapsed time in the result is measured
	 * from entry, so a failure after 2500 ms records a duration of 2500.
	 */
	public void waitForObject(String path, Integer timeout)
			throws AbstractScriptException {

		long startTime = System.currentTimeMillis();
		// The same empty attached data goes into both the PASS and the FAIL result.
		AttachedData data = new AttachedData();
		

		try {
			m_internalService.findDomElementInMilliSeconds(path, timeout);

		} catch (AbstractScriptException e) {
			// On failure the exception becomes part of the FAIL result and the method returns
			// early, so the PASS result below is never set.
			m_vu.setLastResult(ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.FAIL,
					System.currentTimeMillis() - startTime, e, data,
					e.getLocalizedMessage()));
			return;
		}

		m_vu.setLastResult(ResultCodeUtil.buildBasicResult(
				IResult.ResultCode.PASS, System.currentTimeMillis()
						- startTime, null, data, "web.waitForObject"));

	}

	/**
	 * Overload without a record id. It forwards null, and every other one-argument lookup below
	 * follows the same pattern.
	 */
	public DOMElement element(String path) throws AbstractScriptException {
		return element(null, path);
	}

	
	/**
	 * Asks the internal service for a test object of the named class at the path, then casts it.
	 * Each typed lookup that follows has this shape, so an object of another class would fail at
	 * the cast with a ClassCastException.
	 */
	@MappedObjectClass
	public DOMElement element(Integer recId, String path)
			throws AbstractScriptException {
		DOMElement domObject = (DOMElement) m_internalService.findDOMTestObject(
				DOMElement.class.getName(), path, recId);
		return domObject;
	}

	
	/**
	 * Typed lookup for a notification bar. It forwards recId like element does.
	 */
	@MappedObjectClass
	public DOMNotificationBar notificationBar(Integer recId, String path)
			throws AbstractScriptException {
		DOMNotificationBar domNotificationBar = (DOMNotificationBar) m_internalService
				.findDOMTestObject(DOMNotificationBar.class.getName(), path,
						recId);
		return domNotificationBar;
	}

	public DOMNotificationBar notificationBar(String path)
			throws AbstractScriptException {
		return notificationBar(null, path);
	}

	public DOMText textBox(String path) throws AbstractScriptException {

		return textBox(null, path);
	}

	
	@MappedObjectClass
	public DOMText textBox(Integer recId, String path)
			throws AbstractScriptException {
		DOMText domText = (DOMText) m_internalService.findDOMTestObject(
				DOMText.class.getName(), path, recId);
		return domText;
	}

	public DOMFrame frame(String path) throws AbstractScriptException {
		return frame(null, path);
	}

	
	@MappedObjectClass
	public DOMFrame frame(Integer recId, String path)
			throws AbstractScriptException {
		DOMFrame domFrame = (DOMFrame) m_internalService.findDOMTestObject(
				DOMFrame.class.getName(), path, recId);
		return domFrame;
	}

	public DOMTextArea textArea(String path) throws AbstractScriptException {
		return textArea(null, path);
	}

	
	@MappedObjectClass
	public DOMTextArea textArea(Integer recId, String path)
			throws AbstractScriptException {
		DOMTextArea domTextArea = (DOMTextArea) m_internalService
				.findDOMTestObject(DOMTextArea.class.getName(), path, recId);
		return domTextArea;
	}

	public DOMCheckbox checkBox(String path) throws AbstractScriptException {
		return checkBox(null, path);
	}

	
	@MappedObjectClass
	public DOMCheckbox checkBox(Integer recId, String path)
			throws AbstractScriptException {
		DOMCheckbox checkBox = (DOMCheckbox) m_internalService
				.findDOMTestObject(DOMCheckbox.class.getName(), path, recId);
		return checkBox;
	}

	public DOMSelect selectBox(String path) throws AbstractScriptException {
		return selectBox(null, path);
	}

	
	@MappedObjectClass
	public DOMSelect selectBox(Integer recId, String path)
			throws AbstractScriptException {
		DOMSelect domSelect = (DOMSelect) m_internalService.findDOMTestObject(
				DOMSelect.class.getName(), path, recId);
		return domSelect;
	}

	public DOMButton button(String path) throws AbstractScriptException {
		return button(null, path);
	}

	
	@MappedObjectClass
	public DOMButton button(Integer recId, String path)
			throws AbstractScriptException {
		DOMButton domButton = (DOMButton) m_internalService.findDOMTestObject(
				DOMButton.class.getName(), path, recId);
		return domButton;
	}

	public DOMImage image(String path) throws AbstractScriptException {
		return image(null, path);
	}

	
	@MappedObjectClass
	public DOMImage image(Integer recId, String path)
			throws AbstractScriptException {
		DOMImage domImage = (DOMImage) m_internalService.findDOMTestObject(
				DOMImage.class.getName(), path, recId);
		return domImage;
	}

	public DOMLink link(String path) throws AbstractScriptException {
		return link(null, path);
	}

	
	@MappedObjectClass
	public DOMLink link(Integer recId, String path)
			throws AbstractScriptException {
		DOMLink domLink = (DOMLink) m_internalService.findDOMTestObject(
				DOMLink.class.getName(), path, recId);
		return domLink;
	}

	public DOMRadioButton radioButton(String path)
			throws AbstractScriptException {
		return radioButton(null, path);
	}

	
	@MappedObjectClass
	public DOMRadioButton radioButton(Integer recId, String path)
			throws AbstractScriptException {
		DOMRadioButton domRadio = (DOMRadioButton) m_internalService
				.findDOMTestObject(DOMRadioButton.class.getName(), path, recId);
		return domRadio;
	}

	/**
	 * Sends a GetFocusedWindow message, parses the raw XML reply into a message object, prints its
	 * path segments as a path string, and then resolves that path through window(path).
	 */
	public DOMBrowser getFocusedWindow() throws AbstractScriptException {

		Result result = m_internalService.sendEvent(MessageUtil.buildMessage(
				"GetFocusedWindow", null));
		// Any failure to parse the reply, or a reply without path segments, ends the call before a
		// window lookup is attempted.
		BHOMessageObject data = BHOMessageHandler.getInstance().xmlToObject(
				result.getRawResultString());
		String path = PathUtil.printPath(data.getPathSegments());
		return window(path);
	}

	public DOMBrowser window(String path) throws AbstractScriptException {
		return window(null, path);
	}

	
	/**
	 * Window lookup. It forwards recId to findDOMTestObject like the element lookups do.
	 */
	@MappedObjectClass
	public DOMBrowser window(Integer recId, String path)
			throws AbstractScriptException {

		DOMBrowser domBrowser = (DOMBrowser) m_internalService
				.findDOMTestObject(DOMBrowser.class.getName(), path, recId);
		return domBrowser;
	}

	public DOMDocument document(String path) throws AbstractScriptException {
		return document(null, path);
	}

	
	/**
	 * Document lookup. It forwards recId like the element lookups do.
	 */
	@MappedObjectClass
	public DOMDocument document(Integer recId, String path)
			throws AbstractScriptException {

		DOMDocument domDocument = (DOMDocument) m_internalService
				.findDOMTestObject(DOMDocument.class.getName(), path, recId);
		return domDocument;
	}

	public DOMXMLDocument xmlDocument(String path)
			throws AbstractScriptException {
		return xmlDocument(null, path);
	}

	
	@MappedObjectClass
	public DOMXMLDocument xmlDocument(Integer recId, String path)
			throws AbstractScriptException {
		DOMXMLDocument xmlDocument = (DOMXMLDocument) m_internalService
				.findDOMTestObject(DOMXMLDocument.class.getName(), path, recId);
		return xmlDocument;
	}

	
	/**
	 * Passes null as the record id whatever recId holds, so this overload looks a dialog up
	 * exactly as dialog(path) does.
	 */
	@MappedObjectClass
	public DOMDialog dialog(Integer recId, String path)
			throws AbstractScriptException {

		DOMDialog domDialog = (DOMDialog) m_internalService
				.findDOMTestObject(DOMDialog.class.getName(), path, null);

		return domDialog;

	}

	/**
	 * Does its own lookup with a null record id instead of delegating to the two-argument
	 * overload.
	 */
	public DOMDialog dialog(String path) throws AbstractScriptException {

		DOMDialog domDialog = (DOMDialog) m_internalService
				.findDOMTestObject(DOMDialog.class.getName(), path, null);

		return domDialog;

	}

	public DOMAlertDialog alertDialog(String path)
			throws AbstractScriptException {
		return alertDialog(null, path);
	}

	
	/**
	 * Like dialog(recId, path), this passes null to findDOMTestObject instead of recId. The
	 * confirm, prompt and login dialog lookups below do the same.
	 */
	@MappedObjectClass
	public DOMAlertDialog alertDialog(Integer recId, String path)
			throws AbstractScriptException {

		DOMAlertDialog domDialog = (DOMAlertDialog) m_internalService
				.findDOMTestObject(DOMAlertDialog.class.getName(), path, null);

		return domDialog;

	}

	public DOMConfirmDialog confirmDialog(String path)
			throws AbstractScriptException {
		return confirmDialog(null, path);
	}

	
	@MappedObjectClass
	public DOMConfirmDialog confirmDialog(Integer recId, String path)
			throws AbstractScriptException {

		DOMConfirmDialog domDialog = (DOMConfirmDialog) m_internalService
				.findDOMTestObject(DOMConfirmDialog.class.getName(), path, null);

		return domDialog;

	}

	public DOMPromptDialog promptDialog(String path)
			throws AbstractScriptException {
		return promptDialog(null, path);
	}

	
	@MappedObjectClass
	public DOMPromptDialog promptDialog(Integer recId, String path)
			throws AbstractScriptException {

		DOMPromptDialog domDialog = (DOMPromptDialog) m_internalService
				.findDOMTestObject(DOMPromptDialog.class.getName(), path, null);

		return domDialog;

	}

	public DOMLoginDialog loginDialog(String path)
			throws AbstractScriptException {
		return loginDialog(null, path);
	}

	
	@MappedObjectClass
	public DOMLoginDialog loginDialog(Integer recId, String path)
			throws AbstractScriptException {

		DOMLoginDialog domDialog = (DOMLoginDialog) m_internalService
				.findDOMTestObject(DOMLoginDialog.class.getName(), path, null);

		return domDialog;

	}

	
	/**
	 * Custom elements are resolved by an identification name derived from the path, not by a fixed
	 * class name.
	 */
	public ICustomDOMElement customElement(String path)
			throws AbstractScriptException {
		return customElement(null, path);
	}

	
	@MappedObjectClass
	public ICustomDOMElement customElement(Integer recId, String path)
			throws AbstractScriptException {
		// A path whose identification name cannot be derived is rejected with an
		// invalid-identification PlaybackException before any lookup.
		String identificationName = m_internalService
				.getIdentificationName(path);
		if (identificationName == null) {
			throw PlaybackException.createInvalidIdentificationException(path);
		}
		ICustomDOMElement customElement = m_internalService
				.getCustomDOMElement(identificationName, path, recId);

		return customElement;
	}

	public DOMTable table(String path) throws AbstractScriptException {
		return table(null, path);
	}

	
	@MappedObjectClass
	public DOMTable table(Integer recId, String path)
			throws AbstractScriptException {
		DOMTable table = (DOMTable) m_internalService.findDOMTestObject(
				DOMTable.class.getName(), path, recId);
		return table;
	}

	public ITableTest customTable(String path) throws AbstractScriptException {
		return customTable(null, path);
	}

	
	/**
	 * Unlike customElement, the path is first passed through transform, and the identification
	 * name is derived from the transformed path. The result is cast to ITableTest.
	 */
	@MappedObjectClass
	public ITableTest customTable(Integer recId, String path)
			throws AbstractScriptException {
		path = m_internalService.transform(path);
		String identificationName = m_internalService
				.getIdentificationName(path);
		if (identificationName == null) {
			throw PlaybackException.createInvalidIdentificationException(path);
		}
		ITableTest customDOMTable = (ITableTest) m_internalService
				.getCustomDOMElement(identificationName, path, recId);

		return customDOMTable;
	}

	public DOMObject object(String path) throws AbstractScriptException {
		return object(null, path);
	}

	
	/**
	 * Generic object lookup. It forwards recId like the element lookups do.
	 */
	@MappedObjectClass
	public DOMObject object(Integer recId, String path)
			throws AbstractScriptException {
		DOMObject domObject = (DOMObject) m_internalService.findDOMTestObject(
				DOMObject.class.getName(), path, recId);
		return domObject;
	}

	
	public AccElement accElement(String path) throws AbstractScriptException {
		return accElement(null, path);
	}

	
	/**
	 * Accessibility element lookups use the same findDOMTestObject call and cast pattern, keyed on
	 * the accessibility class name.
	 */
	@MappedObjectClass
	public AccElement accElement(Integer recId, String path)
			throws AbstractScriptException {
		AccElement element = (AccElement) m_internalService.findDOMTestObject(
				AccElement.class.getName(), path, recId);
		return element;
	}

	
	@MappedObjectClass
	public AccButton accButton(Integer recId, String path) throws AbstractScriptException {
		AccButton button = (AccButton) m_internalService.findDOMTestObject(
				AccButton.class.getName(), path, recId);
		return button;
	}

	
	public AccButton accButton(String path) throws AbstractScriptException {
		return accButton(null,path);
	}

	
	@MappedObjectClass
	public AccTextBox accTextBox(Integer recId, String path)
			throws AbstractScriptException {
		AccTextBox textBox = (AccTextBox) m_internalService.findDOMTestObject(
				AccTextBox.class.getName(), path, recId);
		return textBox;
	}

	
	/**
	 * This one-argument accessibility overload carries the MappedObjectClass annotation, which the
	 * other one-argument overloads in this file do not.
	 */
	@MappedObjectClass
	public AccTextBox accTextBox(String path) throws AbstractScriptException {
		return accTextBox(null,path);
	}

	
	@MappedObjectClass
	public AccComboBox accComboBox(Integer recId, String path)
			throws AbstractScriptException {
		AccComboBox comboBox = (AccComboBox) m_internalService
				.findDOMTestObject(AccComboBox.class.getName(), path, recId);
		return comboBox;
	}

	
	public AccComboBox accComboBox(String path) throws AbstractScriptException {
		return accComboBox(null,path);
	}

	
	@MappedObjectClass
	public AccListBox accListBox(Integer recId, String path) throws AbstractScriptException {
		AccListBox listBox = (AccListBox) m_internalService.findDOMTestObject(
				AccListBox.class.getName(), path, recId);
		return listBox;
	}

	public AccListBox accListBox(String path) throws AbstractScriptException {
		return accListBox(null,path);
	}

	
	@MappedObjectClass
	public AccMenu accMenu(Integer recId, String path) throws AbstractScriptException {
		AccMenu menu = (AccMenu) m_internalService.findDOMTestObject(
				AccMenu.class.getName(), path, recId);
		return menu;
	}

	
	@MappedObjectClass
	public AccMenu accMenu(String path) throws AbstractScriptException {
		return accMenu(null,path);
	}

	
	@MappedObjectClass
	public AccRadioButton accRadioButton(Integer recId, String path)
			throws AbstractScriptException {
		AccRadioButton radioButton = (AccRadioButton) m_internalService
				.findDOMTestObject(AccRadioButton.class.getName(), path, recId);
		return radioButton;
	}

	
	public AccRadioButton accRadioButton(String path)
			throws AbstractScriptException {
		return accRadioButton(null,path);
	}

	
	@MappedObjectClass
	public AccCheckBox accCheckBox(Integer recId, String path) throws AbstractScriptException {
		AccCheckBox checkBox = (AccCheckBox) m_internalService
				.findDOMTestObject(AccCheckBox.class.getName(), path, recId);
		return checkBox;
	}

	public AccCheckBox accCheckBox(String path) throws AbstractScriptException {
		return accCheckBox(null,path);
	}

	
	/**
	 * Checks the page text and logs a verification result without throwing on a mismatch. When
	 * user-defined tests are disabled in settings it does nothing and sets no result.
	 */
	@APIElementType(element = "oracle.oats.scripting.modules.webdom.modelElements.step.TextMatchingElement")
	public void verifyText(String testName, String pattern, Source sourceType,
			TextPresence textPresence, MatchOption matchOption)
			throws AbstractScriptException {
		if (m_vu.settings.isExecuteUserDefinedTests()) {

			long startTime = System.currentTimeMillis();
			
			// Waits for ADF pages in every open window first, so the HTML that is matched reflects
			// a loaded page. A wait timeout throws out of this method before any result is logged.
			checkAdfPageAccrossBrowsers();
			// The whole page HTML is fetched with a null argument and matched against the pattern
			// as a Verification. Exceptions from either call propagate without a result being set.
			String content = getInteralService().getHTML(null);
			oracle.oats.scripting.modules.basic.api.Result result = getInteralService().match(testName, content,
					pattern, sourceType, textPresence, matchOption,
					TestType.Verification);
			// Rebuilds the result so that its duration covers the ADF wait and the HTML fetch, and
			// keeps the match's code, error, attached data and summary.
			result = ResultCodeUtil.buildBasicResult(result.getResultCode(),
					System.currentTimeMillis() - startTime,
					result.getError(), result.getAttachedData(),
					result.getSummary());
			
			m_vu.getVULogging().logVerification(testName, result,
					m_vu.stepResult);
			m_vu.setLastResult(result);
		}

	}
	
	/**
	 * Assertion counterpart of verifyText. It records expected and actual values and rethrows
	 * lookup or match exceptions after logging a FAIL result. It is skipped entirely when
	 * user-defined tests are disabled.
	 */
	public void assertText(String testName, String pattern, Source sourceType,
			TextPresence textPresence, MatchOption matchOption)
			throws MatchException, AbstractScriptException {
		if (m_vu.settings.isExecuteUserDefinedTests()) {

			long startTime = System.currentTimeMillis();
			// Attached data holds result.expected as the pattern and result.actual as either the
			// pattern itself, when the match reported no error, or the localized not-found text.
			AttachedData data = new AttachedData();
			data.set("result.expected", pattern);
			oracle.oats.scripting.modules.basic.api.Result result = null;
			try {
				checkAdfPageAccrossBrowsers();
				String content = getInteralService().getHTML(null);
				result = getInteralService().match(testName, content,
						pattern, sourceType, textPresence, matchOption,
						TestType.Assertion);
				// A match that returns a result with an error is still logged and set below but
				// not thrown here. Only exceptions raised during the wait, fetch or match take the
				// catch path.
				if(result.getError() == null){
					data.set("result.actual", pattern);
				} else {
					data.set("result.actual", WebDomMessages.WebDom_NotFound);
				}
			} catch (AbstractScriptException e) {
				// On an exception, the FAIL result carries the elapsed time and this data. It is
				// logged and set before the exception is rethrown, so the step is recorded even
				// though the call fails.
				data.set("result.actual", WebDomMessages.WebDom_NotFound);
				result = ResultCodeUtil.buildBasicResult(
						IResult.ResultCode.FAIL,
						System.currentTimeMillis() - startTime, e,
						data, e.getLocalizedMessage());
				
				m_vu.getVULogging().logVerification(testName, result,
						m_vu.stepResult);
				m_vu.setLastResult(result);
				throw e;
			}
			// Replaces the match's attached data with the expected and actual pair built above,
			// and recomputes the duration from entry.
			result = ResultCodeUtil.buildBasicResult(
					result.getResultCode(),
					System.currentTimeMillis() - startTime, result
							.getError(), data, result.getSummary());
			
			m_vu.getVULogging().logVerification(testName, result,
					m_vu.stepResult);
			m_vu.setLastResult(result);
		}

	}
	
	/**
	 * Waits for ADF pages in all open browser windows to be ready.
	 * @throws AbstractScriptException
	 * @throws ParseMessageException
	 */
	private void checkAdfPageAccrossBrowsers() throws AbstractScriptException, ParseMessageException{
		// With a null window count nothing is waited on. A non-numeric count makes parseInt throw
		// a NumberFormatException.
		int windowCount = 0;
		Result ret = m_internalService.sendEvent(MessageUtil.buildMessage("GetWindowCount", null));
		if (ret.getRetValue() != null) {
			windowCount = Integer.parseInt(ret.getRetValue());
		}
		for(int i = 0; i < windowCount; ++i){
			// The document for each window is built directly from the window index i and the fixed
			// value "0" instead of being looked up by path.
			DOMDocument doc = new DOMDocument(m_internalService, String.valueOf(i), "0");
			WaitForPageUtils wfp = new WaitForPageUtils(doc, m_internalService, m_internalService.getEventTimeOut(), true);
			boolean r = (Boolean)wfp.checkAdfPage(new WaitForPageTimeoutHandler() {

				// A timeout becomes a WaitForPageTimeoutException whose message takes the event
				// timeout divided by 1000, so 45000 is shown as 45.
				public Object timeoutOccurred() throws AbstractScriptException {
					throw new WaitForPageTimeoutException(
							WebDomMessages
									.getLocalizedMessage(
											"WAIT_FOR_PAGE_TEST_TEXT_TIMEOUT", //$NON-NLS-1$
											m_internalService.getEventTimeOut() / 1000));
				}
				
				// Every handler except the timeout returns true, so a page that is not ADF, or
				// that lacks automation or class-name settings, lets the loop go on to the next
				// window.
				public Object noTimeoutOccurred() throws AbstractScriptException {
					return true;
				}
				
				public Object notAnAdfPage() throws AbstractScriptException {
					return true;
				}
				
				public Object automationNotEnabled()
						throws AbstractScriptException {
					return true;
				}

				public Object classNameCompressionNotDisabled()
						throws AbstractScriptException {
					return true;
				}
				
			});
			// The loop stops early only when checkAdfPage yields false.
			if(!r){
				break;
			}
		}
	}

	/**
	 * Extracts a value matching the pattern from the page HTML into the script variable varName,
	 * using resultIndex to pick the match. Unlike verifyText, it does not check the
	 * user-defined-tests setting and does not wait for ADF pages.
	 */
	public void solve(String varName, String pattern, Source sourceType, Integer resultIndex) throws AbstractScriptException {
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		oracle.oats.scripting.modules.basic.api.Result result = null;
		try {
			String content = getInteralService().getHTML(null);
			result = getInteralService().solve(content, varName, pattern, sourceType, resultIndex);
		} catch (AbstractScriptException e) {
			// On an exception a FAIL result with the elapsed time is set and the exception
			// rethrown. No verification logging happens in this method.
			result = ResultCodeUtil.buildBasicResult(
					IResult.ResultCode.FAIL,
					System.currentTimeMillis() - startTime, e,
					data, e.getLocalizedMessage());
			m_vu.setLastResult(result);
			throw e;
		}
		// The success result keeps the code, error and summary from solve but carries the empty
		// attached data created above.
		result = ResultCodeUtil.buildBasicResult(
				result.getResultCode(),
				System.currentTimeMillis() - startTime, result
						.getError(), data, result.getSummary());
		m_vu.setLastResult(result);
	}
	
	/**
	 * Exposes the backend so validators and other callers can reuse it. It returns null before the
	 * first setCurrentVUser.
	 */
	public InternalWebDOMService getInteralService() {
		return m_internalService;
	}

	/**
	 * Deletes all web caches for a given domain.
	 * 
	 * @param domainName
	 * The name of the domain that caches associated with will be
	 * deleted from.
	 * @throws AbstractScriptException
	 * if the function fails
	 */
	public void clearCache(String domainName) throws AbstractScriptException {
		// Waits up to about 15 seconds for the browser to launch, because the ClearHTTPCaches
		// message needs a running browser to act on.
		delayForBrowserLaunch();
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new NameValuePair("domainName", domainName));
		m_internalService.sendEvent(MessageUtil.buildMessage("ClearHTTPCaches",
				parameters));
	}

	/**
	 * Polls every 100 ms while the browser is not launched. The check runs for timeOut values
	 * 15000, 14900, and so on down to 0, which is 151 sleeps or about 15.1 seconds at most. Any
	 * exception, including an interrupt, is swallowed, and the caller then sends its message
	 * whether or not the browser came up.
	 */
	private void delayForBrowserLaunch() {
		try {
			int timeOut = 15000;
			while ((!m_internalService.isBrowserLauched()) && timeOut >= 0) {
				Thread.sleep(100);
				timeOut -= 100;
			}
		}catch(Exception e){
			
		}
	}

	/**
	 * Deletes all web caches for all domains.
	 * 
	 * @throws AbstractScriptException
	 * if the function fails
	 */
	public void clearAllCache() throws AbstractScriptException {
		// A null parameter list means the cache clear is not limited to one domain.
		delayForBrowserLaunch();
		m_internalService.sendEvent(MessageUtil.buildMessage("ClearHTTPCaches",
				null));
	}

	/**
	 * Deletes session cookies for all domains.
	 * 
	 * @throws AbstractScriptException
	 * if the function fails
	 */
	public void clearSessionCookies() throws AbstractScriptException {
		// Sends ClearCookies with no parameters after the launch wait.
		delayForBrowserLaunch();
		m_internalService.sendEvent(MessageUtil
				.buildMessage("ClearCookies", null));
	}

	/**
	 * Deletes all persistence cookies for all domains.
	 * 
	 * @throws AbstractScriptException
	 * if the function fails
	 */
	public void clearAllPersistentCookies() throws AbstractScriptException {
		// Without a domainName parameter, ClearPersistenceCookies applies to all domains.
		delayForBrowserLaunch();
		m_internalService.sendEvent(MessageUtil.buildMessage(
				"ClearPersistenceCookies", null));
	}

	/**
	 * Deletes persistence cookies for a given domain.
	 * 
	 * @param domainName
	 * the name of the domain to delete persistence cookies from.
	 * @throws AbstractScriptException
	 * if the function fails
	 */
	public void clearPersistentCookies(String domainName)
			throws AbstractScriptException {
		// Unlike the other clear methods, this one sends its message without waiting for the
		// browser to launch.
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new NameValuePair("domainName", domainName));
		m_internalService.sendEvent(MessageUtil.buildMessage(
				"ClearPersistenceCookies", parameters));
	}

	/**
	 * add a global assert validation with specified test name to check text against the actual page contents.
	 * @param testName
	 * the unique identifier of the Test.
	 * @param textToAssert
	 * the pattern you want to search in the output.
	 * @param sourceType
	 * the type of output stream to check text against. Values are in pre-defined Source enumeration type.
	 * @param textPresence
	 * whether the pattern should be present or not.
	 * @param matchOption
	 * how pattern will be interpreted when searching in the content.
	 */
	public void addGlobalAssertText(String testName, String textToAssert,
			Source sourceType, TextPresence textPresence,
			MatchOption matchOption) {

		// Only while user-defined tests are enabled. A validator with the same name but of the
		// verify kind is removed and replaced by an assert validator, while an existing assert
		// validator is reused. Either way the pattern, source, presence and match option below
		// overwrite its settings.
		if (m_vu.settings.isExecuteUserDefinedTests()) {
			AbstractTextValidator newTextValidator = findTextValidatorByName(testName);

			if (newTextValidator != null) {
				if (!(newTextValidator instanceof GlobalAssertTextValidator)) {
					removeValidator(newTextValidator);
					newTextValidator = new GlobalAssertTextValidator(testName,
							m_internalService);
					addValidator(newTextValidator);
				}
			} else {
				newTextValidator = new GlobalAssertTextValidator(testName,
						m_internalService);
				addValidator(newTextValidator);
			}

			// Settings are applied after the validator is already registered, so a reused
			// validator keeps its place in the internal service's list.
			newTextValidator.setPattern(textToAssert);
			newTextValidator.setSourceType(sourceType);
			newTextValidator.setTextPresence(textPresence);
			newTextValidator.setMatchOption(matchOption);
		}

	}

	/**
	 * Linear search over the internal service's validators. It returns the first text validator
	 * whose test name equals testName and skips validators of other kinds. A null list or a null
	 * name returns null, so a null name always leads the add methods to create a new validator.
	 */
	private AbstractTextValidator findTextValidatorByName(String testName) {
		AbstractTextValidator textValidator = null;
		List<IValidator> validators = m_internalService.getValidators();
		if (validators != null && testName != null) {
			Iterator<IValidator> validatorIter = validators.iterator();
			while (validatorIter.hasNext()) {
				IValidator validator = validatorIter.next();

				if (validator instanceof AbstractTextValidator) {
					if (testName.equals(((AbstractTextValidator) validator)
							.getTestName())) {
						textValidator = ((AbstractTextValidator) validator);
						break;
					}
				}
			}
		}
		return textValidator;
	}

	/**
	 * remove a global text validation of type assert or verify.
	 * @param testName
	 * the unique identifier of the Test.
	 * @return true if the assertion or verification existed and was deleted successfully, otherwise false.
	 */
	public boolean removeGlobalTextValidator(String testName) {
		// Not gated by the user-defined-tests setting. Only the first validator with this name is
		// removed, and the method returns whatever the internal service reports for that removal.
		AbstractTextValidator oldTextValidator = findTextValidatorByName(testName);
		if (oldTextValidator != null) {
			return removeValidator(oldTextValidator);
		} else {
			return false;
		}
	}

	/**
	 * add a global verify validation with specified test name to check text against the actual page contents.
	 * @param testName
	 * the unique identifier of the Test.
	 * @param textToAssert
	 * the pattern you want to search in the output.
	 * @param sourceType
	 * the type of output stream to check text against. Values are in pre-defined Source enumeration type.
	 * @param textPresence
	 * whether the pattern should be present or not.
	 * @param matchOption
	 * how pattern will be interpreted when searching in the content.
	 */
	public void addGlobalVerifyText(String testName, String textToAssert,
			Source sourceType, TextPresence textPresence,
			MatchOption matchOption) {

		// Mirror of addGlobalAssertText. An existing assert validator with this name is swapped
		// for a verify validator, and an existing verify validator is reused and updated.
		if (m_vu.settings.isExecuteUserDefinedTests()) {
			AbstractTextValidator newTextValidator = findTextValidatorByName(testName);

			if (newTextValidator != null) {
				if (!(newTextValidator instanceof GlobalVerifyTextValidator)) {
					removeValidator(newTextValidator);
					newTextValidator = new GlobalVerifyTextValidator(testName,
							m_internalService);
					addValidator(newTextValidator);
				}
			} else {
				newTextValidator = new GlobalVerifyTextValidator(testName,
						m_internalService);
				addValidator(newTextValidator);
			}

			newTextValidator.setPattern(textToAssert);
			newTextValidator.setSourceType(sourceType);
			newTextValidator.setTextPresence(textPresence);

			newTextValidator.setMatchOption(matchOption);
		}
	}

	/**
	 * Thin wrappers, so that every change to the validator list goes through the internal service.
	 */
	private void addValidator(IValidator validator) {
		m_internalService.addValidator(validator);
	}

	private boolean removeValidator(IValidator validator) {
		return m_internalService.removeValidator(validator);
	}

	/**
	 * The XPath is transformed by the internal service before it is sent. The first match is
	 * returned, or null when there is none.
	 */
	public DOMElement findElementByXPath(String W3CXPath)
			throws AbstractScriptException {
		return findElementBy("XPath",
				m_internalService.transform(W3CXPath));
	}

	/**
	 * Same transform as findElementByXPath, but it returns every match, each wrapped as a typed
	 * DOMElement.
	 */
	public List<DOMElement> findElementsByXPath(String W3CXPath)
			throws AbstractScriptException {
		return findElementsBy("XPath",m_internalService.transform(W3CXPath));
	}

	/**
	 * Capture har files for opened pages in browser.
	 * @param harPath
	 *            -  the folder where the capture har file should be saved to
	 * @throws AbstractScriptException
	 */
	public void startCaptureHARs(String harPath)
			throws AbstractScriptException {
		// The default file name joins the OS user name and the script name, so user tester running
		// script Login gives tester_Login. Without a bound user the script part becomes har.
		String scriptName = (m_vu==null)?"har":this.m_vu.scriptPackage.getScriptName();
		String fileName = System.getProperty("user.name") + "_" + scriptName;
		this.startCaptureHARs(harPath, fileName);
	}
	/**
	 * Capture har files for opened pages in browser.
	 * @param harPath
	 *            -  the folder where the capture har file should be saved to
	 * @param fileName
	 *            - the name of the captured har files
	 * @throws AbstractScriptException
	 */
	public void startCaptureHARs(String harPath, String fileName)
			throws AbstractScriptException {
		// Only a Chrome browser is supported. Any other browser gets a logged warning and a normal
		// return, so the caller sees no error.
		BrowserService browserService = m_internalService.getBrowserService();
		if (!(browserService.getBrowser() instanceof ChromeBrowser)) {
			String message = "You are calling web.startCaptureHARs() in an unsupported browser. Please use Chrome to capture HAR files.";
			m_logger.warn(message);
			return;
		}
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new NameValuePair("WindowIndex", String.valueOf(-1)));
		parameters.add(new NameValuePair("ActionType", "start"));	
		// A missing target folder is created along with its parents. If creation fails, a
		// PlaybackException is thrown before anything is sent to the browser.
		File harFolder = new File(harPath);
		if(!harFolder.exists())
		{
			boolean bpath = harFolder.mkdirs();
			if(!bpath)
			{
				throw PlaybackException.createPlaybackException("Create "+harPath+"failed.");
			}
		}
		parameters.add(new NameValuePair("Path", harPath));
		parameters.add(new NameValuePair("FileName", fileName));
		String command = "";
		// If building the message fails, the exception goes to the user's handleException and
		// command stays an empty string, which is still sent below.
		try {
			command = MessageUtil.buildMessage(
					"CaptureHAR", parameters);
		} catch (ParseMessageException e) {
			getCurrentVUSer().handleException(e);
		}

		// Sent with the event timeout. Any non-null reply counts as success, and a null reply
		// becomes a PlaybackException.
		Result ret = m_internalService.sendMessage(command,	m_internalService.getEventTimeOut());
		if (ret != null) {
			return;
		}

		throw PlaybackException
				.createPlaybackException("Cannot capture HAR files.");
	}
	
	/**
	 * End to capture har files and save them to target folder.
	 * @throws AbstractScriptException
	 */
	public void endCaptureHARs() throws AbstractScriptException {
		// Same Chrome-only guard as startCaptureHARs. The end action needs no path or file name,
		// only the window index and the action type.
		BrowserService browserService = m_internalService.getBrowserService();
		if (!(browserService.getBrowser() instanceof ChromeBrowser)) {
			String message = "You are calling web.endCaptureHARs() in a unsupported browser. Please use Chrome to capture HAR files.";
			m_logger.warn(message);
			return;
		}
		
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new NameValuePair("WindowIndex", String.valueOf(-1)));
		parameters.add(new NameValuePair("ActionType", "end"));
	
		String command = "";
		try {
			command = MessageUtil.buildMessage(
					"CaptureHAR", parameters);
		} catch (ParseMessageException e) {
			getCurrentVUSer().handleException(e);
		}

		// The end action goes through sendEvent, whereas the start action uses sendMessage with an
		// explicit timeout.
		Result ret = m_internalService.sendEvent(command);
		if (ret != null) {
			return;
		}

		throw PlaybackException
				.createPlaybackException("Cannot capture HAR files.");
	}

	/**
	 * Narrows findElementsBy to its first element. It returns null when the list is empty or null.
	 */
	private DOMElement findElementBy(String findType, String findSelector)
			throws AbstractScriptException {
		List<DOMElement> elements = findElementsBy(findType,findSelector);
		if(elements!=null&&elements.size()>0)
		{
			return elements.get(0);
		}
		return null;
	}

	/**
	 * Sends a FindElementsBy message with the find type and selector, and waits up to the event
	 * timeout. A null reply throws, so a normal return always carries a list, possibly empty.
	 */
	private List<DOMElement> findElementsBy(String findType, String findSelector)
			throws AbstractScriptException {
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new NameValuePair("FindType", findType));
		parameters.add(new NameValuePair("FindSelector", findSelector));

		String command = "";
		try {
			command = MessageUtil.buildMessage(
					"FindElementsBy", parameters);
		} catch (ParseMessageException e) {
			getCurrentVUSer().handleException(e);
		}

		Result ret = m_internalService.sendMessage(command,	m_internalService.getEventTimeOut());
		if (ret != null) {
			List<DOMElement> results = createDOMElementList(ret);
			return results;
		}
		throw PlaybackException.createPlaybackException("Cannot create DOMElement list. Result is null.");
	}

	
	/**
	 * Pairs each returned element with the attribute list at the same index, so the attribute list
	 * must be at least as long as the element list. Elements that cannot be converted become null
	 * entries instead of being dropped.
	 */
	protected List<DOMElement> createDOMElementList(Result ret) {
		List<DOMElement> result = new ArrayList<DOMElement>();
		for (int i = 0; i < ret.getElements().size(); i++) {
			DOMElement domElement = this.createDOMElementByHTMLElement(ret.getElements().get(i), ret.getElementAttributes().get(i));
			result.add(domElement);
		}
		return result;
	}

	/**
	 * Returns the value of the first pair whose name equals key, or null when none matches.
	 * Duplicate names after the first are ignored.
	 */
	private String getElementAttribute(List<NameValuePair> ElementAttributes,
			String key) {

		for (int i = 0; i < ElementAttributes.size(); i++) {
			if (key.equals(ElementAttributes.get(i).getName())) {
				return ElementAttributes.get(i).getValue();
			}
		}
		return null;
	}
	
	/**
	 * Rebuilds a path for one returned element from a three-node chain of window, document and the
	 * element itself. It then picks the DOMElement subclass from the tag and, for input tags, the
	 * type attribute.
	 */
	private DOMElement createDOMElementByHTMLElement(HTMLElement element,
			List<NameValuePair> ElementAttributes) {
		DOMNode node = new DOMNode();
		node.addAttribute(new NameValuePair("WindowIndex",
				getElementAttribute(ElementAttributes, "WindowIndex")));
		node.addAttribute(new NameValuePair("DocumentIndex",
				getElementAttribute(ElementAttributes, "DocumentIndex")));
		// The node's class is the tag. Input elements add their type, so an input of type checkbox
		// gets the class input_checkbox and also carries a type attribute.
		node.addAttribute(new NameValuePair("tag", element.getAttribute("tag")));
		node.addAttribute(new NameValuePair("index", element.getAttribute("index")));
		String tag = element.getAttribute("tag");
		node.setTClass(tag);
		String type = null;
		if (element.getAttribute("tag").equalsIgnoreCase("input")) {
			type = element.getAttribute("type");
			node.addAttribute(new NameValuePair("type",
					type));
			node.setTClass(tag + "_" + type);
		}
		node.setHTMLElement(element);
		BHOMessageHandler handler = BHOMessageHandler.getInstance();
		List<DOMNode> nodes = new ArrayList<DOMNode>();
		// The window and document nodes take their index values from the WindowIndex and
		// DocumentIndex attributes returned with the element. This places the element inside the
		// right window and document when the path is generated.
		DOMNode windowNode = new DOMNode();
		windowNode.setTClass("window");
		windowNode.addAttribute(new NameValuePair("index",
				getElementAttribute(ElementAttributes, "WindowIndex")));
		nodes.add(windowNode);
		DOMNode docNode = new DOMNode();
		docNode.addAttribute(new NameValuePair("index",
				getElementAttribute(ElementAttributes, "DocumentIndex")));
		docNode.setTClass("document");
		nodes.add(docNode);
		nodes.add(node);
		// Without a message handler no path can be generated and null is returned, which
		// createDOMElementList stores as a null entry.
		if (handler != null) {
			PathSegments segments = handler.generatePathSegments(nodes, null);
			String path = PathUtil.printPath(segments);
			// Input types map as follows: text-like types such as password, email or tel give
			// DOMText, button, submit and reset give DOMButton, and checkbox, radio and image give
			// their own classes. Any other type, for example hidden, falls back to a plain
			// DOMElement.
			if (type != null) {
				if ((type.equalsIgnoreCase("text"))
						|| (type.equalsIgnoreCase("password"))
						|| (type.equalsIgnoreCase("file"))
						|| ("email".equalsIgnoreCase(type))
						|| ("url".equalsIgnoreCase(type))
						|| ("number".equalsIgnoreCase(type))
						|| ("search".equalsIgnoreCase(type))
						|| ("tel".equalsIgnoreCase(type))) {
					return new DOMText(getInternalWebDOMService(), node, path, 0);
				} else if ((type.equalsIgnoreCase("button"))
						|| (type.equalsIgnoreCase("submit"))
						|| (type.equalsIgnoreCase("reset"))) {
					return new DOMButton(getInternalWebDOMService(), node, path, 0);
				} else if (type.equalsIgnoreCase("checkbox")) {
					return new DOMCheckbox(getInternalWebDOMService(), node, path, 0);
				} else if (type.equalsIgnoreCase("radio")) {
					return new DOMRadioButton(getInternalWebDOMService(), node, path, 0);
				} else if (type.equalsIgnoreCase("image")) {
					return new DOMImage(getInternalWebDOMService(), node, path, 0);
				} else {
					return new DOMElement(getInternalWebDOMService(), node, path, 0);
				}
			} else {
				// Elements that are not inputs are typed by tag alone. Both iframe and frame give
				// DOMFrame, and any tag not listed, such as div, gives a plain DOMElement.
				if (tag.equalsIgnoreCase("button")) {
					return new DOMButton(getInternalWebDOMService(), node, path, 0);
				} else if (tag.equalsIgnoreCase("textarea")) {
					return new DOMTextArea(getInternalWebDOMService(), node, path, 0);
				} else if (tag.equalsIgnoreCase("img")) {
					return new DOMImage(getInternalWebDOMService(), node, path, 0);
				} else if (tag.equalsIgnoreCase("table")) {
					return new DOMTable(getInternalWebDOMService(), node, path, 0);
				} else if (tag.equalsIgnoreCase("a")) {
					return new DOMLink(getInternalWebDOMService(), node, path, 0);
				} else if (tag.equalsIgnoreCase("select")) {
					return new DOMSelect(getInternalWebDOMService(), node, path, 0);
				} else if ((tag.equalsIgnoreCase("iframe"))
						|| (tag.equalsIgnoreCase("frame"))) {
					return new DOMFrame(getInternalWebDOMService(), node, path, 0);
				} 
				else {
					return new DOMElement(getInternalWebDOMService(), node, path, 0);
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns the field when it holds an InternalWebDOMService. Because instanceof is false for
	 * null, this returns null whenever the field is null.
	 */
	private InternalWebDOMService getInternalWebDOMService() {
		if (this.m_internalService instanceof InternalWebDOMService) {
			return this.m_internalService;
		}
		return null;
	}
}
