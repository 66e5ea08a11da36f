/*
 * Adds a target XPath attribute to a navigation step and lets the step revert itself to its
 * recorded form. Reverting finds the matching command in a RecordedModel. It then restores the
 * XPath and both charsets, with updates from recorded data switched off for the whole time.
 */
package oracle.oats.scripting.modules.http.modelElements.step;

import oracle.oats.scripting.models.IRevertableElement;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.http.modelElements.recorded.RecordedNavElement;
import oracle.oats.scripting.modules.http.modelElements.utilities.ModelElementUtil;

public abstract class AbstractWebHTTPElement extends AbstractNavElement implements IRevertableElement {
  public static final ModelElementType ELEMENT_TYPE = new ModelElementType(AbstractWebHTTPElement.class.getName());
  public static final String ATTR_TARGET_XPATH = "targetXPath";

  public AbstractWebHTTPElement(ModelElementType type, Model model) {
    super(type, model);
  }

  public AbstractWebHTTPElement(Model model, int id) {
    super(model, id);
  }

  /**
   * Assign the Target XPath expression.
   */
  public void setTargetXPath(String targetStr) {
    setTargetXPath(targetStr != null ? new Literal(targetStr) : null);
  }

  public void setTargetXPath(Expression targetExpr) {
    setAttribute(ATTR_TARGET_XPATH, targetExpr);
  }

  public Expression getTargetXPath() {
    return getAttribute(ATTR_TARGET_XPATH);
  }

  /**
   * Returning false means this element does its own revert and does not leave it to its parent.
   */
  public boolean willParentHandleRevert() {
    return false;
  }

  public void revertToRecordedData(RecordedModel recordedModel) {
    // The ignore flag is cleared again when the recorded command is missing and the method returns
    // early.
    setIgnoreUpdate(true); // suppress updates from recorded data while reverting
    // Variables are removed before the recorded command is looked up. They stay removed even when
    // that lookup finds nothing.
    removeAllVars();

    RecordedNavElement recNav = ModelElementUtil.getRecordedNavElement(this, recordedModel);
    if (recNav == null) {
      setIgnoreUpdate(false);  // allow updates from recorded data again
      return;
    }
    
    // The inherited revertXPath changes the path only if one is already set and the recorded
    // command is a RecordedWebHTTPElement. The query string is not reverted here.
    revertXPath(recordedModel);
    
    // A null or empty recorded charset clears the attribute instead of storing an empty Literal.
    setRequestCharset(recNav.getURLCharset());
    setResponseCharset(recNav.getContentCharset());
    setIgnoreUpdate(false);  // allow updates from recorded data again
  }
  
  @Override
  public void removeQueryStringElement() {
    removeChildParameter(CLASS_QUERYSTRING);
  }
}
