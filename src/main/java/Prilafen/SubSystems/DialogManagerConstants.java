/*
 * Defines an empty constants class whose only behaviour is type reporting. _GetType lazily
 * resolves and caches this class, compares it with the caller's runtime class, and returns the
 * single DialogManagerConstantsAttrib descriptor on a match. The descriptor registers a
 * no-argument constructor and the type name and namespace, and it declares no fields, methods,
 * properties or events.
 */
package Prilafen.SubSystems;

public class  DialogManagerConstants extends system.Object implements java.lang.Cloneable, clr.compiler.ITypeableImplementable {
    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1592598101L;
	/**
	 * Set by the first _GetType call and reused afterwards; it is static, so all instances share
	 * it.
	 */
	static private java.lang.Class thisClass;

   public DialogManagerConstants()
   {
	super();
   }

    // Type info only for exact instances of this class, null for subclasses
    public system.Type _GetType() throws java.lang.ClassNotFoundException
    {
    	if(Prilafen.SubSystems.DialogManagerConstants.thisClass == null){
    		// Loads the class by its fully qualified name, so renaming or moving the class
    		// requires updating this literal.
    		Prilafen.SubSystems.DialogManagerConstants.thisClass=java.lang.Class.forName("Prilafen.SubSystems.DialogManagerConstants");}
    	java.lang.Class ovrClass=Prilafen.SubSystems.DialogManagerConstants.thisClass;
    	java.lang.Class getClass=this.getClass();
    		// This is an identity test between Class objects. A subclass instance has a different
    		// runtime class and therefore gets null.
    		if (ovrClass != getClass) {
    			return null;
    		} else {
    			return Prilafen.SubSystems.DialogManagerConstants.DialogManagerConstantsAttrib._INSTANCE;
    		}
    }

        public DialogManagerConstants(clr.compiler.ITypeable object)
        {
            super(object);
        }
    public static class DialogManagerConstantsAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable {
        public static final long serialVersionUID = 13303790L;

        public static final long versionSignature = 1592598101L;
		/**
		 * Initialized eagerly with the nested class, so _GetType never builds a new descriptor per
		 * call.
		 */
		public static final DialogManagerConstantsAttrib _INSTANCE = __CreateClass__0x00000000();
      public void createMethodData()
      {
      }

      public void createConstructorData()
      {
	// Only the result slot exists, and it stays null, so the constructor is described with zero
	// parameters.
	system.Reflection.ParameterInfo parmInfo[]= new system.Reflection.ParameterInfo[1];
	this.addConstructorData(".ctor",6278,0,null,null,parmInfo);
      }

      public void createPropertyData()
      {
      }

      public void createEventData()
      {
      }

      public void createFieldData()
      {
      }

      public void createTypeData()
      {
	// The second argument is the namespace string and the first is the full type name; both are
	// kept as literals.
	this.addTypeData("Prilafen.SubSystems.DialogManagerConstants","Framework",1048577,null);
      }
            public DialogManagerConstantsAttrib()
            {
                super();
            }
     
            public DialogManagerConstantsAttrib(clr.compiler.ITypeable object)
            {
                super(object);
            }
     
            public static DialogManagerConstantsAttrib __CreateClass__0x00000000()
            {
                return new DialogManagerConstantsAttrib();
            }
        }
  }
