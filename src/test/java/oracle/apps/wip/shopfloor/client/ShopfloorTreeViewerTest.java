package oracle.apps.wip.shopfloor.client;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import applethost.AppletHost;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.tcf.SocketServer;
import oracle.apps.wip.graph.GraphDataSource;
import oracle.apps.wip.graph.LineGraph;
import oracle.apps.wip.shopfloor.common.NodeTemplate;
import oracle.apps.wip.shopfloor.common.ShopfloorKeyInfo;
import oracle.apps.wip.shopfloor.common.ShopfloorNodeData;
import oracle.apps.wip.util.Lov;
import oracle.ewt.alert.Alert;
import oracle.ewt.button.PushButton;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.imageCanvas.ImageCanvas;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.tabPanel.TabPanel;
import oracle.ewt.table.SpreadTable;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The shop-floor viewer (a hierarchy TreeViewer) under the applet host, against the TCF
 * server stand-in's shop-floor services on src/test/resources/shopfloor/plant.txt.
 */
class ShopfloorTreeViewerTest
{
  private static final URL MEDIA = ShopfloorTreeViewerTest.class.getResource("/shopfloor/");
  private static final Integer ORG = 207, ASSY = 10;

  private SocketServer server;
  private ShopfloorTreeViewer viewer;
  private final List<Window> before = new ArrayList<>(Arrays.asList(Window.getWindows()));

