/*
 * Abstracts how SSL client sockets are produced. Implementations build an SSLContext from client
 * certificate names, a key manager factory and a trust manager. They open sockets to a host name,
 * to an address with a local bind, or layered over an existing socket. The Object session
 * parameter is opaque at this level; createSession returns the value an implementation expects
 * there. Overloads with a timeout take it in milliseconds as the socket read timeout, and failures
 * surface as the browser's SSLException.
 */
package oracle.oats.lbrowser.ssl;

import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import oracle.oats.lbrowser.exception.SSLException;

public interface ISSLSocketFactory {
	public SSLContext getSSLContext(String clientcert, String clientkey, String cacert, KeyManagerFactory keyManagerFactory,
			X509TrustManager trustManager);
	public Socket createSocket(InetAddress server,int port,InetAddress localaddr,
			int localport,Object session,String clientcert,String clientkey,String cacert, KeyManagerFactory keyManagerFactory,
			X509TrustManager trustManager) throws SSLException;
	
	public Socket createSocket(InetAddress server,int port,InetAddress localaddr,
			int localport,Object session,String clientcert,String clientkey,String cacert, KeyManagerFactory keyManagerFactory,
			X509TrustManager trustManager,int timeout) throws SSLException;
	
	public Socket createSocket(String server,int port,Object session, String clientcert, String clientkey, String cacert) throws SSLException;
	
	public Socket createSocket(String server,int port,Object session, String clientcert, String clientkey, 
			String cacert,int timeout) throws SSLException;
	
	public Object createSession(String clientcert, String clientkey, String cacert) throws SSLException;
	
	/**
	 * Wraps an already connected plain socket, which keeps its existing connection to host and
	 * port.
	 */
	public Socket createSocket(Socket socket,String host,int port,Object session,String clientcert,String clientkey,
            String cacert, KeyManagerFactory keyManagerFactory,
			X509TrustManager trustManager) throws SSLException;
	
	public Socket createSocket(Socket socket,String host,int port,Object session,String clientcert,String clientkey,
            String cacert,KeyManagerFactory keyManagerFactory,
			X509TrustManager trustManager,int timeout) throws SSLException;
}
