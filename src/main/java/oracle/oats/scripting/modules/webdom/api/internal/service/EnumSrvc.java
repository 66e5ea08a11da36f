/*
 * Enumerates child elements of a test object in a browser page by sending command messages through
 * a browser helper service and turning each reply into DOMNode objects. Each request takes one of
 * two routes. If the target type maps to a registered custom element class, a custom element
 * builds the identification message and fills in attributes. Otherwise the request is a plain tag
 * query, where a target such as input_text becomes a tag plus a required type attribute. Every
 * enumeration records the last reply and the number of objects found, and getSearchOrder reads
 * both afterwards, so it reflects only the most recent call.
 */
package oracle.oats.scripting.modules.webdom.api.internal.service;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Attribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.AttributeType;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Operator;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegment;
import oracle.oats.scripting.modules.basic.xpath.api.internal.util.PathUtil;
import oracle.oats.scripting.modules.functionalTest.api.internal.serviceDefinition.IEnumSrvc;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.TestObject;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point;
import oracle.oats.scripting.modules.webdom.api.elements.InternalCustomDOMElement;
import oracle.oats.scripting.modules.webdom.common.api.exception.BrowserHelperException;
import oracle.oats.scripting.modules.webdom.common.api.exception.PlaybackException;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.constant.DOMConstant;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.CustomObject;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.HTMLElement;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.Identification;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.Result;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.MessageUtil;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.SearchOrderUtil;

import org.apache.log4j.Logger;

public class EnumSrvc implements IEnumSrvc
{
    /**
     * Reply from the most recent message sent; replaced on every successful send, including null
     * replies in the tag paths, and read by getSearchOrder.
     */
    private Result m_lastResult         = null;
    /**
     * Number of objects from the most recent enumeration, passed to the search order builder
     * together with the raw reply string.
     */
    private int    m_lastObjectCount    = 0;
    private IBrowserHelperService m_service;
    
    private final static Logger m_logger = Logger.getLogger(EnumSrvc.class.getName());
    
    /**
     * The service passed in carries every message this class sends and supplies the event time-out
     * and custom element construction context.
     */
    public EnumSrvc(IBrowserHelperService webDomService)
    {
        m_service = webDomService;
    }

    /**
     * Called once per send rather than cached, so each message uses the service's current
     * time-out.
     */
    private long getEventTimeOutFromSetting()
    {
        // Picks up the event time-out from the browser helper service.
        return m_service.getEventTimeOut();    
    }

