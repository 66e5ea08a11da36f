/*
 * Collects the parts of one result: a TYPE outcome, name/value results, element attribute lists,
 * HTML elements, custom objects, plus the raw result string, path, source message and JSObject.
 * Lists start empty and their setters replace them outright, while the other references start
 * null. getParameterValue and getRetValue read the name/value results, and toString shows only the
 * stored message.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.type;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Path;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;

public class Result
{
	public enum TYPE
	{
		EVENT_SUCCEED,
		EVENT_FAIL,
		COMMAND_SUCCEED,
		COMMAND_FAIL,
		SUCCEEDED,
		FAILED
	}
	private List<NameValuePair> m_results = new ArrayList<NameValuePair>();
	// an element to its attributes pair list which includes parent and
	// children info
	private List<List<NameValuePair>> m_elementAttributes = new ArrayList<List<NameValuePair>>();
	// the DOM elements
	private List<HTMLElement> m_elements = new ArrayList<HTMLElement>();
	// a custom object name list which includes parent and children info
	private List<CustomObject> m_customObjects = new ArrayList<CustomObject>();
	private TYPE fType;
	private String m_rawResultStr = null;
	private Path m_path = null;
	private BHOMessageObject m_xmlData = null;
	private JSObject m_jsObject = null;
	
	public void setBHOMessage(BHOMessageObject data)
	{
		// A null argument is ignored, so a previously stored message is kept rather than cleared.
		if(data!=null)
			m_xmlData = data;
	}
	
	public BHOMessageObject getBHOMessage()
	{
		return m_xmlData;
	}
	
	public List<NameValuePair> getResults()
	{
		return m_results;
	}

	public void addResult(NameValuePair result)
	{
		m_results.add(result);
	}
	
	public void setElementAttributes( List<List<NameValuePair>> elementAttributes  ) {
		this.m_elementAttributes = elementAttributes;
	}
	
	public List<List<NameValuePair>> getElementAttributes()
	{
		return m_elementAttributes;
	}
	
	public List<CustomObject> getCustomObjects() {
		return m_customObjects;
	}
	
	public void setCustomObjects(List<CustomObject> customObjects) {
		this.m_customObjects = customObjects;
	}
		
	public List<HTMLElement> getElements()
	{
		return m_elements;
	}
	
	public void setTrees( List<HTMLElement> trees )
	{
		this.m_elements = trees;
	}
	
	public TYPE getType()
	{
		return fType;
	}

	public void setType( TYPE type )
	{
		this.fType = type;
	}
	
	public JSObject getJSObject() {
		return m_jsObject;
	}
	
	public void setJSObject(JSObject jsObject) {
		m_jsObject = jsObject;
	}
	
	public void setRawResultString( String xmlStr )
	{
		m_rawResultStr = xmlStr;
	}
	public String getRawResultString()
	{
		return m_rawResultStr;
	}
	
	/**
	 * Scans the results in insertion order with a case-insensitive name match and returns the
	 * first hit: with results ("Ret","5") then ("ret","6"), asking for "RET" gives "5"; null,
	 * empty or unknown names give null.
	 */
	public String getParameterValue(String parameter){
		if (parameter == null || parameter.isEmpty())
			return null;
		for ( int i=0; i < m_results.size(); i++ )
		{
			NameValuePair cur = m_results.get(i);
			if(parameter.equalsIgnoreCase(cur.getName())){
				return cur.getValue();
			}
		}
		return null;
	}
	
	/**
	 * Only a COMMAND_SUCCEED result yields a return value, taken from the first name/value pair
	 * whatever its name; other types and an empty result list give null.
	 */
	public String getRetValue(){
		if(m_results!=null && m_results.size()>0){
			if(fType.equals(TYPE.COMMAND_SUCCEED)){
				return m_results.get(0).getValue();
			}else{
				return null;
			}
		}else{
			return null;
		}
	}
	
	public void setPath( Path path )
	{
		m_path = path;
	}
	
	public Path getPath()
	{
		return m_path;
	}
	
	@Override
	public String toString() {
		return new StringBuilder("BHOMessageObject:")
			.append(m_xmlData).toString();
	}
}
