/*
 * Represents a frame element that owns a child frame window, which holds the frame's loaded
 * document. After construction, init moves the element under the enclosing frame element or
 * window, makes a non-blank src absolute, and, when the navigator enables it, fetches the frame
 * content through that window. cloneNode copies the window deeply and re-points it at the new
 * element. Most frame-specific properties are inert, returning null or false or ignoring the value
 * set.
 */
package oracle.oats.scripting.modules.http.api.internal.domElement;

import java.net.URL;

import oracle.oats.scripting.modules.http.api.i18n.HttpAPIMessages;
import oracle.oats.scripting.modules.http.api.internal.HeadersUtil;
import oracle.oats.scripting.modules.http.api.internal.browser.INavigator;
import oracle.oats.scripting.modules.http.api.internal.domBuilder.DOMElementFactory;
import oracle.oats.util.URLEncoder;
import oracle.oats.utilities.XmlEncoder;

import org.htmlparser.nodes.TagNode;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.html.HTMLFrameElement;

public class HTMLFrameElementImpl extends HTMLElementImpl implements HTMLFrameElement
{
	/**
	 * The root node window
	 * 
	 */
	HTMLFrameWindowImpl m_frameWindow;

	public HTMLFrameElementImpl(final TagNode node, final Document document, final Node parentNode, final DOMElementFactory domElemFactory)
	{
		super(node, document, parentNode, domElemFactory);
		super.m_name = "frame";
		// The window is created with this element as its frame element and parent, and with no
		// document of its own yet.
		m_frameWindow = new HTMLFrameWindowImpl(null, document, this);
	}

	public HTMLFrameElementImpl(final Document document, final Node parentNode, final DOMElementFactory domElemFactory)
	{
		this((TagNode) null, document, parentNode, domElemFactory);
		super.m_name = "frame";
	}

	@Override
	public HTMLFrameElementImpl cloneNode(final boolean deep)
	{
		// The clone starts with no parser node and no parent, then receives a deep copy of the
		// window. The two back-references are set last because the cloned window is constructed
		// with a null frame element and would otherwise still point nowhere.
		HTMLFrameElementImpl frm = new HTMLFrameElementImpl(null, m_document, null, getDOMElementFactory());
		frm.m_frameWindow = m_frameWindow.cloneNode(true);
		copyFieldsTo(frm);
		cloneChildrenTo(frm);
		frm.m_frameWindow.m_parentNode = frm;
		frm.m_frameWindow.m_frameElement = frm;
		return frm;
	}

	public void init(final TagNode node)
	{
		// Re-parenting happens before any loading, so the loaded content attaches under the
		// element's final position.
		graftOnWindowOrFrameNode();
		String src = getSrc();
		// A src of "#" skips both URL resolution and auto-loading.
		if (!"#".equals(src))
		{
			if (node != null)
			{
				// Only frames built from a parser node with a non-blank src have that src
				// XML-decoded and made absolute.
				if (src != null && !src.trim().isEmpty())
				{
					String absoluteSrc = getAbsoluteUrl(m_document, XmlEncoder.xmlDecode(src));
					setSrc(absoluteSrc);
				}
			}
			WebHTTPBrowser browser = m_frameWindow.getBrowser();
			INavigator navigator = browser.getNavigator();
			if (navigator != null && navigator.isAutoLoadFrameDoc())
				try
				{
					// Any exception while loading is discarded, so init still completes without
					// frame content.
					autoLoadContentDoc();
				}
				catch (Exception e)
				{
				}
		}
	}

	private void graftOnWindowOrFrameNode()
	{
		Node parentNode = getParentNode();
		// The owner document is cast to HTMLDocumentImpl. If its window is a frame window, the
		// element moves under that window's frame element; otherwise it moves under the window
		// itself.
		AbstractWindowElement window = ((HTMLDocumentImpl) getOwnerDocument()).getParentWindow();
		if (window instanceof HTMLFrameWindowImpl)
		{
			parentNode = ((HTMLFrameWindowImpl) window).getFrameElement();
		}
		else
		{
			parentNode = window;
		}
		// Nothing moves when there is no target or the element is already there.
		if (parentNode == null || parentNode == getParentNode())
			return;
		// The element is detached from the old parent first, then appended, and then the parent
		// field is updated to match.
		getParentNode().removeChild(this);
		parentNode.appendChild(this);
		setParentNode(parentNode);
	}

