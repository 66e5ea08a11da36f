package oracle.oats.scripting.models.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the attributes of a model element class that the stores keep in files of their own
 * rather than inline: "NAME", or "NAME:version=N" for an attribute that is large in stores of
 * version N and later.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LargeAttributeDeclaration
{
    String[] largeAttribues();
}
