package oracle.dss.util;

import java.io.InputStream;
import java.util.Properties;

/**
 * Contains version information about a component.
 *
 * <P>To retrieve version information from the version.txt file, use:
 *
 *<pre>
 *     Class version = MyApp.class;
 *     Properties info = VersionInfo.getProperties(version);
 *     String patchset = info.getProperty(VersionInfo.BUILD_VERSION);
 *</pre>
 *
 * version is a Class which includes the package name.
 * BUILD_VERSION is a static String constant defined by VersionInfo.
 *
 *<P>You can also use the convenience routine getProperty():
 *
 *<pre>
 *     Class version = MyApp.class;
 *     String patchset = VersionInfo.getProperty(version, VersionInfo.BUILD_VERSION);
 *</pre>
 *
 */
public class VersionInfo {

	/**
	 * Key used to retrieve patch set.
	 */
	public static final String BUILD_VERSION = "ComponentBuildVersion";

	/**
	 * Key used to retrieve component number.
	 */
	public static final String COMPONENT_NUMBER = "ComponentNumber";

	/**
	 * Key used to retrieve release description.
	 */
	public static final String RELEASE_DESCRIPTION = "ReleaseDescription";

	/**
	 * Key used to retrieve build mode.
	 */
	public static final String BUILD_MODE = "ComponentBuildMode";

	/**
	 * Key used to retrieve the package name.
	 */
	public static final String PACKAGE_NAME = "RuntimePackageName";

	/**
	 * Key used to retrieve the URL used to find version.txt.
	 */
	public static final String SOURCE_URL = "RuntimeURL";

	/**
	 * The name of the version file stored in each component.
	 */
	private static final String VERSION_FILENAME = "version.txt";
	
	/**
	 * Obtains the version info properties for a Class.
	 *
	 *@param versionClass the Class for which to get the property values.
	 *            This is used to extract the package name.
	 *@return A Properties object containing the version info property values,
	 *          or null if the version info cannot be found.
	 *          If you require more properties than provided in this
	 *          API, you can directly access the version.txt file
	 *          in your own application code.
	 */
	static public Properties getProperties(Class versionClass)
	{
		return getProperties(versionClass.getPackage().getName());
	}
	
	/**
	 * Obtains the version info properties for an object.
	 * @param versionObject The object for which to get the property values.
	 *            This is used to extract the package name.
	 * @return A Properties object containing the version info property values,
	 *          or null if the version info cannot be found.
	 *          If you require more properties than provided in this
	 *          API, you can directly access the version.txt file
	 *          in your own application code.
	 */
	static public Properties getProperties(Object versionObject)
	{
		return getProperties(versionObject.getClass().getPackage().getName());
	}
	
	/**
	 * Obtains the version info properties for a package.
	 * @param versionPackage The package name of the object for which to get the property values.
	 * @return A Properties object containing the version info property values,
	 *          or null if the version info cannot be found.
	 *          If you require more properties than provided in this
	 *          API, you can directly access the version.txt file
	 *          in your own application code.
	 */
	static public Properties getProperties(String versionPackage)
	{
		return getProperties(versionPackage.replace('.','/'), new Properties());
	}

	/**
	 * Obtains the value of a specific version info property for a Class.
	 * This is a convenience routine for retrieving a single property; 
	 * if you need to access all of the properties, use getProperties().
	 *
	 *@param versionClass the Class for which to get the property value.
	 *            This is used to extract the package name.
	 *@param key The property name. This is one of 
	 *            BUILD_VERSION, COMPONENT_NUMBER, RELEASE_DESCRIPTION, BUILD_MODE,
	 *            PACKAGE_NAME, or SOURCE_URL.
	 *@return A String containing the requested property's value,
	 *          or null if the version info cannot be found.
	 */
	static public String getProperty(Class versionClass, String key)
	{
		Properties _props = getProperties(versionClass);
		if (_props != null)
			return _props.get(key) != null ? _props.get(key).toString() : null;
		return null;
	}
	
	/**
	 * Obtains the value of a specific version info property for an object.
	 * This is a convenience routine for retrieving a single property; 
	 * if you need to access all of the properties, use getProperties().
	 *
	 *@param versionObject the object for which to get the property values.
	 *            This is used to extract the package name.
	 *@param key The property name. This is one of 
	 *            BUILD_VERSION, COMPONENT_NUMBER, RELEASE_DESCRIPTION, BUILD_MODE,
	 *            PACKAGE_NAME, or SOURCE_URL.
	 *@return A String containing the requested property's value,
	 *          or null if the version info cannot be found.
	 */
	static public String getProperty(Object versionObject, String key)
	{
		Properties _props = getProperties(versionObject);
		if (_props != null)
			return _props.get(key) != null ? _props.get(key).toString() : null;
		return null;
	}
	
	/**
	 * Obtains the value of a specific version info property for a package.
	 * This is a convenience routine for retrieving a single property; 
	 * if you need to access all of the properties, use getProperties().
	 *
	 *@param versionPackage the package name for which to get the property values.
	 *@param key The property name. This is one of 
	 *            BUILD_VERSION, COMPONENT_NUMBER, RELEASE_DESCRIPTION, BUILD_MODE,
	 *            PACKAGE_NAME, or SOURCE_URL.
	 *@return A String containing the requested property's value,
	 *          or null if the version info cannot be found.
	 */
	static public String getProperty(String versionPackage, String key)
	{
		Properties _props = getProperties(versionPackage.replace('.','/'), new Properties());
		if (_props != null)
			return _props.get(key) != null ? _props.get(key).toString() : null;
		return null;
	}
	
	/**
	 * Recursive method to walk up the package name hierarchy until a version file is found.
	 * Returns null if not found, or a Properties object
	 * containing the name/value pairs defined in the version file.
	 */
	static private Properties getProperties(String packageName, Properties properties)
	{
		try
		{
			String _fullPath = String.valueOf("/") + packageName + "/" + VersionInfo.VERSION_FILENAME;
			InputStream _stream = Class.forName("oracle.dss.util.VersionInfo").getResourceAsStream(_fullPath);
			if (_stream != null)
			{
				try
				{
					properties.load(_stream);
				}
				finally
				{
					_stream.close();
				}
				properties.put(VersionInfo.PACKAGE_NAME, packageName.replace('/','.'));
				properties.put(VersionInfo.SOURCE_URL, Class.forName("oracle.dss.util.VersionInfo").getResource(_fullPath));
				return properties;
			}
			int _lastIndex = packageName.lastIndexOf('/');
			if (_lastIndex > 0)
				return getProperties(packageName.substring(0,_lastIndex));
		}	
		catch (Exception e)
		{
			int _lastIndex = packageName.lastIndexOf('/');
			if (_lastIndex > 0)
			{
				return getProperties(packageName.substring(0,_lastIndex));
			}
		}
		return null;
	}
}
