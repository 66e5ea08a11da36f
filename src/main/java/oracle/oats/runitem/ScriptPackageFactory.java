package oracle.oats.runitem;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;
import java.util.jar.Manifest;

import oracle.oats.client.controller.ScriptInfo;
import oracle.oats.client.script.JwgFile;
import oracle.oats.client.script.LegacyDBInfoReader;
import oracle.oats.exception.LocationException;
import oracle.oats.jagent.AbstractController;
import oracle.oats.jagent.LocalController;
import oracle.oats.jagent.exception.ScriptPackageException;
import oracle.oats.jagent.repository.RepositoryProvider;
import oracle.oats.runitem.packageReader.AssetsNotFoundException;
import oracle.oats.runitem.packageReader.IPackageReader;
import oracle.oats.runitem.packageReader.IPackageReaderFactory;
import oracle.oats.runitem.packageReader.LegacyPackageReaderFactory;
import oracle.oats.runitem.packageReader.PackageReaderException;
import oracle.oats.util.ArrayUtil;
import oracle.oats.util.RuntimeSession;
import oracle.oats.utilities.FileUtility;
import oracle.oats.utilities.osgi.ModulePropertiesUtil;
import oracle.oats.utilities.osgi.ScriptVersionUtility;
import oracle.oats.utilities.osgi.Version;
import oracle.oats.utilities.repository.RepositoryPaths;

import org.apache.log4j.Logger;

/**
 * The Script Package Factory is used to load script packages.  The class provides convenient access to script metadata
 * by wrapping the package with a data container. Invoke the static getInstance method to retrieve it.
 * 
 * <pre>
 * ScriptPackageFactory scriptPF = ScriptPackageFactory.getInstance(repositoryProvider);
 * </pre>
 */
public class ScriptPackageFactory {

    private static final Logger g_logger = Logger.getLogger(ScriptPackageFactory.class);

    /**
     * Gets a new instance of the ScriptPackageFactory
     *
     * @return an instance of ScriptPackageFactory
     */
    public static ScriptPackageFactory getInstance(RepositoryProvider repositoryProvider) {
        return new ScriptPackageFactory(repositoryProvider);
    }

    private static IPackageReaderFactory packageReaderFactory = new LegacyPackageReaderFactory();

    private RepositoryProvider repositoryProvider;

    private PackageRegistry packageRegistry;

    /**
     * The constructor for the script package factory; it is set as protected in order to restrict the
     * instantiation of this class to the getInstance method
     */
    protected ScriptPackageFactory(RepositoryProvider repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
        this.packageRegistry = new PackageRegistry();
    }

    /**
     * Creates a ScriptInfo data container with meta data about an asset that is a part of a script
     *
     * @param jwgFile
     *            The JWG File of the asset is considered a part of a script
     *
     * @return ScriptInfo data container
     */
    public ScriptInfo createScriptInfo(File jwgFile) {

        ScriptInfo scriptInfo = new ScriptInfo();
        scriptInfo.setScriptPath(jwgFile.getAbsolutePath());

        /*
         * Name
         */
        String scriptName = jwgFile.getName();
        // Drops everything from the last '.' on, so "Login.jwg" gives "Login" and "a.b.jwg" gives
        // "a.b". A file name with no '.' makes lastIndexOf return -1 and substring throw
        // StringIndexOutOfBoundsException.
        scriptName = scriptName.substring(0, scriptName.lastIndexOf('.'));
        scriptInfo.setName(scriptName);

        /*
         * Repository
         */
        File workspaceFolder = getWorkspaceFolder(jwgFile);
        if (workspaceFolder != null) {
            scriptInfo.setRepository(workspaceFolder.getParent());
            /*
             * Workspace we delete the ! if present at the end
             */
            String workspaceName = workspaceFolder.getName();
            if (workspaceName != null && workspaceName.length() > 0) {
                if (workspaceName.charAt(workspaceName.length() - 1) == '!') {
                    workspaceName = workspaceName.substring(0, workspaceName.length() - 1);
                }
                scriptInfo.setWorkspace(workspaceName);
            }
            else {
                scriptInfo.setWorkspace(null);
            }
        }
        /* TO-DO change this so we do not open the jwg file again - later */
        scriptInfo.setModules(getScriptModules(jwgFile));
        scriptInfo.setScriptGUID(getScriptGUID(jwgFile));

        return scriptInfo;
    }

