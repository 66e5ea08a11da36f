/*
 * Resolves paths and keyword searches against a tree of AdfComponentNode. searchNode parses a path
 * into segments and wraps each in an AdfComponentMatcher. It then walks them from a start node: a
 * plain segment picks among direct children, and a slash segment picks among all descendants.
 * searchWithKeyword walks forward or backward in document order until checkProperties finds the
 * text. searchAdfAttributeWithKeyword turns such a hit into an attribute path and checks it
 * through searchNode. solveValueWithXPath returns one attribute value or a node's raw string.
 */
package oracle.oats.scripting.modules.adfload.api.internal.model;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import oracle.oats.scripting.modules.adfload.api.exceptions.AdfloadException;
import oracle.oats.scripting.modules.adfload.api.internal.model.AdfComponentInfo.AdfComponentAttribute;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Attribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.AttributeType;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Operator;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegment;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegments;
import oracle.oats.scripting.modules.basic.xpath.api.internal.util.PathUtil;

public class AdfComponentSearcher {
	private final static int MAX_RECURSIVE_LEVEL = 100;
	/**
	 * A single shared slash-flagged segment that generateXPathForAttribute inserts wherever it
	 * needs a descendant step.
	 */
	private final static PathSegment slashSegment = new PathSegment("...");
	static {
		slashSegment.setIsSlash(true);
	}
	public static AdfComponentNode searchNode(AdfComponentNode currentNode, String xpath) throws AdfloadException {
		PathSegments pathSegments = getPathSegmentsByXpath(xpath);	
		List<AdfComponentMatcher> segmentMatchers = new ArrayList<AdfComponentMatcher>();
		for (int i = 0; i < pathSegments.size(); i ++) {
			segmentMatchers.add(new AdfComponentMatcher(pathSegments.get(i)));
		}
		
		// Both counters are shared across the whole recursion: CurrentLevel is the index of the
		// next segment to match, and lastFoundLevel is the deepest index tried.
		AtomicInteger CurrentLevel = new AtomicInteger(0);
		AtomicInteger lastFoundLevel = new AtomicInteger(0);
		AdfComponentNode returnComponent = searchForNodes(currentNode, segmentMatchers, CurrentLevel, lastFoundLevel);
	if (returnComponent != null) {
		return returnComponent;
			} else {
				// A miss always throws, so searchNode never returns null. Example: for a/b/c, if a
				// matches but no child of it matches b, lastFoundLevel is 1 and the error quotes
				// segment b.
				String pathSegment = PathUtil.printPathSegment(pathSegments.get(lastFoundLevel.get()));
				throw AdfloadException.createParseXPathSegmentError(xpath, pathSegment);
			}
	}
	
	private static PathSegments getPathSegmentsByXpath(String xpath) throws AdfloadException {
		PathSegments pathSegments = null;
		try {
		  pathSegments = PathUtil.parsePath(xpath);
	} catch (Exception e) {
			throw new AdfloadException(e);
		}
		return pathSegments;
	}

	private static AdfComponentNode matchNodeBySegmentMatcher(AdfComponentNode currentNode, AdfComponentMatcher segmentMatcher) {
		AdfComponentNode matched = null;
		if (segmentMatcher != null) {
			if (segmentMatcher.matchComponentNode(currentNode)) {
				matched = currentNode;
			}
		}
		return matched;
	}
	
