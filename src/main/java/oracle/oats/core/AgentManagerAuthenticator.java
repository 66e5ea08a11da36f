package oracle.oats.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

import oracle.oats.utilities.AbstractHostAuthenticator;
import oracle.oats.utilities.HostAuthenticator;
import oracle.oats.utilities.PropertySerializer;

import org.apache.log4j.Logger;

/**
 * This class performs host authentication using agent_manager_auth.properties
 */
public class AgentManagerAuthenticator extends AbstractHostAuthenticator implements HostAuthenticator {
    /**
     * Logger
     */
    private static Logger m_logger = Logger.getLogger(AgentManagerAuthenticator.class.getName());
    /**
     * Authentication configuration file. 
     */
    public static String AUTH_CONFIG_PATH = SettingsConstants.OATS_CONFIG_DIR + File.separator + "agent_manager_auth.properties"; //$NON-NLS-1$  //$NON-NLS-2$
    /**
     * Default property namespace.
     */
    private static final String DEFAULT_NAMESPACE = "oracle.oats.agent.auth";  //$NON-NLS-1$
    /**
     * polling time in milisec
     */
    private static int POLL_PERIOD = 10000;
    /**
     * The namespace in which properties are defined.
     */
    private String namespace;
    
    /**
     * Filled at construction and replaced whenever the configuration file changes.
     */
    private volatile Map<ServiceIdentifier, TokenBase> authMap;
    /**
     * Used for the timer
     */
    private TimerTask timerTask;
    /**
     * Used to handle polling.
     */
    private Timer timer = new Timer(true);
    /**
     * Authentication configuration file.
     */
    private File configFile;
    /**
     * The last {@link Date} configuration file may have been modified.
     */
    private Date lastModified = new Date(0);
    
    /**
     * Special Instance with {@code null} host and port of 0 to serve as wildcard.
     */
    private final ServiceIdentifier SI_WILDCARD = new ServiceIdentifier(null, 0);
    
    /**
     * Static AgentManagerAuthenticator instance loaded at init time.
     */
    private static AgentManagerAuthenticator DEFAULT_INSTANCE;
    
    static {
        synchronized (AgentManagerAuthenticator.class) {
            // The instance is created while the class initializes, so the first access loads the
            // configuration file and starts the polling timer for the life of the process.
            DEFAULT_INSTANCE = new AgentManagerAuthenticator();
        }
    }
    
	/**
	 * Get the <code>HostAuthenticator</code> instance.
	 * @return the <code>HostAuthenticator</code> instance
	 */
    public static AgentManagerAuthenticator getInstance() {
    	// Always returns the instance built during class initialization; no lazy creation happens
    	// here.
    	return DEFAULT_INSTANCE;
    }
	
    /**
     * Private Constructor.
     */
    private AgentManagerAuthenticator() {
        this.namespace = DEFAULT_NAMESPACE;
        try {
            // The canonical path is preferred so the polled file stays fixed even if the working
            // directory changes; if resolving fails, the path is used as written.
            this.configFile = new File(AUTH_CONFIG_PATH).getCanonicalFile();
        } catch (IOException e) {
            this.configFile = new File(AUTH_CONFIG_PATH);
        }
        timerTask = new TimerTask() {
            public void run() {
                updateConfigLogErrors();
            }
        };
        // An empty map is installed before the first load, so lookups made before a successful
        // load, or after a failed first load, return null instead of failing.
        this.authMap = new HashMap<ServiceIdentifier, TokenBase>();
        // load properties
        updateConfigLogErrors();
        // The first run of the task happens immediately, but it only reloads if the file's
        // modification time is newer than the one recorded by the load above.
        timer.scheduleAtFixedRate(timerTask, 0 , POLL_PERIOD);
    }
    
    @Override
    public String getToken(String agent) {
        // Lookup by agent name is not supported; callers must use host and port.
        throw new UnsupportedOperationException();
    }

    @Override
    public String getToken(String hostName, int port) {
        TokenBase tb = findTokenBase(hostName, port);
        return tb == null ? null : tb.getToken();
    }

    public boolean isValidToken(String hostName, int port, String username, String password) {
        TokenBase tb = findTokenBase(hostName, port);
        // An entry found by host, port or wildcard fallback must also match the given username and
        // password.
        if (tb != null && tb.tokenEquals(username, password)) {
            return true;
        }
        return false;
    }

    @Override
    public String getToken(String hostName, int port, byte[] salt) {
        TokenBase tb = findTokenBase(hostName, port);
        return tb == null ? null : tb.getToken(salt);
    }
    
    @Override
    public TokenBase getTokenBase(String hostName, int port) {
        return findTokenBase(hostName, port);
    }
            
