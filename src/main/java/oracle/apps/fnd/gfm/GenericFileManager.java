package oracle.apps.fnd.gfm;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.apps.fnd.common.AOLCloneable;
import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.URLTools;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.common.pool.event.PoolHarvestEvent;
import oracle.apps.fnd.common.pool.event.PoolHarvestListener;
import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.apps.fnd.util.JDBC;

/**
  * GenericFileManager provides generic download and upload capabilities.
  *
  * <p>Most methods are thin wrappers around the stored procedures in the FND_GFM package.
  * Direct downloads go through fndgfm.jsp, and uploads are written into the fnd_lobs table
  * as BLOBs.
  *
  * <p> Database methods require a valid and initialized database connection.
  */
public class GenericFileManager implements AOLCloneable, DatabaseClass
{
    // --- CONSTANTS ---

    /** RCS ID field */
    public static final String RCS_ID="$Header: GenericFileManager.java 120.18 2006/10/13 13:15:02 devuser noship $";

    /** RCS ID recorder */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

    /* Parameter flags */
    /** In parameter flag */
    protected static final int IN = 1;

    /** Out parameter flag */
    protected static final int OUT = 2;

    /** In/Out parameter flag */
    protected static final int IN_OUT = 3;

    // --- INSTANCE VARIABLES ---
    private AppsContext m_context;
    /**
     * This holds the result of the most recent database call on this instance. Wrappers that have
     * no result value return it.
     */
    private boolean m_executionSucceededFlag = false;
    private String m_gfmAgent;

    /**
     * Constructs an GenericFileManager.
     */
    public GenericFileManager(AppsContext context)
    {
        m_context = context;
    }

    /**
     * Protected constructor used only for cloning.
     */
    protected GenericFileManager(AppsContext context, GenericFileManager clgfm)
    {
        m_context = context;
        // The clone starts with the source instance's last result, so dispatch and similar methods
        // report that result until the clone makes its own call.
        m_executionSucceededFlag = clgfm.m_executionSucceededFlag;
    }

    /**
     * Checks the given pair with FND_GFM.authenticate. A null second value is sent as "-1".
     *
     * @return Returns a string containing "true", "false", or null if unknown.
     */
    public String authenticate(String username, String password)
    {
        String retval[];
        // A null value is sent as the string "-1" rather than as SQL NULL.
        String constructedGUID = (password == null)?"-1":password;

        // FND_GFM.authenticate returns a PL/SQL BOOLEAN, which the block turns into 'T' or 'F' so
        // it can come back through a VARCHAR OUT bind.
        retval = makeCall("DECLARE retval VARCHAR2(1); BEGIN IF (FND_GFM.authenticate(:1,:2) = TRUE) THEN retval := 'T'; ELSE retval := 'F'; END IF; :3 := retval; END;",
                new String[] {username,constructedGUID,null},
                new int[] {IN,IN,OUT},
                new int[] {oracle.jdbc.OracleTypes.NUMERIC,oracle.jdbc.OracleTypes.NUMERIC,oracle.jdbc.OracleTypes.VARCHAR},
                "GenericFileManager.authenticate");

        if (retval == null)
          return null;

        // retval[0] is the single OUT value, from position :3. Any value other than "T" or "F"
        // falls through to null.
        if (retval[0].compareTo("T") == 0)
          return "true";

        if (retval[0].compareTo("F") == 0)
          return "false";

        return null;
    }

    /**
     * Returns the result of FND_GFM.authorize for the given value.
     *
     * On error, return null and record a message.
     */
    public String authorize(String passedUsername)
    {
        String[] retval = makeCall("BEGIN :1 := FND_GFM.authorize(:2); END;",
                new String[] {null,passedUsername},
        new int[] {OUT,IN},
        new int[] {oracle.jdbc.OracleTypes.NUMERIC,oracle.jdbc.OracleTypes.NUMERIC},
        "GenericFileManager.authorize");

        if (retval == null)
          return null;

        return retval[0];
    }

    /**
     * Accessor for GenericFileManager agent. If none is set, the JSP agent of the context is returned.
     */
     public String getGFMAgent()
     {
          // A null agent falls back to the context's JSP agent on every call, and the fallback is
          // not stored.
          if (null == m_gfmAgent)
          {
               return m_context.getURLUtils().jspAgent();
          }
          else
              return m_gfmAgent;
    }

