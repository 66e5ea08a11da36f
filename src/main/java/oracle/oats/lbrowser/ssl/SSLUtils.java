/*
 * Creates the configured ISSLSocketFactory by reflection, taking the class name from
 * BrowserConfig, and prints SSL debug messages only while SSL_DEBUG is on.
 */
package oracle.oats.lbrowser.ssl;

import oracle.oats.lbrowser.config.BrowserConfig;

public final class SSLUtils {

	public static ISSLSocketFactory getSSLSocketFactory() throws Exception {
		ISSLSocketFactory factory = null;
		Class factoryClass = Class.forName( BrowserConfig.getSSLSocketFactoryName() );
		// Needs an accessible no-argument constructor. A new instance is made on every call, and a
		// bad class name or a class of the wrong type is thrown to the caller.
		factory = ( ISSLSocketFactory )factoryClass.newInstance();
		return factory;
	}

	public static void SSLDebugPrintln( Object msg ) {
		if ( SSLConstant.SSL_DEBUG && ( msg != null ) ) System.out.println( msg.toString() );
	}

}
