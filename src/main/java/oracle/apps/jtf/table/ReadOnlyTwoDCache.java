package oracle.apps.jtf.table;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.bali.share.collection.LRUCache;
import oracle.ewt.dataSource.AbstractTwoDDataSource;
import oracle.ewt.dataSource.ArrayOneDDataSource;

/**
 * Read-only grid cache over a sparse row map. Grid rows are zero based; internal keys are the grid
 * row plus m_offset, so key 1 is grid row 0. Rows missing from the map are requested from the
 * single TwoDCacheListener in blocks of about m_fetchSize and filled in later through setRowData.
 */
class ReadOnlyTwoDCache extends AbstractTwoDDataSource {

        public static final String RCS_ID = "$Header: ReadOnlyTwoDCache.java 115.13 2001/09/17 09:35:33 bldusr ship      $";
        public static final boolean RCS_ID_RECORDED =
                        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.table");

        private Vector gridCacheEventListeners = new Vector(1, 1);
        private Hashtable m_rows;
        private ArrayOneDDataSource m_columnValues = new ArrayOneDDataSource(0);
        /**
         * The window of keys from min to max row number is kept to at most this many rows; a
         * request more than twice this far from the window drops the whole window.
         */
        private static int m_maxCacheSize = 150;
        private static int m_fetchSize = 10;
        /**
         * Initial capacity of m_rows, two fetches worth: 2 * 10 = 20.
         */
        private static int m_initialCacheSize = 2 * m_fetchSize;
        private static float m_loadFactor = .5F;
        final static String UNKNOWN_CELL_VALUE = "";
        private int m_rowCount;
        private int m_minRowNumber;
        private int m_maxRowNumber;
        /**
         * Difference between grid row and internal key. Ranges built from it read as inclusive,
         * e.g. start + count - m_offset is the last key of a span.
         */
        private int m_offset = 1;
        private boolean m_rowsPinnedInMemory = false;
        private int m_pinnedRowCount;
        private int m_pinnedStartRow;
        /**
         * Keys of rows that were asked for and not yet delivered. A key present in both this table
         * and m_rows is a placeholder row that is still loading.
         */
        private Hashtable m_requestedRows = new Hashtable(30);
        private TwoDCacheListener m_cacheListener;
        /** callback for Grid population queue timing within populate method */
        private boolean m_onPopulate = false;
        /**
         * Capacity of the static image cache, shared by every instance of this class.
         */
        private static int m_cacheSize = 20;
        private static LRUCache m_cache = new LRUCache(m_cacheSize);


        /** Constructor
         */
        public ReadOnlyTwoDCache() {
                this(0);
        }


        /** Constructor
         *
         *  @param numberOfColumns  number of columns in the cache
         */
        public ReadOnlyTwoDCache(int numberOfColumns) {
                this(numberOfColumns, 0);
        }


        /** Constructor
         *
         *  @param numberOfColumns  number of columns in the cache
         *  @param numberOfRows     number of rows in the cache
         */
        public ReadOnlyTwoDCache(int numberOfColumns, int numberOfRows) {
                initCache(numberOfColumns, numberOfRows);
        }


        /** Sets the number of rows in the cache
         *
         *  @param rows             number of rows in the cache
         */
        public void setRowCount(int rows) {
                // The old count is read before the update so that the added or removed span can be
                // reported.
                int oldRowCount = getRowCount();
                setInternalRowCount(rows);
                // Zero rows also empties the row map and resets the min and max row numbers.
                if (rows == 0) {
                        flushAllRows();
                }
                if (oldRowCount < rows) {
                        // Rows added: start is the old count and length is the growth, e.g. 10 to
                        // 15 fires (10, 5).
                        fireDataSourceEvent(2004, oldRowCount, rows - oldRowCount);
                } else if (oldRowCount > rows) {
                        // Rows removed: start is the new count and length is the shrink.
                        fireDataSourceEvent(2005, rows, oldRowCount - rows);
                }
        } // setRowCount


