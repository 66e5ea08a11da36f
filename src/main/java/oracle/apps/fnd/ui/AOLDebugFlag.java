package oracle.apps.fnd.ui;

import oracle.apps.fnd.common.VersionInfo;

/** Class to define flags for tracing messages in the Java console.
  */
public class AOLDebugFlag
{
  public static final String RCS_ID =
    "$Header: AOLDebugFlag.java 115.1 2000/02/29 11:33:59 jdoe ship      $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");
  private String m_name, m_descr;
  private boolean m_hidden;
  private boolean m_defEnabled;
  private boolean m_curEnabled;

  public AOLDebugFlag(String pName, String pDescr)
  {
    this(pName, pDescr, false, false);
  }

  public AOLDebugFlag(String pName, String pDescr, boolean pInitEnabled)
  {
    this(pName, pDescr, pInitEnabled, false);
  }

  /**
   * The default and current states start equal, so reset() restores the constructor value.
   * AOLDebug.newFlag never passes pHidden, so flags it makes are not hidden.
   */
  public AOLDebugFlag
    (String pName, String pDescr, boolean pInitEnabled, boolean pHidden)
  {
    m_name = pName;
    m_descr = pDescr;
    m_hidden = pHidden;
    m_defEnabled = m_curEnabled = pInitEnabled;
  }

  // Return name of flag that can be used while coding.
  public String getName() { return m_name; }

  // Return description of flag suitable for UI display.
  public String getDescription() { return m_descr; }

  // Should flag be hidden from view in debug-flags UI?
  public boolean getHidden() {return m_hidden; }

  // Report on whether debug-flag is calling for enabling.
  public boolean getEnabled() { return m_curEnabled; }

  // Change whether debug-flag is calling for enabling.
  public void setEnabled(boolean pEnable)
  {
    // Only the current state changes, and the default is kept for reset().
    m_curEnabled = pEnable;
  }

  // Reset to default.
  public void reset()
  {
    m_curEnabled = m_defEnabled;
  }
}
