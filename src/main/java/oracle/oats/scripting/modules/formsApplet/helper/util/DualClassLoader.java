/*
 * Sends each class request to one of two loaders, chosen by name prefix. Names starting with
 * oracle.ewt, oracle.forms or oracle.apps.fnd go to the forms loader, and all other names go to
 * atsCL. loadClass and findClass apply the same rule, and neither delegates to a parent loader.
 */
package oracle.oats.scripting.modules.formsApplet.helper.util;

public class DualClassLoader extends ClassLoader {

	private static final String formsPrefixes[] = {"oracle.ewt", "oracle.forms", "oracle.apps.fnd"};

	ClassLoader atsCL = null;
	private ClassLoader formsCL = null;
	
	public DualClassLoader(ClassLoader atsCL, ClassLoader formsCL) {
		this.atsCL = atsCL;
		this.formsCL = formsCL;
	}
	
	/**
	 * Plain startsWith test, so any name beginning with one of these strings matches, even with no
	 * dot right after the prefix.
	 */
	private static boolean isFormsClass(String clname)
	{
		for (String pre : formsPrefixes)
		{
			if (clname.startsWith(pre))
			{
				return true;
			}
		}
		return false;
	}
	
	protected Class<?> findClass(String name)
			throws ClassNotFoundException {
		if (isFormsClass(name))
		{
			return formsCL.loadClass(name);
		}
		return atsCL.loadClass(name);
	}
	
	public Class<?> loadClass(String name)
			throws ClassNotFoundException {
		if (isFormsClass(name))
		{
			return formsCL.loadClass(name);
		}
		return atsCL.loadClass(name);
	}
}
