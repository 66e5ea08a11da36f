/*
 * Models a parsed HTML page as a DOM HTMLDocument whose child is the root html element. The
 * constructor runs the AbstractDocument setup and hands the element factory to the window. It then
 * builds that html element from the parsed node and the raw page text, takes the referrer from the
 * document URI and appends the element. getDocumentElement, getHtmlContents and
 * getElementsByTagName go to that element. Title, cookie and body are plain fields filled only by
 * their setters. The collection getters and getElementsByName return null, and open, close, write
 * and writeln do nothing.
 */
package oracle.oats.scripting.modules.http.api.internal.domElement;

import java.net.URL;

import oracle.oats.scripting.modules.http.api.internal.domBuilder.DOMElementFactory;

import org.htmlparser.tags.Html;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.html.HTMLDocument;
import org.w3c.dom.html.HTMLElement;
import org.w3c.dom.html.HTMLHtmlElement;

public class HTMLDocumentImpl extends AbstractDocument implements HTMLDocument {

    private String m_title;
    private String m_referrer;
    /**
     * Never assigned here, so getDomain returns null.
     */
    private String m_domain;
    private HTMLElement m_body;
    private HTMLHtmlElementImpl m_html;
    private String m_cookie;

    public HTMLDocumentImpl(Html node, final URL url, Document ownerDocument, AbstractWindowElement window, final String html,
            DOMElementFactory domElemFactory) {
        super(node, url, ownerDocument, null, window);
    	    	
        m_document = null;
        
        // The factory is placed on the window before the html element is built with that same
        // factory.
        window.m_domElemFactory = domElemFactory;

        m_html = new HTMLHtmlElementImpl(node, this, null, html, domElemFactory);
        // The referrer is the page's own document URI, read after the superclass constructor has
        // run.
        m_referrer = getDocumentURI();

        // The html element is created with a null parent and only then attached as this document's
        // child.
        appendChild(m_html);
    }
    
    public HTMLHtmlElement getHtml() {
        return m_html;
    }
    
    public String getHtmlContents() {
        return m_html.getHtmlContents();
    }

    @Override
    public String getNodeValue() {
        return null;
    }

    @Override
    public void close() {
    }

    @Override
    public org.w3c.dom.html.HTMLCollection getAnchors() {
        return null;
    }

    @Override
    public org.w3c.dom.html.HTMLCollection getApplets() {
        return null;
    }

    @Override
    public HTMLElement getBody() {
        return m_body;
    }

    @Override
    public String getCookie() {
        return m_cookie;
    }

    @Override
    public String getDomain() {
        return m_domain;
    }

    @Override
    public NodeList getElementsByName(String tagName) {
        return null;
    }

    @Override
    public org.w3c.dom.html.HTMLCollection getForms() {
        return null;
    }

    @Override
    public org.w3c.dom.html.HTMLCollection getImages() {
        return null;
    }

    @Override
    public org.w3c.dom.html.HTMLCollection getLinks() {
        return null;
    }

    @Override
    public String getReferrer() {
        return m_referrer;
    }

    @Override
    public String getTitle() {
        return m_title;
    }

    @Override
    public String getURL() {
        return getDocumentURI();
    }

    @Override
    public void open() {
    }

    @Override
    public void setBody(HTMLElement body) {
        m_body = body;
    }

    @Override
    public void setCookie(String cookie) {
        m_cookie = cookie;
    }

    @Override
    public void setTitle(String title) {
        m_title = title;
    }

    @Override
    public void write(String arg0) {
    }

    @Override
    public void writeln(String arg0) {
    }

    @Override
    public Element getDocumentElement() {
        return m_html;
    }

    @Override
    public NodeList getElementsByTagName(String tagName) {
        return m_html.getElementsByTagName(tagName);
    }
}
