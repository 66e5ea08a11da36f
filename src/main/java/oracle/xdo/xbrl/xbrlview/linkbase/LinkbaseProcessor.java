/*
 * Registers one XBRL linkbase file and saves it to the database. registerLinkbase first checks the
 * file against the registered-document map, which is loaded through LinkbaseHandler on the first
 * call. It then builds a fresh Linkbase from the root element's attributes, the raw file text, any
 * roleRef and arcroleRef children, and each recognised extended link with its arcs, locators and
 * resources. Finally it records the file in the map and saves the Linkbase. State is shared across
 * calls on one instance: isLinkbaseRoot sets _linkbaseType just before getLinkbaseLink reads it,
 * and getLinkbaseInformation may replace XLINK_NS_PREFIX, which every attribute getter then uses.
 */
package oracle.xdo.xbrl.xbrlview.linkbase;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import oracle.xdo.xbrl.xbrlview.common.XBRLViewConfig;
import oracle.xdo.xbrl.xbrlview.common.XBRLViewException;
import oracle.xdo.xbrl.xbrlview.common.XMLUtil;
import oracle.xdo.xbrl.xbrlview.dbadapter.LinkbaseHandler;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Loads a given XBRL linkbase file and saves it to the database.
 *
 * A simple example of how to use this class:
 *
 * <pre>
 * LinkbaseProcessor lbProcessor = new LinkbaseProcessor();
 * int ret = lbProcessor.registerLinkbase("CA", "ca.xml");
 * </pre>
 */

public class LinkbaseProcessor {

	/**
	 * Read once from the config in the constructor and passed to validation, lookup and deletion;
	 * recordRegisteredLinkbase reads the config again instead.
	 */
	private String _specVersion = null;
	private XBRLViewConfig _config = null;
	/**
	 * Stays null until the first registerLinkbase call runs init; entries added by
	 * recordRegisteredLinkbase stay in memory for the life of this instance.
	 */
	private RegisteredDocInfoMap _registeredDocInfoMap = null;
	/**
	 * A fresh Linkbase is created for each registerLinkbase call; registerLinkbase sets role refs,
	 * arc role refs and links only when the new file has some.
	 */
	private Linkbase _linkbase = null;
	/**
	 * Set as a side effect of isLinkbaseRoot and used by getLinkbaseLink to build the arc element
	 * name, e.g. "calculation" gives "calculationArc". It keeps the last matched value across
	 * links and calls.
	 */
	private String _linkbaseType = null;
	/**
	 * Attributes are looked up by qualified name, so this must match the prefix the document binds
	 * to the XLink namespace. A prefix found on one root element carries over to later calls on
	 * the same instance.
	 */
	private String XLINK_NS_PREFIX = "xlink:";
	/**
	 * Created on first use by loadRegisteredDocInfo, deleteLinkbase or writeToDB, whichever runs
	 * first.
	 */
	private LinkbaseHandler _linkbaseHandler = null;

	public LinkbaseProcessor() {
		_config = XBRLViewConfig.getConfig();
		_specVersion = _config.getSpecVersion();

		// Gives writeToDB an object to pass even if it is called before any registerLinkbase.
		_linkbase = new Linkbase();

	}

	/**
	 * Loads all registered document info through the handler and indexes it in the map that
	 * validation and getLinkbaseInformation query.
	 */
	private void init() {
		RegisteredDocInfo[] registeredDocInfo = loadRegisteredDocInfo();

		_registeredDocInfoMap = new RegisteredDocInfoMap(registeredDocInfo);

	}

	private RegisteredDocInfo[] loadRegisteredDocInfo() {

		if (_linkbaseHandler == null) {
			_linkbaseHandler = new LinkbaseHandler();
		}
		return _linkbaseHandler.loadRegisteredDocInfo();
	}

	/**
	 * Strips the directory part, so only the bare file name, the entry point and the configured
	 * spec version reach the handler; the handler's result is returned unchanged.
	 */
	public int deleteLinkbase(String entryPoint, String linkbaseFileName) {

		if (_linkbaseHandler == null) {
			_linkbaseHandler = new LinkbaseHandler();
		}
		String fileName = getFileName(linkbaseFileName);
		return _linkbaseHandler.deleteLinkbase(entryPoint, fileName, _specVersion);
	}

	public void deleteLinkbase(String linkbaseFileName) {
		// Not implemented.
	}

	public void deleteAll() {
		// Not implemented.
	}

