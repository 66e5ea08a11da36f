/*
 * Declares a class whose only member is a public header string constant, with no methods.
 */
package oracle.apps.fnd.wf.engine;

public class JdbcNotificationAPI
{
  public static final String RCS_ID =
    "$Header: JdbcNotificationAPI.java 120.0 2005/05/07 11:39:49 appldev ship $";

} // JdbcNotificationAPI
