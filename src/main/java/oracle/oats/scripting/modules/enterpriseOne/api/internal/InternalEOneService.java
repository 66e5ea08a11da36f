/*
 * Registers EnterpriseOne's custom DOM element classes and browser-side JavaScript files with the
 * web DOM layer, and keeps them in step with browser launches. The constructor finds the vuser's
 * browser service, subscribes itself as a launch listener, and loads the classes from
 * getEOneComponentClasses and the files from getScriptFiles. onBeforeLaunch repeats that load, and
 * onAfterLaunch stores the WebDomService and flushes the scripts to an open connection. The vuser
 * field is shared state: setCurrentVUser replaces it and onAfterLaunch reads script services
 * through it.
 */
package oracle.oats.scripting.modules.enterpriseOne.api.internal;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.oats.scripting.modules.basic.api.IScriptService;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.utilities.BundleUtil;
import oracle.oats.scripting.modules.browser.api.BrowserService;
import oracle.oats.scripting.modules.browser.api.IBrowserEventListener;
import oracle.oats.scripting.modules.browser.api.utilities.exceptions.BrowserException;
import oracle.oats.scripting.modules.enterpriseOne.api.elements.AbstractEnterpriseOneControl;
import oracle.oats.scripting.modules.webdom.api.WebDomService;
import oracle.oats.scripting.modules.webdom.api.elements.InternalCustomDOMElement;
import oracle.oats.scripting.modules.webdom.api.internal.PlayBackHandler;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;

public class InternalEOneService implements IScriptService, IBrowserEventListener
{
	/**
	 * Module id passed together with the script list to loadCustomScripts.
	 */
	private static final String MODULE_ID = "oracle.oats.scripting.modules.enterpriseOne";

	private static String PACKAGE_NAME = "oracle.oats.scripting.modules.enterpriseOne.api.elements";

	/**
	 * Paths are relative to the bundle's scripts directory and use File.separator; getScriptFiles
	 * keeps this order in the list it returns.
	 */
	private static String[] SCRIPT_FILE_NAMES = new String[] {
			"Namespace.js",
			"Constants.js",
			"dataObjects" + File.separator + "JSResult.js",
			"utils" + File.separator + "Logger.js",
			"utils" + File.separator + "DebugUtil.js",
			"utils" + File.separator + "EOneFrameworkJsUtil.js",
			"utils" + File.separator + "BrowserUtil.js",
			"utils" + File.separator + "JavascriptUtil.js",
			"utils" + File.separator + "HighlightUtil.js",
			"utils" + File.separator + "DomUtil.js",
			"utils" + File.separator + "StringUtil.js",
			"utils" + File.separator + "ActionUtil.js",
			"utils" + File.separator + "ArrayUtil.js",
			"utils" + File.separator + "IEBHOUtil.js",
			"EOneAutomationGlobal.js",
			"controls" + File.separator + "GridColumnWrapper.js",
			"controls" + File.separator + "GridRowWrapper.js",
			"controls" + File.separator + "GridCellWrapper.js",
			"controls" + File.separator + "GridWrapper.js",
			"adapters" + File.separator + "GlobalAdapter.js",
			"adapters" + File.separator + "GridAdapter.js",
			"adapters" + File.separator + "GridColumnAdapter.js",
			"adapters" + File.separator + "GridCellAdapter.js",
			"adapters" + File.separator + "GridRowAdapter.js"
	};

	// For internal control name.
	private static final String CONTROL_PREFIX = "EOne";

	// Controls
	private static String[] ELEMENTS = new String[] { "Grid" };

	// Vuser
	private IteratingVUser m_vu;

	// Related browser service
	private BrowserService m_browserService;

	// related web dom service
	private WebDomService m_webDomService;

