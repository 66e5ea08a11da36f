/*
 * Step element that stores a path expression and can be reset to the path captured at recording
 * time. revertToRecordedData finds the recorded element linked to this step. When that element is
 * a recorded window-close element, the current path is replaced with a Literal of the recorded
 * path.
 */
package oracle.oats.scripting.modules.http.modelElements.step;

import oracle.oats.scripting.models.IRevertableElement;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.http.modelElements.recorded.RecordedWebHTTPWindowCloseElement;
import oracle.oats.scripting.modules.http.modelElements.utilities.ModelElementUtil;

public class HTTPWindowCloseElement extends StepElement implements IRevertableElement {
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(HTTPWindowCloseElement.class.getName());

	private static final String ATTR_PATH = "path";

	public HTTPWindowCloseElement(Model model) {
		super(ELEMENT_TYPE, model);
	}

	public HTTPWindowCloseElement(ModelElementType type, Model model) {
		super(type, model);
	}
	
	public HTTPWindowCloseElement(Model model, int id) {
		super(model, id);
	}
	
	public void setPath(Expression pathExpr) {
		setAttribute(ATTR_PATH, pathExpr);
	}

	public Expression getPath() {
		return getAttribute(ATTR_PATH);
	}

	public void revertToRecordedData(RecordedModel recordedModel) {
		// Any other recorded element type, including null, leaves the current path unchanged.
		RecordedElement recNav = ModelElementUtil.getRecordedElement(this);
		if (recNav instanceof RecordedWebHTTPWindowCloseElement) {
			Literal path = new Literal(((RecordedWebHTTPWindowCloseElement)recNav).getPath());
			setPath(path);
		}
	}

	/**
	 * Always false for this type, so the revert is not left to the parent.
	 */
	public boolean willParentHandleRevert() {
		return false;
	}
}
