package oracle.xdo.parser.v2;

import java.io.IOException;
import java.util.Stack;
import java.util.Vector;

import org.w3c.dom.DOMError;
import org.w3c.dom.DOMErrorHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Records parse errors and reports them through a SAX ErrorHandler, the error stream, or an
 * XMLParseException. It also serves as the DOMError for the last report.
 */
public class XMLError extends oracle.xdo.util.XMLError implements DOMError
{
  ErrorHandler       err;
  boolean            strictErrorChecking = true;
  Vector             errStacklist = new Vector();
  private boolean    docErrFlag   = false;
  private String     validateErrNodeStr = "oracle.xdo.schemavalidator.nodeerr";
  private String     validateErrParentStr = "oracle.xdo.schemavalidator.parenterr";
  // associated fields for the DOMError interface
  private short severity;
  private String domMesg;
  private DOMLocator loc = new DOMLocator();
  private Object except;
  // end DOMError fields

  private DOMErrorHandler domErr;

  public short getSeverity() {
    return this.severity;
  }

  public String getMessage() {
    return this.domMesg;
  }

  public void setMessage (int i, String mesg) {
    this.mesg[i] = mesg;
  }

  public String getType() {
    return null;
  }

  public Object getRelatedException() {
    return this.except;
  }

  public java.lang.Object getRelatedData(){
    return null;
  }

  public org.w3c.dom.DOMLocator getLocation(){
    return this.loc;
  }

  /**
   * Override the <code>ErrorHandler</code> for the reader
   */
  public void setErrorHandler (ErrorHandler err)
  {
    // Registering a handler also switches warnings on, so the handler receives them.
    this.showWarnings (true);
    this.err = err;
  }

  /**
   * Retrieve the registered <code>ErrorHandler</code>
   */
  public ErrorHandler getErrorHandler ()
  {
    return this.err;
  }

  /**
   * Set a <code>DOMErrorHandler</code> for the reader
   */
  public void setDOMErrorHandler(DOMErrorHandler errorHandler) {
    this.domErr = errorHandler;
  }

  /**
   * Gets the <code>DOMErrorHandler</code> for the reader
   */
  public DOMErrorHandler getDOMErrorHandler () {
    return this.domErr;
  }

  //
  // Define behavior
  //
  public void error (int sev, int code, String uri,
                     String pubId, String sysId,
                     int line, int col, boolean display)
  throws XMLParseException
  {
    // Only line, col and sysId are used. Severity, code, uri, pubId and display are ignored.
    error (line, col, sysId);
  }

    /**
     * Flush any pending errors.  If any error was recorded, a
     * {@link oracle.xdo.parser.v2.XMLParseException XMLParseException}
     * is thrown.
     */
  public void flushErrors ()
  throws XMLParseException
  {
    // Index of the first recorded error, or -1 when there is none. It is read before flushing,
    // because flushing may throw.
    int lastError = this.getFirstError ();

    try {
      if (err != null)
        this.flushErrorHandler();

      this.flushErrorStream();
    }
    catch (Exception e) {
      if (lastError != -1)
        throw new XMLParseException (this, lastError, e);
      throw new XMLParseException (this, e);
    }
    if (lastError != - 1)
      throw new XMLParseException (this, lastError);

    // Reached only when nothing was thrown. After an exception the recorded messages stay in
    // place.
    this.reset ();
  }