    /**
     * Creates a ScriptInfo data container with meta data about an asset that is part of a script
     *
     * @param repository
     *            The repository for the script
     * @param workspace
     *            The workspace for the script
     * @param scriptName
     *            The name of the script
     *
     * @return ScriptInfo data container
     */
    public ScriptInfo createScriptInfo(String repository, String workspace, String scriptName) {
        ScriptInfo scriptInfo = new ScriptInfo();
        scriptInfo.setName(scriptName);
        scriptInfo.setRepository(repository);
        scriptInfo.setWorkspace(workspace);
        return scriptInfo;
    }

    /**
     * Gets an instance of the script package that is persisted and available in the repository
     *
     * @param scriptInfo
     *            The data container of meta data about the asset
     * @return ScriptPackage
     */
    public ScriptPackage createScriptPackage(ScriptInfo scriptInfo) throws ScriptPackageException {

        if (repositoryProvider == null)
            throw new IllegalStateException("this ScriptPackageFactory was constructed without RepositoryProvider");

        try {
            String scriptPath;
            if (scriptInfo.getScriptPath() != null) {
                scriptPath = scriptInfo.getScriptPath();
            }
            else {
                // Without an explicit path the script is looked up as
                // /repository/workspace/name/name.jwg, so repository "R", workspace "W" and name
                // "S" give "/R/W/S/S.jwg". Null parts become the text "null" in the path.
                scriptPath = "/" + scriptInfo.getRepository() + "/" + scriptInfo.getWorkspace() + "/" + scriptInfo.getName() + "/" + scriptInfo.getName() + ".jwg";
            }

            File file = repositoryProvider.getFile(RepositoryPaths.get(scriptPath));
            File newFile = new File(file.getAbsolutePath() + ".jwg");
            // The fetched file gets ".jwg" appended to its name, so "x" becomes "x.jwg". The
            // renamed copy is removed when the JVM exits. If the rename fails, the original file
            // is used unchanged.
            if (file.renameTo(newFile)) {
                newFile.deleteOnExit();
                file = newFile;
            }

            return ScriptPackageFactory.this.createScriptPackage(scriptInfo, file);
        }
        catch (UnsupportedOperationException ex) {
            throw ScriptPackageException.createFailedToLoadScriptClassException(scriptInfo.getName(), ex);
        }
        catch (FileNotFoundException ex) {
            throw ScriptPackageException.createFailedToLoadScriptClassException(scriptInfo.getName(), ex);
        }
        catch (IOException ex) {
            throw ScriptPackageException.createFailedToLoadScriptClassException(scriptInfo.getName(), ex);
        }
    }

    /**
     * Gets an instance of the script package
     *
     * @param scriptInfo The data container of meta data about the asset
     *
     * @return ScriptPackage
     */
    public ScriptPackage createScriptPackage(ScriptInfo scriptInfo, File packageFile) throws ScriptPackageException {

        return createScriptPackage(scriptInfo, packageFile, null);
    }

    /**
     * Gets an instance of the script package
     *
     * @param scriptInfo
     *            The data container of meta data about an asset that will be used in conjunction with the package
     * @param packageFile
     *            contains the directory
     * @param runSession
     *            if set and the script is not already present in cache then the parent classloader of of package will
     *            be set to the appropriate classloader
     * @return ScriptPackage
     */
    public ScriptPackage createScriptPackage(ScriptInfo scriptInfo, File packageFile, RuntimeSession runSession) throws ScriptPackageException {
        File jwgFile;
        try {
            jwgFile = JwgFile.get(packageFile);
        }
        catch (LocationException ex) {
            throw ScriptPackageException.createScriptNotFoundException(scriptInfo.getName(), ex);
        }

        /*
         * First check the package registry, if a package for this script is already loaded
         */
        ScriptPackage p = getScriptPackage(scriptInfo);
        if (p != null)
            return p;

        // This also registers the package. If loadPackage or postLoadPackage throws afterwards,
        // the partly loaded package is removed from the registry again.
        p = createPackageNoLoad(scriptInfo, jwgFile);
        if (runSession != null) {
            p.setRuntimeSession(runSession);
        }

        /*
         * Load package using new Package readers
         */
        try {
            loadPackage(p, scriptInfo, jwgFile);

            postLoadPackage(scriptInfo, p);
        }
        catch (ScriptPackageException ex) {
            packageRegistry.removePackage(p);
            throw ex;
        }

        return p;
    }

