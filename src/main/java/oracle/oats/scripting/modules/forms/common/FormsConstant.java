/*
 * Holds the bundle symbolic names of the Forms common plugin and its third-party library plugin.
 */
package oracle.oats.scripting.modules.forms.common;

public class FormsConstant {
	
	// Plugin Name
	public static final String PLUGIN_SYMBOLIC_NAME_FORMS_COMMON = "oracle.oats.scripting.modules.forms.common";
	public static final String PLUGIN_SYMBOLIC_NAME_FORMS_LIB3RDPARTY = "oracle.oats.scripting.modules.forms.lib3rdparty";
}
