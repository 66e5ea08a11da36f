package oracle.oats.scripting.modules.basic.modelElements.step;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.ExpressionList;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;

/**
 * MethodDeclarationElement contains the name and arguments of a method.
 * Arguments need to be configured for every argument separately.
 * Each argument is stored in an attribute arg&lt;number&gt;, the type
 * is specified in type&lt;number&gt; attribute.
 */
@StepDescriptionTypeName(descriptionName = "basic.method")
public class MethodDeclarationElement extends StepElement
{
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(MethodDeclarationElement.class.getName());

    public static final String ATTR_NAME = "name";
    public static final String ATTR_DESCRIPTION = "description";
    public static final String ATTR_ARGUMENT_COUNT = "count";
    /**
     * Index 0 gives "arg0", index 2 gives "arg2"; the other per-argument formats expand the same
     * way.
     */
    public static final String ATTR_ARGUMENT_FORMAT = "arg%1$d"; // starts from 0 (arg0, arg1, arg2, ...)
    public static final String ATTR_ARGUMENT_TYPE_FORMAT = "type%1$d";
    public static final String ATTR_ARGUMENT_DESCRIPTION_FORMAT = "description%1$d";
    public static final String ATTR_ARGUMENT_VALUE_FORMAT = "values%1$d";
    /**
     * The position attribute is also cleared by removeAllArguments.
     */
    public static final String ATTR_ARGUMENT_POSITION =  "__position%1$d";
    private static final String IGNORE_UPDATE = "__IGNORE_UPDATE";