        /** Sets the data of the row
         *
         *  @param row                      number of rows in the cache
         *  @param rowValues        the 1D values of the row
         *  @exception ArrayIndexOutOfBoundsException if row < 1 or > getRowCount()
         */
        public void setRowData(int row, Object[] rowValues)
          throws ArrayIndexOutOfBoundsException {
                setRowData(row, rowValues, false);
        } // setRowData


        /** Not supported, does nothing
         */
        public void setColumnData(int column, Object[] columnValues)
          throws ArrayIndexOutOfBoundsException {
        } // setColumnData


        /** Gets the number of columns
         */
        public int getColumnCount() {
                return m_columnValues.getItemCount();
        } // getColumnCount


        /** Gets the number of rows
         */
        public int getRowCount() {
                return m_rowCount;
        } // getRowCount


        /** Gets the data or lets the listener populate the cache
         *
         *  @param column   The column where data will be added
         *  @param row              The row where data will be added
         */
        public Object getData(int column, int row) {
                // While populating, wait until at least one fetch worth of rows is cached
                int minSize = Math.min(m_fetchSize,getRowCount()); 
                // While populate is pending, cells read as null until one fetch of rows (or all
                // rows, if fewer) is mapped. After that the flag is cleared.
                if(getRowsInCache() < minSize && getOnPopulate())
                        return null;
                else
                        setOnPopulate(false);       
                int requestedRow = row + m_offset;
                // requestedRow is a key, so grid row rowCount - 1 maps to key rowCount, the last
                // valid key.
                if (requestedRow > getRowCount()) {                     // invalid request
                        System.out.println("Error: Requested Row:" + requestedRow +
                                " is greater than rowCount:" + getRowCount());
                        return null;
                }

                if (!isRowRepresentedInCache(new Integer(requestedRow))) {
                        if (m_cacheListener == null) {
                                return "DataSource is unavailable, no TwoDCacheListeners " +
                                    "have been added to the cache.";
                        }

                        // Builds one request around the missing row. It reaches down to the
                        // nearest mapped row or row 1, and up to the nearest mapped row or the row
                        // count, each side at most fetchSize. The requested row sits in both
                        // halves, so one m_offset is taken off. Example: row 15 with nothing
                        // mapped and 30 rows gives low start 6, low size 10, high size 10, and 19
                        // rows starting at key 6.
                        int fetchSize = m_fetchSize;
                        int lowFetchStartRow = getLowRequestStartRow(requestedRow, fetchSize);
                        int lowFetchSize = getLowFetchSize(requestedRow, lowFetchStartRow);
                        int highFetchSize = getHighFetchSize(requestedRow, fetchSize);
                        int adjustedFetchSize = lowFetchSize + highFetchSize - m_offset;
                        Object[] defaultRowValues = new Object[getColumnCount()];

                        /** Add the rows to the cache in preparation for putting requested rows inline
                         */
                        for (int i = 0; i < adjustedFetchSize; i++) {
                                for (int j = 0; j < getColumnCount(); j++)
                                        defaultRowValues[j] = null;
                                m_requestedRows.put(new Integer(lowFetchStartRow + i),
                                        UNKNOWN_CELL_VALUE);
                                setRowData(lowFetchStartRow + i, defaultRowValues, true); /** rows are loading */
                        }

                        TwoDCacheEvent cacheEvent = new TwoDCacheEvent(this, 2001,
                                                                                                 lowFetchStartRow, adjustedFetchSize);

                        // The listener may fill rows synchronously here. The checks below run
                        // again after it returns, because it may have changed the row count.
                        m_cacheListener.rowsRequested(cacheEvent);              /** Start the Request */
                } // if cache does not contain the row

                if (requestedRow > getRowCount()) {
                        System.out.println("Internal Error in ReadOnlyGridCache.getData(). " +
                                "After Request: Requested Row:" + requestedRow + " rowCount:" + getRowCount());
                        return null;
                }

                if (!isRowRepresentedInCache(new Integer(requestedRow))) {
                        System.out.println("Internal Error in ReadOnlyGridCache.getData, " +
                                "Cache does not contain the requested row:" + requestedRow);
                        return null;
                }

                // Cells of a placeholder row read as null until the real row arrives.
                return (((ArrayOneDDataSource) m_rows.get(new Integer(requestedRow))).getData(column));
        } // getData


