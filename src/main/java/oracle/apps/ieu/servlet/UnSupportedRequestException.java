package oracle.apps.ieu.servlet;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Exception thrown for an unsupported request.
 */
public class UnSupportedRequestException extends Exception {

  /**
   * Revision String
   * <p>This String contains the version of the source file
   * that was compiled.
   */
  public static final String
  RCS_ID = "$Header: UnSupportedRequestException.java 115.5.11510.2 2004/11/24 19:26:04 devuser ship $";

  /**
   * Flag to indicate whether the Revision String has been recorded.
   * <p>The VersionInfo registry records the revision/version string
   * for this class.
   */
  public static final boolean
  RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, 
                                                   "oracle.apps.ieu.servlet");

  /**
   * empty constructor.
   */
  public UnSupportedRequestException() {
  }

  /**
   * constructor with message.
   * @param message error message
   */
  public UnSupportedRequestException(String message) {
    super(message);
  }
}
