package oracle.oats.scripting.modules.webdom.api.elements;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegments;
import oracle.oats.scripting.modules.basic.xpath.api.internal.util.PathUtil;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.TestObject;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Rect;
import oracle.oats.scripting.modules.webdom.common.api.exception.ParseMessageException;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.HTMLElement;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.Result;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.BHOMessageHandler;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.MessageUtil;

/**
 * An element of a page in a browser window: the base of every web element the scripts act on
 * (buttons, links, text boxes, and the elements of the web frameworks built on this module).
 * The element is found by its path; its node then holds the window index, document index, tag,
 * index and type that the browser helper needs to reach it again.
 */
public class DOMElement extends DOMTestObject {

	private static final long serialVersionUID = 1L;

	/** The document of the element when a subclass has already found it. */
	protected DOMDocument m_document;

	public DOMElement(IBrowserHelperService internalService, DOMNode node, String path, Integer recId) {
		super(internalService, node, path, recId);
		initializingParameters(node);
	}

	/** The node found for the path carries all that the commands need, so nothing is kept here. */
	@Override
	protected void initializingParameters(TestObject element) {
	}

	private String nodeAttribute(String name) {
		TestObject node = getTestObject();
		return node == null ? null : node.getStringAttribute(name);
	}

	public String getTag() {
		return nodeAttribute("tag");
	}

	public String getIndex() {
		return nodeAttribute("index");
	}

	public String getType() {
		return nodeAttribute("type");
	}

	public String getWindowIndex() {
		return nodeAttribute("WindowIndex");
	}

	public String getDocumentIndex() {
		return nodeAttribute("DocumentIndex");
	}

	/**
	 * The window index, document index, tag and index (and type, for inputs) of the element: what
	 * the browser helper needs to find it. Each call gives a new list that the caller may add to.
	 */
	@Override
	public List<NameValuePair> loadParameters() {
		List<NameValuePair> parameters = super.loadParameters();
		parameters.add(new NameValuePair("WindowIndex", getWindowIndex()));
		parameters.add(new NameValuePair("DocumentIndex", getDocumentIndex()));
		parameters.add(new NameValuePair("tag", getTag()));
		parameters.add(new NameValuePair("index", getIndex()));
		if (getType() != null)
			parameters.add(new NameValuePair("type", getType()));
		return parameters;
	}

	/** The element's class names (its "className" attribute). */
	public String getClassName() throws AbstractScriptException {
		return getAttribute("className");
	}

	/** Finds the element on the page (waiting as the settings say); false when it is not there. */
	protected boolean checkElement() throws AbstractScriptException {
		return checkTestObject();
	}

	/** The document that holds the element (its window and document index as last found). */
	public DOMDocument getDocument() {
		if (m_document != null)
			return m_document;
		if (getInternalWebDOMService() != null)
			return new DOMDocument(getInternalWebDOMService(), getWindowIndex(), getDocumentIndex());
		return new DOMDocument(getInternalService(), getWindowIndex(), getDocumentIndex());
	}

	/** The element's attributes as the browser helper reported them when it found the element. */
	public Map<String, String> getAttributes() throws Exception {
		if (!checkTestObject())
			return null;
		Map<String, String> attributes = new LinkedHashMap<String, String>();
		for (String name : getTestObject().getAttributeNames())
			attributes.put(name, getTestObject().getStringAttribute(name));
		return attributes;
	}

