/*
 * Edit command that records a page, the script containing it and the page's index in that script,
 * on top of the edit type kept by EditCommand. The four-argument constructor sets all three, while
 * the copy constructor and Clone reproduce them from another command. The get_/set_ pairs expose
 * them as the Page, Script and Index properties. PageCommandAttrib registers those methods,
 * constructors, properties and fields as type metadata, and _GetType hands it out only for exact
 * PageCommand instances.
 */
package Prilafen.DataObjects.Scripts;

import Prilafen.DataObjects.EditCommand;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;
import system.Type;

/**
 * Edit command targeting a page in the script.
 */
public class PageCommand extends EditCommand implements Cloneable, ITypeableImplementable
{
	public static final long serialVersionUID = 13303790;
	public static final long versionSignature = 1592598101;

	// =========================================================================
	//  Members
	// =========================================================================

	private Script m_script;
	/**
	 * May be null; the no-argument constructor leaves both page and script unset.
	 */
	private Page m_page;

	/**
	 * Index in overall script
	 */
	private int m_index;

	/**
	 * Constructor
	 */
	public PageCommand()
	{
		// A fresh command starts with index 0 and no page or script until the setters fill them
		// in.
		m_index = 0;
		m_script = null;
		m_page = null;
	}

	/**
	 * Constructor
	 * @param type Edit type
	 * @param page Target page
	 * @param script Script containing the given page
	 * @param index Index of page in script
	 */
	public PageCommand(int type, Page page, Script script, int index)
	{
		// The edit type goes to EditCommand; the remaining arguments are stored without checks, so
		// nothing verifies that index is the page's actual position in script.
		super(type);
		m_page = page;
		m_script = script;
		m_index = index;
	}

	/**
	 * Copy constructor
	 * @param c Source command
	 */
	public PageCommand(PageCommand c)
	{
		// Page and script references are shared with the source rather than cloned, so both
		// commands point at the same Page and Script objects; only the index is an independent
		// copy.
		super(c);
		m_index = c.get_Index();
		m_page = c.get_Page();
		m_script = c.get_Script();
	}

	// =========================================================================
	//  Methods
	// =========================================================================

	/**
	 * @return A copy of this command
	 */
	public Object Clone()
	{
		Object result = null;
		// Goes through createInstance, which runs the copy constructor, so the clone is a new
		// PageCommand holding the same page and script references as this one.
		result = PageCommand.createInstance(this);
		return result;
	}

	// =========================================================================
	//  Properties
	// =========================================================================

	/**
	 * Target page
	 */
	public Page get_Page()
	{
		Page result = null;
		result = m_page;
		return result;
	}

	/**
	 * Target page
	 */
	public void set_Page(Page obj)
	{
		m_page = obj;
	}

	/**
	 * Script containing the given page
	 */
	public Script get_Script()
	{
		Script result = null;
		result = m_script;
		return result;
	}

	/**
	 * Script containing the given page
	 */
	public void set_Script(Script obj)
	{
		m_script = obj;
	}

	/**
	 * Index of page in script
	 */
	public int get_Index()
	{
		int result = 0;
		result = m_index;
		return result;
	}

	/**
	 * Index of page in script
	 */
	public void set_Index(int value)
	{
		// Any int is accepted, including negative values or values past the script's page count.
		m_index = value;
	}

	private static Class thisClass;

	public Type _GetType() throws ClassNotFoundException
	{
		if (PageCommand.thisClass == null)
		{
			PageCommand.thisClass = Class.forName("Prilafen.DataObjects.Scripts.PageCommand");
		}
		// Only an instance whose runtime class is exactly PageCommand gets PageCommandAttrib; a
		// subclass instance returns null. The Class is resolved by name once and cached in the
		// static field.
		boolean isExactType = PageCommand.thisClass == this.getClass();
		if (isExactType)
		{
			return PageCommandAttrib._INSTANCE;
		}
		else
		{
			return null;
		}
	}

	/**
	 * Does not assign the page, script or index fields itself.
	 */
	public PageCommand(ITypeable tempObj)
	{
		super(tempObj);
	}

	/**
	 * @param c Source command
	 * @return A copy of the given command
	 */
	public static PageCommand createInstance(PageCommand c)
	{
		return new PageCommand(c);
	}

