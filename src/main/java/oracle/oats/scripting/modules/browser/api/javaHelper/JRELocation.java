package oracle.oats.scripting.modules.browser.api.javaHelper;

/**
 * The detected output for the JRE on the disk system. Just a holder for the
 * actual parameters.
 */
public class JRELocation {
    final private String m_javaHome;
    final private String m_version;

    /**
     * @param javaHome the java home for the JRE. This is equivalent to the
     * property <code>java.home</code> but may be slightly different.
     * @param version the version of this JRE.
     */
    public JRELocation(String javaHome, String version) {
        m_javaHome = javaHome;
        m_version = version;
    }

    /**
     * @return the javaHome
     */
    public String getJavaHome() {
        return m_javaHome;
    }

    /**
     * @return the version
     */
    public String getVersion() {
        return m_version;
    }

}