    /**
     * Return a download URL. This routine can either:
     * <ul>
     *   <li>have FND_GFM.construct_download_URL build the URL if the viaDatabase argument
     *       is specified as true; or</li>
     *   <li>construct a URL directly to fndgfm.jsp to download the BLOB.</li>
     * </ul>
     *
     * The <code>secure</code> parameter has the direct URL secured through <code>URLTools</code>.
     */
    public String constructDownloadURL(String fileId, String fileName, boolean viaDatabase, boolean inline, boolean secure)
    {
        if (!viaDatabase)
        {
            // The result of getGFMAgent() is placed directly before "fndgfm.jsp" with no separator
            // added, and the fid parameter carries fileName.
            String constructedURL = getGFMAgent() + "fndgfm.jsp" +
                  "?download_mode=blob" +
                  "&fid=" + fileName + "&mac=t";

            if (secure)
              return URLTools.generateSecureURL(constructedURL,(WebAppsContext) m_context);
            else
              return constructedURL;
        }
        else
        {
            String inlineString = (inline == true?"true":"false");
            String secureString = (secure == true?"true":"false");
            String viaDBString = (viaDatabase == true?"true":"false");

            // The flags cross as strings and become PL/SQL booleans inside the block through
            // lower(:n)='true'. In this branch viaDBString is always "true".
            String[] retval = makeCall("BEGIN :1 := FND_GFM.construct_download_URL(:2,:3,lower(:4)='true',lower(:5)='true',lower(:6)='true'); END;",
                    new String[] {null, fileId, fileName, viaDBString, inlineString, secureString},
                    new int[] {OUT,IN,IN,IN,IN,IN},
                    new int[] {oracle.jdbc.OracleTypes.VARCHAR,oracle.jdbc.OracleTypes.VARCHAR,oracle.jdbc.OracleTypes.NUMERIC,
                                oracle.jdbc.OracleTypes.VARCHAR,oracle.jdbc.OracleTypes.VARCHAR,oracle.jdbc.OracleTypes.VARCHAR},
                    "GenericFileManager.constructDownloadURL");

            if (retval == null)
              return null;

            return retval[0];
        }
    }

    /**
     * Prototype for old syntax.
     * The third argument selects viaDatabase ("true", case-insensitive); inline and secure are false.
     */
    public String constructDownloadURL(String fileId, String fileName, String secure)
    {
        // The third argument sets viaDatabase, not secure. "TRUE" gives a database-built URL,
        // while anything else, including null, gives a direct fndgfm.jsp URL.
        return constructDownloadURL(fileId, fileName, "true".equalsIgnoreCase(secure), false,false);
    }

    /**
     * Returns an upload URL built by FND_GFM.construct_upload_URL.
     */
    public String constructUploadURL(String fileId, String fileName, String fileFormat)
    {
        String retval[] = makeCall("BEGIN :1 := FND_GFM.construct_upload_URL(:2,:3,:4); END;",
                new String[] {null,fileId, fileName, fileFormat},
                new int[] {OUT,IN,IN,IN},
                new int[] {oracle.jdbc.OracleTypes.VARCHAR,oracle.jdbc.OracleTypes.VARCHAR,oracle.jdbc.OracleTypes.VARCHAR,oracle.jdbc.OracleTypes.VARCHAR},
                "GenericFileManager.constructUploadURL"
        );

        if (retval == null)
          return null;

        return retval[0];
    }

    /**
     * Returns a get URL built by FND_GFM.construct_get_URL.
     */
    public String constructGetURL(String fileId, String fileName, String fileFormat)
    {
        String retval[] = makeCall("BEGIN :1 := FND_GFM.construct_get_URL(:2,:3,:4); END;",
                new String[] {null,fileId, fileName, fileFormat},
                new int[] {OUT,IN,IN,IN},
                new int[] {oracle.jdbc.OracleTypes.VARCHAR,oracle.jdbc.OracleTypes.VARCHAR,oracle.jdbc.OracleTypes.VARCHAR,oracle.jdbc.OracleTypes.VARCHAR},
                "GenericFileManager.constructGetURL"
        );

        if (retval == null)
          return null;

        return retval[0];
    }

    /**
     * Returns a relative URL built by FND_GFM.construct_relative_get.
     */
    public String constructRelativeGet(String url, String fileName)
    {
        String[] retval = makeCall("BEGIN :1 := FND_GFM.construct_relative_get(:2,:3); END;",
        new String[] {null,url,fileName},
        new int[] {OUT,IN,IN},
        new int[] {oracle.jdbc.OracleTypes.VARCHAR,oracle.jdbc.OracleTypes.VARCHAR,oracle.jdbc.OracleTypes.VARCHAR},
        "GenericFileManager.constructRelativeGet"
        );

        if (retval == null)
          return null;

        return retval[0];
    }

    /**
     * Invokes the stored procedure FND_GFM.confirm_upload and returns the values of its two
     * IN/OUT parameters, or null on error. Anything but "true" (case-insensitive) for commit
     * is sent as "false".
     */
    public String[] confirmUpload(String fileId, String description, String fileFormat, String programName, String programTag, String commit)
    {
        String[] retval;

        // null, "false" and "yes" all become "false", and "TRUE" becomes "true".
        String commitString = (commit == null)?"false":(commit.equalsIgnoreCase("true")?"true":"false");

        retval = makeCall("BEGIN FND_GFM.confirm_upload(:1,:2,:3,:4,:5,lower(:6)='true'); END;",
                new String[] {fileId,description,fileFormat,programName,programTag,commitString},
                new int[] {IN_OUT,IN_OUT,IN,IN,IN,IN},
                new int[] {oracle.jdbc.OracleTypes.VARCHAR,oracle.jdbc.OracleTypes.VARCHAR,oracle.jdbc.OracleTypes.VARCHAR,oracle.jdbc.OracleTypes.VARCHAR,oracle.jdbc.OracleTypes.DATE,oracle.jdbc.OracleTypes.VARCHAR},
                "GenericFileManager.confirmUpload");

        // On success the array has six entries: the new values of fileId and description at 0 and
        // 1, followed by nulls.
        if (retval == null)
          return null;
        else
          return retval;
    }

