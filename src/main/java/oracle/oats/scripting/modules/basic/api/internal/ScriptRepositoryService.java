/*
 * Keeps the set of named script repositories, each mapping a lower-cased name to a folder on disk.
 * The configuration file repository.properties lives under a root folder taken from the etest.root
 * system property, or otherwise from the user's home folder. readRepositories loads that file into
 * a map once and then returns the cached m_repositories, which the public getters assign back on
 * every call. The add, update and delete methods only change this in-memory map;
 * saveRepositoriesToFile must be called to write it back as name to canonical-path properties.
 */
package oracle.oats.scripting.modules.basic.api.internal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import oracle.oats.jwgPro.JwgRepositoryService;
import oracle.oats.scripting.modules.basic.api.repository.ScriptRepository;
import oracle.oats.utilities.PropertiesUtil;

import org.apache.log4j.Logger;

/**
 * ScriptRepositoryService is repository service implementation for the Script Module.
 *
 */
public class ScriptRepositoryService extends JwgRepositoryService {
    
    /** Repository root folder  */
    private static String g_repositoryRoot = null;

    /** Repository destination folder */
    private static final String REPOSITORY_ROOT = "osworkspace" + "/Repositories";

    /** Repository configuration file */
    private static final String REPOSITORY_CFG_FILE = "repository.properties";

    /** Repository root key */
    private static final String ROOT_KEY = "etest.root";
    
    /** Flag that marks default repository */
    protected static final String DEFAULT_REPOSITORY_FLAG = new StringBuilder(String.valueOf(File.pathSeparator)).append("default").toString();

    /** Repository collections */
    protected Map<String, ScriptRepository> m_repositories = null;

    /** Logger */
    private static Logger s_logger = Logger.getLogger(ScriptRepositoryService.class);

    /**
     * Get list of repositories.
     * @return List of Repository.
     */
    public List<ScriptRepository> getRepositories() {
        // The first call loads the file and caches the map. Later calls return the same cached
        // map, so edits made through add, update or delete show up here.
        m_repositories = readRepositories();
        List<ScriptRepository> ret = new ArrayList<ScriptRepository>();
        for (ScriptRepository rep : m_repositories.values()) {
            ret.add(rep);
        }
        return ret;
    }

     /**
      * Get repository given by name.
      *
      * @param name Name of the repository.
      * @return either repository object that corresponds to provided name or null.
      */
    public ScriptRepository getRepository(String name) {
        m_repositories = readRepositories();
        // Keys are stored lower-cased, so "Default" and "default" find the same repository. A null
        // name throws before the lookup.
        return m_repositories.get(name.toLowerCase());
    }

    /**
     * Adds new repository.
     *
     * @param repository Instance of <code>Repository</code> object.
     */
    protected void addRepository(ScriptRepository repository) {
        // Writes straight into m_repositories, so a reading method such as getRepositories must
        // have run first to load the map.
        addRepository(m_repositories, repository);
    }
    
    /**
     * Update existing repository.
     * 
     * @param repository Instance of <code>Repository</code> object.
     * @return true if repository was successfully updated, false - otherwise. 
     */
    protected boolean updateRepository(ScriptRepository repository){
    	Iterator<Map.Entry<String, ScriptRepository>> iterator = m_repositories.entrySet().iterator();
    	while(iterator.hasNext()){
    		Map.Entry<String, ScriptRepository> entry = iterator.next();
    		// Matches by object identity, not by name. The old key is removed and the entry
    		// re-added under the repository's current lower-cased name, so a rename takes effect.
    		// Returning right after the removal ends the iteration before the changed map is read
    		// again.
    		if(entry.getValue() == repository){
    			m_repositories.remove(entry.getKey());
    			addRepository(repository);
    			return true;
    		}
    	}
    	return false;
    }
    
    /**
     * Delete existing repository.
     * @param repository The repository to delete.
     * @return true if deleted.
     */
    protected boolean deleteRepository(ScriptRepository repository) {
    	
    	m_repositories = readRepositories();
    	String key = repository.getName().toLowerCase();
    	if (!m_repositories.containsKey(key)) {
			return false;
		}
		// Only the in-memory entry is removed. The folder and the configuration file are untouched
		// until saveRepositoriesToFile runs.
		m_repositories.remove(key);
		return true;
	}

    protected void addRepository(Map<String, ScriptRepository> repositories, ScriptRepository repository) {
        repositories.put(repository.getName().toLowerCase(), repository);
    }

