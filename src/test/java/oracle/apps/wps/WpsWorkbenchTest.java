package oracle.apps.wps;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.event.MouseEvent;
import java.util.Vector;

import oracle.apps.fnd.gantt.timeCanvas.treeBrowser.TreeBrowserObject;
import oracle.apps.fnd.util.graphics.PainterProperties;
import oracle.apps.wip.progress.common.ProgressJoiner;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.tcf.SocketServer;
import oracle.apps.wip.tcf.client.RemoteServiceProvider;
import oracle.apps.wip.tcf.client.SingleResponseServiceCaller;
import oracle.apps.wip.tcf.common.ConnectionFailureException;
import oracle.apps.wps.gantt.client.FakeDataSchedulerWorkbench;
import oracle.apps.wps.gantt.client.SchedulerWBTreeBrowser;
import oracle.apps.wps.gantt.client.WPSLabelProperties;
import oracle.apps.wps.gantt.client.graph.JobBrowserObject;
import oracle.apps.wps.gantt.client.graph.OperationBrowserObject;
import oracle.apps.wps.gantt.client.resourceSubstitution.SubstitutionExecutor;
import oracle.apps.wps.gantt.client.resourceSubstitution.SubstitutionInterface;
import oracle.apps.wps.gantt.common.data.OperationPrimaryKey;
import oracle.apps.wps.preference.common.PreferenceImpl;
import oracle.apps.wps.preference.common.PreferenceTree;
import oracle.apps.wps.resgantt.common.Protocol;
import oracle.apps.wps.resgantt.common.service.PreferenceResourceReply;
import oracle.apps.wps.resgantt.common.service.PreferenceResourceRequest;
import oracle.apps.wps.resgantt.server.service.ShopData;
import oracle.ewt.lwAWT.LWLabel;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

