package oracle.xdo.jaxp;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.URIResolver;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import oracle.xdo.parser.v2.DOMParser;
import oracle.xdo.parser.v2.XMLDocument;
import oracle.xdo.parser.v2.XMLDocumentFragment;
import oracle.xdo.parser.v2.XSLProcessor;
import oracle.xdo.parser.v2.XSLStylesheet;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/** A JAXP Transformer over a compiled stylesheet of the toolkit. */
public class JXTransformer extends Transformer
{
  private final XSLStylesheet xss;
  private final Hashtable params = new Hashtable();
  private final Properties outputProps = new Properties();
  private URIResolver uriResolver;
  private ErrorListener errorListener;
  private Boolean secure;

  public JXTransformer(XSLStylesheet xss)
  {
    this.xss = xss;
  }

  public void setSecure(Boolean b)
  {
    secure = b;
    xss.setSecure(b);
  }

  private XMLDocument source(Source src) throws Exception
  {
    if (src instanceof DOMSource)
    {
      Node n = ((DOMSource) src).getNode();
      if (n instanceof XMLDocument)
        return (XMLDocument) n;
      if (n != null && n.getOwnerDocument() instanceof XMLDocument)
        return (XMLDocument) n.getOwnerDocument();
      throw new TransformerException("DOM source is not a document of this parser");
    }
    DOMParser p = new DOMParser();
    p.setPreserveWhitespace(true);
    if (src instanceof StreamSource)
    {
      StreamSource ss = (StreamSource) src;
      if (ss.getSystemId() != null)
        p.setBaseURL(new java.net.URL(ss.getSystemId()));
      InputStream in = ss.getInputStream();
      Reader rd = ss.getReader();
      if (in != null) p.parse(in);
      else if (rd != null) p.parse(rd);
      else p.parse(ss.getSystemId());
    }
    else
      p.parse(src.getSystemId());
    return p.getDocument();
  }

  public void transform(Source xmlSource, Result outputTarget) throws TransformerException
  {
    try
    {
      xss.resetParams();
      for (Enumeration e = params.keys(); e.hasMoreElements();)
      {
        String k = (String) e.nextElement();
        xss.setParam(k, "'" + params.get(k) + "'");
      }
      XMLDocument doc = source(xmlSource);
      XSLProcessor proc = new XSLProcessor();
      if (outputTarget instanceof StreamResult)
      {
        StreamResult sr = (StreamResult) outputTarget;
        OutputStream out = sr.getOutputStream();
        if (out != null)
          proc.processXSL(xss, doc, out);
        else if (sr.getWriter() != null)
        {
          ByteArrayOutputStream b = new ByteArrayOutputStream();
          proc.processXSL(xss, doc, b);
          String enc = xss.getOutputProperties().getProperty("encoding", "UTF-8");
          sr.getWriter().write(b.toString(enc));
          sr.getWriter().flush();
        }
        else
        {
          OutputStream f = new java.io.FileOutputStream(new java.io.File(new java.net.URI(sr.getSystemId())));
          proc.processXSL(xss, doc, f);
          f.close();
        }
      }
      else
      {
        XMLDocumentFragment frag = proc.processXSL(xss, doc);
        if (outputTarget instanceof DOMResult)
        {
          DOMResult dr = (DOMResult) outputTarget;
          Node target = dr.getNode();
          if (target == null)
          {
            target = new XMLDocument();
            dr.setNode(target);
          }
          Document owner = target instanceof Document ? (Document) target : target.getOwnerDocument();
          for (Node c = frag.getFirstChild(); c != null; c = c.getNextSibling())
            target.appendChild(owner.importNode(c, true));
        }
        else if (outputTarget instanceof SAXResult)
        {
          org.xml.sax.ContentHandler h = ((SAXResult) outputTarget).getHandler();
          h.startDocument();
          for (Node c = frag.getFirstChild(); c != null; c = c.getNextSibling())
            ((oracle.xdo.parser.v2.XMLNode) c).reportSAXEvents(h);
          h.endDocument();
        }
        else
          throw new TransformerException("unsupported result " + outputTarget);
      }
    }
    catch (TransformerException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new TransformerException(e);
    }
  }

  public void setParameter(String name, Object value)
  {
    params.put(name, value);
  }

  public Object getParameter(String name)
  {
    return params.get(name);
  }

  public void clearParameters()
  {
    params.clear();
  }

  public void setURIResolver(URIResolver resolver)
  {
    uriResolver = resolver;
  }

  public URIResolver getURIResolver()
  {
    return uriResolver;
  }

  public void setOutputProperties(Properties oformat)
  {
    outputProps.clear();
    if (oformat != null)
      outputProps.putAll(oformat);
  }

  public Properties getOutputProperties()
  {
    Properties p = xss.getOutputProperties();
    p.putAll(outputProps);
    return p;
  }

  public void setOutputProperty(String name, String value)
  {
    outputProps.setProperty(name, value);
  }

  public String getOutputProperty(String name)
  {
    return getOutputProperties().getProperty(name);
  }

  public void setErrorListener(ErrorListener listener)
  {
    errorListener = listener;
  }

  public ErrorListener getErrorListener()
  {
    return errorListener;
  }
}
