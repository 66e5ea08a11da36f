/*
 * Holds a load-test profile's settings as named properties and turns them into agent-facing
 * values: caching and pacing enums, a browser user-agent header, encryption key maps kept as XML
 * in one property, a RunSettings object, and hash strings used to group profiles. The
 * settings-driven methods look up a settings manager through JNDI, query every namespace under the
 * profile prefix, and filter on boolean flags in each namespace before reading the profile
 * property named by its short name. Separately, queryStepGroups lazily builds one flat, numbered
 * list of step groups by SAX-parsing a script's descriptor XML, recursing into child scripts and
 * splicing their groups in with continuing numbers. The VU-type flags, reported name, ramp monitor
 * and cached step list are plain fields; the copy constructor copies all of them except the cached
 * step list.
 */
package oracle.oats.client.controller;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.jar.JarInputStream;

import oracle.oats.agent.messages.ivus.RunSettings;
import oracle.oats.client.databank.DataBankInfo;
import oracle.oats.client.enumerations.AgentCachingTypes;
import oracle.oats.client.enumerations.AgentPacingTypes;
import oracle.oats.client.enumerations.AgentTypes;
import oracle.oats.exception.OperationFailedException;
import oracle.oats.server.jndi.JndiLookup;
import oracle.oats.services.ICustomBrowserManager;
import oracle.oats.services.SettingsManager.ISettingData;
import oracle.oats.services.SettingsManager.ISettingsManager;
import oracle.oats.services.SettingsManager.ISettingsNamespace;
import oracle.oats.services.SettingsManager.SettingsException;
import oracle.oats.services.SettingsManager.SettingsManager;
import oracle.oats.services.StorageManager.StorageException;
import oracle.oats.services.StorageManager.StorageManager;
import oracle.oats.utilities.EncryptInformation;
import oracle.oats.utilities.PasswordUtils;
import oracle.oats.utilities.osgi.ScriptVersionUtility;
import oracle.oats.utilities.osgi.Version;
import oracle.oats.xml.BeanSerialization.XmlSerializationException;
import oracle.oats.xml.BeanSerialization.XmlSerializer;
import oracle.oats.xml.XMLSerializer;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Specialized extension of core Profile class used by the Controller. Its run settings are
 * read from the profile properties according to the profile settings namespace.
 */
public class DynamicProfile extends DynamicProfileProps {

    /**
     * Property keys passed to the inherited getProperty and setProperty methods; several also
     * double as namespace short names that the settings-driven methods match against profile
     * properties.
     */
    public static final String USER_MODE = "UserMode";
    public static final String MAX_USERS = "MaxUsersPerProcess";
    public static final String MAX_CONNECTIONS = "MaxConnectionsPerUser";
    public static final String MAX_HTTPTHREADS = "MaxHTTPThreadsPerProcess";
    public static final String MAX_CONTENT_SIZE = "MaxContentSize";
    private static final String USE_DATABANKING = "UseDatabanking";
    private static final String DATABANKING_INIT_TIMEOUT = "DatabankInitTimeout";
    private static final String DATABANKING_READ_TIMEOUT = "DatabankReadTimeout";
    private static final String USE_WININET = "UseWininet";
    public static final String EXECUTE_VBA = "ExecuteVBA";
    public static final String ITERATION_DELAY = "IterationDelay";
    public static final String PACING_MAX = "PacingMax";
    public static final String PACING_MIN = "PacingMin";
    public static final String PACING_UPP = "PacingUpper";
    public static final String PACING_LOW = "PacingLower";
    public static final String REQUEST_TIMEOUT = "RequestTimeout";
    public static final String SOCKET_TIMEOUT = "SocketTimeout";
    public static final String USE_IPSPOOF = "IPSpoofing";
    public static final String DEBUG_AGENT = "ShowDebugAgentUsers";
    public static final String IGNORE_PROXY = "IgnoreProxy";
    public static final String MAX_HEAP_SIZE = "MaxHeapSize";
    public static final String AGENT_TIMEOUT = "AgentInactivityTimeout";
    public static final String SSLVERSION = "SSLVersion";
    public static final String PROXYPORT = "ProxyPort";
    public static final String PROXYHOST = "ProxyHost";
    public static final String NON_PROXY_HOSTS = "NonProxyHosts";
    public static final String LANGUAGE = "language";
    public static final String MAX_ALIVE_REQUESTS = "MaxKeepAliveRequests";
    public static final String REPORT_SENDER_INTERVAL = "ReportSenderInterval";
    public static final String MAX_VUD_BYTES = "MaxVUDataBytes";
    public static final String VIEW_ERRORS = "ViewErrors";
    public static final String VIEW_RESPONSE_BODY = "ViewHtml";
    public static final String VIEW_REQUEST_HEADERS = "ViewRequestHeaders";
    public static final String VIEW_RESPONSE_HEADERS = "ViewResponseHeaders";
    public static final String EXIT_ITERATION_COUNT = "ExitInfoMaxRunsCount";
    public static final String EXIT_DELAY = "ExitInfoMaxDelay";
    public static final String WORKSTATION = "Workstation";

    /**
     * Keys used by this class's own accessors and query methods; PACING_STRING holds the same text
     * as the literal that queryUserDefinedHashId compares namespace short names against.
     */
    private static final String VU_COUNT = "VUCount";
    private static final String USER_MODE_STRING = "UserMode";
    private static final String CACHING_STRING = "Caching";
    public static final String PACING_STRING = "Pacing";
    private static final String BROWSER_USER_AGENT="Browser";

    
    /**
     * The serial version UID, which allows instances of this object to be serialized/de-serialized.
     */
    static final long serialVersionUID = 1L;
    
    /**
     * The namespace in which common profile settings are stored.
     */
    public static final String PROFILE_SETTINGS_NAMESPACE = "oracle.load.profile";
    
    /**
     * Regex pattern matching all profile settings objects.
     */
    public static final String PROFILE_SETTINGS_QUERY =  PROFILE_SETTINGS_NAMESPACE + ".*";

    /**
     * The property name that stores the additional arguments used when launching an agent.
     */
    public static final String PROFILE_SETTINGS_ADDITIONAL_ARGUMENTS = "ADDITIONAL_ARGUMENTS";
    