	//return null or last segment returns last successful Node
	private static AdfComponentNode searchForNodes(AdfComponentNode currentNode, List<AdfComponentMatcher> segmentMatchers, AtomicInteger currentLevel, AtomicInteger lastFoundLevel) throws AdfloadException {
		if (segmentMatchers == null || segmentMatchers.size() == 0) {
			return null;
		}
		// remember the deepest level reached
		if (currentLevel.get() > lastFoundLevel.get()){
			lastFoundLevel.set(currentLevel.get());
		}
		// getAndAdd consumes this segment, so currentLevel now points at the next one.
		AdfComponentMatcher segmentMatcher = segmentMatchers.get(currentLevel.getAndAdd(1));
		
		AdfComponentNode matched = null;
		// A slash segment has no test of its own. The following segment is searched for among all
		// descendants and is then consumed by the addAndGet below. A slash at the end of the path
		// leaves matched null.
		if (segmentMatcher.isSlash()) {
		   if (currentLevel.get() < segmentMatchers.size()) {	
			   AdfComponentMatcher nextLevelSegmentMatcher = segmentMatchers.get(currentLevel.get());
			   AdfComponentNode currentMatched = recursiveSearchTestObject(currentNode, nextLevelSegmentMatcher, new AtomicInteger(0), new AtomicInteger(-1));
			   if (currentMatched != null) {
				    currentLevel.addAndGet(1);
				    if (currentLevel.get() == segmentMatchers.size()) {
				    	matched = currentMatched;
				    } else {
				    	matched = searchForNodes(currentMatched, segmentMatchers, currentLevel, lastFoundLevel);
				    }			   
			   }
		    }
		} else {
		  List<AdfComponentNode> children = currentNode.getChildComponentNodes();
		  // A plain segment looks only at direct children. If it is the last segment, that child
		  // is the result; otherwise the search continues below it.
		  AdfComponentNode currentMatched = matchChildNodesByResultIndex(children, segmentMatcher);
		  if (currentMatched != null) {
			  if (currentLevel.get() == segmentMatchers.size()) {
				  matched = currentMatched;
			  } else {
				  matched = searchForNodes(currentMatched, segmentMatchers, currentLevel, lastFoundLevel);
			  }			  
		  }
		}
		return matched;
	}
	
	
	/**
	 * A negative expected index takes the first matching child; otherwise matches are counted from
	 * zero. Example: with index 1 and matches at children 2 and 5, the count is 0 at child 2 and 1
	 * at child 5, so child 5 is returned; too few matches give null.
	 */
	private static AdfComponentNode matchChildNodesByResultIndex(List<AdfComponentNode> childNodes, AdfComponentMatcher adfMatcher) {
		AdfComponentNode matchedNode = null;
		int resultIndex = adfMatcher.getExpectedResultIndex() >= 0 ? adfMatcher.getExpectedResultIndex() : -1;
		int matchCount = -1;
		if (childNodes != null && childNodes.size() > 0) {
			for (AdfComponentNode node : childNodes) {
				if (adfMatcher.matchComponentNode(node)) {
					if (resultIndex == -1 || resultIndex == ++matchCount) {
						matchedNode = node;
						break;
					}
				}
			}
		}
		return matchedNode;
	}
	
	/**
	 * Depth-first pre-order search of the descendants of currentNode, excluding the node itself.
	 * matchedIndex starts at -1 and is shared over the whole walk, so an expected index counts
	 * matches in document order across levels. A match with the wrong count is still descended
	 * into. level tracks depth and is restored when a subtree fails; nodes deeper than
	 * MAX_RECURSIVE_LEVEL are skipped.
	 */
	private static AdfComponentNode recursiveSearchTestObject(AdfComponentNode currentNode, AdfComponentMatcher segmentMatcher, AtomicInteger level, AtomicInteger matchedIndex) {
		
		if (level.get() > MAX_RECURSIVE_LEVEL) {
			return null;
		}
		List<AdfComponentNode> children = currentNode.getChildComponentNodes();
		if (children == null || children.size() == 0) return null;
		
		int resultIndex = segmentMatcher.getExpectedResultIndex() >= 0 ? segmentMatcher.getExpectedResultIndex() : -1;		
		AdfComponentNode matchedNode = null;
		if (children != null && children.size() > 0) {
			for (AdfComponentNode node : children) {
				if (segmentMatcher.matchComponentNode(node)) {
					if (resultIndex == -1 || matchedIndex.addAndGet(1) == resultIndex) {
						matchedNode = node;
						return matchedNode;
					}
				}
			   level.addAndGet(1);
				matchedNode = recursiveSearchTestObject(node, segmentMatcher, level, matchedIndex);
				if (matchedNode != null) {
					return matchedNode;
				} else {
					level.addAndGet(-1);
				}
			}
		}
		return matchedNode;
	}

	/**
	 * Forward search that also matches attribute names; the matched attribute name is not
	 * reported.
	 */
	public static AdfComponentNode searchWithKeyword(AdfComponentNode startToSearch,
			String text, int direction, boolean partial) {
		return searchWithKeyword(startToSearch, text, direction, partial, true, null);
	}
	
