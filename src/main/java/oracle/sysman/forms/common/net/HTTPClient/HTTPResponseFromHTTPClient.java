/*
 * Wraps one HTTPClient library response behind the program's HTTPResponse interface. Each getter
 * forwards to the wrapped response and turns the library's checked exceptions into HTTPException,
 * so callers handle a single exception type. getContentType builds on getHeader by trying several
 * spellings of the header name.
 */
package oracle.sysman.forms.common.net.HTTPClient;

import HTTPClient.ModuleException;
import HTTPClient.ParseException;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import oracle.sysman.forms.common.net.HTTPException;
import oracle.sysman.forms.common.net.HTTPResponse;

public class HTTPResponseFromHTTPClient implements HTTPResponse
{
  /**
   * Stored as given with no null check; a null response makes every getter throw
   * NullPointerException.
   */
  private HTTPClient.HTTPResponse m_resp = null;

  public HTTPResponseFromHTTPClient(HTTPClient.HTTPResponse resp)
  {
    m_resp = resp;
  }

  public byte[] getData() throws HTTPException
  {
    try
    {
      return m_resp.getData();
    }
    catch(IOException e)
    {
      throw new HTTPException(e);
    }
    catch(ModuleException e)
    {
      throw new HTTPException(e);
    }
  }

  public URL getEffectiveURL() throws HTTPException
  {
    try
    {
            // Converting the library's URI to java.net.URL can fail with MalformedURLException,
            // which is also reported as HTTPException.
            return m_resp.getEffectiveURI().toURL();
    }
    catch(MalformedURLException e)
    {
      throw new HTTPException(e);
    }
    catch(IOException e)
    {
      throw new HTTPException(e);
    }
    catch(ModuleException e)
    {
      throw new HTTPException(e);
    }
  }

  public String getHeader(String name) throws HTTPException
  {
    try
    {
      return m_resp.getHeader(name);
    }
    catch(IOException e)
    {
      throw new HTTPException(e);
    }
    catch(ModuleException e)
    {
      throw new HTTPException(e);
    }
  }

  public InputStream getInputStream() throws HTTPException
  {
    try
    {
      return m_resp.getInputStream();
    }
    catch(IOException e)
    {
      throw new HTTPException(e);
    }
    catch(ModuleException e)
    {
      throw new HTTPException(e);
    }
  }

  public int getResponseCode() throws HTTPException
  {
    try
    {
      return m_resp.getStatusCode();
    }
    catch(IOException e)
    {
      throw new HTTPException(e);
    }
    catch(ModuleException e)
    {
      throw new HTTPException(e);
    }
  }

  public String getText() throws HTTPException
  {
    try
    {
      return m_resp.getText();
    }
    catch(IOException e)
    {
      throw new HTTPException(e);
    }
    catch(ModuleException e)
    {
      throw new HTTPException(e);
    }
    catch(ParseException e)
    {
      throw new HTTPException(e);
    }
  }
  
  public String getContentType() throws HTTPException
  {
    // Tries "Content-Type", then "Content-type", then "content-type", returning the first
    // non-null; if none is present the last lookup's null is returned, and an exception from any
    // lookup stops the remaining tries.
    String contentType = getHeader("Content-Type");
    
    if (contentType != null)
      return contentType;
      
    contentType = getHeader("Content-type");
    
    if (contentType != null)
      return contentType;
      
    return getHeader("content-type");
  }
}
