/*
 * Plugs JET component support into browser playback. On construction and before each browser
 * launch, it registers the JET component classes, the bundled JavaScript files and a generated
 * settings script with InternalCustomDOMElement. After each launch, it has the WebDomService
 * playback handler flush those custom scripts. The static hackJETPath rewrites recorded paths so
 * that segments whose test class is a registered JET component keep only their id attribute. The
 * static helpers share no state with instances; instances hold the current virtual user and the
 * services found through it.
 */
package oracle.oats.scripting.modules.jet.api.internal;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import oracle.oats.scripting.modules.basic.api.IScriptService;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.utilities.BundleUtil;
import oracle.oats.scripting.modules.basic.xpath.api.exception.XPathException;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Attribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.AttributeGroup;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.IAttribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Path;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegment;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegments;
import oracle.oats.scripting.modules.basic.xpath.api.internal.util.PathUtil;
import oracle.oats.scripting.modules.browser.api.BrowserService;
import oracle.oats.scripting.modules.browser.api.IBrowserEventListener;
import oracle.oats.scripting.modules.browser.api.utilities.exceptions.BrowserException;
import oracle.oats.scripting.modules.functionalTest.api.internal.services.InvalidPathException;
import oracle.oats.scripting.modules.jet.api.elements.BaseJETComponent;
import oracle.oats.scripting.modules.webdom.api.WebDomService;
import oracle.oats.scripting.modules.webdom.api.elements.InternalCustomDOMElement;
import oracle.oats.scripting.modules.webdom.api.internal.PlayBackHandler;

/**
 * Registered as a listener on the BrowserService in the constructor, so the launch callbacks below
 * fire only when that service was already present.
 */
public class InternalJETService implements IScriptService, IBrowserEventListener {
	private static final String MODULE_ID = "oracle.oats.scripting.modules.jet";
	private static String PACKAGE_NAME = "oracle.oats.scripting.modules.jet.api.elements";
	private static String SETTING_SCROLL_INTEVAL = "jet.SCROLL_INTERVAL";
	private static String SETTING_SCROLL_TIMEOUT = "web.EVENT_TIME_OUT";
	// these values are also used as the simple names of the component classes to be loaded
	private static String[] ELEMENTS = { "JETButton", "JETAccordion", "JETCollapsible", "JETCheckboxset", "JETTable",
			"JETInputText", "JETTextArea", "JETInputDate", "JETInputDateTime", "JETInputTime" , "JETCombobox", "JETSelect", 
			"JETInputNumber", "JETInputSearch", "JETProgressbar", "JETSlider", "JETTrain", "JETTabs", "JETSwitch",
			"JETPopup", "JETInputPassword", "JETMenu", "JETListView", "JETDataGrid", "JETNavigationList", "JETDialog", "JETFilmStrip",
			"JETIndexer", "JETPagingControl", "JETDialGauge", "JETLedGauge", "JETRatingGauge", "JETStatusMeterGauge", "JETTree", 
			"JETChart", "JETDiagram", "JETTimeline", "JETRadioset"
		};
	/**
	 * Names are relative to the bundle's "scripts" folder, and getScriptFiles keeps this order
	 * when building the list handed to loadCustomScripts.
	 */
	private static String[] SCRIPT_FILE_NAMES = { "Namespace.js", "Constants.js",
			"dataObjects" + File.separator + "JSResult.js", "utils" + File.separator + "Logger.js", "utils" + File.separator + "StringUtil.js",
			"utils" + File.separator + "ElementSearcher.js", "Global.js", "JETUtility.js", 
			"JETButtonPlayback.js", "JETAccordionPlayback.js", "JETAccordionCommon.js", "JETCollapsibleCommon.js", 
			"JETCollapsiblePlayback.js", "JETCheckboxsetCommon.js", "JETCheckboxsetPlayback.js", "JETTablePlayback.js", 
			"JETTableCommon.js", "JETButtonCommon.js", "JETInputSearchCommon.js", "JETInputBaseCommon.js", 
			"JETInputBasePlayback.js", "JETEditableValueBaseCommon.js", "JETEditableValueBasePlayback.js", 
			"JETProgressbarPlayback.js", "JETRadiosetCommon.js", "JETRadiosetPlayback.js", "JETSelectCommon.js",
			"JETSliderCommon.js", "JETSliderPlayback.js", "JETSwitchCommon.js", "JETTrainCommon.js", "JETTrainPlayback.js",
			"JETTabsPlayback.js", "JETTabsCommon.js", "JETSwitchPlayback.js", "JETPopupCommon.js","JETPopupPlayback.js",
			"JETMenuCommon.js", "JETMenuPlayback.js", "JETListViewPlayback.js", "JETListViewCommon.js", "JETDataGridPlayback.js", 
			"JETDataGridCommon.js", "JETNavigationListCommon.js", "JETNavigationListPlayback.js", "JETDialogCommon.js", 
			"JETDialogPlayback.js", "JETFilmStripCommon.js", "JETFilmStripPlayback.js", "JETIndexerPlayback.js", "JETPagingControlCommon.js",
			"JETPagingControlPlayback.js", "JETTreeCommon.js", "JETTreePlayback.js", "JETChartCommon.js", "JETChartPlayback.js", "JETStatusMeterGaugeCommon.js",
			"JETGaugeBaseCommon.js", "JETGaugeBasePlayback.js", "JETDiagramCommon.js", "JETDiagramPlayback.js", "JETTimelinePlayback.js"
		};

