/*
 * Finds the newest Java Plug-in installation recorded in the Windows registry by listing the
 * subkeys of the plug-in key and reading each one's JavaHome value. A subkey counts only if its
 * JavaHome names an existing directory. Among those, the one with the highest version in its last
 * path segment wins, and ties go to the greater full key string. getJREHome returns that directory
 * and getJREVersion the version segment.
 */
package oracle.oats.scripting.modules.browser.api.javaHelper;

import java.io.File;

/**
 * This class provides useful utility functions for java helper installation
 */
public class JavaHelperInstallUtilities
{
    private final static String REG_JAVA_PLUGIN_KEY = "HKEY_LOCAL_MACHINE\\SOFTWARE\\JavaSoft\\Java Plug-in";
    private final static String REG_JAVA_PLUGIN_NAME = "JavaHome";
    
    /**
     * get JRE runtime folder
     * 
     * @return JRE installation folder
     * @throws InstallJavaHelperException
     */
    public static String getJREHome() throws InstallJavaHelperException
    {
        String[] installedJREs = RegistryUtility.regQuerySubKeys(REG_JAVA_PLUGIN_KEY);

        File rootFolder = null;
        String latestVersion = null;
        
        for (String installJREKey : installedJREs)
        {
            // regQuery puts the key into the command line unquoted, so keys containing spaces are
            // wrapped in quotes here.
            String value = RegistryUtility.regQuery(installJREKey.indexOf(' ') == -1 ? 
                            installJREKey : '"' + installJREKey + '"', REG_JAVA_PLUGIN_NAME);

            if (value != null)
            {
                File tempFolder = new File(value);
                if (tempFolder.exists() && tempFolder.isDirectory())
                {
                    // With "<= 0", a later key ranking equal to the current best replaces it.
                    if (latestVersion == null || compareVersions(latestVersion, installJREKey) <= 0)
                    {
                        latestVersion = installJREKey;
                        rootFolder = tempFolder;
                    }
                }
            }
        }

        if (rootFolder != null)
        {
            return rootFolder.getPath();
        }
        else
        {
            // Thrown when no subkey qualifies, including when the key has no subkeys.
            throw new InstallJavaHelperException("JRE_HOME not found.");
        }
    }
    
    /**
     * Retrieve JRE's version.
     * 
     * @return JRE version
     * @throws InstallJavaHelperException
     */
    public static String getJREVersion() throws InstallJavaHelperException
    {
        String[] installedJREs = RegistryUtility.regQuerySubKeys(REG_JAVA_PLUGIN_KEY);

        String latestVersion = null;

        for (String installJREKey : installedJREs)
        {
            String value = RegistryUtility.regQuery(installJREKey.indexOf(' ') == -1
                    ? installJREKey : '"' + installJREKey + '"', REG_JAVA_PLUGIN_NAME);

            if (value != null)
            {
                File tempFolder = new File(value);
                if (tempFolder.exists() && tempFolder.isDirectory())
                {
                    if (latestVersion == null || compareVersions(latestVersion, installJREKey) <= 0)
                    {
                        latestVersion = installJREKey;
                    }
                }
            }
        }

        if (latestVersion != null)
        {
            // Only the last path segment is kept, e.g. a key ending in "\Java Plug-in\1.6.0_10"
            // yields "1.6.0_10".
            int index = latestVersion.lastIndexOf('\\');
            return latestVersion.substring(index + 1);
        }
        else
        {
            throw new InstallJavaHelperException("JRE_VERSION not found.");
        }
    }

    private static int compareVersions(String a, String b)
    {
        // Versions are compared on the last path segments only; plain string order on the whole
        // key is used only when that comparison reports them equal.
        int c = WindowsJREDeployCheck.compareVersions(a.substring(a.lastIndexOf('\\') + 1),
                b.substring(b.lastIndexOf('\\') + 1));
        return c != 0 ? c : a.compareTo(b);
    }
}
