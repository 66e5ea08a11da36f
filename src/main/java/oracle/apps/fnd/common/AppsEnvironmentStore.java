package oracle.apps.fnd.common;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Apps-specific class extending GenericEnvironmentStore to allow for the
 * loading and processing of the DBC file (database connection file).
 * This class also provides a means for specifying that a
 * particular property has a dependency on a value provided in the DBC file.
 */

public class AppsEnvironmentStore extends GenericEnvironmentStore implements EnvironmentStore, AOLCloneable
{
    public static final String RCS_ID="$Header: AppsEnvironmentStore.java 120.0 2005/05/07 09:27:27 appldev ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

    private static Hashtable s_dbcFileCache;

    private static Hashtable s_dbcFileTimestamps;

    // static - need to honor secure directory enforcement
    private static String s_secureDirectory = null;

    private boolean m_dbcLoaded = false;
    private String m_dbcFileName = null;
    private Hashtable m_scDependency;

    //
    // Value place-holder for all elements placed in m_scDependency.
    //
    private static final Object s_scdValue = new Object();

    /**
     * Static initialization of class.
     */
    static
    {
        s_dbcFileCache = new Hashtable();
        s_dbcFileTimestamps = new Hashtable();

        try
        {
            // initialization - need to honor secure directory enforcement
            s_secureDirectory = System.getProperty("FND_SECURE");
        }
        catch (Exception e)
        {
            // System properties not available => never enforce secure
            // directory
        }

        setOverrideFlag("OVERRIDE_DBC");

    }
    private AppsContext mCtx = null;

    /**
     * Bare-bones constructor.
     */
    public AppsEnvironmentStore(AppsContext ctx)
    {
        m_scDependency = new Hashtable();
        mCtx = ctx;
    }

    /**
     * This constructor takes full path DBC file name.  If file load fails,
     * then an exception is thrown and constructor fails.
     */
    public AppsEnvironmentStore(AppsContext ctx, String dbcFileName)
    {
        this(ctx);

        if(!loadDbcFile(dbcFileName))
        {
           throw new RuntimeException("DBC Load failure: " + dbcFileName);
        }
    }

    protected AppsEnvironmentStore(AppsContext ctx, AppsEnvironmentStore ces)
    {
        super(ces);
        m_scDependency = new Hashtable();
        mCtx = ctx;

        m_dbcLoaded = ces.m_dbcLoaded;
        m_dbcFileName = ces.m_dbcFileName;
        m_scDependency = (Hashtable)ces.m_scDependency.clone();
    }

    /**
     * Put an environment property into this environment store encapsulation.
     *
     * @param name Name of the Environment Property
     * @param value Value of the Environment Property
     */
    public void setEnv(String name, String value)
    {
        super.setEnv(name, value);
    }

    /**
     * Put an environment property into this environment store encapsulation.
     *
     * @param name Name of the Environment Property
     * @param value Value of the Environment Property
     * @param isDbcDependent If true, indicates that is part of
     *                       m_scDependency.
     */
	public void setEnv(String name, String value, boolean isDbcDependent)
	{
        // don't allow null
        if ((name != null) && (value != null))
        {
            setEnv(name, value);

			if (isDbcDependent)
				addScDependency(name);
        }
	}

    /**
     * This method is used to clear any
     * database dependent system class property information which
     * may exist.
     *
     * NOTE: This method will NOT reset any properties
     *       set with the setEnv(name, value, isDbcDependent) which are NOT
     *       set dependent (i.e. set using setEnv(name, value, false) ).
     */
    public void clearScDependencies()
    {
        // just call reset() on properties which have dependency.
        if (m_scDependency.isEmpty()) return;

        Enumeration enumKeys = m_scDependency.keys();
        String keyStr = null;

        while (enumKeys.hasMoreElements())
        {
            keyStr = (String)enumKeys.nextElement();

            // value is anything. just reset the property.
            reset(keyStr);
        }

        m_scDependency.clear();
    }

    /**
     * This method is ONLY called internally when a setEnv(name, value,
     * isDbcDependent) is called with isDbcDependent set to true.
     */
    private void addScDependency(String name)
    {
        if (name != null)
        {
            m_scDependency.put(name, s_scdValue);
        }
    }

    /**
     * Gets the named system property.
     *
     * @param name the name of a system env.  e.g. file.separator
     * @return the system env.  e.g. "/" Returns null if it could not be read.
     */
    protected String getSys(String name)
    {
        String value = null;

        try
        {
            value = super.getSys(name);
        }
        // Exception in case security manager does not allow the reading
        // of the property.
        catch (SecurityException se)
        {
        }
        // Any other exceptions.
        catch (Exception e)
        {
            ErrorStack es = getES();
            es.addMessage("FND", "SYS_PROP_EXCEPTION");
            es.addToken("PROPERTY", name);
            es.addStackTrace(e);
        }

        return(value);
    }

