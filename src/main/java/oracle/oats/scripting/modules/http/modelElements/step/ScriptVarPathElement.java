package oracle.oats.scripting.modules.http.modelElements.step;

import java.util.HashMap;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.editpolicy.IEditPolicy;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.models.internal.StepDescriptionTypeName;
import oracle.oats.scripting.modules.basic.modelElements.step.IAutoCorrelateVarElement;

@StepDescriptionTypeName(descriptionName = "http.jsVar")
public class ScriptVarPathElement extends StepElement implements IAutoCorrelateVarElement, IDocumentXPath {
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(ScriptVarPathElement.class.getName());
	public static final String ATTR_NAME = "name";
	public static final String ATTR_DOC_XPATH = "documentXPath";
    public static final String ATTR_PATH = "path";
    public static final String ATTR_LAST_VALUE = "lastValue";
    
    /**
     * Split character which separates the string for path and various parameters.
     */
    private static final String SPLIT_STR = ":";
    
    /**
     * Default value for path attribute.
     */
    private static final String DEFAULT_PATH = "noname:1:-1:-1:-1";
    

	
	/**
     * True if the element is contributed by correlation library. i.e. created by autocorrelation system.
     */
    public static final String ATTRIBUTE_IS_CONTRIBUTED = "isContriburted";
    
    /**
	 * Determine to use VBScript or Javascript.
	 */
	public static final String ATTR_VB_SCRIPT_OR_JAVA_SCRIPT    = "scriptLanguage";
	
	/**
	 * Match count that need to be applied for this rule.(Only applies if this is a look rule)
	 */
	public static final String ATTR_SCRIPT_INDEX        = "scriptIndex";

	/**
     * Match count that need to be applied for this rule.(Only applies if 
     * this is a look rule)
     */
    public static final String ATTR_LITERAL_INDEX       = "literalIndex";
     
    /**
     * Determine to use Number or string.
     */
    public static final String ATTR_NUMBER_OR_STRING    = "literalType";
    
	
	/**
	 * @param model
	 */
	public ScriptVarPathElement(Model model) {
		super(ELEMENT_TYPE, model);
	}

	/**
	 * @param type
	 * @param model
	 */
	public ScriptVarPathElement(ModelElementType type, Model model) {
		super(type, model);
	}

	/**
	 * @param model
	 * @param id
	 */
	public ScriptVarPathElement(Model model, int id) {
		super(model, id);
	}

	public Expression getName() 
	{
		return getAttribute(ATTR_NAME);
	}

	public void setName(Expression value) {
		setAttribute(ATTR_NAME, value);
	}
	
	public void setName(String value) {
		setName(value == null ? null : new Literal(value));
	}
	
	public boolean getIsContributed(){
        return getBooleanAttr(ATTRIBUTE_IS_CONTRIBUTED, false);
    }
    
    public void setIsContributed(boolean contributed){
        super.setAttribute(ATTRIBUTE_IS_CONTRIBUTED, new LiteralBoolean(contributed));
    }

    /*
     *  (non-Javadoc)
     * @see oracle.oats.scripting.modules.http.modelElements.step.IDocumentXPath#getDocumentXPath()
     */
	@Override
	public Expression getDocumentXPath() {
		 return getAttribute(ATTR_DOC_XPATH);
	}

	@Override
	public void setDocumentXPath(Expression xpath) {
		 setAttribute(ATTR_DOC_XPATH, xpath);
	}
	
	@Override
	public void setDocumentXPath(String xpath) {
		 setAttribute(ATTR_DOC_XPATH, xpath == null ? null : new Literal(xpath));
	}

	public Expression getPath() {
        return getAttribute(ATTR_PATH);
    }


	public void setPath(Expression path) {
        setAttribute(ATTR_PATH, path);
        setParams(path);
    }


	public Expression getLastValue() {
        return getAttribute(ATTR_LAST_VALUE);
    }


	public void setLastValue(Expression value) {
        setAttribute(ATTR_LAST_VALUE, value);
	}
	
	public void setLastValue(String value) {
        setLastValue(value == null ? null : new Literal(value));
	}


    /**
     * This method is used to parse the parameters provided in the path attribute.
     * which has the values separated by a split character.
     * Example : path : "Java:1:5:index:_SENDER_HOST_1"
     * , This string has the different parameters for the script method 
     * Here we are splitting that string and mapping it to various attributes
     * which are members of  PARAMETERS.
     * @param path
     */
	private void setParams(Expression path) {
        // The path must be a Literal, since a cast failure here throws ClassCastException; a null
        // path throws NullPointerException after the path attribute was already stored.
        String value = ((Literal) path).getValue();
        // Each colon-separated field maps by position onto PARAMETERS, so "Java:1:5:index:x" sets
        // name, scriptLanguage, scriptIndex, literalIndex and literalType in that order.
        String[] paras = value.split(SPLIT_STR);
        int i;
        // A path with more than five fields overruns PARAMETERS and PARAMETER_VALUE_MAPPING and
        // throws ArrayIndexOutOfBoundsException.
        for(i = 0; i < paras.length; i++)
            setParameter(i, paras[i]);
        // Fields missing from a short path are filled with "-1", so "abc:2" leaves scriptIndex,
        // literalIndex and literalType shown as "all".
        if(i < PARAMETERS.length)
            for(; i < PARAMETERS.length; i++)
                setParameter(i, "-1");
    }


