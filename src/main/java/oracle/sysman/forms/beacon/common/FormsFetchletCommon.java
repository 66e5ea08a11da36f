/*
 * Runs one recorded forms transaction for a beacon and reports it as a CollectionResult. The
 * constructor copies every setting from the fetchlet request Properties into fields. doLogin then
 * performs an optional APPS or SSO web login, and doPlay connects a FormsDispatcher, replays the
 * recording through a FormsPlaybackEngine and turns the outcome into a result row. doLogin must
 * run before doPlay, because doPlay reads the LoginAdapter that doLogin sets for the playback
 * parameters and timings, and logs it out at the end. I/O and HTTP errors become one-row failure
 * results through FormsPlaybackBeaconUtil.exceptionHandler, while missing login settings make
 * doLogin throw FetchletException.
 */
package oracle.sysman.forms.beacon.common;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Properties;

import oracle.sysman.emSDK.agent.datacollection.CollectionFactory;
import oracle.sysman.emSDK.agent.datacollection.CollectionResult;
import oracle.sysman.emSDK.agent.fetchlet.exception.FetchletException;
import oracle.sysman.forms.common.FormsDispatcher;
import oracle.sysman.forms.common.FormsMessageInterface;
import oracle.sysman.forms.common.FormsMessageReaderInterface;
import oracle.sysman.forms.common.FormsPlaybackUtil;
import oracle.sysman.forms.common.LoginAdapter;
import oracle.sysman.forms.common.Params;
import oracle.sysman.forms.common.constants.Util;
import oracle.sysman.forms.common.log.Debug;
import oracle.sysman.forms.common.login.AppsLogin12i;
import oracle.sysman.forms.common.login.AppsLogin9i;
import oracle.sysman.forms.common.login.SsoLogin;
import oracle.sysman.forms.common.net.HTTPConnectionWrapper;
import oracle.sysman.forms.common.net.HTTPException;

public class FormsFetchletCommon
{
    String           success_string;
    String           failure_string;
    String           formsURL;
    String           txn;
    String           bcn;
    String           loginUrl;
    String           loginType;
    String           username;
    String           password;
    String           connType;
    String           dbconnect;
    String           formsSid;
    /**
     * Recorded transaction stream, read with get rather than getProperty because the request holds
     * it as an object, and getProperty returns null for non-String values.
     */
    DataInputStream  ds;
    CollectionFactory factory;
    String formsServerHost;
    String formsServerPort;
    String formsInitConfig;
    String formsModulePath;
    /**
     * True when FormsVersion starts with "6", for example "6.0.8". doLogin then uses AppsLogin9i
     * instead of AppsLogin12i.
     */
    boolean is6i = false;
    /**
     * Set only when FormsPreparePackage is exactly "true". It sends debug output to a file and
     * makes doPlay build the playback bundle at the end.
     */
    boolean preparePackage = false;
    /**
     * Stays null for FORMS logins and for unknown login types. Once doLogin creates it, doPlay
     * passes it to buildParams and computeResults and calls logout on it.
     */
    LoginAdapter loginAdapter = null;
    Properties request = null;
    /**
     * Shared HTTP connection wrapper from the request's "ConnectionWrapper" entry. It is cleared
     * when doLogin fails and at the end of every doPlay.
     */
    HTTPConnectionWrapper cw = null;
    
