/* Stand-in for the business-component runtime oracle.jbo (outside code with no served artifact): only what this program calls. */
package oracle.jbo.common;

/**
 * Diagnostic output of the runtime: written to the console when the system property
 * jbo.debugoutput is "console".
 */
public class Diagnostic
{
  public static void println(String s)
  {
    if ("console".equalsIgnoreCase(System.getProperty("jbo.debugoutput")))
      System.out.println(s);
  }
}
