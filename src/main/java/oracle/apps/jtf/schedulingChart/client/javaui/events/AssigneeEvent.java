package oracle.apps.jtf.schedulingChart.client.javaui.events;

import java.math.BigDecimal;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.schedulingChart.client.SchedulingChartDataSource;
import oracle.apps.jtf.schedulingChart.client.SchedulingDataClient;
import oracle.apps.jtf.schedulingChart.common.AssigneeCellValue;
import oracle.apps.jtf.schedulingChart.common.AssigneeColumnDef;
import oracle.apps.jtf.schedulingChart.util.SchedulingChartDateTime;
import oracle.ewt.table.SpreadTable;

/**
 * An abstract class representing an event which occurred in the assignee part of the scheduling chart.
 *
 */
public abstract class AssigneeEvent
  extends SchedulingChartEvent
{
  public static final String RCS_ID="$Header: AssigneeEvent.java 115.6 2004/10/02 04:01:40 pseo noship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID,
                                 "oracle.apps.jtf.schedulingChart.client.javaui.events");

  // Data members

  private String m_sAssigneeId;  // assignee id (hidden column)
  private String m_sCellValue;
  private int m_iCol;
  private int m_iRow;
  private String m_sColAlias;


  // Constructor

  public AssigneeEvent(SchedulingDataClient client,
                       int iCol, int iRow, int iEvType)
    { // body
      super(client, iEvType);

      SpreadTable spreadTable = client.getSchedulingChartUi().getSpreadTable();
      AssigneeColumnDef[] cdef = client.getUiMetaData().getAssigneeColumnDef();

      // The alias is read before the bounds check below, so iCol must be a real column index; an
      // index equal to the column count throws here.
      m_sColAlias = cdef[iCol].getAlias();

      SchedulingChartDataSource dataSource =
          (SchedulingChartDataSource) spreadTable.getGrid().getDataSource();

      // The value fetched here is discarded; the switch below fetches the same cell again.
      dataSource.getData(iCol, iRow);
      // The assignee id lives in the hidden column just past the last defined column, at index
      // cdef.length; with three defined columns it is read from column 3.
      m_sAssigneeId = (String) dataSource.getData(cdef.length, iRow);

      // For front end convenience, we blindly return the value of the selected cell
      // in its String type.

      int iDataType = 0;
      // Data type stays 0 (string) for any column past the defined ones.
      if(iCol < cdef.length)
      { // body
        iDataType = cdef[iCol].getDataType();
      } // body
      // Each case casts the cell to a fixed type, so a cell whose object does not match its
      // column's declared data type throws ClassCastException.
      switch(iDataType)
       {
         case 0 : // string
              m_sCellValue = (String) ((AssigneeCellValue) dataSource.getData(iCol, iRow)).getValue();
              break;
         case 1 : // numeric
              m_sCellValue = ((BigDecimal) ((AssigneeCellValue) dataSource.getData(iCol, iRow)).getValue()).toString();
              break;
         // Dates and times are stored directly as SchedulingChartDateTime, not wrapped in
         // AssigneeCellValue like strings and numbers.
         case 2 : // date
         case 3 : // time
              SchedulingChartDateTime scd =
                    (SchedulingChartDateTime) dataSource.getData(iCol, iRow);
              m_sCellValue = scd.convToString(iDataType);
         // Case 3 falls through to default harmlessly; any other data type leaves the cell value
         // null.
         default :
              break;
       } // switch

      this.m_iCol = iCol;
      this.m_iRow = iRow;
    } // body

  // Methods

  /**
   * Returns the assignee id.
   */

  public String getAssigneeId()
  { // body
    return m_sAssigneeId;
  } // body


  /**
   * Returns the column alias.
   */

  public String getColAlias()
  { // body
    return m_sColAlias;
  } // body


  /**
   * Returns the cell value in String format.
   */

  public String getCellValue()
  { // body
    return m_sCellValue;
  } // body


  /**
   * Returns the column location again.
   */

  public int getColLoc()
  { // body
    return m_iCol;
  } // body


  /**
   * Returns the row location again.
   */

  public int getRowLoc()
  { // body
    return m_iRow;
  } // body

} // class
