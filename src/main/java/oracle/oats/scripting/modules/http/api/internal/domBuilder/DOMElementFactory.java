/*
 * Turns htmlparser nodes into this module's DOM node implementations, picking the implementation
 * class from the node's runtime type. Links, forms and frames each get an "index" attribute taken
 * from a counter on the factory. Numbering is therefore zero-based, in creation order, and runs
 * across every createNode call on the same instance. The factory passes itself into each element
 * it builds. It returns null for text under an ignored element and for node kinds it does not
 * handle.
 */
package oracle.oats.scripting.modules.http.api.internal.domBuilder;

import oracle.oats.scripting.modules.http.api.internal.domElement.DOMRemarkNode;
import oracle.oats.scripting.modules.http.api.internal.domElement.HTMLBRElementImpl;
import oracle.oats.scripting.modules.http.api.internal.domElement.HTMLDivElementImpl;
import oracle.oats.scripting.modules.http.api.internal.domElement.HTMLElementImpl;
import oracle.oats.scripting.modules.http.api.internal.domElement.HTMLFormElementImpl;
import oracle.oats.scripting.modules.http.api.internal.domElement.HTMLFrameElementImpl;
import oracle.oats.scripting.modules.http.api.internal.domElement.HTMLLinkElementImpl;
import oracle.oats.scripting.modules.http.api.internal.domElement.HTMLMetaElementImpl;
import oracle.oats.scripting.modules.http.api.internal.domElement.HTMLNoScriptElementImpl;
import oracle.oats.scripting.modules.http.api.internal.domElement.HTMLPElementImpl;
import oracle.oats.scripting.modules.http.api.internal.domElement.HTMLTextNode;
import oracle.oats.scripting.modules.http.api.internal.domElement.IgnoredHTMLElementImpl;
import oracle.oats.scripting.modules.http.api.internal.domElement.NodeImpl;

import org.htmlparser.Node;
import org.htmlparser.nodes.RemarkNode;
import org.htmlparser.nodes.TagNode;
import org.htmlparser.nodes.TextNode;
import org.htmlparser.tags.Div;
import org.htmlparser.tags.FormTag;
import org.htmlparser.tags.InputTag;
import org.htmlparser.tags.LinkTag;
import org.htmlparser.tags.MetaTag;
import org.htmlparser.tags.OptionTag;
import org.htmlparser.tags.ParagraphTag;
import org.htmlparser.tags.SelectTag;
import org.htmlparser.tags.Span;
import org.htmlparser.tags.TextareaTag;
import org.w3c.dom.Document;

public class DOMElementFactory
{
	/**
	 * These counters are never reset. A new factory starts each count at 0, while reusing one
	 * instance keeps counting from where it left off.
	 */
	private int m_linkCount = 0;
	private int m_formCount = 0;
	private int m_frameCount = 0;
	
	public NodeImpl createNode(Node node, Document ownerDocument, org.w3c.dom.Node parentNode)
	{
		// Specific tag types are tested before the generic TagNode branch. Any subclass placed
		// after that branch would never be reached.
		if (node instanceof CustomFrameTag || node instanceof CustomIFrameTag)
		{
			HTMLFrameElementImpl frame = createFrameElement((TagNode)node, ownerDocument, parentNode);
			
			return frame;
		}
		else if (node instanceof LinkTag)
		{
			HTMLLinkElementImpl link = new HTMLLinkElementImpl((LinkTag)node, ownerDocument, parentNode, this);
			// The current count is stored before the increment, so the first link gets "0", the
			// second "1", and so on. Forms follow the same pattern.
			link.setAttribute("index", String.valueOf(m_linkCount));
			m_linkCount++;
			return link;
		}
		else if (node instanceof FormTag)
		{
			HTMLFormElementImpl form = new HTMLFormElementImpl((FormTag)node, ownerDocument, parentNode, this);
			form.setAttribute("index", String.valueOf(m_formCount));
			m_formCount++;
			return form;
		}
		else if (node instanceof MetaTag)
		{
			return new HTMLMetaElementImpl((MetaTag)node, ownerDocument, parentNode, this);
		}
		else if (node instanceof Div)
		{
			return new HTMLDivElementImpl((Div)node, ownerDocument, parentNode, this);
		}
		else if (node instanceof ParagraphTag)
		{
			return new HTMLPElementImpl((ParagraphTag)node, ownerDocument, parentNode, this);
		}
		else if (node instanceof NoScriptTag)
		{
			return new HTMLNoScriptElementImpl((TagNode)node, ownerDocument, parentNode, this);
		}
		else if (node instanceof TagNode)
		{
			// Input, select, option, textarea and span tags, plus any tag whose raw name is
			// "strong" in any letter case, become plain HTMLElementImpl nodes.
			if (node instanceof InputTag || node instanceof SelectTag || node instanceof OptionTag ||
					node instanceof TextareaTag || node instanceof Span ||
					"strong".equalsIgnoreCase(((TagNode)node).getRawTagName()))
			{
				return new HTMLElementImpl((TagNode)node, ownerDocument, parentNode, this);
			}
			else if ("br".equalsIgnoreCase(((TagNode)node).getRawTagName()))
			{
				return new HTMLBRElementImpl((TagNode)node, ownerDocument, parentNode, this);
			}
			else
			{
				// Every other tag, including ones htmlparser does not model specifically, becomes
				// an IgnoredHTMLElementImpl.
				return new IgnoredHTMLElementImpl((TagNode)node, ownerDocument, parentNode, this);
			}
		}
		else if (node instanceof TextNode)
		{
			// Only the direct parent is checked. Text directly inside an ignored element yields
			// null, but text nested deeper inside a non-ignored child is kept.
			if (parentNode instanceof IgnoredHTMLElementImpl)
			{
				return null;
			}
			else
			{
				return new HTMLTextNode((TextNode)node, ownerDocument, parentNode);
			}
		}
		else if (node instanceof RemarkNode)
		{
			return new DOMRemarkNode((RemarkNode)node, ownerDocument, parentNode);
		}
		
		// Reached for any node that is not a tag, text or remark node.
		return null;
	}

	private HTMLFrameElementImpl createFrameElement(TagNode node, Document ownerDocument, org.w3c.dom.Node parentNode)
	{
		HTMLFrameElementImpl frame = new HTMLFrameElementImpl(node, ownerDocument, parentNode, this);
		frame.setAttribute("index", String.valueOf(m_frameCount));
		// init runs after the index is set, so the attribute already exists during init. The
		// counter advances only once init returns normally.
		frame.init(node);
		m_frameCount++;
		return frame;
	}
}
