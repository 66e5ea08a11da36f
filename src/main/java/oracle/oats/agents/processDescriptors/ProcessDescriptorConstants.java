package oracle.oats.agents.processDescriptors;

/**
 * Interface holding string literal constants for process descriptors, used to
 * obtain or alter the respective properties.<br/>
 */
public interface ProcessDescriptorConstants {

	/**
	 * KEY: process.typeId<br/>
	 * Yields: A non-null String containing the ID of the process type.<br/>
	 * Expects: a String containing the unique process ID
	 */
	public static final String PROCESS_TYPEID = "process.typeId";

	/**
	 * KEY: process.exe<br/>
	 * Yields: The arguments (including executable) used to start the process.<br/>
	 * Expects: A List<String> whose first part is the executable to load, and the following parameters are the command line arguments (if any).
	 */
	public static final String PROCESS_EXE = "process.exe";

	/**
	 * KEY: process.workingDir<br/>
	 * Yields: A non-null String containing the working directory of the process.<br/><br/>
	 * Expects: A String containing the working directory, either absolute or relative.
	 */
	public static final String PROCESS_WORKINGDIR = "process.workingDir";

	/**
	 * KEY: process.settingsHandler<br/>
	 * Yields: An {@link ISettingsHandler} instance or null if no such instance currently exists.<br/><br/>
	 * Expects: An {@link ISettingsHandler}
	 */
	public static final String PROCESS_SETTINGSHANDLER = "process.settingsHandler";

	/**
	 * Placeholder for the value of the {@link ISettingsHandler#SETTING_OATS_INSTALL_FOLDER} setting.
	 */
	public static final String VAR_OATS_INSTALL_DIR = "%OATS_INSTALL_DIR%";

	/**
	 * KEY: process.debug<br/>
	 * Yields: A {@link String} containing "true" or "false" depending on whether the process had debugging enabled.<br/><br/>
	 * Expects: A String containing "true" or "false".
	 */
	public static final String PROCESS_DEBUG = "process.debug";

	/**
	 * KEY: process.debug.custom<br/>
	 * Yields: A {@link String} containing a custom process debug object, for when the debugged process differs
	 * from the wrapper process.<br/>
	 * <br/>
	 * Expects: Depends on the particular process.<br/> 
	 */
	public static final String PROCESS_DEBUG_CUSTOM = "process.debug.custom";

	/**
	 * KEY: process.debug.suspend<br/>
	 * Yields: A {@link String} containing "true" or "false" depending on whether the process shall be suspended on start.<br/><br/>
	 * Expects: A String containing "true" or "false".
	 */
	public static final String PROCESS_DEBUG_SUSPEND = "process.debug.suspend";

	/**
	 * KEY: process.debug.port<br/>
	 * Yields: A {@link String} containing the debugging port number.<br/>
	 * <br/>
	 * Expects: A String containing a port number, which can be parsed as an int.<br/> 
	 */
	public static final String PROCESS_DEBUG_PORT = "process.debug.port";

	/**
	 * KEY: process.override.stack.size<br/>
	 * Yields: A {@link String} containing the stack size in megabytes to override the VM property<br/><br/>
	 * Expects: A String containing the stack size in Megabytes.
	 */
	public static final String PROCESS_STACK_SIZE_OVERRIDE = "process.override.stack.size";

	/**
	 * KEY: process.override.heap.size<br/>
	 * Yields: A {@link String} containing the heap size in megabytes to override the VM property<br/><br/>
	 * Expects: A String containing the heap size in Megabytes.
	 */
	public static final String PROCESS_HEAP_SIZE_OVERRIDE = "process.override.heap.size";

	/**
	 * KEY: process.jvm.type<br/>
	 * Yields: (Java hosting VMs only) A String containing either "32" on 32 bit VMs or "64" for 64 bit VMs<br/>
	 * <br/>
	 * Expects: A String containing either "32" or "64".<br/>
	 */
	public static final String PROCESS_JVM_TYPE = "process.jvm.type";

	/**
	 * KEY: process.jvm.args<br/>
	 * Yields: (Java hosting VMs only) A String containing any JVM startup argument that is not supplied through
	 *         the process.exe constant<br/>
	 * <br/>
	 * Expects: A String containing any such arguments.<br/>
	 */
	public static final String PROCESS_JVM_ARGS = "process.jvm.args";

}