    /** Get an Environment Property.
     * @param name Name of the Environment Property
     * @return The environment property
     */
    public String getEnv(String name)
    {
        return super.getEnv(name);
    }

    /** Get an Environment Property as an integer value.
     * @param name Name of the Environment Property
     * @return The environment property as an integer
     */
    public int getInt(String name)
    {
        return super.getInt(name);
    }

    /** Get an environment property names.
     * @return an enumeration of environment properties
     */
    public Enumeration getEnvNames()
    {
        return super.getEnvNames();
    }

    /**
     * Clears all environment properties.
     */
    public void clear()
    {
        super.clear();
    }

    /**
     * Returns the dbcLoaded state for this environment store.
     *
     * @return true if the dbc has loaded.
     *
     * @see loadDbcFile(String)
     */
    public boolean dbcLoaded()
    {
        return m_dbcLoaded;
    }

    /**
     * Returns the file name of the DBC loaded into this environment store.
     *
     * @return the DBC file name.
     *
     * @see dbcLoaded()
     */
    public String dbcFileName()
    {
        return m_dbcFileName;
    }

    /**
     * Load the properties from a file.  If the load fails, the error is
     * recorded on the error stack and the DBC is marked as not loaded.
     *
     * @param fileName name of the file to load from.
     * @return true if file loaded, false if could not load file.
     */
    public boolean load(String fileName)
    {
        boolean fileLoaded = false;

        try
        {
            // Load the properties from the file
            fileLoaded = super.load(fileName);
        }
        catch(Exception e)
        {
            ErrorStack es = getES();
            es.addMessage("FND", "FILE_NOT_READABLE");
            es.addToken("FILE", fileName);
            es.addStackTrace(e);
            m_dbcLoaded = false;
            m_dbcFileName = null;
            fileLoaded = false;

        }

        return(fileLoaded);
    }

    /**
     * Load the DBC file, handling the secure directory name and caching.
     * The following pseudo-code describes the overall process:
     *
     * <OL>
     * <LI>Qualify (with leading path name) the DBC file name, if none was
     *     provided.</LI>
     * <LI>Change the <EM>directory</EM> portion of the DBC file name if the
     *     FND_SECURE system property has been set.</LI>
     * <LI>Check DBC cache for DBC file that was previously loaded by an earlier
     *     call to this method (check file name and date).</LI>
     * <LI>Load DBC file.</LI>
     * <LI>Cache in-memory the resulting loaded DBC values for later reuse
     *     in the event of another call to this method with the same DBC
     *     file name (and same file date).</LI>
     * </OL>
     *
     * <P>
     * If the DBC file cannot be loaded but a cached version exists, the
     * cached version is used.
     *
     * @param dbcFileName name of the DBC file; ".dbc" is appended if missing.
     *
     * @return true if DBC loaded successfully.
     */
    boolean loadDbcFile(String dbcFileName)
    {
        boolean loadSuccess = false;

        long dbcFileTime = 0;


        //
        // Transform DBC file name into fully qualified file name and
        // find file date.
        //

        // if the parameter does not have the suffix '.dbc' then '.dbc'
        // should be appended to the dbc file name
        if ((dbcFileName != null) && (!dbcFileName.endsWith(".dbc")))
            dbcFileName = dbcFileName + ".dbc";

        try
        {
            //
            // Check if secure directory enforcement is enabled
            //
            if (s_secureDirectory != null)
            {
                //
                // Replace directory name with secure directory name specified
                // in FND_SECURE system property
                //
                dbcFileName =
                    replaceDirectory(dbcFileName, s_secureDirectory);
            }
            else if (dbcFileName.indexOf(File.separator) == -1)
            {
                // Adjust the file name for use with FND_TOP.
                String fndTop = getEnv("FND_TOP");

                if (fndTop == null) fndTop = "";

                if (fndTop.endsWith(File.separator))
                {
                    dbcFileName = fndTop + "secure" + File.separator + dbcFileName;
                }
                else
                {
                    dbcFileName = fndTop + File.separator + "secure" + File.separator + dbcFileName;
                }
            }

            //
            // Get file and record last modified date of file
            //
            File dbcFile = new File(dbcFileName);
            dbcFileTime = dbcFile.lastModified();

            //
            // Transform dbcFileName into fully-canonicalized
            // representation
            //
            dbcFileName = dbcFile.getCanonicalPath();
        }
        catch (Exception checkEx)
        {
            dbcFileTime = 0;
        }

        //
        // Check to see if dbc file was defined and to see if it has been
        // previously cached.
        //
        long dbcLastFileTime = -1L;
        if ((dbcFileName != null) &&
            (s_dbcFileTimestamps.get(dbcFileName) != null))
        {
            dbcLastFileTime =
                ((Long) s_dbcFileTimestamps.get(dbcFileName)).longValue();
        }

        if ((dbcFileName != null) &&
            (s_dbcFileCache.get(dbcFileName) != null) &&
            (dbcFileTime == dbcLastFileTime))
        {

            //
            // Dbc file has been cached in-memory and file date hasn't
            // changed - use the cached dbc file properties.
            //
            setEnv((Properties) s_dbcFileCache.get(dbcFileName));

            loadSuccess = true;
        }
        else if (dbcFileName != null)
        {
            //
            // Load dbc file properties
            //
            loadSuccess = load(dbcFileName);

            if (loadSuccess)
            {
                //
                // Extract DB_ID from file name.
                // 
                // The DB_ID is just Substring(lastIndexOf(/)+1, length minus ".dbc")
                //
                try
                {
                    int startIndex;
                    int endIndex;
                    String complete = dbcFileName;
                    startIndex = complete.lastIndexOf(File.separator);
                    if (startIndex == -1)
                    {
                        // no "/" found, start index is beginning of string.
                        startIndex = 0;
                    }
                    else
                    {
                        // "/" found, start index is one character beyond
                        // location of we found.
                        startIndex++;
                    }
                    endIndex = complete.length();

                    if (complete.endsWith(".dbc"))
                    {
                        // ".dbc" found at end, reduce end-index by 4.
                        endIndex -= 4;
                    }

                    setEnv("DB_ID", complete.substring(startIndex, endIndex));
                }
                catch (Exception ssex)
                {
                    // error: this should not get thrown because the
                    // logic prevents this from happening
                    ErrorStack es = getES();
                    es.addMessage("FND", "AOLJ_JAVA_EXCEPTION");
                    es.addToken("MESSAGE", ssex.toString());
                    es.addStackTrace(ssex);
                }

                //
                // Cache dbc file properties in memory
                //
                s_dbcFileCache.put(dbcFileName, getEnv());
                s_dbcFileTimestamps.put(dbcFileName, new Long(dbcFileTime));
            }
            else if (s_dbcFileCache.get(dbcFileName) != null)
            {
                //
                // Although the dbc file could not be loaded, a previously
                // cached version of the dbc file does exist.  Use the
                // cached version.
                //
                setEnv((Properties) s_dbcFileCache.get(dbcFileName));
                loadSuccess = true;
            }
	}

        if (loadSuccess)
        {
            setEnv("DBC_FILE_PATH", dbcFileName);
        }

        m_dbcLoaded = loadSuccess;
        m_dbcFileName = dbcFileName;

        return loadSuccess;
    }

