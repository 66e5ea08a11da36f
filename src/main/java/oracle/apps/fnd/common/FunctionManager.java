/*
 * Builds, caches and queries per-responsibility trees of menus and functions, and answers whether
 * a function is reachable for a responsibility or a user. getRespTree finds the responsibility's
 * root menu and turns each hierarchical query row into FunctionObj nodes through addNormalNode or
 * bothExist/addBothExistNode. Each node is registered in a lookup keyed "F<id>" or "M<id>", and
 * the tree is then pruned by applyExclusionRule and applyMaintenanceModeExclusions before the tree
 * and its lookup are cached under buildKey. testResp, getFunctionObj, getMenuTree and
 * getDisplayableFunctionList read those static caches and rebuild on a miss. Name/id lookups and
 * single function definitions use their own queries, and name/id results have their own static
 * caches shared by every instance.
 */
package oracle.apps.fnd.common;

import java.io.PrintStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;

/**  FunctionManager is used to get DB resp. tree, function/instance tree
*    test function, get function list etc.
*    It also integrates function security so a user can call its
*    corresponding method to test a function, get a displayable function
*    list etc.
*    It takes functionObj as basic structure for everything,
*    such as reps tree, function list etc.
*    @see oracle.apps.fnd.functionSecurity.FunctionSecurity
*/

public class  FunctionManager
{
  public static final String RCS_ID = "$Header: FunctionManager.java 120.0 2005/05/07 09:28:15 builder ship $";
  /**
   * The header string is passed with the package name to VersionInfo.recordClassVersion; storing
   * the result in a static final field makes the call run during class initialisation.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.common");

  // This is a responsibility tree table.  It maps a combination key (see buildKey)
  // onto the root nodes of the function tree.
  // The function tree is nothing more than a collection of functionObjs.
  // You get function details (e.g. function prompts, url etc. by using
  // the function interface in FunctionObj.)
  // Storage is static so that all FunctionManagers share it.
  private static Hashtable m_treeTable;

  // This is a responsibility entry (function/(sub)menu) lookup table.  It maps
  // a combination key onto a hashtable that maps function/(sub)menu ids onto
  // FunctionObjs, which store function/(sub)menu details, e.g. prompts, url
  // information etc.
  // Storage is static so that all FunctionManagers share it.
  private static Hashtable m_entryTable;

  // this maps a userid to an array of appl/responsibility/security group ids
  // (delimited with *)
  private static Hashtable m_user_resps;

  // this maps a key into an array of the (functionObj) entries
  // that are displayable through the menu
  private static Hashtable m_functionListTable;

  // this maps menu names to menu ids
  private static Hashtable m_menuNameIdTable;

  // this maps menu ids to menu names
  private static Hashtable m_menuIdNameTable;

  // this maps function names to function ids
  private static Hashtable m_funcNameIdTable;


  /**
   * Guards the one-time creation of the static tables in the constructor; once set, later managers
   * reuse the same tables, so cached trees outlive the manager that built them.
   */
  private static boolean mLoaded = false;
  // misc
  private WebAppsContext mCtx;
  /**
   * Taken from the context in the constructor; most failure paths add an FND message plus
   * ERRNO/REASON/ROUTINE tokens here and return null, -1 or false instead of throwing.
   */
  private ErrorStack mErrorStack;

  /**
   * -1 means "not read yet"; getRespId and getAppId fill these lazily from the env store and keep
   * the value for this instance's lifetime.
   */
  private int m_respid = -1;
  private int m_appid = -1;
  /**
   * Holds the tree most recently returned by getRespTree or getUserTree on this instance.
   */
  private FunctionObj m_ftree;

  /**
   * Gates the println tracing in getRespTree and getDisplayableFunctionList.
   */
  private boolean mDebug = false;

  /**
   * Walks FND_MENU_ENTRIES from menu :1 down through sub_menu_id and joins the translated prompt
   * and description in the session language; an absent sub-menu or function becomes -1, which the
   * tree builder reads as "not present". Columns: menu, sequence, sub-menu, function, description,
   * prompt, grant flag.
   */
  private final String get_resp_tree_sql =
      "select tl.menu_id, tl.entry_sequence, nvl(tree.sub_menu_id,-1) sm_id, "
      + " nvl(tree.function_id,-1) f_id, "
      + " tl.description, tl.prompt "
      + " , grant_flag "
      + " from (select menu_id, sub_menu_id, function_id,  "
      + " entry_sequence, grant_flag from fnd_menu_entries "
      + " start with menu_id = :1 "
      + " connect by menu_id = prior sub_menu_id) tree ,"
      + " fnd_menu_entries_tl tl "
      + " where tree.menu_id = tl.menu_id and "
      + " tree.entry_sequence = tl.entry_sequence and "
      + " tl.language=userenv('LANG')";

  // This also fetches the function definition and maintenance mode
  // support from FND_FORM_FUNCTIONS.
  private final String get_resp_tree_sql_heavy =
    " select tree2.MENU_ID, tree2.ENTRY_SEQUENCE, tree2.sm_id, "
    + " tree2.f_id, tree2.description, tree2.prompt, "
    + " F.WEB_ICON, F.WEB_HTML_CALL, "
    + " F.WEB_HOST_NAME, F.WEB_AGENT_NAME, "
    + " DECODE(tree2.f_id, -1, "
    + " (select type from fnd_menus where menu_id=tree2.sm_id), F.TYPE), "
    + " F.FUNCTION_NAME, F.PARAMETERS, "
    + " tree2.GRANT_FLAG, F.MAINTENANCE_MODE_SUPPORT "
    + " FROM (select tl.menu_id, tl.entry_sequence, nvl(tree.sub_menu_id,-1) sm_id, "
    + " nvl(tree.function_id,-1) f_id, "
    + " tl.description, tl.prompt "
    + " , grant_flag "
    + " from (select menu_id, sub_menu_id, function_id,  "
    + " entry_sequence, grant_flag from fnd_menu_entries "
    + " start with menu_id = :1 "
    + " connect by menu_id = prior sub_menu_id) tree ,"
    + " fnd_menu_entries_tl tl "
    + " where tree.menu_id = tl.menu_id and "
    + " tree.entry_sequence = tl.entry_sequence and "
    + " tl.language=userenv('LANG')) tree2, FND_FORM_FUNCTIONS F "
    + " where F.FUNCTION_ID (+) = tree2.f_id ";

   // This leaves out FND_FORM_FUNCTIONS, which would provide data that
   // would be necessary to draw hyperlinks for the functions in the
   // menu tree.
   private final String get_resp_tree_sql_light =
     " select MENU_ID, ENTRY_SEQUENCE, "
     + "       nvl(SUB_MENU_ID,-1), nvl(FUNCTION_ID,-1) from "
     + "  FND_MENU_ENTRIES "
     + " where "
     + " MENU_ID = :1 "
     + " union all "
     + " select M.MENU_ID, M.ENTRY_SEQUENCE, "
     + "       nvl(M.SUB_MENU_ID,-1), nvl(M.FUNCTION_ID,-1) from "
     + "  FND_MENU_ENTRIES M where "
     + " M.MENU_ID in "
     + "           (select SUB_MENU_ID "
     + "           from   FND_MENU_ENTRIES "
     + "           where SUB_MENU_ID is not NULL "
     + "           connect by MENU_ID = prior SUB_MENU_ID "
     + "           start with MENU_ID = :2 "
     + "            ) ";

  /**
   * Function types that getDisplayableFunctionList treats as linkable; bothExist tests the same
   * literals inline.
   */
  private static final String TYPE_WWW = "WWW", TYPE_WWK= "WWK", TYPE_SERVLET= "SERVLET";
  /**
   * getDisplayableFunctionList also accepts the literal "FORMS" next to TYPE_FORM.
   */
  private static final String TYPE_JAVA = "JAVA", TYPE_JSP="JSP", TYPE_FORM = "FORM";

  // maintenance mode state
  private  String m_appsMaintenanceMode;

  /**  FunctionManager constructor.
    */

  public FunctionManager( WebAppsContext ctx )
  {
    // ctx must be non-null, because its error stack is fetched straight away.
    mCtx = ctx;
    mErrorStack = mCtx.getErrorStack();

    // The tables are static and initialized only once, so
    // different managers can access resp/tree entries.

    if ( !mLoaded )
    {
      m_treeTable = new Hashtable();
      m_entryTable = new Hashtable();
      m_user_resps = new Hashtable();
      m_functionListTable = new Hashtable();
      m_menuNameIdTable = new Hashtable();
      m_menuIdNameTable = new Hashtable();
      m_funcNameIdTable = new Hashtable();
      mLoaded = true;
    }

    // cache the initial state of 'Maintenance Mode'
    m_appsMaintenanceMode =
        mCtx.getProfileStore().getProfile("APPS_MAINTENANCE_MODE");

  }