    public FormsFetchletCommon(Properties fetchletRequest, CollectionFactory factory)
    {
        success_string = fetchletRequest.getProperty("FormsSuccessString");
        failure_string = fetchletRequest.getProperty("FormsFailureString");
        formsURL = fetchletRequest.getProperty("FormsServerURL");
        txn = fetchletRequest.getProperty("TxnName");
        bcn = fetchletRequest.getProperty("BeaconName");
        loginUrl = fetchletRequest.getProperty("FormsLoginURL");
        loginType = fetchletRequest.getProperty("FormsLoginType");
        ds = (DataInputStream)fetchletRequest.get("FormsRecording");
        username = fetchletRequest.getProperty("FormsUsername");
        password = fetchletRequest.getProperty("FormsPassword");
        connType = fetchletRequest.getProperty("FormsConnectionType");
        dbconnect = fetchletRequest.getProperty("FormsDBConnectString");
        formsSid = fetchletRequest.getProperty("FormsSID");
        is6i = fetchletRequest.getProperty("FormsVersion").startsWith("6");
        Debug.createInstance(fetchletRequest);
        String string = fetchletRequest.getProperty("FormsPreparePackage");
        // The comparison is case sensitive and accepts null, so "TRUE" or a missing property
        // leaves packaging off.
        preparePackage = "true".equals(string);
        if (preparePackage)
        {
            // Key is the transaction name plus the current time in milliseconds, such as
            // "Order_<millis>". Writing it back into the request lets generateZip find it later.
            String secretkey = txn + "_" + System.currentTimeMillis();
            fetchletRequest.setProperty("FormsSecretKey", secretkey);
            String fileloc = fetchletRequest.getProperty("FormsKey");
            // The debug file <FormsKey>/<key>.txt has the key in its name, so generateZip later
            // adds it to the bundle and deletes it.
            Debug.directOutputToFile(fileloc + File.separator + secretkey + ".txt");
            Debug.setDebug(true);
            Debug.setTraceLevel(1);
        }
        
        formsServerHost = fetchletRequest.getProperty("FormsServerHost");
        formsServerPort = fetchletRequest.getProperty("FormsServerPort");
        formsInitConfig = fetchletRequest.getProperty("FormsInitConfig");
        formsModulePath = fetchletRequest.getProperty("FormsPath");
        this.request = fetchletRequest;
        this.factory = factory;
        cw = (HTTPConnectionWrapper)fetchletRequest.get("ConnectionWrapper");
    }

    public DataInputStream getDs()
    {
        return ds;
    }
    
    /**
     * Returns null when the login succeeded or no login was needed, and a failure row when the
     * login threw an exception. A login type other than FORMS, APPS or SSO performs no login but
     * still requires a login URL.
     */
    public CollectionResult doLogin() throws FetchletException
    {
        CollectionResult cr = null;
        if (loginType.equals("FORMS"))
        {
            return cr;
        }
        if (loginUrl == null)
        {
            throw new FetchletException(FetchletException.FetchletExceptionType.USEAGE_EXCEPTION, "Login URL cannot be null when login type is not FORMS");
        }
        if ("APPS".equals(loginType))
        {
            if (is6i)
            {
                // The SID is required only on the 6i APPS path; AppsLogin12i is created without
                // this check.
                if (formsSid == null)
                {
                    throw new FetchletException(FetchletException.FetchletExceptionType.USEAGE_EXCEPTION, "Forms SID cannot be null if APPS login is required");
                }
                try {                
                    loginAdapter = new AppsLogin9i();
                    loginAdapter.login(request);
                }
                catch (MalformedURLException e) {
                    cr = FormsPlaybackBeaconUtil.exceptionHandler(e,bcn,txn,factory);                    
                }
                catch (IOException e) {
                    cr = FormsPlaybackBeaconUtil.exceptionHandler(e,bcn,txn,factory);
                } catch (HTTPException e) {
                    cr = FormsPlaybackBeaconUtil.exceptionHandler(e,bcn,txn,factory);
                }
            }
            else
            {
                try {
                    loginAdapter = new AppsLogin12i();
                    loginAdapter.login(request);
                }
                catch (IOException e) {
                    cr = FormsPlaybackBeaconUtil.exceptionHandler(e,bcn,txn,factory);                    
                } catch (HTTPException e) {
                    cr = FormsPlaybackBeaconUtil.exceptionHandler(e,bcn,txn,factory);
                }
            }                
        }
        else
        {
            if ("SSO".equals(loginType))
            {
                try {            
                    loginAdapter = new SsoLogin();
                    loginAdapter.login(request);
                }
                catch (IOException e) {
                    cr = FormsPlaybackBeaconUtil.exceptionHandler(e,bcn,txn,factory);                    
                }
                catch (HTTPException e) {
                    cr = FormsPlaybackBeaconUtil.exceptionHandler(e,bcn,txn,factory);
                }
            }
        }
        // A failed login releases the shared connection and the Debug instance here, the same
        // cleanup doPlay performs in its finally block.
        if (cr != null)
        {
            cw.clearHTTPConnection();
            Debug.destroyInstance();
        }
        return cr;
    }
    
