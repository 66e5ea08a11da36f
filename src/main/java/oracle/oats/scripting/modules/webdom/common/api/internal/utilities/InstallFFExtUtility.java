/*
 * Prepares Firefox profiles for the web extension. InstallFirefoxExt first copies the security
 * exception file from the default profile into matching VU profiles. Then, only when
 * OSDev_InstallBrowserExt is true, it writes a file into each profile's extensions folder holding
 * the path of the extension plugin's xpi folder. getAllProfileDirs supplies the profile list for
 * both steps, and the plugin's Bundle-Version decides whether an existing file is rewritten.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.utilities;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;

import oracle.oats.scripting.modules.basic.api.utilities.BundleUtil;
import oracle.oats.utilities.EnvironmentUtil;
import oracle.oats.utilities.FileUtility;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/***
 *  Utility class for Firefox Extension
 *  	writes the extension file webdom@openscript, holding the path of the
 *  	xpi folder of the firefoxExtension plugin, into
 *  	<ProfileDir>\extensions of every Firefox profile (For Windows: APPDATA\Mozilla\Firefox\Profiles\)
 *  
 */
public class InstallFFExtUtility
{
	private static final Logger logger = Logger.getLogger(InstallFFExtUtility.class.getName());
	
	/**
	 * On Windows this is appended to APPDATA; on other systems PROFILES_DIR_IN_LINUX is appended
	 * to the user home instead.
	 */
	private static final String APPDATA_PROFILES_DIR = "\\Mozilla\\Firefox\\Profiles\\";  //$NON-NLS-1$
	private static final String FIREFOXEXT_PLUGIN_ID = "oracle.oats.scripting.modules.webdom.firefoxExtension";  //$NON-NLS-1$
	private static final String PROFILES_DIR_IN_LINUX = "/.mozilla/firefox";  //$NON-NLS-1$
	private static final String BUNDLE_VERSION = "Bundle-Version";  //$NON-NLS-1$
	private static final String XPI_FOLDER = "xpi";  //$NON-NLS-1$
	private static final String EXTS_FOLDER = "extensions";  //$NON-NLS-1$
	private static final String EXT_FILE_NAME = "webdom@openscript";  //$NON-NLS-1$
	private static final String SECURITY_EXCEPTION_FILE = "cert_override.txt";  //$NON-NLS-1$
		
	private static final String FIREFOX_PROFILES_NOT_FOUND = "Firefox profiles not found. Failed to install the Firefox Extension."; //$NON-NLS-1$
	private static final String FIREFOXEXT_PLUGIN_NOT_FOUND = "The firefoxExtension plugin is not found. Failed to install the Firefox Extension."; //$NON-NLS-1$
	private static final String ERROR_UPDATE_EXT_FILE = "Failed to update file: webdom@openscript"; //$NON-NLS-1$
	/**
	 * Only the value true, in any letter case, lets the extension file be written; an unset
	 * variable or any other value stops after the security file copy.
	 */
	private static final String ENVVAR_DEVINSTALL = "OSDev_InstallBrowserExt"; 
	
	public static void InstallFirefoxExt() 
	{			

		// Runs before the environment check, so the security file is copied on every call,
		// whatever the variable holds.
		CopySecurityExceptionFile();	
		
		{	
			String envvar = System.getenv(ENVVAR_DEVINSTALL);
			if(envvar == null || !envvar.equalsIgnoreCase("true")){  //$NON-NLS-1$
				return;	
			}
		}
				
		File[] afAnyDirs = getAllProfileDirs();	
		
		if(afAnyDirs == null || afAnyDirs.length <= 0){			
			logger.warn(FIREFOX_PROFILES_NOT_FOUND);
			return;
		}			  		
		
		{			
			File xpi = BundleUtil.getExternalPluginResourceAsFile(FIREFOXEXT_PLUGIN_ID, XPI_FOLDER);
	
			Bundle bundle = Platform.getBundle(FIREFOXEXT_PLUGIN_ID);
			if(bundle == null){					
				return;
			}
			// The extension file holds only the xpi path, and this version is only looked for as a
			// substring of that file's contents.
			String strVersion = bundle.getHeaders().get(BUNDLE_VERSION).toString();
			if(xpi.exists()){  			  		
				AddorUpdateExtensionFile(afAnyDirs, strVersion, xpi.getPath());
			}else{
				logger.warn(FIREFOXEXT_PLUGIN_NOT_FOUND);
			}			
		}	
		
	}
	
