/*
 * Source-only annotation carrying a since string and a deprecated flag; the compiler drops it from
 * class files.
 */
package oracle.oats.jagent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PlaybackSetting
{
	String since();

	boolean deprecated() default false;
}
