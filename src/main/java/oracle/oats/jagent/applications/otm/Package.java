package oracle.oats.jagent.applications.otm;

/**
 * Package in order to represent the <i>&lt;package&gt;</i> document in the XML
 * file, which contains information for connecting between Player and host as
 * well as the information for the script to be executed.
 * 
 * 
 */
public class Package {
	/**
	 * Server, port and servlet mapping together form the URL that results are posted to.
	 */
	private String m_server;
	private int m_port;
	private String m_servletMapping;

	/**
	 * Script file, workspace and repository select the script to run and override the matching
	 * command-line arguments.
	 */
	private String m_scriptFile;
	private String m_databank;
	/**
	 * Fields marked unused are still read and written through their accessors, but this class does
	 * nothing else with them.
	 */
	@SuppressWarnings("unused")
	private boolean m_iterate;
	@SuppressWarnings("unused")
	private boolean m_saveOnly;

	private String m_repository;
	@SuppressWarnings("unused")
	private String m_script;
	/**
	 * Workspace starts as an empty string rather than null, so a package that never sets it still
	 * yields a non-null value.
	 */
	private String m_workspace = "";
	@SuppressWarnings("unused")
	private String m_packagePath;
	@SuppressWarnings("unused")
	private String m_eTestKey;
	@SuppressWarnings("unused")
	private int m_quiet;

	/**
	 * @return Returns the m_databank.
	 */
	public String getDatabank() {
		return m_databank;
	}

	/**
	 * @param databank
	 *            The m_databank to set.
	 */
	public void setDatabank(String databank) {
		m_databank = databank;
	}

	/**
	 * @return Returns the m_eTestKey.
	 */
	public String getETestKey() {
		return m_eTestKey;
	}

	/**
	 * @param testKey
	 *            The m_eTestKey to set.
	 */
	public void setETestKey(String testKey) {
		m_eTestKey = testKey;
	}

	/**
	 * @return the m_iterate
	 */
	public boolean isIterate() {
		return m_iterate;
	}

	/**
	 * @param iterate
	 *            the m_iterate to set
	 */
	public void setIterate(boolean iterate) {
		m_iterate = iterate;
	}

	/**
	 * @return Returns the m_packagePath.
	 */
	public String getPackagePath() {
		return m_packagePath;
	}

	/**
	 * @param packagePath
	 *            The m_packagePath to set.
	 */
	public void setPackagePath(String packagePath) {
		m_packagePath = packagePath;
	}

	/**
	 * @return Returns the m_port.
	 */
	public int getPort() {
		return m_port;
	}

	/**
	 * @param port
	 *            The m_port to set.
	 */
	public void setPort(int port) {
		m_port = port;
	}

	/**
	 * @return Returns the m_quiet.
	 */
	public int getQuiet() {
		return m_quiet;
	}

	/**
	 * @param quiet
	 *            The m_quiet to set.
	 */
	public void setQuiet(int quiet) {
		m_quiet = quiet;
	}

	/**
	 * @return the m_saveOnly
	 */
	public boolean isSaveOnly() {
		return m_saveOnly;
	}

	/**
	 * @param saveOnly
	 *            the m_saveOnly to set
	 */
	public void setSaveOnly(boolean saveOnly) {
		m_saveOnly = saveOnly;
	}

	/**
	 * @return Returns the m_scriptFile.
	 */
	public String getScriptFile() {
		return m_scriptFile;
	}

	/**
	 * @param scriptFile
	 *            The m_scriptFile to set.
	 */
	public void setScriptFile(String scriptFile) {
		m_scriptFile = scriptFile;
	}

	/**
	 * @return Returns the m_server.
	 */
	public String getServer() {
		return m_server;
	}

	/**
	 * @param server
	 *            The m_server to set.
	 */
	public void setServer(String server) {
		m_server = server;
	}

	/**
	 * @return Returns the m_servletMapping.
	 */
	public String getServletMapping() {
		return m_servletMapping;
	}

	/**
	 * @param servletMapping
	 *            The m_servletMapping to set.
	 */
	public void setServletMapping(String servletMapping) {
		m_servletMapping = servletMapping;
	}

	/**
	 * @return Returns the m_workspace.
	 */
	public String getWorkspace() {
		return m_workspace;
	}

	/**
	 * @param workspace
	 *            The m_workspace to set.
	 */
	public void setWorkspace(String workspace) {
		m_workspace = workspace;
	}

	/**
	 * @return Returns the m_repository.
	 */
	public String getRepository() {
		return m_repository;
	}

	/**
	 * @param repository
	 *            The m_repository to set.
	 */
	public void setRepository(String repository) {
		m_repository = repository;
	}
}