	public String[] getElements() {
		return ELEMENTS;
	}

	public String[] getScripts() {
		return SCRIPT_FILE_NAMES;
	}

	/**
	 * @return <class_name, class>, e.g., <JETButton, JETButton.class>
	 */
	public static Map<String, Class<?>> getJETComponentClasses() {
		// A name whose class cannot be loaded is skipped after its stack trace is printed, so the
		// map can have fewer entries than ELEMENTS.
		Map<String, Class<?>> loadedClasses = new HashMap<String, Class<?>>();
		for(String element : ELEMENTS){
			try {
				Class<?> componentClass = Class.forName(PACKAGE_NAME + "." + element);
				loadedClasses.put(element, componentClass);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		return loadedClasses;
	}

	/**
	 * Each name is resolved inside the MODULE_ID + ".api" plugin bundle; names that resolve to
	 * null or to a missing file are dropped without error.
	 */
	public static List<File> getScriptFiles(boolean isJETLoggerEnabled) {
		List<File> customScripts = new ArrayList<File>();
		for (String scriptFileName : SCRIPT_FILE_NAMES) {
			File file =  BundleUtil.getExternalPluginResourceAsFile(MODULE_ID + ".api","scripts" + "/" + scriptFileName);
			if (file != null && file.exists()) {
				customScripts.add(file);
			}
		}
		return customScripts;
	}
	
	/**
	 * Builds one JavaScript snippet defining a Settings function object with two properties whose
	 * values are pasted in unquoted from the user's settings. For example, a jet.SCROLL_INTERVAL
	 * of 500 yields the line "...Settings.ScrollInterval = 500;". The result is a one-element
	 * array because loadCustomScripts is called with it in the same way as with a file list.
	 */
	private String[] getCustomeSettingScript(){
		
		String settingUtil = "OATS.OpenScript.JETExtension.Util.Settings";
		StringBuilder sb = new StringBuilder();
		
		String settings = settingUtil + " = function(){};";
		sb.append(settings);
		sb.append("\n");
	
		settings = settingUtil + ".ScrollInterval = " + m_vu.settings.get(SETTING_SCROLL_INTEVAL) + ";";
		sb.append(settings);		
		sb.append("\n");
		
		settings = settingUtil + ".ScrollTimeOut = " + m_vu.settings.get(SETTING_SCROLL_TIMEOUT) + ";";
		sb.append(settings);
		sb.append("\n");
		return new String[] {sb.toString()};
	}

	public InternalJETService(IteratingVUser vuser) {
		m_vu = vuser;
		// Without a BrowserService the error is only logged, so construction continues and the
		// components and scripts are still registered, but no launch callbacks will arrive.
		m_browserService = (BrowserService) m_vu.scriptServices.get(BrowserService.class);
		if (m_browserService == null) {
			final BrowserException browserException = BrowserException.createErrorOrderForBrowserServiceDeclaration();
			m_vu.logger.error(browserException.getMessage(), browserException);
		} else {
			m_browserService.addListener(this);
		}

		// Classes are registered first, then the bundled files, then the settings snippet;
		// onBeforeLaunch repeats the same three steps in the same order.
		InternalCustomDOMElement.loadCustomDOMElements(getJETComponentClasses());
		boolean isJETLoggerEnabled = Boolean.parseBoolean(m_vu.settings.get("jet.ENABLE_PAGE_LOGGER"));
		InternalCustomDOMElement.loadCustomScripts(getScriptFiles(isJETLoggerEnabled), MODULE_ID);
		InternalCustomDOMElement.loadCustomScripts(getCustomeSettingScript(), MODULE_ID);
	}

	public IteratingVUser getCurrentVUSer() {
		return m_vu;
	}

	public void setCurrentVUser(IteratingVUser vu) {
		m_vu = vu;
	}

	/**
	 * m_webDomService is set only here, so getWebDomService returns null until a browser has been
	 * launched while a WebDomService is declared.
	 */
	public void onAfterLaunch(BrowserService browserService) throws BrowserException {
		IScriptService service = getCurrentVUSer().scriptServices.getScriptServices().get(WebDomService.class);
		if (service != null) {
			m_webDomService = (WebDomService) service;
			PlayBackHandler handler = m_webDomService.getInteralService().getHandler();
			handler.flushCustomScripts();
		}
	}

	/**
	 * Re-registers everything and rebuilds the settings snippet from m_vu, which setCurrentVUser
	 * may have replaced, so each launch uses the current user's settings.
	 */
	public void onBeforeLaunch(BrowserService browserService) throws BrowserException {
		InternalCustomDOMElement.loadCustomDOMElements(getJETComponentClasses());
		boolean isJETLoggerEnabled = Boolean.parseBoolean(m_vu.settings.get("jet.ENABLE_PAGE_LOGGER"));
		InternalCustomDOMElement.loadCustomScripts(getScriptFiles(isJETLoggerEnabled), MODULE_ID);
		InternalCustomDOMElement.loadCustomScripts(getCustomeSettingScript(), MODULE_ID);
	}

	@Override
	public void onClose(BrowserService browserService) throws BrowserException {
	}

	public WebDomService getWebDomService() {
		return m_webDomService;
	}

	private IteratingVUser m_vu;
	private BrowserService m_browserService;
	private WebDomService m_webDomService;

	/**
	 * Depth-first search that descends into nested AttributeGroups and returns the first plain
	 * Attribute with the given name, or null when none matches.
	 */
	private static IAttribute getAttribute(final List<IAttribute> attributes, String attributeToBeFound) {
		for (IAttribute attribute : attributes) {
			if (attribute instanceof Attribute) {
				if (attributeToBeFound.equals(((Attribute) attribute).getName())) {
					return attribute;
				}
			} else if (attribute instanceof AttributeGroup) {
				IAttribute nestedAttribute = getAttribute(((AttributeGroup) attribute).getAttributes(),
						attributeToBeFound);
				if (nestedAttribute != null) {
					return nestedAttribute;
				}
			}
		}
		return null;
	}
	
	@SuppressWarnings("rawtypes")
	public static boolean isJETClass(Class clazz) {
		if (clazz != null) {
			return BaseJETComponent.class.isAssignableFrom(clazz);
		} else {
			return false;
		}
	}

	/**
	 * to hack the paths of JET components so that each JET segment keeps only its id attribute;
	 * only applied when JETButton is registered as a custom element
	 * 
	 * @param path
	 * @return the rewritten path, or the given path unchanged
	 */
	public static String hackJETPath(String path) throws AbstractScriptException {
		// A JETButton entry in the custom element map is used as the sign that the JET classes are
		// registered; without it the path is returned untouched.
		Class<?> JETButton = (Class<?>) InternalCustomDOMElement.getCustomElementMap("JETButton");
		if (JETButton != null) {
			Path xPath = new Path(path);
			try {
				PathSegments pathSegments = PathUtil.parsePath(xPath);
				for (int i = 0; i < pathSegments.size(); i++) {
					PathSegment segment = pathSegments.get(i);
					// The segment's test class name is looked up in the custom element map, and
					// only segments mapped to a JET class are changed. For example, a JET segment
					// with attributes id='b1' and text='OK' ends up with just id='b1', while a
					// segment without any id attribute keeps all of its attributes.
					if (InternalJETService.isJETClass(InternalCustomDOMElement.getCustomElementMap(segment.getTestClass()))) {
						final List<IAttribute> attributes = segment.getAttributes();
						IAttribute absoluteLocator = getAttribute(attributes, "id");
						if (absoluteLocator != null) {
							// Clearing and then re-adding the found attribute also lifts an id
							// that was nested inside an attribute group up to the top level of the
							// segment.
							segment.removeAttributes();
							segment.addAttribute(absoluteLocator);
						}
					}
				}
				// All segments are printed again, so even a path with no JET segments comes back
				// in PathUtil's printed form rather than as the original string.
				String newPath = PathUtil.printPath(pathSegments);
				return newPath;
			} catch (TransformerException e) {
				// Both failure types are wrapped in InvalidPathException, with the original path
				// text included in the message.
				throw new InvalidPathException("Error when transforming path: '" + xPath.getValue() + "'.", e);
			} catch (XPathException e) {
				throw new InvalidPathException("Error when parsing path: '" + xPath.getValue() + "'.", e);
			}
		}
		return path;
	}
}
