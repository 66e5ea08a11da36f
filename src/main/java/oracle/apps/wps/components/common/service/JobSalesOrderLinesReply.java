/*
 * Returns the sales order lines of a job as an array of rows, each of which serves its five values
 * by a one-based column index so that a table can read a row without knowing the field names.
 */
package oracle.apps.wps.components.common.service;

import java.io.Serializable;
import java.util.Date;

/**
    @see oracle.apps.wps.components.server.service.JobSalesOrderLinesService
*/
public class JobSalesOrderLinesReply implements Serializable
{
    public static final String RCS_ID =
      "$Header: JobSalesOrderLinesReply.java 120.0 2005/05/24 17:54:22 appldev noship $";

    public static class SalesOrderLine implements java.io.Serializable
    {
        private static int NUM_COLUMNS = 5;


        /**
         * The count is static and is the same for every row, so callers can size a table before
         * any row arrives.
         */
        public static int getColumns()
        {
            return NUM_COLUMNS;
        }

        public Object getDataAt(int i)
        {
          // Columns are one-based, so index 0, a negative index or 6 gives null rather than an
          // exception.
          if (i<=0 || i>NUM_COLUMNS) return null; // default column value

          if      (i==1) return customerName;
          else if (i==2) return salesOrderName;
          else if (i==3) return new Long(lineNumber);
          else if (i==4) return status;
          else           return requestDate;
        }

        public String customerName;
        public String salesOrderName;
        public long lineNumber;
        public String status;
        public Date requestDate;
    } // SalesOrderLine

    public SalesOrderLine[] salesOrderLines;

} // JobSalesOrderLinesReply
