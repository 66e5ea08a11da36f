package oracle.apps.wps.resgantt;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.tcf.SocketServer;
import oracle.apps.wps.components.client.loadGraph.LoadGraphExecutor;
import oracle.apps.wps.resgantt.client.exceptions.ScheduleViolationUserInterface;
import oracle.apps.wps.resgantt.client.preference.PreferenceWindow;
import oracle.apps.wps.resgantt.client.supportingData.SupportingDataFetcher;
import oracle.apps.wps.resgantt.common.data.PreferenceInfo;
import oracle.apps.wps.resgantt.server.service.ShopData;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwText.LWTextComponent;
import oracle.ewt.spinBox.NumericSpinBox;
import oracle.ewt.toolBar.ToolBarItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The resource workbench, begun behind its sign-on check (SignedOnWorkbench), against the
 * scheduling service stand-ins of the TCF server stand-in, on the shop data of
 * src/test/resources/resgantt/shop.txt.
 */
class ResourceWorkbenchJobsTest
{
  private SocketServer server;
  private ShopData shop;
  private SignedOnWorkbench workbench;
  private String oldData;

  @BeforeEach
  void startServer(@TempDir Path dir) throws Exception
  {
    Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "the workbench needs a screen");
    Path data = dir.resolve("shop.txt");
    Files.copy(new File("src/test/resources/resgantt/shop.txt").toPath(), data);
    oldData = System.setProperty(ShopData.FILE_PROPERTY, data.toString());
    shop = ShopData.get();
    server = new SocketServer(0, null, new AppsLog()).start();
  }

  @AfterEach
  void stop() throws Exception
  {
    close(workbench);
    if (server != null)
      server.stop();
    if (oldData == null)
      System.clearProperty(ShopData.FILE_PROPERTY);
    else
      System.setProperty(ShopData.FILE_PROPERTY, oldData);
  }

  private SignedOnWorkbench open(String... more) throws Exception
  {
    Map params = new HashMap();
    for (int i = 0; i < more.length; i += 2)
      params.put(more[i], more[i + 1]);
    params.put("host", "localhost");
    params.put("port", String.valueOf(server.getPort()));
    params.put("user_id", "1001");
    params.put("gwyuid", "APPLSYSPUB/PUB");
    params.put("WPS_STANDALONE", "true");
    params.put("user_date_format", "DD-MON-RR");
    params.put("user_datetime_format", "DD-MON-RR HH24:MI:SS");
    return workbench = SignedOnWorkbench.open(params);
  }

  private static void close(final SignedOnWorkbench wb) throws Exception
  {
    if (wb != null)
      EventQueue.invokeAndWait(() -> { wb.closeRegion(); wb.frame.dispose(); });
  }

  @Test
  void opensWithItsPreferencesShowsTheLoadAndTheJobsAndAJobsProperties() throws Exception
  {
    open();
    assertEquals("LATHE", resourceRow(1));
    assertEquals("FITTER", resourceRow(3));
    // the LATHE row's bars are its operations from the shop data
    ShopData.Op op = shop.op(5002, 20, 10);
    assertNotNull(bar(1, shop.op(5001, 10, 10).start));
    assertEquals(op.end, bar(1, op.start).getEndingTime());

    // its load: what is assigned to it against its shift on working days
    final JTable tree = (JTable) find(workbench.getTreeBrowser(), c -> c instanceof JTable, 1);
    EventQueue.invokeAndWait(() -> {
      Rectangle cell = tree.getCellRect(1, 0, true);
      tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK,
                                        cell.x + 5, cell.y + 5, 1, true, MouseEvent.BUTTON3));
    });
    click(menuItem("WPS\\SHOW_RESOURCE_LOAD"));
    LoadGraphExecutor load = workbench.getResourceLoadGraph().getLoadGraphExecutor();
    LoadGraphExecutor.ResourceKey lathe = new LoadGraphExecutor.ResourceKey(10, 101, 10, 2, false);
    for (int i = 0; i < 100 && (workbench.getResourceLoadGraph().isLoading() || load.getResourceList().isEmpty()); i++)
      Thread.sleep(100);
    assertEquals(1, load.fetchAssignedInterval(lathe, op.start, op.end).size());
    assertFalse(load.fetchAvailableInterval(lathe, op.start - 7 * ShopData.DAY, op.end).isEmpty());

    // a job's properties, picked on its bar
    popupOn(1, op.start, op.end);
    click(menuItem("WIP\\PROPERTIES_TAB.."));
    assertNotNull(find(workbench.getDesktop(), c -> c instanceof LWTextComponent && "WO-5002".equals(((LWTextComponent) c).getText()), 100));
    assertNotNull(find(workbench.getDesktop(), c -> c instanceof LWTextComponent && "0.2".equals(((LWTextComponent) c).getText()), 1));
  }

  @Test
  void listsAJobsExceptionsAndAnUpdateReachesTheServer() throws Exception
  {
    open();
    ShopData.Op op = shop.op(5002, 20, 10);
    popupOn(1, op.start, op.end);
    click(menuItem("WPS\\MENU_VIEW_EXCEPTIONS"));
    final JTable list = (JTable) find(workbench.getDesktop(), c -> c instanceof JTable && ((JTable) c).getRowCount() == 1
                                      && String.valueOf(((JTable) c).getValueAt(0, 2)).contains("overlaps the shift end"), 100);
    assertNotNull(list, "the exception of WO-5002 listed");
    EventQueue.invokeAndWait(() -> {
      list.setRowSelectionInterval(0, 0);
      list.dispatchEvent(new KeyEvent(list, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED));
    });
    PushButton ok = (PushButton) find(SwingUtilities.getAncestorOfClass(oracle.ewt.lwAWT.lwWindow.LWWindow.class, list),
                                      c -> c instanceof PushButton && c.isEnabled() && "FND\\HE_OK".equals(((PushButton) c).getLabel()), 50);
    EventQueue.invokeAndWait(ok::doClick);
    ShopData.JobException e = (ShopData.JobException) shop.job("WO-5002").exceptions.elementAt(0);
    for (int i = 0; i < 50 && !e.deleted; i++)
      Thread.sleep(100);
    assertTrue(e.deleted);
    assertFalse(((ShopData.JobException) shop.job("WO-5001").exceptions.elementAt(0)).deleted);
  }

  @Test
  void movingAJobLocksItAndTheChartShowsTheServersAnswerAndPreferencesComeBack() throws Exception
  {
    open();
    ShopData.Op op = shop.op(5002, 20, 10);
    long duration = op.end - op.start, to = op.start + 3 * ShopData.DAY;
    popupOn(1, op.start, op.end);
    click(menuItem("WPS\\SCHEDULE_PROMPT.."));
    assertNotNull(shop.job(5002).lockedBy, "the job is locked before it moves");
    EventQueue.invokeAndWait(() -> workbench.getAutoScheduleWindow().getPaletteUI().setDate(to));
    PushButton schedule = (PushButton) find(workbench.getAutoScheduleWindow(), c -> c instanceof PushButton
                                            && "WIP\\WIP_SCHEDULE".equals(((PushButton) c).getLabel()), 50);
    EventQueue.invokeAndWait(schedule::doClick);
    for (int i = 0; i < 100 && bar(1, to) == null; i++)
      Thread.sleep(100);
    assertEquals(to, op.start);
    assertEquals(to + duration, bar(1, to).getEndingTime());

    // preferences: one resource less and taller rows, saved and read on the next start
    EventQueue.invokeAndWait(() -> workbench.getPreference().openWindow());
    final PreferenceWindow window = (PreferenceWindow) workbench.getPreference().getPreferenceWindow();
    for (int i = 0; i < 100 && window.getPreferenceUserInterface().isRegionLocallyBusy(); i++)
      Thread.sleep(100);   // the saved preferences are read again first
    final NumericSpinBox height = (NumericSpinBox) find(window, c -> c instanceof NumericSpinBox, 50);
    EventQueue.invokeAndWait(() -> height.setIntValue(30));
    PushButton ok = (PushButton) find(window, c -> c instanceof PushButton && "FND\\HE_OK".equals(((PushButton) c).getLabel()), 50);
    EventQueue.invokeAndWait(ok::doClick);
    for (int i = 0; i < 100 && ((PreferenceInfo) shop.preferences.get(new Long(1001))).rowHeight != 30; i++)
      Thread.sleep(100);
    close(workbench);
    assertNull(shop.job(5002).lockedBy, "closing without saving rolls the move back");
    assertEquals(to - 3 * ShopData.DAY, op.start);
    open();
    PreferenceInfo prefs = workbench.getPreference().getPreferenceData();
    assertEquals(30, prefs.rowHeight);
    assertEquals(30, workbench.getRowHeight());
  }

  @Test
  void aMoveThroughTheScheduleDialogIsSavedWithFileSaveAndIsThereAfterARestart() throws Exception
  {
    open();
    ShopData.Op op = shop.op(5003, 10, 10);
    long to = op.start + 3 * ShopData.DAY;
    popupOn(1, op.start, op.end);
    click(menuItem("WPS\\SCHEDULE_PROMPT.."));
    EventQueue.invokeAndWait(() -> workbench.getAutoScheduleWindow().getPaletteUI().setDate(to));
    EventQueue.invokeAndWait(((PushButton) find(workbench.getAutoScheduleWindow(), c -> c instanceof PushButton
                                                && "WIP\\WIP_SCHEDULE".equals(((PushButton) c).getLabel()), 50))::doClick);
    // the menus come back when the move completes
    click(find(workbench.getMenu(), c -> c instanceof LWMenu && c.isEnabled() && "FND\\HE_FILE".equals(((LWMenu) c).getLabel()), 100));
    click(menuItem("WIP\\SAVE_BUTTON"));
    for (int i = 0; i < 100 && shop.job(5003).lockedBy != null; i++)
      Thread.sleep(100);
    close(workbench);
    assertEquals(to, op.start);
    open();
    assertNotNull(bar(1, to), "the saved move shows after a restart");
  }

  @Test
  void aMoveThatOpensTheViolationWindowKeepsSaveOffWhileTheWorkbenchIsReadOnly() throws Exception
  {
    open();
    ShopData.Op op = shop.op(5002, 20, 10);
    long to = op.start + 3 * ShopData.DAY;
    popupOn(1, op.start, op.end);
    click(menuItem("WPS\\SCHEDULE_PROMPT.."));
    EventQueue.invokeAndWait(() -> workbench.getAutoScheduleWindow().getPaletteUI().setDate(to));
    EventQueue.invokeAndWait(((PushButton) find(workbench.getAutoScheduleWindow(), c -> c instanceof PushButton
                                                && "WIP\\WIP_SCHEDULE".equals(((PushButton) c).getLabel()), 50))::doClick);
    // Show load comes back, after Save, when the move completes; WO-5002's exception keeps the workbench read-only
    assertNotNull(find(workbench.getToolbar(), c -> c instanceof ToolBarItem && c.isEnabled()
                       && "WPS\\SHOW_HIDE_RESOURCE_LOAD".equals(((ToolBarItem) c).getHelpText()), 100));
    assertTrue(workbench.isReadOnly());
    assertFalse(find(workbench.getToolbar(), c -> c instanceof ToolBarItem && "WPS\\SAVE_PROMPT".equals(((ToolBarItem) c).getHelpText()), 1).isEnabled());
  }

  @Test
  void aViewOnlyWorkbenchStartsWithRevertOff() throws Exception
  {
    open("wps_view_only", "true");
    click(find(workbench.getMenu(), c -> c instanceof LWMenu && "FND\\HE_FILE".equals(((LWMenu) c).getLabel()), 1));
    assertFalse(menuItem("WPS\\REVERT_PROMPT").isEnabled());
  }

  @Test
  void theOperationPropertiesOfAJobWithoutQuantityShowItsProgress() throws Exception
  {
    shop.job(5002).quantity = 0;
    open();
    ShopData.Op op = shop.op(5002, 20, 10);
    // a right click on the operation's bar in the LATHE row, the first resource
    popupOn(1, op.start, op.end);
    click(menuItem("WIP\\PROPERTIES_TAB.."));
    assertNotNull(find(workbench.getDesktop(), c -> c instanceof LWTextComponent && "WO-5002".equals(((LWTextComponent) c).getText()), 100));
    // the progress is on a tab that is not showing
    final boolean[] progress = new boolean[1];
    EventQueue.invokeAndWait(() -> progress[0] = hasText(workbench.getDesktop(), "0%"));
    assertTrue(progress[0], "the progress of an operation of a job of quantity 0");
  }

  @Test
  void aJobsInformationFetchedWithoutAProgressIsThere() throws Exception
  {
    open();
    SupportingDataFetcher fetcher = workbench.getSupportingDataFetcher();
    fetcher.fetchJobInfo(5002, null, true);
    assertEquals("WO-5002", fetcher.getJobName());
    assertEquals("VALVE-20", fetcher.getAssemblyName());
    // and in the background
    fetcher.fetchJobInfo(5001, null, false);
    for (int i = 0; i < 50 && !"WO-5001".equals(fetcher.getJobName()); i++)
      Thread.sleep(100);
    assertEquals("WO-5001", fetcher.getJobName());
  }

  @Test
  void closingTheScheduleViolationWindowWithEditsLeavesTheWorkbenchReadOnlyWhileItAsks() throws Exception
  {
    open();
    final ScheduleViolationUserInterface violations = workbench.getViolationWindow().getScheduleViolationInterface();
    final ShopData.Op op = shop.op(5002, 20, 10);
    // opened as the scheduler opens it after a move of a job with exceptions
    EventQueue.invokeAndWait(() -> {
      violations.openRegion();
      violations.setJob(5002, "", -1L, op.start);
    });
    final JTable list = (JTable) find(workbench.getViolationWindow(), c -> c instanceof JTable && ((JTable) c).getRowCount() == 1, 100);
    assertNotNull(list, "the exception of WO-5002 listed");
    EventQueue.invokeAndWait(() -> {
      list.setRowSelectionInterval(0, 0);
      list.dispatchEvent(new KeyEvent(list, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED));
    });
    assertTrue(violations.isUpdated());
    assertTrue(workbench.isReadOnly());

    // the window asks whether to drop the edits and stays open until the answer
    EventQueue.invokeAndWait(violations::closeRegion);
    assertTrue(violations.isRegionVisible());
    assertTrue(workbench.isReadOnly());
  }

  // ---------------------------------------------------------------------------------------

  private String resourceRow(int row) throws Exception
  {
    JTable tree = (JTable) find(workbench.getTreeBrowser(), c -> c instanceof JTable, 1);
    return String.valueOf(tree.getValueAt(row, 0)).trim();
  }

  /** The bar of a chart row (1 is the first resource) that starts at the time given. */
  private oracle.apps.wps.resgantt.client.graph.BarObject bar(int row, long start) throws Exception
  {
    oracle.apps.fnd.gantt.timeCanvas.MaterialBrowserObject r = workbench.getGraph().getStartingPoint(null);
    for (int i = 1; i < row; i++)
      r = (oracle.apps.fnd.gantt.timeCanvas.MaterialBrowserObject) r.moveToNextThreadNode();
    for (Object s = r.moveToFirstChild(); s != null; s = ((oracle.apps.fnd.gantt.timeCanvas.MaterialBrowserSentry) s).moveToNextChildThread())
    {
      oracle.apps.wps.resgantt.client.graph.BarObject b = (oracle.apps.wps.resgantt.client.graph.BarObject)
        ((oracle.apps.fnd.gantt.timeCanvas.MaterialBrowserSentry) s).moveToFirstThreadNode();
      if (b.getStartingTime() == start)
        return b;
    }
    return null;
  }

  /** A right click on the chart, in the row given, halfway between the times given. */
  private void popupOn(final int row, final long start, final long end) throws Exception
  {
    EventQueue.invokeAndWait(() -> {
      Component chart = workbench.getTimeBrowser();
      JTable tree = (JTable) search(workbench.getTreeBrowser(), c -> c instanceof JTable);
      Rectangle cell = tree.getCellRect(row, 0, true);
      int y = SwingUtilities.convertPoint(tree, 0, cell.y + cell.height / 2, chart).y;
      int x = (int) workbench.getTimeBrowser().getManager().getPosition((start + end) / 2);
      chart.dispatchEvent(new MouseEvent(chart, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                                         InputEvent.BUTTON3_DOWN_MASK, x, y, 1, true, MouseEvent.BUTTON3));
    });
  }

  /** A showing item of a popup menu. */
  private static LWMenuItem menuItem(String label) throws Exception
  {
    for (int i = 0; i < 50; i++)
      for (java.awt.Window w : java.awt.Window.getWindows())
      {
        Component item = find(w, c -> c instanceof LWMenuItem && label.equals(((LWMenuItem) c).getLabel()), 1);
        if (item != null)
          return (LWMenuItem) item;
      }
    return null;
  }

  private static void click(final Component c) throws Exception
  {
    assertNotNull(c);
    EventQueue.invokeAndWait(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 1, 1, 1, false)));
  }

  /** Whether a text field under root, shown or not, holds the text given. */
  private static boolean hasText(Container root, String text)
  {
    for (Component c : root.getComponents())
      if (c instanceof LWTextComponent && text.equals(((LWTextComponent) c).getText()) || c instanceof Container && hasText((Container) c, text))
        return true;
    return false;
  }

  /** The first component under root that matches, looked for up to tries times a tenth of a second apart. */
  private static Component find(Container root, Predicate<Component> match, int tries) throws Exception
  {
    for (int i = 0; i < tries; i++)
    {
      final Component[] found = new Component[1];
      EventQueue.invokeAndWait(() -> found[0] = search(root, match));
      if (found[0] != null)
        return found[0];
      Thread.sleep(100);
    }
    return null;
  }

  private static Component search(Container root, Predicate<Component> match)
  {
    if (root == null)
      return null;
    for (Component c : root.getComponents())
    {
      if (c.isShowing() && match.test(c))
        return c;
      if (c instanceof Container)
      {
        Component f = search((Container) c, match);
        if (f != null)
          return f;
      }
    }
    return null;
  }
}
