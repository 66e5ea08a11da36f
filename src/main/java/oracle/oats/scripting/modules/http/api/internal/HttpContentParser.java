/*
 * Parses HTML or script content with htmlparser into JavaDomElement roots and, on request, gathers
 * the URLs of resources a page would load. parseAllHTMLNodes collects the top-level nodes and
 * builds the roots. When a result set is passed, it then has extractResourcesFromNodes walk the
 * whole tree depth-first and apply filterByDM to every node. filterByDM reads src, href, value,
 * code, background and CSS url patterns, but only for resource kinds switched on in the
 * DownloadManagerSettings, and it drops data: URIs.
 */
package oracle.oats.scripting.modules.http.api.internal;

import org.apache.oro.text.regex.Pattern;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.oats.regexp.PatternSolver;
import oracle.oats.scripting.modules.http.api.internal.dom.HTMLNode;
import oracle.oats.scripting.modules.http.api.internal.dom.JavaDomElement;
import oracle.oats.scripting.modules.http.api.internal.downloadmanager.DownloadManagerConstants;
import oracle.oats.scripting.modules.http.api.internal.downloadmanager.DownloadManagerHandler;
import oracle.oats.scripting.modules.http.api.internal.downloadmanager.DownloadManagerSettings;
import oracle.oats.utilities.FileUtil;

import org.apache.log4j.Logger;
import org.htmlparser.Node;
import org.htmlparser.Parser;
import org.htmlparser.PrototypicalNodeFactory;
import org.htmlparser.Tag;
import org.htmlparser.lexer.Cursor;
import org.htmlparser.lexer.Lexer;
import org.htmlparser.lexer.Page;
import org.htmlparser.nodes.TagNode;
import org.htmlparser.scanners.ScriptScanner;
import org.htmlparser.tags.AppletTag;
import org.htmlparser.tags.Html;
import org.htmlparser.tags.ImageTag;
import org.htmlparser.tags.InputTag;
import org.htmlparser.tags.ScriptTag;
import org.htmlparser.tags.StyleTag;
import org.htmlparser.util.DefaultParserFeedback;
import org.htmlparser.util.NodeList;
import org.htmlparser.util.ParserException;
import org.w3c.dom.Element;

public final class HttpContentParser {
	
	private static final String LINK_TAG = "link";
	private static final String EMBED_TAG = "embed";
	private static final String SCRIPT_TAG = "script";
	private static final String PARAM_TAG = "param";
	private static final String IMAGE_TAG = "img";
	private static final String APPLET_TAG = "applet";
	private static final String STYLE_TAG = "style";
	private static final String INPUT_TAG = "input";
	private static final String HREF_ATTRIBUTE = "href";
	private static final String CODE_ATTRIBUTE = "code";
	private static final String ARCHIVE_ATTRIBUTE = "archive";
	private static final String SRC_ATTRIBUTE = "src";
	private static final String VALUE_ATTRIBUTE = "value";
	private static final String BACKGROUND_ATTRIBUTE = "background";
	private static final String TYPE_ATTRIBUTE = "type";
	private static final String STYLE_ATTRIBUTE = "style";
	
	private static final String IMAGE_TYPE = "image";
	
	/**
	 * One compiled pattern per entry of the constant array, in the same order. They are built once
	 * in the static block below as case-insensitive Perl patterns and shared by all instances.
	 */
	private static final Pattern[] STYLE_IMAGE_PATTERNS = new Pattern[DownloadManagerConstants.STYLE_BACKGOURND_PATTERN_ARRAY.length];

	static {
		for (int i = 0; i < DownloadManagerConstants.STYLE_BACKGOURND_PATTERN_ARRAY.length; ++i) {
			STYLE_IMAGE_PATTERNS[i] = PatternSolver.getPerlPatternCaseInsensitive(DownloadManagerConstants.STYLE_BACKGOURND_PATTERN_ARRAY[i]);
		}
	}
	
	private static final String DATA_URI_PREFIX = "data:";
	
	
	private final DownloadManagerSettings m_downloadManagerSettings;
	
