/*
 * Holds nine service references for the Prilafen services layer and describes them to the clr
 * runtime type system. Each get_/set_ pair wraps one private field, and the setter accepts a value
 * only while the field is still null, so each service can be installed once and later calls leave
 * the first value in place. The nested ServiceInterfaceAttrib registers properties, fields, the
 * constructor, methods and the type itself with TypeInfo, naming methods by string. Each getter is
 * linked to a methodAttr_N method that answers DebuggerStepThroughAttribute queries. _GetType
 * hands out the single shared ServiceInterfaceAttrib instance, and only when the runtime class is
 * exactly ServiceInterface.
 */
package Prilafen.Services;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Diagnostics.Debug;
import system.Diagnostics.DebuggerStepThroughAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Acts as a registry object: other code reads each service through its getter, and an unset
 * service is returned as null rather than failing.
 */
public class ServiceInterface extends system.Object implements Cloneable, ITypeableImplementable
{

	/**
	 * Both constants are repeated verbatim in the nested class, so a change here is usually
	 * mirrored there.
	 */
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1592598101L;

	/**
	 * Returns the stored generator as is, which is null until set_InterfaceGenerator has run with
	 * a non-null value.
	 */
	public IInterfaceGenerator get_InterfaceGenerator()
	{
		IInterfaceGenerator result = null;
		result = m_interfaceGenerator;
		return result;
	}

	/**
	 * Write-once rule: the assignment happens only while the field is null. Passing null on the
	 * first call leaves the field null, so a later non-null call still succeeds. A second non-null
	 * call goes to Debug.Fail and never replaces the existing service.
	 */
	public void set_InterfaceGenerator(IInterfaceGenerator value)
	{
		if (m_interfaceGenerator == null)
			m_interfaceGenerator = value;
		else
			Debug.Fail("InterfaceGenerator already started.");
	}

	/**
	 * The setter is the only place this field is assigned after construction. Callers therefore
	 * see either null or the first non-null value passed in.
	 */
	private Prilafen.Services.IInterfaceGenerator m_interfaceGenerator;

	/**
	 * Same read-only pattern as the other getters; the result is null when no options have been
	 * installed.
	 */
	public IOptions get_Options()
	{
		IOptions result = null;
		result = m_options;
		return result;
	}

	/**
	 * Only the first non-null value is kept; any later call reports through Debug.Fail and leaves
	 * m_options unchanged.
	 */
	public void set_Options(IOptions value)
	{
		if (m_options == null)
			m_options = value;
		else
			Debug.Fail("Options Already Started.");
	}

	private Prilafen.Services.IOptions m_options;

	public ITestLibrary get_TestLibrary()
	{
		ITestLibrary result = null;
		result = m_testLibrary;
		return result;
	}

	/**
	 * Follows the same once-only rule as the other setters, with its own Debug.Fail message.
	 */
	public void set_TestLibrary(ITestLibrary value)
	{
		if (m_testLibrary == null)
			m_testLibrary = value;
		else
			Debug.Fail("Test Library Already Started.");
	}

	private Prilafen.Services.ITestLibrary m_testLibrary;

	public ILocalization get_Localization()
	{
		ILocalization result = null;
		result = m_localization;
		return result;
	}

	public void set_Localization(ILocalization value)
	{
		if (m_localization == null)
			m_localization = value;
		else
			Debug.Fail("Localization Already Started.");
	}

	private Prilafen.Services.ILocalization m_localization;

	public ILicensing get_Licensing()
	{
		ILicensing result = null;
		result = m_licensing;
		return result;
	}

	public void set_Licensing(ILicensing value)
	{
		if (m_licensing == null)
			m_licensing = value;
		else
			Debug.Fail("Licensing Already Started.");
	}

	private Prilafen.Services.ILicensing m_licensing;

	public IParameterization get_Parameterization()
	{
		IParameterization result = null;
		result = m_parameterization;
		return result;
	}

	public void set_Parameterization(IParameterization value)
	{
		if (m_parameterization == null)
			m_parameterization = value;
		else
			Debug.Fail("Parameterization Already Started.");
	}

	private Prilafen.Services.IParameterization m_parameterization;

	public IDom get_Dom()
	{
		IDom result = null;
		result = m_dom;
		return result;
	}

	public void set_Dom(IDom value)
	{
		if (m_dom == null)
			m_dom = value;
		else
			Debug.Fail("Dom Service Already Started.");
	}

	private Prilafen.Services.IDom m_dom;

