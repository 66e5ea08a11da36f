package oracle.apps.ieu.ui.controller;

import java.awt.Component;
import java.math.BigDecimal;
import java.sql.Types;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.ClientDBStrings;
import oracle.apps.ieu.client.ClientDBUtils;
import oracle.apps.ieu.client.Logger;
import oracle.apps.ieu.client.UWQClientExHandler;
import oracle.apps.ieu.client.UWQClientIF;
import oracle.apps.ieu.client.UWQControllerAdapter;
import oracle.apps.ieu.client.state.ClientStateController;
import oracle.apps.ieu.client.state.LogoutEvent;
import oracle.apps.ieu.common.ServerEventListenerIF;
import oracle.apps.ieu.servlet.dbAccess.DALArray;
import oracle.apps.ieu.servlet.dbAccess.DALArrayDescriptor;
import oracle.apps.ieu.servlet.dbAccess.DALCallableStatementImpl;
import oracle.apps.ieu.servlet.dbAccess.DALConnection;
import oracle.apps.ieu.servlet.dbAccess.DALDriverManager;
import oracle.apps.ieu.servlet.dbAccess.DALException;
import oracle.apps.ieu.servlet.dbAccess.DALStruct;
import oracle.apps.ieu.servlet.dbAccess.DALStructDescriptor;
import oracle.apps.ieu.util.CommonUtils;
import oracle.apps.ieu.util.ThreadPool;
import oracle.apps.ieu.util.Trace;

/**
 * Provides client controller level funcitionality for the OIC Client.
 * Responsibilities:<br>
 * 1. Initializes core classes. <br>
 * 2. Exposes PluginLoader.<br>
 * 3. Exposes ThreadPool.<br>
 *
 */