	/**
	 * Stores the display form of one path field: first the mapped value, then the field's
	 * "default" mapping, then the raw text.
	 */
	private void setParameter(int index, String value) 
	{
        String disp_val = PARAMETER_VALUE_MAPPING[index].get(value);
        // An unmapped value falls back to the default entry, so any scriptLanguage other than "1"
        // or "2" shows as "JavaScript" and any literalType outside 0, 1, -1 shows as "all".
        if(disp_val == null)
            disp_val = PARAMETER_VALUE_MAPPING[index].get(DEFAULT);
        if(disp_val == null)
            disp_val = value;
        setAttribute(PARAMETERS[index], new Literal(disp_val));
    }

    /**
     * Array which has the name of the parameter and this element 
     * is used in various methods of this class. 
     */
    public static final String PARAMETERS[] = { 
        ATTR_NAME, 
        ATTR_VB_SCRIPT_OR_JAVA_SCRIPT,
        ATTR_SCRIPT_INDEX, 
        ATTR_LITERAL_INDEX, 
        ATTR_NUMBER_OR_STRING};

    
	/**
	 * Generic arrays cannot be created directly, hence the raw HashMap array and the suppressed
	 * warning.
	 */
	@SuppressWarnings("unchecked")
    private static final HashMap<String, String> PARAMETER_VALUE_MAPPING[] 
                              = new HashMap[ScriptVarPathElement.PARAMETERS.length];
    private static final String DEFAULT = "default";
    
    
    /**
     *  Specifying different values for each type of parameters.
     */
    static {
        // The name field has an empty mapping, so its raw text is always kept.
        PARAMETER_VALUE_MAPPING[0] = new HashMap<String, String>();
        PARAMETER_VALUE_MAPPING[1] = new HashMap<String, String>();
        PARAMETER_VALUE_MAPPING[1].put("1", "JavaScript");
        PARAMETER_VALUE_MAPPING[1].put("2", "VBScript");
        PARAMETER_VALUE_MAPPING[1].put(DEFAULT, "JavaScript");
        
        PARAMETER_VALUE_MAPPING[2] = new HashMap<String, String>();
        // Index fields keep any value but "-1" as typed; "-1" shows as "all".
        PARAMETER_VALUE_MAPPING[2].put("-1", "all");
        
        PARAMETER_VALUE_MAPPING[3] = new HashMap<String, String>();
        PARAMETER_VALUE_MAPPING[3].put("-1", "all");
        
        PARAMETER_VALUE_MAPPING[4] = new HashMap<String, String>();
        PARAMETER_VALUE_MAPPING[4].put("0", "string");
        PARAMETER_VALUE_MAPPING[4].put("1", "number");
        PARAMETER_VALUE_MAPPING[4].put("-1", "all");
        PARAMETER_VALUE_MAPPING[4].put(DEFAULT, "all");
    }
    
    /**
     * @return the literalIndex
     */
    public Expression getLiteralIndex() 
    {
    	// Read from the raw path, not the display attributes, so values come back unmapped; a path
    	// with fewer than four fields throws ArrayIndexOutOfBoundsException here.
    	String[] args = getArguments();
		return new LiteralInt(args[3]);
    }


    /**
     * @return the pathName
     */
    public Expression getPathName() {
    	String[] args = getArguments();
    	return new Literal(args[0]);
    }


    /**
     * @return the numberOrString
     */
    public Expression getNumberOrString() {
    	String[] args = getArguments();
		return new LiteralInt(args[4]);
    }


    /**
     * @return the scriptIndex
     */
    public Expression getScriptIndex() 
    {
    	String[] args = getArguments();
		return new LiteralInt(args[2]);
    }


    /**
     * @return the vbScriptOrJavaScript
     */
    public Expression getVbScriptOrJavaScript() {
    	String[] args = getArguments();
		return new LiteralInt(args[1]);
    }

    /**
     * This method is used to get parameters from path attribute of the element.
     * @return
     */
    private String[] getArguments()
	{
		// A missing path falls back to DEFAULT_PATH, giving "noname" and "1" then "-1" for the
		// other fields.
		String path = getStringAttr(ATTR_PATH, DEFAULT_PATH);
		return path.split(SPLIT_STR);
	}
    
    
    
	@Override
	public IEditPolicy.Accept remove() {
		// The parent is looked up before removal because the parent id is read from this element,
		// which may no longer resolve afterwards.
		StepElement parent = (StepElement) this.getModel().find(getParentId());
		IEditPolicy.Accept accept = super.remove();
		// Drop the enclosing group once its last path is gone
		if (parent instanceof ScriptVarGroupElement) {
			// Only checked after super.remove(), so the count already excludes this element.
			if (parent.getChildElementsList().size() == 0) {
				parent.remove();
			}
		}
 		return accept;
	}
	
	@Override
	public IEditPolicy.Accept move(ModelElement newParent, ModelElement beforeElement) {
		return super.move(newParent, beforeElement);
	}

	public boolean isAttributeNode() {
		return true;
	}
	
	public boolean isLeafElement() {
		return true;
	}

}
