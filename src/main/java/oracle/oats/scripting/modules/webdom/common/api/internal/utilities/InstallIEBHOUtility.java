/*
 * Installs the Internet Explorer toolbar helper on Windows. Initialize must run first; it reads
 * the .NET install root, picks the highest version folder, and fixes the plugin source folder and
 * the destination folder under the platform install location in static fields that the other
 * methods read. InstallIEToolbar runs only when an environment variable allows it. It ensures .NET
 * 2.0 or later, copies and registers the toolbar executable when the recorded version differs, and
 * enables browser extensions in the registry. EnableIEToolBar sets only that registry value.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.utilities;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;

import oracle.oats.exception.FileCopyException;
import oracle.oats.scripting.modules.basic.api.utilities.BundleUtil;
import oracle.oats.scripting.modules.webdom.common.api.exception.InstallIEBHOException;
import oracle.oats.utilities.FileUtility;
import oracle.oats.utilities.RegistryUtility;
import oracle.oats.utilities.RunCommand;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/***
 * Utility class for Internet Explorer Browser Helper Object (BHO)
 * 
 */
public class InstallIEBHOUtility
{
	private static final Logger logger = Logger.getLogger(InstallIEBHOUtility.class.getName());
	
	private static final String IETOOLBAR_PLUGIN_ID = "oracle.oats.scripting.modules.webdom.ieToolbar"; //$NON-NLS-1$	
	private static final String BUNDLE_VERSION = "Bundle-Version"; //$NON-NLS-1$
	private static final String DOTNET_INSTALL_KEY = "HKLM\\software\\microsoft\\.netframework"; //$NON-NLS-1$
	private static final String DOTNET_INSTALL_NAME = "InstallRoot"; //$NON-NLS-1$
	private static final String DOTNET_QUIET_OPTION = " /Q "; //$NON-NLS-1$
	/**
	 * Both this key and the value name contain spaces and carry their own double quotes, unlike
	 * DOTNET_INSTALL_KEY.
	 */
	private static final String InternetExplorer_Main_KEY = "\"HKCU\\software\\microsoft\\Internet Explorer\\Main\"";  //$NON-NLS-1$
	private static final String ENABLE_BROWSER_EXTENSION_NAME = "\"Enable Browser Extensions\"";  //$NON-NLS-1$
	
	private static final String DLL_SOURCE_FOLDER = "Installation/dependencies"; //$NON-NLS-1$
	private static final String IETOOLBAR_INSTALL_FOLDER = "Oracle IE Toolbar"; //$NON-NLS-1$
	private static final String OS_TOOLBAR_DLL = "OpenScriptToolBar.exe"; //$NON-NLS-1$
	private static final String DOTNETFX_EXE = "dotnetfx.exe"; //$NON-NLS-1$
	
	private static final String VERSION_TXT = "version.txt"; //$NON-NLS-1$
	private static final String UNREGISTER_BAT = "unregister.bat"; //$NON-NLS-1$
	private static final String UNREGISTER_OPTION = " -u "; //$NON-NLS-1$
	
	private static final String ABORT_INSTALLATION = "Aborting IEToolBar installation.";
	private static final String ENVVAR_DEVINSTALL = "OSDev_InstallBrowserExt"; 
	private static final String IETOOLBAR_DIR = "Oracle IE ToolBar";
	private static final String OS_TOOLBAR_EXE = "OpenScriptToolBar.exe";
	private static final String SHOW_TOOLBAR_OPTION = " -showToolbar ";
	
	private static final String OS_BHO_GUID = "{8D79F526-AB77-42A7-AA54-41822C5F34DE}";
	private static final String OS_TOOLBAR_GUID = "{B56F75D1-0D4A-478A-B39F-E8D42F59DF7B}";
	/**
	 * The BHO and toolbar GUIDs are appended to this key to name the settings entries that
	 * showOpenscriptToolbar deletes.
	 */
	private static final String IE_BHO_SETTING_KEY = "HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Ext\\Settings\\";
	