    public MethodDeclarationElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }

    /**
     * Constructor for derived classes that may
     * define more child elements.
     *
     * @param type  - Type of a derived class.
     * @param model - Given model.
     */
	public MethodDeclarationElement(ModelElementType type, Model model) {
		super(type, model);
	}

	/**
     * Loading constructor from a given wrapper.
     *
     * @param model   - Given model.
     * @param wrapper - Wrapper that contains the serialized element.
     */
	public MethodDeclarationElement(Model model, int wrapper) {
		super(model, wrapper);
	}

    /**
     * Setter for the name attribute.
     *
     * @param methodName name value that will be
     * replaced with old one
     */
    public void setName(String methodName){
        // A null name is wrapped in a Literal instead of clearing the attribute, unlike the other
        // string setters.
        setName(new Literal(methodName));
    }

    /**
     * Setter for the name attribute.
     *
     * @param methodName name value that will be
     * replaced with old one
     */
    public void setName(Expression methodName){
        setAttribute(ATTR_NAME, methodName);
    }

    /**
     * Getter for the name attribute.
     *
     * @return name of the method
     */
    public String getName(){
         // An absent name reads as an empty string, never null.
         return getStringAttr(ATTR_NAME, "");
     }

    /**
      * Setter for the description attribute.
      *
      * @param description description value that will be
      * replaced with old one
      */
    public void setDescription(String description){
        setAttribute(ATTR_DESCRIPTION, description != null ? new Literal(description) : null);
    }

    /**
     * Getter for the description attribute.
     *
     * @return description of the method
     */
    public String getDescription(){
        return getStringAttr(ATTR_DESCRIPTION, "");
    }

    /**
     * Setter for the argument count attribute.
     *
     * @param count value that will be
     * replaced with old one
     */
    public void setArgumentCount(int count){
        setAttribute(ATTR_ARGUMENT_COUNT, new LiteralInt(count));
    }

    /**
     * Getter for the argument count attribute.
     *
     * @return number of the arguments
     */
    public int getArgumentCount(){
        return getIntAttr(ATTR_ARGUMENT_COUNT, 0);
    }

    /**
     * Setter for the arguments attribute.
     * Must be used with the ATTR_ARGUMENT_FORMAT constant
     *
     * @param argument value that will be
     * replaced with old one
     * @param index - argument number (starts from 0)
     */
    public void setArgument(int index,  String argument){
        setAttribute(getArgumentName(index), argument != null ? new Literal(argument) : null);
    }

    /**
     * Getter for the arguments attribute.
     * Must be used with the ATTR_ARGUMENT_FORMAT constant
     *
     * @param index - argument number (starts from 0)
     * @return argument value
     */
    public String getArgument(int index)
    {
        // An absent argument reads as "missing" plus the index, for example "missing3", so callers
        // cannot tell it from a stored value by a null check.
        return getStringAttr(getArgumentName(index), new StringBuilder("missing").append(index).toString());
    }

    /**
     * Setter for the arguments type attribute.
     * Must be used with the ATTR_ARGUMENT_TYPE_FORMAT constant
     *
     * @param expr argument type value that will be
     * replaced with old one.
     * @param index - argument number (starts from 0)
     */
    public void setArgumentType(int index,  Expression expr){
        setAttribute(getArgumentTypeName(index), expr != null ? expr : null);
    }

    /**
     * Getter for the arguments type attribute.
     * Must be used with the ATTR_ARGUMENT_TYPE_FORMAT constant
     *
     * @param index - argument number (starts from 0)
     * @return argument type.
     */
    public Expression getArgumentType(int index){
        // An absent type is returned as a new Literal such as "missing1"; it is not stored on the
        // element.
        return getAttribute(getArgumentTypeName(index), new Literal(new StringBuilder("missing").append(index).toString()));
    }

    /**
     * Setter for the arguments description attribute.
     * Must be used with the ATTR_ARGUMENT_DESCRIPTION_FORMAT constant
     *
     * @param description argument description value that will be
     * replaced with old one.
     * @param index - argument number (starts from 0)
     */
    public void setArgumentDescription(int index,  String description){
        setAttribute(getArgumentDescriptionName(index), description != null ? new Literal(description) : null);
    }

    /**
     * Getter for the arguments description attribute.
     * Must be used with the ATTR_ARGUMENT_DESCRIPTION_FORMAT constant
     *
     * @param index - argument number (starts from 0)
     * @return argument description value.
     */
    public String getArgumentDescription(int index){
        return getStringAttr(getArgumentDescriptionName(index), "");
    }

    /**
     * Setter for the arguments values attribute.
     * Must be used with the ATTR_ARGUMENT_VALUE_FORMAT constant
     *
     * @param values argument values value that will be
     * replaced with old one.
     * @param index - argument number (starts from 0)
     */
    public void setArgumentValues(int index,  String[] values){
        // A null array clears the attribute, while an empty array stores an empty list, so the
        // getter returns null and an empty array respectively.
        if(values!=null){
            List<Expression> exprs = new ArrayList<Expression>();
            for(String value:values)
                exprs.add(new Literal(value));
            setAttribute(getArgumentValuesName(index), new ExpressionList(exprs));
        }
        else
            setAttribute(getArgumentValuesName(index), null);
    }

    /**
     * Getter for the arguments values attribute.
     * Must be used with the ATTR_ARGUMENT_VALUE_FORMAT constant
     *
     * @param index - argument number (starts from 0)
     * @return values of the argument values attribute.
     */
    public String[] getArgumentValues(int index){
        // The cast throws ClassCastException if the attribute holds anything other than an
        // ExpressionList.
        ExpressionList exprs = (ExpressionList)getAttribute(getArgumentValuesName(index));
        if(exprs == null) return null;
        List<String> values = new ArrayList<String>();
        for(Expression expr:exprs.getExpressions())
            values.add(Literal.stringValueOf(expr));
        // Values come back in the order they were stored.
        return values.toArray(new String[values.size()]);
    }

    /**
     * Setter for the arguments position attribute.
     * Must be used with the ATTR_ARGUMENT_POSITION constant.
     *
     * @param index - argument number (starts from 0)
     * @param position - value of the position attribute
     */
    public void setArgumentPosition(int index, Integer position){
        setAttribute(getArgumentPositionName(index), position != null ? new LiteralInt(position) : null);
    }

    /**
     * Getter for the arguments position attribute.
     * Must be used with the ATTR_ARGUMENT_POSITION constant.
     *
     * @param index - argument number (starts from 0)
     * @return position - value of the position attribute
     */
    public int getArgumentPosition(int index){
        // -1 means no position has been set for this argument.
        return getIntAttr(getArgumentPositionName(index), -1);
    }
    
    /**
     * This method is used to get already formatted arg attribute
     * which can be used to set arguments of this declaration
     * 
     * @param index
     *            argument number (starts from 0)
     * @return already formatted arg attribute
     */
    private String getArgumentName(int index) {
    	return String.format(ATTR_ARGUMENT_FORMAT, index);
    }
    
    /**
     * This method is used to get already formatted type attribute
     * which can be used to set arguments type of this declaration
     * 
     * @param index
     *            argument number (starts from 0)
     * @return already formatted type attribute
     */
    private String getArgumentTypeName(int index) {
    	return String.format(ATTR_ARGUMENT_TYPE_FORMAT, index);
    }
    
    /**
     * This method is used to get already formatted description attribute
     * which can be used to set arguments description of this declaration
     * 
     * @param index
     *            argument number (starts from 0)
     * @return already formatted description attribute
     */
    private String getArgumentDescriptionName(int index) {
    	return String.format(ATTR_ARGUMENT_DESCRIPTION_FORMAT, index);
    }
    
    /**
     * This method is used to get already formatted values attribute
     * which can be used to set arguments values of this declaration
     * 
     * @param index
     *            argument number (starts from 0)
     * @return already formatted values attribute
     */
    private String getArgumentValuesName(int index) {
    	return String.format(ATTR_ARGUMENT_VALUE_FORMAT, index);
    }
    
    /**
     * This method is used to get already formatted position attribute
     * which can be used to set arguments position of this declaration
     * 
     * 
     * @param index
     *            argument number (starts from 0)
     * @return already formatted position attribute
     */
    private String getArgumentPositionName(int index) {
    	return String.format(ATTR_ARGUMENT_POSITION, index);
    }

    /**
     * Indicates whether updates of this element should be ignored.
     */
    public boolean isIgnoreUpdate() {
    	Expression expr = getAttribute(IGNORE_UPDATE);
    	// The cast assumes the attribute always holds a LiteralBoolean; an absent attribute reads
    	// as false.
    	return expr == null ? false : ((LiteralBoolean)expr).getBooleanValue();
    }
    
    /**
     * Marks whether updates of this element should be ignored.
     * @param ignoreUpdate true to ignore updates
     */
    public void setIgnoreUpdate(boolean ignoreUpdate) {
    	setAttribute(IGNORE_UPDATE, new LiteralBoolean(ignoreUpdate));
    }
    
    /**
     * Removes all arguments of this method declaration
     */
    public void removeAllArguments() {
    	
    	// Only indices below the stored count are cleared, and the count attribute is then reset,
    	// so getArgumentCount returns 0 afterwards.
    	int count = getArgumentCount();
    	for (int i = 0; i < count; i++) {
    		// sets every attribute to null so they are deleted
    		setArgument(i, null);
    		setArgumentType(i, null);
    		setArgumentDescription(i, null);
    		setArgumentValues(i, null);
    		setArgumentPosition(i, null);
    	}
    	setArgumentCount(0);
    }
    
}