	private void autoLoadContentDoc() throws Exception
	{
		if (getSrc() == null || getSrc().trim().isEmpty())
			return;
		// The query string of src is encoded before the URL is built, so a src that cannot form a
		// URL throws to init, which ignores it.
		URL frameUrl = new URL(URLEncoder.encodeQueryString(getSrc()));
		String stepName = HttpAPIMessages.getLocalizedMessage("WebHTTP_frame", getXpath(), frameUrl);
		String charset = getOwnerWindowCharset();
		// When the owner document exists, its URI is sent as the Referer header.
		String refererURL = ((HTMLDocumentImpl) getOwnerDocument()) != null ? ((HTMLDocumentImpl) getOwnerDocument()).getDocumentURI() : null;
		// The owner window's response charset is passed twice, and the boolean argument is true
		// only when that charset is known.
		m_frameWindow.get(null, frameUrl, null, refererURL != null ? HeadersUtil.addRefererHeader(null, refererURL) : null, charset != null, charset, charset, stepName);
	}

	private String getOwnerWindowCharset() throws Exception
	{
		HTMLDocumentImpl ownerDoc = (HTMLDocumentImpl) getOwnerDocument();
		AbstractWindowElement window = ownerDoc.getParentWindow();
		String charset = null;
		if (window != null)
		{
			charset = window.getRespCharset();
		}
		return charset;
	}

	private String getXpath()
	{
		// Builds a step label; for example a frame named "main" gives frame[@name='main'], and a
		// frame with no name falls back to its id.
		StringBuilder strBld = new StringBuilder();
		strBld.append("frame").append('[').append('@');

		if (getName() != null)
			strBld.append("name").append('=').append(new StringBuilder().append("'").append(getName()).append("'").toString());
		else if (getId() != null)
			strBld.append("id").append('=').append(new StringBuilder().append("'").append(getId()).append("'").toString());
		else if (getSrc() != null)
			strBld.append("src").append('=').append(new StringBuilder().append("'").append(getSrc()).append("'").toString());

		strBld.append(']');
		return strBld.toString();
	}

	@Override
	public void setSrc(String src)
	{
		setAttribute("src", src);
	}

	@Override
	public String getNodeName()
	{
		// Returns the name set by the constructors, without the lazy raw-name derivation of the
		// superclass.
		return super.m_name;
	}

	@Override
	public Document getContentDocument()
	{
		return m_frameWindow.getOwnerDocument();
	}

	@Override
	public String getFrameBorder()
	{
		return null;
	}

	@Override
	public String getLongDesc()
	{
		return null;
	}

	@Override
	public String getMarginHeight()
	{
		return null;
	}

	@Override
	public String getMarginWidth()
	{
		return null;
	}

	@Override
	public String getName()
	{
		return getAttribute("name");
	}

	@Override
	public boolean getNoResize()
	{
		return false;
	}

	@Override
	public String getScrolling()
	{
		return null;
	}

	@Override
	public String getSrc()
	{
		String src = getAttribute("src");
		return src;
	}

	@Override
	public void setFrameBorder(String frameBorder)
	{
	}

	@Override
	public void setLongDesc(String longDesc)
	{
	}

	@Override
	public void setMarginHeight(String marginHeight)
	{
	}

	@Override
	public void setMarginWidth(String marginWidth)
	{
	}

	@Override
	public void setName(String name)
	{
	}

	@Override
	public void setNoResize(boolean noResize)
	{
	}

	@Override
	public void setScrolling(String scrolling)
	{
	}

	public HTMLFrameWindowImpl getWindow()
	{
		return m_frameWindow;
	}
}