	private static final String OS_INSTALLATION_KEY = "HKEY_LOCAL_MACHINE\\SOFTWARE\\ORACLE\\Oracle OpenScript";
    private static final String OS_PATH_KEY = "CurrentPath";
	
	private static String m_strDotNetRoot;     //=[DOTNET_HOME]
	private static File m_DLLSrcFolder;
	private static File m_DLLDestFolder;
	/**
	 * The highest version found, without its leading v; it stays 0.0.00000 when no version folder
	 * exists.
	 */
	private static String m_strDotNetVersion;
	
	/**
	 * m_strDotNetRoot must be read before getDotNetVersion, because that method lists this folder.
	 * The folder name is appended to the install location path with no separator added, and mkdir
	 * creates only that last level.
	 */
	public static void Initialize() {	
		m_strDotNetRoot = RegistryUtility.regQuery(DOTNET_INSTALL_KEY, DOTNET_INSTALL_NAME);
		m_strDotNetVersion = getDotNetVersion();
		
		m_DLLSrcFolder = BundleUtil.getExternalPluginResourceAsFile(IETOOLBAR_PLUGIN_ID, DLL_SOURCE_FOLDER);
				
		String strDLLDest = Platform.getInstallLocation().getURL().getPath();
		strDLLDest = strDLLDest + IETOOLBAR_INSTALL_FOLDER;
		m_DLLDestFolder = new File(strDLLDest);
    	if(!m_DLLDestFolder.exists()){
    		m_DLLDestFolder.mkdir();
    	}
	}

	/**
	 * Returns quietly when the variable is not true or the plugin bundle is missing, and returns
	 * with an error log when .NET cannot be confirmed. Files are copied and registered when the
	 * executable is absent. If it exists, the old registration is undone first, and this happens
	 * only when version.txt differs from Bundle-Version or the platform is in development mode. A
	 * copy failure becomes InstallIEBHOException.
	 */
	public static void InstallIEToolbar() throws InstallIEBHOException
	{
		{
			//Only install when the developer environment variable is set
			String envvar = System.getenv(ENVVAR_DEVINSTALL);
			if(envvar == null || !envvar.equalsIgnoreCase("true")){  //$NON-NLS-1$
				return;	
			}
		}
			
		if(!installDotNetFramework()){
			logger.error(ABORT_INSTALLATION);
			return;
		}	
		
    	Bundle bundle = Platform.getBundle(IETOOLBAR_PLUGIN_ID);
		if(bundle == null){					
			return;
		}
		String strVersion = bundle.getHeaders().get(BUNDLE_VERSION).toString();
						
		try{
			File dllFile = new File(m_DLLDestFolder, OS_TOOLBAR_DLL);
			
			if(dllFile.exists()){
				// For example, version.txt holding 1.0.0 against bundle 1.0.1 triggers a
				// reinstall; a missing version.txt reads as an empty string, so it differs from
				// any non-empty version.
				if(!strVersion.equals(retrieveDLLVerFromFile()) || Platform.inDevelopmentMode()){
					//unregister the installed toolbar
					regasmToolbarDLL(false);
					
					//Install IE Toolbar					
					copyDLLs(strVersion);	
				}
			}else{
				//Install IE Toolbar				
				copyDLLs(strVersion);
			}
		}catch (FileCopyException e){
			throw new InstallIEBHOException(InstallIEBHOException.ErrorCode.ERROR_COPY_TOOLBAR_FILES, e);			
		}
				
		RegistryUtility.regAdd(InternetExplorer_Main_KEY, ENABLE_BROWSER_EXTENSION_NAME, RegistryUtility.RegType.REG_SZ, "yes");
	}
	
	/**
	 * Overwrites the destination with the whole dependencies folder, records the version, and then
	 * registers the executable, which also writes unregister.bat.
	 */
	private static void copyDLLs(String strVersion) throws InstallIEBHOException, FileCopyException{
		FileUtility.copyFolder(m_DLLSrcFolder, m_DLLDestFolder, true);
		
		saveDLLVerToFile(strVersion);
		
		regasmToolbarDLL(true);
	}
	
