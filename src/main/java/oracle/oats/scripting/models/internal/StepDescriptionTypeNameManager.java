package oracle.oats.scripting.models.internal;

import oracle.oats.scripting.models.ModelElement;

/**
 * Gives the step-kind name that result reports write for a model element: the
 * StepDescriptionTypeName of its class (e.g. "basic.step"), or the simple class name when the
 * class has none.
 */
public class StepDescriptionTypeNameManager {

	public static String getSimpleTypeName(ModelElement element) {
		if (element == null) {
			return null;
		}
		StepDescriptionTypeName name = element.getClass().getAnnotation(StepDescriptionTypeName.class);
		return name != null ? name.descriptionName() : element.getClass().getSimpleName();
	}
}