	public static class PageCommandAttrib extends TypeInfo implements Cloneable
	{
		public static final long serialVersionUID = 13303790;
		public static final long versionSignature = 1592598101;

		public static final PageCommandAttrib _INSTANCE = PageCommandAttrib.createInstance();

		public PageCommandAttrib()
		{
		}

		public void createMethodData()
		{
			ParameterInfo _pi[] = null;
			ParameterInfo infos[] = null;

			_pi = new ParameterInfo[]{createParameterInfo(null, "System.Object", (short)0, 0)};
			infos = _pi;
			this.addMethodData("Clone", null, 198, 0, null, null, infos);
			_pi = new ParameterInfo[]{createParameterInfo(null, "Prilafen.DataObjects.Scripts.Page", (short)0, 0)};
			infos = _pi;
			this.addMethodData("get_Page", null, 2182, 0, null, null, infos);
			_pi = new ParameterInfo[]{null, createParameterInfo("value", "Prilafen.DataObjects.Scripts.Page", (short)1, 0)};
			infos = _pi;
			this.addMethodData("set_Page", null, 2182, 0, null, null, infos);
			_pi = new ParameterInfo[]{createParameterInfo(null, "Prilafen.DataObjects.Scripts.Script", (short)0, 0)};
			infos = _pi;
			this.addMethodData("get_Script", null, 2182, 0, null, null, infos);
			_pi = new ParameterInfo[]{null, createParameterInfo("value", "Prilafen.DataObjects.Scripts.Script", (short)1, 0)};
			infos = _pi;
			this.addMethodData("set_Script", null, 2182, 0, null, null, infos);
			_pi = new ParameterInfo[]{createParameterInfo(null, "System.Int32", (short)0, 0)};
			infos = _pi;
			this.addMethodData("get_Index", null, 2182, 0, null, null, infos);
			_pi = new ParameterInfo[]{null, createParameterInfo("value", "System.Int32", (short)1, 0)};
			infos = _pi;
			this.addMethodData("set_Index", null, 2182, 0, null, null, infos);
		}

		public void createConstructorData()
		{
			ParameterInfo _pi[] = null;
			ParameterInfo infos[] = null;

			// The three entries mirror the no-argument, four-argument and copy constructors in
			// that order; the no-argument one carries only the empty slot 0.
			this.addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
			_pi = new ParameterInfo[]{null, createParameterInfo("type", "Prilafen.DataObjects.EditEnum", (short)1, 0), createParameterInfo("page", "Prilafen.DataObjects.Scripts.Page", (short)2, 0), createParameterInfo("script", "Prilafen.DataObjects.Scripts.Script", (short)3, 0), createParameterInfo("index", "System.Int32", (short)4, 0)};
			infos = _pi;
			this.addConstructorData(".ctor", 6278, 0, null, null, infos);
			_pi = new ParameterInfo[]{null, createParameterInfo("c", "Prilafen.DataObjects.Scripts.PageCommand", (short)1, 0)};
			infos = _pi;
			this.addConstructorData(".ctor", 6278, 0, null, null, infos);
		}

		public void createPropertyData()
		{
			// Each property name is tied to the getter and setter registered in createMethodData,
			// so these strings must stay in step with the Java method names.
			this.addPropertyData("Page", "Prilafen.DataObjects.Scripts.Page", (short)0, "get_Page", "set_Page", null, null);
			this.addPropertyData("Script", "Prilafen.DataObjects.Scripts.Script", (short)0, "get_Script", "set_Script", null, null);
			this.addPropertyData("Index", "System.Int32", (short)0, "get_Index", "set_Index", null, null);
		}

		public void createEventData()
		{
		}

		public void createFieldData()
		{
			// These names must match the private field declarations of PageCommand.
			this.addFieldData("m_script", "Prilafen.DataObjects.Scripts.Script", 1, null);
			this.addFieldData("m_page", "Prilafen.DataObjects.Scripts.Page", 1, null);
			this.addFieldData("m_index", "System.Int32", 1, null);
		}

		public void createTypeData()
		{
			this.addTypeData("Prilafen.DataObjects.Scripts.PageCommand", "Framework", 1048577, null);
		}

		public PageCommandAttrib(ITypeable tempObj)
		{
			super(tempObj);
		}

		public static PageCommandAttrib createInstance()
		{
			return new PageCommandAttrib();
		}
	}
}