	private static void saveDLLVerToFile(String strVersion) throws InstallIEBHOException {
		File file = new File(m_DLLDestFolder, VERSION_TXT);
		try{
			FileUtility.copyFile(new ByteArrayInputStream(strVersion.getBytes()), file, true);
		}catch (Exception e){
			throw new InstallIEBHOException(InstallIEBHOException.ErrorCode.ERROR_SAVE_DLL_VERSION, e);
		}
	}
	
	private static void saveUnregisterToFile(String strUnregister) throws InstallIEBHOException {
		File file = new File(m_DLLDestFolder, UNREGISTER_BAT);
		try{
			// The batch file holds the quoted executable path followed by -u, and running it
			// undoes the registration.
			FileUtility.writeStringToFile(file, strUnregister + UNREGISTER_OPTION);
		}catch (IOException e){
			throw new InstallIEBHOException(InstallIEBHOException.ErrorCode.ERROR_SAVE_UNREG_COMMAND, e);
		}
	}
	
	private static String retrieveDLLVerFromFile() throws InstallIEBHOException {
		String strVersion = "";
		
		File file = new File(m_DLLDestFolder, VERSION_TXT);
		if(file.exists()){
			try{
				byte[] bytes = FileUtility.readBytesFromFile(file);
				strVersion = new String(bytes);
			} catch (IOException e) {
				throw new InstallIEBHOException(InstallIEBHOException.ErrorCode.ERROR_RETRIEVE_DLL_VERSION, e);
			}	
		}
		
		return strVersion;
	}
	
	/**
	 * Registering saves unregister.bat first, then runs the executable; any output containing
	 * error, in any letter case, counts as a failure. Unregistering runs the saved batch file.
	 * Every failure is wrapped as ERROR_RUN_REGASM_COMMAND.
	 */
	private static void regasmToolbarDLL(boolean bRegister) throws InstallIEBHOException {
    	try{
    		String strCommand = m_DLLDestFolder.getPath() + File.separator + OS_TOOLBAR_DLL;
    		String unregister = m_DLLDestFolder.getPath() + File.separator + UNREGISTER_BAT;
    		if(bRegister){
    			saveUnregisterToFile("\"" + strCommand + "\"");
    			
	    		String strResult = RunCommand.execWinCmd(strCommand);
	    		if(strResult.toLowerCase().contains("error")){
	    			throw new Exception(strResult);
	    		}
    		}else{
    			RunCommand.execWinCmd(unregister, null);
    		}
    	} catch(Exception e){
    		throw new InstallIEBHOException(InstallIEBHOException.ErrorCode.ERROR_RUN_REGASM_COMMAND, e);
    	}
	}
	
	/**
	 * For example, "2.0.50727" gives "2.0", which passes the 2.0 check. Otherwise dotnetfx.exe is
	 * copied if absent and started with /Q; the call waits for it to finish, and true is returned
	 * anyway.
	 */
	private static boolean installDotNetFramework() throws InstallIEBHOException {
		// DotNet version must be equal or large than 2.0
		int lastDot = m_strDotNetVersion.lastIndexOf(".");
		// Everything before the last dot is parsed, so 4.0.30319 gives 4.0, 3.5 gives 3, and the
		// default 0.0.00000 gives 0.0, which leads on to the installer.
		String strMajorMinor = m_strDotNetVersion.substring(0, lastDot);
		if(Float.valueOf(strMajorMinor) >= new Float(2.0)){
			return true;
		}
		
		String strPathDest = m_DLLDestFolder.getPath() + File.separator + DOTNETFX_EXE;
		File fDest = new File(strPathDest);
		
		if(!fDest.exists()){			
			// copy dotnetfx.exe to installation directory
			String strPathSrc = m_DLLSrcFolder.getPath() + File.separator + DOTNETFX_EXE;
			File fSrc = new File(strPathSrc);
			
			try{
				FileUtility.copyFile(fSrc, fDest);
			} catch (Exception e){
				throw new InstallIEBHOException(InstallIEBHOException.ErrorCode.ERROR_INSTALL_DOTNET, e);
			}
		}
		
		// execute dotnetfx.exe to install .NET Framework
		try{
			// The trimmed quiet option is passed as its own argument; waitFor blocks until the
			// installer exits, and its exit value is discarded.
			Runtime.getRuntime().exec(new String[]{strPathDest, DOTNET_QUIET_OPTION.trim()}).waitFor();
		} catch (IOException e){
			throw new InstallIEBHOException(InstallIEBHOException.ErrorCode.ERROR_REG_DOTNET, e);
		} catch (InterruptedException e){
			// Restores the interrupt flag before wrapping the exception, so callers can still see
			// the interrupt.
			Thread.currentThread().interrupt();
			throw new InstallIEBHOException(InstallIEBHOException.ErrorCode.ERROR_REG_DOTNET, e);
		}
		return true;
	}
	
