/*
 * Loads the native SSL libraries once and wraps a native SSL session that several connections can
 * share. A static initializer calls loadLibrary when the class is first used, so the native
 * methods are bound before any constructor runs. The constructor asks native code to create the
 * session from certificate, key and CA file paths, and throws SSLException unless the native call
 * returns 1. releaseSession and finalize hand the session back to native code. Native create and
 * release calls are both synchronized on the class object, so they never run at the same time in
 * different threads.
 */
package oracle.oats.lbrowser.ssl;

import oracle.oats.lbrowser.bundles.BrowserResources;
import oracle.oats.lbrowser.exception.SSLException;

import org.apache.log4j.Logger;

// the SSL session share among the multiple connection sessions
public class SSLSession {
	private static final int SUCCESS_RETURN = 1;
	/**
	 * Becomes true after one pass even when some libraries failed to load, so later calls never
	 * retry the loads.
	 */
	private static boolean loaded = false;
	private static Logger logger = Logger.getLogger( SSLSession.class.getName() );

	public static void loadLibrary() {

		if ( ! loaded ) {
			// Load the library file from the working directory; otherwise, fall back to the library path.
			String libName1 = System.getProperty( "user.dir" ) + "\\" + System.mapLibraryName( "libeay32" );
			String libName2 = System.getProperty( "user.dir" ) + "\\" + System.mapLibraryName( "ssleay32" );
			String libName3 = System.getProperty( "user.dir" ) + "\\" + System.mapLibraryName( "JAgentSSLSocket" );

			String libName1_alternate = "libeay32";
			String libName2_alternate = "ssleay32";
			String libName3_alternate = "JAgentSSLSocket";

			logger.info( "Loading " + libName1 );
			try {
				System.load( libName1 );
			} catch ( java.lang.Throwable e ) {
				try {
					System.loadLibrary( libName1_alternate );
				} catch ( java.lang.Throwable e1 ) {
					// Only reached when both attempts fail; the error is logged and loading still
					// goes on to the next library.
					logger.error( "Failed to load SSL library: " + libName1 + ", " + e1.getMessage() );
				}
			}

			logger.info( "Loading " + libName2 );
			try {
				System.load( libName2 );
			} catch ( java.lang.Throwable e ) {
				try {
					System.loadLibrary( libName2_alternate );
				} catch ( java.lang.Throwable e1 ) {
					logger.error( "Failed to load SSL library: " + libName2 + ", " + e1.getMessage() );
				}
			}

			logger.info( "Loading " + libName3 );
			try {
				System.load( libName3 );
			} catch ( java.lang.Throwable e ) {
				try {
					System.loadLibrary( libName3_alternate );
				} catch ( java.lang.Throwable e1 ) {
					logger.error( "Failed to load SSL library: " + libName3 + ", " + e1.getMessage() );
				}
			}
			// Set even if every load above failed.
			loaded = true;
		}
	}

	static {
		loadLibrary();
	}

	/**
	 * releaseSession calls native release only while at least one of these is nonzero.
	 */
	protected int ctx = 0;
	protected int sslSession = 0;

	public SSLSession( String kCertFile, String kKeyFile, String CACertFile, int sslVer ) throws SSLException {
		synchronized ( SSLSession.class ) {
			if ( logger.isDebugEnabled() ) {
				logger.debug( "nativeCreateSession(" + sslVer + "," + SSLConstant.SSL_DEBUG + ","
                                   + SSLConstant.SSL_BUGS + ", ...)" );
			}
			// Any native return value other than SUCCESS_RETURN (1) counts as failure; the
			// SSL_DEBUG and SSL_BUGS flags are passed straight through.
			if ( nativeCreateSession( sslVer, SSLConstant.SSL_DEBUG, SSLConstant.SSL_BUGS, kCertFile, kKeyFile,
			                CACertFile ) != SUCCESS_RETURN ) {
				logger.debug( "nativeCreateSession() FAILURE" );
				throw new SSLException( BrowserResources.getLocalizedMessage( "ERROR_CREATING_SSL_SESSION" ),
				                "ERROR_CREATING_SSL_SESSION" );
			}
			logger.debug( "nativeCreateSession() SUCCESS" );
		}
	}
	public SSLSession( String kCertFile, String kKeyFile, String CACertFile ) throws SSLException {
		// Uses the default protocol version from SSLConstant.
		this( kCertFile, kKeyFile, CACertFile, SSLConstant.SSL_VERSION );
	}

	@Override
    public void finalize() {
		releaseSession();
	}

	public void releaseSession() {
		// Skips the native call, and the class lock, when both handles are zero.
		if ( ( ctx != 0 ) || ( sslSession != 0 ) ) {
			synchronized ( SSLSession.class ) {
				nativeReleaseSession();
			}
		}
	}
	
	public static int getMaximumSocketsAllowed() {
		return nativeGetMaximumSocketsAllowed();
	}

	protected native int nativeCreateSession( int sslVer, boolean debug, boolean bugs, String kCertFile,
	                String kKeyFile, String CACertFile );
	protected native int nativeReleaseSession();
	protected static native int nativeGetMaximumSocketsAllowed();

}
