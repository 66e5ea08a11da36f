package oracle.xdo.async;

import java.io.OutputStream;
import java.net.URL;
import java.util.Vector;

import oracle.xdo.parser.v2.DOMParser;
import oracle.xdo.parser.v2.XMLDocument;

/**
 * Parses a document into a DOM tree on its own thread and tells its listeners when it starts,
 * fails and ends. The id tells several builders apart.
 */
public class DOMBuilder implements Runnable
{
  private final int id;
  private final DOMParser parser = new DOMParser();
  private final Vector listeners = new Vector();
  private final Vector errorListeners = new Vector();
  private URL url;
  private XMLDocument document;

  public DOMBuilder()
  {
    this(0);
  }

  public DOMBuilder(int id)
  {
    this.id = id;
  }

  public int getId()
  {
    return id;
  }

  public void setPreserveWhitespace(boolean b)
  {
    parser.setPreserveWhitespace(b);
  }

  public void setBaseURL(URL u)
  {
    parser.setBaseURL(u);
  }

  public void setDebugMode(boolean b)
  {
    parser.setDebugMode(b);
  }

  public void setErrorStream(OutputStream out) throws java.io.IOException
  {
    parser.setErrorStream(out);
  }

  public void addDOMBuilderListener(DOMBuilderListener l)
  {
    listeners.addElement(l);
  }

  public void addDOMBuilderErrorListener(DOMBuilderErrorListener l)
  {
    errorListeners.addElement(l);
  }

  public XMLDocument getDocument()
  {
    return document;
  }

  /** Starts parsing the URL on a new thread. */
  public void parse(URL u)
  {
    url = u;
    new Thread(this).start();
  }

  public void run()
  {
    DOMBuilderEvent ev = new DOMBuilderEvent(this);
    for (int i = 0; i < listeners.size(); i++)
      ((DOMBuilderListener) listeners.elementAt(i)).domBuilderStarted(ev);
    try
    {
      parser.parse(url);
      document = parser.getDocument();
    }
    catch (Exception e)
    {
      DOMBuilderErrorEvent ee = new DOMBuilderErrorEvent(this, e);
      for (int i = 0; i < errorListeners.size(); i++)
        ((DOMBuilderErrorListener) errorListeners.elementAt(i)).domBuilderErrorCalled(ee);
      for (int i = 0; i < listeners.size(); i++)
        ((DOMBuilderListener) listeners.elementAt(i)).domBuilderError(ev);
    }
    for (int i = 0; i < listeners.size(); i++)
      ((DOMBuilderListener) listeners.elementAt(i)).domBuilderOver(ev);
  }
}
