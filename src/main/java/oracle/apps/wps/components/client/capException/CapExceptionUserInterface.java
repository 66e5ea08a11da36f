package oracle.apps.wps.components.client.capException;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wip.userInterface.client.AbstractUserInterface;
import oracle.apps.wps.components.client.Workbench;
import oracle.apps.wps.components.common.data.CapExceptionActionInfo;
import oracle.apps.wps.components.common.data.CapExceptionReasonInfo;
import oracle.apps.wps.components.common.data.CapExceptionResInfo;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.ArrayTwoDDataSource;
import oracle.ewt.grid.Cell;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.table.SpreadTable;

/**
 * The capacity change region: one table row per capacity exception of a resource, with the
 * columns the executor reads (0 shift, 1 action, 2 units, 3 date from, 4 date to, 5 time from,
 * 6 time to, 7 row id of a stored exception, 8 reason). Rows can be added and deleted; OK
 * validates and saves them through the executor, Cancel drops them.
 */
public class CapExceptionUserInterface extends AbstractUserInterface
{
  public static final String RCS_ID = "$Header: CapExceptionUserInterface.java $";

  protected String SHIFT_LABEL = "Shift <u>";
  protected String ACTION_LABEL = "Action <u>";
  protected String UNITS_LABEL = "Units <u>";
  protected String FROM_DATE_LABEL = "From Date <u>";
  protected String TO_DATE_LABEL = "To Date <u>";
  protected String FROM_TIME_LABEL = "From Time <u>";
  protected String TO_TIME_LABEL = "To Time <u>";
  protected String ROW_LABEL = "Row <u>";
  protected String REASON_LABEL = "Reason <u>";
  protected String OK_LABEL = "OK <u>";
  protected String CANCEL_LABEL = "Cancel <u>";
  protected String ADD_LABEL = "Add <u>";
  protected String DELETE_LABEL = "Delete <u>";

  private static final int COLUMNS = 9;

  protected Workbench workbench;
  protected CapExceptionWindow window;
  protected CapExceptionExecutor executor;

  /** The table of exceptions; its grid holds an ArrayTwoDDataSource. */
  public SpreadTable table;

  /** The resource whose exceptions are shown. */
  ResourceContext _resourceInfo;

  private LWLabel resourceLabel = new LWLabel();
  private LWButton okButton, cancelButton, addButton, deleteButton;

  public CapExceptionUserInterface(Workbench workbench, CapExceptionWindow window)
  {
    this.workbench = workbench;
    this.window = window;
    executor = new CapExceptionExecutor(workbench, this);
    createComponents();
    layoutComponents();
  }

  protected void createComponents()
  {
    table = new SpreadTable(new ArrayTwoDDataSource(COLUMNS, 0), new ArrayOneDDataSource(new Object[] {
        SHIFT_LABEL, ACTION_LABEL, UNITS_LABEL, FROM_DATE_LABEL, TO_DATE_LABEL, FROM_TIME_LABEL,
        TO_TIME_LABEL, ROW_LABEL, REASON_LABEL }), null);
    table.setDefaultColumnWidth(90);
    okButton = new LWButton(OK_LABEL);
    okButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if (executor.apply(new ProgressImpl(100)))
          window.close();
      }
    });
    cancelButton = new LWButton(CANCEL_LABEL);
    cancelButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        window.close();
      }
    });
    addButton = new LWButton(ADD_LABEL);
    addButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        ArrayTwoDDataSource data = getData();
        data.addRows(data.getRowCount(), 1);
      }
    });
    deleteButton = new LWButton(DELETE_LABEL);
    deleteButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        Cell focus = table.getGrid().getFocusCell();
        if (focus != null)
          deleteRow(focus.row);
      }
    });
  }

  protected void layoutComponents()
  {
    setLayout(new BorderLayout());
    add(resourceLabel, BorderLayout.NORTH);
    add(table, BorderLayout.CENTER);
    LWContainer buttons = new LWContainer();
    buttons.setLayout(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(addButton);
    buttons.add(deleteButton);
    buttons.add(okButton);
    buttons.add(cancelButton);
    add(buttons, BorderLayout.SOUTH);
  }

  private ArrayTwoDDataSource getData()
  {
    return (ArrayTwoDDataSource) table.getGrid().getDataSource();
  }

  /** Shows the exceptions of the given resource, fetched through the executor; none for null. */
  public void setResourceInfo(ResourceContext resContext)
  {
    _resourceInfo = resContext;
    ArrayTwoDDataSource data = getData();
    data.removeRows(0, data.getRowCount());
    resourceLabel.setText(resContext == null ? "" : resContext.toString());
    if (resContext == null)
      return;
    executor.findCapExceptions(resContext.getResourceId(), resContext.getDepartmentCode(),
                               resContext.getInstanceId(), resContext.getSerialNumber());
    data.addRows(0, executor.exceptionList.size());
    for (int i = 0; i < executor.exceptionList.size(); i++)
    {
      CapExceptionResInfo info = (CapExceptionResInfo) executor.exceptionList.elementAt(i);
      data.setData(0, i, String.valueOf(info.shiftNum));
      data.setData(1, i, getActionName(info.actionType));
      data.setData(2, i, new Long(info.capacityChange));
      data.setData(3, i, info.fromDate);
      data.setData(4, i, info.toDate);
      data.setData(5, i, info.convertedFromTime);
      data.setData(6, i, info.convertedToTime);
      data.setData(7, i, info.rowId);
      if (info.reasonCode != null)
        data.setData(8, i, executor.getReasonFromCode(info.reasonCode));
    }
    repaint();
  }

  /** The action type of an action name, -1 when none is called so. */
  public long getActionType(String actionName)
  {
    for (int i = 0; i < executor.actionList.size(); i++)
    {
      CapExceptionActionInfo action = (CapExceptionActionInfo) executor.actionList.elementAt(i);
      if (action.actionName != null && action.actionName.equals(actionName))
        return action.actionType;
    }
    return -1L;
  }

  private String getActionName(long actionType)
  {
    for (int i = 0; i < executor.actionList.size(); i++)
    {
      CapExceptionActionInfo action = (CapExceptionActionInfo) executor.actionList.elementAt(i);
      if (action.actionType == actionType)
        return action.actionName;
    }
    return null;
  }

  /** Removes a row; a stored exception is marked for deletion on save. */
  private void deleteRow(int row)
  {
    ArrayTwoDDataSource data = getData();
    if (row < 0 || row >= data.getRowCount())
      return;
    String rowId = (String) data.getData(7, row);
    for (int i = 0; rowId != null && i < executor.exceptionList.size(); i++)
    {
      CapExceptionResInfo info = (CapExceptionResInfo) executor.exceptionList.elementAt(i);
      if (rowId.equals(info.rowId))
        executor.markRowForDelete(info.rowId);
    }
    data.removeRows(row, 1);
    repaint();
  }

  protected void _setContentsBusy(boolean busy)
  {
    okButton.setEnabled(!busy);
    addButton.setEnabled(!busy);
    deleteButton.setEnabled(!busy);
  }
}
