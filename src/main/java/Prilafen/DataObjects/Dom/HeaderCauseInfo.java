/*
 * Records one named item, its value and the byte offsets where each was found in a file, plus a
 * TypeInfo subclass that describes the class to the clr runtime. Only the four-argument
 * constructor assigns the fields, four getters read them, and no method in the class changes them
 * afterwards. HeaderCauseInfoAttrib registers each getter with its own attribute method. All four
 * of those methods answer in the same way, reporting DebuggerHiddenAttribute, and they share one
 * lazily cached type field.
 */
package Prilafen.DataObjects.Dom;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Diagnostics.DebuggerHiddenAttribute;
import system.Reflection.ParameterInfo;
import system.Type;

/**
 * The cause object regarding a particular item.
 */
public class HeaderCauseInfo extends system.Object implements Cloneable, ITypeableImplementable {
	/**
	 * Constructor.
	 * @param name The item name.
	 * @param val The item value.
	 * @param namePtr Byte pointer to the item name in the original file.
	 * @param valuePtr Byte pointer to the item value in the original file.
	 */
	public HeaderCauseInfo (
		String name,
		String val,
		int namePtr,
		int valuePtr)
	{
		// Values are stored as given with no checks, so null strings and negative or out-of-order
		// offsets are accepted; for example ("Host", "x", 0, 6) makes get_NamePointer return 0 and
		// get_ValuePointer return 6.
		m_name = name;
		m_value = val;
		m_namePtr = namePtr;
		m_valuePtr = valuePtr;
	}
	/**
	 * The item name.
	 */
	public String get_Name () {
		// Returns the stored reference unchanged, which is null if the constructor was given null.
		return m_name;
	}
	/**
	 * The item value.
	 */
	public String get_Value () {
		return m_value;
	}
	/**
	 * Byte pointer to the item name in the original file.
	 */
	public int get_NamePointer () {
		// The offset is an int, so a position beyond Integer.MAX_VALUE cannot be held.
		return m_namePtr;
	}
	/**
	 * Byte pointer to the item value in the original file.
	 */
	public int get_ValuePointer () {
		return m_valuePtr;
	}
	/**
	 * The item name.
	 */
	private String m_name;
	/**
	 * The item value.
	 */
	private String m_value;
	/**
	 * Byte pointer to the item name in the original file.
	 */
	private int m_namePtr;
	/**
	 * Byte pointer to the item value in the original file.
	 */
	private int m_valuePtr;
	
	/**
	 * Holds this class's Class object, set on the first _GetType call.
	 */
	private static Class thisClass;
	
	public static final long serialVersionUID = 13303790L;
	
	public static final long versionSignature = 1592598101L;
	
	/** Returns the type of current class. */
	public Type _GetType() throws ClassNotFoundException {
		if (HeaderCauseInfo.thisClass == null) {
			HeaderCauseInfo.thisClass = Class.forName("Prilafen.DataObjects.Dom.HeaderCauseInfo");
		}
		// Returns the shared metadata only when the runtime class is exactly HeaderCauseInfo; for
		// an instance of a subclass the result is null.
		return (this != null && this.getClass() == HeaderCauseInfo.thisClass) ? HeaderCauseInfo.HeaderCauseInfoAttrib._INSTANCE : null;
	}
	
	/** Constructor. */
	public HeaderCauseInfo(ITypeable Dummy) {
		// No field is assigned here, so both strings stay null and both offsets stay 0.
		super(Dummy);
		return;
	}
	
	/**
	 * Describes the getters, constructor, properties and fields of HeaderCauseInfo to the runtime
	 * through TypeInfo's add calls.
	 */
	public static class HeaderCauseInfoAttrib extends TypeInfo implements Cloneable {
		public static final long serialVersionUID = 13303790L;
		
		public static final long versionSignature = 1592598101L;
		
		/** Default constructor. */
		public HeaderCauseInfoAttrib() {
			super();
		}
		
		public void createMethodData() {
			ParameterInfo pi[];
			pi = new ParameterInfo[1];
			pi[0] = createParameterInfo(null, "System.String", 0, 0);
			// The fifth argument names the method in this class that answers attribute queries for
			// get_Name, and each getter names its own methodAttr method.
			addMethodData("get_Name", null, 2182, 0, "methodAttr_1", null, pi);
			pi = new ParameterInfo[1];
			pi[0] = createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_Value", null, 2182, 0, "methodAttr_2", null, pi);
			pi = new ParameterInfo[1];
			pi[0] = createParameterInfo(null, "System.Int32", 0, 0);
			addMethodData("get_NamePointer", null, 2182, 0, "methodAttr_3", null, pi);
			pi = new ParameterInfo[1];
			pi[0] = createParameterInfo(null, "System.Int32", 0, 0);
			addMethodData("get_ValuePointer", null, 2182, 0, "methodAttr_4", null, pi);
			return;
		}
		
		public void createConstructorData() {
			ParameterInfo pi[];
			// Slot 0 is left null for the constructor, and slots 1 to 4 hold name, val, namePtr
			// and valuePtr at matching positions.
			pi = new ParameterInfo[5];
			pi[1] = createParameterInfo("name", "System.String", 1, 0);
			pi[2] = createParameterInfo("val", "System.String", 2, 0);
			pi[3] = createParameterInfo("namePtr", "System.Int32", 3, 0);
			pi[4] = createParameterInfo("valuePtr", "System.Int32", 4, 0);
			addConstructorData(".ctor", 6278, 0, null, null, pi);
			return;
		}
		