    /**
     * Tries to retrieve the script package from the registry and returns it. Returns null if it is not found in the
     * registry
     *
     * @param info
     * @return
     */
    public ScriptPackage getScriptPackage(ScriptInfo info) {

        ScriptPackage p = null;
        IAssetLocationKey key = packageRegistry.getPackageLocation(info);
        if (key != null) {
            p = packageRegistry.getPackage(key);

        }
        return p;
    }

    /**
     * Creates a bare bones package with no loaded class
     *
     * @param scriptInfo
     * @param packageFile
     * @return
     */
    public ScriptPackage createPackageNoLoad(ScriptInfo scriptInfo, File packageFile) throws ScriptPackageException {

        // The GUID has to be set on scriptInfo before register, because the registry key is built
        // from scriptInfo.
        ScriptPackage p = new ScriptPackage(this);

        try {
            scriptInfo.setScriptGUID(getScriptGUID(JwgFile.get(packageFile)));
        }
        catch (Throwable ex) {
            throw ScriptPackageException.createFailedToLoadScriptClassException(scriptInfo.getName(), ex);
        }

        p.setScriptInfo(scriptInfo);
        // The package is registered before the manifest, version and lib class are read. A failure
        // below removes this bare package from the registry again.
        packageRegistry.register(p);

        try {
            File jwgFile = JwgFile.get(packageFile);

            g_logger.debug("Reading script JWG");

            // The jar is opened three times because each reader consumes the stream as it goes,
            // and a JarInputStream cannot be rewound. Each stream is closed in its own finally
            // block.
            FileInputStream fileStream = new FileInputStream(jwgFile);
            JarInputStream inStream;
            try {
                inStream = new JarInputStream(new BufferedInputStream(fileStream));
            }
            catch (IOException ex) {
                fileStream.close();
                throw ex;
            }

            try {
                ScriptManifest scriptManifest = new ScriptManifestFactory().createScriptManifest(inStream);
                if (scriptManifest != null) {
                    p.setScriptManifest(scriptManifest);
                }

                /*
                 * Extract meta data from the manifest
                 */
                Manifest metaManifest = inStream.getManifest();
                p.setMetaManifest(metaManifest);
            }
            finally {
                inStream.close();
            }

            inStream = new JarInputStream(new BufferedInputStream(new FileInputStream(jwgFile)));
            try {
                Version version = ScriptVersionUtility.getScriptVersion(inStream);
                p.setScriptVersion(version);
            }
            finally {
                inStream.close();
            }

            inStream = new JarInputStream(new BufferedInputStream(new FileInputStream(jwgFile)));
            try {
                String libClass = getLibClass(inStream);
                p.setLibClass(libClass);
            }
            finally {
                inStream.close();
            }
        }

        catch (Throwable th) {
            packageRegistry.removePackage(p);
            throw ScriptPackageException.createFailedToLoadScriptClassException(scriptInfo.getName(), th);
        }

        return p;
    }

    /**
     * Returns the Library-Class main attribute of the first non-empty entry whose name ends in
     * "library.mf". Returns null if there is no such entry or if an IOException occurs.
     */
    private String getLibClass(JarInputStream inStream) {
        try {
            JarEntry entry = inStream.getNextJarEntry();
            byte[] entryData = (byte[]) null;
            int entrySize = 0;
            while (entry != null) {
                if (entry.isDirectory()) {
                    entry = inStream.getNextJarEntry();
                    continue;
                }
                // getSize() is -1 when the entry header carries no size. That value is not 0, so
                // it is still passed to readUntilEOF.
                entrySize = (int) entry.getSize();
                if (entrySize != 0 && entry.getName().endsWith("library.mf")) {
                    entryData = ArrayUtil.readUntilEOF(inStream, entrySize);
                    ByteArrayInputStream bStream = new ByteArrayInputStream(entryData);
                    Manifest mf = new Manifest(bStream);
                    return mf.getMainAttributes().getValue("Library-Class");
                }
                else
                    entry = inStream.getNextJarEntry();
            }
            return null;
        }
        catch (IOException ex) {
            return null;
        }
    }

