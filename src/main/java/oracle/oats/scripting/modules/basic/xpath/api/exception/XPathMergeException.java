package oracle.oats.scripting.modules.basic.xpath.api.exception;

/**
 * The XPath merge exception class.
 * 
 *
 */
public class XPathMergeException extends Exception {
  /**
   * Checked exception raised when two paths cannot be merged.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Constructor of the class
   * @param message the message
   */
  public XPathMergeException(String message) {
    super(message);
  }

  /**
   * Creates a null path segment exception
   * @return the exception
   */
  public static XPathMergeException createNullPathSegmentException() {
    return new XPathMergeException("The merged path segment cannot be null.");
  }
  
  /**
   * Creates the exception that the merged paths are refs while the other is not
   * @param pathA path A
   * @param pathB path B
   * @return exception
   */
  public static XPathMergeException createCannotMergeRefWithNonRef(String pathA, String pathB) {
    return new XPathMergeException("The merged path segment cannot be null. " +
    		"PathA:" + pathA + "; PathB:" + pathB);
  }
  
  /**
   * Creates the exception that the merged paths are are not the same types.
   * @param pathA the path A
   * @param pathB the path B
   * @return exception
   */
  public static XPathMergeException createCannotMergeDifferentTypeOfObject(String pathA, String pathB) {
    // Both paths are appended to the message so the failing pair can be identified.
    return new XPathMergeException("Cannot merge different type of object path. " +
        "PathA:" + pathA + "; PathB:" + pathB);
  }
}