    /**
     * Returns the direct children of parent that match targetType; null only when sending the
     * custom element request throws, and an empty list when nothing matches. Every node gets the
     * window and document indexes inherited from parent, so later lookups can address the same
     * frame.
     */
    public List<DOMNode> getChild(TestObject parent, String targetType, PathSegment path) throws AbstractScriptException
    {
        List<DOMNode> results = new ArrayList<DOMNode>();
        
        // A non-null class means targetType names a registered custom element, which decides
        // between the two branches below.
        Class<?> customType = InternalCustomDOMElement.getCustomElementMap(targetType);
        List<NameValuePair> basicAttributes = inheritBasicAttributes(parent);
        
        // Custom DOM element
        if(customType != null)
        {
            // The seed node carries only the inherited indexes, so the custom element is built in
            // the parent's window and document before its identification is loaded.
            DOMNode basicNode = new DOMNode();
            if ( basicAttributes != null )
                for(NameValuePair attr : basicAttributes)
                    basicNode.setAttribute(attr.getName(), attr.getValue());
            InternalCustomDOMElement customElement = InternalCustomDOMElement.constructCustomDOMElement(targetType, 
                    m_service, basicNode, null, null);
            Identification identification = customElement.getLoadedIdentification();
            
            // With no identification nothing is sent, and the method falls through with an empty
            // list and a count of zero.
            if(identification != null)
            {
                Result cmdResult = null;
                try
                {
                    String message = InternalCustomDOMElement.buildMessageWithIdentificaionAsAttribute("GetCustomElements", identification, basicAttributes);
                    cmdResult =  m_service.sendMessage(message, getEventTimeOutFromSetting());
                    m_lastResult = cmdResult;
                }
                catch (Exception e) 
                {
                    m_logger.error("Get Custom Element failed.", e);
                    // Returns before m_lastObjectCount is updated, so the count from the previous
                    // call stays in place; getChildren turns this null into a null array.
                    return null;
                }
                
                if (cmdResult == null)
                {
                    m_lastObjectCount = 0;
                    return results;
                }
                
                // A reply that already holds custom objects is used as is; otherwise the raw HTML
                // elements are wrapped and their attributes are asked of the custom element one by
                // one.
                if(cmdResult.getCustomObjects() != null && cmdResult.getCustomObjects().size() > 0)
                {
                    for( int i = 0 ; i < cmdResult.getCustomObjects().size() ; i ++ )
                    {
                        CustomObject customObject = cmdResult.getCustomObjects().get(i);
                        DOMNode node = new DOMNode();
                        node.setTClass(targetType);
                        node.setHTMLElement(customObject.getHTMLElement());
                        
                        // Inherited indexes are added before the object's own attributes, so both
                        // sets end up on the node, with the inherited ones first.
                        if ( basicAttributes != null ) 
                            for ( NameValuePair basicAttr : basicAttributes )
                                node.addAttribute(basicAttr);
                        
                        for ( NameValuePair pair : customObject.getAttributes() )
                            node.addAttribute(pair);
                        
                        results.add(node);
                    }
                }
                else
                {
                    int treeIndex = 0;
                    for( HTMLElement root : cmdResult.getElements())
                    {
                        DOMNode node = new DOMNode();
                        node.setTClass(targetType);
                        node.setHTMLElement(root);
                        
                        // A single custom element instance is reused for every root, so it must be
                        // pointed at the current root and node before getAttributes is called.
                        customElement.setHTMLElement(root);
                        
                        if ( basicAttributes != null ) 
                            for ( NameValuePair basicAttr : basicAttributes )
                                node.addAttribute(basicAttr);
                        
                        customElement.getInternalObject().setNode(node);
                        
                        Map<String, String> attrMap = null;
                        try 
                        {
                            // A failure here is logged and only drops the extra attributes for
                            // this root; the node is still added with its inherited indexes and
                            // TreeIndex.
                            attrMap = customElement.getAttributes();
                        }
                        catch (Exception e) {
                            m_logger.error("Get custom element attribute failed.", e);
                        }
                        
                        if (attrMap != null)
                        {
                            for(String key : attrMap.keySet())
                            {
                                // Copies a computed attribute onto the HTML element only when it
                                // is absent, so values the browser reported win there, while the
                                // node always receives the computed value.
                                if(root.getAttribute(key) == null)
                                    root.addAttribute(new NameValuePair(key, attrMap.get(key)));
                                node.addAttribute(new NameValuePair(key, attrMap.get(key)));
                            }
                        }
                        // TreeIndex numbers the roots 0, 1, 2 in reply order, counting every root
                        // in this reply.
                        node.addAttribute(new NameValuePair("TreeIndex", String.valueOf(treeIndex++)));
                        
                        results.add(node);
                    }
                }
            }

        }
        else
        {
            // A null targetType skips the query entirely and yields an empty list.
            List<List<NameValuePair>> elementAttributes = null;
            if(targetType != null)
                elementAttributes = getChildrenByTag(parent, targetType, path);
            
            if (elementAttributes != null) {
                for(List<NameValuePair> elements : elementAttributes) 
                {
                    DOMNode node = new DOMNode();
                    node.setTClass(targetType);
                    // The node created above is dropped for a null attribute list, so such entries
                    // add nothing to the results.
                    if ( elements == null )
                        continue;
                    if ( basicAttributes != null ) 
                        elements.addAll(basicAttributes);
                    for( NameValuePair element : elements)
                        node.addAttribute(element);
                    results.add(node);
                }
            }
        }
        // Overwrites the count set inside getChildrenByTag with the number of nodes actually
        // built, which differs when null attribute lists were skipped.
        m_lastObjectCount = results.size();
        return results;
    }
    
