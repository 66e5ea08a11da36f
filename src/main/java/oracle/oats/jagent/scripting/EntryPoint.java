/*
 * Starts the scripting agent process. It sets up log4j, checks the "-port N -jwg file" arguments,
 * builds a script package from the file, wires the listeners and connects to a controller on
 * localhost at that port. Logging is configured before the argument check, and the remote
 * controller and report sender are set on the scripting controller singleton before the package is
 * built. The controller listener is registered before connect is called. A later StartScriptEvent
 * runs the script through ControllerListener with the listener set built here.
 */
package oracle.oats.jagent.scripting;

import java.io.File;

import oracle.oats.agent.report.LoggerHelper;
import oracle.oats.jagent.AggregateJavaAgentEventListener;
import oracle.oats.jagent.exception.ScriptPackageException;
import oracle.oats.lbrowser.config.SystemConfig;
import oracle.oats.runitem.ScriptPackage;
import oracle.oats.jwgPro.CommandlinePlugin;
import oracle.oats.jwgPro.PluginFramework;
import oracle.oats.utilities.OatsTempFolder;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

public class EntryPoint {

	private static Logger g_logger = Logger.getLogger(EntryPoint.class);
	/**
	 * Public name given to the marker thread that main starts first.
	 */
	public final static String ENTRYPOINT_REACHED_THREAD = "oracle.oats.jagent.scripting.EntryPoint_ReaachedThread";

	public static void main(String[] args) throws Exception {

		// Create and run thread in background - doesn't matter if it gets
		// terminated as a result of terminating process
		EntryPointReachedThread infoAppStart = new EntryPointReachedThread();
		// The thread does not override run, so it ends almost at once. As a daemon it never keeps
		// the process alive.
		infoAppStart.start();

		// log4j-agent.xml is looked up in the working directory; without it, console defaults are
		// used. The configured flag is cleared first, and only the default and debug setups set it
		// back to true.
		File cfgFile = new File(System.getProperty("user.dir") + File.separator
				+ "log4j-agent.xml"); //$NON-NLS-1$
		LoggerHelper.setLog4jConfigured(false);
		if (cfgFile.exists()) {
			configureLogging(cfgFile);
		} else {
			configureDefaultLogging();
		}

		// Initialize system configurations
		SystemConfig.Config();

		// -debuglogging anywhere in the arguments replaces the configuration made above. It runs
		// after SystemConfig.Config().
		for (String arg : args) {
			if ("-debuglogging".equals(arg)) {
				configureDebugLogging();
				break;
			}
		}

		if (g_logger.isInfoEnabled()) {
			StringBuilder sb = new StringBuilder();
			// Each argument is followed by a space, so "-port 5000" logs as "-port 5000 ".
			for (String arg : args) {
				sb.append(arg + " ");
			}

			g_logger.info("Started with arguments: " + sb.toString()); //$NON-NLS-1$
		}

		// CommandLine : -port port -jwg jwg file
		// -debuglogging
		if (args.length < 4) {
			printUsage();
			return;
		}

		if (!args[0].equalsIgnoreCase("-port")) { //$NON-NLS-1$
			printUsage();
			return;
		}

		if (!args[2].equalsIgnoreCase("-jwg")) { //$NON-NLS-1$
			printUsage();
			return;
		}

		// A non-numeric port throws NumberFormatException out of main.
		int port = Integer.parseInt(args[1]);
		RemoteController remoteController = new RemoteController("localhost",
				port);
		String jwgFileName = args[3];

		// get the singleton
		ScriptingController scriptingController = ScriptingController
				.getInstance();

		scriptingController.setRemoteController(remoteController);

		scriptingController
				.setReportSenderCallback(new ReportSenderCallback(
						remoteController));

		// //////////////////////////////////////////
		// Clean OatsTemp
		// //////////////////////////////////////////
		OatsTempFolder.cleanOatsTempFolders();
		// Started on its own (not inside an OSGi host), the program runs its plug-in in a framework.
		if (CommandlinePlugin.getDefault() == null)
			PluginFramework.start(CommandlinePlugin.class.getName(), "oracle.oats.jagent.applications.common.Activator",
					"oracle.oats.scripting.modules.basic.api.BasicApiPlugin");

		// A package failure exits the process with -1, so scriptPackage is not null after this
		// block.
		ScriptPackage scriptPackage = null;
		try {
			g_logger
					.info("Creating package and resolving assets for script file... " //$NON-NLS-1$
							+ jwgFileName);

			scriptPackage = scriptingController
					.createScriptPackage(jwgFileName);

			g_logger
					.info("Assets were resolved successfully. Script package created"); //$NON-NLS-1$
		} catch (ScriptPackageException e) {
			g_logger.error(
					"Failed to create script package from JWG file "
							+ jwgFileName, e);
			g_logger.info("Terminating process ..."); //$NON-NLS-1$
			System.exit(-1);
		}

		AggregateJavaAgentEventListener listeners = new AggregateJavaAgentEventListener();

		// The fixed id 1 makes this listener forward only to OSGi services registered with
		// VUserID=1.
		listeners.addListener(new OpenscriptBundleBindEventListener(1));

		listeners.addListener(new ScriptingListener(remoteController,
				scriptPackage.getScriptInfo()));

		remoteController.addControllerListener(new ControllerListener(
				scriptingController, scriptPackage, listeners));

		remoteController.connect();
	}

