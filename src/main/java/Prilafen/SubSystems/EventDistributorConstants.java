/*
 * Gathers constants for request handling and exposes them as type metadata. These include an int
 * setting key, HTTP header names, configuration key names, browser identification strings and
 * fragment response tokens. _GetType caches the class object on first use and returns the shared
 * EventDistributorConstantsAttrib only for exact instances. That descriptor lists a no-argument
 * constructor and one field entry for each public constant. It leaves out serialVersionUID and
 * versionSignature, so the metadata and the declarations below must be kept in step by hand.
 */
package Prilafen.SubSystems;

public class  EventDistributorConstants extends system.Object implements java.lang.Cloneable, clr.compiler.ITypeableImplementable {
    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1592598101L;
	/**
	 * Starts as null; the first _GetType call fills it, and the result is shared across instances.
	 */
	static private java.lang.Class thisClass;

   public EventDistributorConstants()
   {
	super();
   }

    // Type info only for exact instances of this class, null for subclasses
    public system.Type _GetType() throws java.lang.ClassNotFoundException
    {
    	if(Prilafen.SubSystems.EventDistributorConstants.thisClass == null){
    		// Resolves the class by literal name; a ClassNotFoundException propagates as declared.
    		Prilafen.SubSystems.EventDistributorConstants.thisClass=java.lang.Class.forName("Prilafen.SubSystems.EventDistributorConstants");}
    	java.lang.Class ovrClass=Prilafen.SubSystems.EventDistributorConstants.thisClass;
    	java.lang.Class getClass=this.getClass();
    		// An identity comparison, so any subclass instance receives null rather than this
    		// class's descriptor.
    		if (ovrClass != getClass) {
    			return null;
    		} else {
    			return Prilafen.SubSystems.EventDistributorConstants.EventDistributorConstantsAttrib._INSTANCE;
    		}
    }

        public EventDistributorConstants(clr.compiler.ITypeable object)
        {
            super(object);
        }
    public static class EventDistributorConstantsAttrib extends clr.compiler.TypeInfo implements java.lang.Cloneable {
        public static final long serialVersionUID = 13303790L;

        public static final long versionSignature = 1592598101L;
		/**
		 * Built during initialization of the nested class and then returned to every exact
		 * instance.
		 */
		public static final EventDistributorConstantsAttrib _INSTANCE = __CreateClass__0x00000000();
      public void createMethodData()
      {
      }

      public void createConstructorData()
      {
	// The single slot is the result position and stays null, so no constructor parameters are
	// registered.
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
	// The local alias changes nothing; each call below still registers on this descriptor.
	clr.compiler.TypeInfo oType=this;
	// SETDATA_SET_BROWSER is the only int constant, so it is the only entry typed System.Int32;
	// every other entry is System.String. The 24 entries follow the declaration order below, and
	// adding a constant needs a matching entry here.
	oType.addFieldData("SETDATA_SET_BROWSER","System.Int32",32854,null);
	oType.addFieldData("SET_COOKIE_HEADER","System.String",32854,null);
	oType.addFieldData("COOKIE_HEADER","System.String",32854,null);
	oType.addFieldData("REFERER_HEADER","System.String",32854,null);
	oType.addFieldData("CONTENT_LENGTH_HEADER","System.String",32854,null);
	oType.addFieldData("IF_MODIFIED_SINCE_HEADER","System.String",32854,null);
	oType.addFieldData("LOCATION_HEADER","System.String",32854,null);
	// The two configuration keys come next, followed by the eleven EMULATE_ strings.
	oType.addFieldData("LOCAL_VERSION","System.String",32854,null);
	oType.addFieldData("DEFAULT_BROWSER_EMULATION","System.String",32854,null);
	oType.addFieldData("EMULATE_IE_4_01","System.String",32854,null);
	oType.addFieldData("EMULATE_IE_5_01","System.String",32854,null);
	oType.addFieldData("EMULATE_IE_5_5","System.String",32854,null);
	oType.addFieldData("EMULATE_IE_6_0","System.String",32854,null);
	oType.addFieldData("EMULATE_NETSCAPE_4_08","System.String",32854,null);
	oType.addFieldData("EMULATE_NETSCAPE_4_5","System.String",32854,null);
	oType.addFieldData("EMULATE_NETSCAPE_4_7","System.String",32854,null);
	oType.addFieldData("EMULATE_NETSCAPE_6_0","System.String",32854,null);
	oType.addFieldData("EMULATE_NETSCAPE_7_0","System.String",32854,null);
	oType.addFieldData("EMULATE_AOL_8_0","System.String",32854,null);
	oType.addFieldData("EMULATE_OPERA_7_0","System.String",32854,null);
	// The last four entries are the fragment response tokens.
	oType.addFieldData("IGNORE_REQUEST","System.String",32854,null);
	oType.addFieldData("IGNORE_REQUEST_BY_THIN","System.String",32854,null);
	oType.addFieldData("FOLLOW_REDIRECT","System.String",32854,null);
	oType.addFieldData("SKIP_REDIRECT","System.String",32854,null);
      }

      public void createTypeData()
      {
	// Same namespace string and type flag value as the other constant holders in this package.
	this.addTypeData("Prilafen.SubSystems.EventDistributorConstants","Framework",1048577,null);
      }
            public EventDistributorConstantsAttrib()
            {
                super();
            }
     
            public EventDistributorConstantsAttrib(clr.compiler.ITypeable object)
            {
                super(object);
            }
     
