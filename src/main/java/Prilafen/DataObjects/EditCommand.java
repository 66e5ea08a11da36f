/*
 * A base edit command holding an int edit type; Execute does nothing at this level. Clone goes
 * through createEditCommand and the copy constructor, so a clone is always a plain EditCommand
 * with only m_type copied. GetComplement clones and then maps the type: 1 and 4 become 3, 3
 * becomes 4, and every other value becomes 0. EditCommandAttrib registers the members, presenting
 * the int type as EditEnum.
 */
package Prilafen.DataObjects;

import system.Reflection.ParameterInfo;

/**
	The base class for edit commands.
**/
public class EditCommand extends system.Object implements Cloneable, system.ICloneable, clr.compiler.ITypeableImplementable
{
	public static final long serialVersionUID = 13303790L;
	public static final long versionSignature = 1592598101L;
	/**
	 * The default constructor sets this to 0, which GetComplement also uses for any unmatched
	 * type.
	 */
	protected int m_type;

	public EditCommand()
	{
    	super();
		m_type = 0;
	}

	public EditCommand(int type)
	{
    	super();
		m_type = type;
	}

    /**
     * Copies only the type via e.get_Type(), so a null e throws NullPointerException.
     */
    public EditCommand(EditCommand e)
    {
    	
		m_type = e.get_Type();
    }

    /**
     * The runtime class of the result is EditCommand whatever the class of this, because
     * createEditCommand calls new EditCommand.
     */
    public Object Clone()
    {
        Object result = null;
        result = createEditCommand(this);
        return result;
    }

	public int get_Type()
	{
		int result = 0;
		result = m_type;
		return result;
	}
	public void set_Type(int value)
	{
		m_type = value;
	}

	/**
	Executes the command.
	**/
    public void Execute()
    {
    }

	/**
	Returns a copy of this command with the complementary edit type.
	**/
	public EditCommand GetComplement()
	{
        // The original command is left unchanged and only the clone is modified. Example: type 1
        // gives a clone of type 3, whose complement is type 4, so complementing twice does not
        // return to 1. Type 2 gives type 0.
        EditCommand retval = null;
		EditCommand result = null;

		int __select_dummy1 = 0;
        // As written, Clone returns an EditCommand, so this cast succeeds unless a subclass
        // overrides Clone.
        retval = (EditCommand)Clone();
		__select_dummy1 = retval.get_Type();
        switch(__select_dummy1)
		{
			case 1:
            case 4:
                retval.set_Type(3);
				break;
			
			case 3:
                retval.set_Type(4);
				break;
			
			default:
                    retval.set_Type(0);
				break;
		}

		result = retval;
		return result;
	}

	/**
	 * Behaves like the other _GetType methods: a subclass instance gets null because its
	 * getClass() differs.
	 */
	public system.Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
		{
			thisClass = Class.forName("Prilafen.DataObjects.EditCommand");
		}

		return ((thisClass != this.getClass()?false:true) && true) ? EditCommandAttrib._INSTANCE : null;
	} static private Class thisClass;

	public EditCommand(clr.compiler.ITypeable und) { super(und); }

	public static class EditCommandAttrib extends clr.compiler.TypeInfo implements Cloneable
	{


		public EditCommandAttrib() {}

	    public void createMethodData()
	    {
	    	ParameterInfo[] param = null;

			 // get_Type and set_Type are described with EditEnum although the Java accessors use
			 // int.
			 param = new ParameterInfo[1];
	    	param[0] = createParameterInfo(null, "System.Object", 0, 0);
	    	this.addMethodData("Clone", null, 454, 0, null, null, param);

			 param = new ParameterInfo[1];
	    	param[0] = createParameterInfo(null, "Prilafen.DataObjects.EditEnum", 0, 0);
	    	this.addMethodData("get_Type", null, 2182, 0, null, null, param);

			 param = new ParameterInfo[2];
	    	param[1] = createParameterInfo("value", "Prilafen.DataObjects.EditEnum", 1, 0);
	    	this.addMethodData("set_Type", null, 2182, 0, null, null, param);

			 param = new ParameterInfo[1];
	    	// Execute takes no parameters and returns void, so its single slot stays null.
	    	this.addMethodData("Execute", null, 454, 0, null, null, param);

			 param = new ParameterInfo[1];
	    	param[0] = createParameterInfo(null, "Prilafen.DataObjects.EditCommand", 0, 0);
	    	this.addMethodData("GetComplement", null, 134, 0, null, null, param);

	    }


	    public void createConstructorData()
	    {
	    	ParameterInfo[] param = null;

	    	 // Three constructors are registered in order: no arguments, type, and copy from e.
	    	 // Each leaves slot 0 null.
	    	 param = new ParameterInfo[1];
	    	this.addConstructorData(".ctor", 6278, 0, null, null, param);

	    	 param = new ParameterInfo[2];
	    	param[1] = createParameterInfo("type", "Prilafen.DataObjects.EditEnum", 1, 0);
	    	this.addConstructorData(".ctor", 6278, 0, null, null, param);

	    	 param = new ParameterInfo[2];
	    	param[1] = createParameterInfo("e", "Prilafen.DataObjects.EditCommand", 1, 0);
	    	this.addConstructorData(".ctor", 6278, 0, null, null, param);

	    }


	    public void createPropertyData()
	    {
			this.addPropertyData("Type", "Prilafen.DataObjects.EditEnum", 0, "get_Type", "set_Type", null, null);

	    }


	    public void createEventData()
	    {
			 	}


	    public void createFieldData()
	    {
			this.addFieldData("m_type", "Prilafen.DataObjects.EditEnum", 4, null);

	    }

	    public void createTypeData()
	    {
			this.addTypeData("Prilafen.DataObjects.EditCommand", "Framework", 1048577, null);

	    }

		public final static EditCommandAttrib _INSTANCE = createEditCommandAttrib();
		public EditCommandAttrib(clr.compiler.ITypeable und) { super(und); }
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1592598101L;
	}
	public static EditCommandAttrib createEditCommandAttrib()
	{
		return new EditCommandAttrib();
	}


	/**
	 * Clone depends on this factory, so changing the class it builds changes what Clone and
	 * GetComplement return.
	 */
	public static EditCommand createEditCommand(EditCommand e)
	{
		return new EditCommand(e);
	}


}
