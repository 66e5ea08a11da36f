/*
 * Presents the graph model's data access as the row and column grid that the rendering engine
 * reads through TDGDataGrid and TDGDataGridPieBar. Every label, value and write first turns a
 * graph grid index into a data access index. That mapping depends on whether the view is Excel or
 * desktop, on the scatter data model and on whether series are rows. Values are read unformatted,
 * and a lazy-fetch placeholder is kept per row on the view, which shows its message and repaints
 * instead of returning data. Per-category measure arrays are saved to and restored from XML as
 * space-separated integers, and restoring the current category's array turns the filter on.
 */
package oracle.dss.graph;

import java.sql.Date;
import java.util.StringTokenizer;

import oracle.dss.graph.pfj.data.TDGDataGrid;
import oracle.dss.graph.pfj.data.TDGDataGridPieBar;

public class DataCallback extends oracle.dss.graph.DataFilterImpl implements TDGDataGrid, TDGDataGridPieBar
{
	/**
	 * Keeps the default total so getXML can leave totalMeasures out while it is unchanged, and
	 * starts out marked dirty.
	 */
	public DataCallback(oracle.dss.graph.GraphModel graphModel)
	{
		m_graphModel = graphModel;
		m_isDirtyFlag = true;
		d_totalMeasures = GraphDefaultValues.getTotalMeasures();
	}

	public Object columnLabel(int col)
	{
		// In Excel or desktop mode, graph columns do not match data columns one to one; elsewhere
		// _getLabel does the group and layer handling.
		if(isExcelOrDeskTop())
        {
            // With scatter model 1 and series in columns, graph column col is labelled from data
            // column col + 1, so data column 0 never labels a graph column.
            if(m_scatterDataModel == 1)
            {
                if(!m_seriesAreRows)
                    return _getLabelForExcelOrDesktop(0, getDataAccessColumn(col + 1));
                else
                    return _getLabelForExcelOrDesktop(0, getDataAccessColumn(col));
            }
            // Two data columns make one graph column and their labels are joined, e.g. col 2 reads
            // columns 4 and 5 and gives "A, B".
            if(!m_seriesAreRows)
                return (new StringBuffer(String.valueOf(String.valueOf(_getLabelForExcelOrDesktop(0, getDataAccessColumn(col * 2))))))
                .append(", ").append(_getLabelForExcelOrDesktop(0, getDataAccessColumn(col * 2 + 1))).toString();
            else
                return _getLabelForExcelOrDesktop(0, getDataAccessColumn(col));
        } else
        {
            return _getLabel(0, col);
        }
	}

    public Object rowLabel(int row)
    {
		// Mirrors columnLabel with rows and columns swapped: the offset of one and the pairing
		// apply when series are rows.
		if(isExcelOrDeskTop())
        {
            if(m_scatterDataModel == 1)
            {
                if(!m_seriesAreRows)
                    return _getLabelForExcelOrDesktop(1, getDataAccessRow(row));
                else
                    return _getLabelForExcelOrDesktop(1, getDataAccessRow(row + 1));
            }
            // With series in rows and no scatter model, row r joins the labels of data rows 2r and
            // 2r+1.
            if(!m_seriesAreRows)
                return _getLabelForExcelOrDesktop(1, getDataAccessRow(row));
            else
                return (new StringBuffer(String.valueOf(String.valueOf(_getLabelForExcelOrDesktop(1, getDataAccessRow(row * 2))))))
                .append(", ").append(_getLabelForExcelOrDesktop(1, getDataAccessRow(row * 2 + 1))).toString();
        } else
        {
            return _getLabel(1, row);
        }
    }

	/**
	 * When true, _getLabel skips the "date" metadata lookup and never returns a Date from it.
	 */
	public void setGroupLabelType(boolean stringType)
	{
		m_stringType = stringType;
	}

	public Object getParentDate()
	{
		// Reads the drill parent date from the first member of layer 0 on edge 0 when series are
		// rows, else edge 1. That is the same edge _getLabel treats as the group edge.
		try
		{
			if(m_graphModel.getGraphView().isMetadataDrillParentDateSupported())
			{
				int edge = m_seriesAreRows ? 0 : 1;
				return getDataAccess()
				.getMemberMetadata(edge, 0, 0, "drillParentDate");
			} else
			{
				return null;
			}
		}
		catch(oracle.dss.util.DataException e)
		{
			return null;
		}
	}

