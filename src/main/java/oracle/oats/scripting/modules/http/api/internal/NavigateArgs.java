/*
 * Holds the settings for one navigate call: target URL, method, headers, body bytes or stream,
 * redirect and concurrency flags, response charset and an invoked method name. One body field and
 * one stream field each back two accessor pairs, so the "post" and "http" accessors read and write
 * the same storage. The post getters hand that storage out only when the method is POST.
 */
package oracle.oats.scripting.modules.http.api.internal;

import java.io.InputStream;

import oracle.oats.scripting.modules.http.api.HTTPMethod;
import oracle.oats.scripting.modules.http.api.Headers;

/**
 * Arguments for a navigate call.
 *
 */
public class NavigateArgs {
    /**
     * Boxed so that an id that was never set can be told apart from a real one.
     */
    private Integer id;

    private String url;

    private String respCharset;

    private Headers additionalHeaders;

    /**
     * Shared by setHttpdata and setPostdata, so whichever of them is called last wins.
     */
    private byte[] httpdata;

    private boolean followRedirects;

    private HTTPMethod method;

    /**
     * Shared by setPostStream and setHttpStream, so whichever of them is called last wins.
     */
    private InputStream m_httpStream;

    private boolean isConcurrent;

    private String invokeMethodName;

    /**
     * @return the id, or -1 if none is set
     */
    public Integer getId() {
        // Maps an unset id to -1, so callers never receive null.
        return id == null ? -1 : id;
    }

    /**
     * @param id the id to set
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return the followRedirects
     */
    public boolean isFollowRedirects() {
        return followRedirects;
    }

    /**
     * @param followRedirects the followRedirects to set
     */
    public void setFollowRedirects(boolean followRedirects) {
        this.followRedirects = followRedirects;
    }

    /**
     * @return the postdata
     */
    public byte[] getPostdata() {
        // The method must be set before this is called, because its text form is compared without
        // regard to case. For any method other than POST this returns null, while getHttpdata
        // still returns the same bytes.
        if ("POST".equalsIgnoreCase(method.toString())) {
            return httpdata;
        }
        else {
            return null;
        }

    }

    public byte[] getHttpdata() {
        return httpdata;

    }

    public void setHttpdata(byte[] httpdata) {
        this.httpdata = httpdata;
    }

    /**
     * @param postdata the postdata to set
     */
    public void setPostdata(byte[] postdata) {
        this.httpdata = postdata;
    }

    /**
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param url the url to set
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @return the additionalHeaders
     */
    public Headers getAdditionalHeaders() {
        return additionalHeaders;
    }

    /**
     * @param headers the additionalHeaders to set
     */
    public void setAdditionalHeaders(Headers headers) {
        this.additionalHeaders = headers;
    }

    public void setResponseCharset(String charset) {
        this.respCharset = charset;
    }
    
    public String getResponseCharset() {
        return respCharset;
    }

    /**
     * @return the method
     */
    public HTTPMethod getMethod() {
        return method;
    }

    /**
     * @param method the method to set
     */
    public void setMethod(HTTPMethod method) {
        this.method = method;
    }

    public InputStream getPostStream() {
        // Applies the same POST-only rule as getPostdata to the shared stream, and likewise needs
        // the method set first.
        if ("POST".equalsIgnoreCase(method.toString())) {
            return m_httpStream;
        }
        else {
            return null;
        }

    }

    public void setPostStream(InputStream postStream) {
        m_httpStream = postStream;
    }

    public InputStream getHttpStream() {
        return m_httpStream;
    }

    public void setHttpStream(InputStream httpStream) {
        m_httpStream = httpStream;
    }

    /**
     * @return the isConcurrent
     */
    public boolean getIsConcurrent() {
        return isConcurrent;
    }

    /**
     * @param isConcurrent
     *            the isConcurrent to set
     */
    public void setIsConcurrent(boolean isConcurrent) {
        this.isConcurrent = isConcurrent;
    }

    public String getInvokeMethodName() {
        return invokeMethodName;
    }

    public void setInvokeMethodName(String methodName) {
        this.invokeMethodName = methodName;
    }
}
