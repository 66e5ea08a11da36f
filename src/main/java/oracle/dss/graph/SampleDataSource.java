package oracle.dss.graph;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.dss.util.ColumnOutOfRangeException;
import oracle.dss.util.CubeDataAccess;
import oracle.dss.util.CubeDataDirector;
import oracle.dss.util.DataAccessAdapter;
import oracle.dss.util.DataAvailableEvent;
import oracle.dss.util.DataChangedEvent;
import oracle.dss.util.DataDirectorException;
import oracle.dss.util.DataDirectorListener;
import oracle.dss.util.DataException;
import oracle.dss.util.DataMap;
import oracle.dss.util.DataSource;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerMetadataMap;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.MetadataMap;
import oracle.dss.util.QDR;
import oracle.dss.util.RelationalDataAccess;
import oracle.dss.util.RelationalDataDirector;
import oracle.dss.util.RowOutOfRangeException;
import oracle.dss.util.SliceOutOfRangeException;

/**
 * This doesn't really do any drilling, it's just some handy sample data generator.
 * 
 */
public class SampleDataSource extends DataAccessAdapter
                              implements CubeDataDirector, CubeDataAccess,
                                         RelationalDataDirector, RelationalDataAccess,
                                         DataSource 
{
        // Sample data sets; defaultDataCommon refers to one of them
        // depending on the graph type.
        protected double [][] defaultData1 = {
                {42.0d, 34.0d}, 
                {55.0d, 30.0d}, 
                {36.0d, 50.0d}, 
                {22.0d, 46.0d}, 
                {25.0d, 18.0d}};
        /**
         * A single row of 15 values, read by case 76 as five runs of three, one run per group.
         */
        protected double [][] highLowCloseData = {
                {75.0d, 45.0d, 55.0d, 80.0d, 60.0d, 
                 68.0d, 58.0d, 38.0d, 48.0d, 65.0d, 
                 50.0d, 55.0d, 25.0d, 10.0d, 18.0d}};
        /**
         * A single row of 20 values in five runs of four, each in the field name's order, such as
         * 65, 45, 40 and a volume of 15000. Case 88 shows it.
         */
        protected double [][] highLowCloseVolumeData = {
                {65.0d,   45.0d, 40.0d,  15000.0d, 
                70.0d,    50.0d, 53.0d,  14000.0d,
                63.0d,    35.0d, 45.0d,  13000.0d,
                75.0d,    53.0d, 60.0d,  16000.0d,
                25.0d,    10.0d, 15.0d,  17000.0d}};
        /**
         * A single row of 20 values in five runs of four, used by cases 70 and 79.
         */
        protected double [][] openHiLoCloseData = {
                {47.0d,   65.0d, 43.0d, 51.0d,
                65.0d,    80.0d, 55.0d, 60.0d,
                45.0d,    45.0d, 30.0d, 34.0d,
                75.0d,    77.0d, 45.0d, 71.0d,
                85.0d,    85.0d, 65.0d, 76.0d}};
        /**
         * A single row of 25 values in five runs of five, used by cases 71 and 83.
         */
        protected double [][] openHiLoCloseVolumeData = {
                {37.0d,   55.0d, 33.0d,  53.0d,  13000.0d,
                55.0d,    77.0d, 45.0d,  75.0d,  14000.0d,
                25.0d,    50.0d, 23.0d,  45.0d,  15000.0d,
                65.0d,    87.0d, 55.0d,  85.0d,  11000.0d,
                45.0d,    75.0d, 43.0d,  66.0d,  10000.0d}};
        /**
         * A single row of 10 values in five pairs, used by case 72.
         */
        protected double [][] openCloseData = {
                {52.0d,   70.0d, 60.0d, 80.0d,
                65.0d,    85.0d, 55.0d, 70.0d,
                58.0d,    70.0d}};
        /**
         * A single row of 15 values in five runs of three, used by case 84.
         */
        protected double [][] openCloseVolumeData = {
                {32.0d,   60.0d, 13000.0d,
                40.0d,    60.0d, 11000.0d,
                45.0d,    65.0d, 14000.0d,
                35.0d,    55.0d, 15000.0d,
                38.0d,    58.0d, 9000.0d}};
        /**
         * 4 rows × 9 columns, shown in full by cases 89–92.
         */
        protected double [][] bubbleData = {

                {15.0d, 25.0d, 5.0d,  25.0d, 30.0d, 12.0d, 25.0d, 45.0d, 12.0d}, 
                {15.0d, 15.0d, 8.0d,  20.0d, 35.0d, 14.0d, 40.0d, 55.0d, 35.0d}, 
                {10.0d, 10.0d, 8.0d,  18.0d, 55.0d, 10.0d, 40.0d, 50.0d, 18.0d}, 
                {8.0d,  20.0d, 6.0d,  11.0d, 30.0d, 8.0d,  30.0d, 40.0d, 15.0d}};
                
        /**
         * 4 rows × 6 columns, shown in full by cases 61–65.
         */
        protected double [][] scatterPolarData = {
                {15.0d, 15.0d, 25.0d, 43.0d, 25.0d, 25.0d}, 
                {25.0d, 15.0d, 55.0d, 45.0d, 57.0d, 47.0d}, 
                {17.0d, 36.0d, 32.0d, 52.0d, 26.0d, 28.0d}, 
                {38.0d, 22.0d, 43.0d, 43.0d, 58.0d, 36.0d}}; 

        /**
         * 1 row × 5 columns, used by case 102.
         */
        protected double [][] paretoData = {
                {55.0d, 43.0d, 32.0d, 21.0d, 9.0d}}; 
                
        /**
         * 3 rows × 8 columns; case 12 shows only the first 5 columns.
         */
        protected double [][] threedSurfaceData = {
                {42.0d, 50.0d, 38.0d, 46.0d, 55.0d, 35.0d, 32.0d, 45.0d}, 
                {26.0d, 34.0d, 22.0d, 30.0d, 38.0d, 40.0d, 25.0d, 30.0d}, 
                {10.0d, 18.0d, 6.0d,  14.0d, 18.0d, 9.0d,  19.0d, 20.0d}};
        /**
         * 3 rows × 6 columns; cases 6 and 7 show only the first 4 columns.
         */
        protected double [][] threedAreaRibbonData = {
                {42.0d, 50.0d, 38.0d, 46.0d, 55.0d, 40.0d}, 
                {26.0d, 34.0d, 22.0d, 30.0d, 40.0d, 28.0d}, 
                {10.0d, 18.0d, 6.0d,  14.0d, 20.0d, 13.0d}}; 
        /**
         * 5 rows × 5 columns, shown in full by the line cases and as 2 × 4 by cases 45, 46, 52 and
         * 53.
         */
        protected double [][] lineData = {
                {74.0d, 62.0d, 70.0d, 76.0d, 66.0d}, 
                {50.0d, 38.0d, 46.0d, 54.0d, 42.0d}, 
                {34.0d, 22.0d, 30.0d, 32.0d, 26.0d},
                {18.0d, 6.0d,  14.0d, 22.0d, 10.0d}, 
                {3.0d,  2.0d,  3.0d,  3.0d,  2.0d}}; 

        /**
         * 3 rows × 4 columns, shown in full by default and as the first 2 rows by cases 21–39.
         */
        protected double [][] defaultData2 = {
                {42.0d, 50.0d, 38.0d, 46.0d},
                {26.0d, 34.0d, 22.0d, 30.0d}, 
                {10.0d, 18.0d, 6.0d,  14.0d}}; 

        /**
         * Only one listener is held at a time. It must be set before any method that notifies it
         * is called.
         */
        protected DataDirectorListener listener;
        protected int rowCount;
        protected int columnCount;
        /**
         * The constructor fixes this at 2, and the position methods assume exactly two pages.
         */
        protected int pageCount;
        /**
         * Either 0 or 1; on page 1, getValue adds 10 to every cell.
         */
        protected int currentPage;
        
        /**
         * Holds page-0 values only. It is rebuilt from defaultDataCommon by populateCellData on
         * every type or locale change.
         */
        private Object cellData[][];  
        protected String rowLabels[]; // series labels
        protected String columnLabels[]; // group labels
        protected String pageLabels[]; // page labels

        private Locale loc =null;
        protected ResourceBundle rBundle = null;  // resource bundle reference for graph.
        protected ResourceBundle rBundle1 = null; // resource bundle reference for dataview.
        protected Graph m_graph = null;  //reference to the container graph
        protected int m_graphType = -1;  // keep track of the type of graph 
        protected double [][] defaultDataCommon;  // data set used for the current graph type
        protected String[] strGroupArray = new String[25];  // string array to hold X axis labels
        protected String[] strSeriesArray = new String[5];  // string array to hold series labels

        private String baseEdgeDim= null, baseDim = null, basePageMem = null, strPage = null;

        /**
         * setLocale sets this so that setSampleDataSource rebuilds even without a type change. It
         * is cleared after that rebuild.
         */
        private boolean localeChanged  = false;

	
        /**
         * Construct the sample data source.
         */
        public SampleDataSource (Graph graph)
        {
                super();

                // The bundles must be loaded before the strings below are read. m_graph must be
                // set before setSampleDataSource, which asks it for the graph type. loc is left
                // null, so getLocale returns null until setLocale is called.
                updateResourceBundle(graph.getLocale());
                m_graph = graph;
                pageCount = 2;
                currentPage = 0;
                pageLabels = new String [pageCount];
                readPageStrings();
            setSampleDataSource();
        }
                
		/**
		 * Called by the client to set the Graph's locale.
		 *
		 *@param loc Locale object.
		 */
		public void setLocale(Locale loc){
			// The order matters. The bundles are reloaded and the flag is set before the rebuild,
			// so setSampleDataSource rebuilds the labels even if the graph type is unchanged. It
			// then notifies the listener, which must already be registered.
			this.loc = loc;
			updateResourceBundle(loc);
			readPageStrings();
			localeChanged = true;
			setSampleDataSource(); 
		}

		/*
		 * Gets the locale  for which the dataview band is loaded
		 */
		public Locale getLocale(){
			return this.loc;
		}
		
		
		/*
		 * Reads the page and dimension name patterns from the loaded bundle and builds the page
		 * labels. Each page label is strPage, a space and the 1-based page number, so index 0 gets
		 * strPage + " 1".
		 */
		private void readPageStrings(){
			strPage = rBundle1.getString("Page");
			baseEdgeDim = rBundle1.getString("LDSEdgeDim");
			baseDim = rBundle1.getString("LDSDim");
			basePageMem = rBundle1.getString("LDSPageMem");
			for (int i=0; i<pageCount; i++)
				pageLabels[i] = new StringBuffer(strPage).append(" ").append(String.valueOf(i+1)).toString();
		}

		protected void updateResourceBundle(Locale loc){
			// A null locale loads the bundles for the default locale. A missing bundle throws
			// MissingResourceException, as does a missing key in any later getString call.
			if (loc != null) {
				rBundle = ResourceBundle.getBundle("oracle.dss.graph.resource.GraphBundle",loc);
				rBundle1 = ResourceBundle.getBundle("oracle.dss.dataView.resource.DataviewBundle",loc);
				
			}
			else {
				rBundle = ResourceBundle.getBundle("oracle.dss.graph.resource.GraphBundle");
				rBundle1 = ResourceBundle.getBundle("oracle.dss.dataView.resource.DataviewBundle");
			}
		}
		
		
                /**
                 * Create an array of objects of cell values
                 */
        public void populateCellData(int columnCount, int rowCount, double [][] data)
        {
                // Each double is boxed into a new Double, so setValue never writes into the shared
                // sample arrays. data must have at least rowCount rows and columnCount columns.
                // Note that the parameter order puts columnCount first.
                cellData = new Object[rowCount][columnCount]; 

                for (int row = 0; row < rowCount; row++){
                        for (int col=0; col < columnCount; col++){
                                cellData[row][col] = new Double(data[row][col]);
                        }
                }
        }
        
                /**
                 * Create an array of row labels, consisting of multiples of strSeriesArray
                 * string entries.
                 */
        protected void populateRowLabels(int rowCount)
        {
                // rowCount must not exceed 5, the length of strSeriesArray.
                rowLabels = new String[rowCount];

                for ( int row=0; row < rowCount; row++){
                        rowLabels[row] = strSeriesArray[row];
                }
        }
        
                /**
                 * Create an array of column labels, consisting of multiples of strGroupArray
                 * string entries.
                 */
        protected void populateColumnLabels(int columnCount)
        {
                // columnCount must not exceed 25, the length of strGroupArray.
                columnLabels = new String[columnCount];

                for (int col=0; col < columnCount; col++){
                        columnLabels[col] = strGroupArray[col];
                }
        }

        //--------------------------------------------------------------------
        // DataSource implementation
        //--------------------------------------------------------------------

        /**
         * Implementation of the <code>createCubeDataDirector</code> method declared in the
         * <code>DataSource</code> interface
		 * Creates a CubeDataDirector object to be accessed by the Graph object.
		 *
         * @return A reference to the CubeDataDirector associated with this DataSource.
         */
        public CubeDataDirector createCubeDataDirector() { return this; }

                /**
                 * Implementation of the <code>createRelationalDataDirector</code> method declared 
                 * in the <code>DataSource</code> interface.
         *
                 * @return A reference to the RelationalDataDirector associated with this DataSource.
                 */
        public RelationalDataDirector createRelationalDataDirector() { return this; }
    
                /**
                 * Implementation of the <code>addDataDirectorListener</code> method declared 
                 * in the <code>DataSource</code> interface.
                 *
                 * @param l DataDirectorListener object
                 */
        public void addDataDirectorListener(DataDirectorListener l)
        {
                // Only one listener is kept, and a new one replaces the old. It is told at once
                // that data is available, so l must not be null.
                SampleDataSource.this.listener = l;
                SampleDataSource.this.listener.viewDataAvailable(
                        new DataAvailableEvent(SampleDataSource.this, SampleDataSource.this));

        }

                /**
                 * Implementation of the <code>removeDataDirectorListener</code> method declared 
                 * in the <code>DataSource</code> interface.
                 * Removes an existing <code>DataDirector</code> object.
                 *
                 * @param l DataDirectorListener object
                 */
        public void removeDataDirectorListener(DataDirectorListener l)
        {
                // The match is by identity; removing a listener that is not the current one does
                // nothing.
                if(SampleDataSource.this.listener == l)
                        SampleDataSource.this.listener = null;
        }
        //--------------------------------------------------------------------
        // IDataDirector implementation
        //--------------------------------------------------------------------
        /**
                 * Change the current slice on the specified edge to the specified slice.
                 *
                 * @param edge The edge associated with the new slice.
                 * @param slice The new current slice.
                 * 
                 * @return True if there is new data available as a result of this call, and false otherwise.
                 *
                 * @throws DataDirectorException If the current slice cannot be changed.
                 * @throws SliceOutOfRangeException If the new slice is out of range.
                 * @throws EdgeOutOfRangeException If the edge is out of range.
                 */
        public boolean changeEdgeCurrentSlice(int edge, int slice) throws DataDirectorException, SliceOutOfRangeException, EdgeOutOfRangeException
        {

                // The edge argument is ignored. Slice 1 selects page 1 and slice 0 selects page 0;
                // each notifies the listener, which must be registered. Any other slice changes
                // nothing but still returns true.
                if (slice == 1){
                        currentPage = 1;  //set the current page to be displayed
                        //notify graph that data has changed
                        listener.viewDataChanged(new DataChangedEvent(this, SampleDataSource.this, true, true, true, true));
                }
                else if (slice == 0)
                {
                        currentPage = 0; //reset current page to be displayed to original
                        //notify graph that data has changed
                        listener.viewDataChanged(new DataChangedEvent(this, SampleDataSource.this, true, false, false, true));
                }
                return true;

        }

                /**
                 * Change the current slice on the specified edge to the specified slice.
                 *
                 * @param edge The edge associated with the new slice.
                 * @param hPos The horizontal position of the new drilled slice.
                 * @param maxLayerSpecified The layer for which a new slice is requested.
                 * 
                 * @return True if there is new data available as a result of this call, and false otherwise.
                 *
                 * @throws DataDirectorException If the current slice cannot be changed.
                 * @throws SliceOutOfRangeException If the new slice is out of range.
                 * @throws LayerOutOfRangeException If the layer is out of range.
                 * @throws EdgeOutOfRangeException If the edge is out of range.
                 */
        public boolean changeEdgeCurrentHPos(int edge, int [] hPos, int maxLayerSpecified) throws DataDirectorException, SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException
        {

                // hPos[maxLayerSpecified] is taken as the requested page. A bad index, a null hPos
                // or a missing listener all end up in the catch and are reported only as false. By
                // then currentPage may already have changed.
                try {
                        return changeEdgeCurrentSlice(edge,hPos[maxLayerSpecified]);
                }
                catch (Exception e)
                {
                }
                return false;
        }
        
                /**
                 * Get the number of slices in the edge.
                 *
                 * @param edge The edge for which to return the extent.
                 * 
                 * @return The number of slices in the edge.
                 *
                 * @throws EdgeOutOfRangeException If the edge is out of range.
                 */
        public int getEdgeExtent(int edge) throws EdgeOutOfRangeException
        {
                // Every extent query first refreshes the data for the graph's current type, so a
                // type switch on the graph takes effect here. Edge 0 is columns (groups), 1 is
                // rows (series) and 2 is pages. Any other edge gives 0 rather than throwing.
                setSampleDataSource();
                switch (edge) {
					case 0:
						return columnCount;
					case 1:
						return rowCount;
					case 2:
                                                return pageCount;
					default:
						return 0;
                }
        }
        
                /**
                 * Get the number of edges for which you can get data.
                 *
                 * @return The number of edges in the data source.
                 */
        public int getEdgeCount()
        {
                return 3;
        }
        
                /**
                 * Get the value at the specified point.
                 *
                 * @param aRow The row of the data.
                 * @param aColumn The column of the data.
                 * @param type The type of value.
                 * 
                 * @return The value of the data point at the specified place.
                 *
                 * @throws ColumnOutOfRangeException if the specified column is out of range
                 * @throws RowOutOfRangeException if the specified row is out of range
                 */
        public Object getValue(int aRow, int aColumn, String type) throws 
				ColumnOutOfRangeException, RowOutOfRangeException
        {
                if ((aRow < 0) || (aRow >= rowCount)) {
                        throw new RowOutOfRangeException(aRow, rowCount);
                }
                if ((aColumn < 0) || (aColumn >= columnCount)) {
                        throw new ColumnOutOfRangeException(aColumn, columnCount);
                }
                // These types get fixed answers before the page offset is applied. A null type
                // throws NullPointerException.
                if (type.equals("dataRatio")) return new Integer(0);
                if (type.equals("dataGroupSort")) return new Integer(0);
                if ((type.equals("dataViewFormat")) || 
                    (type.equals("dataViewStyle")) ||
                    (type.equals("dataFormatted")) ||
                    (type.equals("dataAnnotation"))) return null;

                Object value = null;
                // Page 1 is computed on read by adding 10 to the page-0 cell, so 42.0 shows as
                // 52.0. cellData itself never holds page-1 values. The cast assumes the cell still
                // holds a Double.
                if (currentPage == 1 )  //create different data set depending
                        // if it is page 0 or page 1
                        value = new Double(((Double)cellData[aRow][aColumn]).doubleValue()+10);
                else
                        value = cellData[aRow][aColumn];

                return value;

        }
        
                /**
                 * Set the value at the specified point.
                 *
                 * @param aValue The new value for the point.
                 * @param aRow The row of the data.
                 * @param aColumn The column of the data.
                 * @param type The type of value.
                 * 
                 * @return True if there is new data available as a result of this call, and false otherwise.
                 *
                 * @throws ColumnOutOfRangeException if the specified column is out of range
                 * @throws RowOutOfRangeException if the specified row is out of range
                 */
        public boolean setValue(Object aValue, int aRow, int aColumn, String type) throws 
				ColumnOutOfRangeException, RowOutOfRangeException
        {
                if ((aRow < 0) || (aRow >= rowCount)) {
                        throw new RowOutOfRangeException(aRow, rowCount);
                }
                if ((aColumn < 0) || (aColumn >= columnCount)) {
                        throw new ColumnOutOfRangeException(aColumn, columnCount);
                }
                // oldValue is used only for its class. On page 1 it already includes the +10
                // offset. The stored value does not depend on the page, and page 1 will show it
                // plus 10.
                Object oldValue = getValue(aRow, aColumn, type);
                Object newValue = aValue;

                // The value is converted through the static valueOf(String) of oldValue's class,
                // so "12.5" becomes Double 12.5 when the old value is a Double. Any failure leaves
                // aValue exactly as given. Failures include an aValue that is not a String,
                // an unparsable string, or a null oldValue for the types getValue answers with
                // null.
                try{ // converts aValue to the type of oldValue
                        newValue = oldValue.getClass().getMethod("valueOf", 
                                new Class[] {Class.forName("java.lang.String")}
                                ).invoke(null, new Object[] {aValue});
                    }
                catch (Exception e) {}

                // The cell is written only when the result is a Double, and no listener is notified
                // of the change.
                if (!(newValue instanceof Double)) return false;
                cellData[aRow][aColumn] = newValue;

                return true;
        }
        
        /**
                 * Get the label for the specified slice.
                 *
                 * @param edge The edge associated with the new slice.
                 * @param slice The new current slice.
                 * @param type The type of the slice's label.
                 * 
                 * @return The label for the specified slice.
                 *
                 * @throws SliceOutOfRangeException If the slice number is out of range.
                 * @throws EdgeOutOfRangeException If the edge is out of range.
                 */
        public Object getSliceLabel(int edge, int slice, String type) throws SliceOutOfRangeException, EdgeOutOfRangeException
        {
                switch(edge) {
					case 0:
						if (slice < 0 || slice >= columnCount){
							throw new SliceOutOfRangeException(slice, columnCount);
						}
						return columnLabels[slice];
					case 1:
						if (slice < 0 || slice >= rowCount){
							throw new SliceOutOfRangeException(slice, rowCount);
						}
						return rowLabels[slice];
					case 2:
						if (slice < 0 || slice >= pageCount){
							throw new SliceOutOfRangeException(slice, pageCount);
						}
						return pageLabels[slice];
					// Edges other than 0, 1 and 2 return null instead of throwing.
					default:
						return null;
                }
        }
        
        /**
                 * Get the current slice for the specified edge.
                 *
                 * @param edge The edge associated with the new slice.
                 * @param slice The new current slice.
                 * 
                 * @return The index of the current slice on the specified edge.
                 *
                 * @throws SliceOutOfRangeException If the slice number is out of range.
                 * @throws EdgeOutOfRangeException If the edge is out of range.
                 */
        public int getEdgeCurrentSlice(int edge, int slice) throws SliceOutOfRangeException, EdgeOutOfRangeException
        {
                // Only need to navigate pages in sample
                if (edge == 2) {
                        // Only the page edge has a current slice. Every other edge reports 0, and
                        // the slice argument is ignored.
                        return currentPage;  // current page
                }
                else return 0;
        }
	
        /**
                 * Set the new page for the graph to display
                 *
                 */
        public void setCurrentPage(long aPage) { //aPage is 0 based !
                // An out-of-range page is ignored silently; the range check also makes the cast to
                // int exact. Unlike changeEdgeCurrentSlice, this notifies no listener.
                if ((aPage < 0) || (aPage >= pageCount)) {
                        return;
                }
                currentPage = (int)aPage;
                return;
        }

        //--------------------------------------------------------------------
        // IDataAccess implementation
        //--------------------------------------------------------------------
        /**
                 * Get the number of layers defined on the specified edge.
                 *
                 * @param edge The edge for which the number of layers is requested.
                 * 
                 * @return The number of layers on the specified edge. 
                 *
                 * @throws EdgeOutOfRangeException If the edge is out of range.
                 */
        public int getLayerCount(int edge) throws EdgeOutOfRangeException
        {
                // uses 1 level for the moment
                return 1;
        }
        
                /**
                 * Get the number of consecutive slices that the specified member spans on the 
                 * next hierarchy level.
                 *
                 * @param edge The edge of the hierarchy.
                 * @param slice The the members position along its hierarchy.
                 * 
                 * @return If this method returns n, then the member spans members at coordinate 'slice' 
                 * through 'slice'+n on the next hierarchy level.
                 * 
                 * @throws SliceOutOfRangeException If the slice number is out of range.
                 * @throws EdgeOutOfRangeException If the edge is out of range.
                 */
        public int getSliceMemberCount(int edge, int slice) throws SliceOutOfRangeException, EdgeOutOfRangeException{
                // Use same hierarchy size
                return 1; 
        }
        
                /**
                 * Get the metadata for the specified layer.
                 *
                 * @param edge The edge hierarchy.
                 * @param layer The particular level associated with the line of data.
                 * @param type The type of metadata being requested.
                 * 
                 * @return The metadata object.
                 *
                 * @throws LayerOutOfRangeException If the layer is out of range.
                 * @throws EdgeOutOfRangeException If the edge is out of range.
                 */
        public Object getLayerMetadata(int edge, int layer, String type) throws LayerOutOfRangeException, EdgeOutOfRangeException
        {
                // Only these two types are special. Every other type, including "dimLongName" used
                // by the QDR methods, gets the formatted dimension name.
                if (type.equals("dimCanPivot")) return new Integer(1);
                if (type.equals("viewStyle")) return null;
                // The page edge always uses baseEdgeDim with strPage and "1", whatever the layer.
                // Other edges fill baseDim with the 1-based layer, so layer 0 gives "1".
                if (edge == 2){
                    return MessageFormat.format(baseEdgeDim, new String[] {strPage, "1"});
                }
                else return MessageFormat.format(baseDim, new String[] {String.valueOf(layer+1)});
        }
        

                /**
                 * Get the particular type of metadata for the specified member.
                 *
                 * @param edge The edge hierarchy.
                 * @param dimension The dimension's position in the hierarchy.
                 * @param dimvalue The value is the members' position along its dimension.
                 * @param type The typeof metadata being requested.
                 * 
                 * @return The metadata object.
                 *
                 * @throws SliceOutOfRangeException 
                 * @throws LayerOutOfRangeException
                 * @throws EdgeOutOfRangeException If the edge is out of range.
                 */
        public Object getMemberMetadata(int edge, int dimension, int dimvalue, String type) throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException
        {
                // Both types return dimvalue itself.
                if (type.equals("hierLevel") || type.equals("relIndent")) return new Integer(dimvalue);
                if (type.equals("value") || type.equals("displayName") ||
					type.equals("longName") || type.equals("mediumName") ||
					type.equals("shortName")) {
                    Object obj = null;
                    // dimvalue indexes the label arrays without a range check, so it must be a
                    // valid slice for the edge. Any edge other than 0, 1 or 2 yields null.
                    switch (edge) {
    					case 0:
    						obj = columnLabels[dimvalue];
                            break;
						case 1:
							obj = rowLabels[dimvalue];
                            break;
						case 2:
							obj = pageLabels[dimvalue];
						default:
							break;
					}				
					return obj;
				}
                return null;
        }
        
                /**
                 * Get the number of hierarchies at the specified slice for the specified edge layer.
                 *
                 * @param edge The edge hierarchy.
                 * @param layer The particular level associated with the line of data.
                 * 
                 * @return The number of members associated with this particular slice.
                 */
        public int getMemberExtent(int edge, int layer, int slice)
        {
                return 1;
        }
        
                /**
                 * Get the number of slices that the specified member spans in its hierarchy.
                 *
                 * @param edge The edge hierarchy.
                 * @param layer The particular level associated with the line of data.
                 * 
                 * @return The number of slices that the specified member spans in its hierarchy.
                 *
                 * @throws SliceOutOfRangeException 
                 * @throws LayerOutOfRangeException
                 * @throws EdgeOutOfRangeException If the edge is out of range.
                 */
        public int getMemberDepth(int edge, int layer, int slice) throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException{
                return 1;
        }
        
                /**
                 * Get the lowest position in its hierarchy that the specified member spans.
                 *
                 * @param edge The edge hierarchy.
                 * @param layer The particular level.
                 * @param slice The particular slice in question.
                 * 
                 * @return The index position of this member.
                 *
                 * @throws SliceOutOfRangeException 
                 * @throws LayerOutOfRangeException
                 * @throws EdgeOutOfRangeException If the edge is out of range.
                 */
        public int getMemberStartSlice(int edge, int layer, int slice) throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException{
                return slice;
        }
        
                /**
                 * Outline mode is not stored; this only notifies the listener
                 * that the data has changed.
                 *
                 * @param outline 
                 * 
                 */
        public void setOutline(boolean outline) throws DataDirectorException {

                // The outline flag is not kept. The listener must be registered before this is
                // called.
                listener.viewDataChanged(new DataChangedEvent(this, this, true, true, true, true));

        }
        
                /**
                 * Outline mode is not supported.
                 *
                 * @return Always false.
                 * 
                 */
        public boolean isOutline(){
                return false;
        }

        

                /**
                 * For a given edge, return the number of children at the single slice horizontal position 
                 * on the next layer along its hierarchy. Note that SliceOutOfRangeException should be returned 
                 * instead of the standard LayerOutOfRangeException for the case when the layer index points 
                 * to the last layer on the edge and further horizontal positioning is not possible.
                 *
                 * @param edge The edge hierarchy.
                 * @param hPos The horizontal position of the members in question.
                 * @param memberLayer The particular level of the members in question.
                 * 
                 * @return The number of children at the single slice horizontal position.
                 *         
                 * @throws SliceOutOfRangeException 
                 * @throws LayerOutOfRangeException
                 * @throws EdgeOutOfRangeException If the edge is out of range.
                 */
        public int getMemberSiblingCount(int edge, int[] hPos, int memberLayer) throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException{
                // This is fixed at 2, matching the two pages.
                return 2;
        }

                /**
                 * Get the particular type of metadata for the specified member.
                 *
                 * @param edge The edge hierarchy.
                 * @param hPos 
                 * @param memberLayer The particular level of the members in question.
                 * @param hIndex The index associated with this hPos.
                 * @param type The typeof metadata being requested.
                 * 
                 * @return The metadata object.
                 * 
                 * @throws SliceOutOfRangeException 
                 * @throws LayerOutOfRangeException
                 * @throws EdgeOutOfRangeException If the edge is out of range.
                 */
        public Object getMemberMetadata(int edge, int[] hPos, int memberLayer, int hIndex, String type) throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException{
                // The first layer, or a null hPos, gets the page member name from basePageMem with
                // the 1-based hIndex, so hIndex 0 passes "1". Deeper layers get hPos[0], " # " and
                // hIndex; hPos {1} with hIndex 2 gives "1 # 2".
                if ((memberLayer == 0) || (hPos == null))
                    return MessageFormat.format(basePageMem, new String[]{String.valueOf(hIndex + 1)});
                return new StringBuffer(String.valueOf(hPos[0])).append(" # ").append(hIndex).toString();
        }

        
                /**
                 * For a given edge, return the horizontal position of the current 
                 * position indicated for that edge.
                 *
                 * @param edge The edge hierarchy.
                 * 
                 * @return The horizontal position of the current position indicated for the edge.
                 * 
                 */
	public int[] getEdgeCurrentHPos(int edge) throws EdgeOutOfRangeException{
                // The edge is ignored; the position is the current page as a one-element array.
                return new int[] {currentPage};
        }

                /**
                 * Gets the horizontal position of the specified member.
                 *
                 * @param edge The edge hierarchy.
                 * @param layer The particular layer of the specified member
                 * @param slice 
                 * 
                 * @return An int array specifying the horizontal position of the specified member.
                 *         
                 * @throws SliceOutOfRangeException 
                 * @throws LayerOutOfRangeException
                 * @throws EdgeOutOfRangeException If the edge is out of range.
                 */
	public int[] getMemberHPos(int edge, int layer, int slice) throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException
	{
                // The edge, layer and slice are ignored; this returns the current page.
                return new int[] {currentPage};
        }


                /**
                 * Gets the next valid horizontal position on the specified edge.
                 *
                 * @param edge The edge hierarchy.
                 * @param hPos 
                 * 
                 * @return An int array specifying the next valid horizontal position.
                 *         
                 * @throws SliceOutOfRangeException 
                 * @throws LayerOutOfRangeException
                 * @throws EdgeOutOfRangeException If the edge is out of range.
                 */
	public int[] getNextHPos(int edge, int[] hPos) throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException
	{

		// With exactly two pages, only page 0 has a next position, and only on the page edge. null
		// means there is none.
		if ((edge == 2) && (currentPage == 0))
                        return new int[] {1}; // go to next page
		else return null;
	}

                /**
                 * Gets the previous valid horizontal position on the specified edge.
                 *
                 * @param edge The edge hierarchy.
                 * @param hPos 
                 * 
                 * @return An int array specifying the previous valid horizontal position.
                 *         
                 * @throws SliceOutOfRangeException 
                 * @throws LayerOutOfRangeException
                 * @throws EdgeOutOfRangeException If the edge is out of range.
                 */
        public int[] getPrevHPos(int edge, int[] hPos) throws SliceOutOfRangeException, LayerOutOfRangeException, EdgeOutOfRangeException
	{

		// Only page 1 has a previous position, and only on the page edge.
		if ((edge == 2) && (currentPage == 1))
                        return new int[] {0}; // go to prev page
		else return null;
	}

                /**
                 * Gets the first valid horizontal position on the specified edge.
                 *
                 * @param edge The edge hierarchy.
                 * 
                 * @return An int array specifying the first valid horizontal position.
                 *         
                 * @throws EdgeOutOfRangeException If the edge is out of range.
                 */ 
        public int[] getFirstHPos(int edge) throws EdgeOutOfRangeException
	{
		// The first page is 0 on the page edge; other edges have no positions.
		if (edge == 2)
                        return new int[] {0};
		else return null;
	}
	
                /**
                 * Gets the last valid horizontal position on the specified edge.
                 *
                 * @param edge The edge hierarchy.
                 * 
                 * @return An int array specifying the last valid horizontal position.
                 *         
                 * @throws EdgeOutOfRangeException If the edge is out of range.
                 */ 
	public int[] getLastHPos(int edge) throws EdgeOutOfRangeException
	{

		// This assumes pageCount is 2, as the constructor sets it.
		if (edge == 2)
                        return new int[] {1}; // second page
		else
			return null;
	}

//-------------------------------------------------------------------------
// MetaData methods                                                         
//-------------------------------------------------------------------------

        /**
         * Return a data map that gives the mapping between strings used as 
         * <code>DataView</code> band identifiers and data locations in the 
         * <code>QueryDataSet</code>.
         *
         * @return The data map used to map the data core for this data access.
         * 
         */
        public DataMap getDataMap()
        {
                return new DataMap();
        }
 
        /**
         * Return the <code>DataMap</code> describing the <code>DataMaps</code>
         * supported by this data access.
         *
         * @return The data map used to support any data views.
         * 
         */
        public DataMap getSupportedDataMap()
        {
                // getValue answers "dataRatio", "dataGroupSort" and the formatting types with
                // fixed values. Every other type returns the cell value.
                String [] supported = {"dataUnformatted","dataFormatted", "dataRatio","dataViewFormat","dataViewStyle","dataGroupSort", "dataAnnotation","value"};

                return new DataMap(supported);
        }

        /**
         * Return the metadata description used by this data access.
         *
         * @return The metadata map used to map the metadata for this data access.
         *
         */
        public MetadataMap getSupportedMetadataMap()
        {
                String [] supported = {"longName","mediumName","shortName","drillState","viewStyle","value","hierLevel","relIndent","date"};

                return new MetadataMap(supported);
        }	

        /**
         * Return the layer metadata description used by this data access.
         *
         * @return The layer metadata map used to map the layer metadata for this data access.
         *
         */
        public LayerMetadataMap getSupportedLayerMetadataMap()
        {
                String [] supported = {"dimLongName", "dimMediumName", "dimShortName", "dimName", "dimCanPivot", "viewStyle"};

                return new LayerMetadataMap(supported);
        }

        /**
         * Return a QDR naming the specified layer.
         *
         * @param edge The edge hierarchy.
         * @param layer The particular layer.
         * @param flags Unused.
         *
         * @return The QDR for the layer.
         *
         * @throws LayerOutOfRangeException If the layer is out of range.
         * @throws EdgeOutOfRangeException If the edge is out of range.
         */
        public QDR getLayerQDR(int edge, int layer, int flags) throws LayerOutOfRangeException, EdgeOutOfRangeException
        {
                // "dimLongName" is not special-cased in getLayerMetadata, so this is the formatted
                // dimension name.
                String layerName = getLayerMetadata(edge, layer, "dimLongName").toString();
                return new QDR((String)null, layerName, (String)null);
        }

        /**
         * Return a QDR describing the specified slice.
         *
         * @param edge The edge hierarchy.
         * @param slice The particular slice.
         * @param flags Unused.
         *
         * @return The QDR for the slice.
         *
         * @throws SliceOutOfRangeException If the slice is out of range.
         * @throws EdgeOutOfRangeException If the edge is out of range.
         */
        public QDR getSliceQDR(int edge, int slice, int flags) throws SliceOutOfRangeException, EdgeOutOfRangeException
        {
                return constructSliceQDR(edge, slice);
        }

        /**
         * Build a QDR from the layer and member names of the slice,
         * as ";layer:member" pairs for every layer on the edge.
         */
        protected QDR constructSliceQDR(int edge, int slice)
        {
                String layerName = null;
                String memberName = null;
                String result = "";
                int layerCount = 0;

                // If the layer count cannot be read, layerCount stays 0 and the QDR carries an
                // empty string.
                try {
                        layerCount = getLayerCount(edge);
                }
                catch (DataException e) {}

                // getLayerCount always returns 1, so the result is a single pair of the form
                // ";<dimension name>:<member label>".
                for (int layer = 0; layer < layerCount; layer++) {
                        try {
                                layerName = getLayerMetadata(edge, layer, "dimLongName").toString();
                        }
                        catch (DataException de) {
                                layerName = "";
                        }
                        try {
                                // layer is passed as the dimension, which getMemberMetadata
                                // ignores; slice picks the label. Only DataException is caught
                                // here, so an out-of-range slice raises an array index error that
                                // escapes.
                                memberName = getMemberMetadata(edge, layer, slice, "longName").toString();
                        }
                        catch (DataException de) {
                                memberName = "";
                        }
                        result = result + ";" + layerName + ":" + memberName;
                }

                QDR qdr = new QDR(null, result);
                return qdr;
        }

    public void setSampleDataSource()
	{
		// The data is rebuilt only when the graph type differs from the one last built, or when
		// setLocale has flagged a change; otherwise the cached cells are kept. m_graphType starts
		// at -1, so the first call rebuilds unless getGraphType itself returns -1.
		if (m_graphType != m_graph.getGraphType()){
			m_graphType = m_graph.getGraphType();
		}
		else if (!localeChanged)
			return;
		strSeriesArray[0] = rBundle.getString("Series 1");
		
	// Each case fixes how much of its data set is shown, which can be less than the array holds.
	// Cases 6 and 7 show 3 × 4 of the 3 × 6 ribbon data, and cases 45–53 show 2 × 4 of lineData.
	switch (m_graphType) {
		
    	case 6:
		case 7:
        	initGroupAndSeriesArrays();
            rowCount = 3;
            columnCount = 4;
			defaultDataCommon = threedAreaRibbonData;
            break;
        case 12:
        	initGroupAndSeriesArrays();
            rowCount = 3;
            columnCount = 5;
			defaultDataCommon = threedSurfaceData;
            break;
        case 17:
		case 18:
		case 19:
		case 20:
		case 23:
		case 24:
		case 25:
		case 26:
		case 27:
		case 30:
        case 55:
		case 56:
		case 57:
		case 58:
			initGroupAndSeriesArrays();
			rowCount = 5;
			columnCount = 2;
			defaultDataCommon = defaultData1;
			break;
		case 21:
		case 22:
		case 28:
		case 29:
		case 33:
		case 34:
		case 38:
		case 39:
			initGroupAndSeriesArrays();
        	rowCount = 2;
            columnCount = 4;
			defaultDataCommon = defaultData2;
            break;
        case 31:
		case 32:
        case 35:
		case 41:
		case 42:
		case 43:
		case 44:
		case 47:
		case 48:
		case 49:
		case 50:
		case 51:
		case 54:
		case 67:
			initGroupAndSeriesArrays();
            rowCount = 5;
			columnCount = 5;
			defaultDataCommon = lineData;
            break;
        case 45:
		case 46:
		case 52:
		case 53:
			initGroupAndSeriesArrays();
			rowCount = 2;
			columnCount = 4;
			defaultDataCommon = lineData;
            break;
        case 61:
		case 62:
		case 63:
		case 64:
		case 65:
			initGroupAndSeriesArrays();
			rowCount = 4;
			columnCount = 6;
			defaultDataCommon = scatterPolarData;
			break;
		// Stock types use a single row whose columns are consecutive runs per group. Here 20
		// columns = 5 groups × 4 values, so initGroups5_4 repeats each group label four times.
		// strSeriesArray is not refilled on this path, so the one row label is
		// strSeriesArray[0], set before the switch.
		case 70:
		case 79:
			initGroups5_4();
			rowCount = 1;
			columnCount = 20;
			defaultDataCommon = openHiLoCloseData;
			break;
		// 25 columns = 5 groups × 5 values, matching the five-fold labels of initGroups5_5.
		case 71:
		case 83:
			initGroups5_5();
			rowCount = 1;
			columnCount = 25;
			defaultDataCommon = openHiLoCloseVolumeData;
			break;
		// 10 columns = 5 groups × 2 values, matching initGroups5_2.
		case 72:
			initGroups5_2();
			rowCount = 1;
			columnCount = 10;
			defaultDataCommon = openCloseData;
			break;
		// 15 columns = 5 groups × 3 values, the same shape case 84 uses with different data.
		case 76:
			initGroups5_3();
			rowCount = 1;
			columnCount = 15;
			defaultDataCommon = highLowCloseData;
			break;
		case 84:
			initGroups5_3();
			rowCount = 1;
			columnCount = 15;
			defaultDataCommon = openCloseVolumeData;
			break;
		case 88:
			initGroups5_4();
			rowCount = 1;
			columnCount = 20;
			defaultDataCommon = highLowCloseVolumeData;
			break;
        case 89:
		case 90:
        case 91:
		case 92:
			initGroupAndSeriesArrays();
			rowCount = 4;
            columnCount = 9;
			defaultDataCommon = bubbleData;
			break;
		case 102:
			initGroupAndSeriesArrays();
			rowCount = 1;
			columnCount =5;
			defaultDataCommon = paretoData;
			break;
        default:
        	initGroupAndSeriesArrays();
            rowCount = 3;
            columnCount = 4;
			defaultDataCommon = defaultData2;
            break;
    }

	// Every rebuild replaces cellData, so values stored by setValue are lost on any type or locale
	// change. The chosen data set needs at least rowCount rows and columnCount columns. rowCount
	// may be at most 5 and columnCount at most 25, the lengths of strSeriesArray and
	// strGroupArray.
	populateCellData(columnCount, rowCount, defaultDataCommon);
    populateRowLabels(rowCount);
	populateColumnLabels(columnCount);
	// A rebuild triggered by the locale notifies the listener, which must already be registered.
	// The flag is then cleared so that later calls go back to the type check alone.
	if (localeChanged) 
		{
	    listener.viewDataChanged(new DataChangedEvent(this, SampleDataSource.this, true, true, true, true));
		localeChanged = false;
		}
	else if(m_graph.getDataSource() == this)
		m_graph.saveDrillState();
	}


	/**
	 * Only entries 0–9 are filled, two per group. Higher entries keep earlier values, and
	 * strSeriesArray is left untouched.
	 */
	protected void initGroups5_2(){
		
		strGroupArray[0] = rBundle.getString("Group A"); 
		strGroupArray[1] = rBundle.getString("Group A");
		strGroupArray[2] = rBundle.getString("Group B"); 
		strGroupArray[3] = rBundle.getString("Group B");
		strGroupArray[4] = rBundle.getString("Group C"); 
		strGroupArray[5] = rBundle.getString("Group C");
		strGroupArray[6] = rBundle.getString("Group D");
		strGroupArray[7] = rBundle.getString("Group D");
		strGroupArray[8] = rBundle.getString("Group E"); 
		strGroupArray[9] = rBundle.getString("Group E");
		
		
	}
	/**
	 * Only entries 0–14 are filled, three per group. strSeriesArray is left untouched.
	 */
	protected void initGroups5_3(){
		
	    	strGroupArray[0] = rBundle.getString("Group A"); 
		strGroupArray[1] = rBundle.getString("Group A");
		strGroupArray[2] = rBundle.getString("Group A");
		strGroupArray[3] = rBundle.getString("Group B"); 
		strGroupArray[4] = rBundle.getString("Group B"); 
		strGroupArray[5] = rBundle.getString("Group B");
		strGroupArray[6] = rBundle.getString("Group C"); 
		strGroupArray[7] = rBundle.getString("Group C");
		strGroupArray[8] = rBundle.getString("Group C");
		strGroupArray[9] = rBundle.getString("Group D"); 
		strGroupArray[10] = rBundle.getString("Group D"); 
		strGroupArray[11] = rBundle.getString("Group D");
		strGroupArray[12] = rBundle.getString("Group E");
		strGroupArray[13] = rBundle.getString("Group E");
		strGroupArray[14] = rBundle.getString("Group E");
	}
	/**
	 * Only entries 0–19 are filled, four per group. strSeriesArray is left untouched.
	 */
	protected void initGroups5_4(){ 
		
	    	strGroupArray[0] = rBundle.getString("Group A"); 
		strGroupArray[1] = rBundle.getString("Group A");
		strGroupArray[2] = rBundle.getString("Group A");
		strGroupArray[3] = rBundle.getString("Group A");
		strGroupArray[4] = rBundle.getString("Group B"); 
		strGroupArray[5] = rBundle.getString("Group B");
		strGroupArray[6] = rBundle.getString("Group B");
		strGroupArray[7] = rBundle.getString("Group B");
		strGroupArray[8] = rBundle.getString("Group C"); 
		strGroupArray[9] = rBundle.getString("Group C");
		strGroupArray[10] = rBundle.getString("Group C");
		strGroupArray[11] = rBundle.getString("Group C");
		strGroupArray[12] = rBundle.getString("Group D"); 
		strGroupArray[13] = rBundle.getString("Group D");
		strGroupArray[14] = rBundle.getString("Group D");
		strGroupArray[15] = rBundle.getString("Group D");
		strGroupArray[16] = rBundle.getString("Group E");
		strGroupArray[17] = rBundle.getString("Group E");
		strGroupArray[18] = rBundle.getString("Group E");
		strGroupArray[19] = rBundle.getString("Group E");
	}
	/**
	 * All 25 entries are filled, five per group. strSeriesArray is left untouched.
	 */
	protected void initGroups5_5(){ 
		
	    	strGroupArray[0] = rBundle.getString("Group A"); 
		strGroupArray[1] = rBundle.getString("Group A");
		strGroupArray[2] = rBundle.getString("Group A");
		strGroupArray[3] = rBundle.getString("Group A");
		strGroupArray[4] = rBundle.getString("Group A");
		strGroupArray[5] = rBundle.getString("Group B"); 
		strGroupArray[6] = rBundle.getString("Group B");
		strGroupArray[7] = rBundle.getString("Group B");
		strGroupArray[8] = rBundle.getString("Group B");
		strGroupArray[9] = rBundle.getString("Group B");
		strGroupArray[10] = rBundle.getString("Group C"); 
		strGroupArray[11] = rBundle.getString("Group C");
		strGroupArray[12] = rBundle.getString("Group C");
		strGroupArray[13] = rBundle.getString("Group C");
		strGroupArray[14] = rBundle.getString("Group C");
		strGroupArray[15] = rBundle.getString("Group D"); 
		strGroupArray[16] = rBundle.getString("Group D");
		strGroupArray[17] = rBundle.getString("Group D");
		strGroupArray[18] = rBundle.getString("Group D");
		strGroupArray[19] = rBundle.getString("Group D");
		strGroupArray[20] = rBundle.getString("Group E");
		strGroupArray[21] = rBundle.getString("Group E");
		strGroupArray[22] = rBundle.getString("Group E");
		strGroupArray[23] = rBundle.getString("Group E");
		strGroupArray[24] = rBundle.getString("Group E");
	}
	/**
	 * This fills all 25 group labels and all 5 series labels. Group labels cycle every 10, so
	 * index 10 repeats index 0 and index 20 repeats it again.
	 */
	protected void initGroupAndSeriesArrays(){ 
	
	strGroupArray[0] = rBundle.getString("Group A"); 
	strGroupArray[1] = rBundle.getString("Group B");
	strGroupArray[2] = rBundle.getString("Group C");
	strGroupArray[3] = rBundle.getString("Group D");
	strGroupArray[4] = rBundle.getString("Group E"); 
	strGroupArray[5] = rBundle.getString("Group AA"); 
	strGroupArray[6] = rBundle.getString("Group BB");
	strGroupArray[7] = rBundle.getString("Group CC");
	strGroupArray[8] = rBundle.getString("Group DD");
	strGroupArray[9] = rBundle.getString("Group EE"); 
	strGroupArray[10] = rBundle.getString("Group A"); 
	strGroupArray[11] = rBundle.getString("Group B"); 
	strGroupArray[12] = rBundle.getString("Group C");
	strGroupArray[13] = rBundle.getString("Group D");
	strGroupArray[14] = rBundle.getString("Group E");
	strGroupArray[15] = rBundle.getString("Group AA"); 
	strGroupArray[16] = rBundle.getString("Group BB");
	strGroupArray[17] = rBundle.getString("Group CC");
	strGroupArray[18] = rBundle.getString("Group DD");
	strGroupArray[19] = rBundle.getString("Group EE"); 
	strGroupArray[20] = rBundle.getString("Group A"); 
	strGroupArray[21] = rBundle.getString("Group B");
	strGroupArray[22] = rBundle.getString("Group C");
	strGroupArray[23] = rBundle.getString("Group D");
	strGroupArray[24] = rBundle.getString("Group E");

	strSeriesArray[0] = rBundle.getString("Series 1"); 
	strSeriesArray[1] = rBundle.getString("Series 2");
	strSeriesArray[2] = rBundle.getString("Series 3");
	strSeriesArray[3] = rBundle.getString("Series 4");
	strSeriesArray[4] = rBundle.getString("Series 5"); 
	}
	
}