	/**
	 * Same lookup as getParentDate, for the "drillParentDateSpan" metadata.
	 */
	public Object getParentDateSpan()
	{
		try
		{
			if(m_graphModel.getGraphView().isMetadataDrillParentDateSpanSupported())
			{
				int edge = m_seriesAreRows ? 0 : 1;
				return getDataAccess()
				.getMemberMetadata(edge, 0, 0, "drillParentDateSpan");
			} else
			{
				return null;
			}
		}
		catch(oracle.dss.util.DataException e)
		{
			return null;
		}
	}

	/**
	 * Same lookup as getParentDate, for the "dateSpan" metadata.
	 */
	public Object getDateSpan()
	{
		try
		{
			if(m_graphModel.getGraphView().isMetadataDateSpanSupported())
			{
				int edge = m_seriesAreRows ? 0 : 1;
				return getDataAccess()
				.getMemberMetadata(edge, 0, 0, "dateSpan");
			} else
			{
				return null;
			}
		}
		catch(oracle.dss.util.DataException e)
		{
			return null;
		}
	}

	// Maps a graph grid cell to the row of the underlying data access
	public int getDataAccessRow(int row, int col)
	{
		// Example, Excel mode, no scatter model, series in rows: row 1, col 3 maps to 1*2 + 3%2 =
		// 3 before the single-argument getDataAccessRow runs.
		int r = row;
		if(isExcelOrDeskTop())
			if(m_scatterDataModel == 1)
			{
				// With scatter model 1 and series in rows, even graph columns all read data row 0
				// and odd ones read row + 1.
				if(!m_seriesAreRows)
					r = row / 2;
				else
				if(col % 2 == 0)
					r = 0;
				else
					r = row + 1;
			} else
			if(!m_seriesAreRows)
				r = row / 2;
			else
				r = row * 2 + col % 2;
		return getDataAccessRow(r);
	}

	// Maps a graph grid cell to the column of the underlying data access
	public int getDataAccessColumn(int row, int col)
	{
		// Example, no scatter model, series in columns: row 5, col 2 maps to 2*2 + 5%2 = 5. The
		// parity of the row picks one of a column pair.
		int c = col;
		if(isExcelOrDeskTop())
			if(m_scatterDataModel == 1)
			{
				if(!m_seriesAreRows)
				{
					if(row % 2 == 0)
						c = 0;
					else
						c = col + 1;
				} else
				{
					c = col / 2;
				}
			} else
			if(!m_seriesAreRows)
				c = col * 2 + row % 2;
			else
				c = col / 2;
		return getDataAccessColumn(c);
	}

	public Object getValue(int row, int col)
	{
		// Both indices come from the full (row, col) pair, because in paired layouts the row's
		// parity picks the column and vice versa.
		int dArow = getDataAccessRow(row, col);
		int dAcol = getDataAccessColumn(row, col);
		try
		{
			Object value = null;
            // When unformatted data is not supported, value stays null and the Number check below
            // returns null.
            if (m_graphModel.getGraphView().isDataUnformattedSupported())
            {
                // A row already known to be pending returns at once without asking the data access
                // again. The view shows the wait message and repaints.
                if(m_graphModel.getGraphView().getWaitDataForRow(dArow) != null)
                {
                    oracle.dss.util.WaitData waitData = m_graphModel.getGraphView().getWaitDataForRow(dArow);
                    m_graphModel.getGraphView().getPFJ().setLazyDataFetchMessage(waitData.getCellMessage());
                    m_graphModel.getGraphView().repaint();
                    return null;
                }
                value = getDataAccess()
                .getValue(dArow, dAcol, "dataUnformatted");
                // A WaitData result is stored for the row, so later cells of that row take the
                // early return above.
                if(value instanceof oracle.dss.util.WaitData)
                {
                    oracle.dss.util.WaitData waitData = (oracle.dss.util.WaitData)value;
                    m_graphModel.getGraphView().setWaitDataForRow(dArow, waitData);
                    m_graphModel.getGraphView().getPFJ().setLazyDataFetchMessage(waitData.getCellMessage());
                    m_graphModel.getGraphView().repaint();
                    return null;
                }
            }
			// NaN, infinite Double or Float values and any non-Number become null, so the engine
			// never sees them as plotted numbers.
			if(value instanceof Double && (((Double)value).isNaN() || ((Double)value).isInfinite()) || value instanceof Float && (((Float)value).isNaN() || ((Float)value).isInfinite()) || !(value instanceof Number))
				return null;
			else
				return value;
		}
		catch(oracle.dss.util.DataException e)
		{
			// The error goes to the model's error handler and the cell reads as null.
			getErrorHandler().error(e, getClass().getName(), "getValue");
		}
		return null;
	}

