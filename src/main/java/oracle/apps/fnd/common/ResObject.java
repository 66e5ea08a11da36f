package oracle.apps.fnd.common;

/**
 * The Resource object returned from the Resource Store.
 * It stores the id and text of a resource, along with its
 * resource type, log severity, alert category and alert severity
 *
 */
public class ResObject
{
  public static final String RCS_ID = "$Header: ResObject.java 120.0 2005/05/07 09:29:15 devtwo ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  String mResID;
  String mResText;
  String mResType = null;
  /**
   * Zero until the six-argument constructor sets it; the two-argument form leaves type and alert
   * fields null.
   */
  int    mLogSeverity = 0;
  String mAlertCategory = null;
  String mAlertSeverity = null;


  /**
   * Construct the Resource Object
   *
   */
  public ResObject (String pResText, String pResID)
  {
    mResText = pResText;
    mResID = pResID;
  }

  /**
   * Construct the Resource Object
   *
   */
  public ResObject (String pResText, String pResID, String pResType,
                    int pLogLevel, String pAlertCategory, String pAlertSeverity)
  {
    mResText = pResText;
    mResID = pResID;
    mResType = pResType;
    mLogSeverity = pLogLevel;
    mAlertCategory = pAlertCategory;
    mAlertSeverity = pAlertSeverity;
  }

  /**
   * Returns the Resource Text
   *
   */
  public String getResText()
  {
    return mResText;
  }


  /**
   * Returns the Resource ID
   *
   */
  public String getResID()
  {
    return mResID;
  }

  /**
   * Returns the Resource Type
   *
   */
  public String getResType()
  {
    return mResType;
  }


  /**
   * Returns the Log Severity
   *
   */
  public int getLogSeverity()
  {
    return mLogSeverity;
  }

  /**
   * Returns the Alert Category
   *
   */
  public String getAlertCategory()
  {
    return mAlertCategory;
  }


  /**
   * Returns the Alert Severity
   *
   */
  public String getAlertSeverity()
  {
    return mAlertSeverity;
  }

  /**
   *
   * Returns the main attributes of this object - very useful for Debugging !
   *
   */
  public String toString()
  {
     return "mResText=" + mResText + "; mResID=" + mResID + "; mResType=" + mResType +
       "; mLogSeverity=" + mLogSeverity + "; mAlertCategory=" + mAlertCategory +
       "; mAlertSeverity=" + mAlertSeverity;
  }

 }
