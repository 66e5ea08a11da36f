/*
 * Fetches a resource's plugin lists through database calls and creates a launcher for each entry
 * on a thread-pool thread. The constructor submits the loader to the pool. run() repeats
 * loadPlugins() every 30 seconds until a pass succeeds, then blocks on the plugin controller.
 * Client provider and non-controller plugins are launched on the first pass that gets a
 * connection, and controller plugins on each pass until one succeeds. m_pluginRetrSync guards
 * m_isRunning, so waitForPluginLoading() callers sleep until retrieval ends or times out, then
 * wait on each launcher added through addPluginLauncher().
 */
package oracle.apps.ieu.ui.controller;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.ClientDBStrings;
import oracle.apps.ieu.client.ClientDBUtils;
import oracle.apps.ieu.client.UWQClientExHandler;
import oracle.apps.ieu.client.UWQClientIF;
import oracle.apps.ieu.client.UWQControllerAdapter;
import oracle.apps.ieu.client.provider.ClientProviderAgent;
import oracle.apps.ieu.servlet.dbAccess.DALCallableStatementImpl;
import oracle.apps.ieu.servlet.dbAccess.DALDriverManager;
import oracle.apps.ieu.servlet.dbAccess.DALException;
import oracle.apps.ieu.servlet.dbAccess.DALStruct;
import oracle.apps.ieu.util.CommonUtils;
import oracle.apps.ieu.util.ThreadPool;
import oracle.apps.ieu.util.Trace;

/**
 * This is a threaded class that retrieves the list of plugins
 * available for a controller from the database.
 */
public class PluginLoader implements Runnable, ClientDBStrings
{

  // RCS ID
  public static final String RCS_ID =
    "$Header: PluginLoader.java 115.33.11510.4 2005/04/02 01:51:11 devuser ship $";
  // Register the current version
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion( RCS_ID, "oracle.apps.ieu.ui.controller" );

  /**
   * Prefix put on most trace messages so they can be traced to this loader.
   */
  private static final String CLASS = "PluginLoader: ";
  private long         m_resourceID;
  private String       m_lang;
  private String       m_sourceLang;
  private long         m_userID;
  private long         m_userRespID;
  /**
   * Holds the constructor's mediaId and is bound as the fifth argument of the controller plugin
   * query.
   */
  private long         m_respAppID;
  private ThreadPool   m_threadPool;
  private boolean      m_proceedWithInit = false;
  private boolean      m_isRunning = false;
  /**
   * Set after the first pass that gets past the connection check, so retries after a failed
   * controller query do not launch provider and non-controller plugins a second time.
   */
  private boolean      m_otherPluginsLaunched = false;
  private Trace        m_trace;
  private Connection   m_connection;
  private boolean      m_debug = true;
  /**
   * Filled through addPluginLauncher(); waitForPluginLoading() waits on these launchers in
   * insertion order.
   */
  private Vector       m_pluginLaunchers = new Vector();
  /**
   * Read by the ProviderPluginLaunchWaiter thread, which waits on each of these launchers.
   */
  private Vector       m_clientProviderPlugins = new Vector();
  private UWQClientIF  m_uwqCallBack;
  private UWQPluginControllerIF m_pluginController;
  private Object       m_lock = new Object();
  /**
   * Guarded by this object's monitor; once true, later calls to waitForPluginLoading() skip the
   * waits.
   */
  private boolean      m_allPluginsInitialized = false;
  /**
   * Monitor for m_isRunning; run(), loadPlugins() and waitForPluginLoading() all synchronize on
   * it.
   */
  private Object       m_pluginRetrSync = new Object();
  // Map of loaded plugins
  private Hashtable    m_pluginMap = new Hashtable();
  /**
   * May be null; every use in this class checks for null first.
   */
  private LoadProgressManager m_loadManager;
  // Status of progress manager
  private boolean m_progressCompleted = false;
  /**
   * When true and no connection has been opened, a single built-in notice plugin is launched
   * instead of querying the database.
   */
  static boolean       m_local = false;