	/**
	 * Writes through the same index mapping as getValue, so a value set at (row, col) is the one
	 * read back there.
	 */
	public void setValue(int row, int col, Object value)
	{
		try
		{
			getDataAccess()
			.setValue(value, getDataAccessRow(row, col), getDataAccessColumn(row, col), "dataUnformatted");
		}
		catch(oracle.dss.util.DataException e)
		{
			getErrorHandler().error(e, getClass().getName(), "setValue");
		}
	}

	public String getY1AxisTitle()
	{
		return m_graphModel.getGraphView().getY1Title().getText();
	}

	public String getY2AxisTitle()
	{
		return m_graphModel.getGraphView().getY2Title().getText();
	}

	public String getO1AxisTitle()
	{
		return m_graphModel.getGraphView().getO1Title().getText();
	}

	/**
	 * The O2 axis title is taken from the view's Z title.
	 */
	public String getO2AxisTitle()
	{
		return m_graphModel.getGraphView().getZTitle().getText();
	}

	public String getX1AxisTitle()
	{
		return m_graphModel.getGraphView().getX1Title().getText();
	}

	public String getFootnote()
	{
		return m_graphModel.getGraphView().getFootnote().getText();
	}

	public String getTitle()
	{
		return m_graphModel.getGraphView().getTitle().getText();
	}

	public String getSubtitle()
	{
		return m_graphModel.getGraphView().getSubtitle().getText();
	}

	public void setGraphModel(oracle.dss.graph.GraphModel graphModel)
	{
		m_graphModel = graphModel;
	}

	public String getPieBarLabel()
	{
		return m_graphModel.getGraphView().getPieLabel().getText();
	}

	/**
	 * Asks the rendering engine to recalculate its layout.
	 */
	protected void needRec()
	{
		m_graphModel.getGraphView().getPFJ().needRecalc();
	}

	protected oracle.dss.util.DataAccess getDataAccess()
	{
		return m_graphModel.getDataAccess();
	}

	protected oracle.dss.util.ErrorHandler getErrorHandler()
	{
		return m_graphModel.getErrorHandler();
	}

	/**
	 * Used only in Excel or desktop mode. The slice is already a data access index, so no group
	 * scaling is done here.
	 */
	private Object _getLabelForExcelOrDesktop(int edge, int slice)
	{
		String label = null;
		try
		{
			// Pairing can ask for one past the end when the count is odd. Example: extent 5, col 2
			// reads slices 4 and 5; slice 5 gives "", so the label becomes "X, ".
			int extent = getDataAccess().getEdgeExtent(edge);
			if(slice >= extent)
				return "";
			String memberLabelType = m_graphModel.getGraphView().getMemberMetadataLabelType(edge);
			if(m_graphModel.getGraphView().isMemberMetadataLabelTypeSupported(memberLabelType))
			{
				Object metadata = getDataAccess()
				.getSliceLabel(edge, slice, memberLabelType);
				if(metadata != null)
					label = metadata.toString();
			}
		}
		catch(oracle.dss.util.DataException e)
		{
			getErrorHandler().error(e, getClass().getName(), "_getLabelForExcelOrDesktop");
			label = null;
		}
		if(label != null)
			return label;
		else
			return "";
	}

