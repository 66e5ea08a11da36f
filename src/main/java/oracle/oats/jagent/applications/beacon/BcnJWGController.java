/*
 * Serves a beacon run from the local file system. Script lookups turn repository, workspace and
 * script names into a path through the repository service, then read the whole file into a byte
 * array. JWG files are checked and passed to BcnJWGLauncher, which builds script packages and runs
 * virtual users with this controller. Asset lookups go to RelativeAssetHelper, and each databank
 * provider is built per package through DatabankManager, because there is no global provider.
 */
package oracle.oats.jagent.applications.beacon;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import oracle.oats.client.script.IAsset;
import oracle.oats.common.databank.DatabankException;
import oracle.oats.common.databank.DatabankProvider;
import oracle.oats.jagent.AbstractJavaAgent;
import oracle.oats.jagent.IJavaAgentEventListener;
import oracle.oats.jagent.LocalController;
import oracle.oats.jagent.exception.ScriptPackageException;
import oracle.oats.jwgPro.IJwgRepositoryService;
import oracle.oats.jwgPro.RelativeAssetHelper;
import oracle.oats.jwgPro.RepositoryOptions;
import oracle.oats.jwgPro.RepositoryServiceFactory;
import oracle.oats.jwgPro.RunOptions;
import oracle.oats.jwgPro.databank.DatabankManager;
import oracle.oats.jwgPro.databank.StandaloneDatabankProviderConfiguration;
import oracle.oats.runitem.ScriptPackage;
import oracle.oats.sharedData.ISharedDataFetcher;
import oracle.oats.util.RuntimeSession;
import oracle.oats.utilities.TimeoutUtils;

import org.apache.log4j.Logger;

@SuppressWarnings("deprecation")
public class BcnJWGController extends LocalController {

  /**
   * Returned by getAgentName, so the agent is known by this class's fully qualified name.
   */
  private static final String JWG_CONTROLLER = BcnJWGController.class.getName();
  
  private Logger m_logger = Logger.getLogger(BcnJWGController.class.getName());

  /**
   * One launcher per controller; it both builds script packages and runs virtual users from them.
   */
  private BcnJWGLauncher m_launcher = new BcnJWGLauncher();
  protected IJwgRepositoryService m_repositorySrvc;
  /**
   * Set to null in the constructor and never assigned again here, so getSharedDataFetcher returns
   * null.
   */
  protected ISharedDataFetcher m_sharedDataManager;
  
  /**
   * Built eagerly when the class loads, so getInstance always returns this one object; the
   * constructor is protected so only subclasses can create others.
   */
  private static BcnJWGController g_instance = new BcnJWGController();
  
  public synchronized static BcnJWGController getInstance() {
    return g_instance;
  }
  
  protected BcnJWGController() {
    super();
    // Passes itself to the base class through setAbstractInstance, and sets the controller time
    // delta to zero before the repository service is fetched.
    this.setAbstractInstance(this);
    this.setControllerTimeDelta(0L);
    
    m_repositorySrvc = RepositoryServiceFactory.getService();
    m_sharedDataManager = null;
  }
  
  /**
   * Reads the script straight from disk through loadScript; fromCache and timeout play no part in
   * the result.
   */
  public byte[] getRemoteJWG(String respository, String workspace, String script, boolean fromCache, int timeout) throws IOException
  {
	  return loadScript(respository, workspace, script);
  }
  
  public byte[] getRemoteJWG(String path, boolean fromCache, int timeout) throws IOException
  {
	  return loadScript(path);
  }
  
  private byte[] loadScript(String path) throws IOException
  {
	return loadBytes(path);
  }

  protected byte[] loadScript(String repository, String workspace, String script) throws IOException
  {
    // A null result from getJWGPath makes loadBytes throw FileNotFoundException("no path
    // specified").
    String path = getJWGPath(repository, workspace, script);
    return loadBytes(path);
  }

  public String getJWGPath(String repository, String workspace, String script)
  {
	  // Any null argument gives null instead of a path. Otherwise the script name is used twice:
	  // script "login" becomes "login/login.jwg" with a '/' separator, which the repository
	  // service then resolves within the repository and workspace.
	  if(repository != null && workspace != null && script != null) {
		  final String scriptFile = new StringBuilder(script)
			.append(File.separator)
			.append(script)
			.append(".jwg")
			.toString();
		  return m_repositorySrvc.getPath(repository, workspace, scriptFile);
	  }
	  return null;
  }
  
