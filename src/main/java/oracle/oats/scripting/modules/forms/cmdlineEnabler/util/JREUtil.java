package oracle.oats.scripting.modules.forms.cmdlineEnabler.util;

import java.io.File;
import java.util.ArrayList;

public class JREUtil {

    private final static String JAVA_REGISTRY = "HKEY_LOCAL_MACHINE\\SOFTWARE\\JavaSoft\\Java Plug-in";
    private static String[] allJREs = null;

    /**
     * Returns a list of all JRE paths.
     *
     * @return A list of {@link java.lang.String}, holding all JRE paths.
     */
    public static String[] getJREList() {
        // The result is computed once and cached for the life of the class. Later registry changes
        // are not seen.
        if (JREUtil.allJREs == null) {
            ArrayList<String> jreList = new ArrayList<String>();
            // regQuerySubKeys returns null when the reg command fails, and no JRE is listed
            // then.
            String keys[] = RegistryUtility.regQuerySubKeys(JAVA_REGISTRY);
            for (int i = 0; keys != null && i < keys.length; i++) {
                String jreHome = RegistryUtility.regQuery("\"" + keys[i] + "\"", "JavaHome");
                if (jreHome != null && new File(jreHome).exists()) {
                    jreList.add(jreHome);
                }
            }
            // Order follows the reg query output, so "last" below means last listed, not the
            // newest version.
            allJREs = jreList.toArray(new String[(jreList.size())]);
        }
        return allJREs;
    }

    /**
     * Returns a {@link java.lang.String}, holds the path of the last JRE in the list.
     *
     * @return the path of the last listed JRE, or null if none was found.
     */
    public static String getHighestJREpath() {
        String[] list = JREUtil.getJREList();
        if (list.length > 0) {
            return list[list.length - 1];
        }
        return null;
    }
}