  /**  Set Debug stmts on (true) or off (false)
    */
  public void setDebug (boolean debug) {
    mDebug = debug;
  }

  /**  Get the current Debug state (true) or off (false).
    */
  public boolean getDebug () {
    return mDebug;
  }


  /**  Get current Responsibility Id
    *  @return current resp id
    */
  public int getRespId() {
    // A failed parse leaves m_respid at -1, so each later call retries and pushes another message
    // onto the error stack.
    if ( m_respid == -1 )
    {
      try {
         // A missing RESP_ID (null) makes Integer.valueOf throw NumberFormatException; the
         // NullPointerException branch covers a null env store.
         m_respid = Integer.valueOf( mCtx.getEnvStore().
            getEnv("RESP_ID")).intValue();
      } catch ( NullPointerException mynpe ) {
         mErrorStack.addMessage("FND", "RESP_ID not set in WebAppsContext");
      } catch ( NumberFormatException mynfe ) {
         mErrorStack.addMessage("FND", "RESP_ID not set in WebAppsContext");
      }
    }

    // Returns -1 when RESP_ID could not be resolved; buildKey then embeds -1 in any key built from
    // it.
    return m_respid;
  }

  /**  Get current Application Id
    *  @return current application id
    */
  public int getAppId() {
    // Same lazy pattern as getRespId, reading RESP_APPL_ID.
    if ( m_appid == -1 )
    {
      try {
         m_appid = Integer.valueOf( mCtx.getEnvStore().
           getEnv("RESP_APPL_ID")).intValue();
      } catch ( NullPointerException mynpe ) {
         mErrorStack.addMessage("FND", "RESP_ID not set in WebAppsContext");
      } catch ( NumberFormatException mynfe ) {
         mErrorStack.addMessage("FND", "RESP_ID not set in WebAppsContext");
      }
    }
    return m_appid;
  }

  /** getRespTree gets the function tree for the current responsibility
    * and application, taken from the web apps context.
    */
  public FunctionObj getRespTree()
  {
    // The mode is passed on, but the three-argument getRespTree replaces it with the heavy query.
    return getRespTree("NORMAL");
  }

  public FunctionObj getRespTree(String sql_mode){
    // Unlike getRespId, these ids are parsed again on every call and nothing is caught, so a
    // missing or non-numeric RESP_APPL_ID or RESP_ID propagates to the caller as
    // NumberFormatException.
    int appid = Integer.valueOf( mCtx.getEnvStore().
        getEnv("RESP_APPL_ID")).intValue();
    int respid = Integer.valueOf( mCtx.getEnvStore().
        getEnv("RESP_ID")).intValue();

    // A cache hit returns without touching the database; buildKey also folds language, security
    // group, TWO_TASK and SHOW_HIDDEN_MENUS into the key.
    FunctionObj perTree = (FunctionObj)m_treeTable.get(buildKey(respid, appid));

    if (perTree == null)
        return getRespTree( respid, appid, sql_mode);

    return perTree;
  }

  public FunctionObj getUserTree( int username ) {
    return getUserTree( username, "NORMAL");
  }
  /**
   * The argument is a user id despite its name. This builds a synthetic root whose children are
   * the trees of each responsibility the user holds, and records those responsibilities in
   * m_user_resps for testUser.
   */
  public FunctionObj getUserTree( int username, String sql_mode ) {
    Connection conn;
    PreparedStatement ps = null;
    ResultSet rs = null;
    int appid; int respid;
    FunctionObj ftree = null;

    // A null connection is reported and null returned before any query runs.
    conn = mCtx.getLocalJDBCConnection();
    if( conn == null ) {
      mErrorStack.addMessage("FND","GetLocalJDBCConnection returned null");
      return null;
    }

    String sql = "select RESPONSIBILITY_ID,RESPONSIBILITY_APPLICATION_ID, "+
        "  \t  SECURITY_GROUP_ID  from FND_USER_RESP_GROUPS " +
      "where USER_ID = :1";

    // The root is an unregistered label node; it is not stored in m_treeTable.
    ftree = new FunctionObj("user " + username);

    try {
      ps = conn.prepareStatement(sql);

      ps.setInt( 1, username);
      rs = ps.executeQuery();

      Vector resp_list = new Vector();
      int i = 0;
      int respgroupid;

      FunctionObj perTree = null;
      // Each row is one responsibility assignment of the user.
      while ( rs.next() ) {
        // store as appid*respid*security group id
        respid = rs.getInt(1);
        appid = rs.getInt(2);
        respgroupid = rs.getInt(3);

        // Stored as "appid*respid*securitygroup", e.g. appid 0, respid 20420, group 0 gives
        // "0*20420*0"; testUser splits it back at the first two '*' characters.
        resp_list.addElement(appid + "*" + respid + "*" + respgroupid);
        // Cached per-responsibility trees are reused; a miss builds and caches one through
        // getRespTree.
        perTree = (FunctionObj)m_treeTable.get(buildKey(respid, appid));

        if ( perTree == null )
          perTree = getRespTree( respid, appid, sql_mode );

        // A responsibility whose tree cannot be built (no menu, SQL failure) gets no child node.
        if ( perTree != null ) {
          ftree.insert( perTree, i );
        }
        i++;
      }
      // The Vector is copied to an array so testUser can index the entries.
      String[] my_resps = new String[resp_list.size()];
      resp_list.copyInto( my_resps );
      // Replaces any earlier list for the same user, so the latest call decides testUser's answer.
      m_user_resps.put( new Integer( username ), my_resps);

    } catch (SQLException err) {
      // On SQLException the error is recorded and the partly filled root is still returned and
      // kept in m_ftree.
      mErrorStack.addMessage("FND", "SQL_PLSQL_ERROR");
      mErrorStack.addToken("ERRNO", err.getErrorCode());
      mErrorStack.addToken("REASON", err.toString());
      mErrorStack.addToken("ROUTINE", "FunctionManager.getUserTree");
    } finally {
      try {
        if (rs != null) rs.close();
        if (ps != null) ps.close();
        // The connection goes back to the context in finally, on both the success and failure
        // paths.
        mCtx.releaseLocalJDBCConnection( conn );
      } catch (Exception ig) { }  // end finally
    }
    m_ftree = ftree;
    return ftree;
  }

  /**  getRespTree uses the supplied responsibility and application ids
    *  to get the coresposding function tree.
    *  @param respid the responsibility id
    *  @param appid the application id
    *  @return the function tree associated with input appid and respid.
    */

  public FunctionObj getRespTree( int respid, int appid )
  {
    return getRespTree( respid, appid, "NORMAL");
  }

  public FunctionObj getHeavyRespTree( int respid, int appid ) {
    return getRespTree( respid, appid, "HEAVY");
  }

