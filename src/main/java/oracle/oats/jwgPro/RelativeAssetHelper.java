package oracle.oats.jwgPro;

import java.io.File;

import oracle.oats.client.script.IAsset;

import org.apache.log4j.Logger;

/**
 * This class is used to return an asset for provided relative paths based on 
 * other asset types.
 *
 */
public class RelativeAssetHelper {
	
	private static final Logger m_logger = Logger.getLogger(RelativeAssetHelper.class);
	
	/**
	 * Filled when the instance is built, so this depends on the factory having loaded a service;
	 * the factory returns null when a custom class cannot be loaded.
	 */
	IJwgRepositoryService m_repositorySrvc = RepositoryServiceFactory.getService();


	private static final String DATABANK_CSV_FILE_EXTENSION = ".csv";
	private static final String DATABANK_TXT_FILE_EXTENSION = ".txt";
	
	private static final String[] SUPPORTED_DATABANK_FILE_EXTENSIONS = { DATABANK_CSV_FILE_EXTENSION, DATABANK_TXT_FILE_EXTENSION };

	
	/**
	 * RelativeAssetHelper private static singleton instance
	 */
	private static RelativeAssetHelper g_instance = new RelativeAssetHelper();

	/**
	 * Returns an instance of the RelativeAssetHelper
	 * @return RelativeAssetHelper instance
	 */
	public static synchronized RelativeAssetHelper getInstance() {
		return g_instance;
	}
	
	/**
	 * Private constructor
	 */
	private RelativeAssetHelper() {
		// Only checked when assertions are on; otherwise a null service shows up later as a
		// NullPointerException on the first lookup.
		assert(m_repositorySrvc != null);
	}
	/**
	 * 
	 * Returns a file descriptor of a JWG from a path on disk.
	 * 
	 * @param type the type of asset to be returned
	 * @param absolutePath the path of the asset on disk
	 * @param useCache true if cache is to be used, false otherwise
	 * @param timeout the time to wait
	 * @return the handle to the file requested, null otherwise
	 */
	public File getRemoteAsset(IAsset.Type type, String absolutePath, boolean useCache, int timeout) {
		
		File file = new File(absolutePath);
		
		if (type == IAsset.Type.SCRIPT || type == IAsset.Type.FUNCLIB) {
		
			// $$TODO are both Script and FuncLib ending with JWG extension or FuncLib ends with REL
			// 			extension ???
			
			if (file.isDirectory()) {
				// Either separator counts, so "a/b\\c" gives the index of the backslash and the
				// name "c".
				int slash = getlastSlash(absolutePath);
				String name = absolutePath;
				if (slash != -1) {
					name = absolutePath.substring(slash+1);
				}
				// A script folder holds a file named after the folder, so "dir/Login" resolves to
				// "dir/Login/Login.jwg".
				file = new File(file, name + '.' + "jwg");
			}
		}
	
		// Callers get null rather than a File for a missing path, so a non-null result always
		// existed at the time of the check.
		if (!file.exists()) {
			return null;
		}
		
		return file;
	}
	
	 /**
     * Returns the JWG file path of the specified asset name on the specified repository.
     * @param type the asset type. Must be a Script or Function library.
     * @param repository The id of the repository as configured.
     * @param workspace The optional workspace. Default repository directory is used if no assigned.
     * @param scriptName The name of the asset.
     * @param useCache cache treatment
     * @param timeout time to wait
     *
     * @return A valid file name if asset found and null otherwise.
     */
	public File getRemoteAsset(IAsset.Type type, String repository, String workspace, 
			String scriptName, boolean useCache, int timeout) {

		// Other asset types have no repository location; the Throwable only records the caller's
		// stack in the log.
		if (type != IAsset.Type.SCRIPT && type != IAsset.Type.FUNCLIB) {
			m_logger.warn("only script and function library can have repository location. " +
					"Cannot get an asset", new Throwable());
			return null;
		}
		
		String jwgPath = getJWGPath(repository, workspace, scriptName);
		if (jwgPath == null) {
			return null;
		}
		
		File file = new File(jwgPath);
		if (!file.exists()) {
			return null;
		}
		
		return file;
	}
    