            public static EventDistributorConstantsAttrib __CreateClass__0x00000000()
            {
                return new EventDistributorConstantsAttrib();
            }
        }
  
    /**
     * This int key is listed in the metadata as System.Int32; changing its Java type means
     * changing that entry too.
     */
    public static final int         SETDATA_SET_BROWSER = 0;
        
    // Header names
    public static final String      SET_COOKIE_HEADER      = "Set-Cookie",
                                    COOKIE_HEADER          = "Cookie",
                                    REFERER_HEADER         = "Referer",
                                    CONTENT_LENGTH_HEADER  = "Content-Length",
                                    IF_MODIFIED_SINCE_HEADER = "If-Modified-Since",
                                    LOCATION_HEADER        = "Location";
                                    
    // Engine configurations
    public static final String      LOCAL_VERSION                = "LocalVersion";
    /**
     * This is a key name for a configuration setting, not a browser string itself.
     */
    public static final String      DEFAULT_BROWSER_EMULATION    = "DefaultBrowser";
    //
    // Browser emulations
    //
    public static final String      EMULATE_IE_4_01 = "Mozilla/4.0 (compatible; MSIE 4.01; " + 
                                                        LOCAL_VERSION + ")";
    public static final String      EMULATE_IE_5_01 = "Mozilla/4.0 (compatible; MSIE 5.01; " + 
                                                        LOCAL_VERSION + ")";
    public static final String      EMULATE_IE_5_5 = "Mozilla/4.0 (compatible; MSIE 5.5; " + 
                                                        LOCAL_VERSION + ")";
    public static final String      EMULATE_IE_6_0  = "Mozilla/4.0 (compatible; MSIE 6.0; " + 
                                                        LOCAL_VERSION + ")";
    /**
     * This group uses a bracketed language tag and a different prefix shape, but it still embeds
     * the LOCAL_VERSION text inside the parentheses.
     */
    public static final String      EMULATE_NETSCAPE_4_08 = "Mozilla/4.08 [en] (" +
                                                        LOCAL_VERSION + ")";
    
    public static final String      EMULATE_NETSCAPE_4_5 = "Mozilla/4.5 [en] (" +
                                                        LOCAL_VERSION + ")";
    
    public static final String      EMULATE_NETSCAPE_4_7 = "Mozilla/4.7 [en] (" +
                                                        LOCAL_VERSION + ")";
    
    /**
     * Unlike the neighbouring strings, this one is a single escaped literal with no LOCAL_VERSION
     * concatenation, so changing that constant has no effect on it.
     */
    public static final String      EMULATE_NETSCAPE_6_0 = "\u4d9e\u6f00\u7a00\u6900\u6c00\u6c00\u6100\u2f00\u3500\u2e00\u3000\u2000\u2800\u5700\u6900\u6e00\u6400\u6f00\u7700\u7300\u3b00\u2000\u5500\u3b00\u2000\u4c00\u6f00\u6300\u6100\u6c00\u5600\u6500\u7200\u7300\u6900\u6f00\u6e00\u3b00\u2000\u6500\u6e00\u2d00\u5500\u5300\u3b00\u2000\u6d00\u3100\u3800\u2900\u2000\u4700\u6500\u6300\u6b00\u6f00\u2f00\u3200\u3000\u3000\u3100\u3000\u3100\u3300\u3100\u2000\u4e00\u6500\u7400\u7300\u6300\u6100\u7000\u6500\u3600\u2f00\u3600\u2e00\u3000";
                                                        
    /**
     * This is also a standalone escaped literal that does not depend on LOCAL_VERSION.
     */
    public static final String      EMULATE_NETSCAPE_7_0 = "\u4da6\u6f00\u7a00\u6900\u6c00\u6c00\u6100\u2f00\u3500\u2e00\u3000\u2000\u2800\u5700\u6900\u6e00\u6400\u6f00\u7700\u7300\u3b00\u2000\u5500\u3b00\u2000\u4c00\u6f00\u6300\u6100\u6c00\u5600\u6500\u7200\u7300\u6900\u6f00\u6e00\u3b00\u2000\u6500\u6e00\u2d00\u5500\u5300\u3b00\u2000\u7200\u7600\u3a00\u3100\u2e00\u3000\u2e00\u3100\u2900\u2000\u4700\u6500\u6300\u6b00\u6f00\u2f00\u3200\u3000\u3000\u3200\u3000\u3800\u3200\u3300\u2000\u4e00\u6500\u7400\u7300\u6300\u6100\u7000\u6500\u2f00\u3700\u2e00\u3000";
   
    /**
     * This one embeds LOCAL_VERSION after two product tokens inside the same parenthesized
     * comment.
     */
    public static final String      EMULATE_AOL_8_0 = "Mozilla/4.0 (compatible; MSIE 6.0; AOL 8.0; " +  
                                                        LOCAL_VERSION + ")";

    /**
     * Here LOCAL_VERSION appears before the trailing tokens instead of at the end.
     */
    public static final String       EMULATE_OPERA_7_0 = "Opera/7.0 (" +
                                                        LOCAL_VERSION + "; U) [en]";

    //Fragment Responses
    public static final String      IGNORE_REQUEST = "Ignore";
    public static final String      IGNORE_REQUEST_BY_THIN="ThinIgnores";
    public static final String      FOLLOW_REDIRECT = "FollowRedirect";
    public static final String      SKIP_REDIRECT = "SkipRedirect";
    
 }
