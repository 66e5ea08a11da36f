// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds only six of its classes).
package oracle.apps.xdo;

import java.io.IOException;

/** An I/O failure in the publishing engine. */
public class XDOIOException extends XDOException {
  public XDOIOException(IOException cause) {
    super(cause);
  }
}