	/**
	 * An unsupported label type, an invalid group slice or a DataException all give "". A
	 * java.sql.Date may be returned as the object itself so the engine can treat it as a date.
	 */
	private Object _getLabel(int edge, int slice)
	{
		String label = null;
		boolean validSlice = true;
		boolean multSlicesPerGroup = false;
		boolean isGroup = edge == 0 && m_seriesAreRows || edge == 1 && !m_seriesAreRows;
		try
		{
			if(isGroup)
			{
				// Each group spans several slices, so the group index is scaled. Example: 2 per
				// group, slice 3 becomes 6; with 6 columns the last index is 5, so the label is
				// "".
				int slicesPerGroup = m_graphModel.getGraphView().getPFJ().getNumColumnsInGroup();
				if(slicesPerGroup > 1)
				{
					multSlicesPerGroup = true;
					slice *= slicesPerGroup;
					int lastSliceIndex = 0;
					if(edge == 0)
						lastSliceIndex = getColumns() - 1;
					else
						lastSliceIndex = getRows() - 1;
					if(slice > lastSliceIndex)
						validSlice = false;
				}
			}
			// The mapping to data access indices happens after scaling, since scaling works in
			// graph grid indices.
			if(validSlice)
			{
				if(edge == 0)
					slice = getDataAccessColumn(slice);
				else
					slice = getDataAccessRow(slice);
				String memberLabelType = m_graphModel.getGraphView().getMemberMetadataLabelType(edge);
				if(m_graphModel.getGraphView().isMemberMetadataLabelTypeSupported(memberLabelType))
				{
					// Starts as "" so members can be appended, and so a supported type with no
					// metadata gives "" rather than null.
					label = "";
					int layerCount = getDataAccess().getLayerCount(edge);
					if(isGroup && layerCount > 1)
					{
						int maxLayer = layerCount - 1;
						// With several slices per group, the innermost layer is left out of the
						// group label.
						if(multSlicesPerGroup)
							maxLayer--;
						int layer = 0;
						// Concatenate member labels of all layers, skipping by each member's depth
						do
						{
							if(layer > maxLayer)
								break;
							String member = null;
							Object metadata = null;
							// The "date" lookup is tried only for a single-layer label when no
							// single group label or string type is set and the view supports date
							// metadata. Otherwise the configured label type is read.
							if(m_oneGrpLabel || m_stringType || !m_graphModel.getGraphView().isMetadataDateSupported() || maxLayer != 0)
								metadata = getDataAccess()
								.getMemberMetadata(edge, layer, slice, memberLabelType);
							else
							{
								metadata = getDataAccess()
								.getMemberMetadata(edge, layer, slice, "date");
								if(metadata == null)
									metadata = getDataAccess()
									.getMemberMetadata(edge, layer, slice, memberLabelType);
							}
							// Only a single-layer label may come back as a Date; multi-layer
							// labels are always joined text.
							if(metadata != null && (metadata instanceof Date) && maxLayer == 0)
								return metadata;
							if(metadata != null)
								member = metadata.toString();
							if(member != null && member.length() > 0)
							{
								if(label.length() > 0)
									label = (new StringBuffer(String.valueOf(label))).append(" ").append(member).toString();
								else
									label = (new StringBuffer(String.valueOf(label))).append(member).toString();
							}
							// Skips the layers a member spans. Example: 3 layers and a member of
							// depth 2 at layer 0 means layer 2 is read next.
							layer += getDataAccess().getMemberDepth(edge, layer, slice);
						}
						while(true);
					} else
					{
						Object metadata = null;
						// The single-layer group case tries "date" first and falls back to the
						// slice label; series labels always use the slice label.
						if(isGroup && !m_oneGrpLabel && !m_stringType && m_graphModel.getGraphView().isMetadataDateSupported())
						{
							metadata = getDataAccess()
							.getMemberMetadata(edge, 0, slice, "date");
							if(metadata == null)
								metadata = getDataAccess()
								.getSliceLabel(edge, slice, memberLabelType);
						} else
						{
							metadata = getDataAccess()
							.getSliceLabel(edge, slice, memberLabelType);
						}
						// The instanceof test is against java.sql.Date, the imported type, so
						// other date objects fall through to toString.
						if(metadata != null && (metadata instanceof Date))
							return metadata;
						if(metadata != null)
							label = metadata.toString();
					}
				}
			}
		}
		catch(oracle.dss.util.DataException e)
		{
			getErrorHandler().error(e, getClass().getName(), "_getLabel");
			label = null;
		}
		if(label != null)
			return label;
		else
			return "";
	}

