package oracle.apps.fnd.tcf;

import java.io.File;
import java.io.IOException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Dictionary;
import java.util.Hashtable;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.tcf.util.InputBuffer;
import oracle.apps.fnd.tcf.util.OutputBuffer;

/**
 * The Dispatcher class dispatches Items to their owner Proxies. Items
 * carrying the zero ProxyID are commands addressed to the Dispatcher
 * itself (proxy creation and removal, context initialization, login and
 * server requests).
 * <p>
 * Input can be parsed asynchronously, where every Item in a buffer is
 * processed, or synchronously, where a single request is read and a
 * single reply Item is appended to an output buffer.
 */
public class Dispatcher
{
    // RCS id
    public static final String RCS_ID =
    "$Header: Dispatcher.java 115.32 2006/01/16 02:45:32 devuser ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf");

    // indexed for fast access from a Proxy to the corresponding ProxyID
    private Dictionary mProxies2IDs = new Hashtable();

    // indexed for fast access from ProxyID to corresponding object
    private Dictionary mIDs2Proxies = new Hashtable();

    /** The output buffer Items are currently being appended to. NOTE:
     * this will be either the normal (asynchronous output) buffer or the
     * synchronous output buffer.
     */
    protected OutputBuffer mCurrentOutBuffer;

    // current normal (asynchronous responses) buffer
    protected OutputBuffer mAsynchOutBuffer;

    // current synchronous response buffer
    protected OutputBuffer mSynchOutBuffer;

    // holding buffer for asynch responses during post-processing stage
    protected OutputBuffer mPostSynchOutBuffer;

    // current asynchronous input buffer
    protected InputBuffer mAsynchInBuffer;

    // current synchronous input buffer
    protected InputBuffer mSynchInBuffer;

    // asynchronous input buffer read during synch post-processing
    protected InputBuffer mPostSynchInBuffer;

    /** Amount added to the current ID for each newly connected proxy.
     * ProxyIDs increment by 1 by default.
     */
    protected int mIDIncrement; 		// amount to increment

    /**
     * Current base ID for the next proxy to be connected to the
     * Dispatcher.
     */
    protected ProxyID mCurrentID;

    // ProxyID reserved for Item commands
    private static ProxyID mZeroID = new ProxyID(0);

    /** Factory used to instantiate Proxies read from the client. A
     * subclass of this Dispatcher can modify the Dispatcher behavior by
     * supplying its own ProxyFactory. If one is not supplied,
     * DefaultProxyFactory is used.
     */
    protected ProxyFactory mProxyFactory; // instantiates proxies on demand

    /**
     * If the client requests a JDBC connection, we need to keep track of
     * it until releaseJDBCConnection is called..
     */
    protected AppsContext mCtx;

    /**
     * Create a Dispatcher using the DefaultProxyFactory.
     */
    public Dispatcher(){
        initVars(null);
    }

    /**
     * Create a Dispatcher using the supplied ProxyFactory.
     */
    public Dispatcher(ProxyFactory aProxyFactory){
        initVars(aProxyFactory);
    }

    private void initVars(ProxyFactory aProxyFactory){
        mCurrentID = new ProxyID(0);
        mIDIncrement = 1;
        mAsynchOutBuffer =
            new OutputBuffer();
        mSynchOutBuffer =
            new OutputBuffer();
        mPostSynchOutBuffer =
            new OutputBuffer();
        mAsynchInBuffer = new InputBuffer();
        mSynchInBuffer = new InputBuffer();
        mPostSynchInBuffer = new InputBuffer();
        mCurrentOutBuffer = mAsynchOutBuffer;
        if (aProxyFactory != null){
            mProxyFactory = aProxyFactory;
        }
        else{
            // default to the server implementation
            mProxyFactory = new DefaultProxyFactory();
        }
    }

    /**
     * Items written by a call to writeItem will be appended to the
     * current output buffer found by this call.
     */
    public OutputBuffer currentOutputBuffer(){
        return mCurrentOutBuffer;
    }

    /** Sets the output buffer that future Items will be stored in.
     * Subclasses may force items to be written to arbitrary buffers.
     */
    protected OutputBuffer setOutputBuffer(OutputBuffer aBuffer){
        mCurrentOutBuffer = aBuffer;
	return mCurrentOutBuffer;
    }

    protected void parseAsynch(InputBuffer aBuffer){
        while (aBuffer.moreItems()){
            Item newItem = parseItem(aBuffer);
            if (newItem.mID.equals(mZeroID)){
		readItem(newItem, this);
            }
            else{
                dispatchItem(newItem);
            }
        }
    }

    protected void parseSynch(InputBuffer aBuffer, OutputBuffer aOutBuffer){
        if (aBuffer.moreItems()){
            Item newItem = parseItem(aBuffer);
            Item peerItem = new Item();
            if (newItem.mID.equals(mZeroID)){
                peerItem = readSynch(newItem, this);
                appendItemToBuffer(peerItem, null, aOutBuffer);
            }
            else{
                // is an item for a particular receiver
                SynchronousProxy aProxy = id2synproxy(newItem.mID);
                peerItem = aProxy.readSynch(newItem, this);
                appendItemToBuffer(peerItem, aProxy, aOutBuffer);
            }
        }
    }

    /**
     * Parse a serial stream of bytes and create an Item. Items are
     * written as [ID;length]{...} and are always of arbitrary length.
     * parseItem expects the cursor at the first character of the item
     * when called.
     */
    protected Item parseItem(InputBuffer aBuffer){
        String itemHeader = parseItemHeader(aBuffer);

        int colonIndex = 0;
        int hBegin = 0;
        colonIndex = itemHeader.indexOf(";");
        Integer aProxyID = new Integer(0);
        aProxyID = Integer.parseInt(itemHeader.substring(1, colonIndex));
        int aLength =
            Integer.parseInt(itemHeader.substring(colonIndex + 1, itemHeader.length() - 1));

        // eat the braces and move to the end of the item
        aBuffer.readTo(1);
        String aString = aBuffer.readTo(aLength);
        aBuffer.readTo(1);

        return new Item(new ProxyID(aProxyID), aString);
    }

    /**
     * Parse the header from the front of an Item.
     */
    protected String parseItemHeader(InputBuffer aBuffer){
        String itemHeader = "";
        int hBegin = 0;
        int hEnd = aBuffer.indexOf("]");

        if (hEnd < 0){
                itemHeader = "";
                aBuffer.setIndex(aBuffer.length());
        }
        else{
                itemHeader = aBuffer.readTo(hEnd + 1);
        }
        return itemHeader;
    }

    private ProxyID getCurrentID(){
        return mCurrentID;
    }

    private ProxyID getNextID(){
        mCurrentID.increment(mIDIncrement);
        return mCurrentID;
    }

    /**
     * Create and initialize a Proxy object. The Dispatcher attempts to
     * instantiate a Proxy with the first string in the item. If it
     * succeeds, it insures that the proxy object is entered into the
     * bidirectional mapping between proxy ID and content, so future
     * readItems and writeItems can send appropriate Items to the
     * remote instantiation of the Proxy object.
     */
    protected void createProxy(Item aItem){
        String proxyName = "";
        String proxyID = "";
        String initString = "";

        if (aItem.hasMoreSubItems()){
            proxyName = aItem.getNextString();
        }
        if (aItem.hasMoreSubItems()){
            proxyID = aItem.getNextString();
        }
        if (aItem.hasMoreSubItems()){
            initString = aItem.getNextString();
        }

        Proxy newProxy = mProxyFactory.newProxy(proxyName);
        if (newProxy != null){
            ProxyID aProxyID = new ProxyID(proxyID);
            String aProxyString = aProxyID.toString();

            mIDs2Proxies.put(aProxyString, newProxy);
            mProxies2IDs.put(newProxy, aProxyString);

            newProxy.init(initString, this);
            proxy2id(newProxy).toString();
        }
        else{
            writeLog("createProxy failed instantiating "
                + proxyName, 5);
        }

    }

    /**
     * Remove the Proxy whose ID is the first String in aItem from the
     * Dispatcher's mappings.
     */
    protected void removeProxy(Item aItem){
        String toClose = "";
        if (aItem.hasMoreSubItems()){
            toClose = aItem.getNextString();
        }
        Proxy aProxy = id2proxy(new ProxyID(toClose));
        if (aProxy != null){
            mIDs2Proxies.remove(toClose);
            mProxies2IDs.remove(aProxy);
        }
    }

    /** Handle an Item addressed to the Dispatcher itself: proxy creation
     * and removal, context initialization, JDBC login and release.
     */
    private void readItem(Item aItem, Dispatcher aDispatcher){
        String firstItem = "";
        if (aItem.hasMoreSubItems()){
            firstItem = aItem.getNextString();
        }
        writeLog("-Dispatcher.readItem " + firstItem, 1);
        if (firstItem.compareTo("+") == 0){
            createProxy(aItem);
            return;
        }
        if (firstItem.compareTo("-") == 0){
            removeProxy(aItem);
            return;
        }
        if (firstItem.compareTo(".") == 0){
            // nothing to do
            return;
        }
        if (firstItem.equals("IC")){
            String gwyuid = aItem.getNextString();
            String fndnam  = aItem.getNextString();
            String TWOTASK  = aItem.getNextString();
            String dbname  = aItem.getNextString();

            writeLog("Initializing context, gwyuid " + gwyuid + ", fndnam " + fndnam + ", twoTask " + TWOTASK, 1);

            mCtx = new AppsContext(gwyuid, TWOTASK, fndnam, dbname);

            if (aItem.hasMoreSubItems()){
                EnvironmentStore anEnv = mCtx.getEnvStore();
                String displayLanguage = aItem.getNextString();
                if (displayLanguage != null)
                    anEnv.setEnv("DISPLAY_LANGUAGE", displayLanguage);
                String dateLanguage = aItem.getNextString();
                if (dateLanguage != null)
                    anEnv.setEnv("DATE_LANGUAGE", dateLanguage);
                String dateFormat = aItem.getNextString();
                if (dateFormat != null)
                    anEnv.setEnv("DATE_FORMAT", dateFormat);
                String numericCharacters  = aItem.getNextString();
                if (numericCharacters != null)
                    anEnv.setEnv("NUMERIC_CHARACTERS", numericCharacters);
            }
            return;
        }
        if (firstItem.equals("ICX")){
            String dbc  = aItem.getNextString();
            mCtx = createWebAppsContext(dbc);
            return;
        }
        if (firstItem.equals("ICD")){
            String dbc  = aItem.getNextString();
            writeLog("Initializing context, loading DBC file " + dbc, 1);
            if (this instanceof ServerDispatcher){
                String dbcPath = ((ServerDispatcher) this).getSocketServer().getDBCPath();
                // if not null, append it to the beginning of the Dbc name
                if (dbcPath != null){
                    if (!dbcPath.endsWith(File.separator))
                        dbcPath = dbcPath + File.separator;
                }
                else
                    dbcPath = "";
                dbc = resolveDBCFile(dbcPath, dbc);
            }

            mCtx = new AppsContext(dbc);
            if (mCtx.getSessionManager() == null){
                // couldn't connect
                writeLog("Failed to load DBC file " + dbc, 5);
            }

            if (aItem.hasMoreSubItems()){
                EnvironmentStore anEnv = mCtx.getEnvStore();
                String displayLanguage = aItem.getNextString();
                if (displayLanguage != null)
                    anEnv.setEnv("DISPLAY_LANGUAGE", displayLanguage);
                String dateLanguage = aItem.getNextString();
                if (dateLanguage != null)
                    anEnv.setEnv("DATE_LANGUAGE", dateLanguage);
                String dateFormat = aItem.getNextString();
                if (dateFormat != null)
                    anEnv.setEnv("DATE_FORMAT", dateFormat);
                String numericCharacters  = aItem.getNextString();
                if (numericCharacters != null)
                    anEnv.setEnv("NUMERIC_CHARACTERS", numericCharacters);
            }
            return;
        }
        if (firstItem.equals("ICW")){
            // outdated client call
            writeLog("Received outdated initContext call from client - your clientside jarfiles are out of date##### ", 1);
            String dbc  = aItem.getNextString();
            String nlsLang  = aItem.getNextString();
            if (this instanceof ServerDispatcher){
                String dbcPath = ((ServerDispatcher) this).getSocketServer().getDBCPath();
                dbcPath = (dbcPath == null) ? "" : (dbcPath.endsWith(File.separator) ? dbcPath : dbcPath + File.separator);
                dbc = resolveDBCFile(dbcPath, dbc);
            }
            writeLog("Initializing web context, loading DBC file " + dbc, 1);
            if (aItem.hasMoreSubItems()){
                // platform and application server names were supplied
                String platName = aItem.getNextString();
                String appSrv = aItem.getNextString();
                mCtx = new WebAppsContext(platName, appSrv, dbc);
            }
            else{
                mCtx = new WebAppsContext(dbc);
            }
            if (!((WebAppsContext) mCtx).validateSession(nlsLang)){
                int errCount = ((Context) mCtx).getErrorStack().getMessageCount();
                int i=0;
                for (i = 0; i < errCount; i++)
                    writeLog(((Context) mCtx).getErrorStack().nextMessage(), 5);
            }
            return;
        }
        if (firstItem.equals("J1")){
            String username  = aItem.getNextString();
            String password  = aItem.getNextString();

            boolean validated = false;
            writeLog("making JDBC connection as " + username, 1);
            if (mCtx.getSessionManager() != null){
                validated = mCtx.getSessionManager().validateLogin(username, password);
            }
            writeLog("validateLogin returned " + validated, 1);
            ((ServerDispatcher) this).setLoginStatus(validated);
            if (validated){
                // store the credentials in the environment
                mCtx.getEnvStore().setEnv("GUEST_USER_PWD",
                    username + "/" + password);
            }
            return;
        }
        if (firstItem.equals("J2")){
            String username  = aItem.getNextString();
            String password  = aItem.getNextString();
            String application  = aItem.getNextString();
            String responsibility  = aItem.getNextString();

            boolean validated = false;
            writeLog("making JDBC connection as " + username
                + ", app " + application + ", responsibility " + responsibility, 1);
            if (mCtx.getSessionManager() != null){
                validated = mCtx.getSessionManager().validateLogin(username, password, application, responsibility);
            }
            writeLog("validateLogin returned " + validated, 1);
            ((ServerDispatcher) this).setLoginStatus(validated);
            if (validated){
                // store the credentials in the environment
                mCtx.getEnvStore().setEnv("GUEST_USER_PWD",
                    username + "/" + password);
            }
            return;
        }
        if (firstItem.equals("RJ")){
            writeLog("Releasing JDBC connection", 1);
            releaseJDBCConnection();
            return;
        }
    }

    public void releaseJDBCConnection(){
        if (mCtx != null){
            mCtx.releaseJDBCConnection();
            // do not set mCtx to null
        }
    }

    /**
     * Process a synchronous request. The first string of the Item names
     * the request; a reply Item is built and returned. If the request is
     * not handled, the request Item itself is returned.
     */
    private Item readSynch(Item aItem, Dispatcher aDispatcher){

        Item aReplyItem = new Item();


        // the first string always identifies the action requested
        if (aItem.hasMoreSubItems()){
            String firstRequest = aItem.getNextString();
            if (firstRequest.equals("CS")){
                int sessionID = aItem.getNextInt();
                String status = ((WebAppsContext) mCtx).checkSession(sessionID);
                writeLog("Dispatcher checkSession " + sessionID
                    + " returned " + status, 1);
                aReplyItem.addString(status);
                return aReplyItem;
            }
            if (firstRequest.startsWith("IV")){
                // initialize the context, then validate it

                // first string is the dbc file
                WebAppsContext aCtx = createWebAppsContext(aItem.getNextString());
                mCtx = aCtx;
                int sessionID = -1;
                if (firstRequest.equals("IVS")){
                    sessionID  = aItem.getNextInt();
                }
                else if (firstRequest.equals("IVT")){
                    String ticket = aItem.getNextString();
                    String sessionIDString =
                        aCtx.getGenericFileManager().oneTimeUseRetrieve(ticket, "FORMS_APPLET");
                    if (sessionIDString == null){
                        // there was a problem using the ticket,
                        writeLog("Invalid ticket "
                            + ticket + " received by Dispatcher", 5);
                        aReplyItem.addString("FAILED");
                        return aReplyItem;
                    }
                    else{
                        // was a valid ticket
                        sessionID  = Integer.parseInt(sessionIDString);
                    }
                }

                // set the applicationID, responsibilityID and
                // securityGroupID
                int applicationID = aItem.getNextInt();
                int responsibilityID = aItem.getNextInt();
                int securityGroupID = aItem.getNextInt();
                if (!updateSessionContext(aCtx, sessionID, applicationID, responsibilityID, securityGroupID)){
                   aReplyItem.addString("FAILED");
                   return aReplyItem;
                }
                boolean validationSucceeded = aCtx.validateSession(sessionID, true);
                writeLog("Dispatcher validateSession " + sessionID
                    + " returned " + validationSucceeded, 1);
                if (!validationSucceeded){
                    String status = aCtx.checkSession(sessionID);
                    aReplyItem.addString(status);
                }
                else{
                   aReplyItem.addString("SUCCESS");
                }
                return aReplyItem;
            }
            if (firstRequest.startsWith("VSI")){
                // validate the context

                // first argument is sessionID
                WebAppsContext aCtx = (WebAppsContext) mCtx;
                int sessionID = aItem.getNextInt();
                // set the applicationID, responsibilityID and securityGroupID
                int applicationID = aItem.getNextInt();
                int responsibilityID = aItem.getNextInt();
                int securityGroupID = aItem.getNextInt();
                boolean validationSucceeded = false;
                boolean sessionUpdated = updateSessionContext(aCtx, sessionID, applicationID, responsibilityID, securityGroupID);
                if (sessionUpdated){
                    validationSucceeded = aCtx.validateSession(sessionID, true);
                    writeLog("Dispatcher validateSession " + sessionID
                        + " returned " + validationSucceeded, 1);
                }
                aReplyItem.addBoolean(validationSucceeded);
                return aReplyItem;
            }
            if (firstRequest.equals("VST")){
                // validate the context given a ticket

                // first argument is ticket
                WebAppsContext aCtx = (WebAppsContext) mCtx;
                String ticket = aItem.getNextString();
                String sessionIDString =
                    aCtx.getGenericFileManager().oneTimeUseRetrieve(ticket, "FORMS_APPLET");
                // an unknown ticket yields no session id
                int sessionID = (sessionIDString == null) ? -1 : Integer.parseInt(sessionIDString);
                if (sessionID != -1){
                    // set the applicationID, responsibilityID and securityGroupID
                    int applicationID = aItem.getNextInt();
                    int responsibilityID = aItem.getNextInt();
                    int securityGroupID = aItem.getNextInt();
                    boolean validationSucceeded = false;
                    boolean sessionUpdated = updateSessionContext(aCtx, sessionID, applicationID, responsibilityID, securityGroupID);
                    if (sessionUpdated){
                        validationSucceeded = aCtx.validateSession(sessionID, true);
                        writeLog("Dispatcher validateSession " + sessionID
                            + " returned " + validationSucceeded, 1);
                    }
                    if (!validationSucceeded){
                        sessionID = -1;
                    }
                }
                else{
                    // there was a problem using the ticket,
                    writeLog("Invalid ICX ticket "
                        + ticket + " passed to Dispatcher", 5);
                }
                aReplyItem.addInt(sessionID);
                return aReplyItem;
            }
            if (firstRequest.equals("stop")){
                String userName = aItem.getNextString();
                String password = aItem.getNextString();
                boolean aResult = false;
                if (this instanceof ServerDispatcher){
                    aResult = ((ServerDispatcher) this).shutDownServer(userName, password);
                    aReplyItem.addString("stop-reply");
                    aReplyItem.addBoolean(aResult);
                    return aReplyItem;
                }
            }
            if (firstRequest.equals("status")){
                String aStatus = "";
                if (this instanceof ServerDispatcher){
                    aStatus = ((ServerDispatcher) this).getServerStatus();
                    aReplyItem.addString("status-reply");
                    aReplyItem.addString(aStatus);
                    return aReplyItem;
                }
            }
            if (firstRequest.equals("update")){
                String aStatus = "";
                String aUser = aItem.getNextString();
                String aPwd = aItem.getNextString();
                String aConfigPath = aItem.getNextString();
                if (this instanceof ServerDispatcher){
                    aStatus = ((ServerDispatcher) this).updateServer(aUser, aPwd, aConfigPath);
                    aReplyItem.addString("status-reply");
                    aReplyItem.addString(aStatus);
                    return aReplyItem;
                }
            }
            if  (firstRequest.equals("getURL")) {
                String aShortName = aItem.getNextString();
                String aParam = aItem.getNextString();
                aReplyItem.addString("getURL-reply");
                if (mCtx instanceof AppsContext){
                    aReplyItem.addString(mCtx.getURLUtils().getURL(aShortName, aParam));
                }
                return aReplyItem;
            }
            if (firstRequest.equals("VS")){
                // outdated client call
                // validate the context
                writeLog("##### Received outdated validateSession call from client - your clientside jarfiles are out of date##### ", 1);

                // first argument is sessionID
                int sessionID = aItem.getNextInt();
                boolean retValue = ((WebAppsContext) mCtx).validateSession(sessionID, true);
                writeLog("Dispatcher validateSession " + sessionID
                    + " returned " + retValue, 1);
                aReplyItem.addBoolean(retValue);
                return aReplyItem;
            }
        }

        // return the item we were sent unless we overwrote it above
        return aItem;
    }

    private WebAppsContext createWebAppsContext(String dbc){
        writeLog("Initializing web context, loading DBC file " + dbc, 1);

        // determine the dbc path
        if (this instanceof ServerDispatcher){
            String dbcPath = ((ServerDispatcher) this).getSocketServer().getDBCPath();
            // if not null, append it to the beginning of the Dbc name
            if (dbcPath != null){
                if (!dbcPath.endsWith(File.separator))
                    dbcPath = dbcPath + File.separator;
            }
            else
                dbcPath = "";
            dbc = resolveDBCFile(dbcPath, dbc);
        }
        WebAppsContext aCtx = new WebAppsContext(dbc);
        aCtx.setContextProperty("dedicated", "true");
        return aCtx;
    }

    /**
     * Append the DBC file name to the DBC path, requiring the resulting
     * file to lie inside the DBC path.
     */
    private String resolveDBCFile(String dbcPath, String dbc){
        String dbcFile = dbcPath + dbc;
        if (dbc == null){
            return dbcFile;
        }
        try{
            String basePath = new File(dbcPath.length() == 0 ? "." : dbcPath).getCanonicalPath();
            String filePath = new File(dbcFile).getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            if (filePath.startsWith(prefix)){
                return dbcFile;
            }
        }
        catch(IOException e){
            // treated as outside the DBC path
        }
        writeLog("DBC file " + dbc + " is outside of the DBC path", 5);
        throw new IllegalArgumentException("DBC file outside of the DBC path: " + dbc);
    }

    /**
     * Update the application, responsibility and security group of the
     * given session in the database. Returns true when nothing needs
     * updating or the update succeeded.
     */
    private boolean updateSessionContext(WebAppsContext aCtx, int sessionID, int applicationID, int responsibilityID, int securityGroupID){
        Connection jdbcConnection =
            aCtx.getJDBCConnection(this,
                aCtx.getSessionId(),
                true);
        // on failure the context's error stack is set

        if (jdbcConnection != null){
            if (applicationID == -1  ||
                responsibilityID == -1  ||
                securityGroupID == -1){
               // nothing to update
               return true;
            }

            String aSQL = "Begin icx_sec.updateSessionContext(" +
                "p_application_id=>:1," +
                "p_responsibility_id=>:2," +
                "p_security_group_id=>:3," +
                "p_session_id=>:4 );end;";

            CallableStatement aStatement = null;
            try{
                aStatement = jdbcConnection.prepareCall(aSQL);
                aStatement.setInt(1, applicationID);
                aStatement.setInt(2, responsibilityID);
                aStatement.setInt(3, securityGroupID);
                aStatement.setInt(4, sessionID);
                aStatement.execute();
                writeLog("Dispatcher updateSession " + sessionID + ", resp " +
                    applicationID + "/" + responsibilityID + ", secgroup " +
                    securityGroupID +
                    " succeeded",
                    1);

                return true;
            }
            catch(SQLException sqlException){
                ErrorStack aStack = aCtx.getErrorStack();
                aStack.addMessage("FND",
                    "SQL_PLSQL_ERROR");
                aStack.addToken("ERRNO", sqlException.getErrorCode());
                aStack.addToken("REASON", sqlException.toString());
                aStack.addToken("ROUTINE", "Dispatcher.updateSessionContext");
                writeLog(aStack.getAllMessages(),
                    4);
                return false;
            }
            finally{
                try{if (aStatement != null) aStatement.close();} catch(Exception ignore){}
            }
        }
        else{
            // no connection
            writeLog("Dispatcher.updateSessionContext failed to get a JDBC connection",
                4);
            writeLog(aCtx.getErrorStack().getAllMessages(),
                4);
            return false;
        }
    }

    private void dispatchItem(Item aItem){
        id2proxy(aItem.mID).readItem(aItem, this);
    }

    /**
     * Notify the Dispatcher that the connection to the receiver is
     * ready.
     */
    protected void readyOutBuffers(){}

    /** Clear the outbuffer and start over.
     */
    protected void resetOutBuffers(){
        mAsynchOutBuffer = new OutputBuffer();
        mSynchOutBuffer = new OutputBuffer();
        mPostSynchOutBuffer = new OutputBuffer();
    }

    protected void writeItemHeader(Proxy aProxy,
        int aLength,
        OutputBuffer aBuffer){

        aBuffer.append("[");

        if (aProxy != null){
            aBuffer.append(proxy2id(aProxy).toString());
        }
        else{
            // assign the zero ID
            aBuffer.append("0");
        }
        aBuffer.append(";" + aLength);
        aBuffer.append("]");

    }

    /** Convert the item toString and insert header information. Appends
     * the item into the current output buffer ready for sending.
     */
    public void writeItem(Item aItem, Proxy aSender){
	appendItemToBuffer(aItem, aSender, currentOutputBuffer());
    }

    /** Convert the item toString and insert header information. Appends
     * the item into the supplied output buffer.
     */
    protected void appendItemToBuffer(Item aItem, Proxy aProxy, OutputBuffer aBuffer){
        writeItemHeader(aProxy, aItem.length(), aBuffer);

        aBuffer.append("{");
        // get the itemstring from the item
        aBuffer.append(aItem.toString());

        // create the item trailer and add it
        aBuffer.append("}");

    }

    /** Parse all items on an InputBuffer, then reset the buffer so it
     * is ready to receive more input.
     */
    protected void parseInput(InputBuffer aBuffer){
        while (aBuffer.moreItems()){
            Item newItem = parseItem(aBuffer);
            if (newItem.mID.equals(mZeroID)){
                readItem(newItem, this);
            }
            else{
                dispatchItem(newItem);
            }
        }
        resetInBuffer(aBuffer);
    }

    /** Reset the buffer to read newly-arrived items. The
     * implementation determines how to handled remaining input data.
     */
    protected void resetInBuffer(InputBuffer aBuffer){
        aBuffer.reset();
    }

    public boolean proxyConnected(Proxy aProxy){
        return ((Hashtable) mProxies2IDs).containsKey(aProxy);
    }

    /** Notify the Dispatcher that a new Proxy has connected to it. The
     * init string is sent in the instantiation message to the remote
     * side of the connection.
     */
    public void connectProxy(Proxy aProxy, String initString){
        if (aProxy != null && !proxyConnected(aProxy)){
            ProxyID aProxyID = getNextID();
            String aProxyString = aProxyID.toString();
            mIDs2Proxies.put(aProxyString, aProxy);
            mProxies2IDs.put(aProxy, aProxyString);
            Item newItem = new Item();
            newItem.addString("+");
            newItem.addString(aProxy.getPeerType());
            newItem.addInt(proxy2id(aProxy).toInt());
            newItem.addString(initString);
            writeItem(newItem, null);
        }
    }

    /** Notify the Dispatcher that a Proxy is leaving. Remove all
     * references to the Proxy in the Dispatcher's data.
     */
    public void disconnectProxy(Proxy aProxy){
        // remove the proxy from the objects cache!
        if (aProxy != null && proxyConnected(aProxy)){
            String aProxyStr = proxy2id(aProxy).toString();
            mIDs2Proxies.remove(aProxyStr);
            mProxies2IDs.remove(aProxy);
            Item newItem = new Item();
            newItem.addString("-");
            newItem.addString(aProxyStr);
            writeItem(newItem, null);
        }
    }

    private void completeConnection(ProxyID aProxyID){
    }

    private void completeDisconnection(ProxyID aProxyID){
    }

    private Proxy id2proxy(ProxyID aProxyID){
        return (Proxy) mIDs2Proxies.get(aProxyID.toString());
    }

    private SynchronousProxy id2synproxy(ProxyID aProxyID){
        return (SynchronousProxy) mIDs2Proxies.get(aProxyID.toString());
    }

    private ProxyID proxy2id(Proxy aProxy){
        return new ProxyID((String) mProxies2IDs.get(aProxy));
    }

    /**
     * Returns the ProxyID of the given proxy, or null for a null proxy.
     */
    public ProxyID makeProxyID(Proxy aProxy){
        if (aProxy == null){
            return null;
        }
        else{
            return proxy2id(aProxy);
        }
    }

    /**
     * Get the Proxy with the specified ProxyID.
     */
    public Proxy getProxyFromID(ProxyID aProxyID){
        return id2proxy(aProxyID);
    }

    protected void writeLog(String logItem, int severity){
        if (this instanceof ServerDispatcher){
            ((ServerDispatcher) this).getSocketServer().getLog().write(this, logItem, severity);
        }
    }
}
