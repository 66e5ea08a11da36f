package oracle.apps.fnd.common;

import oracle.apps.fnd.metadata.DatabaseClass;

/**
  AppsException is a convenience class that subclasses RuntimeException.
  It holds the root ErrorStack and an optional cause.
  @see ErrorStack
*/
public class AppsException extends RuntimeException implements DatabaseClass {

  public static final String RCS_ID="$Header: AppsException.java 120.1 2006/05/17 16:45:34 rnix noship $";

  public static final String RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID, AppsException.class);

  /**
   * Null unless a constructor taking an ErrorStack was used.
   */
  private ErrorStack mErrorStack;
  private Throwable mCause;

  /**
   * Create an AppsException with no message.
   */
  public AppsException() {
    super();
  }

  /**
   * Create an AppsException with a message.
   */
  public AppsException(String message) {
    super(message);
  }

  /**
   * Create an AppsException with a message and ErrorStack.
   */
  public AppsException(String message, ErrorStack es) {
    super(message);
    setErrorStack(es);
  }

  /**
   * Create an AppsException with an ErrorStack.
   */
  public AppsException(ErrorStack es) {
    super();
    setErrorStack(es);
  }

  /**
   * Create an AppsException with a message and a cause.
   */
  public AppsException(String message, Throwable cause) {
    super(message);
    setCause(cause);
  }

  /**
   * Create an AppsException with a cause from another Throwable.
   */
  public AppsException(Throwable cause) {
    // The message copies cause.toString(), so a null cause yields a null message instead of a
    // NullPointerException.
    super((cause == null) ? null : cause.toString());
    setCause(cause);
  }


  /*
   * Private setter to set the ErrorStack
   * @return ErrorStack the ErrorStack object
   */
  private ErrorStack setErrorStack(ErrorStack es) {
    mErrorStack = es;
    return mErrorStack;
  }

  /**
   * Returns the ErrorStack.
   */
  public ErrorStack getErrorStack() {
    return mErrorStack;
  }
  
  /*
   * Private setter
   * @return Throwable the Cause object
   */
  private Throwable setCause(Throwable cause) {
    this.mCause = cause;
    return mCause;
  }

   /**
   * Returns the Cause of a message.
   */
  public Throwable getCause() {
    // Returns only the cause passed to a constructor; constructors without a cause leave this
    // null.
    return mCause;
  }


}
