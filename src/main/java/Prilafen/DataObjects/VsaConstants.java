/*
 * Collects named string constants for the script engine: a moniker, library file names, the script
 * language, class and object names, interface type names, and a shared module name with its file
 * name. The no-argument constructor is private, so code outside the class can only create an
 * instance through the public ITypeable constructor. The nested metadata class registers each
 * constant as a String field and records the private constructor and the type.
 */
package Prilafen.DataObjects;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Literal strings used in the engine
 */
public class VsaConstants extends system.Object implements Cloneable, ITypeableImplementable{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1592598101L;
	private static Class thisClass;
	/**
	 * These are compile-time constants, so Java copies their values into any class that uses them;
	 * callers must be recompiled after a value changes.
	 */
	public static final String MONIKER = "com.Prilafen://VSAEngine";
	public static final String VSA_INTERFACES_DLL = "VsaInterfaces.dll";
	public static final String MSHTML_DLL = "Microsoft.mshtml.dll";
	public static final String LANGUAGE = "Microsoft.VisualBasic.Vsa";
	/**
	 * PAGE_CLASS_NAME and PAGE_OBJECT_NAME hold the same text but are separate constants, so
	 * editing one leaves the other unchanged.
	 */
	public static final String PAGE_CLASS_NAME = "Page";
	public static final String SCRIPT_CLASS_NAME = "ThisScript";
	public static final String JOB_CLASS_NAME = "ControlJob";
	public static final String PAGE_OBJECT_NAME = "Page";
	/**
	 * Each *_TYPE constant holds a fully qualified interface type name in the
	 * Prilafen.VsaInterfaces namespace, paired with the *_NAME constant before it, for example
	 * Page with IVsaPage.
	 */
	public static final String PAGE_OBJECT_TYPE = "Prilafen.VsaInterfaces.IVsaPage";
	public static final String SCRIPT_OBJECT_NAME = "Script";
	public static final String SCRIPT_OBJECT_TYPE = "Prilafen.VsaInterfaces.IVsaScript";
	public static final String VSA_ACTION_TYPE = "Prilafen.VsaInterfaces.IVsaAction";
	/**
	 * GLOBAL_APP_NAME has two type constants, GLOBAL_APP_TYPE and GLOBAL_JOB_APP_TYPE, while the
	 * other names each have one.
	 */
	public static final String GLOBAL_APP_NAME = "eTEST";
	public static final String GLOBAL_APP_TYPE = "Prilafen.VsaInterfaces.IVsaETEST";
	public static final String GLOBAL_JOB_APP_TYPE = "Prilafen.VsaInterfaces.IVsaJobETEST";
	public static final String JOB_OBJECT_NAME = "Job";
	public static final String JOB_OBJECT_TYPE = "Prilafen.VsaInterfaces.IVsaControlJob";
	public static final String COMMON_MODULE = "CommonSharedCode";
	/**
	 * Written out in full rather than built from COMMON_MODULE, so renaming the module means
	 * editing both literals.
	 */
	public static final String COMMON_MODULE_FILE = "CommonSharedCode.bas";

	/**
	 * Private, so no code outside this class can create an instance through the no-argument
	 * constructor.
	 */
	private VsaConstants()
	{
	}

	public Type _GetType()
		throws java.lang.ClassNotFoundException
	{
		boolean flag = false;
		boolean flag1 = false;
		if(thisClass == null)
		{
			thisClass = Class.forName("Prilafen.DataObjects.VsaConstants");
		}
		// Only an exact instance of this class receives the metadata singleton, and any other
		// class gets null.
		flag1 = thisClass == getClass();
		flag = flag1;
		if(flag)
		{
			return VsaConstantsAttrib._INSTANCE;
		}else
		{
			return null;
		}
	}

	/**
	 * Stays public, so it is the only way code outside this class can create an instance.
	 */
	public VsaConstants(ITypeable type)
	{
		super(type);
	}

	public static class VsaConstantsAttrib extends TypeInfo
		implements Cloneable{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1592598101L;
		public static final VsaConstantsAttrib _INSTANCE = __CreateClass__0x00000000();
		public VsaConstantsAttrib()
		{
		}

		public void createMethodData()
		{
		}

		public void createConstructorData()
		{
			// The single unset slot is the return slot, since this constructor takes no
			// parameters.
			addConstructorData(".ctor", 6273, 0, null, null, new ParameterInfo[1]);
		}

		public void createPropertyData()
		{
		}

		public void createEventData()
		{
		}

		public void createFieldData()
		{
			// This list must stay in step with the constants above: each one is registered by its
			// exact Java name with type System.String and the same flags, so adding, renaming or
			// removing a constant needs a matching change here.
			addFieldData("MONIKER", "System.String", 32854, null);
			addFieldData("VSA_INTERFACES_DLL", "System.String", 32854, null);
			addFieldData("MSHTML_DLL", "System.String", 32854, null);
			addFieldData("LANGUAGE", "System.String", 32854, null);
			addFieldData("PAGE_CLASS_NAME", "System.String", 32854, null);
			addFieldData("SCRIPT_CLASS_NAME", "System.String", 32854, null);
			addFieldData("JOB_CLASS_NAME", "System.String", 32854, null);
			addFieldData("PAGE_OBJECT_NAME", "System.String", 32854, null);
			addFieldData("PAGE_OBJECT_TYPE", "System.String", 32854, null);
			addFieldData("SCRIPT_OBJECT_NAME", "System.String", 32854, null);
			addFieldData("SCRIPT_OBJECT_TYPE", "System.String", 32854, null);
			addFieldData("VSA_ACTION_TYPE", "System.String", 32854, null);
			addFieldData("GLOBAL_APP_NAME", "System.String", 32854, null);
			addFieldData("GLOBAL_APP_TYPE", "System.String", 32854, null);
			addFieldData("GLOBAL_JOB_APP_TYPE", "System.String", 32854, null);
			addFieldData("JOB_OBJECT_NAME", "System.String", 32854, null);
			addFieldData("JOB_OBJECT_TYPE", "System.String", 32854, null);
			addFieldData("COMMON_MODULE", "System.String", 32854, null);
			addFieldData("COMMON_MODULE_FILE", "System.String", 32854, null);
		}

		public void createTypeData()
		{
			// Registers the fully qualified Java class name, so renaming or moving the class
			// requires updating this string and the one passed to Class.forName in _GetType.
			addTypeData("Prilafen.DataObjects.VsaConstants", "Framework", 1048577, null);
		}

		public VsaConstantsAttrib(ITypeable type)
		{
			super(type);
		}

		public static VsaConstantsAttrib __CreateClass__0x00000000()
		{
			return new VsaConstantsAttrib();
		}
	}

}