    /**
     * Read the scope information from a new script and initializes an appropriate LegacyDBInfoReader object
     *
     * @param scriptPackage
     */
    public void initializeDatabank(ScriptPackage scriptPackage) {

        Version version = scriptPackage.getScriptVersion();

        // Asset-version scripts are skipped here. Only legacy scripts get their databank info from
        // script.xml.
        if (ScriptVersionUtility.isAssetVersion(version))
            return;

        LegacyDBInfoReader reader = new LegacyDBInfoReader(scriptPackage.getScriptInfo().getRepository());

        try {

            // A missing script.xml or a failure while reading it is only logged. The reader then
            // supplies whatever databank infos it holds without that data.
            byte[] scriptProperties = scriptPackage.getResourceFile("script.xml");
            if (scriptProperties != null) {
                reader.loadFromStream(new ByteArrayInputStream(scriptProperties));

            }
        }
        catch (Exception ex) {
            g_logger.error("Unable to load databank info from  legacy script \"" + scriptPackage.getScriptInfo().getName() + "\"", ex);
        }

        // Databank infos that are already present and non-empty are kept. Only a null or empty
        // list is replaced by the reader's result.
        if (scriptPackage.getScriptInfo().getDatabankInfos() == null || scriptPackage.getScriptInfo().getDatabankInfos().size() <= 0) {
            scriptPackage.getScriptInfo().setDatabankInfos(reader.getDatabankInfos());
        }

    }

    /**
     * initializes the controllerId, asset package and executor
     *
     * @param scriptInfo
     * @param p
     * @throws ScriptPackageException
     */
    public void postLoadPackage(ScriptInfo scriptInfo, ScriptPackage p) throws ScriptPackageException {
        // A package without a run item is an error here: the method throws instead of returning.
        if (p.getRunItem() != null) {
            p.getRunItem().IRunItem_setControllerID(scriptInfo.getScriptRuntimeID());
            p.getRunItem().IRunItem_setScriptPackage(p);
            //Present in Manifest File
            if (p.getScriptManifest() != null && p.getScriptManifest().getExecuterName() != null)
                p.getRunItem().IRunItem_setExecutor(p.getScriptManifest().getExecuterName());
            //Default Command Line Call
            else
                p.getRunItem().IRunItem_setExecutor("oracle.oats.scripting.modules.basic.api.internal.IteratingAgent");

            // Databank initialization runs only after the run item has its controller ID, package
            // and executor.
            initializeDatabank(p);
        }
        else {
            /*
             * Script class does not exist and this is not target only
             */
            throw ScriptPackageException.createNoScriptClassExistsException(scriptInfo.getName(), null);
        }
    }

    public static void setPackageReaderFactory(IPackageReaderFactory factory) {
        // This is static, so the change applies to every factory instance and every later
        // loadPackage call.
        packageReaderFactory = factory;
    }

    /*
     * method returns the OSE modules associated with the jwg file
     */
    private List<String> getScriptModules(File jwgFile) {

        // Returns null, not an empty list, when the file is null, missing or unreadable, or has no
        // "module.properties" entry.
        List<String> retVal = null;

        if (jwgFile == null)
            return retVal;

        if (!jwgFile.exists())
            return retVal;

        JarInputStream jarInputStream = null;
        FileInputStream fileStream = null;

        try {
            fileStream = new FileInputStream(jwgFile);
            jarInputStream = new JarInputStream(fileStream);
            JarEntry entry = jarInputStream.getNextJarEntry();

            while (entry != null) {
                if (entry.getName().equals("module.properties")) {
                    retVal = ModulePropertiesUtil.getOSEModules(jarInputStream);
                    break;
                }
                entry = jarInputStream.getNextJarEntry();
            }
        }
        catch (IOException e) {
            g_logger.debug("Unpacking jwg file error.", e);
        }
        finally {
            FileUtility.close(jarInputStream);
            FileUtility.close(fileStream);
        }

        return retVal;
    }

    /**
     * Returns null for a null or missing file, or when opening the file or reading the GUID throws
     * IOException.
     */
    public static String getScriptGUID(File jwgFile) {
        if (jwgFile == null)
            return null;

        if (!jwgFile.exists())
            return null;

        JarInputStream jarInputStream = null;
        FileInputStream fileStream = null;

        try {
            fileStream = new FileInputStream(jwgFile);
            jarInputStream = new JarInputStream(fileStream);

            return ScriptVersionUtility.getScriptGUID(jarInputStream);
        }
        catch (IOException e) {
            g_logger.debug("Unpacking jwg file error.", e);
        }
        finally {
            FileUtility.close(jarInputStream);
            FileUtility.close(fileStream);
        }

        return null;
    }

