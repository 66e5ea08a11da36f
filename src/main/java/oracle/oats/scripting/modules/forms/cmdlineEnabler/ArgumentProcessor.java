/*
 * Turns command-line tokens into one configured Enabler. A -enableForms or -disableMenus flag
 * picks the subclass, then the install directory and, for Forms only, the JRE choice are checked
 * and attached. Problems are reported through Main.exitWithErrorAndUsage.
 */
package oracle.oats.scripting.modules.forms.cmdlineEnabler;

import java.io.File;

/**
 * 
 * @note arguments example: -installDir C:/install -enableForms true
 */
public class ArgumentProcessor {
	private static final String INSTALL_DIR = "-installDir";
	private static final String ENABLE_FORMS = "-enableForms";
	private static final String DISABLE_MENUS = "-disableMenus";
	private static final String JRE = "-jre";
	
	/**
	 * Matched case-insensitively against the -jre value; it skips the directory check and is
	 * passed on as given.
	 */
	public static final String ALL_JRE_TOKEN = "all";

	public static void printArgumentDescription() {
		System.out.println("*****************************************************");
		System.out.println("Arguments to pass:  -<cmd> <true/false> -installDir <diectory of tool installation> -jre <all/diectory of JRE installation>");
		System.out.println("where <cmd> should be one of:");
		System.out.println("\tenableForms");
		System.out.println("\tdisableMenus");
		System.out.println("cmd value can be true or false.");
		System.out.println("-jre is used for specifying which JRE should be enable/disable for formsFT, passing all is a wildcard for matching all JREs installed.");
		System.out.println();
		System.out.println("Examples:");
		System.out.println("-installDir C:/OracleATS/Agent -enableForms true -jre all");
		System.out.println("	arguments above is for enabling all JREs installed on machine for formsFT on standalone Agent installation");
		System.out.println("-installDir C:/OracleATS/openScript -enableForms false -jre \"C:/Program Files (x86)/Java/jre7\"");
		System.out.println("	arguments above is for disableing the specified JRE7 for formsFT on OpenScript installation");
		System.out.println("-installDir C:/OracleATS/OpenScript -disableMenus true");
		System.out.println("	these arguments for farm administrator to disable enable/disable Forms automation in OpenScript Tools menu");
	}
	
	/**
	 * Returns false for null or empty input, otherwise strips one trailing slash or backslash and
	 * tests existence only, so "C:/jre7/" is checked as "C:/jre7".
	 */
	private static boolean checkDir(String dir) {
		if (dir == null || dir.length() == 0) {
			return false;
		}
		char lastChar = dir.charAt(dir.length() - 1);
		if (lastChar == '/' || lastChar == '\\') {
			dir = dir.substring(0, dir.length() - 1);
		}

		File f = new File(dir);
		if (!f.exists()) {
			return false;
		}

		return true;
	}

	public static Enabler processArguments(String[] args) {
		Enabler result = null;
		String installDir = null, jreDir = null;
		int index = 0;
		String arg;
		for (; index < args.length; index++) {
			arg = args[index];
			// A value-taking flag in the last position has no value after it, and the index++
			// below would then read past the end of args.
			if (index + 1 >= args.length && (arg.equals(INSTALL_DIR) || arg.equals(ENABLE_FORMS)
					|| arg.equals(DISABLE_MENUS) || arg.equals(JRE))) {
				Main.exitWithErrorAndUsage("Missing value for " + arg + ".");
				return null;
			}
			if (arg.equals(INSTALL_DIR)) {
				index++;
				installDir = args[index];
			} else if (arg.equals(ENABLE_FORMS)) {
				// Boolean.valueOf yields true only for "true" in any case, so "-enableForms yes"
				// builds FormsEnabler(false); a later command flag replaces an earlier one.
				result = new FormsEnabler(Boolean.valueOf(args[++index]));
			} else if (arg.equals(DISABLE_MENUS)) {
				result = new MenusEnabler(Boolean.valueOf(args[++index]));
			} else if (arg.equals(JRE)) {
				index++;
				jreDir = args[index];
			}
		}
		
		// Unrecognised tokens were skipped above; the operation is checked before the install dir,
		// and a missing -installDir reaches checkDir as null and fails.
		if (result == null) {
			Main.exitWithErrorAndUsage("No operation found.");
		} else if (!checkDir(installDir)) {
			Main.exitWithErrorAndUsage("Install dir '" + installDir + "' invalid.");
		} else {
			result.setInstallDir(installDir);
			
			if (result instanceof FormsEnabler) {
				// A missing -jre leaves jreDir null, which goes straight to setJreDir; -jre given
				// with -disableMenus is ignored.
				if (jreDir != null && !ALL_JRE_TOKEN.equalsIgnoreCase(jreDir) && !checkDir(jreDir)) {
					Main.exitWithErrorAndUsage("Invalid JRE: " + jreDir + ".");
				} else {
					((FormsEnabler)result).setJreDir(jreDir);
				}
			}
		}
		
		return result;
	}
}
