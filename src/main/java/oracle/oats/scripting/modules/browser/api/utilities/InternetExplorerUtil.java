/*
 * Finds the Internet Explorer folder and executable path, first from the App Paths registry key
 * and otherwise from a Program Files default that is computed once at class load.
 */
package oracle.oats.scripting.modules.browser.api.utilities;

import java.io.File;

import oracle.oats.utilities.win32.RegistryUtility;

public class InternetExplorerUtil extends BrowserUtil
{
    private static final String INTERNET_EXPLORER_PATH = "\"HKLM\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\App Paths\\IEXPLORE.EXE\"";
    private static String DEFAULT_INTERNET_EXPLORER_LOCATION = "";
    
    /**
     * A 32-bit JVM uses ProgramFiles and a 64-bit one uses ProgramFiles(x86). If the variable is
     * unset, getenv gives null and the default becomes "null\Internet Explorer", which then fails
     * the isDirectory check.
     */
    static
    {
        try 
         {
            if (System.getProperty("os.arch").indexOf("64") == -1)        
                DEFAULT_INTERNET_EXPLORER_LOCATION = System.getenv("ProgramFiles")+"\\Internet Explorer";
            else
                DEFAULT_INTERNET_EXPLORER_LOCATION = System.getenv("ProgramFiles(x86)")+"\\Internet Explorer";
         } 
        catch (Exception e) 
         {
         }
    }     
	
    public static String getIEPath()
    {
        return getIEFolder()+File.separator+"iexplore.exe";
    }
    
    public static String getIEFolder()
    {
        String ieFolder = RegistryUtility.regQuery(INTERNET_EXPLORER_PATH, "Path");    
        // When the registry has no usable value, the default folder is returned only if it exists;
        // otherwise the result is "", and getIEPath then yields just the separator plus
        // iexplore.exe.
        if (ieFolder == null || ieFolder.trim().length() == 0)
            {
                boolean defaultExist = (new File(DEFAULT_INTERNET_EXPLORER_LOCATION)).isDirectory();
                if (defaultExist)
                    return DEFAULT_INTERNET_EXPLORER_LOCATION;
                else
                    return "";
            }
        // The registry Path value may list several folders separated by semicolons, and only the
        // first is kept: "A;B" gives "A".
        String[] paths = ieFolder.split(";");
        ieFolder = paths[0];
        return ieFolder;
    }
    
    public static boolean isIEInstalled()
    {
        return (new File(getIEPath())).exists();
    }
}
