/*
 * A contract for components that process a Script. Each exposes a name, a version and a
 * StringCollection of prerequisite names, and offers Bundler to apply itself and Reset to clear
 * its state. IEventBundlerAttrib registers these members with the type system; the three
 * properties have getters only. Static members declared in an interface are implicitly public, so
 * the nested descriptor and its factory are reachable as IEventBundler.IEventBundlerAttrib.
 */
package Prilafen.DataObjects;

import Prilafen.DataObjects.Scripts.Script;

import system.Collections.Specialized.StringCollection;
import system.Reflection.ParameterInfo;

/**
 * Interface of the event bundlers applied to a script.
**/
public interface IEventBundler extends clr.compiler.ITypeable
{
	/**
	 * The name of this bundler.
	 * @jpropgetter{Name,System#String,Unique name identifiing the bundler instance}
	**/
	String get_Name();

	/**
	 * The version of this bundler.
	 * @jpropgetter{Version,System#String,the version of the bundler instance}
	**/
	String get_Version();

	/**
	 * The prerequisites of this bundler.
	 * @jpropgetter{Prerequisite,System.Collections.Specialized#StringCollection,Prerequisites of this bundler instance}
	**/
	StringCollection get_Prerequisite();

	/**
	 * Applies the bundler to the given script.
	**/
	void Bundler(Script script);

	/**
	 * Resets the bundler.
	**/
	void Reset();

	public static class IEventBundlerAttrib extends clr.compiler.TypeInfo implements Cloneable
	{


		public IEventBundlerAttrib() {}

	    public void createMethodData()
	    {
	    	ParameterInfo[] param = null;

			 param = new ParameterInfo[1];
	    	param[0] = createParameterInfo(null, "System.String", 0, 0);
	    	// Each getter has its return type in slot 0 and no parameters.
	    	this.addMethodData("get_Name", null, 3526, 0, null, null, param);

			 param = new ParameterInfo[1];
	    	param[0] = createParameterInfo(null, "System.String", 0, 0);
	    	this.addMethodData("get_Version", null, 3526, 0, null, null, param);

			 param = new ParameterInfo[1];
	    	param[0] = createParameterInfo(null, "System.Collections.Specialized.StringCollection", 0, 0);
	    	this.addMethodData("get_Prerequisite", null, 3526, 0, null, null, param);

			 param = new ParameterInfo[2];
	    	param[1] = createParameterInfo("script", "Prilafen.DataObjects.Scripts.Script", 1, 0);
	    	// The script is the only parameter, at position 1; the void return leaves slot 0 null.
	    	this.addMethodData("Bundler", null, 1478, 0, null, null, param);

			 param = new ParameterInfo[1];
	    	this.addMethodData("Reset", null, 1478, 0, null, null, param);

	    }


	    /**
	     * Nothing is registered because an interface has no constructors.
	     */
	    public void createConstructorData()
	    {

	    }


	    public void createPropertyData()
	    {
			// Passing null for the setter name makes each property read-only in the type
			// description.
			this.addPropertyData("Name", "System.String", 0, "get_Name", null, null, null);
			this.addPropertyData("Version", "System.String", 0, "get_Version", null, null, null);
			this.addPropertyData("Prerequisite", "System.Collections.Specialized.StringCollection", 0, "get_Prerequisite", null, null, null);

	    }


	    public void createEventData()
	    {
			 	}


	    public void createFieldData()
	    {
			 	}

	    public void createTypeData()
	    {
			this.addTypeData("Prilafen.DataObjects.IEventBundler", "Framework", 161, null);

	    }

		/**
		 * Built once at class initialisation and shared by all users of this descriptor.
		 */
		public final static IEventBundlerAttrib _INSTANCE = createIEventBundlerAttrib();
		public IEventBundlerAttrib(clr.compiler.ITypeable und) { super(und); }
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1592598101L;
	}
	public static IEventBundlerAttrib createIEventBundlerAttrib()
	{
		return new IEventBundlerAttrib();
	}


	/**
	 * Fields in an interface are implicitly public, static and final.
	 */
	static final long serialVersionUID = 13303790L;
	static final long versionSignature = 1592598101L;
}