	/**
	 * Builds each class name as package + "." + CONTROL_PREFIX + element, so "Grid" loads
	 * elements.EOneGrid under the key "EOneGrid". A class that cannot be found is reported with a
	 * stack trace and left out, so the map may be empty.
	 */
	public static Map<String, Class<?>> getEOneComponentClasses()
	{
		Map<String, Class<?>> loadedClasses = new HashMap<String, Class<?>>();
		for(String element : ELEMENTS)
		{
			try
			{
				Class<?> tClass = Class.forName(PACKAGE_NAME + "." + CONTROL_PREFIX + element);
				loadedClasses.put(CONTROL_PREFIX + element, tClass);
			}
			catch(ClassNotFoundException e)
			{
				e.printStackTrace();
			}
		}

		return loadedClasses;
	}

	public static List<File> getScriptFiles()
	{
		List<File> customScripts = new ArrayList<File>();

		for(String scriptFileName : SCRIPT_FILE_NAMES)
		{
			// For example "controls" + separator + "GridWrapper.js" is resolved under scripts in
			// the EnterpriseOne API plugin; names that give null or a file that does not exist are
			// skipped without any message.
			File file = BundleUtil.getExternalPluginResourceAsFile("oracle.oats.scripting.modules.enterpriseOne.api", "scripts" + File.separator + scriptFileName);
			if(file != null && file.exists())
			{
				customScripts.add(file);
			}
		}

		return customScripts;
	}

	public InternalEOneService(IteratingVUser vuser)
	{
		this.m_vu = vuser;

		// The browser service must already be declared on the vuser; if it is missing the error is
		// only logged, and construction continues without the launch listener.
		m_browserService = (BrowserService) m_vu.scriptServices.get(BrowserService.class);
		if(m_browserService == null)
		{
			BrowserException browserException = BrowserException.createErrorOrderForBrowserServiceDeclaration();
			m_vu.logger.error(browserException.getMessage(), browserException);
		}
		else
		{
			// Registering here is what makes onBeforeLaunch and onAfterLaunch run for this browser
			// service.
			m_browserService.addListener(this);
		}

		// The classes and scripts are loaded even when no browser service was found.
		InternalCustomDOMElement.loadCustomDOMElements(getEOneComponentClasses());
		InternalCustomDOMElement.loadCustomScripts(getScriptFiles(), MODULE_ID);
	}

	@Override
	public void onAfterLaunch(BrowserService browserService) throws BrowserException
	{
		// Services are read through the current vuser, so a vuser set later by setCurrentVUser is
		// the one consulted.
		IScriptService service = getCurrentVUSer().scriptServices.getScriptServices().get(WebDomService.class);

		if(service != null)
		{
			m_webDomService = (WebDomService) service;
			final PlayBackHandler handler = m_webDomService.getInteralService().getHandler();
			// Flushes only when a handler exists and has a connection; otherwise nothing is sent
			// at this point.
			if(!(handler == null || handler.getConnection() == null))
			{
				handler.flushCustomScripts();
			}
		}
	}

	public AbstractEnterpriseOneControl findEOneControl(Integer recId, String path) throws AbstractScriptException
	{
		return null;
	}

	@Override
	public void onBeforeLaunch(BrowserService browserService) throws BrowserException
	{
		// Repeats the constructor's load of classes and scripts before every launch.
		InternalCustomDOMElement.loadCustomDOMElements(getEOneComponentClasses());
		InternalCustomDOMElement.loadCustomScripts(getScriptFiles(), MODULE_ID);
	}

	@Override
	public void onClose(BrowserService browserService) throws BrowserException
	{

	}

	public IteratingVUser getCurrentVUSer()
	{
		return m_vu;
	}

	/**
	 * Only the vuser is replaced; the browser-service lookup and listener registration done in the
	 * constructor are not redone.
	 */
	public void setCurrentVUser(IteratingVUser vu)
	{
		this.m_vu = vu;
	}

	public IBrowserHelperService getWebDomService()
	{
		// Must not be called before onAfterLaunch has stored a WebDomService, since the field
		// stays null until then.
		return m_webDomService.getInteralService();
	}
}