	/**
	 * A web element for an element that a command returned, in this element's window and
	 * document, with a path of its own.
	 */
	protected DOMElement createDOMElementByHTMLElement(HTMLElement element) {
		DOMNode node = new DOMNode();
		node.addAttribute(new NameValuePair("WindowIndex", getWindowIndex()));
		node.addAttribute(new NameValuePair("DocumentIndex", getDocumentIndex()));
		node.addAttribute(new NameValuePair("tag", element.getAttribute("tag")));
		node.addAttribute(new NameValuePair("index", element.getAttribute("index")));
		node.setTClass(element.getAttribute("tag"));
		if ("input".equalsIgnoreCase(element.getAttribute("tag"))) {
			node.addAttribute(new NameValuePair("type", element.getAttribute("type")));
			node.setTClass(element.getAttribute("tag") + "_" + element.getAttribute("type"));
		}
		node.setHTMLElement(element);
		List<DOMNode> nodes = new ArrayList<DOMNode>();
		DOMNode windowNode = new DOMNode();
		windowNode.setTClass("window");
		windowNode.addAttribute(new NameValuePair("index", getWindowIndex()));
		nodes.add(windowNode);
		DOMNode docNode = new DOMNode();
		docNode.setTClass("document");
		docNode.addAttribute(new NameValuePair("index", getDocumentIndex()));
		nodes.add(docNode);
		nodes.add(node);
		PathSegments segments = BHOMessageHandler.getInstance().generatePathSegments(nodes, null);
		return new DOMElement(getInternalService(), node, PathUtil.printPath(segments), 0);
	}

	private List<DOMElement> queryElements(String command, String name, String value) throws Exception {
		if (!checkTestObject())
			return null;
		List<NameValuePair> parameters = loadParameters();
		parameters.add(new NameValuePair(name, value));
		Result ret = getInternalService().sendMessage(MessageUtil.buildMessage(command, parameters), getEventTimeOut());
		if (ret == null)
			return null;
		List<DOMElement> elements = new ArrayList<DOMElement>();
		for (HTMLElement element : ret.getElements())
			elements.add(createDOMElementByHTMLElement(element));
		return elements;
	}

	/** The elements inside this one with the tag ("*" for all). */
	public List<DOMElement> getElementsByTagName(String tag) throws Exception {
		return queryElements("GetElementsByTagName", "targetTag", tag);
	}

	/** The elements inside this one with the class names (separated by spaces). */
	public List<DOMElement> getElementsByClassName(String names) throws Exception {
		return queryElements("GetElementsByClassName", "className", names);
	}

	/** Where the element is on the screen, or null when it is not found. */
	public Rect getElementLocation() throws AbstractScriptException {
		if (!checkTestObject())
			return null;
		Result result = getInternalService().sendMessage(MessageUtil.buildMessage("GetElementPosition", loadParameters()),
				getEventTimeOut());
		if (result == null || result.getElementAttributes() == null)
			return null;
		int left = 0, top = 0, width = 0, height = 0;
		for (List<NameValuePair> attributes : result.getElementAttributes()) {
			for (NameValuePair attribute : attributes) {
				if (attribute.getName().equals("Left"))
					left = Integer.parseInt(attribute.getValue());
				else if (attribute.getName().equals("Top"))
					top = Integer.parseInt(attribute.getValue());
				else if (attribute.getName().equals("Width"))
					width = Integer.parseInt(attribute.getValue());
				else if (attribute.getName().equals("Height"))
					height = Integer.parseInt(attribute.getValue());
			}
		}
		return new Rect(left, top, left + width, top + height);
	}

	/** The middle of the element on the screen, or null when it is not found. */
	public Point getElementCenterPoint() throws AbstractScriptException {
		Rect rect = getElementLocation();
		return rect == null ? null : new Point((rect.left + rect.right) / 2, (rect.top + rect.bottom) / 2);
	}

	/** True when the element's content is larger than its box, so that it can scroll. */
	public boolean isScrollBarExists() throws Exception {
		return exceeds("scrollHeight", "clientHeight") || exceeds("scrollWidth", "clientWidth");
	}