    /**
     * The property name that stores the default value for the Databank Fetch Count property.
     */
    public static final String DATABANK_FETCH_DEFAULT = "oracle.load.databanking.FetchCount";
    
    /**
     * The property name that stores the default value for the Databank Usage property.
     */
    public static final String DATABANK_USAGE_DEFAULT = "oracle.load.databanking.Usage";
    
    /**
     * The property name for the Functional Resolution Size property.
     */
    public static final String FUNCTIONAL_RESOLUTION_SIZE = "BrowserResolutionSize";
    
    /**
     * The property name for the Functional Password Windows/Linux property.
     */
    public static final String FUNCTIONAL_PASSWORD_WINDOWSLINUX = "PasswordWindowsLinux";

    /**
     * The property name for Encryption Information property.
     */
    public static final String ENCRYPTION_INFORMATION = "EncryptionInformation";

    /**
     * The three VU-type flags are fields, not profile properties, so they are invisible to
     * getProperty and to the namespace-driven methods; setVUType writes all three together.
     */
    private boolean 		m_isSiebel = false;
    private boolean 		m_isWebServices = false;
    private boolean 		m_isWinForms = false;
    /**
     * When null, queryReportedName falls back to the profile name from getName.
     */
    private String 			m_reportedName;
    /**
     * Null until setRampMonitor is called; the copy constructor gives the copy its own RampMonitor
     * instance instead of sharing this one.
     */
    private RampMonitor     m_rampMonitor = null;

    /**
     * Creates a dynamic profile from a base profile.
     * @param baseProfile
     */
    public DynamicProfile(Profile baseProfile) {
    	// Only the superclass state comes from the base profile; the VU-type flags start false and
    	// the reported name and ramp monitor start null.
    	super(baseProfile);
    }

    /**
     * Empty constructor.
     */
    public DynamicProfile() {
    }
 
    /**
     * Copy constructor.
     * @param profile
     */
    public DynamicProfile(DynamicProfile profile) {
    	// Properties are copied by the superclass; the fields below are copied here, while the
    	// cached step groups are left null so the copy parses its own descriptor on first use.
    	super(profile);
    	this.m_isSiebel = profile.m_isSiebel;
        this.m_isWebServices = profile.m_isWebServices;
        this.m_isWinForms = profile.m_isWinForms;
        this.m_reportedName = profile.m_reportedName;
        // A new RampMonitor is built from the source's monitor, so the two profiles never hold the
        // same monitor object.
        if (profile.m_rampMonitor != null) {
            this.m_rampMonitor = new RampMonitor(profile.m_rampMonitor);
        }
    }

    /**
     * Queries the VU count property.
     * @return int
     */
    public int queryVUCount() {
		return getIntProperty(VU_COUNT);
    }
    
    /**
     * Sets the VU count property.
     * @param value Number of VUs
     */
    public void setVUCount(int value) {
    	setProperty(VU_COUNT, value);
    }
    
    
    /**
     * Gets the run-target (workstation name)
     * 
     * @return String the run-target
     */
    public String getTarget() {
        // Normalizing on read as well as on write means a value stored directly through
        // setProperty is still returned in canonical capitalization.
        return normalizeTarget(getProperty(WORKSTATION));
    }

    /**
     * Sets the run-target (workstation name)
     * 
     * @param value
     *            the run-target
     */
    public void setTarget(String value) {
        // Stores the target after normalizeTarget, so case variants of the two fixed server names
        // are all saved in one spelling.
        setProperty(WORKSTATION, normalizeTarget(value));
    }

    
    /**
     * Returns the View Errors property.
     * @return View Errors property.
     */
    public boolean isViewErrors() {
    	return getBooleanProperty(VIEW_ERRORS);
    }
    
    /**
     * Sets the View Errors property.
     * @param value View Errors property
     */
    public void setViewErrors(boolean value) {
    	setProperty(VIEW_ERRORS, value);
    }

    /**
     * Returns the View Response Body property.
     * @return View Response Body property
     */
    public boolean isViewResponseBody() {
    	return getBooleanProperty(VIEW_RESPONSE_BODY);
    }
    
    /**
     * Sets the View Response Body property.
     * @param value View Response Body property
     */
    public void setViewResponseBody(boolean value) {
    	setProperty(VIEW_RESPONSE_BODY, value);
    }
    
    /**
     * Returns the View Request Headers property.
     * @return View Request Headers property
     */
    public boolean isViewRequestHeaders() {
    	return getBooleanProperty(VIEW_REQUEST_HEADERS);
    }
    
    /**
     * Sets the View Request Headers property.
     * @param value View Request Headers property
     */
    public void setViewRequestHeaders(boolean value) {
    	setProperty(VIEW_REQUEST_HEADERS, value);
    }
    
    /**
     * Returns the View Response Headers property.
     * @return View Response Headers property
     */
    public boolean isViewResponseHeaders() {
    	return getBooleanProperty(VIEW_RESPONSE_HEADERS);
    }
    
    /**
     * Sets the View Response Headers property.
     * @param value View Response Headers property
     */
    public void setViewResponseHeaders(boolean value) {
    	setProperty(VIEW_RESPONSE_HEADERS, value);
    }
    
    /**
     * Gets the Use Databanking property.
     * @return Whether to use databanking.
     */
    public boolean isUseDatabanking()
    {
        return getBooleanProperty(USE_DATABANKING);
    }
    
    /**
     * Sets the Use Databanking property. 
     * @param value Whether to use Use Databanking.
     */
    public void setUseDatabanking(boolean value) {
    	setProperty(USE_DATABANKING, value);
    }

    /**
     * Sets the Profile/ScriptGroup "exit criteria" iteration count.
     * @param value
     */
    public void setExitCritIterationCount(int value) {
    	setProperty(EXIT_ITERATION_COUNT, value);
    }
    
    /**
     * Sets the Profile/ScriptGroup "exit criteria" delay.
     * @param value
     */
    public void setExitCritDelay(int value) {
    	setProperty(EXIT_DELAY, value);
    }
    