    /**
     * If the DBC file path is unknown, we assume that the caller can provide enough
     * information to help us generate the DBC file path.  We construct the DBC path using
     * the FND_TOP value which can be fetched using information from an env.txt file.
     * @param webHost host name
     * @param webPort  port number
     * @param dbcName name of the dbc file
     * @return Path of the DBC file on the server side.
     */
    public String generateDBCPath(String webHost, String webPort, String dbcName)
    {
        String fndTop = null;
        String fullPath = "";

        if (webHost != null && webPort != null && dbcName != null)
        {
            fndTop = getEnv("FND_TOP");
            if (fndTop == null)
            {
                // attempt to load the fnd top
                if (!loadEnvFile(webHost, webPort))
                {
                    ErrorStack es = getES();
                    es.addMessage("FND", "FILE_NOT_READABLE");
                    es.addToken("FILE", "http://" + webHost + ":" + webPort + "/OA_HTML/env.txt");
                    return null;
                }

                // the env file was loaded successfully, get the fnd top
                fndTop = getEnv("FND_TOP");
            }

            if (fndTop == null) fndTop = "";

            // generate the new path
            if (fndTop.endsWith(File.separator))
            {
                fullPath = fndTop + "secure" + File.separator + dbcName;
            }
            else
            {
                fullPath = fndTop + File.separator + "secure" + File.separator + dbcName;
            }
        }
        else
        {
            // invalid arguments
            ErrorStack es = getES();
            es.addMessage("FND", "SYSTEM-INVALID ARGS");
            es.addToken("ROUTINE", "AppsEnvironmentStore.loadDbcFile");
            return null;
        }

        return fullPath;

    }


