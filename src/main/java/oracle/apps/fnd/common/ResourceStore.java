package oracle.apps.fnd.common;

/**
 * Interface implemented by objects which look up and load resources.
 */
public interface ResourceStore
{
public static final String RCS_ID="$Header: ResourceStore.java 115.4 2001/12/26 16:51:18 jdoe ship $";
public static final boolean RCS_ID_RECORDED = 
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

	/**
	 *  Get the resource associated with the specified 
	 *  application short name and resource name
	 *
	 *  @param appShortName  application short name
	 *  @param resName       name for the resource
	 *
     *  @return the resource associated with
     *	  the (appShortName, resName) pair
	 */
	public ResObject getResource(String appShortName, String resName);

	/**
	 *  Get the resource text associated with the specified 
	 *  application short name and resource name
	 *
	 *  @param appShortName  application short name
	 *  @param resName       name for the resource
	 *
     *  @return the resource text associated with
     *	  the (appShortName, resName) pair
	 */
	public String getResourceText(String appShortName, String resName);

	/**
	 *  Get Resource ID for the specified 
	 *  application short name and resource name
	 *
	 *  @param appShortName  application short name
	 *  @param resName       name for the resource
	 *
     *  @return resource ID for the (appShortName, resName) pair.
	 */
	public int getResourceID(String appShortName, String resName);

	/**
	 *  Load a set of resource names in a batch.
	 *  Parameter is array of Resource objects
	 */
	public void loadResources(Resource [] loadArray);

	/**
	 *  Load a single resource.
	 *
	 *  @param appShortName  application short name
	 *  @param resName		 name of the resource
	 */
	public void loadResource(String appShortName, String resName);
}
