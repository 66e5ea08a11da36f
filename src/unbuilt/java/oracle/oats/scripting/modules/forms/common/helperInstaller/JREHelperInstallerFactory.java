/*
 * Picks the JRE helper installer subclass for the running java.version. It first applies
 * JREHelperInstaller.isSupportedInternal, which compares numerically. Then it tests inclusive
 * ranges in order A to E using plain String.compareTo, and anything left over gets F.
 */
package oracle.oats.scripting.modules.forms.common.helperInstaller;

class JREHelperInstallerFactory
{
	///////////////////////////////////////////////////////////////////////////
	// Constant Area
	public static final String A_MIN_IN = "1.4.0";  	//Included
	public static final String A_MAX_IN = "1.4.0_04"; 	//Included
	
	public static final String B_MIN_IN = "1.4.1"; 		//Included
	public static final String B_MAX_IN = "1.4.1_07"; 	//Included
	
	public static final String C_MIN_IN = "1.4.2"; 	//Included
	public static final String C_MAX_IN = "1.4.2_19";  //Included
	
	public static final String D_MIN_IN = "1.5.0";   	//Included
	public static final String D_MAX_IN = "1.6.0_07"; 	//Included	
	
	public static final String E_MIN_IN = "1.6.0_10";   	//Included
	public static final String E_MAX_IN = "1.6.0_99"; 	//Included	
	
	public static final String F_MIN_IN = "1.7.0";
	
	///////////////////////////////////////////////////////////////////////////
	// Constructor & Destructor Area
	private JREHelperInstallerFactory()
	{
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	// Property
	public static JREHelperInstaller newHelperInstaller()
	{
			// The version of the VM running this code.
			String javaVersion = System.getProperty("java.version");
			
			// Rejects anything below "1.6.0_07" by numeric comparison. For example, "1.5.0_22"
			// throws here.
			if(!JREHelperInstaller.isSupportedInternal(javaVersion))
				throw new RuntimeException("Unsupported JRE version: " + javaVersion);
			
			// Each range is inclusive and compared lexicographically; the first match wins.
			// "1.6.0_07" passes the gate and lands in D. "1.6.0_65" sits between "1.6.0_10" and
			// "1.6.0_99", so it gets E. "1.6.0_08" is above D's max but below E's min, so it falls
			// to F, as does "1.8.0_202".
			if( A_MAX_IN.compareTo(javaVersion) >= 0 
					&& A_MIN_IN.compareTo(javaVersion) <= 0)
				return new JREHelperInstallerA();
			//Plug-in JRE 1.4.1
			else if(B_MAX_IN.compareTo(javaVersion) >= 0 
					&& B_MIN_IN.compareTo(javaVersion) <= 0)
				return new JREHelperInstallerB();
			//Plug-in JRE 1.4.2
			else if(C_MAX_IN.compareTo(javaVersion) >= 0 
					&& C_MIN_IN.compareTo(javaVersion) <= 0)
				return new JREHelperInstallerC();
			//Plug-in JRE 1.5.0 to 1.6.0_07
			else if(D_MAX_IN.compareTo(javaVersion) >= 0 
					&& D_MIN_IN.compareTo(javaVersion) <= 0)
				return new JREHelperInstallerD();
			//Plug-in JRE 1.6.0_10 to 1.6.0_99
			else if(E_MAX_IN.compareTo(javaVersion) >= 0 
					&& E_MIN_IN.compareTo(javaVersion) <= 0)
				return new JREHelperInstallerE();
			else
				return new JREHelperInstallerF();			
	}
}
