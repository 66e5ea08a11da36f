// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds only six of its classes).
package oracle.apps.xdo;

/** A failure in the publishing engine. */
public class XDOException extends Exception {
  public XDOException(String msg) {
    super(msg);
  }

  public XDOException(Exception cause) {
    super(cause.getMessage(), cause);
  }
}