	/**
	 * Keeps the subfolder starting with v whose first three characters after the v parse to the
	 * largest float. For example, v1.1.4322 and v2.0.50727 compare as 1.1 and 2.0, so 2.0.50727
	 * wins; on a tie the folder listed first is kept.
	 */
	private static String getDotNetVersion(){
		File rootDir = new File(m_strDotNetRoot);
		
		FileFilter ffVersionDir = new FileFilter() {
			public boolean accept(File pathname) {
				if(pathname.isDirectory() 
						&& pathname.getName().charAt(0) == 'v' /*starts with v*/ /*as the directory like v2.0.50727*/){
					return true;
				}

				return false;
			}
		};		
		
		File[] afVersionDirs = rootDir.listFiles(ffVersionDir);
		
		String strDotNetVer = "0.0.00000";
		String strTemp = "";		
		
		for(int i=0; i<afVersionDirs.length; i++){			
			//Remove the beginning character 'v'			
			strTemp = afVersionDirs[i].getName().substring(1);			
			if(Float.valueOf(strDotNetVer.substring(0, 3)) < Float.valueOf(strTemp.substring(0, 3)))
			{
				strDotNetVer = strTemp;
			}
		}
		
		return strDotNetVer;
	}		
	
	/**
	 * Does nothing if the install path is not in the registry. Otherwise it deletes the Internet
	 * Explorer settings entries for both GUIDs, launches the toolbar executable under that path
	 * with -showToolbar, and logs any IOException.
	 */
	private void showOpenscriptToolbar(){		
		
		String installPath = RegistryUtility.regQuery(OS_INSTALLATION_KEY, OS_PATH_KEY);
		if(installPath == null){
			return;
		}
		
		//Clean the registry first
		RegistryUtility.regDelete(IE_BHO_SETTING_KEY + OS_BHO_GUID, null);
		RegistryUtility.regDelete(IE_BHO_SETTING_KEY + OS_TOOLBAR_GUID, null);
		
		String path = installPath + File.separator + IETOOLBAR_DIR + File.separator + OS_TOOLBAR_EXE;
		try{
			RunCommand.exec(path + SHOW_TOOLBAR_OPTION);
		}catch (IOException e){
			logger.error(e);
		}		
	}
	
	/**
	 * Internet Explorer may disable third party browser extensions,
	 * including toolbars and BHOs.
	 * We need to enable them before OpenScript use.
	 */
	public static void EnableIEToolBar() {
		// Enable IE extensions
		RegistryUtility.regAdd(InternetExplorer_Main_KEY, ENABLE_BROWSER_EXTENSION_NAME, RegistryUtility.RegType.REG_SZ, "yes");		
	}
	
	/**
	 * Needs no Initialize, since EnableIEToolBar reads none of the static fields.
	 */
	public static void main(String args[]){
		InstallIEBHOUtility.EnableIEToolBar();
	}
	
}
