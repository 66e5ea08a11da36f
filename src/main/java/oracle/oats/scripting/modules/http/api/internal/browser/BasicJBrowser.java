package oracle.oats.scripting.modules.http.api.internal.browser;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.TransformerException;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.http.api.exceptions.WebHTTPException;
import oracle.oats.scripting.modules.http.api.internal.DocXPathAttribute;
import oracle.oats.scripting.modules.http.api.internal.domBuilder.DOMElementFactory;
import oracle.oats.scripting.modules.http.api.internal.domElement.AbstractWindowElement;
import oracle.oats.scripting.modules.http.api.internal.domElement.ElementImpl;
import oracle.oats.scripting.modules.http.api.internal.domElement.HTMLDocumentImpl;
import oracle.oats.scripting.modules.http.api.internal.domElement.HTMLFrameElementImpl;
import oracle.oats.scripting.modules.http.api.internal.domElement.HTMLWindowImpl;
import oracle.oats.scripting.modules.http.api.internal.domElement.NodeImpl;
import oracle.oats.scripting.modules.http.api.internal.domElement.WebHTTPBrowser;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.NodeIterator;

/**
 * A generic browser API, that uses a WebHTTPBrowser to load/display pages
 */
public abstract class BasicJBrowser {

    // Construtor signature (method arguments)
    private static final Class<?>[] CONSTRUCTOR_ARGUMENT_TYPES = {
        Document.class, Node.class, DOMElementFactory.class };

    // The WebHTTPBrowser
    protected WebHTTPBrowser m_browser;
    
    // The Interface for navigating the browsers
    protected INavigator m_navigator;


    /**
     * Creates a browser with the given navigator
     * 
     * @param navigator
     *            The navigator used to make requests
     */
    public BasicJBrowser(INavigator navigator) {
        // The navigator is stored before the WebHTTPBrowser is built so the browser receives it,
        // and one window is created at once so a new browser is never empty.
        this.m_navigator = navigator;
        m_browser = new WebHTTPBrowser(this.m_navigator);
        createNewWindow();
    }
    
    /**
     * Find an HTML element with the given absolute or relative <b>XPath</b>
     * 
     * @param xpath
     *            the <i>absolute</i> or <i>relative</i> XPath
     * 
     * @return the found HTML element or <code>null</code> if not found
     */
    public Element findElement(String xpath) {
        // A single leading slash is dropped so an absolute path is evaluated relative to the
        // WebHTTPBrowser node, for example "/window[1]" becomes "window[1]". A path starting with
        // "//" keeps one slash.
        if (xpath.indexOf('/') == 0) {
            xpath = xpath.substring(1);
        }
        
        // A null iterator means the XPath could not be evaluated, and that is treated the same as
        // no match.
        NodeIterator nodeIterator = findIteratorByXPath(m_browser, xpath);
        Element resultElement = null;
        
        if (nodeIterator != null) {
            Node currentNode = nodeIterator.nextNode();
            // Only the first match is checked. If it is not an ElementImpl, null is returned even
            // when a later match would qualify.
            if (currentNode != null && currentNode instanceof ElementImpl) {
                resultElement = (Element) currentNode;
            }
            // The iterator is detached once it has been read so it stops tracking the tree.
            nodeIterator.detach();
        }
        
        return resultElement;
    }
    
    /**
     * Find node(s) with the given absolute or relative <b>XPath</b>
     * 
     * @param xpath
     *            the <i>absolute</i> or <i>relative</i> XPath
     * @param resultIndex
     *              the index of the matching result node to be returned, 
     *              if null or less than zero, then all matching nodes will be returned
     * @return the found nodes, or an empty list if none found
     */
    public List<Node> findNodes(String xpath, Integer resultIndex) {
            if (xpath.indexOf('/') == 0) {
                    xpath = xpath.substring(1);
            }
            
            NodeIterator nodeIterator = findIteratorByXPath(m_browser, xpath);
            List<Node> resultNodes = new ArrayList<Node>();
            
            if (nodeIterator != null) {
                // A null or negative index collects every match in document order. Any other value
                // keeps at most one node, so an index past the last match gives an empty list.
                if (resultIndex == null || resultIndex.intValue() < 0) {
                    Node curNode = null;
                    while ((curNode = nodeIterator.nextNode()) != null) {
                        resultNodes.add(curNode);
                    }
                }
                else {
                    Node curNode = null;
                    int count = 0;
                    while ((curNode = nodeIterator.nextNode()) != null) {
                        // The count is zero based: with resultIndex 2, the third match is returned
                        // and the walk stops there.
                        if (count == resultIndex.intValue()) {
                            resultNodes.add(curNode);
                            break;
                        }
                        count++;
                    }
                }
                nodeIterator.detach();
            }
            
            return resultNodes;
    }

