/*
 * Wraps an HTML parser tag node as a W3C DOM HTML element. It keeps the tag name as written in the
 * source and derives the DOM node name from it on first request. Child nodes are built through the
 * shared element factory, with this element passed as their parent. The class, id, dir and index
 * accessors return "" when the attribute is absent, while title and lang pass through whatever
 * getAttribute returns. A static helper resolves a relative URL against the owning document's
 * address for subclasses such as forms and frames.
 */
package oracle.oats.scripting.modules.http.api.internal.domElement;

import java.net.MalformedURLException;
import java.net.URL;

import oracle.oats.scripting.modules.http.api.internal.domBuilder.DOMElementFactory;

import org.htmlparser.nodes.AbstractNode;
import org.htmlparser.nodes.TagNode;
import org.htmlparser.util.NodeList;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.html.HTMLElement;

public class HTMLElementImpl extends ElementImpl implements HTMLElement
{
	/**
	 * HTML element name as in the source raw document
	 * 
	 */
	private String rawTagName;

	public HTMLElementImpl(final TagNode node, final Document ownerDocument, final Node parentNode, final DOMElementFactory domElemFactory)
	{
		super(node, ownerDocument, parentNode, domElemFactory);
		// rawTagName stays null when no parser node is given, so getNodeName then returns whatever
		// m_name already holds.
		this.rawTagName = node == null ? null : refineString(node.getRawTagName());
	}

	@Override
	public String getNodeName()
	{
		// The name is computed on the first call and cached in m_name, so a name a subclass
		// constructor has already set takes precedence over the raw tag name.
		if (super.m_name == null && this.rawTagName != null)
			super.m_name = normalizeAttributeName(this.rawTagName);
		return super.m_name;
	}

	@Override
	protected void copyFieldsTo(final NodeImpl target)
	{
		super.copyFieldsTo(target);
		// The raw tag name is copied only when the target is also an HTML element, so the copy can
		// later derive the same node name.
		if (target instanceof HTMLElementImpl)
		{
			HTMLElementImpl element = (HTMLElementImpl) target;
			element.rawTagName = this.rawTagName;
		}
	}

	@Override
	protected void loadChildren(final AbstractNode node)
	{
		if (node == null)
			return;
		NodeList children = node.getChildren();
		if (children == null || children.size() <= 0)
			return;
		// Each parser child goes to the factory with this element as parent; the value createNode
		// returns is not used here.
		for (int i = 0; i < children.size(); i++)
			m_domElemFactory.createNode(children.elementAt(i), m_document, this);
	}

	@Override
	public String getLocalName()
	{
		return null;
	}

	@Override
	public short getNodeType()
	{
		return Node.ELEMENT_NODE;
	}

	@Override
	public String getClassName()
	{
		String className = getAttribute("class");
		return className == null ? "" : className;
	}

	@Override
	public void setClassName(String className)
	{
		setAttribute("class", className);
	}

	@Override
	public String getId()
	{
		String id = getAttribute("id");
		return id == null ? "" : id;
	}

	@Override
	public String getTitle()
	{
		return getAttribute("title");
	}

	@Override
	public void setTitle(String title)
	{
		setAttribute("title", title);
	}

	@Override
	public String getLang()
	{
		return getAttribute("lang");
	}

	@Override
	public void setLang(String lang)
	{
		setAttribute("lang", lang);
	}

	@Override
	public String getDir()
	{
		String dir = getAttribute("dir");
		return dir == null ? "" : dir;
	}

	@Override
	public void setDir(String dir)
	{
		setAttribute("dir", dir);
	}

	@Override
	public void setId(String id)
	{
		setAttribute("id", id);
	}

	public String getIndex()
	{
		String index = getAttribute("index");
		return index == null ? "" : index;
	}

	protected static String getAbsoluteUrl(final Document doc, String src)
	{
		URL url;
		// The base URL comes straight from an AbstractDocument, or else is parsed from
		// getDocumentURI; if that URI is malformed or absent, src is returned unchanged.
		if (doc instanceof AbstractDocument)
			url = ((AbstractDocument) doc).getDocURL();
		else
		{
			String uri = doc.getDocumentURI();
			try
			{
				url = uri != null ? new URL(uri) : null;
			}
			catch (MalformedURLException e)
			{
				return src;
			}
		}
		if (url == null)
			return src;
		try
		{
			return new URL(url, src).toExternalForm();
		}
		catch (MalformedURLException e)
		{
			String urlStr = url.toExternalForm();
			int domainStartPos = urlStr.indexOf("://") + 3;
			int pathStartPos = urlStr.indexOf('/', domainStartPos);
			String root = pathStartPos < 0 ? urlStr : urlStr.substring(0, pathStartPos);
			return new StringBuilder().append(root).append(src).toString();
		}
	}
}