    private void updateConfigLogErrors() {
        try {
            // Failures are logged and swallowed, so a missing or unreadable file keeps the
            // previous map in force and the timer keeps running.
            updateConfig();
        } catch (IOException | NumberFormatException e) {
            m_logger.warn("Unable to reload authentication config", e);  //$NON-NLS-1$
        }
    }
    
    private void updateConfig() throws IOException {
        if (checkConfigUpdated()) {
            Map<ServiceIdentifier, TokenBase> newAuthMap = reloadConfiguration();
            // The whole map is swapped in one volatile write, so readers see either the old map or
            // the new one, never one partly built.
            this.authMap = newAuthMap;
        }
    }
    
    private boolean checkConfigUpdated() {
        // A recorded time of 0 means nothing has loaded yet, so a reload is always tried. If the
        // file is missing, File.lastModified returns 0 and no reload is triggered once a load has
        // succeeded.
        if (lastModified.getTime() == 0 || lastModified.getTime() < configFile.lastModified())  {
            return true;
        } 
        return false;
    }
    
    /*
     * Reads entries of the form namespace.N.host, namespace.N.port, namespace.N.username
     * and namespace.N.password, starting at N = 1, until an entry is incomplete.
     */
    private Map<ServiceIdentifier, TokenBase> reloadConfiguration() throws IOException {
        Map<ServiceIdentifier, TokenBase> result = new HashMap<ServiceIdentifier, TokenBase>(); 
        Properties props = new Properties();
        FileInputStream fis = new FileInputStream(configFile); 
        long modified;
        try {
            PropertySerializer.load(props, fis);
            // The time is taken after a successful read but recorded only once all entries are
            // processed, so a failed reload is retried on the next poll.
            modified = configFile.lastModified();
        } finally {
            fis.close();
        }
        int index = 1;
        while (true) {
            String hostKey = namespace + "." + index + ".host";  //$NON-NLS-1$  //$NON-NLS-2$
            String portKey = namespace + "." + index + ".port";
            String userKey = namespace + "." + index + ".username";  //$NON-NLS-1$  //$NON-NLS-2$
            String passKey = namespace + "." + index + ".password";
            // Entries must be numbered without gaps. For example, if entries 1 and 3 exist but
            // entry 2 lacks a password, only entry 1 is loaded.
            if (!props.containsKey(hostKey) || !props.containsKey(portKey) || !props.containsKey(userKey) || !props.containsKey(passKey)) {  
                break;
            }
            String host = props.getProperty(hostKey);
            // A port that is not a number throws NumberFormatException, which
            // updateConfigLogErrors logs like a read failure.
            int port = Integer.parseInt(props.getProperty(portKey));
            String username = props.getProperty(userKey);
            String password = props.getProperty(passKey);
            TokenBase tb = new TokenBase(username, password);
            if (!"*".equals(host)) {
                Collection<ServiceIdentifier> sis = resolveServices(host, port);
                for (ServiceIdentifier si : sis) {
                    // A host that resolves to several services maps each of them to the same
                    // token. A later entry for the same service overwrites an earlier one.
                    result.put(si, tb);
                }
            } else {
                // A host of "*" becomes a null-host key that matches any host on this port. A port
                // of 0 with "*" gives the global wildcard SI_WILDCARD.
                result.put(new ServiceIdentifier(null, port), tb);
            }
            ++index;
        }
        lastModified.setTime(modified);
        m_logger.info("Authentication config has been updated on " + lastModified.toString());
        return result;
    }
               
    private TokenBase findTokenBase(String hostName, int port) {
        // A single read of the volatile field keeps all three lookups on the same map, even if a
        // reload swaps it in between.
        Map<ServiceIdentifier, TokenBase> currentAuthMap = this.authMap;//Cached Map
        TokenBase tb = null;
        try {
            Collection<ServiceIdentifier> sis = resolveServices(hostName, port);
            for (ServiceIdentifier si : sis) {
                tb = currentAuthMap.get(si);
                if (tb != null) {
                    break;
                }
            }
        } catch (UnknownHostException e) {
            m_logger.warn("Unable to resolve " + hostName + ":" + port, e);
        }
        if (tb == null) {
            // Precedence is exact host and port first, then any host on the same port, then the
            // global wildcard. Host lookup failures still fall through to these.
            if ((tb = currentAuthMap.get(new ServiceIdentifier(null, port))) == null) {
                tb = currentAuthMap.get(SI_WILDCARD);
            }
        }
        return tb;
    }

    /**
     * Return the AGENT MANAGER config path.
     * @return Return the AGENT MANAGER config path, which should be &lt;OATS_CONFIG_DIR&gt;/agent_manager_auth.properties
     */
    public static String getConfigFile() {
        return AUTH_CONFIG_PATH;
    }
}
