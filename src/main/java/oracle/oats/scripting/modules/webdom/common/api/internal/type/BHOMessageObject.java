/*
 * Carries one BHO message in memory: the action name and parameters, the DOM node paths it
 * targets, identification data and any custom objects, actions and attributes. The name and
 * parameters live in an internal DOMAction, which setName, setParameters and addParameter keep in
 * step, so getDOMAction reflects them. The other members are plain holders that start as null or
 * empty lists. toString renders the whole object as XML through XmlUtil.ObjectToXML. The getters
 * return the stored lists directly, so a caller that changes a returned list changes this message.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.type;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Attribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegments;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.XmlUtil;

public class BHOMessageObject 
{	
	/**
	 * Starts as an empty list. It becomes null only if setParameters is given null, and
	 * addParameter then silently does nothing.
	 */
	protected List<NameValuePair> m_paramters 					= new ArrayList<NameValuePair>();
	protected List<ElementAttributes> m_elementAttributes		= new ArrayList<ElementAttributes>();
	
	/**
	 * Stays null until setRequiredAttributes is called, unlike the list fields that start empty.
	 */
	private List<Attribute> m_requiredAttributes 				= null;
	
	private DOMNodes m_nodes									= null;
	/**
	 * Node set for the drop target of a drag, kept apart from m_nodes, which holds the node set of
	 * the element acted on.
	 */
	private DOMNodes m_dragToTargetNodes						= null;	
	
	private PathSegments m_pathSegments							= null;
	private PathSegments m_dragToTargetPathSegments				= null;
	
	/**
	 * Created eagerly, so getDOMAction and getName never see a null action, although getName
	 * returns whatever type was last set.
	 */
	private DOMAction m_action 									= new DOMAction();
	
	/**
	 * Defaults to false until setShouldCache changes it.
	 */
	private boolean m_shouldCache								= false;

	private HTMLElement m_rootElement 							= null;
	private Identification m_identification 					= null;
	private String m_identificationName 						= null;
	
	/**
	 * Filled by addElement and returned by getCustomElementRoots, so the stored elements are read
	 * back as roots.
	 */
	private List<HTMLElement>  m_elements 						= new ArrayList<HTMLElement>();
	
	private List<String> m_customAttributes 					= new ArrayList<String>();
	private String m_javaScript 								= null;

	private List<CustomObject> m_customObjects 					= new ArrayList<CustomObject>();

	private List<CustomAction> m_customActions 					= new ArrayList<CustomAction>();
	
	private JSObject m_jsObject 								= null;

	public void setJavaScript(String javaScript)
	{
		this.m_javaScript = javaScript;
	}

	public String getJavaScript()
	{
		return this.m_javaScript;
	}

	public void setRootElement(HTMLElement rootElement)
	{
		this.m_rootElement = rootElement;
	}

	public HTMLElement getRootElement()
	{
		return this.m_rootElement;
	}

	public List<String> getCustomAtttributes()
	{
		return m_customAttributes;
	}

	public boolean hasCustomAttribute(String customAttribute) 
	{
		// List.contains uses equals, so the match is exact and case-sensitive; "Id" does not match
		// "id".
		if(m_customAttributes!=null && m_customAttributes.contains(customAttribute))
		{
			return true;
		}
		
		return false;
	}
	
	public void addCustomAtttributes(String customAttribute)
	{
		m_customAttributes.add(customAttribute);
	}

	public void setName(String name) 
	{
		// The message name is stored only as the DOMAction type; this object keeps no separate
		// name field.
		m_action.setType(name);
	}
	
	public void setJSObject(JSObject jsObject) 
	{
		m_jsObject = jsObject;
	}
	
	public JSObject getJSObject() 
	{
		return m_jsObject;
	}
	
	public void setParameters(List<NameValuePair> parameters)
	{
		// The same list reference goes to both this object and the action, replacing any earlier
		// parameters.
		m_paramters = parameters;
		m_action.setParameters(parameters);
	}
	
	public void addParameter(NameValuePair parameter)
	{
		// Each parameter is appended here and also added to the action by name and value, keeping
		// both views current.
		if(m_paramters != null)
		{
			m_paramters.add(parameter);
			m_action.addParameter(parameter.getName(), parameter.getValue());
		}
	}
	
	public void addElementAttributes(ElementAttributes elementAttributes)
	{
		if(m_elementAttributes != null)
		{
			m_elementAttributes.add(elementAttributes);
		}
	}
	
	public void setNodes(DOMNodes nodes)
	{
		m_nodes = nodes;
	}

	public void setPathSegments(PathSegments pathSegments)
	{
		m_pathSegments = pathSegments;
	}

	public PathSegments getPathSegments()
	{
		return m_pathSegments;
	}
	
	public void setDragToTargetPathSegments(PathSegments pathSegments)
	{
		m_dragToTargetPathSegments = pathSegments;
	}

	public PathSegments getDragToTargetPathSegments()
	{
		return m_dragToTargetPathSegments;
	}
	
	public void setIdentificationName(String identificationName)
	{
		m_identificationName = identificationName;
	}
	
	public void addElement(HTMLElement dataTree)
	{
		m_elements.add(dataTree);
	}
	
	public void addCustomObject(CustomObject customObject)
	{
		m_customObjects.add(customObject);
	}
	
	public void addCustomAction(CustomAction customAction)
	{
		m_customActions.add(customAction);
	}
	
	public DOMAction getDOMAction()
	{
		return m_action;
	}
	
	public String getName() 
	{
		return m_action.getType();
	}
	
	public List<NameValuePair> getParameters()
	{
		return m_paramters;
	}
	
	/**
	 * Builds a fresh outer list on each call. The inner lists are whatever each ElementAttributes
	 * returns, in the order they were added.
	 */
	public List<List<NameValuePair>> getElementAttributes()
	{
		List<List<NameValuePair>> elements = new ArrayList<List<NameValuePair>>();
		
		for(ElementAttributes element : m_elementAttributes)
		{
			elements.add(element.getAttributes());
		}
		
		return elements;
	}
	
	public DOMNodes getNodes()
	{
		return m_nodes;
	}
	
	public String getIdentificationName()
	{
		return m_identificationName;
	}
	
	public Identification getIdentification()
	{
		return this.m_identification;
	}
	
	public void setIdentification(Identification identification)
	{
		this.m_identification = identification;
	}
	
	public List<HTMLElement> getCustomElementRoots()
	{
		return this.m_elements;
	}
	
	public List<CustomObject> getCustomObjects()
	{
		return this.m_customObjects;
	}
	
	public List<CustomAction> getCustomActions()
	{
		return this.m_customActions;
	}

	public void setRequiredAttributes(List<Attribute> attributes)
	{
		this.m_requiredAttributes = attributes;
	}
	
	public List<Attribute> getRequiredAttributes()
	{
		return this.m_requiredAttributes;
	}

	public void setDragToTargetNodes(DOMNodes nodes)
	{
		this.m_dragToTargetNodes = nodes;
	}

	public DOMNodes getDragToTargetNodes()
	{
		return this.m_dragToTargetNodes;
	}

	public String toString() 
	{
		try
		{
			// When serialisation throws XMLStreamException, the exception is swallowed and
			// toString returns null, so callers printing a message must allow for null.
			return XmlUtil.ObjectToXML(this);
		}
		catch (XMLStreamException e)
		{
			//do nothing
		}
		
		return null;
	}
	
	public boolean isShouldCache() {
		return m_shouldCache;
	}
	public void setShouldCache(boolean cache) {
		this.m_shouldCache = cache;
	}
}
