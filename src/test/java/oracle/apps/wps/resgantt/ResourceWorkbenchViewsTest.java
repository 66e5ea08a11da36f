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
import oracle.apps.wps.resgantt.client.exceptions.ScheduleViolationUserInterface;
import oracle.apps.wps.resgantt.server.service.ShopData;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwText.LWTextComponent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The windows the resource workbench opens over its chart: an operation's properties and the
 * schedule-violation window, against the scheduling service stand-ins on the shop data of
 * src/test/resources/resgantt/shop.txt.
 */
class ResourceWorkbenchViewsTest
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
    if (workbench != null)
      EventQueue.invokeAndWait(() -> { workbench.closeRegion(); workbench.frame.dispose(); });
    if (server != null)
      server.stop();
    if (oldData == null)
      System.clearProperty(ShopData.FILE_PROPERTY);
    else
      System.setProperty(ShopData.FILE_PROPERTY, oldData);
  }

  private void open() throws Exception
  {
    Map params = new HashMap();
    params.put("host", "localhost");
    params.put("port", String.valueOf(server.getPort()));
    params.put("user_id", "1001");
    params.put("gwyuid", "APPLSYSPUB/PUB");
    params.put("WPS_STANDALONE", "true");
    params.put("user_date_format", "DD-MON-RR");
    params.put("user_datetime_format", "DD-MON-RR HH24:MI:SS");
    workbench = SignedOnWorkbench.open(params);
  }

  @Test
  void theOperationPropertiesOfAJobWithoutQuantityShowItsProgress() throws Exception
  {
    shop.job(5002).quantity = 0;
    open();
    ShopData.Op op = shop.op(5002, 20, 10);
    // a right click on the operation's bar in the LATHE row, the first resource
    EventQueue.invokeAndWait(() -> {
      Component chart = workbench.getTimeBrowser();
      JTable tree = (JTable) search(workbench.getTreeBrowser(), c -> c instanceof JTable);
      Rectangle cell = tree.getCellRect(1, 0, true);
      int y = SwingUtilities.convertPoint(tree, 0, cell.y + cell.height / 2, chart).y;
      int x = (int) workbench.getTimeBrowser().getManager().getPosition((op.start + op.end) / 2);
      chart.dispatchEvent(new MouseEvent(chart, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                                         InputEvent.BUTTON3_DOWN_MASK, x, y, 1, true, MouseEvent.BUTTON3));
    });
    LWMenuItem properties = null;
    for (int i = 0; i < 50 && properties == null; i++)
      for (java.awt.Window w : java.awt.Window.getWindows())
        if (properties == null)
          properties = (LWMenuItem) find(w, c -> c instanceof LWMenuItem && "WIP\\PROPERTIES_TAB..".equals(((LWMenuItem) c).getLabel()), 1);
    assertNotNull(properties);
    final Component item = properties;
    EventQueue.invokeAndWait(() -> item.dispatchEvent(new MouseEvent(item, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 1, 1, 1, false)));
    assertNotNull(find(workbench.getDesktop(), c -> c instanceof LWTextComponent && "WO-5002".equals(((LWTextComponent) c).getText()), 100));
    // the progress is on a tab that is not showing
    final boolean[] progress = new boolean[1];
    EventQueue.invokeAndWait(() -> progress[0] = hasText(workbench.getDesktop(), "0%"));
    assertTrue(progress[0], "the progress of an operation of a job of quantity 0");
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