	/**
	 * totalMeasures is read first because convertStringtoArray compares each array's size with
	 * m_totalMeasures. Array slots 0 to 11 match the property order used by getXML.
	 */
	protected void setXML(oracle.dss.util.xml.ObjectNode node)
	{
		oracle.dss.util.xml.PropertyNode pNode = node.getProperty("totalMeasures");
		if(pNode != null)
			m_totalMeasures = pNode.getValueAsInteger();
		pNode = node.getProperty("scatterMeasures");
		if(pNode != null)
			convertStringtoArray(pNode, 0);
		pNode = node.getProperty("scatterLabelsMeasures");
		if(pNode != null)
			convertStringtoArray(pNode, 1);
		pNode = node.getProperty("bubbleMeasures");
		if(pNode != null)
			convertStringtoArray(pNode, 2);
		pNode = node.getProperty("bubbleLabelsMeasures");
		if(pNode != null)
			convertStringtoArray(pNode, 3);
		pNode = node.getProperty("OHLCVMeasures");
		if(pNode != null)
			convertStringtoArray(pNode, 4);
		pNode = node.getProperty("OHLCMeasures");
		if(pNode != null)
			convertStringtoArray(pNode, 5);
		pNode = node.getProperty("HLVMeasures");
		if(pNode != null)
			convertStringtoArray(pNode, 6);
		pNode = node.getProperty("OCVMeasures");
		if(pNode != null)
			convertStringtoArray(pNode, 7);
		pNode = node.getProperty("OCMeasures");
		if(pNode != null)
			convertStringtoArray(pNode, 8);
		pNode = node.getProperty("HLMeasures");
		if(pNode != null)
			convertStringtoArray(pNode, 9);
		pNode = node.getProperty("HLCMeasures");
		if(pNode != null)
			convertStringtoArray(pNode, 10);
		pNode = node.getProperty("HLCVMeasures");
		if(pNode != null)
			convertStringtoArray(pNode, 11);
	}

	/**
	 * Writes only values that differ from the defaults unless allProperties is set, and returns
	 * null when nothing was written. Null arrays are written as "", which setXML reads back as a
	 * cleared array.
	 */
	protected oracle.dss.util.xml.ObjectNode getXML(boolean allProperties)
	{
		oracle.dss.util.xml.ObjectNode node = new oracle.dss.util.xml.ObjectNode("DataFilter");
		boolean nodeExists = false;
		if(allProperties || m_totalMeasures != d_totalMeasures)
		{
			node.addProperty("totalMeasures", m_totalMeasures);
			nodeExists = true;
		}
		if(allProperties || m_measuresArrays[0] != null)
		{
			node.addProperty("scatterMeasures", convertArrayToStr(m_measuresArrays[0]));
			nodeExists = true;
		}
		if(allProperties || m_measuresArrays[1] != null)
		{
			node.addProperty("scatterLabelsMeasures", convertArrayToStr(m_measuresArrays[1]));
			nodeExists = true;
		}
		if(allProperties || m_measuresArrays[2] != null)
		{
			node.addProperty("bubbleMeasures", convertArrayToStr(m_measuresArrays[2]));
			nodeExists = true;
		}
		if(allProperties || m_measuresArrays[3] != null)
		{
			node.addProperty("bubbleLabelsMeasures", convertArrayToStr(m_measuresArrays[3]));
			nodeExists = true;
		}
		if(allProperties || m_measuresArrays[4] != null)
		{
			node.addProperty("OHLCVMeasures", convertArrayToStr(m_measuresArrays[4]));
			nodeExists = true;
		}
		if(allProperties || m_measuresArrays[5] != null)
		{
			node.addProperty("OHLCMeasures", convertArrayToStr(m_measuresArrays[5]));
			nodeExists = true;
		}
		if(allProperties || m_measuresArrays[6] != null)
		{
			node.addProperty("HLVMeasures", convertArrayToStr(m_measuresArrays[6]));
			nodeExists = true;
		}
		if(allProperties || m_measuresArrays[7] != null)
		{
			node.addProperty("OCVMeasures", convertArrayToStr(m_measuresArrays[7]));
			nodeExists = true;
		}
		if(allProperties || m_measuresArrays[8] != null)
		{
			node.addProperty("OCMeasures", convertArrayToStr(m_measuresArrays[8]));
			nodeExists = true;
		}
		if(allProperties || m_measuresArrays[9] != null)
		{
			node.addProperty("HLMeasures", convertArrayToStr(m_measuresArrays[9]));
			nodeExists = true;
		}
		if(allProperties || m_measuresArrays[10] != null)
		{
			node.addProperty("HLCMeasures", convertArrayToStr(m_measuresArrays[10]));
			nodeExists = true;
		}
		if(allProperties || m_measuresArrays[11] != null)
		{
			node.addProperty("HLCVMeasures", convertArrayToStr(m_measuresArrays[11]));
			nodeExists = true;
		}
		if(nodeExists)
			return node;
		else
			return null;
	}

