package oracle.dss.thin.beans;

import oracle.dss.util.Utility;

/**
 * State utility functions
 */
public class StateUtils
{

  /**
   * Package-private so that only static use is expected outside the package.
   */
  StateUtils()
  {
    // hide this method
  }

  /**
   * Escape the state string.
   * See <Code>Utility.escapeStateString</Code>
   *
   * @param state the state string to escape
   * @param special the special char array
   * @param corresponding the corresponding char array
   * @param escape the escape char
   * @return the escaped state string
   */
  public static String escapeStateString(
    String state,
    char[] special,
    char[] corresponding,
    char escape )
  {
    // Pure delegation; special and corresponding are passed through unchanged.
    return Utility.escapeStateString( state, special, corresponding, escape );
  }

  /**
   * Unescape the state string.
   * See <Code>Utility.unescapeStateString</Code>
   *
   * @param state the state string to unescape
   * @param special the special char array
   * @param corresponding the corresponding char array
   * @param escape the escape char
   * @return the unescaped state string
   */
  public static String unescapeStateString(
    String state,
    char[] special,
    char[] corresponding,
    char escape )
  {
    return Utility.unescapeStateString( state, special, corresponding, escape );
  }
}