    /**
     * Same as findElement, but when several nodes match it prefers the one whose owner document is
     * the document of the parent path. That way a frame document wins over an identical path in
     * another document.
     */
    public Element findElementInDocument(String xpath) {
        if (xpath.indexOf('/') == 0) {
            xpath = xpath.substring(1);
        }
        
        try {
            NodeList nodes = findByXPath(m_browser, xpath);
            Node currentNode = null;
            // A single match is returned only if it is an ElementImpl; no owner document check is
            // needed.
            if (nodes.getLength() == 1) {
                currentNode = nodes.item(0);
                if (currentNode instanceof ElementImpl) {
                    return (Element) currentNode;
                }
                return null;
            }
            else if (nodes.getLength() > 1) {
                    // The owner document is worked out only when there is more than one match,
                    // because that costs a second XPath lookup.
                    Document doc = getOwnerDocument(xpath);
                    for (int i = 0; i < nodes.getLength(); i++) {
                    currentNode = nodes.item(i);
                    // try to use the document for the given path
                    if (doc != null && doc.equals(currentNode.getOwnerDocument()) &&
                        currentNode instanceof ElementImpl) {
                        return (Element) currentNode;
                    }
                }
                // fall back to the first match
                return (Element) nodes.item(0);
            }
            else {
                return null;
            }
        }
        catch (AbstractScriptException e) {
            // if the node doesn't exist, return null
            return null;
        }
    }

    /**
     * Returns every match in the owner document of the parent path. When none is in that document,
     * the first match is returned instead. Evaluation errors give an empty list rather than an
     * exception.
     */
    public List<Element> getElementsInDocument(String xpath) {
        List<Element> elems = new ArrayList<Element>();
        if (xpath.indexOf('/') == 0) {
            xpath = xpath.substring(1);
        }
        
        try {
            NodeList nodes = findByXPath(m_browser, xpath);
            Node currentNode = null;
            if (nodes.getLength() == 1) {
                currentNode = nodes.item(0);
                if (currentNode instanceof ElementImpl) {
                	elems.add((Element) currentNode);
                }
            }
            else if (nodes.getLength() > 1) {
                    Document doc = getOwnerDocument(xpath);
                    for (int i = 0; i < nodes.getLength(); i++) {
                    currentNode = nodes.item(i);
                    // try to use the document for the given path
                    if (doc != null && doc.equals(currentNode.getOwnerDocument()) &&
                        currentNode instanceof ElementImpl) {
                    	elems.add((Element) currentNode);
                    }
                }
                // fall back to the first match
                if (elems.size() == 0) {
                	// With at least two matches and none in the parent path's document, only the
                	// first match is kept, whatever its type.
                	elems.add((Element) nodes.item(0));
                }
            }
        }
        catch (AbstractScriptException e) {
            // if the node doesn't exist, return the elements collected so far
        }
        return elems;
    }

    /**
     * Finds nodes with the requested XPath
     * 
     * @param xpath
     *            the XPath to search
     * 
     * @return the NodeList found
     * @throws AbstractScriptException
     */
    public NodeList findByXPath(String xpath) throws AbstractScriptException {
        NodeList nodes = findByXPath(m_browser, xpath);
        return nodes;
    }

    /**
     * Finds nodes with the requested XPath (helper method for use with other
     * methods such as findElementTexts in JBrowser)
     * 
     * @param node
     *            the starting node for search
     * @param xpath
     *            the XPath to search
     * @return the NodeList found
     * @throws AbstractScriptException
     */
    protected NodeList findByXPath(Node node, String xpath) throws AbstractScriptException {
        try {
            NodeImpl pNode = null;
            // The start node is briefly detached from its parent so the XPath cannot walk above
            // it. The parent is put back only on success; if selectNodeList throws, the node stays
            // detached.
            if (node instanceof NodeImpl && node.getParentNode() instanceof NodeImpl) {
                pNode = (NodeImpl) node.getParentNode();
                ((NodeImpl) node).setParentNode(null); // keep the XPath search
                                                        // from reaching the parent
            }
            // The XPath is evaluated with the start node as context, so relative paths resolve
            // beneath it.
            NodeList nodes = XPathAPI.selectNodeList(node, xpath);
            if (pNode != null) {
                ((NodeImpl) node).setParentNode(pNode); // restore
            }
            return nodes;
        }
        catch (TransformerException e) {
            // A TransformerException means an invalid or unevaluable XPath, and it is reported as
            // node not found.
            throw WebHTTPException.createNodeNotFoundException(xpath, e);
        }
    }

