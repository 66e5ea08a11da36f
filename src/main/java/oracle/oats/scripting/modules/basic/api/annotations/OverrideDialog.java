/*
 * Runtime-retained annotation that names a replacement dialog and can carry extra strings.
 */
package oracle.oats.scripting.modules.basic.api.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This is an annotation class designed to provide a dialog to be used instead
 * of the specific method dialog. It will override the recorded dialog and can
 * be tied to a specific method or generically to all methods in a class.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface OverrideDialog {

    /**
     * Required, so every use must give a dialog name.
     */
    public String dialog();

    /**
     * Optional, and an empty array when left out, so readers can iterate it without a null check.
     */
    public String[] userData() default {};
}
