/*
 * Stores a recorded Flex event's action name, ods value, parameters and path as attributes on a
 * model element, with each string wrapped in a Literal expression. Parameters make a round trip
 * through XML: setParams serializes the object under the flexft:params tag and wraps the result in
 * a CDATA block, and getParams strips that block before deserializing with the same tag, so the
 * two methods must agree on both the wrapper and the tag.
 */
package oracle.oats.scripting.modules.flexFT.modelElements.recorded;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.flexFT.common.api.internal.utilities.FlexUtil;

public class RecordedEventElement extends RecordedElement 
{
	/**
	 * Type key built from this class's fully qualified name; the one-argument constructor tags new
	 * elements with it.
	 */
	public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedEventElement.class.getName());
	
	public static final String ATTR_ACTION = "action";
	public static final String ATTR_ODS = "ods";
	public static final String ATTR_PARAMS = "params";
	private static final String TAG_PARAMS = "flexft:params";
	public static final String ATTR_PATH = "path";
	
	public RecordedEventElement(Model model, int element) {
		super(model, element);
	}
	
	public RecordedEventElement(ModelElementType type, Model model) {
		super(type, model);
	}	
	
	public RecordedEventElement(Model model) {
		super(ELEMENT_TYPE, model);
	}

	public void setEventName(String event) {
        Literal lit = new Literal(event);
        setAttribute(ATTR_ACTION, lit);
    }
    
    public String getEventName() {
    	Expression expr = getAttribute(ATTR_ACTION);
    	return Literal.stringValueOf(expr);
    }
    
	public void setODS(String ods) {
        Literal lit = new Literal(ods);
        setAttribute(ATTR_ODS, lit);
    }
    
    public String getODS() {
    	Expression expr = getAttribute(ATTR_ODS);
    	return Literal.stringValueOf(expr);
    }
    
    public void setParams(Object params) {
		// Example: a params object becomes an XML document rooted at TAG_PARAMS, and is then
		// stored as "<![CDATA[" + xml + "]]>".
		String paramXml = FlexUtil.valueToXmlDoc(params, TAG_PARAMS);
		
		StringBuilder xmlSb = new StringBuilder();
		xmlSb.append("<![CDATA[").append(paramXml).append("]]>");
		String cDatedParams = xmlSb.toString();
		Literal lit = new Literal(cDatedParams);
        setAttribute(ATTR_PARAMS, lit);
    }
    
    public Object getParams( ) {
    	Expression expr = getAttribute(ATTR_PARAMS);
    	String paramXml = Literal.stringValueOf(expr);
    	// An absent or empty attribute yields null without calling the XML parser.
    	if (paramXml == null || paramXml.length() == 0)
    		return null;
    	// setParams wrapped the XML in a CDATA block
    	if (paramXml.startsWith("<![CDATA[") && paramXml.endsWith("]]>"))
    		paramXml = paramXml.substring("<![CDATA[".length(), paramXml.length() - "]]>".length());
    	
		Object params = FlexUtil.valueFromXmlDoc(paramXml, TAG_PARAMS);
		return params;
    }

    public Expression getPath( ) {
        return getAttribute(ATTR_PATH, null);
    }
    
    public void setPath(String path) {
        // A null string is passed on as a null expression rather than as an empty Literal.
        setPath(path==null? null: new Literal(path));
    }
    
    public void setPath(Expression path) {
    	setAttribute(ATTR_PATH, path);
    }    
}