	// direction: 1 searches forward (down the tree), -1 searches back (up the tree)
	@SuppressWarnings("unchecked")
	private static AdfComponentNode searchWithKeyword(AdfComponentNode startToSearch, 
			String text, int direction, boolean partial, boolean matchAttrName, String [] matchedAttrName) {
		// direction must be 1 or -1, since it is the step through sibling positions. Forward finds
		// the next hit after the start in document order; backward finds the previous one.
		AdfComponentNode temp, temp2;
		AdfComponentNode currentNode = startToSearch;
		List<AdfComponentNode> children;
		
		// The start's own subtree comes first going forward, so each child subtree is searched in
		// turn; the start node itself is never tested.
		if (direction == 1) {
			children = currentNode.getChildComponentNodes();
			for (int i = (direction == 1) ? 0 : children.size() - 1; 
					 (direction == 1) ? i < children.size() : i >= 0; 
					 i += direction) {
				temp = children.get(i);
				if (temp instanceof AdfComponentNode) {
					temp2 = traverseSubTree(temp, text, direction, partial, matchAttrName, matchedAttrName);
					if (temp2 != null) {
						return temp2;
					}
				}
			}
		}

		// Climbs one ancestor per pass, searching the siblings after (forward) or before
		// (backward) the current node by stored position. Going backward, the parent is tested
		// after its earlier children, which is reverse document order. Returns null once the top
		// node is reached.
		while (currentNode != null) 
		{
			temp = currentNode.getParentNode();
			if (temp != null) 
			{
				if (currentNode instanceof AdfComponentNode) {
					AdfComponentNode current = currentNode;
					
					// check siblings
					int checkPos = current.getPositionInParent() + direction;
					while (checkPos >= 0 && checkPos < temp.getChildComponentNodes().size()) {
						temp2 = temp.getChildComponentNodes().get(checkPos);
						temp2 = traverseSubTree(temp2, text, direction, partial, matchAttrName, matchedAttrName);
						if (temp2 != null) {
							return temp2;
						}
						// go to next sibling
						checkPos += direction;
					}
				}

				// if going up the tree then check parent
				if (direction == -1 && temp instanceof AdfComponentNode) {

					String matchedAttr = checkProperties(temp, text, partial, matchAttrName);
					if (matchedAttr != null) {
						if (matchedAttrName != null && matchedAttrName.length > 0) {
							matchedAttrName[0] = matchedAttr;
						}
						return temp;
					}					
				}

				// keep going with current parent object
				currentNode = temp;
			} else {
				// exhausted all parent objects, exit loop
				currentNode = null;
			}
		}
		
		return null;
	}
	
	/**
	 * Exact forward search on IDs and values only, not attribute names. With ifRequiresUnique, any
	 * further hit the forward walk reaches from the first hit makes the result null. Exceptions
	 * thrown while building or checking the path are caught, and null is returned.
	 */
	public static String searchAdfAttributeWithKeyword(AdfComponentNode startToSearch, String keyword, boolean ifRequiresUnique) {
		String matchedAttrXPath = null;
		
		String[] matchedAttr = new String[1];
		AdfComponentNode matchedNode = searchWithKeyword(startToSearch, keyword, 1, false, false, matchedAttr);
		if(matchedNode!=null && matchedAttr[0]!=null) {
			boolean ifReturnMatchedXPath = true;
			if(ifRequiresUnique) {
				AdfComponentNode duplicateMatchedNode = searchWithKeyword(matchedNode, keyword, 1, false, false, matchedAttr);
				if(duplicateMatchedNode!=null)
					ifReturnMatchedXPath = false;
			}
			if(ifReturnMatchedXPath) {
				try{
					matchedAttrXPath = generateXPathForAttribute(startToSearch, matchedNode, matchedAttr[0], keyword);
				}catch(AbstractScriptException ex){
				}catch(Throwable th){
				}
			}
		}
		return matchedAttrXPath;
	}
	
