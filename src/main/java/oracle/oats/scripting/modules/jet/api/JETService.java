package oracle.oats.scripting.modules.jet.api;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.oats.scripting.modules.basic.api.IScriptService;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.annotations.AttachedDataService;
import oracle.oats.scripting.modules.basic.api.annotations.LocalizationBundle;
import oracle.oats.scripting.modules.basic.api.annotations.MappedObjectClass;
import oracle.oats.scripting.modules.basic.api.annotations.ServiceFieldName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegments;
import oracle.oats.scripting.modules.basic.xpath.api.internal.util.PathUtil;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.jet.api.elements.BaseJETComponent;
import oracle.oats.scripting.modules.jet.api.elements.JETAccordion;
import oracle.oats.scripting.modules.jet.api.elements.JETButton;
import oracle.oats.scripting.modules.jet.api.elements.JETChart;
import oracle.oats.scripting.modules.jet.api.elements.JETCheckboxset;
import oracle.oats.scripting.modules.jet.api.elements.JETCollapsible;
import oracle.oats.scripting.modules.jet.api.elements.JETCombobox;
import oracle.oats.scripting.modules.jet.api.elements.JETDataGrid;
import oracle.oats.scripting.modules.jet.api.elements.JETDiagram;
import oracle.oats.scripting.modules.jet.api.elements.JETDialGauge;
import oracle.oats.scripting.modules.jet.api.elements.JETDialog;
import oracle.oats.scripting.modules.jet.api.elements.JETFilmStrip;
import oracle.oats.scripting.modules.jet.api.elements.JETIndexer;
import oracle.oats.scripting.modules.jet.api.elements.JETInputDate;
import oracle.oats.scripting.modules.jet.api.elements.JETInputDateTime;
import oracle.oats.scripting.modules.jet.api.elements.JETInputNumber;
import oracle.oats.scripting.modules.jet.api.elements.JETInputPassword;
import oracle.oats.scripting.modules.jet.api.elements.JETInputSearch;
import oracle.oats.scripting.modules.jet.api.elements.JETInputText;
import oracle.oats.scripting.modules.jet.api.elements.JETInputTime;
import oracle.oats.scripting.modules.jet.api.elements.JETLedGauge;
import oracle.oats.scripting.modules.jet.api.elements.JETListView;
import oracle.oats.scripting.modules.jet.api.elements.JETMenu;
import oracle.oats.scripting.modules.jet.api.elements.JETNavigationList;
import oracle.oats.scripting.modules.jet.api.elements.JETPagingControl;
import oracle.oats.scripting.modules.jet.api.elements.JETPopup;
import oracle.oats.scripting.modules.jet.api.elements.JETProgressbar;
import oracle.oats.scripting.modules.jet.api.elements.JETRadioset;
import oracle.oats.scripting.modules.jet.api.elements.JETRatingGauge;
import oracle.oats.scripting.modules.jet.api.elements.JETSelect;
import oracle.oats.scripting.modules.jet.api.elements.JETSlider;
import oracle.oats.scripting.modules.jet.api.elements.JETStatusMeterGauge;
import oracle.oats.scripting.modules.jet.api.elements.JETSwitch;
import oracle.oats.scripting.modules.jet.api.elements.JETTable;
import oracle.oats.scripting.modules.jet.api.elements.JETTabs;
import oracle.oats.scripting.modules.jet.api.elements.JETTextArea;
import oracle.oats.scripting.modules.jet.api.elements.JETTimeline;
import oracle.oats.scripting.modules.jet.api.elements.JETTrain;
import oracle.oats.scripting.modules.jet.api.elements.JETTree;
import oracle.oats.scripting.modules.jet.api.internal.InternalJETService;
import oracle.oats.scripting.modules.webdom.api.WebDomService;
import oracle.oats.scripting.modules.webdom.api.elements.DOMDocument;
import oracle.oats.scripting.modules.webdom.common.api.exception.ParseMessageException;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.CustomObject;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.Result;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.BHOMessageHandler;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.MessageUtil;

/**
 * 
 * JET Script Service class. This class represents JET service in script. It must
 * only be used by VUSers.
 * 
 */
@ServiceFieldName(name = "jet")
@AttachedDataService(name = "jet")
@LocalizationBundle(id = "oracle.oats.scripting.modules.jet.api")
public class JETService implements IScriptService {
	private IteratingVUser m_vu = null;
	private InternalJETService m_internalService;

	/**
	 * Gets the current VUser that is set.
	 */
	@Deprecated
	public IteratingVUser getCurrentVUSer() {
		return m_vu;
	}

	/**
	 * Sets the current VUser for WebDomService in JETService.
	 * 
	 * @param vu
	 */
	public void setCurrentVUser(IteratingVUser vu) {
		// The internal service is created only on the first call, while no VUser is stored. Later
		// calls keep the same internal service and only hand it the new VUser. This keeps its
		// WebDom connection, rather than replacing it per VUser.
		if (m_vu == null) {
			m_internalService = new InternalJETService(vu);
		}
		// The VUser must be stored before any lookup that logs a warning, because the warning
		// paths log through m_vu.logger.
		m_vu = vu;
		m_internalService.setCurrentVUser(vu);
	}

	/**
	 * Returns null until setCurrentVUser has created the internal service. Every accessor below
	 * treats null as "nothing found" rather than throwing.
	 */
	private WebDomService getWebDomService() {
		if (m_internalService != null) {
			return m_internalService.getWebDomService();
		}
		return null;
	}

	/**
	 * Turns each custom object from a FindComponentsInJQuery reply into a component object.
	 * Results keep the order of the reply. An empty reply gives an empty list, not null.
	 */
	private List<BaseJETComponent> createJETComponentList(Result ret, int windowIndex) {
		List<BaseJETComponent> results = new ArrayList<BaseJETComponent>();
		List<CustomObject> components = ret.getCustomObjects();
		Iterator<CustomObject> iterator = components.iterator();
		while (iterator.hasNext()) {
			CustomObject component = iterator.next();
			String componentType = component.getAttribute("componentType");
			// The reply must carry a numeric documentIndex for every component. A missing or
			// non-numeric value throws NumberFormatException and abandons the whole list.
			int documentIndex = Integer.parseInt(component.getAttribute("documentIndex"));
			DOMNode node = new DOMNode();
			// The window index comes from the caller and not from the reply, so every component in
			// one reply is addressed in the same window.
			node.addAttribute(new NameValuePair("WindowIndex", String.valueOf(windowIndex)));
			node.addAttribute(new NameValuePair("DocumentIndex", String.valueOf(documentIndex)));
			node.addAttribute(new NameValuePair("tag", component.getHTMLElement().getAttribute("tag")));
			node.addAttribute(new NameValuePair("index", component.getHTMLElement().getAttribute("index")));
			node.setTClass(componentType);
			// The input type is added only for input tags. The generated path can then tell, for
			// example, a text input from a checkbox that shares the same tag and index.
			if ("input".equalsIgnoreCase(component.getHTMLElement().getAttribute("tag"))) {
				node.addAttribute(new NameValuePair("type", component.getHTMLElement().getAttribute("type")));
			}
			// The node list must be ordered window, then document, then component. The path
			// generator builds the path from this chain, so for window 0 and document 1 the
			// component is addressed inside that window's second-level document index 1.
			List<DOMNode> nodes = new ArrayList<DOMNode>();
			DOMNode windowNode = new DOMNode();
			windowNode.setTClass("window");
			windowNode.addAttribute(new NameValuePair("index", String.valueOf(windowIndex)));
			nodes.add(windowNode);
			DOMNode docNode = new DOMNode();
			docNode.addAttribute(new NameValuePair("index", String.valueOf(documentIndex)));
			docNode.setTClass("document");
			nodes.add(docNode);
			nodes.add(node);

			// No extra options are passed to the path generator. The result is printed to the same
			// path string form that the typed accessors below accept.
			PathSegments segments = BHOMessageHandler.getInstance().generatePathSegments(nodes, null);
			String path = PathUtil.printPath(segments);

			// Whether a typed element class exists is decided by the componentType name alone. A
			// type such as JETButton resolves in the elements package, while an unknown type falls
			// back to the base wrapper.
			boolean isSupportedComponent = true;

			// Component types without a matching element class are wrapped as a BaseJETComponent
			try {
				// The class is only loaded here and never instantiated. Loading a class can run
				// its static initialisers, so the first lookup of each type may have that side
				// effect.
				Class.forName("oracle.oats.scripting.modules.jet.api.elements." + componentType);
			} catch (ClassNotFoundException e) {
				isSupportedComponent = false;
			}
			if (isSupportedComponent) {
				try {
					// With a recognised type the component is resolved through WebDom using record
					// id 0. Nothing is added when the WebDom service is missing, so the list may
					// be shorter than the reply.
					if (getWebDomService() != null) {
						results.add((BaseJETComponent) getWebDomService().customElement(0, path));
					}
				} catch (ClassCastException e) {
					m_vu.logger.warn("The created JET component did not match the path", e);
				} catch(AbstractScriptException e){
					m_vu.logger.warn("AbstractScriptException", e);
				}
			} else {
				// Unrecognised types are wrapped directly with the node and path built above,
				// using record id 0. This branch calls the WebDom service without the null check
				// used in the other branch.
				results.add(new BaseJETComponent(getWebDomService().getInteralService(), node, path, 0));
			}
		}
		return results;

	}

