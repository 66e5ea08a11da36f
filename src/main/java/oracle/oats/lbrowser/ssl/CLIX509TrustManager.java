package oracle.oats.lbrowser.ssl;

import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLException;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class CLIX509TrustManager implements X509TrustManager {
	private TrustManager m_defaultTM = null;
	private TrustManager m_customTM = null;
	private KeyStore keyStore = null;
	private boolean m_verifyServerAuth = false;

	public CLIX509TrustManager() {
		m_verifyServerAuth = true;

		try {
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(
					"SunX509", "SunJSSE");
			/**
			 * Initialize with null to reset to default trustStore
			 */
			tmf.init((KeyStore) null);
			m_defaultTM = tmf.getTrustManagers()[0];
			m_customTM = m_defaultTM; // Simply use the default TM.
		} catch (Exception e) {
			// Use null if failed to set the default TM.
		}
	}

	public CLIX509TrustManager(String truststorePath,
			String truststorePassword, boolean verifyServerAuth)
			throws Exception {
		m_verifyServerAuth = verifyServerAuth;
		FileInputStream truststoreStream = new FileInputStream(truststorePath);
		try {
			keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			keyStore.load(truststoreStream, truststorePassword.toCharArray());
		} finally {
			truststoreStream.close();
		}

		/**
		 * Get default trustmanagers
		 */
		TrustManagerFactory tmf = TrustManagerFactory.getInstance("SunX509",
				"SunJSSE");
		/**
		 * Initialize with null to reset to default trustStore
		 */
		tmf.init((KeyStore) null);
		m_defaultTM = tmf.getTrustManagers()[0];
		if (m_defaultTM == null) {
			throw new SSLException(
					"Could not get default TrustManager instance.");
		}
		/**
		 * Get trustmanagers for custom truststore
		 */
		tmf.init(keyStore);
		m_customTM = tmf.getTrustManagers()[0];
		if (m_customTM == null) {
			throw new SSLException(
					"Could not get custom TrustManager instance.");
		}
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		if (m_verifyServerAuth)
			return ((X509TrustManager) m_defaultTM).getAcceptedIssuers();

		return null;
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		if (m_verifyServerAuth)
			((X509TrustManager) m_defaultTM).checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		if (m_verifyServerAuth) {
			if (chain == null || chain.length == 0) {
				return;
			}

			try {
				/* Step 1/: SSL server certificate verification with default TrustManager */
				((X509TrustManager) m_defaultTM).checkServerTrusted(chain,
						authType);
			} catch (CertificateException e) {
				/* Step 2/: Now try SSL server certificate verification with custom TrustManager */
				((X509TrustManager) m_customTM)
						.checkServerTrusted(chain, authType);
			}
		}

	}
}
