package oracle.apps.fnd.common;

/**
 *  Holds the text and catalog data of a resource.
 */
public class ResObject
{
/**
 * Constant fields are read by VersionInfo at class load, through the recording call below.
 */
public static final String RCS_ID="$Header: ResObject.java 115.4 2003/07/10 03:01:20 bjones ship $";
public static final boolean RCS_ID_RECORDED = 
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

	// Resource
	String mResText;
	String mResID;
	// Resource catalog
	String mResType;
	int    mLogSeverity;
	String mAlertCategory;
	String mAlertSeverity;

	/**
	 *  Create this object with the given text and ID.
	 */
	public ResObject(String resText, String resID)
	{
		mResText = resText;
		mResID = resID;
	}

	/**
	 *  Create this object with the given text, ID and catalog data.
	 */
	public ResObject(String resText, String resID,
		String resType, int logSev, String alertCat, String alertSev)
	{
		mResText = resText;
		mResID = resID;
		mResType = resType;
		mLogSeverity = logSev;
		mAlertCategory = alertCat;
		mAlertSeverity = alertSev;
	}

	/**
	 *  Return the text of the resource
	 */
	public String getResText() { return mResText; }

	/**
	 *  Return the ID of the resource
	 */
	public String getResID() { return mResID; }

	/**
	 *  Return the type of the resource
	 */
	public String getResType() { return mResType; }

	/**
	 *  Return the log severity of the resource
	 */
	public int getLogSeverity() { return mLogSeverity; }

	/**
	 *  Return the alert category of the resource
	 */
	public String getAlertCategory() { return mAlertCategory; }

	/**
	 *  Return the alert severity of the resource
	 */
	public String getAlertSeverity() { return mAlertSeverity; }

	/**
     *  Return a String representation of this object.
     *
     *	@return String representation
	 */
	public String toString()
	{
		// Null fields print as "null". For example: "mResText=Hi; mResID=null; mResType=null;
		// mLogSeverity=0; ...".
		return new StringBuffer()
			.append("mResText=").append(mResText)
			.append("; mResID=").append(mResID)
			.append("; mResType=").append(mResType)
			.append("; mLogSeverity=").append(mLogSeverity)
			.append("; mAlertCategory=").append(mAlertCategory)
			.append("; mAlertSeverity=").append(mAlertSeverity)
			.toString();
	}

}
