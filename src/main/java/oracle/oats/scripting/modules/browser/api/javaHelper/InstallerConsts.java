/*
 * Shared constant strings for the Java helper installers: a property key, the plugin's symbolic
 * name, resource file names, JVM option prefixes and percent-delimited placeholder tokens.
 */
package oracle.oats.scripting.modules.browser.api.javaHelper;

public class InstallerConsts {
	public static final String JVM_OPTION = "JavaHelper.startup.args";
	public static final String PLUGIN_COMMON_SYMBOLIC_NAME = "oracle.oats.scripting.modules.browser.api";	
	public static final String JVMOPT_TEMPLATE = "jvmOpt.template";
	public static final String OPTIONSWAP_PATH = "resources/OptionSwap.ini";
	public static final String BOOT_CLASS_PATH_OPTION = "-Xbootclasspath/p:";
	public static final String BOOT_CLASS_PATH_REPLACE = "%BootJarPaths%";
	public static final String OPTIONSWAP_PATH_REPLACE = "%OptionSwapFile%";
	public static final String INITIATOR_CLASS = "-Djavax.accessibility.assistive_technologies=";
	public static final String INITIATOR_CLASS_REPLACE = "%InitiatorClass%";
}
