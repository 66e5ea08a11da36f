/*
 * Wraps an absolute, repository or relative location so that any request for a file goes to one
 * cached lookup, which fetches the asset through the running controller. Each static factory
 * creates the wrapper first and then the anonymous inner location, whose getFile calls back into
 * the wrapper, so fields are assigned after construction. A relative location always points at a
 * second wrapper that holds an absolute or repository base, and chains are flattened to one level
 * when they are built. getLocationKey gives a file-based key on a local handler and a
 * repository-path string otherwise.
 */
package oracle.oats.runitem.packageReader;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import oracle.oats.client.script.AbsoluteLocation;
import oracle.oats.client.script.AbstractRelativeLocation;
import oracle.oats.client.script.IAsset;
import oracle.oats.client.script.ILocation;
import oracle.oats.client.script.RepositoryLocation;
import oracle.oats.client.script.ScriptRelativeLocation;
import oracle.oats.jagent.AbstractController;
import oracle.oats.runitem.IAssetLocationKey;
import oracle.oats.runitem.LocalAssetLocationKey;
import oracle.oats.runitem.RemoteAssetLocationKey;
import oracle.oats.utilities.repository.RepositoryPath;
import oracle.oats.utilities.repository.RepositoryPaths;

import org.apache.log4j.Logger;

@SuppressWarnings("deprecation")
public class DelegatingLocation implements ILocation
{
	/**
	 * The wrapped location; getType, getError, getProperties, isValid and setError all forward to
	 * it, so every factory must set it before the instance is used.
	 */
	ILocation m_location;
	/**
	 * Asset kind chosen at creation; it decides which controller call fetches the file and whether
	 * a .jwg name is trimmed to its folder.
	 */
	IAsset.Type m_assetType;
	/**
	 * Cache for getFile; it stays null until a fetch returns a file, so a failed or skipped fetch
	 * is tried again on the next call.
	 */
	File m_file = null;
	
	public final static Logger logger = Logger.getLogger(DelegatingLocation.class);

	/**
	 * Instances come only from the factories below, because each one must wire the inner location
	 * back to this object.
	 */
	private DelegatingLocation()
	{
		
	}

	/**
	 * The inner location is built with a reference to loc before loc.m_location is set, which is
	 * why loc exists first and its fields are filled afterwards.
	 */
	public static DelegatingLocation createAbsoluteLocation(String absPath, final IAsset.Type assetType)
	{
		final DelegatingLocation loc = new DelegatingLocation();
		loc.m_location = newAbsoluteLocation(absPath, loc);
		loc.m_assetType = assetType;
		loc.m_file = null;
		
		return loc;
	}

	/**
	 * The anonymous subclass replaces getFile, so callers holding only the inner AbsoluteLocation
	 * still go through the wrapper's cache and controller fetch.
	 */
	private static AbsoluteLocation newAbsoluteLocation(String absPath,
			final DelegatingLocation loc) {
		AbsoluteLocation location = new AbsoluteLocation(absPath)
		{
			public File getFile()
			{
				return loc.getFile();
			}
		};
		return location;
	}
	
	/**
	 * Scripts and function libraries become a plain repository location; for other kinds,
	 * scriptName is passed as the relative path and the repository base gets an empty script name.
	 */
	public static DelegatingLocation createRepositoryLocation(String repository, String workspace, String scriptName, final IAsset.Type assetType)
	{
		final DelegatingLocation loc;
		if (assetType == IAsset.Type.SCRIPT || assetType == IAsset.Type.FUNCLIB)
		{
			loc = new DelegatingLocation();
			RepositoryLocation repLoc = newRepositoryLocation(repository, workspace, scriptName, loc);
			loc.m_location = repLoc;
			loc.m_assetType = assetType;
		}
		else
		{
			// other assets are resolved relative to the repository workspace
			loc = createRelativeLocation(scriptName, repository, workspace, "", assetType);
		}
		
		return loc;
	}

	/**
	 * Besides routing getFile to the wrapper, the inner location reports itself as non-empty and
	 * non-local, whatever the repository values are.
	 */
	private static RepositoryLocation newRepositoryLocation(String repository,
			String workspace, String scriptName, final DelegatingLocation loc) {
		RepositoryLocation repLoc = new RepositoryLocation(repository, workspace, scriptName)
		{
			public File getFile()
			{
				return loc.getFile();
			}
			public boolean isEmpty()
			{
				return false;
			}
			public boolean isLocal()
			{
				return false;
			}
		};
		return repLoc;
	}
	
