/*
 * Presents a native SSL connection as a java.net.Socket so it can be used where plain sockets are
 * expected. Every public constructor passes its arguments down to the ten-argument one. That
 * constructor calls nativeConnect with the destination address, the optional local binding and
 * proxy host, and the optional shared SSLSession. Streams, linger, timeout and close calls go to
 * native methods or to stream classes built from the sfd, ctx and ssl values. A wrapped plain
 * socket, when one is given, is closed along with this one. Connection state lives in
 * m_isConnected, which is set from the native return code and cleared on close.
 */
package oracle.oats.lbrowser.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

import oracle.oats.lbrowser.bundles.BrowserResources;
import oracle.oats.lbrowser.exception.SSLException;
import oracle.oats.lbrowser.exception.TCPException;
import oracle.oats.lbrowser.http.HostResolverConfig;

public class SSLSocket extends Socket {

	static {
		SSLSession.loadLibrary();
	}

	/**
	 * While this stays -1, close skips nativeClose. The three handles are passed by value when a
	 * stream is created, so each stream sees the values current at that moment.
	 */
	int sfd = -1;
	int ctx = 0;
	int ssl = 0;
	SSLSession sslSession;
	Socket socket;
	InetAddress address;
	int port;
	String localAddr;
	int localPort;
	boolean m_isConnected;

	protected SSLSocket( SSLSession session ) {
		sslSession = session;
	}

    public SSLSocket( Socket socket, String host, int port, SSLSession sslSession, String kCertFile,
                    String kKeyFile, String CACertFile ) throws UnknownHostException, SSLException {

                                    // The host is resolved through the configured resolver, and
                                    // getByAddress pairs the given name with those bytes without a
                                    // second lookup, so getInetAddress keeps the host name; no
                                    // local binding is requested (null, 0).
                                    this( socket, InetAddress.getByAddress( host, HostResolverConfig.getHostResolver().getByName( host ).getAddress() )
                                                    , port, null, 0, sslSession, kCertFile, kKeyFile, CACertFile );
    }


	public SSLSocket( String host, int port, String kCertFile, String kKeyFile, String CACertFile )
	                throws UnknownHostException, SSLException {
		// A null session means nativeConnect runs without a shared session and the retry path
		// below is never taken.
		this( host, port, null, kCertFile, kKeyFile, CACertFile );
	}

	public SSLSocket( String host, int port, SSLSession sslSession, String kCertFile, String kKeyFile,
	                String CACertFile ) throws UnknownHostException, SSLException {
		this( InetAddress.getByAddress( host, HostResolverConfig.getHostResolver().getByName( host ).getAddress() ),
		                port, null, 0, sslSession, kCertFile, kKeyFile, CACertFile );
	}

	public SSLSocket( InetAddress destAddr, int destPort, InetAddress localAddr, int localPort,
	                SSLSession sslSession, String kCertFile, String kKeyFile, String CACertFile ) throws SSLException {
		this( null, destAddr, destPort, localAddr, localPort, null, sslSession, kCertFile, kKeyFile, CACertFile );
	}

	public SSLSocket( Socket socket, InetAddress address, int port, InetAddress localAddr, int localPort,
	                SSLSession sslSession, String kCertFile, String kKeyFile, String CACertFile ) throws SSLException {
		this( socket, address, port, localAddr, localPort, null, sslSession, kCertFile, kKeyFile, CACertFile );
	}


	
	public SSLSocket( Socket socket, InetAddress address, int port, InetAddress localAddr, int localPort,
	                String proxyConnectHost, SSLSession sslSession, String kCertFile, String kKeyFile,
	                String CACertFile ) throws SSLException {
		// Native code receives this marker when no local address is given, while the field below
		// keeps "localhost" for getLocalAddress.
		final String undefined = "ADDR_ANY";

		this.socket = socket;
		this.sslSession = sslSession;
		this.address = address;
		if ( localAddr == null )
			this.localAddr = "localhost";
		else
			this.localAddr = localAddr.getHostAddress();
		this.port = port;
		this.localPort = localPort;
		// Native code gets an empty string rather than null when no proxy host is used.
		if ( proxyConnectHost == null )
			proxyConnectHost = "";
		String localAddress = ( localAddr == null ) ? undefined : localAddr.getHostAddress();

		// Every branch below either assigns this from nativeConnect or throws.
		int connectRet = 1;

		try {
			if ( sslSession != null ) {
				try {
					connectRet = nativeConnect( SSLConstant.SSL_VERSION, address.getHostAddress(), port,
					                localAddress, localPort, proxyConnectHost, sslSession, SSLConstant.SSL_DEBUG,
					                SSLConstant.SSL_BUGS, kCertFile, kKeyFile, CACertFile );
				} catch ( Exception e ) {

					// One retry with a freshly created session if connecting with the given
					// session throws. The new session replaces both the parameter and
					// this.sslSession, so close() passes it to nativeClose.
					this.sslSession = sslSession = new SSLSession( kCertFile, kKeyFile, CACertFile );
					connectRet = nativeConnect( SSLConstant.SSL_VERSION, address.getHostAddress(), port,
					                localAddress, localPort, proxyConnectHost, sslSession, SSLConstant.SSL_DEBUG,
					                SSLConstant.SSL_BUGS, kCertFile, kKeyFile, CACertFile );
				}
			} else {
				connectRet = nativeConnect( SSLConstant.SSL_VERSION, address.getHostAddress(), port,
				                localAddress, localPort, proxyConnectHost, sslSession, SSLConstant.SSL_DEBUG,
				                SSLConstant.SSL_BUGS, kCertFile, kKeyFile, CACertFile );
			}
		} catch ( Exception e ) {
			throw new SSLException( new TCPException( BrowserResources.getLocalizedMessage( "ERROR_INTERNET_CANNOT_CONNECT",
			                new Object[] { address.getHostAddress(), Integer.toString( port ) } ), e,
			                "ERROR_INTERNET_CANNOT_CONNECT" ) );
		}
		// Only a native return of exactly 1 marks the socket connected. Any other value, such as
		// 0, leaves the object built but with isConnected false, and no exception is thrown.
		m_isConnected = ( connectRet == 1 );
	}