    /**
     * Returns the result row from computeResults, or a failure row if connecting, playback I/O or
     * logout failed. The finally block always runs logout, bundling and cleanup, even after the
     * early return on a connection failure.
     */
    public CollectionResult doPlay(FormsMessageReaderInterface fmri,FormsMessageInterface msgHandler)
    {
        CollectionResult cr = null;
        
        try
        {
            ArrayList success = new ArrayList();
            ArrayList failure = new ArrayList();
            // Splits the configured success and failure strings into the two lists that the engine
            // checks during playback.
            FormsPlaybackUtil.extractStrings(success_string, failure_string, success, failure);
    
            int port = FormsPlaybackUtil.getPort(connType, formsServerPort);
            Debug.debug("FormsFetchlet: formsurl: " + formsURL);
            Debug.debug("FormsFetchlet: serverhost: " + formsServerHost);
            Debug.debug("FormsFetchlet: serverport: " + port);
    
            // Instantiate your Message Listener here
            FormsPlaybackEngine listener = null;
            listener = new FormsPlaybackEngine(fmri, success, failure);
            FormsDispatcher fd = new FormsDispatcher();
            boolean connectionEstablished = false;
            Exception ioe = null;
            // The loop makes up to tries attempts and stops at the first init that succeeds. Only
            // the last exception is kept for the failure row.
            int tries = 1;
            Debug.debug("FormsFetchlet: Message Listener instantiated");
            for (int i = 0; i < tries; i++)
            {
                try
                {
                    // Connection type 0 means a raw socket and 1 means any other type, including a
                    // null connType.
                    int contype = 1;
                    if ("socket".equals(connType))
                    {
                        contype = 0;
                    }
                    fd.init(contype, formsServerHost, port, formsURL, cw, listener, msgHandler);
                    connectionEstablished = true;
                    Debug.debug("FormsFetchlet: Dispatcher Instantiated");
                    break;
                }
                catch (IOException e)
                {
                    connectionEstablished = false;
                    ioe = e;
                }
                catch (HTTPException e) {
                    connectionEstablished = false;
                    ioe = e;
                }
            }
            if (!connectionEstablished && (ioe != null))
            {
                cr = FormsPlaybackBeaconUtil.exceptionHandler(ioe, bcn, txn, factory);
                return cr;
            }
           
            Debug.debug("FormsFetchlet: Dispatcher Connected");
            Params param = FormsPlaybackUtil.buildParams(username, password, dbconnect, formsInitConfig, loginAdapter);
            // FormsModulePath is added only when Util.nullCheck(formsModulePath) returns false.
            if (!Util.nullCheck(formsModulePath)) {
                param.put("FormsModulePath", formsModulePath);
            }
            
            listener.play(param, fd);
            param.destroy();
            Debug.debug("FormsFetchlet: Playback Finished");
            // Results are computed only after param.destroy, from the timings and string checks
            // that the listener collected during play.
            cr = FormsPlaybackBeaconUtil.computeResults(loginAdapter, listener, failure_string, success_string, txn, bcn, factory);
        }
        catch (IOException e)
        {
            cr = FormsPlaybackBeaconUtil.exceptionHandler(e,bcn,txn,factory);
        }
        finally
        {
            // A logout error replaces cr, so a run whose playback succeeded can still be reported
            // as failed.
            if (loginAdapter != null) {
                try {
                    loginAdapter.logout();
                } catch (IOException e) {
                    cr = FormsPlaybackBeaconUtil.exceptionHandler(e, bcn, txn, factory);
                } catch (HTTPException e) {
                    cr = FormsPlaybackBeaconUtil.exceptionHandler(e, bcn, txn, factory);
                }
            }
         
            // The bundle is built whenever preparePackage is set, including after failures.
            // generatePlaybackBundle only logs its own errors and never throws them back here.
            if (preparePackage)
            {
                FormsPlaybackBeaconUtil.generatePlaybackBundle(request);
            }
            
            cw.clearHTTPConnection();
            Debug.destroyInstance();
        }
        return cr;
    }
}
