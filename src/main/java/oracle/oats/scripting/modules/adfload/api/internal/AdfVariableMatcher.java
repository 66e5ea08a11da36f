/*
 * Matches HTML tag nodes against a short XPath that names a tag, optional attribute conditions and
 * one attribute, and turns each matching node into an InternalAdfVariable holding that attribute's
 * value. The constructor copies the name, fragment index, variable index and encode option from a
 * template variable, then splits the XPath into a tag selector and an attribute selector.
 * matchNode is then called once per node in document order. A running match count picks out the
 * requested occurrence, and reaching it marks the matcher fulfilled so that later nodes are
 * ignored.
 */
package oracle.oats.scripting.modules.adfload.api.internal;

import java.util.List;

import oracle.oats.scripting.modules.adfload.api.AdfLoadService;
import oracle.oats.scripting.modules.adfload.api.exceptions.AdfloadException;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.IAttribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegment;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegments;
import oracle.oats.scripting.modules.basic.xpath.api.internal.util.PathUtil;
import oracle.oats.scripting.modules.http.api.HTTPService;
import oracle.oats.scripting.modules.http.api.exceptions.HTMLParserException;
import oracle.oats.scripting.modules.http.api.internal.XpathMatcher;

import org.htmlparser.PrototypicalNodeFactory;
import org.htmlparser.nodes.TagNode;


public class AdfVariableMatcher extends XpathMatcher
{
	/**
	 * Flag indicating whether the matching requirements have been satisfied.
	 */
	private boolean m_isFulfilled = false;
	
	/**
	 * The name of the variable to match.
	 */
	private final String m_variableName;
	
	/**
	 * The index of the fragment containing the variable to match.
	 */
	private final int m_fragmentIndex;
	
	/**
	 * The xpath of the variable to match.
	 */
	private final String m_xpath;
	
	/**
	 * The index of the variable to match.
	 */
	private final int m_index;
	
	/**
	 * Number of nodes so far that had a usable value and passed the tag match; it is compared with
	 * m_index and becomes the variable index of each returned result.
	 */
	private int m_matchCount = 0;
	
	/**
	 * The encode option for the variable to match.
	 */
	private final HTTPService.EncodeOptions m_encodeOption;
	
	/**
	 * Segment whose name and attribute conditions filter nodes; it stays null until acceptXPath
	 * succeeds, and while it is null matchTagName rejects every node.
	 */
	private PathSegment m_tagSelector = null; 
	
	/**
	 * Segment whose name is the attribute read from a matching node to give the variable's value.
	 */
	private PathSegment m_attrSelector = null;
	/**
	 * ADF variable matcher constructor.
	 * @param variable
	 * 			The variable to be matched.
	 * @param factory
	 * 			The node factory.
	 * @throws Exception 
	 */
	public AdfVariableMatcher(InternalAdfVariable variable, PrototypicalNodeFactory factory) throws Exception
	{
		super(factory);
		m_xpath = variable.getXPath();
		m_fragmentIndex = variable.getSegmentIndex();
		m_index = variable.getVariableIndex();
		m_variableName = variable.getName();
		m_encodeOption = variable.getEncodeOption();
		
		// Parsing runs in the constructor, so a malformed XPath makes construction throw instead
		// of producing a matcher that matches nothing.
		acceptXPath(m_xpath);
	}
	
	/**
	 * Accepts exactly two shapes of parsed path: a tag segment then an attribute segment, or a
	 * slash segment, a tag segment and an attribute segment; for example, a three-segment path
	 * starting with a slash takes the tag from index 1 and the attribute from index 2, and any
	 * other count, or a last segment that is not an attribute, throws an invalid-XPath error.
	 */
	protected void acceptXPath(String xpath) throws Exception
	{
		PathSegments xpathSegs = null;
		try {
			xpathSegs = PathUtil.parsePath(xpath);
		}catch (Exception e) {
			throw e;
		}
		
		// When parsePath returns null no error is raised and both selectors stay null.
		if (xpathSegs != null){
			if (xpathSegs == null || xpathSegs.size() < 2) {
				throw AdfloadException.createInvalidXPathError(xpath);
			}
			
			PathSegment specSeg = xpathSegs.get(0);
			PathSegment tmpSegment = null;
			PathSegment attSegment = null;
			
			if (specSeg.isSlash() == false && xpathSegs.size() == 2) {
				tmpSegment = specSeg;
				attSegment = xpathSegs.get(1);
			}
			else if (specSeg.isSlash() == true && xpathSegs.size() == 3) {
				tmpSegment = xpathSegs.get(1);
				attSegment = xpathSegs.get(2); 
			}
			else {
				throw AdfloadException.createInvalidXPathError(xpath);
			}
			
			if (attSegment.isAttribute() == false) {
				throw AdfloadException.createInvalidXPathError(xpath);
			}
			
			m_tagSelector = tmpSegment;
			m_attrSelector = attSegment;
		}
	}
	
