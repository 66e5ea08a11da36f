/*
 * Evaluates a narrow XPath form against HTML by streaming htmlparser Lexer nodes into a matcher,
 * without building a tree. accept parses the path and must run before any select call, because it
 * creates the matcher. The select overloads that take a source start a new Lexer and empty the
 * cache. Lexed nodes are cached, so the overloads without a source replay the cache and then
 * resume lexing where the last scan stopped. clear drops the matcher, lexer and cache.
 */
package oracle.oats.scripting.modules.http.api.internal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.oats.scripting.modules.basic.xpath.api.internal.function.FuncText;
import oracle.oats.scripting.modules.basic.xpath.api.internal.function.PathFunction;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Attribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.AttributeGroup;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.FunctionAttribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.IAttribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegment;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegments;
import oracle.oats.scripting.modules.basic.xpath.api.internal.util.PathUtil;
import oracle.oats.scripting.modules.http.api.exceptions.HTMLParserException;

import org.htmlparser.Node;
import org.htmlparser.PrototypicalNodeFactory;
import org.htmlparser.lexer.Lexer;
import org.htmlparser.nodes.TagNode;
import org.htmlparser.scanners.ScriptScanner;
import org.htmlparser.util.ParserException;

public class FastXPathAPI {

	public FastXPathAPI() {
		// These are static flags, so every Lexer and ScriptScanner in the process runs leniently
		// once any instance is built.
		Lexer.STRICT_REMARKS = false;
		ScriptScanner.STRICT = false; // no strict script scanning
	}
	
	public boolean accept(String xpath){
		// A fresh matcher per path resets the selectors, but the cached nodes stay, so the same
		// source can be queried again.
		pathMatcher = new PathSegMatcher(factory);
		return pathMatcher.accept(xpath);
	}
	
	public boolean isSourceCached(){
		if(cachedNodes.size() >0)
			return true;
		return false;
	}
	
	public void clear(){
		pathMatcher = null;
		lexer = null;
		cachedNodes.clear();
	}
	
	public String selectNode(String source, int resultIndex) throws HTMLParserException {
		lexer = new Lexer(source);
		cachedNodes.clear();
		return selectNode(resultIndex);		
	}
	
	/**
	 * Reuses the current lexer and cache and returns the value of the match at resultIndex,
	 * counted from zero, or null if there is none.
	 */
	public String selectNode(int resultIndex) throws HTMLParserException{
		String ret = null;
		pathMatcher.prepare(resultIndex);
		ret = (String)visitNodes();
		return ret;
	}

	public String[] selectNodes(String source) throws HTMLParserException{
		lexer = new Lexer(source);
		cachedNodes.clear();
		return selectNodes();
	}
	
	@SuppressWarnings("unchecked")
	public String[] selectNodes() throws HTMLParserException{
		pathMatcher.prepare(null);
		List<String> results = (List<String>)visitNodes();
		return results.toArray(new String[0]);
	}

	
	private Object visitNodes() throws HTMLParserException {
		Object ret = null;
		InnerNodeIterator iterator = new InnerNodeIterator();
		Node node;
		
		// Stops at the first true from visit, which only the indexed mode returns, leaving later
		// nodes unlexed until a later scan needs them.
		while((node=iterator.nextNode())!=null){
			if(pathMatcher.visit(node))
				break;
		}
		ret = pathMatcher.getResult();
		return ret;
	}

	/**
	 * Every node lexed so far from the current source, in document order.
	 */
	private List<Node> cachedNodes = new ArrayList<Node>();
	private PathSegMatcher pathMatcher;
	private PrototypicalNodeFactory factory = new PrototypicalNodeFactory();
	private Lexer lexer;

	private class InnerNodeIterator {

		Iterator<Node> cacheIter;
		
		private InnerNodeIterator(){
			cacheIter = cachedNodes.iterator();
		}
		
		/**
		 * Serves cached nodes first. Once they run out, it drops the cache iterator before
		 * appending, so adding to cachedNodes never disturbs a live iterator. Each new node is
		 * stored for later scans, and null marks the end of input.
		 */
		public Node nextNode() throws HTMLParserException{
			Node node = null;
			
			if(cacheIter!=null && cacheIter.hasNext()){
				node = cacheIter.next();
			} else {
				cacheIter = null;
				try {
					node = lexer.nextNode(false);
					if(node != null)
						cachedNodes.add(node);
				} catch (ParserException e) {
					throw new HTMLParserException(e);
				}
			}
			return node;
		}
	}

	
	private class PathSegMatcher extends XpathMatcher {