  public FunctionObj getRespTree( int respid, int appid, String sql_mode)
  {
    // the heavy query is always used
    sql_mode = "HEAVY";
		if (mDebug)
         println( "Begin getRespTree: appid=" + appid + ",respid=" + respid);

    // A cached tree for the same key is returned without a query; only a miss opens a connection.
    FunctionObj ntree  = (FunctionObj)m_treeTable.get(buildKey(respid, appid)) ;
    if ( ntree != null ) {
       m_ftree = ntree;
       return ntree;
    } else {
      Connection conn = mCtx.getLocalJDBCConnection();
      if (conn == null) {
	 mErrorStack.addMessage("FND", "GetLocalJDBCConnection returned null");
         println("GetLocalJDBCConnection returned null");
         return null;
      }
      int total_rows = 0;
      // Lookup for this one tree, keyed "F"+functionId or "M"+menuId; it becomes the m_entryTable
      // entry stored next to the tree.
      Hashtable hashmap = new Hashtable();
      PreparedStatement ps = null;
      ResultSet rs = null;
      ResultSet rs_menu = null;

      // These stay empty only for the light query, which returns no prompts or descriptions.
      String prompt="";
      String description="";
      String sql;
      String grant;

      // function properties which make up the 'definition'
      String web_icon = null, web_html_call = null;
      String web_host_name = null, web_agent_name = null;
      String function_type = null;
      String function_name = null;
      String parameters = null;
      String maintenance_mode_support = null;

      try
      {
        FunctionObj resptree = null;

        // Resolves the responsibility's root menu and its user-facing name; only the first row is
        // used.
        sql = "select r.MENU_ID, m.USER_MENU_NAME from FND_RESPONSIBILITY r, fnd_menus_vl m "
                + "where r.APPLICATION_ID = :1 AND "
                + "      r.RESPONSIBILITY_ID = :2 AND "
                + "      m.MENU_ID = r.MENU_ID";

        ps = conn.prepareStatement(sql);
        ps.setInt(1, appid );
        ps.setInt(2, respid );
        // An artificial root whose single child is the responsibility's root menu, so
        // getDisplayableFunctionList sees levels 0 (this root), 1 (root menu) and so on.
        resptree = new FunctionObj(
         "Menu Tree for Responsibility (" + respid + ")");
        String user_menu_name = "";
        rs_menu = ps.executeQuery();
        int menuid = 0;
        if ( rs_menu.next() ) {
           menuid = rs_menu.getInt(1);
           user_menu_name = rs_menu.getString(2);
           FunctionObj mymenu =
                new FunctionObj( menuid, user_menu_name + "(" + menuid + ")" );
           resptree.insert( mymenu, 0 );
           // Registering the root menu as "M"+menuid lets rows whose parent is the root attach
           // under it instead of creating a placeholder.
           hashmap.put( "M"+menuid, mymenu);
           if (mDebug)
           println( "add menu root: " + menuid + "/" + user_menu_name);
        } else {
           // With no root menu the connection is released here and conn is nulled, so the finally
           // block does not release it a second time.
           rs_menu.close();
           ps.close();
           mCtx.releaseLocalJDBCConnection(conn);
           conn = null;
           println( "menu_id not found for this responsibility");
           return null;
        }
        rs_menu.close();
        ps.close();

        // Because sql_mode was reassigned on entry, the heavy branch is the one taken; the other
        // branches are reached only if that assignment changes.
        if ( sql_mode.toUpperCase().equals("LIGHT")) {
          sql = get_resp_tree_sql_light;
        } else
        if ( sql_mode.toUpperCase().equals("HEAVY")) {
          sql = get_resp_tree_sql_heavy;
        } else {
          sql = get_resp_tree_sql;
       }

       ps = conn.prepareStatement(sql);
       ps.setInt(1, menuid );

       // Only the light query has a second bind variable, and it needs the same menu id.
       if ( sql_mode.toUpperCase().equals("LIGHT")) {
          ps.setInt(2, menuid );
       }

       rs = ps.executeQuery();
       if (mDebug)
           println( "menuid--submenu--func---prompt");

       // Each row is one menu entry; with the hierarchical queries, rows of a sub-menu can arrive
       // before the entry that links to that sub-menu.
       while ( rs.next() ) {
            int func_id=-1;
            int sub_menu=-1;

            total_rows++;
            int m_menu_id =rs.getInt(1);
            int entry_seq =rs.getInt(2);
            sub_menu = rs.getInt(3);
            func_id = rs.getInt(4);
            // Columns 5 to 7 are description, prompt and grant in the normal query; in the heavy
            // query column 7 is the icon, so grant is read again below.
            if ( !sql_mode.equals("LIGHT")) {
               description = rs.getString(5);
               prompt = rs.getString(6);
               grant = rs.getString(7);
            } else {
               description = ""; prompt=""; grant="";
            }

            // Heavy-query column map: 7 icon, 8 HTML call, 9 host, 10 agent, 11 type (menu type
            // when there is no function), 12 function name, 13 parameters, 14 grant, 15
            // maintenance-mode support.
            if ( sql_mode.equals("HEAVY")) {
               web_icon = rs.getString(7);
               web_html_call = rs.getString(8);
               web_host_name = rs.getString(9);
               web_agent_name = rs.getString(10);
               function_type = rs.getString(11);
               function_name = rs.getString(12);
               parameters = rs.getString(13);
               grant = rs.getString(14);
               maintenance_mode_support = rs.getString(15);
            }

            if (mDebug)
                println( m_menu_id +  "--" + sub_menu+ "--" +func_id + "--" + prompt);
            // An entry naming both a sub-menu and a function goes to bothExist, which turns it
            // into one node of either kind; all other entries go to addNormalNode.
            if ( ( sub_menu!=-1 ) &&( func_id !=-1 ) )
             bothExist( m_menu_id, entry_seq, sub_menu, func_id,
             description, prompt, appid, respid, hashmap,
             function_type, conn, web_icon, web_html_call, web_host_name,
             web_agent_name, function_name, parameters, grant, maintenance_mode_support );
            else {
              // With exactly one id at -1, sub_menu+func_id+1 yields the other one: sub_menu -1
              // and func_id 3050 give 3050 (tagged "F"), sub_menu 2200 and func_id -1 give 2200
              // (tagged "M"); if both are -1 the result is -1, equal to func_id, so it is tagged
              // "F".
              boolean addNormalNodeSuccess = addNormalNode(m_menu_id, entry_seq, sub_menu, func_id,
             description, prompt, hashmap, sub_menu+func_id+1,
             web_html_call, web_icon, web_host_name, web_agent_name,
             function_type, function_name, parameters, grant, maintenance_mode_support);
              // On failure the partly built root is returned at once, with no exclusions applied
              // and nothing cached, so the next call builds it again.
              if ( !addNormalNodeSuccess ) {
                return resptree;
              }
        }
       }
       rs.close();
       ps.close();
       if (mDebug)
           println( "total rows returned: " +  total_rows);
       // Exclusions need the complete lookup and reuse this open connection, so they run after all
       // rows are read and before caching.
       applyExclusionRule(hashmap,respid, appid, resptree, conn);
      // Apply the rules of maintenance mode
      applyMaintenanceModeExclusions(hashmap, resptree);
      // Tree and lookup are stored under the same key; removeRespTree evicts the pair together.
      m_treeTable.put( buildKey(respid, appid),resptree);
      m_entryTable.put( buildKey(respid, appid), hashmap);
      m_ftree = resptree;
      return resptree;
    }
   catch (SQLException err) {
      // Any SQLException ends the build with null and nothing cached.
      mErrorStack.addMessage("FND", "SQL_PLSQL_ERROR");
      mErrorStack.addToken("ERRNO", err.getErrorCode());
      mErrorStack.addToken("REASON", err.toString());
      mErrorStack.addToken("ROUTINE", "FunctionManager.getRespTree");
      return null;
   } finally {
      try {
         if (rs != null) rs.close();
         if (rs_menu != null) rs_menu.close();
         if (ps != null) ps.close();
         // conn can already be null here after the no-menu path released it.
         if (conn != null) mCtx.releaseLocalJDBCConnection(conn);
       } catch (Exception ig) { } }
  }
  }

  /**
   * Applies FND_RESP_FUNCTIONS rules for the responsibility: each rule of type "F" or "M" removes
   * the matching node from the tree and from the lookup. For a menu rule the excluded subtree is
   * also walked, so its entries disappear from the lookup unless they also occur elsewhere in the
   * tree.
   */
  private void applyExclusionRule(Hashtable hashmap, int respid, int appid,
     FunctionObj mymenu, Connection conn)
  {
    PreparedStatement ps = null;
    ResultSet rs = null;

    String sql = "select ACTION_ID, RULE_TYPE "
            + " from FND_RESP_FUNCTIONS "
            + " where RESPONSIBILITY_ID = :1 "
            + " and APPLICATION_ID = :2 ";

    try {
      ps = conn.prepareStatement(sql);
      ps.setInt( 1, respid);
      ps.setInt( 2, appid);

      rs = ps.executeQuery();

      // The connection belongs to getRespTree; this method closes only its own statement and
      // result set.
      while ( rs.next() ) {
        int actionid = rs.getInt(1);
        String ruletype = rs.getString(2);

        // Rule types other than "F" and "M" are skipped.
        if ( !ruletype.equals("F") && !ruletype.equals("M") )
          continue;

        // The rule type and id form the lookup key, e.g. type "F" and action 3050 give "F3050".
        FunctionObj myfunc = (FunctionObj)hashmap.get(
                                ruletype + new Integer(actionid));

        if ( myfunc != null )
        {
          // remove myfunc from parent's childs
          mymenu.remove( myfunc, ruletype );
          hashmap.remove( ruletype + new Integer(actionid) );

          if ( ruletype.equals("M")) {
            // if this is a menu exclusion rule,
            // all entries under this menu should be removed from the lookup
            // unless they occur elsewhere.
            for ( Enumeration e = myfunc.breadthFirstEnumeration();
              e.hasMoreElements(); )
            {
              myfunc = (FunctionObj)e.nextElement();

              // A node counted more than once loses one occurrence but keeps its lookup entry, so
              // testResp still finds entries reachable through another menu.
              if ( myfunc.getNumOfOccurrence() > 1 )
                  myfunc.setNumOfOccurrence(myfunc.getNumOfOccurrence()-1);
              else {
                String nodetype = myfunc.getNodeType();
                int instanceid = -1;

                // "BF" and "BM" are the tags of entries that had both a sub-menu and a function;
                // they are folded back to "F" keyed by function id and "M" keyed by sub-menu id.
                if ( nodetype.equals("F") || nodetype.equals("BF") ) {
                  nodetype = "F";
                  instanceid = myfunc.getFuncId();
                } else if ( nodetype.equals("M") || nodetype.equals("BM")){
                  nodetype = "M";
                  instanceid = myfunc.getSubmenuId();
                } else
                  println( "unknown nodetype for node: " +
                    myfunc.getFuncDefInfo() );
                // For an unrecognised node type instanceid stays -1 and the key ends in "-1".
                hashmap.remove( nodetype +  new Integer(instanceid));
              }
            } // end for
          }
        }
      }
     } catch (SQLException err) {
         // Errors are recorded and the partly pruned tree is still cached by the caller.
         mErrorStack.addMessage("FND", "SQL_PLSQL_ERROR");
         mErrorStack.addToken("ERRNO", err.getErrorCode());
         mErrorStack.addToken("REASON", err.toString());
         mErrorStack.addToken("ROUTINE", "FunctionManager.applyExclusionRule");
     } finally {
         try {
         if (rs != null) rs.close();
         if (ps != null) ps.close();
      } catch (Exception ig) { }  // end finally
    }
  }

