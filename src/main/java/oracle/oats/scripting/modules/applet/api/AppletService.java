/*
 * Resolves recorded component paths in a script into typed wrappers around Java applet components,
 * and manages the socket link to the agent in the browser that those wrappers talk through.
 * setCurrentVUser must run first: it stores the virtual user, rebuilds the component-service
 * factory and enumeration service, and registers this object as a browser and virtual-user
 * listener. Browser launch hooks then reserve a shared static port, ask the helper service for a
 * browser id, save options and start the server socket. When the agent connects, setMessageHandler
 * sends it the user's settings, and the lookup methods turn a path into a test object and then
 * into a wrapper chosen by its tClass attribute.
 */
package oracle.oats.scripting.modules.applet.api;

import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;

import oracle.oats.scripting.modules.applet.api.tclasses.TApplet;
import oracle.oats.scripting.modules.applet.api.tclasses.TJavaAppWindow;
import oracle.oats.scripting.modules.applet.api.tclasses.TJavaButton;
import oracle.oats.scripting.modules.applet.api.tclasses.TJavaCheckbox;
import oracle.oats.scripting.modules.applet.api.tclasses.TJavaCombobox;
import oracle.oats.scripting.modules.applet.api.tclasses.TJavaDTree;
import oracle.oats.scripting.modules.applet.api.tclasses.TJavaDialog;
import oracle.oats.scripting.modules.applet.api.tclasses.TJavaExpansionTree;
import oracle.oats.scripting.modules.applet.api.tclasses.TJavaGrid;
import oracle.oats.scripting.modules.applet.api.tclasses.TJavaInfiniteScrollBar;
import oracle.oats.scripting.modules.applet.api.tclasses.TJavaLabel;
import oracle.oats.scripting.modules.applet.api.tclasses.TJavaList;
import oracle.oats.scripting.modules.applet.api.tclasses.TJavaMDIChild;
import oracle.oats.scripting.modules.applet.api.tclasses.TJavaMenu;
import oracle.oats.scripting.modules.applet.api.tclasses.TJavaObject;
import oracle.oats.scripting.modules.applet.api.tclasses.TJavaObjectFactory;
import oracle.oats.scripting.modules.applet.api.tclasses.TJavaRadioButton;
import oracle.oats.scripting.modules.applet.api.tclasses.TJavaScrollbar;
import oracle.oats.scripting.modules.applet.api.tclasses.TJavaSlider;
import oracle.oats.scripting.modules.applet.api.tclasses.TJavaTabBar;
import oracle.oats.scripting.modules.applet.api.tclasses.TJavaTabbedPage;
import oracle.oats.scripting.modules.applet.api.tclasses.TJavaTable;
import oracle.oats.scripting.modules.applet.api.tclasses.TJavaTextView;
import oracle.oats.scripting.modules.applet.api.tclasses.TJavaTextfield;
import oracle.oats.scripting.modules.applet.api.tclasses.TJavaTimeBrowser;
import oracle.oats.scripting.modules.applet.api.tclasses.TJavaTimeline;
import oracle.oats.scripting.modules.applet.api.tclasses.TJavaToolbar;
import oracle.oats.scripting.modules.applet.api.tclasses.TJavaTreeBrowser;
import oracle.oats.scripting.modules.applet.api.tclasses.TJavaTreeView;
import oracle.oats.scripting.modules.applet.api.tclasses.TJavaWindow;
import oracle.oats.scripting.modules.applet2.api.communication.ISocketProcessCorrelatable;
import oracle.oats.scripting.modules.applet2.api.communication.ServerSocketManager;
import oracle.oats.scripting.modules.applet2.api.compSrvc.AbstractComponentService;
import oracle.oats.scripting.modules.applet2.api.compSrvc.ComponentServiceFactory;
import oracle.oats.scripting.modules.applet2.api.compSrvc.DefaultComponentService;
import oracle.oats.scripting.modules.applet2.api.compSrvc.JavaEnumSrvc;
import oracle.oats.scripting.modules.applet2.api.properties.TClassPropertiesMapInitiator;
import oracle.oats.scripting.modules.applet2.common.api.communication.SocketMessageHandler;
import oracle.oats.scripting.modules.applet2.common.api.event.AgentAcknowledgeEvent;
import oracle.oats.scripting.modules.applet2.common.api.exceptions.EventMessageException;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.applet2.common.api.utilities.OptionsUtil;
import oracle.oats.scripting.modules.applet2.common.api.utilities.Preferences;
import oracle.oats.scripting.modules.basic.api.IIteratingVUserListener;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.IteratingVUserEvent;
import oracle.oats.scripting.modules.basic.api.Transforms;
import oracle.oats.scripting.modules.basic.api.annotations.LocalizationBundle;
import oracle.oats.scripting.modules.basic.api.annotations.MappedObjectClass;
import oracle.oats.scripting.modules.basic.api.annotations.ServiceFieldName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.common.api.helperService.HelperServiceConnector;
import oracle.oats.scripting.modules.basic.common.api.net.PortManagementUtilities;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Path;
import oracle.oats.scripting.modules.browser.api.AbstractBrowser;
import oracle.oats.scripting.modules.browser.api.BrowserService;
import oracle.oats.scripting.modules.browser.api.FireFoxBrowser;
import oracle.oats.scripting.modules.browser.api.IBrowserEventListener;
import oracle.oats.scripting.modules.browser.api.InternetExplorerBrowser;
import oracle.oats.scripting.modules.browser.api.utilities.exceptions.BrowserException;
import oracle.oats.scripting.modules.functionalTest.api.internal.services.FuncTestSrvc;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.TestObject;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.FTCoreException;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.WebDomFFUtil;

