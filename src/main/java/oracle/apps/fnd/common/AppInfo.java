package oracle.apps.fnd.common;

/**
    Holds an application's id, display name, short name and base path.
    @see WebAppInfo
    @see AppsDispatcher
    @see AppsContext
*/
public class AppInfo  {

  public static final String RCS_ID = "$Header: AppInfo.java 120.0 2005/05/07 09:27:22 appldev ship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");


  private int mId;
  private String mDisplayName;
  private String mShortName;
  private String mBasePath;

  /**
   * Sets the application attributes on object creation.
   */
  public AppInfo (int id, String shortName,
                  String displayName, String basePath) {

    // Values are stored as given; null names or path are accepted and only show up as "null" in
    // toString.
    mId = id;
    mShortName = shortName;
    mDisplayName = displayName;
    mBasePath = basePath;

  }
  /**
   * @return the application id
   */
  public int getId() {
    return mId;
  }
  /**
   * @return the display name
   */
  public String getDisplayName() {
    return mDisplayName;
  }
  /**
   * @return the short name
   */
  public String getShortName() {
    return mShortName;
  }
  /**
   * @return the base path
   */
  public String getBasePath() {
    return mBasePath;
  }

  /**
   * Returns class name, hashcode, and attributes
   */
  public String toString() {
    String idStr = String.valueOf(mId);
    // Capacity is sized from the field lengths plus 120 for the fixed labels, so the buffer rarely
    // has to grow; a null field adds 0 and is appended as "null".
    int capacity = 120 + idStr.length() +
      ((null == mDisplayName) ? 0 : mDisplayName.length()) +
      ((null == mShortName) ? 0 : mShortName.length());

    capacity += ((null == mBasePath) ? 0 : mBasePath.length());

    StringBuffer sb = new StringBuffer(capacity)
      .append("[").append(AppInfo.class.getName())
      .append("@").append(Integer.toHexString(hashCode()));
    // Whatever happens while appending the attributes, the finally block still closes the brace
    // and the bracket is added after it, so the output stays balanced.
    try {
      sb.append(" {").append("Id=").append(idStr)
        .append(",DisplayName=").append(mDisplayName)
        .append(",ShortName=").append(mShortName)
        .append(",BasePath=").append(mBasePath);
    }
    catch ( Exception e ) {
    }
    finally {
      sb.append("}");
    }
    sb.append("]");
    return sb.toString();
  }
}
