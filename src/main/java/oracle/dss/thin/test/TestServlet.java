/*
 * Handles each request by fetching or creating a per-HTTP-session TestSession, logging the query
 * string and locale, letting the session's ServletRequestHandler process the parameters, and then
 * rendering an HTML page. The page is a document whose body holds one POST form: the session's UI
 * nodes stacked with spacers, followed by hidden fields that carry the handler's state. Exceptions
 * thrown while handling are logged and the page is still rendered, while a failure during
 * rendering produces an error dialog instead. Subclasses supply createTestSession and may override
 * the other protected hooks. Because m_errorHandler is built in init, init must run before
 * service.
 */
package oracle.dss.thin.test;

import java.io.IOException;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.cabo.servlet.ui.partial.PartialPageEventUtils;
import oracle.cabo.share.error.ServletErrorLog;
import oracle.cabo.share.util.CaboHttpUtils;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BodyBean;
import oracle.cabo.ui.beans.DocumentBean;
import oracle.cabo.ui.beans.StyleSheetBean;
import oracle.cabo.ui.beans.form.FormBean;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.cabo.ui.html.HTMLWebBean;
import oracle.cabo.ui.partial.PartialPageContext;
import oracle.cabo.ui.partial.PartialPageUtils;
import oracle.dss.thin.beans.CaboErrorHandler;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.util.ErrorDialogBean;
import oracle.dss.thin.servlet.ServletQueryParameterProvider;
import oracle.dss.thin.servlet.ServletRequestHandler;

/**
  Abstract base class for servlets to test Thin Data Visualization Components.  <br>
 */
public abstract class TestServlet extends HttpServlet
{
  /**
   * Session attribute name under which getTestSession both reads and stores the TestSession.
   */
  private static final String TESTSESSION_KEY = "TestSession";
  private static final String TESTSESSIONCLASS_KEY = "session.class";

  //////////////////////////////////////////////////////////
  // override of HttpServlet
  //////////////////////////////////////////////////////////

  /**
    Servlet initialization.  <br>
   */
  public void init(ServletConfig servletConfig) throws ServletException
  {
    super.init(servletConfig);
    // Built after super.init, because getServletContext reads the config that super.init stores;
    // the handler writes to that context's log.
    m_errorHandler = new CaboErrorHandler(new ServletErrorLog(getServletContext()));
  }