	private static final Logger m_logger = Logger.getLogger(HttpContentParser.class.getName());
	
	/**
	 * Both flags are static library fields, so setting them here loosens parsing for every
	 * htmlparser Lexer and ScriptScanner in the process from then on, not just for this instance.
	 */
	public HttpContentParser(DownloadManagerSettings downloadManagerSettings) {
		m_downloadManagerSettings = downloadManagerSettings;
		Lexer.STRICT_REMARKS = false;
		ScriptScanner.STRICT = false;
	}

	/**
	 * @param content
	 *            html/javascript content to be parsed.
	 * @return a set containing the resource URLs found in the input content.
	 */
	public Set<String> parseResources(String content) {
		// If parsing throws, the exception is logged and the set comes back empty, because
		// resources are only collected after all top-level nodes are read.
		Set<String> result = new HashSet<String>();
		try {
			parseAllHTMLNodes(content, result);
		} catch (ParserException e) {
			m_logger.error(e);
		}
		return result;
	}
	
	/**
	 * Depth-first: each node is filtered before its children. Since the target is a Set, a URL
	 * referenced many times appears once.
	 */
	private void extractResourcesFromNodes(NodeList nList, Set<String> resourceSet) {		
		for (int i = 0; i < nList.size(); ++i) {
			Node node = nList.elementAt(i);
			filterByDM(node, m_downloadManagerSettings, resourceSet);
			NodeList children = node.getChildren();
			if ((children != null) && (children.size() > 0)) {
				extractResourcesFromNodes(children, resourceSet);
			}
		}
	}