    /**
     * Flush any pending errors.  If the user has not registered an
     * {@link org.xml.sax.ErrorHandler ErrorHandler} then any
     * errors will result in a thrown
     * {@link oracle.xdo.parser.v2.XMLParseException XMLParseException}.
     */
  public void flushErrors1 ()
  throws XMLParseException, SAXParseException, SAXException, IOException
  {
    int lastError = this.getFirstError ();

    try {
      if (err != null)
        this.flushErrorHandler();

      this.flushErrorStream();
    }
    catch (Exception e) {
      // SAX and I/O exceptions pass through unchanged. Anything else is wrapped in an
      // XMLParseException.
      if (e instanceof IOException)
        throw (IOException) e;
      if (e instanceof SAXParseException)
        throw (SAXParseException) e;
      if (e instanceof SAXException)
        throw (SAXException) e;

      if (lastError != -1)
        throw new XMLParseException (this, lastError, e);
      throw new XMLParseException (this, e);
    }
    if (lastError != - 1) {

      // check if IOException occured
      if (this.exp[lastError] != null && this.exp[lastError] instanceof IOException)
        throw (IOException) this.exp[lastError];

      if (err == null) // should have already been thrown otherwise
        throw new XMLParseException (this, lastError);
    }
    this.reset ();
  }

  /**
   * Aggregate the nodes that fail validation against the XML schema.
   * @param errmsg error message
   * @param attr attribute name if applicable
   */

  public void flushNodes(String errmsg, String attr)  {

    Stack       nodetree  = new Stack();
    // The locator must be a DOMLocator with a current node. For attribute messages that node must
    // be an XMLElement that has attribute attr, or a cast or null dereference fails.
    XMLNode     xmlnode   = ((DOMLocator)this.getLocator()).getCurrentNode();

    // either store the error message as an element property or an attribute property
    if (errmsg.indexOf("Attribute") != -1  || errmsg.indexOf("attribute") != -1) {
      ((XMLAttr)((XMLElement) xmlnode).getAttributeNode(attr)).setProperty(this.validateErrNodeStr, errmsg);
    } else {
      xmlnode.setProperty(this.validateErrNodeStr, errmsg);
    }

    // The stack gets the failing node first, then each ancestor, so the root ends on top.
    nodetree.push(xmlnode);

    // populate the node tree
    while ((xmlnode = (XMLNode) xmlnode.getParentNode()) != null) {
    nodetree.push(xmlnode);
    xmlnode.setProperty(this.validateErrParentStr, new Boolean(true));
  }
    this.errStacklist.addElement(nodetree);
    }

  /*
   * Return the node trees
   * @return errStacklist (vector of stacks)
   */
  public Vector getListTrees() {
    return this.errStacklist;
  }

  /*
   * Set the DOMError option
   * @param domErrFlag -- turn on the DOMError handling
   */
  public void setDOMErrorOption(boolean domErrFlag) {
    this.docErrFlag = domErrFlag;
  }

  /*
   * Get the DOMError option
   */
  public boolean getDOMErrorOption() {
    return this.docErrFlag;
  }

  /**
   * Set the DOMLocator
   */
  public void setLocation(org.w3c.dom.DOMLocator locator) {
    this.loc = (DOMLocator)locator;
  }

    void flushErrorHandler ()
    throws SAXException, IOException
    {
        // Messages go out in recorded order. A fatal error stops the loop, because it is thrown
        // after fatalError returns.
        int         s = this.getNumMessages ();
        SAXParseException e;

        if (s == 0) return;
        String      message;

        for (int i = 0; i < s; i++) {
            message = this.formatErrorMesg(i);

            if (exp[i] == null) {
              e = new SAXParseException (message, pubId[i],
                                         sysId[i],
                                         line[i], col[i]);
            }
            else {
              e = new SAXParseException (message, pubId[i],
                                         sysId[i],
                                         line[i], col[i],
                                         exp[i]);
            }

            // 0 = fatal error, 1 = error, 2 = warning
            switch (types[i])
            {
                case 0:
        // An I/O cause is thrown directly, before the handler ever sees the fatal error.
        if (exp[i] instanceof IOException)
            throw (IOException) exp[i];

                    err.fatalError (e);

                    throw e;

                // Type codes other than 0, 1 and 2 are skipped silently.
                case 1:
                    err.error (e);
                    break;

                case 2:
                    err.warning (e);
                    break;
            } // switch
        }
    }
}
