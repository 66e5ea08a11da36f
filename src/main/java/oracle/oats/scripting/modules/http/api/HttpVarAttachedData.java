package oracle.oats.scripting.modules.http.api;

/**
*
* This is a interface used to describe the data that could be
* attached to a HttpVar in a script.
*/


public interface HttpVarAttachedData {

	/**
	 * Holds the fully qualified name of this interface, used as a type tag for attached data.
	 */
	public final static String DATA_TYPE = HttpVarAttachedData.class.getName();
	
}