	/**
	 * Runs a JET global helper through the page adapter function and reads only the first returned
	 * value. Any value other than a case-insensitive "true" yields false.
	 */
	public boolean isBusyContextEnabled(String documentPath) throws Exception {
		String returnValue = "false";
		DOMDocument doc = getWebDomService().document(documentPath);
		returnValue = doc.executeJsFunction("OATSJETAdapter_ExecuteJETJSFunction", new String[] { "OATS.OpenScript.JETExtension.Global.isBusyContextEnable" })[0];
		return Boolean.parseBoolean(returnValue);
	}

	/**
	 * This method keeps polling the document specified by document path to check if page has been loaded.
	 * The polling is carried out till the time out. 
	 * @param documentPath 
	 * @throws Exception
	 */
	public void waitForPageLoaded(String documentPath) throws Exception {
		// Uses the WebDom event timeout as the polling limit, so page-load waiting and message
		// round trips share one configured timeout.
		long timeOut = getWebDomService().getInteralService().getEventTimeOut();
		//Call the method which has timeout as an argument
		waitForPageLoaded(documentPath,timeOut);
	}
	
	/**
	 * This method keeps polling the document specified by document path to check if page has been loaded.
	 * The polling is carried out till the time out. 
	 * @param documentPath 
	 * @param timeout 
	 * @throws Exception
	 */
	public void waitForPageLoaded(String documentPath, Long timeout) throws Exception {
		String returnValue = "";
		// Polling is measured against wall-clock time from the first call. The timeout is in
		// milliseconds because it is compared to the difference of two currentTimeMillis readings.
		long startTime = System.currentTimeMillis();

		// Loops until the JET helper reports "true", compared case-insensitively. The empty
		// starting value guarantees at least one pass through the loop.
		while (!"true".equalsIgnoreCase((returnValue))) {
			long elaspedTime = System.currentTimeMillis() - startTime;
			// When the limit is passed the method returns normally without throwing. Callers
			// cannot tell a loaded page from a timed-out wait. With a timeout of 0 the loop still
			// sleeps and queries once, because the first elapsed value is usually 0 and 0 > 0 is
			// false.
			if (elaspedTime > timeout) {
				return;
			} else {
				try {
					// The sleep comes before each query, so every check waits at least 100 ms. For
					// example, a 5000 ms timeout allows about 50 checks, fewer when each script
					// call takes noticeable time.
					Thread.sleep(100);
					// The document is looked up again on each pass rather than cached. A
					// navigation that replaces the document is therefore picked up by the next
					// check.
					DOMDocument doc = getWebDomService().document(documentPath);
					returnValue = doc.executeJsFunction("OATSJETAdapter_ExecuteJETJSFunction", new String[] { "OATS.OpenScript.JETExtension.Global.waitForPage"})[0];
				} catch (Exception e) {
					// A TypeError naming the adapter function means the adapter script is not yet
					// present in the page. That case is logged and retried. Every other failure is
					// rethrown at once. The match is a substring test on the message text, so a
					// change in that wording would turn the wait into an immediate failure.
					if (e.getMessage() != null && e.getMessage().contains("TypeError: window.wrappedJSObject.OATSJETAdapter_ExecuteJETJSFunctio")) {
						m_vu.logger.warn("Waiting for JS ready.");
					} else {
						throw e;
					}
				}
			}
		}
	}

	/**
	 * Finds the JETComponent specified by the supplied jQuery selector. This is
	 * equivalent of "$('Selector')[0]" API.
	 * 
	 * @param selector
	 *            JQuery selector to find the component with
	 * @return {@link BaseJETComponent} specified by the supplied jQuery
	 *         selector. This is equivalent of "$('Selector')[0]" API
	 */
	public BaseJETComponent findComponent(String selector) throws AbstractScriptException {
		// Searches window 0 and returns only the first match. The result is null when nothing
		// matches or no reply arrives.
		return findComponent(selector, 0);
	}

	/**
	 * 
	 * @param selector
	 *            jQuery selector string
	 * @param windowIndex
	 *            windowIndex to find component in
	 * @return
	 * @throws AbstractScriptException 
	 */
	public BaseJETComponent findComponent(String selector, int windowIndex) throws AbstractScriptException {
		// Document index -1 is passed when no document is given. Here it is taken to mean no
		// specific document, so the page side chooses where to search.
		return findComponent(selector, windowIndex, -1);
	}

	/**
	 * 
	 * @param selector
	 *            jQuery selector string
	 * @param windowIndex
	 *            windowIndex to find component in
	 * @param documentIndex
	 *            documentIndex to find component in
	 * @return
	 * @throws AbstractScriptException 
	 */
	public BaseJETComponent findComponent(String selector, int windowIndex, int documentIndex) throws AbstractScriptException {
		// Order follows the reply from the page, so "first" is the first element the selector
		// matched there, as with $('selector')[0].
		List<BaseJETComponent> components = findComponents(selector, windowIndex, documentIndex);
		if (components != null && components.size() > 0) {
			return components.get(0);
		}
		return null;
	}

	/**
	 * Finds the JETComponent specified by the supplied jQuery selector. This is
	 * equivalent of "$('Selector')" API.
	 * 
	 * @param selector
	 *            JQuery selector to find the component with
	 * @return {@link BaseJETComponent} specified by the supplied jQuery
	 *         selector. This is equivalent of "$('Selector')" API
	 */
	public List<BaseJETComponent> findComponents(String selector) throws AbstractScriptException {
		// Defaults to window 0 and no specific document (-1).
		return findComponents(selector, 0);
	}

	/**
	 * 
	 * @param selector
	 *            jQuery selector string
	 * @param windowIndex
	 *            windowIndex to find component in
	 * @return
	 * @throws AbstractScriptException 
	 */
	public List<BaseJETComponent> findComponents(String selector, int windowIndex) throws AbstractScriptException {
		return findComponents(selector, windowIndex, -1);
	}

	/**
	 * 
	 * @param selector
	 *            jQuery selector string
	 * @param windowIndex
	 *            windowIndex to find component in
	 * @param documentIndex
	 *            documentIndex to find component in
	 * @return
	 * @throws AbstractScriptException 
	 */
	public List<BaseJETComponent> findComponents(String selector, int windowIndex, int documentIndex) throws AbstractScriptException {
		// The parameter names Selector, WindowIndex and DocumentIndex are the fields of the
		// FindComponentsInJQuery message and must match what the page side reads.
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new NameValuePair("Selector", selector));
		parameters.add(new NameValuePair("WindowIndex", String.valueOf(windowIndex)));
		parameters.add(new NameValuePair("DocumentIndex", String.valueOf(documentIndex)));