		public void createPropertyData() {
			// Each property names only a getter and passes null for the setter, which agrees with
			// the class having no setters.
			addPropertyData("Name", "System.String", 0, "get_Name", null, null, null);
			addPropertyData("Value", "System.String", 0, "get_Value", null, null, null);
			addPropertyData("NamePointer", "System.Int32", 0, "get_NamePointer", null, null, null);
			addPropertyData("ValuePointer", "System.Int32", 0, "get_ValuePointer", null, null, null);
			return;
		}
		
		public void createEventData() {
			return;
		}
		
		public void createFieldData() {
			// One entry per instance field, all recorded with the same flag value.
			addFieldData("m_name", "System.String", 1, null);
			addFieldData("m_value", "System.String", 1, null);
			addFieldData("m_namePtr", "System.Int32", 1, null);
			addFieldData("m_valuePtr", "System.Int32", 1, null);
			return;
		}
		
		public void createTypeData() {
			// The last argument is null, so, unlike DialogRuleset, no type-level attribute method
			// is named.
			addTypeData("Prilafen.DataObjects.Dom.HeaderCauseInfo", "Framework", 1048577, null);
			return;
		}
		
		/**
		 * Each call creates a fresh one-element array, and the element stays null unless
		 * attribType is assignable from DebuggerHiddenAttribute. In that case it holds boxed true
		 * when isDefined is true, and otherwise a new DebuggerHiddenAttribute. A null attribType
		 * fails at IsAssignableFrom and is rethrown unchanged.
		 */
		public Object[] methodAttr_1(Type attribType, boolean isDefined) {
			try {
				Object attr [] = new Object [1];
				// The cache is shared, so whichever of the four methods runs first resolves the
				// type and the others reuse it.
				if (attribTypeDebuggerHiddenAttribute == null) {
					attribTypeDebuggerHiddenAttribute = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(attribTypeDebuggerHiddenAttribute))) {
					if (isDefined) {
						if (attribType != null) {
							attr[0] = Boxer.Box(true);
						}
					}
					else {
						attr[0] = new DebuggerHiddenAttribute();
					}
				}
				return attr;
			}
			catch (Throwable ex) {
				throw rethrow(ex);
			}
		}
		
		/**
		 * Same logic as methodAttr_1; it is registered for get_Value.
		 */
		public Object[] methodAttr_2(Type attribType, boolean isDefined) {
			try {
				Object attr [] = new Object [1];
				if (attribTypeDebuggerHiddenAttribute == null) {
					attribTypeDebuggerHiddenAttribute = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(attribTypeDebuggerHiddenAttribute))) {
					if (isDefined) {
						if (attribType != null) {
							attr[0] = Boxer.Box(true);
						}
					}
					else {
						attr[0] = new DebuggerHiddenAttribute();
					}
				}
				return attr;
			}
			catch (Throwable ex) {
				throw rethrow(ex);
			}
		}
		
		/**
		 * Same logic as methodAttr_1; it is registered for get_NamePointer.
		 */
		public Object[] methodAttr_3(Type attribType, boolean isDefined) {
			try {
				Object attr [] = new Object [1];
				if (attribTypeDebuggerHiddenAttribute == null) {
					attribTypeDebuggerHiddenAttribute = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(attribTypeDebuggerHiddenAttribute))) {
					if (isDefined) {
						if (attribType != null) {
							attr[0] = Boxer.Box(true);
						}
					}
					else {
						attr[0] = new DebuggerHiddenAttribute();
					}
				}
				return attr;
			}
			catch (Throwable ex) {
				throw rethrow(ex);
			}
		}
		
		/**
		 * Same logic as methodAttr_1; it is registered for get_ValuePointer.
		 */
		public Object[] methodAttr_4(Type attribType, boolean isDefined) {
			try {
				Object attr [] = new Object [1];
				if (attribTypeDebuggerHiddenAttribute == null) {
					attribTypeDebuggerHiddenAttribute = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
				}
				if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(attribTypeDebuggerHiddenAttribute))) {
					if (isDefined) {
						if (attribType != null) {
							attr[0] = Boxer.Box(true);
						}
					}
					else {
						attr[0] = new DebuggerHiddenAttribute();
					}
				}
				return attr;
			}
			catch (Throwable ex) {
				throw rethrow(ex);
			}
		}
		
		/** Constructor. */
		public HeaderCauseInfoAttrib(ITypeable Dummy) {
			super(Dummy);
			return;
		}
		
		/** Rethrows any throwable without declaring it. */
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			// T is inferred as RuntimeException at each call site, so checked exceptions escape
			// the methodAttr methods unwrapped and undeclared.
			throw (T) thrown;
		}
		
		/**
		 * Created once when the nested class initializes; _GetType returns this instance.
		 */
		public static final HeaderCauseInfo.HeaderCauseInfoAttrib _INSTANCE = new HeaderCauseInfo.HeaderCauseInfoAttrib();
		
		/**
		 * Holds the DebuggerHiddenAttribute type, shared by all four methodAttr methods and filled
		 * on the first query.
		 */
		private static Type attribTypeDebuggerHiddenAttribute;
	}
}