	/**
	 * Saves whatever _linkbase holds at the time of the call: the empty initial object, or the one
	 * built by the last registerLinkbase.
	 */
	public int writeToDB() {
		if (_linkbaseHandler == null) {
			_linkbaseHandler = new LinkbaseHandler();
		}
		return _linkbaseHandler.saveLinkbase(_linkbase);
	}

	private void recordRegisteredLinkbase(String entryPoint, String linkbaseFullFileName) {
		// Adds an in-memory entry only; nothing is written to the database here.
		_registeredDocInfoMap.put(entryPoint, linkbaseFullFileName, _config.getSpecVersion());
	}

	/**
	 * Keeps the text after the last forward or back slash. For "a/b\\c.xml" the slash is at 1 and
	 * the backslash at 3, so index 3 gives "c.xml". With no separator both indexes are -1 and
	 * substring(0) returns the whole name.
	 */
	private String getFileName(String fullFileName) {
		int slashIndex = fullFileName.lastIndexOf("/");
		int backslashIndex = fullFileName.lastIndexOf("\\");
		int index = (slashIndex > backslashIndex) ? slashIndex : backslashIndex;
		return fullFileName.substring(index + 1);
	}

	//Main work is done here.
	public int registerLinkbase(String entryPoint, String linkbaseFileName) {

		// Lazy load, so the map is read from the database once per instance, on the first
		// registration.
		if (_registeredDocInfoMap == null) {
			init();
		}

		// Parsing uses the caller's path as given; the normalised copy below is used for
		// validation, lookup and storage.
		XMLDocument xmlDoc = parseFile(linkbaseFileName);
		Element docElement = xmlDoc.getDocumentElement();

		//-- for windows
		String fullFileName = linkbaseFileName.replace('\\', '/');

		//-- validate linkbase first with entry point and file name.
		validateLinkbase(entryPoint, xmlDoc, fullFileName);

		//-- meta information.
		_linkbase = new Linkbase();
		// Must run before the child loop, because it can change XLINK_NS_PREFIX, which getRoleRef,
		// getArcRoleRef and getLinkbaseLink rely on. It also reads the file from disk a second
		// time to store its text.
		getLinkbaseInformation(entryPoint, fullFileName, docElement);

		//--- roleref and arcroleref - 2.1 spec.
		NodeList children = docElement.getChildNodes();

		// list1 collects role refs, list2 arc role refs and list3 extended links, in document
		// order.
		ArrayList list1 = new ArrayList();
		ArrayList list2 = new ArrayList();
		ArrayList list3 = new ArrayList();

		// Only direct element children of the root are examined, matched by local name ignoring
		// case. When the spec version is not "2.1", roleRef and arcroleRef fall through to
		// isLinkbaseRoot, return false and are skipped; any other unknown element is skipped too.
		for (int i = 0; i < children.getLength(); i++) {
			if (children.item(i).getNodeType() == Node.ELEMENT_NODE) {
				Node child = children.item(i);
				String elementName = child.getLocalName();

				if (elementName.equalsIgnoreCase("roleRef") && _specVersion.equals("2.1")) {
					list1.add(getRoleRef(child));
				} else if (elementName.equalsIgnoreCase("arcroleRef") && _specVersion.equals("2.1")) {
					list2.add(getArcRoleRef(child));
				} else if (isLinkbaseRoot(elementName)) {
					list3.add(getLinkbaseLink(child));
				}
			}

		}

		// Each setter runs only when at least one matching element was found, so a file with no
		// roleRef leaves that part of the new Linkbase untouched.
		if (list1.size() > 0) {
			LinkbaseRoleRef[] roleRefs = new LinkbaseRoleRef[list1.size()];
			for (int i = 0; i < roleRefs.length; i++) {
				roleRefs[i] = (LinkbaseRoleRef) list1.get(i);
			}
			_linkbase.setRoleRef(roleRefs);
		}

		if (list2.size() > 0) {
			LinkbaseArcRoleRef[] arcRoleRefs = new LinkbaseArcRoleRef[list2.size()];
			for (int i = 0; i < arcRoleRefs.length; i++) {
				arcRoleRefs[i] = (LinkbaseArcRoleRef) list2.get(i);
			}
			_linkbase.setArcRoleRef(arcRoleRefs);
		}

		if (list3.size() > 0) {
			LinkbaseLink[] links = new LinkbaseLink[list3.size()];

			for (int i = 0; i < links.length; i++) {
				links[i] = (LinkbaseLink) list3.get(i);
			}
			_linkbase.setLinks(links);
		}

		// register the linkbase file.
		recordRegisteredLinkbase(entryPoint, fullFileName);

		return writeToDB();
	}