	/**
	 * Builds two wrappers: one for the absolute base, with no asset type set, and one for the
	 * relative location that points at it and carries the asset type.
	 */
	public static DelegatingLocation createRelativeLocation(String relPath, String baseAbsolutePath, IAsset.Type assetType)
	{
		final DelegatingLocation loc = new DelegatingLocation();
		
		final DelegatingLocation baseDelegatingLoc = new DelegatingLocation();
		AbsoluteLocation baseLoc = newAbsoluteLocation(baseAbsolutePath, baseDelegatingLoc);
		baseDelegatingLoc.m_location = baseLoc;
		AbstractRelativeLocation relLoc = newRelativeLocation(relPath, loc, baseDelegatingLoc);

		loc.m_location = relLoc;
		loc.m_assetType = assetType;
		loc.m_file = null;
		
		return loc;
	}

	/**
	 * Returns null when the base is of an unhandled type, or is relative to something other than
	 * an absolute or repository location. A relative base is flattened, not chained: base "lib"
	 * relative to "/tests/s1" plus relPath "data.csv" gives "lib/data.csv" relative to
	 * "/tests/s1".
	 */
	public static DelegatingLocation createRelativeLocation(String relPath, DelegatingLocation baseLoc, IAsset.Type assetType)
	{
		DelegatingLocation loc = null;
		
		Type baseType = baseLoc.getType();
		switch(baseType)
		{
			case ABSOLUTE:
				String baseAbsPath = ((AbsoluteLocation) baseLoc.m_location).getAbsolutePath();
				loc = createRelativeLocation(relPath, baseAbsPath, assetType);
				break;
			case RELATIVE:
				AbstractRelativeLocation relLoc = (AbstractRelativeLocation) baseLoc.m_location;
				StringBuffer relPathBuf = new StringBuffer(relLoc.getRelativePath());
				// The cast holds for bases built by this class, since newRelativeLocation takes
				// its base as a DelegatingLocation.
				DelegatingLocation ibaseLoc = (DelegatingLocation) relLoc.getBaseLocation();
				Type baseBaseType = ibaseLoc.getType();
				if (baseBaseType == Type.ABSOLUTE)
				{
					baseAbsPath = ((AbsoluteLocation) ibaseLoc.m_location).getAbsolutePath();
					relPathBuf.append("/").append(relPath);
					loc = createRelativeLocation(relPathBuf.toString(), baseAbsPath, assetType);
				}
				else if (baseBaseType == Type.REPOSITORY)
				{
					RepositoryLocation repLoc = (RepositoryLocation) ibaseLoc.m_location;
					relPathBuf.append("/").append(relPath);
					loc = createRelativeLocation(relPathBuf.toString(), repLoc.getRepository(), repLoc.getCategories(), repLoc.getFilename(), assetType);
				}
				break;
			case REPOSITORY:
				RepositoryLocation repLoc = (RepositoryLocation) baseLoc.m_location;
				loc = createRelativeLocation(relPath, repLoc.getRepository(), repLoc.getCategories(), repLoc.getFilename(), assetType);
				break;
				default:
		}
		
		return loc;
	}

	/**
	 * Same two-wrapper layout as the absolute overload, with the base wrapping a repository
	 * location for the given workspace and script.
	 */
	public static DelegatingLocation createRelativeLocation(String relPath, String repository, String workspace, String scriptName, IAsset.Type assetType)
	{
		final DelegatingLocation loc = new DelegatingLocation();
		
		final DelegatingLocation baseDelegatingLoc = new DelegatingLocation();
		RepositoryLocation baseLoc = newRepositoryLocation(repository, workspace, scriptName, baseDelegatingLoc);
		baseDelegatingLoc.m_location = baseLoc;
		
		AbstractRelativeLocation relLoc = newRelativeLocation(relPath, loc, baseDelegatingLoc);

		loc.m_location = relLoc;
		loc.m_assetType = assetType;
		loc.m_file = null;
		
		return loc;
	}
	
