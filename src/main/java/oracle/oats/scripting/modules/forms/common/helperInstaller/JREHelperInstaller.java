/*
 * Abstract base for the JRE plug-in helper installers: getInstance asks JREHelperInstallerFactory
 * for a subclass chosen by the running VM's java.version. Each public operation delegates to a
 * protected *Impl hook that the subclass supplies. The static checks compare versions part by part
 * as numbers, but the deploy-cache gate uses plain String.compareTo. main is the command-line
 * entry and dispatches on args[0], case-insensitively.
 */
package oracle.oats.scripting.modules.forms.common.helperInstaller;

/**
 * JRE Helper Installer
 */
public abstract class JREHelperInstaller implements IHelperInstaller
{
	///////////////////////////////////////////////////////////////////////////
	// Constant Area
	public static final String COMPITABLE_VER_MIN = "1.6.0_10";
	/**
	 * These are compared with String.compareTo. With equal min and max, the deploy-cache steps
	 * run only when java.version is exactly "1.6.0_65".
	 */
	public static final String DEPLOY_CACHE_DISABLED_VER_MIN = "1.6.0_65";
	public static final String DEPLOY_CACHE_DISABLED_VER_MAX = "1.6.0_65";
	
	///////////////////////////////////////////////////////////////////////////
	// Constructor & Destructor Area
	JREHelperInstaller()
	{
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	// Property
	public static JREHelperInstaller getInstance()
	{
		// Each call builds a new subclass instance. It throws RuntimeException when
		// isSupportedInternal rejects the running version.
		return JREHelperInstallerFactory.newHelperInstaller();
	}
	
	/**
	 * True when the version is below "1.6.0_10", its numeric parts compared as numbers, e.g.
	 * "1.5.0_22" or "1.6.0_9".
	 */
	public static boolean isForbiddenOfficially(String javaVersion)
	{
		if(compareVersions(JREHelperInstaller.COMPITABLE_VER_MIN, javaVersion) > 0)
			return true;
		else
			return false;
	}

	public static boolean isSupportedOfficially(String javaVersion)
	{
		// Exact complement of isForbiddenOfficially: "1.6.0_10" compares equal (0), so it counts
		// as supported.
		if(compareVersions(JREHelperInstaller.COMPITABLE_VER_MIN, javaVersion) <= 0)
			return true;
		else
			return false;
	}	
	
	public static boolean isSupportedInternal(String javaVersion)
	{
		// Returns false only below "1.6.0_07", because anything under that is also below
		// "1.6.0_10". For example, "1.6.0_08" is officially forbidden but still returns true,
		// while "1.5.0_22" returns false.
		if(isForbiddenOfficially(javaVersion) && compareVersions("1.6.0_07", javaVersion) > 0)
			return false;
		else
			return true;
	}
	
	private static int compareVersions(String a, String b)
	{
		// Splits on runs of non-digits, so "1.6.0_10" becomes ["1","6","0","10"]. Trailing text
		// such as "-ea" leaves no trailing element, and a leading non-digit gives an empty first
		// element.
		String[] pa = a.split("[^0-9]+");
		String[] pb = b.split("[^0-9]+");
		// The shorter array is padded with 0, so "1.6" equals "1.6.0".
		for(int i=0; i<Math.max(pa.length, pb.length); i++)
		{
			// An empty element counts as 0. A digit run too large for a long throws
			// NumberFormatException.
			long x = (i < pa.length && pa[i].length() > 0) ? Long.parseLong(pa[i]) : 0;
			long y = (i < pb.length && pb[i].length() > 0) ? Long.parseLong(pb[i]) : 0;
			// The first differing part decides. For "1.6.0_9" vs "1.6.0_10", 9 < 10 gives -1,
			// whereas String.compareTo would rank "_9" higher.
			if(x != y)
				return x < y ? -1 : 1;
		}
		return 0;
	}
	
	///////////////////////////////////////////////////////////////////////////
	// Method
	public synchronized void execute(String vmOptions, boolean enableNewPlugIn, String jre)
	{
		// Synchronized on this instance, so concurrent execute calls on one installer run one
		// after another.
		executeImpl(vmOptions, enableNewPlugIn, jre);
	}
	
	public void getJREList()
	{
		// Prints one line per entry, using each entry's toString.
		Installer.JREPluginInfo[] jres = getJREListImpl();
		
		for(int i=0; i<jres.length; i++)
			System.out.println(jres[i].toString());
	}
	
	public void getJRECount()
	{
		// Prints the count with no trailing newline.
		System.out.print(getJRECountImpl());
	}
	
	public void disableDeployCache()
	{
		// Uses the VM running this code, not the jre argument passed to execute.
		String javaVersion = System.getProperty("java.version");
		
		if(DEPLOY_CACHE_DISABLED_VER_MIN.compareTo(javaVersion) >=0
			&& DEPLOY_CACHE_DISABLED_VER_MAX.compareTo(javaVersion) <=0)
			disableDeployCacheImpl();
	}
	
	public void restoreDeployCache()
	{
		// Same gate as disableDeployCache, so restore runs only for the version where disable can
		// run. Other versions do nothing and report nothing.
		String javaVersion = System.getProperty("java.version");
		
		if(DEPLOY_CACHE_DISABLED_VER_MIN.compareTo(javaVersion) >=0
			&& DEPLOY_CACHE_DISABLED_VER_MAX.compareTo(javaVersion) <=0)
			restoreDeployCacheImpl();
	}
	
	///////////////////////////////////////////////////////////////////////////
	// Pure Virtual Method
	protected abstract void executeImpl(String vmOptions, boolean enableNewPlugIn, String jre);
	protected abstract void disableDeployCacheImpl();
	protected abstract void restoreDeployCacheImpl();
	/**
	 * Subclasses A, B and C return null here, and D returns null on failure.
	 */
	protected abstract Installer.JREPluginInfo[] getJREListImpl();
	protected abstract int getJRECountImpl();
	
	public static void main(String[] args)
	{
		if(args == null)
		{
			throw new RuntimeException("Null Helper Installer Arguments!");
		}
		
		// Commands are matched ignoring case. The first four take no further arguments.
		if(args[0].equalsIgnoreCase("getJREList"))
		{
			getInstance().getJREList();
		}
		else if(args[0].equalsIgnoreCase("getJRECount"))
		{
			getInstance().getJRECount();
		}
		else if(args[0].equalsIgnoreCase("disable_deploy_cache"))
		{
			getInstance().disableDeployCache();
		}
		else if(args[0].equalsIgnoreCase("enable_restore_cache"))
		{
			getInstance().restoreDeployCache();
		}
		else if(args.length>=4 && args[3]!=null && !args[3].equals(""))
		{
			getInstance().execute(args[1], true, args[3]);
		}
		else
		{
			// "ALL" makes the subclasses that filter by path (D, E, F) update every JRE they list.
			getInstance().execute(args[1], true, "ALL");
		}
	}
}
