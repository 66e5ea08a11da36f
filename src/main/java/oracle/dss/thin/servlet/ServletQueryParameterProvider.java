/*
 * Supplies request parameters and attributes to thin beans from a servlet request. Keys used by
 * beans can first be encoded with a URL encoder. Every parameter read passes through the
 * overridable getParameter and getParameterValues hooks and is then decoded with the configured
 * character encoding when one is set. Attributes come from a private map first and then the HTTP
 * session, and an optional error handler logs decoding failures.
 */
package oracle.dss.thin.servlet;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.share.util.CaboHttpUtils;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.ErrorHandlerCallback;

/**
 * This class is a basic implementation of a query parameter provider backed
 * by a servlet request
 */  
public class ServletQueryParameterProvider implements QueryParameterProvider,
                                                      ErrorHandlerCallback
{
    /**
     * With no encoder and no encoding, keys are used as given and values come back undecoded.
     */
    public ServletQueryParameterProvider(HttpServletRequest request,
                                         HttpServletResponse response)                          
    {
        m_request = request;
        m_response = response;
        m_characterEncoding = null;
        m_urlEncoder = null;
    }
    
    public ServletQueryParameterProvider(HttpServletRequest request,
                                         HttpServletResponse response,
                                         URLEncoder urlEncoder,
                                         String characterEncoding)
    {
        m_request = request;
        m_response = response;
        m_characterEncoding = characterEncoding;
        m_urlEncoder = urlEncoder;
    }
    
    public Object getAttributeValue(String name)
    {
      // Values stored through setAttributeValue are returned first; otherwise the session,
      // when one exists, is consulted.
      if (m_attrs.containsKey(name)) return m_attrs.get(name);
      // getSession(false) reads an existing session without creating one; when a session exists
      // its value is returned even if null, and when none exists the last lookup yields null
      // because the key was already found absent.
      HttpSession session = m_request.getSession(false);
      if ( session != null ) return session.getAttribute(name);
      return m_attrs.get(name);
    }
    
    public void setAttributeValue(String name, Object value)
    {
      m_attrs.put(name,value);
    }

    public HttpServletRequest getHttpServletRequest()
    {
        return m_request;
    }
    
    public HttpServletResponse getHttpServletResponse()
    {
        return m_response;
    }
    
    public URLEncoder getURLEncoder()
    {
        return m_urlEncoder;
    }
    
    public String getCharacterEncoding()
    {
        return m_characterEncoding;
    }
    
    public String getQueryParameter(String key)
    {
        // Only the key is encoded; the value found is then decoded, not encoded, by
        // getApplicationQueryParameter.
        if (m_urlEncoder == null)
        {
            return getApplicationQueryParameter(key);
        }
        else
        {
            return getApplicationQueryParameter(m_urlEncoder.encodeParameter(key));
        }
    }
    
    public String[] getQueryParameterValues(String key)
    {
        if (m_urlEncoder == null)
        {
            return getApplicationQueryParameterValues(key);
        }
        else
        {
            return getApplicationQueryParameterValues(m_urlEncoder.encodeParameter(key));
        }
    }
    
    public String getApplicationQueryParameter(String key)
    {
        String param = null;
        
        param = getParameter(key);
        // A null parameter or a missing encoding skips decoding. If the encoding is unsupported,
        // the raw value is returned, and a log entry is made only when a handler is registered.
        if (param != null && m_characterEncoding != null)
        {
            try
            {
                // Decode the request parameter
                param = CaboHttpUtils.decodeRequestParameter(param, m_characterEncoding, null);
            }
            catch (UnsupportedEncodingException e)
            {
                if (m_eh != null)
                {
                    m_eh.log("Unable to decode application query parameter due to an unsupported " +
                             "character encoding", this.getClass().getName(), "getApplicationQueryParameter()");
                }
            }
        }
        return param;
    }
    
    public String[] getApplicationQueryParameterValues(String key)
    {
        String[] params = null;
        
        params = getParameterValues(key);
        if (params != null && m_characterEncoding != null)
        {
            // Decoded strings are written back into the array obtained from getParameterValues; a
            // failure on one element leaves that element raw, and the loop goes on to the rest.
            for (int i = 0; i < params.length; i++)
            {
                try
                {
                    // Decode the request parameter
                    params[i] = CaboHttpUtils.decodeRequestParameter(params[i], m_characterEncoding, null);
                }
                catch (UnsupportedEncodingException e)
                {
                    if (m_eh != null)
                    {
                        m_eh.log("Unable to decode application query parameter due to an unsupported " +
                                 "character encoding", this.getClass().getName(), "getApplicationQueryParameterValues()");
                    }
                }
            }
        }
        return params;
    }

    public void addErrorHandler(ErrorHandler eh)
    {
        // Holds at most one handler; a later call replaces the earlier one.
        m_eh = eh;
    }

    public void removeErrorHandler()
    {
        m_eh = null;
    }

    /**
     * Subclasses can override these two hooks to read parameters from another source; both
     * application lookups call them.
     */
    protected String getParameter(String key)
    {
        return m_request.getParameter(key);
    }
    
    protected String[] getParameterValues(String key)
    {
        return m_request.getParameterValues(key);
    }
    
    protected ErrorHandler        m_eh = null;
    protected HttpServletRequest  m_request = null;
    protected HttpServletResponse m_response = null;
    protected URLEncoder          m_urlEncoder = null;
    protected String              m_characterEncoding = null;
    /**
     * Per-instance attribute store that getAttributeValue checks before the session.
     */
    protected HashMap             m_attrs = new HashMap();
}