	private static String generateXPathForAttribute(AdfComponentNode rootNode, AdfComponentNode matchedNode, String matchedAttribute, String keyword) throws AbstractScriptException {

		AdfComponentNode currentNode = matchedNode;
		PathSegments segments = new PathSegments();
		
		if(!AdfComponentNode.COMPONENT_ID.equals(matchedAttribute) && !AdfComponentNode.COMPONENT_FULL_ID.equals(matchedAttribute)) {
			PathSegment currentSegment = new  PathSegment(currentNode.getComponentType());	
			currentSegment.addAttribute(new Attribute(true, AdfComponentNode.COMPONENT_FULL_ID, Operator.EQUALS, currentNode.getComponentFullID(), AttributeType.StringLit));
			segments.add(slashSegment);
			segments.add(currentSegment);
			
			
		} else {
			// Tell driver to match in an UI component by iterating the parent components.
			List<AdfComponentNode> nodesOnPath = new ArrayList<AdfComponentNode>();
			// The top node, which has no parent, is left out, and the bottom-up list is read in
			// reverse.
			while (currentNode.getParentNode() != null) {
				nodesOnPath.add(currentNode);
				currentNode = currentNode.getParentNode();
			}
			boolean isSlash = false;
			for (int i = nodesOnPath.size()-1; i >= 0; i--) {
				currentNode = nodesOnPath.get(i);
				PathSegment currentSegment = new  PathSegment(currentNode.getComponentType());
				if (i != 0) {
					// AdfRichComponent nodes get no attribute, so their segment is dropped below.
					// The next named node is preceded by one descendant step and matched by full
					// ID instead of local ID; a run of such nodes yields a single step.
					if (!"AdfRichComponent".equals(currentNode.getComponentType())) {
						if (!isSlash) {
							currentSegment.addAttribute(new Attribute(true, AdfComponentNode.COMPONENT_ID, Operator.EQUALS, currentNode.getComponentID(), AttributeType.StringLit));
						} else {
							currentSegment.addAttribute(new Attribute(true, AdfComponentNode.COMPONENT_FULL_ID, Operator.EQUALS, currentNode.getComponentFullID(), AttributeType.StringLit));
							segments.add(slashSegment);
							isSlash = false;
						}
					} else {
						isSlash = true;
					}					
				} else {
					// On the matched node, the first attribute named text, label, shortDesc or
					// title replaces everything added so far and ends the scan; earlier attributes
					// are joined with AND. With no attributes, the local ID is used.
					List<AdfComponentInfo.AdfComponentAttribute> attributes = currentNode.getCompnentAttributes();
					
					if (attributes != null && attributes.size() > 0) {
						for (int j = 0; j < attributes.size(); j++) {
							AdfComponentAttribute attribute = attributes.get(j);
							String attributeName = attribute.getAttributeName();
							if (attributeName.equals("text") || attributeName.equals("label") || attributeName.equals("shortDesc") ||attributeName.equals("title")) {
								currentSegment.removeAttributes();
								Attribute pathAttr = new Attribute(true, attributeName, Operator.EQUALS, attribute.getAttributeValue(), AttributeType.StringLit);
								currentSegment.addAttribute(pathAttr);
								break;
							} else {
								Attribute pathAttr = new Attribute(true, attributeName, Operator.EQUALS, attribute.getAttributeValue(), AttributeType.StringLit);
								pathAttr.setAndOrOperator(Operator.AND);
								currentSegment.addAttribute(pathAttr);
							}
						}
					} else {
						currentSegment.addAttribute(new Attribute(true, AdfComponentNode.COMPONENT_ID, Operator.EQUALS, currentNode.getComponentID(), AttributeType.StringLit));
					}
					if (isSlash) {
						segments.add(slashSegment);
					}
				}
				if (currentSegment.getAttributes() != null && !currentSegment.getAttributes().isEmpty()) {
					segments.add(currentSegment);
				}
		}
		}
		
		
		// The path is checked from rootNode. While the found node's attribute differs from
		// keyword, it retries with index 1, 2 and so on. Example: if the first node has label
		// "Cancel" and the keyword is "OK", index 1 is tried next; if it holds "OK", "[1]" is kept
		// before "/@label".
		if(segments.size()>0) {
			String matchedAttrXPath = PathUtil.printPath(segments);
			AdfComponentNode matchedXPathNode = null;
			try{
						matchedXPathNode = AdfComponentSearcher.searchNode(rootNode, matchedAttrXPath);
				} catch (AdfloadException e) {
					throw e;
				}
			if(matchedXPathNode!=null) {
				int resultIndex = 0;
				while(matchedXPathNode!=null && 
					matchedXPathNode.getAttributeByName(matchedAttribute)!=null &&
					!matchedXPathNode.getAttributeByName(matchedAttribute).equals(keyword)) {
					resultIndex ++;
					matchedXPathNode = AdfComponentSearcher.searchNode(rootNode, matchedAttrXPath+'['+resultIndex+']');
			}
			if(resultIndex!=0)
				matchedAttrXPath += "[" + resultIndex + "]";
					matchedAttrXPath += "/@"+matchedAttribute;
			} else {
				return null;
			}
			
			return matchedAttrXPath;
					
		} else {
			return null;
		}
	}