/** The scheduler workbench on fake data, the substitution demo, the protocol table, preferences, the service channel. */
class WpsWorkbenchTest
{
  @Test
  void schedulerWorkbenchShowsTheFakeJobsAndExpandsOneIntoItsOperations() throws Exception
  {
    Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "the applet needs a screen");
    FakeDataSchedulerWorkbench shown = new FakeDataSchedulerWorkbench();
    try
    {
      SchedulerWBTreeBrowser tree = shown.workbench().getTreeBrowser();
      TreeBrowserObject first = tree.getObjectAt(0, 0, tree.getWidth(), 5);
      assertTrue(first instanceof JobBrowserObject, "first row: " + first);
      assertTrue(label(first).contains("Winter Igloos, rep: 0"), label(first));

      // a click on the first row's indicator shows its operations under it
      int top = 0, bottom;
      while (tree.getObjectAt(0, top, tree.getWidth(), 1) == null)
        top++;
      for (bottom = top; ; bottom++)
      {
        TreeBrowserObject o = tree.getObjectAt(0, bottom, tree.getWidth(), 1);
        if (o == null || !first.equals(o))
          break;
      }
      // top-level labels start at x 20; the indicator sits 7 further on the connector
      tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0,
                                        27, (top + bottom) / 2, 1, false));
      TreeBrowserObject second = null;
      for (int i = 0; i < 100 && !(second instanceof OperationBrowserObject); i++)
      {
        Thread.sleep(100);
        second = tree.getObjectAt(0, bottom + 1, tree.getWidth(), 10);
      }
      assertTrue(second instanceof OperationBrowserObject, "second row: " + second);
    }
    finally
    {
      shown.frame.dispose();
    }
  }

  private static String label(TreeBrowserObject o) throws Exception
  {
    PainterProperties p = o.getLabelProperties();
    return ((WPSLabelProperties) p).getLabel();
  }

  @Test
  void substitutionDemoListsTheAlternativeGroupsOfTheOperation()
  {
    SubstitutionExecutor executor = new SubstitutionExecutor(null);
    ProgressJoiner.waitOnProgress(executor.prepare(new OperationPrimaryKey(1L, 1L)));
    SubstitutionInterface ui = new SubstitutionInterface(null, executor);
    ui.openRegion();
    assertEquals("Winter Snowmen, rep: 0", executor.getCurrentJobName());
    assertEquals(3, java.lang.reflect.Array.getLength((Object) executor.getSubstituteGroups()));
    assertTrue(labels(ui, new Vector()).contains("Winter Snowmen, rep: 0"));
  }

  private static Vector labels(Container c, Vector found)
  {
    for (Component child : c.getComponents())
    {
      if (child instanceof LWLabel)
        found.addElement(((LWLabel) child).getText());
      if (child instanceof Container)
        labels((Container) child, found);
    }
    return found;
  }

  @Test
  void protocolTableNumbersItsPropertiesAndFindsTheirPositions()
  {
    Protocol.main(new String[0]);
    Protocol protocol = new Protocol();
    assertEquals(89, protocol.propertyTable.size());
    assertEquals("wipEntityName", protocol.getPropertyName(9));
    assertEquals(Protocol.TIME, protocol.getPropertyType(1));
    assertEquals(0, protocol.getValueIndex(2, 1, 1));     // op resource start date
    assertEquals(1, protocol.getValueIndex(3, 1, 5));     // op instance end date
    assertEquals(-1, protocol.getValueIndex(2, 1, 4));    // not an op resource value
  }

  /** The tree the preference executor builds on fake data, in small. */
  private static PreferenceImpl[] colorTree(PreferenceTree tree)
  {
    PreferenceImpl appearance = new PreferenceImpl("Appearance", 0);
    PreferenceImpl color = new PreferenceImpl("Color", 1);
    PreferenceImpl scheme = new PreferenceImpl("Default Scheme", 2);
    tree.getRoot().addItem(appearance);
    appearance.addItem(color);
    color.addItem(scheme);
    color.setDefault(scheme.getID());
    color.setChosenIndex(scheme.getID());
    scheme.addItem(new PreferenceImpl("jobBar", 0xFF0000FF, 3));
    scheme.addItem(new PreferenceImpl("project", "project1", 4));
    return new PreferenceImpl[] { appearance, color, scheme };
  }

  @Test
  void preferenceSchemesAreFoundAndTheirValuesRead()
  {
    PreferenceTree tree = new PreferenceTree(new PreferenceImpl());
    PreferenceImpl[] n = colorTree(tree);
    assertTrue(n[1].hasScheme());
    assertTrue(n[2].isScheme());
    assertFalse(n[1].isScheme());
    assertEquals(0, n[2].getIndex());
    assertArrayEquals(new String[] { "Appearance", "Color", "Default Scheme" }, n[2].getName());
    assertEquals(0, n[2].getItem(0).getNamedChildCount());
    Vector values = n[2].enumeratePreferences();
    assertEquals(2, values.size());
    assertEquals(0xFF0000FF, ((PreferenceImpl) values.elementAt(0)).getInteger());
    assertEquals("project1", ((PreferenceImpl) values.elementAt(1)).getString());
    assertThrows(IllegalArgumentException.class, () -> ((PreferenceImpl) values.elementAt(1)).getInteger());
  }

  @Test
  void changeRecordsGoUnderTheirSchemePathAndCopiesStandApart()
  {
    PreferenceTree tree = new PreferenceTree(new PreferenceImpl());
    PreferenceImpl scheme = colorTree(tree)[2];

    // a page's change record hangs under its own root but carries the scheme's path
    PreferenceImpl changes = new PreferenceImpl(scheme.getPreferenceName(), scheme.getID());
    changes.setName(scheme.getName());
    new PreferenceTree(new PreferenceImpl()).getRoot().addItem(changes);
    changes.addItem(new PreferenceImpl("jobBar", 0xFFFF0000, 3));

    PreferenceTree changed = new PreferenceTree(new PreferenceImpl());
    changed.addToTree(changes);
    changed.addToTree(changes);            // the same scheme again replaces the first record
    PreferenceImpl color = changed.getRoot().getItem(0).getItem(0);
    assertEquals("Color", color.getPreferenceName());
    assertEquals(1, color.getItemCount());
    assertEquals(0xFFFF0000, color.getItem(0).getItem(0).getInteger());

    PreferenceTree copy = new PreferenceTree(new PreferenceImpl());
    tree.copyTree(copy.getRoot());
    copy.getRoot().getItem(0).getItem(0).getItem(0).removeItems(0, 1);
    assertEquals(2, scheme.getItemCount());
    assertEquals(1, copy.getRoot().getItem(0).getItem(0).getItem(0).getItemCount());
    assertTrue(copy.getRoot().getItem(0).getItem(0).getItem(0).isScheme());
  }

  @Test
  void serviceProviderReachesTheSchedulingServicesOfTheServerAndRefusesOneThatIsNotThere() throws Exception
  {
    assertThrows(ConnectionFailureException.class, () -> new RemoteServiceProvider("localhost", 1));

    String old = System.setProperty(ShopData.FILE_PROPERTY, "src/test/resources/resgantt/shop.txt");
    SocketServer server = new SocketServer(0, null, new AppsLog()).start();
    RemoteServiceProvider provider = new RemoteServiceProvider("localhost", server.getPort());
    try
    {
      PreferenceResourceReply reply = (PreferenceResourceReply)
        new SingleResponseServiceCaller(provider).callService(new PreferenceResourceRequest());
      assertEquals("MACHINING", reply.departments[0].deptCode);
      assertEquals("FITTER", reply.deptResources[2].resourceCode);
    }
    finally
    {
      provider.disconnect();
      server.stop();
      if (old == null)
        System.clearProperty(ShopData.FILE_PROPERTY);
      else
        System.setProperty(ShopData.FILE_PROPERTY, old);
    }
  }
}
