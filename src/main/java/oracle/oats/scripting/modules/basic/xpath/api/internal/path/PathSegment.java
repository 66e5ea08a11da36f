/*
 * Holds one step of a path: the raw segment text as its name, a namespace and test class split
 * from that text at construction, a list of attributes, several flags (wildcard, slash, path
 * reference, attribute) and an optional positive result index. Adding an attribute whose value
 * holds * or ? turns the wildcard flag on. clone copies every field into a fresh segment, and the
 * text form comes from PathUtil.
 */
package oracle.oats.scripting.modules.basic.xpath.api.internal.path;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.basic.xpath.api.internal.util.PathUtil;

public class PathSegment {
	private String m_namespace;
	private String m_testClass;
	private String m_name;
	/**
	 * Meaningful only when m_hasResultIndex is true; it stays 0 until a positive index is set.
	 */
	private int m_resultIndex;	
	/**
	 * Set by addAttribute when a plain Attribute value holds * or ?, or directly through
	 * setIsWildcard; within this class only setIsWildcard can turn it off again.
	 */
	private boolean m_isWildcard = false;
	private boolean m_isSlash = false;
	private boolean m_isPathRef = false;
	private boolean m_hasResultIndex = false;
	private boolean m_isAttribute = false;
	
	private List<IAttribute> m_attributes = new ArrayList<IAttribute>();
	
	
	/**
	 * Keeps the whole segment text as the name and stores elements 0 and 1 of PathUtil's split as
	 * namespace and test class; a later setName does not redo this split.
	 */
	public PathSegment(String segment){
		m_name = segment;
		String[] namespaceAndTestClass = PathUtil.splitNamespaceAndTestClass(m_name);
		m_namespace = namespaceAndTestClass[0];
		m_testClass = namespaceAndTestClass[1];
	}
	
	/**
	 * Used only by clone, which fills every field itself.
	 */
	private PathSegment(){
		
	}
	
	/**
	 * Only the concrete Attribute type is inspected, so other IAttribute implementations never
	 * change the flag; a value such as "a*b" or "x?" turns it on.
	 */
	private void checkIsWildcard(IAttribute attribute){
		if(attribute instanceof Attribute){
			Attribute attr = (Attribute)attribute;
			String value = attr.getValue();
			if(value.indexOf('*') != -1 || value.indexOf('?') != -1){
				//contains wildcard characters
				m_isWildcard = true;
				return;
			}
		}
	}
	
	/**
	 *  Gets the m_attributes
	 * @return returns List<IAttribute>
	 */
	public List<IAttribute> getAttributes() {
		return m_attributes;
	}

	/**
	 *  Sets the m_attributes 
	 * @param attributes List<IAttribute>
	 */
	public void setAttributes(List<IAttribute> attributes) {
		// Replaces the list reference itself, so later addAttribute calls and clone work on the
		// caller's list; the wildcard flag is not recomputed for the new attributes.
		m_attributes = attributes;
	}
	
	public void removeAttributes(){
		m_attributes.clear();
	}
	
	
	public void addAttribute(IAttribute attribute){
		m_attributes.add(attribute);
		this.checkIsWildcard(attribute);
	}

	/**
	 *  Gets the m_name
	 * @return returns m_name
	 */
	public String getName() {
		return m_name;
	}

	/**
	 *  Sets the m_name 
	 * @param name m_name
	 */
	public void setName(String name) {
		m_name = name;
	}

	
	public void setNamespace(String namespace){
		m_namespace = namespace;
	}
	
	public String getNamespace(){
		return m_namespace;
	}

	public String getTestClass() {
		return m_testClass;
	}

	public void setTestClass(String testClass) {
		m_testClass = testClass;
	}

	/**
	 * The text comes from PathUtil.printPathSegment, not from m_name alone.
	 */
	public String toString(){
		return PathUtil.printPathSegment(this);
	}
	
	public boolean isWildcard(){
		return m_isWildcard;
	}
	
	public void setIsWildcard(boolean isWildcard){
		m_isWildcard = isWildcard;
	}
	
	public boolean isSlash(){
		return m_isSlash;
	}
	
	public void setIsSlash(boolean isSlash){
		m_isSlash = isSlash;
	}
	
	public boolean isPathRef(){
		return m_isPathRef;
	}
	
	public void setIsPathRef(boolean isPathRef){
		m_isPathRef = isPathRef;
	}
	
	/**
	 * Values of 0 or below are ignored and leave both the index and the flag as they were;
	 * setResultIndex(3) stores 3 and sets the flag, setResultIndex(0) changes nothing.
	 */
	public void setResultIndex(int resultIndex){
		if(resultIndex > 0){
			m_resultIndex = resultIndex;
			m_hasResultIndex = true;
		}
	}
	
	public int getResultIndex(){
		return m_resultIndex;
	}
	
	/**
	 * Can clear the flag without touching m_resultIndex, so getResultIndex may still return the
	 * earlier value.
	 */
	public void setHasResultIndex(boolean flag){
		m_hasResultIndex = flag;
	}
	
	public boolean hasResultIndex(){
		return m_hasResultIndex;
	}
	
	public void setIsAttribute(boolean isAttribute){
		m_isAttribute = isAttribute;
	}
	
	public boolean isAttribute(){
		return m_isAttribute;
	}
	
	/**
	 * Clones the path segment
	 * @return cloned path segment
	 */
	public PathSegment clone(){
		PathSegment newSeg= new PathSegment();
		newSeg.m_namespace = m_namespace;
		newSeg.m_testClass = m_testClass;
		newSeg.m_name = m_name;
		newSeg.m_resultIndex = m_resultIndex;
		newSeg.m_isWildcard = m_isWildcard;
		newSeg.m_isSlash = m_isSlash;
		newSeg.m_isPathRef = m_isPathRef;
		newSeg.m_hasResultIndex = m_hasResultIndex;
		newSeg.m_isAttribute = m_isAttribute;
		// A new list is built, so adding or removing attributes on the clone does not change this
		// segment, but the IAttribute objects themselves are shared.
		newSeg.m_attributes = new ArrayList<IAttribute>(m_attributes);
		return newSeg;
	}
	
}
