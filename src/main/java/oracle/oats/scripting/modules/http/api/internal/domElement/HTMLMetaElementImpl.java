/*
 * Represents an HTML meta element that keeps its content and http-equiv values in fields instead
 * of an attribute map. When it is built from a tag whose http-equiv is Content-Type, it pulls the
 * charset out of the content value. That charset becomes both the request and the response charset
 * of the window owning the document. Name and scheme read as null.
 */
package oracle.oats.scripting.modules.http.api.internal.domElement;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.oats.scripting.modules.http.api.internal.domBuilder.DOMElementFactory;

import org.htmlparser.nodes.AbstractNode;
import org.htmlparser.tags.MetaTag;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.html.HTMLMetaElement;

public class HTMLMetaElementImpl extends HTMLElementImpl implements
		HTMLMetaElement {
	/**
	 * Group 2 is the charset, taken lazily after "charset =" up to the next ";" or "?" or the end.
	 * Example: "text/html; charset = UTF-8; x" gives "UTF-8".
	 */
	private static final Pattern PATTERN = Pattern.compile("(.*)charset[\\s]*=[\\s]*(.+?)(?=[;\\?]|$)", Pattern.CASE_INSENSITIVE);
	private static final String CONTENT_TYPE = "Content-Type";
	private String content;
	private String httpEquiv;

	public HTMLMetaElementImpl(MetaTag node, Document ownerDocument,
			Node parentNode, DOMElementFactory domElemFactory) {
		super(node, ownerDocument, parentNode, domElemFactory);
		// The node must be non-null here, since its meta content and http-equiv are read at once.
		this.content = node.getMetaContent();
		this.httpEquiv = node.getHttpEquiv();
		if((CONTENT_TYPE.equals(httpEquiv) || CONTENT_TYPE.equalsIgnoreCase(httpEquiv)) && content != null) {
			// A Content-Type meta tag with no content is skipped, since the matcher needs a
			// non-null string.
			Matcher m = PATTERN.matcher(content);
			if(m.find()) {
				if(m.groupCount() >= 2) {
					String charset = m.group(2);
					// The owner document must be an AbstractDocument for this cast to succeed.
					AbstractWindowElement window = ((AbstractDocument)ownerDocument).getParentWindow();
					window.setRespCharset(charset);
					window.setReqCharset(charset);
				}
			}
		}
	}

	@Override
	protected void addAttributes(AbstractNode node) {
		// All meta elements share one empty attribute set; their data lives in the content and
		// httpEquiv fields.
		m_attrs = Attributes.singleEmptyAttributes;
	};

	@Override
	public String getContent() {
		return content;
	}

	@Override
	public String getHttpEquiv() {
		return httpEquiv;
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public String getScheme() {
		return null;
	}

	@Override
	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public void setHttpEquiv(String httpEquiv) {
		this.httpEquiv = httpEquiv;
	}

	@Override
	public void setName(String name) {
	}

	@Override
	public void setScheme(String scheme) {
	}
}