public abstract class UWQClientController implements ClientDBStrings
{
    public static final String RCS_ID = "$Header: UWQClientController.java 115.63.11510.8 2005/04/06 19:53:53 devuser ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.controller");

    public static final String JRE_PARAMS_STRING = "javaplugin.jre.params";

    public static final String BASE_URL_PROP = "icw.base.url";
    public static final String TRACE_LEVEL_PROP = "ieu.trace.LEVEL";
    public static final String FILE_OUT_PROP = "ieu.file.OUT";
    public static final String TRACE_FILENAME_PROP = "ieu.trace.FILENAME";
    public static final String NETTRACE_FILENAME_PROP = "ieu.trace.net.FILENAME";
    public static final String MAX_THREAD_COUNT_PROP = "ieu.thread.MAX_COUNT";

    public static final String RT_MODE_CTRL_PROP = "ieu.controller.RT_MODE_CTRL_PROP";

    public static final String RESOURCE_ID = "IEU_UWQ_RESOURCE_ID";
    public static final String USER_ID = "IEU_UWQ_ICW_USERID";
    public static final String USER_LANG = "IEU_UWQ_LANGUAGEID";
    public static final String APPS_ID = "IEU_UWQ_APPLICATIONID";
    public static final String USER_RESP_ID = "IEU_UWQ_RESPID";
    public static final String SESSION_ID = "IEU_UWQ_SESSIONID";
    public static final String USER_LOCALE = "IEU_UWQ_LOCALEID";
    public static final String RESP_APP_ID = "IEU_UWQ_RESP_APPL_ID";

    /**
     * Application ID property; set by the constructor.
     */
    public static final String UWQ_APP_ID = "ieu.client.IEU_APP_ID";

    // profile options
    public static final String SESSION_HISTROY_ENABLED = "IEU_SH_LOGGING";
    public static final String WORKLIST_ENABLED = "IEU_QEN_WORKLIST";
    public static final String MSG_REFRESH_RATE = "IEU_MSG_REFRESH_RATE";
    public static final String DIRECT_CALL_MODE = "IEU_CLI_DIRECT_CALL_HANDLING_OPT";
    public static final String FORMS_TIMEOUT = "IEU_FORMS60_TIMEOUT";

    static final int DEFAULT_TRACE_LEVEL = 1;
    static final String DEFAULT_TRACE_FILENAME = null;

    static final int DAFAULT_MAX_THREADS = 10;
    public static final String DEFAULT_IMAGE_DIR = "/OA_MEDIA/";
    public static final int PRODUCTION_MODE = 0;
    public static final int MULTICLIENT_SIMULATION_MODE = 1; //when mulitple client instances have to be created
    private static final String CLASS = "UWQClientController: ";
    //-----------------------------------------------------------------------
    //                                Statics
    //-----------------------------------------------------------------------
    /**
     * We don't need to explicitly synchronize init() since we know it will
     * be called before multiple threads are started.  However, we must make sure
     * that readers of s_instance can tell when it is ready -- so
     * synchronize accessor methods of s_instance on s_lock.
     */
    private static Object s_lock = new Object();
    private static UWQClientController s_instance = null;

    private Vector m_logoutEventListeners = new Vector();

    protected String m_telesetId;

    //-----------------------------------------------------------------------
    //                                data
    //-----------------------------------------------------------------------
    protected int m_runtimeMode = 0;
    protected Hashtable m_properties;
    private Trace m_trace;
    private ThreadPool m_threadPool;
    PluginLoader m_pluginLoader;
    UWQClientIF m_uwqCallBack;
    private ClientStateController m_stateController;

    //-----------------------------------------------------------------------
    //                              Constructors
    //-----------------------------------------------------------------------
    /**************************************************************************
    *
    *   Description
    *     Create the instance if one doesn't already exist for this process
    *   Parameters
    *     runtimeMode        PRODUCTION_MODE or MULTICLIENT_SIMULATION_MODE
    *     clc object
    *   Exceptions
    *     IllegalStateException    if the controller is already created
    **************************************************************************/
    protected UWQClientController( int runtimeMode,
                                   Hashtable p,
                                   UWQClientIF clc )
                        throws IllegalStateException{

        // Every later step reads this table, including setSystemProperties and setParams, so it
        // must be assigned before anything else; a null table makes the constructor fail right
        // here.
        m_properties =  p; //need init properties before anything else is called.

        setSystemProperties();

        // This always overwrites any application id supplied in the incoming properties or through
        // a -D option in the JRE params.
        m_properties.put(UWQ_APP_ID, new Long(696L).toString());

        //Set Runtime property first thing, so impl. can take correct action if raiser fails later.
        m_runtimeMode = runtimeMode;
        m_uwqCallBack = clc;

        // This runs before init(), so a second construction fails with IllegalStateException
        // before any trace, thread pool or DB layer is set up again. A first instance that later
        // fails in init() stays registered.
        setControllerInstance(this);  //technically, an instance is created for any runtime mode - but singleton aceess only allowed at/after init.

        // The order inside init() matters: setParams copies session data before initTrace, and
        // initThreads writes to m_trace, so the trace must exist by then.
        init();

    }//eof constructor

    /**
     * Copies -Dkey=value options from the plugin JRE parameter string into m_properties. For
     * "-Dieu.thread.MAX_COUNT=8 -Xmx64m", the entry ieu.thread.MAX_COUNT becomes "8" and -Xmx64m
     * is ignored. A missing parameter string makes the tokenizer throw, which the outer catch
     * swallows, so no options are copied.
     */
    private void setSystemProperties() {
        try {
            //copy the -D options of the plugin JRE params into the properties
            String jrePparams = (String)m_properties.get(JRE_PARAMS_STRING);
            // Splitting on "-" also splits any value that contains a dash, so only the part before
            // the first dash in such a value is kept.
            StringTokenizer strTok = new StringTokenizer(jrePparams,"-");
            while(strTok.hasMoreElements()) {
                String str = (String)strTok.nextElement();
                //JDK1.2 and higher params
                if (str.startsWith("D")) {
                    try {
                        str = str.substring(1,str.length());
                        // Only the text before the second "=" is kept as the value, so "a=b=c"
                        // yields key "a" and value "b".
                        StringTokenizer propTok = new StringTokenizer(str,"=");
                        String key = null;
                        Object value = null;
                        if(propTok.hasMoreElements())
                            key = (String)propTok.nextElement();
                        // A bare "-Dkey" with no "=" adds nothing, because a Hashtable cannot hold
                        // a null value.
                        if(propTok.hasMoreElements()) {
                            String out = (String)propTok.nextElement();
                            if(out != null)
                                m_properties.put(key,out.trim());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            System.out.println("System properties :"+ m_properties);
        }catch (Exception e) { }
    }

    //-----------------------------------------------------------------------
    //                               Accessors
    //-----------------------------------------------------------------------

    /**
     * Create the instance if one doesn't already exist for this process
     * (only used on class init - so a synchronized lock is needed).
     */
    private void setControllerInstance( UWQClientController cc ) throws IllegalStateException{

        if( s_instance == null )
        {
            // The unlocked check is only a fast path. The recheck under the lock is what stops two
            // constructors from both registering.
            synchronized( s_lock )
            {
                if( s_instance != null )
                {
                    // another thread passed first instanceof check and set
                    // the instance, so this new reference must become garbage:
                    throw new IllegalStateException("UWQClientController already initialized");
                }
                s_instance = cc;
            }
        }
        else
        {
            throw new IllegalStateException("UWQClientController already initialized");
        }

    }// eof setControllerInstance

    /**
     * returns the single instance of the ClientController per VM,
     * or null if none has been created.
     */
    public static UWQClientController getInstance()
    {

        synchronized( s_lock )
        {
            return s_instance;
        }

    }//eof accessor

    public int getRuntimeMode(){
        return m_runtimeMode;
    }

    public Trace getTrace(){
        return m_trace;
    }

    public Hashtable getProperties(){
        return m_properties;
    }

    public ClientStateController getStateController(){
        return m_stateController;
    }

    //-----------------------------------------------------------------------
    //                                Utilities
    //-----------------------------------------------------------------------
    /**
     * Returns the values of the given lookup names, taken from the values
     * of the given lookupType.
     */
    public Hashtable getTLValues( String[] lookupNames, String lookupType )
    {
        Hashtable results = getTLValues(lookupType);
        Hashtable resultSubset = null;// stays null if there are no results.

        if( results != null )
        {
            resultSubset = new Hashtable();
            //search names, extract values from results, and return in new Htable.
            for(int i = 0; (lookupNames!=null && i<lookupNames.length); i++)
            {
                Object value = results.get(lookupNames[i]);
                if( value != null )
                {
                    resultSubset.put(lookupNames[i], value);
                }
            }
        }

        return resultSubset;

    }//eof method

    public Hashtable getTLValues( String[] lookupNames )
    {
        return getTLValues( lookupNames,(Hashtable)null);
    }

    /** Looks up the given lookup codes.
     *
     *  Caller can re-use a hashtable by passing it in as the results param. Useful for
     * debug and testing.
     */
    public Hashtable getTLValues( String[] lookupNames, Hashtable results )
    {
        DALConnection dalConnection;
        DALCallableStatementImpl callstmt = null;
        DALStruct dalStruct;
        DALStructDescriptor dalStructDescriptor;
        DALArrayDescriptor dalArrayDescriptor;

        Object[] structValues; //used to create the strucDescriptor

        DALArray dalArray;

        DALStruct[] outstruct; //holds the struc objects for the in-param array
        Object[] ooutparam;// holds the individual objects returned from the sproc.
        Object[] oarray; //holds the attributes of a returned object

        try
        {
            // Creating the table up front means the method never returns null, even when the call
            // fails.
            if( results == null )
            {
                results = new Hashtable();
            }

            dalConnection = (DALConnection)DALDriverManager.getConnection();
            callstmt = (DALCallableStatementImpl)dalConnection.prepareCall("BEGIN IEU_CTRL_PVT.GET_FND_LOOKUP_CODES( :1, :2, :3, :4, :5 ); END;");
            callstmt.setStatementInfo("oracle.apps.ieu.client.ClientDBStrings", "IEU_CLI_GET_FND_LOOKUP_CODES", false/*outbind*/);

            dalArrayDescriptor = DALArrayDescriptor.createDescriptor("SYSTEM.IEU_CTRL_STRING_NST",dalConnection);
            dalStructDescriptor = DALStructDescriptor.createDescriptor("SYSTEM.IEU_CTRL_STRING_OBJ",dalConnection);

            dalStruct = null;
            structValues = null;

            Vector dalStructs = new Vector();
            // Each name is sent as a one-attribute struct, which is the shape the
            // IEU_CTRL_STRING_OBJ type takes here.
            for( int i=0; i < lookupNames.length; i++ )
            {
                structValues = new Object[1/*1 values*/];

                structValues[0] = lookupNames[i];

                dalStructs.addElement( new DALStruct( dalStructDescriptor, dalConnection, structValues ));

            }

            outstruct = new DALStruct[dalStructs.size()];
            dalStructs.copyInto( outstruct );

            dalArray = new DALArray(dalArrayDescriptor,dalConnection,outstruct);

            // The bind order must match the :1 to :5 placeholders of the PL/SQL call: resource,
            // application, names, language, then the out array.
            callstmt.setLong(1,  getResourceID() );
            callstmt.setLong(2, getAppsID() );
            callstmt.setARRAY(3,dalArray);
            callstmt.setString(4, getUserLang() );
            callstmt.registerOutParameter(5,Types.ARRAY,"SYSTEM.IEU_FND_CODES_NST");

            callstmt.execute();

            //-----------------------------------------------------------------
            //create Hashtable (results)  from out-param array
            //-----------------------------------------------------------------
            DALArray outArr = callstmt.getARRAY(5);
            ooutparam = (Object[])outArr.getArray();
            int n_elements=ooutparam.length;
            for( int y=0; (ooutparam!=null && y<n_elements); y++ )
            {
                DALStruct lobj = (DALStruct)ooutparam[y];
                oarray = lobj.getAttributes();
                if( oarray != null && oarray.length >= 2)
                {
                    // Attribute 1 becomes the key and attribute 2 the value. Attribute 0 is not
                    // used.
                    results.put((String)oarray[1] ,(String)oarray[2]); //puts LookupName=LookupMeaning in the hashtable (assumes 0 = LookupCode)
                }
                else
                {
                    m_trace.write(3, "UWQClientController: pvtGetTLValues: Ignoring lookup item: " + y + ", missing expected out parameters!");

                }
            }
            // The statement is closed here on success. When an exception is thrown, the finally
            // block closes it.
            callstmt.close();
            callstmt = null;
        }
        catch( DALException dale )
        {
            // When the error handler is absent, DAL errors are silently dropped here.
            UWQClientExHandler handler = m_uwqCallBack.getErrorHandler();
            //handler may be null if UWQClientIF is stubbed out.
            if( handler != null )
            {
                handler.handleDALException( dale );
            }
        }
        catch( Exception e )
        {
            m_trace.printStackTrace(e);
        }
        finally
        {
            if( callstmt != null )
            {
                try { callstmt.close(); } catch( Exception e ) {}
            }
        }

        //get { lookupname:value} pairs return in Hashtable
        return results;

    }//eof method

    /**
     * a helper method - used to return all the lookup codes for a given
     * lookup type - based on the user language.
     */
    public Hashtable getTLValues( String lookupName )
    {
        return getTLValues( lookupName, null );
    }

    /**
     * Public wrapper that returns the caller's table unchanged (possibly null) if the private
     * lookup throws.
     */
    public Hashtable getTLValues( String pvtLookupName, Hashtable codes )
    {

        try
        {
            codes = pvtGetTLValues(pvtLookupName, codes);
        }
        catch( Exception e )
        {
            m_trace.printStackTrace(e);
        }

        return codes;
    }

    //looks up the meanings for the user language.
    //returns all associated meanings.
    private Hashtable pvtGetTLValues( String lookup, Hashtable codes ) throws Exception
    {

        DALConnection dalConnection;
        DALCallableStatementImpl callstmt = null;
        Object[] ooutparam;
        Object[] oarray;

        if( codes == null )
        {
            codes = new Hashtable();
        }
        try
        {
            dalConnection = (DALConnection)DALDriverManager.getConnection();
            callstmt = (DALCallableStatementImpl)dalConnection.prepareCall("BEGIN IEU_CTRL_PVT.GET_FND_LOOKUP_VALUES( :1, :2, :3, :4, :5 ); END;");
            callstmt.setStatementInfo("oracle.apps.ieu.client.ClientDBStrings", "IEU_CLI_GET_FND_LOOKUP_VALUES", false/*outbind*/);
            callstmt.setLong(1, getResourceID() );
            callstmt.setLong(2, getAppsID() );
            callstmt.setString(3,lookup);  //lookup type.
            callstmt.setString(4, getUserLang() );
            callstmt.registerOutParameter(5,Types.ARRAY,"SYSTEM.IEU_FND_MESSAGES_NST");

            callstmt.execute();

            //-----------------------------------------------------------------
            //create Hashtable (codes)  from out-param array
            //-----------------------------------------------------------------
            DALArray outArr = callstmt.getARRAY(5);
            ooutparam = (Object[])outArr.getArray();
            int n_elements = ooutparam.length;
            for( int y=0; (ooutparam!=null && y<n_elements); y++ )
            {
                DALStruct lobj = (DALStruct)ooutparam[y];
                oarray = lobj.getAttributes();
                if( oarray != null && oarray.length >= 2)
                {
                    // The key is attribute 0 and the value is attribute 1, unlike the name-based
                    // lookup above, which uses attributes 1 and 2.
                    codes.put((String)oarray[0] ,(String)oarray[1]); //puts LookupName=LookupMeaning in the hashtable
                }
                else
                {
                    m_trace.write(3, "UWQClientController: pvtGetTLValues: Ignoring lookup item: " + y + ", missing expected out parameters!");

                }
            }
            callstmt.close();
            callstmt = null;
        }
        catch( DALException dale )
        {
            UWQClientExHandler handler = m_uwqCallBack.getErrorHandler();
            //handler may be null if UWQClientIF is stubbed out.
            if( handler != null )
            {
                handler.handleDALException( dale );
            }
        }
        catch( Exception e )
        {
            m_trace.write(2,"UWQClientController: Unknown Exception in getTLValues, printing stackTrace: ");
            m_trace.printStackTrace(e);
        }
        finally
        {
            if( callstmt != null )
            {
                try { callstmt.close(); } catch( Exception e ) {}
            }
        }

        //get { lookupname:value} pairs return in Hashtable
        return codes;

    }//eof pvtGetTLValues

    /**
     * a helper method - used to return all the lookup meanings for a given
     * lookup type - based on the user language, in the returned order.
     */
    public Vector getSortedTLValues( String lookupName )
    {
    	return getSortedTLValues( lookupName, null );
    }

    public Vector getSortedTLValues( String pvtLookupName, Vector codes )
    {

    	try
        {
        	codes = pvtGetSortedTLValues(pvtLookupName, codes);
        }
        catch( Exception e )
        {
            m_trace.printStackTrace(e);
        }

        return codes;
    }

    //looks up the meanings for the user language.
    //returns all associated meanings.
    private Vector pvtGetSortedTLValues( String lookup, Vector codes ) throws Exception
    {

        DALConnection dalConnection;
        DALCallableStatementImpl callstmt = null;
        Object[] ooutparam;
        Object[] oarray;

        // Creating the vector here means the result is never null, even on failure. A
        // caller-supplied vector is appended to, not cleared.
        if( codes == null )
        {
        	codes = new Vector();
        }
        try
        {
            dalConnection = (DALConnection)DALDriverManager.getConnection();
            callstmt = (DALCallableStatementImpl)dalConnection.prepareCall("BEGIN IEU_CTRL_PVT.GET_FND_LOOKUP_VALUES_SRT( :1, :2, :3, :4, :5 ); END;");
            callstmt.setStatementInfo("oracle.apps.ieu.client.ClientDBStrings", "IEU_CLI_GET_FND_LOOKUP_CODES_SRT", false/*outbind*/);
            callstmt.setLong(1,  getResourceID() );
            callstmt.setLong(2, getAppsID() );
            callstmt.setString(3,lookup);  //lookup type.
            callstmt.setString(4, getUserLang() );
            callstmt.registerOutParameter(5,Types.ARRAY,"SYSTEM.IEU_FND_MESSAGES_NST");

            callstmt.execute();

            //-----------------------------------------------------------------
            //fill Vector (codes)  from out-param array
            //-----------------------------------------------------------------
            DALArray outArr = callstmt.getARRAY(5);
            ooutparam = (Object[])outArr.getArray();
            int n_elements = ooutparam.length;
            for( int y=0; (ooutparam!=null && y<n_elements); y++ )
            {
                DALStruct lobj = (DALStruct)ooutparam[y];
                oarray = lobj.getAttributes();
                if( oarray != null && oarray.length >= 2)
                {
                	// Only the meaning, attribute 1, is kept, so the codes cannot be recovered
                	// from the result.
                	codes.addElement((String)oarray[1]); //adds the LookupMeaning
                }
                else
                {
                    m_trace.write(3, "UWQClientController: pvtGetTLValues: Ignoring lookup item: " + y + ", missing expected out parameters!");

                }
            }
            callstmt.close();
            callstmt = null;
        }
        catch( DALException dale )
        {
            UWQClientExHandler handler = m_uwqCallBack.getErrorHandler();
            //handler may be null if UWQClientIF is stubbed out.
            if( handler != null )
            {
                handler.handleDALException( dale );
            }
        }
        catch( Exception e )
        {
            m_trace.write(2,"UWQClientController: Unknown Exception in getSortedTLValues, printing stackTrace: ");
            m_trace.printStackTrace(e);
        }
        finally
        {
            if( callstmt != null )
            {
                try { callstmt.close(); } catch( Exception e ) {}
            }
        }

        return codes;

    }//eof pvtGetSortedTLValues

    /**
     * This method gets the message texts for the given message names.
     */
    public Hashtable getFNDMessages( String[] messages )
    {
        return getFNDMessages( messages, false );
    }

    /**
     * This method gets the message and if errorValue is true it gets the message and the errorcode
     * combined
     */
    public Hashtable getFNDMessages( String[] messages, boolean errorValue )
    {
        return getFNDMessages( messages, errorValue, null );
    }

    /**
     * This method gets the message and if errorValue is true it gets the message and the errorcode
     * combined. The multiple response flag is passed on to the getFND
     * messages proc with each message name.
     */
    public Hashtable getFNDMessages( String[] messages, boolean errorValue, String multipleRespFlag )
    {
        if(messages == null)
            return null;
        Hashtable errorMesgs = null;
        try {
            errorMesgs = pvtGetFNDMessages(messages, errorValue, multipleRespFlag);
        }
        catch(Exception e) {
            m_trace.printStackTrace(e);
        }// end catch
        return errorMesgs;
    } //eof method

    //--------------------------------------------------------------------------

    /**
     * This method gets the message and if errorValue is true it gets the message and the errorcode
     * combined. The multiple response flag is passed on to the getFND
     * messages proc with each message name.
     */

    private Hashtable pvtGetFNDMessages( String[] messages, boolean errorValue, String multipleRespFlag )
                    throws Exception

    {
        DALConnection dalConnection;
        Object[] oarray;
        Object[] ooutparam;
        Vector dalStructs;
        DALCallableStatementImpl callstmt = null;
        DALStruct[] outstruct;
        DALArray dalArr;
        DALArrayDescriptor dalArrDescriptor;
        DALStructDescriptor dalStrDescriptor;
        ErrorValue errValue;

        Hashtable errorMesgs = new Hashtable();

        try {
            dalConnection = (DALConnection)DALDriverManager.getConnection();
            callstmt = (DALCallableStatementImpl)dalConnection.prepareCall("BEGIN IEU_CTRL_PVT.GET_FND_ERROR_MESSAGES( :1, :2, :3, :4 ); END;");
            callstmt.setStatementInfo("oracle.apps.ieu.client.ClientDBStrings", "IEU_CLI_GET_FND_ERROR_MESSAGES", false/*outbind*/);

            dalArrDescriptor = DALArrayDescriptor.createDescriptor("SYSTEM.IEU_FND_MESSAGES_NST",dalConnection);
            dalStrDescriptor = DALStructDescriptor.createDescriptor("SYSTEM.IEU_FND_MESSAGE_OBJ",dalConnection);

            Object[] structValues;

            dalStructs = new Vector();
            for(int i=0; i<messages.length; i++) {
                structValues = new Object[4];
                structValues[0] = messages[i];
                if(multipleRespFlag != null)
                    structValues[3] = multipleRespFlag;
                dalStructs.addElement(new DALStruct(dalStrDescriptor, dalConnection, structValues));
            } // end for
            outstruct = new DALStruct [dalStructs.size()];
            dalStructs.copyInto(outstruct);
            dalArr = new DALArray(dalArrDescriptor,dalConnection,outstruct);

            callstmt.setLong(1,getResourceID());
            callstmt.setARRAY(2,dalArr);
            callstmt.setString(3,getUserLang());
            callstmt.registerOutParameter(4,Types.ARRAY,"SYSTEM.IEU_FND_MESSAGES_NST");
            callstmt.execute();
            DALArray outArr = callstmt.getARRAY(4);
            ooutparam = (Object[])outArr.getArray();
            int n_elements=ooutparam.length;
            for (int y=0;(ooutparam!=null&&y<n_elements);y++) {
                DALStruct lobj = (DALStruct)ooutparam[y];
                oarray = lobj.getAttributes();

                // At least three attributes are needed because the ErrorValue branch reads the
                // error number from attribute 2.
                if(oarray != null && oarray.length >= 3) {
                    try {
                        if(errorValue)  {
                            // The number arrives as a BigDecimal, so it is narrowed with
                            // longValue(). A null or non-numeric value throws and is logged below
                            // as "No message found", and that name is left out of the table.
                            errValue = new ErrorValue( (String)oarray[1],((BigDecimal)oarray[2]).longValue());
                            errorMesgs.put((String)oarray[0],errValue);
                        }
                        else
                            errorMesgs.put((String)oarray[0], (String)oarray[1]);
                    }
                    catch(Exception e) {
                        m_trace.write(3,
                            "UWQClientController: No message found for: "+(String)oarray[0] );
                    }
                } //end if
                else
                    m_trace.write(3,
                    "UWQClientController: pvtGetFNDMessages: Ignoring message item: "+y+
                    ", missing expected out parameters!");
            } //end for

            callstmt.close();
            callstmt = null;
        } // end try

        catch (DALException dale) {
            UWQClientExHandler handler = m_uwqCallBack.getErrorHandler();
            //handler may be null if UWQClientIF is stubbed out.
            if (handler != null)
                handler.handleDALException(dale);
        }

        catch(Exception e) {
            m_trace.write(2,
            "UWQClientController: Unknown Exception in getFNDMessages, "+
            "printing stackTrace: ");
            m_trace.printStackTrace(e);

        } // end catch
        finally {
            if (callstmt != null) {
                try { callstmt.close(); } catch (Exception e) {}
            }
        }

        return errorMesgs;

    } //end pvtGetFNDMessages

    //-----------------------------------------------------------------------
    //           interface to ThreadPool and PluiginLoader
    //-----------------------------------------------------------------------
    public ThreadPool getThreadPool() {
        return m_threadPool;
    }
    public PluginLoader getPluginLoader() {
        return m_pluginLoader;
    }

    //-----------------------------------------------------------------------
    //        helpers
    //-----------------------------------------------------------------------
    public abstract UWQPluginControllerIF getPluginController();
    public abstract WorkControllerIF getWorkController();
    /**
     * used to display alerts
     */
    public abstract void notifyAlert(Component c);
    public abstract Component getControllerComponent();
    public abstract void addControllerCommand(ControllerCommand correspondingCC);
    //-----------------------------------------------------------------------
    //                                Finalization
    //-----------------------------------------------------------------------
    public void dispose(){

        m_trace.write(7,"UWQClientController: " + " Entering dispose()");

        UWQPluginControllerIF pc = getPluginController();
        if( pc != null ){
            try{
                pc.dispose();
            }catch( Exception e ){
                m_trace.write(2,"UWQClientController: Abnormal shutdown in progress!!!!! PluginController->dispose() failed!!! ");
            }
        }//eof PC exists

        try{
            m_threadPool.flush();
        }catch( Exception e ){}

        // This clears the singleton without taking s_lock, so getInstance may still return the old
        // reference for a while. Once cleared, a new controller can be constructed.
        s_instance = null;
        m_properties = null;

        try{
            m_trace.flush();
        }catch( Exception e ){}

        m_threadPool = null;
        m_pluginLoader = null;
        m_uwqCallBack = null;


        try{
            m_stateController.dispose();
            m_stateController = null;
        }catch( Exception e ){}

        m_logoutEventListeners.removeAllElements();
        // The trace is still needed for this final message, so it is nulled last. Any later call
        // that writes to m_trace, such as a lookup, then fails with a NullPointerException.
        m_trace.write(7,"UWQClientController: " + " Leaving dispose()");
        m_trace = null;

    }//eof method

    public UWQClientIF getUWQCallback(){
        return m_uwqCallBack;
    }

    //-----------------------------------------------------------------------
    //                           Private Methods
    //-----------------------------------------------------------------------
    /**
     * Initializes this singleton object
     */

    private void init(){

        setParams();

        initTrace();

        initThreads();

        initDBLayer();

        // The callback must be a UWQControllerAdapter. Any other UWQClientIF makes the cast fail,
        // and construction fails with it.
        m_stateController = new ClientStateController( (UWQControllerAdapter)m_uwqCallBack);

    }//eof init

    /**
    * Copies the session and locale info of the callback into the properties.
    */

    private  void setParams()
    {
        String methodName = "UWQClientController:  setParams: ";
        Logger.writeLog(methodName, "****Entering******");
        UWQControllerAdapter callback = (UWQControllerAdapter)m_uwqCallBack;
        String tmp = callback.getUserInfo("IEU_UWQ_SESSIONID");
        String tmp1 = callback.getUserInfo("IEU_UWQ_LOCALEID");
        Logger.writeLog(methodName, "Got parameters:IEU_UWQ_SESSIONID: " + tmp +"IEU_UWQ_LOCALEID" +": " + tmp1);
        // Null values are skipped because a Hashtable rejects null.
        if( tmp != null )
        {
            m_properties.put("IEU_UWQ_SESSIONID",tmp);
        }
        if ( tmp1 != null)
        {
            m_properties.put("IEU_UWQ_LOCALEID",tmp1);
        }
        Logger.writeLog(methodName,"*******Exiting*******");
    }

    /**
     * Returns 0 when the property is missing or unparsable. The failure is only traced, so stored
     * procedures then receive resource id 0.
     */
    private long getResourceID() {
        long resourceID = 0;
        try {
            resourceID = CommonUtils.getLong((String)m_properties.get(RESOURCE_ID));
        }
        catch (Exception e){
            m_trace.write(2,"UWQClientController: Exception Obtaining property: " + RESOURCE_ID);
            m_trace.printStackTrace(e);
        }

        return resourceID;
    }

    private String getUserLang() {
        String language = null;
        try{
            language = (String)m_properties.get(USER_LANG);
        }
        catch (Exception e){
            m_trace.write(2,"UWQClientController: Exception Obtaining property: " + USER_LANG);
            m_trace.printStackTrace(e);
        }

        return language;
    }

    /*check if the soft phone is hidden*/
    protected boolean isSoftphoneHidden() {
        boolean isSoftphoneHidden = false;
        try{
            String out = (String)m_properties.get("IEU_CLI_UI_HIDE_ICWORK");
            m_trace.write(15,
                "UWQClientController: Retrieved raw profile option: " +    out);
            isSoftphoneHidden = CommonUtils.getBoolean(out);
            m_trace.write(7,
                "UWQClientController: Retrieved profile option: "
                        +    out + " and boolean value: " + isSoftphoneHidden);
        }
        catch (Exception e){
            m_trace.write(3,"UWQClientController: "+ e.getMessage() +" :Exception Obtaining profile option from props table: " + "IEU_CLI_UI_HIDE_ICWORK");
        }

        return isSoftphoneHidden;
    }



    /**
     * The extension is fetched once and cached. If the fetch fails or returns null, the lookup is
     * retried on the next call.
     */
    String getTelesetId() {
        if (m_telesetId == null ){
            try{
                m_telesetId = m_uwqCallBack.getLoginParam( "IEU_UWQ_AGENT_EXTENSION" );
            }
            catch (Exception e){
                m_trace.write(2,"UWQClientController: Exception Obtaining login param: " + "IEU_UWQ_AGENT_EXTENSION");
                m_trace.printStackTrace(e);
            }

            m_trace.write(7,
                "UWQClientController: Retrieved teleset Str: "
                    +    m_telesetId);

        }
        return m_telesetId;
    }



    /**
     * Returns 0 when the property is missing or unparsable, in the same way as getResourceID.
     */
    private long getAppsID() {
        long appsID = 0;
        try
        {
            appsID = CommonUtils.getLong((String)m_properties.get(APPS_ID));
        }
        catch (Exception e){
            m_trace.write(2,"UWQClientController: Exception Obtaining property: " + APPS_ID);
            m_trace.printStackTrace(e);
        }


        return appsID;
    }

    /**
     * Sizes the pool from ieu.thread.MAX_COUNT, or 10 when it is absent, with a floor of 2. The
     * minimum is half the maximum, so a value of 7 gives a pool of 3 to 7 threads, and 0 or 1
     * gives 1 to 2.
     */
    private void initThreads() throws IllegalStateException
    {
        try
        {
            m_trace.write(15, "UWQClientController: " + "Initializing Threads ...");

            String maxCnt = (String)m_properties.get(MAX_THREAD_COUNT_PROP);

            int maxThreads;
            if( maxCnt != null )
            {
                maxThreads = CommonUtils.getInt(maxCnt);
            }
            else
            {
                maxThreads = DAFAULT_MAX_THREADS;
            }
            if( maxThreads < 2 )
            {
                maxThreads = 2;
            }
            int minThreadCount = maxThreads / 2;
            int maxThreadCount = maxThreads;

            m_threadPool = ThreadPool.getThreadPool( minThreadCount, maxThreadCount );

        } catch( Exception e )
        {
            m_trace.write(2, "UWQClientController: " + "Exception initializing threads!");
            m_trace.printStackTrace(e);

            //throw new again - so creator of Controller knows that's it's not ready for use.
            throw new IllegalStateException("Thread init failed: " + e.getMessage());
        }
    }//eof initThreads

    private void initTrace() throws IllegalStateException
    {

        m_trace= Logger.getTrace();

    }//eof initTrace

    /**
     * Registers the driver for icw.base.url and fails fast with IllegalStateException when the URL
     * is missing or registration throws.
     */
    private void initPrevDBLayer() throws IllegalStateException{

        try{
             String urlStr = (String)m_properties.get(BASE_URL_PROP);
            if( urlStr == null ) {
                m_trace.write(2,"UWQClientController: " + "Can't initialize DB, missing property: " + BASE_URL_PROP);
                throw new IllegalStateException("DB init failed, missing property" + BASE_URL_PROP);
            }
            DALDriverManager.register( urlStr, true );

        }
        catch(IllegalStateException ie) {
            throw ie;
        }
        catch( Exception e) {
            //throw new again - so creator of Controller knows that's it's not ready for use.
            throw new IllegalStateException("DB init failed: " + e.getMessage());
        }
    }

    /**
     * Unlike initThreads, failures here are only traced. The controller is still built, and the
     * later DB calls report their own errors.
     */
    private void initDBLayer(){
        try{
            ClientDBUtils.initDBLayer( (String)m_properties.get(BASE_URL_PROP));

        }
        catch( Exception e ){
            m_trace.write(2,"UWQClientController: " + "Exception while initing DBLayer...Printing StackTrace..");
            m_trace.printStackTrace(e);
        }
    }//eof initDBLayer

    /**
     * Validates the required session properties before building the loader. A missing resource,
     * language, user or responsibility id throws IllegalStateException, and the loader is then not
     * handed to pc.
     */
    protected void initPluginLoader( UWQPluginControllerIF pc ) throws IllegalStateException {


        try {
            String resID = (String)m_properties.get( RESOURCE_ID );
            if( resID == null ) throw new NullPointerException( "Missing Property: " + RESOURCE_ID);
            long resourceID = CommonUtils.getLong(resID);

            String language = (String)m_properties.get( USER_LANG );
            if( language == null ) throw new NullPointerException( "Missing Property: " + USER_LANG);

            String userName = (String)m_properties.get( USER_ID );
            if( userName == null ) throw new NullPointerException( "Missing Property: " + USER_ID);
            long userId = CommonUtils.getLong(userName);

            String userRespName = (String)m_properties.get( USER_RESP_ID );
            if( userRespName == null ) throw new NullPointerException( "Missing Property: " + USER_RESP_ID);
            long userRespId = CommonUtils.getLong(userRespName);

            String respApplName = (String)m_properties.get(RESP_APP_ID);
            // The responsibility application id falls back to 696, the same value the constructor
            // stores as UWQ_APP_ID.
            if (respApplName == null) {
                respApplName = String.valueOf(696L);
            }
            long respApplId = CommonUtils.getLong(respApplName);

            // The same language value is passed for both language arguments.
            m_pluginLoader = new PluginLoader( resourceID, language, language,m_uwqCallBack,
            userId,userRespId,respApplId);
            pc.setPluginLoader( m_pluginLoader );

        } catch( Exception e ){
            m_trace.write(2,"UWQClientController: " + "Exception initializing Plugin Loader!");
            e.printStackTrace();

            //throw new again - so creator of Controller knows that's it's not ready for use.
            throw new IllegalStateException( "Plugin Loader init failed: " + e.getMessage() );
        }
    }

    //region- LogoutEventListeners -
     public void addLogoutEventListener( ServerEventListenerIF eventListener ){

        if( !m_logoutEventListeners.contains( eventListener ) ){
            m_logoutEventListeners.addElement( eventListener );
        }
    }

    public void publishLogoutEvent( LogoutEvent logoutEvent ){

        ServerEventListenerIF evtLstrs;
        // Each listener is isolated, so one that throws does not stop delivery to the rest.
        for( int i=0; i<m_logoutEventListeners.size(); i++ ){
            evtLstrs = (ServerEventListenerIF)m_logoutEventListeners.elementAt(i);
            try{
                evtLstrs.receiveServerEvent( logoutEvent );

            }catch( Exception e ){
                //dispose may have been called.
            }
        }

    }
    //endregion- LogoutEventListeners -


}//eof class
