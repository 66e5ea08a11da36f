package Components.oracle.sysman.csa.discovery.plugin.v13_4_0_0_0.resources;

/**
 * <code>CompRes</code> provides the fixed resource strings for the
 * install type names and descriptions.
 */
public class CompRes extends java.util.ListResourceBundle{
    
    /**
     * Keys pair as NAME_ALL and NAME_DESC_ALL per install type; getString looks them up exactly,
     * so a renamed key throws MissingResourceException at lookup.
     */
    static final Object[][] contents = {
	{ "Typical_ALL", "Typical"},  
	{ "Minimum_DESC_ALL", "Minimum"},  
	{ "Complete_DESC_ALL", "Complete"},  
	{ "Custom_ALL", "Custom"},  
	{ "COMPONENT_DESC_ALL", ""},  
	{ "Custom_DESC_ALL", "Custom"},  
	{ "Minimum_ALL", "Minimum"},  
	{ "Complete_ALL", "Complete"},  
	{ "Typical_DESC_ALL", "Typical"},  
    };
        
    /**
     * Returns the shared array itself, so callers can alter the bundle's strings.
     */
    public Object[][] getContents(){
	return contents;
    }

}
