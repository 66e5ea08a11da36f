// Stand-in for the monitoring agent's Base64 coder (the agent is not part of this program); hands on to java.util.Base64.
package oracle.sysman.gcagent.common;

/** Base64 text to bytes and back. */
public class Base64Coder
{
  public static byte[] decode(String s)
  {
    return java.util.Base64.getMimeDecoder().decode(s);
  }
}