        /** Sets the data at location <column,row>
         *
         *  @param column   The column where data will be added
         *  @param row              The row where data will be added
         *  @param data             The data
         */
        public void setData( int column, int row, Object data) {
                setData(column, row, data, true);
        } // setData


        /** Sets a listener for data requests
         */
        public void addTwoDCacheListener(TwoDCacheListener l) {
                // Only one listener is held. Later adds are ignored until it is removed.
                if (m_cacheListener == null) {
                        m_cacheListener = l;
                }
        } // addTwoDCacheListener


        /** Removes a listener for data requests
         */
        public void removeTwoDCacheListener(TwoDCacheListener l) {
                // Clears the listener whatever argument is passed.
                if (m_cacheListener != null) {
                        m_cacheListener = null;
                }
        } // removeTwoDCacheListener


        /** Releases all rows pinned from memory, lets caching strategy reign
         */
        void releasePinnedRows() {
                m_rowsPinnedInMemory = false;
                // -1 marks no pinned range. The m_rowsPinnedInMemory flag is what disables the
                // check.
                m_pinnedStartRow = -1;
                m_pinnedRowCount = -1;
        } // releasePinnedRows


         /** Pins the rows in memory from being flushed when removing rows from the cache.
         *  To release all pinned rows call releasePinnedRows()
         *
         *  This method affects only the caching strategy it does not prevent the cache
         *  from falling over if the number of pinned pages exceeds available memory.
         */
        void pinRowsInMemory(int startRow, int rowCount) {
                m_rowsPinnedInMemory = true;
                // startRow is a grid row, stored as a key. The pinned range covers keys from there
                // through start + rowCount - 1.
                m_pinnedStartRow = startRow + m_offset;
                m_pinnedRowCount = rowCount;
        } // pinRowsInMemory


        /** Returns true if requested row is the m_requestedRows hashtable
         */
        boolean isRowInRequestQueue(int row) {
                // Takes a grid row and converts it to a key before the lookup.
                return isRowInRequestQueue(new Integer(row + m_offset));
        } // isRowInRequestQueue


        /** Returns true if requested row is the m_requestedRows hashtable
         */
        boolean isRowInRequestQueue(Integer requestedRow) {
                return m_requestedRows.containsKey(requestedRow);
        } // isRowInRequestQueue


        boolean isRequestQueueEmpty() {
                if (m_requestedRows.size() > 0) {
                        return false;
                } else return true;
        }


        /** Returns true if the row is represented in the cache
         */
        boolean isRowRepresentedInCache(Integer row) {
                return m_rows.containsKey(row);
        } // isRowRepresentedInCache


        /** Returns true if the row is in the cache and is NOT being loaded
         */
        boolean isRowInCache (Integer row) {
                /** if row is represented in cache, but NOT being loaded, return true */
                if ((isRowRepresentedInCache(row)) && (!isRowInRequestQueue(row))) return true;
                return false;
        } // isRowInCache


        /** Adds columns to the cache before the startIndex, this will trash all current contents
         * of the cache because columns are inserted inline.
         *  Firing of this event clients should be prepared to repopulate the cache after calling this method.
         *
         *  @param startIndex       The column where the columns will be inserted
         *  @param columnCount      The count of the columns inserted
         *  @exception ArrayIndexOutOfBoundsException if startIndex > getColumnCount() or < 0
         */
        void addColumns(int startIndex, int columnCount)
          throws ArrayIndexOutOfBoundsException {

                // startIndex may equal the column count, which appends columns at the end.
                if (startIndex < 0 || startIndex > getColumnCount()) {
                        throw new ArrayIndexOutOfBoundsException("Column startIndex:" + startIndex +
                                " can not be added outside of the current range:" + getColumnCount());
                }

                // Existing rows have the old column count and cannot be widened in place, so every
                // row is dropped and must be fetched again.
                if (!m_rows.isEmpty()) {
                        flushAllRows();
                }

                m_columnValues.addItems(startIndex, columnCount);
                fireDataSourceEvent( 2001,
                                                         startIndex, columnCount );

        } // addColumns


