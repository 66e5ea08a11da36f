/*
 * Turns repository names into folder paths and builds file paths inside those folders. For a name,
 * it first looks in the user's repository.properties, then in command-line repository options, and
 * if neither supplies a path it falls back to a default derived from OATS_HOME or the installation
 * root, so getRepositoryPath never returns null. It also lists the known repositories and finds
 * which one contains a given file by walking that file's canonical parent chain. Options set
 * through setRepositoryOptions change every later lookup; until then, only the properties file and
 * the direct-folder fallback apply.
 */
package oracle.oats.jwgPro;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import oracle.oats.utilities.CaseInsensitiveProperties;
import oracle.oats.utilities.EnvironmentUtil;
import oracle.oats.utilities.OATSInstallation;
import oracle.oats.utilities.PropertiesUtil;

import org.apache.log4j.Logger;

/**
 * Service class to get the physical path of a specified script.
 * <br>
 * It utilizes the file repository.properties of the user repository
 * and the repository options given on the command line. When getRepositoryPath
 * is called, it checks the repository.properties and the command line options
 * for the repository provided. Should the repository.properties not be readable,
 * the repository provided is checked to be a direct physical path to use. After
 * that if the repository can not be resolved the system resorts to use defaults
 * from the OATS installation.<br>
 *
 */
public class JwgRepositoryService implements IJwgRepositoryService {

    static File LOCK_FILE;
    /**
     * This is the last fallback when neither OATS_HOME nor the installation root is set.
     * getDefaultRepoPath appends "/OFT" to it, producing "C:/OracleATS/OFT/OFT".
     */
    protected final static String DEFAULT_ROOT = "C:/OracleATS/OFT";
    public final static String ROOT_KEY = "etest.root";
    protected final static String PROP_FILE = "repository.properties";
    protected final static String CATEGORY_MARKER = "!";

    /**
     * Taken relative to the user's home folder when the etest.root system property is unset or
     * empty.
     */
    private static final String REPOSITORY_ROOT = "osworkspace/Repositories";
    private static final String OATS_HOME = "OATS_HOME";

    private static final Logger logger = Logger
            .getLogger(JwgRepositoryService.class);

    protected RepositoryOptions m_repositoryOptions;

    /**
     * Example: repository path "/repos/Default", categories "Web" and fileName "Login/Login.jwg"
     * give "/repos/Default/Web/Login/Login.jwg". A null or empty category or file name is skipped
     * rather than adding an empty segment.
     */
    @Override
    public String getPath(String repository, String categories,String fileName){

        String repPath = getRepositoryPath(repository);
        StringBuilder path = new StringBuilder(repPath);

        if (categories != null && categories.length() != 0)
            path.append(File.separator).append(categories);

        if (fileName != null && fileName.length() != 0)
            path.append(File.separator).append(fileName);

        if (path != null && logger.isDebugEnabled()) {
            logger.debug("Path Resolved to: " + path.toString());
        }

        return path.toString();
    }

    /**
     * An unresolved name falls back to the default path with a warning, so callers never receive
     * null here.
     */
    @Override
    public String getRepositoryPath(String repository) {
        String path = getKnownRepositoryPath(repository);
        if (path != null) {
            return path;
        }
        logger.warn("No repository path found, using default. repository="
                + repository);
        return getDefaultRepoPath();
    }

    /**
     * Both candidate paths are trimmed before the checks. The local path wins when no options are
     * set or the options ask for local settings, and that branch accepts even an empty trimmed
     * path. Otherwise a non-empty command-line path wins, and after that a non-empty local path.
     * Example: properties "Default=/a", command line "Default=/b", local settings off gives "/b".
     */
    private String getKnownRepositoryPath(String repository){
        String localPath = null;
        String cmdLinePath = null;

        // look up the specified repository in repository.properties
        localPath = getLocalRepositoryPath(repository);
        if (localPath != null){
            localPath = localPath.trim();
        }

        if (m_repositoryOptions != null) {
            cmdLinePath = m_repositoryOptions.getSetting(repository,
                    null);
            if (cmdLinePath != null)
                cmdLinePath = cmdLinePath.trim();
        }

        // local repository path preferred
        if (localPath != null && (m_repositoryOptions == null || m_repositoryOptions.getUseLocalSettings())){
            logger.info("Repository \""
                    + repository
                    + "\" using local path found in repository.properties file. Path="
                    + localPath);
            return localPath;
        }
        //command line path preferred
        if(cmdLinePath != null && cmdLinePath.length() > 0){
            logger.info("Repository \"" + repository
                    + "\" using path found on command line. Path="
                    + cmdLinePath);
            return cmdLinePath;
        }
        //local repository path fallback
        if (localPath != null && localPath.length() > 0){
            logger.info("Repository \""
                    + repository
                    + "\" using local path found in repository.properties file. Path="
                    + localPath);
            return localPath;
        }

        return null;
    }

    /**
     * A missing properties file returns null without an exception, so the folder-name fallback in
     * the catch block runs only when reading the file fails. Example: the value "/repos/A;extra"
     * yields "/repos/A".
     */
    private String getLocalRepositoryPath(String repository){
        try {
            CaseInsensitiveProperties insensProps = getLocalRepositories();
            if (insensProps == null) {
                logger.info("Not using local repositories as they are not defined in user repository.properties");
                return null;
            }

            String repositoryPath = insensProps.getProperty(repository);
            // keep only the part before the first ';'
            if (repositoryPath != null) {
                int delimeterInValuePos = repositoryPath.indexOf(';');
                if (delimeterInValuePos != -1) {
                    repositoryPath = repositoryPath.substring(0, delimeterInValuePos);
                }
            }
            return repositoryPath;
        } catch (IOException e) {

            File repository_folder = new File(repository);
            logger.info("Checking if repository named \"" + repository
                    + "\" is actually a path to a repository folder.");

            if (repository_folder.exists() && repository_folder.isDirectory()) {
                return repository; // treat repository as a path.
            }

            logger.info("Not using local repository path");
            return null;
        }
    }