  @BeforeEach
  void start() throws Exception
  {
    Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "the applet needs a screen");
    server = new SocketServer(null, new AppsLog()).start();
    Map<String, String> p = new HashMap<>();
    p.put("host", "localhost");
    p.put("port", String.valueOf(server.getPort()));
    p.put("user", "DEMO");
    p.put("pwd", "demo");
    p.put("codebase", MEDIA.toString());
    p.put("treedata", MEDIA.getPath() + "plant.txt");
    p.put("sfcb_tree_type", "discrete_dept_workstation");
    p.put("sfcb_root_key", ORG + "," + ASSY);
    viewer = new ShopfloorTreeViewer();
    new AppletHost(viewer, new URL("http://localhost/OA_HTML/sfcb.html"), p).show(1000, 700);
    // the first operation's properties tab, which the viewer builds on a thread of its own
    waitFor(SpreadTable.class, t -> t.getGrid().getDataSource().getRowCount() == 17);
  }

  @AfterEach
  void stop()
  {
    for (Window w : Window.getWindows())
      if (!before.contains(w))
        w.dispose();
    if (server != null)
      server.stop();
  }

  @Test
  void treeOpensOnItsBootstrapAndExpandsToResourcesJobsAndOperations() throws Exception
  {
    // the bootstrap: the server's date, the department template, the first job's first operation selected
    assertTrue(Math.abs(viewer.getUserContext().getSysdate() - System.currentTimeMillis()) < 60000);
    ShopfloorNodeData[] path = viewer.getSelectedNodePath();
    assertEquals("ASSY - Assembly", path[0].getLabel());
    assertEquals("Jobs", path[1].getLabel());
    assertEquals("J5001 - AS54888", path[2].getLabel());
    assertEquals("10 FRAME: queue 10, run 0, to move 0", path[3].getLabel());

    assertTrue(viewer.exposeNode(keys(new int[] {0, 0}, ORG, ASSY, 102), true));
    assertEquals("PRESS - Frame press", last(viewer.getSelectedNodePath()).getLabel());
    assertTrue(viewer.exposeNode(keys(new int[] {1, 0, 0}, ORG, ASSY, 5002, 10), true));
    assertEquals("10 FRAME: queue 2, run 3, to move 0", last(viewer.getSelectedNodePath()).getLabel());
    assertFalse(viewer.exposeNode(keys(new int[] {1, 0, 0}, ORG, ASSY, 5001, 30), true), "op 30 is in TEST");
  }

  @Test
  void nodesShowTheirPropertyTabsAndTheOperationListFills() throws Exception
  {
    viewer.exposeNode(keys(new int[0], ORG, ASSY), true);
    SpreadTable resources = waitFor(SpreadTable.class, t -> t.getGrid().getDataSource().getRowCount() == 2);
    assertEquals("PRESS", data(resources, 0, 1));
    assertEquals("Machine", data(resources, 4, 1));

    viewer.exposeNode(keys(new int[] {0, 0}, ORG, ASSY, 101), true);
    SpreadTable resource = waitFor(SpreadTable.class, t -> "Assembly crew".equals(data(t, 0, 0)));
    assertEquals("ASSY", data(resource, 0, 2));

    openMoveDialog();
    click(waitFor(LWButton.class, b -> "...".equals(b.getLabel())));
    Lov lov = waitFor(Lov.class, l -> l.table.getGrid().getDataSource().getRowCount() == 3);
    assertEquals("20", data(lov.table, 0, 1));
    assertEquals("TEST (TEST)", data(lov.table, 1, 2));
  }

  @Test
  void moveReachesTheServerAndTheTreeShowsItsResultAfterTheScreenRefusesTooLargeAQuantity() throws Exception
  {
    openMoveDialog();
    LWTextField quantity = waitFor(LWTextField.class, f -> f.isEditable() && f.getText().isEmpty());
    EventQueue.invokeAndWait(() -> quantity.setText("25"));
    press(button("OK_BUTTON"));
    Alert refused = waitFor(Alert.class, a -> true);   // the screen's own check, before any server call
    waitFor(MultiLineLabel.class, l -> viewer.getText("WIP", "WIP_SFCB_ERROR_QUANTITY").equals(l.getText()));
    EventQueue.invokeAndWait(() -> refused.setVisible(false));

    EventQueue.invokeAndWait(() -> quantity.setText("4"));
    press(button("OK_BUTTON"));
    waitUntil(() -> !quantity.isShowing(), "the move dialog closes");
    viewer.exposeNode(keys(new int[] {1}, ORG, ASSY), true);   // "Jobs", a node without tabs to rebuild
    viewer.refresh();
    viewer.exposeNode(keys(new int[] {1, 0, 0}, ORG, ASSY, 5001, 10), true);
    assertEquals("10 FRAME: queue 6, run 0, to move 4", last(viewer.getSelectedNodePath()).getLabel());
    waitFor(LWLabel.class, l -> "4.0".equals(l.getText()));   // the move tab, read again from the server
    TabPanel tabs = waitFor(TabPanel.class, t -> t.getPageCount() == 2);
    EventQueue.invokeAndWait(() -> tabs.getPage(0).setSelected(true));
    waitFor(SpreadTable.class, t -> "6".equals(data(t, 0, 5)) && "4".equals(data(t, 0, 7)));   // its properties tab too
  }

  @Test
  void resourceGraphOfFractionsPaintsAgain() throws Exception
  {
    // a line graph of values below one, as the resource tabs draw them
    LineGraph graph = new LineGraph();
    graph.setData(new GraphDataSource()
    {
      public int getRows() { return 1; }
      public int getColumns() { return 3; }
      public Object getValue(int i, int j) { return Double.valueOf(0.05 * (j + 1)); }
      public String getO1AxisTitle() { return "Date"; }
      public String getY1AxisTitle() { return "Hours"; }
      public String getTitle() { return "Utilization"; }
      public String rowLabel(int i) { return "Actual"; }
      public String columnLabel(int j) { return "Day " + j; }
    });
    Frame frame = new Frame();
    frame.add(graph);
    frame.setSize(500, 400);
    frame.setVisible(true);
    BufferedImage image = new BufferedImage(500, 400, BufferedImage.TYPE_INT_RGB);
    // the second paint starts from the range the first one left
    for (int i = 0; i < 2; i++)
      EventQueue.invokeAndWait(() -> {
        Graphics g = image.getGraphics();
        graph.paintInterior(g);
        g.dispose();
      });
  }

  /** Selects J5001's operation 10, shows its move tab and drags the queue's icon onto the to-move step's. */
  private void openMoveDialog() throws Exception
  {
    viewer.exposeNode(keys(new int[] {1, 0, 0}, ORG, ASSY, 5001, 10), true);
    waitFor(SpreadTable.class, t -> t.getGrid().getDataSource().getRowCount() == 17);   // its properties tab
    TabPanel tabs = waitFor(TabPanel.class, t -> t.getPageCount() == 2);
    EventQueue.invokeAndWait(() -> tabs.getPage(1).setSelected(true));
    ImageCanvas from = waitFor(ImageCanvas.class, c -> c.getImage() == Tab_JobOp_MoveTxn.imgNormal[Tab_JobOp_MoveTxn.QUEUE]);
    ImageCanvas to = waitFor(ImageCanvas.class, c -> c.getImage() == Tab_JobOp_MoveTxn.imgNormal[Tab_JobOp_MoveTxn.TO_MOVE]);
    Robot robot = new Robot();
    Point a = center(from), b = center(to);
    robot.mouseMove(a.x, a.y);
    robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
    for (int i = 1; i <= 10; i++)
    {
      robot.mouseMove(a.x + (b.x - a.x) * i / 10, a.y + (b.y - a.y) * i / 10);
      robot.delay(50);
    }
    robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
    waitFor(MoveUserInterface.class, m -> true);
  }

  /** The keys of a path from the department down the template's children of the given indexes. */
  private ShopfloorKeyInfo[] keys(int[] children, Integer... values)
  {
    NodeTemplate nt = viewer.getTreeTemplate().getRootNodeTemplate();
    ShopfloorKeyInfo[] path = new ShopfloorKeyInfo[children.length + 1];
    path[0] = new ShopfloorKeyInfo(nt, new Object[] {values[0], values[1]});
    for (int i = 0; i < children.length; i++)
    {
      nt = nt.getChild(children[i]);
      Object[] key = new Object[nt.getKeyElementCount()];
      System.arraycopy(values, 0, key, 0, key.length);
      path[i + 1] = new ShopfloorKeyInfo(nt, key);
    }
    return path;
  }

  private static ShopfloorNodeData last(ShopfloorNodeData[] path)
  {
    return path[path.length - 1];
  }

  private static Object data(SpreadTable table, int column, int row)
  {
    TwoDDataSource data = table.getGrid().getDataSource();
    return (column < data.getColumnCount() && row < data.getRowCount()) ? data.getData(column, row) : null;
  }

  private PushButton button(String message)
  {
    return waitFor(PushButton.class, b -> viewer.getText("WIP", message).equals(b.getLabel()));
  }

  /** Works a push button as its click does, whatever window lies over it (the alert it may open is modal). */
  private static void press(PushButton b)
  {
    EventQueue.invokeLater(b::doClick);
  }

  private static void click(Component c) throws Exception
  {
    Robot robot = new Robot();
    Point p = center(c);
    robot.mouseMove(p.x, p.y);
    robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
    robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
  }

  private static Point center(Component c)
  {
    Point p = c.getLocationOnScreen();
    return new Point(p.x + c.getWidth() / 2, p.y + c.getHeight() / 2);
  }

  /** The first showing component of a type that matches in this test's windows, waiting up to ten seconds for one. */
  private <T extends Component> T waitFor(Class<T> type, Predicate<T> test)
  {
    List<T> found = new ArrayList<>();
    waitUntil(() -> {
      found.clear();
      for (Window w : Window.getWindows())
        if (!before.contains(w))
          collect(w, type, test, found);
      return !found.isEmpty();
    }, "a " + type.getSimpleName());
    return found.get(0);
  }

  private static <T extends Component> void collect(Component c, Class<T> type, Predicate<T> test, List<T> found)
  {
    if (!c.isShowing())
      return;
    if (type.isInstance(c) && test.test(type.cast(c)))
      found.add(type.cast(c));
    if (c instanceof Container)
      for (Component child : ((Container) c).getComponents())
        collect(child, type, test, found);
  }

  private static void waitUntil(BooleanSupplier condition, String what)
  {
    for (int i = 0; i < 100; i++)
    {
      try
      {
        if (condition.getAsBoolean())
          return;
        Thread.sleep(100);
      }
      catch (RuntimeException | InterruptedException e)
      {
        // the screen is still being built
      }
    }
    fail("no " + what + " in ten seconds");
  }
}