  // Starts retrieving the plugin data from the DB on the thread pool.
  public PluginLoader( long          resPKID,
                       String        lang,
                       String        sourceLang,
                       UWQClientIF   callBack,
                       long          userId,
                       long          respId,
                       long          mediaId )
  {
    // The callback must also be a UWQControllerAdapter, since the constructor casts it to fetch
    // the load manager.
    m_resourceID  = resPKID;
    m_lang        = lang;
    m_sourceLang  = sourceLang;
    m_uwqCallBack = callBack;
    m_userID      = userId;
    m_userRespID  = respId;
    m_respAppID   = mediaId;
    // Trace
    m_trace = UWQClientController.getInstance().getTrace();
    // Plugin Controller
    m_pluginController = UWQClientController.getInstance().getPluginController();
    // LoadProgress Mgr
    m_loadManager = ((UWQControllerAdapter)m_uwqCallBack).getLoadManager();
    // Start loading plugin data
    m_threadPool = UWQClientController.getInstance().getThreadPool();
    synchronized( m_pluginRetrSync )
    {
      m_isRunning = true;
    }
    // All fields are assigned before this call, because run() may start on a pool thread before
    // the constructor returns.
    m_threadPool.addRunnable( this, false );
  }

  // Blocks until all registered plugins have been initialized by this loader
  public void waitForPluginLoading()
  {
    // Wait for the plugin retrieval from the DB to finish.
    synchronized( m_pluginRetrSync )
    {
      // m_isRunning is set before the loader is submitted and cleared when retrieval finishes, so a
      // caller arriving before the pool thread begins also waits here.
      if( m_isRunning )
      {
        m_trace.write( 7,
                       CLASS + "Waiting for plugin retrieval from db to complete . . ." );
        try
        {
          // One timed wait: after notifyAll or 30 seconds, control goes on even if retrieval has
          // not finished, and an interrupt is swallowed.
          m_pluginRetrSync.wait( 30000 );
        }
        catch( Exception e ) { }
      }
    }

    // Serializes callers, so a second caller waits until the first has finished, then takes the
    // else branch.
    synchronized( this )
    {
      if( !m_allPluginsInitialized )
      {
        // The size is read on each pass, so launchers added while an earlier one is being waited
        // on are also waited on.
        for( int i=0; i<m_pluginLaunchers.size(); i++ )
        {
          PluginLauncher launcher = (PluginLauncher)m_pluginLaunchers.elementAt(i);

          m_trace.write( 15,
                         CLASS + "Waiting initialization of plugin: " +
                         launcher.m_className );

          launcher.waitInit();

          m_trace.write( 15,
                         CLASS + "Done waiting plugin initialization: " +
                         launcher.m_className );
        }
        m_trace.write( 7,
                       CLASS + "All plugins loaded and initialized" );
        m_allPluginsInitialized = true;
        // Runs only once, on the call that set m_allPluginsInitialized to true.
        notifyProgressComplete();
      }
      else
      {
        m_trace.write( 7,
                       CLASS + "All plugins have already been initialized. " );
        if(m_loadManager != null )
          m_loadManager.setProgressRunStatus( false );
      }
    }
  }

  // Sets final status in progress manager.
  void notifyProgressComplete()
  {
    m_trace.write( 15,
                   CLASS + "In notifyProgressComplete()" );
    // Clears the load manager's run status, then asks the controller singleton, which must be a
    // DefaultClientController, to recompute the plugged-in size and work visibility.
    if( !m_progressCompleted )
    {
      m_trace.write( 15,
                     CLASS + "Progress not complete.. proceeding" );
      if( m_loadManager != null )
        m_loadManager.setProgressRunStatus( false );
      // set the plugged in size
      ((DefaultClientController)UWQClientController.getInstance()).setPluggedInSize();
      ((DefaultClientController)UWQClientController.getInstance()).manageIcWorkVisibility();
    }
  }

  UWQClientIF getUWQCallBack()
  {
    return m_uwqCallBack;
  }

  long getResourceID()
  {
    return m_resourceID;
  }

  void addPluginLauncher( PluginLauncher launcher )
  {
    m_pluginLaunchers.addElement( launcher );
  }

  Hashtable getPluginMap()
  {
    return m_pluginMap;
  }

  public void run()
  {
    // Names the pool thread so its trace output and thread dumps show this loader.
    Thread.currentThread().setName( "PluginLoader" );

    synchronized( m_pluginRetrSync )
    {
      m_isRunning = true;
    }

    // Read outside the lock; the loop ends only when a pass clears the flag. A failed connection
    // or a caught exception leaves it true, so for example a missing connection leads to a
    // 30-second pause and another attempt.
    while( m_isRunning )
    {
      loadPlugins();
      synchronized( m_pluginRetrSync )
      {
        // Within this class only loadPlugins() notifies this monitor, and it runs on this thread,
        // so the pause ends by timeout or interrupt; the check skips it after a successful pass.
        try
        {
          // Pause before retrying to load the plugins.
          if( m_isRunning )
            m_pluginRetrSync.wait( 30000 );
        }
        catch( Exception e )
        {
          m_trace.write( 2,
                         CLASS + "Error while waiting to re-load plugins" );
        }
      }
    }

    // Block until the plugin controller has loaded the plugins.
    m_pluginController.blockWhilePluginsLoad();
  }

