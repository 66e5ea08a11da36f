/* Stand-in for the SSL and wallet library oracle.security (outside code with no served artifact): only what this program calls. */
package oracle.security.ssl;

import java.util.Vector;

/**
 * The certificates an SSL client trusts (DER bytes).
 */
public class OracleSSLCredential
{
  private final Vector mTrusted = new Vector();

  public void addTrustedCert(byte[] der)
  {
    mTrusted.addElement(der);
  }

}
