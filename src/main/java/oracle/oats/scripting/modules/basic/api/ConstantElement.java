package oracle.oats.scripting.modules.basic.api;

/**
 * The type List of Constant Element containing the elements as below<br>
 * 1. dbmodule 2. ActionType
 * 
 * @oads.api public
 */
public class ConstantElement {
	
	/**
	 * The string values are compared elsewhere, so changing them changes behaviour, not just
	 * names.
	 */
	public static final String DBMODULEDATATYPE = "dbmodule";
	public static final String ACTIONTYPE = "ActionType";
	
	
}
