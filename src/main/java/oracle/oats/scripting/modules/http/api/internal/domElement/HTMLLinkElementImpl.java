/*
 * Represents an HTML link element that is given an absolute href when built from a parsed tag. Its
 * attribute set also carries a text attribute holding the element's inner text. The getters read
 * named attributes directly, and getDisabled turns the disabled attribute into a boolean.
 */
package oracle.oats.scripting.modules.http.api.internal.domElement;

import oracle.oats.scripting.modules.http.api.internal.domBuilder.DOMElementFactory;
import oracle.oats.utilities.XmlEncoder;

import org.htmlparser.nodes.AbstractNode;
import org.htmlparser.tags.LinkTag;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.html.HTMLLinkElement;

public class HTMLLinkElementImpl extends HTMLElementImpl implements
		HTMLLinkElement {

	public HTMLLinkElementImpl(LinkTag node, Document ownerDocument,
			Node parentNode, DOMElementFactory domElemFactory) {
		super(node, ownerDocument, parentNode, domElemFactory);
		// With a null node there are no parsed attributes, so href resolution is skipped.
		if (node != null) {
			String href = getAttribute("href");
			// A missing or whitespace-only href is left unchanged rather than resolved against the
			// document.
			if (href != null && !href.trim().isEmpty()) {
				// The href is XML-decoded before resolving, so an entity such as &amp; in the
				// source becomes a literal character in the absolute URL.
				String absoluteHref = getAbsoluteUrl(ownerDocument, XmlEncoder.xmlDecode(href));
				setHref(absoluteHref);
			}
		}
	}

	/**
	 * Builds a link with no parsed tag and gives it the element name "a" directly.
	 */
	public HTMLLinkElementImpl(Document ownerDocument, Node parentNode, DOMElementFactory domElemFactory) {
		super(null, ownerDocument, parentNode, domElemFactory);
		this.m_name = "a";
	}

	@Override
	protected void addTextAttr() {
		// The text attribute is added only when absent, so a text attribute already present in the
		// source is kept.
		if (m_attrs.getNamedItem("text") == null)
			m_attrs
					.addAttribute("text", getInnerText());
	}

	@Override
	protected void addAttributes(AbstractNode node) {
		super.addAttributes(node);
		// Runs after the parsed attributes are loaded, so the presence check in addTextAttr can
		// see them.
		addTextAttr();
	}

	@Override
	public NamedNodeMap getAttributes() {
		return super.getAttributes();
	}

	@Override
	public String getAttribute(String attrName) {
		return super.getAttribute(attrName);
	}

	@Override
	public String getCharset() {
		return getAttribute("charset");
	}

	@Override
	public boolean getDisabled() {
		String strDisabled = getAttribute("disabled");
		// A missing disabled attribute reads as false.
		if (strDisabled == null) {
			return false;
		} else {
			// Boolean.valueOf gives true only for "true" in any letter case, so
			// disabled="disabled" or an empty value reads as false.
			return Boolean.valueOf(strDisabled);
		}
	}

	@Override
	public String getHref() {
		return getAttribute("href");
	}

	@Override
	public String getHreflang() {
		return getAttribute("hrefLang");
	}

	@Override
	public String getMedia() {
		return getAttribute("media");
	}

	@Override
	public String getRel() {
		return getAttribute("rel");
	}

	@Override
	public String getRev() {
		return getAttribute("rev");
	}

	@Override
	public String getTarget() {
		return getAttribute("target");
	}

	@Override
	public String getType() {
		return getAttribute("type");
	}

	@Override
	public void setCharset(String charset) {
	}

	@Override
	public void setDisabled(boolean disabled) {
	}

	@Override
	public void setHref(String href) {
		setAttribute("href", href);
	}

	@Override
	public void setHreflang(String hreflang) {
	}

	@Override
	public void setMedia(String media) {
	}

	@Override
	public void setRel(String rel) {
	}

	@Override
	public void setRev(String rev) {
	}

	@Override
	public void setTarget(String target) {
	}

	@Override
	public void setType(String type) {
	}
}