	@Override
    public InetAddress getInetAddress() {
		return address;
	}

	@Override
    public InetAddress getLocalAddress() {
		InetAddress address = null;
		try {
			// Resolves again on every call, using "localhost" when no local address was given; an
			// unresolvable name yields null.
			address = InetAddress.getByAddress( localAddr, HostResolverConfig.getHostResolver().getByName( localAddr )
			                .getAddress() );
		} catch ( UnknownHostException e ) {
		}
		return address;
	}

	@Override
    public int getPort() {
		return port;
	}

	@Override
    public int getLocalPort() {
		return localPort;
	}

	@Override
    public InputStream getInputStream() throws IOException {
		// A new stream object is made on each call.
		return new SSLSocketInputStream( sfd, ctx, ssl );
	}

	@Override
    public OutputStream getOutputStream() throws IOException {
		return new SSLSocketOutputStream( sfd, ctx, ssl );
	}

	/**
	 * The option is never passed to native code; requests are dropped, and getTcpNoDelay always
	 * reports false.
	 */
	@Override
    public void setTcpNoDelay( boolean on ) throws SocketException {
	}

	@Override
    public boolean getTcpNoDelay() throws SocketException {
		return false;
	}

	@Override
    public void setSoLinger( boolean on, int val ) throws SocketException {
		nativeSetSoLinger( on, val );
	}

	@Override
    public int getSoLinger() throws SocketException {
		return nativeGetSoLinger();
	}

	@Override
    public synchronized void setSoTimeout( int timeout ) throws SocketException {
		nativeSetTimeout( timeout );
	}

	@Override
    public synchronized int getSoTimeout() throws SocketException {
		return nativeGetTimeout();
	}

	@Override
    public synchronized void close() throws IOException {
		// Native close runs only once a descriptor is set, and m_isConnected is cleared only here.
		if ( sfd != -1 ) {
			nativeClose( sslSession );
			m_isConnected = false;
		}

		// The wrapped socket is closed whether or not the native part was, and its errors are
		// ignored so close does not fail on it.
		if ( socket != null ) {
			try {
				socket.close();
			} catch ( Exception e ) {
			}
		}
	}

	@Override
    public boolean isConnected() {
		return m_isConnected;
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder( 128 );

		// For example, a wrapped socket with no descriptor on port 443 prints "reused socket
		// SSLSocket fd=-1 port=443 localport=0".
		if ( socket != null )
			result.append( "reused socket " );

		result.append( "SSLSocket fd=" ).append( this.sfd );
		result.append( " port=" ).append( this.port );
		result.append( " localport=" ).append( this.localPort );

		return result.toString();
	}

	@Override
    public void finalize() {
		// Exceptions from close are swallowed so finalization never throws.
		try {
			close();
		} catch ( Exception e ) {
		}
	}

	protected native int nativeClose( SSLSession sslSession );
	protected native int nativeConnect( int sslVer, String host, int port, String localAddr, int localPort,
	                String proxyConnectHost, SSLSession sslSession, boolean debug, boolean bugs, String kCertFile,
	                String kKeyFile, String CACertFile );
	protected native int nativeSetSoLinger( boolean on, int linger );
	protected native int nativeGetSoLinger();
	protected native int nativeSetTimeout( int timeout );
	protected native int nativeGetTimeout();
}
