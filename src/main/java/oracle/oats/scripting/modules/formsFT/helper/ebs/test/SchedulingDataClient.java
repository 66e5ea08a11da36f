/*
 * Automates a scheduling chart component mostly through reflection on its private methods and
 * fields, running much of the work through GUIUtility.invokeAndWait and waiting for each Runnable
 * to finish. clickPrevious and clickNext invoke the chart's own doGetPrev or doGetNext. When the
 * component class declares startRefreshThread, they then poll until the chart UI's status bar is
 * hidden. clickAssigneeCell turns a row and column into a point inside that cell of the chart's
 * SpreadTable and builds a mouse event for it. It then replays the chart's chain: locate the
 * assignee by ID, start event trailing on its browser object, and fire an AssigneeMouseEvent.
 */
package oracle.oats.scripting.modules.formsFT.helper.ebs.test;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleState;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.table.SpreadTable;
import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.JavaContainer;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;
import oracle.oats.scripting.modules.formsFT.helper.GUIUtility;
import oracle.oats.scripting.modules.formsFT.helper.test.TestComponent;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

import org.apache.log4j.Logger;

public class SchedulingDataClient extends TestComponent {
    private static final String COMPONENT_NAME = "oracle.apps.jtf.schedulingChart.client.SchedulingDataClient";
    private static final String COMPONENT_NAME_SCHEDULINGCHARTUI = "oracle.apps.jtf.schedulingChart.client.javaui.SchedulingChartUi";
    private static final String COMPONENT_NAME_UIMETADATA = "oracle.apps.jtf.schedulingChart.common.UiMetaData";
    private static final String COMPONENT_NAME_DATASOURCE = "oracle.apps.jtf.schedulingChart.client.SchedulingChartDataSource";

    private static final String COMPONENT_NAME_EVENTTRAILER = "oracle.apps.jtf.schedulingChart.client.javaui.events.EventTrailer";
    private static final String COMPONENT_NAME_BROWSEROBJECT = "oracle.apps.jtf.schedulingChart.client.javaui.leftPane.AssigneeBrowserObject";
    private static final String COMPONENT_NAME_ASSIGNEEMOUSEEVENT = "oracle.apps.jtf.schedulingChart.client.javaui.events.AssigneeMouseEvent";
    private static final String COMPONENT_NAME_SCHEDULINGCHARTEVENT = "oracle.apps.jtf.schedulingChart.client.javaui.events.SchedulingChartEvent";

    private static final Logger m_logger;

    static {
        m_logger = Logger.getLogger(SchedulingDataClient.class);
    }

    public SchedulingDataClient(MessageHandler handler, Component component) {
        super(handler, component);

        this.testComponentName = "schedulingDataClient";
    }

    protected void validateHC() {
        // Only a JavaContainer handler with a component that is, by class name, the scheduling
        // data client passes; anything else raises a RuntimeException.
        if ((this.handler instanceof JavaContainer) && (ReflectionUtility.isInstance("oracle.apps.jtf.schedulingChart.client.SchedulingDataClient", this.component))) {
            return;
        }
        throw new RuntimeException("Invalid handler or component for [SchedulingDataClient]: h--" + this.handler + ", c--" + this.component);
    }