	private boolean exceeds(String scrollSize, String clientSize) throws AbstractScriptException {
		try {
			String scroll = getAttribute(scrollSize), client = getAttribute(clientSize);
			return scroll != null && client != null && Integer.parseInt(scroll.trim()) > Integer.parseInt(client.trim());
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/** Scrolls the element's content to the offsets (pixels from the left and from the top). */
	public void scroll(String scrollLeft, String scrollTop) throws AbstractScriptException {
		List<NameValuePair> extra = new ArrayList<NameValuePair>();
		extra.add(new NameValuePair("scrollLeft", transform(scrollLeft)));
		extra.add(new NameValuePair("scrollTop", transform(scrollTop)));
		act("Scroll", "DOMElement.scroll", extra, new Object[] { scrollLeft, scrollTop });
	}

	/** Reports the start of an action with one argument. */
	protected void onStartAction(Class clazz, Object param) {
		onStartAction(clazz, new Object[] { param });
	}

	/**
	 * Sends one action to the browser helper as the other elements do: the start is reported,
	 * the message carries the element's parameters and the extra ones, and the result is stored
	 * in the virtual user; a failure goes through the error recovery and leaves a warning.
	 */
	private void act(String command, String apiName, List<NameValuePair> extra, Object[] reported)
			throws AbstractScriptException {
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		try {
			if (checkTestObject()) {
				onStartAction(this.getClass(), reported);
				List<NameValuePair> parameters = loadParameters();
				if (extra != null)
					parameters.addAll(extra);
				sendEvent(MessageUtil.buildMessage(command, parameters));
				onEndAction();
			}
			getVUser().setLastResult(ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS,
					System.currentTimeMillis() - startTime, null, data, apiName));
		} catch (AbstractScriptException e) {
			getVUser().setLastResult(ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL,
					System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage()));
			onActionFail(e);
			getVUser().setLastResult(ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN,
					System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage()));
		}
	}

	@Parameters(ids = {})
	public void click() throws AbstractScriptException {
		act(DOMAction.CLICK, "DOMElement.click", null, new Object[0]);
	}

	@Parameters(ids = {})
	public void dblClick() throws AbstractScriptException {
		act(DOMAction.DOUBLE_CLICK, "DOMElement.dblClick", null, new Object[0]);
	}

	@Parameters(ids = {})
	public void showContextMenu() throws AbstractScriptException {
		act("ShowContextMenu", "DOMElement.showContextMenu", null, new Object[0]);
	}

	/** Opens the element's context menu and clicks the item with the text (and index among equal texts). */
	public void clickContextMenu(String contextMenuItem, int contextMenuItemIndex) throws AbstractScriptException {
		List<NameValuePair> extra = new ArrayList<NameValuePair>();
		extra.add(new NameValuePair("contextMenuItem", transform(contextMenuItem)));
		extra.add(new NameValuePair("contextMenuItemIndex", String.valueOf(contextMenuItemIndex)));
		act("ClickContextMenu", "DOMElement.clickContextMenu", extra, new Object[] { contextMenuItem, contextMenuItemIndex });
	}

	@Parameters(ids = "keys")
	public void keyPress(String keys) throws AbstractScriptException {
		List<NameValuePair> extra = new ArrayList<NameValuePair>();
		extra.add(new NameValuePair("Value", transform(keys)));
		act(DOMAction.KEY_PRESS, "DOMElement.keyPress", extra, new Object[] { keys });
	}

	/** Clicks at the offsets from the element's top left corner. */
	@Parameters(ids = { "offsetX", "offsetY" })
	public void mouseClick(int offsetX, int offsetY) throws AbstractScriptException {
		List<NameValuePair> extra = new ArrayList<NameValuePair>();
		extra.add(new NameValuePair("offsetX", String.valueOf(offsetX)));
		extra.add(new NameValuePair("offsetY", String.valueOf(offsetY)));
		act("MouseClick", "DOMElement.mouseClick", extra, new Object[] { offsetX, offsetY });
	}

	/** Gives the element the input focus; a failure is only logged in the result. */
	public void focus() {
		try {
			act("Focus", "DOMElement.focus", null, new Object[0]);
		} catch (AbstractScriptException e) {
			// act has already stored the failure as the last result
		}
	}

	/** Plays one recorded action (click, set text, select ...) with its parameters. */
	@Parameters(ids = { "actionType", "parameter" })
	public void runAction(DOMAction.ActionType actionType, List<NameValuePair> parameters) throws Exception {
		act(actionType.getStr(), "DOMElement.runAction", parameters, new Object[] { actionType.getStr() });
	}
}
