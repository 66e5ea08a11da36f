/*
 * Models a frame step that records a frame's url and name as Literal attributes and reads them
 * back as strings. Every move request is refused, and the step reports itself as an attribute node
 * rather than an ordinary step.
 */
package oracle.oats.scripting.modules.webdom.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.editpolicy.IEditPolicy;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

@StepDescriptionTypeName(descriptionName = "web.frame")
public class FrameElement extends StepElement {

    public final static String URL = "url";
    public final static String NAME = "name";

    public final static ModelElementType ELEMENT_TYPE = new ModelElementType(FrameElement.class.getName());

    public FrameElement(Model model) {
        super(ELEMENT_TYPE, model);
    }

    public FrameElement(ModelElementType type, Model model) {
        super(type, model);
    }

    public FrameElement(Model model, int id) {
        super(model, id);
    }

    public void setUrl(String url) {
        // A null url is handed to setAttribute as null instead of being wrapped in a Literal.
        setAttribute(URL, url != null ? new Literal(url) : null);
    }

    public String getUrl() {
        // Returns null when the url attribute has not been set.
        return getStringAttr(URL, null);
    }

    public void setName(String name) {
        // Same null handling as setUrl: only a non-null name becomes a Literal.
        setAttribute(NAME, name != null ? new Literal(name) : null);
    }

    public String getName() {
        return getStringAttr(NAME, null);
    }

    @Override
    public IEditPolicy.Accept move(final ModelElement newParent, final ModelElement beforeElement) {
        return IEditPolicy.Accept.NO;
    }

    @Override
    public boolean isAttributeNode() {
        return true;
    }

}