	private LinkbaseLink getLinkbaseLink(Node linkNode) {

		LinkbaseLink link = new LinkbaseLink();

		// Stores the element's local name, e.g. "presentationLink", as the extended link kind.
		link.setXlExtended(linkNode.getLocalName());
		NamedNodeMap attributes = linkNode.getAttributes();
		Node item = null;

		// Each xlink attribute is optional; a missing one leaves its setter uncalled.
		if ((item = attributes.getNamedItem(XLINK_NS_PREFIX + "id")) != null) {
			link.setLinkId(item.getNodeValue());
		}

		if ((item = attributes.getNamedItem(XLINK_NS_PREFIX + "type")) != null) {
			link.setLinkType(item.getNodeValue());
		}

		if ((item = attributes.getNamedItem(XLINK_NS_PREFIX + "title")) != null) {
			link.setLinkTitle(item.getNodeValue());
		}

		if ((item = attributes.getNamedItem(XLINK_NS_PREFIX + "role")) != null) {
			link.setLinkRole(item.getNodeValue());
		}

		ArrayList arcList = new ArrayList();
		ArrayList locatorList = new ArrayList();
		ArrayList resourceList = new ArrayList();

		// Relies on _linkbaseType having just been set by isLinkbaseRoot for this same element.
		String arcName = _linkbaseType + "Arc";

		//get all the children
		NodeList children = linkNode.getChildNodes();

		for (int i = 0; i < children.getLength(); i++) {

			if (children.item(i).getNodeType() == Node.ELEMENT_NODE) {

				Node child = children.item(i);
				String elementName = child.getLocalName();

				// Arcs match on arcName, locators on "loc", and resources on "label" or
				// "reference", all ignoring case; any other child element is dropped.
				if (elementName.equalsIgnoreCase(arcName)) {
					arcList.add(getArc(child));
				} else if (elementName.equalsIgnoreCase("loc")) {
					locatorList.add(getLocator(child));
				} else if (elementName.equalsIgnoreCase("label") || elementName.equalsIgnoreCase("reference")) {
					resourceList.add(getResource(child));
				}
			}
		}

		// Converts each non-empty list into a typed array in document order; empty lists set
		// nothing.
		if (arcList.size() > 0) {
			LinkbaseArc[] arcs = new LinkbaseArc[arcList.size()];
			for (int i = 0; i < arcs.length; i++) {
				arcs[i] = (LinkbaseArc) arcList.get(i);
			}
			link.setLinkbaseArcs(arcs);
		}

		if (locatorList.size() > 0) {
			LinkbaseLocator[] locators = new LinkbaseLocator[locatorList.size()];
			for (int i = 0; i < locators.length; i++) {
				locators[i] = (LinkbaseLocator) locatorList.get(i);
			}
			link.setLinkbaseLocators(locators);
		}

		if (resourceList.size() > 0) {
			LinkbaseResource[] resources = new LinkbaseResource[resourceList.size()];
			for (int i = 0; i < resources.length; i++) {
				resources[i] = (LinkbaseResource) resourceList.get(i);
			}
			link.setLinkbaseResources(resources);
		}

		return link;

	}

	/**
	 * Copies href, label, title and role using the current xlink prefix; absent attributes stay
	 * unset.
	 */
	private LinkbaseLocator getLocator(Node locNode) {

		LinkbaseLocator locator = new LinkbaseLocator();
		NamedNodeMap attributes = locNode.getAttributes();

		Node item = null;

		if ((item = attributes.getNamedItem(XLINK_NS_PREFIX + "href")) != null) {
			locator.setHref(item.getNodeValue());
		}

		if ((item = attributes.getNamedItem(XLINK_NS_PREFIX + "label")) != null) {
			locator.setLabel(item.getNodeValue());
		}

		if ((item = attributes.getNamedItem(XLINK_NS_PREFIX + "title")) != null) {
			locator.setTitle(item.getNodeValue());
		}

		if ((item = attributes.getNamedItem(XLINK_NS_PREFIX + "role")) != null) {
			locator.setRole(item.getNodeValue());
		}

		return locator;
	}

