/*
 * A mutable record of one check's outcome: time, size, an enabled flag, an internet status, an int
 * result and a details string, each read and written through a get_/set_ pair. Copies are made
 * field by field: Clone calls createCopy, which runs the copy constructor. The nested descriptor
 * class feeds its TypeInfo base with name-and-type-string records for the outer class's methods,
 * constructors, properties and fields. Its methodAttr_ and propAttr_ methods answer attribute
 * queries for those members. All twelve accessors report DebuggerHiddenAttribute, five properties
 * report XmlAttributeAttribute, and Details reports XmlTextAttribute. _GetType hands out one
 * shared descriptor instance, created when the nested class is initialised.
 */
package Prilafen.DataObjects.Scripts;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Diagnostics.DebuggerHiddenAttribute;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlAttributeAttribute;
import system.Xml.Serialization.XmlTextAttribute;

public class ResourceValidationTest extends system.Object implements Cloneable, ITypeableImplementable {
	private double m_time;

	private int m_size;

	private boolean m_enabled;

	private int m_internetStatus;

	/**
	 * Held as a plain int, while the descriptor below reports this field and the Result property
	 * under the type name TestResultEnum.
	 */
	private int m_result;

	private String m_details;

	/**
	 * Sets only m_result and m_enabled, so the other fields keep Java defaults: time 0.0, size 0,
	 * internet status 0 and details null.
	 */
	public ResourceValidationTest ()
	{
		m_result = 0;
		// Must be set explicitly because the boolean default is false; the ITypeable constructor
		// does not do this, so objects built that way start disabled.
		m_enabled = true;
	}

	/**
	 * Copies all six fields one to one; the copy shares the source's details String reference, and
	 * a later set_Details on either object rebinds only its own field. A null t fails with
	 * NullPointerException at the first field read.
	 */
	public ResourceValidationTest (ResourceValidationTest t)
	{
		m_time = t.m_time;
		m_size = t.m_size;
		m_internetStatus = t.m_internetStatus;
		m_result = t.m_result;
		m_details = t.m_details;
		m_enabled = t.m_enabled;
	}

	/**
	 * Always yields a new object of exactly this class built by the copy constructor, even when
	 * called on a subclass instance, because createCopy calls new ResourceValidationTest.
	 */
	public Object Clone ()
	{
		Object result = null;
		
		result = ResourceValidationTest.createCopy(this);
		return result;
	}

	/**
	 * Every accessor pair follows one pattern: the getter copies the field into a local and
	 * returns it, and the setter assigns without checks, so any int, any double or a null String
	 * is stored as given.
	 */
	public boolean get_Enabled ()
	{
		boolean result = false;
		
		result = m_enabled;
		return result;
	}

	public void set_Enabled (boolean value)
	{
		m_enabled = value;
	}

	public int get_Result ()
	{
		int result = 0;
		
		result = m_result;
		return result;
	}

	public void set_Result (int value)
	{
		m_result = value;
	}

	public double get_Time ()
	{
		double result = 0.0;
		
		result = m_time;
		return result;
	}

	public void set_Time (double value)
	{
		m_time = value;
	}

	public int get_Size ()
	{
		int result = 0;
		
		result = m_size;
		return result;
	}

	public void set_Size (int value)
	{
		m_size = value;
	}

	public int get_InternetStatus ()
	{
		int result = 0;
		
		result = m_internetStatus;
		return result;
	}

	public void set_InternetStatus (int value)
	{
		m_internetStatus = value;
	}

	public String get_Details ()
	{
		String result = null;
		
		result = m_details;
		return result;
	}

	public void set_Details (String value)
	{
		m_details = value;
	}

	/**
	 * Class object for this exact type, looked up on the first _GetType call and reused
	 * afterwards.
	 */
	private static java.lang.Class thisClass;