	/**
	 * The path is first passed through ScriptRelativeLocation.getRestoredRelativePath for this
	 * asset type. It is then resolved against the script folder by the overload that takes a
	 * wrapper as its base.
	 */
	public static DelegatingLocation createRelativeToScriptLocation(String relPath, DelegatingLocation scriptFolderLocation, IAsset.Type assetType)
	{
		String restoredPath = ScriptRelativeLocation.getRestoredRelativePath(relPath, assetType);
		return createRelativeLocation(restoredPath, scriptFolderLocation, assetType);
	}

	/**
	 * Properties of a relative location come from its base wrapper, which in turn reads them from
	 * the base's inner location.
	 */
	private static AbstractRelativeLocation newRelativeLocation(String relPath,
			final DelegatingLocation loc,
			final DelegatingLocation baseDelegatingLoc) {
		AbstractRelativeLocation relLoc = new AbstractRelativeLocation(relPath, baseDelegatingLoc)
		{
			public File getFile()
			{
				return loc.getFile();
			}

			@Override
			public Map<String, String> getProperties()
			{
				return baseDelegatingLoc.getProperties();
			}
			public boolean isLocal()
			{
				return false;
			}

		};
		return relLoc;
	}
	
	@Override
	public String getError()
	{
		return m_location.getError();
	}

	/**
	 * Lazy fetch: once a file has been found, later calls return the same File without contacting
	 * the controller again.
	 */
	public File getFile()
	{
		if (m_file == null)
		{
			// databanks are not fetched as files when the handler is remote
			if (!isLocal())
			{
				if (m_assetType == IAsset.Type.DATABANK)
					return null;
			}
			
			m_file = delegatedGetFile();
		}
		
		return m_file;
	}
	
	/**
	 * Picks the controller call by location type; a relative location whose base is neither
	 * absolute nor repository, or an unhandled type, yields null.
	 */
	private File delegatedGetFile()
	{
		AbstractController controller = AbstractController.getAbstractInstance();
		File retFile = null;
		Type type = getType();

		switch (type)
		{
			case ABSOLUTE:
			{
				AbsoluteLocation absLoc = (AbsoluteLocation) m_location;
				String absPath = absLoc.getAbsolutePath();
				retFile = getFileByPath(absPath, controller);
				break;
			}
			case RELATIVE:
			{
				AbstractRelativeLocation relLoc = (AbstractRelativeLocation) m_location;
				ILocation ibaseLoc = relLoc.getBaseLocation();
				String relPath = relLoc.getRelativePath();
				// Both branches unwrap the base wrapper to reach its inner location, which holds
				// the path or the repository coordinates.
				if (ibaseLoc.getType() == ILocation.Type.ABSOLUTE)
				{
					AbsoluteLocation absBaseLoc = (AbsoluteLocation) ((DelegatingLocation)ibaseLoc).m_location;
					retFile = getRelativeFile(relPath, absBaseLoc.getAbsolutePath(), controller);
				}
				else if (ibaseLoc.getType() == ILocation.Type.REPOSITORY)
				{
					RepositoryLocation repLoc = (RepositoryLocation) ((DelegatingLocation)ibaseLoc).m_location;
					retFile = getRelativeFile(relPath, repLoc.getRepository(), repLoc.getCategories(), repLoc.getFilename(), controller);
				}
				
				break;
			}
			case REPOSITORY:
			{
				RepositoryLocation repLoc = (RepositoryLocation) m_location;
				retFile = getFileByRepository(repLoc.getRepository(), repLoc.getCategories(), repLoc.getFilename(), controller);
				break;
			}
			default:
		}

		return retFile;
	}
	/**
	 * Fetches a repository-relative asset with a 30-second wait; any exception is logged and
	 * turned into null.
	 */
	private File getRelativeFile(String relPath, String repository, String categories, String filename, AbstractController controller)
	{
		File retFile;
		// A path naming a .jwg file is cut to its folder, so "lib/util.jwg" becomes "lib"; a bare
		// "util.jwg" with no slash is passed on unchanged.
		int slash = getlastSlash(relPath);
		if (slash != -1 && relPath.endsWith(".jwg"))
			relPath = relPath.substring(0, slash);

		try
		{
			retFile = controller.getRelativeAsset(m_assetType, relPath, repository, categories, filename, true, 30000, TimeUnit.MILLISECONDS);
		}
		catch (Exception ex)
		{
			retFile = null;
			logger.warn("Cannot create jwg file", ex);
		}
		
		return retFile;
	}

