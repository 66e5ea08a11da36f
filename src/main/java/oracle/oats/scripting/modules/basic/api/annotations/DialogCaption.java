/*
 * Runtime-retained annotation that holds one caption string, read through reflection.
 */
package oracle.oats.scripting.modules.basic.api.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * An optional annotation class that allows a dialog caption to be provided. If
 * the dialog name is just a number, the caption can be quite useful to denote
 * what a dialog is for.
 */

@Retention(RetentionPolicy.RUNTIME)
public @interface DialogCaption {

    /**
     * Required, so any use of the annotation must give the caption text.
     */
    public String text();

}
