/*
 * Carries a numeric error code, an optional nested cause and a single message string built once in
 * the constructor; getMessage and toString both return that string.
 */
package oracle.dss.graph.pfj.png;

public class PNGException
  extends Exception
{
  private String errorMessage;
  private int errorCode;
  private Exception nestedException;
  
  public PNGException(Object source, int errCode, String methodName, String errMsg)
  {
    this(source, errCode, methodName, errMsg, null);
  }
  
  public PNGException(Object source, int errCode, String methodName, String errMsg, Exception nested)
  {
    this.errorCode = errCode;
    this.nestedException = nested;
    String basicError = "Undefined Error Code";
    // Codes at or past the end of PNG_ERROR_STRINGS fall back to the undefined-code text.
    if (this.errorCode < PNGErrorCodes.PNG_ERROR_STRINGS.length) {
      basicError = PNGErrorCodes.PNG_ERROR_STRINGS[errorCode];
    }
    String sourceClass = "Null Source Class";
    if (source != null) {
      sourceClass = source.getClass().getName();
    }
    // The parts are joined with " * ", e.g. basic text * Source: class * Method: encode() *
    // Message: text, with the nested exception's class and message appended when there is one.
    this.errorMessage = (basicError + " * Source: " + sourceClass + " * Method: " + methodName + " * Message: " + errMsg);
    if (this.nestedException != null)
    {
      String nestedMessage = this.nestedException.getClass().getName() + " * Nested Message: " + this.nestedException.getMessage();
      
      this.errorMessage += " * Nested Exception: " + nestedMessage;
    }
  }
  
  public String toString()
  {
    return this.errorMessage;
  }
  
  public String getMessage()
  {
    return this.errorMessage;
  }
  
  public int getErrorCode()
  {
    return this.errorCode;
  }
  
  public Exception getNestedException()
  {
    return this.nestedException;
  }
}