    /**
     * Sends a GetChildren message for the tag in targetType, filtered by the attribute predicates
     * of path, and returns one attribute list per matching element, or null if the reply was null
     * or an unexpected exception occurred.
     */
    private List<List<NameValuePair>> getChildrenByTag(TestObject parent, String targetType, PathSegment path) throws AbstractScriptException
    {
        final String command = "GetChildren";
        List<List<NameValuePair>> elementAttributes = null;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        List<Attribute> requiredAttributes = new ArrayList<Attribute>();
        try 
        {
            // Path predicates are gathered first, so the type predicate added below comes after
            // them in the required attribute list.
            PathUtil.enumerateAttributes(path.getAttributes(), requiredAttributes);
            if (parent != null) {
                params.addAll(getParameters(parent));
                String parentTag = parent.getStringAttribute("tag");
                
                // A blank or whitespace-only tag on the parent is not sent.
                if(parentTag != null && !parentTag.trim().equals(""))
                    params.add(new NameValuePair("ParentTag", parentTag));
            }
            
            if(targetType != null)
            {
                // Splits at the first underscore only when it is not the first character. For
                // example, input_text gives tag input and type text, input_text_x gives type
                // text_x, and _x stays whole as the tag.
                String tag = targetType.indexOf("_") > 0? targetType.substring(0, targetType.indexOf("_")):targetType;
               
                if(targetType.indexOf("_")>0)
                {
                    String type = targetType.substring(targetType.indexOf("_") + 1);
                    
                    // Only input and dialog tags turn the suffix into a type filter; any other
                    // prefixed type such as div_x is sent as tag div with no type constraint.
                    if(tag.equalsIgnoreCase("input") && (type != null))
                    {
                        params.add(new NameValuePair("type", type)); 
                        // The type is sent both as a plain parameter and as a required equality
                        // predicate on the type attribute.
                        requiredAttributes.add(new Attribute(true, "type", Operator.EQUALS, type, AttributeType.StringLit));
                    }
                    
                    if(tag.equalsIgnoreCase("dialog") && (type != null))
                    {
                        params.add(new NameValuePair("type", type)); 
                        requiredAttributes.add(new Attribute(true, "type", Operator.EQUALS, type, AttributeType.StringLit));
                    }
                }
                
                params.add(new NameValuePair("tag", tag));
            }
            
            String command1  = MessageUtil.buildMessage(command, params, null, requiredAttributes );
            
            Result cmdResult =  m_service.sendMessage(command1, getEventTimeOutFromSetting());
            if (cmdResult != null) 
                elementAttributes = cmdResult.getElementAttributes();
            m_lastResult = cmdResult;
            
        } 
        catch ( BrowserHelperException bhe )
        {
            // Browser helper failures propagate unlogged, playback failures are logged and
            // rethrown, and any other exception is logged and swallowed so the method returns
            // null.
            throw bhe;
        }
        catch( PlaybackException pe )
        {
            m_logger.error(pe.getMessage(), pe);
            throw pe;
        }
        catch (Exception e) 
        {
            m_logger.error("Failed to get children by tag:" + targetType, e);
        }      
        // Records the reply size here, although getChild replaces it afterwards with its own
        // count.
        m_lastObjectCount = (elementAttributes != null) ? elementAttributes.size() : 0;
        return elementAttributes;   
    }
    