    /**
     * Calls FND_GFM.dispatch with the given value.
     *
     * @return whether the call succeeded.
     */
    public boolean dispatch(String paramHash)
    {
        makeCall("BEGIN FND_GFM.dispatch(:1); END;",
                new String[] {paramHash},
                new int[] {IN},
                new int[] {oracle.jdbc.OracleTypes.VARCHAR},
                "GenericFileManager.dispatch"
        );

        return m_executionSucceededFlag;
    }

    /**
     * Calls FND_GFM.download.
     *
     * @return whether the call succeeded.
     */
    public boolean download(String id, String fileName, String mode)
    {
        makeCall("BEGIN FND_GFM.download(:1,:2,:3); END;",
                new String[] {id,fileName,mode},
                new int[] {IN,IN,IN},
                new int[] {oracle.jdbc.OracleTypes.NUMERIC,oracle.jdbc.OracleTypes.NUMERIC,oracle.jdbc.OracleTypes.VARCHAR},
                "GenericFileManager.download"
        );

        return m_executionSucceededFlag;
    }


    /**
     * Downloads a file as a blob through FND_GFM.download_blob.
     */
    public boolean downloadBlob(String fileName)
    {
        makeCall("BEGIN FND_GFM.download_blob(:1); END;",
                new String[] {fileName},
                new int[] {IN},
                new int[] {oracle.jdbc.OracleTypes.NUMERIC},
                "GenericFileManager.download_blob"
        );

        return m_executionSucceededFlag;
    }

    /**
     * Returns the file ID that FND_GFM.get_file_id gives for the given value.
     */
    public String getFileID(String fileName)
    {
        String[] retval = makeCall("BEGIN :1 := FND_GFM.get_file_id(:2); END;",
                new String[] {null,fileName},
                new int[] {OUT,IN},
                new int[] {oracle.jdbc.OracleTypes.NUMERIC,oracle.jdbc.OracleTypes.NUMERIC},
                "GenericFileManager.getFileID"
        );

        if (retval == null)
          return null;

        return retval[0];
    }

    /**
     * Calls FND_GFM.wait_for_upload.
     *
     * @return the value of the third (OUT) parameter, or null on error.
     */
    public String waitForUpload(String fileName, String seconds, String fileIDIn)
    {
        // fileIDIn is registered only as OUT, so the value passed in is never sent. The result is
        // whatever the procedure writes to :3.
        String[] retval = makeCall("BEGIN FND_GFM.wait_for_upload(:1,:2,:3); END;",
                new String[] {fileName,seconds,fileIDIn},
                new int[] {IN,IN,OUT},
                new int[] {oracle.jdbc.OracleTypes.NUMERIC,oracle.jdbc.OracleTypes.NUMERIC,oracle.jdbc.OracleTypes.NUMERIC},
                "GenericFileManager.waitForUpload"
        );

        if (retval == null)
          return null;
        else
          return retval[0];
    }

    /**
     * Purges any expired files.
     */
    public boolean purgeExpired()
    {
        makeCall("BEGIN FND_GFM.purge_expired; END;",
                new String[] { },
                new int[] { },
                new int[] { },
                "GenericFileManager.purgeExpired"
        );

        return m_executionSucceededFlag;
    }

    /**
     * Purges a set.
     */
    public boolean purgeSet(String progName, String progTag)
    {
        makeCall("BEGIN FND_GFM.purge_set(:1,:2); END;",
                new String[] {progName, progTag},
                new int[] {IN, IN},
                new int[] {oracle.jdbc.OracleTypes.VARCHAR, oracle.jdbc.OracleTypes.VARCHAR},
                "GenericFileManager.purgeSet"
        );

        return m_executionSucceededFlag;
    }

    /**
     * Create a file with contentType (for example, "text/html", default "text/plain"), in the given
     * language and return the database file ID to refer to it.
     */
    public String fileCreate(String fileName, String contentType, String language, String eoa)
    {
        if (contentType == null) {
          // Content type "text/plain" is used when none is given. Language and the last argument
          // are passed on even when null.
          contentType = "text/plain";
        }

        String[] retval = makeCall("BEGIN :1 := FND_GFM.file_create(:2,:3,:4,:5); END;",
                new String[] {null,fileName,contentType,language,eoa},
                new int[] {OUT,IN,IN,IN,IN},
                new int[] {oracle.jdbc.OracleTypes.NUMERIC,oracle.jdbc.OracleTypes.VARCHAR,oracle.jdbc.OracleTypes.VARCHAR,oracle.jdbc.OracleTypes.VARCHAR,oracle.jdbc.OracleTypes.VARCHAR},
                "GenericFileManager.fileCreate"
        );

        if (retval == null)
          return null;
        else
          return retval[0];
    }

