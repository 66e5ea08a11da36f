/*
 * Holds references to seven subsystem objects (record, playback control, event distributor,
 * results, dialog manager, transform and resource validation) behind get_/set_ accessor pairs.
 * Five setters are write-once: they accept a value only while the field is still null and
 * otherwise call Debug.Fail and keep the old value. set_EventDistributor and
 * set_ResourceValidation replace freely. The nested SubSystemInterfaceAttrib describes the
 * accessors, properties and fields by string name to the TypeInfo base, and each getter's entry
 * names a methodAttr_N callback that answers queries for DebuggerStepThroughAttribute.
 */
package Prilafen.SubSystems;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Diagnostics.Debug;
import system.Diagnostics.DebuggerStepThroughAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

public class SubSystemInterface extends system.Object implements Cloneable, ITypeableImplementable 
{
	
	/**
	 * Returns null until set_Record has stored a non-null value; nothing here creates a record.
	 */
	public IRecord get_Record()
	{
		IRecord result = null;
		result = m_record;
		return result;
	}
	
	public void set_Record(IRecord value)
	{
		// A value is taken only while the field is still null. Passing null leaves it null, so a
		// later call can still set it; once it is non-null, further calls are rejected and the new
		// value is dropped.
		if (this.m_record == null) 
		{
			this.m_record = value;
		} 
		else 
		{
			// The stored record is left as it was, and the rejected value is not kept anywhere.
			Debug.Fail("Record Already Started.");
		}
	}
	
	public IPlaybackControl get_PlaybackControl()
	{
		IPlaybackControl result = null;
		result = m_playbackControl;
		return result;
	}
	
	public void set_PlaybackControl(IPlaybackControl value)
	{
		// Same write-once check as set_Record, applied to playback control.
		if (this.m_playbackControl == null) 
		{
			this.m_playbackControl = value;
		}
		else 
		{
			Debug.Fail("Playback Control Already Started.");
		}
	}
	
	public IEventDistributor get_EventDistributor()
	{
		IEventDistributor result = null;
		result = m_eventDistributor;
		return result;
	}
	
	public void set_EventDistributor(IEventDistributor value)
	{
		// This setter overwrites with no check, so the event distributor can be replaced or
		// cleared to null at any time.
		this.m_eventDistributor = value;
	}
	
	public IResults get_Results()
	{
		IResults result = null;
		result = m_results;
		return result;
	}
	
	public void set_Results(IResults value)
	{
		// A second non-null results object is rejected the same way as in set_Record.
		if (this.m_results == null) 
		{
			this.m_results = value;
		} 
		else 
		{
			Debug.Fail("Results Already Started.");
		}
	}
	
	public IDialogManager get_DialogManager()
	{
		IDialogManager result = null;
		result = m_dialogManager;
		return result;
	}
	
	public void set_DialogManager(IDialogManager value)
	{
		if (this.m_dialogManager == null) 
		{
			this.m_dialogManager = value;
		} 
		else 
		{
			Debug.Fail("Dialog Manager Already Started.");
		}
	}
	
	public ITransform get_Transform()
	{
		ITransform result = null;
		result = m_transform;
		return result;
	}
	
	public void set_Transform(ITransform value)
	{
		if (this.m_transform == null) 
		{
			this.m_transform = value;
		} 
		else 
		{
			Debug.Fail("Transform SubSystem Already Started.");
		}
	}
	
	public IResourceValidation get_ResourceValidation()
	{
		IResourceValidation result = null;
		result = m_resourceValidation;
		return result;
	}
	
	public void set_ResourceValidation(IResourceValidation value)
	{
		// No null check: the resource validation reference can be swapped or cleared repeatedly,
		// as with the event distributor.
		this.m_resourceValidation = value;
	}
	
	
	
	/**
	 * All seven references start null, which is the state each write-once setter needs before it
	 * accepts a value.
	 */
	public SubSystemInterface()
	{
		super();
		this.m_record = null;
		this.m_playbackControl = null;
		this.m_eventDistributor = null;
		this.m_results = null;
		this.m_dialogManager = null;
		this.m_transform = null;
		this.m_resourceValidation = null;
	}//constructor
	private static Class thisClass;
	
	//object overriden funtions
		
