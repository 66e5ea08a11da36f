/*
 * Writes an HTML string back out with indentation, using htmlparser to build the tree and walking
 * it recursively. Block elements are written as a start tag on a new indented line, then their
 * children indented by INDENT_SPACES, then a generated end tag on its own line. Elements that
 * isInlineTag accepts are written on one line with their children kept inline. Parse and write
 * errors are logged rather than thrown, so whatever was written before a failure stays in the
 * writer.
 */
package oracle.oats.scripting.modules.http.api.internal;

import java.io.IOException;
import java.io.Writer;

import oracle.oats.scripting.modules.http.api.internal.domBuilder.CustomButtonTag;
import oracle.oats.scripting.modules.http.api.internal.domBuilder.CustomFrameTag;
import oracle.oats.scripting.modules.http.api.internal.domBuilder.CustomIFrameTag;
import oracle.oats.scripting.modules.http.api.internal.domBuilder.CustomLinkTag;
import oracle.oats.scripting.modules.http.api.internal.domBuilder.NoScriptTag;

import org.apache.log4j.Logger;
import org.htmlparser.Node;
import org.htmlparser.Parser;
import org.htmlparser.PrototypicalNodeFactory;
import org.htmlparser.lexer.Lexer;
import org.htmlparser.lexer.Page;
import org.htmlparser.nodes.RemarkNode;
import org.htmlparser.nodes.TagNode;
import org.htmlparser.nodes.TextNode;
import org.htmlparser.tags.DoctypeTag;
import org.htmlparser.tags.ImageTag;
import org.htmlparser.tags.InputTag;
import org.htmlparser.tags.LinkTag;
import org.htmlparser.tags.MetaTag;
import org.htmlparser.tags.ScriptTag;
import org.htmlparser.tags.TitleTag;
import org.htmlparser.util.DefaultParserFeedback;
import org.htmlparser.util.NodeIterator;
import org.htmlparser.util.NodeList;
import org.htmlparser.util.ParserException;

public class HtmlPrettyPrinter {
	private static final Logger g_logger = Logger
			.getLogger(HtmlPrettyPrinter.class.getName());

	public static int WRAP_LENGTH = 68;
	public static boolean NUM_ENTITIES = false;
	public static int INDENT_SPACES = 2;

	/**
	 * These seven tag types never get their children on separate lines; printTree sends them to
	 * printInlineTag.
	 */
	private boolean isInlineTag(Node node) {
		if (node instanceof InputTag)
			return true;
		if (node instanceof ImageTag)
			return true;
		if (node instanceof LinkTag)
			return true;
		if (node instanceof DoctypeTag)
			return true;
		if (node instanceof TitleTag)
			return true;
		if (node instanceof ScriptTag)
			return true;
		if (node instanceof MetaTag)
			return true;
		return false;

	}

	public void prettyPrintDocument(String document, Writer fout) {
		Lexer mLexer = new Lexer(new Page(document));
		
		// QUIET feedback stops htmlparser from reporting its own warnings, so parse problems show
		// up only as the ParserException logged below.
		Parser parser = new Parser(mLexer, new DefaultParserFeedback(DefaultParserFeedback.QUIET));

		// Registering the custom tag types makes the parser build those elements with them instead
		// of its default prototypes.
		PrototypicalNodeFactory factory = new PrototypicalNodeFactory();
	    factory.registerTag(new CustomButtonTag());
	    factory.registerTag(new CustomLinkTag());
	    factory.registerTag(new CustomIFrameTag());
	    factory.registerTag(new CustomFrameTag());
	    factory.registerTag(new NoScriptTag());
	    parser.setNodeFactory(factory);
	 
		
		
		try {
			NodeIterator nodes = parser.elements();
			while (nodes.hasMoreNodes()) {
				printTree(fout, 0, nodes.nextNode());
			}
		} catch (ParserException e) {
			g_logger.error("Failed to parse document", e);
		} catch (IOException e) {
			g_logger.error("Failed to print document", e);
		}
	}