    /**
     * Close an identified file.
     */
    public String fileClose(String fileID)
    {
        String[] retval = makeCall("BEGIN :1 := FND_GFM.file_close(:2); END;",
                new String[] {null,fileID},
                new int[] {OUT,IN},
                new int[] {oracle.jdbc.OracleTypes.NUMERIC,oracle.jdbc.OracleTypes.NUMERIC},
                "GenericFileManager.fileClose"
        );
        if (retval == null)
          return null;
        else
          return retval[0];
    }

    /**
     * Write binary data to an identified file.
     */
    public boolean fileWrite(String fileID, String fileName, byte[] binaryData)
    {
        final String sql = "BEGIN FND_GFM.file_write(:1,:2,:3); END;";
        Connection jdbcConn = getJDBCConnection(m_context);
        CallableStatement retval = null;

        if (jdbcConn == null)
          return false;

        try
        {
            retval = jdbcConn.prepareCall(sql);

            retval.setString(1,fileID);
            retval.setString(2,fileName);
            // A byte array needs setBytes, which makeCall cannot do because it binds only strings
            // and longs. This is why this overload has its own statement and error handling.
            retval.setBytes(3,binaryData);

            retval.execute();

            m_executionSucceededFlag = true;
        }
        catch (SQLException sqle)
        {
            getES().addMessage("FND","SQL_PLSQL_ERROR");
            getES().addToken("ERRNO",sqle.getErrorCode());
            getES().addToken("REASON",sqle.toString());
            getES().addToken("ROUTINE","GenericFileManager.fileWrite");
            getES().addStackTrace(sqle);

            m_executionSucceededFlag = false;

            return false;
        }
        finally
        {
            try {
              if (retval != null)
                retval.close();
            } catch (SQLException e) {
            }
        }

        return m_executionSucceededFlag;
    }

    /**
     * Write
     */
    public boolean fileWrite(String fileID, String contents)
    {
        makeCall("BEGIN FND_GFM.file_write(:1,:2); END;",
                new String[] {fileID,contents},
                new int[] {IN,IN},
                new int[] {oracle.jdbc.OracleTypes.NUMERIC,oracle.jdbc.OracleTypes.VARCHAR},
                "GenericFileManager.fileWrite"
        );

        return m_executionSucceededFlag;
    }

    /**
     * Write line
     */
    public boolean fileWriteLine(String fileID, String contents)
    {
        makeCall("BEGIN FND_GFM.file_write_line(:1,:2); END;",
                new String[] {fileID,contents},
                new int[] {IN,IN},
                new int[] {oracle.jdbc.OracleTypes.NUMERIC,oracle.jdbc.OracleTypes.VARCHAR},
                "GenericFileManager.fileWriteLine"
        );

        return m_executionSucceededFlag;
    }

    /**
     * A test call to the FND_GFM test stored procedure.
     */
    public boolean test()
    {
        makeCall("BEGIN FND_GFM.test; END;",
                new String[] { },
                new int[] { },
                new int[] { },
                "GenericFileManager.test"
        );

        return m_executionSucceededFlag;
    }

    /**
     * Oracle to IANA - translation
     */
    public String oracleToIana(String oracleName)
    {
        String[] retval = makeCall("BEGIN :1 := FND_GFM.oracle_to_iana(:2); END;",
                new String[] {null,oracleName},
                new int[] {OUT,IN},
                new int[] {oracle.jdbc.OracleTypes.VARCHAR,oracle.jdbc.OracleTypes.VARCHAR},
                "GenericFileManager.oracleToIana"
        );

        if (retval == null)
          return null;
        else
          return retval[0];
    }

    /**
     * IANA to Oracle - translation
     */
    public String ianaToOracle(String name)
    {
        String[] retval = makeCall("BEGIN :1 := FND_GFM.iana_to_oracle(:2); END;",
                new String[] {null,name},
                new int[] {OUT,IN},
                new int[] {oracle.jdbc.OracleTypes.VARCHAR,oracle.jdbc.OracleTypes.VARCHAR},
                "GenericFileManager.ianaToOracle"
        );
        if (retval == null)
          return null;
        else
          return retval[0];
    }

    /**
     * Get ISO charset
     */
    public String getISOCharset()
    {
        String[] retval = makeCall("BEGIN :1 := FND_GFM.get_iso_charset; END;",
                new String[] {null},
                new int[] {OUT},
                new int[] {oracle.jdbc.OracleTypes.VARCHAR},
                "GenericFileManager.getISOCharset");

        if (retval == null)
          return null;
        else
          return retval[0];
    }