    /**
     * Fixed result regardless of the profile's properties; queryHashIdProcess starts its hash with
     * this value's string form.
     */
    public AgentTypes queryAgentProperty()
    {
		// AgentType is always "JAVA"
		return AgentTypes.JAVA;
    }
    
    /**
     * Maps the Caching property, lowercased, onto a caching enum; for example "Repeat User"
     * becomes "repeat user" and selects ONLY_IF_DOES_NOT_EXIST, while any unrecognized text
     * selects ALWAYS. The property must be set, because toLowerCase is called on it directly.
     */
    public AgentCachingTypes queryCachingProperty()
    {
        String rc = null;
        AgentCachingTypes ret = null;

        rc = getProperty(CACHING_STRING);
        // String.matches must match the whole string, and these patterns hold no regex
        // metacharacters, so this is an exact comparison against the lowercased value.
        if (rc.toLowerCase().matches("1st time user")) {
            ret = AgentCachingTypes.CME_GET_FROM_SERVER_ONLY_IF_MODIFIED;
        }
        else if (rc.toLowerCase().matches("repeat user")) {
            ret = AgentCachingTypes.CME_GET_FROM_SERVER_ONLY_IF_DOES_NOT_EXIST;
        }
        else {
            ret = AgentCachingTypes.CME_GET_FROM_SERVER_ALWAYS;
        }
        
        return ret;
    }

    /**
     * Case-insensitive exact match on the Pacing property; for example "no delay" selects
     * V_PACING_NONE. The property must be non-null because equalsIgnoreCase is called on it.
     */
    public AgentPacingTypes queryPacingProperty()
    {
        String sVal = null;
        
        sVal = getProperty(PACING_STRING);
        if(sVal.equalsIgnoreCase("Recorded"))
            return AgentPacingTypes.V_PACING_100PCT_RECORDED;

        if(sVal.equalsIgnoreCase("Recorded/Random"))
            return AgentPacingTypes.V_PACING_RANDOM_MINMAXED_AROUND_RECORDED;
        
        if(sVal.equalsIgnoreCase("Random"))
            return AgentPacingTypes.V_PACING_RANDOM;
        
        if(sVal.equalsIgnoreCase("No Delay"))
            return AgentPacingTypes.V_PACING_NONE;
        
        // Unrecognized text falls back to the same result as "Recorded".
        return AgentPacingTypes.V_PACING_100PCT_RECORDED;
    }

    /**
     * Starts from a built-in default header and replaces it with the custom browser entry whose
     * key equals the Browser property, when the remote custom-browser map contains that key.
     */
    public String queryBrowserUserAgentProperty()
    {
        String sVal = null;
        String sUserAgent="User-Agent: Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 6.0)";
        
        sVal = getProperty(BROWSER_USER_AGENT);
        ICustomBrowserManager customBrowserManager = null;
        Map userBrowsers=null;
        try {
        	// Looked up through JNDI on every call; an OperationFailedException from the lookup or
        	// from getCustomBrowsers is swallowed, so the default header is returned.
        	customBrowserManager = (ICustomBrowserManager)JndiLookup.lookupEJB("oracle_oats_common_CustomBrowserManager",ICustomBrowserManager.CustomBrowserManagerRemote.class);
            userBrowsers=customBrowserManager.getCustomBrowsers();
            // A missing Browser property is just a null key here, so the default header is kept
            // unless the map holds a null key.
            if(userBrowsers.containsKey(sVal)){
   			     sUserAgent=(String)userBrowsers.get(sVal);
            }

        } catch (OperationFailedException e) {}
                	
        return sUserAgent;
    }
    
    
    /**
     * @return the encryption keys
     */
    @SuppressWarnings("unchecked")
    public Map<String, EncryptInformation> getEncryptionKeys() {
        //Extract encryption keys from profile as xml string
        String passwordsString = getProperty(ENCRYPTION_INFORMATION);
        // Returns null both when the property is absent or empty and when its XML cannot be
        // deserialized, so callers cannot tell those cases apart.
        Map<String, EncryptInformation> encryptionKeys;
        if (passwordsString != null && !passwordsString.isEmpty()) {
            try {
                // The cast is unchecked; the XML is expected to be a map written by
                // setEncryptionKeys.
                encryptionKeys = (Map<String, EncryptInformation>)XmlSerializer.load(passwordsString);
            } catch (XmlSerializationException e) {
                return null;
            }
        } else {
            return null;
        }
        return encryptionKeys;
    }

    /**
     * @return the encryption passwords
     */
    public Map<String, String> getEncryptionPasswords() {
        // Always returns a map, never null; it is empty when getEncryptionKeys returns null.
        Map<String, String> passwords = new HashMap<String, String>();

        // Get map of tag to encryption information
        Map<String, EncryptInformation> encryptionKeys = getEncryptionKeys();

        // Extract a map of tag to password
        if (encryptionKeys != null) {
            // Keeps each tag from the key map and pairs it with that entry's password, so the
            // result has exactly the same key set.
            for (String key : encryptionKeys.keySet()) {
                EncryptInformation info = encryptionKeys.get(key);
                passwords.put(key, info.getPassword());
            }
        }
        return passwords;
    }

    /**
     * Sets the encryption keys information.
     * 
     * @param encryptionKeys
     *            The map of encryption keys
     */
    public void setEncryptionKeys(Map<String, EncryptInformation> encryptionKeys) {
        // A serialization failure stores null in the property, which getEncryptionKeys later
        // reports as null, so the old keys are dropped rather than kept.
        String passwordsString;
        try {
            passwordsString = XmlSerializer.save(encryptionKeys, null);
        } catch (XmlSerializationException e) {
            // The passwords could not be converted to XML; so clear them
            passwordsString = null;
        }
        // Passing null keys is left to XmlSerializer.save; whatever string it produces is stored
        // as is.
        setProperty(ENCRYPTION_INFORMATION, passwordsString);
    }
    
    public boolean isSiebel() {
    	return m_isSiebel;
    }

    public boolean isWebServices() {
    	return m_isWebServices;
    }

    public boolean isWinForms() {
    	return m_isWinForms;
    }

    /**
     * Sets all three flags in one call; nothing here checks that at most one of them is true.
     */
    public void setVUType(boolean siebel, boolean webservices, boolean winforms) {
    	m_isSiebel = siebel;
    	m_isWebServices = webservices;
    	m_isWinForms = winforms;
    }

