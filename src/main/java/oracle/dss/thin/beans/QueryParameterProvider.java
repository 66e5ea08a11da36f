package oracle.dss.thin.beans;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.cabo.share.url.URLEncoder;

/**
 * Gives thin beans the parameters of the request they handle, and attributes kept for the
 * session.
 */
public interface QueryParameterProvider
{
    public Object getAttributeValue(String name);
    public void setAttributeValue(String name, Object value);
    public HttpServletRequest getHttpServletRequest();
    public HttpServletResponse getHttpServletResponse();
    public URLEncoder getURLEncoder();
    public String getCharacterEncoding();
    public String getQueryParameter(String key);
    public String[] getQueryParameterValues(String key);
    public String getApplicationQueryParameter(String key);
    public String[] getApplicationQueryParameterValues(String key);
}