	private File getRelativeFile(String relPath, String absolutePath, AbstractController controller)
	{
		return getFileByPaths(absolutePath, relPath, controller);
	}
	/**
	 * Only scripts and function libraries are fetched straight from the repository. For other
	 * kinds, a warning with a fresh Throwable records the calling stack and null is returned.
	 */
	private File getFileByRepository(String repository, String categories, String filename, AbstractController controller)
	{
		File retFile;
		if (m_assetType == IAsset.Type.SCRIPT || m_assetType == IAsset.Type.FUNCLIB)
		{
			try
			{
				retFile = controller.getRemoteAsset(m_assetType, repository, categories, filename, true, 30000, TimeUnit.MILLISECONDS);
			}
			catch (Exception ex)
			{
				retFile = null;
				logger.warn("Cannot create jwg file", ex);
			}
		}
		else
		{
			logger.warn("only script can be defined by repository", new Throwable());
			retFile = null;
		}
		
		return retFile;
	}
	
	private File getFileByPath(String absolutePath, AbstractController controller)
	{
		return getFileByPaths(absolutePath, null, controller);
	}
	
	/**
	 * Handles both absolute fetches (relPath null) and fetches relative to an absolute base, each
	 * with a 30-second wait; exceptions are logged and give null.
	 */
	private File getFileByPaths(String absolutePath, String relPath, AbstractController controller)
	{
		File retFile = null;
		
		if (m_assetType == IAsset.Type.SCRIPT || m_assetType == IAsset.Type.FUNCLIB)
		{
			try
			{
				// Script assets are fetched by folder, so "/tests/Login/Login.jwg" becomes
				// "/tests/Login"; a .jwg path with no separator ends the lookup with null.
				if (absolutePath.endsWith(".jwg"))
				{
					int slash = getlastSlash(absolutePath);
					if (slash != -1)
					{
						absolutePath = absolutePath.substring(0, slash);
					}
					else
					{
						logger.warn("cannot determine script folder from path to base location", new Throwable());
						return null;
					}
				}
				if (relPath == null)
				{
					retFile = controller.getRemoteAsset(m_assetType, absolutePath, true, 30000, TimeUnit.MILLISECONDS);
				}
				else
				{
					// The relative part gets the same folder trimming, but here a missing
					// separator also ends the lookup with null, unlike getRelativeFile for
					// repositories.
					if (relPath.endsWith(".jwg"))
					{
						int index = getlastSlash(relPath);
						if (index != -1)
							relPath = relPath.substring(0, index);
						else
						{
							logger.warn("cannot determine script folder from path", new Throwable());
							return null;
						}
					}
					retFile = controller.getRelativeAsset(m_assetType, relPath, absolutePath, 
										true, 30000, TimeUnit.MILLISECONDS);
				}
				
			}
			catch (Exception ex)
			{
				retFile = null;
				logger.warn("Cannot create jwg file", ex);
			}
			
			return retFile;
		}
		else
		{
			String name = absolutePath;
			int index = absolutePath.lastIndexOf('.');
			if (index != -1)
				name = absolutePath.substring(0, index);
			
			index = getlastSlash(name);
			if (index !=  -1)
				name = name.substring(index + 1);

			try
			{
				// Non-script assets are fetched with the path as given, with no .jwg trimming.
				if (relPath == null)
					retFile = controller.getRemoteAsset(m_assetType, absolutePath, true, 30000, TimeUnit.MILLISECONDS);
				else
				{
					retFile = controller.getRelativeAsset(m_assetType, relPath, absolutePath, true, 30000, TimeUnit.MILLISECONDS);
				}
				
			}
			catch (Exception ex)
			{
				retFile = null;
				logger.warn("Cannot create asset file", ex);
			}

			return retFile;
		}

	}



	/**
	 * Accepts either separator, so Windows-style and Unix-style paths both work. For a/b\c.csv the
	 * result is 3, the position of the later backslash, and it is -1 when neither separator
	 * appears.
	 */
	public static int getlastSlash(String path)
	{
		int index = -1;
		
		int slashIndex = path.lastIndexOf('/');
		int backslashIndex = path.lastIndexOf('\\');
		
		index = Math.max(slashIndex, backslashIndex);
		return index;
	}
	

	@Override
	public Map<String, String> getProperties()
	{
		return m_location.getProperties();
	}

