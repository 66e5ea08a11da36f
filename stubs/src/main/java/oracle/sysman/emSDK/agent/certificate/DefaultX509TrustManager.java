// Stand-in for the agent SDK's trust manager (the monitoring agent is not part of this program).
package oracle.sysman.emSDK.agent.certificate;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/** Trusts the server certificates signed by the certificates in a file (PEM or DER); none when the file is missing. */
public class DefaultX509TrustManager implements X509TrustManager
{
  private final X509TrustManager mTrust;

  public DefaultX509TrustManager(String certificateFile)
  {
    X509TrustManager trust = null;
    try
    {
      KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
      ks.load(null, null);
      if (certificateFile != null)
      {
        InputStream in = new FileInputStream(certificateFile);
        try
        {
          int n = 0;
          for (Object c : CertificateFactory.getInstance("X.509").generateCertificates(in))
            ks.setCertificateEntry("ca" + (n++), (X509Certificate)c);
        }
        finally
        {
          in.close();
        }
      }
      TrustManagerFactory f = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      f.init(ks);
      for (TrustManager t : f.getTrustManagers())
        if (t instanceof X509TrustManager)
          trust = (X509TrustManager)t;
    }
    catch (IOException e)
    {
      trust = null;
    }
    catch (java.security.GeneralSecurityException e)
    {
      trust = null;
    }
    mTrust = trust;
  }

  public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
  {
    if (mTrust == null)
      throw new CertificateException("no trusted certificates");
    mTrust.checkClientTrusted(chain, authType);
  }

  public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
  {
    if (mTrust == null)
      throw new CertificateException("no trusted certificates");
    mTrust.checkServerTrusted(chain, authType);
  }

  public X509Certificate[] getAcceptedIssuers()
  {
    return (mTrust == null) ? new X509Certificate[0] : mTrust.getAcceptedIssuers();
  }
}