    /**
     * Finds a NodeIterator with the requested XPath (helper method for use with other
     * methods such as findElement)
     * 
     * @param node
     *            the starting node for search
     * @param xpath
     *            the XPath to search
     * @return the NodeIterator instance found, or null if the XPath cannot be evaluated
     */
    protected NodeIterator findIteratorByXPath(Node node, String xpath) {
    	// Same parent detach and restore as findByXPath. Here an evaluation failure returns null
    	// instead of throwing, and the parent is not restored on that path.
    	try {
    		NodeImpl pNode = null;
    		if (node instanceof NodeImpl && node.getParentNode() instanceof NodeImpl) {
    			pNode = (NodeImpl) node.getParentNode();
    			// keep the XPath search from reaching the parent
    			((NodeImpl) node).setParentNode(null); 
    		}
    		
    		// The iterator is created while the parent is detached, but it is read after the
    		// parent has been restored.
    		NodeIterator iterator = XPathAPI.selectNodeIterator(node, xpath);
    		if (pNode != null) {
    			((NodeImpl) node).setParentNode(pNode); // restore
    		}
    		return iterator;
    	}
    	catch (TransformerException e) {
    		return null;
    	}
    }

    /**
     * Finds a frame on the current web page
     * 
     * @param pathToFrame
     *            the frame path
     * 
     * @return the matching frame, or null if not found
     * @throws AbstractScriptException
     */
    public HTMLFrameElementImpl findFrame(String pathToFrame) throws AbstractScriptException {
    	// Uses the document-aware lookup, so with duplicate frame paths the frame in the parent
    	// path's document wins. Any non-frame match gives null.
    	Element node = findElementInDocument(pathToFrame);
        if (node != null && node instanceof HTMLFrameElementImpl) {
            return (HTMLFrameElementImpl) node;
        }
        return null;
    }
    
    /**
     * Finds the frame(s) on the current web page
     * 
     * @param pathToFrame
     *            the frame path
     * 
     * @return all the matching frame(s)
     * @throws AbstractScriptException
     */
    public List<HTMLFrameElementImpl> findFrames(String pathToFrame) throws AbstractScriptException {
        List<HTMLFrameElementImpl> frameList = new ArrayList<HTMLFrameElementImpl>();
    	
        // Unlike findFrame, every match is collected regardless of owner document, and non-frame
        // nodes are skipped.
        NodeList nodes = findByXPath(pathToFrame);
        if (nodes != null) {
            for (int i = 0; i < nodes.getLength(); i++) {
                Node node = nodes.item(i);
                if (node != null && node instanceof HTMLFrameElementImpl) {
                    frameList.add((HTMLFrameElementImpl) node);
                }
            }
        }
        
        return frameList;
    }

    /**
     * Finds the window on the current web page
     * 
     * @param pathToWindow
     *            the window path
     * 
     * @return the HTML window found
     * @throws AbstractScriptException
     */
    public HTMLWindowImpl findWindow(String pathToWindow) throws AbstractScriptException {
        // Takes only the first XPath match, and null is returned unless it is an HTMLWindowImpl.
        Element node = findElement(pathToWindow);
        if (node != null && node instanceof HTMLWindowImpl) {
            return (HTMLWindowImpl) node;
        }
        return null;
    }
    
    /**
     * Finds the window hierarchy that a principle child of the given XPath 
     * scope is rendered in (either a window or frame)
     * 
     * @param xpath
     *			the scope of the target window or frame
     * @return
     * 			the found window or frame, or null if not found
     * @throws AbstractScriptException
     */
    public AbstractWindowElement findTargetWindow(String xpath) 
    							throws AbstractScriptException {

		AbstractWindowElement window = null;
		
		// check the path for a valid frame element
		Element targetElement = findElement(xpath);

		// A frame resolves to its inner window and a window to itself. Any other element resolves
		// to the parent window of its owner document, which is cast to HTMLDocumentImpl.
		if (targetElement != null) {
			if (targetElement instanceof HTMLFrameElementImpl) {
				window = ((HTMLFrameElementImpl) targetElement).getWindow();
			}
			else if (targetElement instanceof HTMLWindowImpl) {
				window = (HTMLWindowImpl) targetElement;
			}
			// get the frame or the window of the document
			else {
				HTMLDocumentImpl doc = (HTMLDocumentImpl) targetElement.getOwnerDocument();
				window = doc.getParentWindow();
			}
		}
		
		return window;
    }


