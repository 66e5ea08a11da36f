/*
 * Holds one string constant, APPEVENT_NAME, and exposes type metadata for it. _GetType caches this
 * class's Class object on first use and returns the shared EventCollectorConstantsAttrib only when
 * the receiver's runtime class is exactly this one. That descriptor lists a no-argument
 * constructor, the type name and namespace, and one field entry that mirrors the Java constant
 * declared at the bottom.
 */
package Prilafen.SubSystems;

public class  EventCollectorConstants extends system.Object implements java.lang.Cloneable, clr.compiler.ITypeableImplementable {
    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1592598101L;
	/**
	 * Lazily filled cache of this class's Class object, shared by all instances.
	 */
	static private java.lang.Class thisClass;

   public EventCollectorConstants()
   {
	super();
   }

    // Type info only for exact instances of this class, null for subclasses
    public system.Type _GetType() throws java.lang.ClassNotFoundException
    {
    	if(Prilafen.SubSystems.EventCollectorConstants.thisClass == null){
    		// A lookup by literal name; if the class is moved or renamed, this string must change
    		// with it or the ClassNotFoundException escapes.
    		Prilafen.SubSystems.EventCollectorConstants.thisClass=java.lang.Class.forName("Prilafen.SubSystems.EventCollectorConstants");}
    	java.lang.Class ovrClass=Prilafen.SubSystems.EventCollectorConstants.thisClass;
    	java.lang.Class getClass=this.getClass();
    		// Subclasses fail this identity check and receive null instead of this descriptor.
    		if (ovrClass != getClass) {
    			return null;
    		} else {
    			return Prilafen.SubSystems.EventCollectorConstants.EventCollectorConstantsAttrib._INSTANCE;
    		}
    }

        public EventCollectorConstants(clr.compiler.ITypeable object)
        {
            super(object);
        }
    public static class EventCollectorConstantsAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable {
        public static final long serialVersionUID = 13303790L;

        public static final long versionSignature = 1592598101L;
		/**
		 * This single descriptor is shared by every exact instance that calls _GetType.
		 */
		public static final EventCollectorConstantsAttrib _INSTANCE = __CreateClass__0x00000000();
      public void createMethodData()
      {
      }

      public void createConstructorData()
      {
	// A one-slot array whose result slot stays null means the constructor is recorded with no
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
	// This entry names the Java field declared at the end of the class and gives its type in
	// System.String form. Renaming the field without changing this string leaves the metadata and
	// the code out of step.
	this.addFieldData("APPEVENT_NAME","System.String",32854,null);
      }

      public void createTypeData()
      {
	this.addTypeData("Prilafen.SubSystems.EventCollectorConstants","Framework",1048577,null);
      }
            public EventCollectorConstantsAttrib()
            {
                super();
            }
     
            public EventCollectorConstantsAttrib(clr.compiler.ITypeable object)
            {
                super(object);
            }
     
            public static EventCollectorConstantsAttrib __CreateClass__0x00000000()
            {
                return new EventCollectorConstantsAttrib();
            }
        }
  

    /**
     * This is a compile-time constant, so classes that reference it inline the text. Changing the
     * value means recompiling those classes too.
     */
    public static final String APPEVENT_NAME = "SetParameter";
    
 }