  /** testFunc tests a function through FunctionSecurity
   */

  public boolean testFunc( String fn ) {

    // Checks through FunctionSecurity with this context; the tree caches are not consulted.
    FunctionSecurity secure = new FunctionSecurity( mCtx );
    return secure.testFunction( secure.getFunction( fn ));
  }

  public boolean testFunc( int fn ) {

    FunctionSecurity secure = new FunctionSecurity( mCtx );
    return secure.testFunction( secure.getFunction( fn ));
  }

  /** testUser tests if a function is under user tree
   */

  public boolean testUser( int usernumber, String fn) {
    int fn_id;

    // getFuncIdFromName returns -1 when the name is unknown or the lookup fails, which yields
    // false here.
    fn_id = getFuncIdFromName( fn );
    if (fn_id != -1)
       return testUser( usernumber, fn_id );
    else return false;
  }


  /**
   * Makes sure the user's responsibility list is loaded, then returns true as soon as any of those
   * responsibilities passes testResp.
   */
  public boolean testUser(int usernumber, int funcid ) {
   String my_resps[];

   FunctionObj user_p_tree = (FunctionObj) m_treeTable.get( new Integer(usernumber));
   if (user_p_tree == null)
      getUserTree( usernumber );

   // No list means the user's responsibilities were never loaded; the result is false.
   my_resps = (String[]) m_user_resps.get(new Integer(usernumber));
   if (my_resps == null)
      return false;

   for (int i = 0; i < my_resps.length; i++)
   {
     // For "0*20420*0" the first '*' is at 1 and the second at 7, giving appl 0 and resp 20420;
     // the security group part is not used.
     int atposonefirst = my_resps[i].indexOf('*');
     int atpostwofirst = my_resps[i].indexOf('*', atposonefirst+1);

     int appl = new Integer(my_resps[i].substring( 0, atposonefirst )).intValue();
     int resp = new Integer(my_resps[i].substring( atposonefirst+1,
                                              atpostwofirst)).intValue();
     // check the function against this responsibility
     if (testResp( appl, resp, funcid ))
        return true;
   }
   return false;
  }

  /** testResp tests if a function is under resp tree
   */

  public boolean testResp( int appid, int respid, String fn) {
    int fn_id;

    fn_id = getFuncIdFromName( fn );
    if (fn_id != -1)
       return testResp( appid, respid, fn_id );
    else return false;
  }

  /**
   * True only when the function is still in the responsibility's lookup after exclusions and
   * passes the maintenance-mode test; a function never on the menu or excluded by a rule gives
   * false.
   */
  public boolean testResp(int appid, int respid, int funcid ) {

   FunctionObj perTree = (FunctionObj)m_treeTable.get(
                buildKey(respid, appid));

   if ( perTree == null )
   {
      // Builds and caches the tree on a miss; null means no menu or a database error.
      perTree = getRespTree( respid, appid, "HEAVY" );
   }

   if ( perTree == null ) {
      return false;
   }

   // The lookup is stored by getRespTree next to the tree under the same key.
   Hashtable tempTable = (Hashtable)m_entryTable.get(buildKey(respid, appid));
   FunctionObj func = (FunctionObj) (tempTable.get("F"+ new Integer(funcid)));

   // if function cannot be found, it means it has been excluded
   if ( ( func == null ) || ( testMaintenanceMode(func) == false ) )
      return false;
   return true;
  }

  /** getDisplayableFunctList returns an array of FunctionObj objects
    *   with information about functions which can be used to display
    *  the function list.
    *  @return function list for current appid and respid
    */

  public FunctionObj[] getDisplayableFunctionList()
  {
    // respid, appid are taken from webappscontext
    if ( mDebug )
       println("getDisplableFunctionList: WAC: " + mCtx);

    // Parsed without a catch, as in getRespTree(String): a missing id throws
    // NumberFormatException.
    int appid = Integer.valueOf( mCtx.getEnvStore().
             getEnv("RESP_APPL_ID")).intValue();
    int respid = Integer.valueOf( mCtx.getEnvStore().
             getEnv("RESP_ID")).intValue();

    return getDisplayableFunctionList( respid, appid );
  }

  /**
   * Produces the preorder list of nodes to show for a responsibility and caches it per buildKey; a
   * later call returns the cached array without re-checking types.
   */
  public FunctionObj[] getDisplayableFunctionList( int respId, int appId )
  {
    if (mDebug) {
       println("getDisplableFunctionList: WAC: " + mCtx);
       println("appid=" + appId +"; respid =" + respId);
    }
    FunctionObj[] fns = (FunctionObj[])m_functionListTable.get(
                buildKey(respId, appId));

    if ( fns != null )
      return fns;

    FunctionObj myTree = (FunctionObj)m_treeTable.get(buildKey(respId, appId));
    // The mode is passed on, but the heavy query is used regardless.
    if ( myTree == null )
      myTree = getRespTree( respId, appId, "NORMAL");

    if( myTree == null )
    {
      println( "No tree returned for appid:" + appId + ",respid:" + respId);
      return null;
    }

    // Preorder keeps each menu ahead of its entries, matching the levels set below.
    Enumeration tree = myTree.preorderEnumeration();

    Vector myvector = new Vector();

    //get a JDBCConnection once for the whole list
    Connection conn = mCtx.getLocalJDBCConnection();

	  // The connection is opened once and passed to getFunctionType for every node.
	  if(conn == null)
	  {
	    println("get null connection");
	    mErrorStack.addMessage("FND", "GetLocalJDBCConnection returned null");
      mErrorStack.addMessage("ROUTINE","FunctionManager.getDisplayableFunctionList");
	    return null;
    }

    while (tree.hasMoreElements())
    {
      FunctionObj fnObj = (FunctionObj) tree.nextElement();
      // Depth from getPath(): the artificial root gets 0, the root menu 1, its entries 2.
      fnObj.setLevel( fnObj.getPath().length -1 );

      // Nodes with a positive function id count as functions, except "BM" nodes, which were turned
      // into sub-menus; everything else is treated as a menu.
      if ( (fnObj.getFuncId() > 0) && (!fnObj.getNodeType().equals("BM")))
      {
        //determine the web function type
        String ptmp = getFunctionType( fnObj.getFuncId(), appId, respId, conn );
        // The type comes from the cached lookup or, failing that, from FND_FORM_FUNCTIONS.
        fnObj.setType( ptmp );
        // A prompted function of one of the listed types is shown; a prompted function of another
        // type keeps whatever display flag it already had, and one without a prompt is hidden.
        if ( fnObj.getPrompt() != null ) {
          if ( ptmp!= null )
            if ( ( ptmp.equals(TYPE_WWW) ) || ( ptmp.equals(TYPE_WWK) )
                || ( ptmp.equals(TYPE_SERVLET) ) ||( ptmp.equals(TYPE_FORM) )
                || (ptmp.equals("FORMS") ) || ( ptmp.equals(TYPE_JAVA)
                || ( ptmp.equals(TYPE_JSP))) )
                 fnObj.setDisplay(true);
        } else  if (fnObj.getPrompt() == null )
              fnObj.setDisplay(false);

        if ( mDebug )
           println( "id:" + fnObj.getFuncId() + ",prompt=" + fnObj.getPrompt()
                 + ", type=" + fnObj.getType() + ", display: "
                 + fnObj.getDisplay());
      }
      else
      {
        //Just simply set the object this as a menu
        fnObj.setType("MENU");
        // Menus are shown exactly when they have a prompt.
        if ( fnObj.getPrompt() != null )
           fnObj.setDisplay(true);
        else
           fnObj.setDisplay(false);
      }
      if ( fnObj.getDisplay() )
         myvector.addElement(fnObj);
    }

    FunctionObj[] returnarray = new FunctionObj[myvector.size()];
    myvector.copyInto( returnarray );
    // The array holds the cached tree's own nodes, so the type, level and display changes above
    // also appear on the cached tree.
    m_functionListTable.put( buildKey(respId, appId), returnarray);

    // The connection is released only after the whole list is built.
    mCtx.releaseLocalJDBCConnection( conn );
    return returnarray;
  }