        /** Remove columns from the cache, this will trash all current contents
         * of the cache because columns are removed inline.
         *  Firing of this event clients should be prepared to repopulate the cache after calling this method.
         *
         *  @param startIndex       The column where the columns will be inserted
         *  @param columnCount      The count of the columns removed
         *  @exception ArrayIndexOutOfBoundsException if startIndex < 0
         *                              or startIndex + columnCount > getColumnCount()
         */
        void removeColumns (int startIndex, int columnCount)
          throws ArrayIndexOutOfBoundsException {

                if (startIndex < 0 || (startIndex + columnCount) > getColumnCount()) {
                        throw new ArrayIndexOutOfBoundsException ("Cannot remove columns:" +
                                startIndex + "-" + (startIndex + columnCount));
                }

                // Removing every column clears all columns and rows and also sets the row count
                // to 0.
                if (startIndex == 0 && columnCount == getColumnCount()) {
                        removeAllColumns();
                } else {
                        Enumeration e = m_rows.elements();
                        while (e.hasMoreElements()) {
                                ((ArrayOneDDataSource) e.nextElement()).removeItems(startIndex, columnCount);
                        }
                        m_columnValues.removeItems(startIndex, columnCount);
                        fireDataSourceEvent( 2002,
                                                                 startIndex, columnCount );
                }
        } // removeColumns


        /** Remove all columns from the cache, this will trash all vendors
         *  holding the cache's current contents
         *
         *  Firing of this event means the cache contents have changed.
         *  Vendors should be prepared to repopulate the cache after calling this method.
         */
        void removeAllColumns() {
                int startIndex = 0;
                // rowCount is read but not used afterwards.
                int rowCount =  getRowCount();
                int columnCount = getColumnCount();

                flushAllRows();
                // Fires a rows-removed event for the old row count before the columns-removed
                // event.
                setRowCount(0);

                m_columnValues = new ArrayOneDDataSource(0); /** give up the old m_columnValues and gc it */
                fireDataSourceEvent( 2002,
                                                         startIndex, columnCount);

        } // removeAllColumns


        /** Set the data at location <column,row>
         *
         *  @param column   The column where data will be added
         *  @param row              The row where data will be added
         *  @param data             The data
         *  @param notifyVendor     Indicates whether the vendor should be notified
         */
        void setData(int column, int row, Object data, boolean notifyVendor) {
                Integer requestedRow = new Integer(row + m_offset);
                Object cachedData;

                // The listener is told of an edit and gets both the new value and the previous
                // cached value. For a row not loaded, the previous value is the empty marker.
                // m_cacheListener must be non-null on this path.
                if (notifyVendor) {
                        if (isRowInCache(requestedRow)) {
                                ArrayOneDDataSource rowData = (ArrayOneDDataSource)
                                        (m_rows.get(requestedRow));

                                // The previous value must be read before the write below
                                // overwrites it.
                                cachedData = getData(column, row);
                                rowData.setData(column, data);
                        } else {
                                cachedData = UNKNOWN_CELL_VALUE;
                        }

                        TwoDCacheEvent cacheEvent = new TwoDCacheEvent(this, 2003,
                                                                                                         column, row, data, cachedData);

                        m_cacheListener.cellChanged(cacheEvent);

                        fireDataSourceEvent(2007, column, 1, row, 1 );
                } else {
                        // This path updates only a loaded row. Rows not loaded or still loading
                        // are left alone, but the change event fires either way.
                        if (isRowInCache(requestedRow)) {
                                ArrayOneDDataSource rowData = (ArrayOneDDataSource)
                                (m_rows.get(requestedRow));

                                rowData.setData(column, data);
                        }

                        fireDataSourceEvent(2007, column, 1, row, 1 );
                }
        } // setData