import org.apache.log4j.Logger;

/** The Oracle Application Testing Suite's Applet services that are accessible through the "applet" service field in OATS scripts
 * */
@ServiceFieldName(name = "applet")
@LocalizationBundle(id = "oracle.oats.scripting.modules.applet.api")
public class AppletService extends FuncTestSrvc implements ISocketProcessCorrelatable, IBrowserEventListener, IIteratingVUserListener {

	private static final Logger logger = Logger.getLogger(AppletService.class.getName());
	
	/**
	 * Module identifier sent with each helper-service query, connect and wait call made in this
	 * class.
	 */
	private static final String MODULE_ID = "oracle.oats.scripting.modules.applet";

	public static final int AWT_TOOLKIT = 0;
	public static final int SWING_TOOLKIT = 1;
	public static final int EWT_TOOLKIT = 2;
	public static final int SWT_TOOLKIT = 3;

	private boolean m_isInheritedVU = false;
	/**
	 * Set by setMessageHandler; both that method and setCurrentVUser push it into the factory, so
	 * either may run first.
	 */
	private SocketMessageHandler m_messageHandler;
	/**
	 * Null until setCurrentVUser runs; createAcknowledteEvent and transform dereference it, so the
	 * user must be set before the agent connects or any lookup is made.
	 */
	private IteratingVUser m_vu;

	private long m_processID;

	/**
	 * Replaced by a new factory on every setCurrentVUser call, so component services always belong
	 * to the current virtual user.
	 */
	private ComponentServiceFactory m_compServFactory;

	/**
	 * Static, so all instances share one port; it is reserved in onBeforeLaunch and then used by
	 * the server socket and by the helper calls.
	 */
	private static int m_port;

	/**
	 * Becomes true only after the server socket starts; once true, later launches skip reserving a
	 * port and reuse m_port.
	 */
	private static boolean portInUsed = false;

	/**
	 * Set by onBeforeLaunch; when true, onAfterLaunch returns early because the browser id was
	 * already taken from the helper query.
	 */
	private boolean usingExistingBrowser;

	/**
	 * Written only through setBrowserID, which also saves options and starts the server; onClose
	 * sets it back to null.
	 */
	private String m_browserId;
	
	/**
	 * The last instance that completed setCurrentVUser; getTheService returns null before any has.
	 */
	private static AppletService srvc;

	public static AppletService getTheService() {
		return srvc;
	}

	public static void setTheService(AppletService srvc) {
		AppletService.srvc = srvc;
	}

	@Override
	public String getBrowserID() {
		return m_browserId;
	}

	@Override
	public void setMessageHandler(SocketMessageHandler proxy) {
		// If the factory does not exist yet, setCurrentVUser passes it this handler later.
		m_messageHandler = proxy;
		if(m_compServFactory != null)
			m_compServFactory.refreshSocketMessageHandler(m_messageHandler);
		try {
			// The acknowledgement carries the user's settings; if sending throws, the error is
			// logged and the handler is not marked acknowledged.
			m_messageHandler.sendEvent(createAcknowledteEvent());
			m_messageHandler.setIsAcknowledged();
		} catch (EventMessageException e) {
			logger.error("Fail to send acknowledge event", e);
		}
	}

