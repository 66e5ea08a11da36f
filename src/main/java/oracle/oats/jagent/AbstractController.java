package oracle.oats.jagent;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import oracle.oats.client.script.IAsset;
import oracle.oats.common.databank.DatabankProvider;
import oracle.oats.core.NodeConnectionSpec;
import oracle.oats.jagent.exception.LicenseException;
import oracle.oats.sharedData.ISharedDataFetcher;

public abstract class AbstractController
{
	
	private String m_sSession  = "defaultSession";
	private NodeConnectionSpec clusterConnectionSpec;
	private long m_lControllerTimeDelta;

	/**
	 * One shared instance for the whole process; a later call replaces the earlier one without
	 * notice.
	 */
	protected static void setAbstractInstance(AbstractController ci) {
		g_instance = ci;
	}
	
	/**
	 * Returns null until setAbstractInstance has been called.
	 */
	public static AbstractController getAbstractInstance()
	{
		return g_instance;
	}
	
	static private AbstractController g_instance = null;	
	
	/**
	 * Returns null unless a subclass overrides it.
	 */
	public String getControllerName()
	{
		return null;
	}
	
	/**
	 * 
	 * @param fileName - name of the JWG to get
	 * @param isSecureProtocol - indication that the name should be converted to HTTPS 
	 * @param readTimeout - read timeout in mSec
	 * @return byte array or null
	 */
	public abstract byte[] getRemoteJWG(String fileName, boolean isSecureProtocol, int readTimeout) throws IOException ;
	/**
	 *
	 * @param fileName - name of the JWG to get
	 * @param user - user name to set in local recording variables
	 * @param session - session to set in local recording variables
	 * @param isSecureProtocol - indication that the name should be converted to HTTPS 
	 * @param readTimeout - read timeout in mSec
	 * @return byte array or null
	 */
	public abstract byte[] getRemoteJWG(String fileName, String user, String session, boolean isSecureProtocol, int readTimeout) throws IOException ;
	/**
	 * 
	 * @param fileName - name of the file to get
	 * @return URL of the file
	 */
	public abstract URL getRemoteFile(String fileName) throws IOException;
	/**
	 * 
	 * @return ISharedDataFetcher
	 */
	public abstract ISharedDataFetcher getSharedDataFetcher();
	/**
	 * 
	 * @return Agent Name
	 */
	public abstract String getAgentName();

	
	
	/**
	 * Does nothing here, so it never throws unless a subclass overrides it.
	 */
	public void checkout(int licensesCount) throws LicenseException
	{
		
	}
	
	public String getSession() {	return m_sSession; }
 	public void setSession(String sSession) {	m_sSession = sSession; }
 	
	public NodeConnectionSpec getClusterConnectionSpec() {
		return clusterConnectionSpec;
	}
	public void setClusterConnectionSpec(NodeConnectionSpec connectionSpec) {
		this.clusterConnectionSpec = connectionSpec;
	}
	
	/**
	 * Local clock minus the delta; with a local time of 10000 and a delta of 250, this returns
	 * 9750.
	 */
	public long getControllerTime() {	    
	    return System.currentTimeMillis()-m_lControllerTimeDelta;
	}
	
	/**
	 * Delta starts at 0, so getControllerTime equals local time until this is called.
	 */
	public void setControllerTimeDelta(long timeDelta) {	    
	    m_lControllerTimeDelta = timeDelta;
	}
	
	public abstract File getRemoteAsset(IAsset.Type type, String fileName, boolean isSecureProtocol, long readTimeout, TimeUnit readTimeUnits)
	        throws IOException;
	
	
	public abstract File getRemoteAsset(IAsset.Type type, String fileName, String user, String session, boolean isSecureProtocol, long readTimeout,
			TimeUnit readTimeUnits) throws IOException;
	
	public abstract File getRelativeAsset(IAsset.Type type, String relativePath, String name, String user, String session,boolean isSecureProtocol, long readTimeout,
			TimeUnit readTimeUnits) throws IOException;
	
	public abstract File getRelativeAsset(IAsset.Type type, String relativePath, String name, boolean isSecureProtocol,
			long readTimeout, TimeUnit readTimeUnits) throws IOException;

	public abstract File getDynamicDatabank(String entry, String user, String session, long timeout, TimeUnit timeUnit) throws IOException;
	
	/**
	 * False here; subclasses override it to report local handling.
	 */
	public boolean isLocalHandler() {return  false;}
	
	public abstract DatabankProvider getDatabankProvider();


	/** Drops the scripts the controller keeps from earlier runs; a controller without a cache has nothing to drop. */
	public void clearScriptsCache() {
	}
}