        /** Insert rows at a location.  Update both mappings.
         */
        public synchronized void insertRowsAt (int rowIndex, int rowCount, boolean updateCache) {
                Integer loadRowIndex = new Integer(rowIndex+m_offset);

                // Mapped rows only shift when the insert point is at or below the highest mapped
                // key. The row count grows in both cases.
                if (loadRowIndex.intValue() <= getMaxRowNumber()) {
                        Enumeration e = m_rows.keys();
                        Vector rowsToMove = new Vector();
                        while (e.hasMoreElements()) rowsToMove.addElement(e.nextElement());
                        Collections.sort(rowsToMove);

                        /** Iterate over all rows being represented to find the ones being copied
                         *  from  one location to another. Rows still being loaded are not moved. **/
                        for (int i = rowsToMove.size() - 1; i >= 0; i--) {
                                Integer rowIndex2 = (Integer) rowsToMove.elementAt(i);
                                // Keys are copied first and walked from highest to lowest, so a
                                // row never lands on a key not yet moved.
                                // Placeholder rows are not moved.
                                if ((rowIndex2.intValue() >= loadRowIndex.intValue()) &&
                                  (isRowInCache(rowIndex2))) {
                                        // A row whose shifted key would pass the highest mapped
                                        // key is dropped instead of moved.
                                        if (rowIndex2.intValue() + rowCount <= getMaxRowNumber()) {
                                                m_rows.put(
                                                        new Integer (rowIndex2.intValue() + rowCount),
                                                        m_rows.get(rowIndex2)
                                                );
                                        }
                                        m_rows.remove(rowIndex2);
                                }
                        }
                }

                setInternalRowCount(getRowCount() + rowCount);

                /** Prompt grid to refresh itself */
                fireDataSourceEvent( 2004, rowIndex, rowCount );
        } // insertRowsAt


        /** Delete rows at a location.  Update both mappings.
         *  rowPlacement holds pairs of <start index, row count>
         */
        public synchronized int deleteRowsAt (Vector rowPlacement) {
                int modifiedCount = 0;
                int rowsDeleted = 0;
                for (int i = 0; i < rowPlacement.size(); i+=2) {
                        int firstDeleteRow = ((Integer) rowPlacement.elementAt(i)).intValue() + m_offset;
                        /** row count */
                        int rowCount = ((Integer) rowPlacement.elementAt(i+1)).intValue();
                        /** delete rows from the start index */
                        deleteRows(firstDeleteRow,rowCount,rowsDeleted);
                        rowsDeleted += rowCount;

                        /** Rehash rows after the deleted rows */

                        /**  rather than transfering the rest of the cache which could include rows not now in memory, */
                        /**  just transfer rows between deleted rows */
                        int rowCount2;
                        if (i+2 < rowPlacement.size()) {
                                // The shift stops just below the next deleted span's start key, so
                                // those rows are moved by the next pair with a larger total. After
                                // the last pair, -1 means no upper limit.
                                rowCount2 = ((Integer) rowPlacement.elementAt(i+2)).intValue() + m_offset -1;
                        } else {
                                rowCount2 = -1;
                        }
                        rehashRows(firstDeleteRow + rowCount, rowCount2, rowsDeleted);
                }

                return rowsDeleted;
        } // deleteRowsAt


        /** Sets the on Populate state after loadRows() to determine
         * if we need to populate the table
         */
        public synchronized void setOnPopulate(boolean onPopulate) {
            m_onPopulate = onPopulate;
        }
        
        /** Gets the on Populate state
         */
        public synchronized boolean getOnPopulate() {
            return m_onPopulate;
        }
    
        /**
         * Get the image data if in the cache, else create a fresh one
         * and populate the cache.
         *
         * @param    imageFileName - String - the image file to cache
         * @return   ImageData for that image file.
         */
        public ImageData getImageData(String imageFileName) {
                ImageData cachedImage = null;

                if (imageFileName != null) {
                        cachedImage = (ImageData)m_cache.get(imageFileName);
                }

                // Non-short-circuit &, which is fine here because both operands are plain
                // comparisons.
                if ((imageFileName != null) & (cachedImage == null) )
                {
                        cachedImage = new ImageData(imageFileName);
                        m_cache.put(imageFileName, cachedImage);
                }

                return cachedImage;
        }
    
