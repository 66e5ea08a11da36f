package oracle.oats.scripting.modules.forms.cmdlineEnabler.util;

import java.io.File;
import java.io.FileInputStream;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import oracle.oats.scripting.modules.forms.cmdlineEnabler.Main;

public class ManifestReader {

    /**
     * Gets the manifest from the specified folder or jar file.
     *
     * @param file
     *      the {@link java.io.File} folder or jar you want to get manifest 
     * @return the manifest
     */
    public static Manifest getManifest(File file) {
        if (file == null) {
            return null;
        }
        // Directories are read through META-INF/MANIFEST.MF. Other files count only when their
        // names end in ".jar".
        if (file.isDirectory()) {
            return getManifestFromDir(file);
        } else if (file.getName().endsWith(".jar")) {
            return getManifestFromJar(file);
        }
        return null;
    }

    private static Manifest getManifestFromDir(File file) {
        File mfFile = new File(file, "META-INF/MANIFEST.MF");
        if (!mfFile.exists()) {
            return null;
        }
        FileInputStream is = null;
        try {
            is = new FileInputStream(mfFile);
            return new Manifest(is);
        } catch (Exception e) {
            Main.printWarning("cannot get manifest of \"" + file.getName() + "\". skipping. error msg is \"" + e.getMessage() + "\".");
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ignore) {
                }
            }
        }
        return null;
    }

    private static Manifest getManifestFromJar(File file) {
        JarFile jfile = null;
        try {
            // The JarFile is closed in the finally block once the manifest has been read.
            jfile = new JarFile(file);
            return jfile.getManifest();
        } catch (Exception e) {
            Main.printWarning("cannot get manifest of \"" + file.getName() + "\". skipping. error msg is \"" + e.getMessage() + "\".");
        } finally {
            if (jfile != null) {
                try {
                    jfile.close();
                } catch (Exception ignore) {
                }
            }
        }
        return null;
    }

    /**
     * Gets the plug-in id.
     *
     * @param manifest
     *      the {@link java.util.jar.Manifest} of that plug-in
     * @return the plug-in id
     */
    public static String getPluginId(Manifest manifest) {
        if (manifest == null) {
            return null;
        }
        String id = manifest.getMainAttributes().getValue("Bundle-SymbolicName");
        if (id == null) {
            return null;
        }
        // Drops directives such as ";singleton:=true" from the symbolic name.
        int separatorIndex = id.indexOf(';');
        if (separatorIndex > -1) {
            return id.substring(0, separatorIndex).trim();
        }
        return id.trim();
    }

    /**
     * Gets the plug-in version.
     *
     * @param manifest
     *      the {@link java.util.jar.Manifest} of that plug-in
     * @return the plug-in version
     */
    public static String getPluginVersion(Manifest manifest) {
        if (manifest == null) {
            return null;
        }
        // A manifest without Bundle-Version yields null.
        String version = manifest.getMainAttributes().getValue("Bundle-Version");
        if (version == null) {
            return null;
        }
        return version.trim();
    }   

}
