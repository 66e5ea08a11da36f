/*
 * Checked exception carrying the message text read back after the multi-level explosion reports a
 * failure.
 */
package oracle.apps.wip.exploder;

public class ExploderException extends Exception {

  public static final String RCS_ID =
     "$Header: ExploderException.java 120.0 2005/05/25 07:58:51 appldev noship $";

  public ExploderException() {
    super();
  }

  public ExploderException(String msg) {
    super(msg);
  }

} // ExploderException