        /************************/
        /* Implementation Methods */
        /************************/

        /** Deletes rows at a location
         */
        private synchronized void deleteRows (int firstDeleteRow, int rowCount, int rowsDeleted) {

                /** Synchronized, must Delete rows from the start index. */
                for (int i = 0; i < rowCount; i++) {
                        // Removes keys only. Keys beyond the deleted span are left for rehashRows
                        // to move down.
                        m_rows.remove(new Integer(firstDeleteRow + i));
                }
                setInternalRowCount(getRowCount() - rowCount);
                // The event start is the grid row after earlier pairs were removed. Example:
                // original grid row 10, with 3 rows deleted before it, fires at grid row 7.
                fireDataSourceEvent( 2005, firstDeleteRow
                                                                                                      - m_offset - rowsDeleted, rowCount );
        } // deleteRows


        /** private method to re-hash rows within a range
         *
         * @param firstRowToReMap lower rows for mapping
         * @param lastRowToReMap upper row for mapping
         * @param rowsDeleted cumulative deletion of rows so far
         */
        private synchronized void rehashRows(int firstRowToReMap, int lastRowToReMap, int rowsDeleted) {
                Vector rowToTraverse = new Vector ();
                Enumeration e = m_rows.keys ();
                while (e.hasMoreElements()) rowToTraverse.addElement (e.nextElement());
                Collections.sort(rowToTraverse);

                for (int i = 0; i < rowToTraverse.size(); i++) {
                        // Keys are copied first because entries are added and removed during the
                        // pass. The copied list is walked in ascending key order.
                        Integer preDeleteRowIndex = (Integer)rowToTraverse.elementAt(i);
                        if ((preDeleteRowIndex.intValue() >= firstRowToReMap) &&
                            ((lastRowToReMap == -1) || (preDeleteRowIndex.intValue() <= lastRowToReMap)) &&
                          isRowInCache(preDeleteRowIndex)) {
                          // rows that would move below the cached range are dropped
                          if((preDeleteRowIndex.intValue() - rowsDeleted) >= getMinRowNumber())
                                  m_rows.put(
                                          new Integer (preDeleteRowIndex.intValue() - rowsDeleted),
                                          m_rows.get(preDeleteRowIndex)
                                   );
                          m_rows.remove(preDeleteRowIndex);
                        }
                }
        } // rehashRows


        private void initCache(int numberOfColumns, int numberOfRows) {
                m_rows = new Hashtable(m_initialCacheSize, m_loadFactor);
                // Columns must exist before rows are set, since setRowData rejects arrays whose
                // length differs from the column count.
                addColumns(0, numberOfColumns); /** add columns before populate */
                setRowCount(numberOfRows);
        } // initCache


        /** Return the min. id of the row in the cache
         */
        private int getMinRowNumber() {
                return m_minRowNumber;
        } // getMinRowNumber


        /** Return the max id of row in the cache.
         */
        private int getMaxRowNumber() {
                return m_maxRowNumber;
        } // getMaxRowNumber


        /** Return the range of row represented by the cache
         */
        private int getCacheRangeSize() {
                // Inclusive span of the window, e.g. min 5 and max 14 gives 10. This is 1 when the
                // window is empty (both 0).
                return getMaxRowNumber() - getMinRowNumber() + m_offset;
        } // getCacheRangeSize


        /** Set the min row number represented by the cache
         */
        private void setMinRowNumber (int minRowNumber) {
                m_minRowNumber = minRowNumber;
        } // setMinRowNumber


        /** Set the max row number represented by the cache
         */
        private void setMaxRowNumber (int maxRowNumber) {
                m_maxRowNumber = maxRowNumber;
        } // setMaxRowNumber