    /**
     * Calls FND_GFM.file_id with the given value.
     */
    public boolean fileID(String fileID)
    {
        makeCall("BEGIN FND_GFM.file_id(:1); END;",
                new String[] {fileID},
                new int[] {IN},
                new int[] {oracle.jdbc.OracleTypes.VARCHAR},
                "GenericFileManager.fileID"
        );

        return m_executionSucceededFlag;
    }

    /**
     * Store a value in the database for retrieval at a later time in a one-time-use fashion.
     */
    public long oneTimeUseStore(long wLong)
    {
        // A failed call yields null, and Long.parseLong(null) throws NumberFormatException instead
        // of returning a value.
        return Long.parseLong(oneTimeUseStoreInternal(String.valueOf(wLong)));
    }

    private String oneTimeUseStoreInternal(String wStr)
    {
        String[] retval = makeCall("BEGIN :1 := FND_GFM.one_time_use_store(:2); END;",
                new String[] {null,wStr},
                new int[] {OUT,IN},
                new int[] {oracle.jdbc.OracleTypes.NUMERIC,oracle.jdbc.OracleTypes.NUMERIC},
                "GenericFileManager.oneTimeUseStore"
        );

        if (retval == null)
          return null;
        else
          return retval[0];
    }

    /**
     * Store a string in the database for retrieval at a later time in a one-time-use fashion.
     */
    public String oneTimeUseStore(String wString, long wTimeout, String wUser)
    {
        String[] retval = makeCall("BEGIN :1 := FND_GFM.one_time_use_store(:2,:3,:4); END;",
                new String[] {null,wString,String.valueOf(wTimeout),wUser},
                new int[] {OUT,IN,IN,IN},
                new int[] {oracle.jdbc.OracleTypes.VARCHAR,oracle.jdbc.OracleTypes.VARCHAR,oracle.jdbc.OracleTypes.NUMERIC,oracle.jdbc.OracleTypes.VARCHAR},
                "GenericFileManager.oneTimeUseStore"
        );

        if (retval == null)
          return null;
        else
          return retval[0];
    }

    /**
     * Retrieve a value stored in the one-time-use fashion.
     */
    public long oneTimeUseRetrieve(long wLong)
    {
        // As with oneTimeUseStore, a failed call ends in NumberFormatException from
        // Long.parseLong(null).
        return Long.parseLong(oneTimeUseRetrieveInternal(String.valueOf(wLong)));
    }

    private String oneTimeUseRetrieveInternal(String wStr)
    {
        String[] retval = makeCall("BEGIN :1 := FND_GFM.one_time_use_retrieve(:2); END;",
                new String[] {null,wStr},
                new int[] {OUT,IN},
                new int[] {oracle.jdbc.OracleTypes.NUMERIC,oracle.jdbc.OracleTypes.NUMERIC},
                "GenericFileManager.oneTimeUseRetrieve"
        );

        if (retval == null)
          return null;
        else
          return retval[0];
    }

    /**
     * Retrieve a string stored in the one-time-use fashion.
     */
    public String oneTimeUseRetrieve(String wKey, String wUser)
    {
        String[] retval;

        retval = makeCall("BEGIN :1 := FND_GFM.one_time_use_retrieve(:2,:3); END;",
                new String[] {null,wKey,wUser},
                new int[] {OUT,IN,IN},
                new int[] {oracle.jdbc.OracleTypes.VARCHAR,oracle.jdbc.OracleTypes.VARCHAR,oracle.jdbc.OracleTypes.VARCHAR},
                "GenericFileManager.oneTimeUseRetrieve");

        if (retval == null)
          return null;
        else
          return retval[0];
    }

    /*************************************************************************************
     *
     * HELPER METHODS
     *
     *************************************************************************************/

