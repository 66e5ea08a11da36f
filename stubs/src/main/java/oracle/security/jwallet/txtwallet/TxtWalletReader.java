/* Stand-in for the SSL and wallet library oracle.security (outside code with no served artifact): only what this program calls. */
package oracle.security.jwallet.txtwallet;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Base64;

import javax.net.ssl.SSLException;

import oracle.security.jwallet.JWalletPersona;

/**
 * Reads a text wallet: a file of PEM certificates (BEGIN/END CERTIFICATE blocks), which become
 * the trusted certificates of its one persona. A missing file gives a persona with none.
 */
public class TxtWalletReader
{
  private final JWalletPersona mPersona = new JWalletPersona();

  public TxtWalletReader(String path, String password) throws SSLException
  {
    try
    {
      BufferedReader in = new BufferedReader(new FileReader(path));
      try
      {
        StringBuffer b64 = null;
        for (String line; (line = in.readLine()) != null; )
        {
          if (line.startsWith("-----BEGIN CERTIFICATE"))
            b64 = new StringBuffer();
          else if (line.startsWith("-----END CERTIFICATE") && b64 != null)
          {
            mPersona.addTrustedCert(Base64.getMimeDecoder().decode(b64.toString()));
            b64 = null;
          }
          else if (b64 != null)
            b64.append(line.trim());
        }
      }
      finally
      {
        in.close();
      }
    }
    catch (IOException e)
    {
      // no wallet file: no trusted certificates
    }
  }

  public JWalletPersona getPersonaByIndex(int i)
  {
    if (i != 0)
      throw new IndexOutOfBoundsException("A text wallet has one persona");
    return mPersona;
  }
}