        /** Sets the row at location row to the values specified in column.  The data of the supplied
         *  array should not be changed by the vendor after setRowValues returns.
         *
         *  @param row          the location of the row where rowvalues will be copied
         *  @param rowValues    the row's values to copy
         *  @param prefetch     indicates that rows are being pre-populated
         *
         *  @exception ArrayIndexOutOfBoundsException if row is < 1 or > getRowCount()
         *                              or rowValues does not match the current number of columns
         */
        private void setRowData(int requestedRow, Object[] rowValues, boolean prefetch)
          throws ArrayIndexOutOfBoundsException {

                // This takes a key, 1 through the row count. The public setRowData passes its row
                // argument straight through, so public callers give keys, not grid rows.
                if (requestedRow <= 0 || requestedRow > getRowCount()) {
                        throw new ArrayIndexOutOfBoundsException ("rowNumber:" + requestedRow +
                                " is not within the range of records represented by the cache");
                }

                if (rowValues.length != getColumnCount()) {
                        throw new ArrayIndexOutOfBoundsException("Number of columns:" + rowValues.length +
                                " in row to be added does not match the cache:" + getColumnCount());
                }

                ArrayOneDDataSource row = new ArrayOneDDataSource(getColumnCount());
                row.addItems(0, rowValues);

                // Placeholders do not move the window or flush. Only delivered rows do, so a
                // prefetch cannot evict the rows it surrounds.
                if (!prefetch) {		/* Don't flush yet if just prefetched!*/

                        /* The cache contains no rows */
                        if (m_rows.isEmpty() || getMinRowNumber() == 0) {
                                setMinRowNumber(requestedRow);
                                setMaxRowNumber(requestedRow);
                        } else if ( (requestedRow < getMinRowNumber() &&
                          (getMaxRowNumber() - requestedRow) > (2 * m_maxCacheSize)) ||
                          (requestedRow > getMaxRowNumber() &&
                          (requestedRow - getMinRowNumber()) > (2 * m_maxCacheSize) ) ) {
                                /* The request is far from the cached block, drop the block */
                                flushAllRows();
                                setMinRowNumber(requestedRow); /** Only one row within the map <the current request> */
                                setMaxRowNumber(requestedRow);
                        } else if (requestedRow < getMinRowNumber()) {
                                setMinRowNumber(requestedRow); /** Row prepended to cache, adjust the minrow number */
                                // Growing downward trims the top. Example: min 1 and max 160 gives
                                // range 160 and flush size 10, so keys 151 through 160 are
                                // removed.
                                if (getCacheRangeSize () > m_maxCacheSize) {
                                        int flushSize = getCacheRangeSize () - m_maxCacheSize;
                                        int flushStartIndex = getMaxRowNumber() - flushSize + m_offset;
                                        flushRows(flushStartIndex, flushSize);
                                }
                        } else if (requestedRow > getMaxRowNumber()) {
                                setMaxRowNumber(requestedRow);
                                if (getCacheRangeSize () > m_maxCacheSize) {
                                        int flushSize = getCacheRangeSize () - m_maxCacheSize;
                                        // Growing upward trims the same number of rows from the
                                        // bottom.
                                        int flushStartIndex = getMinRowNumber();
                                        flushRows(flushStartIndex, flushSize);
                                }
                        }
                }
                // Place the row into the cache, m_rows grows to accomodate each requested row
                m_rows.put(new Integer(requestedRow), row);

                if (!prefetch) {
                        /* The request has been satisfied, remove it from the requestedRows */
                        m_requestedRows.remove(new Integer(requestedRow));

                        // The event uses the grid row, so the key minus m_offset.
                        fireDataSourceEvent(2006, requestedRow - m_offset, 1);
                }
        } // setRowData