	// type info is only returned for this exact class, not for subclasses
	public Type _GetType() throws ClassNotFoundException
	{
		// A subclass instance gets null rather than this class's metadata, so code calling through
		// a subclass must handle a null Type.
		return getClass() == (thisClass != null ? thisClass : (thisClass = Class.forName("Prilafen.SubSystems.SubSystemInterface"))) ? SubSystemInterfaceAttrib._INSTANCE : null;
	}
	
	/**
	 * Only the base constructor runs, but the fields still begin null through Java's defaults, so
	 * the write-once setters behave the same after either constructor.
	 */
	public SubSystemInterface(ITypeable A_1) 
	{
		super(A_1);
	}//constructor
	
	/**
	 * Describes SubSystemInterface to the TypeInfo base purely through string names; one shared
	 * instance is built when the class is loaded.
	 */
	static public class SubSystemInterfaceAttrib extends TypeInfo implements Cloneable
	{
		public SubSystemInterfaceAttrib() 
		{
			super();
		}
	
		public void createMethodData()
		{
			// Getter entries get a one-slot array holding the return type at index 0 with a null
			// name. Setter entries get a two-slot array that leaves index 0 null and puts the
			// parameter named value at index 1. Only getters name an attribute callback. The N in
			// methodAttr_N is that getter's place among the fourteen entries: get_Record is 1st,
			// get_PlaybackControl 3rd, and so on up to get_ResourceValidation 13th.
			ParameterInfo[] parameters;
			
			//method info for m_record
			parameters = new ParameterInfo[1];
			parameters[0] = TypeInfo.createParameterInfo(null, "Prilafen.SubSystems.IRecord", 0, 0);
			// The callback is named by string, so it has to stay spelled exactly as the
			// methodAttr_1 method declared further down.
			addMethodData("get_Record", null, 2182, 0, "methodAttr_1", null, parameters);
			parameters = new ParameterInfo[2];
			parameters[1] = TypeInfo.createParameterInfo("value", "Prilafen.SubSystems.IRecord", 1, 0);
			addMethodData("set_Record", null, 2182, 0, null, null, parameters);
			//method info for m_playbackcontrol
			parameters = new ParameterInfo[1];
			parameters[0] = TypeInfo.createParameterInfo(null, "Prilafen.SubSystems.IPlaybackControl", 0, 0);
			addMethodData("get_PlaybackControl", null, 2182, 0, "methodAttr_3", null, parameters);
			parameters = new ParameterInfo[2];
			parameters[1] = TypeInfo.createParameterInfo("value", "Prilafen.SubSystems.IPlaybackControl", 1, 0);
			addMethodData("set_PlaybackControl", null, 2182, 0, null, null, parameters);	
			//method info for m_eventDistributor
			parameters = new ParameterInfo[1];
			parameters[0] = TypeInfo.createParameterInfo(null, "Prilafen.SubSystems.IEventDistributor", 0, 0);
			addMethodData("get_EventDistributor", null, 2182, 0, "methodAttr_5", null, parameters);
			parameters = new ParameterInfo[2];
			parameters[1] = TypeInfo.createParameterInfo("value", "Prilafen.SubSystems.IEventDistributor", 1, 0);
			addMethodData("set_EventDistributor", null, 2182, 0, null, null, parameters);
			//method info for m_results
			parameters = new ParameterInfo[1];
			parameters[0] = TypeInfo.createParameterInfo(null, "Prilafen.SubSystems.IResults", 0, 0);
			addMethodData("get_Results", null, 2182, 0, "methodAttr_7", null, parameters);
			parameters = new ParameterInfo[2];
			parameters[1] = TypeInfo.createParameterInfo("value", "Prilafen.SubSystems.IResults", 1, 0);
			addMethodData("set_Results", null, 2182, 0, null, null, parameters);
			//method info for m_dialogManager
			parameters = new ParameterInfo[1];
			parameters[0] = TypeInfo.createParameterInfo(null, "Prilafen.SubSystems.IDialogManager", 0, 0);
			addMethodData("get_DialogManager", null, 2182, 0, "methodAttr_9", null, parameters);
			parameters = new ParameterInfo[2];
			parameters[1] = TypeInfo.createParameterInfo("value", "Prilafen.SubSystems.IDialogManager", 1, 0);
			addMethodData("set_DialogManager", null, 2182, 0, null, null, parameters);
			//method info for m_transform
			parameters = new ParameterInfo[1];
			parameters[0] = TypeInfo.createParameterInfo(null, "Prilafen.SubSystems.ITransform", 0, 0);
			addMethodData("get_Transform", null, 2182, 0, "methodAttr_11", null, parameters);
			parameters = new ParameterInfo[2];
			parameters[1] = TypeInfo.createParameterInfo("value", "Prilafen.SubSystems.ITransform", 1, 0);
			addMethodData("set_Transform", null, 2182, 0, null, null, parameters);	
			//method info for m_resourceValidation
			parameters = new ParameterInfo[1];
			parameters[0] = TypeInfo.createParameterInfo(null, "Prilafen.SubSystems.IResourceValidation", 0, 0);
			addMethodData("get_ResourceValidation", null, 2182, 0, "methodAttr_13", null, parameters);
			parameters = new ParameterInfo[2];
			parameters[1] = TypeInfo.createParameterInfo("value", "Prilafen.SubSystems.IResourceValidation", 1, 0);
			addMethodData("set_ResourceValidation", null, 2182, 0, null, null, parameters);
			
		}//createMethodData
		