	public ISearcher get_Searcher()
	{
		ISearcher result = null;
		result = m_searcher;
		return result;
	}

	public void set_Searcher(ISearcher value)
	{
		if (m_searcher == null)
			m_searcher = value;
		else
			Debug.Fail("Searcher Service Already Started.");
	}

	private Prilafen.Services.ISearcher m_searcher;

	public IAuthenticationManager get_AuthenticationManager()
	{
		IAuthenticationManager result = null;
		result = m_authenticationManager;
		return result;
	}

	public void set_AuthenticationManager(IAuthenticationManager value)
	{
		if (m_authenticationManager == null)
			m_authenticationManager = value;
		else
			Debug.Fail("AuthenticationManager Already Started.");
	}

	private Prilafen.Services.IAuthenticationManager m_authenticationManager;

	/**
	 * Nulling every field puts all nine services into the unset state, which each setter needs
	 * before it will accept a value. The order of the assignments has no effect.
	 */
	public ServiceInterface()
	{
		super();
		this.m_options = null;
		this.m_testLibrary = null;
		this.m_localization = null;
		this.m_licensing = null;
		this.m_parameterization = null;
		this.m_dom = null;
		this.m_searcher = null;
		this.m_interfaceGenerator = null;
		this.m_authenticationManager = null;
	}

	/**
	 * Declares ClassNotFoundException because the first call resolves this class by name. For a
	 * subclass instance the result is null, since the comparison is against this exact Class.
	 */
	public Type _GetType() throws ClassNotFoundException
	{
		// Lazy one-time lookup: later calls reuse the cached Class and skip Class.forName.
		if (thisClass == null)
			ServiceInterface.thisClass = Class.forName("Prilafen.Services.ServiceInterface");
		// Type info is only reported for this exact class, not for subclasses
		Type retType = (this.getClass() == ServiceInterface.thisClass? true : false)? ServiceInterface.ServiceInterfaceAttrib._INSTANCE : null;
		return retType;
	}

	/**
	 * Shared by all instances and filled on the first _GetType call.
	 */
	private static java.lang.Class thisClass;

	/**
	 * Hands the ITypeable straight to the superclass. None of the service fields are assigned
	 * here, so they keep Java's default null.
	 */
	public ServiceInterface(ITypeable typeable)
	{
		super(typeable);
	}

	/**
	 * Runtime type description for ServiceInterface. The create*Data methods feed TypeInfo with
	 * string names that must match the real member names above. The methodAttr_N methods supply
	 * attribute answers for the nine getters.
	 */
	public static class ServiceInterfaceAttrib extends TypeInfo implements Cloneable
	{

		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1592598101L;

		/**
		 * One lazily filled cache per methodAttr method, numbered to match it. Each ends up
		 * holding the resolved DebuggerStepThroughAttribute type.
		 */
		private static Type stepThroughType1;
		private static Type stepThroughType3;
		private static Type stepThroughType5;
		private static Type stepThroughType7;
		private static Type stepThroughType9;
		private static Type stepThroughType11;
		private static Type stepThroughType13;
		private static Type stepThroughType15;
		private static Type stepThroughType17;

