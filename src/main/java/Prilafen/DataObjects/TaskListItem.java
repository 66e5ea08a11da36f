/*
 * Holds the data for one task list entry: a type code, name, message, detail message, test result
 * code, page index, an attached object and a SourceLocator. Each value sits behind a get_/set_
 * pair that stores and returns it with no checks, so fields never set read as 0 or null. The
 * nested TaskListItemAttrib describes these same members to the clr.compiler TypeInfo metadata
 * system, and _GetType hands out one shared instance of it.
 */
package Prilafen.DataObjects;

import Prilafen.DataObjects.Transform.SourceLocator;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/*
 * File: TaskListItem.java
 *
 * Purpose: This class contains the information for one item in a task list.
 */

public class TaskListItem extends system.Object implements Cloneable, ITypeableImplementable {
	/**
	 * Kept as a plain int, but the metadata below records it as TaskListTypeEnum, so the int holds
	 * that enum's value.
	 */
	private  int m_type;
	private  String m_sName;
	private  String m_sMessage;
	private  String m_sDetailMessage;
	/**
	 * Kept as a plain int, but the metadata records it as TestResultEnum; callers exchange the
	 * enum's integer value.
	 */
	private  int m_result;
	private  int m_iPage;
	/**
	 * Holds any object attached to the entry; it is stored and returned by reference.
	 */
	private  Object m_object;
	private  SourceLocator m_locator;

	public TaskListItem() {
	}

	public int get_TestResult() {
		int result = 0;
		result = m_result;
		return result;
	}

	public void set_TestResult(int value) {
		m_result = value;
	}

	public int get_PageIndex() {
		int result = 0;
		result = m_iPage;
		return result;
	}

	public void set_PageIndex(int value) {
		m_iPage = value;
	}

	public int get_ItemType() {
		int result = 0;
		result = m_type;
		return result;
	}

	public void set_ItemType(int value) {
		m_type = value;
	}

	public String get_Name() {
		String result = null;
		result = m_sName;
		return result;
	}

	public void set_Name(String value) {
		m_sName = value;
	}

	/**
	 * Does not follow the get_X naming of the other getters; createMethodData links the metadata
	 * name get_Message to this method.
	 */
	public String getMessage() {
		String result = null;
		result = m_sMessage;
		return result;
	}

	public void set_Message(String value) {
		m_sMessage = value;
	}

	public String get_DetailMessage() {
		String result = null;
		result = m_sDetailMessage;
		return result;
	}

	public void set_DetailMessage(String value) {
		m_sDetailMessage = value;
	}

	public Object get_Object() {
		Object result = null;
		result = m_object;
		return result;
	}

	public void set_Object(Object value) {
		m_object = value;
	}

	public SourceLocator get_Locator() {
		SourceLocator result = null;
		result = m_locator;
		return result;
	}

	public void set_Locator(SourceLocator value) {
		m_locator = value;
	}

	/**
	 * Both constants are repeated unchanged in TaskListItemAttrib, so a change to one copy should
	 * be made to the other as well.
	 */
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1592598101L;
	/**
	 * Filled on the first _GetType call and reused after that, so Class.forName runs only while
	 * this is still null.
	 */
	private static Class thisClass;

	// Type info is only returned for exact instances of this class, not subclasses
	public Type _GetType() throws ClassNotFoundException {
		// Class.forName can throw ClassNotFoundException only on this first lookup.
		if (thisClass == null)
			thisClass = Class.forName("Prilafen.DataObjects.TaskListItem");
		// The same shared metadata object comes back for every exact instance; a subclass instance
		// gets null and must supply its own type info.
		return(((Object)this).getClass() != thisClass ? null : TaskListItemAttrib._INSTANCE);
	}

	/**
	 * Describes TaskListItem's members to TypeInfo through the create* callbacks below; each
	 * callback registers one kind of member by name and type string.
	 */
	public static class TaskListItemAttrib extends TypeInfo implements Cloneable {

