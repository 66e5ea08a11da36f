/*
 * Presents one Boolean per cache row, true only for the current row, so a header can mark it. Its
 * item count is the cache's row count. A listener adapter is registered on the cache in the
 * constructor. rowsAdded and rowsRemoved pass a row event's start and count on as this source's
 * 2001 and 2002 events.
 */
package oracle.apps.jtf.table;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.dataSource.AbstractOneDDataSource;
import oracle.ewt.dataSource.AbstractTwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceEvent;

public  class RowHeaderDataSource extends AbstractOneDDataSource {
        public static final String RCS_ID = "$Header: RowHeaderDataSource.java 115.3 2000/02/29 14:47:40 bldusr ship      $";
        public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.table");

        /**
         * getData hands out these two shared instances rather than creating new ones.
         */
        Boolean         m_trueData = new Boolean(true);
        Boolean         m_falseData = new Boolean(false);
        ReadOnlyTwoDCache       m_cache;
        int             m_width = 20;
        /**
         * -1 means no row is marked.
         */
        int     m_currentRow = -1;

        public RowHeaderDataSource(ReadOnlyTwoDCache cache) {
                m_cache = cache;
                ((AbstractTwoDDataSource)m_cache).addDataSourceListener(new TwoDCacheRowCountAdapter(this));
        }

        public Object           getData(int rowNum) {
                return rowNum == m_currentRow ? m_trueData : m_falseData;
        }


         /**
          * Fires 2003 for the old row, then for the new one, but only for rows below the cache's
          * row count. For example, with 10 rows, moving from 4 to 7 fires for 4 and then 7.
          * Setting the same row again fires nothing.
          */
         public void setCurrentRow(int row) {

                if(row != m_currentRow) {
                // Clean up the row marker if needed
                        if(m_currentRow != -1 && m_currentRow < m_cache.getRowCount()) {
                                fireDataSourceEvent(2003, m_currentRow, 1);
                        }

                // Mark the new currency
                        m_currentRow = row;
                        if(m_currentRow != -1 && m_currentRow < m_cache.getRowCount()) {
                                fireDataSourceEvent( 2003, m_currentRow, 1);
                        }
                }

        }

        public int getWidth(){
                        return m_width;
        }

        public int              getItemCount() {
                return m_cache.getRowCount();
        }

        /**
         * Ignored, since the marker comes only from setCurrentRow.
         */
        public void             setData(int rowNum, Object data) {
                // Not a valid operation
        }

        void rowsAdded(TwoDDataSourceEvent e) {
                fireDataSourceEvent(2001,
                        e.getRowStartIndex(), e.getRowCount());
        }

        void rowsRemoved(TwoDDataSourceEvent e) {
                fireDataSourceEvent(2002,
                                                    e.getRowStartIndex(), e.getRowCount());
        }
}