  /**
   * Counts only launchers added through addPluginLauncher(), not the client provider launchers.
   */
  public int getLoadCount()
  {
    return m_pluginLaunchers.size();
  }

  ////////////////////////  Private methods  ////////////////////////////////////
  private boolean resetConnection()
  {
    // On failure the exception is traced, m_connection keeps its previous value and false is
    // returned; a connection once obtained is reused by every later pass.
    boolean success = false;
    try
    {
      m_connection  = DALDriverManager.getConnection();
      success = true;
    }
    catch( Exception e )
    {
      m_trace.printStackTrace( e );
    }
    return success;
  }

  private void closeStatement( DALCallableStatementImpl dcs )
  {
    // Null is accepted because prepareCall may fail before a statement exists.
    if( dcs == null )
      return;
    try
    {
      dcs.close();
    }
    catch( Exception e )
    {
      m_trace.printStackTrace( e );
    }
  }

  // Loads the plugins for this resource from DB.
  private void loadPlugins()
  {
    m_trace.write( 7,
                   CLASS + "Entering loadPlugins..." );

    try
    {
      // Only checked while no connection exists; with m_local false the first pass opens one.
      if( m_connection == null )
      {
        // Without a DB connection, use the local plugins.
        if( m_local )
        {
          m_trace.write( 3,
                         CLASS + "DB connection not available, using local values....." );
          // The local path clears m_isRunning itself, so run() stops after this pass.
          loadLocalPlugins();
          return;
        }

        if( !resetConnection() )
        {
          m_trace.write( 2,
                         CLASS + "Unable to load plugins, can't get db connection " );
          return;
        }
      }

      /////////////////////////////////////////////////////////
      // 1.Load Client Provider plugins
      notifyProgress( 40, 70, "IEU_LOADING", "IEU_GENERIC_PLUGINS" );
      // loadClientProviderPlugins() catches its own errors, so a failure there does not stop the
      // later steps.
      if( !m_otherPluginsLaunched )
        loadClientProviderPlugins();
      //////////////////////////////////////////////////////////
      // 2.Load Non Controller plugins
      if( !m_otherPluginsLaunched )
        loadNonCtrlPlugins();
      // Set before the controller query, so a failure in that query leaves the other plugin kinds
      // untouched on retry.
      m_otherPluginsLaunched = true;
      //////////////////////////////////////////////////////////
      // 3.Load Controller Plugins
      loadControllerPlugins();

      synchronized( m_pluginRetrSync )
      {
        m_trace.write( 7,
                       CLASS + "Successfully retrieved plugins from DB!" );
        // The flag is cleared only after all three loads finish; an SQLException from
        // loadControllerPlugins() skips this, so only the controller plugin load is repeated on
        // the next pass.
        m_isRunning = false;
        // This wakes every thread blocked in waitForPluginLoading() before its 30-second timeout
        // ends.
        m_pluginRetrSync.notifyAll();
      }
    }
    catch( SQLException e )
    {
      // Only a DALException reaches the callback's error handler; other SQLExceptions are dropped,
      // and m_isRunning stays true so the pass is retried.
      if( e instanceof DALException )
      {
        UWQClientExHandler errHandler = m_uwqCallBack.getErrorHandler();
        if( errHandler != null )
        {
          errHandler.handleDALException( (DALException)e );
        }
      }
    }
    catch( Throwable e )
    {
      // Any other throwable, errors included, is traced and the pass retried after the pause.
      m_trace.write( 2,
                     CLASS + "Unable to load plugins, Exception " );
      m_trace.printStackTrace( e );
    }
  }

  // Notifies progress status
  private void notifyProgress( int val, int max, String key1, String key2 )
  {
    // The label joins the two looked-up texts with a space; a missing key appears as "null"
    // through string concatenation. The call in loadPlugins() reports progress 40 against a
    // maximum of 70.
    if(m_loadManager != null )
    {
      Hashtable map = m_loadManager.getTable();
      String str = (String)map.get( key1 );
      str += " " + (String)map.get( key2 );
      m_loadManager.setLabel( str );
      m_loadManager.notifyProgress( val, max );
    }
  }

  // Plugins used without a DB connection
  private void loadLocalPlugins()
  {
    // Clears the flag without notifyAll, so threads in waitForPluginLoading() resume at their
    // 30-second timeout.
    synchronized( m_pluginRetrSync )
    {
      m_isRunning = false;
    }
    // Launch the plugin that displays the message
    new ControllerPluginLauncher(
      1L,
      "oracle.apps.ieu.ui.plugins.srMsg.MessagePanel",
      "Notices",
      null,
      "ieu_plugin_notice.gif",
      null,
      null,
      this );
  }

