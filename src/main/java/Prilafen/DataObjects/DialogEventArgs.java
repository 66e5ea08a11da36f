/*
 * Carries a name string and a script Event as the arguments of a dialog event, with get/set pairs
 * that read and write the two fields directly. The nested DialogEventArgsAttrib describes the
 * class to the clr.compiler type system: its create*Data methods register methods, constructor,
 * properties, fields and type by name string, and each methodAttr_N callback answers attribute
 * queries for one accessor with a DebuggerHiddenAttribute. _GetType hands out the shared
 * descriptor only when the object's runtime class is exactly DialogEventArgs.
 */
package Prilafen.DataObjects;

import clr.compiler.Boxer;
import clr.runtime.TypeUtils;

import system.Diagnostics.DebuggerHiddenAttribute;
import system.Reflection.ParameterInfo;

/**
 * Arguments of a dialog event: a name and the event it carries.
**/

public class DialogEventArgs extends system.EventArgs implements Cloneable, clr.compiler.ITypeableImplementable
{
	/**
	 * The nested descriptor and every other class in this package repeat this same pair of values.
	 */
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1592598101L;
	private String m_name;
    private Prilafen.DataObjects.Scripts.Event m_event;

    /**
     * Both references are stored as given, with no null check, so either may be null.
     */
    public DialogEventArgs(String name, Prilafen.DataObjects.Scripts.Event evt)
    {
        m_name = name;
        m_event = evt;
    }

	/**
	 * The event described by this object.
	**/
	public Prilafen.DataObjects.Scripts.Event get_Event()
	{
		// Returns the stored reference itself, so changes made to the Event through it are seen by
		// every holder of these arguments.
		Prilafen.DataObjects.Scripts.Event result = null;
		result = m_event;
		return result;
	}
	/**
	 * Sets the event described by this object.
	**/
	public void set_Event(Prilafen.DataObjects.Scripts.Event value)
	{
		m_event = value;
	}

	/**
	 * The name associated with this event.
	**/
	public String get_Name()
	{
		String result = null;
		result = m_name;
		return result;
	}
	/**
	 * Sets the name associated with this event.
	**/
	public void set_Name(String value)
	{
		m_name = value;
	}

	/**
	 * Looks up the Class object once and caches it in the static thisClass. The result is
	 * _INSTANCE only when this.getClass() is that same class, so an instance of a subclass gets
	 * null. Throws ClassNotFoundException if the name lookup fails.
	 */
	public system.Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
		{
			thisClass = Class.forName("Prilafen.DataObjects.DialogEventArgs");
		}