    /**
     * Fetches the chart UI's m_statusBar inside invokeAndWait, casts it to LWComponent and adds a
     * listener to its accessible context that logs each property change with new and old values;
     * each call registers one more listener.
     */
    private void listenToPropertyChange() throws Exception {
        GUIUtility.invokeAndWait(this.component, new Runnable() {
            public void run() {
                Object schedulingChartUi = ReflectionUtility.executeMethod(SchedulingDataClient.this.component, "getSchedulingChartUi");
                Object schedulingChartStatusBar = ReflectionUtility.getFieldValue(schedulingChartUi, "m_statusBar");

                SchedulingDataClient.m_logger.debug("waitForStatus2:addPropertyChangeListener1");
                AccessibleContext acc = ((LWComponent) schedulingChartStatusBar).getAccessibleContext();
                acc.addPropertyChangeListener(new PropertyChangeListener() {
                    public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
                        SchedulingDataClient.m_logger.debug("Property:" + propertyChangeEvent.getPropertyName() + " come, " + "New:" + propertyChangeEvent.getNewValue() + "Old:" + propertyChangeEvent.getOldValue());
                        if ((!("AccessibleState".equals(propertyChangeEvent.getPropertyName()))) || (propertyChangeEvent.getNewValue() != null) || (propertyChangeEvent.getOldValue() != AccessibleState.VISIBLE)) {
                            return;
                        }
                    }
                });
                SchedulingDataClient.m_logger.debug("waitForStatus2:addPropertyChangeListener2");
            }
        });
    }

    private void waitForStatus() throws Exception {
        // Polls every 200 ms with no time limit; a status bar that stays visible blocks the
        // caller. An interrupt is logged, the flag is restored and the wait ends by rethrowing it.
        while (isStatusBarVisible()) {
            try {
                Thread.sleep(200L);
            } catch (InterruptedException e) {
                m_logger.debug("SchedulingDataClient.waitForStatus", e);
                Thread.currentThread().interrupt();
                throw e;
            }
        }
    }

    private boolean isStatusBarVisible() throws Exception {
        // A one-element array lets the anonymous Runnable store its result, since it can capture
        // only effectively final locals; the value is read once invokeAndWait has returned.
        boolean[] retvalue = new boolean[1];

        GUIUtility.invokeAndWait(this.component, new Runnable() {
            public void run() {
                // The status bar is looked up afresh on every poll through getSchedulingChartUi
                // and the m_statusBar field.
                Object schedulingChartUi = ReflectionUtility.executeMethod(SchedulingDataClient.this.component, "getSchedulingChartUi");
                Object schedulingChartStatusBar = ReflectionUtility.getFieldValue(schedulingChartUi, "m_statusBar");

                retvalue[0] = (((Component) schedulingChartStatusBar).isVisible());
            }
        });
        return retvalue[0];
    }

    /**
     * The page change runs first and the wait is decided afterwards: if the component's class
     * declares startRefreshThread, the method blocks in waitForStatus until the status bar is
     * hidden; otherwise it returns at once.
     */
    public void clickPrevious(Replayer replayer) throws Exception {
        GUIUtility.invokeAndWait(this.component, new Runnable() {
            public void run() {
                ReflectionUtility.executeDeclaredMethod("oracle.apps.jtf.schedulingChart.client.SchedulingDataClient", SchedulingDataClient.this.component, "doGetPrev");
            }
        });
        if (ReflectionUtility.getDeclaredMethod(this.component, "startRefreshThread", new Class[0]) == null)
            return;
        waitForStatus();
    }

    /**
     * Same steps as clickPrevious with doGetNext, including the startRefreshThread check before
     * waiting.
     */
    public void clickNext(Replayer replayer) throws Exception {
        GUIUtility.invokeAndWait(this.component, new Runnable() {
            public void run() {
                ReflectionUtility.executeDeclaredMethod("oracle.apps.jtf.schedulingChart.client.SchedulingDataClient", SchedulingDataClient.this.component, "doGetNext");
            }
        });
        if (ReflectionUtility.getDeclaredMethod(this.component, "startRefreshThread", new Class[0]) == null)
            return;
        waitForStatus();
    }

    /**
     * Null or non-integer text for either value raises a checked Exception quoting both raw
     * values; parsed numbers go on unchanged, and the private overload rejects negatives.
     */
    public void clickAssigneeCell(String row, String column, Replayer replayer) throws Exception {
        if ((column == null) || (row == null)) {
            throw new Exception("Invalid Row or Column: row--" + row + ", column--" + column);
        }

        int iCol = -1;
        int iRow = -1;

        try {
            iCol = Integer.valueOf(column).intValue();
            iRow = Integer.valueOf(row).intValue();
        } catch (Exception e) {
            throw new Exception("Invalid Row or Column: row--" + row + ", column--" + column);
        }

        clickAssigneeCell(iRow, iCol, replayer);
    }

    private void clickAssigneeCell(int row, int column, Replayer replayer) throws Exception {
        if ((row < 0) || (column < 0)) {
            throw new Exception("Invalid Row or Column: row--" + row + ", column--" + column);
        }

        Object scUI = ReflectionUtility.executeDeclaredMethod("oracle.apps.jtf.schedulingChart.client.SchedulingDataClient", this.component, "getSchedulingChartUi");
        SpreadTable scSpreadTable = (SpreadTable) ReflectionUtility.executeDeclaredMethod("oracle.apps.jtf.schedulingChart.client.javaui.SchedulingChartUi", scUI, "getSpreadTable");

        if (scSpreadTable.getGrid().getRowCount() <= 0) {
            throw new Exception("Empty table");
        }
        Object uiMetaData = ReflectionUtility.executeDeclaredMethod("oracle.apps.jtf.schedulingChart.client.SchedulingDataClient", this.component, "getUiMetaData");
        // The assignee ID comes from the data source's getData, called with the number of assignee
        // column definitions and the row: 3 definitions and row 7 give getData(3, 7). The String
        // is held in a final local so the Runnable below can capture it.
        Object[] assigneeColumnDef = (Object[]) ReflectionUtility.executeDeclaredMethod("oracle.apps.jtf.schedulingChart.common.UiMetaData", uiMetaData, "getAssigneeColumnDef");
        Object schedulingchartdatasource = scSpreadTable.getGrid().getDataSource();

        final String sAssigneeId = (String) ReflectionUtility.executeDeclaredMethod("oracle.apps.jtf.schedulingChart.client.SchedulingChartDataSource", schedulingchartdatasource, "getData", new Class[] {
                Integer.TYPE, Integer.TYPE }, new Object[] { new Integer(assigneeColumnDef.length), new Integer(row) });

        // The click point moves 5 pixels right and down from the cell's top-left corner when the
        // cell is wider or taller than 10 pixels, keeping it inside the cell. A column at canvas x
        // 120 and 80 wide gives 125; a row 8 pixels tall keeps its exact position.
        int colPos = scSpreadTable.getGrid().getColumnPosition(column);
        if (scSpreadTable.getGrid().getColumnWidth(column) > 10) {
            colPos += 5;
        }
        int rowPos = scSpreadTable.getGrid().getRowPosition(row);
        if (scSpreadTable.getGrid().getRowHeight(row) > 10) {
            rowPos += 5;
        }

        // Canvas positions are converted to the grid's outer coordinates. The event is built on
        // the grid with time 0, no modifiers and a click count of 1, and is not posted here; only
        // its ID, point and the object itself are handed to the chart's calls.
        Point point = scSpreadTable.getGrid().convertCanvasToOuter(colPos, rowPos);
        MouseEvent mouseEvent = new MouseEvent(scSpreadTable.getGrid(), 502, 0L, 0, point.x, point.y, 1, false);

        // Runs in this order within one invokeAndWait: doLocateAssignee with the ID,
        // findAssigneeBO for the row, and startTrailing with that object and the event's ID and
        // point. It then builds an AssigneeMouseEvent from component, event, column and row and
        // fires it through fireBeanAreaEvent.
        GUIUtility.invokeAndWait(this.component, new Runnable() {
            public void run() {
                try {
                    ReflectionUtility.executeDeclaredMethod("oracle.apps.jtf.schedulingChart.client.SchedulingDataClient", SchedulingDataClient.this.component, "doLocateAssignee", new Class[] { String.class }, new Object[] { sAssigneeId });

                    Object scDataSource = ReflectionUtility.executeDeclaredMethod("oracle.apps.jtf.schedulingChart.client.SchedulingDataClient", SchedulingDataClient.this.component, "getSchedulingChartDataSource");

                    Object assigneeBrowserObject = ReflectionUtility.executeDeclaredMethod("oracle.apps.jtf.schedulingChart.client.SchedulingChartDataSource", scDataSource, "findAssigneeBO", new Class[] { Integer.TYPE }, new Object[] { new Integer(row) });

                    Object eventTrailer = ReflectionUtility.executeDeclaredMethod("oracle.apps.jtf.schedulingChart.client.SchedulingChartDataSource", scDataSource, "getEventTrailer");

                    ReflectionUtility.executeDeclaredMethod("oracle.apps.jtf.schedulingChart.client.javaui.events.EventTrailer", eventTrailer, "startTrailing", new Class[] { Object.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE }, new Object[] { assigneeBrowserObject, new Integer(mouseEvent.getID()), new Integer(mouseEvent.getX()), new Integer(mouseEvent.getY()), new Integer(1) });

                    Object assigneeMouseEvent = ReflectionUtility.newInstance("oracle.apps.jtf.schedulingChart.client.javaui.events.AssigneeMouseEvent", new Class[] {
                            ReflectionUtility.getClass("oracle.apps.jtf.schedulingChart.client.SchedulingDataClient"), MouseEvent.class, Integer.TYPE, Integer.TYPE }, new Object[] {
                            SchedulingDataClient.this.component, mouseEvent, new Integer(column), new Integer(row) });

                    ReflectionUtility.executeDeclaredMethod("oracle.apps.jtf.schedulingChart.client.SchedulingDataClient", SchedulingDataClient.this.component, "fireBeanAreaEvent", new Class[] { ReflectionUtility.getClass("oracle.apps.jtf.schedulingChart.client.javaui.events.SchedulingChartEvent") }, new Object[] { assigneeMouseEvent });
                } catch (Exception e) {
                    throw new RuntimeException(e.getMessage());
                }
            }
        });
    }
}
