/*
 * Model element for a title-test step. It stores a test name, an expected title and a verify-only
 * flag as named attributes on the inherited DOM-node action element. The String setters wrap
 * non-null text in a Literal and pass it to the Expression setters, which write the attribute. The
 * getters read the values back as Expression, and the flag is stored as a LiteralBoolean.
 */
package oracle.oats.scripting.modules.webdom.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralBoolean;

public class TitleTestElement
  extends DomNodeActionElement
{
  public static final ModelElementType ELEMENT_TYPE = new ModelElementType(TitleTestElement.class.getName());
  /**
   * The accessors below use the literal key strings rather than these constants, so any key change
   * must be made in both places.
   */
  public static final String ATTR_TEST_NAME = "testName";
  public static final String ATTR_TITLE = "title";
  public static final String ATTR_VERIFY_ONLY = "verifyOnly";
  
  public TitleTestElement(Model model)
  {
    super(ELEMENT_TYPE, model);
  }
  
  public TitleTestElement(ModelElementType elementType, Model model)
  {
    super(elementType, model);
  }
  
  public TitleTestElement(Model model, int id)
  {
    super(model, id);
  }
  
  public void setTestName(String testName)
  {
    // Delegates to the Expression overload, so an override of that setter also covers String
    // calls.
    setTestName(testName != null ? new Literal(testName) : null);
  }
  
  public void setTestName(Expression testName)
  {
    setAttribute("testName", testName);
  }
  
  public Expression getTestName()
  {
    return getAttribute("testName");
  }
  
  public void setTitle(String title)
  {
    setTitle(title != null ? new Literal(title) : null);
  }
  
  public void setTitle(Expression title)
  {
    setAttribute("title", title);
  }
  
  public Expression getTitle()
  {
    return getAttribute("title");
  }
  
  public void setVerifyOnly(boolean verifyOnly)
  {
    setAttribute("verifyOnly", new LiteralBoolean(verifyOnly));
  }
  
  public boolean isVerifyOnly()
  {
    // Passes false as the fallback value for the flag.
    return getBooleanAttr("verifyOnly", false);
  }
  
  public boolean isLeafElement()
  {
    return true;
  }
}
