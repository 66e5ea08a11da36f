package oracle.dss.thin.test;

import java.util.Locale;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.servlet.ServletRequestHandler;

/**
  Abstract base class for a test session object.
  Holds the request handler and the UINode objects of one test session,
  so that several users can view several independent objects.
 */
public abstract class TestSession implements HttpSessionBindingListener
{
  // Ctor
  //////////////////////////////////////////////////////////

  public TestSession(TestServlet servlet)
  {
    // Each test session owns its own request handler, which keeps users independent.
    m_handler = new ServletRequestHandler();
    m_servlet = servlet;
  }
    
  //////////////////////////////////////////////////////////
  
  /**
    Get associated UINode objects for test, corresponding to branch
   */
  public abstract UINode[] getUINodes();
  /**
   * Subclasses may override this to build nodes from the rendering context; by default the context
   * is ignored.
   */
  public UINode[] getUINodes(RenderingContext rcon)
  {
      return getUINodes();
  }
  
  /**
    Get request handler to handle web requests.
   */
  public ServletRequestHandler getServletRequestHandler()
  {
    return m_handler;  
  }
  
  //////////////////////////////////////////////////////////
  // override of HttpSessionBindingListener
  //////////////////////////////////////////////////////////
  
  public void valueUnbound(HttpSessionBindingEvent event)
  {
  }
  
  public void valueBound(HttpSessionBindingEvent event)
  {  
  }
  
  public void setLocale(Locale loc)
  {
    // May stay null until the servlet sets it on the first request.
    m_locale = loc;
  }
  
  public Locale getLocale()
  {
    return m_locale;
  }
  
  /**
   * Empty hook; called by the servlet before each request is handled.
   */
  public void initPage( QueryParameterProvider provider)
  {
    ;
  }
  
  /**
   * Empty hook; called for each new rendering context before rendering.
   */
  public void initRenderingContext(ServletRenderingContext context)
  {
    ;
  }
  
  //////////////////////////////////////////////////////////
  // data members
  //////////////////////////////////////////////////////////
  
  /** Servlet associated with this test session. */
  protected TestServlet m_servlet;
  
  /** Servlet request handler */
  protected ServletRequestHandler m_handler;
  
  protected Locale m_locale = null; 
}
