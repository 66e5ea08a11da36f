package oracle.apps.jtf.schedulingChart;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Date;
import java.util.Hashtable;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.tcf.SocketServer;
import oracle.apps.jtf.clientUtil.DelimitedStringInput;
import oracle.apps.jtf.clientUtil.DelimitedStringOutput;
import oracle.apps.jtf.schedulingChart.client.SchedulingDataClient;
import oracle.apps.jtf.schedulingChart.client.javaui.SchedulingChartPopupMenu;
import oracle.apps.jtf.schedulingChart.client.javaui.SchedulingChartUi;
import oracle.apps.jtf.schedulingChart.common.AssigneeCellValue;
import oracle.apps.jtf.schedulingChart.common.AssigneeDataObject;
import oracle.apps.jtf.schedulingChart.common.CancelQueryCommand;
import oracle.apps.jtf.schedulingChart.common.DateRange;
import oracle.apps.jtf.schedulingChart.common.DateRangeController;
import oracle.apps.jtf.schedulingChart.common.InitializeServerCommand;
import oracle.apps.jtf.schedulingChart.common.MenuDef;
import oracle.apps.jtf.schedulingChart.common.MenuItem;
import oracle.apps.jtf.schedulingChart.common.MenuSeparator;
import oracle.apps.jtf.schedulingChart.common.ModeDef;
import oracle.apps.jtf.schedulingChart.common.SchedulingChartTcfItem;
import oracle.apps.jtf.schedulingChart.common.SetStateCommand;
import oracle.apps.jtf.schedulingChart.common.SubMenu;
import oracle.apps.jtf.schedulingChart.common.TimelineDef;
import oracle.apps.jtf.schedulingChart.server.SchedulingDataServer;
import oracle.apps.jtf.schedulingChart.server.exception.DeveloperInvalidParamException;
import oracle.apps.jtf.schedulingChart.server.exception.DeveloperNullParamException;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.table.SpreadTable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SchedulingChartTest
{
  @BeforeAll
  static void headless()
  {
    System.setProperty("java.awt.headless", "true");
  }

  /**
   * Connects the client to the TCF server's synthetic data source, fully refreshes it with three
   * engineers and the given parameters, and waits for their rows.
   */
  private static SpreadTable connectAndRefreshThreeEngineers(SocketServer server, SchedulingDataClient client,
                                                             Hashtable params) throws Exception
  {
    client.doCreateTcfManager("localhost", String.valueOf(server.getPort()), "test.dbc", "1",
                              "RRRR/MM/DD HH24:MI", "MM/DD/YYYY", "RRRR/MM/DD HH24:MI", "MM/DD/YYYY",
                              "2026/12/18 08:00");
    SchedulingChartTcfItem item = new SchedulingChartTcfItem();
    item.writeCommand(new InitializeServerCommand("oracle.apps.jtf.schedulingChart.test.SimplexTestDataSource",
                                                  "RRRR/MM/DD HH24:MI", false));
    client.setTcfItem(item);
    params.put("NO_ENGINEERS", "3");
    client.doFullRefresh(new Date(), params);
    SpreadTable table = client.getSchedulingChartUi().getSpreadTable();
    for (int i = 0; i < 50 && table.getGrid().getRowCount() < 3; i++)
      Thread.sleep(100);
    return table;
  }

  /** The bean connects to the TCF server, which runs the synthetic data source; the rows fill the chart. */
  @Test
  void fullRefreshFillsTheChartFromTheDataServer() throws Exception
  {
    SocketServer server = new SocketServer(null, new AppsLog()).start();
    SchedulingDataClient client = new SchedulingDataClient();
    try
    {
      Hashtable params = new Hashtable();
      params.put("QUERY_FG_BARS", "true");
      SpreadTable table = connectAndRefreshThreeEngineers(server, client, params);

      assertTrue(client.isUiInitialized());
      assertEquals(3, table.getGrid().getRowCount());
      assertEquals("Engineer_2", table.getGrid().getDataSource().getData(0, 2).toString());
    }
    finally
    {
      client.doDisconnect();
      server.stop();
    }
  }

  /** The chart's timeline manager hands out the mode manager that drives the chart's timeline. */
  @Test
  void timelineManagerKnowsTheChartsModeManager() throws Exception
  {
    SocketServer server = new SocketServer(null, new AppsLog()).start();
    SchedulingDataClient client = new SchedulingDataClient();
    try
    {
      connectAndRefreshThreeEngineers(server, client, new Hashtable());
      SchedulingChartUi ui = client.getSchedulingChartUi();
      assertSame(ui.getTimelineModeManager(), ui.getTimelineManager().getTimelineModeManager());
    }
    finally
    {
      client.doDisconnect();
      server.stop();
    }
  }

  /** A cancel that arrives before any data source is set fails on the server; the reply tells the client so. */
  @Test
  void commandThatFailsOnTheServerSendsItsErrorBackInTheReply() throws Exception
  {
    SchedulingChartTcfItem request = new SchedulingChartTcfItem();
    request.writeCommand(new CancelQueryCommand());
    SchedulingDataServer server = new SchedulingDataServer();

    SchedulingChartTcfItem reply = new SchedulingChartTcfItem(server.readSynch(request.getItem(), null));
    assertInstanceOf(SetStateCommand.class, reply.readCommand(null));
  }

  @Test
  void menuDefinitionBecomesAPopupWhoseItemsCanBeDisabled()
  {
    MenuDef sub = new MenuDef("sub");
    sub.add(new MenuItem("S1", "Sub one"));
    MenuDef def = new MenuDef("Task");
    def.add(new MenuItem("A", "Assign"));
    def.add(new MenuSeparator());
    def.add(new SubMenu("More", sub));

    SchedulingChartPopupMenu menu = new SchedulingChartPopupMenu(def);
    assertEquals("Task", menu.getName());
    assertEquals(3, menu.getContent().getComponentCount());

    menu.disableMenuItems(new String[] {"A", "S1"});
    assertFalse(menu.getContent().getComponent(0).isEnabled());
    LWMenu more = (LWMenu)menu.getContent().getComponent(2);
    assertFalse(more.getSubMenu().getContent().getComponent(0).isEnabled());

    menu.disableMenuItems(new String[0]);   // the next popup starts afresh
    assertTrue(menu.getContent().getComponent(0).isEnabled());
  }

  /** A partial refresh of the bars fetches only the background days the chart does not hold yet. */
  @Test
  void partialRefreshKeepsTheBackgroundRangesAlreadyHeld() throws Exception
  {
    SocketServer server = new SocketServer(null, new AppsLog()).start();
    SchedulingDataClient client = new SchedulingDataClient();
    try
    {
      connectAndRefreshThreeEngineers(server, client, new Hashtable());

      // As doPartialRefresh asks: the foreground first, then the background, from the same time.
      DateRangeController ranges = client.getDateRangeController();
      DateRange held = ranges.getInMemoryRange(DateRangeController.BACKGROUND_RANGE);
      long heldEnd = held.getEnd();
      long from = (held.getStart() + heldEnd) / 2;
      ranges.getRangePartial(DateRangeController.FOREGROUND_RANGE, from, true);
      DateRange query = ranges.getRangePartial(DateRangeController.BACKGROUND_RANGE, from, true);
      assertEquals(heldEnd, query.getStart());
    }
    finally
    {
      client.doDisconnect();
      server.stop();
    }
  }

  /** The server sends an assignee row with an empty cell (a SQL NULL column); it reads back empty. */
  @Test
  void assigneeRowWithAnEmptyCellCrossesTheWire() throws Exception
  {
    AssigneeDataObject row = new AssigneeDataObject("7-RS_EMPLOYEE");
    row.setAssigneeData(new AssigneeCellValue[] {new AssigneeCellValue("Smith"), null});
    StringWriter wire = new StringWriter();
    row.writeTo(new DelimitedStringOutput(wire));

    AssigneeDataObject read = new AssigneeDataObject("");
    read.readFrom(new DelimitedStringInput(new StringReader(wire.toString())));
    assertEquals("7-RS_EMPLOYEE", read.getAssigneeId());
    assertEquals("Smith", read.getAssigneeData()[0].getValue());
    assertNull(read.getAssigneeData()[1]);
  }

  @Test
  void definitionsRejectMissingAndInvalidParameters()
  {
    assertThrows(DeveloperNullParamException.class, () -> new MenuItem(null, "x"));
    assertThrows(DeveloperNullParamException.class, () -> new TimelineDef(null, null, 7));
    ModeDef day = ModeDef.getModeDef(ModeDef.OneDayMode);
    assertThrows(DeveloperInvalidParamException.class, () -> new TimelineDef(new ModeDef[] {day}, day, -1));
  }
}
