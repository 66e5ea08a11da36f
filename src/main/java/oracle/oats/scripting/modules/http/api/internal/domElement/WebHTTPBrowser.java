package oracle.oats.scripting.modules.http.api.internal.domElement;

import oracle.oats.scripting.modules.http.api.internal.browser.INavigator;
import oracle.oats.scripting.modules.http.api.internal.domBuilder.WebHttpDOMBuilder;

/**
 * The root of the thin browser's tree: its children are the browser windows (attribute "index"
 * is a window's place), each holding the page it shows. It keeps the navigator that makes the
 * requests and the builder that turns responses into pages.
 */
public class WebHTTPBrowser extends ElementImpl {

	private final INavigator m_navigator;

	private final WebHttpDOMBuilder m_docBuilder = new WebHttpDOMBuilder();

	public WebHTTPBrowser(INavigator navigator) {
		super((org.htmlparser.nodes.AbstractNode) null, null, null, null);
		m_name = "browser";
		m_navigator = navigator;
	}

	public INavigator getNavigator() {
		return m_navigator;
	}

	public WebHttpDOMBuilder getDocBuilder() {
		return m_docBuilder;
	}

	/** Opens a new, empty window after the others. */
	public HTMLWindowImpl addNewWindow() {
		int index = getLength();
		HTMLWindowImpl window = new HTMLWindowImpl(this, this);
		window.setAttribute("index", String.valueOf(index));
		return window;
	}

	/** The window at the place, or null. */
	public HTMLWindowImpl getWindowByIndex(int index) {
		org.w3c.dom.Node window = getChildNodes().item(index);
		return window instanceof HTMLWindowImpl ? (HTMLWindowImpl) window : null;
	}

	/** A browser with the same navigator and (deep) copies of the windows. */
	@Override
	public WebHTTPBrowser cloneNode(boolean deep) {
		WebHTTPBrowser browser = new WebHTTPBrowser(m_navigator);
		if (deep)
			cloneChildrenTo(browser);
		return browser;
	}
}
