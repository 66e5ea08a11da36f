package oracle.sysman.ccr.repeater;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;

import oracle.sysman.ccr.common.Config;
import oracle.sysman.ccr.util.FileSpec;

/**
 * Repeater settings are read from ocmrepeater.properties in the config directory derived from the
 * home properties.
 */
public class RepeaterConfig extends Config
{

    // Constants
    public static final String OVERRIDE_PROPERTY = "CCR_CONFIG";  // override property name passed to Config
    public static final String FILENAME = "ocmrepeater.properties"; // Name of properties file 
	

    public static final String OCM_REPEATER_HOME_SYS_PROP = "ocm.repeater.home";
    public static final String ORACLE_HOME_SYS_PROP = "oracle.home";
    public static final String ORACLE_HOME_SYS_PROP_ALT = "ORACLE_HOME";
    private static final String REPEATER_ROOT = "ocm";
    private static final String REPEATER_SUBDIR = "repeater";
    private static final String REPEATER_CONFIGDIR = "config";
    private static final String REPEATER_TRANSDIR = "transport";
    private static String CONFIGDIR_PATH = null;
    private static String TRANSPORT_PATH = null;

    static 
    {
      // make default CONFIGDIR_PATH point to  %repeater.root%/ocm/repeater/config, where %repeater.root%
      // is the value in system property "ocm.repeater.home".
      //
      // If  system property "ocm.repeater.home" is not set, the value of "oracle.home" system property 
      // (and if that is not set, then system property "ORACLE_HOME") is used to populate CONFIGDIR_PATH 
      // instead.  
      //
      // If neither system property "ocm.repeater.home"  nor "oracle.home" (nor "ORACLE_HOME") 
      // is set, then CONFIGDIR_PATH remains null.



        String rptHome = System.getProperty(OCM_REPEATER_HOME_SYS_PROP); 
        
        if (rptHome == null || rptHome.length() == 0)
        {
            rptHome = System.getProperty(ORACLE_HOME_SYS_PROP);
            if (rptHome == null || rptHome.length() == 0) 
            {
               rptHome = System.getProperty(ORACLE_HOME_SYS_PROP_ALT);
            }

            // set OCM_REPEATER_HOME_SYS_PROP to the resolution of ORACLE_HOME_SYS_PROP
            if (rptHome != null)
            {
                // Written back so that later readers of "ocm.repeater.home" see the same resolved
                // home; a value that is only an empty string is also written back.
                System.setProperty(OCM_REPEATER_HOME_SYS_PROP, rptHome);
            }
        }
	 
        // The trim happens only after the lookup, so a home made only of spaces passes the
        // fallback checks, is written back as the repeater home property, and then yields null
        // paths here.
        rptHome = (rptHome != null ? rptHome.trim() : null); 

        if (rptHome != null && rptHome.length() != 0)
        {
            // For example, a home of /u01/app gives /u01/app/ocm/repeater/config and
            // /u01/app/ocm/repeater/transport.
            CONFIGDIR_PATH = FileSpec.catfile(new String[] { rptHome, REPEATER_ROOT, REPEATER_SUBDIR, REPEATER_CONFIGDIR });
            TRANSPORT_PATH = FileSpec.catfile(new String[] { rptHome, REPEATER_ROOT, REPEATER_SUBDIR, REPEATER_TRANSDIR });
        }
        else
        {
            CONFIGDIR_PATH = null;
            TRANSPORT_PATH = null;
        }
    }

    public static final String ORACLE_HOME_PROP = "ORACLE_HOME"; // property name for ORACLE_HOME


    public static final String OCMR_PRODUCT_NAME =  "Oracle Support Hub";
    public static final String OCMR_PRODUCT_VERSION = "10.3.1.0.0";

    public RepeaterConfig()
            throws IOException
    {
        // CONFIGDIR_PATH is fixed once, when the class is loaded, so system properties set after
        // that have no effect here; it may be null when no home property was found.
        super(FILENAME, CONFIGDIR_PATH, null, OVERRIDE_PROPERTY);
    }

    // Transport path
    public File getTransportDir()
    {
        // A "transport.path" property takes precedence over the path derived from the home; if
        // neither exists, transportPath is null and the File constructor throws.
        String transportPath = getProperty("transport.path",TRANSPORT_PATH);
        File dir = new File(transportPath);
        // The result of mkdirs is ignored, so the returned directory may not exist.
        dir.mkdirs();
        return (dir);
    }

    // test driver: prints all configured properties
    public static void main(String args[])
    {
        try
        {
            Config c = new RepeaterConfig();
            Enumeration e = c.getProperties().propertyNames();
            while (e.hasMoreElements())
            {
                String key = (String)e.nextElement();
                System.out.println(key+"="+c.getProperty(key));
            }
        }
        catch (IOException ioe)
        {
            ioe.printStackTrace();
        }
    }
}