	/**
	 * If the path ends in an attribute and has more than one segment, the attribute is read from
	 * the resolved component through getAttributeByName, so id, fullId and compType work too. Any
	 * other non-empty path returns the node's raw string. An empty path gives null, and a path
	 * that matches nothing throws from searchNode.
	 */
	public static String solveValueWithXPath(AdfComponentNode startToSearch,
			String xpath) throws AdfloadException {
		AdfComponentNode matchedNode = null;
		String resultValue = null;
		PathSegments segments = getPathSegmentsByXpath(xpath);
		if (segments.size() > 1 && segments.get(segments.size()-1).isAttribute()) {
			PathSegments componentPath = new PathSegments();
			for (int i = 0; i < segments.size()-1; i++) {
				componentPath.add(segments.get(i));
			}
			matchedNode = searchNode(startToSearch, PathUtil.printPath(componentPath));
			if(matchedNode!=null) {
				String attrName = segments.get(segments.size()-1).getName();
				resultValue = matchedNode.getAttributeByName(attrName);
			}
		} else {
			if (segments.size() > 0) {
				matchedNode = searchNode(startToSearch, xpath);
				if(matchedNode!=null) {
						resultValue = matchedNode.getRawString();
				}
			}
		}
		return resultValue;
	}
	
	/**
	 * Forward tests the node before its children, taken first to last. Backward takes the children
	 * last to first and tests the node after them. On a hit, the attribute name goes into
	 * matchedAttrName[0] when that array is given.
	 */
	private static AdfComponentNode traverseSubTree(AdfComponentNode currentNode, String text, int direction, boolean partial, boolean matchAttrName, String [] matchedAttrName) {
		AdfComponentNode child;
		AdfComponentNode match;
		List<AdfComponentNode> children;

		// if going down the tree then check parent first
		if (direction == 1 && currentNode instanceof AdfComponentNode) {
			String matchedAttr = checkProperties(currentNode, text, partial, matchAttrName);
			if (matchedAttr != null) {
				if (matchedAttrName != null && matchedAttrName.length > 0) {
					matchedAttrName[0] = matchedAttr;
				}
				return currentNode;
			}
		}

		children = currentNode.getChildComponentNodes();
		for (int i = direction == 1 ? 0 : children.size() - 1; 
				direction == 1 ? i < children.size() : i >= 0; 
				i += direction) {
			child = children.get(i);		
			if (child instanceof AdfComponentNode) {
				match = traverseSubTree(child, text, direction, partial, matchAttrName, matchedAttrName);
				if (match != null) {
					return match;
				}				
			}
		}
		// if going up the tree then check parent
		if (direction == -1 && currentNode instanceof AdfComponentNode) {
			String matchedAttr = checkProperties(currentNode, text, partial, matchAttrName);
			if (matchedAttr != null) {
				if (matchedAttrName != null && matchedAttrName.length > 0) {
					matchedAttrName[0] = matchedAttr;
				}
				return currentNode;
			}
		}

		return null;
	}	
	
	/**
	 * Checks in order the local ID, the full ID, then the attributes in list order, using contains
	 * when partial and equals otherwise; names count only with matchAttrName. Example: an exact
	 * search for "Save" on ID "cb1" with text="Save" returns "text". A null attribute list gives
	 * null.
	 */
	private static String checkProperties(AdfComponentNode controlNode, String textToSearch, boolean partial, boolean matchAttrName) 
	{
		//first, need to check the ID field
		if (partial)
		{
			if (controlNode.getComponentID().contains(textToSearch))
				return AdfComponentNode.COMPONENT_ID;
			else if (controlNode.getComponentFullID().contains(textToSearch))
				return AdfComponentNode.COMPONENT_FULL_ID;
		}
		else
		{
			if (controlNode.getComponentID().equals(textToSearch))
				return AdfComponentNode.COMPONENT_ID;
			else if (textToSearch.equals(controlNode.getComponentFullID()))
				return AdfComponentNode.COMPONENT_FULL_ID;
		}
		
		List<AdfComponentAttribute> attributes = controlNode.getCompnentAttributes();
		
		if(attributes!=null) {
			AdfComponentAttribute attr1;
		for (int i = 0; i < attributes.size(); i ++) {
			attr1 = attributes.get(i);
			if(attr1!=null) {
				if(partial) {
					   if ((matchAttrName && attr1.getAttributeName()!=null && attr1.getAttributeName().contains(textToSearch)) ||
							   (attr1.getAttributeValue()!=null && attr1.getAttributeValue().contains(textToSearch))) {
						   return attr1.getAttributeName();
						}						
					} else if ((matchAttrName && attr1.getAttributeName()!=null && attr1.getAttributeName().equals(textToSearch)) ||
							(attr1.getAttributeValue()!=null && attr1.getAttributeValue().equals(textToSearch))) {
						return attr1.getAttributeName();
					}
				}
			}
			return null;
		} else {
			return null;
		}
		
	}
	
}
