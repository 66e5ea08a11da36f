package oracle.apps.fnd.ui;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;

/**
* Static class for managing the flag-based tracing.  This class also helps to
* manage a collection of user-registered modules that have been wired in to
* this tracing apparatus.
* 
*/
public class AOLDebug
{
  public static final String RCS_ID =
    "$Header: AOLDebug.java 115.11 2000/06/15 18:09:41 jdoe ship      $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

  // Names of the built-in trace flags.

  public static final String
    ALWAYS        = "ALWAYS",
    ERROR         = "ERROR",
    CALL_LEVEL    = "CALL-LEVEL",
    DBGBOX        = "DBGBOX",
    EVENTS        = "EVENTS",
    GENERAL       = "GENERAL",
    KEYS          = "KEYS",
    LAYOUT        = "LAYOUT",
    LOV           = "LOV",
    MSGDETAIL     = "MSGDETAIL",
    MSGS          = "MSGS",
    RESPONSEBOX   = "RESPONSEBOX",
    SCROLLING     = "SCROLLING",
    TABLEBOX      = "TABLEBOX",
    TABLIST       = "TABLIST",
    TABS          = "TABS",
    TRACEENTRY    = "TRACEENTRY",
    TRACEEXIT     = "TRACEEXIT",
    UPDATABLE     = "UPDATABLE",
    VALIDATE      = "VALIDATE",
    WARNING       = "WARNING";

  // Hashtable of trace flags, and return the collection of flags.  The flags
  // are used to determine what info should be considered when displaying
  // trace messages in tracePrint and in other convenient cases as shown.

  static private Hashtable dbgFlags   = new Hashtable(50);

  // Register the built-in flags; only the first three start enabled.
  static
  {
    // Static initializers run in text order, so dbgFlags must stay declared above this block or
    // newFlag would see null. Only ALWAYS, ERROR and CALL-LEVEL start enabled.
    newFlag("ALWAYS", "Critical Notes", true);
    newFlag("ERROR", "Errors", true);
    newFlag("CALL-LEVEL", "Call-Level Tags on Trace Lines", true);
    newFlag("GENERAL", "General Notes");
    newFlag("EVENTS", "Events & Threads");
    newFlag("KEYS", "Keyboard Events");
    newFlag("LOV", "List-of-Values");
    newFlag("MSGS", "Messaging");
    newFlag("TABS", "Tab-Navigation");
    newFlag("TABLIST", "Tablist-Maintenance");
    newFlag("VALIDATE", "Validation");
    newFlag("TABLEBOX", "Table Box related functionality");
    newFlag("MSGDETAIL", "Message Detail");
    newFlag("LAYOUT", "Widget Layout");
    newFlag("RESPONSEBOX", "Response Box related functionality");
    newFlag("SCROLLING", "Scrollbar Controls");
    newFlag("TRACEENTRY", "Method Entries");
    newFlag("TRACEEXIT", "Method Returns");
    newFlag("WARNING", "Warnings");
    newFlag("UPDATABLE", "Field Updatability");
    newFlag("DBGBOX", "Debug Box");
  }

  /**
   * The values come back in Hashtable order, not registration order.
   */
  static public Enumeration flags()
  {
    return dbgFlags.elements();
  }

  // Allow adding and checking whether or not to show traces based on
  // added flags.

  static public void newFlag(String pFlag, String pDescr)
  {
    AOLDebug.newFlag(pFlag, pDescr, false);
  }

  /**
   * An empty or null name is rejected. The same name with the same description is a silent no-op,
   * and a different description keeps the original. An existing flag's enabled state is never
   * changed here. The warnings only print while WARNING is enabled, and it starts disabled.
   */
  static public void newFlag(String pFlag, String pDescr, boolean bEnabled)
  {
    if (pFlag == null || pFlag.length() <= 0)
    {
      tracePrint("WARNING", "Add with no name?!  Description was: "+pDescr);
      return;
    }

    if (dbgFlags.containsKey(pFlag))
    {
      // For now, disallow resetting already-present flags.
      AOLDebugFlag flag = (AOLDebugFlag)dbgFlags.get(pFlag);
      if (flag.getDescription().compareTo(pDescr) == 0)
      {
        return;
      }

      // Item already exists - skip it.
      tracePrint("WARNING", "Flag named '"+pFlag+"' already taken by "+
        flag.getDescription()+" ...");
      return;
    }

    // Create a debug-flags object to track it.

    AOLDebugFlag flag = new AOLDebugFlag(pFlag, pDescr, bEnabled);
    dbgFlags.put(pFlag, flag);
  }