	/**
     * Finds the frame or window element associated with the path, and creates
     * a new window if the frame or window does not exist.
     * 
     * @param xpath
     *            the scope of the target window or frame
     * @return the target frame or window
     * @throws AbstractScriptException
     */
    public AbstractWindowElement findOrCreateTargetWindow(String xpath) 
    		throws AbstractScriptException {
    	
    	// Creation only happens when lookup fails, so an existing window or frame is never
    	// duplicated.
    	AbstractWindowElement window = findTargetWindow(xpath);
    	
    	// if no window of frame, then create a new window
        if (window == null) {
        	// if a nonexistent frame
        	if (XPathUtil.isFrameXPath(xpath)) {
        		// A missing frame is inserted, along with any missing parents, by insertElement,
        		// and its inner window is used.
        		HTMLFrameElementImpl frame = (HTMLFrameElementImpl) 
        				insertElement(HTMLFrameElementImpl.class, xpath);
        		window = frame.getWindow();
        	}
        	// if the window is still not specified or found
        	else if (XPathUtil.isWindowXPath(xpath)) {
        		// Windows are appended one at a time until the indexed path resolves. For
        		// "window[3]" or "window[@index='2']" with one open window, two more are created.
        		// Any other window path gets a single new window and one more lookup.
        		while (window == null) {
        			createNewWindow();
        			window = findWindow(xpath);
        			if (!isIndexedWindowXPath(xpath)) break;
        		}
        	}
    	}
        
        return window;
    }

    /**
     * Returns true if the path selects a window only by a positive position or by its index
     * attribute, such as "/window[2]" or "/window[@index='2']", so adding windows eventually
     * makes it resolve.
     */
    private static boolean isIndexedWindowXPath(String xpath) {
        return xpath.trim().matches("/*window\\[\\s*([1-9]\\d*|@index\\s*=\\s*(0|[1-9]\\d*|'(0|[1-9]\\d*)'|\"(0|[1-9]\\d*)\"))\\s*\\]");
    }

    /**
     * Creates a new HTML window
     * 
     * @return the HTML window created
     */
    public HTMLWindowImpl createNewWindow() {
        return m_browser.addNewWindow();
    }

    /**
     * Gets the last created window
     * 
     * @return the last HTML window, or null if there is none
     */
    public HTMLWindowImpl getLastWindow() {
        // Windows are indexed from zero, so getLength() of 0 gives -1 and null is returned.
        int lastIndex = m_browser.getLength() - 1;
        if (lastIndex >= 0) return m_browser.getWindowByIndex(lastIndex);
        
        return null;
    }

    /**
     * Clear the browser.
     */
    public void clearBrowser() {
        m_browser.clear();
    }
    
    /**
     * Returns the document that contains the HTML element found by the 
     * given XPath.
     * 
     * @param xpath	the XPath to the target element
     * @return	the owner document (e.g., frame document)
     */
    private Document getOwnerDocument(String xpath) {

    	Document doc = null;
    	// get the parent path
    	String docXpath = XPathUtil.getParentXPath(xpath);
        Element docElem = findElement(docXpath);
        
        // get the frame document, if any
        if (docElem instanceof HTMLFrameElementImpl) {
        	doc = ((HTMLFrameElementImpl) docElem).getContentDocument();
        }
        // get the owner document
        else if (docElem != null) {
        	doc = docElem.getOwnerDocument();
        } 
        return doc;
    }