	/**
	 * Builds a controller-mode acknowledgement by copying the listed virtual-user settings,
	 * booleans and integers under the same keys.
	 */
	private AgentAcknowledgeEvent createAcknowledteEvent() {
		AgentAcknowledgeEvent settings = new AgentAcknowledgeEvent(AgentAcknowledgeEvent.AgentMode.AGENT_CONTROLLER);
		settings.setBooleanSetting("generateApiSelectionForTree", m_vu.settings.getBoolean("generateApiSelectionForTree"));
		settings.setIntegerSetting("CompTreeLockTestTimeout", m_vu.settings.getInt("CompTreeLockTestTimeout"));
		settings.setBooleanSetting("enumAllContainers", m_vu.settings.getBoolean("enumAllContainers"));
		settings.setIntegerSetting("ClickWait", m_vu.settings.getInt("ClickWait"));
		settings.setIntegerSetting("ClickDelay", m_vu.settings.getInt("ClickDelay"));
		settings.setIntegerSetting("appletCommunicationPortNum", m_vu.settings.getInt("appletCommunicationPortNum"));
		settings.setBooleanSetting("componentPlaybackMode", m_vu.settings.getBoolean("componentPlaybackMode"));

		// Comma-separated and not trimmed: "a,b" becomes {"a","b"}, while "a, b" becomes {"a","
		// b"}.
		String ignoreCls = m_vu.settings.get("ignoreClasses", "");
		if (ignoreCls != null) {
			settings.setStringArraySetting("ignoreClasses", ignoreCls.split(","));
		}

		// No default is given here, so when get returns null the enumClasses setting is left out
		// of the event.
		String enumCls = m_vu.settings.get("enumClasses");
		if (enumCls != null) {
			settings.setStringArraySetting("enumClasses", enumCls.split(","));
		}
		return settings;
	}

	/**
	 * Substitutes script variables into the path, parses it, finds the matching test object
	 * through the inherited lookup and wraps it; lookup and wrapping errors propagate to the
	 * caller.
	 */
	protected TJavaObject findTObject(String path) throws Exception {
		path = transform(path);

		Path compPath = new Path(path);

		// find the component
		TestObject compInfo = findTestObject(compPath);

		return createTJavaObjectByJavaCompInfo(compInfo);
	}

	/**
	 * Null passes through unchanged; otherwise variables are replaced using the user's variables
	 * and its use-recorded-value flag.
	 */
	protected String transform(String s) throws AbstractScriptException {
		if (s == null)
			return null;
		else
			return Transforms.transform(s, m_vu.variables, m_vu.settings.getUseRecordedValue());
	}

	/**
	 * Three checks, each throwing FTCoreException: no component, no tClass attribute, or no
	 * default component service. The tClass string selects the wrapper type, and compInfo is cast
	 * to JavaTestObject, so a test object of another kind causes a ClassCastException.
	 */
	protected TJavaObject createTJavaObjectByJavaCompInfo(TestObject compInfo) throws Exception {
		if ( compInfo == null )
		{
			throw new FTCoreException("Component not found");	
		}
		if ( compInfo.getStringAttribute("tClass") == null )
		{
			throw new FTCoreException("Component type not determined");
		}
		AbstractComponentService compService = m_compServFactory.getInstance(DefaultComponentService.class);
		if ( compService == null )
		{

			throw new FTCoreException("Component Service instance not found");
		}
		return TJavaObjectFactory.createTJavaObjectInstance(compInfo.getStringAttribute("tClass"), (JavaTestObject)compInfo, compService); 
	}

	// The record id is ignored; lookup is by path only.
	protected TJavaObject findTObject(Integer recId, String scriptId) throws Exception {
		return findTObject(scriptId);
	}
	/**
	 * The accessors from here on ignore recId and resolve the path through findTObject; all but
	 * javaObject cast the result, so a path whose component has a different tClass throws
	 * ClassCastException instead of returning null.
	 */
	@MappedObjectClass
	public TJavaTimeBrowser timeBrowser(Integer recId, String xPath) throws Exception {
		return (TJavaTimeBrowser) findTObject(xPath);
	}

	@MappedObjectClass
	public TJavaTimeline timeline(Integer recId, String xPath) throws Exception {
		return (TJavaTimeline) findTObject(xPath);
	}


	// apps
	@MappedObjectClass
	public TApplet applet(Integer recId, String scriptId) throws Exception {
		return (TApplet) findTObject(scriptId);
	}