    /**
     * Queries the DatabankInitTimeout property.
     * @return The value of the property.
     */
    public int getDatabankInitTimeoutSeconds() {
    	return getIntProperty(DATABANKING_INIT_TIMEOUT);
    }
    
    /**
     * Queries the DatabankReadTimeout property.
     * @return The value of the property.
     */
    public int getDatabankReadTimeoutSeconds() {
    	return getIntProperty(DATABANKING_READ_TIMEOUT);
    }
    
    /**
     * Builds agent run settings from the profile: each namespace flagged ProfileSetting=true that
     * also has an AgentSettingId contributes the profile property named by the namespace short
     * name, stored under the AgentSettingId's data. Namespaces whose property is unset are
     * skipped.
     */
    public RunSettings queryRunSettings() {
        RunSettings runSettings = new RunSettings();
        
        //Get all of the settings for this namespace
        ISettingsManager settingsManager = getSettingsManager();
        List<ISettingsNamespace> list=null;
        try {
            // A SettingsException leaves the list null, so the method returns an empty RunSettings
            // instead of failing.
            list = settingsManager.queryNamespaces(PROFILE_SETTINGS_QUERY);
        } catch (SettingsException e) {}
    
        if (list == null) {
            return runSettings;
        }

        Iterator<ISettingsNamespace> iter = list.iterator();
        
        while (iter.hasNext()) {
            ISettingsNamespace setting = iter.next();
            if (setting != null && setting.getShortName() != null) {
                //Check if this is a run setting
                ISettingData isRunSetting = setting.getSetting("ProfileSetting");
                // Boolean.valueOf is case-insensitive and yields false for null or any text other
                // than "true", so a missing or malformed flag excludes the namespace.
                if (isRunSetting == null || !Boolean.valueOf(isRunSetting.getData())) {
                    continue;
                }
                
                // Without an AgentSettingId there is no key to store the value under in
                // RunSettings, so the namespace is skipped.
                ISettingData agentSettingId = setting.getSetting("AgentSettingId");
                if (agentSettingId == null) {
                    continue;
                }
                
                //Find the run setting in the profile
                String property = getProperty(setting.getShortName());
                if (property != null) {
                    // The key comes from the namespace's AgentSettingId data and the value from
                    // the profile property with the namespace's short name.
                    runSettings.setProperty(agentSettingId.getData(), getProperty(setting.getShortName()));
                }
            }
        }
        
        return runSettings;
    }

    /**
     * On serialization failure this returns an error message rather than XML, so callers parsing
     * the result must handle text that isn't XML.
     */
    @Override
    public String toString() {
        try {
            return XmlSerializer.save(this, null);
        } catch (Exception e) {
            return "Could not serialize DynamicProfile object into xml: " + e.getMessage(); 
        }
    }

    /**
     * Builds a process-grouping key: the agent type, then the value of every namespace flagged
     * UniquePerProcess=true, each followed by a dot, in the order queryNamespaces returns them.
     * For example, two flagged settings with values 512 and true give the agent type followed by
     * ".512.true.".
     */
    public String queryHashIdProcess(){
        StringBuilder processHash = new StringBuilder();
        processHash.append(queryAgentProperty().toString()).append(".");
        //Get all of the settings for this namespace
        ISettingsManager settingsManager = getSettingsManager();
        List<ISettingsNamespace> list=null;
        try {
            // A SettingsException leaves the list null and the hash holds only the agent-type
            // prefix.
            list = settingsManager.queryNamespaces(PROFILE_SETTINGS_QUERY);
        } catch (SettingsException e) {}

        if (list == null) {
            return processHash.toString();
        }

        Iterator<ISettingsNamespace> iter = list.iterator();

        while (iter.hasNext()) {
            ISettingsNamespace setting = iter.next();

            if (setting != null && setting.getShortName() != null) {
                //Check if we need to process this based on hash type
                ISettingData isUniquePerProcess = setting.getSetting("UniquePerProcess");
                // As in queryRunSettings, only the exact text "true", in any case, includes the
                // namespace.
                if (isUniquePerProcess == null || !Boolean.valueOf(isUniquePerProcess.getData())) {
                    continue;
                }
                
                // An unset property is appended by StringBuilder as the text "null", so unset and
                // set values still produce different keys.
                processHash.append(getProperty(setting.getShortName())).append(".");
            }
        }
        return processHash.toString();
    }
    
    public void    letReportedName(String sVal) { m_reportedName = sVal; }
    /**
     * Returns the name set by letReportedName, or the profile name while none has been set.
     */
    public String queryReportedName() 
       {
       if(m_reportedName == null)
          {
          return getName();
          } // if
       
       return(m_reportedName);
       } // queryReportedName()

