package oracle.oats.scripting.models.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the kind of step a model element class describes (for example "basic.step"), the name
 * that result reports give the element.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
public @interface StepDescriptionTypeName
{
    String descriptionName();
}