    /**
     * Create new Repository.
     *
     * @param name Name of the repository.
     * @param path file system folder location of the repository.
     * @param temporary true if this is temporary repository, false - otherwise.
     * @return Instance of <code>ScriptRepository</code> object, or null if it cannot be created.
     */
    protected ScriptRepository createRepository(String name, String path, boolean temporary) {
        File file = new File(path);
        // An existing directory is accepted and reused; only a plain file at the path makes
        // creation fail.
        if (file.exists() && !file.isDirectory()) {
        	s_logger.error("cannot create repository. File on the path already exist", new Throwable());
            return null;
        }
        try {
            // Creates only the last folder level; if the folder cannot be made, null is returned.
            // The new repository is returned but not added to the map.
            if (!file.mkdir() && !file.isDirectory()) {
                s_logger.error("Cannot create repository folder " + file.getPath());
                return null;
            }
            if (temporary) {
                // The JVM removes a directory on exit only if it is empty by then.
                file.deleteOnExit();
            }
            ScriptRepository repository = new ScriptRepository(name, file);
            return repository;
        } catch (Exception ex) {
        	s_logger.error("Cannot create repository", ex);
            return null;
        }
    }

    /**
     * Read repositories from configuration file.
     *
     * @return Collection of <code>ScriptRepository</code> objects.
     */
    protected synchronized Map<String, ScriptRepository> readRepositories() {
        if (m_repositories != null) {
            return m_repositories;
        }

        Map<String, ScriptRepository> retmap = new Hashtable<String, ScriptRepository>();
        File repsCfgFile = getRepositoriesCfgFile();
        readRepositoriesFromFile(retmap, repsCfgFile);

        return retmap;
    }

    protected void readRepositoriesFromFile(Map<String, ScriptRepository> retmap, File repsCfgFile) {
        try {
            Properties properties = PropertiesUtil.loadProperties(repsCfgFile);
            Set<String> names = properties.stringPropertyNames();
            for (String name : names) {
                String path = properties.getProperty(name);
                // A value ending in the path separator followed by "default" has that suffix cut
                // off. For example, "C:/reps/main;default" on Windows becomes "C:/reps/main"
                // before the File is built.
                boolean defaultRepository = path.endsWith(DEFAULT_REPOSITORY_FLAG);
                if (defaultRepository) {
                    path = path.substring(0, path.length() - DEFAULT_REPOSITORY_FLAG.length());
                }
                File repFile = new File(path);
                ScriptRepository repository = new ScriptRepository(name, repFile);
                // Names that differ only in case collapse to one lower-cased key, and whichever is
                // read last replaces the other.
                addRepository(retmap, repository);
            }
        } catch (IOException e) {
            s_logger.error("Error reading repositories", e);
            if (repsCfgFile.exists()) {
                throw new IllegalStateException("Cannot read repositories file " + repsCfgFile.getPath(), e);
            }
        }
    }

    protected synchronized void saveRepositoriesToFile(File repCfgFile) {
        FileOutputStream os = null;
        Properties props = new Properties();
        try {
            for (Iterator<ScriptRepository> iterator = m_repositories.values().iterator(); iterator.hasNext();) {
                ScriptRepository repository = iterator.next();
                // Writes the original-case name with the canonical path. No default suffix is
                // written, so a default marker read from the file is not kept.
                String path = repository.getRepositoryFile().getCanonicalPath();
                props.put(repository.getName(), path);
            }
            // Any failure is logged and not rethrown. The file is opened only after every path is
            // resolved, so only a failing write can leave it partly written.
            os = new FileOutputStream(repCfgFile);
            props.store(os, "generated repositories file");
        } catch (Exception ex) {
            s_logger.error ("Error saving repositories", ex);
        } finally {
            if (os != null) {
                try {
                    // Closing runs even after a failure, and any error from close is ignored.
                    os.close();
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * Returns the root directory where to place the repositories in.
     *
     * @return the root directory where to place the repositories in.
     */
    public static String getRepositoryRoot() {
        if (g_repositoryRoot == null) {

            // A non-empty etest.root wins. Otherwise, with user.home "C:\Users\me", backslashes
            // become slashes, giving "C:/Users/me/osworkspace/Repositories". The result is cached
            // in a static field without locking.
            String rootDir = System.getProperty(ROOT_KEY);
            if ((rootDir != null) && (rootDir.length() != 0)) {
                g_repositoryRoot = rootDir;
            } else {
                String userHome = System.getProperty("user.home", "C:/OracleATS/OFT");
                userHome = userHome.replace('\\', '/');
                g_repositoryRoot = userHome + "/" + REPOSITORY_ROOT;
            }
        }

        return g_repositoryRoot;
    }

    /**
     * Returns the file containing all repositories configuration
     *
     * @return repository file
     */
    public static File getRepositoriesCfgFile() {
        // ensure that repository root exists
        String repRoot = getRepositoryRoot();

        File repRootDir = new File(repRoot);
        if (!repRootDir.exists()) {
            // mkdirs also creates any missing parent folders.
            repRootDir.mkdirs();
        }

        File repCfgFile = new File(repRootDir, REPOSITORY_CFG_FILE);
        try {
            // Creates an empty file only when none exists. An IOException here is swallowed, and
            // the returned File may not exist on disk.
            repCfgFile.createNewFile();
        } catch (IOException e) {
        }

        return repCfgFile;
    }
}