  // For load client provider plugins
  private void loadClientProviderPlugins()
  {
    String func = "PluginLoader.loadClientProviderPlugins() ";

    ClientProviderPluginLauncher launcher;
    Vector plugins = new Vector();
    DALCallableStatementImpl dcs = null;
    try
    {
      // Binds resource, user, responsibility and a fixed fourth value, and reads the plugin list
      // back as an array of structs from the fifth parameter.
      dcs =
        (DALCallableStatementImpl)m_connection.prepareCall(
          "BEGIN IEU_PLGN_FUNC_PVT.GET_CLI_PROV_PLUGINS( :1, :2, :3, :4, :5 ); END;" );

      dcs.setStatementInfo( "oracle.apps.ieu.client.ClientDBStrings",
                            "IEU_CLI_GET_CLI_PROVIDER_PLUGINS",
                            false );
      dcs.setLong( 1,   m_resourceID );
      dcs.setLong( 2,   m_userID );
      dcs.setLong( 3,   m_userRespID );
      dcs.setLong( 4,   696L );
      dcs.registerOutParameter( 5, Types.ARRAY,
                                "SYSTEM.IEU_CTRL_STRING_NST" );
      dcs.execute();
      // Each element is a struct whose first attribute is the plugin class name.
      Object[] array = (Object[]) dcs.getARRAY( 5 ).getArray();
      int numPlugins = array.length;
      m_trace.write( 7,
                     func + "Retrieved " + numPlugins + " plugins" );
      for( int i=0; i<numPlugins; i++ )
      {
        Object[] attrs = ((DALStruct) array[i]).getAttributes();
        // An entry with no attributes is traced and skipped; the others are still launched.
        if( ( attrs != null ) && ( attrs.length >= 1 ) )
        {
          String className = (String) attrs[0];
          // Launch the client provider plugin
          launcher = new ClientProviderPluginLauncher(
            this,
            m_uwqCallBack,
            className );
          // Kept so the waiter thread can block on each provider launcher's initialization.
          m_clientProviderPlugins.addElement( launcher );
        }
        else
        {
          m_trace.write( 7,
                         func + " missing class name ignoring: " + i  );
        }
      }
    }
    catch( Exception e )
    {
      // Launchers created before the failure stay in the list and are still waited on.
      m_trace.write( 2,
                     func + " error loading plugins" );
      m_trace.printStackTrace( e );
    }
    finally
    {
      // After the statement is closed, a waiter thread is started even when the query failed, in
      // which case it waits on no launchers.
      closeStatement( dcs );
    }
    // Wait for the provider plugins on a separate thread
    new ProviderPluginLaunchWaiter( this );
  }

  private void loadNonCtrlPlugins()
  {
    String func = "loadNonCtrlPlugins() ";
    // A null result launches nothing; the loop condition also checks for null.
    String[] pluginsList = ClientDBUtils.getNonControllerPlugins( m_resourceID );

    if( pluginsList != null )
      m_trace.write( 7,
                     func + "Retrieved " + pluginsList.length + " plugins" );
    // Launch each non-controller plugin
    for( int i=0; pluginsList != null &&  i<pluginsList.length; i++ )
    {
      // Each class name gets its own launcher, created with this loader and the callback.
      new NonCtrlPluginLauncher( this,
                                 m_uwqCallBack,
                                 pluginsList[i] );
    }
  }

