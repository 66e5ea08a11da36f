/*
 * Gives the runtime's type system a description of the "<PrivateImplementationDetails>" type of
 * the "Framework" assembly, which declares a single static Hashtable field and no methods,
 * constructors, properties or events. The nested Attrib class records that description once in a
 * shared instance, and _GetType returns it for objects whose class is exactly this one.
 */
package unnamed;

import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;

import system.Collections.Hashtable;
import system.Type;

/* class: '<PrivateImplementationDetails>' */

public class PrivateImplementationDetails__Framework__
    extends system.Object
	implements Cloneable, ITypeableImplementable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;

    public PrivateImplementationDetails__Framework__(ITypeable that)
    {
        super(that);
    }

	public static class PrivateImplementationDetailsAttrib
		extends TypeInfo
		implements Cloneable
	{
		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1592598101L;

		public PrivateImplementationDetailsAttrib()
		{}

		public void createMethodData()
		{
		}

		public void createConstructorData()
		{
		}

		public void createPropertyData()
		{
		}

		public void createEventData()
		{
		}

		public void createFieldData()
		{
    		// The field is registered under its CLR name. The Java field below carries the same
    		// name with '-' written as '_', because '-' cannot appear in a Java identifier.
    		addFieldData("$$method0x600024e-1", "System.Collections.Hashtable", 19, null);
		}

		public void createTypeData()
		{
			// The type is registered with zero flags under its CLR name.
			addTypeData("<PrivateImplementationDetails>", "Framework", 0x0, null);
		}

	    public PrivateImplementationDetailsAttrib(ITypeable that)
	    {
	    	super(that);
	    }

	    public static PrivateImplementationDetailsAttrib createInstance()
	    {
	    	return new PrivateImplementationDetailsAttrib();
	    }

		/**
		 * Created once during class initialisation and shared by every _GetType call.
		 */
		public static final PrivateImplementationDetailsAttrib _INSTANCE = createInstance();
	}

	@Override
	public Type _GetType() throws ClassNotFoundException
	{
		if (thisClass == null)
		{
			// The class literal carries the package, so loading does not depend on the name being
			// spelled out here.
			thisClass = PrivateImplementationDetails__Framework__.class;
		}
		// Subclass instances get null because the check is on the exact class.
		return thisClass != this.getClass() ? null : PrivateImplementationDetailsAttrib._INSTANCE;
	}

    private static Class thisClass;
  
    /**
     * Static, so a single table is shared across all instances. Nothing in this class assigns it,
     * so it stays null until other code sets it.
     */
    public static Hashtable $$method0x600024e_1;
}
