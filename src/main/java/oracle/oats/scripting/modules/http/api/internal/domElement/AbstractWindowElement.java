/*
 * Base class for a browser window in the DOM. It issues HTTP requests through the browser's
 * navigator, remembers the last response along with a request charset and a response charset, and
 * hands each decoded response body to a subclass. Every verb method follows the same steps:
 * default the request charset from the window, call the navigator, fill in a missing content
 * charset with setCharset, then run handleResponse. handleResponse stores the response, decodes
 * its body and calls the abstract handleHTMLResponse; only then does it update the stored
 * charsets, which later requests default to. Static helpers number frame children and find a frame
 * window by name, searching nested frames depth first.
 */
package oracle.oats.scripting.modules.http.api.internal.domElement;

import java.net.URL;

import oracle.oats.scripting.modules.http.api.Header;
import oracle.oats.scripting.modules.http.api.Response;
import oracle.oats.scripting.modules.http.api.internal.EncodingUtil;
import oracle.oats.scripting.modules.http.api.internal.InternalParamCollection;
import oracle.oats.scripting.modules.http.api.internal.browser.INavigator;
import oracle.oats.utilities.GzipUtil;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.htmlparser.nodes.AbstractNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.html.HTMLFrameElement;

public abstract class AbstractWindowElement extends ElementImpl {
    private static final Logger g_logger =
        Logger.getLogger(AbstractWindowElement.class.getName());

    /**
     * Null when no browser could be found; every request method then fails, since getNavigator
     * returns null and the navigator is dereferenced.
     */
    WebHTTPBrowser m_browser;
    private String m_reqCharset;
    /**
     * Both charsets start null and are set by handleCharset after each response; once set, the
     * request charset is kept unless a binary content type overrides it.
     */
    private String m_respCharset;
    protected Response m_response;

    /**
     * Top-level form: the browser is given and there is no owner document, and the given node
     * takes the parent-node position in the super call.
     */
    public AbstractWindowElement(WebHTTPBrowser browser, Node node) {
        super(null, null, node, null);
        m_browser = browser;
    }

    public AbstractWindowElement(AbstractNode node, Document ownerDocument,
        Node parentNodem) {
        super(node, ownerDocument, parentNodem, null);
        // The owner document must be an HTMLDocumentImpl or null, or this cast throws
        // ClassCastException; the browser is inherited from that document's parent window, or left
        // null if there is none.
        HTMLDocumentImpl doc = (HTMLDocumentImpl)this.getOwnerDocument();
        AbstractWindowElement parent = (doc != null) ? doc.getParentWindow()
                                                     : null;

        if (parent != null) {
            m_browser = parent.getBrowser();
        } else {
            m_browser = null;
        }
    }

    public Response getResponse() {
        return m_response;
    }

    private void setResponse(Response response) {
        m_response = response;
    }

    public String getReqCharset() {
        return m_reqCharset;
    }

    void setReqCharset(String charset) {
        this.m_reqCharset = charset;
    }

    public String getRespCharset() {
        return m_respCharset;
    }

    void setRespCharset(String charset) {
        this.m_respCharset = charset;
    }

    protected INavigator getNavigator() {
        return (m_browser != null) ? m_browser.getNavigator() : null;
    }

    protected WebHTTPBrowser getBrowser() {
        return m_browser;
    }

    /**
     * Short form: a non-null charset both turns recording on and serves as request and response
     * charset. For example, "UTF-8" gives isRecord true with UTF-8 both ways, while null gives
     * isRecord false and leaves both charsets to the defaults.
     */
    public void get(URL url, InternalParamCollection queryString,
        String charset) throws Exception {
        get(null, url, queryString, null, (charset != null), charset, charset,
            null);
    }