  /**
   * Uses the instance's resp/app ids to find the node in the cached lookup, building the tree on a
   * miss. With no tree, an unknown function, or a node lacking its HTML call, the definition is
   * read from FND_FORM_FUNCTIONS through load.
   */
  public FunctionObj getFunctionObj( int func )
  {
    int respid = getRespId();
    int appid = getAppId();

    Hashtable tempTable = (Hashtable)m_entryTable.get(buildKey(respid, appid));

    if ( tempTable == null )
    {
      // reload
      getRespTree( respid, appid, "HEAVY" );
      tempTable = (Hashtable)m_entryTable.get(buildKey(respid, appid));
    }

    if ( tempTable == null )
    {
      // The warning carries the ids, user and session cookie, then the method still tries a direct
      // load.
      mErrorStack.addMessage("FND", "WARNING:No menu tree for current user/responsibility");
      mErrorStack.addToken("ROUTINE","FunctionManager.getFunctionObj");

      mErrorStack.addToken("APPLID",getAppId());
      mErrorStack.addToken("RESPID",getRespId());
      mErrorStack.addToken("USERID",getContext().getUserId());
      mErrorStack.addToken("COOKIEVALUE",getContext().getSessionCookieValue());

      // With null, load returns a new node that is not attached to any tree, or null if no row
      // exists.
      return load( func, null );
    }

    // The lookup is keyed by the string "F"+id, matching addNormalNode.
    FunctionObj myfunc = ( FunctionObj ) tempTable.get("F"+func);
    if ( myfunc == null )
    {
      return (load(func, myfunc));
    }
    else if ( myfunc.getCall() == null )
    {
      // A node without its HTML call is filled in place by load, which updates the cached node as
      // well.
      return (load(func, myfunc));
    } else
      return myfunc;
  }

  /**  Get the Function Object based upon the function name
    *  @param funcName Function NAme
    *  @return FunctionObj represented by Function Name passed in
    */
  public FunctionObj getFunctionObj(String funcName)
  {
     // -1 (not found or error) and 0 are both treated as no function.
     int func = getFuncIdFromName(funcName);
     if (func != -1 && func != 0)
           return getFunctionObj(func);
        else
            return null;
  }

 /**  Get the Menu Tree based upon the menu name
    *  @param menuName Menu NAme
    *  @return FunctionObj represented by menu Name passed in
    */
  public FunctionObj getMenuTree(String menuName)
  {
     // Same rule as getFunctionObj(String): -1 and 0 mean no menu.
     int menu = getMenuIdFromName(menuName);
     if (menu != -1 && menu != 0)
           return getMenuTree(menu);
        else
            return null;

  }

  /**
   * Looks up the menu node in the current responsibility's lookup, building the tree on a miss; an
   * excluded or absent menu gives null plus a privilege warning.
   */
  public FunctionObj getMenuTree(int menu)
  {
    int respid = getRespId();
    int appid = getAppId();

    Hashtable tempTable = (Hashtable)m_entryTable.get(buildKey(respid, appid));

    if ( tempTable == null )
    {
      // reload
      getRespTree( respid, appid, "HEAVY" );
      tempTable = (Hashtable)m_entryTable.get(buildKey(respid, appid));
    }

    if ( tempTable == null )
    {
      mErrorStack.addMessage("FND", "WARNING:No menu tree for current user/responsibility");
      mErrorStack.addToken("ROUTINE","FunctionManager.getMenuTree");

      mErrorStack.addToken("APPLID",getAppId());
      mErrorStack.addToken("RESPID",getRespId());
      mErrorStack.addToken("USERID",getContext().getUserId());
      mErrorStack.addToken("COOKIEVALUE",getContext().getSessionCookieValue());

      return null;
    }

    // Key is "M"+id, e.g. "M2200"; for an entry that had both a sub-menu and a function, the
    // shared node is registered under its sub-menu id as well.
    FunctionObj mymenu = ( FunctionObj )
      tempTable.get("M"+ new Integer(menu));

    if ( mymenu == null )
    {
      mErrorStack.addMessage("FND", "WARNING: current user/resp doesn't have privilege on menu " + menu + ".");
      mErrorStack.addToken("APPLID",getAppId());
      mErrorStack.addToken("RESPID",getRespId());
      mErrorStack.addToken("USERID",getContext().getUserId());
      mErrorStack.addToken("COOKIEVALUE",getContext().getSessionCookieValue());
      mErrorStack.addToken("ROUTINE","FunctionManager.getMenuTree");
    }

    return mymenu;
  }


  /**
   * Reads a function's definition and copies it into myfunc, creating a node only when myfunc is
   * null and a row exists. With no row, or on a SQL error, the argument is returned as given,
   * which may be null.
   */
  private FunctionObj load( int func, FunctionObj myfunc )
  {
    Connection conn;
    conn = mCtx.getLocalJDBCConnection();
    if ( conn == null ) {
      mErrorStack.addMessage("FND", "GetLocalJDBCConnection returned null");

      return null;
    }

    // function properties which make up the 'definition'
    String web_icon = null, web_html_call = null;
    String web_host_name = null, web_agent_name = null;
    String function_type = null;
    String function_name = null;
    String maintenance_mode_support = null;
    String parameters = null;

	  String sql= "select  F.WEB_ICON, F.WEB_HTML_CALL, " +
                " F.WEB_HOST_NAME, F.WEB_AGENT_NAME, " +
                " F.TYPE, " +
                " F.FUNCTION_NAME, F.PARAMETERS, " +
                " F.MAINTENANCE_MODE_SUPPORT "+
                " from FND_FORM_FUNCTIONS F " +
                " where function_id = :1";

    PreparedStatement ps = null;
    ResultSet rs = null;

    try {
       ps = conn.prepareStatement(sql);
       ps.setInt(1, func);
       rs = ps.executeQuery();

       // Each row overwrites the fields, so if several rows came back the last one would win.
       while ( rs.next() ) {
          web_icon = rs.getString(1);
          web_html_call = rs.getString(2);
          web_host_name = rs.getString(3);
          web_agent_name = rs.getString(4);
          function_type = rs.getString(5);
          function_name = rs.getString(6);
          parameters = rs.getString(7);
          maintenance_mode_support = rs.getString(8);

          if ( myfunc == null ) {
             myfunc = new FunctionObj();
             myfunc.setFuncId( func );
          }

          myfunc.setFuncDefInfo( web_icon, web_html_call, web_host_name,
            web_agent_name, function_type, function_name,
            parameters, maintenance_mode_support);
       }
    } catch (SQLException err) {
       mErrorStack.addMessage("FND", "SQL_PLSQL_ERROR");
       mErrorStack.addToken("ERRNO", err.getErrorCode());
       mErrorStack.addToken("REASON", err.toString());
       mErrorStack.addToken("ROUTINE", "FunctionManager.load");
    } finally {
       try {
         if (rs != null) rs.close();
         if (ps != null) ps.close();
         // The connection is always handed back here, whatever the query outcome.
         mCtx.releaseLocalJDBCConnection(conn);
      } catch (Exception ig) { }
    }
    return myfunc;
  }


  //Build the cache key for a responsibility/application
  //in the current context
  private String buildKey(int respid, int appid)
  {
    // get env from context
    String displaylang = null;
    String seclevel = null;
    String twotask = null;
    String showHidden = null;

    // These settings are part of the key, so the same responsibility under another language,
    // security group, TWO_TASK or SHOW_HIDDEN_MENUS value gets its own cached tree.
    if ( mCtx != null && mCtx.getEnvStore() != null )
    {
      displaylang = mCtx.getEnvStore().getEnv("DISPLAY_LANGUAGE");
      seclevel = mCtx.getEnvStore().getEnv("SECURITY_GROUP_ID");
      twotask = mCtx.getEnvStore().getEnv("TWO_TASK");
      showHidden = mCtx.getEnvStore().getEnv("SHOW_HIDDEN_MENUS");
    }

    // Only the language has a default; the other missing values are concatenated as the text
    // "null".
    if (displaylang == null)
       displaylang = "US";
    // For respid 20420, appid 0 and no env store, the key is "20420\t0\tUS\tnull\tnull\tnull".
    return String.valueOf(respid) + "\t" + String.valueOf(appid) + "\t"
        + displaylang + "\t" + seclevel + "\t" + twotask + "\t" + showHidden;
  }