	/**
	 * Closing tags met as separate nodes are skipped, because end tags are always regenerated from
	 * the start tag. For example, <div><p>x</p></div> at indent 0 yields CRLF "<div>", CRLF two
	 * spaces "<p>x", CRLF two spaces "</p>", CRLF "</div>".
	 */
	public void printTree(Writer fout, int indent, Node node)
			throws IOException {
		if (node == null) {
			return;
		}
		if (node instanceof TextNode) {
			printText(fout, (TextNode) node);
		} else if (node instanceof TagNode) {
			// A raw tag name beginning with '/' marks a stray end tag. printEndTagNode already
			// emits the closing form, so printing it here would duplicate it.
			if (((TagNode) node).getRawTagName().charAt(0) == '/') {
				return;
			}

			if (!isInlineTag(node)) {
				printIndentSpaces(fout, indent);
				printStartTagNode(fout, (TagNode) node);
				printTagBody(fout, indent + INDENT_SPACES, (TagNode) node);
				printIndentSpaces(fout, indent);
				printEndTagNode(fout, (TagNode) node);
				fout.flush();
			} else {
				printIndentSpaces(fout, indent);
				printInlineTag(fout, (TagNode) node);
			}
		} else if (node instanceof RemarkNode) {
			printRemarkNode(fout, (RemarkNode) node);
		} else {
			printUnknownTag(fout, node);
		}

	}

	/**
	 * Each child's IOException is caught separately, so one child that fails is logged and its
	 * siblings are still printed.
	 */
	private void printTagBody(Writer fout, int indent, TagNode node) {
		NodeList children = node.getChildren();

		if ((children != null) && (children.size() > 0)) {
			for (int i = 0; i < children.size(); i++) {
				Node childNode = children.elementAt(i);
				try {
					printTree(fout, indent, childNode);
				} catch (IOException e) {
					g_logger.warn("Fail to print child node:"
							+ childNode.getText());
				}
			}
		}
	}

	/**
	 * node.getText() supplies the tag's contents without angle brackets, hence the explicit '<'
	 * and '>' around it.
	 */
	private void printStartTagNode(Writer fout, TagNode node) {
		try {
			fout.write('<');
			fout.write(node.getText());
			fout.write('>');
			fout.flush();
		} catch (IOException e) {
			g_logger.warn("Fail to print indent spaces");
		}
	}

	private void printEndTagNode(Writer fout, TagNode node) {
		try {
			fout.write('<');
			fout.write('/');
			fout.write(node.getRawTagName());
			fout.write('>');
			fout.flush();
		} catch (IOException e) {
			g_logger.warn("Fail to print end tag:" + node.getRawTagName());
		}
	}

	private void printUnknownTag(Writer fout, Node node) {
	}

	/**
	 * Trimming removes surrounding whitespace, so text nodes that are only whitespace write
	 * nothing and add no blank lines.
	 */
	private void printText(Writer fout, TextNode text) {
		try {
			String data = text.getText().trim();
			fout.write(data);
			fout.flush();
		} catch (IOException e) {
			g_logger.warn("Fail to print text:" + text.getText());
		}
	}

	/**
	 * Every call starts a new CRLF line before padding, so the output opens with a line break. An
	 * indent of 4 writes CRLF followed by four spaces.
	 */
	private void printIndentSpaces(Writer fout, int indent) {
		try {
			fout.write("\r\n");
			for (int i = 0; i < indent; i++) {
				fout.write(' ');
			}
			fout.flush();
		} catch (IOException e) {
			g_logger.warn("Fail to print indent spaces");
		}

	}

	/**
	 * Children are nested inline with no line breaks or indentation, and an end tag is generated
	 * after them. Without children the tag is self-closed: "img src=a.gif" becomes <img
	 * src=a.gif/>, while text already ending in '/', as in "br/", only gets '>'.
	 */
	private void printInlineTag(Writer fout, TagNode node) {
		try {
			fout.write('<');
			fout.write(node.getText());
			NodeList children = node.getChildren();
			if ((children != null) && (children.size() > 0)) {
				fout.write('>');
				for (int i = 0; i < children.size(); i++) {
					Node child = children.elementAt(i);
					if (child instanceof TextNode) {
						printText(fout, (TextNode) child);
					} else if (child instanceof TagNode) {
						printInlineTag(fout, (TagNode) child);
					} else {
						printUnknownTag(fout, child);
					}
				}
				printEndTagNode(fout, node);
			} else {
				if (!node.getText().endsWith("/")) {
					fout.write('/');
				}
				fout.write('>');
			}
			fout.flush();
		} catch (IOException e) {
			g_logger.warn("Fail to print inline tag:" + node.getRawTagName());
		}
	}

	private void printRemarkNode(Writer fout, RemarkNode remark) {
		try {
			fout.write('<');
			fout.write('!');
			fout.write('-');
			fout.write('-');
			fout.write(remark.getText());
			fout.write('-');
			fout.write('-');
			fout.write('>');
			fout.flush();
		} catch (IOException e) {
			g_logger.warn("Fail to print remark node:" + remark.getText());
		}

	}
}