  /**
   * An unregistered flag reads as disabled. A null name makes Hashtable.get throw
   * NullPointerException.
   */
  static public boolean showFor(String pFlag)
  {
    boolean bShow = false;
    AOLDebugFlag flag = (AOLDebugFlag)dbgFlags.get(pFlag);
    if (flag != null)
      bShow = flag.getEnabled();
    return bShow;
  }

  /**
   * Unknown flags are ignored rather than created.
   */
  static public void setEnabled(String pFlag, boolean bEnabled)
  {
    AOLDebugFlag flag = (AOLDebugFlag)dbgFlags.get(pFlag);
    if (flag != null)
      flag.setEnabled(bEnabled);
  }

  // Table of modules that we'd like to allow trace-style cooperation with.
  static private Hashtable dbgModules = new Hashtable(100);
  static public Enumeration modules()
  {
    return dbgModules.elements();
  }

  /**
   * New modules start as false, and re-registering keeps the current value.
   */
  static public void registerModule(String pModule)
  {
    if (pModule == null || pModule.length() <= 0)
    {
      String caller = getCaller(0);
      tracePrint("WARNING", "ADD with no name?!  Caller was: "+caller);
      return;
    }

    // Put into table, but do not toggle state if already exists.
    if (!dbgModules.containsKey(pModule))
    {
      Boolean v = new Boolean(false);
      dbgModules.put(pModule, v);
    }
  }

  // Update whether the module is shown.
  static public void setShowForModule(String pModule, boolean bShow)
  {
    if (pModule == null || pModule.length() <= 0)
    {
      String caller = getCaller(0);
      tracePrint("WARNING", "SET with no name?!  Caller was: "+caller);
      return;
    }
    if (dbgModules.containsKey(pModule))
    {
      boolean bWasShown = ((Boolean)dbgModules.get(pModule)).booleanValue();
      if (bWasShown != bShow)
      {
        // Hashtable has no update method, so we must manually remove and add...
        dbgModules.remove(pModule);
        Boolean v = new Boolean(bShow);
        dbgModules.put(pModule, v);
      }
    }
    else
    {
      // Unlike registerModule, this creates the entry when it is missing.
      Boolean v = new Boolean(bShow);
      dbgModules.put(pModule, v);
    }
  }

  // Return TRUE if this module is currently shown.
  static public boolean showForModule(String pModule)
  {
    // This returns the stored value, where true means shown. An empty or unregistered name returns
    // false after warnings.
    boolean bSuppressed = false;

    if (pModule == null || pModule.length() <= 0)
    {
      String caller = getCaller(0);
      tracePrint("WARNING", "Add with no name?!  Caller was: "+caller);
    }
    else if (dbgModules.containsKey(pModule))
    {
      bSuppressed = ((Boolean)dbgModules.get(pModule)).booleanValue();
    }
    else
    {
      tracePrint("WARNING", "Module ("+pModule+") " +
        "not found in debug-modules list." );

      tracePrint("WARNING", "   (Perhaps AOLDebug.addModule() was not " +
        "called for it?" );
    }

    return bSuppressed;
  }

  // Return name of caller.
  static private String getCaller(int pSkip)
  {
    // getCaller(0) skips its own caller's frame. From registerModule it therefore yields the frame
    // of whoever called registerModule.
    Enumeration stack = AOLTrace.getCallers();
    String caller = null;

    pSkip++;
    while (pSkip > 0 && stack.hasMoreElements())
    {
      stack.nextElement();
      pSkip--;
    }

    if (stack.hasMoreElements())
    {
      caller = (String)stack.nextElement();
    }

    return caller;
  }

  // Quickie routine for finding what method is being
  // called from the caller's position.
  static public String getCallerName(int pSkip)
  {
    // The extra 1 skips getCallerName itself. With pSkip 0, when A calls B and B calls this, the
    // result names A, as "Class.method".
    String caller = getCaller(pSkip+1);
    String method = traceMethod(caller);
    return method;
  }