	/**
	 * Only the first matching branch applies, so an img, script or similar tag has only its main
	 * attribute read, not its background or style attributes. A tag whose own setting is off falls
	 * through to the final else branch, where background and style attributes are still checked if
	 * image handling is on.
	 */
	public static void filterByDM(Node node, DownloadManagerSettings dm, Set<String> resourceSet) {
		if (!(node instanceof TagNode)) {
			return;
		}
		TagNode tagNode = (TagNode) node;
		String resource = null;
		String tagName = ((TagNode) node).getTagName();
			if (((node instanceof ImageTag) || IMAGE_TAG.equalsIgnoreCase(tagName))
					&& dm.isNeedDownloadManagerHandle("http.downloadmanager.image")) { // img
				resource = tagNode.getAttribute(SRC_ATTRIBUTE);
				if ((resource != null) && !isDataURIResource(resource)) {
					resourceSet.add(resource);
				}
			} else if (PARAM_TAG.equalsIgnoreCase(tagName)
					&& dm.isNeedDownloadManagerHandle("http.downloadmanager.embededobject")) { // param
				resource = tagNode.getAttribute(VALUE_ATTRIBUTE);
				// For param tags the value is kept only when isObjectResource accepts it. Ordinary
				// parameter values are thereby kept out of the resource set.
				if (!isDataURIResource(resource)
						&& DownloadManagerConstants.isObjectResource(resource)) {
					resourceSet.add(resource);
				}
			} else	if (((node instanceof ScriptTag) || SCRIPT_TAG.equalsIgnoreCase(tagName))
					&& dm.isNeedDownloadManagerHandle("http.downloadmanager.script")) { // script
				resource = tagNode.getAttribute(SRC_ATTRIBUTE);
				if (resource != null && !isDataURIResource(resource)) {
					resourceSet.add(resource);
				}
			} else if (((node instanceof AppletTag) || APPLET_TAG.equalsIgnoreCase(tagName))
					&& dm.isNeedDownloadManagerHandle("http.downloadmanager.applet")
					&& tagNode.getAttribute(ARCHIVE_ATTRIBUTE) == null) { // applet
				resource = tagNode.getAttribute(CODE_ATTRIBUTE);
				if (resource != null && !isDataURIResource(resource)) {
					resourceSet.add(resource);
				}
			} else if (((node instanceof StyleTag)|| STYLE_TAG.equalsIgnoreCase(tagName))
					&& dm.isNeedDownloadManagerHandle("http.downloadmanager.image")) { // style
				// A style element that arrived as a plain TagNode has no body. It is rescanned to
				// obtain a StyleTag; if the rescan returns null, the instanceof check below fails
				// and nothing is added.
				if (!(node instanceof StyleTag)) {
					Tag tag = scanTagNode(tagNode);
					node = tag;
				}
				if (node instanceof StyleTag) {
					resource = ((StyleTag) node).getStyleCode();
					addResourceFromStyle(resource, resourceSet);
				}
			} else if (((node instanceof InputTag) || INPUT_TAG.equalsIgnoreCase(tagName)) 
				&& IMAGE_TYPE.equalsIgnoreCase(tagNode.getAttribute(TYPE_ATTRIBUTE))
				&& dm.isNeedDownloadManagerHandle("http.downloadmanager.image")) {
				resource = tagNode.getAttribute(SRC_ATTRIBUTE);
				if (resource != null && !isDataURIResource(resource)) {
					resourceSet.add(resource);
				}
			} else {
				if (EMBED_TAG.equalsIgnoreCase(tagName)) { // embed
					if (dm
							.isNeedDownloadManagerHandle("http.downloadmanager.embededobject")) {
						resource = tagNode.getAttribute(SRC_ATTRIBUTE);
						if (resource != null && !isDataURIResource(resource)) {
							// The object check runs on the query-stripped, lower-cased form, while
							// the original string is what gets added. For example, "Movie.SWF?x=1"
							// is checked as "movie.swf" but stored as "Movie.SWF?x=1".
							if (DownloadManagerConstants
									.isObjectResource(getUrlString(resource))) {
								resourceSet.add(resource);
							}
						}
					}
				} 
				
				if (LINK_TAG.equalsIgnoreCase(tagName)) { // link
					if (dm.isNeedDownloadManagerHandle("http.downloadmanager.css")) {
						resource = tagNode.getAttribute(HREF_ATTRIBUTE);
						if (resource != null && !isDataURIResource(resource)) {
							resourceSet.add(resource);
						}
					}
				}
				
				/*
				 * A background attribute specifies the URL of an image file that should be displayed as the document background in a table (TABLE, THEAD, TBODY, TFOOT, TR, TH, TD), or document (BODY).
				 */
				String bgResource = tagNode.getAttribute(BACKGROUND_ATTRIBUTE);
				if (bgResource != null && !isDataURIResource(bgResource)) { 
					if (dm.isNeedDownloadManagerHandle("http.downloadmanager.image")) {
						resourceSet.add(bgResource);
					}
				}

				/*
				 * CSS style may contain property 'background' or 'background-image' whose URL may be a valid resource. 
				 */
				String styleResource = tagNode.getAttribute(STYLE_ATTRIBUTE); 
				if (styleResource != null) {
					if (dm.isNeedDownloadManagerHandle("http.downloadmanager.image")) {
						addResourceFromStyle(styleResource, resourceSet);
					}
				}
			}
	}

	/**
	 * Re-lexes the same page from the end of the start tag. It uses the scanner of a default
	 * factory prototype for that tag name, so the element's body up to its end tag is read into a
	 * new tag instance. It returns null when no prototype exists or scanning or instantiation
	 * fails.
	 */
	private static Tag scanTagNode(TagNode node) {
		PrototypicalNodeFactory factory = new PrototypicalNodeFactory();
		try {
			Page page = node.getPage();
			Lexer tempLexer = new Lexer(page);
			tempLexer.setCursor(new Cursor(page, node.getEndPosition()));
			Tag tag = factory.get(node.getTagName());
			tempLexer.setNodeFactory(factory);
			if (tag == null) {
				return null;
			}
			Tag t = tag.getThisScanner().scan(
					(Tag) tag.getClass().newInstance(),
							tempLexer, new NodeList());
			return t;
		} catch (ParserException e) {
			return null;
		} catch (InstantiationException e) {
			return null;
		} catch (IllegalAccessException e) {
			return null;
		}
	}