		// The methodAttr_N methods are looked up by name from createMethodData
		public Object[] methodAttr_1(Type attribType, boolean isDefined)
		{
			// Any failure, including a failed class lookup, is passed to rethrow, so it reaches
			// the caller unchanged.
			try
			{
				Object n = null;
				// The result always has exactly one slot. It stays null when the requested
				// attribute type does not match.
				Object[] auObjs = new Object[1];
				// TypeUtils.getJavaClassName maps the dotted attribute name to the Java class
				// name. Class.forName then loads it, and the result is cached so this runs once.
				if (stepThroughType1 == null)
					stepThroughType1 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
				// The test passes when attribType is the step-through attribute type or a
				// supertype of it. For example, asking for DebuggerStepThroughAttribute or a base
				// attribute type matches, while an unrelated attribute type gives [null].
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(stepThroughType1)))
				{
					// isDefined false means the caller wants attribute objects, so a fresh
					// DebuggerStepThroughAttribute goes in slot 0. isDefined true means the caller
					// wants a yes/no answer, so a boxed true goes there instead.
					if (!isDefined)
						auObjs[0] = ServiceInterface.ServiceInterfaceAttrib.createStepThroughAttribute1();
					else if (attribType != null)
						auObjs[0] = Boxer.Box(true);
				}
				return auObjs;
			}
			catch (Throwable thrown)
			{
				// rethrow itself throws. Its RuntimeException return type only lets this line be
				// written as a throw statement.
				throw rethrow(thrown);
			}
		}

		/**
		 * Attribute answer for get_Options, built from createStepThroughAttribute2 and cached in
		 * stepThroughType3. Otherwise the logic is the same as methodAttr_1.
		 */
		public Object[] methodAttr_3(Type attribType, boolean isDefined)
		{
			try
			{
				Object n = null;
				Object[] auObjs = new Object[1];
				if (stepThroughType3 == null)
					stepThroughType3 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(stepThroughType3)))
				{
					if (!isDefined)
						auObjs[0] = ServiceInterface.ServiceInterfaceAttrib.createStepThroughAttribute2();
					else if (attribType != null)
						auObjs[0] = Boxer.Box(true);
				}
				return auObjs;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}

		/**
		 * Attribute answer for get_TestLibrary, using createStepThroughAttribute3 and its own
		 * cache field.
		 */
		public Object[] methodAttr_5(Type attribType, boolean isDefined)
		{
			try
			{
				Object n = null;
				Object[] auObjs = new Object[1];
				if (stepThroughType5 == null)
					stepThroughType5 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(stepThroughType5)))
				{
					if (!isDefined)
						auObjs[0] = ServiceInterface.ServiceInterfaceAttrib.createStepThroughAttribute3();
					else if (attribType != null)
						auObjs[0] = Boxer.Box(true);
				}
				return auObjs;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}

		/**
		 * Attribute answer for get_Localization, using createStepThroughAttribute4.
		 */
		public Object[] methodAttr_7(Type attribType, boolean isDefined)
		{
			try
			{
				Object n = null;
				Object[] auObjs = new Object[1];
				if (stepThroughType7 == null)
					stepThroughType7 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(stepThroughType7)))
				{
					if (!isDefined)
						auObjs[0] = ServiceInterface.ServiceInterfaceAttrib.createStepThroughAttribute4();
					else if (attribType != null)
						auObjs[0] = Boxer.Box(true);
				}
				return auObjs;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}

		/**
		 * Attribute answer for get_Licensing, using createStepThroughAttribute5.
		 */
		public Object[] methodAttr_9(Type attribType, boolean isDefined)
		{
			try
			{
				Object n = null;
				Object[] auObjs = new Object[1];
				if (stepThroughType9 == null)
					stepThroughType9 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(stepThroughType9)))
				{
					if (!isDefined)
						auObjs[0] = ServiceInterface.ServiceInterfaceAttrib.createStepThroughAttribute5();
					else if (attribType != null)
						auObjs[0] = Boxer.Box(true);
				}
				return auObjs;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}

		/**
		 * Attribute answer for get_Parameterization, using createStepThroughAttribute6.
		 */
		public Object[] methodAttr_11(Type attribType, boolean isDefined)
		{
			try
			{
				Object n = null;
				Object[] auObjs = new Object[1];
				if (stepThroughType11 == null)
					stepThroughType11 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(stepThroughType11)))
				{
					if (!isDefined)
						auObjs[0] = ServiceInterface.ServiceInterfaceAttrib.createStepThroughAttribute6();
					else if (attribType != null)
						auObjs[0] = Boxer.Box(true);
				}
				return auObjs;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}

		/**
		 * Attribute answer for get_Dom, using createStepThroughAttribute7.
		 */
		public Object[] methodAttr_13(Type attribType, boolean isDefined)
		{
			try
			{
				Object n = null;
				Object[] auObjs = new Object[1];
				if (stepThroughType13 == null)
					stepThroughType13 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(stepThroughType13)))
				{
					if (!isDefined)
						auObjs[0] = ServiceInterface.ServiceInterfaceAttrib.createStepThroughAttribute7();
					else if (attribType != null)
						auObjs[0] = Boxer.Box(true);
				}
				return auObjs;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}

		/**
		 * Attribute answer for get_Searcher, using createStepThroughAttribute8.
		 */
		public Object[] methodAttr_15(Type attribType, boolean isDefined)
		{
			try
			{
				Object n = null;
				Object[] auObjs = new Object[1];
				if (stepThroughType15 == null)
					stepThroughType15 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(stepThroughType15)))
				{
					if (!isDefined)
						auObjs[0] = ServiceInterface.ServiceInterfaceAttrib.createStepThroughAttribute8();
					else if (attribType != null)
						auObjs[0] = Boxer.Box(true);
				}
				return auObjs;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}

		/**
		 * Attribute answer for get_AuthenticationManager, using createStepThroughAttribute9.
		 */
		public Object[] methodAttr_17(Type attribType, boolean isDefined)
		{
			try
			{
				Object n = null;
				Object[] auObjs = new Object[1];
				if (stepThroughType17 == null)
					stepThroughType17 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(stepThroughType17)))
				{
					if (!isDefined)
						auObjs[0] = ServiceInterface.ServiceInterfaceAttrib.createStepThroughAttribute9();
					else if (attribType != null)
						auObjs[0] = Boxer.Box(true);
				}
				return auObjs;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}

		/**
		 * Passes the ITypeable on to TypeInfo unchanged.
		 */
		public ServiceInterfaceAttrib(ITypeable typeable)
		{
			super(typeable);
		}

		/**
		 * Used by createServiceInterfaceAttrib to build the shared _INSTANCE.
		 */
		public ServiceInterfaceAttrib()
		{
			super();
		}

		/**
		 * Registers nine properties. Each entry pairs a property name and its interface type with
		 * the exact getter and setter method names. Renaming any accessor above without updating
		 * these strings breaks the link.
		 */
		public void createPropertyData()
		{
			((TypeInfo)this).addPropertyData("InterfaceGenerator", "Prilafen.Services.IInterfaceGenerator", 0, "get_InterfaceGenerator", "set_InterfaceGenerator", null, null);
			((TypeInfo)this).addPropertyData("Options", "Prilafen.Services.IOptions", 0, "get_Options", "set_Options", null, null);
			((TypeInfo)this).addPropertyData("TestLibrary", "Prilafen.Services.ITestLibrary", 0, "get_TestLibrary", "set_TestLibrary", null, null);
			((TypeInfo)this).addPropertyData("Localization", "Prilafen.Services.ILocalization", 0, "get_Localization", "set_Localization", null, null);
			((TypeInfo)this).addPropertyData("Licensing", "Prilafen.Services.ILicensing", 0, "get_Licensing", "set_Licensing", null, null);
			((TypeInfo)this).addPropertyData("Parameterization", "Prilafen.Services.IParameterization", 0, "get_Parameterization", "set_Parameterization", null, null);
			((TypeInfo)this).addPropertyData("Dom", "Prilafen.Services.IDom", 0, "get_Dom", "set_Dom", null, null);
			((TypeInfo)this).addPropertyData("Searcher", "Prilafen.Services.ISearcher", 0, "get_Searcher", "set_Searcher", null, null);
			((TypeInfo)this).addPropertyData("AuthenticationManager", "Prilafen.Services.IAuthenticationManager", 0, "get_AuthenticationManager", "set_AuthenticationManager", null, null);
		}

		/**
		 * Registers the nine private backing fields by name and type. The order differs from
		 * createPropertyData, and the two lists are matched by name, not by position.
		 */
		public void createFieldData()
		{
			((TypeInfo)this).addFieldData("m_options", "Prilafen.Services.IOptions", 1, null);
			((TypeInfo)this).addFieldData("m_testLibrary", "Prilafen.Services.ITestLibrary", 1, null);
			((TypeInfo)this).addFieldData("m_localization", "Prilafen.Services.ILocalization", 1, null);
			((TypeInfo)this).addFieldData("m_licensing", "Prilafen.Services.ILicensing", 1, null);
			((TypeInfo)this).addFieldData("m_parameterization", "Prilafen.Services.IParameterization", 1, null);
			((TypeInfo)this).addFieldData("m_dom", "Prilafen.Services.IDom", 1, null);
			((TypeInfo)this).addFieldData("m_searcher", "Prilafen.Services.ISearcher", 1, null);
			((TypeInfo)this).addFieldData("m_interfaceGenerator", "Prilafen.Services.IInterfaceGenerator", 1, null);
			((TypeInfo)this).addFieldData("m_authenticationManager", "Prilafen.Services.IAuthenticationManager", 1, null);
		}

		/**
		 * Left empty because the class declares no events.
		 */
		public void createEventData()
		{
		}

		/**
		 * Registers a single ".ctor" entry. Its one-slot ParameterInfo array is left null,
		 * mirroring the getter layout with no parameters filled in.
		 */
		public void createConstructorData()
		{
			((TypeInfo)this).addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
		}

		/**
		 * Adds eighteen method entries, one getter and one setter per service. Only getters name a
		 * methodAttr_N method, so only they report DebuggerStepThroughAttribute; setters pass null
		 * and carry no attributes. In each setter array, slot 0 is left null and only slot 1 is
		 * filled.
		 */
		public void createMethodData()
		{
			// Getters describe the return value in slot 0; setters describe "value" in slot 1
			ParameterInfo interfaceGeneratorGetParams[] = new ParameterInfo[1];
			// A null name marks this entry as the return value rather than a named parameter.
			interfaceGeneratorGetParams[0] = TypeInfo.createParameterInfo(null, "Prilafen.Services.IInterfaceGenerator", 0, 0);
			((TypeInfo)this).addMethodData("get_InterfaceGenerator", null, 2182, 0, "methodAttr_1", null, interfaceGeneratorGetParams);
			ParameterInfo interfaceGeneratorSetParams[] = new ParameterInfo[2];
			// The name "value" matches the parameter of set_InterfaceGenerator.
			interfaceGeneratorSetParams[1] = TypeInfo.createParameterInfo("value", "Prilafen.Services.IInterfaceGenerator", 1, 0);
			((TypeInfo)this).addMethodData("set_InterfaceGenerator", null, 2182, 0, null, null, interfaceGeneratorSetParams);
			ParameterInfo optionsGetParams[] = new ParameterInfo[1];
			optionsGetParams[0] = TypeInfo.createParameterInfo(null, "Prilafen.Services.IOptions", 0, 0);
			((TypeInfo)this).addMethodData("get_Options", null, 2182, 0, "methodAttr_3", null, optionsGetParams);
			ParameterInfo optionsSetParams[] = new ParameterInfo[2];
			optionsSetParams[1] = TypeInfo.createParameterInfo("value", "Prilafen.Services.IOptions", 1, 0);
			((TypeInfo)this).addMethodData("set_Options", null, 2182, 0, null, null, optionsSetParams);
			ParameterInfo testLibraryGetParams[] = new ParameterInfo[1];
			testLibraryGetParams[0] = TypeInfo.createParameterInfo(null, "Prilafen.Services.ITestLibrary", 0, 0);
			((TypeInfo)this).addMethodData("get_TestLibrary", null, 2182, 0, "methodAttr_5", null, testLibraryGetParams);
			ParameterInfo testLibrarySetParams[] = new ParameterInfo[2];
			testLibrarySetParams[1] = TypeInfo.createParameterInfo("value", "Prilafen.Services.ITestLibrary", 1, 0);
			((TypeInfo)this).addMethodData("set_TestLibrary", null, 2182, 0, null, null, testLibrarySetParams);
			ParameterInfo localizationGetParams[] = new ParameterInfo[1];
			localizationGetParams[0] = TypeInfo.createParameterInfo(null, "Prilafen.Services.ILocalization", 0, 0);
			((TypeInfo)this).addMethodData("get_Localization", null, 2182, 0, "methodAttr_7", null, localizationGetParams);
			ParameterInfo localizationSetParams[] = new ParameterInfo[2];
			localizationSetParams[1] = TypeInfo.createParameterInfo("value", "Prilafen.Services.ILocalization", 1, 0);
			((TypeInfo)this).addMethodData("set_Localization", null, 2182, 0, null, null, localizationSetParams);
			ParameterInfo licensingGetParams[] = new ParameterInfo[1];
			licensingGetParams[0] = TypeInfo.createParameterInfo(null, "Prilafen.Services.ILicensing", 0, 0);
			((TypeInfo)this).addMethodData("get_Licensing", null, 2182, 0, "methodAttr_9", null, licensingGetParams);
			ParameterInfo licensingSetParams[] = new ParameterInfo[2];
			licensingSetParams[1] = TypeInfo.createParameterInfo("value", "Prilafen.Services.ILicensing", 1, 0);
			((TypeInfo)this).addMethodData("set_Licensing", null, 2182, 0, null, null, licensingSetParams);
			ParameterInfo parameterizationGetParams[] = new ParameterInfo[1];
			parameterizationGetParams[0] = TypeInfo.createParameterInfo(null, "Prilafen.Services.IParameterization", 0, 0);
			((TypeInfo)this).addMethodData("get_Parameterization", null, 2182, 0, "methodAttr_11", null, parameterizationGetParams);
			ParameterInfo parameterizationSetParams[] = new ParameterInfo[2];
			parameterizationSetParams[1] = TypeInfo.createParameterInfo("value", "Prilafen.Services.IParameterization", 1, 0);
			((TypeInfo)this).addMethodData("set_Parameterization", null, 2182, 0, null, null, parameterizationSetParams);
			ParameterInfo domGetParams[] = new ParameterInfo[1];
			domGetParams[0] = TypeInfo.createParameterInfo(null, "Prilafen.Services.IDom", 0, 0);
			((TypeInfo)this).addMethodData("get_Dom", null, 2182, 0, "methodAttr_13", null, domGetParams);
			ParameterInfo domSetParams[] = new ParameterInfo[2];
			domSetParams[1] = TypeInfo.createParameterInfo("value", "Prilafen.Services.IDom", 1, 0);
			((TypeInfo)this).addMethodData("set_Dom", null, 2182, 0, null, null, domSetParams);
			ParameterInfo searcherGetParams[] = new ParameterInfo[1];
			searcherGetParams[0] = TypeInfo.createParameterInfo(null, "Prilafen.Services.ISearcher", 0, 0);
			((TypeInfo)this).addMethodData("get_Searcher", null, 2182, 0, "methodAttr_15", null, searcherGetParams);
			ParameterInfo searcherSetParams[] = new ParameterInfo[2];
			searcherSetParams[1] = TypeInfo.createParameterInfo("value", "Prilafen.Services.ISearcher", 1, 0);
			((TypeInfo)this).addMethodData("set_Searcher", null, 2182, 0, null, null, searcherSetParams);
			ParameterInfo authenticationManagerGetParams[] = new ParameterInfo[1];
			authenticationManagerGetParams[0] = TypeInfo.createParameterInfo(null, "Prilafen.Services.IAuthenticationManager", 0, 0);
			((TypeInfo)this).addMethodData("get_AuthenticationManager", null, 2182, 0, "methodAttr_17", null, authenticationManagerGetParams);
			ParameterInfo authenticationManagerSetParams[] = new ParameterInfo[2];
			authenticationManagerSetParams[1] = TypeInfo.createParameterInfo("value", "Prilafen.Services.IAuthenticationManager", 1, 0);
			((TypeInfo)this).addMethodData("set_AuthenticationManager", null, 2182, 0, null, null, authenticationManagerSetParams);
		}

		/**
		 * Registers the full type name under the "Framework" label, along with the flag value
		 * shown.
		 */
		public void createTypeData()
		{
			((TypeInfo)this).addTypeData("Prilafen.Services.ServiceInterface", "Framework", 0x100001, null);
		}

		/**
		 * Factory used only by the static _INSTANCE initializer.
		 */
		public static ServiceInterfaceAttrib createServiceInterfaceAttrib()
		{
			return new ServiceInterfaceAttrib();
		}

		/**
		 * Returns a new attribute object on every call, so separate methodAttr calls never share
		 * an instance. The other eight factories behave the same way.
		 */
		public static DebuggerStepThroughAttribute createStepThroughAttribute1()
		{
			return new DebuggerStepThroughAttribute();
		}

		public static DebuggerStepThroughAttribute createStepThroughAttribute2()
		{
			return new DebuggerStepThroughAttribute();
		}

		public static DebuggerStepThroughAttribute createStepThroughAttribute3()
		{
			return new DebuggerStepThroughAttribute();
		}

		public static DebuggerStepThroughAttribute createStepThroughAttribute4()
		{
			return new DebuggerStepThroughAttribute();
		}

		public static DebuggerStepThroughAttribute createStepThroughAttribute5()
		{
			return new DebuggerStepThroughAttribute();
		}

		public static DebuggerStepThroughAttribute createStepThroughAttribute6()
		{
			return new DebuggerStepThroughAttribute();
		}

		public static DebuggerStepThroughAttribute createStepThroughAttribute7()
		{
			return new DebuggerStepThroughAttribute();
		}

		public static DebuggerStepThroughAttribute createStepThroughAttribute8()
		{
			return new DebuggerStepThroughAttribute();
		}

		public static DebuggerStepThroughAttribute createStepThroughAttribute9()
		{
			return new DebuggerStepThroughAttribute();
		}

		// Rethrows any throwable, checked or not, without wrapping it
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
		{
			// Because of erasure the cast to T does no runtime check. The original throwable,
			// checked or not, leaves this method unchanged.
			throw (T)thrown;
		}

		/**
		 * Built once when the nested class initializes. _GetType returns this same object for
		 * every ServiceInterface instance.
		 */
		public static final ServiceInterfaceAttrib _INSTANCE = ServiceInterfaceAttrib.createServiceInterfaceAttrib();

	}

}