	// components
	@MappedObjectClass
	public TJavaAppWindow appWindow(Integer recId, String scriptId) throws Exception {
		return (TJavaAppWindow) findTObject(scriptId);
	}

	@MappedObjectClass
	public TJavaButton button(Integer recId, String scriptId) throws Exception {
		return (TJavaButton) findTObject(scriptId);
	}
	@MappedObjectClass
	public TJavaCheckbox checkBox(Integer recId, String scriptId) throws Exception {
		return (TJavaCheckbox) findTObject(scriptId);
	}
	@MappedObjectClass
	public TJavaCombobox comboBox(Integer recId, String scriptId) throws Exception {
		return (TJavaCombobox) findTObject(scriptId);
	}
	@MappedObjectClass
	public TJavaDialog dialog(Integer recId, String scriptId) throws Exception {
		return (TJavaDialog) findTObject(scriptId);
	}

	@MappedObjectClass
	public TJavaDTree dtree(Integer recId, String xPath) throws Exception {
		return (TJavaDTree) findTObject(xPath);
	}

	@MappedObjectClass
	public TJavaLabel label(Integer recId, String scriptId) throws Exception {
		return (TJavaLabel) findTObject(scriptId);
	}
	@MappedObjectClass
	public TJavaList list(Integer recId, String scriptId) throws Exception {
		return (TJavaList) findTObject(scriptId);
	}
	@MappedObjectClass
	public TJavaGrid grid(Integer recId, String scriptId) throws Exception {
		return (TJavaGrid) findTObject(scriptId);
	}
	@MappedObjectClass
	public TJavaInfiniteScrollBar infiniteScrollBar(Integer recId, String scriptId) throws Exception {
		return (TJavaInfiniteScrollBar) findTObject(scriptId);
	}
	@MappedObjectClass
	public TJavaMDIChild mdiChild(Integer recId, String scriptId) throws Exception {
		return (TJavaMDIChild) findTObject(scriptId);
	}

	/**
	 * Returns the wrapper without a cast, so it accepts a component of any tClass.
	 */
	@MappedObjectClass
	public TJavaObject javaObject(Integer recId, String scriptId) throws Exception {
		return findTObject(scriptId);
	}

	@MappedObjectClass
	public TJavaExpansionTree expansionTree(Integer recId, String xPath) throws Exception {
		return (TJavaExpansionTree) findTObject(xPath);
	}

	@MappedObjectClass
	public TJavaRadioButton radioButton(Integer recId, String scriptId) throws Exception {
		return (TJavaRadioButton) findTObject(scriptId);
	}
	@MappedObjectClass
	public TJavaScrollbar scrollBar(Integer recId, String scriptId) throws Exception {
		return (TJavaScrollbar) findTObject(scriptId);
	}
	@MappedObjectClass
	public TJavaTabBar tab(Integer recId, String scriptId) throws Exception {
		return (TJavaTabBar) findTObject(scriptId);
	}
	@MappedObjectClass
	public TJavaSlider slider(Integer recId, String scriptId) throws Exception {
		return (TJavaSlider) findTObject(scriptId);
	}
	@MappedObjectClass
	public TJavaTabbedPage tabbedPage(Integer recId, String scriptId) throws Exception {
		return (TJavaTabbedPage) findTObject(scriptId);
	}
	@MappedObjectClass
	public TJavaTable table(Integer recId, String scriptId) throws Exception {
		return (TJavaTable) findTObject(scriptId);
	}
	@MappedObjectClass
	public TJavaTextfield textField(Integer recId, String scriptId) throws Exception {
		return (TJavaTextfield) findTObject(scriptId);
	}

	@MappedObjectClass
	public TJavaTextView textView(Integer recId, String scriptId) throws Exception {
		return (TJavaTextView) findTObject(scriptId);
	}
	@MappedObjectClass
	public TJavaToolbar toolBar(Integer recId, String scriptId) throws Exception {
		return (TJavaToolbar) findTObject(scriptId);
	}
	@MappedObjectClass
	public TJavaTreeBrowser treeBrowser(Integer recId, String scriptId) throws Exception {
		return (TJavaTreeBrowser) findTObject(scriptId);
	}
	@MappedObjectClass
	public TJavaTreeView treeView(Integer recId, String scriptId) throws Exception {
		return (TJavaTreeView) findTObject(scriptId);
	}
	@MappedObjectClass
	public TJavaWindow window(Integer recId, String scriptId) throws Exception {
		return (TJavaWindow) findTObject(scriptId);
	}
	@MappedObjectClass
	public TJavaMenu menu(Integer recId, String scriptId) throws Exception {
		return (TJavaMenu) findTObject(scriptId);
	}