        /** Flush a row from the cache
         *
         * @param startIndex the virtualIndex of the row to flush
         * @param flushCount   the count of the rows to flush
         * @exception ArrayIndexOutOfBoundsException
         *  if the row does not exist within the cache
         *  or if the cache of rows in the cache is less than the row being flushed
         *  starting with startIndex
         */
        private void flushRows(int startIndex, int flushCount) throws ArrayIndexOutOfBoundsException {
                if (startIndex <= 0 || startIndex > getMaxRowNumber() || startIndex < getMinRowNumber()) {
                        throw new ArrayIndexOutOfBoundsException(
                                "Can not flush row:" + startIndex + ", not in the cache.");
                }

                // The span must end inside the window. Its last key is startIndex + flushCount -
                // 1.
                if (flushCount <= 0 || ((startIndex + flushCount - m_offset) > getMaxRowNumber())
                  || ((startIndex + flushCount - m_offset) < getMinRowNumber())) {
                        throw new ArrayIndexOutOfBoundsException(
                          "Can not flush rows:" + startIndex + " to " + (startIndex + flushCount - m_offset)
                                                                 + ", not in the cache."
                         );
                }

                /* Pinned rows are kept */
                for (int i = 0; i < flushCount; i++) {
                        // Keys inside the pinned range stay mapped. The window bounds are still
                        // moved past them.
                        if ( !m_rowsPinnedInMemory ||
                          (m_rowsPinnedInMemory && (startIndex + i < m_pinnedStartRow ||
                                                    startIndex + i > m_pinnedStartRow + m_pinnedRowCount - 1)))
                                m_rows.remove(new Integer(startIndex + i));
                }

                // Only flushes at the window ends shrink the window. A flush in the middle keeps
                // min and max as they are.
                if (startIndex == getMinRowNumber()) {
                        setMinRowNumber(startIndex + flushCount);
                }

                if ((startIndex + flushCount - m_offset) == getMaxRowNumber()) {
                        setMaxRowNumber(startIndex - 1);
                }
        } // flushRows


        /** Flush all rows from the cache
         */
        private void flushAllRows() {
                if (!m_rowsPinnedInMemory){
                    m_rows.clear();
                } else if (getMinRowNumber() > 0) {
                    // With pins, only the window span is flushed, so pinned rows survive. An
                    // empty window is skipped.
                    flushRows (getMinRowNumber(), getCacheRangeSize());
                }
                setMinRowNumber(0); /** no rows present in the cache */
                setMaxRowNumber(0); /** no rows present in the cache */
        } // flushAllRows


        private void reset() {

        } // reset


        private int getRowsInCache(){
            return m_rows.size();
        }


        /** Returns the first row to request, stopping at rows already in the cache */
        private int getLowRequestStartRow(int requestedRow, int fetchSize) {
                /** calculate how many rows can be added */
                int startRow,i;
                // Near the top the walk stops at row 1, and it always stops at the first mapped
                // key, so mapped rows do not get placeholders again.
                if (requestedRow > 0) {
                    startRow = requestedRow;
                    // Walks down at most fetchSize - 1 rows, stopping at the first mapped key.
                    for (i=1;i<fetchSize;i++) {
                        if ((isRowRepresentedInCache(new Integer(requestedRow-i))) ||
                            (requestedRow-i < 1))
                            break;
                            startRow=requestedRow-i;
                    }
                } else {
                    startRow=1;
                    i=requestedRow;
                }
                return startRow;
        } // getLowRequestStartRow



        /** Returns the number of rows from the start row up to the requested row */
        private int getLowFetchSize(int requestedRow, int lowRequestStartRow) {
                int lowFetchSize = requestedRow - lowRequestStartRow + m_offset;

                return lowFetchSize;
        } // getLowFetchSize


        /** Returns the number of rows to request from the requested row upwards */
        private int getHighFetchSize(int requestedRow, int fetchSize) {
                // j counts the requested row plus each following row that is free and within the
                // row count, up to fetchSize in total.
                int highFetchSize = fetchSize, i ,j=1;

                /** the high fetch size is shortened so that rows
                  * already in the cache or past the row count
                  * are not requested again
                  */
                for(i=1;i<highFetchSize;i++)
                {
                     if((isRowRepresentedInCache(new Integer(requestedRow+i))) ||
                        (requestedRow+i > getRowCount()))
                        break;
                        j=i+m_offset;
                }
                highFetchSize = j;
                return highFetchSize ;
        } // getHighFetchSize


        private synchronized void setInternalRowCount(int rowCount) {
                m_rowCount = rowCount;
        } // setInternalRowCount

}