		String command = "";
		try {
			// If the message cannot be built, the error goes to the VUser's exception handling and
			// the command stays an empty string. That empty command is still sent below unless the
			// handler throws.
			command = MessageUtil.buildMessage("FindComponentsInJQuery", parameters);
		} catch (ParseMessageException e) {
			getCurrentVUSer().handleException(e);
		}
		// The query waits up to the WebDom event timeout for a reply.
		Result ret = getWebDomService().getInteralService().sendMessage(command, getWebDomService().getInteralService().getEventTimeOut());
		// A null reply returns null rather than an empty list, so callers must check both cases.
		// findComponent already does.
		if (ret != null) {
			// The window index given by the caller is reused for every returned path. Document
			// indexes come from each component in the reply.
			return createJETComponentList(ret, windowIndex);
		}
		return null;
	}

	/**
	 * This method is used to obtain the reference to a specified
	 * {@link oracle.oats.scripting.modules.jet.api.elements.JETSlider}.
	 * 
	 * @param path
	 *            This is to identify the recorded {@link JETSlider} from the
	 *            associated Object Map.
	 * @return Instance of {@link oracle.oats.scripting.modules.jet.api.elements.JETSlider} specified by the path.
	 *         Returns null if no matching element is found based on the path
	 *         specified.
	 * @throws AbstractScriptException
	 */
	public JETSlider slider(String path) throws AbstractScriptException {
		// A null record id means the element is resolved by path alone, without an entry from the
		// mapped object class file.
		return slider(null, path);
	}

	/**
	 * This method is used to obtain the reference to a specified
	 * {@link oracle.oats.scripting.modules.jet.api.elements.JETSlider}.
	 * 
	 * @param recId
	 *            The recorded id from the mapped object class file.
	 * @param path
	 *            This is to identify the recorded {@link JETSlider} from the
	 *            associated Object Map.
	 * @return Instance of {@link oracle.oats.scripting.modules.jet.api.elements.JETSlider} specified by the path.
	 *         Returns null if no matching element is found based on the path
	 *         specified.
	 * @throws {@link AbstractScriptException}
	 */
	@MappedObjectClass
	public JETSlider slider(Integer recId, String path) throws AbstractScriptException {
		// This try/catch pattern repeats in every typed accessor below. Null means either that no
		// WebDom service exists yet or that the element found at the path is of another component
		// type. Script failures from the lookup are not caught and reach the caller.
		try {
			if (getWebDomService() == null) {
				return null;
			} else {
				return (JETSlider) getWebDomService().customElement(recId, path);
			}
		} catch (ClassCastException e) {
			m_vu.logger.warn("The created JET component did not match the path", e);
			return null;
		}
	}
	
	/**
	 * This method is used to obtain the reference to a specified
	 * {@link oracle.oats.scripting.modules.jet.api.elements.JETProgressbar}.
	 * 
	 * @param path
	 *            This is to identify the {@link JETProgressbar}.
	 * @return Instance of {@link oracle.oats.scripting.modules.jet.api.elements.JETProgressbar} specified
	 *         by the supplied path. Returns null if no matching component is found
	 *         based on the queries specified.
	 */
	public JETProgressbar progressbar(String path) throws AbstractScriptException {
		// A null record id means the progress bar is located by path alone.
		return progressbar(null, path);
	}
	
	/**
	 * This method is used to obtain the reference to a specified
	 * {@link JETProgressbar}.
	 * @param recId
	 *            The recorded id from the mapped object class file.
	 * @param path
	 *            This is to identify the {@link JETProgressbar}.
	 * @return Instance of {@link oracle.oats.scripting.modules.jet.api.elements.JETProgressbar} specified
	 *         by the supplied path. Returns null if no matching component is found
	 *         based on the queries specified.
	 * @throws {@link AbstractScriptException}
	 */
	@MappedObjectClass
	public JETProgressbar progressbar(Integer recId, String path) throws AbstractScriptException {
		// Returns null before setCurrentVUser, or when the path resolves to something other than a
		// progress bar.
		try {
			if (getWebDomService() == null) {
				return null;
			} else {
				return (JETProgressbar) getWebDomService().customElement(recId, path);
			}
		} catch (ClassCastException e) {
			m_vu.logger.warn("The created JET component did not match the path", e);
			return null;
		}
	}

	/**
	 * This method is used to obtain the reference to a specified
	 * {@link oracle.oats.scripting.modules.jet.api.elements.JETButton}.
	 * 
	 * @param path
	 *            This is to identify the recorded {@link JETButton} from the
	 *            associated Object Map.
	 * @return Instance of {@link oracle.oats.scripting.modules.jet.api.elements.JETButton} specified by the path.
	 *         Returns null if no matching element is found based on the path
	 *         specified.
	 */
	public JETButton button(String path) throws AbstractScriptException {
		// A null record id means the button is located by path alone.
		return button(null, path);
	}

	/**
	 * This method is used to obtain the reference to a specified
	 * {@link oracle.oats.scripting.modules.jet.api.elements.JETButton}.
	 * 
	 * @param recId
	 *            The recorded id from the mapped object class file.
	 * @param path
	 *            This is to identify the recorded {@link JETButton} from the
	 *            associated Object Map.
	 * @return Instance of {@link oracle.oats.scripting.modules.jet.api.elements.JETButton} specified by the path.
	 *         Returns null if no matching element is found based on the path
	 *         specified.
	 * @throws {@link AbstractScriptException}
	 */
	@MappedObjectClass
	public JETButton button(Integer recId, String path) throws AbstractScriptException {
		// Returns null without a WebDom service or when the element at the path is not a
		// JETButton.
		try {
			if (getWebDomService() == null) {
				return null;
			} else {
				return (JETButton) getWebDomService().customElement(recId, path);
			}
		} catch (ClassCastException e) {
			m_vu.logger.warn("The created JET component did not match the path", e);
			return null;
		}
	}

	/**
	 * This method is used to obtain the reference to a specified
	 * {@link oracle.oats.scripting.modules.jet.api.elements.JETAccordion}.
	 * 
	 * @param path
	 *            This is to identify the recorded {@link JETAccordion} from the
	 *            associated Object Map.
	 * @return Instance of {@link oracle.oats.scripting.modules.jet.api.elements.JETAccordion} specified by the path.
	 *         Returns null if no matching element is found based on the path
	 *         specified.
	 */
	public JETAccordion accordion(String path) throws AbstractScriptException {
		// A null record id means the accordion is located by path alone.
		return accordion(null, path);
	}

	/**
	 * This method is used to obtain the reference to a specified
	 * {@link oracle.oats.scripting.modules.jet.api.elements.JETAccordion}.
	 * 
	 * @param recId
	 *            The recorded id from the mapped object class file.
	 * @param path
	 *            This is to identify the recorded {@link JETAccordion} from the
	 *            associated Object Map.
	 * @return Instance of {@link oracle.oats.scripting.modules.jet.api.elements.JETAccordion} specified by the path.
	 *         Returns null if no matching element is found based on the path
	 *         specified.
	 * @throws {@link AbstractScriptException}
	 */
	@MappedObjectClass
	public JETAccordion accordion(Integer recId, String path) throws AbstractScriptException {
		try {
			if (getWebDomService() == null) {
				return null;
			} else {
				return (JETAccordion) getWebDomService().customElement(recId, path);
			}
		} catch (ClassCastException e) {
			m_vu.logger.warn("The created JET component did not match the path", e);
			return null;
		}
	}

	/**
	 * This method is used to obtain the reference to a specified
	 * {@link oracle.oats.scripting.modules.jet.api.elements.JETCollapsible}.
	 * 
	 * @param path
	 *            This is to identify the recorded {@link JETCollapsible} from
	 *            the associated Object Map.
	 * @return Instance of
	 *         {@link oracle.oats.scripting.modules.jet.api.elements.JETCollapsible} specified by the path.
	 *         Returns null if no matching element is found based on the path
	 *         specified.
	 */
	public JETCollapsible collapsible(String path) throws AbstractScriptException {
		// A null record id means the collapsible is located by path alone.
		return collapsible(null, path);
	}

	/**
	 * This method is used to obtain the reference to a specified
	 * {@link oracle.oats.scripting.modules.jet.api.elements.JETCollapsible}.
	 * 
	 * @param recId
	 *            The recorded id from the mapped object class file.
	 * @param path
	 *            This is to identify the recorded {@link JETCollapsible} from
	 *            the associated Object Map.
	 * @return Instance of
	 *         {@link oracle.oats.scripting.modules.jet.api.elements.JETCollapsible} specified by the path.
	 *         Returns null if no matching element is found based on the path
	 *         specified.
	 * @throws {@link AbstractScriptException}
	 */
	@MappedObjectClass
	public JETCollapsible collapsible(Integer recId, String path) throws AbstractScriptException {
		try {
			if (getWebDomService() == null) {
				return null;
			} else {
				return (JETCollapsible) getWebDomService().customElement(recId, path);
			}
		} catch (ClassCastException e) {
			m_vu.logger.warn("The created JET component did not match the path", e);
			return null;
		}
	}

	/**
	 * Delegates with a null record id, so only the path identifies the checkbox set.
	 */
	public JETCheckboxset checkboxset(String path) throws AbstractScriptException {
		return checkboxset(null, path);
	}

	/**
	 * This method is used to obtain the reference to a specified
	 * {@link oracle.oats.scripting.modules.jet.api.elements.JETCheckboxset}.
	 * 
	 * @param recId
	 *            The recorded id from the mapped object class file.
	 * @param path
	 *            This is to identify the recorded {@link JETCheckboxset} from
	 *            the associated Object Map.
	 * @return Instance of
	 *         {@link oracle.oats.scripting.modules.jet.api.elements.JETCheckboxset} specified by the path.
	 *         Returns null if no matching element is found based on the path
	 *         specified.
	 * @throws {@link AbstractScriptException}
	 */
	@MappedObjectClass
	public JETCheckboxset checkboxset(Integer recId, String path) throws AbstractScriptException {
		try {
			if (getWebDomService() == null) {
				return null;
			} else {
				return (JETCheckboxset) getWebDomService().customElement(recId, path);
			}
		} catch (ClassCastException e) {
			m_vu.logger.warn("The created JET component did not match the path", e);
			return null;
		}
	}

	/**
	 * Delegates with a null record id, so only the path identifies the table.
	 */
	public JETTable table(String path) throws AbstractScriptException {
		return table(null, path);
	}

	/**
	 * This method is used to obtain the reference to a specified
	 * {@link oracle.oats.scripting.modules.jet.api.elements.JETTable}.
	 * 
	 * @param recId
	 *            The recorded id from the mapped object class file.
	 * @param path
	 *            This is to identify the recorded {@link JETTable} from the
	 *            associated Object Map.
	 * @return Instance of {@link oracle.oats.scripting.modules.jet.api.elements.JETTable} specified by the path.
	 *         Returns null if no matching element is found based on the path
	 *         specified.
	 * @throws {@link AbstractScriptException}
	 */
	@MappedObjectClass
	public JETTable table(Integer recId, String path) throws AbstractScriptException {
		try {
			if (getWebDomService() == null) {
				return null;
			} else {
				return (JETTable) getWebDomService().customElement(recId, path);
			}
		} catch (ClassCastException e) {
			m_vu.logger.warn("The created JET component did not match the path", e);
			return null;
		}
	}

	/**
	 * Delegates with a null record id, so only the path identifies the text input.
	 */
	public JETInputText inputText(String path) throws AbstractScriptException {
		return inputText(null, path);
	}

	/**
	 * This method is used to obtain the reference to a specified
	 * {@link oracle.oats.scripting.modules.jet.api.elements.JETInputText}.
	 * 
	 * @param recId
	 *            The recorded id from the mapped object class file.
	 * @param path
	 *            This is to identify the recorded {@link JETInputText} from the
	 *            associated Object Map.
	 * @return Instance of {@link oracle.oats.scripting.modules.jet.api.elements.JETInputText} specified by the path.
	 *         Returns null if no matching element is found based on the path
	 *         specified.
	 * @throws {@link AbstractScriptException}
	 */
	@MappedObjectClass
	public JETInputText inputText(Integer recId, String path) throws AbstractScriptException {
		try {
			if (getWebDomService() == null) {
				return null;
			} else {
				return (JETInputText) getWebDomService().customElement(recId, path);
			}
		} catch (ClassCastException e) {
			m_vu.logger.warn("The created JET component did not match the path", e);
			return null;
		}
	}

	/**
	 * Delegates with a null record id, so only the path identifies the text area.
	 */
	public JETTextArea textArea(String path) throws AbstractScriptException {
		return textArea(null, path);
	}

	/**
	 * This method is used to obtain the reference to a specified
	 * {@link oracle.oats.scripting.modules.jet.api.elements.JETTextArea}.
	 * 
	 * @param recId
	 *            The recorded id from the mapped object class file.
	 * @param path
	 *            This is to identify the recorded {@link JETTextArea} from the
	 *            associated Object Map.
	 * @return Instance of {@link oracle.oats.scripting.modules.jet.api.elements.JETTextArea} specified by the path.
	 *         Returns null if no matching element is found based on the path
	 *         specified.
	 * @throws {@link AbstractScriptException}
	 */
	@MappedObjectClass
	public JETTextArea textArea(Integer recId, String path) throws AbstractScriptException {
		try {
			if (getWebDomService() == null) {
				return null;
			} else {
				return (JETTextArea) getWebDomService().customElement(recId, path);
			}
		} catch (ClassCastException e) {
			m_vu.logger.warn("The created JET component did not match the path", e);
			return null;
		}
	}

	/**
	 * Delegates with a null record id, so only the path identifies the date input.
	 */
	public JETInputDate inputDate(String path) throws AbstractScriptException {
		return inputDate(null, path);
	}

	/**
	 * This method is used to obtain the reference to a specified
	 * {@link oracle.oats.scripting.modules.jet.api.elements.JETInputDate}.
	 * 
	 * @param recId
	 *            The recorded id from the mapped object class file.
	 * @param path
	 *            This is to identify the recorded {@link JETInputDate} from the
	 *            associated Object Map.
	 * @return Instance of {@link oracle.oats.scripting.modules.jet.api.elements.JETInputDate} specified by the path.
	 *         Returns null if no matching element is found based on the path
	 *         specified.
	 * @throws {@link AbstractScriptException}
	 */
	@MappedObjectClass
	public JETInputDate inputDate(Integer recId, String path) throws AbstractScriptException {
		try {
			if (getWebDomService() == null) {
				return null;
			} else {
				return (JETInputDate) getWebDomService().customElement(recId, path);
			}
		} catch (ClassCastException e) {
			m_vu.logger.warn("The created JET component did not match the path", e);
			return null;
		}
	}

	/**
	 * Delegates with a null record id, so only the path identifies the date-time input.
	 */
	public JETInputDateTime inputDateTime(String path) throws AbstractScriptException {
		return inputDateTime(null, path);
	}

	/**
	 * This method is used to obtain the reference to a specified
	 * {@link oracle.oats.scripting.modules.jet.api.elements.JETInputDateTime}.
	 * 
	 * @param recId
	 *            The recorded id from the mapped object class file.
	 * @param path
	 *            This is to identify the recorded {@link JETInputDateTime} from the
	 *            associated Object Map.
	 * @return Instance of {@link oracle.oats.scripting.modules.jet.api.elements.JETInputDateTime} specified by
	 *         the path. Returns null if no matching element is found based on
	 *         the path specified.
	 * @throws {@link AbstractScriptException}
	 */
	@MappedObjectClass
	public JETInputDateTime inputDateTime(Integer recId, String path) throws AbstractScriptException {
		try {
			if (getWebDomService() == null) {
				return null;
			} else {
				return (JETInputDateTime) getWebDomService().customElement(recId, path);
			}
		} catch (ClassCastException e) {
			m_vu.logger.warn("The created JET component did not match the path", e);
			return null;
		}
	}

	/**
	 * Delegates with a null record id, so only the path identifies the time input.
	 */
	public JETInputTime inputTime(String path) throws AbstractScriptException {
		return inputTime(null, path);
	}

	/**
	 * This method is used to obtain the reference to a specified
	 * {@link oracle.oats.scripting.modules.jet.api.elements.JETInputTime}.
	 * 
	 * @param recId
	 *            The recorded id from the mapped object class file.
	 * @param path
	 *            This is to identify the recorded {@link JETInputTime} from the
	 *            associated Object Map.
	 * @return Instance of {@link oracle.oats.scripting.modules.jet.api.elements.JETInputTime} specified by the path.
	 *         Returns null if no matching element is found based on the path
	 *         specified.
	 * @throws {@link AbstractScriptException}
	 */
	@MappedObjectClass
	public JETInputTime inputTime(Integer recId, String path) throws AbstractScriptException {
		try {
			if (getWebDomService() == null) {
				return null;
			} else {
				return (JETInputTime) getWebDomService().customElement(recId, path);
			}
		} catch (ClassCastException e) {
			m_vu.logger.warn("The created JET component did not match the path", e);
			return null;
		}
	}

	/**
	 * Delegates with a null record id, so only the path identifies the combobox.
	 */
	public JETCombobox combobox(String path) throws AbstractScriptException {
		return combobox(null, path);
	}

	/**
	 * This method is used to obtain the reference to a specified
	 * {@link oracle.oats.scripting.modules.jet.api.elements.JETCombobox}.
	 * 
	 * @param recId
	 *            The recorded id from the mapped object class file.
	 * @param path
	 *            This is to identify the recorded {@link JETCombobox} from the
	 *            associated Object Map.
	 * @return Instance of {@link oracle.oats.scripting.modules.jet.api.elements.JETCombobox} specified by the path.
	 *         Returns null if no matching element is found based on the path
	 *         specified.
	 * @throws {@link AbstractScriptException}
	 */
	@MappedObjectClass
	public JETCombobox combobox(Integer recId, String path) throws AbstractScriptException {
		try {
			if (getWebDomService() == null) {
				return null;
			} else {
				return (JETCombobox) getWebDomService().customElement(recId, path);
			}
		} catch (ClassCastException e) {
			m_vu.logger.warn("The created JET component did not match the path", e);
			return null;
		}
	}

	/**
	 * Delegates with a null record id, so only the path identifies the radio set.
	 */
	public JETRadioset radioset(String path) throws AbstractScriptException {
		return radioset(null, path);
	}

	/**
	 * This method is used to obtain the reference to a specified
	 * {@link oracle.oats.scripting.modules.jet.api.elements.JETRadioset}.
	 * 
	 * @param recId
	 *            The recorded id from the mapped object class file.
	 * @param path
	 *            This is to identify the recorded {@link JETRadioset} from the
	 *            associated Object Map.
	 * @return Instance of {@link oracle.oats.scripting.modules.jet.api.elements.JETRadioset} specified by the path.
	 *         Returns null if no matching element is found based on the path
	 *         specified.
	 * @throws {@link AbstractScriptException}
	 */
	@MappedObjectClass
	public JETRadioset radioset(Integer recId, String path) throws AbstractScriptException {
		try {
			if (getWebDomService() == null) {
				return null;
			} else {
				return (JETRadioset) getWebDomService().customElement(recId, path);
			}
		} catch (ClassCastException e) {
			m_vu.logger.warn("The created JET component did not match the path", e);
			return null;
		}
	}

	/**
	 * Delegates with a null record id, so only the path identifies the select.
	 */
	public JETSelect select(String path) throws AbstractScriptException {
		return select(null, path);
	}

	/**
	 * This method is used to obtain the reference to a specified
	 * {@link oracle.oats.scripting.modules.jet.api.elements.JETSelect}.
	 * 
	 * @param recId
	 *            The recorded id from the mapped object class file.
	 * @param path
	 *            This is to identify the recorded {@link JETSelect} from the
	 *            associated Object Map.
	 * @return Instance of {@link oracle.oats.scripting.modules.jet.api.elements.JETSelect} specified by the path.
	 *         Returns null if no matching element is found based on the path
	 *         specified.
	 * @throws {@link AbstractScriptException}
	 */
	@MappedObjectClass
	public JETSelect select(Integer recId, String path) throws AbstractScriptException {
		try {
			if (getWebDomService() == null) {
				return null;
			} else {
				return (JETSelect) getWebDomService().customElement(recId, path);
			}
		} catch (ClassCastException e) {
			m_vu.logger.warn("The created JET component did not match the path", e);
			return null;
		}
	}

	/**
	 * Delegates with a null record id, so only the path identifies the number input.
	 */
	public JETInputNumber inputNumber(String path) throws AbstractScriptException {
		return inputNumber(null, path);
	}

	/**
	 * This method is used to obtain the reference to a specified
	 * {@link oracle.oats.scripting.modules.jet.api.elements.JETInputNumber}.
	 * 
	 * @param recId
	 *            The recorded id from the mapped object class file.
	 * @param path
	 *            This is to identify the recorded {@link JETInputNumber} from
	 *            the associated Object Map.
	 * @return Instance of
	 *         {@link oracle.oats.scripting.modules.jet.api.elements.JETInputNumber} specified by the path.
	 *         Returns null if no matching element is found based on the path
	 *         specified.
	 * @throws {@link AbstractScriptException}
	 */
	@MappedObjectClass
	public JETInputNumber inputNumber(Integer recId, String path) throws AbstractScriptException {
		try {
			if (getWebDomService() == null) {
				return null;
			} else {
				return (JETInputNumber) getWebDomService().customElement(recId, path);
			}
		} catch (ClassCastException e) {
			m_vu.logger.warn("The created JET component did not match the path", e);
			return null;
		}
	}

	/**
	 * Delegates with a null record id, so only the path identifies the search input.
	 */
	public JETInputSearch inputSearch(String path) throws AbstractScriptException {
		return inputSearch(null, path);
	}

	/**
	 * This method is used to obtain the reference to a specified
	 * {@link oracle.oats.scripting.modules.jet.api.elements.JETInputSearch}.
	 * 
	 * @param recId
	 *            The recorded id from the mapped object class file.
	 * @param path
	 *            This is to identify the recorded {@link JETInputSearch} from
	 *            the associated Object Map.
	 * @return Instance of
	 *         {@link oracle.oats.scripting.modules.jet.api.elements.JETInputSearch} specified by the path.
	 *         Returns null if no matching element is found based on the path
	 *         specified.
	 * @throws {@link AbstractScriptException}
	 */
	@MappedObjectClass
	public JETInputSearch inputSearch(Integer recId, String path) throws AbstractScriptException {
		try {
			if (getWebDomService() == null) {
				return null;
			} else {
				return (JETInputSearch) getWebDomService().customElement(recId, path);
			}
		} catch (ClassCastException e) {
			m_vu.logger.warn("The created JET component did not match the path", e);
			return null;
		}
	}

	/**
	 * Delegates with a null record id, so only the path identifies the train.
	 */
	public JETTrain train(String path) throws AbstractScriptException {
		return train(null, path);
	}

	/**
	 * This method is used to obtain the reference to a specified
	 * {@link oracle.oats.scripting.modules.jet.api.elements.JETTrain}.
	 * 
	 * @param recId
	 *            The recorded id from the mapped object class file.
	 * @param path
	 *            This is to identify the recorded {@link JETTrain} from the
	 *            associated Object Map.
	 * @return Instance of {@link oracle.oats.scripting.modules.jet.api.elements.JETTrain} specified by the
	 *         path. Returns null if no matching element is found based on the
	 *         path specified.
	 * @throws {@link AbstractScriptException}
	 */
	@MappedObjectClass
	public JETTrain train(Integer recId, String path) throws AbstractScriptException {
		try {
			if (getWebDomService() == null) {
				return null;
			} else {
				return (JETTrain) getWebDomService().customElement(recId, path);
			}
		} catch (ClassCastException e) {
			m_vu.logger.warn("The created JET component did not match the path", e);
			return null;
		}
	}

	/**
	 * Delegates with a null record id, so only the path identifies the tabs.
	 */
	public JETTabs tabs(String path) throws AbstractScriptException {
		return tabs(null, path);
	}

	/**
	 * This method is used to obtain the reference to a specified
	 * {@link oracle.oats.scripting.modules.jet.api.elements.JETTabs}.
	 * 
	 * @param recId
	 *            The recorded id from the mapped object class file.
	 * @param path
	 *            This is to identify the recorded {@link JETTabs} from the
	 *            associated Object Map.
	 * @return Instance of {@link oracle.oats.scripting.modules.jet.api.elements.JETTabs} specified by the path.
	 *         Returns null if no matching element is found based on the path
	 *         specified.
	 * @throws {@link AbstractScriptException}
	 */
	@MappedObjectClass
	public JETTabs tabs(Integer recId, String path) throws AbstractScriptException {
		try {
			if (getWebDomService() == null) {
				return null;
			} else {
				return (JETTabs) getWebDomService().customElement(recId, path);
			}
		} catch (ClassCastException e) {
			m_vu.logger.warn("The created JET component did not match the path", e);
			return null;
		}
	}

	/**
	 * The capital S in Switch is needed because switch is a reserved word in Java. Scripts must
	 * call it with that exact name.
	 */
	public JETSwitch Switch(String path) throws AbstractScriptException {
		return Switch(null, path);
	}

	/**
	 * This method is used to obtain the reference to a specified
	 * {@link oracle.oats.scripting.modules.jet.api.elements.JETSwitch}.
	 * 
	 * @param recId
	 *            The recorded id from the mapped object class file.
	 * @param path
	 *            This is to identify the recorded {@link JETSwitch} from the
	 *            associated Object Map.
	 * @return Instance of {@link oracle.oats.scripting.modules.jet.api.elements.JETSwitch} specified by the
	 *         path. Returns null if no matching element is found based on the
	 *         path specified.
	 * @throws {@link AbstractScriptException}
	 */
	@MappedObjectClass
	public JETSwitch Switch(Integer recId, String path) throws AbstractScriptException {
		try {
			if (getWebDomService() == null) {
				return null;
			} else {
				return (JETSwitch) getWebDomService().customElement(recId, path);
			}
		} catch (ClassCastException e) {
			m_vu.logger.warn("The created JET component did not match the path", e);
			return null;
		}
	}

	/**
	 * Delegates with a null record id, so only the path identifies the popup.
	 */
	public JETPopup popup(String path) throws AbstractScriptException {
		return popup(null, path);
	}

	/**
	 * This method is used to obtain the reference to a specified
	 * {@link oracle.oats.scripting.modules.jet.api.elements.JETPopup}.
	 * 
	 * @param recId
	 *            The recorded id from the mapped object class file.
	 * @param path
	 *            This is to identify the recorded {@link JETPopup} from the
	 *            associated Object Map.
	 * @return Instance of {@link oracle.oats.scripting.modules.jet.api.elements.JETPopup} specified by the path.
	 *         Returns null if no matching element is found based on the path
	 *         specified.
	 * @throws {@link AbstractScriptException}
	 */
	@MappedObjectClass
	public JETPopup popup(Integer recId, String path) throws AbstractScriptException {
		try {
			if (getWebDomService() == null) {
				return null;
			} else {
				return (JETPopup) getWebDomService().customElement(recId, path);
			}
		} catch (ClassCastException e) {
			m_vu.logger.warn("The created JET component did not match the path", e);
			return null;
		}
	}

	/**
	 * Delegates with a null record id, so only the path identifies the password input.
	 */
	public JETInputPassword inputPassword(String path) throws AbstractScriptException {
		return inputPassword(null, path);
	}

	/**
	 * This method is used to obtain the reference to a specified
	 * {@link oracle.oats.scripting.modules.jet.api.elements.JETInputPassword}.
	 * 
	 * @param recId
	 *            The recorded id from the mapped object class file.
	 * @param path
	 *            This is to identify the recorded {@link JETInputPassword} from
	 *            the associated Object Map.
	 * @return Instance of
	 *         {@link oracle.oats.scripting.modules.jet.api.elements.JETInputPassword} specified by the path.
	 *         Returns null if no matching element is found based on the path
	 *         specified.
	 * @throws {@link AbstractScriptException}
	 */
	@MappedObjectClass
	public JETInputPassword inputPassword(Integer recId, String path) throws AbstractScriptException {
		try {
			if (getWebDomService() == null) {
				return null;
			} else {
				return (JETInputPassword) getWebDomService().customElement(recId, path);
			}
		} catch (ClassCastException e) {
			m_vu.logger.warn("The created JET component did not match the path", e);
			return null;
		}
	}

	/**
	 * Delegates with a null record id, so only the path identifies the menu.
	 */
	public JETMenu menu(String path) throws AbstractScriptException {
		return menu(null, path);
	}

	/**
	 * This method is used to obtain the reference to a specified
	 * {@link oracle.oats.scripting.modules.jet.api.elements.JETMenu}.
	 * 
	 * @param recId
	 *            The recorded id from the mapped object class file.
	 * @param path
	 *            This is to identify the recorded {@link JETMenu} from the
	 *            associated Object Map.
	 * @return Instance of {@link oracle.oats.scripting.modules.jet.api.elements.JETMenu} specified by the path.
	 *         Returns null if no matching element is found based on the path
	 *         specified.
	 * @throws {@link AbstractScriptException}
	 */
	@MappedObjectClass
	public JETMenu menu(Integer recId, String path) throws AbstractScriptException {
		try {
			if (getWebDomService() == null) {
				return null;
			} else {
				return (JETMenu) getWebDomService().customElement(recId, path);
			}
		} catch (ClassCastException e) {
			m_vu.logger.warn("The created JET component did not match the path", e);
			return null;
		}
	}

	/**
	 * Delegates with a null record id, so only the path identifies the list view.
	 */
	public JETListView listView(String path) throws AbstractScriptException {
		return listView(null, path);
	}

	/**
	 * This method is used to obtain the reference to a specified
	 * {@link oracle.oats.scripting.modules.jet.api.elements.JETListView}.
	 * 
	 * @param recId
	 *            The recorded id from the mapped object class file.
	 * @param path
	 *            This is to identify the recorded {@link JETListView} from the
	 *            associated Object Map.
	 * @return Instance of {@link oracle.oats.scripting.modules.jet.api.elements.JETListView} specified by the
	 *         path. Returns null if no matching element is found based on the
	 *         path specified.
	 * @throws {@link AbstractScriptException}
	 */
	@MappedObjectClass
	public JETListView listView(Integer recId, String path) throws AbstractScriptException {
		try {
			if (getWebDomService() == null) {
				return null;
			} else {
				return (JETListView) getWebDomService().customElement(recId, path);
			}
		} catch (ClassCastException e) {
			m_vu.logger.warn("The created JET component did not match the path", e);
			return null;
		}
	}

	/**
	 * Delegates with a null record id, so only the path identifies the data grid.
	 */
	public JETDataGrid dataGrid(String path) throws AbstractScriptException {
		return dataGrid(null, path);
	}

	/**
	 * This method is used to obtain the reference to a specified
	 * {@link oracle.oats.scripting.modules.jet.api.elements.JETDataGrid}.
	 * 
	 * @param recId
	 *            The recorded id from the mapped object class file.
	 * @param path
	 *            This is to identify the recorded {@link JETDataGrid} from the
	 *            associated Object Map.
	 * @return Instance of
	 *         {@link oracle.oats.scripting.modules.jet.api.elements.JETDataGrid} specified by the path.
	 *         Returns null if no matching element is found based on the path
	 *         specified.
	 * @throws {@link AbstractScriptException}
	 */
	@MappedObjectClass
	public JETDataGrid dataGrid(Integer recId, String path) throws AbstractScriptException {
		try {
			if (getWebDomService() == null) {
				return null;
			} else {
				return (JETDataGrid) getWebDomService().customElement(recId, path);
			}
		} catch (ClassCastException e) {
			m_vu.logger.warn("The created JET component did not match the path", e);
			return null;
		}
	}

	/**
	 * Delegates with a null record id, so only the path identifies the navigation list.
	 */
	public JETNavigationList navigationList(String path) throws AbstractScriptException {
		return navigationList(null, path);
	}

	/**
	 * This method is used to obtain the reference to a specified
	 * {@link oracle.oats.scripting.modules.jet.api.elements.JETNavigationList}.
	 * 
	 * @param recId
	 *            The recorded id from the mapped object class file.
	 * @param path
	 *            This is to identify the recorded {@link JETNavigationList}
	 *            from the associated Object Map.
	 * @return Instance of
	 *         {@link oracle.oats.scripting.modules.jet.api.elements.JETNavigationList} specified by the path.
	 *         Returns null if no matching element is found based on the path
	 *         specified.
	 * @throws {@link AbstractScriptException}
	 */
	@MappedObjectClass
	public JETNavigationList navigationList(Integer recId, String path) throws AbstractScriptException {
		try {
			if (getWebDomService() == null) {
				return null;
			} else {
				return (JETNavigationList) getWebDomService().customElement(recId, path);
			}
		} catch (ClassCastException e) {
			m_vu.logger.warn("The created JET component did not match the path", e);
			return null;
		}
	}

	/**
	 * Delegates with a null record id, so only the path identifies the dialog.
	 */
	public JETDialog dialog(String path) throws AbstractScriptException {
		return dialog(null, path);
	}

	/**
	 * This method is used to obtain the reference to a specified
	 * {@link oracle.oats.scripting.modules.jet.api.elements.JETDialog}.
	 * 
	 * @param recId
	 *            The recorded id from the mapped object class file.
	 * @param path
	 *            This is to identify the recorded {@link JETDialog} from the
	 *            associated Object Map.
	 * @return Instance of {@link oracle.oats.scripting.modules.jet.api.elements.JETDialog} specified by the path.
	 *         Returns null if no matching element is found based on the path
	 *         specified.
	 * @throws {@link AbstractScriptException}
	 */
	@MappedObjectClass
	public JETDialog dialog(Integer recId, String path) throws AbstractScriptException {
		try {
			if (getWebDomService() == null) {
				return null;
			} else {
				return (JETDialog) getWebDomService().customElement(recId, path);
			}
		} catch (ClassCastException e) {
			m_vu.logger.warn("The created JET component did not match the path", e);
			return null;
		}
	}
	
	/**
	 * Delegates with a null record id, so only the path identifies the film strip.
	 */
	public JETFilmStrip filmStrip(String path) throws AbstractScriptException {
		return filmStrip(null, path);
	}
	
	/**
	 * This method is used to obtain the reference to a specified
	 * {@link oracle.oats.scripting.modules.jet.api.elements.JETFilmStrip}.
	 * 
	 * @param recId
	 *            The recorded id from the mapped object class file.
	 * @param path
	 *            This is to identify the recorded {@link JETFilmStrip} from the
	 *            associated Object Map.
	 * @return Instance of {@link oracle.oats.scripting.modules.jet.api.elements.JETFilmStrip} specified by the path.
	 *         Returns null if no matching element is found based on the path
	 *         specified.
	 * @throws {@link AbstractScriptException}
	 */
	@MappedObjectClass
	public JETFilmStrip filmStrip(Integer recId, String path) throws AbstractScriptException {
		try {
			if (getWebDomService() == null) {
				return null;
			} else {
				return (JETFilmStrip) getWebDomService().customElement(recId, path);
			}
		} catch (ClassCastException e) {
			m_vu.logger.warn("The created JET component did not match the path", e);
			return null;
		}
	}
	
	/**
	 * Delegates with a null record id, so only the path identifies the indexer.
	 */
	public JETIndexer indexer(String path) throws AbstractScriptException {
		return indexer(null, path);
	}
	
	/**
	 * This method is used to obtain the reference to a specified
	 * {@link oracle.oats.scripting.modules.jet.api.elements.JETIndexer}.
	 * 
	 * @param recId
	 *            The recorded id from the mapped object class file.
	 * @param path
	 *            This is to identify the recorded {@link JETIndexer} from the
	 *            associated Object Map.
	 * @return Instance of {@link oracle.oats.scripting.modules.jet.api.elements.JETIndexer} specified by the path.
	 *         Returns null if no matching element is found based on the path
	 *         specified.
	 * @throws {@link AbstractScriptException}
	 */
	@MappedObjectClass
	public JETIndexer indexer(Integer recId, String path) throws AbstractScriptException {
		try {
			if (getWebDomService() == null) {
				return null;
			} else {
				return (JETIndexer) getWebDomService().customElement(recId, path);
			}
		} catch (ClassCastException e) {
			m_vu.logger.warn("The created JET component did not match the path", e);
			return null;
		}
	}
	
	/**
	 * Delegates with a null record id, so only the path identifies the paging control.
	 */
	public JETPagingControl pagingControl(String path) throws AbstractScriptException {
		return pagingControl(null, path);
	}
	
	/**
	 * This method is used to obtain the reference to a specified
	 * {@link oracle.oats.scripting.modules.jet.api.elements.JETPagingControl}.
	 * 
	 * @param recId
	 *            The recorded id from the mapped object class file.
	 * @param path
	 *            This is to identify the recorded {@link JETPagingControl} from the
	 *            associated Object Map.
	 * @return Instance of {@link oracle.oats.scripting.modules.jet.api.elements.JETPagingControl} specified by the path.
	 *         Returns null if no matching element is found based on the path
	 *         specified.
	 * @throws {@link AbstractScriptException}
	 */
	@MappedObjectClass
	public JETPagingControl pagingControl(Integer recId, String path) throws AbstractScriptException {
		try {
			if (getWebDomService() == null) {
				return null;
			} else {
				return (JETPagingControl) getWebDomService().customElement(recId, path);
			}
		} catch (ClassCastException e) {
			m_vu.logger.warn("The created JET component did not match the path", e);
			return null;
		}
	}
	
	/**
	 * Delegates with a null record id, so only the path identifies the LED gauge.
	 */
	public JETLedGauge ledGauge(String path) throws AbstractScriptException {
		return ledGauge(null, path);
	}
	
	/**
	 * This method is used to obtain the reference to a specified
	 * {@link oracle.oats.scripting.modules.jet.api.elements.JETLedGauge}.
	 * 
	 * @param recId
	 *            The recorded id from the mapped object class file.
	 * @param path
	 *            This is to identify the recorded {@link JETLedGauge} from the
	 *            associated Object Map.
	 * @return Instance of {@link oracle.oats.scripting.modules.jet.api.elements.JETLedGauge} specified by the path.
	 *         Returns null if no matching element is found based on the path
	 *         specified.
	 * @throws {@link AbstractScriptException}
	 */
	@MappedObjectClass
	public JETLedGauge ledGauge(Integer recId, String path) throws AbstractScriptException {
		try {
			if (getWebDomService() == null) {
				return null;
			} else {
				return (JETLedGauge) getWebDomService().customElement(recId, path);
			}
		} catch (ClassCastException e) {
			m_vu.logger.warn("The created JET component did not match the path", e);
			return null;
		}
	}
	
	/**
	 * Delegates with a null record id, so only the path identifies the dial gauge.
	 */
	public JETDialGauge dialGauge(String path) throws AbstractScriptException {
		return dialGauge(null, path);
	}
	
	/**
	 * This method is used to obtain the reference to a specified
	 * {@link oracle.oats.scripting.modules.jet.api.elements.JETDialGauge}.
	 * 
	 * @param recId
	 *            The recorded id from the mapped object class file.
	 * @param path
	 *            This is to identify the recorded {@link JETDialGauge} from the
	 *            associated Object Map.
	 * @return Instance of {@link oracle.oats.scripting.modules.jet.api.elements.JETDialGauge} specified by the path.
	 *         Returns null if no matching element is found based on the path
	 *         specified.
	 * @throws {@link AbstractScriptException}
	 */
	@MappedObjectClass
	public JETDialGauge dialGauge(Integer recId, String path) throws AbstractScriptException {
		try {
			if (getWebDomService() == null) {
				return null;
			} else {
				return (JETDialGauge) getWebDomService().customElement(recId, path);
			}
		} catch (ClassCastException e) {
			m_vu.logger.warn("The created JET component did not match the path", e);
			return null;
		}
	}
	
	/**
	 * Delegates with a null record id, so only the path identifies the rating gauge.
	 */
	public JETRatingGauge ratingGauge(String path) throws AbstractScriptException {
		return ratingGauge(null, path);
	}
	
	/**
	 * This method is used to obtain the reference to a specified
	 * {@link oracle.oats.scripting.modules.jet.api.elements.JETRatingGauge}.
	 * 
	 * @param recId
	 *            The recorded id from the mapped object class file.
	 * @param path
	 *            This is to identify the recorded {@link JETRatingGauge} from the
	 *            associated Object Map.
	 * @return Instance of {@link oracle.oats.scripting.modules.jet.api.elements.JETRatingGauge} specified by the path.
	 *         Returns null if no matching element is found based on the path
	 *         specified.
	 * @throws {@link AbstractScriptException}
	 */
	@MappedObjectClass
	public JETRatingGauge ratingGauge(Integer recId, String path) throws AbstractScriptException {
		try {
			if (getWebDomService() == null) {
				return null;
			} else {
				return (JETRatingGauge) getWebDomService().customElement(recId, path);
			}
		} catch (ClassCastException e) {
			m_vu.logger.warn("The created JET component did not match the path", e);
			return null;
		}
	}
	
	/**
	 * Delegates with a null record id, so only the path identifies the status meter gauge.
	 */
	public JETStatusMeterGauge statusMeterGauge(String path) throws AbstractScriptException {
		return statusMeterGauge(null, path);
	}
	
	/**
	 * This method is used to obtain the reference to a specified
	 * {@link oracle.oats.scripting.modules.jet.api.elements.JETStatusMeterGauge}.
	 * 
	 * @param recId
	 *            The recorded id from the mapped object class file.
	 * @param path
	 *            This is to identify the recorded {@link JETStatusMeterGauge} from the
	 *            associated Object Map.
	 * @return Instance of {@link oracle.oats.scripting.modules.jet.api.elements.JETStatusMeterGauge} specified by the path.
	 *         Returns null if no matching element is found based on the path
	 *         specified.
	 * @throws {@link AbstractScriptException}
	 */
	@MappedObjectClass
	public JETStatusMeterGauge statusMeterGauge(Integer recId, String path) throws AbstractScriptException {
		try {
			if (getWebDomService() == null) {
				return null;
			} else {
				return (JETStatusMeterGauge) getWebDomService().customElement(recId, path);
			}
		} catch (ClassCastException e) {
			m_vu.logger.warn("The created JET component did not match the path", e);
			return null;
		}
	}
	
	/**
	 * Delegates with a null record id, so only the path identifies the tree.
	 */
	public JETTree tree(String path) throws AbstractScriptException {
		return tree(null, path);
	}

	/**
	 * This method is used to obtain the reference to a specified
	 * {@link oracle.oats.scripting.modules.jet.api.elements.JETTree}.
	 * 
	 * @param recId
	 *            The recorded id from the mapped object class file.
	 * @param path
	 *            This is to identify the recorded {@link JETTree} from the
	 *            associated Object Map.
	 * @return Instance of
	 *         {@link oracle.oats.scripting.modules.jet.api.elements.JETTree} specified by the path.
	 *         Returns null if no matching element is found based on the path
	 *         specified.
	 * @throws {@link AbstractScriptException}
	 */
	@MappedObjectClass
	public JETTree tree(Integer recId, String path) throws AbstractScriptException {
		try {
			if (getWebDomService() == null) {
				return null;
			} else {
				return (JETTree) getWebDomService().customElement(recId, path);
			}
		} catch (ClassCastException e) {
			m_vu.logger.warn("The created JET component did not match the path", e);
			return null;
		}
	}
	
	/**
	 * Delegates with a null record id, so only the path identifies the chart.
	 */
	public JETChart chart(String path) throws AbstractScriptException {
		return chart(null, path);
	}

	/**
	 * This method is used to obtain the reference to a specified
	 * {@link oracle.oats.scripting.modules.jet.api.elements.JETChart}.
	 * 
	 * @param recId
	 *            The recorded id from the mapped object class file.
	 * @param path
	 *            This is to identify the recorded {@link JETChart} from the
	 *            associated Object Map.
	 * @return Instance of
	 *         {@link oracle.oats.scripting.modules.jet.api.elements.JETChart} specified by the path.
	 *         Returns null if no matching element is found based on the path
	 *         specified.
	 * @throws {@link AbstractScriptException}
	 */
	@MappedObjectClass
	public JETChart chart(Integer recId, String path) throws AbstractScriptException {
		try {
			if (getWebDomService() == null) {
				return null;
			} else {
				return (JETChart) getWebDomService().customElement(recId, path);
			}
		} catch (ClassCastException e) {
			m_vu.logger.warn("The created JET component did not match the path", e);
			return null;
		}
	}
	
	/**
	 * Delegates with a null record id, so only the path identifies the diagram.
	 */
	public JETDiagram diagram(String path) throws AbstractScriptException {
		return diagram(null, path);
	}

	/**
	 * This method is used to obtain the reference to a specified
	 * {@link oracle.oats.scripting.modules.jet.api.elements.JETDiagram}.
	 * 
	 * @param recId
	 *            The recorded id from the mapped object class file.
	 * @param path
	 *            This is to identify the recorded {@link JETDiagram} from the
	 *            associated Object Map.
	 * @return Instance of
	 *         {@link oracle.oats.scripting.modules.jet.api.elements.JETDiagram} specified by the path.
	 *         Returns null if no matching element is found based on the path
	 *         specified.
	 * @throws {@link AbstractScriptException}
	 */
	@MappedObjectClass
	public JETDiagram diagram(Integer recId, String path) throws AbstractScriptException {
		try {
			if (getWebDomService() == null) {
				return null;
			} else {
				return (JETDiagram) getWebDomService().customElement(recId, path);
			}
		} catch (ClassCastException e) {
			m_vu.logger.warn("The created JET component did not match the path", e);
			return null;
		}
	}
	
	/**
	 * Delegates with a null record id, so only the path identifies the timeline.
	 */
	public JETTimeline timeline(String path) throws AbstractScriptException {
		return timeline(null, path);
	}

	/**
	 * This method is used to obtain the reference to a specified
	 * {@link oracle.oats.scripting.modules.jet.api.elements.JETTimeline}.
	 * 
	 * @param recId
	 *            The recorded id from the mapped object class file.
	 * @param path
	 *            This is to identify the recorded {@link JETTimeline} from the
	 *            associated Object Map.
	 * @return Instance of
	 *         {@link oracle.oats.scripting.modules.jet.api.elements.JETTimeline} specified by the path.
	 *         Returns null if no matching element is found based on the path
	 *         specified.
	 * @throws {@link AbstractScriptException}
	 */
	@MappedObjectClass
	public JETTimeline timeline(Integer recId, String path) throws AbstractScriptException {
		try {
			if (getWebDomService() == null) {
				return null;
			} else {
				return (JETTimeline) getWebDomService().customElement(recId, path);
			}
		} catch (ClassCastException e) {
			m_vu.logger.warn("The created JET component did not match the path", e);
			return null;
		}
	}
	
}