	private static String getUrlString(String fullUrl) {
		return URLUtil.stripQueryString(fullUrl).toLowerCase();
	}
	
	/**
	 * Extract all URLs from input String
	 * @param styleContent
	 * @return Set all the url patterns in input parameter
	 */
	public static Set<String> extractStyleInnerResources(String styleContent) {
		Set<String> result = new HashSet<String>();
		for (Pattern styleInnerPattern : STYLE_IMAGE_PATTERNS) {			
			List<String> found = PatternSolver.solveIt(styleInnerPattern, styleContent);
			if ((found != null) && (found.size() > 0)) {
				result.addAll(found);
			}
		}
		return result;
	}
	
	/**
	 * Null counts as not a data URI. The prefix test is case-sensitive and matches only "data:"
	 * exactly.
	 */
	private static boolean isDataURIResource(String resource) {
		if (resource != null) {
			return resource.startsWith(DATA_URI_PREFIX);
		}
		return false;
	}
	
	private static void addResourceFromStyle(String resource, Set<String> resourceSet) {
		Set<String> innerResources = extractStyleInnerResources(resource);
		if ((innerResources != null) && (innerResources.size() > 0)) {
			for (String src : innerResources) {
				if(!isDataURIResource(src)){
					resourceSet.add(src);
				}
			}
		}
	}
	
	/**
	 * Uses htmlparser's default node factory with quiet feedback, unlike HtmlPrettyPrinter, which
	 * registers its own tag types.
	 */
	private Parser createParser(String data) {
		Lexer mLexer = new Lexer(new Page(data));
		Parser parser = new Parser(mLexer, new DefaultParserFeedback(DefaultParserFeedback.QUIET));
		return parser;
	}
	
	/**
	 * Each top-level html tag that has children becomes a root, and equal roots are added once. If
	 * none is found, one synthetic Html wraps all top-level nodes, so at least one root is always
	 * returned. For example, "<p>hi</p>" yields a single synthetic html root holding the p.
	 * Resources are gathered from every top-level node and its descendants only when result is
	 * non-null.
	 */
	public List<JavaDomElement> parseAllHTMLNodes(String data, Set<String> result) throws ParserException {
		
		List<JavaDomElement> htmlNodes = new ArrayList<JavaDomElement>();
		NodeList nodeList = new NodeList();
		Parser parser = createParser(data);
		while (parser.elements().hasMoreNodes()) {
			Node node = parser.elements().nextNode();
			nodeList.add(node);
			if (node instanceof TagNode) {
				if (((TagNode) node).getTagName().equalsIgnoreCase("html") && 
						node.getChildren() != null) {
					JavaDomElement rootElement = new JavaDomElement((Element) HTMLNode.createNode(node));
					if (!htmlNodes.contains(rootElement)) {
						htmlNodes.add(rootElement);
					}
				}
			}
		}
		
		if (htmlNodes.size() == 0) {
			Html htmlNode = new Html();
			htmlNode.setChildren(nodeList);

			JavaDomElement rootElement = new JavaDomElement((Element) HTMLNode.createNode(htmlNode));
			htmlNodes.add(rootElement);
		}
		
		if (result != null) {
			extractResourcesFromNodes(nodeList, result);
		}
			
		return htmlNodes;
	}
	
	/**
	 * Reads a local HTML file as UTF-8 and runs resource extraction with the settings of a new
	 * DownloadManagerHandler. It prints each URL found and returns early with a stack trace if the
	 * file cannot be read.
	 */
	public static void main(String[] args) {
		String source = null;
		try {
			source = new String(FileUtil.readBytesFromFile("D:/src.html"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		DownloadManagerHandler handler = new DownloadManagerHandler();
		HttpContentParser parser = new HttpContentParser(handler.getSettings());
		Set<String> result = new HashSet<String>();
		try {
			parser.parseAllHTMLNodes(source, result);
		} catch (ParserException e) {
			e.printStackTrace();
		}
		Iterator<String> ite = result.iterator();
		while (ite.hasNext()) {
			System.out.println(ite.next());
		}
		
	}
	
}
