package oracle.xdo.parser.v2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.URL;

import org.xml.sax.SAXException;

/**
 * Builds stylesheets (through XSLBuilder) and runs them on documents, giving a result fragment
 * or writing the output to a stream as the stylesheet's xsl:output says.
 */
public class XSLProcessor
{
  XSLBuilder xslBuilder;

  private URL      baseURL;
  private XMLError err = new XMLError();

  public XSLProcessor()
  {
  }

  public void setBaseURL(URL url)
  {
    baseURL = url;
  }

  public void setErrorStream(OutputStream out) throws IOException
  {
    err.setErrorStream(out);
  }

  public void showWarnings(boolean flag)
  {
    err.showWarnings(flag);
  }

  private boolean secure;

  /** Only secure processing (no Java extension calls, no external documents) is known. */
  public void setAttribute(String name, Object value)
  {
    if (!XMLConstants.FEATURE_SECURE_PROCESSING.equals(name))
      throw new IllegalArgumentException(name);
    secure = Boolean.TRUE.equals(value);
  }

  private XSLBuilder builder()
  {
    if (xslBuilder == null)
      xslBuilder = new XSLBuilder();
    xslBuilder.reset();
    xslBuilder.setBaseURL(baseURL);
    xslBuilder.setError(err);
    xslBuilder.setSecure(secure);
    return xslBuilder;
  }

  private static XSLException wrap(Exception e)
  {
    Exception cause = e instanceof SAXException && ((SAXException) e).getException() != null
                      ? ((SAXException) e).getException() : e;
    if (cause instanceof XSLException)
      return (XSLException) cause;
    XSLException x = new XSLException(cause.getMessage());
    x.setException(cause);
    return x;
  }

  public XSLStylesheet newXSLStylesheet(XMLDocument xsl) throws XSLException
  {
    XSLBuilder b = builder();
    try
    {
      xsl.reportSAXEvents(b);
      return b.getStylesheet();
    }
    catch (SAXException e)
    {
      throw wrap(e);
    }
  }

  private SAXParser stylesheetParser(XSLBuilder b)
  {
    SAXParser p = new SAXParser();
    p.setPreserveWhitespace(true);
    p.setContentHandler(b);
    if (baseURL != null)
      p.setBaseURL(baseURL);
    return p;
  }

  public XSLStylesheet newXSLStylesheet(InputStream xsl) throws XSLException
  {
    XSLBuilder b = builder();
    try
    {
      stylesheetParser(b).parse(xsl);
      return b.getStylesheet();
    }
    catch (Exception e)
    {
      throw wrap(e);
    }
  }

  public XSLStylesheet newXSLStylesheet(Reader xsl) throws XSLException
  {
    XSLBuilder b = builder();
    try
    {
      stylesheetParser(b).parse(xsl);
      return b.getStylesheet();
    }
    catch (Exception e)
    {
      throw wrap(e);
    }
  }

  public XSLStylesheet newXSLStylesheet(URL xsl) throws XSLException
  {
    XSLBuilder b = builder();
    if (baseURL == null)
      b.setBaseURL(xsl);
    try
    {
      SAXParser p = stylesheetParser(b);
      p.setBaseURL(xsl);
      p.parse(xsl);
      return b.getStylesheet();
    }
    catch (Exception e)
    {
      throw wrap(e);
    }
  }

  /** Runs the stylesheet on the document with the given event handler as output. */
  private void run(XSLStylesheet xss, XMLDocument xml, XSLEventHandler eh, XSLTContext context)
    throws XSLException
  {
    try
    {
      context.init();
      context.addSourceContext(xml.getSrcRoot(), xml);
      context.setEventHandler(eh);
      context.setContextSize(1);
      context.setContextPosition(1);
      context.setContextNode(xml);
      context.setStyleSheet(xss);
      xss.execute(context);
      context.reset();
    }
    catch (XSLException e)
    {
      if (!"TERMINATE PROCESSING".equals(e.getMessage()))
        throw e;
    }
  }

  public XMLDocumentFragment processXSL(XSLStylesheet xss, XMLDocument xml) throws XSLException
  {
    XSLTContext context = new XSLTContext();
    XSLDocumentBuilder db = new XSLDocumentBuilder();
    run(xss, xml, new XSLEventHandler(db, db, context), context);
    return db.getResultFragment();
  }

  public void processXSL(XSLStylesheet xss, XMLDocument xml, OutputStream out) throws XSLException
  {
    XSLTContext context = new XSLTContext();
    XSLSAXPrintDriver pd = new XSLSAXPrintDriver(out, xss.output);
    run(xss, xml, new XSLEventHandler(pd, pd, context), context);
    try
    {
      pd.flush();
    }
    catch (Exception e)
    {
      throw wrap(e);
    }
  }

  private XMLDocument parse(Object in, URL ref) throws XSLException
  {
    DOMParser p = new DOMParser();
    p.setPreserveWhitespace(true);
    if (ref != null)
      p.setBaseURL(ref);
    try
    {
      if (in instanceof InputStream) p.parse((InputStream) in);
      else if (in instanceof Reader) p.parse((Reader) in);
      else p.parse((URL) in);
    }
    catch (Exception e)
    {
      throw wrap(e);
    }
    return p.getDocument();
  }

  public XMLDocumentFragment processXSL(XSLStylesheet xss, InputStream xml, URL ref) throws XSLException
  {
    return processXSL(xss, parse(xml, ref));
  }

  public XMLDocumentFragment processXSL(XSLStylesheet xss, Reader xml, URL ref) throws XSLException
  {
    return processXSL(xss, parse(xml, ref));
  }

  public XMLDocumentFragment processXSL(XSLStylesheet xss, URL xml, URL ref) throws XSLException
  {
    return processXSL(xss, parse(xml, ref));
  }
}
