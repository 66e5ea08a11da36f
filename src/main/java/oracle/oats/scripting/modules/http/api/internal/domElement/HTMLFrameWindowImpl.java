/*
 * Acts as the window inside a frame element. It has no document until a response arrives; then it
 * parses the HTML into its own document and hangs that document's html element under the frame
 * element, removing nodes left over from the previous document. It also maps target names used by
 * content in the frame to the window that should receive a navigation. A clone starts with no
 * frame element, and the cloning frame sets both back-references afterwards.
 */
package oracle.oats.scripting.modules.http.api.internal.domElement;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.http.api.internal.browser.INavigator;

import org.htmlparser.nodes.AbstractNode;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Represents the window object of the HTML frame element
 * 
 */
public class HTMLFrameWindowImpl extends AbstractWindowElement
{
	/**
	 * The frame node to which the window document belongs.
	 * 
	 */
	HTMLFrameElementImpl m_frameElement;

	public HTMLFrameWindowImpl(final AbstractNode node, final Document ownerDocument, final HTMLFrameElementImpl parentNode)
	{
		// The superclass is given no parent; the frame is then set as both parent and frame
		// element, and the document stays null until content is loaded.
		super(node, ownerDocument, null);
		this.m_frameElement = parentNode;
		this.m_parentNode = parentNode;
		this.m_document = null;
	}

	@Override
	protected void handleHTMLResponse(final String htmlContent, URL url, String charset) throws Exception
	{
		INavigator navigator = getNavigator();
		// If the navigator recorded a last request URL, it replaces the given URL, so the frame's
		// src is set to that last requested address.
		URL trueUrl = navigator.getLastRequestUrl() != null ? new URL(navigator.getLastRequestUrl()) : null;
		url = trueUrl == null ? url : trueUrl;
		m_frameElement.setSrc(url.toExternalForm());
		loadFrameDocument(htmlContent, url);
	}

	private void loadFrameDocument(final String htmlContent, final URL frameUrl)
	{
		if (htmlContent != null)
		{
			HTMLDocumentImpl ownerDoc = (HTMLDocumentImpl) getOwnerDocument();
			Document oldDocument = this.m_document;
			try
			{
				// If parsing fails, the window's document becomes null and the old content stays,
				// because clearing runs only after a successful load.
				m_document = getBrowser().getDocBuilder().parse(htmlContent, null, frameUrl, ownerDoc, this);
			}
			catch (Exception e)
			{
				m_document = null;
			}
			setFramesIndex(m_frameElement);
			if (m_document != null && m_document instanceof HTMLDocumentImpl)
			{
				// The frame's name, src and title are copied onto the new html element, which then
				// becomes a child of the frame element.
				HTMLHtmlElementImpl html = (HTMLHtmlElementImpl) ((HTMLDocumentImpl) m_document).getHtml();
				html.setAttribute("name", m_frameElement.getName());
				html.setAttribute("src", m_frameElement.getSrc());
				html.setAttribute("title", m_frameElement.getTitle());
				html.setParentNode(m_frameElement);
				m_frameElement.appendChild(html);
				// Clearing runs after the append; the new html element belongs to the new
				// document, so it survives the removal.
				clearOldDocument(oldDocument);
			}
		}
	}

	@Override
	public HTMLFrameWindowImpl cloneNode(final boolean deep)
	{
		// The clone is built with this window's document as its owner and no frame element, and
		// that document's window reference is then moved to the clone.
		HTMLFrameWindowImpl clonedWindow = new HTMLFrameWindowImpl(null, m_document, null);
		clonedWindow.setReqCharset(getReqCharset());
		clonedWindow.setRespCharset(getRespCharset());
		copyFieldsTo(clonedWindow);
		if (m_document instanceof AbstractDocument)
		{
			((AbstractDocument) m_document).m_window = clonedWindow;
		}
		cloneChildrenTo(clonedWindow);
		return clonedWindow;
	}

	@Override
	public AbstractWindowElement handleTarget(String target)
	{
		Target.TargetType type = Target.getType(target);
		switch (type)
		{
			case _blank:
				return getBrowser().addNewWindow();
			case _self:
				return this;
			case _top:
				return HTMLWindowImpl.getTopWindow(this);
			// From inside a frame, the parent is the window that owns the frame element's
			// document; otherwise the target resolves to this window.
			case _parent:
				{
					Node parent = getParentNode();
					if (parent != null && parent instanceof HTMLFrameElementImpl)
					{
						HTMLFrameElementImpl frame = (HTMLFrameElementImpl) parent;
						HTMLDocumentImpl doc = (HTMLDocumentImpl) frame.getOwnerDocument();
						return doc.getParentWindow();
					}
					return this;
				}
			case frame_name:
				// A named target is searched for starting from the top window; an unknown name
				// opens a new window.
				AbstractWindowElement frameWindow = getFrameWindow(HTMLWindowImpl.getTopWindow(this), target);
				return frameWindow == null ? getBrowser().addNewWindow() : frameWindow;
			default:
				break;
		}
		return this;
	}

	public HTMLFrameElementImpl getFrameElement()
	{
		return this.m_frameElement;
	}

	@Override
	protected void clearOldDocument(final Document oldDocument)
	{
		if (oldDocument != null)
		{
			// Only direct children of the parent that belong to the old document are removed; they
			// are collected first so removal does not shift the list while it is being read.
			List<Node> delList = new ArrayList<Node>();
			NodeList children = getParentNode().getChildNodes();
			for (int i = 0; i < children.getLength(); i++)
			{
				Node item = children.item(i);
				if (item.getOwnerDocument() == oldDocument)
					delList.add(item);
			}
			for (Node node : delList)
				getParentNode().removeChild(node);
		}

	}
}
