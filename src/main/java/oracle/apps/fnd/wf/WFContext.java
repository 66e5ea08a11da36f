/*
 * Holds per-session settings for workflow code: the Java character set derived from an Oracle
 * character set name, the web agent, the admin flag, a resource store, an error stack and database
 * access. Every constructor builds the Oracle-to-Java name table, looks up the given code and
 * falls back to "8859_1" when there is no entry. Three of the four constructors also create a
 * WFResourceManager bound to this context and an ErrorStack, and the two taking a web agent load
 * the WFTKN and WFMON tokens when the resource cache is empty. The JDBC connection is read through
 * a WFDB object when one is set, otherwise from wConn.
 */
package oracle.apps.fnd.wf;

import java.sql.Connection;
import java.util.Hashtable;

import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.ResourceStore;
import oracle.apps.fnd.common.VersionInfo;

/**
 * WFContext contains information about the current user's server, DB,
 * language, etc.
 */
public class WFContext extends Context
{
    public static final String RCS_ID="$Header: WFContext.java 120.2.12010000.5 2009/05/05 14:59:42 alsosa ship $";
    /**
     * Evaluated once at class initialization, recording RCS_ID under the package name through
     * VersionInfo.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

    // cache required for the HashMap from Oracle Lang to Java character sets
    private Hashtable wJavaLangList;

    /**
     * Holds the Java character set name, not the Oracle code passed to the constructors.
     */
    public String           wCurrLangCode;  // Java character set for the
                                            // user's language.

    public String           wWebAgent;      // Web Agent, cgi parameter.

    public boolean          wAdminFlag;     // true then Admin

    /**
     * Null after the langcode-only constructor until registerResourceManager supplies one.
     */
    public WFResourceManager   wResStore;      // wf Resource store

    /**
     * Read only by getJDBCConnection, and only while wDB is null.
     */
    private Connection       wConn = null;   // Database connection

    private WFDB                 wDB = null;   // Database class

    /**
     * Null after the langcode-only constructor, which builds neither a resource store nor an error
     * stack.
     */
    protected ErrorStack    wErrorStack;    // error stack to be displayed
                                            // within this context.

    String wResUrl;

    /**
     * wResUrl and wRessUrl are assigned only by the five-argument constructor, so getResUrl and
     * getRessUrl return null for contexts built any other way.
     */
    String wRessUrl;

    /**
     * <PRE>
     * Create a new WFContext with a given langcode.
     * </PRE>
     */
    public WFContext( String langcode)
    {
         // The table is created in initCaches, so it must run before the lookup; a null langcode
         // makes Hashtable.get throw NullPointerException.
         initCaches();
         wCurrLangCode = (String)wJavaLangList.get(langcode);
         if (wCurrLangCode == null )
         {
              // Lookup is exact and case-sensitive: "WE8ISO8859P1" gives "ISO-8859-1", while
              // "we8iso8859p1" finds nothing and ends up as "8859_1".
              wCurrLangCode = "8859_1";
         }
        // don't load resource manager, and error stack
    }

    public WFContext(WFDB db, String langcode)
    {
         // we obtain the java language code from the Oracle Language Code
         initCaches();
         wCurrLangCode = (String)wJavaLangList.get(langcode);
         if (wCurrLangCode == null )
         {
             wCurrLangCode = "8859_1";
         }
         // The database is set before the resource manager and error stack are built, so both
         // receive a context whose WFDB is already in place.
         setDB(db);
         // Unlike the web-agent constructors, this one does not load any resources into the new
         // manager.
         wResStore = new WFResourceManager(this);
         wErrorStack = new ErrorStack(this);
    }

    /**
     * <PRE>
     * Create a new WFContext with a given cgi parameter, and a langcode.
     * </PRE>
     */
    public WFContext( String webagent, String langcode, boolean adminFlag)
    {
         // we obtain the java language code from the Oracle Language Code
         initCaches();
         wCurrLangCode = (String)wJavaLangList.get(langcode);
         if (wCurrLangCode == null )
         {
             wCurrLangCode = "8859_1";
         }

         wWebAgent = webagent;
         wAdminFlag = adminFlag;
         // Created after wCurrLangCode is resolved, so the manager receives a context whose
         // character set is already fixed.
         wResStore = new WFResourceManager(this);

         // load WF token resources when the cache is empty
         if (wResStore.getCacheSize() < 1)
           wResStore.loadResources("WFTKN", "WFMON");

         wErrorStack = new ErrorStack(this);
    }

    public WFContext( String resurl, String ressurl, String webagent, String langcode, boolean adminFlag)
    {
        // Assigned before anything else, so the URLs are already set when the resource manager
        // receives this context.
        wResUrl = resurl;
        wRessUrl = ressurl;
         // we obtain the java language code from the Oracle Language Code
         initCaches();
         wCurrLangCode = (String)wJavaLangList.get(langcode);
         if (wCurrLangCode == null )
         {
             wCurrLangCode = "8859_1";
         }

         wWebAgent = webagent;
         wAdminFlag = adminFlag;

         wResStore = new WFResourceManager(this);

         // load WF token resources when the cache is empty
         if (wResStore.getCacheSize() < 1)
           wResStore.loadResources("WFTKN", "WFMON");

         wErrorStack = new ErrorStack(this);
    }