    /**
     * Utility for making a PL/SQL call of any argument type set. For each value, types gives
     * its mode (IN, OUT or IN_OUT) and argTypes its SQL type. The OUT values are returned in
     * order; null is returned on error or when the arrays differ in length.
     */
    protected String[] makeCall(String url, String[] array, int[] types, int[] argTypes, String source)
    {
        // A length mismatch prints a stack trace and returns null without recording anything on
        // the ErrorStack.
        if (array.length != types.length || array.length != argTypes.length)
        {
            new Throwable().printStackTrace();
            return null;
        }

        Connection jdbcConn = getJDBCConnection(m_context);
        CallableStatement retval = null;
        // The array is sized to every bind, not only the OUT ones. Unused trailing slots stay null
        // and are returned as null.
        String[] outParams = new String[array.length];
        int outParamIndex = 0;

        if (jdbcConn == null)
          return null;

        try
        {
            retval = jdbcConn.prepareCall(url);

            for (int i = 0; i < array.length; ++i)
            {
                // An IN_OUT position is both bound and registered, so its value is sent and its
                // new value is read back after execute.
                if (types[i] == IN || types[i] == IN_OUT)
                    this.setParameterType(retval,argTypes[i],array[i],i+1);

                if (types[i] == OUT || types[i] == IN_OUT)
                    retval.registerOutParameter(i+1,argTypes[i]);
            }

            retval.execute();

            // The flag is set before the OUT values are read, so a failing getString still lands
            // in the catch below and turns the flag back to false.
            m_executionSucceededFlag = true;

            // OUT values are packed into the front of outParams in bind order, so result[k] is the
            // k-th OUT or IN_OUT position, not position k+1. For confirmUpload, with modes
            // {IN_OUT,IN_OUT,IN,IN,IN,IN}, result[0] is :1, result[1] is :2, and result[2] to
            // result[5] stay null.
            for (int i = 0; i < array.length; ++i)
            {
                if (types[i] == OUT || types[i] == IN_OUT)
                    outParams[outParamIndex++] = retval.getString(i+1);
            }
        }
        catch (SQLException sqle)
        {
            getES().addMessage("FND","SQL_PLSQL_ERROR");
            getES().addToken("ERRNO",sqle.getErrorCode());
            getES().addToken("REASON",sqle.toString());
            getES().addToken("ROUTINE",source);
            getES().addStackTrace(sqle);

            // Callers see failure only through this flag or a null result. The details go to the
            // context's ErrorStack under FND SQL_PLSQL_ERROR, with the routine name passed in as
            // source.
            m_executionSucceededFlag = false;
            outParams = null;
        }
        finally
        {
             try {
               if (retval != null)
                  retval.close();
             } catch (SQLException e) {
             }
        }

        // Zero-parameter calls such as purgeExpired and test reach here with an empty array, so
        // they get null even on success. This is why those wrappers return
        // m_executionSucceededFlag instead of looking at the result.
        if (outParams != null && outParams.length > 0)
        {
            String[] StringArrayOut = new String[outParams.length];

            for (int i = 0; i < outParams.length; ++i)
                StringArrayOut[i] = outParams[i];

            return StringArrayOut;
        }
        else
            return null;

    }

    /**
     * Sets the parameter at index according to type: null values are bound as NULL,
     * numeric types as long and all others as string.
     */
    private void setParameterType(CallableStatement csExec, int type, String code, int index) throws SQLException
    {
        // A null value is bound as SQL NULL whatever type the caller gave. Zero is
        // java.sql.Types.NULL, so the first case below handles it.
        if (code == null)
            type = 0;

        // The OracleTypes constants that callers pass have the same numeric values as
        // java.sql.Types for NUMERIC, VARCHAR, CHAR and DATE, so they match these labels.
        switch (type)
        {
            case java.sql.Types.NULL:
                csExec.setNull(index,type);
                break;

            case java.sql.Types.NUMERIC:
            case java.sql.Types.INTEGER:
                // A value that is not a whole number makes Long.parseLong throw
                // NumberFormatException. That is not an SQLException, so it passes out of makeCall
                // uncaught, and the finally block still closes the statement.
                csExec.setLong(index,Long.parseLong(code));
                break;

            case java.sql.Types.VARCHAR:
            case java.sql.Types.CHAR:
            // DATE values are sent as strings, which leaves the conversion to the database.
            case java.sql.Types.DATE:
                csExec.setString(index,code);
                break;

            default:
                csExec.setString(index,code);
        }
    }

    // --- INSTANCE VARIABLE ACCESSORS ---

    private ErrorStack getES()
    {
        return m_context.getErrorStack();
    }

    // --- Cloneable requirement ---
    /**
      * Returns a copy of this manager bound to the given context.
      *
      * @param context is the context for the copy.
      * @return cloned version, or null if the context is null or the current one
      */
    public Object clone(Context context)
    {
        // A null context, or the context this instance already holds, gives null instead of a
        // copy.
        if (context != null && context != m_context)
           return new GenericFileManager((AppsContext) context, this);
        else
           return null;
    }

    /**
     * Downloads the LOB with the given fileID from the database and returns
     * a reference to it.
     * @exception java.io.IOException if an IO error occurs upon download from the DB to the local LOB
     * @exception java.sql.SQLException if an SQL exception occurs during the database select
     */
    public LOB downloadLOBFromDB(long fileID) throws java.io.IOException, java.sql.SQLException
    {
        return LOB.getLOB(getJDBCConnection(m_context),fileID);
    }

    /**
     * Downloads the LOB with the given fileID from the database and returns
     * a reference to it using the given connection.
     * @exception java.io.IOException if an IO error occurs upon download from the DB to the local LOB
     * @exception java.sql.SQLException if an SQL exception occurs during the database select
     */
    public LOB downloadLOBFromDB(Connection c, long fileID) throws java.io.IOException, java.sql.SQLException
    {
        return LOB.getLOB(c,fileID);
    }