    private CaseInsensitiveProperties getLocalRepositories() throws IOException{

        // Example: with etest.root unset and a user home of "C:\home", the file looked for is
        // "C:/home/osworkspace/Repositories" plus the separator and "repository.properties". An
        // IOException from loading the file propagates to the caller.
        String rootDir = System.getProperty(ROOT_KEY);
        if (rootDir == null || "".equals(rootDir)) {
            String userHome = EnvironmentUtil.getUserHome();
            userHome = userHome.replace('\\', '/');
            rootDir = userHome + "/" + REPOSITORY_ROOT;
        }
        File propFile = new File(rootDir + File.separator + PROP_FILE);

        if (!propFile.exists()) {
            return null;
        }

        Properties properties = PropertiesUtil.loadProperties(propFile);
        CaseInsensitiveProperties insensProps = new CaseInsensitiveProperties(
                properties);
        return insensProps;

    }

    /**
     * Returns null when no options have been set, and otherwise the option names in enumeration
     * order.
     */
    private List<String> getRepositoriesByRepositoriesOptions(){
        if(m_repositoryOptions == null){
            return null;
        }
        Enumeration<?> names = m_repositoryOptions.toProperties()
                .propertyNames();
        List<String> repoNames = new ArrayList<String>();
        if(names != null) {
            while(names.hasMoreElements()){
                String repoName = names.nextElement().toString();
                repoNames.add(repoName);
            }
            return repoNames;
        } else {
            return repoNames;
        }
    }

    /**
     * Tries OATS_HOME, then the installation root, then DEFAULT_ROOT. It converts backslashes and
     * ensures a trailing slash before appending "OFT". Example: OATS_HOME "D:\oats" gives
     * "D:/oats/OFT".
     */
    private String getDefaultRepoPath(){
        String defRepoPath = System.getenv(OATS_HOME);

        if (defRepoPath == null || defRepoPath.length() == 0) {
            defRepoPath = OATSInstallation.getOATSRoot();
            if (defRepoPath == null || defRepoPath.length() == 0) {
                defRepoPath = DEFAULT_ROOT;
            }
        }

        defRepoPath = defRepoPath.replace('\\', '/');
        if (!defRepoPath.endsWith("/")) {
            defRepoPath += "/";
        }

        defRepoPath += "OFT";

        return defRepoPath;
    }

    @Override
    public void setRepositoryOptions(RepositoryOptions options){
        this.m_repositoryOptions = options;
    }

    /**
     * Local names come first, followed by option names not already present; the contains check is
     * case-sensitive. The result is never null, and a read failure counts as having no local
     * repositories.
     */
    @Override
    public List<String> getKnownRepositories() {

        CaseInsensitiveProperties locRepos = null;
        try {
            locRepos = getLocalRepositories();
        } catch (IOException e) {
            locRepos = null;
        }
        List<String> byOptRepos = getRepositoriesByRepositoriesOptions();
        if(locRepos != null){
            Enumeration<?> names = locRepos.propertyNames();
            ArrayList<String> repoNames = new ArrayList<String>();
            while(names.hasMoreElements()){
                String repoName = names.nextElement().toString();
                repoNames.add(repoName);
            }
            if(byOptRepos != null){
                for(String repo:byOptRepos){
                    if(!repoNames.contains(repo)){
                        repoNames.add(repo);
                    }
                }
                return repoNames;
            }else{
                return repoNames;
            }
        } else {
            if(byOptRepos == null){
                return new ArrayList<String>();
            } else {
                return byOptRepos;
            }
        }
    }

    /**
     * Compares canonical forms, first for equality and then against each ancestor of the file.
     * Example: repository "/r" and file "/r/ws/s.jwg" match at the ancestor "/r". If the file
     * cannot be canonicalized it is used as given, but if the repository path cannot be
     * canonicalized the method returns false.
     */
    private boolean isInsideRepository(String repoName, File f) {
        if (f == null || !f.exists()) {
            return false;
        }
        File file = null;
        try {
            file = f.getCanonicalFile();
        } catch (IOException e) {
            file = f;
        }
        String repoPath = this.getRepositoryPath(repoName);
        File repoFile = new File(repoPath);
        try {
            repoFile = repoFile.getCanonicalFile();
        } catch (IOException e) {
            return false;
        }
        if (file.equals(repoFile)) {
            return true;
        }
        File parentFile = file.getParentFile();
        while (parentFile != null) {
            if (repoFile.equals(parentFile)) {
                return true;
            }
            parentFile = parentFile.getParentFile();
        }
        return false;
    }

    @Override
    public String getOwnerRepositoryName(File f) {
        List<String> repos = getKnownRepositories();
        if (repos == null) {
            return null;
        }
        for (String repoName : repos) {
            if (isInsideRepository(repoName, f)) {
                return repoName;
            }
        }
        return null;
    }

    @Override
    public String getOwnerRepositoryPath(File f) {
        // Uses getKnownRepositoryPath, so this can return null for a found owner whose containment
        // was judged against the default path rather than a configured one.
        String repoName = getOwnerRepositoryName(f);
        if (repoName == null) {
            return null;
        }
        return getKnownRepositoryPath(repoName);
    }
}
