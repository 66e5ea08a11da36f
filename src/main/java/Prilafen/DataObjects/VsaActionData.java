/*
 * Holds a name and a page index, set once by the two-argument constructor and read through
 * get_Name and get_PageIndex, with no setters. The class is Serializable, and its nested metadata
 * class registers the two getters, the constructor, two read-only properties and the two backing
 * fields. _GetType returns that metadata singleton only for an exact instance of this class.
 */
package Prilafen.DataObjects;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import java.io.Serializable;

import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Holds the name and the page index of a VSA action.
 */
public class VsaActionData extends system.Object implements Serializable, Cloneable, ITypeableImplementable{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1592598101L;
	private static Class thisClass;
	/**
	 * Has no initialiser, so an object made with the ITypeable constructor keeps m_name null and
	 * m_pageIndex 0.
	 */
	private String m_name;

	public VsaActionData(String name, int pageIndex)
	{
		// These defaults are overwritten at once, so a null name passed in is stored as null and
		// later returned by get_Name.
		m_name = "";
		m_pageIndex = 0;
		m_name = name;
		m_pageIndex = pageIndex;
	}

	public String get_Name()
	{
		String s = null;
		s = m_name;
		return s;
	}

	public int get_PageIndex()
	{
		int i = 0;
		i = m_pageIndex;
		return i;
	}

	public Type _GetType()
		throws java.lang.ClassNotFoundException
	{
		boolean flag = false;
		boolean flag1 = false;
		if(thisClass == null)
		{
			thisClass = Class.forName("Prilafen.DataObjects.VsaActionData");
		}
		// An exact class match is required; any subclass instance gets null.
		flag1 = thisClass == getClass();
		flag = flag1;
		if(flag)
		{
			return VsaActionDataAttrib._INSTANCE;
		}else
		{
			return null;
		}
	}

	/**
	 * Declared after the methods but is an ordinary instance field, and createFieldData registers
	 * it.
	 */
	private int m_pageIndex;

	public VsaActionData(ITypeable type)
	{
		super(type);
	}

	public static class VsaActionDataAttrib extends TypeInfo
		implements Cloneable{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1592598101L;
		public static final VsaActionDataAttrib _INSTANCE = __CreateClass__0x00000000();
		public VsaActionDataAttrib()
		{
		}

		public void createMethodData()
		{
			// One slot only, holding the return type, because the getter takes no parameters.
			ParameterInfo params0[] = new ParameterInfo[1];
			params0[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
			addMethodData("get_Name", null, 2182, 0, null, null, params0);
			ParameterInfo params1[] = new ParameterInfo[1];
			params1[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
			addMethodData("get_PageIndex", null, 2182, 0, null, null, params1);
		}

		public void createConstructorData()
		{
			ParameterInfo params[] = new ParameterInfo[3];
			// Slots 1 and 2 follow the Java constructor's order, name then pageIndex, and slot 0
			// stays unset.
			params[1] = TypeInfo.createParameterInfo("name", "System.String", 1, 0);
			params[2] = TypeInfo.createParameterInfo("pageIndex", "System.Int32", 2, 0);
			addConstructorData(".ctor", 6278, 0, null, null, params);
		}

		public void createPropertyData()
		{
			// Each property names only a getter and passes no setter, which matches the lack of
			// any setter method.
			addPropertyData("Name", "System.String", 0, "get_Name", null, null, null);
			addPropertyData("PageIndex", "System.Int32", 0, "get_PageIndex", null, null, null);
		}

		public void createEventData()
		{
		}

		public void createFieldData()
		{
			addFieldData("m_name", "System.String", 1, null);
			addFieldData("m_pageIndex", "System.Int32", 1, null);
		}

		public void createTypeData()
		{
			addTypeData("Prilafen.DataObjects.VsaActionData", "Framework", 1056769, null);
		}

		public VsaActionDataAttrib(ITypeable type)
		{
			super(type);
		}

		public static VsaActionDataAttrib __CreateClass__0x00000000()
		{
			return new VsaActionDataAttrib();
		}
	}

}