    /**
     * Generic object creation
     * 
     * @param tClassType
     *            returned type for the class specified by path
     * @param xpath
     *            the XPath of the element to insert
     * @return the element created, or null if no parent window or frame was found
     * @throws AbstractScriptException
     */
    public Element insertElement(Class<?> tClassType, String xpath)
            throws AbstractScriptException {

        // Get the parent path
        String parentXpath = XPathUtil.getParentXPath(xpath);
        // The attributes come only from the last path step, the part after the parent path, and
        // they are set on the new element.
        List<DocXPathAttribute> attributeList = XPathUtil.getAttributes(xpath
                .substring(parentXpath.length()));

        // Finds the parent object
        Element windowOrFrame = null;
        // Missing frame parents are created recursively, so a nested frame path builds each level
        // from the outer window inward.
        if (XPathUtil.isFrameXPath(parentXpath)) {
            windowOrFrame = findFrame(parentXpath);
            if (windowOrFrame == null) {
                windowOrFrame = insertElement(HTMLFrameElementImpl.class, parentXpath);
            }
        } else if (XPathUtil.isWindowXPath(parentXpath)) {
            windowOrFrame = findWindow(parentXpath);
            // Windows are added until the parent window index exists. This is the same loop as
            // in findOrCreateTargetWindow.
            while (windowOrFrame == null) {
                // Add a new window
                createNewWindow();
                windowOrFrame = findWindow(parentXpath);
                if (!isIndexedWindowXPath(parentXpath)) break;
            }
        }
        Element ret = null;
        if (windowOrFrame != null) {
            if (windowOrFrame instanceof HTMLWindowImpl) { // Adds the object
                                                            // to the window
                Document doc = ((HTMLWindowImpl) windowOrFrame).getOwnerDocument();
                DOMElementFactory factory = ((HTMLWindowImpl) windowOrFrame).getDOMElementFactory();
                // A window without a document gets a new document and a fresh factory, and that
                // factory also builds the element.
                if (doc == null) {
                	factory = new DOMElementFactory();
                    doc = new HTMLDocumentImpl(null, null, null,
                            (HTMLWindowImpl) windowOrFrame, null, factory);
                }

                // The element is constructed with the document and the window or frame as parent.
                // It is appended to the document only after its attributes are set.
                ret = createDOMObject(tClassType.getName(), doc,
                        windowOrFrame, factory);
                for (DocXPathAttribute attr : attributeList) {
                    ret.setAttribute(attr.getAttrName(), attr.getAttrValue());
                }
                doc.appendChild(ret);
                return ret;
            } else if (windowOrFrame instanceof HTMLFrameElementImpl) { // Adds
                                                                        // the
                                                                        // object
                                                                        // to
                                                                        // the
                                                                        // frame
                Document doc = ((HTMLFrameElementImpl) windowOrFrame).getContentDocument();
                DOMElementFactory factory = ((HTMLFrameElementImpl) windowOrFrame).getDOMElementFactory();
                // A frame without a content document gets a new document bound to the frame's
                // inner window, using the frame's own factory.
                if (doc == null) {
                    doc = new HTMLDocumentImpl(null, null, null,
                            ((HTMLFrameElementImpl) windowOrFrame).getWindow(),
                            null, factory);
                }
                ret = createDOMObject(tClassType.getName(), doc,
                        windowOrFrame, factory);
                for (DocXPathAttribute attr : attributeList) {
                    ret.setAttribute(attr.getAttrName(), attr.getAttrValue());
                }
                doc.appendChild(ret);
                return ret;
            }
        }
        // Only reached when the parent path is neither a frame nor a window path, or nothing was
        // found; the result is then null.
        return ret;
    }

    /**
     * Creates a DOM object with the given class type name, owner document
     * (optional) and parent node (optional)
     * 
     * @param tClassType
     *            returned type for the class specified by path
     * @param ownerDocument
     *            the owner document
     * @param parent
     *            the parent node
     * @param factory
     *            the DOM element factory
     * @return the DOM object created
     * @throws AbstractScriptException
     */
    private ElementImpl createDOMObject(String tClassType,
            Document ownerDocument, Node parent, DOMElementFactory factory) throws AbstractScriptException {
        try {
            // The class must be public and have a public constructor taking exactly (Document,
            // Node, DOMElementFactory), matching CONSTRUCTOR_ARGUMENT_TYPES.
            Class<?> tClass = Class.forName(tClassType);
            Constructor<?> constructor = tClass
                    .getConstructor(CONSTRUCTOR_ARGUMENT_TYPES);

            // Create object using the constructor
            Object obj = constructor.newInstance(new Object[] { ownerDocument,
                    parent, factory });
            // A class that builds but is not an ElementImpl falls through to the exception with no
            // cause attached.
            if (obj instanceof ElementImpl) {
                return (ElementImpl) obj;
            }
        } catch (Exception e) {
            // Every reflection failure, such as a missing class or constructor or a constructor
            // that throws, is wrapped as a DOM object not created error.
            throw WebHTTPException.createDOMObjectNotCreatedException(
                    tClassType, e);
        }
        throw WebHTTPException.createDOMObjectNotCreatedException(tClassType,
                null);
    }

}
