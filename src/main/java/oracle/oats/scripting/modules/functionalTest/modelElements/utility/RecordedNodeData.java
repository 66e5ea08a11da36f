package oracle.oats.scripting.modules.functionalTest.modelElements.utility;

import java.util.ArrayList;
import java.util.List;

public class RecordedNodeData {

	private String m_xpath;
	private String m_tagName;
	private String m_namespacePrefix;
	private String m_text;
	/**
	 * Both lists start empty and are never null, so the count methods return 0 for a node with
	 * nothing added.
	 */
	private List<RecordedAttributeData> m_attributes = new ArrayList<RecordedAttributeData>();
	private List<RecordedNodeData> m_children = new ArrayList<RecordedNodeData>();
	
	public RecordedNodeData(){
	}
	
	public RecordedNodeData(String xpath, String tagName) {
		// Chains to the empty constructor; the lists are already set by their field initializers,
		// so this adds no setup.
		this();
		this.m_xpath = xpath;
		this.m_tagName = tagName;
	}


	/**
	 * Returns the xpath.
	 * @return element's xpath.
	 */
	public String getXpath(){
		return m_xpath;
	}
	
	/**
	 * Sets the xpath.
	 * @param xpath element's xpath.
	 */
	public void setXpath(String xpath){
		m_xpath = xpath;
	}	
	
	/**
	 * Returns the tag name.
	 * @return element's tag name.
	 */
	public String getTagName(){
		return m_tagName;
	}
	
	/**
	 * Returns the tag name incorporating namespace prefix
	 * @return tag name incorporating namespace prefix
	 */
	public String getTagNameWithNamespace(){
			// Only a non-empty prefix is joined, so tag "div" with prefix "h" gives "h:div", and a
			// null or empty prefix gives "div".
			if(m_namespacePrefix != null && m_namespacePrefix.length() > 0){
				return(m_namespacePrefix+":"+m_tagName);
				}
		
		return m_tagName;		
	}
	
	/**
	 * Sets the tag name
	 * @param tagName tag name.
	 */
	public void setTagName(String tagName){
		m_tagName = tagName;
	}	
	
	/**
	 * Returns the text.
	 * @return element's text.
	 */
	public String getText(){
		return m_text;
	}
	
	/**
	 * Sets the text.
	 * @param text element's text.
	 */
	public void setText(String text){
		m_text = text;
	}	
	
	/**
	 * Returns the live list, so changes made by a caller alter this node and its attribute count.
	 */
	public List<RecordedAttributeData> getAttributes(){
		return m_attributes;
	}
	
	public void addAttribute(RecordedAttributeData recordedAttributeData){
		// Adds in call order and keeps duplicates and nulls, each of which counts toward the
		// attribute count.
		m_attributes.add(recordedAttributeData);
	}	
	
	/**
	 * Returns the live list, so changes made by a caller alter this node and its child count.
	 */
	public List<RecordedNodeData> getChildren(){
		return m_children;
	}
	
	public void addChild(RecordedNodeData recordedNodeData){
		// Adds in call order without a cycle check, so a node can end up as its own descendant.
		m_children.add(recordedNodeData);
	}
	
	public int getAttributeCount(){
		return m_attributes.size();
	}
	
	public int getChildCount(){
		return m_children.size();
	}
	
	public void setNamespacePrefix(String prefix){
		m_namespacePrefix = prefix;
	}
	
	public String getNamespacePrefix(){
		return m_namespacePrefix;
	}
}
