package oracle.dss.graph;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import oracle.dss.dataView.Dataview;
import oracle.dss.dataView.DataviewAttributes;
import oracle.dss.dataView.ExportableGraph;
import oracle.dss.util.CustomStyle;
import oracle.dss.util.persistence.AggregateInfo;
import oracle.dss.util.persistence.BIPersistenceException;
import oracle.dss.util.persistence.Persistable;
import oracle.dss.util.persistence.PersistableAttributes;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.NoSuchPropertyException;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

public class Graph extends Dataview
                   implements UIGraph, DataviewAttributes, ExportableGraph
{
   // Use an instance of this as a place-holder null value to store in the hashtable,
   //  in case we choose to use data values of null.
   private static class NullObject
   {
     private static NullObject m_nullObj = null;
     NullObject()
     {

     }

     public static NullObject getNullObject()
     {
       if(m_nullObj == null)
          m_nullObj = new NullObject();
       return m_nullObj;
     }
   }

  // base style file used with custom styles
  private CustomStyle _baseStyle = null;

    // saved XML string for persistence
  private String _saveXML = null;

  protected PFJDateFormat m_pfjDateFormat = null;

  /**
   * Writes stylePath only when a style path is set and either all properties are requested or the
   * user override flag is set. Returns true only when it was written.
   */
  private boolean getStylePathXML(boolean allProperties, ObjectNode node)
  {
    boolean styleOverridden = false;
    if ((allProperties || isUserOverrideFlag(20)) && getStylePath() != null)
    {
      node.addProperty("stylePath", getStylePath());
      styleOverridden = true;
    }
    return styleOverridden;
  }

  /**
   * A style path that cannot be applied is logged rather than thrown, so the rest of the load goes
   * on.
   */
  private void setStylePathXML(ObjectNode node)
  {
    PropertyNode pNode = node.getProperty("stylePath");
    if (pNode != null)
    {
      String path = pNode.getValueAsString();
      try
      {
        setStylePath(path);
      }
      catch (Exception e)
      {
        getErrorHandler().log("Style '" + path + "' not found.", getClass().getName(), "setStylePath(String stylePath)");
      }
    }
  }

   // Public method
  public boolean setXMLAsString(String xml) throws BIPersistenceException
  {
     try
     {
       _saveXML = xml;
       return true;
     }
     catch (Exception e)
     {
        throw new BIPersistenceException(e.getMessage(), e);
     }
  }

   // Public method
  public PersistableAttributes getPersistableAttributes(PersistableAttributes oldAttrs)
  {
    PersistableAttributes result = null;

    if(m_attrs == null)
    {
      result = new PersistableAttributes();
    }
    else
    {
      // A clone is used so the returned attributes can be merged and edited without changing
      // m_attrs.
      result = (PersistableAttributes)m_attrs.clone();
    }

    if (oldAttrs != null)
    {
       result.merge(oldAttrs);
    }

    result.setObjectType("Graph");

   	String titleText = null;
	// The dataview title is preferred. The graph title is used only when the dataview title text
	// is empty.
	if (!getDataviewTitle().getText().equals(""))
	{
		titleText = getDataviewTitle().getText();
	}
	else
	{
		titleText = ((GraphTitle)getTitle()).getText();
	}
    result.setTitle(titleText);

    result.setCompSubType1(convertGraphTypeToString(getGraphType()));
    result.setObjectTypeVersion(1);

    return result;

  }

   // Public method
  public AggregateInfo[] getPersistableComponents()
  {
     AggregateInfo[] superAggr = super.getPersistableComponents();
     CustomStyle style = getBaseStyle();
     if (style != null)
     {
       // get the XML string of the style
       String xmlString = style.getXMLAsString();
       if (xmlString != null)
       {
         int superLen  =  (superAggr == null) ? 0 : superAggr.length;
         // The base style is appended after the inherited aggregates, with the index superLen. For
         // example, two inherited aggregates put the style at index 2. It is appended only when
         // its XML string is non-null.
         AggregateInfo[] aggregates = new AggregateInfo[superLen + 1];

         int i = 0;
         for (; i < superLen; i++)
            aggregates[i] = superAggr[i];

         aggregates[i] = new AggregateInfo(style, superLen);
         return aggregates;
       }
     }
     return superAggr;
  }

   // Public method
  public void setPersistableComponents(AggregateInfo[] persistables)
  {
    if (persistables != null)
    {
       super.setPersistableComponents(persistables);
       Persistable aggregate = null;
       for (int i = 0; i < persistables.length; i++)
       {
          aggregate = persistables[i].getPersistable();

          // Only the first CustomStyle becomes the base style; any later ones are ignored.
          if (aggregate instanceof CustomStyle)
          {
             setBaseStyle((CustomStyle)aggregate);
             // only the first custom style is used
             break;
          }
       }
    }
    // complete load
    try
    {
       loadCompleted();
    }
    catch (Exception e)
    {
    }
  }

   // Public method
  public void loadCompleted() throws BIPersistenceException
  {
    // The XML saved by setXMLAsString is applied only here, after the aggregates have restored
    // _baseStyle. It is cleared only on success, so a failed apply leaves it for the next call.
    if (_saveXML != null)
    {
      CustomStyle style = new CustomStyle(_saveXML);
      // The current base style is attached to the parsed style, and the style's own base is then
      // read back onto the graph.
      style.setBaseStyle(_baseStyle);

      try
      {
        setBaseStyle(style.getBaseStyle());
        applyStyle(style, 0, false);
      }
      catch (Exception e)
      {
        throw new BIPersistenceException(e.getMessage(), e);
      }
      _saveXML = null;
    }
  }

  /**
   * Builds a data source from Row nodes, each naming a rowKey, a columnKey and a dataValue.
   * Returns null on an explicit count below 1, or when no row or no column label was collected.
   */
  protected LocalXMLDataSource createLocalRelationalDataSource(ContainerNode node)
  {
    int colCount = 0, rowCount = 0;
    boolean timeAxis = false, milliseconds = false;
    PropertyNode pNode = node.getProperty("timeAxis");
    if (pNode != null)
    {
      timeAxis = pNode.getValueAsBoolean();
    }
    // With no dateFormat property, time-axis columns are read as epoch milliseconds. Any other
    // format string is pushed into m_pfjDateFormat even when timeAxis is false, so m_pfjDateFormat
    // must be set before this runs.
    pNode = node.getProperty("dateFormat");
    if (pNode != null)
    {
      String dateFormat = pNode.getValueAsString();
      if (dateFormat.equals("milliseconds"))
      {
        milliseconds = true;
      }
      else
      {
        m_pfjDateFormat.setDateFormat(dateFormat);
      }
    }
    else
    {
      milliseconds = true;
    }
    pNode = node.getProperty("RowKeyCount");
    if (pNode != null)
    {
      rowCount = pNode.getValueAsInteger();
      if (rowCount < 1)
      {
        getErrorHandler().log("row count less than 1", getClass().getName(), "createLocalRelationalDataSource");
        return null;
      }
    }
    pNode = node.getProperty("ColumnKeyCount");
    if (pNode != null)
    {
      colCount = pNode.getValueAsInteger();
      if (colCount < 1)
      {
        getErrorHandler().log("column count less than 1", getClass().getName(), "createLocalRelationalDataSource");
        return null;
      }
    }
    int rowKeyCount = 0, colKeyCount = 0;
    Hashtable rowKeys   = new Hashtable();
    Hashtable colKeys   = new Hashtable();
    Hashtable dataVals  = new Hashtable();
    List rowLabelsList  = new ArrayList();
    List colLabelsList  = new ArrayList();

    ObjectNode rowNode = null;
    Object rowLabel = null, colLabel = null;
    String dataValue = null, dataKey = null;
    Object doubleData = null;

    String emptyString = "";

    Enumeration rowsEnum = node.getContainedObject("Row");
    while (rowsEnum.hasMoreElements())
    {
      rowNode = (ObjectNode)rowsEnum.nextElement();
      if (rowNode != null)
      {
        try
        {
          // A Row without a rowKey is filed under the empty-string label, so all such Rows share
          // one row.
          rowLabel = rowNode.getPropertyValueAsString("rowKey");
        }
        catch (NoSuchPropertyException nspe)
        {
          getErrorHandler().error(nspe, getClass().getName(), "createLocalRelationDataSource");
          rowLabel = emptyString;
        }

        if (!rowKeys.containsKey(rowLabel))
        {
          rowKeys.put(rowLabel, new Integer(rowKeyCount++));
          rowLabelsList.add(rowLabel);
        }
        try
        {
          if (!timeAxis)
          {
            colLabel = rowNode.getPropertyValueAsString("columnKey");
          }
          else if (milliseconds)
          {
            long val = Long.parseLong(rowNode.getPropertyValueAsString("columnKey"));
            colLabel = new Date(val);
          }
          else
          {
            colLabel = m_pfjDateFormat.stringToDate(rowNode.getPropertyValueAsString("columnKey"));
            // A null date is logged but kept. It adds no column label, and the cell key ends at
            // the comma.
            if (colLabel == null)
            {
                getErrorHandler().log("stringToDate() returned null, ParseException in ViewFormat",
                                     getClass().getName(), "createLocalRelationalDataSource");
            }
          }
        }
        catch (NoSuchPropertyException nspe)
        {
          getErrorHandler().error(nspe, getClass().getName(), "createLocalRelationalDataSource");
          colLabel = emptyString;
        }

        if (colLabel != null && !colKeys.containsKey(colLabel))
        {
          colKeys.put(colLabel, new Integer(colKeyCount++));
          colLabelsList.add(colLabel);
        }

        // key is "row,column"; date columns use their time in milliseconds
        dataKey = rowLabel.toString() + ",";
        if (colLabel != null)
        {
            if (colLabel instanceof Date)
                dataKey += ((Date)colLabel).getTime();
            else
                dataKey += colLabel.toString();
        }

        try
        {
          dataValue = rowNode.getPropertyValueAsString("dataValue");
        }
        catch (NoSuchPropertyException nspe)
        {
          getErrorHandler().error(nspe, getClass().getName(), "createLocalRelationalDataSource");
          dataValue = emptyString;
        }
        // An empty or missing dataValue becomes a null cell without attempting a numeric parse.
        if (dataValue.equals(emptyString))
        {
          doubleData = null;
        }
        else
        {
          try
          {
            doubleData = new Double(rowNode.getPropertyValueAsDouble("dataValue"));
          }
          catch (NoSuchPropertyException nspe)
          {
            getErrorHandler().error(nspe, getClass().getName(), "createLocalRelationalDataSource");
            doubleData = null;
          }
        }
        // A duplicate key is only logged. The put below replaces the earlier value, so the last
        // Row for a cell wins.
        if (dataVals.containsKey(dataKey))
        {
          getErrorHandler().log("duplicate data at (row,column) = (" + dataKey + ")", getClass().getName(), "createLocalRelationalDataSource");
        }
        if (doubleData != null)
        {
            dataVals.put(dataKey, doubleData);
        }
        else
        {
            // Null can not be stored in a hashtable, so use NullObject place holder instead.
            dataVals.put(dataKey, NullObject.getNullObject());
        }

      }
      else
      {
        getErrorHandler().log("null Row node", getClass().getName(), "createLocalRelationalDataSource");
      }
    }
    if (rowKeyCount < 1 || colKeyCount < 1)
    {
      getErrorHandler().log("fewer than 1 column or 1 row of data provided", getClass().getName(), "createLocalRelationalDataSource");
      return null;
    }
    // RowKeyCount and ColumnKeyCount, when present, fix the array sizes. Otherwise the counts are
    // the number of distinct labels, in first-seen order.
    if (rowCount < 1)
      rowCount = rowKeyCount;
    if (colCount < 1)
      colCount = colKeyCount;
    Object[] rowLabels = new Object[rowCount];
    Object[] colLabels = new Object[colCount];
    // Data is indexed [column][row] here and in the grid loader.
    Object[][] data = new Object[colCount][rowCount];

    // copy row labels, column labels, and data values to arrays
    _fillRelationalDataArrays(colCount, rowCount, colLabelsList, rowLabelsList, dataVals, colLabels, rowLabels, data);

    LocalXMLDataSource ldsnew = new LocalXMLDataSource(colLabels, rowLabels, data);
    return ldsnew;
  }

  /**
   * Builds a data source from explicit labels and a RowData/Cell grid. Both rowCount and colCount
   * are required and must be at least 1, otherwise it returns null.
   */
  protected LocalXMLDataSource createLocalGridDataSource(ObjectNode node)
  {
    int colCount = 0, rowCount = 0;
    boolean timeAxis = false, milliseconds = false;

    PropertyNode pNode = node.getProperty("rowCount");
    if (pNode != null)
    {
      rowCount = pNode.getValueAsInteger();
      if (rowCount < 1)
      {
        getErrorHandler().log("row count less than 1", getClass().getName(), "createLocalGridDataSource");
        return null;
      }
    }
    else
    {
      getErrorHandler().log("no row count provided", getClass().getName(), "createLocalGridDataSource");
      return null;
    }
    pNode = node.getProperty("colCount");
    if (pNode != null)
    {
      colCount = pNode.getValueAsInteger();
    }
    else
    {
      getErrorHandler().log("no column count provided", getClass().getName(), "createLocalGridDataSource");
      return null;
    }
    pNode = node.getProperty("timeAxis");
    if (pNode != null)
    {
      timeAxis = pNode.getValueAsBoolean();
    }
    pNode = node.getProperty("dateFormat");
    if (pNode != null)
    {
      String dateFormat = pNode.getValueAsString();
      if (dateFormat.equals("milliseconds"))
      {
        milliseconds = true;
      }
      else
      {
        m_pfjDateFormat.setDateFormat(dateFormat);
      }
    }
    else
    {
      milliseconds = true;
    }
    // The column count is validated only after the date settings. A bad colCount can therefore
    // still have changed m_pfjDateFormat.
    if (colCount < 1)
    {
      getErrorHandler().log("column count less than 1", getClass().getName(), "createLocalGridDataSource");
      return null;
    }
    Object[] colLabels = new Object[colCount];
    Object[] rowLabels = new Object[rowCount];
    Object[][] data = new Object[colCount][rowCount];

    int row = 0, col = 0;
    ContainerNode rowLabelsNode = node.getContainer("RowLabels");
    PropertyNode tmpNode = null;

    if (rowLabelsNode != null)
    {
      Enumeration propertyNodes = rowLabelsNode.getPropertyNodes("Label");
      while (propertyNodes.hasMoreElements())
      {
        tmpNode = (PropertyNode)propertyNodes.nextElement();
        if (tmpNode != null)
        {
          // Labels beyond rowCount are logged and dropped. Rows without a label stay null and are
          // logged.
          if (row < rowCount)
          {
            rowLabels[row] = tmpNode.getValueAsString();
          }
          else{
            getErrorHandler().log("label for out of bounds row index " + row, getClass().getName(), "createLocalGridDataSource");
          }

        }
        else
        {
          if (row < rowCount)
          {
            rowLabels[row] = null;
            getErrorHandler().log("null label node for row index " + row, getClass().getName(), "createLocalGridDataSource");
          }
          else{
            getErrorHandler().log("null label node for out of bounds row index " + row, getClass().getName(), "createLocalGridDataSource");
          }
        }
        row++;
      }
      for (; row < rowCount; row++)
      {
        rowLabels[row] = null;
        getErrorHandler().log("label missing for row index " + row, getClass().getName(), "createLocalGridDataSource");
      }
    }
    else
    {
      for (; row < rowCount; row++)
      {
        rowLabels[row] = null;
        getErrorHandler().log("no row labels: row index " + row, getClass().getName(), "createLocalGridDataSource");
      }
    }

    ContainerNode colLabelsNode = node.getContainer("ColLabels");
    if (colLabelsNode != null)
    {
      Enumeration propertyNodes = colLabelsNode.getPropertyNodes("Label");
      while (propertyNodes.hasMoreElements())
      {
        tmpNode = (PropertyNode)propertyNodes.nextElement();
        if (tmpNode != null)
        {
          if (col < colCount)
          {
            if (!timeAxis)
            {
              colLabels[col] = tmpNode.getValueAsString();
            }
            else if (milliseconds)
            {
              long val = Long.parseLong(tmpNode.getValueAsString());
              colLabels[col] = new Date(val);
            }
            else
            {
              // This result is not checked, so an unparsable date leaves a null column label with
              // no log entry.
              colLabels[col] = m_pfjDateFormat.stringToDate(tmpNode.getValueAsString());
            }
          }
          else
          {
            getErrorHandler().log("label for out of bounds column index " + col, getClass().getName(), "createLocalGridDataSource");
          }
        }
        else
        {
          if (col < colCount)
          {
            colLabels[col] = null;
            getErrorHandler().log("null label node for column index " + col, getClass().getName(), "createLocalGridDataSource");
          }
          else{
            getErrorHandler().log("null label node for out of bounds column index " + col, getClass().getName(), "createLocalGridDataSource");
          }

        }
        col++;
      }
      for (; col < colCount; col++)
      {
        colLabels[col] = null;
        getErrorHandler().log("label missing for column index " + col, getClass().getName(), "createLocalGridDataSource");
      }
    }
    else
    {
      for (; col < colCount; col++)
      {
        colLabels[col] = null;
        getErrorHandler().log("no column labels: column index " + col, getClass().getName(), "createLocalGridDataSource");
      }
    }
    col = 0;
    row = 0;
    ContainerNode dataValuesNode = node.getContainer("DataValues");
    if (dataValuesNode != null)
    {
      ContainerNode rowDataNode = null;
      String emptyString = "";
      // The Nth RowData fills row N and its Nth Cell fills column N. Extra cells or rows are
      // logged and ignored, and missing ones are set to null.
      Enumeration containerNodes = dataValuesNode.getContainerNodes("RowData");
      row = 0;
      while (containerNodes.hasMoreElements())
      {
        rowDataNode = (ContainerNode)containerNodes.nextElement();
        if (rowDataNode != null)
        {
          String sData = null;
          Enumeration cellNodes = rowDataNode.getPropertyNodes("Cell");
          col = 0;
          while (cellNodes.hasMoreElements())
          {
            tmpNode = (PropertyNode)cellNodes.nextElement();
            if (tmpNode != null)
            {
              if (col < colCount && row < rowCount)
              {
                sData = tmpNode.getValueAsString();
                // A null or empty cell string becomes a null value. Anything else is read with
                // getValueAsDouble.
                if (sData == null || sData.equals(emptyString))
                {
                  data[col][row] = null;
                }
                else
                {
                  data[col][row] = new Double(tmpNode.getValueAsDouble());
                }
              }
              else
              {
                getErrorHandler().log("cell at out of bounds (col, row) indexes (" + col + ", " + row + ")", getClass().getName(), "createLocalGridDataSource");
              }
            }
            else
            {
              if (col < colCount && row < rowCount)
              {
                data[col][row] = null;
                getErrorHandler().log("null cell node at (col, row) indexes (" + col + ", " + row + ")", getClass().getName(), "createLocalGridDataSource");
              }
              else{
                getErrorHandler().log("null cell node at out of bounds (col, row) indexes (" + col + ", " + row + ")", getClass().getName(), "createLocalGridDataSource");
              }
            }
            col++;
          }
          for (; col < colCount; col++)
          {
            if (row < rowCount)
            {
              data[col][row] = null;
              getErrorHandler().log("missing data for column index " + col + " at row index " + row, getClass().getName(), "createLocalGridDataSource");
            }
            else
              getErrorHandler().log("missing data for column index " + col + " at out of bounds row index " + row, getClass().getName(), "createLocalGridDataSource");

          }
        }
        else
        {
            if (row < rowCount)
            {
                for (col = 0; col < colCount; col++)
                {
                  data[col][row] = null;
                  getErrorHandler().log("null row data node at (col, row) indexes (" + col + ", " + row + ")", getClass().getName(), "createLocalGridDataSource");
                }
            }
            else
            {
                for (col = 0; col < colCount; col++)
                {
                  getErrorHandler().log("null row data node at out of bounds (col, row) indexes (" + col + ", " + row + ")", getClass().getName(), "createLocalGridDataSource");
                }
            }
        }
        row++;
      }
      for (; row < rowCount; row++)
      {
        for (col = 0; col < colCount; col++)
        {
          data[col][row] = null;
          getErrorHandler().log("missing data for row index " + row + " at column index " + col, getClass().getName(), "createLocalGridDataSource");
        }
      }
    }
    else
    {
      for (col = 0; col < colCount; col++)
      {
        for (row = 0; row < rowCount; row++)
        {
          data[col][row] = null;
          getErrorHandler().log("no data for cell at (column, row) indexes (" + col + ", " + row + ")", getClass().getName(), "createLocalGridDataSource");
        }
      }
    }

    LocalXMLDataSource ldsnew = new LocalXMLDataSource(colLabels, rowLabels, data);
    return ldsnew;
  }

}
