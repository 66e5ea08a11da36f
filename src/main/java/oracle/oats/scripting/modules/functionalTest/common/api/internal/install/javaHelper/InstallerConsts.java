/*
 * Shared names for the installer: the template file and its property key, the swap file, and the
 * template's placeholder tokens together with the JVM option prefixes Installer writes in their
 * place.
 */
package oracle.oats.scripting.modules.functionalTest.common.api.internal.install.javaHelper;

public class InstallerConsts {
	public static final String JVM_OPTION = "JavaHelper.startup.args";
	
	public static final String PLUGIN_COMMON_SYMBOLIC_NAME = "oracle.oats.scripting.modules.functionalTest.common.api";

	public static final String JVMOPT_TEMPLATE = "jvmOpt.template";

	public static final String OPTIONSWAP_PATH = "OptionSwap.ini";

	public static final String BOOT_CLASS_PATH_OPTION = "-Xbootclasspath/p:";
	
	public static final String BOOT_CLASS_PATH_REPLACE = "%BootJarPaths%";

	public static final String OPTIONSWAP_PATH_REPLACE = "%OptionSwapFile%";
	
	public static final String INITIATOR_CLASS = "-Djavax.accessibility.assistive_technologies=";
	
	public static final String INITIATOR_CLASS_REPLACE = "%InitiatorClass%";
}