  public String getRepositoryPath(String repository)
  {
	  if(repository == null) return null;
	  return m_repositorySrvc.getRepositoryPath(repository);
  }
  
  private byte[] loadBytes(String path) throws IOException
  {
	// An empty or null path fails early with a fixed message, before any File is made.
	if(path == null || "".equals(path))
	{
		throw new FileNotFoundException("no path specified");
	}
	File file = new File(path);
	// A missing path and a directory are both reported as FileNotFoundException carrying the path.
	if(!file.exists() || !file.isFile())
	{
		throw new FileNotFoundException(path);
	}
    try 
    {
      FileInputStream stream = new FileInputStream(file);
      try
      {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[512];
        // Reads in 512-byte chunks until read returns -1 at end of stream; the finally block
        // closes the stream whether reading succeeds or fails.
        int len = stream.read(buf);
        while (len > 0) 
        {
          bos.write(buf, 0, len);
          len = stream.read(buf);
        }
        return bos.toByteArray();
      }
      finally
      {
        stream.close();
      }
    } catch (IOException e) {
      throw e;
    }
  }
  
  public ScriptPackage createScriptPackage(String jwgFileName, RuntimeSession session) throws IOException, ScriptPackageException
  {
	  // A null or empty name throws FileNotFoundException with an empty message, before any
	  // logging.
	  if(jwgFileName == null || "".equals(jwgFileName)) 
	  {
		  throw new FileNotFoundException("");  
	  }
	  
	  ScriptPackage scriptPackage = null;
	  
      File jwgFile = new File(jwgFileName);
      // Existence and file type are checked separately so the log says which check failed; both
      // still throw FileNotFoundException with the name.
      if (!jwgFile.exists()) 
      {
        m_logger.error("JWG file does not exist: " + jwgFileName);
        throw new FileNotFoundException(jwgFileName);
      }
      if (!jwgFile.isFile()) 
      {
        m_logger.error("JWG file specified is not a file: " + jwgFileName);
        throw new FileNotFoundException(jwgFileName);
      }
      scriptPackage = m_launcher.createScriptPackage(jwgFile, session);
      return scriptPackage;
  }

  public AbstractJavaAgent runVuser(ScriptPackage scriptPackage, IJavaAgentEventListener listener, RunOptions runOptions) throws ScriptPackageException, Exception {
    // The databank preparation timeout is set on the shared DatabankManager before the launch, and
    // only when the run options enable databanks.
    if (runOptions.isUseDatabanks())
    {
		DatabankManager.getInstance().setDatabankPreparationTimeout(runOptions.getDatabankPreparationTimeout());
    }
	m_logger.debug("BcnJWGController: run the VUser.");
    // Passes this controller to the launcher, so the run can call back into it for assets and
    // databanks.
    return m_launcher.runVUser(scriptPackage, listener, runOptions, this);
  }
  
  public void setRepositoryOptions(RepositoryOptions repositoryOptions) {
    m_repositorySrvc.setRepositoryOptions(repositoryOptions);
  }
  
  /**
   * Return the name by which this agent is identified
   * 
   */
  public String getAgentName()
  {
      return JWG_CONTROLLER;
  }
  
  public ISharedDataFetcher getSharedDataFetcher() 
  {
	return m_sharedDataManager;
  }
  
  	/**
  	 * Public interface to get an asset from the relative location.
  	 * 
  	 * @param type
  	 * @param relPath
  	 * @param repository
  	 * @param workspace
  	 * @param scriptName
  	 * @param useCache
  	 * @param timeout
  	 * @param timeUnit
  	 * 
  	 * @return the asset file
  	 * @throws IOException
  	 */
  	public File getRelativeAsset(IAsset.Type type, String relPath, String repository, String workspace, String scriptName, boolean useCache,
  			long timeout, TimeUnit timeUnit) throws IOException 
  	{
  		// The timeout is converted through TimeoutUtils to milliseconds, with Integer.MAX_VALUE as
  		// the limit, before the helper call; the three overloads below do the same.
  		return RelativeAssetHelper.getInstance().getRelativeAsset(
  				type, 
  				relPath, 
  				repository, 
  				workspace, 
  				scriptName, 
  				useCache,
  				TimeoutUtils.truncatedTimeout(timeout, timeUnit, TimeUnit.MILLISECONDS, 
  						Integer.MAX_VALUE));
  	}

