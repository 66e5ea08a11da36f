/*
 * Loads a script package from a JWG archive. Asset-versioned scripts are handed to
 * JwgAndAssetsReader. Other scripts are loaded through the OSGI loader, whose returned bundle id
 * is stored on the package. Custom transforms are then registered from the package's agent class
 * loader, resource entries are extracted to cache files, and a SimpleRunItem is attached. A static
 * counter shared by all instances and guarded by a lock names the cache files.
 */
package oracle.oats.runitem.packageReader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Random;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import oracle.oats.agent.report.LoggerHelper;
import oracle.oats.client.script.JwgFile;
import oracle.oats.jagent.applications.common.OSGIScriptJWGLoader;
import oracle.oats.runitem.ResourceFile;
import oracle.oats.runitem.ScriptPackage;
import oracle.oats.tester.common.CustomTransParser;
import oracle.oats.utilities.FileUtility;
import oracle.oats.utilities.OatsTempFolder;
import oracle.oats.utilities.osgi.ScriptVersionUtility;
import oracle.oats.utilities.osgi.Version;

import org.apache.log4j.Logger;

public class SimpleJWGReader implements IPackageReader {

    private final Logger m_logger = LoggerHelper.getLogger(SimpleJWGReader.class.getName());

    public SimpleJWGReader() {
    }

    /**
     * Method to load the given JWG file into the ScriptPackage
     *
     * @param p the ScriptPackage to be loaded
     * @param packageFile  the file to load the package from
     */
    public void loadPackage(ScriptPackage p, File packageFile) throws PackageReaderException {
         Version version = p.getScriptVersion();
        // The script version alone decides the reader, so asset-versioned packages never reach
        // loadPackageImpl.
        if (ScriptVersionUtility.isAssetVersion(version)) {
            // Asset versioned scripts are loaded by the JWG and assets reader
            JwgAndAssetsReader delegate = new JwgAndAssetsReader();
            delegate.loadPackage(p, packageFile);
        }
        else {
            loadPackageImpl(p, packageFile);
        }
    }


    protected void loadPackageImpl(ScriptPackage p, File packageFile) throws PackageReaderException {

        if (m_logger.isDebugEnabled())
            m_logger.debug("Loading package "+p.getScriptInfo().getName());

        try {
            //Get the JWG file
            JwgFile jwgFile = JwgFile.get(packageFile);

            //load the jwgFile through the OSGI loader
            //set the bundle id on the package
            String bundleID = OSGIScriptJWGLoader.getSingleton().loadJWG(p, jwgFile);
            p.setBundleId(bundleID);

            //The jwg may contain custom transforms so add any found
            CustomTransParser.addCustomTransformFunctions(p.getAgentClassLoader());

            //now add the resource files (not jar or class files)
            addResourceFiles(p, jwgFile);

            //set a simple RunItem
            p.setRunItem(new SimpleRunItem());

        } catch (Exception e) {
            // Any failure in the steps above, including an IOException from resource extraction,
            // is logged and rethrown wrapped. Because setRunItem is the last step, a failed load
            // leaves no run item set by this method.
            String msg = "Error loading script: "+p.getScriptInfo().getName();
            m_logger.error(msg, e);
            throw new PackageReaderException(msg, e);
        }
    }



    /**
     * The value -1 marks the counter as not yet seeded. On first use it is seeded with a random
     * value from 0 to 65535 and then incremented, so a seed of 500 gives Res501.dat first.
     */
    private static int counter = -1;
    private static final Object counterLock = new Object();

    protected void addResourceFiles(ScriptPackage scriptPackage, JwgFile jwgFile) throws IOException {
        JarFile jarFile = null;
        try {
            File cacheDir = getCacheDir(scriptPackage);
            jarFile = new JarFile(jwgFile.getAbsolutePath());
            Enumeration<JarEntry> entries = jarFile.entries();

            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                String entryName = entry.getName();
                // "resources/" is 10 characters, so length > 10 skips the bare directory entry.
                // For example, "resources/data/a.txt" is stored under the key "data/a.txt".
                if(entryName.startsWith("resources/") && entryName.length() > 10 && !entryName.endsWith(".jar") && !entryName.endsWith(".class")) {
                    String fileName = entryName.substring(10);
                    InputStream in = jarFile.getInputStream(entry);
                    File cachedFile;
                    if (cacheDir != null) {
                        // Incrementing and creating the file under one lock keeps concurrent
                        // extractions in this JVM from picking the same file name.
                        synchronized (counterLock) {
                            if (counter == -1)
                                counter = new Random().nextInt() & 0xFFFF;

                            counter++;
                            cachedFile = new File(cacheDir, "Res" + Integer.toString(counter) + ".dat");
                            cachedFile.createNewFile();
                        }
                    } else {
                        // Without a cache directory the file goes to the system temp area and is
                        // removed when the JVM exits. Files in the cache directory get no such
                        // marking.
                        cachedFile = File.createTempFile("Res", ".dat");
                        cachedFile.deleteOnExit();
                    }

                    FileUtility.writeFile(in, cachedFile);
                    scriptPackage.addResourceFile(fileName, new ResourceFile(fileName, cachedFile));
                }
            }
        } finally {
            // The archive is closed even when extraction throws, and the exception still
            // propagates to the caller.
            if (jarFile != null)
                jarFile.close();
        }
    }


    private File getCacheDir(ScriptPackage p) {
        File oatsTempFolder;

        // A package with a runtime session gets that session's temp folder; otherwise the shared
        // temp folder is used.
        if (p.getRuntimeSession() == null)
            oatsTempFolder = OatsTempFolder.getFolder();
        else
            oatsTempFolder = OatsTempFolder.getFolderForSession(p.getRuntimeSession().getId());

        return oatsTempFolder;
    }

}
