package oracle.oats.scripting.modules.formsLT.modelElements.step;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.EnumExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.models.internal.ICorrelationLibraryAttachable;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.basic.modelElements.step.IAutoCorrelateVarElement;

/**
 * The step description type name differs from the class name and is the key this step is described
 * under.
 */
@StepDescriptionTypeName(descriptionName = "nca.solve")
/**
 * VarElement implements the correlation variable step.
 */
public class VarElement extends StepElement implements IAutoCorrelateVarElement,
        ICorrelationLibraryAttachable
{
    // Construct a ModelElementType instance to identify the VarElement instances
   public final static ModelElementType ELEMENT_TYPE = new ModelElementType(VarElement.class.getName());

   // Attribute names.
   public static final String ATTR_NAME = "name";
   public static final String ATTR_PATTERN = "pattern";
   public static final String ATTR_ERROR_MSG = "errorMessage";
   public static final String ATTR_IS_OPTIONAL = "isOptional";
   public static final String ATTR_SOURCETYPE = "sourceType";
   public static final String ATTR_RESULT_INDEX = "resultIndex";
   public static final String ATTR_ENCODE_OPTION = "encodeOption";
   public static final String ATTR_LAST_VALUE = "lastValue";

   /**
    * Both name lists hold the same seven attributes in the same order; lastValue is in neither, so
    * it is not passed through the correlation rule.
    */
   private static final String[] FIELDS_RULE = new String[] {
           ATTR_NAME, ATTR_PATTERN, ATTR_ERROR_MSG, ATTR_IS_OPTIONAL,
           ATTR_SOURCETYPE, ATTR_RESULT_INDEX, ATTR_ENCODE_OPTION };

   /**
    * Returned as the shared array itself, so a caller that writes into the result changes it for
    * every VarElement.
    */
   private static final String[] ATTRS_ELEMENT = new String[] {
           ATTR_NAME, ATTR_PATTERN, ATTR_ERROR_MSG, ATTR_IS_OPTIONAL,
           ATTR_SOURCETYPE, ATTR_RESULT_INDEX, ATTR_ENCODE_OPTION };
   
   /** Correlation rule identifier */
   private static final String CORRELATION_RULE_ID = "oracle.oats.scripting.modules.formsLT.correlation.formsOnlyVarSubstitution";

   /**
    * Constructs a VarElement instance with the specified model.
    * @param model The model the element belongs to.
    */
   public VarElement(Model model)
   {
      super(ELEMENT_TYPE, model);
   }
   
   /**
    * Lets a subclass pass its own element type while keeping the attribute accessors of this
    * class.
    */
   public VarElement(ModelElementType elementType, Model model)
   {
      super (elementType, model);
   }

   /**
    * Constructs a VarElement implicitly with the specified model and index.
    * @param model The model the element belongs to.
    * @param index The index of the element as an element in the model.
    */
   public VarElement(Model model, int index)
   {
      // Unlike the other constructors, the element type is left to the superclass.
      super(model, index);
   }

   /**
    * Returns the name of the variable.
    * @return name of the variable.
    */
   public Expression getName()
   {
      return getAttribute(ATTR_NAME);
   }

   /**
    * Sets the name of the variable
    * @param value The new name
    */
   public void setName (Expression value)
   {
      setAttribute(ATTR_NAME, value);
   }

   /**
    * Sets the name of the variable
    * @param value The new name
    */
   public void setName (String value)
   {
      // A null name is passed on as a null expression, so the attribute is set to null rather than
      // to an empty literal.
      setName(value == null ? null : new Literal (value));
   }
   
   /**
    * Returns the pattern of the variable.
    * @return the pattern of the var.
    */
   public Expression getPattern()
   {
   	return getAttribute(ATTR_PATTERN);
   }
   
   /*
    * Sets the pattern attribute
    * @param value The value for the pattern
    */
   public void setPattern(Expression value)
   {
   	setAttribute(ATTR_PATTERN, value);
   }
   
   /*
    * Sets the pattern attribute
    * @param value The value for the pattern
    */
   public void setPattern(String value)
   {
      setAttribute(ATTR_PATTERN, value == null ? null : new Literal(value));
   }

   /**
    * Returns the error message.
    * @return the error message.
    */
   public Expression getErrorMsg()
   {
      return getAttribute(ATTR_ERROR_MSG);
   }
   
   /**
    * Sets the error message
    * @param value The value for the error message
    */
   public void setErrorMsg(Expression value)
   {
      setAttribute(ATTR_ERROR_MSG, value);
   }
   
   /**
    * Sets the error message
    * @param value The value for the error message
    */
   public void setErrorMsg(String value)
   {
      setAttribute(ATTR_ERROR_MSG, value == null ? null : new Literal(value));
   }
    
   /**
    * Returns the value of the sourcetype attribute
    * @return the sourcetype
    */
   public Expression getSourceType()
   {
      // An unset source type reads as the literal 0, while the int setter stores an enum
      // expression; callers comparing values should not rely on the expression class.
      return getAttribute(ATTR_SOURCETYPE, new LiteralInt(0));
   }
   
   /**
    * Sets the sourcetype of the variable.
    * @param value  The value for the sourcetype.
    */
   public void setSourceType(Expression value)
   {
      setAttribute(ATTR_SOURCETYPE, value);
   }
   
   /**
    * Sets the sourcetype of the variable.
    * @param value  The value for the sourcetype.
    */
   public void setSourceType(int value)
   {
      setAttribute(ATTR_SOURCETYPE, new EnumExpression(value));
   }
   
   /**
    * Returns the value of the resultIndex attribute
    * @return the resultIndex
    */
   public Expression getResultIndex()
   {
      // No default here, unlike source type and encode option: an unset result index comes back as
      // whatever getAttribute gives for a missing attribute.
      return getAttribute(ATTR_RESULT_INDEX);
   }
   
   /**
    * Sets the resultindex of the variable.
    * @param value  The value for the resultindex.
    */
   public void setResultIndex(Expression value)
   {
      setAttribute(ATTR_RESULT_INDEX, value);
   }
   
   /**
    * Sets the resultindex of the variable.
    * @param value  The value for the resultindex.
    */
   public void setResultIndex(Integer value)
   {
      // A null Integer clears the attribute instead of being unboxed, which would throw.
      setAttribute(ATTR_RESULT_INDEX, value == null ? null : new LiteralInt(value));
   }
    
   /**
    * Returns whether the variable is optional.
    * @return the isOptional value of the variable.
    */
   public Expression isOptional()
   {
      // An unset flag reads as false, so an element with no isOptional attribute behaves as
      // required.
      return getAttribute(ATTR_IS_OPTIONAL, new LiteralBoolean(false));
   }
   
   /**
    * Sets the optional  value of the variable.
    * @param value  The value for the optionals.
    */
   public void setIsOptional(Expression value)
   {
      setAttribute(ATTR_IS_OPTIONAL, value);
   }
   /**
    * Sets the optional  value of the variable.
    * @param value  The value for the optionals.
    */
   public void setIsOptional(boolean value)
   {
      setAttribute(ATTR_IS_OPTIONAL, new LiteralBoolean(value));
   }
    
   /**
    * Returns the value of the encodeoption attribute
    * @return the encodeoption
    */
   public Expression getEncodeOption()
   {
      // An unset encode option reads as the literal 0; the int setter stores an enum expression,
      // so a read may give either form.
      return getAttribute(ATTR_ENCODE_OPTION, new LiteralInt(0));
   }
   
   /**
    * Sets the encodeoption of the variable.
    * @param value  The value for the encodeoption.
    */
   public void setEncodeOption(Expression value)
   {
      setAttribute(ATTR_ENCODE_OPTION, value);
   }
   
   /**
    * Sets the encodeoption of the variable.
    * @param value  The value for the encodeoption.
    */
   public void setEncodeOption(int value)
   {
      setAttribute(ATTR_ENCODE_OPTION, new EnumExpression(value));
   }
   
   /**
    * Returns the lastValue of the variable.
    * @return the lastValue
    */
   public Expression getLastValue()
   {
      return getAttribute(ATTR_LAST_VALUE);
   }
   
   /**
    * Sets the lastValue of the variable.
    * @param value  The value for the lastValue.
    */
   public void setLastValue(Expression value)
   {
      setAttribute(ATTR_LAST_VALUE, value);
   }
   
   /**
    * Sets the lastValue of the variable.
    * @param value  The value for the lastValue.
    */
   public void setLastValue(String value)
   {
      // Same null handling as setName: null clears the value instead of storing an empty literal.
      setLastValue(value == null ? null : new Literal(value));
   }
	
   /*
    * Overridden 
    */
   @Override
   public String toString()
   {
   	// Prints the name expression as given, so an unset name shows whatever getAttribute returns
   	// for a missing attribute.
   	return new StringBuilder("VarElement(").append(getName()).append(")").toString();
   }

   /**
    * Returns the ruleid associated with this custom step model.
    * @return the rule id.
    */
   public String getRuleID()
   {
      // Every VarElement reports the same rule id, whatever its attributes hold.
      return CORRELATION_RULE_ID;
   }
   
   /**
    * Returns an array of the attribute names on the element. 
    * @return an array of attribute names.
    */
   public String[] getAttributeNamesInElement()
   {
      return ATTRS_ELEMENT;
   }
   
   /**
    * Returns an array of the field names in the rule. 
    * @return an array of Field names.
    */
   public String[] getFieldNamesInRule()
   {
      return FIELDS_RULE;
   }
}