	/**
	 * The xlink attributes use the document's prefix, while use, priority, weight and order are
	 * read without a prefix.
	 */
	private LinkbaseArc getArc(Node arcNode) {

		LinkbaseArc arc = new LinkbaseArc();

		NamedNodeMap attributes = arcNode.getAttributes();
		Node item = null;

		if ((item = attributes.getNamedItem(XLINK_NS_PREFIX + "show")) != null) {
			arc.setShow(item.getNodeValue());
		}

		if ((item = attributes.getNamedItem(XLINK_NS_PREFIX + "title")) != null) {
			arc.setTitle(item.getNodeValue());
		}

		if ((item = attributes.getNamedItem(XLINK_NS_PREFIX + "to")) != null) {
			arc.setTo(item.getNodeValue());
		}

		if ((item = attributes.getNamedItem(XLINK_NS_PREFIX + "from")) != null) {
			arc.setFrom(item.getNodeValue());
		}

		if ((item = attributes.getNamedItem(XLINK_NS_PREFIX + "arcrole")) != null) {
			arc.setArcRole(item.getNodeValue());
		}

		if ((item = attributes.getNamedItem("use")) != null) {
			arc.setUse(item.getNodeValue());
		}

		if ((item = attributes.getNamedItem("priority")) != null) {
			arc.setPriority(item.getNodeValue());
		}

		// The initial 0.0 is always replaced by the parsed value, or the method throws. "0.5"
		// gives 0.5; a value such as "abc" raises XBRLViewException 66001 with "Invalid number
		// format: abc".
		if ((item = attributes.getNamedItem("weight")) != null) {
			double dbl = 0.0;
			Double doubleNumber = new Double(dbl);

			double num = doubleNumber.doubleValue();

			try {
				num = new Double(item.getNodeValue()).doubleValue();
			} catch (NumberFormatException ex) {
				StringBuffer buffer = new StringBuffer();
				buffer.append("Invalid number format: ").append(item.getNodeValue());
				throw new XBRLViewException(66001, buffer.toString());
			}

			arc.setCalcWeight(num);
		}

		// Order is parsed as a double like weight, so "2" is stored as 2.0, and bad input raises
		// the same 66001 error.
		if ((item = attributes.getNamedItem("order")) != null) {
			double num = 0.0;

			try {
				num = new Double(item.getNodeValue()).doubleValue();
			} catch (NumberFormatException ex) {
				StringBuffer buffer = new StringBuffer();
				buffer.append("Invalid number format: ").append(item.getNodeValue());
				throw new XBRLViewException(66001, buffer.toString());
			}

			arc.setOrder(num);
		}

		if ((item = attributes.getNamedItem(XLINK_NS_PREFIX + "actuate")) != null) {
			arc.setActuate(item.getNodeValue());
		}

		return arc;
	}

	/**
	 * Reads xml:lang by its literal name, which does not depend on XLINK_NS_PREFIX; the other
	 * attributes use the current prefix.
	 */
	private LinkbaseResource getResource(Node resourceNode) {

		LinkbaseResource resource = new LinkbaseResource();

		NamedNodeMap attributes = resourceNode.getAttributes();
		Node item = null;

		if ((item = attributes.getNamedItem("xml:lang")) != null) {
			resource.setLang(item.getNodeValue());
		}

		if ((item = attributes.getNamedItem(XLINK_NS_PREFIX + "id")) != null) {
			resource.setId(item.getNodeValue());
		}

		if ((item = attributes.getNamedItem(XLINK_NS_PREFIX + "label")) != null) {
			resource.setLabel(item.getNodeValue());
		}

		if ((item = attributes.getNamedItem(XLINK_NS_PREFIX + "title")) != null) {
			resource.setTitle(item.getNodeValue());
		}

		if ((item = attributes.getNamedItem(XLINK_NS_PREFIX + "role")) != null) {
			resource.setRole(item.getNodeValue());
		}

		// The value is the direct text children plus each child element rebuilt as
		// <name>text</name> from its own text children only. For "Net <i>a<u>b</u></i>" the result
		// is "Net <i>a</i>": attributes, deeper elements and non-text nodes are not copied.
		StringBuffer valBuf = new StringBuffer();
		NodeList children = resourceNode.getChildNodes();

		//collect the text, keeping child elements (one level deep) as markup
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);