		public void createMethodData() {
			Object obj = null;
			Object obj1 = null;
			Object obj2 = null;
			Object obj3 = null;
			Object obj4 = null;
			Object obj5 = null;
			Object obj6 = null;
			Object obj7 = null;
			Object obj8 = null;
			Object obj9 = null;
			Object obj10 = null;
			Object obj11 = null;
			Object obj12 = null;
			Object obj13 = null;
			Object obj14 = null;
			Object obj15 = null;
			// A getter's array has one slot: a nameless entry at index 0, created with position 0,
			// giving the returned type.
			ParameterInfo[] parameters = new ParameterInfo[1];
			parameters[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.TestResultEnum", 0, 0);
			((TypeInfo)this).addMethodData("get_TestResult", null, 2182, 0, null, null, parameters);
			// A setter's array has two slots: the "value" entry goes at index 1, created with
			// position 1, and index 0 is left null. Every later pair follows this same layout.
			ParameterInfo parameters1[] = new ParameterInfo[2];
			parameters1[1] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.TestResultEnum", 1, 0);
			((TypeInfo)this).addMethodData("set_TestResult", null, 2182, 0, null, null, parameters1);
			ParameterInfo parameters2[] = new ParameterInfo[1];
			parameters2[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
			((TypeInfo)this).addMethodData("get_PageIndex", null, 2182, 0, null, null, parameters2);
			ParameterInfo parameters3[] = new ParameterInfo[2];
			parameters3[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
			((TypeInfo)this).addMethodData("set_PageIndex", null, 2182, 0, null, null, parameters3);
			ParameterInfo parameters4[] = new ParameterInfo[1];
			parameters4[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.TaskListTypeEnum", 0, 0);
			((TypeInfo)this).addMethodData("get_ItemType", null, 2182, 0, null, null, parameters4);
			ParameterInfo parameters5[] = new ParameterInfo[2];
			parameters5[1] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.TaskListTypeEnum", 1, 0);
			((TypeInfo)this).addMethodData("set_ItemType", null, 2182, 0, null, null, parameters5);
			ParameterInfo parameters6[] = new ParameterInfo[1];
			parameters6[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			((TypeInfo)this).addMethodData("get_Name", null, 2182, 0, null, null, parameters6);
			ParameterInfo parameters7[] = new ParameterInfo[2];
			parameters7[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
			((TypeInfo)this).addMethodData("set_Name", null, 2182, 0, null, null, parameters7);
			ParameterInfo parameters8[] = new ParameterInfo[1];
			parameters8[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			((TypeInfo)this).addMethodData("get_Message", "getMessage", 2182, 0, null, null, parameters8);
			ParameterInfo parameters9[] = new ParameterInfo[2];
			parameters9[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
			((TypeInfo)this).addMethodData("set_Message", null, 2182, 0, null, null, parameters9);
			ParameterInfo parameters10[] = new ParameterInfo[1];
			parameters10[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			((TypeInfo)this).addMethodData("get_DetailMessage", null, 2182, 0, null, null, parameters10);
			ParameterInfo parameters11[] = new ParameterInfo[2];
			parameters11[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
			((TypeInfo)this).addMethodData("set_DetailMessage", null, 2182, 0, null, null, parameters11);
			ParameterInfo parameters12[] = new ParameterInfo[1];
			parameters12[0] = TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
			((TypeInfo)this).addMethodData("get_Object", null, 2182, 0, null, null, parameters12);
			ParameterInfo parameters13[] = new ParameterInfo[2];
			parameters13[1] = TypeInfo.createParameterInfo("value", "System.Object", 1, 0);
			((TypeInfo)this).addMethodData("set_Object", null, 2182, 0, null, null, parameters13);
			ParameterInfo parameters14[] = new ParameterInfo[1];
			parameters14[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Transform.SourceLocator", 0, 0);
			((TypeInfo)this).addMethodData("get_Locator", null, 2182, 0, null, null, parameters14);
			ParameterInfo parameters15[] = new ParameterInfo[2];
			parameters15[1] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.Transform.SourceLocator", 1, 0);
			((TypeInfo)this).addMethodData("set_Locator", null, 2182, 0, null, null, parameters15);
		}

		/**
		 * Registers the single constructor under the ".ctor" name with a one-element parameter
		 * array whose element is null.
		 */
		public void createConstructorData() {
			Object obj = null;
			((TypeInfo)this).addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
		}

		/**
		 * Each property names its getter and setter by metadata name. Message uses get_Message,
		 * which createMethodData maps to getMessage. The type strings must match those given in
		 * createMethodData and createFieldData.
		 */
		public void createPropertyData() {
			((TypeInfo)this).addPropertyData("TestResult", "Prilafen.DataObjects.TestResultEnum", 0, "get_TestResult", "set_TestResult", null, null);
			((TypeInfo)this).addPropertyData("PageIndex", "System.Int32", 0, "get_PageIndex", "set_PageIndex", null, null);
			((TypeInfo)this).addPropertyData("ItemType", "Prilafen.DataObjects.TaskListTypeEnum", 0, "get_ItemType", "set_ItemType", null, null);
			((TypeInfo)this).addPropertyData("Name", "System.String", 0, "get_Name", "set_Name", null, null);
			((TypeInfo)this).addPropertyData("Message", "System.String", 0, "get_Message", "set_Message", null, null);
			((TypeInfo)this).addPropertyData("DetailMessage", "System.String", 0, "get_DetailMessage", "set_DetailMessage", null, null);
			((TypeInfo)this).addPropertyData("Object", "System.Object", 0, "get_Object", "set_Object", null, null);
			((TypeInfo)this).addPropertyData("Locator", "Prilafen.DataObjects.Transform.SourceLocator", 0, "get_Locator", "set_Locator", null, null);
		}

		/**
		 * Left empty because TaskListItem has no events to register.
		 */
		public void createEventData() {
		}

		/**
		 * Fields are listed under their private Java names with the metadata types, so m_type and
		 * m_result appear as enums even though they are ints.
		 */
		public void createFieldData() {
			((TypeInfo)this).addFieldData("m_type", "Prilafen.DataObjects.TaskListTypeEnum", 1, null);
			((TypeInfo)this).addFieldData("m_sName", "System.String", 1, null);
			((TypeInfo)this).addFieldData("m_sMessage", "System.String", 1, null);
			((TypeInfo)this).addFieldData("m_sDetailMessage", "System.String", 1, null);
			((TypeInfo)this).addFieldData("m_result", "Prilafen.DataObjects.TestResultEnum", 1, null);
			((TypeInfo)this).addFieldData("m_iPage", "System.Int32", 1, null);
			((TypeInfo)this).addFieldData("m_object", "System.Object", 1, null);
			((TypeInfo)this).addFieldData("m_locator", "Prilafen.DataObjects.Transform.SourceLocator", 1, null);
		}

		/**
		 * Registers the full type name under the "Framework" group that the type is filed in.
		 */
		public void createTypeData() {
			((TypeInfo)this).addTypeData("Prilafen.DataObjects.TaskListItem", "Framework", 1048577, null);
		}

		/**
		 * Used when a TypeInfo is built around an existing ITypeable; the shared _INSTANCE uses
		 * the no-argument constructor instead.
		 */
		public TaskListItemAttrib(ITypeable typeable) {
			super(typeable);
		}

		/**
		 * Factory used only to build _INSTANCE.
		 */
		public static TaskListItemAttrib __CreateClass__0x00000000() {
			return new TaskListItemAttrib();
		}

		public TaskListItemAttrib() {
		}

		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1592598101L;
		/**
		 * Created once when the nested class is initialized; every TaskListItem shares this object
		 * through _GetType.
		 */
		public static final TaskListItemAttrib _INSTANCE = __CreateClass__0x00000000();

	}

	/**
	 * Hands the ITypeable straight to the system.Object constructor, and none of the fields are
	 * set.
	 */
	public TaskListItem(ITypeable typeable) {
		super(typeable);
	}

}
