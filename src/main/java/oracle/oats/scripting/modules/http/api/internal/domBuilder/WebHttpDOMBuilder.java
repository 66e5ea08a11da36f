/*
 * Turns a response body into a W3C Document for the scripted HTTP browser. Each call to the
 * five-argument parse points the shared htmlparser Parser at a new Lexer over the text and
 * installs the prepared tag factory. It then hands off to createDocument, which scans the
 * top-level nodes for the first real tag. An Html root, or a root that looks like an HTML
 * fragment, yields an HTMLDocumentImpl; any other root is re-read as XML through dom4j into an
 * XMLDocumentImpl, and text with no tag yields null. Because the parser is a field that is reset
 * on every call, one instance serves one parse at a time.
 */
package oracle.oats.scripting.modules.http.api.internal.domBuilder;

import java.io.IOException;
import java.io.StringReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;

import oracle.oats.scripting.modules.http.api.internal.domElement.AbstractWindowElement;
import oracle.oats.scripting.modules.http.api.internal.domElement.HTMLDocumentImpl;
import oracle.oats.scripting.modules.http.api.internal.domElement.XMLDocumentImpl;

import org.dom4j.DocumentException;
import org.dom4j.dom.DOMDocumentFactory;
import org.dom4j.io.SAXReader;
import org.htmlparser.Node;
import org.htmlparser.Parser;
import org.htmlparser.PrototypicalNodeFactory;
import org.htmlparser.lexer.Lexer;
import org.htmlparser.lexer.Page;
import org.htmlparser.nodes.TagNode;
import org.htmlparser.scanners.ScriptScanner;
import org.htmlparser.tags.CompositeTag;
import org.htmlparser.tags.DoctypeTag;
import org.htmlparser.tags.Html;
import org.htmlparser.tags.ProcessingInstructionTag;
import org.htmlparser.util.NodeIterator;
import org.htmlparser.util.NodeList;
import org.htmlparser.util.ParserException;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class WebHttpDOMBuilder extends DocumentBuilder {
    /**
     * Prepared once in the constructor with extra tag prototypes, then installed on the parser at
     * every parse.
     */
    private PrototypicalNodeFactory factory;
    private Parser parser;

    public WebHttpDOMBuilder() {
        // These are static flags of the htmlparser library, so relaxing script and remark
        // strictness here changes parsing for every Lexer and ScriptScanner in the JVM, not only
        // for this builder.
        ScriptScanner.STRICT = false;
        Lexer.STRICT_REMARKS = false;

        parser = new Parser();
        factory = new PrototypicalNodeFactory();
        // Registering these prototypes makes the factory build nodes for their tag names from
        // these classes.
        factory.registerTag(new CustomLinkTag());
        factory.registerTag(new CustomIFrameTag());
        factory.registerTag(new CustomFrameTag());
        factory.registerTag(new NoScriptTag());
        factory.registerTag(new HTMLHTMLTag());
    }

    /*
     * target is to get unique element Factory
     */
    protected DOMElementFactory newElementFactory() {
        // Called once for each HTML document built, so each document gets its own fresh
        // DOMElementFactory; a subclass can override this to supply another kind.
        return new DOMElementFactory();
    }

    @Override
    public DOMImplementation getDOMImplementation() {
        return null;
    }

    @Override
    public boolean isNamespaceAware() {
        return false; //always false
    }

    @Override
    public boolean isValidating() {
        return false; //always false
    }

    @Override
    public Document newDocument() {
        return null;
    }

    @Override
    public Document parse(InputSource is) throws SAXException, IOException {
        // The standard InputSource entry point builds nothing and returns null; documents come
        // only from the string overload below.
        return null;
    }

    @Override
    public void setEntityResolver(EntityResolver resolver) {
    }

    @Override
    public void setErrorHandler(ErrorHandler resolver) {
    }

    public Document parse(String html, String charset, URL url,
        Document oldDocument, AbstractWindowElement parentWindow)
        throws SAXException, IOException, ParserException {
        // A new Lexer replaces the previous one on every call, so the charset given here applies
        // only to this text.
        parser.setLexer(new Lexer(new Page(html, charset)));

        parser.setNodeFactory(factory);

        return createDocument(parser, html, url, oldDocument, parentWindow);
    }

    private Document createDocument(Parser parser, String html, URL url,
        Document oldDocument, AbstractWindowElement parentWindow)
        throws SAXException, IOException, ParserException {
        // Collects every top-level node seen, so that a fragment without an html tag can be
        // wrapped whole; once an Html tag is found the loop stops, because that node alone is used
        // as the root.
        NodeList list = new NodeList();
        TagNode htmlNode = null;
        NodeIterator iterator = parser.elements();

        while (iterator.hasMoreNodes()) {
            Node node = iterator.nextNode();
            list.add(node);
            // After the first tag is found, the remaining nodes are still collected but no longer
            // examined.
            if (htmlNode != null)
                continue;

            //Skip XML header when detecting HTML node
            if (node instanceof ProcessingInstructionTag
                || node instanceof DoctypeTag)
                continue;
            // The first tag that is not a processing instruction or doctype decides the document
            // type; text nodes before it stay in the list but are never chosen.
            if (node instanceof TagNode) {
                htmlNode = (TagNode)node;

                if (htmlNode instanceof Html)
                    break;
            }
        }
        if (htmlNode != null) {
            if (htmlNode instanceof Html) {
                return new HTMLDocumentImpl((Html)htmlNode, url, oldDocument,
                    parentWindow, html, newElementFactory());
            } else {
                // For example, text starting with <br> has a BR root, which is in
                // EXCEPTIONAL_HTML_TAGS, so all top-level nodes, including the doctype and leading
                // text, become children of a synthetic Html root.
                if (isHtmlTag(htmlNode)) {
                    Html h = new Html();
                    h.setChildren(list);
                    return new HTMLDocumentImpl(h, url, oldDocument,
                        parentWindow, html, newElementFactory());
                } else {
                    // A root that is neither a CompositeTag nor a listed tag sends the whole
                    // original text to an XML parser.
                    SAXReader reader = new SAXReader();
                    try {
                        // do not resolve external entities or DTDs from response content
                        reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                        reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                        reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                        // The DOM document factory makes dom4j build nodes that also implement
                        // org.w3c.dom, which is what allows the cast to Document below.
                        reader.setDocumentFactory(DOMDocumentFactory.getInstance());
                        return new XMLDocumentImpl((Document)reader.read(new StringReader(
                                    html)), url, null, parentWindow);
                    } catch (DocumentException de) {
                        // Text that is not well-formed XML yields null rather than an exception,
                        // while a SAXException from setFeature still propagates to the caller.
                        return null;
                    }
                }
            }
        }

        // Reached when the text has no tag other than processing instructions or doctypes, for
        // example plain text or an empty string.
        return null;
    }

    /**
     * True for any CompositeTag, or for a leaf tag whose name is a key of EXCEPTIONAL_HTML_TAGS;
     * false for null.
     */
    private boolean isHtmlTag(TagNode tagNode) {
        if (tagNode instanceof CompositeTag) {
            return true;
        }
        if (tagNode != null) {
            String tagName = tagNode.getTagName();
            return EXCEPTIONAL_HTML_TAGS.containsKey(tagName);
        }

        return false;
    }

    /**
     * Used as a set: only the keys matter, and they are upper case, so a lookup matches only if
     * getTagName returns an upper-case name.
     */
    private static Map<String, String> EXCEPTIONAL_HTML_TAGS = new HashMap<String, String>();

    static {
       EXCEPTIONAL_HTML_TAGS.put("ABBR", "ABBR");
       EXCEPTIONAL_HTML_TAGS.put("ACRONYM", "ACRONYM");
       EXCEPTIONAL_HTML_TAGS.put("ADDRESS", "ADDRESS");
       EXCEPTIONAL_HTML_TAGS.put("AREA", "AREA");
       EXCEPTIONAL_HTML_TAGS.put("B", "B");
       EXCEPTIONAL_HTML_TAGS.put("BASEFONT", "BASEFONT");
       EXCEPTIONAL_HTML_TAGS.put("BDO", "BDO");
       EXCEPTIONAL_HTML_TAGS.put("BIG", "BIG");
       EXCEPTIONAL_HTML_TAGS.put("BLOCKQUOTE", "BLOCKQUOTE");
       EXCEPTIONAL_HTML_TAGS.put("BR", "BR");
       EXCEPTIONAL_HTML_TAGS.put("CAPTION", "CAPTION");
       EXCEPTIONAL_HTML_TAGS.put("CENTER", "CENTER");
       EXCEPTIONAL_HTML_TAGS.put("CITE", "CITE");
       EXCEPTIONAL_HTML_TAGS.put("CODE", "CODE");
       EXCEPTIONAL_HTML_TAGS.put("COL", "COL");
       EXCEPTIONAL_HTML_TAGS.put("COLGROUP", "COLGROUP");
       EXCEPTIONAL_HTML_TAGS.put("DEL", "DEL");
       EXCEPTIONAL_HTML_TAGS.put("DFN", "DFN");
       EXCEPTIONAL_HTML_TAGS.put("EM", "EM");
       EXCEPTIONAL_HTML_TAGS.put("FIELDSET", "FIELDSET");
       EXCEPTIONAL_HTML_TAGS.put("FONT", "FONT");
       EXCEPTIONAL_HTML_TAGS.put("HR", "HR");
       EXCEPTIONAL_HTML_TAGS.put("INS", "INS");
       EXCEPTIONAL_HTML_TAGS.put("KBD", "KBD");
       EXCEPTIONAL_HTML_TAGS.put("LEGEND", "LEGEND");
       EXCEPTIONAL_HTML_TAGS.put("LINK", "LINK");
       EXCEPTIONAL_HTML_TAGS.put("MAP", "MAP");
       EXCEPTIONAL_HTML_TAGS.put("META", "META");
       EXCEPTIONAL_HTML_TAGS.put("NOFRAMES", "NOFRAMES");
       EXCEPTIONAL_HTML_TAGS.put("OPTGROUP", "OPTGROUP");
       EXCEPTIONAL_HTML_TAGS.put("PARAM", "PARAM");
       EXCEPTIONAL_HTML_TAGS.put("PRE", "PRE");
       EXCEPTIONAL_HTML_TAGS.put("Q", "Q");
       EXCEPTIONAL_HTML_TAGS.put("SAMP", "SAMP");
       EXCEPTIONAL_HTML_TAGS.put("SMALL", "SMALL");
       EXCEPTIONAL_HTML_TAGS.put("STRIKE", "STRIKE");
       EXCEPTIONAL_HTML_TAGS.put("STRONG", "STRONG");
       EXCEPTIONAL_HTML_TAGS.put("SUB", "SUB");
       EXCEPTIONAL_HTML_TAGS.put("SUP", "SUP");
       EXCEPTIONAL_HTML_TAGS.put("TBODY", "TBODY");
       EXCEPTIONAL_HTML_TAGS.put("TFOOT", "TFOOT");
       EXCEPTIONAL_HTML_TAGS.put("THEAD", "THEAD");
       EXCEPTIONAL_HTML_TAGS.put("TT", "TT");
       EXCEPTIONAL_HTML_TAGS.put("VAR", "VAR");

    }
}
