/* Stand-in for the SSL and wallet library oracle.security (outside code with no served artifact): only what this program calls. */
package oracle.security.jwallet;

import java.util.Vector;

/**
 * A persona of a wallet: the trusted certificates it holds.
 */
public class JWalletPersona
{
  /** A trusted certificate (DER bytes). */
  public static class TrustedCert
  {
    private final byte[] mData;

    public TrustedCert(byte[] data)
    {
      mData = data;
    }

    public byte[] getCertData()
    {
      return mData;
    }
  }

  private final Vector mCerts = new Vector();

  public void addTrustedCert(byte[] der)
  {
    mCerts.addElement(new TrustedCert(der));
  }

  public int getTrustedCertCount()
  {
    return mCerts.size();
  }

  public TrustedCert getTrustedCertByIndex(int i)
  {
    return (TrustedCert) mCerts.elementAt(i);
  }
}
