package oracle.oats.scripting.modules.formsApplet.helper.property.providers;

import oracle.oats.scripting.modules.applet2.helper.property.providers.MultiSelectProvider;

/**
 * 
 * @scope testscript internal
 *
 */
public class EwtMultiSelectProvider extends MultiSelectProvider {

}