    /**
     * Generates a hash string that identifies this instance of DynamicProfile. It starts with the
     * Repository, Workspace and Profile name, followed by every profile setting marked for use in the
     * unique hash and the databank record indexes of the first script.
     * @return String
     */
    @Override
    public String queryUserDefinedHashId() {
        // Builds "{repository}.{workspace}.{name}" and then appends shortName{value} for each
        // namespace flagged UseUniqueHash=true. For example, repository R, workspace W, name P and
        // a flagged MaxHeapSize of 512 give "{R}.{W}.{P}MaxHeapSize{512}", followed by one
        // DBREC{index} per databank of the first script.
        StringBuilder hashId = new StringBuilder();

        hashId.append("{").append(getRepository()).append("}.");
        hashId.append("{").append(getWorkspace()).append("}.");
        hashId.append("{").append(getName()).append("}");
 
        ISettingsManager settingsManager = getSettingsManager();
        
        // Without a settings manager, or with a failed query below, the prefix built so far is
        // discarded and the superclass hash is returned instead.
        if (settingsManager == null) {
            return super.queryUserDefinedHashId();
        }
        
        //Get all of the settings for this namespace
        List<ISettingsNamespace> list=null;
        try {
            list = settingsManager.queryNamespaces(PROFILE_SETTINGS_QUERY);
        } catch (SettingsException e) {}
    
        if (list == null) {
            return super.queryUserDefinedHashId();
        }
        
        Iterator<ISettingsNamespace> iter = list.iterator();
        
        while (iter.hasNext()) {
            ISettingsNamespace setting = iter.next();
            // Unlike the other loops, the namespace is not checked for null here, so each entry is
            // expected to be non-null with a short name.
            ISettingData data = setting.getSetting("UseUniqueHash");
            
            //Check if we need to process this based on hash type
            if (data == null || !Boolean.valueOf(data.getData())) {
                continue;
            }
            
            //Append the setting to the hash
            String value = getProperty(setting.getShortName());
            // An unset value adds nothing for this namespace, but Pacing's four bounds below are
            // still appended.
            if (value != null) {
                hashId.append(setting.getShortName()).append("{").append(value).append("}");
            }
            
            //Pacing also depends on its minimum, maximum, lower and upper delay values
            if (setting.getShortName().equals("Pacing")) {
                // Pacing's four bounds are appended whenever the Pacing namespace is flagged, each
                // in name{value} form; an unset bound is written as the text "null".
                hashId.append(DynamicProfile.PACING_MIN).append("{").append(getProperty(DynamicProfile.PACING_MIN)).append("}");
                hashId.append(DynamicProfile.PACING_MAX).append("{").append(getProperty(DynamicProfile.PACING_MAX)).append("}");
                hashId.append(DynamicProfile.PACING_LOW).append("{").append(getProperty(DynamicProfile.PACING_LOW)).append("}");
                hashId.append(DynamicProfile.PACING_UPP).append("{").append(getProperty(DynamicProfile.PACING_UPP)).append("}");
            }
        }

        // Only the first script of the base profile contributes databank record indexes; with no
        // scripts, the hash ends after the settings.
        Iterator<ScriptInfo> scriptIter = this.getBaseProfile().scripts().iterator();
        if (scriptIter.hasNext()) {
            ScriptInfo script = scriptIter.next();
            // Covers every databank of that script, so two profiles differing only in a record
            // index hash differently.
            List<DataBankInfo> dbInfos = ScriptInfo.getAllDatabankInfos(script);
            if (dbInfos != null) {
                // For each Databank used in the script, we want to add the record index into the hash, 
                // so it has an impact on the grouping process
                for (DataBankInfo dbInfo : dbInfos) {
                    // Record indexes are appended in the order getAllDatabankInfos returns them,
                    // with no databank name, so ordering matters to the result.
                    hashId.append("DBREC").append("{").append(dbInfo.getDatabankRecordIndex()).append("}");
                }
            }
        }

        return hashId.toString();
    }
    
    /**
     * Looked up through JNDI on every call and not cached; the callers handle a failed query, and
     * queryUserDefinedHashId also handles a null result.
     */
    private ISettingsManager getSettingsManager() {        
        ISettingsManager manager = (ISettingsManager) JndiLookup.lookupEJB("oracle_oats_common_SettingsManager",
                                                                                SettingsManager.GeneralSettingsManagerRemote.class);
        return manager;
    }

    
    /**
     * Rewrites a case-insensitive match of either fixed server name to the capitalization given in
     * the code, so an all-lowercase spelling comes back in that form; null and other names pass
     * through unchanged.
     */
    private String normalizeTarget(String target) {
	if(target!=null && target.toLowerCase().equals("OLT Server".toLowerCase())) {
	    target = "OLT Server";
	} else if(target!=null && target.toLowerCase().equals("OTM Server".toLowerCase())) {
	    target = "OTM Server";
	}
	return target;
    }

    /**
     * True as soon as any script of the base profile is a functional test; false for a profile
     * with no scripts.
     */
    public boolean isFunctionlProfile()
    {
    	List<ScriptInfo> scriptInfoList = this.getBaseProfile().scripts();    
        for(ScriptInfo scriptInfo:scriptInfoList)
		{
        	if(scriptInfo.isFunctionalTest())
        	{
        		return true;
        	}
		}
        return false;
    }

    /**
     * Null unless a monitor was set or copied in by the copy constructor.
     */
    public RampMonitor getRampMonitor() {
        return m_rampMonitor;
    }

    public void setRampMonitor(RampMonitor rampMonitor) {
        m_rampMonitor = rampMonitor;
    }
    
    /**
     * Looked up through JNDI on each call; the descriptor-parsing code throws an Error when this
     * returns null.
     */
    public StorageManager getStorageManager() {
        StorageManager storageManager = (StorageManager)JndiLookup.lookupEJB("oracle_oats_common_StorageManager",StorageManager.StorageManagerRemote.class);
        return storageManager;
    }


    
    
    /**
     * Inner (non-static) class, so each instance holds a reference to the enclosing
     * DynamicProfile, which Java serialization writes along with it.
     */
    public class StepGroup implements Serializable
    {

		    
    	private static final long serialVersionUID = 1L;

		/**
		 * The display name, already including any child-script prefix applied by the parser.
		 */
		private String name=null;
		    private int stepNumber=0;
		    /**
		     * Groups built by parseGroup get only a name and a number, so this stays null for
		     * them.
		     */
		    private List<StepGroup> children;
		    public String getName() {
		        return name;
		    }
		    public void setName(String name) {
		        this.name = name;
		    }
		    
		    public int getStepNumber()
		    {
		    	return stepNumber;
		    }
		    
		    public void setStepNumber(int stepNumber)
		    {
		    	this.stepNumber=stepNumber;
		    }
		    
		    public List<StepGroup> getChildren()
		    {
		    	return children;
		    }
		    public void setChildren(List<StepGroup> children)
		    {
		    	this.children=children;
		    }
    }
    
