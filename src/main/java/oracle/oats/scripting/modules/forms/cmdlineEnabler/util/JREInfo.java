package oracle.oats.scripting.modules.forms.cmdlineEnabler.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class JREInfo {

    private String version, home, majarVersion, updateVersion, identifier;

    /**
     * Instantiates a new jRE info.
     *
     * @param home
     *      the {@link java.lang.String} folder of this java instance
     * @throws Exception
     *      Throw an {@link java.lang.Exception} if {@code java} in that instance do not work.
     */
    public JREInfo(String home) throws Exception {
        this.home = home;
        initVersion();
    }

    private void initVersion() throws Exception {
        // Only java.exe is probed, so this works only for a Windows JRE layout.
        String javaBin = home + (home.endsWith(File.separator) ? "" : File.separator) + "bin" + File.separator + "java.exe";
        String result = runCommand(javaBin, new String[] {"-version"});
        // Expects output such as java version "1.6.0_45". The offset 14 is the length of the text
        // java version followed by a quote. If that text is absent, i is -1 and the substring
        // starts at 13.
        int i = result.indexOf("java version \"");
        int j = result.indexOf("\"", i + 14);
        version = result.substring(i + 14, j);
        // For "1.6.0_45-b06" the major version is "1.6.0", the update is "45" and the identifier
        // is "b06". Without '_' or '-', the whole string is the major version.
        int cut = version.indexOf("_") >= 0 ? version.indexOf("_") : version.indexOf("-");
        if(cut >= 0) {
            majarVersion = version.substring(0, cut);
        } else {
            majarVersion = version;
        }
        if (version.indexOf("_") >= 0) {
            int updateStart = version.indexOf("_") + 1;
            int updateEnd = version.indexOf("-") >= 0 ? version.indexOf("-") : version.length();
            updateVersion = version.substring(updateStart, updateEnd);
        }	
        if(version.indexOf("-") >= 0) {
            identifier = version.substring(version.indexOf("-") + 1);
        }
    }

    /**
     * Gets the {@link java.lang.String} of version in this instance.
     *
     * @return version of Java
     */
    public String getVersion() {
        return version;
    }

    /**
     * Gets the {@link java.lang.String} path which folder this instance is installed in.
     *
     * @return the {@link java.lang.String} path which folder this instance is installed in.
     */
    public String getHome() {
        return home;
    }

    /**
     * Returns weather this instance is Java 6.
     *
     * @return true, if is java6
     */
    public boolean isJava6() {
        return "1.6.0".equals(majarVersion);
    }

    /**
     * Returns weather this instance is Java 7.
     *
     * @return true, if is java7
     */
    public boolean isJava7() {
        return "1.7.0".equals(majarVersion);
    }

    /**
     * Gets the update version.
     *
     * @return the update version
     */
    public int getUpdateVersion() {
        // Returns 0 when the version string had no '_' update part. A non-numeric update part
        // makes parseInt throw.
        if (updateVersion != null && updateVersion.length() > 0) {
            return Integer.parseInt(updateVersion);
        }
        return 0;
    }

    private String runCommand(String javaBin, String[] params) throws Exception {
        File bin = new File(javaBin);
        if (!bin.exists()) {
            throw new Exception(javaBin + " does not exist");
        }
        int paramsLen = params == null ? 0 : params.length;
        List cmdList = new ArrayList();
        cmdList.add(javaBin);
        for (int i = 0; i < paramsLen; i++) {
            cmdList.add(params[i]);
        }
        String[] cmdarr = (String[]) cmdList.toArray(new String[cmdList.size()]);
        Process p = Runtime.getRuntime().exec(cmdarr);
        StreamReader errorLog = new StreamReader(p.getErrorStream());
        StreamReader outputLog = new StreamReader(p.getInputStream());
        // Both streams are drained on their own threads before waitFor, so a full pipe buffer
        // cannot stall the child process.
        errorLog.start();
        outputLog.start();
        p.waitFor();
        errorLog.join();
        outputLog.join();
        // java -version writes to stderr, so any non-empty stderr output is preferred over stdout.
        if (!"".equals(errorLog.getResult())) {
            return errorLog.getResult();
        }
        return outputLog.getResult();
    }

    @Override
    public String toString() {
        return version + "(" + getHome() + ")";
    }

}