  	/**
  	 * Public interface to get an asset relative to an absolute location.
  	 * 
  	 * @param type
  	 * @param relPath
  	 * @param absolutePath
  	 * @param useCache
  	 * @param timeout
  	 * @param timeUnit
  	 * 
  	 * @return the asset file
  	 */
  	public File getRelativeAsset(IAsset.Type type, String relPath, String absolutePath, boolean useCache, long timeout, TimeUnit timeUnit) {
  		return RelativeAssetHelper.getInstance().getRelativeAsset(
  				type, 
  				relPath, 
  				absolutePath, 
  				useCache,
  				TimeoutUtils.truncatedTimeout(timeout, timeUnit, TimeUnit.MILLISECONDS, 
  						Integer.MAX_VALUE));
  	}


  	public File getRemoteAsset(IAsset.Type type, String absolutePath, boolean useCache, long timeout, TimeUnit timeUnit) {
  		return RelativeAssetHelper.getInstance().getRemoteAsset(
  				type, 
  				absolutePath, 
  				useCache,
  				TimeoutUtils.truncatedTimeout(timeout, timeUnit, TimeUnit.MILLISECONDS, 
  						Integer.MAX_VALUE));
  	}

  	
  	public File getRemoteAsset(IAsset.Type type, String respositoryName, String workspaceName, String scriptName, boolean useCache,
  			long timeout, TimeUnit timeUnit) {
  		return RelativeAssetHelper.getInstance().getRemoteAsset(
  				type, 
  				respositoryName, 
  				workspaceName, 
  				scriptName, 
  				useCache,
  				TimeoutUtils.truncatedTimeout(timeout, timeUnit, TimeUnit.MILLISECONDS, 
  						Integer.MAX_VALUE));
  	}
  	
	@Override
	public URL getRemoteFile(String resourceName) throws IOException {
		// Not supported by this controller; any call throws UnsupportedOperationException.
		throw new UnsupportedOperationException("getRemoteFile");
	}
	
    public DatabankProvider getDatabankProvider()
    {
      /*
       * in the stand-alone case there is no global
       * databank provider.
       */
      return null;
    }

    public DatabankProvider createStandaloneDatabankProvider(ScriptPackage p) throws DatabankException {
		m_logger.debug("BcnJWGController: initializing databanking");
		String agentSession;
    	// A package without its own runtime session falls back to the controller's session id, so
    	// DatabankManager keys the provider by whichever session applies.
    	if (p.getRuntimeSession()==null)
    	{
    		// controller session
    		agentSession=getSession();
    	}
    	else
    	{
    		agentSession=p.getRuntimeSession().getId();
    	}
		// The configuration always carries the controller session, even when the provider is keyed
		// by the package session, along with the package, its encryption services and this
		// controller.
		DatabankProvider databankProvider = DatabankManager.getInstance()
    			.getDatabankProvider(
    					agentSession,
    					new Object[] { new StandaloneDatabankProviderConfiguration(
    							getSession(),  //controller session
    							p,
    							p.constructEncryptionServices(), this) }
    			);
    	return databankProvider;
    }

    public File getDynamicDatabank(String repository, String folderpath, String databankFileName, long timeout,
    		TimeUnit timeUnit) throws IOException
    {
        // Dynamic databanks are not supported here; every call throws
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

	@Override
	public String getOwnerRepositoryName(File f) {
		// A null file returns null at once instead of being passed to the repository service;
		// getOwnerRepositoryPath below does the same.
		if(f == null) return null;
		return m_repositorySrvc.getOwnerRepositoryName(f);
	}
	
	@Override
	public String getOwnerRepositoryPath(File f) {
		if(f == null) return null;
		return m_repositorySrvc.getOwnerRepositoryPath(f);
	}
	
}
