/*
 * Models a browser window as a DOM element whose child is the root element of the page it
 * currently shows, along with request and response charsets and the last response. Loading a
 * response parses the HTML through the browser's document builder, removes the children owned by
 * the previous document, indexes frames and appends the new root. Link and form target names
 * resolve to a window here: a new browser window, this window, the top window found by climbing
 * frame owners, or a named frame under the top window. The window index lives in the index
 * attribute.
 */
package oracle.oats.scripting.modules.http.api.internal.domElement;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.http.api.internal.browser.INavigator;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class HTMLWindowImpl extends AbstractWindowElement {
	public HTMLWindowImpl(WebHTTPBrowser browser, Node parentNode) {
		super(browser, parentNode);
	}
	
	@Override
	public HTMLWindowImpl cloneNode(boolean deep) {
		// The clone starts with no parent and shares the browser, response and document with this
		// window.
		HTMLWindowImpl clonedWindow = new HTMLWindowImpl(getBrowser(), null);
		clonedWindow.setReqCharset(getReqCharset());
		clonedWindow.setRespCharset(getRespCharset());
		//the response object is shared, not copied
		clonedWindow.m_response = m_response;        
		
		copyElementFieldsTo(clonedWindow);
		// The shared document's m_window is pointed at the clone, so the document refers to the
		// clone afterwards, not to this window.
		if (m_document instanceof AbstractDocument) {
			((AbstractDocument) m_document).m_window = clonedWindow;
		}
		clonedWindow.m_document = m_document;
		cloneChildrenTo(clonedWindow);
		return clonedWindow;
	}

	@Override
	public String getLocalName() {
		return null;
	}

	@Override
	public String getNodeName() {
		return "window";
	}

	@Override
	public boolean hasAttributes() {
		return true;
	}
	
	@Override
	public short getNodeType() {
		return Node.ELEMENT_NODE;
	}
	
	@Override
	public String getNodeValue() {
		return null;
	}
	

	public void setIndex(int index) {
		setAttribute("index", String.valueOf(index));
	}
	
	public int getIndex()
	{
		String index = getAttribute("index");
		// An absent index reads as 0; a non-numeric index attribute makes Integer.parseInt throw
		// NumberFormatException.
		return (index == null)? 0 : Integer.parseInt(index);
	}
	
	/**
	 * A frame's window climbs through the frame element's owner document to that document's
	 * window, repeating until an HTMLWindowImpl is reached. A window whose parent is not a frame
	 * element gives null.
	 */
	public static HTMLWindowImpl getTopWindow(AbstractWindowElement window)
	{
		if(window instanceof HTMLWindowImpl)
		{
			return (HTMLWindowImpl)window;
		}
		else
		{
			Node parent = window.getParentNode();
			if(parent != null && parent instanceof HTMLFrameElementImpl)
			{
				HTMLFrameElementImpl frame = (HTMLFrameElementImpl)parent;
				// The frame's owner document must be an HTMLDocumentImpl for this cast.
				HTMLDocumentImpl doc = (HTMLDocumentImpl)frame.getOwnerDocument();
				return getTopWindow(doc.getParentWindow());
			}
			return null;
		}
	}

	@Override
	public AbstractWindowElement handleTarget(String target) {
		Target.TargetType type = Target.getType(target);
		switch (type) {
		case _blank:
			return getBrowser().addNewWindow();
		case _self:
			return this;
		case _top:
			return getTopWindow(this);
		case _parent:
			return this;
		case frame_name:
			AbstractWindowElement frameWindow = getFrameWindow(getTopWindow(this), target);
			// A frame name that is not found under the top window opens a new browser window.
			return frameWindow == null ? getBrowser().addNewWindow(): frameWindow;
		default:
			return this;
		}
	}
	
	@Override
	protected void handleHTMLResponse(String htmlContent, URL url, String charset)
			throws Exception {
		INavigator navigator = this.getNavigator();
		// The navigator's last request URL, when set, replaces the URL passed in.
		URL trueUrl = navigator.getLastRequestUrl() != null ? new URL(navigator.getLastRequestUrl()): null;
		url = (trueUrl == null)? url : trueUrl;
		// The old document is kept so that its children can be removed only after the new parse
		// succeeds.
		Document oldDocument = this.m_document;
		// A response without a body has nothing to parse and leaves the window as it is.
		if (htmlContent == null)
			return;
		// A failed parse leaves the window's old children and old document in place, and the
		// error is passed to the caller.
		this.m_document = getBrowser().getDocBuilder().parse(htmlContent, charset, url, null, this);
		// A null parse result also leaves the old children in place, though m_document is now
		// null.
		if (this.m_document != null) {
			clearOldDocument(oldDocument);
			setFramesIndex(this);
			this.appendChild(m_document.getDocumentElement());				
		}
				
	}
	@Override
	protected void clearOldDocument(Document oldDocument) {		
		if(oldDocument != null)
		{
			// Removal happens in a second pass, so the indexes of the loop over the child list
			// stay valid.
			List<Node> delList = new ArrayList<Node>();
			NodeList children = this.getChildNodes();
			for(int i=0; i<children.getLength(); i++)
			{
				Node item = children.item(i);
				// Only children owned by the old document are removed; any other children stay.
				if(item.getOwnerDocument() == oldDocument)
					delList.add(item);
			}
			for(Node node : delList)
			{
				this.removeChild(node);
			}
		}
	}
}
