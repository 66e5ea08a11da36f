/*
 * Chooses the JREHelperInstaller subclass for the running java.version. Versions rejected by
 * isSupportedInternal throw first. The rest are tested against fixed ranges in order, and a
 * version outside every listed range gets JREHelperInstallerF.
 */
package oracle.oats.scripting.modules.forms.common.helperInstaller;

class JREHelperInstallerFactory {

    /**
     * Bounds are compared with String.compareTo, lexicographically and not numerically. Each range
     * holds every version string that sorts between its MIN and MAX, inclusive.
     */
    public static final String A_MIN_IN = "1.4.0";
    public static final String A_MAX_IN = "1.4.0_04";
    public static final String B_MIN_IN = "1.4.1";
    public static final String B_MAX_IN = "1.4.1_07";
    public static final String C_MIN_IN = "1.4.2";
    public static final String C_MAX_IN = "1.4.2_19";
    public static final String D_MIN_IN = "1.5.0";
    public static final String D_MAX_IN = "1.6.0_07";

    public static final String E_MIN_IN = "1.6.0_10";
    public static final String E_MAX_IN = "1.6.0_99";

    public static final String F_MIN_IN = "1.7.0";

    private JREHelperInstallerFactory() {

    }

    public static JREHelperInstaller newHelperInstaller() {

        String javaVersion = System.getProperty("java.version");

        // Checks the version supported
        if (!JREHelperInstaller.isSupportedInternal(
                javaVersion)) {
            throw new RuntimeException("Unsupported JRE version: "
                    + javaVersion);
        }

        // In range means MAX >= version and MIN <= version. Example: "1.5.0_22" sorts after
        // "1.5.0" (a prefix) and before "1.6.0_07" ('5' < '6'), so it gets JREHelperInstallerD.
        if ((A_MAX_IN.compareTo(javaVersion) >= 0)
                && (A_MIN_IN.compareTo(javaVersion) <= 0)) {
            return new JREHelperInstallerA();
        } else if ((B_MAX_IN.compareTo(javaVersion) >= 0)
                && (B_MIN_IN.compareTo(javaVersion) <= 0)) {
            return new JREHelperInstallerB();
        } else if (C_MAX_IN.compareTo(javaVersion) >= 0
                && C_MIN_IN.compareTo(javaVersion) <= 0) {

            return new JREHelperInstallerC();

        } else if (D_MAX_IN.compareTo(javaVersion) >= 0
                && D_MIN_IN.compareTo(javaVersion) <= 0) {

            return new JREHelperInstallerD();

        } // for 1.6.0_10 -- 1.6.0_99

        else if (E_MAX_IN.compareTo(javaVersion) >= 0 && E_MIN_IN.compareTo(javaVersion) <= 0) {

            return new JREHelperInstallerE();

        } else {
            // Any supported version outside ranges A to E, such as "1.7.0_80", which sorts after
            // "1.6.0_99", lands here.
            return new JREHelperInstallerF();
        }

    }
}
