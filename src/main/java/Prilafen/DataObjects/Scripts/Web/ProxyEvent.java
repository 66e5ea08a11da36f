/*
 * Holds a proxy event: a request object and a response object plus a request time and a response
 * time, on top of the base Event class. It can also create script variables that name this event
 * as their source. Times pass in and out through clone and copy calls, so callers work on copies;
 * the request and response objects are passed by reference. The nested ProxyEventAttrib class
 * describes the type's fields, properties, constructors and methods, and supplies the attributes
 * attached to each accessor. _GetType hands out its single shared instance.
 */
package Prilafen.DataObjects.Scripts.Web;

import Prilafen.DataObjects.ProxyEventRequest;
import Prilafen.DataObjects.Scripts.Event;
import Prilafen.DataObjects.Variable.IVariableSource;
import Prilafen.DataObjects.Variable.Variable;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.DateTime;
import system.Diagnostics.DebuggerHiddenAttribute;
import system.Guid;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlRootAttribute;

public class ProxyEvent extends Event implements Cloneable, IVariableSource, ITypeableImplementable {
    public static final long serialVersionUID = 13303790L;
    
    public static final long versionSignature = 1592598101L;

    /**
     * Each time field keeps its own DateTime instance for the object's life; the setters copy new
     * values into it rather than replacing the reference.
     */
    private DateTime m_requestTime;

	private DateTime m_responseTime;

	/**
	 * Request and response are shared by reference: the getters return the stored object and the
	 * setters store the caller's object, so changes made through either side are visible to both.
	 */
	private ProxyEventRequest m_request;

	private ProxyEventResponse m_response;
	/**
	 * Cached Class object for this exact type, looked up by name on the first _GetType call and
	 * reused after that.
	 */
	private static Class thisClass;

    /**
     * Starts with a response built with size 0; the int constructor passes its own size instead.
     * Both constructors create a fresh request.
     */
    public ProxyEvent () {
        super();
        this.m_requestTime = new DateTime();
        this.m_responseTime = new DateTime();
        this.m_response = createResponse(0);
        this.m_request = createRequest();
    }
    
    /**
     * Factory hooks for the request, response and script variable objects, so the constructors and
     * CreateVariable do not call the constructors directly.
     */
    public static ProxyEventRequest createRequest()
    {
    	return new ProxyEventRequest();
    }
    
    public static ProxyEventResponse createResponse(int size)
    {
    	return new ProxyEventResponse(size);
    }
    
    public static ScriptVariable createScriptVariable() {
    	return new ScriptVariable();
    }
    
    /**
     * Same setup as the no-argument constructor, except rawBodySize is passed on to the response
     * factory; for example, 512 yields new ProxyEventResponse(512).
     */
    public ProxyEvent(int rawBodySize) {
        super();
        this.m_requestTime = new DateTime();
        this.m_responseTime = new DateTime();
        this.m_response = createResponse(rawBodySize);
        this.m_request = createRequest();
    }

    public DateTime get_RequestTime() {
		// The new DateTime is overwritten at once by a clone of the stored time, and that clone is
		// cloned again before it is returned, so the caller never gets the field's own instance.
		DateTime retVal = new DateTime();
		retVal = (DateTime)this.m_requestTime.__Clone__();
		return (DateTime)retVal.__Clone__();
	}

    public void set_RequestTime(DateTime val) {
		// The incoming value is cloned first and then copied into the existing field instance; a
		// later change to val does not reach this event.
		DateTime newVal = (DateTime)val.__Clone__();
		this.m_requestTime.__Copy__(newVal);
	}

    public DateTime get_ResponseTime() {
		DateTime retVal = new DateTime();
		retVal = (DateTime)this.m_responseTime.__Clone__();
		return (DateTime)retVal.__Clone__();
	}

    public void set_ResponseTime(DateTime val) {
		DateTime newVal = (DateTime)val.__Clone__();
		this.m_responseTime.__Copy__(newVal);
	}

    public ProxyEventRequest get_Request() {
		// Returns the stored request itself, not a copy; this is null after the ITypeable
		// constructor until set_Request is called.
		ProxyEventRequest retVal = null;
		retVal = this.m_request;
		return retVal;
	}

    public void set_Request(ProxyEventRequest val) {
		this.m_request = val;
	}

