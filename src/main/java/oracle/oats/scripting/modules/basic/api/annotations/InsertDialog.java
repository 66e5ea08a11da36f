/*
 * Runtime-retained annotation where name and treeOrder must be given and the other elements have
 * defaults.
 */
package oracle.oats.scripting.modules.basic.api.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface InsertDialog {

    /**
     * An empty string when not given.
     */
    public String category() default "";

    public String name();

    public boolean showInDropMenu() default false;

    /**
     * Defaults to the largest int value.
     */
    public int menuOrder() default Integer.MAX_VALUE;

    public int treeOrder();

}
