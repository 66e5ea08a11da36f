package oracle.xdo.util;

import java.io.PrintStream;
import java.io.PrintWriter;

/** 
 * This is a XMLException class This may be used as a standard XMLError. 
 * In the case when a XMLException is thrown, the underlying error information is present.
 * This is a simple adaptor class for the error awareness of exceptions thrown by java.lang.Exception class.
 */
public class XMLException extends Exception
{
  private int   type;
  private int   line;
  private int   col;
  private String      pubId;
  private String      sysId;
  private String      mesg;
  private Exception   exception;
  private XMLError  error;

  public static final int FATAL_ERROR = 0;
  public static final int ERROR       = 1;
  public static final int WARNING     = 2;

  /**
   * Leaves every field null or 0. getNumMessages () then reports 1 and getMessage (pos) returns
   * null.
   */
  XMLException() {  }

  /**
   * Constructs XMLException with specified params.
   * @param message   detail message
   * @param pubId     publicId at which exception occured.
   * @param sysId     systemId at which exception occured.
   * @param lineNo    line number.
   * @param colNo     column number.
   * @param type      Type of message ( Warning,Fatal etc. ).
   *
   */
  public XMLException  (String message, String pubId, String sysId, 
                        int lineNo, int colNo, int type )
  {
    super(message);  //pass message to super
    this.pubId = pubId;
    this.sysId = sysId;
    this.mesg = message;
    this.line = lineNo;
    this.col = colNo;
    this.type = type;
  }

  public XMLException(XMLError e, int pos)
  {
    super (e.formatErrorMesg (pos) );
    error     = e;
    exception = e.getException (pos);
  } 

  public XMLException(XMLError e, int pos, Exception exp)
  {
    super (e.formatErrorMesg (pos) );
    exception = exp;
    error     = e;
  } 
  
  public XMLException(XMLError e, Exception exp)
  {
    // Uses position 0. This requires that the error list already holds at least one message.
    super (e.formatErrorMesg (0) );
    exception = exp;
    error     = e;
  } 

  public int getNumMessages ()
  {
    // The live count is read from the XMLError, so messages logged after construction are
    // included.
    if (error == null)
      return 1;
    return error.nerrors;
  }

  public String getMessage (int pos)
  {
    if (error == null)
      return mesg;
    return error.mesg[pos];
  }

  public String formatErrorMessage (int pos)
  {
    if (error== null)
      return mesg;
    return error.formatErrorMesg (pos);
  }
  
  public int getLineNumber (int pos)
  {
    if (error == null)
      return line;
    return error.line [pos];
  }

  public int getColumnNumber (int pos)
  {
    if (error == null)
      return col;
    return error.col [pos];
  }
  
  public String getSystemId (int pos)
  {
    if (error == null)
      return sysId;
    return error.sysId [pos];
  }
  
  public String getPublicId (int pos)
  {
    // Without an XMLError, the pos argument is ignored and the single stored value is returned.
    if (error == null)
      return pubId;
    return error.pubId [pos];
  }
  
  public Exception getException (int pos)
  {
    if (error == null)
      return exception;
    return error.exp [pos];
  }

  public int getMessageType (int pos)
  {
    if (error == null)
      return type;
    return error.types [pos];
  }

  public void printStackTrace()
  {
    // Prints the wrapped cause's trace instead of this exception's own trace when a cause is
    // present.
    if (exception != null)
      exception.printStackTrace();
    else 
      super.printStackTrace();
  }

  public void printStackTrace (PrintStream ps)
  {
    if (exception != null)
      exception.printStackTrace (ps);
    else 
      super.printStackTrace (ps);
  }

  public void printStackTrace (PrintWriter pw)
  {
    if (exception != null)
      exception.printStackTrace (pw);
    else 
      super.printStackTrace (pw);
  }

  public String toString()
  {
    // With a wrapped exception, only its description is returned and this exception's message is
    // hidden.
    if (exception != null)
      return exception.toString();
    else 
      return super.toString();
  }

  public void setException(Exception exception)
  {
    this.exception = exception;
  }

  /**
   * Get the most recent XMLError object (may be null)
   */
  public XMLError getXMLError()
  {
    return error;
  }
}
