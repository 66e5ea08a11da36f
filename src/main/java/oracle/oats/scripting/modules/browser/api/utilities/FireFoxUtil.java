/*
 * Prepares Firefox user profiles for automated browser runs: it finds the Firefox executable and
 * the profiles directory, edits profiles.ini to add, renumber and remove profile sections, and
 * rewrites a profile's prefs.js with forced preferences. prepareNewFireFoxProcess is the main
 * path: it derives a per-session profile name, clones the "default" profile through
 * FireFoxProfile.addProfile when no name is given, loads prefs.js into a map, overlays the
 * caller's and the fixed preferences, saves the file after keeping a .bak copy, and deletes
 * xpti.dat and compreg.dat. Every pref map follows one convention: keys, and any string values,
 * are stored already wrapped in double quotes, so entries can be written back directly as
 * user_pref(key,value); lines. The profile paths are static and are computed once at class load
 * from os.name, APPDATA and user.home.
 */
package oracle.oats.scripting.modules.browser.api.utilities;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oracle.oats.exception.FileCopyException;
import oracle.oats.scripting.modules.basic.api.utilities.BinaryUtil;
import oracle.oats.scripting.modules.basic.api.utilities.BundleUtil;
import oracle.oats.scripting.modules.browser.api.utilities.exceptions.FireFoxException;
import oracle.oats.utilities.FileUtility;
import oracle.oats.utilities.win32.RegistryUtility;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class FireFoxUtil extends BrowserUtil
{
	/**
	 * prepareNewFireFoxProcess sets both of these preferences after it applies prefsCache, so any
	 * value a caller passes for them is replaced.
	 */
	public static final String BROWSER_CACHE_CHECK_DOC_ENABLE = "browser.cache.check_doc_frequency";
	public static final String BROWSER_COOKIE_LIFETIME_POLICY = "network.cookie.lifetimePolicy";

	// Proxy server preference names
	public static final String NETWORK_PROXY_TYPE = "network.proxy.type";
	/**
	 * This class writes none of the proxy preferences itself; a caller can supply them through the
	 * prefsCache map of prepareNewFireFoxProcess.
	 */
	public static final String NETWORK_PROXY_HTTP = "network.proxy.http";
	public static final String NETWORK_PROXY_HTTP_PORT = "network.proxy.http_port";
	public static final String NETWORK_PROXY_FTP = "network.proxy.ftp";
	public static final String NETWORK_PROXY_FTP_PORT = "network.proxy.ftp_port";
	public static final String NETWORK_PROXY_GOPHER = "network.proxy.gopher";
	public static final String NETWORK_PROXY_GOPHER_PORT = "network.proxy.gopher_port";
	public static final String NETWORK_PROXY_SOCKS = "network.proxy.socks";
	public static final String NETWORK_PROXY_SOCKS_PORT = "network.proxy.socks_port";
	public static final String NETWORK_PROXY_SSL = "network.proxy.ssl";
	public static final String NETWORK_PROXY_SSL_PORT = "network.proxy.ssl_port";
	public static final String NETWORK_PROXY_AUTOCONFIG_URL = "network.proxy.autoconfig_url";
	// Bypass proxy server for these addresses
	public static final String NETWORK_PROXY_NO_PROXIES_ON = "network.proxy.no_proxies_on";

	/**
	 * On Windows profiles.ini sits in the parent of the Profiles folder
	 * (%APPDATA%\Mozilla\Firefox), while on Linux it sits inside ~/.mozilla/firefox itself, which
	 * is why two profiles-file fields exist.
	 */
	private static final String PROFILES_FILE = "profiles.ini";  //$NON-NLS-1$
	private static final String APPDATA_FIREFOX_DIR = "\\Mozilla\\Firefox\\";  //$NON-NLS-1$
	/**
	 * Static fields initialize in text order, so profilesFolder must be declared before the three
	 * fields below that derive from it.
	 */
	private static final File profilesFolder = getProfilesFolder();
	private static final File profilesFile = new File(profilesFolder.getParent() + File.separator + PROFILES_FILE);
	private static final File linuxProfilesFile = new File(profilesFolder.getPath() + File.separator + PROFILES_FILE);
	private static final File linuxProfilesFolder = profilesFolder;
	/**
	 * Used by toFileString and saveProfiles, so profiles.ini is written with the platform's own
	 * line endings.
	 */
	private static String lineSeparator = System.getProperty("line.separator"); //$NON-NLS-1$
	private static Logger sLogger = Logger.getLogger(FireFoxUtil.class);
	/**
	 * This bundle id is used both to find the bundle's xpi resource folder and to read its
	 * Bundle-Version header in installFFExtension.
	 */
	private static final String FIREFOXEXT_PLUGIN_ID = "oracle.oats.scripting.modules.webdom.firefoxExtension";
	
	/**
	 * Several of these registry key paths contain spaces, and each is kept inside double quotes as
	 * one string.
	 */
	private static final String FIREFOX_PATH= "\"HKLM\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\App Paths\\firefox.EXE\"";
	private static final String FIREFOX_EXTENSION_KEY = "\"HKLM\\software\\mozilla\\firefox\\extensions\"";
	private static final String MOZILLA_FIREFOX_KEY = "\"HKLM\\software\\mozilla\\Mozilla Firefox\"";
    private static final String MOZILLA_FIREFOX_ESR_KEY = "\"HKLM\\software\\mozilla\\Mozilla Firefox ESR\"";
    
	private static final String BUNDLE_VERSION = "Bundle-Version";
	private static final String XPI_FOLDER = "xpi";
	private static final String EXTS_FOLDER = "extensions";
    /**
     * Serves both as the name of the pointer file in a profile's extensions folder and as the
     * value name read under FIREFOX_EXTENSION_KEY in addProfile.
     */
    private static final String EXT_FILE_NAME = "webdom@openscript";
	private static final String CURRENT_VERSION = "CurrentVersion";
	private static final String ERROR_UPDATE_EXT_FILE = "Failed to update file: webdom@openscript";
	
	/**
	 * The two forms are appended directly to an absolute profile folder path; java.io.File
	 * collapses the doubled slash in the Linux form, so both resolve to <profile>/prefs.js.
	 */
	private static final String PREFS_FILE = "\\prefs.js";
	private static final String LINUX_PREFS_FILE = "//prefs.js";
	/**
	 * Both files are deleted from the new profile by removeXPCOMRegFile on every
	 * prepareNewFireFoxProcess call.
	 */
	private static final String XPTI="\\xpti.dat";
	private static final String COMPREG="\\compreg.dat";

	/**
	 * Logged when a registered profile folder has no prefs.js, in which case loadPrefs returns
	 * false and no preferences are saved.
	 */
	private static final String FIREFOX_PROFILES_NOT_FOUND = "Firefox profiles not found. Failed to install the Firefox Extension";
    /**
     * addProfile deletes the first three of these from a freshly cloned profile;
     * deleteExtensionCache deletes all five when the installed Firefox major version is 24 or
     * later.
     */
    private static final String EXTENSIONS_INI = "extensions.ini"; //$NON-NLS-1$ 
	private static final String EXTENSIONS_RDF = "extensions.rdf"; //$NON-NLS-1$
	private static final String EXTENSIONS_CACHE = "extensions.cache"; //$NON-NLS-1$
	private static final String EXTENSIONS_SQLITE = "extensions.sqlite"; //$NON-NLS-1$
	private static final String EXTENSIONS_JSON = "extensions.json"; //$NON-NLS-1$

	/**
	 * Stays empty on non-Windows systems and whenever the static block below fails, since its
	 * exceptions are swallowed.
	 */
	private static String DEFAULT_FIREFOX_LOCATION = "";
	private static final String FIREFOX_DEFAULT_PATH_IN_LINUX = "/usr/bin/firefox";

    static {
        // Picks the default install folder from the JVM architecture, e.g. os.arch "amd64"
        // contains "64" and gives %ProgramFiles(x86)%\Mozilla Firefox, while "x86" gives
        // %ProgramFiles%\Mozilla Firefox.
        try {
            if (isWindows()) {
                if (System.getProperty("os.arch").indexOf("64") == -1) {
                    DEFAULT_FIREFOX_LOCATION = System.getenv("ProgramFiles") + "\\Mozilla Firefox";
                } else {
                    DEFAULT_FIREFOX_LOCATION = System.getenv("ProgramFiles(x86)") + "\\Mozilla Firefox";
                }
            }
        } catch (Exception ex) {}
    }
    /**
     * Appended to the executable path and run by addProfile only when profiles.ini has no profile
     * named "default".
     */
    private static final String FIREFOX_CREATE_PROFILE_COMM = " -CreateProfile default";
    
    /**
     * Case-insensitive substring test, e.g. os.name "Windows 10" gives true; a missing os.name
     * property gives false.
     */
    private static boolean isWindows() {
        String os = System.getProperty("os.name");
        if (os != null) {
            if (os.toLowerCase().indexOf("win") >= 0) {
                return true;
            }
        }
        return false;
    }
	/**
	 * The name is deterministic: UserScriptName, then sessionId, then "@", then the hex text of
	 * user.name's bytes in the platform default charset, with any backslash in that text replaced
	 * by "%". The same inputs always give the same name, which lets removeXPCOMRegFile rebuild it.
	 */
	public static String getProfileName(String UserScriptName, String sessionId)
	{
		// The user name is converted to hex so that it is safe to use in a profile folder name.
		// should use %{hex} instead of original user name
		StringBuilder profileName = new StringBuilder();
		profileName.append(UserScriptName);
		profileName.append(sessionId);
        profileName.append("@"); //$NON-NLS-1$
		profileName.append((BinaryUtil.binary2HexString(System.getProperty("user.name").getBytes(), true)).replace("\\","%")); //$NON-NLS-1$
		return profileName.toString();
	}

	/**
	 * Always returns true. An empty profileName means a profile named by getProfileName is
	 * registered and cloned from "default"; any other value is used as the name of an existing
	 * profile. The profile must be registered in profiles.ini before loadPrefs runs, because every
	 * prefs method looks the folder up there; for a name not found there, loadPrefs returns true
	 * with an empty map and savePrefs writes nothing.
	 */
	public static synchronized boolean prepareNewFireFoxProcess(String UserScriptName, String sessionId, int helperServicePort, HashMap<String, Object> prefsCache, String profileName)
	{
		String newProfileName = getProfileName(UserScriptName, sessionId);
		if("".equals(profileName))
		{
			FireFoxUtil.FireFoxProfile.addProfile(newProfileName);
		}
		else
		{
			newProfileName= profileName;
		}
		
		// On Linux the extension is installed into the profile explicitly
		String osName = System.getProperty("os.name");   	
    	// On Windows, addProfile installs the extension itself after consulting the registry, so
    	// only Linux needs the explicit call here.
    	if(osName != null && osName.toLowerCase().contains("nux"))  {
    		FireFoxProfile.installFFExtension(newProfileName);    		
    	}		
		
		HashMap<String, Object> prefs = new HashMap<String, Object>();
		// When prefs.js is missing or unreadable, loadPrefs returns false and the block is
		// skipped, leaving the file untouched.
		if(loadPrefs(prefs,newProfileName))
		{
			if(prefsCache != null)
			{
				// Caller preferences go in first so the fixed preferences below override any of
				// the same keys; entries with a null value are skipped by setPref.
				Iterator<Map.Entry<String, Object>> iter = prefsCache.entrySet().iterator();
				while(iter.hasNext())
				{
					Map.Entry<String, Object> entry = iter.next();
					setPref(prefs, entry.getKey().toString(), entry.getValue());
				}
			}
			// Always set the preference oracle.oats.webDom.helperServicePort because the port changes in every new Firefox.
			FireFoxUtil.setPref(prefs, "oracle.oats.webDom.helperServicePort", helperServicePort);
			
			// Set some hard coding preferences.
			setPref(prefs,"browser.startup.homepage","about:blank"); // No matter what the home page is set to, play the test starting with "about:blank" page.
			setPref(prefs,"browser.formfill.enable", false); // Disable auto fill.
			setPref(prefs,"browser.shell.checkDefaultBrowser",false); // Don't check whether Firefox is the default browser.
			setPref(prefs,BROWSER_COOKIE_LIFETIME_POLICY,2);
			setPref(prefs,"app.update.enabled",false); // disable Check for Updates in Apps
			setPref(prefs,BROWSER_CACHE_CHECK_DOC_ENABLE,1); // Always checks if we have a 'newer' version on the server whenever the cached version of the document are less than once per session.
			setPref(prefs,"browser.sessionstore.max_resumed_crashes",0); // Disable "Firefox Didn't Shutdown Properly" dialog
			setPref(prefs,"browser.sessionstore.resume_from_crash",false); // Disable "Firefox Didn't Shutdown Properly" dialog
			setPref(prefs,"extensions.autoDisableScopes",0); // Disable "Warning - Some extensions could be incompatible with the Firefox" dialog and do not change preference settings for extension download/auto update
			setPref(prefs,"browser.tabs.warnOnClose",false); // Disable "Are you sure?" dialog when Quit Firefox
			setPref(prefs,"browser.link.open_newwindow",3);//Open new windows in a new tab instead
			setPref(prefs,"xpinstall.signatures.required",false);
			setPref(prefs,"browser.tabs.remote.autostart",false); // Disable multi-process autostart
			setPref(prefs,"browser.tabs.remote.autostart.2",false); // Disable multi-process autostart
			
			// The map still holds every preference read from prefs.js, so entries the code does
			// not touch are written back along with the new ones.
			savePrefs(prefs,newProfileName);
		}
		
		// Runs whether or not preferences were saved; when the profile cannot be found it does
		// nothing.
		removeXPCOMRegFile(UserScriptName, sessionId);
        return true;
    }
        
	/**
	 * Deletes the xpti.dat and compreg.dat files of the profile named by getProfileName, only when
	 * each exists as a regular file; delete failures are ignored.
	 */
	private static synchronized void removeXPCOMRegFile(String UserScriptName, String sessionId)
	{
		 String profileName = getProfileName(UserScriptName, sessionId); 
		 File profileFolder = FireFoxProfile.getProfileFolder(profileName);
		if( profileFolder != null)
		{		
			String filePath = profileFolder.getAbsolutePath() + XPTI;			
			File xpti = new File(filePath);
			if(xpti.exists() && xpti.isFile())
			{		
				xpti.delete();
			}
			filePath =  profileFolder.getAbsolutePath() + COMPREG;			
			File compreg = new File(filePath);
			if(compreg.exists() && compreg.isFile())
			{		
				compreg.delete();
			}
		}
			
	}


	/**
	 * On Windows the result depends on getFireFoxFolder, and when that returns "" the path becomes
	 * just a separator plus firefox.exe; on any other OS the fixed /usr/bin/firefox is returned
	 * without checking that it exists.
	 */
	public static String getFireFoxPath()
	{
	    if (isWindows()) {
	        return getFireFoxFolder() + File.separator + "firefox.exe"; //$NON-NLS-1$

	    }
	    return FIREFOX_DEFAULT_PATH_IN_LINUX;
	}
	

    /**
     * The App Paths "Path" value may hold several folders separated by ";" and only the first is
     * kept, e.g. "C:\A;C:\B" gives "C:\A". When the value is absent or blank, the default install
     * folder is returned if it is a directory, otherwise "".
     */
    public static String getFireFoxFolder() {
        String firefoxFolder = RegistryUtility.regQuery(FIREFOX_PATH, "Path");
        if (firefoxFolder == null || firefoxFolder.trim().length() == 0) {
             boolean defaultExist = new File(DEFAULT_FIREFOX_LOCATION).isDirectory();
             if(defaultExist) 
             {
                return DEFAULT_FIREFOX_LOCATION; 
             } 
             else 
             {
                 return "";
             }
        } else {
            String[]paths = firefoxFolder.split(";");
            firefoxFolder = paths[0];
            return firefoxFolder;
        }
    }

	/**
	 * Only checks that the computed executable path exists.
	 */
	public static boolean isFireFoxInstalled()
	{
		return new File(getFireFoxPath()).exists();
	}
	
	/**
	 * Called during class initialization to fill profilesFolder. Windows is detected here by the
	 * substring "windows" rather than "win"; an OS matching neither branch gets null.
	 */
	private static File getProfilesFolder()
	{
		File folderPath = null;
		String osName = System.getProperty("os.name").toLowerCase();
		if(osName.indexOf("windows") > -1)
		{
			folderPath = new File(System.getenv("APPDATA") + APPDATA_FIREFOX_DIR + "Profiles");
		}
		else if(osName.indexOf("linux") > -1)
		{	      
	        String home = System.getProperty("user.home");
	        folderPath = new File(home + File.separator  + ".mozilla" + File.separator + "firefox");      
		}

		return folderPath;
	}



	/**
	 * Parses a value as written in prefs.js: quoted text is stored as-is with its quotes, true or
	 * false becomes a Boolean, and anything else is parsed as an Integer, e.g. "\"about:blank\""
	 * is kept, "3" becomes 3. A value such as 1.5 throws NumberFormatException, which loadPrefs
	 * does not catch.
	 */
	private static void addPref(HashMap<String, Object> prefs, String key, String value)
	{
		if(key == null || value == null) return;
		if(value.trim().startsWith("\"") && value.trim().endsWith("\""))
		{
			prefs.put(key, value);
		}
		else if("true".equals(value.trim()) || "false".equals(value.trim()))
		{
			prefs.put(key, new Boolean(value.trim()));
		}
		else
		{
			prefs.put(key, new Integer(value.trim()));
		}
	}
	/**
	 * Stores entries in the same quoted form loadPrefs produces, e.g. setPref(prefs, "a.b", "x")
	 * stores key "\"a.b\"" with value "\"x\"", while Integer and Boolean values stay as objects
	 * and print as 3 or false when saved. A null key or value leaves the map unchanged.
	 */
	public static void setPref(HashMap<String, Object> prefs, String key, Object value)
	{
		if(key == null || value == null) return;
		if(value instanceof String)
		{
			value = "\"" + value + "\"";
		}
		prefs.put("\"" + key + "\"", value);
	}
	/**
	 * Applies the same key quoting as setPref; string values come back with their surrounding
	 * quotes.
	 */
	public static Object getPref(HashMap<String, Object> prefs, String key)
	{
		return prefs.get("\"" + key + "\"");
	}
	/**
	 * Returns true with nothing loaded when the profile is not registered, false when prefs.js is
	 * missing or a read fails, and true after a full read. Only lines containing "user_pref(" are
	 * parsed; their keys keep their quotes so they match the keys setPref builds.
	 */
	public static synchronized boolean loadPrefs(HashMap<String, Object> prefs, String profileName)
	{
		File profileFolder = FireFoxProfile.getProfileFolder(profileName);
		if( profileFolder != null)
		{			
			String osName = System.getProperty("os.name");   			
			File fPrefsDir = null;
			if(osName != null && osName.toLowerCase().contains("win"))  
			{   				
				 fPrefsDir = new File(profileFolder.getAbsolutePath() + PREFS_FILE);
			}			
			else
			{   				
				fPrefsDir = new File(profileFolder.getAbsolutePath() + LINUX_PREFS_FILE);
			}
			
			if(!fPrefsDir.exists())
			{
				sLogger.warn(FIREFOX_PROFILES_NOT_FOUND);					
				return false;
			}
			
			BufferedReader input = null;
			try
			{
				input = new BufferedReader( new FileReader(fPrefsDir));
				String strLine;
				while( ( strLine = input.readLine() ) != null )
				{
					if(strLine.indexOf("user_pref(") == -1){
						continue;
					}
					
					if("user_pref(\"google.toolbar.tbsync.backup.cb.google.calendar.in_search_list\",true);".equals(strLine)){
						System.out.println(strLine);
					}
					// Example: for user_pref("a.b", 3); leftB is the "(" index, firstC points at
					// the quote-comma pair ending the key, so the key is "\"a.b\"" including its
					// closing quote, and the value is the text between that comma and the last
					// ")", trimmed to "3".
					int leftB = strLine.indexOf("(");
					int firstC = strLine.indexOf("\",", leftB + 1);
					String key = strLine.substring(leftB + 1, firstC + 1).trim();
					
					int lastRightB = strLine.lastIndexOf(")");
					String value = strLine.substring(firstC + 2, lastRightB).trim();
					addPref(prefs, key.trim(), value.trim());
				}					
					
				return true;
			}
			catch (FileNotFoundException e)
			{				
				sLogger.error(FIREFOX_PROFILES_NOT_FOUND, e);					
				return false;
			}
			catch (IOException e)
			{				
				sLogger.error(FireFoxException.createReadPrefsExcetion(e, profileName));
				return false;
			}
			finally{
			      try  { if(input != null ) { input.close(); }
			      }
			      catch(IOException e)  {
			    	  sLogger.warn(FireFoxException.createReadPrefsExcetion(e, profileName));				     
			      }
			}
		}
		return true;
	}
	/**
	 * Replaces prefs.js with the full contents of the map: the old file becomes prefs.js.bak,
	 * deleting any earlier backup first, and the new file gets a blank line followed by one
	 * user_pref(key,value); line per entry. Entries come out in HashMap order, so the original
	 * line order is not kept. Nothing happens when the profile is not registered, and write errors
	 * are only logged.
	 */
	public static synchronized void savePrefs(HashMap<String, Object> prefs, String profileName)
	{
		File profileFolder = FireFoxProfile.getProfileFolder(profileName);
		if( profileFolder != null)
		{			
			String osName = System.getProperty("os.name"); 
			String filePath = null;  			
			if(osName != null && osName.toLowerCase().contains("win"))  
			{   				
				 filePath = profileFolder.getAbsolutePath() + PREFS_FILE;
			}			
			else
			{   				
				filePath = profileFolder.getAbsolutePath() + LINUX_PREFS_FILE;
			}
			
			File fPrefsFile = new File(filePath);
			if(fPrefsFile.exists() && fPrefsFile.isFile())
			{
				//save a copy before updating it
				File bak = new File(filePath + ".bak");
				if(bak.exists())
				{
					bak.delete();
				}
				// The delete removes the file in case renameTo leaves it in place, so FileWriter
				// below starts a new file either way.
				fPrefsFile.renameTo(new File(filePath + ".bak"));
				fPrefsFile.delete();
			}
			BufferedWriter output = null;
			try
			{
				output = new BufferedWriter( new FileWriter(fPrefsFile));
				output.newLine();
				for(Iterator<String> iter = prefs.keySet().iterator(); iter.hasNext();)
				{
					String key = iter.next();
					output.newLine();					
					//added the key word user_pref
					output.write("user_pref(");
					
					output.write(key);
					output.write(",");
					
					Object value = prefs.get(key);
					// Strings already carry their own quotes, so toString gives valid prefs.js
					// text for every kind of value setPref and addPref store.
					output.write(value.toString());
					
					//added ending )
					output.write(");");
					
					output.flush();
				}
				
			}
			catch (IOException e)
			{				
					sLogger.error(FireFoxException.createSavePrefsExcetion(e, profileName));
			} 
			finally
			{
				try
				{
					if(output != null) output.close();
				}
				catch (IOException e)
				{
					sLogger.warn(FireFoxException.createSavePrefsExcetion(e, profileName));
				}
			}
		}
	}
	/**
	 * Puts prefs.js.bak back in place of prefs.js, using the same file name that savePrefs uses.
	 */
	public static synchronized void restorePrefs(String profileName)
	{
		File profileFolder = FireFoxProfile.getProfileFolder(profileName);
		if( profileFolder != null)
		{
			// isWindows applies the same "win" substring test that loadPrefs and savePrefs use, so
			// the same file name is chosen. Once restored, the .bak is gone, so a second call does
			// nothing.
			String prefsFileName = isWindows() ? PREFS_FILE : LINUX_PREFS_FILE;
			File bakPrefs = new File(profileFolder.getAbsolutePath() + prefsFileName + ".bak");
			if(bakPrefs.exists())
			{
				File prefs = new File(profileFolder.getAbsolutePath() + prefsFileName);
				prefs.delete();
				bakPrefs.renameTo(prefs);
			}
		}
	}

	/**
	 * One section of profiles.ini: its header line, such as "[Profile0]" or "[General]", plus the
	 * key=value pairs under it. The static methods read, edit and write the whole file as a list
	 * of these sections.
	 */
	public static class FireFoxProfile
	{
		private final HashMap<String, String> keyValues = new HashMap<String, String>();
		private String header;

		public void put(String key, String value)
		{
			keyValues.put(key, value);
		}
		
		public String get(String key)
		{
			return keyValues.get(key);
		}
		public String getHeader()
		{
			return header;
		}
		
		public void setHeader(String header)
		{
			this.header = header;
		}
		/**
		 * Produces the section body only, as key=value lines in HashMap order, each ending in the
		 * platform line separator; saveProfiles writes the header itself.
		 */
		public String toFileString()
		{
			StringBuffer content = new StringBuffer();
			for(String key : keyValues.keySet())
			{
				content.append(key);
				content.append("=");
				content.append(keyValues.get(key));
				content.append(lineSeparator);
			}
			return content.toString();
		}
		
		/**
		 * Re-reads profiles.ini on every call and takes the first section whose Name equals
		 * profileName. On Windows a Path starting with "Profiles/" is joined to
		 * %APPDATA%\Mozilla\Firefox, e.g. "Profiles/x" becomes ...\Firefox\Profiles/x; any other
		 * Path is used as given. On Linux a Path not starting with the separator is joined to
		 * ~/.mozilla/firefox. The IsRelative key is not consulted. Returns null when no section
		 * matches, including when profiles.ini cannot be read.
		 */
		public static File getProfileFolder(String profileName)
		{
			String osName = System.getProperty("os.name");   
			ArrayList<FireFoxProfile> ffProfiles = null;  
			ffProfiles = loadProfiles();
			String profileFolderPath = null;
			for (int i = 0; i < ffProfiles.size(); i++)
			{
				FireFoxProfile ffProfile = ffProfiles.get(i);
				if(profileName.equals(ffProfile.get("Name")))
				{
					profileFolderPath = ffProfile.get("Path");
					break;
				}
			}
				// if profileFolderPath is not absolute path, it must existed in the same place with profiles.ini 
				if(profileFolderPath != null)
				{
					if(osName != null && osName.toLowerCase().contains("win")) 			
					{   
						if(profileFolderPath.indexOf("Profiles/") == 0)
						{
							return new File( profilesFolder.getParent() + File.separator +  profileFolderPath);
							
						}
						return new File(profileFolderPath);						
					}
					else
					{   
						if(profileFolderPath.indexOf(File.separator) != 0)
						{
							return new File(profilesFolder.getPath() + File.separator +  profileFolderPath);							
						}
						return new File(profileFolderPath);		
					}
				}
			return null;
		}
		
		// Load and parse file "profiles.ini" into FireFoxProfile object
		public static ArrayList<FireFoxProfile> loadProfiles()
		{
			File file = null;
			if (isWindows()) {
			    file = profilesFile;
			} else {
			    file = linuxProfilesFile;
			}
			ArrayList<FireFoxProfile> profiles = new ArrayList<FireFoxProfile>();
			BufferedReader input = null;
			try
			{				
				input = new BufferedReader( new FileReader( file ));
				String strLine;
				FireFoxProfile ffProfile = new FireFoxProfile();
				while( ( strLine = input.readLine() ) != null )
				{
					if(strLine.startsWith("[") && strLine.endsWith("]"))
					{
						ffProfile = new FireFoxProfile();
						ffProfile.setHeader(strLine);
						profiles.add(ffProfile);
					}
					else if(ffProfile != null)
					{
						String[] arr = strLine.split("=");
						if(arr.length >= 2)
						{
							ffProfile.put(arr[0], arr[1]);
						}
					}
				}
			
				input.close();
				
			}
			catch (IOException e)
			{				
					sLogger.error(FireFoxException.createReadProfilesIniException(e));
			}
			finally{
			      try  { if(input != null ) { input.close(); }
			      }
			      catch(IOException e)  {
			    	  sLogger.warn(FireFoxException.createReadProfilesIniException(e));				     
			      }
			}
			return profiles;
		}
		
		/**
		 * Returns without writing anything when the bundle is not installed, the profile is not
		 * registered or the xpi folder does not exist; otherwise it points the profile at the xpi
		 * folder through AddorUpdateExtensionFile.
		 */
		public static void installFFExtension(String profileName)
		{			
			File xpi = BundleUtil.getExternalPluginResourceAsFile(FIREFOXEXT_PLUGIN_ID, XPI_FOLDER);
			sLogger.debug("Firefox install extension: xpi " + xpi.getAbsolutePath());			
			Bundle bundle = Platform.getBundle(FIREFOXEXT_PLUGIN_ID);
			if(bundle == null) return;
	        String strVersion = bundle.getHeaders().get(BUNDLE_VERSION).toString(); 	        
			sLogger.debug("Firefox install extension: version " + strVersion);
			File profileFolder = getProfileFolder(profileName);
			if(profileFolder == null) return;
			sLogger.debug("Firefox install extension: profileFoler " + profileFolder.getAbsolutePath());
			if(xpi.exists())
			{
				sLogger.debug("Firefox install extension: xpi exist");
				AddorUpdateExtensionFile(profileFolder,strVersion,xpi.getPath());
			}

		}
		/**
		 * Ensures <profile>/extensions exists (mkdir creates one level only), then writes the xpi
		 * path into the file named EXT_FILE_NAME. The early return looks for the bundle version
		 * inside the stored text; since that text is the xpi path, it matches when the path
		 * contains the version string. File.delete removes a directory there only when it is
		 * empty. Write errors are logged, not thrown.
		 */
		private static void AddorUpdateExtensionFile(File profileDir,String strVersion,String strPath)
		{
			String strDir = profileDir.getAbsolutePath(); //$NON-NLS-1$			
			strDir = strDir.concat(File.separator).concat(EXTS_FOLDER);
			File extentionsFolder = new File(strDir);
			if(!extentionsFolder.exists())
			{
				extentionsFolder.mkdir();
			}

			strDir = strDir.concat(File.separator).concat(EXT_FILE_NAME);
			profileDir = new File(strDir);
			try
			{
				if(profileDir.exists())
				{
					if(profileDir.isDirectory())
					{
						profileDir.delete();
					}
					else
					{
						String strContents = FileUtility.fileToString(profileDir.getAbsolutePath());
						if(strContents.indexOf(strVersion) != -1)
						{
							return;
						}
					}
				}
				FileUtility.writeStringToFile(profileDir, strPath);
				
			}
			catch (IOException e)
			{
				sLogger.error(ERROR_UPDATE_EXT_FILE, e);
			}
			
		}
				
		/** 
		 * Add a new profile to Firefox's profiles.ini file, copying the content of the "default" profile.
		 * @param profileName - the profile's name and folder name
		 * @return true if the profile already exists or was created successfully,
		 * 		   false if no default profile is available or copying fails
		 */	
		public static boolean addProfile(String profileName)
		{
			boolean isWinOS = (isWindows());

			// The scan records the Path of the profile named "default" (any case) and sets
			// isExisting only when a section named profileName exists and Profiles/<profileName>
			// is also a directory.
			ArrayList<FireFoxProfile> ffProfiles = loadProfiles();//Read the original profiles firstly
			String defaultProfilePath = null;
			boolean isExisting = false;
			for (int i = 0; i < ffProfiles.size(); i++)
			{
				FireFoxProfile ffProfile = ffProfiles.get(i); 
				if("default".equalsIgnoreCase(ffProfile.get("Name")))
				{
					defaultProfilePath = ffProfile.get("Path");
				}
				else if(profileName.equals(ffProfile.get("Name")))
				{
					String profilePath = null;
					if(isWinOS) {
					    profilePath = profilesFolder + File.separator + profileName;
					} else {
					    profilePath = linuxProfilesFolder + File.separator + profileName;
					}
					File profileFolder = new File(profilePath);
					if(profileFolder.isDirectory()) {
					    isExisting = true;
					}
				}
			}
			if(defaultProfilePath == null) {
			    try {
			        // This blocks until the Firefox process exits. Failures to start it or
			        // interruptions are logged, and the null check below then handles the
			        // outcome.
			        Process p = Runtime.getRuntime().exec(FireFoxUtil.getFireFoxPath() + FIREFOX_CREATE_PROFILE_COMM);
			        p.waitFor();
			        // The re-read list replaces ffProfiles, so the header number and the saved
			        // file below include the section Firefox just created.
			        ffProfiles = loadProfiles();
			        for (FireFoxProfile profile: ffProfiles) {
                        if ("default".equalsIgnoreCase(profile.get("Name"))) {
                            String path = profile.get("Path");
                            defaultProfilePath = path;
                            break;
                        }
			        }
			    } catch (IOException ex) {
			        sLogger.error("Failed to create the default Firefox profile", ex);
			    } catch (InterruptedException e) {
			        sLogger.error("Interrupted while creating the default Firefox profile", e);
			        Thread.currentThread().interrupt();
			    }
			}
			try
			{				
				// Without a default profile to copy, the method returns false before any folder or
				// file is changed.
				if(defaultProfilePath == null)
				{
					return false;
				}
				// Resolves a relative default path the same way getProfileFolder does, e.g. on
				// Linux "abc.default" becomes ~/.mozilla/firefox/abc.default.
				if(isWinOS) 		
				{   
					if(defaultProfilePath.indexOf("Profiles/") == 0)
					{
						defaultProfilePath = profilesFolder.getParent() + File.separator +  defaultProfilePath;
					}
				}			
				else
				{   
					if(defaultProfilePath.indexOf(File.separator) != 0)
					{
						defaultProfilePath = linuxProfilesFolder + File.separator +  defaultProfilePath;
					}
				}

				// The new profile always lives directly in the profiles folder, in a subfolder
				// named exactly profileName.
				String newProfilePath = null;
				if(isWinOS) {
	                newProfilePath = profilesFolder.getAbsolutePath() + File.separator + profileName;
				} else {
				    newProfilePath = linuxProfilesFolder.getAbsolutePath() + File.separator + profileName;
				}
				File newFolder = new File(newProfilePath);
				if(!newFolder.exists())
				{
					newFolder.mkdir();
				}
				
				// The section stores a relative Path: on Windows "Profiles/<name>", relative to
				// the folder holding profiles.ini, on Linux just "<name>", matching how
				// getProfileFolder resolves paths.
				if(!isExisting){
					FireFoxProfile addProfile = new FireFoxProfile();
					// The section number only needs to be unique here, because saveProfiles
					// renumbers all profile sections.
					addProfile.setHeader("[Profile" + ffProfiles.size() + "]");
					addProfile.put("Name", profileName);
					addProfile.put("IsRelative", "1");
					if(isWinOS) 		
					{   
						addProfile.put("Path", "Profiles/" + profileName);
					}			
					else
					{   
						addProfile.put("Path", profileName);
					}				
					ffProfiles.add(addProfile);
		
					// Runs before saving so that, when no section is marked Default=1 yet, the
					// "default" profile gets the mark rather than the new one.
					setDefaultProfile(ffProfiles);
					
					// profiles.ini is written before the folder copy, so when copying throws
					// FileCopyException the new section stays registered while the method returns
					// false.
					saveProfiles(ffProfiles);
					if(isWinOS) 	
					   {   
				    	      FileUtility.copyFolder(new File(defaultProfilePath), new File(newProfilePath), true);
						}			
						else
						{   
							copyFolder(new File(defaultProfilePath), new File(newProfilePath), true);
						}
		
		
					// Everything in the copied extensions folder and the three extension registry
					// files is deleted, so the clone starts without the default profile's
					// installed extensions.
					File extentionsFolder = new File(newProfilePath, "extensions");
					File[] files = extentionsFolder.listFiles();
					if(files != null) {
					for (File file : files) {
					    if (file.isDirectory()) {
					        FileUtility.deleteFolder(file);
					    } else {
					        file.delete();
					    }
					}
			        }
					new File(newProfilePath, EXTENSIONS_INI).delete();
					new File(newProfilePath, EXTENSIONS_RDF).delete();
					new File(newProfilePath, EXTENSIONS_CACHE).delete();
				}else{
					// For a profile that already exists, only prefs.js is refreshed from the
					// default profile, overwriting the current one, and nothing is copied when
					// both paths are the same folder.
					if(!defaultProfilePath.equals(newProfilePath)){
						if(isWinOS){
							FileUtility.copyFile(new File(defaultProfilePath, PREFS_FILE), new File(newProfilePath, PREFS_FILE), true);
						}else{
							FileUtility.copyFile(new File(defaultProfilePath, LINUX_PREFS_FILE), new File(newProfilePath, LINUX_PREFS_FILE), true);
						}
					}
				}
				
              	// On Windows the extension is installed into the profile unless the registry
              	// already names an extension file that exists on disk.
              	if(isWinOS) 
                {
                	sLogger.debug("Firefox addProfile: is windows");
                	String RegistryValue =  RegistryUtility.regQuery(FIREFOX_EXTENSION_KEY, EXT_FILE_NAME);                	
                    if (RegistryValue != null    && !RegistryValue.equals("")) 
                    {   
                        sLogger.debug("Firefox addProfile RegistryValue: " + RegistryValue);
                        File plugin = new File(RegistryValue);
                        if (!plugin.exists()) 
                        {
                            // Force to install the extension file if its missing
                        	installFFExtension(profileName);
                        }
                    } 
                    else if(RegistryValue == null || "".equals(RegistryValue))
                    {   
                        sLogger.debug("Firefox addProfile RegistryValue is null or empty");
                        installFFExtension(profileName);
                    } 
                    

                     // The major version is the text before the first ".", e.g. CurrentVersion
                     // "52.9.0 (x86 en-US)" gives 52, which is at least 24, so the extension
                     // caches are deleted; the ESR key is tried only when the standard key has no
                     // value.
                     String CurrentVersion = RegistryUtility.regQuery(MOZILLA_FIREFOX_KEY, CURRENT_VERSION);
                    if(CurrentVersion == null){
                        CurrentVersion = RegistryUtility.regQuery(MOZILLA_FIREFOX_ESR_KEY, CURRENT_VERSION);
                    }
                    if(CurrentVersion != null){
                        double version = Double.parseDouble(CurrentVersion.substring(0,CurrentVersion.indexOf(".")));
                        if(version >= 24){
                            deleteExtensionCache(newProfilePath);
                        }
                    }
                }

				return true;
			}
			catch (FileCopyException e)
			{				
					sLogger.error(FireFoxException.createAddProfileException(e, profileName));
			}
			return false;
		}
		
		/** 
		 * Delete caches of extensions to make Firefox load extensions automatically next time
		 * @param profilePath the absolute path of firefox profile folder  
		 */	
		private static void deleteExtensionCache(String profilePath){
			ArrayList<File>files = new ArrayList<File>();
			files.add(new File(profilePath, EXTENSIONS_INI));
			files.add(new File(profilePath, EXTENSIONS_RDF)); 
			files.add(new File(profilePath, EXTENSIONS_CACHE)); 
			files.add(new File(profilePath, EXTENSIONS_SQLITE));
			files.add(new File(profilePath, EXTENSIONS_JSON));
			// Files that are missing are skipped, and a failed delete is ignored.
			for (File file: files) {
				if (file.exists()) {
			        file.delete();
			    }
			}
		}
		
		// Marks the "default" profile as default only when no profile is marked yet
		private static void setDefaultProfile(ArrayList<FireFoxProfile> ffProfiles){
			for(FireFoxProfile profile: ffProfiles) {
				if (profile.get("Default") != null && profile.get("Default").equals("1")) {
	            	return;
				}
	        }
			// Only sections whose header starts with "[Profile" and whose Name is "default" in any
			// case are marked; if several match, every one gets Default=1.
			for(FireFoxProfile profile: ffProfiles) {
            	if (profile.getHeader().startsWith("[Profile") && 
            			"default".equalsIgnoreCase(profile.get("Name"))){
                	profile.put("Default", "1");
				}
	        }
		}
		
		/**
		 * Recursive copy used on Linux. It refuses a destination inside the source by walking up
		 * the destination's parents, e.g. source /p and destination /p/q throws because the parent
		 * /p equals the source. Existing subfolders are reused when overwrite is true, entries
		 * that cannot be read are skipped without error, and files go through FileUtility.copy
		 * with the same overwrite flag.
		 */
		private static void copyFolder(File sourceFolder, File destFolder, boolean overwrite) throws FileCopyException
		{
			if(!sourceFolder.exists())//If source folder dont exist, throw exception
			{
				throw FileCopyException.createFileNotFoundException(sourceFolder.getAbsolutePath());
			}
			File parent = destFolder.getParentFile();
			while(parent != null){
				if(parent.equals(sourceFolder)){
					throw FileCopyException.createCopyFolderToSubfolderException(sourceFolder.getPath(), destFolder.getPath()); 
				}
			    parent = parent.getParentFile();
			}
			
			File[] files = sourceFolder.listFiles();//If source folder exist, copy contents to target folder
			for (int i = 0; i < files.length; i++)
			{
				if(files[i].isDirectory())
				{
					File newFolder = new File(destFolder.getPath() + File.separator + files[i].getName());
					if(newFolder.exists()) {    
					    if(!overwrite) { //If destination folder exists and overwriting is not allowed, throw exception
					        throw FileCopyException.createDestinationExistsException(newFolder.getPath());
					    }
					} else if(!newFolder.mkdir()) { //If error when create destination folder, throw exception
					    throw FileCopyException.createFailedToCreateSubfolderException(newFolder.getPath());
					}
					
					if(files[i].canRead()) {
					    copyFolder(files[i], newFolder, overwrite);
					}
				}
				else
				{
				    if(files[i].canRead()) {
				        FileUtility.copy(files[i].getPath(), destFolder.getPath() + File.separator + files[i].getName(), overwrite);
				    }
				}
			}
		}

		/** 
		 * Remove a profile from Firefox's profiles.ini file and delete its folder
		 * @param profileName - the profile's name
		 * @return true if the profile was found and removed
		 */	
		public static boolean removeProfile(String profileName)
		{
			// Only the first section with a matching Name is removed; when none matches,
			// profiles.ini is left untouched and false is returned.
			if(profileName == null) return false;
			
			ArrayList<FireFoxProfile> ffProfiles = loadProfiles();
			String osName = System.getProperty("os.name");   	        
	       	boolean isWinOs = osName != null && osName.toLowerCase().contains("win");
			
			String profileFolderPath = null;
			for (int i = 0; i < ffProfiles.size(); i++)
			{
				FireFoxProfile ffProfile = ffProfiles.get(i);
				if(profileName.equals(ffProfile.get("Name")))
				{
					ffProfiles.remove(i);
					profileFolderPath = ffProfile.get("Path");
					break;
				}
			}
			if(profileFolderPath == null) return false;
			saveProfiles(ffProfiles);
			// The stored Path is joined to %APPDATA%\Mozilla\Firefox on Windows, so "Profiles/x"
			// resolves inside the Profiles folder, and to ~/.mozilla/firefox on Linux.
			String deletedProfilePath =  isWinOs ? 
					profilesFolder.getParent() + File.separator + profileFolderPath : 
					linuxProfilesFolder.getPath() + File.separator + profileFolderPath;					
			File f = new File(deletedProfilePath);
			
	            FileUtility.deleteFolder(new File(deletedProfilePath));
				f.delete();
			
			return true;
		}
		
		/** 
		 * Save the FireFox profiles into profiles.ini file. 
		 * @param ffProfiles - Firefox profiles
		 */	
		public static void saveProfiles(ArrayList<FireFoxProfile> ffProfiles)
		{
			BufferedWriter output = null;
			try
			{
				// FileWriter truncates profiles.ini on open and the whole list is written back, so
				// sections absent from ffProfiles are dropped from the file.
				String osName = System.getProperty("os.name");   			
				if(osName != null && osName.toLowerCase().contains("win"))  
				{   
					output = new BufferedWriter( new FileWriter(profilesFile));
				}			
				else
				{   
					output = new BufferedWriter( new FileWriter(linuxProfilesFile));
				}
				// Profile sections are renumbered in list order, e.g. [General], [Profile0],
				// [Profile3] are written as [General], [Profile0], [Profile1]; other headers are
				// kept as they are. Each section is followed by a blank line, since toFileString
				// already ends its last line.
				int countOfProfiles = 0;
				for (FireFoxProfile profile : ffProfiles)
				{
					if(profile.getHeader().startsWith("[Profile"))
					{
						//set right profile title
						output.write("[Profile" + countOfProfiles + "]" + lineSeparator);    
						countOfProfiles++;
					}
					else
					{
						output.write(profile.getHeader() + lineSeparator);    						
					}
					
					output.write(profile.toFileString() + lineSeparator);   
					output.flush();
				}
				output.close();
			}
			catch (IOException e)
			{				
					sLogger.error(FireFoxException.createSaveProfilesIniExcetion(e));
			}
			finally{
			      try  { if(output != null ) { output.close(); }
			      }
			      catch(IOException e)  {
			    	  sLogger.warn(FireFoxException.createSaveProfilesIniExcetion(e));				     
			      }
			}
		}
	}
}