		private PathSegment nodeSelector;
		private PathSegment attributeSelector;

		private Integer resultIndex;
		private int matchCount = 0;
		private Object result;
		
		public PathSegMatcher(PrototypicalNodeFactory factory) {
			super(factory);
		}

		/**
		 * Null selects collect-all mode with a fresh list; an index selects single-result mode
		 * with the counter reset to zero.
		 */
		public void prepare(Integer index){
			setMatchCount(0);
			setResultIndex(index);
			if(index == null)
				result = new ArrayList<String>();
			else 
				result = null;
		}
		
		/**
		 * only accept 'pattern' like //TAGNAME[Attr1=Value1,Attr2=Value2,...]/AttrName
		 */
		public boolean accept(String xpathStr) {
			try {
				// Only a path of exactly three segments qualifies: a leading slash, an element
				// segment checked by acceptSecondSegment, and an attribute segment naming what to
				// return.
				PathSegments xpathSegs = PathUtil.parsePath(xpathStr);
				if (xpathSegs == null || xpathSegs.size() != 3)
					return false;

				PathSegment firstSegment = xpathSegs.get(0);
				PathSegment secondSegment = xpathSegs.get(1);
				PathSegment thirdSegment = xpathSegs.get(2);

				if (firstSegment.isSlash() && acceptSecondSegment(secondSegment)
						&& thirdSegment.isAttribute()) {
					this.nodeSelector = secondSegment;
					this.attributeSelector = thirdSegment;
				} else
					return false;
			} catch (Exception e) {
				// a path that cannot be parsed is not accepted
				return false;	
			}

			return true;
		}

		@SuppressWarnings("unchecked")
		public boolean visit(Node node) throws HTMLParserException {

			if (node instanceof TagNode) {
				TagNode tagNode = (TagNode) node;
				if (!tagNode.isEndTag() && matchTagName(tagNode, nodeSelector)
						&& matchAttributes(tagNode, nodeSelector.getAttributes())) {
					
					String attrValue = null;
					// The name text asks for the element's text instead of an attribute.
					if ("text".equals(attributeSelector.getName()))
						attrValue = getText(tagNode);
					else {
						attrValue = tagNode.getAttribute(attributeSelector.getName());
					}
					// Elements lacking the value are skipped and do not count toward the index.
					if (attrValue == null)
						return false;
										
					
					if(resultIndex == null && result instanceof List<?>){ // means match all
						((List<String>)result).add(attrValue);	
						return false;
					} else if( resultIndex.intValue() == matchCount){
						result = attrValue; 
						return true;
					} else {
						matchCount++;
						return false;
					}
				}
			}
			return false;
		}
		
		private boolean acceptSecondSegment(PathSegment secondSegment) {
			if (secondSegment.isSlash() || secondSegment.isAttribute())
				return false;
			String tagName = secondSegment.getName();
			for (Object attr : secondSegment.getAttributes()) {
				if (!acceptAttribute(tagName, (IAttribute) attr))
					return false;
			}
			return true;
		}
		
		private boolean acceptAttribute(String tagName,	IAttribute attr) {
			if (attr instanceof Attribute || attr instanceof AttributeGroup) {
				return true;
			}else if (attr instanceof FunctionAttribute) {
				FunctionAttribute functionAttr = (FunctionAttribute) attr;
				PathFunction func = functionAttr.getFunction();
				// Function predicates are allowed only as a text function on A or OPTION elements;
				// other attribute kinds fall through as accepted.
				if (("A".equalsIgnoreCase(tagName)
						|| "OPTION".equalsIgnoreCase(tagName))
						&& ((Object) func) instanceof FuncText)
					return true;
				else
					return false;
			}
			return true;
		}
		
		private boolean matchTagName(TagNode node, PathSegment pathSeg) {
			String tagName = pathSeg.getName();
			String nodeTagName = node.getTagName();
			// Tag names compare ignoring case; a segment without a name never matches.
			if (tagName != null && (tagName.equals(nodeTagName) || tagName.equalsIgnoreCase(nodeTagName)))
				return true;
			return false;
		}
		
		public Object getResult(){
			return result;
		}
		
		public void setResultIndex(Integer index){
			resultIndex = index;
		}
		
		public void setMatchCount(int count){
			matchCount = count;
		}

	}


	
}
