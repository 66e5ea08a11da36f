package oracle.apps.fnd.common;

/**
 *  Class used for specifying a resource name in
 *  a Resource Loading operation.
 */
public class Resource
{
public static final String RCS_ID="$Header: Resource.java 115.3 2001/12/26 16:51:16 jdoe ship $";
public static final boolean RCS_ID_RECORDED = 
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

	/**
	 * Either field may be null; the constructor does not check.
	 */
	String mAppShortName;
	String mResName;

	public Resource(String appShortName, String resName)
	{
		mAppShortName = appShortName;
		mResName = resName;
	}

	/**
	 *  Get the resource's application short name
	 */
	public String getAppShortName()
	{
		return mAppShortName;
	}

	/**
	 *  Get the name of the resource
	 */
	public String getResourceName()
	{
		return mResName;
	}
}