    /**
     * Gets a connection from the context; the listener releases it again when the pool
     * harvests it.
     */
    private static Connection getJDBCConnection(AppsContext context)
    {
        // Each call asks the context for a connection tied to its session. When the pool harvests
        // that connection, the listener releases it through the event's context.
        return context.getJDBCConnection(new PoolHarvestListener()
            {public void releaseConnection(PoolHarvestEvent e)
                {e.getAppsContext().releaseJDBCConnection();}},
            context.getSessionId(),false);
    }

    /**
     * Uploads the data from the given stream with the given properties directly into the DB
     * and returns a reference to the created LOB upon success. See
     * {@link #upload(Connection, Properties, InputStream, boolean)} for the properties.
     * @exception java.io.IOException if an IO error occurs while reading the data
     * @exception java.sql.SQLException if an SQL exception occurs during the database operations
     * @exception java.lang.RuntimeException if no ORACLE_CHARSET found and no default can be determined
     */
    public LOB upload(Properties arg, InputStream in, boolean fullName) throws java.io.IOException, java.sql.SQLException
    {
        try
        {
            return upload(getJDBCConnection(m_context),arg,in,fullName);
        }
        finally
        {
              // This releases the context connection that was taken for the upload.
              m_context.releaseJDBCConnection();
        }
    }

    /**
     * Uploads the data from the given stream with the given properties directly into the DB,
     * and returns a reference to the created LOB, read with the given connection, upon success.<br>
     * Mandatory properties:
     * <ul>
     * <li>"FILE_CONTENT_TYPE" - Defines the MIME type, as per IANA.</li>
     * <li>"FILE_FORMAT" - file format (usually "binary")</li>
     * <li>"FILE_NAME" - pathname of the file</li>
     * </ul>
     * Additionally, optional properties are:
     * <ul>
     * <li>"LANGUAGE" - defines the language (eg: en_US)</li>
     * <li>"PROGRAM_NAME" and "PROGRAM_TAG"</li>
     * <li>"ORACLE_CHARSET" - defines the charset as per the Oracle specification (eg: US7ASCII)</li>
     * </ul>
     * If ORACLE_CHARSET is missing, the charset of a "text/" FILE_CONTENT_TYPE is used, else the
     * profile ICX_CLIENT_IANA_ENCODING, converted with ianaToOracle.
     *
     * @exception java.io.IOException if an IO error occurs while reading the data
     * @exception java.sql.SQLException if an SQL exception occurs during the database operations
     * @exception java.lang.RuntimeException if a mandatory property is missing or no ORACLE_CHARSET can be determined
     */
    public LOB upload(Connection c, Properties arg, InputStream in, boolean fullName) throws java.io.IOException, java.sql.SQLException
    {
        // Sanity checks
        if (c == null)
            throw new RuntimeException("Null JDBC Connection");
        // These checks run before any database work, so a missing mandatory property leaves no
        // fnd_lobs row behind.
        if (arg.getProperty("FILE_CONTENT_TYPE") == null)
            throw new RuntimeException("FILE_CONTENT_TYPE Not Found");
        if (arg.getProperty("FILE_FORMAT") == null)
            throw new RuntimeException("FILE_FORMAT Not Found");
        if (arg.getProperty("FILE_NAME") == null)
            throw new RuntimeException("FILE_NAME Not Found");
        // ORACLE_CHARSET is written into the caller's Properties object, so the caller sees the
        // added value after the call.
        if (arg.getProperty("ORACLE_CHARSET") == null)
        {
            String iana = null;
            // computeOraCharset yields an IANA name taken from the content type. For example,
            // "text/html; charset=UTF-8" gives "UTF-8". Like the profile value, it is converted to
            // the Oracle name further down.
            if (arg.getProperty("FILE_CONTENT_TYPE").toLowerCase().startsWith("text/"))
                iana = computeOraCharset(arg.getProperty("FILE_CONTENT_TYPE"));
            if (iana == null)
                iana = m_context.getProfileStore().getProfile("ICX_CLIENT_IANA_ENCODING");
            // This is reached when neither the content type nor the profile
            // ICX_CLIENT_IANA_ENCODING gives a name.
            if (iana == null)
                throw new RuntimeException("ORACLE_CHARSET Cannot be Found");
            // ianaToOracle runs through makeCall on the context's connection, not on c.
            String oracle = ianaToOracle(iana);
            if (oracle == null)
                throw new RuntimeException("ORACLE_CHARSET Cannot be Found");
            arg.setProperty("ORACLE_CHARSET",oracle);
        }

        // Do the upload
        LOB newLOB = createEmptyLOB(arg, fullName);
        // The data is written through the LOB created by createEmptyLOB, and the LOB returned is
        // read afresh through c.
        newLOB.writeDataFrom(in);
        return LOB.getLOB(c,newLOB.getFileID());
    }