  /**
   * All three ids must parse; a missing or non-numeric value records a message listing the current
   * settings and returns null, otherwise the URL comes from the context.
   */
  public String getURL( int securityfunc )
  {
    int appid, respid, seclevel;

    try {
      appid = Integer.valueOf( mCtx.getEnvStore().
             getEnv("RESP_APPL_ID")).intValue();
      respid = Integer.valueOf(
           mCtx.getEnvStore().getEnv("RESP_ID")).intValue();
      seclevel = Integer.valueOf( mCtx.getEnvStore().
              getEnv("SECURITY_GROUP_ID")).intValue();
    } catch ( NumberFormatException nfe ) {
         mErrorStack.addMessage("FND", "You don't currently have a complete and correct security context to be able to retrieve an URL, Please make sure you have a valid application id, responsibility id and security group id. Current Settings: appid=" + mCtx.getEnvStore().getEnv("RESP_APPL_ID") + ", respid=" + mCtx.getEnvStore().getEnv("RESP_ID") + ",security_group_id=" + mCtx.getEnvStore().getEnv("SECURITY_GROUP_ID"));

        mErrorStack.addToken("ROUTINE", "FunctionManager.getURL");
        return null;
    }

    return mCtx.getURL( securityfunc, appid, respid, seclevel );
  }

  /**
   * Returns the function's type, preferring the cached lookup and falling back to load. A
   * NullPointerException from a missing lookup table or a failed load ends in null.
   */
  private String getFunctionType(int func, int appid, int respid,
     Connection conn)
  {
    try
    {
       FunctionObj myFunc = (FunctionObj)((Hashtable)m_entryTable.get(
          buildKey(respid, appid))).get(new Integer(func));

       if ( myFunc == null )
          myFunc = load( func, null );

       // A node with no type is reloaded in place and the refreshed type returned.
       if ( myFunc.getType() == null )
          return load( func, myFunc).getType();
       else
          return myFunc.getType();
    } catch ( NullPointerException myne ) {
       return null;
    }

  }

  /**
   * The menu name is tried first; a miss there pushes a "not found" message even when the function
   * lookup then succeeds.
   */
  public int getEntryIdFromName( String sname ) {
     int res = getMenuIdFromName( sname );

     if (res != -1 && res != 0)
        return res;
     else
        return getFuncIdFromName( sname );
  }

  /**
   * Returns the id from the static name cache or from FND_FORM_FUNCTIONS; -1 on no match, no
   * connection or SQL error.
   */
  public int getFuncIdFromName( String sname )
  {
   Object myobj = m_funcNameIdTable.get( sname );
   if (myobj != null)
   {
      return ((Integer) myobj).intValue();
   }

    Connection conn;
    int return_func = -1;
    conn = mCtx.getLocalJDBCConnection();
    if ( conn == null ) {
      mErrorStack.addMessage("FND", "GetLocalJDBCConnection returned null");
      mErrorStack.addMessage("ROUTINE","FunctionManager.getEntryIdFromName");

      return -1;
    }

    PreparedStatement ps = null;
    ResultSet rs = null;
    String sql = "   select FUNCTION_ID "
                 + "     from FND_FORM_FUNCTIONS "
                 + "     where FUNCTION_NAME = :1";


    try {
      ps = conn.prepareStatement(sql);
      ps.setString( 1, sname);

      rs = ps.executeQuery();
      // Only the first matching row is used.
      if (rs.next()) {
         return_func = rs.getInt( 1 );
      } else {
         mErrorStack.addMessage("FND", "Function " + sname + " not found in db.");
         mErrorStack.addToken("ROUTINE", "FunctionManager.getFuncIdFromName");
      }
      // Only real ids are cached, so an unknown name is queried again on every call.
      if ( return_func != -1 && return_func != 0)
         m_funcNameIdTable.put( sname, new Integer( return_func ));

     } catch (SQLException err) {
         mErrorStack.addMessage("FND", "SQL_PLSQL_ERROR");
         mErrorStack.addToken("ERRNO", err.getErrorCode());
         mErrorStack.addToken("REASON", err.toString());
         mErrorStack.addToken("ROUTINE", "FunctionManager.getFuncIdFromName");
     } finally {
         try {
         if (rs != null) rs.close();
         if (ps != null) ps.close();
         mCtx.releaseLocalJDBCConnection( conn );
      } catch (Exception ig) { }  // end finally
     }
    return return_func;
  }

  /**
   * Menu counterpart of getFuncIdFromName, reading FND_MENUS and caching positive hits in
   * m_menuNameIdTable.
   */
  public int getMenuIdFromName( String sname )
  {
   Object myobj = m_menuNameIdTable.get( sname );
   if (myobj != null)
   {
      return ((Integer) myobj).intValue();
   }
    Connection conn;
    int return_menu = -1;
    conn = mCtx.getLocalJDBCConnection();
    if ( conn == null ) {
      mErrorStack.addMessage("FND", "GetLocalJDBCConnection returned null");
      mErrorStack.addMessage("ROUTINE","FunctionManager.getMenuIdFromName");

      return -1;
    }

    PreparedStatement ps = null;
    ResultSet rs = null;
    String sql = " select MENU_ID from FND_MENUS " +
      "   where MENU_NAME = :1";

    try {
      ps = conn.prepareStatement(sql);
      ps.setString( 1, sname);

      rs = ps.executeQuery();
      if (rs.next()) {
         return_menu = rs.getInt( 1 );
      } else {
         mErrorStack.addMessage("FND", "Function/Menu name " + sname + " not found in db.");
         mErrorStack.addToken("ROUTINE", "FunctionManager.getmenuIdFromName");
      }

      // Misses are not cached, so unknown names hit the database each time.
      if ( return_menu != -1 && return_menu != 0)
         m_menuNameIdTable.put( sname, new Integer( return_menu ));

     } catch (SQLException err) {
         mErrorStack.addMessage("FND", "SQL_PLSQL_ERROR");
         mErrorStack.addToken("ERRNO", err.getErrorCode());
         mErrorStack.addToken("REASON", err.toString());
         mErrorStack.addToken("ROUTINE", "FunctionManager.getmenuIdFromName");
     } finally {
         try {
         if (rs != null) rs.close();
         if (ps != null) ps.close();
         mCtx.releaseLocalJDBCConnection( conn );
      } catch (Exception ig) { }  // end finally
    }
    return return_menu;
  }


  /**  getMenuNameFromId is used to get the name of a menu
   *  based upon the menu's id.
   *  @param menuId menu id
   *  @return menu name
   */

  public String getMenuNameFromId( int menuId)
  {

  /* the cache is non responsibility specific */

  // let's get the env from the context.
  String displaylang = null;
  // Unlike buildKey, the cache key here ignores responsibility and only uses menu id, language and
  // security group.
  String seclevel = null;

  if ( mCtx != null && mCtx.getEnvStore() != null )
   {
     displaylang = mCtx.getEnvStore().getEnv("DISPLAY_LANGUAGE");
     seclevel = mCtx.getEnvStore().getEnv("SECURITY_GROUP_ID");

   }
    if (displaylang == null)
       displaylang = "US";

  // E.g. menu 1000 with no env store gives "1000\tUS\tnull".
  String key = menuId +"\t" +
      displaylang + "\t" + seclevel;

  String retVal = (String)m_menuIdNameTable.get(key);

  if ( retVal != null )
  {
      return retVal;
  }

  // A null connection returns null without an error message.
  Connection conn = mCtx.getLocalJDBCConnection();
  if ( conn == null )
    return null;

  String sql = "select MENU_NAME from FND_MENUS " +
   "where MENU_ID = :1";

  OraclePreparedStatement ps = null;
  ResultSet rs = null;

  try {
     // The cast to OraclePreparedStatement requires a connection from the Oracle JDBC driver; it
     // gives access to defineColumnType.
     ps = (OraclePreparedStatement)conn.prepareStatement(sql);
     // Declares column 1 as VARCHAR of at most 30 characters before execution.
     ps.defineColumnType( 1, java.sql.Types.VARCHAR, 30 );
     ps.setInt(1, menuId);


    rs = ps.executeQuery();
    if ( rs.next() )
        retVal = rs.getString( 1 );
    } catch ( SQLException sqle ) {
      mErrorStack.addMessage("FND","SQL_PLSQL_ERROR");
      mErrorStack.addToken("ERRNO", sqle.getErrorCode());
      mErrorStack.addToken("REASON", sqle.toString());
      mErrorStack.addToken("ROUTINE", "FunctionManager.getMenuNameFromId");
      mErrorStack.addStackTrace( sqle );
    } finally
   {
      try
       {
          if (rs != null) rs.close();
          if (ps != null) ps.close();
          mCtx.releaseLocalJDBCConnection( conn );
       } catch( SQLException ignore ) { }
    }

  // Only found names are cached; a missing menu is looked up again next time.
  if (retVal != null )
     m_menuIdNameTable.put( key, retVal );
  return retVal;
  }