    /**
     * Resolves a databank file in the repository. If the databank name has no
     * supported extension, each supported extension is tried in turn.
     * @param repository the repository id
     * @param folderPath the folder within the repository, may be null
     * @param databankName the databank name, with or without extension
     * @return the databank file, or null if it could not be found
     */
    public File getDynamicDatabankFile(String repository, String folderPath, String databankName) {
        if (repository == null || databankName == null) {
            return null;
        }
    
        // if parameter folderPath is null set it to empty string
        if (folderPath == null) {
            folderPath = "";
        }
    
        String databankPath = null;
        String modifiedDatabankFileName = null;
        boolean locatedByFileExtension =  false; // cases when databank name points directly to csv or txt file
        // Tries ".csv" before ".txt", so when both exist the csv file wins.
        for (String fileExtension : SUPPORTED_DATABANK_FILE_EXTENSIONS) {
            // Reset modifiedDatabankFileName for the loop, in case we looked at csv file but it did not exist
            // now we look at txt file, so we should reset modifiedDatabankFileName 
            modifiedDatabankFileName = null;
            // Check if databankName parameter directly points to .csv or .txt
            if (databankName.endsWith(DATABANK_CSV_FILE_EXTENSION) || databankName.endsWith(DATABANK_TXT_FILE_EXTENSION)) {
                // A name already ending in a supported extension is used as is on every pass, and
                // the pass below ends the loop on the first try.
                modifiedDatabankFileName = databankName;
                locatedByFileExtension = true;
            } else {
                // Otherwise just append file extension to the end of databankName
                modifiedDatabankFileName = databankName + fileExtension;
            }
            // Get databank path for the modifiedDatabankFileName ( - the databankName + appended extension)
            databankPath = m_repositorySrvc.getPath(repository, folderPath, modifiedDatabankFileName);
    
            m_logger.debug("Dynamic Databank Path resolved to: " + databankPath);
    
            File databankFile = new File(databankPath);
            // If databank is not found, then return null;
            if (locatedByFileExtension && !databankFile.exists()) {
                // An explicit extension is never swapped for the other one; a missing "data.csv"
                // does not fall back to "data.txt".
                return null;
            }
            // databank exists so return the file 
            if (locatedByFileExtension || databankFile.exists()) {
                return (databankFile);
            }
        }
        // Reached only when neither "name.csv" nor "name.txt" exists.
        return null;
    }
    
    /**
     * Returns path of JWG in repository 
     * @param repository - Repository in the settings.xml 
     * @param workspace - Name of the workspace set in JWGPro
     * @param script - Name of the script file 
     * @return Full path of the JWG file within repository
     */
    public String getJWGPath(String repository, String workspace, String script) {
    	if(repository == null || script == null) {
    		return null;
    	}
    	
    	// A script lives in a folder of its own name, e.g. "Login" becomes "Login/Login.jwg" on
    	// Unix.
    	String scriptFile = script + File.separator + script + ".jwg";
    	
    	return m_repositorySrvc.getPath(repository, workspace, scriptFile);
    }

    
	/**
	 * Will resolve a path to a relative asset
	 * @param type the type of asset to be retrieved
	 * @param relPath the relative path of the asset on disk
     * @param absolutePath absolute path on the disk
     * @return the handle to that file if succeedes, null otherwise
	 */
	public File getRelativeAsset(IAsset.Type type, String relPath, String absolutePath, boolean useCache, int timeout) {
		
		File baseFile = new File(absolutePath);
		// A relPath that is itself absolute is not joined to the base by java.io.File on Unix.
		File f = new File(baseFile, relPath);
		
		if (!f.exists()) {
			return null;
		}
	
		return f;
	}
	
	/**
	 * Will resolve a path to a relative asset
	 * @param type the type of asset to be retrieved
	 * @param relPath The path relative to currently being processed JWG file
	 * @param repository The repository used to resolve the base path
	 * @param categories The last category of the JWG file from where relative path is being specified
	 * @param filename The name of the JWG file
	 * @return File type resolved as relative to current JWG file
	 */
	public File getRelativeAsset(IAsset.Type type, String relPath, String repository, String categories, String filename, boolean useCache, int timeout) {
		
		// The base is the JWG file path itself, so relPath is resolved beneath that path, not
		// beside it.
		String basePath = m_repositorySrvc.getPath(repository, categories, filename);
		File baseFile = new File(basePath);
				
		File f = new File(baseFile, relPath);
		
		if (!f.exists()) {
			return null;
		}

		return f;
	}
	
	private static int getlastSlash(String path) {
		int slashIndex = path.lastIndexOf('/');
		int backslashIndex = path.lastIndexOf('\\');
		
		int index = Math.max(slashIndex, backslashIndex);
		return index;
	}
}