    /**
     * Uploads the file named by FILE_NAME with the given properties directly into the DB
     * and returns a reference to the created LOB upon success. See
     * {@link #upload(Connection, Properties, InputStream, boolean)} for the properties.
     * @exception java.io.IOException if an IO error occurs while reading the file
     * @exception java.sql.SQLException if an SQL exception occurs during the database operations
     * @exception java.lang.RuntimeException if no ORACLE_CHARSET found and no default can be determined
     */
    public LOB upload(Properties arg, boolean fullName) throws java.io.IOException, java.sql.SQLException
    {
        try
        {
            return upload(m_context.getJDBCConnection(this),arg,fullName);
        }
        finally
        {
              m_context.releaseJDBCConnection();
        }
    }

    /**
     * Uploads the file named by FILE_NAME with the given properties directly into the DB
     * and returns a reference to the created LOB, read with the given connection, upon success.
     * See {@link #upload(Connection, Properties, InputStream, boolean)} for the properties.
     * @exception java.io.IOException if an IO error occurs while reading the file
     * @exception java.sql.SQLException if an SQL exception occurs during the database operations
     * @exception java.lang.RuntimeException if no ORACLE_CHARSET found and no default can be determined
     */
    public LOB upload(Connection c, Properties arg, boolean fullName) throws java.io.IOException, java.sql.SQLException
    {
        FileInputStream fin = new FileInputStream(arg.getProperty("FILE_NAME"));
        try
        {
            return upload(c,arg,fin,fullName);
        }
        finally
        {
                 fin.close();
        }
    }

    // ================= PRIVATE HELPERS =================

    /**
     * Extracts the sub-string from the given string with expression:
     * <;\"?\s*\"?charset="?(\w\S*\w)"?>
     * if found; else, return null
     */
    private static String computeOraCharset(String content)
    {
        // The match on "charset=" is case-sensitive. Quotes around the name are optional, and the
        // captured name must be at least two characters long, starting and ending with a word
        // character. "text/plain;charset="ISO-8859-1"" yields ISO-8859-1.
        Matcher m = Pattern.compile(";\\\"?\\s*\\\"?charset=\\\"?(\\w\\S*\\w)\\\"?").matcher(content);
        return (m.find() ? m.group(1) : null);
    }

    /**
      * Creates an empty LOB in the database from the given properties and returns a reference to it.
      * @param fullPathName if true the absolute path of FILE_NAME is stored, otherwise only the file name.
      * @exception java.sql.SQLException if an SQL exception occurs during the database insert
     */
    public LOB createEmptyLOB(Properties arg, boolean fullPathName) throws java.sql.SQLException
    {
        File   realFile = new File(arg.getProperty("FILE_NAME"));
        // For FILE_NAME "docs/a.txt", false stores "a.txt" and true stores the absolute path
        // resolved against the working directory.
        String name = (fullPathName?realFile.getAbsolutePath():realFile.getName());

        // The DB record with its key (file_id) must exist before data can be written into it
        Connection           con = getJDBCConnection(m_context);
        // The insert runs on the context's connection, whichever connection the caller passed to
        // upload, and that connection is handed on to the returned LOB.
        CallableStatement stmnt = con.prepareCall(INSERT_EMPTY_BLOB);
        long lobFileID;
        try
        {
                         stmnt.setString(1,name);
                         stmnt.setString(2,arg.getProperty("FILE_CONTENT_TYPE"));
                         stmnt.setString(3,arg.getProperty("LANGUAGE"));
                         stmnt.setString(4,arg.getProperty("PROGRAM_NAME"));
                         stmnt.setString(5,arg.getProperty("PROGRAM_TAG"));
                         stmnt.setString(6,arg.getProperty("ORACLE_CHARSET"));
                         stmnt.setString(7,arg.getProperty("FILE_FORMAT"));
                         stmnt.registerOutParameter(8, java.sql.Types.NUMERIC);
                         stmnt.execute();

        // The new key comes back through :8 from fnd_lobs_s.nextval inside the block. The row
        // starts with EMPTY_BLOB(), so it already has a BLOB for the data to be written into.
        lobFileID = stmnt.getLong(8);
        }
        finally
        {
        JDBC.close(stmnt);
        }

        return (LOB.getLOB(con,lobFileID,true)); // reuse the connection
    }

    /**
     * Used for creating a new line in the blob table with an empty blob, returns the ID generated.
     */
    private static final String INSERT_EMPTY_BLOB =
        "declare"+
        "    file_id number;"+
        "begin" +
        "    select fnd_lobs_s.nextval into file_id from dual;"+
        "   INSERT INTO fnd_lobs"+
        "        (file_id,"+
        "        file_name,"+
        "        file_content_type,"+
        "        language,"+
        "        file_data,"+
        "        upload_date,"+
        "        expiration_date,"+
        "        program_name,"+
        "        program_tag,"+
        "        oracle_charset,"+
        "        file_format)"+
        "   VALUES (file_id, :1, :2, :3, EMPTY_BLOB(), SYSDATE, NULL, :4, :5, :6, :7);"+
        "   :8 := file_id;"+
        "   end;";

} /* GFM */
