/*
 * Runs an XSL transformation on a background thread and reports its progress to listeners. Each
 * processXSL overload waits until no run is active, stores its inputs in fields, and records a
 * method code from 1 to 5. It then starts a new thread whose run method dispatches on that code to
 * the matching XSLProcessor call. The volatile workingFlag is the only coordination: it is set
 * before the thread starts and cleared after the transform, and getResult, setErrorStream and
 * showWarnings busy-wait on it.
 */
package oracle.xdo.async;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Serializable;
import java.net.URL;
import java.util.Vector;

import oracle.xdo.parser.v2.XMLDocument;
import oracle.xdo.parser.v2.XSLException;
import oracle.xdo.parser.v2.XSLProcessor;
import oracle.xdo.parser.v2.XSLStylesheet;

import org.w3c.dom.DocumentFragment;

/*===========================================================================+
 |  class   XSLTransformer
 +===========================================================================+
 */
public class XSLTransformer implements Serializable, XSLTransformerConstants,
                                       Runnable {

  /*-----------------------+
   |  member variables     |
   +-----------------------*/
  protected int                       methodToCall    = 0;
  /**
   * Set by method codes 1 to 4; method 5 writes to xslOutputStream and leaves this field as it
   * was.
   */
  protected DocumentFragment          result;
  /**
   * Copied into every XSLTransformerEvent as its id; 0 unless passed to the constructor.
   */
  private int                         id              = 0;
  /**
   * Inputs for the next run: each processXSL overload sets only the fields its method code reads,
   * and the others keep earlier values.
   */
  XMLDocument                         xmlDocument;
  XSLStylesheet                       xslStylesheet;
  Reader                              xmlReader;
  InputStream                         xmlInputStream;
  URL                                 xmlURL,refURL;
  OutputStream                        xslOutputStream;
  /**
   * One processor per transformer, reused for every run, so settings made by setErrorStream and
   * showWarnings carry over to later runs.
   */
  XSLProcessor                        processor;
  /**
   * Listeners are kept in order of addition; the fire methods iterate over a clone, so a change to
   * the list during dispatch affects only later events.
   */
  private Vector                      XSLEventListenerVect = new Vector();
  private Vector                      ErrorEventListenerVect = new Vector();
  /**
   * Volatile so the worker's writes are seen by callers spinning on it; it stays true from
   * startRun until the transform has finished or failed.
   */
  private volatile boolean            workingFlag;
  /**
   * Replaced by a new thread on each processXSL call, since a Thread cannot be started twice.
   */
  Thread                              thrd; 

  /*-----------------------+
   |  constructor w/o id   |
   +-----------------------*/
  public XSLTransformer() {
    id            = 0; 
    processor     = new XSLProcessor();
    workingFlag   = false;
  }

  /*-----------------------+
   |  constructor with id  |
   +-----------------------*/
  public XSLTransformer(int id) {
    this.id       = id;          
    processor     = new XSLProcessor();
    workingFlag   = false;
  }

  /*-----------------------+
   |  returns it's id      |
   +-----------------------*/
  public int getId(){
     return id;
  }
  
  /*-----------------------+
   |  thread run method    |
   +-----------------------*/
  public void run() {
    // Also set by the caller before start, so a caller spinning on workingFlag does not see it
    // still false just after start returns.
    workingFlag = true;
    // Started listeners are told before any work begins, on the worker thread.
    fireXSLTransformerEvent(XSLTransformerConstants.XSL_GEN_STARTED);
    try{
      // Codes 1 to 4 store a fragment in result and code 5 streams output; any other code, such as
      // the initial 0, runs only the events.
      switch( methodToCall ) {
        case 1:
          result = processor.processXSL( xslStylesheet, xmlDocument );
        break;
        case 2:
          result = processor.processXSL( xslStylesheet, xmlInputStream, refURL );
        break;
        case 3:
          result = processor.processXSL( xslStylesheet, xmlReader, refURL );
        break;
        case 4:
          result = processor.processXSL( xslStylesheet, xmlURL, refURL );
        break;
        case 5:
          processor.processXSL( xslStylesheet, xmlDocument, xslOutputStream);
        default:
        break;
      }
    }
    catch(Exception e){
      // Any exception is printed to standard output and passed to error listeners, and only then
      // announced as XSL_GEN_ERROR to ordinary listeners.
      System.out.println(e);            
      fireXSLTransformerErrorEvent( new XSLTransformerErrorEvent(this, e) );
      fireXSLTransformerEvent(XSLTransformerConstants.XSL_GEN_ERROR);
    }
    // Cleared before XSL_GEN_ENDED fires, so a caller waiting in getResult or in a new processXSL
    // may go on while ended listeners still run.
    workingFlag = false;
    fireXSLTransformerEvent(XSLTransformerConstants.XSL_GEN_ENDED);
  }

  /*-----------------------------------------+
   |  adds XSLTransformer Listener for Event |
   +-----------------------------------------*/
  public void addXSLTransformerListener( XSLTransformerListener el ) {  
      // Not synchronized, but Vector.addElement is; a listener added twice is called twice per
      // event.
      XSLEventListenerVect.addElement( el );
  }
  
  /*-----------------------------------------------------------+
   |  adds XSLTransformer Listener listening for Error Events  |
   +-----------------------------------------------------------*/
  public void addXSLTransformerErrorListener( XSLTransformerErrorListener el ) {  
      ErrorEventListenerVect.addElement( el );
  }

  /*-----------------------------------+
   |  removes XSLTransformer Listeners |
   +-----------------------------------*/
  synchronized public void removeXSLTransformerListener( XSLTransformerListener xl ) {  
    // Removes only the first equal entry; an absent listener leaves the list unchanged.
    XSLEventListenerVect.removeElement( xl );
  }
  
  /*-----------------------------------+
   |  removes XSLTransformer Listeners |
   +-----------------------------------*/
  synchronized public void removeDOMTransformerErrorListener( XSLTransformerErrorListener xl ) {  
    ErrorEventListenerVect.removeElement( xl );
  }  

  /*-----------------------------------+
   |  fires XSLTransformer Event       |
   +-----------------------------------*/
  @SuppressWarnings("unchecked")
  synchronized void fireXSLTransformerEvent( int id ) {
    Vector targets;
    // The method already holds this object's lock, so the inner block re-enters it; while
    // listeners run, the synchronized remove methods wait.
    synchronized( this ){ targets = (Vector)XSLEventListenerVect.clone();}
    // The event carries the field this.id, not the parameter that shadows it: transformer 7 firing
    // XSL_GEN_ERROR calls xslTransformerError with an event whose getID is 7.
    XSLTransformerEvent evt = new XSLTransformerEvent(this, this.id);
    for (int i = 0; i < targets.size(); i++) {
      XSLTransformerListener xslwriter = (XSLTransformerListener) targets.elementAt(i);
      if(id==XSLTransformerConstants.XSL_GEN_STARTED)
        xslwriter.xslTransformerStarted( evt );
      else if(id==XSLTransformerConstants.XSL_GEN_ENDED)
        xslwriter.xslTransformerOver( evt );
      else if(id==XSLTransformerConstants.XSL_GEN_ERROR)
        xslwriter.xslTransformerError( evt );        
    }
  }
  
  /*-------------------------------------+
   |  fires XSLTransformer Error Event   |
   +-------------------------------------*/
  @SuppressWarnings("unchecked")
  synchronized void fireXSLTransformerErrorEvent( XSLTransformerErrorEvent evt ) {
    Vector targets;
    synchronized( this ){targets = (Vector)ErrorEventListenerVect.clone();}
    for (int i = 0; i < targets.size(); i++) {
        XSLTransformerErrorListener errorListener = (XSLTransformerErrorListener) targets.elementAt(i);
        errorListener.xslTransformerErrorCalled( evt );
    }
  }

  /*-------------------------------------------------+
   |  process xsl stylesheet to transform XMLDocument|
   +-------------------------------------------------*/
  public void processXSL(XSLStylesheet stylesheet, XMLDocument document)
    throws XSLException {
    while(workingFlag);
    // The empty loop above waits out any running transform, because that run reads these same
    // fields.
    xslStylesheet = stylesheet;
    xmlDocument = document;
    methodToCall = 1;
    startRun();
  }

  /*------------------------------------------------+
   |  process xsl stylesheet to InputStream          |
   +------------------------------------------------*/
  public void processXSL(XSLStylesheet stylesheet, InputStream xmlIS,URL base)
    throws XSLException {
    while(workingFlag);
    xslStylesheet = stylesheet;
    xmlInputStream = xmlIS;
    // refURL is handed to the processor alongside the stream as its base URL.
    refURL = base;
    methodToCall = 2;
    startRun();
  }


  /*-------------------------------------------------+
   |  process xsl stylesheet to Reader               |
   +-------------------------------------------------*/
  public void processXSL(XSLStylesheet stylesheet, Reader xmlRdr,URL base)
    throws XSLException {
    while(workingFlag);
    xslStylesheet = stylesheet;
    xmlReader = xmlRdr;
    refURL = base;
    methodToCall = 3;
    startRun();
  }

  /*--------------------------------------------------+
   |  process xsl stylesheet to URL                   |
   +--------------------------------------------------*/
  public void processXSL(XSLStylesheet stylesheet, URL xmlurl,URL base)
    throws XSLException {
    while(workingFlag);
    xslStylesheet = stylesheet;
    xmlURL = xmlurl;
    refURL = base;
    methodToCall = 4;
    startRun();
  }

  /**
   * Writes the transformed document straight to os on the worker thread as method code 5; this
   * path does not assign result.
   */
  public void processXSL(XSLStylesheet stylesheet, XMLDocument document,OutputStream os)
    throws XSLException {  
    while(workingFlag);
    xslStylesheet = stylesheet; 
    xmlDocument = document;
    xslOutputStream = os;
    methodToCall = 5;
    startRun();
  }

  /**
   * Marks the transformer busy and starts a new worker thread for the run just set up.
   */
  private void startRun() {
    workingFlag = true;
    thrd = new Thread(this);
    thrd.start();
  }

  /*---------------------------+
   |  setErrorStream           |
   +---------------------------*/
  public final void setErrorStream(OutputStream out) throws IOException {
    while(workingFlag);    
    try {
      // Any exception from the processor is passed on to the caller as an IOException.
      processor.setErrorStream(out);
    }
    catch (Exception iox) {
      // An IOException is rethrown unchanged; any other exception becomes a new IOException whose
      // message is its toString text.
      throw (iox instanceof IOException) ? (IOException)iox : new IOException(iox.toString());
    }
  }

 /*---------------------------+
   |   showwarnings            |
   +---------------------------*/  
  public final void showWarnings(boolean val) {
    while(workingFlag);
    // Waiting first keeps the setting from changing during a run; the reused processor applies it
    // to later runs.
    processor.showWarnings(val);
  }

  /**
   * Spins until the run ends.
   */
  public DocumentFragment getResult() {
    while(workingFlag);
    // If no run was ever started, the flag is already false, so this returns null at once.
    return result;
  }
 
} /* end of class XSLTransformer */
