/*
 * Base step element for Forms actions that can be reset from recorded data. revertToRecordedData
 * looks up the recorded element matching this step's recorded id and copies all its attribute
 * values onto this step. willParentHandleRevert returns false, so this element handles its own
 * revert.
 */
package oracle.oats.scripting.modules.formsFT.modelElements.step;

import java.util.List;

import oracle.oats.scripting.models.IRevertableElement;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.modules.formsFT.modelElements.recorded.RecordedFormsNodeActionElement;
import oracle.oats.scripting.modules.functionalTest.modelElements.stepModel.AbstractObjectActionElement;

public class AbstractFormsElement extends AbstractObjectActionElement implements IRevertableElement {
  public static final ModelElementType ELEMENT_TYPE = new ModelElementType(AbstractFormsElement.class.getName());

  public AbstractFormsElement(Model model, int id) {
    super(model, id);
  }

  /**
   * Uses this class's own ELEMENT_TYPE; subclasses pass their type through the two-argument
   * constructor instead.
   */
  public AbstractFormsElement(Model model){
    super(ELEMENT_TYPE, model);
  }

  public AbstractFormsElement(ModelElementType type, Model model){
    super(type,model);
  }

  @Override
  public void revertToRecordedData(RecordedModel recordedModel) {
    // With no recorded model, or no element for the id, the revert silently leaves the step
    // unchanged.
    if (recordedModel == null) return;
    ModelElement temp = recordedModel.find(getRecordedIdValue());
    if (temp == null) return;
    // Recorded elements of any other type are ignored.
    if (temp instanceof RecordedFormsNodeActionElement) {
      RecordedFormsNodeActionElement recorded = (RecordedFormsNodeActionElement)temp;
      List<String> attrNames = recorded.getAttributeNames();

      // Only names present on the recorded element are written, so attributes that exist only on
      // the step keep their current values.
      for (String name : attrNames) {
        setAttribute(name, recorded.getAttribute(name));
      }
    }
  }

  @Override
  public boolean willParentHandleRevert() {
    return false;
  }
}
