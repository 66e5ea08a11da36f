package oracle.oats.scripting.modules.formsApplet.helper.property.providers;

import oracle.oats.scripting.modules.applet2.helper.property.providers.NativeClassNameProvider;

/**
 * 
 * @scope testscript internal
 *
 */
public class EwtNativeClassNameProvider extends NativeClassNameProvider {

}
