/*
 * Holds the last HTTP response together with text forms derived from it: body, response headers,
 * request headers and rendered body. Each is computed through ResponseUtil or TextMatchUtil on
 * first request and then reused. setLastResponse clears every cached form so nothing from an
 * earlier response survives. The list of HTML nodes is never computed here; callers store it with
 * setCachedHTMLNodes.
 */
package oracle.oats.scripting.modules.http.api.internal;

import java.util.List;

import oracle.oats.scripting.modules.basic.api.internal.utilities.TextMatchUtil;
import oracle.oats.scripting.modules.http.api.Response;
import oracle.oats.scripting.modules.http.api.internal.dom.JavaDomElement;

public class CachedResponse {

    private List<JavaDomElement> m_cachedHTMLNodes;
    private String m_sResponseContent;
    private String m_sResponseHeaders;
    private String m_sRenderedResponseContent;
    private Response m_lastResponse;
    private String m_sRequestHeaders;

    public CachedResponse() {

    }

    /**
     * Every cache is reset, the externally stored HTML nodes included, so each getter recomputes
     * from the new response on its next call.
     */
    public void setLastResponse(Response lastResponse) {
        m_lastResponse = lastResponse;
        m_cachedHTMLNodes = null;
        m_sResponseContent = null;
        m_sResponseHeaders = null;
        m_sRenderedResponseContent = null;
        m_sRequestHeaders = null;
    }

    public Response getLastResponse() {
		return m_lastResponse;
	}

	public List<JavaDomElement> getCachedHTMLNodes() {
        return m_cachedHTMLNodes;
    }

    public void setCachedHTMLNodes(List<JavaDomElement> cachedHTMLNodes) {
        this.m_cachedHTMLNodes = cachedHTMLNodes;
    }

    /**
     * Returns null when no response is set. If ResponseUtil returns null, nothing is cached and
     * the work repeats on each call.
     */
    public String getResponseContent() {
        if (m_lastResponse == null)  return null;
        if (m_sResponseContent != null) return m_sResponseContent;
        m_sResponseContent = ResponseUtil.getResponseHtml(m_lastResponse);
        return m_sResponseContent;
    }

    public String getResponseHeaders() {
        if (m_lastResponse == null) return null;
        if (m_sResponseHeaders != null) return m_sResponseHeaders;
        m_sResponseHeaders = ResponseUtil.getResponseHeaders(m_lastResponse);
        return m_sResponseHeaders;
    }

    public String getRequestHeaders() {
        if (m_lastResponse == null) return null;
        if (m_sRequestHeaders != null) return m_sRequestHeaders;
        m_sRequestHeaders = ResponseUtil.getRequestHeaders(m_lastResponse);
        return m_sRequestHeaders;
    }

    /**
     * Builds on getResponseContent, so the first call also fills the raw content cache before
     * rendering the HTML to text.
     */
    public String getRenderedResponseContent() {
        if (m_lastResponse == null) return null;
        if (m_sRenderedResponseContent == null) {
            m_sRenderedResponseContent = TextMatchUtil.renderHtmlContent(getResponseContent());
        }
        return m_sRenderedResponseContent;
    }

}