	/**
	 * Drops any earlier setup, including one read from a file, and sends everything at DEBUG and
	 * above to a single console appender on the root logger.
	 */
	private static void configureDebugLogging() {
		LoggerHelper.setLog4jConfigured(true);
		Logger rootLogger = Logger.getRootLogger();
		rootLogger.getLoggerRepository().resetConfiguration();

		// format
		String pattern = "%d{ABSOLUTE} %-5p [%c{1}] %m%n";
		PatternLayout pl = new PatternLayout(pattern);

		// appender
		ConsoleAppender ca = new ConsoleAppender(pl);

		// config 'root'
		rootLogger = Logger.getRootLogger();
		rootLogger.addAppender(ca);
		rootLogger.setAdditivity(false);
		rootLogger.setLevel(Level.DEBUG);
	}

	/**
	 * Root and oracle.oats log at WARN, and VUser at INFO, all on one shared console appender.
	 * Additivity is off so a message is not printed twice. This class is raised to INFO so its
	 * startup messages still show.
	 */
	private static void configureDefaultLogging() {
		LoggerHelper.setLog4jConfigured(true);
		Logger rootLogger = Logger.getRootLogger();
		rootLogger.getLoggerRepository().resetConfiguration();

		// format
		String pattern = "%d{ABSOLUTE} %-5p [%c{1}] %m%n";
		PatternLayout pl = new PatternLayout(pattern);

		// appender
		ConsoleAppender ca = new ConsoleAppender(pl);

		// config 'root'
		rootLogger = Logger.getRootLogger();
		rootLogger.addAppender(ca);
		rootLogger.setAdditivity(false);
		rootLogger.setLevel(Level.WARN);

		// config 'oracle.oats'
		rootLogger = Logger.getLogger("oracle.oats");
		rootLogger.addAppender(ca);
		rootLogger.setAdditivity(false);
		rootLogger.setLevel(Level.WARN);

		// config 'VUser'
		rootLogger = Logger.getLogger("VUser");
		rootLogger.addAppender(ca);
		rootLogger.setAdditivity(false);
		rootLogger.setLevel(Level.INFO);

		// set the logger level
		g_logger.setLevel(Level.INFO);
	}

	/**
	 * The reset runs first so the file's settings are not merged with earlier ones. Exceptions and
	 * Errors are printed but not rethrown, so startup goes on even if the file could not be
	 * applied.
	 */
	private static void configureLogging(File log4jFile) {
		// do it in order to remove previous configurations
		Logger rootLogger = Logger.getRootLogger();
		rootLogger.getLoggerRepository().resetConfiguration();

		try {
			LoggerHelper.ConfigLog4j(log4jFile.getPath());
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
	}

	private static void printUsage() {
		System.out
				.println("Usage: EntryPoint -port remoteListeningPort -jwg pathToScriptJWGFile"); //$NON-NLS-1$		
	}
}
