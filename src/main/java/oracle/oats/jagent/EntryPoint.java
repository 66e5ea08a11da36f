package oracle.oats.jagent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import oracle.oats.agent.report.LoggerHelper;
import oracle.oats.common.estimation.monitoring.controller.HEMonitorController;
import oracle.oats.core.NodeConnectionSpec;
import oracle.oats.jagent.cntlproxy.AgentVUsManager;
import oracle.oats.jagent.cntlproxy.AgentVUsManagerImpl;
import oracle.oats.jagent.monitor.AgentMonitor;
import oracle.oats.lbrowser.config.SystemConfig;

import org.apache.log4j.Logger;

/**
 * Start JAgent from the connector
 * Usage: EntryPoint [options]
 */
public class EntryPoint {

    /**
     * Both are filled from standard input by readSecurityInformation, after argument parsing.
     */
    private String clusterUsername;
    private String clusterPassword;

    /**
     * Parses the startup options and initializes the agent VUs manager.
     *
     * @param args startup options
     */
    public void start(String[] args) throws Exception {
        // Read the configuration a set the proper values
        SystemConfig.Config();

        // This default doubles as a sentinel: if no /token: argument replaces it, start stops.
        String securityToken = "changeme";
        String id = "changeme";
        String clusterUrl = null;
        String clusterHttpUrl = null;
        // Used only in messages and in the version check, and checked only when /version: was
        // given.
        String version = "8.00.0000.000";
        boolean versionSpecified = false;
        String poolTopic = "oracle/oats/jms/topic/AgentPoolControlTopic";
        String poolQueue = "oracle/oats/jms/queue/AgentPoolNotificationQueue";
        boolean useHardwareEstimation = false;
        boolean functionalTest = false;
        String debugInfo = null;
        String agentVusManagerClass = "oracle.oats.jagent.cntlproxy.AgentVUsManagerImpl";

        Logger logger = LoggerHelper.getLogger(EntryPoint.class.getName());
        // This logs the array reference, not its contents, so the token is never printed here.
        logger.info("Started with arguments: " + args.toString());

        // Parse the arguments. Ignore unknown parameters but write warnings.
        for( int i = 0; i < args.length; i++ ) {
            String next = args[i];
            // The token value is masked in the log; all other arguments are logged as given.
            logger.info("args[" + i + "]=" + (next.startsWith("/token:") ? "/token:***" : next));

            if (next.startsWith("/token:")) {
                // Each substring offset equals the prefix length, e.g. "/token:" is 7 characters.
                securityToken = next.substring(7);
            } else if (next.startsWith("/version:")) {
                version = next.substring(9);
                versionSpecified = true;
            } else if (next.startsWith("/id:")) {
                id = next.substring(4);
            } else if (next.startsWith("/clusterurl:")) {
                clusterUrl = next.substring(12);
            } else if (next.startsWith("/clusterhttpurl:")) {
                clusterHttpUrl = next.substring(16);
            } else if (next.startsWith("/pooltopic:")) {
                poolTopic = next.substring(11);
            } else if (next.startsWith("/poolqueue:")) {
                poolQueue = next.substring(11);
            } else if (next.startsWith("/cmd:")) {
                // Not used here.
            } else if (next.startsWith("-installdir")) {
                // When -installdir is the last argument, it is reported and the install directory
                // is left unchanged.
                if (i == args.length - 1) {
                    LoggerHelper.getErrorLogger().error("-installdir requires one more parameter");
                } else
                    SystemConfig.setInstallDir(args[++i]);
            } else if (next.startsWith("jms")) {
                // Ignored.
            } else if (next.startsWith("/ipspoof")) {
                // Ignored.
            } else if (next.startsWith("/agentVusManagerClass:")) {
                agentVusManagerClass = next.substring(22);
            } else if (next.startsWith("/hardwareEstimation")) {
                useHardwareEstimation = true;
            } else if (next.startsWith("/functionalScript")) {
                functionalTest = true;
            } else if (next.startsWith("-debugInfo")) {
                // Unlike -installdir, this reads the next argument without a bounds check.
                debugInfo = args[++i];
            } else {
                logger.warn("Ignoring unknown parameter: " + next + "\n");
            }
        }
        // A security token still at its default value indicates a configuration error.
        if ("changeme".equals(securityToken)) {
            logger.fatal("Incorrect startup parameters provided.");
            return;
        }

        AgentVUsManager agentVUs = null;
        try {
            // The manager class is chosen at run time so a different implementation can be named
            // with /agentVusManagerClass:.
            Class<?> c = Class.forName(agentVusManagerClass);
            agentVUs = (AgentVUsManager) c.newInstance();
        } catch (Error e) {
            // this is a fatal error (NoClassDefFoundError), e.g. because the agent package is not installed
            logger.fatal("Failed to load AgentVUsManager for version " + version
                    + ". Check that the correct agent version is installed.", e);
            return;
        } catch (Exception e) {
            logger.fatal("Failed to load AgentVUsManager for version " + version
                    + ". Check that the correct agent version is installed.", e);
            return;
        }
        // A version mismatch is logged as fatal, but startup continues.
        if (versionSpecified && !agentVUs.isValidForVersion(version)) {
            logger.fatal("AgentVUsManager is not valid for version " + version
                    + ". Check that the correct agent version is installed.");
        }

        // Get the credential from the connector
        readSecurityInformation();

        // check and apply the hardware estimation user input
        HEMonitorController.getInstance().setUseHardwareEstimation(useHardwareEstimation);
        // Create the connection specs for the 2 clusters
        NodeConnectionSpec clusterConnectionSpec = new NodeConnectionSpec(clusterUrl,
                clusterUsername, clusterPassword);
        // Both specs share the same credentials; a missing URL stays null.
        NodeConnectionSpec clusterHttpConnectionSpec = new NodeConnectionSpec(
                clusterHttpUrl, clusterUsername, clusterPassword);

        // Register the agent VUs manager with the monitor
        AgentMonitor.getTheOnlyInstance().addListener(agentVUs);

        // check whether this is a functional test
        if (functionalTest) {
            // pass in debug info to AgentVUsManagerImpl
            ((AgentVUsManagerImpl)agentVUs).setDebugInfo(debugInfo);
        }

        // Initialise the commons
        agentVUs.init(clusterConnectionSpec, clusterHttpConnectionSpec, id, securityToken, poolQueue, poolTopic);
    }

    /**
     * Reads the cluster user name and password from standard input.
     */
    private void readSecurityInformation() throws IOException {
        // The login information arrives on the input stream in UTF-16LE format.
        InputStreamReader inReader = new InputStreamReader(System.in, Charset.forName("UTF-16LE"));
        try {
            BufferedReader reader = new BufferedReader(inReader);
            try {
                clusterUsername = reader.readLine();
                clusterPassword = reader.readLine();
            } finally {
                reader.close();
            }
        } finally {
            inReader.close();
        }

    }

    public static void main(String[] args) throws Exception {
        EntryPoint entryPoint = new EntryPoint();
        entryPoint.start(args);
    }
}
