package oracle.apps.fnd.hierarchy.client;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import applethost.AppletHost;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.fnd.hierarchy.common.StringKeyInfo;
import oracle.apps.fnd.hierarchy.style.StyleDeferringRoot;
import oracle.apps.fnd.hierarchy.style.StyleSimpleChild;
import oracle.apps.fnd.hierarchy.style.StyleSimpleParent;
import oracle.apps.fnd.hierarchy.style.StyleSimpleRoot;
import oracle.apps.fnd.hierarchy.style.StyleTree;
import oracle.apps.fnd.tcf.ClientDispatcher;
import oracle.apps.fnd.tcf.SocketServer;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

/** The tree viewer applet on the TCF server, with the tree of src/test/resources/hierarchy/org.tree. */
class HierarchyTreeViewerTest
{
  private static final String TREE = HierarchyTreeViewerTest.class.getResource("/hierarchy/org.tree").getPath();

  @Test
  void viewerShowsTheTreeFindsNodesShowsPropertiesAndKeepsPreferences() throws Exception
  {
    Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "the applet needs a screen");
    SocketServer server = new SocketServer(null, new AppsLog()).start();
    Frame first = null, second = null;
    try
    {
      HierarchyDemoViewer viewer = new HierarchyDemoViewer();
      first = show(viewer, server);
      DTreeItem root = viewer.m_dtree.getRoot().getItem(0);
      assertEquals("Acme Widgets", root.toString().trim());
      root.setExpanded(true);   // the children load in a task of the viewer's scheduler
      for (int i = 0; i < 50 && root.getItemCount() < 2; i++)
        Thread.sleep(100);
      assertEquals(2, root.getItemCount());
      DTreeItem sales = root.getItem(0);
      assertEquals("Sales", sales.toString().trim());

      // selecting a node shows its fields in the property sheet
      EventQueue.invokeAndWait(() -> viewer.m_dtree.selectItem(sales));
      assertEquals("Department", ((SimplePropertySheet) viewer.m_propSheet).m_valueDisplay[1].getText());

      // find asks the server for the nodes whose text holds the criteria
      // on the event thread, as typing would be (a text change enables the find button under the tree lock)
      EventQueue.invokeAndWait(() -> {
        viewer.m_nodeList.m_findField.setText("region");
        viewer.m_nodeList.queryRows();   // a task of the scheduler, too
      });
      for (int i = 0; i < 50 && viewer.m_nodeList.getDataSource().getRowCount() < 2; i++)
        Thread.sleep(100);
      assertEquals(2, viewer.m_nodeList.getDataSource().getRowCount());
      assertEquals("West Region", viewer.m_nodeList.getDataSource().getRow(1).getLabel());

      // preferences are saved on exit and read by the next viewer of the same user
      EventQueue.invokeAndWait(() -> viewer.setNodePanelVisible(false));
      viewer.exit();
      HierarchyDemoViewer again = new HierarchyDemoViewer();
      second = show(again, server);
      assertFalse(again.m_nodePanel.isVisible());
    }
    finally
    {
      if (first != null)
        first.dispose();
      if (second != null)
        second.dispose();
      server.stop();
    }
  }

  @Test
  void dataManagerReadsTheTreeAndReportsAFailedLogon()
  {
    SocketServer server = new SocketServer(null, new AppsLog()).start();
    try
    {
      ClientDispatcher disp = new ClientDispatcher("localhost", String.valueOf(server.getPort()), "tcfServer", null);
      DataManager data = new DataManager(disp, HierarchyDemoViewer.FACTORY, HierarchyDemoViewer.FACTORY);
      disp.connectProxy(data, "");
      disp.send();
      assertEquals("FAILED", data.initAndLogon("no-such.tree", null, TreeDataSource.ARRAYSIZE));
      assertFalse(data.isInitialized());

      assertEquals("SUCCESS", data.initAndLogon(TREE, null, TreeDataSource.ARRAYSIZE));
      assertTrue(data.isInitialized());
      NodeData root = data.getRoot("");
      assertEquals("Acme Widgets", root.getLabel());
      assertEquals(2, data.getNumChildren(root.getKeyInfo()));
      NodeData[] ops = data.getChild(new StringKeyInfo("OPS"), 0);
      assertEquals("Plant One", ops[0].getLabel());
      assertEquals("Shipping", ops[1].getLabel());
      assertEquals(1, data.getChild(new StringKeyInfo("OPS"), 1).length);
      disp.disconnect();
    }
    finally
    {
      server.stop();
    }
  }

  @Test
  void dataManagerReportsALostConnection()
  {
    SocketServer server = new SocketServer(null, new AppsLog()).start();
    try
    {
      ClientDispatcher disp = new ClientDispatcher("localhost", String.valueOf(server.getPort()), "tcfServer", null);
      DataManager data = new DataManager(disp, HierarchyDemoViewer.FACTORY, HierarchyDemoViewer.FACTORY);
      disp.connectProxy(data, "");
      disp.send();
      assertEquals("SUCCESS", data.initAndLogon(TREE, null, TreeDataSource.ARRAYSIZE));
      disp.disconnect();
      assertNull(data.getChild(new StringKeyInfo("OPS"), 0));
      assertEquals("DISCONNECTED", data.initAndLogon(TREE, null, TreeDataSource.ARRAYSIZE));
      assertFalse(data.isInitialized());
    }
    finally
    {
      server.stop();
    }
  }

  @Test
  void orgChartParentIsAsWideAsItsChildren()
  {
    StyleTree tree = new StyleTree(StyleTree.STYLE_ORG_CHART);
    tree.setInterItemSpace(20);   // as the viewer's tree sets it
    tree.setFont(new Font("Dialog", Font.PLAIN, 12));
    StyleSimpleRoot root = new StyleSimpleRoot();
    StyleSimpleParent boss = new StyleSimpleParent("CFO", null);
    StyleSimpleChild payable = new StyleSimpleChild("Accounts payable", null);
    StyleSimpleChild receivable = new StyleSimpleChild("Accounts receivable", null);
    root.addItem(boss);
    boss.addItem(payable);
    boss.addItem(receivable);
    tree.setRoot(root);
    root.setExpanded(true);
    boss.setExpanded(true);
    root.layout(0, 0);
    assertEquals(payable.getSubTreeWidth() + receivable.getSubTreeWidth(), boss.getSubTreeWidth());
  }

  @Test
  void rightToLeftOrgChartKeepsTheRootCenteredOverItsKids()
  {
    StyleTree tree = new StyleTree(StyleTree.STYLE_ORG_CHART);
    tree.setInterItemSpace(20);   // as the viewer's tree sets it
    tree.setFont(new Font("Dialog", Font.PLAIN, 12));
    ArrayOneDDataSource kids = new ArrayOneDDataSource(new Object[] { "Accounts payable", "Accounts receivable" });
    StyleDeferringRoot root = new StyleDeferringRoot("CFO", null, kids, (parent, i) -> new StyleSimpleChild((String)parent.getChildData(i), null)) {};
    tree.setRoot(root);
    root.setExpanded(true);
    root.layout(0, 0);
    int leftGap = root.getX() - root.getSubTreeX();
    assertTrue(leftGap > 0, "the root is centered over its wider kids");

    tree.setReadingDirection(2);
    int rightGap = (root.getSubTreeX() + root.getSubTreeWidth()) - (root.getX() + root.getSize().width);
    assertEquals(leftGap, rightGap, "mirrored, the root keeps its place over the kids");
  }

  private static Frame show(TreeViewer viewer, SocketServer server) throws Exception
  {
    Map<String, String> p = new HashMap<>();
    p.put("host", "localhost");
    p.put("port", String.valueOf(server.getPort()));
    p.put("user", "DEMO");
    p.put("pwd", "demo");
    p.put("treedata", TREE);
    return new AppletHost(viewer, new URL("http://localhost/hierarchy/viewer.html"), p).show(900, 600);
  }
}