			if (child.getNodeType() == Node.TEXT_NODE) {

				valBuf.append(child.getNodeValue());

			} else if (child.getNodeType() == Node.ELEMENT_NODE) {
				valBuf.append("<").append(child.getNodeName()).append(">");

				NodeList gc = child.getChildNodes();

				for (int j = 0; j < gc.getLength(); j++) {
					Node grandChild = gc.item(j);

					if (grandChild.getNodeType() == Node.TEXT_NODE) {
						valBuf.append(grandChild.getNodeValue());
					}
				}

				valBuf.append("</").append(child.getNodeName()).append(">");

			}

		}

		resource.setValue(valBuf.toString());

		return resource;
	}

	//This method determines what kind of linkbase it is and returns true for
	//that linkbaseRoot 
	private boolean isLinkbaseRoot(String elementName) {
		// Recognises five link element names, ignoring case, and records the matching type as a
		// side effect; on false, _linkbaseType keeps its earlier value.
		if (elementName.equalsIgnoreCase("presentationLink")) {
			_linkbaseType = "presentation";
			return true;
		}
		if (elementName.equalsIgnoreCase("calculationLink")) {
			_linkbaseType = "calculation";
			return true;
		}
		if (elementName.equalsIgnoreCase("labelLink")) {
			_linkbaseType = "label";
			return true;
		}
		if (elementName.equalsIgnoreCase("definitionLink")) {
			_linkbaseType = "definition";
			return true;
		}
		if (elementName.equalsIgnoreCase("referenceLink")) {
			_linkbaseType = "reference";
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Reads href, arcrole, role and roleURI, all with the xlink prefix, e.g. "xlink:roleURI";
	 * absent attributes leave their fields null.
	 */
	private LinkbaseRoleRef getRoleRef(Node roleRefNode) {
		NamedNodeMap attributes = roleRefNode.getAttributes();
		LinkbaseRoleRef roleRef = new LinkbaseRoleRef();

		Node item = null;

		if ((item = attributes.getNamedItem(new StringBuffer(XLINK_NS_PREFIX).append("href").toString())) != null) {

			roleRef.setRoleHref(item.getNodeValue());
			item = null;
		}

		if ((item = attributes.getNamedItem(new StringBuffer(XLINK_NS_PREFIX).append("arcrole").toString())) != null) {

			roleRef.setRoleRefArcRole(item.getNodeValue());
			item = null;
		}

		if ((item = attributes.getNamedItem(new StringBuffer(XLINK_NS_PREFIX).append("role").toString())) != null) {

			roleRef.setRoleRefRole(item.getNodeValue());
			item = null;
		}

		if ((item = attributes.getNamedItem(new StringBuffer(XLINK_NS_PREFIX).append("roleURI").toString())) != null) {

			roleRef.setRoleRefRoleUri(item.getNodeValue());
			item = null;
		}

		return roleRef;

	}

	/**
	 * Same four lookups as getRoleRef, with the roleURI value stored through setArcroleUri.
	 */
	private LinkbaseArcRoleRef getArcRoleRef(Node arcRoleRefNode) {
		NamedNodeMap attributes = arcRoleRefNode.getAttributes();

		LinkbaseArcRoleRef arcRoleRef = new LinkbaseArcRoleRef();

		Node item = null;

		if ((item = attributes.getNamedItem(new StringBuffer(XLINK_NS_PREFIX).append("href").toString())) != null) {
			arcRoleRef.setHref(item.getNodeValue());
			item = null;
		}

		if ((item = attributes.getNamedItem(new StringBuffer(XLINK_NS_PREFIX).append("arcrole").toString())) != null) {

			arcRoleRef.setArcRole(item.getNodeValue());
			item = null;
		}

		if ((item = attributes.getNamedItem(new StringBuffer(XLINK_NS_PREFIX).append("role").toString())) != null) {

			arcRoleRef.setRole(item.getNodeValue());
			item = null;
		}

		if ((item = attributes.getNamedItem(new StringBuffer(XLINK_NS_PREFIX).append("roleURI").toString())) != null) {

			arcRoleRef.setArcroleUri(item.getNodeValue());
			item = null;
		}

		return arcRoleRef;
	}

	/**
	 * Fills the file names, raw content, root attributes, ref key and spec version of the Linkbase
	 * that registerLinkbase has just created.
	 */
	private void getLinkbaseInformation(String entryPoint, String fullFileName, Element docElement) {
		StringBuffer buffer = new StringBuffer();
		BufferedReader in = null;

		// The raw file text is stored as the file content; each line read is followed by a line
		// break.
		try {
			in = new BufferedReader(new FileReader(new File(fullFileName)));
			String line = null;

			// readLine drops each line terminator and a '\n' is appended, so "a\r\nb" is stored as
			// "a\nb\n". A missing or unreadable file raises XBRLViewException 29000; a failed
			// close is ignored.
			while ((line = in.readLine()) != null) {
				buffer.append(line).append('\n');
			}

		} catch (FileNotFoundException ex) {
			throw new XBRLViewException(29000, ex.getMessage());
		} catch (IOException ex) {
			throw new XBRLViewException(29000, ex.getMessage());
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ex) {
					// ignore close failure
				}
			}
		}

		// The stored short name has no directory part, and the full name always uses forward
		// slashes.
		_linkbase.setLinkbaseFileName(getFileName(fullFileName));
		_linkbase.setLinkbaseFullFileName(fullFileName.replace('\\', '/'));
		_linkbase.setFileContent(buffer.toString());

		NamedNodeMap attributes = docElement.getAttributes();

		// Root attributes named id, base and schemaLocation by local name (ignoring case) are
		// stored; every other attribute is checked as a possible XLink namespace declaration.
		for (int i = 0; i < attributes.getLength(); i++) {

			Node node = attributes.item(i);
			String nodeName = node.getLocalName();

			if (nodeName.equalsIgnoreCase("id")) {
				_linkbase.setLinkbaseId(node.getNodeValue());

			} else if (nodeName.equalsIgnoreCase("base")) {
				_linkbase.setLinkbaseXmlBase(node.getNodeValue());

			} else if (nodeName.equalsIgnoreCase("schemaLocation")) {
				_linkbase.setSchemaLocation(node.getNodeValue());

			} else {
				String xLinkNS = getXLinkNSPrefix(node);
				// The prefix changes only when the attribute's value is the XLink namespace URI;
				// otherwise the current prefix is kept.
				XLINK_NS_PREFIX = (xLinkNS == null) ? XLINK_NS_PREFIX : xLinkNS;
			}
		}

		// Takes the taxonomy linkbase ref key from the map entry for this entry point, full file
		// name and spec version. This runs before recordRegisteredLinkbase adds its own entry.
		int linkbaseRefId =
			_registeredDocInfoMap.get(entryPoint, fullFileName, _specVersion).getTaxonomyLinkbaseRefPk();
		_linkbase.setTaxonomyLinkbaseRefPk(linkbaseRefId);

		_linkbase.setSpecVersion(_specVersion);

	}

	private String getXLinkNSPrefix(Node node) {
		if (node.getNodeValue().equalsIgnoreCase("http://www.w3.org/1999/xlink")) {
			return node.getLocalName() + ":";
		}
		return null;

	}

	/**
	 * Checks run in a fixed order, so the first failing one decides the error: spec version
	 * mismatch is 39003, an unregistered taxonomy is 39036, and an already registered linkbase is
	 * 29109.
	 */
	private void validateLinkbase(String entryPoint, XMLDocument xmlDoc, String linkbaseFileName) {
		LinkbaseValidation linkbaseValidation = new LinkbaseValidation(xmlDoc, _registeredDocInfoMap);

		if (!linkbaseValidation.isSpecVersionCompatible(_specVersion)) {
			throw new XBRLViewException(39003);
		}

		if (!linkbaseValidation.isTaxonomyRegistered(entryPoint, linkbaseFileName, _specVersion)) {
			throw new XBRLViewException(39036);
		}

		if (linkbaseValidation.isLinkbaseRegistered(entryPoint, linkbaseFileName, _specVersion)) {
			throw new XBRLViewException(29109);
		}

	}

	private XMLDocument parseFile(String fileName) {
		// Parse or read errors become XBRLViewException 65001. A close failure becomes 61001;
		// because it is thrown from finally, it replaces any parse error already in flight.
		DOMParser domParser = XMLUtil.getParser();

		FileInputStream in = null;

		try {
			in = new FileInputStream(new File(fileName));
			domParser.parse(in);

		} catch (SAXException ex) {
			throw new XBRLViewException(65001, ex.getMessage());
		} catch (IOException ex) {
			throw new XBRLViewException(65001, ex.getMessage());
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ex) {
					throw new XBRLViewException(61001, ex.getMessage());
				}
			}

		}

		return domParser.getDocument();

	}

}