    public ProxyEventResponse get_Response() {
		// Returns the stored response itself, not a copy; as with the request, it is null after
		// the ITypeable constructor until it is set.
		ProxyEventResponse retVal = null;
		retVal = this.m_response;
		return retVal;
	}

    public void set_Response(ProxyEventResponse val) {
		this.m_response = val;
	}

    /**
     * Null-guarded wrapper around Event.Match: if either argument is null the result is false
     * without calling the base match, otherwise the base class's result is returned unchanged.
     */
    public static boolean Match(ProxyEvent ev1, ProxyEvent ev2) {
        boolean retVal = false;
        if (ev1 != null && ev2 != null) {
            retVal = Event.Match((((Event)ev1)), (((Event)ev2)));
        }
        else
            retVal = false;
        return retVal;
    }

    public final Variable CreateVariable(String name) {
        // Builds a script variable named name whose source id is a clone of this event's inherited
        // id, adds it to the variable collection of the script that owns this event's page, and
        // returns it as a Variable. The event must already belong to a page with a script, because
        // get_Page() and get_Script() are dereferenced without checks.
        ScriptVariable var = null;
        Variable retVal = null;
        var = createScriptVariable();
        var.set_Name(name);
        // The id is cloned so the variable keeps its own copy of the event's identifier.
        var.set_SourceId((Guid)this.m_id.__Clone__());
        this.get_Page().get_Script().get_Variables().Add((var));
        retVal = ((Variable)var);
        return retVal;
    }

    public Type _GetType() throws ClassNotFoundException {
		Type retVal = null;
		// Class.forName runs only while the cache is empty; each later call compares against the
		// cached class.
		if(thisClass == null) thisClass = Class.forName("Prilafen.DataObjects.Scripts.Web.ProxyEvent");
		// type info applies only to this exact class, not to subclasses
		boolean condCheck = thisClass == this.getClass();
		if(condCheck) {
			// Every ProxyEvent instance gets the same static metadata object; a subclass instance
			// falls through and receives null.
			retVal = ProxyEvent.ProxyEventAttrib._INSTANCE;
		}
		return retVal;
	}

	/**
	 * Used by the type system: only the two time fields are initialised here, and the request and
	 * response stay null.
	 */
	public ProxyEvent(ITypeable __ityper) {
		super(__ityper);
		this.m_requestTime = new DateTime();
		this.m_responseTime = new DateTime();
	}

    /**
     * Type metadata for ProxyEvent in the TypeInfo model. Each create*Data method registers one
     * kind of member through the base class's add* calls, and each methodAttr_N method answers
     * attribute queries for the accessor that names it in createMethodData.
     */
    public static class ProxyEventAttrib  extends TypeInfo implements Cloneable {

        public static final long serialVersionUID = 13303790L;
        public final static long versionSignature = 1592598101L;
        /**
         * Built once when the class is initialised; _GetType returns this instance.
         */
        public final static ProxyEventAttrib _INSTANCE = createInstance();
        
        public ProxyEventAttrib() {
            super();
        }

        public void createTypeData() {

            // Registers the type's full name, a group name, a flags value and its short name.
            addTypeData("Prilafen.DataObjects.Scripts.Web.ProxyEvent", "Framework", 1048577, "ProxyEvent");
        
        }

