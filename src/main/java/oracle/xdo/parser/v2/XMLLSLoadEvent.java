package oracle.xdo.parser.v2;

import org.w3c.dom.Document;
import org.w3c.dom.ls.LSInput;
import org.w3c.dom.ls.LSLoadEvent;

/** Sent by an asynchronous LSParser when a document has been loaded. */
public class XMLLSLoadEvent extends XMLDOMEvent implements LSLoadEvent
{
  private LSInput input;
  private Document newDocument;

  public XMLLSLoadEvent()
  {
    super("load");
  }

  public void setInputSource(LSInput in) { input = in; }
  public LSInput getInput() { return input; }
  public void setNewDocument(Document d) { newDocument = d; }
  public Document getNewDocument() { return newDocument; }
}
