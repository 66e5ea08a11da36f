/*
 * Decides whether an htmlparser tag node meets the predicate list of a parsed XPath step. A plain
 * Attribute compares one attribute value, or the node's collected text when the name is "text". A
 * text() function is honoured only on A and OPTION tags. An AttributeGroup recurses through
 * matchAttributes. Text is found by rescanning the tag body from the node's page with the shared
 * node factory in scanTagNode, and getText caches the result on the node.
 */
package oracle.oats.scripting.modules.http.api.internal;

import java.util.List;

import oracle.oats.scripting.modules.basic.xpath.api.internal.function.FuncText;
import oracle.oats.scripting.modules.basic.xpath.api.internal.function.PathFunction;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Attribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.AttributeGroup;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.FunctionAttribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.IAttribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Operator;
import oracle.oats.scripting.modules.http.api.exceptions.HTMLParserException;

import org.htmlparser.Node;
import org.htmlparser.PrototypicalNodeFactory;
import org.htmlparser.Tag;
import org.htmlparser.Text;
import org.htmlparser.lexer.Cursor;
import org.htmlparser.lexer.Lexer;
import org.htmlparser.lexer.Page;
import org.htmlparser.nodes.TagNode;
import org.htmlparser.util.NodeList;
import org.htmlparser.util.ParserException;

public class XpathMatcher {

	protected static final String A_TAG = "A";
	protected static final String OPTION_TAG = "OPTION";
	protected static final String TEXT_ATTR = "text";

	
	/**
	 * Supplies both the tag prototype looked up by name and the factory for the nodes the
	 * temporary lexer creates.
	 */
	private PrototypicalNodeFactory factory = null;
	
	public XpathMatcher(PrototypicalNodeFactory factory){
		this.factory = factory;
	}
	
	protected boolean matchAttributes(
			TagNode node, List<IAttribute> attrs) throws HTMLParserException {

		if (attrs == null || attrs.size() == 0){
			return true;
		}
		// The loop settles on the first decisive attribute. A match whose operator is OR or null
		// ends true, and a mismatch whose operator is AND or null ends false. A matched AND or a
		// failed OR moves on, and if no case ends the loop the result stays true.
		boolean ret = true;

		for (IAttribute attr : attrs) {
			Operator op = attr.getAndOrOperator();

			if (matchAttribute(attr, node)){
				if (op == Operator.OR || op == null){
					ret = true;
					break;
				}
			}else{
				if (op == Operator.AND || op == null){
					ret = false;
					break;
				}				
			}
		}

		return ret;
	}

	protected boolean matchAttribute(IAttribute attr, TagNode node)
			throws HTMLParserException {
		boolean ret = false;

		if (attr instanceof Attribute) {
			Attribute attribute = (Attribute) attr;
			
			String attrName = attribute.getName();
			String value = null;
			// "text" is not read as a real attribute first; getText checks the node's own "text"
			// attribute and, failing that, gathers the body text.
			if(TEXT_ATTR.equals(attrName)){
				value = getText(node);
			}else{
				value = node.getAttribute(attribute.getName());
			}
			
			// Comparison is exact and case-sensitive, and a missing attribute (null) never
			// matches.
			if (value != null && value.equals(attribute.getValue())) {
				ret = true;
			} else {
				ret = false;
			}
		} else if (attr instanceof FunctionAttribute) {
			FunctionAttribute functionAttr = (FunctionAttribute) attr;
			PathFunction func = functionAttr.getFunction();
			String tagName = node.getTagName();
			// Any other function, or text() on another tag, yields false.
			if (func instanceof FuncText) {
				if (A_TAG.equals(tagName)|| OPTION_TAG.equals(tagName)) {
					return executeTextFunc(node, functionAttr.getValue());
				}
			}
			ret = false;
		} else if (attr instanceof AttributeGroup) {
			AttributeGroup attrGroup = (AttributeGroup) attr;
			ret = matchAttributes(node, attrGroup.getAttributes());
		}

		return ret;
	}

	public String getText(TagNode node) throws HTMLParserException {
		// A value stored here by an earlier call is returned at once, so the body is scanned at
		// most once per node. An HTML attribute really named "text" would shadow the body text.
		String text = node.getAttribute(TEXT_ATTR);
		if (text == null) {
			Tag tag = scanTagNode(node);
			if (tag != null) {
				NodeList children = tag.getChildren();
				
				int size = children != null ? children.size() : 0;

				StringBuilder str = new StringBuilder();

				// Only direct Text children are joined, so text inside nested tags such as <b> is
				// left out: "<A>x<b>y</b>z</A>" gives "xz".
				for (int i = 0; i < size; i++) {
					Node n = children.elementAt(i);
					if(n instanceof Text){
						str.append(n.getText());
					}
				}
				text = str.toString();

				// cache the collected text on the node
				node.setAttribute(TEXT_ATTR, text);

				return text;
			}
			// A tag with no prototype in the factory cannot be scanned, so its text is null and an
			// Attribute test on "text" fails.
			return null;
		}

		return text;
	}

	/**
	 * Returns true when any single direct Text child equals expectedString exactly, with no
	 * trimming or joining. Unlike getText it neither reads nor writes the cached attribute.
	 */
	protected boolean executeTextFunc(TagNode node, String expectedString)
			throws HTMLParserException {
		Tag tag = scanTagNode(node);
		if (tag != null) {
			NodeList children = tag.getChildren();
			int size = children != null ? children.size() : 0;

			for (int i = 0; i < size; i++) {
				Node n = children.elementAt(i);
				if(n instanceof Text){
					String text = n.getText();
					if (text != null && text.equals(expectedString))
						return true;
				} 
			}
			return false;
		}
		return false;
	}

	protected Tag scanTagNode(TagNode node) throws HTMLParserException {
		try {
			Page page = node.getPage();
			Lexer tempLexer = new Lexer(page);
			// continue lexing right after the start tag
			tempLexer.setCursor(new Cursor(page, node.getEndPosition()));

			// The prototype only tells which tag class and scanner to use. A fresh instance of
			// that class receives the scanned children, so the prototype itself is not changed.
			Tag tag = factory.get(node.getTagName());

			// Setting the factory makes nested tags in the body come out as the same node types as
			// in the main parse.
			tempLexer.setNodeFactory(factory);
			if (tag == null) {
				return null;
			}

			// The scanner reads from the end of the start tag up to the matching end tag and
			// returns the tag with its children filled in.
			Tag scanned = tag.getThisScanner().scan(tag.getClass().newInstance(), tempLexer, new NodeList());

			return scanned;

		} catch (ParserException e) {
			throw new HTMLParserException(e);
		} catch (InstantiationException e) {
			throw new HTMLParserException(e);
		} catch (IllegalAccessException e) {
			throw new HTMLParserException(e);
		}
	}

}
