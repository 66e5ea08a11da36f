/*
 * Runs a loopback SSL exchange with the JDK's JSSE classes. A server thread listens on PORT, and
 * after a half-second pause the client connects, sends one line, reads one reply and closes. Both
 * sides build their SSLContext from the same JKS keystore, which supplies both the key material
 * and the trust material. The server keeps accepting until one exchange succeeds; a failed
 * connection is closed and the next accept follows.
 */
package oracle.oats.lbrowser.ssl;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.Socket;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import oracle.oats.utilities.FileUtility;

public final class uTest {

	/**
	 * Public, static and mutable, and read by both the server and the client, so change it before
	 * run is called.
	 */
	public static int PORT = 7775;

	public static void main(String[] args) {
		new uTest().run();
	}

	public void run() {
		// start server
        new Thread() {
            @Override
            public void run() {
                server();
            }
        }.start();

        // start client
        try {
			// Gives the server thread time to bind; if it has not bound yet, the client's connect
			// fails and the stack trace is printed.
			Thread.sleep( 500 ); // 0.5-seconds
		} catch (Exception e) {}
        client();
	}

	public void server() {
		try {
			javax.net.ssl.SSLServerSocket server = (javax.net.ssl.SSLServerSocket) 
				createSSLServerSocketFactory().createServerSocket( PORT );

			//[No Required mode]
			server.setNeedClientAuth( false );
			// With both flags false, the server never asks the client for a certificate.
			server.setWantClientAuth( false );

            // one-shot server: print one line, reply, then close
            boolean exit = false;
			while ( !exit ) {
				Socket s = null;
				try {
					s = server.accept();
					BufferedReader dis = new BufferedReader( new InputStreamReader(s.getInputStream()) );
					// Blocks until the client's CRLF-terminated line arrives; returns null if the
					// stream ends first.
					String st = dis.readLine();
                    if ( st != null )
						System.out.println( st );

					DataOutputStream dos = new DataOutputStream( s.getOutputStream() );
					dos.writeBytes( "From SSL Server! Bye!!\r\n" );
					dos.flush();

					s.close();
					exit = true;
				} catch (Exception e) {
					e.printStackTrace();
					FileUtility.close(s);
				}
			}
			server.close();
		} catch (Exception e ) {
			e.printStackTrace();
		}

	}

	public void client() {

		Socket s = null;
		try {
			SSLSocketFactory factory = createSSLSocketFactory();
			s = factory.createSocket( "localhost", PORT );
			// close will linger for up to 30 seconds while unsent data is delivered.
			s.setSoLinger( true, 30 );

			DataOutputStream dos = new DataOutputStream( s.getOutputStream() );
            // The line ending lets the server's readLine return.
            dos.writeBytes("From SSL Client! Bye!\r\n");
			dos.flush();

			BufferedReader dis = new BufferedReader( new InputStreamReader( s.getInputStream() ) );
			String st = dis.readLine();
			if ( st != null )
				System.out.println( st );

			// server should close
			try {
				Thread.sleep( 500 ); // 0.5-seconds
			} catch ( Exception e ) {
			}
			s.close();
		} catch ( Exception e) {
			e.printStackTrace();
			FileUtility.close(s);
		}

	}

	// SSL related

	public SSLServerSocketFactory createSSLServerSocketFactory() throws Exception {
		return createSSLContext().getServerSocketFactory();
	}
	
	// SSL Client
	public SSLSocketFactory createSSLSocketFactory() throws Exception {
		return createSSLContext().getSocketFactory();
	}
	
	public SSLContext createSSLContext() throws Exception {
		// Create/initialize the SSLContext with key material

		// First initialize the key and trust material.
		SSLContext sslContext = SSLContext.getInstance( "SSL" );

		TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance( TrustManagerFactory.getDefaultAlgorithm() );
		// The keystore loaded here serves as the trust store, so a peer is trusted only if its
		// chain leads to an entry in that keystore.
		trustManagerFactory.init( loadKeyStore( "password".toCharArray() ) );

		sslContext.init( createKeyManagerFactory().getKeyManagers(), 
			trustManagerFactory.getTrustManagers(),
			new SecureRandom() );

		return sslContext;
	}
	
	public KeyManagerFactory createKeyManagerFactory() throws Exception {

		// First, we initialize the KeyManagerFactory to the key material.
		char[] passphrase = "password".toCharArray(); 
		
		// The keystore passphrase is also used as the key password, so every private key in the
		// store must share it.
		KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance( "SunX509" );

		KeyStore keyStore = loadKeyStore( passphrase );
		
		keyManagerFactory.init( keyStore, passphrase );

		return keyManagerFactory;
	}

	private KeyStore loadKeyStore( char[] passphrase ) throws Exception {
		KeyStore keyStore = KeyStore.getInstance("JKS");

		// The path is fixed; on any machine without this file, FileInputStream throws
		// FileNotFoundException and context creation fails.
		File keystoreFilePath = new File( "C:\\OracleATS\\OFT\\.keystore" );

		FileInputStream fis = new FileInputStream(keystoreFilePath);
		try {
			keyStore.load(fis, passphrase);
		} finally {
			fis.close();
		}

		return keyStore;
	}
	
	public RSAPrivateKey readPrivateKey( String filename ) throws Exception {
	    byte[] keyBytes = null;

		KeyFactory keyFactory = KeyFactory.getInstance( "RSA" );

        // read the keyfile
	    byte[] buffer = new byte[1024];  
	    ByteArrayOutputStream bos = new ByteArrayOutputStream( 1024 );
	    try {
	    	FileInputStream fis = new FileInputStream( filename );
	    	try {
	    		int bytesRead = -1;
	    		// Copies in 1024-byte chunks until read returns -1, so the whole file ends up in
	    		// bos whatever its size.
	    		while ((bytesRead = fis.read(buffer)) >= 0) {
	    			bos.write( buffer, 0, bytesRead );
	    		}
	    	} finally {
	    		fis.close();
	    	}
	    	keyBytes = bos.toByteArray();
	    } finally {
	    	bos.close();
	    }

	    // The bytes must be a DER-encoded PKCS#8 key; PEM text makes generatePrivate throw
	    // InvalidKeySpecException.
	    PKCS8EncodedKeySpec privSpec = new PKCS8EncodedKeySpec( keyBytes );
		RSAPrivateKey privateKey = (RSAPrivateKey) keyFactory.generatePrivate( privSpec );
		return privateKey;
	}
	
    /**
     * Both check methods return without throwing, so any chain passes, and getAcceptedIssuers
     * returns null; the three boolean methods are not part of X509TrustManager and each returns
     * true.
     */
    static class RelaxedX509TrustManager implements X509TrustManager {
    	
        public boolean checkClientTrusted( X509Certificate cert[] ) {
            return true;
        }

        public boolean isServerTrusted( X509Certificate[] cert ) {
            return true;
        }

        public boolean isClientTrusted( X509Certificate[] cert ) {
            return true;
        }   
        
        public X509Certificate[] getAcceptedIssuers() { 
        	return null; 
        }
        
        public void checkClientTrusted( X509Certificate[] certs, String authType ) { }
        public void checkServerTrusted( X509Certificate[] certs, String authType ) { }    
    }

}
