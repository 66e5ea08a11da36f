package oracle.oats.scripting.modules.basic.api.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This is an annotation class designed to provide identification of the type of
 * element a mapped class represents. During mapping this can be used to provide
 * a more specific type for the element, as opposed to trying to map it as a
 * specific class or a generic.
 * <p>
 * Examples are ListItem, TabPane would be base classes with a APIElementType of
 * list or tab. e.g. @APIElementType(element = "list")
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface APIElementType {
    /**
     * Get the type of the element. For example, when recording 'list' could be
     * the element type for a ListSelection class and 'mba::cl_gui_list_box'
     * could be the element type for a ListSelection class mapped to that
     * specific class.
     *
     * @return The type of element.
     */
    public String element();
}