    public void get(Integer recId, URL url, InternalParamCollection queryString,
        Header[] requestHeaders, Boolean isRecord, String reqCharset,
        String respCharset, String responseName) throws Exception {
        // A null request charset falls back to the one kept from earlier responses, which may
        // itself be null.
        if (reqCharset == null) {
            reqCharset = getReqCharset();
        }

        INavigator navigator = getNavigator();
        Response response = null;

        // url must not be null; a null response skips all handling and leaves the stored response
        // and charsets unchanged.
        response = navigator.get(recId, url.toExternalForm(), queryString,
                requestHeaders, isRecord, reqCharset, respCharset, responseName);

        if (response != null) {
            // Must run before handleResponse, so that the content charset passed on, and used to
            // decode gzip bodies, is the resolved one.
            setCharset(response, respCharset);
            handleResponse(response, url, reqCharset,
                response.getContentCharset());
        }
    }

    /**
     * Only fills a missing content charset, trying in order the caller's response charset, then
     * one parsed from the body, then the window's stored response charset. For example, with no
     * caller charset, nothing found in the body and a stored "UTF-8", the response gets UTF-8. The
     * result can still be null.
     */
    private void setCharset(Response response, String respCharset) {
        if (response.getContentCharset() == null) {
            if (respCharset == null) {
                // The content charset is null at this point, so a gzip body cannot be decoded by
                // getResponseContentAsString, and its fallback getContents() text is what gets
                // parsed.
                respCharset = EncodingUtil.parseHttpResponseEncoding(getResponseContentAsString(response));
            }

            if (respCharset == null) {
                respCharset = getRespCharset();
            }
            response.setContentCharset(respCharset);
        }
    }

    /**
     * Gzip-compressed bytes are inflated and decoded with the response's content charset; if that
     * fails for any reason, including a null charset, the response's own getContents() text is
     * returned instead. Non-gzip bodies always use getContents().
     */
    private String getResponseContentAsString(Response response) {
        if (response == null)
            return null;
        byte[] content = response.getContentsAsBytes();

        if (GzipUtil.identifyGZIPData(content)) {
            try {
                byte[] stringBytes = GzipUtil.uncompressGZIPData(content);

                return new String(stringBytes, response.getContentCharset());
            } catch (Exception e) {
                return response.getContents();
            }
        } else {
            return response.getContents();
        }
    }

    /**
     * This and the other overloads without recId pass null for it and otherwise delegate
     * unchanged.
     */
    public void put(URL url, InternalParamCollection querystring,
        InternalParamCollection putData, Header[] requestHeaders,
        Boolean isRecord, String reqCharset, String respCharset,
        String responseName) throws Exception {
        put(null, url, querystring, putData, requestHeaders, isRecord,
            reqCharset, respCharset, responseName);
    }

    public void put(Integer recId, URL url, InternalParamCollection querystring,
        InternalParamCollection putData, Header[] requestHeaders,
        Boolean isRecord, String reqCharset, String respCharset,
        String responseName) throws Exception {
        if (reqCharset == null) {
            reqCharset = getReqCharset();
        }

        INavigator navigator = getNavigator();
        Response response = null;

        response = navigator.put(recId, url.toExternalForm(), querystring,
                putData, requestHeaders, isRecord, reqCharset, respCharset,
                responseName);

        if (response != null) {
            setCharset(response, respCharset);
            handleResponse(response, url, reqCharset,
                response.getContentCharset());
        }
    }

    public void delete(URL url, InternalParamCollection querystring,
        InternalParamCollection deleteData, Header[] requestHeaders,
        Boolean isRecord, String reqCharset, String respCharset,
        String responseName) throws Exception {
        delete(null, url, querystring, deleteData, requestHeaders, isRecord,
            reqCharset, respCharset, responseName);
    }

    public void delete(Integer recId, URL url,
        InternalParamCollection querystring,
        InternalParamCollection deleteData, Header[] requestHeaders,
        Boolean isRecord, String reqCharset, String respCharset,
        String responseName) throws Exception {
        if (reqCharset == null) {
            reqCharset = getReqCharset();
        }

        INavigator navigator = getNavigator();
        Response response = null;

        response = navigator.delete(recId, url.toExternalForm(), querystring,
                deleteData, requestHeaders, isRecord, reqCharset, respCharset,
                responseName);

        if (response != null) {
            setCharset(response, respCharset);
            handleResponse(response, url, reqCharset,
                response.getContentCharset());
        }
    }

