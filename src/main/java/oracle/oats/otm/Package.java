/*
 * Holds the settings parsed from package.xml as plain fields with getters and setters and no
 * validation. The listener in this package uses server, port and servlet mapping to build the post
 * URL and the stylesheet link, and the aux zip path to add extra files to the results zip.
 */
package oracle.oats.otm;

/**
 * Stores package XML as a model within the JVM.
 *
 */
public class Package
{
    private String m_server;
    /**
     * Left at 0 if package.xml never sets it, and written into the URL as is.
     */
    private int m_port;
    /**
     * Appended directly after the port when the post URL is built, so it carries its own leading
     * "/".
     */
    private String m_servletMapping;
    private String m_scriptFile;
    private String m_databank;
    private boolean m_iterate;
    private boolean m_saveOnly;
    private String m_workspace;
    private String m_packagePath;
    private String m_eTestKey;
    private int m_quiet;
    /**
     * Null means no aux directory is added; otherwise every file under this directory goes into
     * the results zip.
     */
    private String auxZipPath;

    public String getDatabank()
    {
        return m_databank;
    }
    public void setDatabank(String databank)
    {
        m_databank = databank;
    }
    public String getETestKey()
    {
        return m_eTestKey;
    }
    public void setETestKey(String testKey)
    {
        m_eTestKey = testKey;
    }
    public boolean isIterate()
    {
        return m_iterate;
    }
    public void setIterate(boolean iterate)
    {
        m_iterate = iterate;
    }
    public String getPackagePath()
    {
        return m_packagePath;
    }
    public void setPackagePath(String packagePath)
    {
        m_packagePath = packagePath;
    }
    public int getPort()
    {
        return m_port;
    }
    public void setPort(int port)
    {
        m_port = port;
    }
    public int getQuiet()
    {
        return m_quiet;
    }
    public void setQuiet(int quiet)
    {
        m_quiet = quiet;
    }
    public boolean isSaveOnly()
    {
        return m_saveOnly;
    }
    public void setSaveOnly(boolean saveOnly)
    {
        m_saveOnly = saveOnly;
    }
    public String getScriptFile()
    {
        return m_scriptFile;
    }
    public void setScriptFile(String scriptFile)
    {
        m_scriptFile = scriptFile;
    }
    public String getServer()
    {
        return m_server;
    }
    public void setServer(String server)
    {
        m_server = server;
    }
    public String getServletMapping()
    {
        return m_servletMapping;
    }
    public void setServletMapping(String servletMapping)
    {
        m_servletMapping = servletMapping;
    }
    public String getWorkspace()
    {
        return m_workspace;
    }
    public void setWorkspace(String workspace)
    {
        m_workspace = workspace;
    }
    
    public void setAuxZipPath(String auxZipPath){
        this.auxZipPath = auxZipPath;
    }
    
    public String getAuxZipPath(){
        return this.auxZipPath;
    }
}