    /**
     * Builds the parameters that locate parent in the browser, and what is sent depends on its
     * class. A window sends its own index as ParentID, a document adds its WindowIndex, and any
     * other element adds WindowIndex, DocumentIndex and, when not blank, its handle.
     */
    private List<NameValuePair> getParameters(TestObject parent)
    {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        String windowIndex = parent.getStringAttribute("WindowIndex");
        String documentIndex = parent.getStringAttribute("DocumentIndex");
        String index = parent.getStringAttribute("index");
        
        // Comparison is exact and case-sensitive against the window and document node type names;
        // any other class, custom types included, takes the element branch.
        if(parent.getTClass().equals(DOMConstant.NodeType.window.toString()))
        {
            params.add(new NameValuePair("ParentID", index));
            params.add(new NameValuePair("ElementType", DOMConstant.NodeType.window.toString()));
        }
        else if(parent.getTClass().equals(DOMConstant.NodeType.document.toString()))
        {
            params.add(new NameValuePair("WindowIndex", windowIndex));
            params.add(new NameValuePair("ParentID", index));
            params.add(new NameValuePair("ElementType", DOMConstant.NodeType.document.toString()));
        }
        else
        { 
            params.add(new NameValuePair("WindowIndex", windowIndex));
            params.add(new NameValuePair("DocumentIndex", documentIndex));
            params.add(new NameValuePair("ParentID", index));
            params.add(new NameValuePair("ElementType", DOMConstant.NodeType.element.toString()));
            String parentHandle = parent.getStringAttribute("handle");
            if(parentHandle != null && !parentHandle.trim().equals(""))
                params.add(new NameValuePair("ParentHandle", parentHandle));
        }
                
        return params;
    }

    /*
     * Take the basic attributes from current parent
     */
    private List<NameValuePair> inheritBasicAttributes(TestObject parent)
    {
        // A null parent gives null rather than an empty list, and callers test for null before
        // adding these attributes.
        if(parent == null) return null;
        
        List<NameValuePair> attributes = new ArrayList<NameValuePair>();
        
        String windowIndex = parent.getStringAttribute("WindowIndex");
        String documentIndex = parent.getStringAttribute("DocumentIndex");
        String index = parent.getStringAttribute("index");
            
        // Unlike getParameters, a window's own index is stored as WindowIndex and a document's own
        // index as DocumentIndex, because these are the indexes the children will live in.
        if(parent.getTClass().equals(DOMConstant.NodeType.window.toString()))
        {
            attributes.add(new NameValuePair("WindowIndex", index));
        }
        else if(parent.getTClass().equals(DOMConstant.NodeType.document.toString()))
        {
            attributes.add(new NameValuePair("WindowIndex", windowIndex));
            attributes.add(new NameValuePair("DocumentIndex", index));
        }
        else
        { 
            attributes.add(new NameValuePair("WindowIndex", windowIndex));
            attributes.add(new NameValuePair("DocumentIndex", documentIndex));
        }
        
        return attributes;
    }
    
    
    /**
     * Returns null for any node.
     */
    public DOMNode getParent(DOMNode node)
    {
        return null;
    }
    
    /**
     * Converts getChild's list to an array, keeping null when getChild returned null, so callers
     * must handle a null array as well as an empty one.
     */
    @Override
    public DOMNode[] getChildren(TestObject parent, String targetType, PathSegment path) throws AbstractScriptException
    {
        List<DOMNode> results = getChild(parent, targetType, path);
        if(results != null)
            return results.toArray(new DOMNode[0]);
        return null;
    }

    /**
     * Returns null for any input.
     */
    public TestObject getAtPoint(TestObject compInfo, Point point) throws Exception
    {
        return null;
    }

    /**
     * Fixed namespace string for this enumeration service.
     */
    public String getNamespace() 
    {
        return "web";
    }

    /**
     * Null until at least one message has been sent, and then it is always built from the latest
     * reply and count. Because of this, it must be called right after the enumeration whose order
     * is wanted, before any other enumeration on this instance.
     */
    public int[] getSearchOrder(PathSegment path)
    {
        if (m_lastResult == null) return null;
        return SearchOrderUtil.generateSearchPath(m_lastResult.getRawResultString(), path, m_lastObjectCount);
    }
    