    /**
     * Help replacing directory path with new path provided.
     */
    private String replaceDirectory(String curFilePath, String curNewDir)
    {
        int startIndex = 0;
        String newFilePath = null;
        String name = null;

        startIndex = curFilePath.lastIndexOf(File.separator);

        if (startIndex != -1)
        {
            name = curFilePath.substring(startIndex + 1);
        }
        else
        {
            name = curFilePath;
        }

        if (curNewDir.endsWith(File.separator))
        {
            newFilePath = curNewDir + name;
        }
        else
        {
            newFilePath = curNewDir + File.separator + name;
        }

        return newFilePath;
    }
    /**
     * Load the env.txt file from the web server.
     *
     * @return true if loaded with no error, false if an
     *         error occurred or no FND_TOP environment property exists.
     */
    boolean loadEnvFile(String webHost, String webPort)
    {
        boolean success = false;

        try
        {
            int webPortInt = 0;
            URL envUrl = null;

            if (webPort != null)
            {
                webPortInt = Integer.parseInt(webPort);
                envUrl = new URL("http", webHost, webPortInt, "/OA_HTML/env.txt");
            }
            else
            {
                //assume the webHost includes the port information
                envUrl = new URL(webHost + "OA_HTML/env.txt");
            }

            // URL -> InputStream -> InputStreamReader -> BufferedReader
            BufferedReader responseStream =
                new BufferedReader
                (new InputStreamReader(envUrl.openStream()));

            String line;

            String envFileName = "";
            String FND_TOP = "";
            String APPL_TOP = "";

            try
            {
            line = responseStream.readLine();

            while (line != null)
            {
                if (!line.startsWith("#"))
                {
                    //now we tokenize, in the form key = value
                    int div = line.indexOf("=");

                    if (div != -1)
                    {
                        String key = line.substring(0, div).toUpperCase();
                        String value = line.substring(div+1);

                        if (key != null)
                            key = key.trim();

                        if (value != null)
                            value = value.trim();

                        setEnv(key, value);
                    }
                }

                line = responseStream.readLine();
            }

            }
            finally
            {
                responseStream.close();
            }

            success = true;
            String fndTop = getEnv("FND_TOP");

            if (fndTop == null)
                success = false;
        }
        catch (MalformedURLException murle)
        {
            success = false;
        }
        catch (IOException ioException)
        {
            success = false;
        }
        catch (NumberFormatException nfe)
        {
            // the port could not be parsed
            ErrorStack es = getES();
            es.addMessage("FND", "SYSTEM-INVALID ARGS");
            es.addToken("ROUTINE", "AppsEnvironmentStore.loadDbcFile");
            es.addStackTrace(nfe);
            success = false;
        }

        return success;
    }

    /**
     * This method clears the NLS setting on the currently set NLS for both
     * Languages and Territories.
     */
    public void clearNLSSetting()
    {
        super.clearNLSSetting();
    }

    /**
     * Clears the property from being used by the application context.
     *
     * @param property property name
     */
    public void reset(String property)
    {
        super.reset(property);
    }

    /**
     * Returns the properties from the cached dbc file.
     * Only returns a non-null value if the last dbc loaded
     * successfully.
     */
    Properties getDBCProperties()
    {
        Properties props = null;

        if ((m_dbcLoaded) &&
            (m_dbcFileName != null))
        {
            props = (Properties) s_dbcFileCache.get(m_dbcFileName);
        }

        return props;
    }

    private ErrorStack getES()
    {
        return(mCtx.getErrorStack());
    }

    /**
     * Clones an EnvironmentStore.
     *
     * @param ctx Context in to which to clone the EnvironmentStore
     *
     * @return <code>null</code> if the context is <code>null</code> or if
     * the ctx is the same as this store's context, else returns a copy of the
     * EnvironmentStore.
     */
    public Object clone(Context ctx)
    {
        AppsEnvironmentStore clone = null;

        if ((ctx != null) && (ctx != mCtx))
        {
            clone = new AppsEnvironmentStore((AppsContext) ctx, this);
        }

        return clone;
    }


    /**
     * Returns a user-friendly string representation of the object.
     *
     * @return a string representation of the environment store.
     */
    public String toString()
    {
        // calling super's toString
        String props    = super.toString();

        String filename = m_dbcFileName;

        // to reduce allocation for this object, pre-size the StringBuffer
        // by computing the length of the string.
        int INSTANCE_SIZE = 99;

        // need a local copy
        int fnLength    = String.valueOf(filename).length();
        int propLength  = (null != props ? props.length() : 0);

        StringBuffer buf =
          new StringBuffer(INSTANCE_SIZE + fnLength + propLength);

        buf.append("[");
        buf.append(AppsEnvironmentStore.class.getName());
        buf.append("@");
        buf.append(Integer.toHexString(hashCode()));
        buf.append(" extends ").append(props);

        try
        {
            buf.append(" {");
            buf.append(m_dbcLoaded);
            buf.append(",");
            buf.append(filename);
            buf.append(",");
            buf.append(s_dbcFileTimestamps.size());
            buf.append(",");
            buf.append(s_dbcFileCache.size());
            buf.append(",");
            buf.append((null == m_scDependency ? -1 : m_scDependency.size()));
            buf.append("}");
        }
        catch (Exception e)  { /* NO-op */ }
        catch (Throwable t)  { /* NO-op */ }

        buf.append("]");

        return buf.toString();
    }
}
