package oracle.oats.scripting.modules.applet2;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.tree.DefaultMutableTreeNode;

import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.helper.observer.ActiveWindowListener;
import oracle.oats.scripting.modules.applet2.helper.observer.ActiveWindowMulticaster;
import oracle.oats.scripting.modules.applet2.helper.observer.CompFocusListener;
import oracle.oats.scripting.modules.applet2.helper.observer.CompFocusMulticaster;
import oracle.oats.scripting.modules.applet2.helper.observer.CustomMouseTraceListener;
import oracle.oats.scripting.modules.applet2.helper.observer.CustomMouseTraceMulticaster;
import oracle.oats.scripting.modules.applet2.helper.observer.GUIReadyListener;
import oracle.oats.scripting.modules.applet2.helper.observer.GUIReadyMulticaster;
import oracle.oats.scripting.modules.applet2.helper.recorder.RecQueueItem;
import oracle.oats.scripting.modules.applet2.helper.recorder.Recorder;
import oracle.oats.scripting.modules.applet2.helper.services.TJavaTableSrvc;
import oracle.oats.scripting.modules.applet2.helper.services.TJavaTextViewSrvc;
import oracle.oats.scripting.modules.applet2.helper.services.TJavaTreeViewSrvc;
import oracle.oats.scripting.modules.applet2.helper.utilities.AwtUtil;

import org.junit.jupiter.api.Test;

/** The applet helper's listener chains and the services the script side calls on a component. */
class Applet2HelperServicesTest {

	/** Three listeners chained, the first one removed: the rest stay chained and are told. */
	@Test
	void listenerChainsKeepTheOthersWhenTheFirstOfThreeLeaves() {
		List<String> heard = new ArrayList<String>();
		GUIReadyListener r1 = () -> heard.add("r1"), r2 = () -> heard.add("r2"), r3 = () -> heard.add("r3");
		GUIReadyMulticaster.remove(GUIReadyMulticaster.add(GUIReadyMulticaster.add(r1, r2), r3), r1).guiReady();
		CompFocusListener f1 = c -> heard.add("f1"), f2 = c -> heard.add("f2"), f3 = c -> heard.add("f3");
		CompFocusMulticaster.remove(CompFocusMulticaster.add(CompFocusMulticaster.add(f1, f2), f3), f1).compFocusChanged(null);
		ActiveWindowListener w1 = w -> heard.add("w1"), w2 = w -> heard.add("w2"), w3 = w -> heard.add("w3");
		ActiveWindowMulticaster.remove(ActiveWindowMulticaster.add(ActiveWindowMulticaster.add(w1, w2), w3), w1).windowActivated(null);
		CustomMouseTraceListener m1 = (e, n, o) -> heard.add("m1"), m2 = (e, n, o) -> heard.add("m2"), m3 = (e, n, o) -> heard.add("m3");
		CustomMouseTraceMulticaster.remove(CustomMouseTraceMulticaster.add(CustomMouseTraceMulticaster.add(m1, m2), m3), m1)
				.trackCompChanged(null, null, null);
		assertEquals("[r2, r3, f2, f3, w2, w3, m2, m3]", heard.toString());
	}

	@Test
	void textViewRangeReachesTheEndOfTheText() {
		JTextArea area = new JTextArea("hello");
		assertArrayEquals(new String[] {"hello"}, (String[]) TJavaTextViewSrvc.getRangeText(area, 0, 5).getData());
		assertTrue(TJavaTextViewSrvc.replaceRange(area, 0, 5, "bye").isSuccess());
		assertEquals("bye", area.getText());
	}

	/** A sorted table: the selected row is read as shown. */
	@Test
	void tableSelectionIsReadInDisplayedOrder() {
		JTable table = new JTable(new Object[][] {{"b"}, {"a"}, {"c"}}, new Object[] {"name"});
		table.setAutoCreateRowSorter(true);
		table.getRowSorter().toggleSortOrder(0);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setRowSelectionInterval(0, 0);
		ResultEvent res = TJavaTableSrvc.getSelectedText(table);
		assertTrue(res.isSuccess());
		assertArrayEquals(new String[] {"a"}, (String[]) res.getData());
	}

	/** A tree's content: every node below the root, as the texts the script side reads. */
	@Test
	void treeContentListsTheNodesBelowTheRootAsText() {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("r"), a = new DefaultMutableTreeNode("a");
		a.add(new DefaultMutableTreeNode("b"));
		root.add(a);
		root.add(new DefaultMutableTreeNode("c"));
		ResultEvent res = TJavaTreeViewSrvc.getContent(new JTree(root));
		assertTrue(res.isSuccess());
		assertArrayEquals(new String[] {"a", "b", "c"}, (String[]) res.getData());
	}

	/** The queue drains after flush saw an item. */
	@Test
	void flushReturnsOnceTheQueueDrains() throws Exception {
		class Rec extends Recorder {
			Rec() { super(null); }
			boolean flushWhileTheQueueDrains() throws InterruptedException {
				onPauseRecording();
				putQueue(new RecQueueItem(null, "click", new EventObject(this)));
				Thread flush = new Thread(this::onFlushRecording);
				flush.setDaemon(true);
				flush.start();
				while (flush.getState() == Thread.State.NEW || flush.getState() == Thread.State.RUNNABLE)
					Thread.sleep(10);
				popQueue();
				flush.join(2000);
				return !flush.isAlive();
			}
		}
		assertTrue(new Rec().flushWhileTheQueueDrains());
	}

	/** An AWT list of four rows scrolled down to item 15, then asked for item 10: a click on it selects item 10. */
	@Test
	void listItemRectOfAScrolledListIsWhereTheItemShows() throws Exception {
		Frame frame = new Frame();
		java.awt.List list = new java.awt.List(4);
		for (int i = 0; i < 20; i++) list.add("item " + i);
		frame.add(list);
		frame.pack();
		frame.setVisible(true);
		try {
			Robot robot = new Robot();
			robot.waitForIdle();
			AwtUtil.getListItemRect(list, 15);
			Rectangle r = AwtUtil.getListItemRect(list, 10);
			robot.mouseMove(r.x + r.width / 2, r.y + r.height / 2);
			robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
			robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
			robot.waitForIdle();
			assertEquals(10, list.getSelectedIndex());
		} finally {
			frame.dispose();
		}
	}
}