	@Override
	public Type getType()
	{
		return m_location.getType();
	}

	public boolean isEmpty()
	{
		return false;
	}
	
	/**
	 * Asked of the controller on each call rather than stored, so the answer follows whichever
	 * handler is active; the inner repository and relative locations answer false on their own.
	 */
	public boolean isLocal()
	{
		return AbstractController.getAbstractInstance().isLocalHandler(); 
	}

	@Override
	public boolean isValid()
	{
		return m_location.isValid();
	}

	@Override
	public void setError(String error)
	{
		m_location.setError(error);
	}
	
    /**
     * On a local handler this resolves the file, possibly fetching it, and returns null if none is
     * found; otherwise it builds a string key without touching files.
     */
    public IAssetLocationKey getLocationKey()
    {
  	  if (isLocal())
        {
    		if (logger.isDebugEnabled())
        		logger.debug("on getting location key enter: " + System.currentTimeMillis());
        	File f = getFile();
        	if (f == null)
        		return null;
        	// For a script fetched as the folder "/tests/Login", the key uses
        	// "/tests/Login/Login.jwg"; other asset types keep the file as returned.
        	if (m_assetType == IAsset.Type.SCRIPT)
        	{
	            if (f.isDirectory())
	        	{
	        		// a script folder: key on the .jwg file inside it
	        		String scriptName = f.getName();
	        		f = new File(f, scriptName + ".jwg");
	        	}
        	}

    		if (logger.isDebugEnabled())
        		logger.debug("on getting location key exit: " + System.currentTimeMillis());
            return new LocalAssetLocationKey(f);
        }
  	  	else
  	  	{
  	  		// Passes the inner location, so the static method sees a RepositoryLocation or an
  	  		// AbstractRelativeLocation rather than this wrapper.
  	  		String locKey = getRemoteLocationKey(m_location);
  	  		return new RemoteAssetLocationKey(locKey);
  	  	}
        
    }
    
    /**
     * A repository location gives its script path, and a relative location gives its repository
     * base's script path resolved against the relative path. Null yields null, and any other
     * shape, including anything built on an absolute base, throws IllegalStateException.
     */
    public static String getRemoteLocationKey(ILocation location)
    {
    	if (location == null)
    		return null;
    	
    	String locKey;

    	if (location instanceof RepositoryLocation)
        {
            RepositoryLocation repLoc = (RepositoryLocation)location;
            String repository = repLoc.getRepository();
            String workspace = repLoc.getCategories();
            String scriptName = repLoc.getFilename();
            RepositoryPath scriptPath = RepositoryPaths.toScriptPath(
                    repository, workspace, scriptName);
            locKey = scriptPath.toString();
        }
  	  	else if (location instanceof AbstractRelativeLocation)
  	  	{
  	  		AbstractRelativeLocation relLoc = (AbstractRelativeLocation) location;
  	  		ILocation baseLoc = relLoc.getBaseLocation();
  	  		String relPath = relLoc.getRelativePath();
  	  		
  	  		// The base must be a wrapper around a repository location, which is the shape
  	  		// createRelativeLocation builds for repository bases.
  	  		if (baseLoc instanceof DelegatingLocation)
  	  		{
  	  			DelegatingLocation delBaseLoc = (DelegatingLocation) baseLoc;
  	  			baseLoc = delBaseLoc.m_location;
  	  			
  	  			if (baseLoc instanceof RepositoryLocation)
  	  			{
  		            RepositoryLocation repLoc = (RepositoryLocation)baseLoc;
  		            String repository = repLoc.getRepository();
  		            String workspace = repLoc.getCategories();
  		            String scriptName = repLoc.getFilename();
  		            RepositoryPath basePath = RepositoryPaths.toScriptPath(
  		                    repository, workspace, scriptName);
  		            RepositoryPath path = basePath.resolve(relPath);
  		            locKey = path.toString();
  	  			}
  	  			else
  	  	  	  	{
  	  	  	  		throw new IllegalStateException("invalid Location chaining detected");
  	  	  	  	}
  	  		}
  	  		else
  	  	  	{
  	  	  		throw new IllegalStateException("invalid Location chaining detected");
  	  	  	}
  	  	}
  	  	else
  	  	{
  	  		throw new IllegalStateException("invalid Location chaining detected");
  	  	}
    	
    	return locKey;
    }
}
