/*
 * Stores one recorded event as attributes of a recorded model element: an event name, an ods
 * string, a path expression and parameters. Parameters are turned into an XML document by
 * SiebelMessage under the siebelft:params tag. setParams wraps that document in a CDATA block;
 * getParams strips the block and parses it back. The two methods must keep the same tag and
 * wrapping for saved params to read back.
 */
package oracle.oats.scripting.modules.siebelFT.modelElements.recorded;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.siebelFT.common.api.internal.messaging.SiebelMessage;

public class RecordedEventElement extends RecordedElement
{
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedEventElement.class.getName());
    
    public static final String ATTR_EVENTNAME = "event";    
    public static final String ATTR_ODS = "ods";
    public static final String ATTR_PARAMS = "params";
    
    /**
     * Root tag shared by setParams and getParams, so the document written and the one parsed
     * agree.
     */
    private static final String TAG_PARAMS = "siebelft:params";

    // Attr for framework data
    public static final String ATTR_PATH = "path";
    
    public RecordedEventElement(Model model, int id)
    {
        super(model, id);
    }
    
    public RecordedEventElement(ModelElementType type, Model model)
    {
        super(type, model);
    }
    
    public RecordedEventElement(Model model)
    {
        super(ELEMENT_TYPE, model);
    }
    
    public void setEventName(String event)
    {
        setAttribute(ATTR_EVENTNAME, new Literal(event));
    }
    
    public String getEventName()
    {
        return Literal.stringValueOf(getAttribute(ATTR_EVENTNAME));
    }
    
    public void setODS(String ods)
    {
        setAttribute(ATTR_ODS, new Literal(ods));
    }

    public String getODS()
    {
        return Literal.stringValueOf(getAttribute(ATTR_ODS));
    }
    
    //params are stored serialized as XML
    public void setParams(Object params)
    {
        // The whole params value, whatever its shape, becomes one XML string before it is stored.
        String xml = SiebelMessage.valueToXmlDoc(params, TAG_PARAMS);
        
        //wrap the XML in a CDATA block so special characters are kept as they are
        String cDatedParams = "<![CDATA[" + xml + "]]>";
        setAttribute(ATTR_PARAMS, new Literal(cDatedParams));
    }
    
    public Object getParams()
    {
        String xml = Literal.stringValueOf(getAttribute(ATTR_PARAMS));
        // An unset or empty params attribute gives null instead of an attempt to parse an empty
        // document.
        if (xml != null && xml.length() != 0)
        {
            // setParams wrapped the XML in a CDATA block
            if (xml.startsWith("<![CDATA[") && xml.endsWith("]]>"))
                xml = xml.substring("<![CDATA[".length(), xml.length() - "]]>".length());
            // For example, a stored value of <![CDATA[<a/>]]> is cut to <a/> before parsing; a
            // value lacking either marker is parsed as it stands.
            return SiebelMessage.valueFromXmlDoc(xml, TAG_PARAMS);
        }
        else
        {
            return null;
        }
    }
    
    public Expression getPath()
    {
        return getAttribute(ATTR_PATH, null);
    }
   
    public void setPath(String path)
    {
        // A null path string is stored as a null expression, not as a Literal wrapping null.
        setPath((path == null) ? null : new Literal(path));
    }
    
    public void setPath(Expression path)
    {            
        setAttribute(ATTR_PATH, path);
    }
}