  // For more efficiency, should cache this and determine if it matches the
  // current caller earlier, and save return values in a hashtable.
  static private String traceMethod(String pStr)
  {
    // Any classname must be preceded by '.'.
    // Grab the string from pre-paren to post-2nd-last-period.

    String methodName = null;
    if (pStr == null)
    {
      return methodName;
    }

    // State values for below
    final int kInit = 0;
    final int kEnded = 4;

    // Start from back end and track end of methodname.
    int state = kInit;
    int preParen = 0, i;
    for (i = pStr.length()-1; i >= 0; i--)
    {
      switch (state)
      {
        case kInit:
          // Advance on pre-params flag.
          if (pStr.charAt(i) == '(')
          {
            preParen = i; state = 1;
          };
          break;

        case 1:                  // 'i' is end of methodname
        case 2:
          // Advance on end of method name or end of class name.
          if (pStr.charAt(i) == '.')
          {
            state++;
          }
          break;

        case 3:                  // we're going past first period to end...
          System.out.println("AOLDebug.traceMethod() - State 3 again?");
          break;

        default:                 // should never get here
          System.out.println("AOLDebug.traceMethod() - Bad state: "+state);
          state = kEnded;
      }

      // Short-circuit if nec.
      if (state > 2)
        break;
    }

    if (preParen > 1)
      methodName = pStr.substring(i+1, preParen);
    else
      methodName = pStr.substring(i+1);

    return methodName;
  }

  /** Return tracelevel string representation.  Caller MUST check for
    * debug level outside of here.
    */
  private static String traceLevel()
  {
    String level;
    if (showFor("CALL-LEVEL"))
    {
      // Single digits get a leading space so columns line up: 3 gives " 3 " and 12 gives "12 ".
      if (s_traceLevel < 10)
        level = " " + s_traceLevel + " ";
      else
        level = s_traceLevel + " ";
    }
    else
    {
      level = "-";
    }
    return level;
  }

  // Print out Java-console trace, automatically showing method and
  // arbitrary stack location for trace.  Caller must pass in level
  // to advance by 1.
  private static void doTracePrint(int pLevel, String pMsg)
  {
    // pLevel counts the frames between doTracePrint and the traced method. Each public wrapper
    // passes 1, so getCaller(2) skips doTracePrint and tracePrint and lands on the wrapper's
    // caller. Adding another wrapper layer needs a higher level.
    String methodName = traceMethod(getCaller(pLevel+1));
    if ((methodName != null && methodName.length() > 0))
    {
      System.out.println
        (traceLevel() + methodName + "() : " + pMsg);
    }
    else
    {
      System.out.println("AOLDebug.tracePrint() ************** " +
                         "could not find caller!!!");
      System.out.println("AOLDebug.tracePrint() - message was: "+pMsg);
    }
  }

  // Just print out regardless of settings.
  static public void tracePrint(String pMsg)
  {
    // This prints whatever flags are set.
    AOLDebug.doTracePrint(1, pMsg);
  }

  // Print out if the flag is enabled.
  static public void tracePrint(String pFlag, String pMsg)
  {
    if (!AOLDebug.showFor(pFlag))
      return;
    AOLDebug.doTracePrint(1, pMsg);
  }

  // Print out if any of the flags is enabled.
  static public void tracePrint(String pFlag1, String pFlag2, String pMsg)
  {
    // Any one enabled flag prints. Evaluation stops at the first enabled flag.
    if (!AOLDebug.showFor(pFlag1) && !AOLDebug.showFor(pFlag2))
      return;
    AOLDebug.doTracePrint(1, pMsg);
  }

  // Print out if any of the flags is enabled.
  static public void tracePrint
    (String pFlag1, String pFlag2, String pFlag3, String pMsg)
  {
    if (!AOLDebug.showFor(pFlag1) && !AOLDebug.showFor(pFlag2) &&
        !AOLDebug.showFor(pFlag3))
      return;
    AOLDebug.doTracePrint(1, pMsg);
  }