  // when there is both submenu and function entry
  private void bothExist( int menuid, int entryseq, int submenuid, int funcid,
    String description, String prompt, int appid, int respid,
    Hashtable  hashmap, String function_type, Connection conn,
    String web_icon, String web_html_call, String web_host_name,
    String web_agent_name, String function_name, String parameters,
    String grant, String maintenance_mode_support)
  {
    // Light and normal queries bring no function type, so it is loaded from FND_FORM_FUNCTIONS
    // when absent.
    if (function_type == null) {
      FunctionObj temp_func = load(funcid, null);
      if (temp_func != null) {
        function_type = temp_func.getType();
      }
    }

    // A linkable type with SHOW_HIDDEN_MENUS not "true" makes the entry a function node ("BF",
    // keyed by function id); otherwise it becomes a sub-menu node ("BM", keyed by sub-menu id).
    // With SHOW_HIDDEN_MENUS set to true every such entry becomes a sub-menu.
    if ( function_type != null
         &&
         (
           ( function_type.equals("WWW") ) ||
           ( function_type.equals("WWK") ) ||
           ( function_type.equals("FORM") ) ||
           ( function_type.equals("SERVLET") )||
           ( function_type.equals("JAVA")) ||
           ( function_type.equals("JSP"))
         )
          && !"true".equalsIgnoreCase(mCtx.getEnvStore().getEnv("SHOW_HIDDEN_MENUS"))
       ) {
        // only do function
        addBothExistNode( menuid, entryseq, submenuid, funcid, description, prompt,
         hashmap,
         funcid, "BF", function_type, web_icon, web_html_call, web_host_name,
         web_agent_name, function_name, parameters, grant, maintenance_mode_support );
   } else {
      // only sub menu
      addBothExistNode( menuid, entryseq, submenuid, funcid, description, prompt,
        hashmap, submenuid, "BM", function_type, web_icon, web_html_call,
        web_host_name, web_agent_name, function_name, parameters, grant,
        maintenance_mode_support);
   }
  }

  // when there is only function or sub Menu
  private boolean addNormalNode( int menuid, int seq, int submenuid,
     int funcid, String description,
          String prompt, Hashtable  hashMap, int Id, String htmlCall,
     String agent, String host, String icon,
     String m_type, String func_name, String func_param,
     String func_grant, String maintenance_mode_support)
  {
    // Creates or fills the node for an entry that has only a function or only a sub-menu and
    // appends it under its parent menu. A placeholder parent is created when the parent has not
    // been seen yet. Returns false only when the insert throws ArrayIndexOutOfBoundsException.
    FunctionObj myFunc = null;
    String firsttag = "";

    // Id equals funcid for function entries (and for entries where both ids are -1), otherwise the
    // entry is a sub-menu.
    if ( Id == funcid )
       firsttag = "F";
    else
       firsttag = "M";

    // A hit is either a placeholder made earlier as some node's parent, or an entry already placed
    // elsewhere in the tree.
    myFunc = (FunctionObj)hashMap.get(firsttag + Id);

    // if no node in the table, create a new one
    if ( myFunc == null )
    {
       // First sighting: the node is registered so later rows can find it as a parent or spot a
       // duplicate.
       myFunc = new FunctionObj(menuid, seq, submenuid, funcid,
              description, prompt, htmlCall, agent, host, icon,
              m_type, func_name, func_param, func_grant );
       myFunc.setMaintenanceModeSupport(maintenance_mode_support);
       hashMap.put( firsttag + Id, myFunc );
    } else {
         // if the entry exists in hashmap, there are two possibilities;
         // either it's an entry created to be aniother node's parent along the way
         // in which case we fill in the node info,
         // or we are looking at a duplication case;
         // we chain this dupllicate node to the original
         if ( myFunc.toString().indexOf('(') == -1 ) // doesn't have info yet
         {
            // The placeholder is completed in place and its label gains "(Id)", so a later row for
            // the same id is treated as a duplicate.
            myFunc.setUserObject( new String(prompt + "(" + Id + ")"));
            myFunc.setMenuId(menuid);
            myFunc.setSeq(seq);
            myFunc.setDescription(description);
            myFunc.setPrompt(prompt);
            myFunc.setType(m_type);
         }
         // the same entry at several places along the navigation tree
         else {
            // A repeat occurrence becomes a new node chained to the first with setNextDupNode; the
            // lookup keeps pointing at the first occurrence.
            FunctionObj oldObj = myFunc;
            myFunc = new FunctionObj(menuid, seq, submenuid, funcid,
              description, prompt, htmlCall, agent, host, icon,
              m_type, func_name, func_param, func_grant);
            myFunc.setMaintenanceModeSupport(maintenance_mode_support);
            oldObj.setNextDupNode( myFunc );
         }
    }

    //adding nodes for sub_menu
    try
    {
     // Looks up the parent menu and, if that menu appears several times, follows getNextDupSubMenu
     // to its last occurrence, so the child attaches there.
     FunctionObj superObj = (FunctionObj)hashMap.get("M"+new Integer(menuid));
     FunctionObj oldObj = superObj;

     while ( oldObj != null )
     {
        superObj = oldObj;
        oldObj = superObj.getNextDupSubMenu();
     }
     // Appending at getChildCount() keeps the children in the order their rows arrive.
     superObj.insert( myFunc, superObj.getChildCount());
    } catch( NullPointerException npe ) {
      FunctionObj superObj = new FunctionObj( menuid, prompt );
      superObj.insert( myFunc, 0 );
      hashMap.put( "M"+menuid, superObj );
    } catch ( ArrayIndexOutOfBoundsException aiobe ) {
             println("getRespTree: " + aiobe );
             println("menu: " + menuid );
             println("submenu: " + submenuid );
             println("seq: " + seq);
             println("func: " + funcid );
             return false;
    }
   return true;
  }

  private boolean addBothExistNode( int menuid, int seq, int submenuid, int funcid,
    String description, String prompt, Hashtable  hashMap,
      int Id, String firsttag, String m_type, String icon,
    String htmlCall, String host, String agent, String func_name,
    String func_param, String func_grant, String maintenanceModeSupport )
  {
    FunctionObj myFunc = null;
    String firsttag1;

    // The node is looked up under "M"+submenuid for sub-menu nodes and under "F"+funcid for
    // function nodes; the "BF"/"BM" tag passed in is stored on the node.
    if ( Id == submenuid )
       firsttag1 = "M";
    else
       firsttag1 = "F";

    // act it like add normal node, as we still need to know all the nodes
    // from same table
    myFunc = (FunctionObj)hashMap.get(firsttag1 + Id);
    // A new node is registered under both its sub-menu and function keys, so menu lookups,
    // function lookups and exclusion rules of either type all reach it.
    if ( myFunc == null ) {
       myFunc = new FunctionObj(menuid, seq, submenuid, funcid,
     description, prompt, Id, firsttag );
       myFunc.setType(m_type);
       myFunc.setCall(htmlCall);
       myFunc.setHost( host );
       myFunc.setAgent( agent );
       myFunc.setFunctionName( func_name );
       myFunc.setParameters( func_param );
       myFunc.setGrantFlag( func_grant );
       myFunc.setMaintenanceModeSupport(maintenanceModeSupport);
       hashMap.put( "M" + submenuid, myFunc);
       hashMap.put( "F" + funcid, myFunc);
    } else {
       // if the entry exists in hashmap, there are two possibilities;
       // either it's an entry created to be a node's parent along the way
       // in which case we fill in the node info,
       // or we are looking at a duplication case;
       // we chain this dupllicate node to the original
       if ( myFunc.toString().indexOf('(') == -1 ) {
         // doesn't have info yet
          myFunc.setUserObject( new String(prompt + "(" + Id + ")"));
       } else {
         // As in addNormalNode, a repeat occurrence is chained to the first one and not
         // registered.
         FunctionObj oldObj = myFunc;
         myFunc = new FunctionObj(menuid, seq, submenuid, funcid,
       description, prompt, Id, firsttag );
         oldObj.setNextDupNode( myFunc );
       }
    }

    try {
       // Unlike addNormalNode, the child attaches to the parent registered in the lookup without
       // walking its duplicate chain.
       FunctionObj superObj = (FunctionObj)hashMap.get("M"+menuid);
       //adding nodes for sub_menu
       superObj.insert( myFunc, superObj.getChildCount());
    } catch( NullPointerException npe ) {
      FunctionObj superObj = new FunctionObj( menuid, prompt );
      superObj.insert( myFunc, 0 );
      hashMap.put( "M"+menuid, superObj );
    } catch ( ArrayIndexOutOfBoundsException aiobe ) {
      println("getRespTree: " + aiobe );
      println("menu: " + menuid );
      println("submenu: " + submenuid );
      println("seq: " + seq);
      println("func: " + funcid );
      return false;
    }
    return true;
  }

/*
 * testInstance calls fnd_function.test_instance over the given
 * connection and returns whether the instance test passed.
 */
 public boolean testInstance(String instanceName, String pkName, String pkValue, String parent1, String parent2, String parent3, String extra, Connection conn ) {
   // Same call as the full form with a null trailing parameter.
   return testInstance(instanceName,pkName,pkValue,parent1,parent2, parent3, extra,(String) null,conn);
  }