  /**
    Web application request handler.  <br>
    @param req HTTP request.
    @param res HTTP response.
   */
  public void service(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException
  {
    // The session is resolved first, so even a request that later fails works against that
    // session's handler and state.
    TestSession testSession = getTestSession(req);

    // The query string is null when the request has none; length then stays 0 and the trace prints
    // "null".
    String qs = req.getQueryString();
    int length = 0;
    if (qs != null)
      length = qs.length();
    m_errorHandler.trace("Request Params ("+length+" chars) = ["+qs+"]", this.getClass().getName(), "doGet");

    // The same locale goes to the session and into handleRequest, which sets it on the request
    // handler.
    Locale locale = CaboHttpUtils.determineLocale(req);
    m_errorHandler.trace("CaboHttpUtils.determineLocale(request) = "+locale, this.getClass().getName(), "doGet");

    // Set the locale onto the testSession object in case it needs it.
    testSession.setLocale(locale);

    try
    {
      // Any result other than 2 falls through to rendering below.
      int iRequestHandled = handleRequest(req, res, testSession, locale);

      // 2: the request handler redirected the page, nothing left to render
      if (iRequestHandled == 2)
        return;
    }
    catch(Throwable e)
    {
      // Catching Throwable, Errors included, lets the page still be rendered from the session's
      // current state after a failed request.
      e.printStackTrace();
      m_errorHandler.error(e, this.getClass().getName(), "doGet : handling request");
    }

    // Reached after a normal result or after a caught failure.
    generateHTML(req, res, testSession);
  }

  //////////////////////////////////////////////////////////
  // override point
  //////////////////////////////////////////////////////////

  /**
    Handle request sent by UINode HTML.
    @param request HTTP request.
    @param testSession Test session object, used for context.
    @return Result of request handling by the servlet request handler
   */
  protected int handleRequest( HttpServletRequest request, HttpServletResponse response
                             , TestSession testSession, Locale locale)
    throws ThinException
  {
    // The handler belongs to the session, so its state carries over between requests of one HTTP
    // session.
    ServletRequestHandler handler = testSession.getServletRequestHandler();
    // Servlet sends back http response.
    ServletQueryParameterProvider provider = new ServletQueryParameterProvider(request, response);

    // Hook that runs before the handler sees the parameters; the default in TestSession does
    // nothing.
    testSession.initPage(provider);
    handler.setLocale(locale);
    // The handler's result is returned unchanged to service, which checks it for 2.
    return handler.handleRequest(provider);
  }

  /**
    Generate UINode HTML for test page.
    @param request HTTP request.
    @param testSession Test session object, used for context.
   */
  protected void generateHTML( HttpServletRequest request, HttpServletResponse response
                             , TestSession testSession) throws IOException
  {
    // The content type is set before the rendering context prepares the response.
    response.setContentType("text/html");
    ServletRenderingContext context = createRenderingContext(request, response, testSession);

    context.prepareResponse(null, true);

    DocumentBean doc = new DocumentBean();
    HTMLWebBean head = new HTMLWebBean("head");

    // The head carries the shared style sheet; the body is filled only inside the try below.
    head.addIndexedChild(StyleSheetBean.sharedInstance());

    BodyBean body = new BodyBean();

    doc.addIndexedChild(head);
    doc.addIndexedChild(body);

    // All of these traces are tagged with the method name "doGet" even though they come from
    // generateHTML.
    m_errorHandler.trace("CaboHttpUtils.determineLocale(request) = "+CaboHttpUtils.determineLocale(request), this.getClass().getName(), "doGet");
    m_errorHandler.trace("context.getLocaleContext().getLocale() = "+context.getLocaleContext().getLocale(), this.getClass().getName(), "doGet");
    m_errorHandler.trace("request.getCharacterEncoding() = "+request.getCharacterEncoding(), this.getClass().getName(), "doGet");
    m_errorHandler.trace("response.getCharacterEncoding() = "+response.getCharacterEncoding(), this.getClass().getName(), "doGet");
    m_errorHandler.trace("context.getLocaleContext().getReadingDirection() = "+context.getLocaleContext().getReadingDirection(), this.getClass().getName(), "doGet");

    // Holds a rendering failure so that the error dialog can be rendered outside the try, using
    // the same context.
    Throwable exc = null;
    // This may be null; addStateToForm checks for that before registering partial targets.
    PartialPageContext partialContext = PartialPageEventUtils.createPartialPageContext(request);

    try
    {
      UINode[] nodes = testSession.getUINodes(context);

      int i;

      StackLayoutBean layout = new StackLayoutBean();
      layout.setSeparator(new SpacerBean(1, 10));

      for (i=0; i<nodes.length; i++)
      {
        layout.addIndexedChild(nodes[i]);
      }
      // The counter lives on the servlet, so every session shares it; for example, the third page
      // rendered posts to its URI with "?foo=3", giving each page a distinct action URL.
      m_pageCount++;
      FormBean form = new FormBean("TestForm", request.getRequestURI()+"?foo="+Integer.toString(m_pageCount));
      form.setMethod("POST");
      form.addIndexedChild(layout);

      Dictionary states = testSession.getServletRequestHandler().getState(null);
      // State fields are added after the layout, so they follow the UI nodes inside the form.
      addStateToForm(partialContext, form, states);

      body.addIndexedChild(form);

      // The whole document is rendered with the partial context created above.
      PartialPageUtils.renderPartialPage(context, doc, partialContext);

      context.finishResponse();
    }
    catch(Throwable e)
    {
      exc = e;
    }

    if (exc!=null)
    {
      exc.printStackTrace();
      m_errorHandler.error(exc, this.getClass().getName(), "generateHTML");
      // The user sees a fixed message, while the exception is attached to the dialog and was also
      // logged above.
      ErrorDialogBean error = new ErrorDialogBean();
      error.setMessage("An internal application error has occured. Please redo your last operation.");
      error.setException(exc);
      error.setMessageType("error");
      error.render(context);
      context.finishResponse();
    }
  }
  
  /**
   * Override hook; the default builds a context from the servlet config and lets the session
   * adjust it.
   */
  protected ServletRenderingContext createRenderingContext( HttpServletRequest request
                                                   , HttpServletResponse response
                                                   , TestSession testSession)
  {
    ServletRenderingContext context = new ServletRenderingContext(request, response, getServletConfig());
    testSession.initRenderingContext(context);
    return context;
  }
  
  
  /**
   * Each entry with a non-null value becomes a form value with ID MyAppState0, MyAppState1 and so
   * on, numbered over kept entries only; for example, a->"1", b->null, c->"2" yields two fields.
   * Keys and values are cast to String, so other types throw ClassCastException.
   */
  protected void addStateToForm(PartialPageContext partialContext, 
                                FormBean form, Dictionary states)
  {
    int i = 0;
    Enumeration keyenum = states.keys();
    while(keyenum.hasMoreElements()) {
      String key = (String) keyenum.nextElement();
      String value = (String) states.get(key);
      if(value != null) {
        FormValueBean formValue = new FormValueBean(key, value);
        String formValueID = "MyAppState" + Integer.toString(i);
        formValue.setID(formValueID);
        if(partialContext != null)
          partialContext.addPartialTarget(formValueID); 
        form.addIndexedChild(formValue);
        // i advances only when a field is added, which keeps the IDs contiguous.
        i++;
      } 
    }
  }

  //////////////////////////////////////////////////////////
  // override point
  //////////////////////////////////////////////////////////

  /**
    Get associated TestSession object from session
    @param req HTTP request.
   */
  protected TestSession getTestSession(HttpServletRequest req)
  {
    TestSession ts = null;
    HttpSession session = null;

    // Get the session, creating one if one went away
    session = req.getSession(true);

    // First, see if there is a TestSession object in the HttpSession.
    Object obj = session.getAttribute(TESTSESSION_KEY);
    // A missing attribute (null) fails this test too, so a new session object is created and
    // stored.
    if (obj instanceof TestSession)
    {
      ts = (TestSession)obj;
    }
    else
    {
      m_errorHandler.trace("Creating test session", null, null);
      ts = createTestSession();
      session.setAttribute(TESTSESSION_KEY, ts);
    }

    return ts;
  }

  //////////////////////////////////////////////////////////
  // override point
  //////////////////////////////////////////////////////////

  // Factory method to creates the desired TestSession object
  protected abstract TestSession createTestSession();

  //////////////////////////////////////////////////////////
  // override point
  //////////////////////////////////////////////////////////

  public CaboErrorHandler getErrorHandler()
  {
    return m_errorHandler;
  }

  /**
   * Incremented once for each page rendered by this servlet instance.
   */
  protected int m_pageCount = 0;

  private CaboErrorHandler m_errorHandler;

}