  // Print out if any of the flags is enabled.
  static public void tracePrint
    (String pFlag1, String pFlag2, String pFlag3, String pFlag4, String pMsg)
  {
    if (!AOLDebug.showFor(pFlag1) && !AOLDebug.showFor(pFlag2) &&
        !AOLDebug.showFor(pFlag3) && !AOLDebug.showFor(pFlag4))
      return;
    AOLDebug.doTracePrint(1, pMsg);
  }

  // Print out if any of the flags is enabled.
  static public void tracePrint
    (String pFlag1, String pFlag2, String pFlag3, String pFlag4,
     String pFlag5, String pMsg)
  {
    if (!AOLDebug.showFor(pFlag1) && !AOLDebug.showFor(pFlag2) &&
        !AOLDebug.showFor(pFlag3) && !AOLDebug.showFor(pFlag4) &&
        !AOLDebug.showFor(pFlag5))
      return;
    AOLDebug.doTracePrint(1, pMsg);
  }

  // Print out if any of the flags is enabled.
  static public void tracePrint
    (String pFlag1, String pFlag2, String pFlag3, String pFlag4,
     String pFlag5, String pFlag6, String pMsg)
  {
    if (!AOLDebug.showFor(pFlag1) && !AOLDebug.showFor(pFlag2) &&
        !AOLDebug.showFor(pFlag3) && !AOLDebug.showFor(pFlag4) &&
        !AOLDebug.showFor(pFlag5) && !AOLDebug.showFor(pFlag6))
      return;
    AOLDebug.doTracePrint(1, pMsg);
  }

  static private int s_traceLevel = 0;

  // Trace a call if method entries are enabled.  (This is a convenience
  // function so you don't need explicit entry/exit labels if that's all
  // you need.)
  static public void traceCall()
  {
    // The level goes up only around the print, so the line shows one level deeper and the net
    // level is unchanged.
    ++s_traceLevel;
    if (AOLDebug.showFor("TRACEENTRY"))
      AOLDebug.doTracePrint(1, " ------- CALLED (enter and exit) -------");
    --s_traceLevel;
  }

  // Trace a call if the given flag is enabled.  (This is a convenience
  // function so you don't need explicit entry/exit labels if that's all
  // you need.)
  static public void traceCall(String pFlag)
  {
    if (!AOLDebug.showFor(pFlag))
      return;
    ++s_traceLevel;
    AOLDebug.doTracePrint(1, " ------- CALLED (enter and exit) -------");
    --s_traceLevel;
  }

  // Trace a method entry if method entries are enabled.
  static public void traceEntry()
  {
    // Do this regardless, so the user doesn't need to worry about Enter/Exit
    // combinations.
    ++s_traceLevel;
    // The level rises even when TRACEENTRY is off, so it stays balanced with traceExit(), which
    // always decrements. Pair the flagged entry and exit variants with each other, under the same
    // flag state.
    if (AOLDebug.showFor("TRACEENTRY"))
      AOLDebug.doTracePrint(1, " ------- ENTER -------");
  }

  // Trace a method entry if the given flag is enabled.
  static public void traceEntry(String pFlag)
  {
    // The level changes only while pFlag is enabled. Toggling the flag between entry and exit
    // makes the level drift.
    if (!AOLDebug.showFor(pFlag))
      return;
    ++s_traceLevel;
    AOLDebug.doTracePrint(1, " ------- ENTER -------");
  }

  // Trace a method exit if method returns are enabled.
  static public void traceExit()
  {
    // EXIT prints before the decrement, so it carries the same level number as the matching ENTER.
    // A negative level is reported but not reset.
    if (AOLDebug.showFor("TRACEEXIT"))
      AOLDebug.doTracePrint(1, " ------- EXIT -------");
    if (--s_traceLevel < 0)
      AOLDebug.doTracePrint(1, "******* Trace Level underflow!! ");
  }

  // Trace a method exit if the given flag is enabled.
  static public void traceExit(String pFlag)
  {
    if (!AOLDebug.showFor(pFlag))
      return;
    AOLDebug.doTracePrint(1, " ------- EXIT -------");
    if (--s_traceLevel < 0)
      AOLDebug.doTracePrint(1, " ******* Trace Level underflow!! ");
  }

  // Trace an error message if errors are enabled.
  static public void traceError(String pMsg)
  {
    if (!AOLDebug.showFor("ERROR"))
      return;
    AOLDebug.doTracePrint(1, "********" + pMsg);
  }
}