	// Find at point
	public TJavaObject findTObjectAtPoint(int x, int y) throws Exception
	{
		// Asks the enumeration service registered for the applet namespace for the component under
		// the screen point; the coordinates are not transformed, and a null result becomes
		// "Component not found".
		TestObject compInfo = super.getEnumSrvcByNamespace("applet").getAtPoint(null,new Point(x, y));
		return createTJavaObjectByJavaCompInfo(compInfo);
	}

	/**
	 * Only Internet Explorer and Firefox browsers are accepted; any other browser type throws a
	 * browser-not-found exception.
	 */
	private AbstractBrowser getBrowser(
			BrowserService browserService) throws BrowserException {
		oracle.oats.scripting.modules.browser.api.AbstractBrowser browser = null;
		if (browserService.getBrowser() instanceof InternetExplorerBrowser) {
			browser = (InternetExplorerBrowser) browserService.getBrowser();
		} else if(browserService.getBrowser() instanceof FireFoxBrowser)
		{
			browser = (FireFoxBrowser)browserService.getBrowser();;
		} else {
			throw BrowserException.createBrowserCanNotFound();
		}
		return browser;
	}

	@Override
	public void onAfterLaunch(BrowserService browserService)throws BrowserException {
		// Runs before the early return, so an unsupported browser throws even when an existing
		// browser is reused.
		AbstractBrowser browser = getBrowser(browserService);
		if (usingExistingBrowser) {
			return;
		}
		String browserId = null;
		// For Internet Explorer the id is the browser process id in decimal, for example process
		// 4120 gives "4120"; for Firefox it is a profile name.
		if(browser instanceof InternetExplorerBrowser)
		{
			StringBuilder sb = new StringBuilder();
			sb.append(String.valueOf(browserService.getBrowserProcessID()));
			browserId = sb.toString();
		} else if (browser instanceof FireFoxBrowser)
		{
			browserId = WebDomFFUtil.getProfileName("1");
		} else {
			throw BrowserException.createBrowserCanNotFound();
		}
		try {
			// setBrowserID starts the server socket on m_port before the wait, so the helper can
			// reach this script once it answers.
			setBrowserID(browserId);
			HelperServiceConnector.getConnection().waitForHelper(getScriptId(), m_port, browserId, MODULE_ID, 0);
		} catch (Exception e) {
			throw BrowserException.createBrowserException("Connect to Helper Service failed.",e);
		}
	}

	@Override
	public void onBeforeLaunch(BrowserService browserService)throws BrowserException {
		// The flag is static, so the first launch in the process reserves the port and later
		// launches reuse it.
		if (!portInUsed) {
			try {
				// get a port
				m_port = PortManagementUtilities.findAndReserveLocalOnlyPort();
			} catch (Exception e) {
				throw BrowserException.createBrowserException(e.getMessage(), null);
			}
		}

		try
		{
			// A non-null result means the helper already has a browser for this script, so that
			// browser is reused instead of one being set up after launch.
			String result = HelperServiceConnector.getConnection().queryHelper(getScriptId(), MODULE_ID, 30); 
			if(result != null) {
				setBrowserID(result);
				usingExistingBrowser = true;

				boolean needNewFormsConnect = false;

				// The browser already existing, but the connection not yet set up
				if (!m_vu.isInheritedVU() && !needNewFormsConnect) {
					HelperServiceConnector.getConnection().connectToOpenScript(getScriptId(), MODULE_ID, result, m_port);

					// New browser, but open script already established the connection
				} else if (needNewFormsConnect) {
					HelperServiceConnector.getConnection().waitForHelper(getScriptId(), m_port, result, MODULE_ID, 0);
				}
			} else {
				// Lets onAfterLaunch set the browser id and wait for the helper once the new
				// browser is running.
				usingExistingBrowser = false;
			}
		} catch (Exception e) {
			throw BrowserException.createBrowserException("Connect to Helper Service failed.",e);
		}
	}