		private static Type xmlRootType;
		@SuppressWarnings("rawtypes")
		public Object[] ProxyEvent(Type _attribType, boolean _isDef) {
			try {
				Object[] retVal = null;
                Object memberInfo = null;
                retVal = new Object[1];
                // The XmlRootAttribute type is resolved from its CLR name through TypeUtils on the
                // first call and kept in a static field for later calls.
                if(xmlRootType == null) xmlRootType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlRootAttribute")));
                if(_attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlRootType)))
                {
                    if(_isDef == false)
                    {
                        retVal[0] = createXmlRootAttribute("ProxyEvent");
                        ((XmlRootAttribute)retVal[0]).set_Namespace("http://www.vendor.example/Script/3000/");
           
                    }
                    else if(_attribType != null) {
                        retVal[0] = Boxer.Box(true);
                    }
                }
				return retVal;
			}
			catch(final Throwable t) {
				// rethrow's declared return type lets this be written as a throw statement, but
				// rethrow itself throws, so the original throwable escapes unwrapped.
				throw rethrow(t);
			}
		}

		public static XmlRootAttribute createXmlRootAttribute(String name)
		{
			return new XmlRootAttribute(name);
		}

		public void createEventData() {};

		private static Type dbgHidden1;
		/**
		 * Same pattern as the type-level provider, but for DebuggerHiddenAttribute. methodAttr_1
		 * to methodAttr_8 are identical apart from their cache field and factory, and each is
		 * bound to one accessor in createMethodData; methodAttr_1, for example, serves
		 * get_RequestTime. A null _attribType fails at IsAssignableFrom and is rethrown through
		 * rethrow.
		 */
		public Object[] methodAttr_1(Type _attribType, boolean _isDef) {
			try {
				Object[] retVal = null;
				retVal = new Object[1];
				// Resolved once per provider and cached in that provider's own static field.
				if(dbgHidden1 == null) dbgHidden1 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				if(_attribType.IsAssignableFrom(Type.GetTypeFromHandle(dbgHidden1))) {
					if(_isDef == false)
						retVal[0] = createDebuggerHiddenAttribute1();
					else if(_attribType != null)
						retVal[0] = Boxer.Box(true);
				}
				return retVal;
			}
			catch(final Throwable t) {
				throw rethrow(t);
			}
		}

		/**
		 * One factory per provider, so each call for an attribute instance builds a new
		 * DebuggerHiddenAttribute.
		 */
		public static DebuggerHiddenAttribute createDebuggerHiddenAttribute1() {
			return new DebuggerHiddenAttribute();
		}

		private static Type dbgHidden2;
		public Object[] methodAttr_2(Type _attribType, boolean _isDef) {
			try {
				Object[] retVal = null;
				retVal = new Object[1];
				if(dbgHidden2 == null) dbgHidden2 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				if(_attribType.IsAssignableFrom(Type.GetTypeFromHandle(dbgHidden2))) {
					if(_isDef == false)
						retVal[0] = createDebuggerHiddenAttribute2();
					else if(_attribType != null)
						retVal[0] = Boxer.Box(true);
				}
				return retVal;
			}
			catch(final Throwable t) {
				throw rethrow(t);
			}
		}

		public static DebuggerHiddenAttribute createDebuggerHiddenAttribute2() {
			return new DebuggerHiddenAttribute();
		}

		private static Type dbgHidden3;
		public Object[] methodAttr_3(Type _attribType, boolean _isDef) {
			try {
				Object[] retVal = null;
				retVal = new Object[1];
				if(dbgHidden3 == null) dbgHidden3 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				if(_attribType.IsAssignableFrom(Type.GetTypeFromHandle(dbgHidden3))) {
					if(_isDef == false)
						retVal[0] = createDebuggerHiddenAttribute3();
					else if(_attribType != null)
						retVal[0] = Boxer.Box(true);
				}
				return retVal;
			}
			catch(final Throwable t) {
				throw rethrow(t);
			}
		}

		public static DebuggerHiddenAttribute createDebuggerHiddenAttribute3() {
			return new DebuggerHiddenAttribute();
		}

		private static Type dbgHidden4;
		public Object[] methodAttr_4(Type _attribType, boolean _isDef) {
			try {
				Object[] retVal = null;
				retVal = new Object[1];
				if(dbgHidden4 == null) dbgHidden4 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				if(_attribType.IsAssignableFrom(Type.GetTypeFromHandle(dbgHidden4))) {
					if(_isDef == false)
						retVal[0] = createDebuggerHiddenAttribute4();
					else if(_attribType != null)
						retVal[0] = Boxer.Box(true);
				}
				return retVal;
			}
			catch(final Throwable t) {
				throw rethrow(t);
			}
		}

		public static DebuggerHiddenAttribute createDebuggerHiddenAttribute4() {
			return new DebuggerHiddenAttribute();
		}

		private static Type dbgHidden5;
		public Object[] methodAttr_5(Type _attribType, boolean _isDef) {
			try {
				Object[] retVal = null;
				retVal = new Object[1];
				if(dbgHidden5 == null) dbgHidden5 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				if(_attribType.IsAssignableFrom(Type.GetTypeFromHandle(dbgHidden5))) {
					if(_isDef == false)
						retVal[0] = createDebuggerHiddenAttribute5();
					else if(_attribType != null)
						retVal[0] = Boxer.Box(true);
				}
				return retVal;
			}
			catch(final Throwable t) {
				throw rethrow(t);
			}
		}

		public static DebuggerHiddenAttribute createDebuggerHiddenAttribute5() {
			return new DebuggerHiddenAttribute();
		}

		private static Type dbgHidden6;
		public Object[] methodAttr_6(Type _attribType, boolean _isDef) {
			try {
				Object[] retVal = null;
				retVal = new Object[1];
				if(dbgHidden6 == null) dbgHidden6 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				if(_attribType.IsAssignableFrom(Type.GetTypeFromHandle(dbgHidden6))) {
					if(_isDef == false)
						retVal[0] = createDebuggerHiddenAttribute6();
					else if(_attribType != null)
						retVal[0] = Boxer.Box(true);
				}
				return retVal;
			}
			catch(final Throwable t) {
				throw rethrow(t);
			}
		}

		public static DebuggerHiddenAttribute createDebuggerHiddenAttribute6() {
			return new DebuggerHiddenAttribute();
		}

		private static Type dbgHidden7;
		public Object[] methodAttr_7(Type _attribType, boolean _isDef) {
			try {
				Object[] retVal = null;
				retVal = new Object[1];
				if(dbgHidden7 == null) dbgHidden7 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				if(_attribType.IsAssignableFrom(Type.GetTypeFromHandle(dbgHidden7))) {
					if(_isDef == false)
						retVal[0] = createDebuggerHiddenAttribute7();
					else if(_attribType != null)
						retVal[0] = Boxer.Box(true);
				}
				return retVal;
			}
			catch(final Throwable t) {
				throw rethrow(t);
			}
		}

		public static DebuggerHiddenAttribute createDebuggerHiddenAttribute7() {
			return new DebuggerHiddenAttribute();
		}

		private static Type dbgHidden8;
		public Object[] methodAttr_8(Type _attribType, boolean _isDef) {
			try {
				Object[] retVal = null;
				retVal = new Object[1];
				if(dbgHidden8 == null) dbgHidden8 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				if(_attribType.IsAssignableFrom(Type.GetTypeFromHandle(dbgHidden8))) {
					if(_isDef == false)
						retVal[0] = createDebuggerHiddenAttribute8();
					else if(_attribType != null)
						retVal[0] = Boxer.Box(true);
				}
				return retVal;
			}
			catch(final Throwable t) {
				throw rethrow(t);
			}
		}

		public static DebuggerHiddenAttribute createDebuggerHiddenAttribute8() {
			return new DebuggerHiddenAttribute();
		}

		/**
		 * The field names and type names here must match the declared fields of ProxyEvent, since
		 * this metadata describes them by string.
		 */
		public void createFieldData() {
            addFieldData("m_request", "Prilafen.DataObjects.ProxyEventRequest", 1, null);
            addFieldData("m_requestTime", "System.DateTime", 1, null);
            addFieldData("m_responseTime", "System.DateTime", 1, null);
            addFieldData("m_response", "Prilafen.DataObjects.Scripts.Web.ProxyEventResponse", 1, null);
        }

        public void createPropertyData() {
            // Each property links its name and type to the getter and setter names; renaming an
            // accessor in ProxyEvent requires changing the matching string here.
            this.addPropertyData("RequestTime", "System.DateTime", 0, "get_RequestTime", "set_RequestTime", null, null);
            this.addPropertyData("ResponseTime", "System.DateTime", 0, "get_ResponseTime", "set_ResponseTime", null, null);
            this.addPropertyData("Request", "Prilafen.DataObjects.ProxyEventRequest", 0, "get_Request", "set_Request", null, null);
            this.addPropertyData("Response", "Prilafen.DataObjects.Scripts.Web.ProxyEventResponse", 0, "get_Response", "set_Response", null, null);
        }

        public void createConstructorData() {
            ParameterInfo[] parms;
            parms = null;
            // In these parameter arrays, slot 0 holds the return description and later slots hold
            // parameters at positions 1, 2 and so on. Constructors leave slot 0 null, so the first
            // entry has no parameters and the second has rawBodySize at position 1.
            parms = new ParameterInfo[1];
            this.addConstructorData(".ctor", 6278, 0, null, null, parms);
            parms = new ParameterInfo[2];
            parms[1] = createParameterInfo("rawBodySize", "System.Int32", 1, 0);
            this.addConstructorData(".ctor", 6278, 0, null, null, parms);

        }

      	public void createMethodData() {
	        ParameterInfo[] parms2;
            ParameterInfo[] parms3;
            ParameterInfo[] parms4;
            ParameterInfo[] parms5;
            ParameterInfo[] parms6;
            ParameterInfo[] parms7;
            ParameterInfo[] parms8;
            ParameterInfo[] parms9;
            ParameterInfo[] parms10;
            ParameterInfo[] parms11;
            parms2 = null;
            parms3 = null;
            parms4 = null;
            parms5 = null;
            parms6 = null;
            parms7 = null;
            parms8 = null;
            parms9 = null;
            parms10 = null;
            parms11 = null;
            // parms2 to parms10 are never filled; parms11 is reused, and each entry gets a new
            // array before its addMethodData call, so no entry shares an array with another.
            parms11 = new ParameterInfo[1];
            parms11[0] = createParameterInfo(null, "System.DateTime", 0, 0);
            this.addMethodData("get_RequestTime", null, 2182, 0, "methodAttr_1", null, parms11);
            // Setters leave slot 0 null because they return nothing; their single value parameter
            // sits at position 1.
            parms11 = new ParameterInfo[2];
            parms11[1] = createParameterInfo("value", "System.DateTime", 1, 0);
            // The fifth argument names the attribute provider method in ProxyEventAttrib that
            // serves this accessor, so these strings must stay in step with the methodAttr_N
            // names.
            this.addMethodData("set_RequestTime", null, 2182, 0, "methodAttr_2", null, parms11);
            parms11 = new ParameterInfo[1];
            parms11[0] = createParameterInfo(null, "System.DateTime", 0, 0);
            this.addMethodData("get_ResponseTime", null, 2182, 0, "methodAttr_3", null, parms11);
            parms11 = new ParameterInfo[2];
            parms11[1] = createParameterInfo("value", "System.DateTime", 1, 0);
            this.addMethodData("set_ResponseTime", null, 2182, 0, "methodAttr_4", null, parms11);
            parms11 = new ParameterInfo[1];
            parms11[0] = createParameterInfo(null, "Prilafen.DataObjects.ProxyEventRequest", 0, 0);
            this.addMethodData("get_Request", null, 2182, 0, "methodAttr_5", null, parms11);
            parms11 = new ParameterInfo[2];
            parms11[1] = createParameterInfo("value", "Prilafen.DataObjects.ProxyEventRequest", 1, 0);
            this.addMethodData("set_Request", null, 2182, 0, "methodAttr_6", null, parms11);
            parms11 = new ParameterInfo[1];
            parms11[0] = createParameterInfo(null, "Prilafen.DataObjects.Scripts.Web.ProxyEventResponse", 0, 0);
            this.addMethodData("get_Response", null, 2182, 0, "methodAttr_7", null, parms11);
            parms11 = new ParameterInfo[2];
            parms11[1] = createParameterInfo("value", "Prilafen.DataObjects.Scripts.Web.ProxyEventResponse", 1, 0);
            this.addMethodData("set_Response", null, 2182, 0, "methodAttr_8", null, parms11);
            // Match describes a boolean result in slot 0 and two ProxyEvent parameters at
            // positions 1 and 2; it has no attribute provider, so null is passed.
            parms11 = new ParameterInfo[3];
            parms11[0] = createParameterInfo(null, "System.Boolean", 0, 0);
            parms11[1] = createParameterInfo("ev1", "Prilafen.DataObjects.Scripts.Web.ProxyEvent", 1, 0);
            parms11[2] = createParameterInfo("ev2", "Prilafen.DataObjects.Scripts.Web.ProxyEvent", 2, 0);
            this.addMethodData("Match", null, 150, 0, null, null, parms11);
            parms11 = new ParameterInfo[2];
            // CreateVariable returns a Variable and takes one string, name; like Match it is
            // registered with no attribute provider.
            parms11[0] = createParameterInfo(null, "Prilafen.DataObjects.Variable.Variable", 0, 0);
            parms11[1] = createParameterInfo("name", "System.String", 1, 0);
            this.addMethodData("CreateVariable", null, 486, 0, null, null, parms11);

        }

        public ProxyEventAttrib(ITypeable __ityper) {
            super(__ityper);
        }
        
        public static ProxyEventAttrib createInstance()
        {
        	return new ProxyEventAttrib();
        }
        /**
         * Generic throw helper: the cast to T is erased at run time, so any throwable, checked or
         * not, is thrown as it is without being wrapped. The method never returns normally.
         */
        private static <T extends Throwable>RuntimeException rethrow(Throwable throwable) throws T {
	        throw (T)throwable;	
		}
    }
}