    public String getResUrl()
    { return wResUrl; }

    public String getRessUrl()
    { return wRessUrl; }

    /**
     * Replaces the store returned by both getResourceManager and getResourceStore; nothing checks
     * for null or reloads resources.
     */
    public void registerResourceManager(WFResourceManager ResStore)
    {
              wResStore = ResStore;
    }

    public ErrorStack getWFErrorStack()
    {
              return wErrorStack;
    }

    public WFResourceManager getResourceManager()
    {
       return wResStore;
    }

    /**
     * Exposes the same object as getResourceManager, typed as the Context's ResourceStore; it is
     * null when no manager was created or registered.
     */
    @Override
    public ResourceStore getResourceStore()
    {
       return wResStore;
    }

    public String getCurrLangCode()
    { return wCurrLangCode; }

    /**
     * Stores the value as given, with no table lookup, so callers pass a Java character set name
     * rather than an Oracle one.
     */
    public void setCurrLangCode(String currLangCode)
    {wCurrLangCode = currLangCode;}

    public String getWebAgent()
    { return wWebAgent; }

    public boolean getAdminFlag()
    { return wAdminFlag;}


    /**
    * Sets the connection for the JDBC
    */
    public void setJDBCConnection(Connection conn)
    {
        // An empty WFDB is created on demand; WFDB.setConnection then closes a connection only if
        // that WFDB opened it itself, and marks the new one as set by the caller.
        if (wDB == null)
            wDB = new WFDB(); // Create a 'dummy' DB
        wDB.setConnection(conn);
    }

    /**
    * Returns the database connection of the Database class
    */
    @Override
    public java.sql.Connection getJDBCConnection()
    {
        // Once a WFDB exists, its connection is returned even when that connection is null, and
        // wConn is no longer consulted.
        if (wDB != null)
            return wDB.getConnection();
        else
            return wConn;
    }

    /**
    * sets the Database class
    */
    public void setDB(WFDB newDBFndAWC)
    {
        // The previous WFDB is dropped without closing its connection; passing null makes
        // getJDBCConnection fall back to wConn.
        wDB = newDBFndAWC;
    }

    /**
    * returns the Database class
    */
    public WFDB getDB()
    {
        return wDB;
    }