	/**
	 * Chooses the profiles root by os.name: a name containing win uses APPDATA, any other uses the
	 * user home. Returns null when that root does not exist; otherwise returns its subdirectories
	 * with plain files filtered out, which may be an empty array.
	 */
	private static File[] getAllProfileDirs(){
		String strProfilesPath = EnvironmentUtil.getUserHome();
		
		// For Windows
		String osName = System.getProperty("os.name");
		if(osName != null && osName.toLowerCase().contains("win")){
			strProfilesPath = System.getenv("APPDATA") + APPDATA_PROFILES_DIR;	
		}else{  // For Linux
			strProfilesPath = strProfilesPath + PROFILES_DIR_IN_LINUX;
		}
		
		File fProfilesDir = new File(strProfilesPath); 	
		if(!fProfilesDir.exists()){
			logger.warn(FIREFOX_PROFILES_NOT_FOUND);
			return null;
		}
		
		FileFilter ffAnyDir = new FileFilter() {
			public boolean accept(File pathname) {
				if(pathname.isDirectory()){
					return true;
				}
				return false;
			}
		};
		
		return fProfilesDir.listFiles(ffAnyDir);
	}
	
	/**
	 * For each profile, creates the extensions folder if needed and writes the xpi path into the
	 * extension file. A directory with the file's name is deleted and replaced by a file. An
	 * existing file is rewritten only when its contents lack strVersion. An IOException is logged,
	 * and the loop moves on to the next profile.
	 */
	private static void AddorUpdateExtensionFile(File[] afAnyDirs, String strVersion, String strPath){
		for(int i = 0; i < afAnyDirs.length; i++) {
			File fDir = afAnyDirs[i];
			String strDir = fDir.getAbsolutePath();				
			strDir = strDir.concat(File.separator + EXTS_FOLDER);			
			File extentionsFolder =  new File(strDir);					
			
			if (!extentionsFolder.exists()) {
				extentionsFolder.mkdir();
			}
			
			strDir = strDir.concat(File.separator + EXT_FILE_NAME);
			fDir = new File(strDir);		
			
			
			try{
				if(fDir.exists()){
					if (fDir.isDirectory()) {
						fDir.delete();
						//replace the directory with the extension file
						FileUtility.writeStringToFile(fDir, strPath);
					} else {
						String strContents = FileUtility.fileToString(fDir.getAbsolutePath());
						// This is a plain substring test, so version 1.2 is also found in contents
						// that hold 1.2.3, and that file is left alone.
						if(strContents.indexOf(strVersion) == -1){
							//update the old extension file
							FileUtility.writeStringToFile(fDir, strPath);							
						}else{
							// This profile already holds the current extension file; move on
							// to the next profile.
							continue;
						}
					}
				}else{
					//create new extension file
					FileUtility.writeStringToFile(fDir, strPath);					
				}
	
			}catch (IOException e){
				logger.error(ERROR_UPDATE_EXT_FILE, e);
			}						
		}
	}
	
	/**
	 * The first directory ending in .default sets defaultFile and resets i to -1, restarting the
	 * scan so VU profiles listed before it are not missed. Each directory whose path contains the
	 * VU marker after index 0 then gets an overwriting copy of the default profile's file, but
	 * only if that source exists. Copy failures are ignored.
	 */
	private static void CopySecurityExceptionFile(){
		File[] afAnyDirs = getAllProfileDirs();	
		
		if(afAnyDirs == null || afAnyDirs.length <= 0){							
			return;
		}			  		
		
		String curFileStr = null;
		File defaultFile = null;
		File vuFile = null;
		
		for(int i = 0; i < afAnyDirs.length; i++) {
			File fDir = afAnyDirs[i];		
			
			curFileStr = fDir.getAbsolutePath();
			
			//Wait for default profile read "*.default"			
			if(curFileStr.endsWith(".default")){				
				// defaultFile is set only once, so the scan restarts at most one time and the loop
				// still ends.
				if(defaultFile == null){					
					defaultFile = new File(curFileStr.concat(File.separator + SECURITY_EXCEPTION_FILE));
					//restart the scan now that the default profile is known
					i = -1;
				}			
			}else if(null != defaultFile && defaultFile.exists() && curFileStr.indexOf("Oracle_OpenScript_Web_VU") > 0){						
					vuFile = new File(curFileStr.concat(File.separator + SECURITY_EXCEPTION_FILE));
					
					try {
						FileUtility.copyFile(defaultFile, vuFile, true);					
					} catch (Exception e) {
						//do nothing						
					}
				
			}
		}
	}
}