    public void patch(URL url, InternalParamCollection querystring,
        InternalParamCollection patchData, Header[] requestHeaders,
        Boolean isRecord, String reqCharset, String respCharset,
        String responseName) throws Exception {
        patch(null, url, querystring, patchData, requestHeaders, isRecord,
            reqCharset, respCharset, responseName);
    }

    public void patch(Integer recId, URL url,
        InternalParamCollection querystring, InternalParamCollection patchData,
        Header[] requestHeaders, Boolean isRecord, String reqCharset,
        String respCharset, String responseName) throws Exception {
        if (reqCharset == null) {
            reqCharset = getReqCharset();
        }

        INavigator navigator = getNavigator();
        Response response = null;

        response = navigator.patch(recId, url.toExternalForm(), querystring,
                patchData, requestHeaders, isRecord, reqCharset, respCharset,
                responseName);

        if (response != null) {
            setCharset(response, respCharset);
            handleResponse(response, url, reqCharset,
                response.getContentCharset());
        }
    }

    public void post(URL url, InternalParamCollection querystring,
        InternalParamCollection postData, Header[] requestHeaders,
        Boolean isRecord, String reqCharset, String respCharset,
        String responseName) throws Exception {
        post(null, url, querystring, postData, requestHeaders, isRecord,
            reqCharset, respCharset, responseName);
    }

    public void post(Integer recId, URL url,
        InternalParamCollection querystring, InternalParamCollection postData,
        Header[] requestHeaders, Boolean isRecord, String reqCharset,
        String respCharset, String responseName) throws Exception {
        if (reqCharset == null) {
            reqCharset = getReqCharset();
        }

        INavigator navigator = getNavigator();
        Response response = null;

        response = navigator.post(recId, url.toExternalForm(), querystring,
                postData, requestHeaders, isRecord, reqCharset, respCharset,
                responseName);

        if (response != null) {
            setCharset(response, respCharset);
            handleResponse(response, url, reqCharset,
                response.getContentCharset());
        }
    }

    public void multipartPost(URL url, InternalParamCollection querystring,
        InternalParamCollection multipartPostData, Header[] requestHeaders,
        Boolean isRecord, String reqCharset, String respCharset,
        String responseName, String boundary) throws Exception {
        multipartPost(null, url, querystring, multipartPostData, requestHeaders,
            isRecord, reqCharset, respCharset, responseName, boundary);
    }

    public void multipartPost(Integer recId, URL url,
        InternalParamCollection querystring,
        InternalParamCollection multipartPostData, Header[] requestHeaders,
        Boolean isRecord, String reqCharset, String respCharset,
        String responseName, String boundary) throws Exception {
        if (reqCharset == null) {
            reqCharset = getReqCharset();
        }

        INavigator navigator = getNavigator();
        Response response = null;

        response = navigator.multipartPost(recId, url.toExternalForm(),
                querystring, multipartPostData, requestHeaders, isRecord,
                reqCharset, respCharset, responseName, boundary);

        if (response != null) {
            setCharset(response, respCharset);
            handleResponse(response, url, reqCharset,
                response.getContentCharset());
        }
    }

    /**
     * Same steps as post, but this verb has no overload without recId.
     */
    public void xmlPost(Integer recId, URL url,
        InternalParamCollection querystring, InternalParamCollection xmlPostData,
        Header[] requestHeaders, Boolean isRecord, String reqCharset,
        String respCharset, String responseName) throws Exception {
        if (reqCharset == null) {
            reqCharset = getReqCharset();
        }

        INavigator navigator = getNavigator();
        Response response = null;

        response = navigator.xmlPost(recId, url.toExternalForm(), querystring,
                xmlPostData, requestHeaders, isRecord, reqCharset, respCharset,
                responseName);

        if (response != null) {
            setCharset(response, respCharset);
            handleResponse(response, url, reqCharset,
                response.getContentCharset());
        }
    }