	/**
	 * Returns the shared descriptor only when the receiver's runtime class is exactly
	 * ResourceValidationTest; for a subclass instance getClass differs and the result is null.
	 */
	public Type _GetType () throws ClassNotFoundException
	{
		// The string must match the package and class name above; if either is renamed without
		// updating it, the first call throws ClassNotFoundException.
		if ((thisClass == null)) thisClass = java.lang.Class.forName("Prilafen.DataObjects.Scripts.ResourceValidationTest");
		// Compares Class objects by identity rather than with instanceof, which is what makes
		// subclasses get null.
		return ((thisClass != this.getClass()) ? null : ResourceValidationTestAttrib._INSTANCE);

	}
	
	/**
	 * Factory behind Clone; a null source fails inside the copy constructor.
	 */
	public static ResourceValidationTest createCopy( ResourceValidationTest source ) 
	{
		return new ResourceValidationTest( source );
	}
	
	
	/**
	 * Passes the ITypeable to the base constructor and sets no field itself, so every field holds
	 * its Java default, including m_enabled as false.
	 */
	public ResourceValidationTest( ITypeable typeable )
	{
		super( typeable );
	}
	
	/**
	 * The create*Data methods register records keyed by member name and type-name strings. The
	 * methodAttr_ and propAttr_ methods, named in those records, report which attribute each
	 * member carries.
	 */
	public static class ResourceValidationTestAttrib extends TypeInfo implements Cloneable
	{

		/**
		 * Identical values appear again as the outer class's constants at the end.
		 */
		public static final long serialVersionUID = 13303790L;

		public static final long versionSignature = 1592598101L;

		/**
		 * Each debuggerHiddenTypeN caches the attribute type for one accessor's lookup method and
		 * is filled on that method's first call; all twelve are loaded from the same type name.
		 */
		private static Type debuggerHiddenType1;

		private static Type debuggerHiddenType2;

		private static Type debuggerHiddenType3;

		private static Type debuggerHiddenType4;

		private static Type debuggerHiddenType5;

		private static Type debuggerHiddenType6;

		private static Type debuggerHiddenType7;

		private static Type debuggerHiddenType8;

		private static Type debuggerHiddenType9;

		private static Type debuggerHiddenType10;

		private static Type debuggerHiddenType11;

		private static Type debuggerHiddenType12;

		/**
		 * xmlAttributeType1 to 5 serve propAttr_1 to 5 and xmlTextType serves propAttr_6, each
		 * loaded by name on first use.
		 */
		private static Type xmlAttributeType1;

		private static Type xmlAttributeType2;

		private static Type xmlAttributeType3;

		private static Type xmlAttributeType4;

		private static Type xmlAttributeType5;

		private static Type xmlTextType;

		/**
		 * Built once during class initialisation; _GetType returns this same object for every
		 * exact ResourceValidationTest.
		 */
		public static final ResourceValidationTestAttrib _INSTANCE = ResourceValidationTestAttrib.createInstance();

