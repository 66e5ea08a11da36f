/*
 * Holds one name/value pair as three attributes of a step model element: the name, the value and a
 * flag for the pair's form. The String setters wrap their text in a Literal, and updateWith copies
 * a whole NameValuePair in one call. The element is both an attribute node and a leaf, so it never
 * holds child elements.
 */
package oracle.oats.scripting.modules.http.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.scripting.modules.http.core.utility.NameValuePair;

/**
 * Base class for name/value pair elements.
 */
public abstract class AbstractNameValueElement extends StepElement
{
  public static final String ATTR_NAME = "name";
  public static final String ATTR_VALUE = "value";
  
  // This attribute indicates whether the pair is in URIEncoded
  // form or an "escaped" form
  public static final String ATTR_USE_ENCODED_PAIRS = "__useEncodedPairs";
  
  public AbstractNameValueElement(Model model) 
  {
    super(model);
  }

  public AbstractNameValueElement(Model model, int id) 
  {
    super(model, id);
  }

  public AbstractNameValueElement(ModelElementType type, Model model) 
  {
    super(type, model);
  }
  
  public Expression getValue()
  {
    return getAttribute(ATTR_VALUE);
  }
  
  public void setValue(String s)
  {
    // A null string clears the attribute. Any other string is stored as a Literal, so both
    // overloads end up in setAttribute.
    setValue(s == null?null:new Literal(s));
  }
  
  public void setValue(Expression x)
  {
    setAttribute(ATTR_VALUE, x);
  }
  
  public Expression getName()
  {
    return getAttribute(ATTR_NAME);
  }
  
  public void setName(String s)
  {
    setName(s == null?null:new Literal(s));
  }
  
  public void setName(Expression x)
  {
    setAttribute(ATTR_NAME, x);
  }
  
  public boolean isUseEncodedPairs()
  {
    // When the attribute was never set, the pair counts as encoded, because the default passed
    // here is true.
    return getBooleanAttr(ATTR_USE_ENCODED_PAIRS, true);
  }
  
  public void setUseEncodedPairs(boolean useEncodedPairs)
  {
    setAttribute(ATTR_USE_ENCODED_PAIRS, new LiteralBoolean(useEncodedPairs));
  }

  /**
   * Overwrites the flag, the name and the value from the given pair. A null pair throws at the
   * first call, before anything changes.
   */
  public void updateWith(NameValuePair newPair)
  {
    setUseEncodedPairs(newPair.isUseEncodedPair());
    setName(newPair.getName());
    setValue(newPair.getValue());
  }

  public boolean isAttributeNode()
  {
    return true;
  }
  
  public boolean isLeafElement()
  {
    return true;
  }
}