    private void handleResponse(Response response, URL url, String reqCharset,
        String respCharset) throws Exception {
        // The response is stored before the subclass runs, so handleHTMLResponse can already read
        // it through getResponse.
        setResponse(response);

        String contentType = (response != null) ? response.getContentType()
                                                : null;
        String html = (response != null) ? getResponseContentAsString(response)
                                         : null;

        // Order matters: the subclass sees the charset resolved by setCharset, while the window's
        // stored charsets are updated only afterwards, from reqCharset and the content type.
        handleHTMLResponse(html, url, respCharset);
        handleCharset(html, contentType, reqCharset);

    }

    /**
     * The stored response charset is kept unless the content type contains text/xml, in which case
     * the XML declaration's encoding replaces it, even when that is null. A null result falls back
     * to defaultCharset, which the caller passes as the request charset. For example, with nothing
     * stored, a text/html response to a request sent as ISO-8859-1 stores ISO-8859-1 as the
     * response charset and also as the request charset if none was set.
     */
    private void handleCharset(String html, String contentType,
        String defaultCharset) {
        String charset = getRespCharset();

        if (contentType != null) {
            if (contentType.indexOf("text/xml") >= 0) {
                charset = EncodingUtil.parseXmlResponseEncoding(html);
            }
        }

        if (charset == null) {
            charset = defaultCharset;
        }
        setRespCharset(charset);

        // These binary types are compared against the whole content type, ignoring case, so a
        // value with parameters such as a charset suffix does not match; a match replaces any
        // request charset with the marker "OracleBinary".
        if ("application/x-amf".equalsIgnoreCase(contentType) ||
                "application/octet-stream".equalsIgnoreCase(contentType) ||
                "application/binary".equalsIgnoreCase(contentType)) {
            setReqCharset("OracleBinary");
        } else {
            String curCharset = getReqCharset();

            // The first response to set a request charset fixes it; later text responses leave an
            // existing one alone.
            if (curCharset == null) {
                setReqCharset(charset);
            }
        }
    }

    /**
     * Numbers only the element's direct HTMLFrameElement children, starting from 0 in child order,
     * in an index attribute. Other children do not advance the count, so children frame, text,
     * frame get 0 and 1.
     */
    public static void setFramesIndex(Element element) {
        NodeList list = element.getChildNodes();
        int index = 0;

        for (int i = 0; i < list.getLength(); i++) {
            Node child = list.item(i);

            if (child instanceof HTMLFrameElement) {
                ((HTMLFrameElement)child).setAttribute("index",
                    String.valueOf(index));
                index++;
            }
        }
    }

    /**
     * Subclasses build the window's document here from the decoded body text and the charset
     * resolved for the response.
     */
    protected abstract void handleHTMLResponse(String html, URL url,
        String respCharset) throws Exception;

    public abstract AbstractWindowElement handleTarget(String target);

    protected abstract void clearOldDocument(Document document);

    /**
     * Depth-first search of the frame elements returned for this window. A frame matches only by
     * its name attribute, compared exactly; otherwise its own window is searched before the next
     * frame, so the first match in that order wins. Returns null when the window has no owner
     * document or nothing matches. nameOrIndex must not be null once a frame is checked.
     */
    public static AbstractWindowElement getFrameWindow(
        AbstractWindowElement window, String nameOrIndex) {
        if (window.getOwnerDocument() != null) {
            //get frame elements
            NodeList frames = window.getElementsByTagName("frame");

            for (int i = 0; i < frames.getLength(); i++) {
                if (frames.item(i) instanceof HTMLFrameElementImpl) {
                    HTMLFrameElementImpl frame = (HTMLFrameElementImpl)frames.item(i);
                    String name = frame.getAttribute("name");

                    if ((name != null) && nameOrIndex.equals(name)) {
                        return frame.getWindow();
                    } else {
                        AbstractWindowElement childWindow = getFrameWindow(frame.getWindow(),
                                nameOrIndex);

                        if (childWindow != null)
                            return childWindow;
                    }
                } else {
                    // Elements named frame that are not HTMLFrameElementImpl are logged and
                    // skipped, since they offer no window to search.
                    if (g_logger.isEnabledFor(Level.WARN))
                        g_logger.warn("There is invalid Frame tag in HTML: " +
                            frames.item(i).getClass().getSimpleName());
                }
            }
        } else {
            return null;
        }

        return null;
    }
}