		public void createConstructorData()
		{
			addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
		}//createConstructorData
		
		public void createPropertyData()
		{
			// Each property refers to its accessors by the same strings registered in
			// createMethodData, so a renamed accessor has to be changed in both places.
			addPropertyData("Record", "Prilafen.SubSystems.IRecord", 0/*PropertyAttributes.None*/,  "get_Record", "set_Record", null,null);
			addPropertyData("PlaybackControl", "Prilafen.SubSystems.IPlaybackControl",0/*PropertyAttributes.None*/, "get_PlaybackControl", "set_PlaybackControl",null, null);		
			addPropertyData("EventDistributor", "Prilafen.SubSystems.IEventDistributor",0/*PropertyAttributes.None*/, "get_EventDistributor", "set_EventDistributor", null, null);
			addPropertyData("Results", "Prilafen.SubSystems.IResults",0/*PropertyAttributes.None*/, "get_Results", "set_Results",null, null);
			addPropertyData("DialogManager", "Prilafen.SubSystems.IDialogManager",0/*PropertyAttributes.None*/, "get_DialogManager", "set_DialogManager",null, null);
			addPropertyData("Transform", "Prilafen.SubSystems.ITransform",0/*PropertyAttributes.None*/, "get_Transform", "set_Transform",null, null);		
			addPropertyData("ResourceValidation", "Prilafen.SubSystems.IResourceValidation",0/*PropertyAttributes.None*/, "get_ResourceValidation", "set_ResourceValidation", null, null);

		}//createPropertyData
		
		public void createEventData()
		{

		}//createEventData
		
		public void createFieldData()
		{
			// Field names are plain strings and must match the private fields declared at the end
			// of the outer class.
			addFieldData("m_record", "Prilafen.SubSystems.IRecord", 1/*FieldAttributes.Private*/, null);
			addFieldData("m_playbackControl", "Prilafen.SubSystems.IPlaybackControl", 1/*FieldAttributes.Private*/, null);
			addFieldData("m_eventDistributor", "Prilafen.SubSystems.IEventDistributor", 1/*FieldAttributes.Private*/, null);
			addFieldData("m_results", "Prilafen.SubSystems.IResults", 1/*FieldAttributes.Private*/, null);
			addFieldData("m_dialogManager", "Prilafen.SubSystems.IDialogManager", 1/*FieldAttributes.Private*/, null);
			addFieldData("m_transform", "Prilafen.SubSystems.ITransform", 1/*FieldAttributes.Private*/, null);
			addFieldData("m_resourceValidation", "Prilafen.SubSystems.IResourceValidation", 1/*FieldAttributes.Private*/, null);
		}//createFieldData
		
		public void createTypeData() 
		{
			addTypeData("Prilafen.SubSystems.SubSystemInterface", "Framework", 1048577, null);
		}//createTypeData
		
		public static final SubSystemInterfaceAttrib _INSTANCE;
		
		/**
		 * Holds the resolved DebuggerStepThroughAttribute Type for methodAttr_1 and is filled on
		 * its first call; each callback has its own such cache.
		 */
		private static Type debuggerStepThroughType1;