    /**
     * Like getChild, but sends GetAllChildren or GetAllChildrenCustomElements, which search all
     * levels under comp rather than direct children. It always returns an array, empty on
     * swallowed failures. The DOMNode array is returned as TestObject elements.
     */
    public TestObject[] getAllChildren(TestObject comp, String targetType, PathSegment path) throws AbstractScriptException
    {
        final String command = "GetAllChildren";
        List<DOMNode> results = new ArrayList<DOMNode>();
        List<List<NameValuePair>> elementAttributes = null;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        List<Attribute> requiredAttributes = new ArrayList<Attribute>();
        
        Class<?> customType = InternalCustomDOMElement.getCustomElementMap(targetType);
        if(customType != null)
        {
            // A custom search runs only from no parent or from a non-custom parent; when comp is
            // itself a custom type the result is empty with a count of zero.
            if(comp == null || (comp != null && InternalCustomDOMElement.getCustomElementMap(comp.getTClass()) == null))
            {
                try
                {
                    // Built from an empty node, unlike getChild, because the location parameters
                    // are sent separately in params.
                    InternalCustomDOMElement customElement = InternalCustomDOMElement.constructCustomDOMElement(targetType, m_service, new DOMNode(), null, null);
                    Identification identification = customElement.getLoadedIdentification();
                    
                    if (comp != null) 
                        params.addAll(getParameters(comp));
                    
                    PathUtil.enumerateAttributes(path.getAttributes(), requiredAttributes);
                    
                    String command1  = InternalCustomDOMElement.buildMessageWithIdentificaionAsAttribute("GetAllChildrenCustomElements", identification, params);
                    
                    Result cmdResult =  m_service.sendMessage(command1, getEventTimeOutFromSetting()); 
                    m_lastResult = cmdResult;
                    // The reply's attribute lists are paired by position with its custom objects
                    // or elements, so list i belongs to object i.
                    elementAttributes = cmdResult.getElementAttributes();
                    if(cmdResult.getCustomObjects() != null && cmdResult.getCustomObjects().size() > 0)
                    {
                        for( int i = 0 ; i < cmdResult.getCustomObjects().size() ; i ++ )
                        {
                            List<NameValuePair> additionalAttributes = elementAttributes.get(i);
                            CustomObject customObject = cmdResult.getCustomObjects().get(i);
                            DOMNode node = new DOMNode();
                            node.setTClass(targetType);
                            node.setHTMLElement(customObject.getHTMLElement());
                            
                            if ( additionalAttributes != null ) 
                                for ( NameValuePair Attr : additionalAttributes )
                                    node.addAttribute(Attr);
                            
                            // The object's own attributes are added after the reply's attribute
                            // list for it, so both are on the node, with the reply list first.
                            for ( NameValuePair pair : customObject.getAttributes() )
                                node.addAttribute(pair);
                            
                            results.add(node);
                        }
                    }
                    else
                    {
                        // treeIndex and elementIndex advance together here; both follow element
                        // order in the reply.
                        int treeIndex = 0 ;
                        int elementIndex = 0;
                        for(HTMLElement root : cmdResult.getElements())
                        {
                            List<NameValuePair> additionalAttributes = elementAttributes.get(elementIndex++);
                            DOMNode node = new DOMNode();
                            node.setTClass(targetType);
                            node.setHTMLElement(root);
                            
                            customElement.setHTMLElement(root);
                            
                            // Here the node gets the parent's location parameters rather than
                            // inherited indexes, so it carries keys such as ParentID and
                            // ElementType.
                            if ( params != null ) 
                                for ( NameValuePair basicAttr : params )
                                    node.addAttribute(basicAttr);
                            if ( additionalAttributes != null ) 
                                for ( NameValuePair Attr : additionalAttributes )
                                    node.addAttribute(Attr);
                            
                            // Hands the fully populated node to the reused custom element before
                            // asking it for attributes, so the attributes are computed for this
                            // root.
                            customElement.initializingParameters(node);
                            
                            Map<String, String> attrMap = null;
                            try {
                                attrMap = customElement.getAttributes();
                            }
                            catch (Exception e) {
                                m_logger.error("Get custom element attribute failed.", e);
                            }
                            
                            if (attrMap != null)
                            {
                                for(String key : attrMap.keySet())
                                {
                                    if(root.getAttribute(key) == null)
                                        root.addAttribute(new NameValuePair(key, attrMap.get(key)));
                                    node.addAttribute(new NameValuePair(key, attrMap.get(key)));
                                }
                            }
                            // TreeIndex is 0 for the first root in the reply and goes up by one
                            // for each root.
                            node.addAttribute(new NameValuePair("TreeIndex", String.valueOf(treeIndex++)));
                            
                            results.add(node);
                        }
                    }
                } 
                catch ( BrowserHelperException bhe )
                {
                    throw bhe;
                }
                catch( PlaybackException pe )
                {
                    m_logger.error(pe.getMessage(), pe);
                    throw pe;
                }
                catch (Exception e) 
                {
                    m_logger.error("Failed to get children by tag:" + targetType, e);
                }      
            }
            // Set from the built nodes, so after a swallowed failure it is the count reached
            // before the failure.
            m_lastObjectCount = results.size();
        }
        else
        {
            try 
            {
                if (comp != null) {
                    params.addAll(getParameters(comp));
                    String parentTag = comp.getStringAttribute("tag");
                    
                    if(parentTag != null && !parentTag.trim().equals(""))
                        params.add(new NameValuePair("ParentTag", parentTag));
                }
                
                if(targetType != null)
                {
                    // Same first-underscore split as getChildrenByTag, but only the input prefix
                    // becomes a type filter here, so dialog_x is searched as tag dialog alone.
                    String tag = targetType.indexOf("_") > 0? targetType.substring(0, targetType.indexOf("_")):targetType;
                
                    if(targetType.indexOf("_")>0)
                    {
                        String type = targetType.substring(targetType.indexOf("_") + 1);
                        
                        if(tag.equalsIgnoreCase("input") && (type != null))
                        {
                            params.add(new NameValuePair("type", type));   
                            requiredAttributes.add(new Attribute(true, "type", Operator.EQUALS, type, AttributeType.StringLit));
                        }
                    }
                    
                    params.add(new NameValuePair("tag", tag));
                }
                
                // Path predicates are added after the type predicate here, the reverse of the
                // order in getChildrenByTag.
                PathUtil.enumerateAttributes(path.getAttributes(), requiredAttributes);
                String command1  = MessageUtil.buildMessage(command, params, null, requiredAttributes );
                Result cmdResult =  m_service.sendMessage(command1, getEventTimeOutFromSetting());
                if (cmdResult != null) 
                    elementAttributes = cmdResult.getElementAttributes();
                m_lastResult = cmdResult;
                
            } 
            catch ( BrowserHelperException bhe )
            {
                throw bhe;
            }
            catch( PlaybackException pe )
            {
                m_logger.error(pe.getMessage(), pe);
                throw pe;
            }
            catch (Exception e) 
            {
                m_logger.error("Failed to get children by tag:" + targetType, e);
            }      
            // Count is the reply's list size, set before any node is built.
            m_lastObjectCount = (elementAttributes != null) ? elementAttributes.size() : 0;
            if(elementAttributes != null) 
            {
                for(List<NameValuePair> elements : elementAttributes) 
                {
                    DOMNode node = new DOMNode();
                    node.setTClass(targetType);
                    // Unlike getChild, no inherited indexes are appended, so each node holds only
                    // the attributes the reply listed for it.
                    for( NameValuePair element : elements)
                    node.addAttribute(element);
                    results.add(node);
                }
            }
        }
        
        // Empty when nothing matched or a non-rethrown exception was caught.
        return results.toArray(new DOMNode[0]);
    }
}