  /**
   * Creates the cache of Java/Oracle Character Lang settings
   */
  private void initCaches ()
  {
      // Each context builds its own table, so constructing contexts repeatedly rebuilds the same
      // entries every time.
      wJavaLangList = new Hashtable();
      wJavaLangList.put("AL24UTFFSS", "UTF8");
      wJavaLangList.put("AL32UTF8", "UTF8");
      wJavaLangList.put("AR8ARABICMAC", "MacArabic");
      wJavaLangList.put("AR8ARABICMACS", "MacArabic");
      wJavaLangList.put("AR8ISO8859P6", "ISO-8859-6");
      wJavaLangList.put("AR8MSAWIN", "Cp1256");
      wJavaLangList.put("AR8MSWIN1256", "Cp1256");
      wJavaLangList.put("BLT8EBCDIC1112", "Cp1112");
      wJavaLangList.put("BLT8ISO8859P13", "ISO-8859-13");
      wJavaLangList.put("BLT8MSWIN1257", "Cp1257");
      wJavaLangList.put("BLT8PC775", "Cp775");
      wJavaLangList.put("CDN8PC863", "Cp863");
      wJavaLangList.put("CL8EBCDIC1025", "Cp1025");
      wJavaLangList.put("CL8EBCDIC1025X", "Cp1025");
      wJavaLangList.put("CL8ISO8859P5", "ISO-8859-5");
      wJavaLangList.put("CL8KOI8R", "KOI8_R");
      wJavaLangList.put("CL8MACCYRILLIC", "MacCyrillic");
      wJavaLangList.put("CL8MACCYRILLICS", "MacCyrillic");
      wJavaLangList.put("CL8MSWIN1251", "Cp1251");
      wJavaLangList.put("D8EBCDIC273", "Cp273");
      wJavaLangList.put("DK8EBCDIC277", "Cp277");
      wJavaLangList.put("EE8EBCDIC870", "Cp870");
      wJavaLangList.put("EE8ISO8859P2", "ISO-8859-2");
      wJavaLangList.put("EE8MACCE", "MacCentralEurope");
      wJavaLangList.put("EE8MACCES", "MacCentralEurope");
      wJavaLangList.put("EE8MACCROATIAN", "MacCroatian");
      wJavaLangList.put("EE8MACCROATIANS", "MacCroatian");
      wJavaLangList.put("EE8MSWIN1250", "Cp1250");
      wJavaLangList.put("EE8PC852", "Cp852");
      wJavaLangList.put("EL8EBCDIC875", "Cp875");
      wJavaLangList.put("EL8ISO8859P7", "ISO-8859-7");
      wJavaLangList.put("EL8MACGREEK", "MacGreek");
      wJavaLangList.put("EL8MACGREEKS", "MacGreek");
      wJavaLangList.put("EL8MSWIN1253", "Cp1253");
      wJavaLangList.put("EL8PC737", "Cp737");
      wJavaLangList.put("EL8PC869", "Cp869");
      wJavaLangList.put("F8EBCDIC297", "Cp297");
      wJavaLangList.put("I8EBCDIC280", "Cp280");
      wJavaLangList.put("IS8MACICELANDIC", "MacIceland");
      wJavaLangList.put("IS8MACICELANDICS", "MacIceland");
      wJavaLangList.put("IS8PC861", "Cp861");
      wJavaLangList.put("IW8EBCDIC424", "Cp424");
      wJavaLangList.put("IW8ISO8859P8", "ISO-8859-8");
      wJavaLangList.put("IW8MACHEBREW", "MacHebrew");
      wJavaLangList.put("IW8MACHEBREWS", "MacHebrew");
      wJavaLangList.put("IW8MSWIN1255", "Cp1255");
      wJavaLangList.put("JA16EBCDIC930", "Cp930");
      wJavaLangList.put("JA16EUC", "EUC-JP");
      wJavaLangList.put("JA16EUCYEN", "EUC-JP");
      wJavaLangList.put("JA16MACSJIS", "SJIS");
      // Several Oracle names share one Java name; "JA16SJIS" and "JA16SJISYEN" both give "MS932",
      // so the mapping cannot be reversed.
      wJavaLangList.put("JA16SJIS", "MS932");
      wJavaLangList.put("JA16SJISYEN", "MS932");
      wJavaLangList.put("JA16VMS", "EUC-JP");
      wJavaLangList.put("KO16KSC5601", "MS949");
      wJavaLangList.put("KO16MSWIN949", "MS949");
      wJavaLangList.put("LT8MSWIN921", "Cp921");
      wJavaLangList.put("N8PC865", "Cp865");
      wJavaLangList.put("NEE8ISO8859P4", "ISO-8859-4");
      wJavaLangList.put("RU8PC855", "Cp855");
      wJavaLangList.put("RU8PC866", "Cp866");
      wJavaLangList.put("S8EBCDIC278", "Cp278");
      wJavaLangList.put("SE8ISO8859P3", "ISO-8859-3");
      wJavaLangList.put("TH8MACTHAI", "MacThai");
      wJavaLangList.put("TH8MACTHAIS", "MacThai");
      wJavaLangList.put("TH8TISASCII", "Cp874");
      wJavaLangList.put("TR8EBCDIC1026", "Cp1026");
      wJavaLangList.put("TR8MACTURKISH", "MacTurkish");
      wJavaLangList.put("TR8MACTURKISHS", "MacTurkish");
      wJavaLangList.put("TR8MSWIN1254", "Cp1254");
      wJavaLangList.put("TR8PC857", "Cp857");
      wJavaLangList.put("US7ASCII", "US-ASCII");
      wJavaLangList.put("US8PC437", "Cp437");
      // "UTF8" maps to itself, and "AL32UTF8" and "AL24UTFFSS" give the same Java name.
      wJavaLangList.put("UTF8", "UTF8");
      wJavaLangList.put("VN8MSWIN1258", "Cp1258");
      // Gives the same value the constructors use as their fallback, so a context cannot tell this
      // code apart from an unknown one.
      wJavaLangList.put("WE8DEC", "8859_1");
      wJavaLangList.put("WE8EBCDIC284", "Cp284");
      wJavaLangList.put("WE8EBCDIC285", "Cp285");
      wJavaLangList.put("WE8EBCDIC37", "Cp037");
      wJavaLangList.put("WE8EBCDIC37C", "Cp037");
      wJavaLangList.put("WE8EBCDIC500", "Cp500");
      wJavaLangList.put("WE8EBCDIC500C", "Cp500");
      wJavaLangList.put("WE8EBCDIC871", "Cp871");
      wJavaLangList.put("WE8ISO8859P1", "ISO-8859-1");
      wJavaLangList.put("WE8ISO8859P9", "ISO-8859-9");
      wJavaLangList.put("WE8ISO8859P15", "ISO-8859-15");
      wJavaLangList.put("WE8MACROMAN8", "MacRoman");
      wJavaLangList.put("WE8MACROMAN8S", "MacRoman");
      wJavaLangList.put("WE8MSWIN1252", "Cp1252");
      wJavaLangList.put("WE8PC850", "Cp850");
      wJavaLangList.put("WE8PC860", "Cp860");
      wJavaLangList.put("ZHS16CGB231280", "GB2312");
      wJavaLangList.put("ZHS16GBK", "MS936");
      wJavaLangList.put("ZHS16MACCGB231280", "GB2312");
      wJavaLangList.put("ZHT16BIG5", "MS950");
      wJavaLangList.put("ZHT16MSWIN950", "MS950");
  }

}  // WFContext