    /**
     * Returns whether the .jwg archive read from the stream reports an asset-format version; the
     * callers use this flag to choose between parseStep and parseLegacyStep. An IOException yields
     * false, which selects the legacy path.
     */
    private boolean checkVersion(InputStream stream) {
    	JarInputStream jwgInputStream = null;
    	try{
	    	// The jar stream wraps the caller's stream, so closing it in the finally block also
	    	// closes the file stream passed in.
	    	jwgInputStream = new JarInputStream(stream);
	    	Version version = ScriptVersionUtility.getScriptVersion(jwgInputStream);
	    	return ScriptVersionUtility.isAssetVersion(version);
    	} catch (IOException e) {
    		return false;
    	} finally {
    		try{
    			if (jwgInputStream != null) {
    				jwgInputStream.close();
    			}
    		} catch (IOException e) {}
    	}
    }

    
    /**
     * 
     * @param repository
     * @param workspace
     * @param script
     * @param prefix prefix for the step names
     * @param startStepNumber step number of the 1st step of this script
     * @return list of steps
     * @throws Exception 
     */
    private ArrayList<StepGroup> parseDescriptorFileForOSETest(String repository, String workspace, String script, String prefix, int startStepNumber) throws Exception {
    	 
    	// Loads the descriptor "<script>-descriptor" of type xml from storage, works out the
    	// script's folder on disk, reads the script's .jwg there to get the version flag, and then
    	// parses the descriptor with the stream-based overload.
    	try {

	        StorageManager storage = this.getStorageManager();
	        if (storage == null) {
	                throw new Error("Cannot locate the IStorageManager on this server.");
	        }

	        // A null workspace is treated as the empty string for both the storage lookup and the
	        // on-disk path.
	        InputStream stream = storage.loadThroughStream(repository, workspace!=null?workspace:"", "xml", script+"-descriptor");

	    	String repositoryPath = storage.getRepositoryInfo(repository).getConfig();  // config holds the repository path

	 		// For example, repository path /repo, workspace W and script S give /repo + separator
	 		// + W as the folder and /repo/W/S.jwg as the archive; relative assets of this script
	 		// are resolved against that folder.
	 		String path = repositoryPath+File.separator+(workspace!=null?workspace:"");
	 		// A missing .jwg raises FileNotFoundException, an IOException, which is rethrown below
	 		// under the same message key as a missing descriptor.
	 		FileInputStream jwgStream = new FileInputStream(path+File.separator+script+".jwg");
	 		Boolean versionGreaterThan910 = checkVersion(jwgStream);
	 		
	    	return parseDescriptorFileForOSETest(stream, prefix, startStepNumber, path, versionGreaterThan910);
	        
    	} catch (StorageException se) {
        	// Storage and I/O failures are rethrown as a plain Exception whose message is a
        	// resource key, with the original failure kept as the cause.
        	throw new Exception("error.teststep.oseDescriptorFileNotFound",se);
        } catch (IOException ioe) {
        	throw new Exception("error.teststep.oseDescriptorFileNotFound",ioe);
        }

    }
    
    /**
     * Cache for queryStepGroups; stays null until a parse succeeds.
     */
    private List<StepGroup> m_stepGroups = null;
    
    /**
     * Parses the descriptor of the script named after this profile, in its repository and
     * workspace, on the first call; if parsing throws, the cache stays null and the next call
     * tries again.
     */
    public List<StepGroup> queryStepGroups() throws Exception
    {
    	if(m_stepGroups==null)
    	{
    		// No name prefix at the top level, and numbering starts at 1, so top-level groups keep
    		// their names as written.
    		m_stepGroups = parseDescriptorFileForOSETest(getRepository(), getWorkspace(), getName(), null, 1);  //The first step is 1
    	}
    	
    	return m_stepGroups;
    }
    
    /**
     * Parses one descriptor stream into a flat list, numbering groups from startStepNumber;
     * scriptPath is the folder used to resolve this script's assets.xml and relative child
     * scripts.
     */
    private ArrayList<StepGroup> parseDescriptorFileForOSETest(InputStream stream, String prefix, int startStepNumber, String scriptPath, Boolean versionGreaterThan910) throws Exception,IOException 
    {
        
    	ArrayList<StepGroup> testSteps =  new ArrayList<StepGroup>();
        try {

            // The handler appends straight into testSteps, and nested Step elements may recurse
            // back into this method with a new handler for each child script.
            SAXHandler handler = new SAXHandler(testSteps, prefix, startStepNumber, scriptPath, versionGreaterThan910);
            XMLSerializer.parseDocument(stream, handler);
            return testSteps;
            
        } catch (SAXException e) {
            // A SAXException is rethrown as an Exception carrying only the message key. Errors
            // thrown by the handler are not caught here and escape the whole parse.
            throw new Exception("error.teststep.oseParseDescriptorFailed");
        } finally {
			// The stream is closed whether parsing succeeds or fails, so callers never close it
			// themselves.
			stream.close();
		}

    }
    
    /**
     * Stateful SAX callback for one descriptor: StepGroup elements become numbered entries, and
     * Step elements pull in the groups of a referenced child script. Each child gets its own
     * handler starting at this handler's current number, and this handler then advances by the
     * child's count. For example, group 1, then a child with two groups numbered 2 and 3, then the
     * next local group is 4.
     */
    @SuppressWarnings("deprecation")
	private class SAXHandler extends DefaultHandler{
    	
    	private static final String ATTRNAME_ENCODED = "nameEncoded";
		private ArrayList<StepGroup> m_testSteps=null;
        private String m_stepNamePrefix = null;
        /**
         * The number the next group will receive; it is advanced by parseGroup and by every
         * spliced-in child list.
         */
        private int m_stepNumber=1;
        /**
         * Folder of the script being parsed; assets.xml and relative child paths are resolved
         * against it.
         */
        String sScriptPath = null;
        
        /**
         * Chooses between parseStep with a type (asset-based lookup) and parseLegacyStep (path or
         * repository attributes).
         */
        Boolean bVersionGreaterThan910 = false;
        
        Logger logger =  Logger.getLogger(SAXHandler.class);

        
        public SAXHandler(ArrayList<StepGroup> testSteps, String stepNamePrefix, int startStepNumber, String scriptPath, Boolean greaterThan910){
            this.m_testSteps=testSteps;
            m_stepNamePrefix = stepNamePrefix;
            m_stepNumber = startStepNumber;
            this.sScriptPath = scriptPath;
            this.bVersionGreaterThan910 = greaterThan910;
        }

           @Override
           public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
                   super.startElement(uri, localName, qName, attributes);