		/**
		 * Adds one record per public method: Clone, then six getter/setter pairs. Getters point to
		 * methodAttr_ with even numbers 2 to 12 and setters to odd numbers 3 to 13, while Clone
		 * passes null for the attribute method.
		 */
		public void createMethodData()
		{
			ParameterInfo[] params;

			// Slot 0 of a params array carries the return type and has no name; Clone's return is
			// listed as System.Object.
			params = new ParameterInfo[1];
			params[0] = createParameterInfo(null, "System.Object", 0,  0);
			addMethodData("Clone", null, 134, 0,  null, null, params);

			params = new ParameterInfo[1];
			params[0] = createParameterInfo(null, "System.Boolean", 0,  0);
			addMethodData("get_Enabled", null, 2182, 0,  "methodAttr_2", null, params);

			// Setters use two slots: slot 0, which getters fill with the return type, stays null,
			// and slot 1 holds the argument named "value" at position 1.
			params = new ParameterInfo[2];
			params[1] = createParameterInfo("value", "System.Boolean", 1,  0);
			addMethodData("set_Enabled", null, 2182, 0,  "methodAttr_3", null, params);

			params = new ParameterInfo[1];
			// The getter's return is listed as TestResultEnum although the Java method returns
			// int.
			params[0] = createParameterInfo(null, "Prilafen.DataObjects.TestResultEnum", 0,  0);
			addMethodData("get_Result", null, 2182, 0,  "methodAttr_4", null, params);

			params = new ParameterInfo[2];
			params[1] = createParameterInfo("value", "Prilafen.DataObjects.TestResultEnum", 1,  0);
			addMethodData("set_Result", null, 2182, 0,  "methodAttr_5", null, params);

			params = new ParameterInfo[1];
			params[0] = createParameterInfo(null, "System.Double", 0,  0);
			addMethodData("get_Time", null, 2182, 0,  "methodAttr_6", null, params);

			params = new ParameterInfo[2];
			params[1] = createParameterInfo("value", "System.Double", 1,  0);
			addMethodData("set_Time", null, 2182, 0,  "methodAttr_7", null, params);

			params = new ParameterInfo[1];
			params[0] = createParameterInfo(null, "System.Int32", 0,  0);
			addMethodData("get_Size", null, 2182, 0,  "methodAttr_8", null, params);

			params = new ParameterInfo[2];
			params[1] = createParameterInfo("value", "System.Int32", 1,  0);
			addMethodData("set_Size", null, 2182, 0,  "methodAttr_9", null, params);

			params = new ParameterInfo[1];
			params[0] = createParameterInfo(null, "System.Int32", 0,  0);
			addMethodData("get_InternetStatus", null, 2182, 0,  "methodAttr_10", null, params);

			params = new ParameterInfo[2];
			params[1] = createParameterInfo("value", "System.Int32", 1,  0);
			addMethodData("set_InternetStatus", null, 2182, 0,  "methodAttr_11", null, params);

			params = new ParameterInfo[1];
			params[0] = createParameterInfo(null, "System.String", 0,  0);
			addMethodData("get_Details", null, 2182, 0,  "methodAttr_12", null, params);

			params = new ParameterInfo[2];
			params[1] = createParameterInfo("value", "System.String", 1,  0);
			addMethodData("set_Details", null, 2182, 0,  "methodAttr_13", null, params);

		}

