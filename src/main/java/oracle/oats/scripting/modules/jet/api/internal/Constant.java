/*
 * Holds three public string constants named after selector and jQuery component lookups, for use
 * as shared keys.
 */
package oracle.oats.scripting.modules.jet.api.internal;

public class Constant {
	public static final String SELECTOR = "Selector";
	public static final String FIND_COMPONENT_IN_JQUERY = "FindComponentInJQuery";
	public static final String FIND_COMPONENTS_IN_JQUERY = "FindComponentsInJQuery";
}