	/**
	 * Example: {3, 1, 4} becomes "3 1 4", and null becomes "".
	 */
	private String convertArrayToStr(int measures[])
	{
		if(measures == null)
			return "";
		StringBuffer measureBuff = new StringBuffer();
		for(int i = 0; i < measures.length; i++)
		{
			measureBuff.append(measures[i]);
			if(measures.length - 1 != i)
				measureBuff.append(" ");
		}

		return measureBuff.toString();
	}

	/**
	 * Parses one category's measure list. A missing value is ignored, "" clears the array, and a
	 * list of the wrong length is logged and leaves the stored array unchanged.
	 */
	private void convertStringtoArray(oracle.dss.util.xml.PropertyNode pNode, int graphCategory)
	{
		String str = pNode.getValueAsString();
		int groupSize = getGroupSize(graphCategory);
		if(str == null)
			return;
		// Clearing the current category's array also drops the current array and turns the filter
		// off.
		if(str.equals(""))
		{
			m_measuresArrays[graphCategory] = null;
			if(m_graphCategory == graphCategory)
			{
				m_currentArray = null;
				m_filterOn = false;
			}
		} else
		{
			int measures[] = new int[groupSize];
			StringTokenizer tokens = new StringTokenizer(str, " ", false);
			int i = 0;
			while(tokens.hasMoreTokens()) 
			{
				String token = tokens.nextToken();
				// Surplus tokens are only counted so the size check below reports them
				if(i < groupSize)
					measures[i] = Integer.parseInt(token);
				i++;
			}
			// Example: group size 3 with "0 2" counts 2 tokens, so the mismatch is logged. The
			// total-measures check runs only when the count matches.
			if(i != groupSize)
				getErrorHandler().log("array size is not equal to the Group size", getClass().getName(), "setXML(ObjectNode node)");
			else
			if(i > m_totalMeasures)
				getErrorHandler().log("measure array size is greater than the total number of measures", getClass().getName(), "setXML(ObjectNode node)");
			else
			{
				// The array is stored for its category, and only the active category replaces the
				// current array and turns the filter on.
				m_measuresArrays[graphCategory] = measures;
				if(m_graphCategory == graphCategory)
				{
					m_currentArray = m_measuresArrays[m_graphCategory];
					m_filterOn = true;
				}
			}
		}
	}

	/**
	 * Source of the data access, the error handler and the graph view that every method here reads
	 * through.
	 */
	protected oracle.dss.graph.GraphModel m_graphModel;
	protected boolean m_stringType;
	/**
	 * The same text as the node name and property names that getXML and setXML spell out directly.
	 */
	protected static final String name = "DataFilter";
	protected static final String a_totalMeasures = "totalMeasures";
	protected static final String a_scatterMeasures = "scatterMeasures";
	protected static final String a_scatterLabelsMeasures = "scatterLabelsMeasures";
	protected static final String a_bubbleMeasures = "bubbleMeasures";
	protected static final String a_bubbleLabelsMeasures = "bubbleLabelsMeasures";
	protected static final String a_OHLCVMeasures = "OHLCVMeasures";
	protected static final String a_OHLCMeasures = "OHLCMeasures";
	protected static final String a_HLVMeasures = "HLVMeasures";
	protected static final String a_OCVMeasures = "OCVMeasures";
	protected static final String a_OCMeasures = "OCMeasures";
	protected static final String a_HLMeasures = "HLMeasures";
	protected static final String a_HLCMeasures = "HLCMeasures";
	protected static final String a_HLCVMeasures = "HLCVMeasures";
}