    private void loadPackage(ScriptPackage p, ScriptInfo scriptInfo, File packageFile) throws ScriptPackageException {

        try {

            // Without a script manifest the SimpleJWGReader is used. With one, the reader class it
            // names is used.
            IPackageReader packageReader = p.getScriptManifest() != null ? packageReaderFactory.createPackageReader(p.getScriptManifest().getPackageReader()) : packageReaderFactory.createPackageReader("oracle.oats.runitem.packageReader.SimpleJWGReader");

            packageReader.loadPackage(p, packageFile);
        }
        catch (AssetsNotFoundException ex) {
            // AssetsNotFoundException carries a ready-made ScriptPackageException, which is
            // rethrown unwrapped. This catch must stay ahead of the PackageReaderException and
            // Throwable catches.
            ScriptPackageException ex1 = ex.getWrappedException();

            throw ex1;
        }
        catch (PackageReaderException ex) {
            throw ScriptPackageException.createFailedToReadPackageException(scriptInfo.getName(), ex);
        }
        catch (Throwable th) {
            throw ScriptPackageException.createFailedToLoadScriptClassException(scriptInfo.getName(), th);
        }

    }

    /**
     * The workspace in which the script resides might be like this: /repository/workspace_name
     *
     * @param jwgFile
     * @return File pointing to workspace
     */
    @Deprecated
    public static File getWorkspaceFolder(File jwgFile) {
        // Returns the grandparent of the jwg file, as in /repository/workspace/script/script.jwg.
        // Returns null if the file is null or either level has no parent.
        File scriptFolder = getScriptFolder(jwgFile);
        if (scriptFolder == null)
            return null;
        if (scriptFolder.getParent() == null)
            return null;
        File wrkspFolder = new File(scriptFolder.getParent());
        return (wrkspFolder);
    }

    /**
     * The repository in which the script resides might be like this: /repository/workspace_name
     *
     * @param wrkspFolder
     * @return path of the repository folder
     */
    @Deprecated
    public static String getRepositoryFolderName(File wrkspFolder) {
        if (wrkspFolder == null)
            return (null);
        return (wrkspFolder.getParent());
    }

    /**
     * Returns File pointing to the folder of the script, that is one level deep of the workspace
     *
     * @param jwgFile
     * @return File pointing to script folder
     */
    private static File getScriptFolder(File jwgFile) {
        if (jwgFile == null)
            return (null);
        if (jwgFile.getParent() == null)
            return (null);
        File scriptFolder = new File(jwgFile.getParent());
        return (scriptFolder);
    }

    /*
     * Clean up script from caches
     */
    public void cleanRegistry() {
        packageRegistry.clean();
    }

    /**
     * Registry of packages loaded in this factory
     */
    class PackageRegistry {

        /**
         * This controller can be null when the registry is built. getPackageLocation retries the
         * lookup on every call until it gets one.
         */
        AbstractController controller = AbstractController.getAbstractInstance();

        HashMap<IAssetLocationKey, ScriptPackage> map = new HashMap<IAssetLocationKey, ScriptPackage>();

        /**
         * Gets the package from registry if it is loaded
         *
         * @param key
         * @return
         */
        public synchronized ScriptPackage getPackage(IAssetLocationKey key) {
            // getPackage locks on the registry object, as do register, removePackage and clean,
            // so reads and writes are mutually excluded.
            return map.get(key);
        }

        /**
         * Gets the package location for the given info
         *
         * @param info
         * @return
         */
        public IAssetLocationKey getPackageLocation(ScriptInfo info) {
            IAssetLocationKey key = null;

            if (controller == null) {
                controller = AbstractController.getAbstractInstance();
            }
            // With a local handler the key is built from a LocalAssetLocationKey, which needs the
            // local controller. Otherwise a RemoteAssetLocationKey is built from the info alone.
            if (controller.isLocalHandler()) {
                key = LocalAssetLocationKey.fromScriptInfo(info, (LocalController) controller);
            }
            else {
                key = RemoteAssetLocationKey.fromScriptInfo(info);
            }

            return key;
        }

        /**
         * Registers this package, puts it in the Map
         *
         * @param p
         */
        public synchronized void register(ScriptPackage p) {

            ScriptInfo info = p.getScriptInfo();
            IAssetLocationKey key = getPackageLocation(info);

            // A null key means the package is not cached. Registering again with an equal key
            // replaces the earlier package.
            if (key != null) {
                map.put(key, p);
            }
        }

        /**
         * Remove this package from registry
         *
         * @param p
         */
        public synchronized void removePackage(ScriptPackage p) {
            IAssetLocationKey key = getPackageLocation(p.getScriptInfo());
            if (key != null) {
                map.remove(key);
            }
        }

        /**
         * Clears the registry
         */
        public synchronized void clean() {
            map.clear();
        }
    }

}
