package oracle.oats.agents.processDescriptors;

/**
 * Handler for the settings of a process that is about to be started. <br/>
 */
public interface ISettingsHandler {

	/**
	 * Factory key for the OATS install folder to be used by the handler.
	 */
	public static final String SETTING_OATS_INSTALL_FOLDER = "oracle.install.folder";

	/**
	 * Factory key for an (optional) command line to execute, if the setting handler is to run an executable itself.
	 */
	public static final String SETTING_COMMAND_LINE_FROM_ELOAD = "oracle.load.commandline";

	/**
	 * Factory key for the cluster username.
	 */
	public static final String SETTING_CLUSTER_USERNAME = "oracle.oats.cluster.username";

	/**
	 * Factory key for the cluster password.
	 */
	public static final String SETTING_CLUSTER_PASSWORD = "oracle.oats.cluster.password";

	/**
	 * Factory key for setting the system user for the agent.
	 */
	public static final String SETTING_SYSTEM_USER = "SystemUser";

	/**
	 * Factory key for setting the system password for the agent.
	 */
	public static final String SETTING_SYSTEM_PASSWORD = "SystemPassword";

	/**
	 * Factory key for setting the system domain for the agent.
	 */
	public static final String SETTING_SYSTEM_DOMAIN = "SystemDomain";

	/**
	 * Allows to set or override a key - value pair of a setting the client was instantiated with (before start).
	 * @param key Setting key
	 * @param value Setting value
	 */
	public void setSetting(final String key, final String value);

	/**
	 * Retrieve the configured command line to pass to the operating system. Can be <code>null</code> if the
	 * handler doesn't execute.
	 * @return Execution command line or <code>null</code> if not executable
	 */
	public String getCommandLineArguments();

	/**
	 * Returns a command line pointing to a custom executable to use instead of the one derived from the descriptor,
	 * or <code>null</code> if the descriptor's information should be used as-is.
	 * @return An operating system command line to execute as custom process, or <code>null</code> if no override is
	 *         necessary.
	 */
	public String getOverridingExe();

	/**
	 * Allows the client to acquire the content of a handler-injected input stream.
	 * @return The input stream contents.
	 */
	public String getInputStreamContents();

}