	/**
	 * Checks if the specified node matches the variable's configuration. If so, 
 	 * gets the variable's value from the node.
	 * @param node
	 * 		The node to be matched.
	 * @return
	 * 		The variable matching with the specified node.
	 * 		Returns <code>null</code> if the node doesn't match.
	 * @throws HTMLParserException 
	 */
	public InternalAdfVariable matchNode(TagNode node) throws HTMLParserException {
		InternalAdfVariable matchedVar = null;
		if (isFulfilled()) {
			return matchedVar;
		}
	
		boolean isIndexMatched = false;
		// The value is read before the tag test, and a null or one-character value skips the node
		// without advancing the match count.
		String value = getValueFromNode(node);
		if ((value != null) && (value.length() > 1)) {
			if (internalMatch(node)) {
				// With m_index 2, the first two matches (count 0 and 1) return null and the third
				// returns the variable and fulfils the matcher; with a negative index every match
				// is returned, each tagged with its own count, and the matcher is never fulfilled.
				if (m_index == m_matchCount){
					isIndexMatched = true;
					setFulfilled();
				}
				else if (m_index < 0) {
					isIndexMatched = true;
				} 
				else {
					isIndexMatched = false;
				}
				
				if (isIndexMatched) {
					matchedVar = new InternalAdfVariable(m_variableName, getVariableTypeByTag(node), 
							m_fragmentIndex, m_xpath, value, m_matchCount, m_encodeOption);
				}
				// The count advances for every matching node, whether or not it was returned.
				m_matchCount ++;
			}
		}
		return matchedVar;
	}
	
	/**
	 * Get the variable type from the tagnode.
	 * @param node
	 * 		The tagnode.
	 * @return
	 * 		The variable type.
	 */
	private AdfLoadService.VariableType getVariableTypeByTag(TagNode node) {
		// Tag names compare without regard to case; any tag not listed here gives a null type on
		// the returned variable.
		String tagName = node.getTagName();
		
		if ("a".equalsIgnoreCase(tagName)) {
			return AdfLoadService.VariableType.LINK;
		}
		else if ("form".equalsIgnoreCase(tagName)) {
			return AdfLoadService.VariableType.FORMACTION;	
		}
		else if (("input".equalsIgnoreCase(tagName)) || ("inputHidden".equalsIgnoreCase(tagName))) {
			return AdfLoadService.VariableType.INPUT;	
		}
		else if (("frame".equalsIgnoreCase(tagName)) || ("iframe".equalsIgnoreCase(tagName))) {
			return AdfLoadService.VariableType.FRAMESRC;	
		}
		else if ("option".equalsIgnoreCase(tagName)) {
			return AdfLoadService.VariableType.OPTION;	
		}
		else if ("textarea".equalsIgnoreCase(tagName)) {
			return AdfLoadService.VariableType.TEXTAREA;	
		}
		
		return null;
	}
	
	/**
	 * Get the selected attribute value from the tagnode.
	 * @param tagNode
	 * 		The tagnode.
	 * @return
	 * 		The attribute value.
	 */
	private String getValueFromNode(TagNode tagNode){
		if (tagNode != null) {
			return tagNode.getAttribute(m_attrSelector.getName());
		}
		else {
			return null;
		}
	}
	
	/**
	 * Do the matching with the node.
	 * @param node
	 * 			The node to be matched.
	 * @return
	 * 			True to indicate matched. Otherwise, false.
	 * @throws HTMLParserException 
	 */
	private boolean internalMatch(TagNode node) throws HTMLParserException
	{
		if (matchTagName(node) == false){
			return false;
		}

		List<IAttribute> attrs = null;
		// The tag selector's attribute conditions are handed to the inherited matchAttributes,
		// which decides the match once the tag name agrees.
		if ((m_tagSelector != null) ) {
			attrs = m_tagSelector.getAttributes();
		}
		
		try {
			if (matchAttributes(node, attrs) == true) {
				return true;
			}
			else {
				return false;
			}
		} catch (HTMLParserException e) {
			throw e;
		}
	}
	
	/**
	 * To match the tagName with the node.
	 * @param node 
	 * 			The node to be matched.
	 * @return
	 * 			True to indicate matched. Otherwise, false.
	 */
	private boolean matchTagName(TagNode node) {
		if (m_tagSelector == null){
			return false;
		}
		
		String tagName = m_tagSelector.getName();
		String nodeTagName = node.getTagName();
		// The tag name compares without regard to case, and a selector with no name never matches.
		if (tagName != null && ((tagName.equals(nodeTagName)) || (tagName.equalsIgnoreCase(nodeTagName)))) {
    		return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Determines whether the matching requirements have been satisfied.
	 * @return <code>true</code> if the matching is done and complete; otherwise <code>false</code>.
	 */
	public boolean isFulfilled()
	{
		return m_isFulfilled;
	}
	
	/**
	 * Sets this matcher's state as being fulfilled.
	 */
	protected void setFulfilled()
	{
		// Called only when the requested non-negative index is reached; nothing in this class
		// resets it.
		m_isFulfilled = true;
	}
}
