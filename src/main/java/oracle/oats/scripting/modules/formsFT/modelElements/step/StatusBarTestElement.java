package oracle.oats.scripting.modules.formsFT.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.EnumExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

@StepDescriptionTypeName(descriptionName = "formsFT.test")
public class StatusBarTestElement extends FormsNodeActionElement {
  
  public static final ModelElementType ELEMENT_TYPE = new ModelElementType(StatusBarTestElement.class.getName());
  
  /**
   * These attribute keys are also the names that reverting copies from the recorded element, so
   * renaming them breaks that match.
   */
  public static final String ATTR_NAME = "testName";
  public static final String ATTR_STATUS_TEXT = "statusText";
  public static final String ATTR_MATCH_OPTION = "matchOption";
  public static final String ATTR_VERIFY_ONLY = "verifyOnly";
  
  
  public StatusBarTestElement(Model model) {  
    super(ELEMENT_TYPE, model);  
  }  
  
  public StatusBarTestElement(ModelElementType type, Model model) {
      super(type, model);
    }

  public StatusBarTestElement(Model model, int id) {
          super(model, id);
      }    
  
  /**
   * Get the name of the test.
   * @return The test name to be used for the test element.
   */
  public Expression getName() {  
    return getAttribute(ATTR_NAME);
  }  
  
  /**
   * Set the name of the test.
   * @param value Name of the test to be set.
   */
  public void setName(Expression value) {  
    setAttribute(ATTR_NAME, value);  
  }  
  
  /**
   * Set the name of the test.
   * @param value Name of the test to be set.
   */
  public void setName(String value) {  
    // A null name clears the attribute instead of storing a literal.
    setAttribute(ATTR_NAME, value == null ? null : new Literal(value));  
  }  
  
  /**
   * Return the status text in the form of an expression which will be matched against the status value.
   * @return The status text to be matched.
   */
  public Expression getStatusText() {  
    return getAttribute(ATTR_STATUS_TEXT);
  }
  
  /**
   * Set the status text to be matched against the status value.
   * @param statusText The status value to be matched.
   */
  public void setStatusText(Expression statusText) {  
    setAttribute(ATTR_STATUS_TEXT, statusText);
  }
  
  /**
   * Set the status text to be matched against the status value.
   * @param statusText The status value to be matched.
   */
  public void setStatusText(String statusText) {  
    // A null text clears the attribute, so getStatusText then returns whatever the base lookup
    // gives for a missing key.
    setAttribute(ATTR_STATUS_TEXT, statusText == null ? null : new Literal(statusText));
  }
  
  /**
   * Get the matching option.
   * @return The matching option, 0 if none is set.
   */
  public Expression getMatchOption() {  
    // When no option is stored, a literal 0 is returned rather than null; this default is not
    // written back into the element.
    return getAttribute(ATTR_MATCH_OPTION,  new LiteralInt(0));
  }
  
  /**
   * Set the matching option.
   * @param matchOption The matching option value.
   */
  public void setMatchOption(Expression matchOption) {  
    setAttribute(ATTR_MATCH_OPTION, matchOption);
  }

  /**
   * Set the matching option.
   * @param matchOption The matching option value.
   */
  public void setMatchOption(int matchOption) {  
    // The int setter stores an enum expression, while the default read back is a literal int, so
    // callers should not depend on the expression type.
    setAttribute(ATTR_MATCH_OPTION,  new EnumExpression(matchOption));
  }
  
  /**
   * Update the verify value to true if the test should continue running even after verification failure happens.
   * @param stopOnFailure The verify-only value to set.
   */
  public void setVerifyOnly(boolean stopOnFailure) {
    // The flag is always stored explicitly, even when false, which differs from leaving it unset.
    setAttribute(ATTR_VERIFY_ONLY, new LiteralBoolean(stopOnFailure));
  }
  
  /**
   * Get status of the verification.
   * @return return true if the test should continue running even after verification failure happens.
   */
  public boolean isVerifyOnly() {
    // An unset flag reads as false.
    return getBooleanAttr(ATTR_VERIFY_ONLY, false);
  }
}
