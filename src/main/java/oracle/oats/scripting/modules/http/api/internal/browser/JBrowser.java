package oracle.oats.scripting.modules.http.api.internal.browser;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.http.api.elements.WebHTTPElement;
import oracle.oats.scripting.modules.http.api.elements.WebHTTPForm;
import oracle.oats.scripting.modules.http.api.elements.WebHTTPFrame;
import oracle.oats.scripting.modules.http.api.elements.WebHTTPLink;
import oracle.oats.scripting.modules.http.api.elements.WebHTTPWindow;
import oracle.oats.scripting.modules.http.api.internal.InternalHTTPService;
import oracle.oats.scripting.modules.http.api.internal.domElement.HTMLDocumentImpl;
import oracle.oats.scripting.modules.http.api.internal.domElement.HTMLFormElementImpl;
import oracle.oats.scripting.modules.http.api.internal.domElement.HTMLFrameWindowImpl;
import oracle.oats.scripting.modules.http.api.internal.domElement.HTMLWindowImpl;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.html.HTMLElement;
import org.w3c.dom.html.HTMLFrameElement;
import org.w3c.dom.html.HTMLLinkElement;

/**
 * Browser that wraps found elements for the web HTTP service
 */
public class JBrowser extends BasicJBrowser {

	// The base pattern that search for a frame element
	private static final String FRAME_SRC_XPATH_PATTERN = ".//frame[";

	// The web HTTP service
	private InternalHTTPService m_webHttpService;

	/**
	 * Creates a JBrowser with the given navigator and web HTTP service
	 * 
	 * @param navigator
	 *            The navigator used to make requests
	 * @param httpService
	 *            The web HTTP service
	 */
	public JBrowser(INavigator navigator, InternalHTTPService httpService) {
		super(navigator);
		m_webHttpService = httpService;
	}

	/**
	 * Creates a copy of the JBrowser object with the same navigator and web HTTP service
	 * 
	 * @return the JBrowser object created
	 */
	@Override
	public JBrowser clone() {
		// The copy shares the navigator and service but gets a deep copy of the window tree. The
		// window made by the constructor is then replaced.
		JBrowser browser = new JBrowser(this.m_navigator, this.m_webHttpService);
		browser.m_browser = this.m_browser.cloneNode(true);
		return browser;
	}

	

	/**
	 * Gets the textual content of the HTML element, or its attribute value
	 * if the XPath evaluates to an attribute
	 * 
	 * @param doc
	 *            the document to search in
	 * @param xpath
	 *            the XPath expression
	 * 
	 * @return the textual content
	 */
	public List<String> findElementTexts(HTMLDocumentImpl doc, String xpath) throws Exception {
		// A null XPath gives null, not an empty list, so callers must tell the two apart.
		if (xpath == null) {
			return null;
		}
		
		List<String> ret = new ArrayList<String>();
		try {
			// the frame element is not initially referenced by the browser
			Node rootNode = xpath.startsWith(FRAME_SRC_XPATH_PATTERN) ? doc.getParentWindow() :	doc.getHtml();
				// find nodes under the frame document under the samme window
            if (rootNode instanceof HTMLFrameWindowImpl) {
            	// A frame window is swapped for its frame element, so the search runs inside the
            	// frame within the same window.
            	rootNode = ((HTMLFrameWindowImpl) rootNode).getFrameElement();
            }
			NodeList list = findByXPath(rootNode, xpath);
			for (int i=0; i<list.getLength();i++) {
    			Node node = list.item(i);
    			// Elements give all their descendant text. Attribute and text nodes give their own
    			// value, and other node kinds are skipped.
    			if (node instanceof Element) {
    				ret.add(node.getTextContent());
    			}
    			else if (node instanceof Attr || node instanceof Text) {
    				ret.add(node.getNodeValue());
    			}
			}
		}
		catch (Exception e) {
			// if no matching elements found, return an empty list
		}
		return ret;
	}

	/**
	 * Finds an HTML form with the given <b>absolute XPath</b>
	 * 
	 * @param xpath
	 *            the <i>absolute</i> XPath
	 * 
	 * @return a form object encapsulating the requested form element
	 */
	public WebHTTPForm findForm(String xpath, Integer recId) {
	    // The form wrapper is built even when no element is found, with a null node but the XPath
	    // kept.
	    Element node = findElementInDocument(xpath);
		return new WebHTTPForm(recId, m_webHttpService, node, xpath);
	}

	/**
	 * Finds links with the given <b>absolute XPath</b>
	 * 
	 * @param pathToLink
	 *            the <i>absolute</i> XPath
	 * 
	 * @return a Link object encapsulating the requested link element
	 */
	public WebHTTPLink findLink(String pathToLink, Integer recId) {
        Element node = findElementInDocument(pathToLink);
		return new WebHTTPLink(recId, m_webHttpService, node, pathToLink);
	}

	/**
	 * Finds a frame with the given <b>absolute XPath</b>
	 * 
	 * @param pathToFrame
	 *            the <i>absolute</i> XPath
	 * 
	 * @return a Frame object encapsulating the requested frame element
	 */
	public WebHTTPFrame findFrame(String pathToFrame, Integer recId) {
        Element node = findElementInDocument(pathToFrame);
		return new WebHTTPFrame(recId, m_webHttpService, node, pathToFrame);
	}

	/**
	 * Finds a window with the given <b>absolute XPath</b>
	 * 
	 * @param pathToWindow
	 *            the <i>absolute</i> XPath
	 * 
	 * @return a window object encapsulating the requested window element
	 */
	public WebHTTPWindow findWindow(String pathToWindow, Integer recId) {
		// The leading slash is removed before isWindowXPath and findElement are called, and the
		// stripped path is the one stored in the wrapper.
		if (pathToWindow.indexOf('/') == 0) {
			pathToWindow = pathToWindow.substring(1);
		}
		
		if (XPathUtil.isWindowXPath(pathToWindow)) {
			Element node = findElement(pathToWindow);
			// Windows are created until the indexed window exists. This does not end if the path
			// never resolves to an element.
			while (node == null) {
				createNewWindow();
				node = findElement(pathToWindow);
			}
			return new WebHTTPWindow(recId, m_webHttpService, (HTMLWindowImpl) node, pathToWindow);
		}
		// for an absolute xpath but not a window path
		else {
			return new WebHTTPWindow(recId, m_webHttpService, null, pathToWindow);
		}
	}

	/**
	 * Finds a HTML element with the given <b>absolute or relative XPath</b>
	 * 
	 * @param pathToElement
	 *            the <i>absolute</i> or <i>relative</i> XPath
	 * 
	 * @return the HTML element encapsulated by a WebHTTPElement object
	 */
	public WebHTTPElement findElement(String pathToElement, Integer recId) {
	    WebHTTPElement element = null;
        // Each specialized find method below repeats this lookup on the same path. They rely on it
        // returning the same node each time.
        Element node = findElementInDocument(pathToElement);
	    if (node == null) {
	        element = new WebHTTPElement(recId, m_webHttpService, null, pathToElement, HTMLElement.class);
	    } else if (node instanceof HTMLFormElementImpl) {
	        element = findForm(pathToElement, recId);
	    } else if (node instanceof HTMLLinkElement) {
	        element = findLink(pathToElement, recId);
	    } else if (node instanceof HTMLFrameElement) {
	        element = findFrame(pathToElement, recId);
	    } else if (node instanceof HTMLWindowImpl) {
	        element = findWindow(pathToElement, recId);
	    } else {
            element = new WebHTTPElement(recId, m_webHttpService, node, pathToElement, HTMLElement.class);
	    }
	    return element;
	}
	
	

}
