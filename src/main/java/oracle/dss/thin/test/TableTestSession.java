/*
 * Thin-table test session that plugs a ThinTable, a Table and a TableBean into the grid-view test
 * session, and adds three events that toggle the table's databody, row header and column header.
 * createThinGridView keeps the ThinTable in m_table so handleEvent can reach its parts. Events
 * from other sources are passed over, and unrecognized events fall through to the grid-view
 * handling.
 */
package oracle.dss.thin.test;

import oracle.dss.gridView.GridView;
import oracle.dss.table.Table;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.gridView.GridViewBean;
import oracle.dss.thin.beans.gridView.ThinGridView;
import oracle.dss.thin.beans.table.TableBean;
import oracle.dss.thin.beans.table.TableDatabody;
import oracle.dss.thin.beans.table.TableHeader;
import oracle.dss.thin.beans.table.ThinTable;

public class TableTestSession extends GridViewTestSession
{
   protected ThinGridView createThinGridView()
   {
      System.out.println("Creating a Thin Table");
      // Stored so handleEvent can toggle this table's parts; until this runs, m_table is null.
      m_table = new ThinTable();

      return m_table;
   }

   protected GridView createGridView()
   {
      return new Table();
   }

   protected GridViewBean createGridViewBean(ThinGridView gridView)
   {
      // The cast needs a ThinTable, such as the one createThinGridView returns.
      return new TableBean((ThinTable)gridView);
   }

   public TableTestSession(TestServlet servlet)
   {
      super(servlet);
   }

   public int handleEvent(QueryParameterProvider qpp) throws ThinException
   {
      String sourceName;
      sourceName = qpp.getQueryParameter("source");

      // Returns 1 without changing the page when the request carries no source or names a
      // different bean.
      if((sourceName == null) ||
         !(getThinBeanName().equals(sourceName)))
         // Not meant for us
         return 1;

      String eventName = qpp.getQueryParameter("event");

      // Return to view. Assumes it succeeded.
      super.m_currentPage = "view";

      if(eventName.equals("databodyVisible"))
      {
         ((TableDatabody)m_table.getDatabody()).setVisible(!((TableDatabody)m_table.getDatabody()).isVisible());
         return 0;
      }

      if(eventName.equals("rowHeaderVisible"))
      {
         ((TableHeader)m_table.getRowHeader()).setVisible(!((TableHeader)m_table.getRowHeader()).isVisible());
         return 0;
      }

      if(eventName.equals("colHeaderVisible"))
      {
         ((TableHeader)m_table.getColumnHeader()).setVisible(!((TableHeader)m_table.getColumnHeader()).isVisible());
         return 0;
      }

      return super.handleEvent(qpp);
   }

   protected ThinTable m_table;
}