	/**
	 * Order matters: the id is stored first so saveOptions writes it, then the server starts; any
	 * failure is wrapped in a BrowserException.
	 */
	private void setBrowserID(String id) throws BrowserException {
		try {
			m_browserId = id;
			saveOptions();
			initializeFormServer();
		} catch (Exception e) {
			throw BrowserException.createBrowserException("Initialized Forms Functional Test playback error.", e);
		}
	}
	
	private void initializeFormServer() throws Exception {
		try {
			// start Server
			ServerSocketManager.setPort(m_port);
			ServerSocketManager.getInstance().startCommunication(this);
			// Left false when startup fails, so the next onBeforeLaunch reserves a fresh port.
			portInUsed = true;
		} catch (Exception e) {
			throw new Exception("There is already a server socket on the port: "+m_port+", please change the playback port and restart.", e);
		}
	}

	/** stores the helper service port and the browser id in the options file
	 */
	private void saveOptions()
	{
		// Failures are printed and swallowed, so a failed options write does not stop the launch.
		try
		{
			HashMap<String, String> newOptions = new HashMap<String, String>();
			newOptions.put("oracle.oats.modules.applet.HELPER_SERVICE_PORT", String.valueOf(HelperServiceConnector.getHelperServicePort()));
			newOptions.put("oracle.oats.modules.applet.BrowserID", m_browserId);
			OptionsUtil.updateOptions(newOptions);
		}
		catch(Exception e)
		{
			System.out.println("AppletService>> error saving options in options file: " + e.getMessage());
			e.printStackTrace();
		}
	}

	@Override
	public void onClose(BrowserService browserService) throws BrowserException {
		// clear browser object reference when it is close.
		m_browserId = null;
	}


	protected IteratingVUser getVUser() {
	    return m_vu;
	}
	
	@Override
	public void onEvent(IteratingVUserEvent event) {
		switch (event.getType()) {
		case afterScriptInitialize:
			break;
		case beforeScriptRun:
			break;
		case afterScriptRun:
			break;
		case afterScriptFinish:
			afterScriptFinish();
			break;
		case beforeEndStep:
			break;
		case afterEndStep:
			break;
		default:
		}
	}
	
	/**
	 * Inherited virtual users leave the server socket running. portInUsed is not reset here, so a
	 * later launch in the same process reuses m_port.
	 */
	private void afterScriptFinish() {
		try {
			if (!m_vu.isInheritedVU()) {
				ServerSocketManager.getInstance().stopCommunication();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public IteratingVUser getCurrentVUSer() {
		return m_vu;
	}



	@Override
	public void setCurrentVUser(IteratingVUser vu) {
		if(m_vu == null) {
			m_vu = vu;
			
			TClassPropertiesMapInitiator.initializePropertiesMap();
			
			BrowserService browserService = (BrowserService) m_vu.scriptServices.get(BrowserService.class);
			if (browserService == null) {
				// Without a browser service the error is only logged; the launch hooks will not
				// fire, so no port or browser id gets set up.
				BrowserException browserException = BrowserException.createErrorOrderForBrowserServiceDeclaration();
				m_vu.logger.error(browserException.getMessage(), browserException);
			}
			else
				browserService.addListener(this);
		}
		
		// Everything from here runs on every call, so a new virtual user gets a fresh factory,
		// enumeration service and preferences.
		m_vu = vu;
		m_vu.addListener(this);
		
		m_compServFactory = new ComponentServiceFactory(m_vu);
		// Covers the case where the agent connected before this user was set.
		if (m_messageHandler != null) {
			m_compServFactory.refreshSocketMessageHandler(m_messageHandler);
		}
		// The enumeration service is built on the default component service of the new factory,
		// and is both registered and made current.
		JavaEnumSrvc enumSrvc = new JavaEnumSrvc(m_compServFactory.getInstance(DefaultComponentService.class));
		registerEnumSrvc(enumSrvc);
		super.setCurrentEnumSrvc(enumSrvc);
		
		// The user's settings become the shared preferences read elsewhere in the module.
		Hashtable properties = m_vu.settings.getProperties();
		Preferences.setPreferences(properties);
		
		setTheService(this);
	}
	
	/**
	 * Blocks on the helper with the current port and browser id, then sleeps five seconds; errors
	 * are printed, not thrown.
	 */
	public void waitForHelper() {
		 try {
			 HelperServiceConnector.getConnection().waitForHelper(getScriptId(), m_port, m_browserId, MODULE_ID, 0);
			 
			 Thread.sleep(5000);
		 } catch (Exception e) {
			e.printStackTrace();
		}
	}
}
