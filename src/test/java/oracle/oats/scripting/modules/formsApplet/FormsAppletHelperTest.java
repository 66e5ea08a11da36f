package oracle.oats.scripting.modules.formsApplet;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.event.ActionListener;
import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import oracle.apps.fnd.gantt.scroll.InfiniteScrollbar;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.forms.engine.FormsMessage;
import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.helper.services.TJavaTextViewSrvc;
import oracle.oats.scripting.modules.formsApplet.helper.observer.MessageCollector;
import oracle.oats.scripting.modules.formsApplet.helper.services.TJavaInfiniteScrollBarEwtSrvc;
import oracle.oats.scripting.modules.formsApplet.helper.services.TJavaTextViewEwtSrvc;
import oracle.oats.scripting.modules.formsApplet.helper.util.ReflUtil;
import oracle.oats.scripting.modules.formsApplet.helper.util.TimeBrowserUtil;
import oracle.oats.scripting.modules.formsApplet.helper.util.TreeBrowserUtil;
import oracle.oats.scripting.modules.formsApplet.recorder.CustomListenerInfo;
import oracle.oats.scripting.modules.formsApplet.recorder.EwtCustomEventListenerAdapter;

/**
 * The forms applet helper's replay services, path walks, message collector and recorder listener
 * proxy, on plain input.
 */
class FormsAppletHelperTest {

	@BeforeAll
	static void formsLoader() {
		ReflUtil.intitalize(FormsAppletHelperTest.class.getClassLoader());
	}

	/** A node of a tree browser as the helper reads it: a label, children and the next sibling. */
	public static class Node {
		public static class Label {
			final String text;
			Label(String text) { this.text = text; }
			public String getLabel() { return text; }
		}
		final Label _normalLabelProperties;
		final List<Node> children = new ArrayList<Node>();
		Node next;

		Node(String label, Node... kids) {
			_normalLabelProperties = new Label(label);
			for (Node k : kids) {
				if (!children.isEmpty())
					children.get(children.size() - 1).next = k;
				children.add(k);
			}
		}
		public Node copy() { return this; }
		public boolean isChildPresent() { return !children.isEmpty(); }
		public Node moveToFirstChild() { return this; }
		public Node moveToFirstThreadNode() { return children.isEmpty() ? null : children.get(0); }
		public Node moveToNextThreadNode() { return next; }
		public String toString() { return "node " + _normalLabelProperties.text; }
	}

	/** The labels of a tree browser: its root nodes and their rectangles. */
	public static class Labels {
		final List<Node> roots;
		Hashtable<Object, Rectangle> objectToRect = new Hashtable<Object, Rectangle>();
		Labels(Node... roots) { this.roots = Arrays.asList(roots); }
		public java.util.Enumeration getObjects() { return new Vector<Node>(roots).elements(); }
		public Rectangle getRectangle(Object o) { return objectToRect.get(o); }
	}

	public static class Browser {
		final Labels labels;
		Browser(Labels labels) { this.labels = labels; }
	}

	/** A range that starts past the end of the text gives empty text, on EWT and on AWT text areas. */
	@Test
	void rangeStartingPastTheEndIsEmpty() {
		ResultEvent r = TJavaTextViewEwtSrvc.getRangeText(new LWTextArea("abc"), 5, 8);
		assertTrue(r.isSuccess());
		assertArrayEquals(new String[]{""}, (String[]) r.getData());

		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "an AWT text area needs a screen");
		r = TJavaTextViewSrvc.getRangeText(new TextArea("abc"), 5, 8);
		assertTrue(r.isSuccess());
		assertArrayEquals(new String[]{""}, (String[]) r.getData());
	}

	/** A path that names no node finds none, instead of a node of another path. */
	@Test
	void pathsThatNameNoNodeFindNone() throws Exception {
		Node a = new Node("A", new Node("B", new Node("C")));
		Node z = new Node("Z");
		Labels labels = new Labels(a, z);
		labels.objectToRect.put(a, new Rectangle(0, 0, 40, 16));
		labels.objectToRect.put(z, new Rectangle(0, 16, 40, 16));
		Browser browser = new Browser(labels);

		assertNull(TreeBrowserUtil.getTreeBrowserObject(browser, "Nosuch"));
		assertNull(TimeBrowserUtil.getTreeBrowserTimeBrowserObjectByPath("Nosuch", labels));
		assertNull(TimeBrowserUtil.getTreeBrowserTimeBrowserObjectByPath("A|X|C", labels));
		assertNull(TreeBrowserUtil.getRectOfTreeBrowserObject(browser, new Node("Nosuch")));
	}

	/** Without an output file the collector lets forms messages pass instead of failing on them. */
	@Test
	void messagesPassWhenTheLogCannotBeOpened(@TempDir File dir) throws Throwable {
		MessageCollector collector = new MessageCollector(new File(dir, "no/such/folder/messages.log").getPath());
		Constructor<?> make = FormsMessage.class.getDeclaredConstructors()[0];
		make.setAccessible(true);
		Object message = make.newInstance(null, null);
		assertNull(collector.invoke(null, Wire.class.getMethod("toServer", Object.class), new Object[]{message}));
	}

	public interface Wire {
		void toServer(Object message);
	}

	/** The recorder's listener proxy equals itself, so a listener list can remove it. */
	@Test
	void listenerProxyIsRemovedFromAListenerList() {
		List<CustomListenerInfo> infos = new ArrayList<CustomListenerInfo>();
		infos.add(new CustomListenerInfo(ActionListener.class, "oracle.ewt.toolBar.ToolBar", "addToolBarActionListener", "removeToolBarActionListener"));
		Object proxy = EwtCustomEventListenerAdapter.newInstance(new Object(), infos, getClass().getClassLoader());
		Vector<Object> listeners = new Vector<Object>();
		listeners.add(proxy);
		assertTrue(listeners.removeElement(proxy));
		assertTrue(listeners.isEmpty());
	}

	/** A scroll drags the thumb of an endless scroll bar by the offset, so its value moves. */
	@Test
	void scrollDragsTheThumb() {
		InfiniteScrollbar bar = new InfiniteScrollbar(InfiniteScrollbar.HORIZONTAL, 100.0, 1000.0, 500.0, .1, 20);
		bar.setSize(400, 16);
		bar.doLayout();
		assertTrue(TJavaInfiniteScrollBarEwtSrvc.scroll(bar, 30).isSuccess());
		assertTrue(bar.getValue() > 500.0, "value " + bar.getValue());
	}
}