  /**
   * Runs fnd_function.test_instance and returns true only when it yields TRUE. The PL/SQL block
   * maps the BOOLEAN result to 'T' or 'F', because JDBC binds it as text, not as a PL/SQL BOOLEAN.
   */
  public boolean testInstance(String function_name,
  String obj_name, String pk1_value, String pk2_value,
  String pk3_value, String context, String extra,
  String param, java.sql.Connection conn ) {

  String retval=null;
  OracleCallableStatement ps = null;

  String sql =
  "declare retbool boolean; " +
  "retval varchar2(1); " +
  "begin retbool := fnd_function.test_instance(:1,:2,:3,:4,:5,:6,:7," +
  " :8); if (retbool = true) then retval := 'T'; else retval := 'F'; " +
  "end if;  :9 := retval; end;";


  // The caller owns the connection; only the statement is closed here.
  if( conn==null ) {
  // connection object is null
     return false;
  }

  try {
    ps = (OracleCallableStatement ) conn.prepareCall(sql);
    ps.setString(1,function_name);
    ps.setString(2,obj_name);
    ps.setString(3,pk1_value);
    ps.setString(4,pk2_value);
    ps.setString(5,pk3_value);
    ps.setString(6, context);
    ps.setString(7, extra);
    ps.setString(8, param);
    // Oracle out binding as VARCHAR with scale 0 and a maximum length of one character.
    ps.registerOutParameter(9,java.sql.Types.VARCHAR, 0, 1);
    ps.execute();
    retval = ps.getString(9);
    // Any value other than "T", including a SQL error, results in false.
    if (retval != null && retval.equals("T")) return true;
    else return false;
  } catch( SQLException sqlerr) {
     mErrorStack.addMessage("FND", "SQL_PLSQL_ERROR");
     mErrorStack.addToken("ERRNO", sqlerr.getErrorCode());
     mErrorStack.addToken("REASON", sqlerr.toString());
     mErrorStack.addToken("ROUTINE", "testInstance");
     mErrorStack.addStackTrace( sqlerr );

  } finally {
    try {
      if (ps!=null) ps.close();
    }
    catch(SQLException err) {
    }
  }
   return false;
  }


  /**
   * Returns the function node followed by its duplicate chain, sized getNumOfOccurrence()+1; e.g.
   * a count of 2 gives a three-element array.
   */
  public FunctionObj[] getFunctions(int id) {
    FunctionObj fun = getFunctionObj(id);

    if (fun == null)
         return null;

    FunctionObj[] afun = new FunctionObj[fun.getNumOfOccurrence() + 1];

    for (int i = 0; i < afun.length; i++)
    {
        afun[i] = fun;
        fun = fun.getNextDupFunc();
    }
    return afun;
  }

  /**
   * Menu counterpart of getFunctions, following getNextDupSubMenu from the node getMenuTree
   * returns.
   */
  public FunctionObj[] getMenus( int id ) {

    FunctionObj fun = getMenuTree(id);

    if ( fun == null )
      return null;

    FunctionObj[] afun = new FunctionObj[fun.getNumOfOccurrence() + 1];

    for (int i = 0; i < afun.length; i++)
    {
        afun[i] = fun;
        fun = fun.getNextDupSubMenu();
    }
    return afun;
  }


 /**
  * Evicts the tree and lookup for the key under the current context settings. The
  * displayable-function list cached in m_functionListTable is left in place, so
  * getDisplayableFunctionList can still return the earlier array.
  */
 public void removeRespTree(int respId, int appId)
 {
    String key = buildKey(respId, appId);

    Object cachedTree = m_treeTable.get(key);
    if ( cachedTree != null )
       m_treeTable.remove(key);

    Object cachedEntries = m_entryTable.get(key);
    if ( cachedEntries != null )
       m_entryTable.remove(key);
 }

  /**
   * Package-level access to the context; used here to add user id and session cookie tokens to
   * warnings.
   */
  WebAppsContext getContext()
  {
    return mCtx;
  }

  /** Apply the exclusion rules or the current maintenance mode
   * to the resulting tree.
   * @param hashmap Table of menus & functions within the tree
   * @param rootMenu The root of the menu tree.
   */

  private void applyMaintenanceModeExclusions(Hashtable hashmap, FunctionObj rootMenu )
  {
  // Prunes only when the maintenance mode is maint, fuzzy or disabled. A breadth-first walk tests
  // each node and removes the function registered under its "F" key from the tree and the lookup.
  if ( rootMenu == null )
     return;

  // if restricted apps maintenance mode is in place,
  // go through the tree doing the necessary restrictions
  if ( "maint".equalsIgnoreCase(m_appsMaintenanceMode)
      ||
      "fuzzy".equalsIgnoreCase(m_appsMaintenanceMode)
      ||
      "disabled".equalsIgnoreCase(m_appsMaintenanceMode))
  {
    FunctionObj myfunc = null;

    Vector bft = new Vector();
    bft.addElement(rootMenu);

    // Children are queued before their parent is tested, so the walk visits every node of the
    // original tree, including those under a node being removed.
    while ( !bft.isEmpty() ) {
      myfunc = (FunctionObj)bft.elementAt(0);
      bft.removeElementAt(0);

      Enumeration orig_childs = myfunc.children();
      if ( orig_childs != null )
      {
         while (orig_childs.hasMoreElements()) {
            FunctionObj orig_child = (FunctionObj)orig_childs.nextElement();
            if (orig_child != null )
               bft.addElement(orig_child);
         }
      }

      // The node removed is the one registered under "F"+funcId, which may be a different
      // occurrence than the node tested; menu nodes usually carry function id -1 and match no key.
      if ( testMaintenanceMode(myfunc) == false )
      {
        FunctionObj dup = (FunctionObj) hashmap.get("F"+myfunc.getFuncId());
        if ( dup != null )
        {
          rootMenu.remove( dup,"F" );
          hashmap.remove("F"+myfunc.getFuncId());
         }
        }
      }
   }
  }

  /**
   * Decides whether a function may be used under this manager's maintenance mode. A null function
   * passes; an "offline" function fails in every mode. In fuzzy mode none, query and maint
   * functions fail; in maint mode only none fails; in disabled mode every function fails.
   * Examples: mode "maint" with function "query" passes, mode "fuzzy" with "query" fails.
   */
  private boolean testMaintenanceMode(FunctionObj fnc)
  {
   // no function, nothing to restrict
   if ( fnc == null)
    return true;

   // The mode was read in the constructor, so a profile change is seen only by managers created
   // afterwards, while cached trees keep the pruning from their builder's mode.
   String user_mode = m_appsMaintenanceMode;
   String fnc_mode = fnc.getMaintenanceModeSupport();

   // offline functions are never accessible here

   if ("offline".equalsIgnoreCase(fnc_mode))
     return false;

   if ("fuzzy".equalsIgnoreCase(user_mode))
    {
       if ("none".equalsIgnoreCase(fnc_mode)
           ||
           "query".equalsIgnoreCase(fnc_mode)
           ||
           "maint".equalsIgnoreCase(fnc_mode) )
          return false;
    } else if ("maint".equalsIgnoreCase(user_mode)) {
      if ("none".equalsIgnoreCase(fnc_mode))
          return false;
    } else if ("disabled".equalsIgnoreCase(user_mode)) {
      return false;
    }

   return true;
 }

 /**
  * Writes one line to System.out fetched by reflection; any exception is swallowed, so tracing
  * cannot make the caller fail.
  */
 private void println(String str) {
    try {
      Class systemClass = Class.forName("java.lang.System");
      java.lang.reflect.Field outField = systemClass.getDeclaredField("out");
      ((PrintStream)outField.get(null)).println(str);
    } catch(Exception e){
    }
 }


}