                   // Only StepGroup and Step elements are acted on; every other element and all
                   // end events are ignored.
                   if (localName.equals("StepGroup")){

                           parseGroup(attributes);
                   }else if (localName.equals("Step")){

                           parseStep(attributes);

                   }

           }

       
           /**
            * A Step without a type attribute is ignored; otherwise the version flag decides how
            * the child script is located.
            */
           private void parseStep(Attributes attributes){
        	   
        	   	String stepType = attributes.getValue("type");
        	   
           		if(stepType!=null)
           		{ 
           			// A false flag, which checkVersion also returns on I/O failure, sends the step
           			// down the legacy path.
           			if(!bVersionGreaterThan910) {
           				parseLegacyStep(attributes);
           			} else {
           				parseStep(stepType, attributes);
           			}
           		}
           	
           }
           
           /**
            * Finds the child script named by the step in this script's assets.xml and parses its
            * descriptor. The asset's location element decides where that descriptor lives: a
            * repository, a folder relative to this script, or an absolute folder.
            */
           private void parseStep(String stepType, Attributes attributes) {


        	   ArrayList<StepGroup> childOSEDescriptorSteps = null;

        	   String childScriptName = attributes.getValue("name");

        	   String nameEncoded = attributes.getValue("nameEncoded");

        	   // Names flagged nameEncoded="true" are Base64 and decoded first; any other value
        	   // keeps the attribute text as is.
        	   if (nameEncoded != null && nameEncoded.equals("true")) {
        		   childScriptName = PasswordUtils.decodeBase64ToString(childScriptName);
        	   }

        	   // Keeps only the text after the first colon, trimmed; for example "x: Child"
        	   // becomes "Child", and a name without a colon is kept whole because indexOf returns
        	   // -1.
        	   childScriptName = childScriptName.substring(childScriptName.indexOf(":")+1).trim();

        	   // A missing storage manager throws an Error, which SAX parsing does not catch and
        	   // which aborts the whole step-group build.
        	   StorageManager storage = getStorageManager();
        	   if(storage==null)  {

        		   throw new Error("Cannot locate the IStorageManager on this server.");

        	   }
        	   FileInputStream stream;
        	   try {
        		   // Any exception in this block, including a missing assets.xml, is logged and
        		   // turned into an Error, so one bad reference stops the entire parse instead of
        		   // skipping the step.
        		   stream = new FileInputStream(sScriptPath+File.separator+"assets.xml");


        		   XMLSerializer ser = new XMLSerializer();

        		   Document doc = ser.loadDocument(stream);
        		   // Every asset element is scanned; only those whose alias equals the step name,
        		   // ignoring case, and whose type is SCRIPT are used.
        		   NodeList stepNodes = doc.getElementsByTagName("asset");
        		   int length = stepNodes.getLength();
        		   if(length>0) {
        			   for(int i=0;i<length;i++) {

        				   Element ele = (Element) stepNodes.item(i);

        				   if(!ele.getAttribute("alias").equalsIgnoreCase(childScriptName))
        					   continue;

        				   if(!ele.getAttribute("type").equalsIgnoreCase("SCRIPT"))
        					   continue;

        				   // Only the first location element counts; if none exists, the resulting
        				   // exception is caught below and becomes the Error.
        				   Element location = (Element) ele.getElementsByTagName("location").item(0);

        				   String type = location.getAttribute("type");

        				   if(type.equalsIgnoreCase("repository")) {
        					   String repository = location.getAttribute("repository");
        					   String workspace = location.getAttribute("category");
        					   // DOM getAttribute returns an empty string for an absent attribute,
        					   // so a missing repository or category shows up as empty text and
        					   // fails the length check below.
        					   if(workspace == null)
        						   workspace = "";

        					   // parse repository descriptor file to get child OSE test steps
        					   if(repository != null && repository.length() > 0 && childScriptName != null && childScriptName.length() > 0) {
        						   try {
        							   // Child groups are prefixed with the child name and " - ";
        							   // for example, group Login in child Child becomes "Child -
        							   // Login". A failed child parse is only logged, and the step
        							   // contributes nothing.
        							   childOSEDescriptorSteps = parseDescriptorFileForOSETest(repository, workspace, childScriptName, childScriptName+" - ", m_stepNumber);
        						   } catch (Exception e) {
        							   logger.error("error.parseosedescriptor",e);

        						   }
        					   }

        				   } else if(type.equalsIgnoreCase("relative")) {
        					   // Relative locations use the asset's alias, as written in
        					   // assets.xml, for the descriptor and .jwg file names.
        					   String path = location.getAttribute("path");
        					   String realChildScriptName = ele.getAttribute("alias");

        					   // For example, script folder /repo/W and location path sub give
        					   // /repo/W/sub as the folder, which then also serves as the child's
        					   // own script path.
        					   String childPath = sScriptPath+File.separator+path;
        					   try {
        						   FileInputStream fiStream = new FileInputStream(childPath+File.separator+realChildScriptName+"-descriptor.xml");
        						   BufferedInputStream bstream = new BufferedInputStream(fiStream); 
        						   // The .jwg is read only for its version flag; the child then
        						   // parses with that flag and the child's own folder.
        						   FileInputStream jwgStream = new FileInputStream(childPath+File.separator+realChildScriptName+".jwg");
        						   Boolean versionGreaterThan910 = checkVersion(jwgStream);
        						   // checkVersion has already closed this stream through its jar
        						   // wrapper, so this second close only repeats it.
        						   jwgStream.close();
        						   childOSEDescriptorSteps = parseDescriptorFileForOSETest(bstream, realChildScriptName+" - ", m_stepNumber, childPath, versionGreaterThan910);

        					   } catch (FileNotFoundException e) {

        						   logger.error("error.parseosedescriptor",e);

        					   }    catch (Exception e) {

        						   logger.error("error.parseosedescriptor",e);
        					   } 
        				   } else if (type.equalsIgnoreCase("absolute")) {
        					   // Absolute locations use the path attribute directly as the child's
        					   // folder, with no reference to this script's folder.
        					   String path = location.getAttribute("path");
        					   String realChildScriptName = ele.getAttribute("alias");

        					   String childPath = path;
        					   try {
        						   FileInputStream fiStream = new FileInputStream(childPath+File.separator+realChildScriptName+"-descriptor.xml");
        						   BufferedInputStream bstream = new BufferedInputStream(fiStream); 
        						   FileInputStream jwgStream = new FileInputStream(childPath+File.separator+realChildScriptName+".jwg");
        						   Boolean versionGreaterThan910 = checkVersion(jwgStream);
        						   jwgStream.close();
        						   childOSEDescriptorSteps = parseDescriptorFileForOSETest(bstream, realChildScriptName+" - ", m_stepNumber, childPath, versionGreaterThan910);

        					   } catch (FileNotFoundException e) {

        						   logger.error("error.parseosedescriptor",e);
      
        					   }    catch (Exception e) {

        						   logger.error("error.parseosedescriptor",e);
        					   } 
        				   }

        				   // Appends the child's groups in order and moves the counter past them,
        				   // so later groups continue after the child's last number.
        				   if(childOSEDescriptorSteps!=null) {
        					   for (int k=0, size=childOSEDescriptorSteps.size(); k<size; k++) {  // add all child test steps to steps
        						   m_testSteps.add(childOSEDescriptorSteps.get(k));
        					   }
        					   // Counting by list size works because each child handler numbers
        					   // its groups consecutively from the starting value given to it.
        					   m_stepNumber += childOSEDescriptorSteps.size();
        				   }
        			   }
        		   }

        	   } catch (Exception e) {
        		   logger.error("error.parseosedescriptor",e);
        		   throw new Error("Cannot locate Assets.xml.");
        	   }
           }
           
           
           /**
            * Older descriptor format: the step names either an absolute .jwg path or a repository,
            * workspace and script. Failures in either branch are logged, and the step then adds
            * nothing.
            */
           @Deprecated
           private void parseLegacyStep(Attributes attributes) {
        	   ArrayList<StepGroup> childOSEDescriptorSteps = null;
        	   String scriptName = "";
        	   String absolutePath = attributes.getValue("absolutePath");
        	   // An absolute path that does not end in .jwg, or has no separator, adds nothing and
        	   // never falls back to the repository attributes.
        	   if(absolutePath != null && absolutePath.length() != 0) {
        		   int index = absolutePath.lastIndexOf(File.separator);
        		   if(index != -1 && absolutePath.endsWith(".jwg")) {
        			   // Splits the path into folder and name; for example /a/b/Child.jwg gives
        			   // folder "/a/b/" (keeping its trailing separator) and script name "Child".
        			   scriptName = absolutePath.substring(index+1 , absolutePath.length() - 4);
        			   String path = absolutePath.substring(0,index+1);
        			   try {
        				   FileInputStream fiStream = new FileInputStream(path+File.separator+scriptName+"-descriptor.xml");
        				   BufferedInputStream stream = new BufferedInputStream(fiStream); 
        				   FileInputStream jwgStream = new FileInputStream(path+File.separator+scriptName+".jwg");
        				   Boolean versionGreaterThan910 = checkVersion(jwgStream);
        				   jwgStream.close();
        				   childOSEDescriptorSteps = parseDescriptorFileForOSETest(stream, scriptName+" - ", m_stepNumber, path, versionGreaterThan910);

        			   } catch (FileNotFoundException e) {

        				   logger.error("error.parseosedescriptor",e);

        			   }    catch (Exception e) {

        				   logger.error("error.parseosedescriptor",e);
        			   } 
        		   }
        	   }else{
        		   // Reached only when absolutePath is absent or empty; the trailing "!" marking
        		   // an unpublished category is removed from the workspace before the lookup.
        		   String repository = attributes.getValue("repository");
        		   String workspace = attributes.getValue("workspace");


        		   // remove "!" used for unpublished category
        		   if(workspace != null && workspace.endsWith("!"))
        			   workspace = workspace.substring(0, workspace.length() - 1);

        		   // Both repository and script must be non-empty; a null workspace is accepted
        		   // because the repository overload maps it to an empty string.
        		   scriptName = attributes.getValue("script");
        		   // parse repository descriptor file to get child OSE test steps
        		   if(repository != null && repository.length() > 0 && scriptName != null && scriptName.length() > 0) {
        			   try {
        				   // Child groups get the script name and " - " as a prefix and continue
        				   // numbering from the current counter.
        				   childOSEDescriptorSteps = parseDescriptorFileForOSETest(repository, workspace, scriptName, scriptName+" - ", m_stepNumber);
        			   } catch (Exception e) {
        				   logger.error("error.parseosedescriptor",e);

        			   }
        		   }

        	   }
        	   // Same splice as in the other parseStep: append in order, then advance the counter
        	   // by the number of groups added.
        	   if(childOSEDescriptorSteps!=null)
        	   {
        		   for (int k=0, size=childOSEDescriptorSteps.size(); k<size; k++) {  // add all child test steps to steps
        			   m_testSteps.add(childOSEDescriptorSteps.get(k));
        		   }
        		   m_stepNumber += childOSEDescriptorSteps.size();
        	   }
           }
           
           /**
            * Creates one entry per StepGroup element, with the current number and the possibly
            * decoded, possibly prefixed name; for example, prefix "Child - ", counter 2 and name
            * Login give group 2 "Child - Login" and leave the counter at 3.
            */
           private void parseGroup(Attributes attributes){
                   StepGroup testStep = null;

                   String stepAction = attributes.getValue("name");
                   String nameEncoded = attributes.getValue(ATTRNAME_ENCODED);
                   // Only the exact value "true" triggers Base64 decoding; any other value keeps
                   // the name text unchanged.
                   if (nameEncoded != null && nameEncoded.equals("true")){
                           stepAction = PasswordUtils.decodeBase64ToString(stepAction);
                   }

                   // The prefix is null at the top level, so only groups from child scripts are
                   // renamed.
                   if (m_stepNamePrefix != null){
                           stepAction = m_stepNamePrefix + stepAction;
                   }

                   testStep = new StepGroup();
                   testStep.setStepNumber(m_stepNumber);
                   testStep.setName(stepAction);
                   m_testSteps.add(testStep);
                   // The counter advances once for each group, which keeps numbers consecutive
                   // across nested children.
                   m_stepNumber++;

           }

           
    }
    


}
