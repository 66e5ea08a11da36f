package oracle.xdo.async;

import java.io.InputStream;
import java.io.Reader;
import java.net.URL;
import java.util.Vector;

import oracle.xdo.parser.v2.DOMParser;
import oracle.xdo.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ls.LSParserFilter;

/**
 * Builds a DOM tree on its own thread from a stream, a reader or a system id, for the LS
 * parser; an LSParserFilter, if set, then decides which elements stay.
 */
public class SAXBuilder implements Runnable
{
  private final DOMParser parser = new DOMParser();
  private final Vector listeners = new Vector();
  private LSParserFilter filter;
  private Object input;
  private XMLDocument document;
  private Thread thread;

  public void addDOMBuilderListener(DOMBuilderListener l)
  {
    listeners.addElement(l);
  }

  public void setBuilderFilter(LSParserFilter f)
  {
    filter = f;
  }

  public void retainCDATASection(boolean b)
  {
    parser.retainCDATASection(b);
  }

  public void setValidationMode(int mode)
  {
    parser.setValidationMode(mode);
  }

  public void setPreserveWhitespace(boolean b)
  {
    parser.setPreserveWhitespace(b);
  }

  public void setBaseURL(URL u)
  {
    parser.setBaseURL(u);
  }

  public XMLDocument getDocument()
  {
    return document;
  }

  public void parse(InputStream in) { start(in); }

  public void parse(Reader in) { start(in); }

  public void parse(String systemId) { start(systemId); }

  private void start(Object in)
  {
    input = in;
    document = null;
    thread = new Thread(this);
    thread.start();
  }

  /** Stops a running build. */
  public void abort()
  {
    if (thread != null)
      thread.interrupt();
  }

  public void run()
  {
    DOMBuilderEvent ev = new DOMBuilderEvent(this);
    for (int i = 0; i < listeners.size(); i++)
      ((DOMBuilderListener) listeners.elementAt(i)).domBuilderStarted(ev);
    try
    {
      if (input instanceof InputStream) parser.parse((InputStream) input);
      else if (input instanceof Reader) parser.parse((Reader) input);
      else parser.parse((String) input);
      XMLDocument doc = parser.getDocument();
      if (filter != null && doc.getDocumentElement() != null)
        filter(doc.getDocumentElement());
      if (Thread.currentThread().isInterrupted())
        throw new InterruptedException("aborted");
      document = doc;
    }
    catch (Exception e)
    {
      for (int i = 0; i < listeners.size(); i++)
        ((DOMBuilderListener) listeners.elementAt(i)).domBuilderError(ev);
    }
    for (int i = 0; i < listeners.size(); i++)
      ((DOMBuilderListener) listeners.elementAt(i)).domBuilderOver(ev);
  }

  /** Applies the filter below e: rejected nodes go with their subtree, skipped ones leave their children in place. */
  private void filter(Element e)
  {
    Node c = e.getFirstChild();
    while (c != null)
    {
      Node next = c.getNextSibling();
      if (c.getNodeType() == Node.ELEMENT_NODE)
      {
        short r = filter.startElement((Element) c);
        if (r == LSParserFilter.FILTER_REJECT)
        {
          e.removeChild(c);
          c = next;
          continue;
        }
        filter((Element) c);
      }
      short a = filter.acceptNode(c);
      if (a == LSParserFilter.FILTER_REJECT)
        e.removeChild(c);
      else if (a == LSParserFilter.FILTER_SKIP)
      {
        while (c.getFirstChild() != null)
          e.insertBefore(c.getFirstChild(), c);
        e.removeChild(c);
      }
      c = next;
    }
  }
}