  private void loadControllerPlugins() throws SQLException
  {
    String func = "loadControllerPlugins() ";
    // Stays 0 if the teleset ID cannot be converted, and 0 is then bound as the second argument.
    long telesetIdLong = 0;
    // Prepared outside the try, so if prepareCall throws there is nothing to close and the
    // SQLException goes to loadPlugins().
    DALCallableStatementImpl dcs =
      (DALCallableStatementImpl)m_connection.prepareCall(
        "BEGIN IEU_CTRL_PVT.GET_CTRL_PLUGINS( :1, :2, :3, :4, :5, :6, :7 ); END;" );
    try
    {
    dcs.setStatementInfo( "oracle.apps.ieu.client.ClientDBStrings",
                          "IEU_CLI_GET_CTRL_PLUGINS",
                          false );
    // Get the ieu teleset id. This will be a long
    String telesetId = UWQClientController.getInstance().getTelesetId();
    try
    {
      // A conversion failure is traced and does not abort the query.
      telesetIdLong = CommonUtils.getLong( telesetId );
    }
    catch( Exception e )
    {
      m_trace.write( 2,
                     CLASS + "Exception casting Teleset(String) to Teleset(Long)" );
      m_trace.printStackTrace( e );
    }
    m_trace.write( 7,
                   func + "Retrieved telesetId: " + telesetIdLong );

    dcs.setLong( 1,   m_resourceID );
    dcs.setLong( 2,   telesetIdLong );
    dcs.setLong( 3,   m_userID );
    dcs.setLong( 4,   m_userRespID );
    dcs.setLong( 5,   m_respAppID );
    // Get user language
    dcs.setString( 6,   m_lang  );
    // The seventh parameter returns an array of plugin structs; the language string is the sixth
    // input.
    dcs.registerOutParameter( 7, Types.ARRAY,
                              "SYSTEM.IEU_CTRL_PLUGINS_NST" );
    // execute and retrieve plugins array
    dcs.execute();
    Object[] array = (Object[]) dcs.getARRAY( 7 ).getArray();
    int numPlugins = array.length;
    m_trace.write( 7,
                   func + "Retrieved " + numPlugins + " plugins" );
    // Launch a controller plugin for each entry
    for( int i=0; array != null &&  i<numPlugins; i++ )
    {
      Object[] attrs = ((DALStruct) array[i]).getAttributes();
      // An entry needs at least six attributes: a numeric ID followed by five strings.
      if( ( attrs != null ) && (attrs.length >= 6 ) )
      {
        // With more than eight attributes the seventh is passed as the extra argument; an entry of
        // 9 attributes passes attrs[6], while one of 6, 7 or 8 passes null.
        if( attrs.length > 8 )
        {
          new ControllerPluginLauncher(
                           ((BigDecimal)attrs[0]).longValue(),
                           (String)attrs[1],
                           (String)attrs[2],
                           (String)attrs[3],
                           (String)attrs[4],
                           (String)attrs[5],
                           (String)attrs[6],
                           this );
        }
        else
        {
          new ControllerPluginLauncher(
                           ((BigDecimal)attrs[0]).longValue(),
                           (String)attrs[1],
                           (String)attrs[2],
                           (String)attrs[3],
                           (String)attrs[4],
                           (String)attrs[5],
                           null,
                           this );
        }
      }
      else
      {
        // Entries with too few attributes are skipped with a trace, and the loop goes on.
        m_trace.write( 3,
                       CLASS + "Expected attributes for plugin not present!" );
      }
    }
    }
    finally
    {
      // The statement is closed whether or not an exception propagates to loadPlugins().
      closeStatement( dcs );
    }
  }

  private Vector getClientProviderPlugins()
  {
    Vector retVal = new Vector();
    // Locks the map while enumerating and returns a new Vector holding only the values that
    // implement ClientProviderAgent, in the map's enumeration order.
    synchronized( m_pluginMap )
    {
      Enumeration en = m_pluginMap.elements();
      while( ( en != null ) && en.hasMoreElements() )
      {
        Object plugin = en.nextElement();
        if( plugin instanceof ClientProviderAgent )
        {
          retVal.addElement( plugin );
        }
      }
    }
    return retVal;
  }

  /**
   * Waits on a separate thread for the client provider plugins to
   * initialize, then hands them to the callback and notifies that
   * they have been loaded.
  */
  private static class ProviderPluginLaunchWaiter extends Thread
  {
    private PluginLoader loader;
    ProviderPluginLaunchWaiter( PluginLoader loader )
    {
      this.loader = loader;
      // The thread starts from the constructor, so waiting begins as soon as the waiter is
      // created.
      start();
    }

    public void run()
    {
      final String func = "ProviderPluginLaunchWaiter.run() ";
      loader.m_trace.write( 7,
                            func + "Waiting for provider plugins" );
      PluginLauncher launcher;
      // Waits on each provider launcher in turn; the size is read on each pass.
      for( int i = 0; i<loader.m_clientProviderPlugins.size(); i++ )
      {
        launcher = (PluginLauncher)loader.m_clientProviderPlugins.elementAt(i);
        launcher.waitInit();
      }
      // After every waitInit() returns, the callback, cast to UWQControllerAdapter, receives the
      // provider agents found in the plugin map and is then told the provider plugins have loaded.
      loader.m_trace.write( 7,
                            func + "Finished waiting for provider plugins to load" );
      // all done
      ((UWQControllerAdapter)loader.m_uwqCallBack).addClientProviderPlugins(
                                                        loader.getClientProviderPlugins() );
      // Notify that the provider plugins are loaded
      ((UWQControllerAdapter)loader.m_uwqCallBack).notifyProviderPluginsLoaded();
    }
  }



}