		// Attribute lookups: an attribute instance, or a boxed true when only asked whether it is defined.
		public Object[] methodAttr_2( final Type attribType, final boolean isDefined )
		{
			try
			{
				// Slot 0 stays null when the requested type does not match, so every path that
				// returns gives a one-element array, never null.
				Object tmpAttrs[]= new Object[1];
				// The .NET-style type name is turned into a Java class name by TypeUtils and
				// loaded once; if the class is missing, ClassNotFoundException reaches the catch
				// below and leaves unchanged.
				if (debuggerHiddenType1 == null) debuggerHiddenType1 = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				// Matches when the attribute type equals or derives from attribType, so a query
				// for a base attribute type also hits. A null attribType throws
				// NullPointerException here, which the catch rethrows.
				if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType1)))
				{
					// With isDefined false the caller gets a fresh attribute instance; with true
					// it gets only a boxed true marking presence.
					if(!isDefined)
						tmpAttrs[0] = createDebuggerHiddenAttribute1();
					else
						if(attribType != null)
							tmpAttrs[0] = Boxer.Box(true);
				}
				return tmpAttrs;
			}
			catch (Throwable thrown)
			{
				// rethrow always throws, so this throw is never reached; the throw keyword lets
				// the compiler see that no path falls off the end without a return.
				throw rethrow(thrown);
			}
		}
		
	
	
		/**
		 * Same lookup as methodAttr_2 with its own cache field and factory; answers for
		 * set_Enabled.
		 */
		public Object[] methodAttr_3( final Type attribType, final boolean isDefined )
		{
			try
			{
				Object tmpAttrs[]= new Object[1];
				if (debuggerHiddenType2 == null) debuggerHiddenType2 = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType2)))
				{
					if(!isDefined)
						tmpAttrs[0] = createDebuggerHiddenAttribute2();
					else
						if(attribType != null)
							tmpAttrs[0] = Boxer.Box(true);
				}
				return tmpAttrs;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}
		
	
	
		/**
		 * Same lookup, answering for get_Result through debuggerHiddenType3.
		 */
		public Object[] methodAttr_4( final Type attribType, final boolean isDefined )
		{
			try
			{
				Object tmpAttrs[]= new Object[1];
				if (debuggerHiddenType3 == null) debuggerHiddenType3 = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType3)))
				{
					if(!isDefined)
						tmpAttrs[0] = createDebuggerHiddenAttribute3();
					else
						if(attribType != null)
							tmpAttrs[0] = Boxer.Box(true);
				}
				return tmpAttrs;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}
		
	
	
		/**
		 * Same lookup, answering for set_Result through debuggerHiddenType4.
		 */
		public Object[] methodAttr_5( final Type attribType, final boolean isDefined )
		{
			try
			{
				Object tmpAttrs[]= new Object[1];
				if (debuggerHiddenType4 == null) debuggerHiddenType4 = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType4)))
				{
					if(!isDefined)
						tmpAttrs[0] = createDebuggerHiddenAttribute4();
					else
						if(attribType != null)
							tmpAttrs[0] = Boxer.Box(true);
				}
				return tmpAttrs;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}
		
	
	
		/**
		 * Same lookup, answering for get_Time through debuggerHiddenType5.
		 */
		public Object[] methodAttr_6( final Type attribType, final boolean isDefined )
		{
			try
			{
				Object tmpAttrs[]= new Object[1];
				if (debuggerHiddenType5 == null) debuggerHiddenType5 = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType5)))
				{
					if(!isDefined)
						tmpAttrs[0] = createDebuggerHiddenAttribute5();
					else
						if(attribType != null)
							tmpAttrs[0] = Boxer.Box(true);
				}
				return tmpAttrs;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}
		
	
	
		/**
		 * Same lookup, answering for set_Time through debuggerHiddenType6.
		 */
		public Object[] methodAttr_7( final Type attribType, final boolean isDefined )
		{
			try
			{
				Object tmpAttrs[]= new Object[1];
				if (debuggerHiddenType6 == null) debuggerHiddenType6 = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType6)))
				{
					if(!isDefined)
						tmpAttrs[0] = createDebuggerHiddenAttribute6();
					else
						if(attribType != null)
							tmpAttrs[0] = Boxer.Box(true);
				}
				return tmpAttrs;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}
		
	
	
		/**
		 * Same lookup, answering for get_Size through debuggerHiddenType7.
		 */
		public Object[] methodAttr_8( final Type attribType, final boolean isDefined )
		{
			try
			{
				Object tmpAttrs[]= new Object[1];
				if (debuggerHiddenType7 == null) debuggerHiddenType7 = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType7)))
				{
					if(!isDefined)
						tmpAttrs[0] = createDebuggerHiddenAttribute7();
					else
						if(attribType != null)
							tmpAttrs[0] = Boxer.Box(true);
				}
				return tmpAttrs;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}
		
	
	
		/**
		 * Same lookup, answering for set_Size through debuggerHiddenType8.
		 */
		public Object[] methodAttr_9( final Type attribType, final boolean isDefined )
		{
			try
			{
				Object tmpAttrs[]= new Object[1];
				if (debuggerHiddenType8 == null) debuggerHiddenType8 = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType8)))
				{
					if(!isDefined)
						tmpAttrs[0] = createDebuggerHiddenAttribute8();
					else
						if(attribType != null)
							tmpAttrs[0] = Boxer.Box(true);
				}
				return tmpAttrs;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}
		
	
	
		/**
		 * Same lookup, answering for get_InternetStatus through debuggerHiddenType9.
		 */
		public Object[] methodAttr_10( final Type attribType, final boolean isDefined )
		{
			try
			{
				Object tmpAttrs[]= new Object[1];
				if (debuggerHiddenType9 == null) debuggerHiddenType9 = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType9)))
				{
					if(!isDefined)
						tmpAttrs[0] = createDebuggerHiddenAttribute9();
					else
						if(attribType != null)
							tmpAttrs[0] = Boxer.Box(true);
				}
				return tmpAttrs;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}
		
	
	
		/**
		 * Same lookup, answering for set_InternetStatus through debuggerHiddenType10.
		 */
		public Object[] methodAttr_11( final Type attribType, final boolean isDefined )
		{
			try
			{
				Object tmpAttrs[]= new Object[1];
				if (debuggerHiddenType10 == null) debuggerHiddenType10 = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType10)))
				{
					if(!isDefined)
						tmpAttrs[0] = createDebuggerHiddenAttribute10();
					else
						if(attribType != null)
							tmpAttrs[0] = Boxer.Box(true);
				}
				return tmpAttrs;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}
		
	
	
		/**
		 * Same lookup, answering for get_Details through debuggerHiddenType11.
		 */
		public Object[] methodAttr_12( final Type attribType, final boolean isDefined )
		{
			try
			{
				Object tmpAttrs[]= new Object[1];
				if (debuggerHiddenType11 == null) debuggerHiddenType11 = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType11)))
				{
					if(!isDefined)
						tmpAttrs[0] = createDebuggerHiddenAttribute11();
					else
						if(attribType != null)
							tmpAttrs[0] = Boxer.Box(true);
				}
				return tmpAttrs;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}
		
	
	
		/**
		 * Same lookup, answering for set_Details through debuggerHiddenType12; it is the last
		 * accessor entry in createMethodData.
		 */
		public Object[] methodAttr_13( final Type attribType, final boolean isDefined )
		{
			try
			{
				Object tmpAttrs[]= new Object[1];
				if (debuggerHiddenType12 == null) debuggerHiddenType12 = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType12)))
				{
					if(!isDefined)
						tmpAttrs[0] = createDebuggerHiddenAttribute12();
					else
						if(attribType != null)
							tmpAttrs[0] = Boxer.Box(true);
				}
				return tmpAttrs;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}
		
	
	
		/**
		 * Two constructor records: the no-arg one with a single empty slot, and the copy
		 * constructor with its argument "t" at slot 1. The ITypeable constructor gets no record
		 * here.
		 */
		public void createConstructorData()
		{
			ParameterInfo[] params;

			params = new ParameterInfo[1];
			addConstructorData(".ctor", 6278, 0,  null, null, params);
			params = new ParameterInfo[2];
			params[1] = createParameterInfo("t", "Prilafen.DataObjects.Scripts.ResourceValidationTest", 1,  0);
			addConstructorData(".ctor", 6278, 0,  null, null, params);
		}

		/**
		 * Ties each property to its accessor names and its attribute method: Enabled, Result,
		 * Time, Size and InternetStatus use propAttr_1 to propAttr_5, and Details uses propAttr_6.
		 * Every string names a method of this class, so a rename must change the string as well.
		 */
		public void createPropertyData()
		{
			addPropertyData("Enabled", "System.Boolean", 0, "get_Enabled", "set_Enabled", null,  "propAttr_1");

			addPropertyData("Result", "Prilafen.DataObjects.TestResultEnum", 0, "get_Result", "set_Result", null,  "propAttr_2");

			addPropertyData("Time", "System.Double", 0, "get_Time", "set_Time", null,  "propAttr_3");

			addPropertyData("Size", "System.Int32", 0, "get_Size", "set_Size", null,  "propAttr_4");

			addPropertyData("InternetStatus", "System.Int32", 0, "get_InternetStatus", "set_InternetStatus", null,  "propAttr_5");

			addPropertyData("Details", "System.String", 0, "get_Details", "set_Details", null,  "propAttr_6");
		}

		/**
		 * Answers for Details, the only property reported with XmlTextAttribute; it uses the same
		 * one-slot pattern as the accessor lookups.
		 */
		public Object[] propAttr_6( final Type attribType, final boolean isDefined )
		{
			try
			{
				Object tmpAttrs[]= new Object[1];
				// Loaded once by name; a missing class surfaces through the catch as
				// ClassNotFoundException.
				if (xmlTextType == null) xmlTextType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlTextAttribute")));
				if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlTextType)))
				{
					if(!isDefined)
						tmpAttrs[0] = createXmlTextAttribute();
					else
						if(attribType != null)
							tmpAttrs[0] = Boxer.Box(true);
				}
				return tmpAttrs;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}
		
	
	
		/**
		 * Answers for InternetStatus with XmlAttributeAttribute, using cache xmlAttributeType5 and
		 * factory createXmlAttributeAttribute5.
		 */
		public Object[] propAttr_5( final Type attribType, final boolean isDefined )
		{
			try
			{
				Object tmpAttrs[]= new Object[1];
				if (xmlAttributeType5 == null) xmlAttributeType5 = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
				if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlAttributeType5)))
				{
					if(!isDefined)
						tmpAttrs[0] = createXmlAttributeAttribute5();
					else
						if(attribType != null)
							tmpAttrs[0] = Boxer.Box(true);
				}
				return tmpAttrs;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}
		
	
	
		/**
		 * Answers for Size with XmlAttributeAttribute through xmlAttributeType4.
		 */
		public Object[] propAttr_4( final Type attribType, final boolean isDefined )
		{
			try
			{
				Object tmpAttrs[]= new Object[1];
				if (xmlAttributeType4 == null) xmlAttributeType4 = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
				if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlAttributeType4)))
				{
					if(!isDefined)
						tmpAttrs[0] = createXmlAttributeAttribute4();
					else
						if(attribType != null)
							tmpAttrs[0] = Boxer.Box(true);
				}
				return tmpAttrs;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}
		
	
	
		/**
		 * Answers for Time with XmlAttributeAttribute through xmlAttributeType3.
		 */
		public Object[] propAttr_3( final Type attribType, final boolean isDefined )
		{
			try
			{
				Object tmpAttrs[]= new Object[1];
				if (xmlAttributeType3 == null) xmlAttributeType3 = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
				if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlAttributeType3)))
				{
					if(!isDefined)
						tmpAttrs[0] = createXmlAttributeAttribute3();
					else
						if(attribType != null)
							tmpAttrs[0] = Boxer.Box(true);
				}
				return tmpAttrs;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}
		
	
	
		/**
		 * Answers for Result with XmlAttributeAttribute through xmlAttributeType2.
		 */
		public Object[] propAttr_2( final Type attribType, final boolean isDefined )
		{
			try
			{
				Object tmpAttrs[]= new Object[1];
				if (xmlAttributeType2 == null) xmlAttributeType2 = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
				if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlAttributeType2)))
				{
					if(!isDefined)
						tmpAttrs[0] = createXmlAttributeAttribute2();
					else
						if(attribType != null)
							tmpAttrs[0] = Boxer.Box(true);
				}
				return tmpAttrs;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}
		
	
	
		/**
		 * Answers for Enabled with XmlAttributeAttribute through xmlAttributeType1.
		 */
		public Object[] propAttr_1( final Type attribType, final boolean isDefined )
		{
			try
			{
				Object tmpAttrs[]= new Object[1];
				if (xmlAttributeType1 == null) xmlAttributeType1 = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
				if(attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlAttributeType1)))
				{
					if(!isDefined)
						tmpAttrs[0] = createXmlAttributeAttribute1();
					else
						if(attribType != null)
							tmpAttrs[0] = Boxer.Box(true);
				}
				return tmpAttrs;
			}
			catch (Throwable thrown)
			{
				throw rethrow(thrown);
			}
		}
		
	
	
		/**
		 * The outer class declares no events, so nothing is added.
		 */
		public void createEventData()
		{
		}

		/**
		 * One record per private field, in declaration order, using the same type names as the
		 * matching properties.
		 */
		public void createFieldData()
		{
			addFieldData("m_time", "System.Double", 1, null);

			addFieldData("m_size", "System.Int32", 1, null);

			addFieldData("m_enabled", "System.Boolean", 1, null);

			addFieldData("m_internetStatus", "System.Int32", 1, null);

			// Listed as TestResultEnum, matching the Result property rather than the field's Java
			// int type.
			addFieldData("m_result", "Prilafen.DataObjects.TestResultEnum", 1, null);

			addFieldData("m_details", "System.String", 1, null);
		}

		/**
		 * Registers the outer class under its fully qualified name, which matches the string
		 * _GetType loads.
		 */
		public void createTypeData()
		{
			addTypeData("Prilafen.DataObjects.Scripts.ResourceValidationTest", "Framework", 1048577, null); 

		}

		public ResourceValidationTestAttrib(){
			super();
		}

		/**
		 * Called by the _INSTANCE initialiser to build the shared descriptor.
		 */
		public static ResourceValidationTestAttrib createInstance(){
			return new ResourceValidationTestAttrib();
		}

		public ResourceValidationTestAttrib(ITypeable typeable){
			super(typeable);
		}

	/**
	 * Each factory returns a new instance per call, so two queries with isDefined false never
	 * receive the same attribute object.
	 */
	public static DebuggerHiddenAttribute createDebuggerHiddenAttribute1()
	{
		return new DebuggerHiddenAttribute();
	}
	public static DebuggerHiddenAttribute createDebuggerHiddenAttribute2()
	{
		return new DebuggerHiddenAttribute();
	}
	public static DebuggerHiddenAttribute createDebuggerHiddenAttribute3()
	{
		return new DebuggerHiddenAttribute();
	}
	public static DebuggerHiddenAttribute createDebuggerHiddenAttribute4()
	{
		return new DebuggerHiddenAttribute();
	}
	public static DebuggerHiddenAttribute createDebuggerHiddenAttribute5()
	{
		return new DebuggerHiddenAttribute();
	}
	public static DebuggerHiddenAttribute createDebuggerHiddenAttribute6()
	{
		return new DebuggerHiddenAttribute();
	}
	public static DebuggerHiddenAttribute createDebuggerHiddenAttribute7()
	{
		return new DebuggerHiddenAttribute();
	}
	public static DebuggerHiddenAttribute createDebuggerHiddenAttribute8()
	{
		return new DebuggerHiddenAttribute();
	}
	public static DebuggerHiddenAttribute createDebuggerHiddenAttribute9()
	{
		return new DebuggerHiddenAttribute();
	}
	public static DebuggerHiddenAttribute createDebuggerHiddenAttribute10()
	{
		return new DebuggerHiddenAttribute();
	}
	public static DebuggerHiddenAttribute createDebuggerHiddenAttribute11()
	{
		return new DebuggerHiddenAttribute();
	}
	public static DebuggerHiddenAttribute createDebuggerHiddenAttribute12()
	{
		return new DebuggerHiddenAttribute();
	}

	/**
	 * One factory per propAttr_1 to propAttr_5, each returning a new XmlAttributeAttribute.
	 */
	public static XmlAttributeAttribute createXmlAttributeAttribute1()
	{
		return new XmlAttributeAttribute();
	}
	public static XmlAttributeAttribute createXmlAttributeAttribute2()
	{
		return new XmlAttributeAttribute();
	}
	public static XmlAttributeAttribute createXmlAttributeAttribute3()
	{
		return new XmlAttributeAttribute();
	}
	public static XmlAttributeAttribute createXmlAttributeAttribute4()
	{
		return new XmlAttributeAttribute();
	}
	public static XmlAttributeAttribute createXmlAttributeAttribute5()
	{
		return new XmlAttributeAttribute();
	}

	/**
	 * Serves propAttr_6, the Details property.
	 */
	public static XmlTextAttribute createXmlTextAttribute()
	{
		return new XmlTextAttribute();
	}

	// Rethrows any throwable, checked or not, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		// The cast to T is erased at runtime, so the original throwable leaves unchanged, keeping
		// its type and stack trace.
		throw (T) thrown;
	}

	}

	/**
	 * Same values as the nested descriptor's constants.
	 */
	public static final long serialVersionUID = 13303790L;

	public static final long versionSignature = 1592598101L;
}