		/**
		 * Always returns a one-element array. If attribType is assignable from
		 * DebuggerStepThroughAttribute, the slot holds a new attribute instance when isDefined is
		 * false, or boxed true when it is true; for any other type the slot stays null. For
		 * example, asking with DebuggerStepThroughAttribute itself and isDefined true yields
		 * {true}, while an unrelated attribute type yields {null}.
		 */
		public Object[] methodAttr_1(Type attribType, boolean isDefined)
		{
			try
			{
				Object[] result;
				
				result = new Object[1];
				// The .NET name is mapped to a Java class name by TypeUtils, loaded with
				// Class.forName and turned into a Type once. attribType is dereferenced here, so a
				// null attribType ends in the catch below.
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(SubSystemInterfaceAttrib.debuggerStepThroughType1 != null ? SubSystemInterfaceAttrib.debuggerStepThroughType1 : (SubSystemInterfaceAttrib.debuggerStepThroughType1 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute"))))))) 
				{
					if (!isDefined) 
					{
						result[0] = newStepThroughAttribute1();
					} else {
						if (attribType != null) 
						{
							result[0] = Boxer.Box(true);
						} 
					}
				} 
				return result;
			}
			catch (Throwable thrown)
			{
				// Catches everything, including the checked ClassNotFoundException from the cache
				// fill. The throw keyword only satisfies the compiler, since rethrow never returns
				// normally.
				throw rethrow(thrown);
			}
		}//methodAttr_1
		
		/**
		 * Builds a fresh instance per call, so separate queries never share an attribute object.
		 */
		public static DebuggerStepThroughAttribute newStepThroughAttribute1() 
		{
			return new DebuggerStepThroughAttribute();
		}

		private static Type debuggerStepThroughType3;

		/**
		 * Same logic as methodAttr_1, answering for get_PlaybackControl with its own cache in
		 * debuggerStepThroughType3.
		 */
		public Object[] methodAttr_3(Type attribType, boolean isDefined)
		{
			try
			{
				Object[] result;
				
				result = new Object[1];
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(SubSystemInterfaceAttrib.debuggerStepThroughType3 != null ? SubSystemInterfaceAttrib.debuggerStepThroughType3 : (SubSystemInterfaceAttrib.debuggerStepThroughType3 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute"))))))) 
				{
					if (!isDefined) 
					{
						result[0] = newStepThroughAttribute2();
					} else {
						if (attribType != null) 
						{
							result[0] = Boxer.Box(true);
						} 
					}
				}
				return result;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}//methodAttr_3
		
		public static DebuggerStepThroughAttribute newStepThroughAttribute2() 
		{
			return new DebuggerStepThroughAttribute();
		}
		
		private static Type debuggerStepThroughType5;

		/**
		 * Answers for get_EventDistributor; identical to methodAttr_1 except for the cache field
		 * debuggerStepThroughType5.
		 */
		public Object[] methodAttr_5(Type attribType, boolean isDefined)
		{
			try
			{
				Object[] result;
				
				result = new Object[1];
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(SubSystemInterfaceAttrib.debuggerStepThroughType5 != null ? SubSystemInterfaceAttrib.debuggerStepThroughType5 : (SubSystemInterfaceAttrib.debuggerStepThroughType5 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute"))))))) 
				{
					if (!isDefined) 
					{
						result[0] = newStepThroughAttribute3();
					} else {
						if (attribType != null) 
						{
							result[0] = Boxer.Box(true);
						} 
					}
				}
				return result;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}//methodAttr_5
		
		public static DebuggerStepThroughAttribute newStepThroughAttribute3() 
		{
			return new DebuggerStepThroughAttribute();
		}
		
		private static Type debuggerStepThroughType7;

		/**
		 * Answers for get_Results, caching the resolved Type in debuggerStepThroughType7.
		 */
		public Object[] methodAttr_7(Type attribType, boolean isDefined)
		{
			try
			{
				Object[] result;
				
				result = new Object[1];
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(SubSystemInterfaceAttrib.debuggerStepThroughType7 != null ? SubSystemInterfaceAttrib.debuggerStepThroughType7 : (SubSystemInterfaceAttrib.debuggerStepThroughType7 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute"))))))) 
				{
					if (!isDefined) 
					{
						result[0] = newStepThroughAttribute4();
					} else {
						if (attribType != null) 
						{
							result[0] = Boxer.Box(true);
						} 
					}
				}
				return result;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}//methodAttr_7
		
		public static DebuggerStepThroughAttribute newStepThroughAttribute4() 
		{
			return new DebuggerStepThroughAttribute();
		}
		
		private static Type debuggerStepThroughType9;

		/**
		 * Answers for get_DialogManager, caching the resolved Type in debuggerStepThroughType9.
		 */
		public Object[] methodAttr_9(Type attribType, boolean isDefined)
		{
			try
			{
				Object[] result;
				
				result = new Object[1];
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(SubSystemInterfaceAttrib.debuggerStepThroughType9 != null ? SubSystemInterfaceAttrib.debuggerStepThroughType9 : (SubSystemInterfaceAttrib.debuggerStepThroughType9 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute"))))))) 
				{
					if (!isDefined) 
					{
						result[0] = newStepThroughAttribute5();
					} else {
						if (attribType != null) 
						{
							result[0] = Boxer.Box(true);
						} 
					}
				}
				return result;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}//methodAttr_9
	
			public static DebuggerStepThroughAttribute newStepThroughAttribute5() 
		{
			return new DebuggerStepThroughAttribute();
		}
		
		private static Type debuggerStepThroughType11;

		/**
		 * Answers for get_Transform, caching the resolved Type in debuggerStepThroughType11.
		 */
		public Object[] methodAttr_11(Type attribType, boolean isDefined)
		{
			try
			{
				Object[] result;
				
				result = new Object[1];
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(SubSystemInterfaceAttrib.debuggerStepThroughType11 != null ? SubSystemInterfaceAttrib.debuggerStepThroughType11 : (SubSystemInterfaceAttrib.debuggerStepThroughType11 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute"))))))) 
				{
					if (!isDefined) 
					{
						result[0] = newStepThroughAttribute6();
					} else {
						if (attribType != null) 
						{
							result[0] = Boxer.Box(true);
						} 
					}
				}
				return result;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}//methodAttr_11
	
			public static DebuggerStepThroughAttribute newStepThroughAttribute6() 
		{
			return new DebuggerStepThroughAttribute();
		}
		
		private static Type debuggerStepThroughType13;

		/**
		 * Answers for get_ResourceValidation, the last getter registered, caching the resolved
		 * Type in debuggerStepThroughType13.
		 */
		public Object[] methodAttr_13(Type attribType, boolean isDefined)
		{
			try
			{
				Object[] result;
				
				result = new Object[1];
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(SubSystemInterfaceAttrib.debuggerStepThroughType13 != null ? SubSystemInterfaceAttrib.debuggerStepThroughType13 : (SubSystemInterfaceAttrib.debuggerStepThroughType13 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute"))))))) 
				{
					if (!isDefined) 
					{
						result[0] = newStepThroughAttribute7();
					} else {
						if (attribType != null) 
						{
							result[0] = Boxer.Box(true);
						} 
					}
				}
				return result;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}//methodAttr_13
	
			public static DebuggerStepThroughAttribute newStepThroughAttribute7() 
		{
			return new DebuggerStepThroughAttribute();
		}
		
		public SubSystemInterfaceAttrib(ITypeable A_1) 
		{
			super(A_1);
		}//constructor
	
		static
		{
			// Runs when the nested class is first initialized, so _INSTANCE is ready before
			// _GetType can return it.
			_INSTANCE = newAttrib();
		}
	
		public static final long serialVersionUID = 13303790L;
	
		public static final long versionSignature = 1592598101L;
	
		public static SubSystemInterfaceAttrib newAttrib() 
		{
			return new SubSystemInterfaceAttrib();
		}
	
		// passes checked exceptions (e.g. from Class.forName) on unchanged, without declaring them
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
		{
			// The cast to T is erased at run time, so the original Throwable is thrown unchanged.
			// T is inferred as RuntimeException at the call sites, which lets them compile without
			// a throws clause.
			throw (T) thrown;
		}
	
	}//SubsystemInterfaceAttrib
	
	//private internal variables
	private IRecord m_record;
	/**
	 * Apart from m_eventDistributor and m_resourceValidation, these fields and m_record can each
	 * be set only once to a non-null value through their setters.
	 */
	private IPlaybackControl m_playbackControl;
	private IEventDistributor m_eventDistributor;
	private IResults m_results;
	private IDialogManager m_dialogManager;
	private ITransform m_transform;
	private IResourceValidation m_resourceValidation;	
	
	/**
	 * The nested metadata class declares the same two constants with equal values.
	 */
	public static final long serialVersionUID = 13303790L;
	
	public static final long versionSignature = 1592598101L;
}//SubSystemInterface