		return ((thisClass != this.getClass()?false:true) && true) ? DialogEventArgsAttrib._INSTANCE : null;
	} static private Class thisClass;

	/**
	 * Leaves m_name and m_event null; only the superclass receives the argument.
	 */
	public DialogEventArgs(clr.compiler.ITypeable und) { super(und); }

	public static class DialogEventArgsAttrib extends clr.compiler.TypeInfo implements Cloneable
	{
		/**
		 * These are per-accessor caches, each filled on the first query to its methodAttr
		 * callback. All four resolve to the same DebuggerHiddenAttribute class.
		 */
		private static system.Type getEventHiddenType;
		private static system.Type setEventHiddenType;
		private static system.Type getNameHiddenType;
		private static system.Type setNameHiddenType;

		public DialogEventArgsAttrib() {}

	    /**
	     * Slot 0 of each ParameterInfo array holds the return type, and slots 1 onward hold the
	     * parameters by position. A setter leaves slot 0 null, so set_Event uses two slots with
	     * "value" at 1. The string argument "methodAttr_N" names the attribute callback defined
	     * below, so renaming either side breaks the link.
	     */
	    public void createMethodData()
	    {
	    	ParameterInfo[] param = null;

			 param = new ParameterInfo[1];
	    	param[0] = createParameterInfo(null, "Prilafen.DataObjects.Scripts.Event", 0, 0);
	    	this.addMethodData("get_Event", null, 2182, 0, "methodAttr_1", null, param);

			 param = new ParameterInfo[2];
	    	param[1] = createParameterInfo("value", "Prilafen.DataObjects.Scripts.Event", 1, 0);
	    	this.addMethodData("set_Event", null, 2182, 0, "methodAttr_2", null, param);

			 param = new ParameterInfo[1];
	    	param[0] = createParameterInfo(null, "System.String", 0, 0);
	    	this.addMethodData("get_Name", null, 2182, 0, "methodAttr_3", null, param);

			 param = new ParameterInfo[2];
	    	param[1] = createParameterInfo("value", "System.String", 1, 0);
	    	this.addMethodData("set_Name", null, 2182, 0, "methodAttr_4", null, param);

	    }


	    public void createConstructorData()
	    {
	    	ParameterInfo[] param = null;

	    	 // Only the (name, evt) constructor is described, with slot 0 left null and the
	    	 // parameters at positions 1 and 2. The ITypeable constructor is not registered.
	    	 param = new ParameterInfo[3];
	    	param[1] = createParameterInfo("name", "System.String", 1, 0);
	    	param[2] = createParameterInfo("evt", "Prilafen.DataObjects.Scripts.Event", 2, 0);
	    	this.addConstructorData(".ctor", 6278, 0, null, null, param);

	    }


	    public void createPropertyData()
	    {
			// The getter and setter names must match the strings registered in createMethodData.
			this.addPropertyData("Event", "Prilafen.DataObjects.Scripts.Event", 0, "get_Event", "set_Event", null, null);
			this.addPropertyData("Name", "System.String", 0, "get_Name", "set_Name", null, null);

	    }


	    public void createEventData()
	    {
			 	}


	    public void createFieldData()
	    {
			// These strings must match the private field names, so renaming m_name or m_event
			// needs a matching change here.
			this.addFieldData("m_name", "System.String", 1, null);
			this.addFieldData("m_event", "Prilafen.DataObjects.Scripts.Event", 1, null);

	    }

	    public void createTypeData()
	    {
			this.addTypeData("Prilafen.DataObjects.DialogEventArgs", "Framework", 1048577, null);

	    }

	    /** Attributes of get_Event: [DebuggerHidden]. **/
	    public Object[] methodAttr_1(system.Type attribType, boolean isDefined)
	    {
	    	// Always returns a one-element array. The element is filled only when attribType is
	    	// DebuggerHiddenAttribute or one of its supertypes: with isDefined false it gets a new
	    	// attribute instance, and with isDefined true it gets a boxed true. Any other query
	    	// leaves it null. Any Throwable, including the checked exception from Class.forName,
	    	// passes through rethrow and propagates unchanged.
	    	try
	    	{
	    		Object[] attribs = new Object[1];
	    		if (getEventHiddenType == null)
	    		{
	    			getEventHiddenType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
	    		}
	    		if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(getEventHiddenType)))
	    		{
	    			if (!isDefined)
	    			{
	    				attribs[0] = createGetEventHiddenAttribute();
	    			}
	    			else if (attribType != null)
	    			{
	    				attribs[0] = Boxer.Box(true);
	    			}
	    		}
	    		return attribs;
	    	}
	    	catch (Throwable undeclared)
	    	{
	    		throw rethrow(undeclared);
	    	}
	    }

	    /** Attributes of set_Event: [DebuggerHidden]. **/
	    public Object[] methodAttr_2(system.Type attribType, boolean isDefined)
	    {
	    	try
	    	{
	    		Object[] attribs = new Object[1];
	    		if (setEventHiddenType == null)
	    		{
	    			setEventHiddenType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
	    		}
	    		// Follows the same pattern as methodAttr_1 but uses its own cache field. It still
	    		// resolves the same attribute class.
	    		if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(setEventHiddenType)))
	    		{
	    			if (!isDefined)
	    			{
	    				attribs[0] = createSetEventHiddenAttribute();
	    			}
	    			else if (attribType != null)
	    			{
	    				attribs[0] = Boxer.Box(true);
	    			}
	    		}
	    		return attribs;
	    	}
	    	catch (Throwable undeclared)
	    	{
	    		throw rethrow(undeclared);
	    	}
	    }

	    /** Attributes of get_Name: [DebuggerHidden]. **/
	    public Object[] methodAttr_3(system.Type attribType, boolean isDefined)
	    {
	    	try
	    	{
	    		Object[] attribs = new Object[1];
	    		if (getNameHiddenType == null)
	    		{
	    			getNameHiddenType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
	    		}
	    		if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(getNameHiddenType)))
	    		{
	    			if (!isDefined)
	    			{
	    				attribs[0] = createGetNameHiddenAttribute();
	    			}
	    			else if (attribType != null)
	    			{
	    				attribs[0] = Boxer.Box(true);
	    			}
	    		}
	    		return attribs;
	    	}
	    	catch (Throwable undeclared)
	    	{
	    		throw rethrow(undeclared);
	    	}
	    }

	    /** Attributes of set_Name: [DebuggerHidden]. **/
	    public Object[] methodAttr_4(system.Type attribType, boolean isDefined)
	    {
	    	try
	    	{
	    		Object[] attribs = new Object[1];
	    		if (setNameHiddenType == null)
	    		{
	    			setNameHiddenType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
	    		}
	    		if (attribType.IsAssignableFrom(system.Type.GetTypeFromHandle(setNameHiddenType)))
	    		{
	    			if (!isDefined)
	    			{
	    				attribs[0] = createSetNameHiddenAttribute();
	    			}
	    			else if (attribType != null)
	    			{
	    				attribs[0] = Boxer.Box(true);
	    			}
	    		}
	    		return attribs;
	    	}
	    	catch (Throwable undeclared)
	    	{
	    		throw rethrow(undeclared);
	    	}
	    }

		/**
		 * Created once when the class is initialised and shared by every _GetType call on
		 * DialogEventArgs.
		 */
		public final static DialogEventArgsAttrib _INSTANCE = createDialogEventArgsAttrib();
		public DialogEventArgsAttrib(clr.compiler.ITypeable und) { super(und); }
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1592598101L;

		/**
		 * Each call builds a new attribute, so no two queries share an instance.
		 */
		public static DebuggerHiddenAttribute createGetEventHiddenAttribute()
		{
			return new DebuggerHiddenAttribute();
		}

		public static DebuggerHiddenAttribute createSetEventHiddenAttribute()
		{
			return new DebuggerHiddenAttribute();
		}

		public static DebuggerHiddenAttribute createGetNameHiddenAttribute()
		{
			return new DebuggerHiddenAttribute();
		}

		public static DebuggerHiddenAttribute createSetNameHiddenAttribute()
		{
			return new DebuggerHiddenAttribute();
		}

		/** Rethrows a checked exception without declaring it. **/
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
		{
			// Through erasure the unchecked cast does nothing at run time, so the original
			// Throwable is thrown as is. The RuntimeException return type lets callers write
			// "throw rethrow(x)" to end the branch.
			throw (T) thrown;
		}
	}
	public static DialogEventArgsAttrib createDialogEventArgsAttrib()
	{
		return new DialogEventArgsAttrib();
	}


}
