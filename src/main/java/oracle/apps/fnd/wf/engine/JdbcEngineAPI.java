/*
 * Declares a class whose only member is a public header string constant, with no methods.
 */
package oracle.apps.fnd.wf.engine;

public class JdbcEngineAPI
{
  public static final String RCS_ID =
    "$Header: JdbcEngineAPI.java 120.0 2005/05/07 11:39:48 appldev ship $";

} // JdbcEngineAPI
