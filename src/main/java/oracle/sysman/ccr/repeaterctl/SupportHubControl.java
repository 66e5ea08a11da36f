/*
 * A command-line tool that writes ocm_config.properties into <ORACLE_HOME>/ocm/repeater/config
 * from four arguments: install root, domain path, server name and admin URL. main checks the
 * argument count, then exits with the code createWLSConfigFile returns: 0 for success, 1 for
 * missing arguments, 2 for invalid arguments, 3 for failure. The config directory must already
 * exist. The file is replaced if present, because FileWriter truncates.
 */
package oracle.sysman.ccr.repeaterctl;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class SupportHubControl
{
  private static final String REPEATER_ROOT = "ocm";
  private static final String REPEATER_SUBDIR = "repeater";
  private static final String REPEATER_CONFIGDIR = "config";
  private static final String FILENAME  = "ocm_config.properties";

  private static final int SUCCESS = 0;
  private static final int MISSING_ARGS = 1;
  private static final int INVALID_ARGS = 2;
  private static final int FAILURE = 3;

  /**
   * Joins all elements except the last, skipping null or empty ones and adding File.separator only
   * when an element does not already end with it. The last element is appended as is. For example,
   * on Unix {"/u01/", "ocm", "x"} gives "/u01/ocm/x".
   */
  private static String  catfile(String[] sa)
  {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < sa.length - 1; i++)
    {
      if (sa[i] != null && sa[i].length() > 0)
      {
        sb.append(sa[i]);
        if (!sa[i].endsWith(File.separator)) 
        {
          sb.append(File.separator);
        }
      }
    }
    sb.append(sa[sa.length - 1]);
    return sb.toString();
  }/* catfile */

  private static int createWLSConfigFile(String[] args)
  {
     PrintWriter pw = null;

    // Only the install root is trimmed, so an all-whitespace value becomes empty and is rejected
    // below.
    String repeaterInstallRoot = args[0].trim();
    
    String domainPath = args[1];
    String wlsServerName = args[2];
    String adminURL = args[3];

    if (repeaterInstallRoot.length() == 0)
    {
      System.err.println("Repeater install home(ORACLE_HOME) cannot be an empty string");
      // Exits the JVM directly with code 2 instead of returning to main.
      System.exit(INVALID_ARGS);
    }
    
    String config_dir = catfile(new String[]{repeaterInstallRoot, REPEATER_ROOT, REPEATER_SUBDIR, REPEATER_CONFIGDIR});
    String ocm_config_file = catfile(new String[]{config_dir, FILENAME});
    
    File fHandle = new File(config_dir);

    try
    {
      // isDirectory is false both for a missing path and for a path that is a regular file.
      if(!fHandle.isDirectory()){
         System.err.println("Config directory not found: " + config_dir);
         return INVALID_ARGS;     
      }
      
      pw = new PrintWriter(new BufferedWriter(new FileWriter(ocm_config_file)));
      
      // Backslashes in both paths become forward slashes, so C:\wls\dom is written as C:/wls/dom.
      pw.println("wls_ocm_install_root="+repeaterInstallRoot.replace('\\','/'));
      pw.println("wls_ocm_domain_path="+domainPath.replace('\\','/'));
      pw.println("wls_ocm_server_name="+wlsServerName);
      pw.println("wls_ocm_admin_url="+adminURL);
         
      pw.flush();
      pw.close();
      // PrintWriter swallows IOExceptions, so checkError is the only way failed writes or a failed
      // close are detected.
      if (pw.checkError())
      {
        System.err.println("Error writing to file:" + ocm_config_file);
        return FAILURE;
      }
    } 
    catch (IOException e)
    {
      System.err.println("Error writing to file:" + e.getMessage());
      return FAILURE;
    }
    catch (SecurityException e)
    {
      System.err.println("Security problems while accessing config directory:" + e.getMessage());
      return FAILURE;
    }
    catch(NullPointerException e)
    {
      System.err.println("config directory path is null:" + e.getMessage());
      return FAILURE;    	
    }
    catch(Exception e)
    {
      System.err.println("Error opening file & writing to file");
      System.err.println(e.getMessage());
      return FAILURE;    	
    }
    
    return SUCCESS;
  }

  public static void main(String args[])
  {
    // Any count other than four, including too many arguments, exits with code 1.
    if(args.length != 4){
      System.err.println("Insufficent Number of Arguments\n"+ 
      		"Arguments required:\n" + 
      		"    <ORACLE_HOME (repeater install home)> <Domain home directory> <Server Name> <Admin URL> ");
      System.exit(MISSING_ARGS); 
    }

    System.exit(createWLSConfigFile(args)); 
  }
}
