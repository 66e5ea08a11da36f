/*
 * Turns raw numbers from the graph engine into label text for axis ticks, pie slices, pie legends
 * and marker text. toString dispatches on the label type; for data-bound labels it first runs
 * calculateColumnAndRow, which maps the current group, series and value kind to a DataAccess cell
 * and sets m_valueType, then picks a view format, builds a QDR for that cell and hands everything
 * to the graph's format manager. m_row, m_column and m_valueType are shared state written early in
 * a call and read later in it, so the order of those steps matters.
 */
package oracle.dss.graph;

import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.graph.pfj.NumberFormatCallBack;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataComponentInfo;
import oracle.dss.util.QDR;
import oracle.dss.util.SeriesOutOfRangeException;

/**
 * Number formatting callback for the graph. Formats axis, slice, marker and
 * group label values using the view formats configured on the graph.
 */

public class GraphNumberFormatCallback extends NumberFormatCallBack
{

  /**
   * Graph whose format settings, axes, series assignments and data filter every lookup in this
   * class reads.
   */
  protected Graph m_graph;
  /**
   * DataAccess row and column of the value being formatted, set only by calculateColumnAndRow and
   * read when building the QDR and calling formatDataValue.
   */
  protected int   m_row;
  protected int   m_column;
  /**
   * Kind of value being formatted: 62 for X, 63 for Y, 64 for Y2, 65 for Z, matching the
   * axis-label branches of calculateColumnAndRow. It is never reset between calls, so a path that
   * does not assign it reuses the value left by the previous label.
   */
  protected int   m_valueType;

  public GraphNumberFormatCallback( Graph graph )
  {
    m_graph = graph;
  }

  /**
   * Looks up the marker text view format by index; getMarkerTextViewFormat maps value types 62 to
   * 65 onto indices 0 to 3, and volume values use index 4.
   */
  private ViewFormat _getMarkerTextViewFormat( int valueType )
  {
    ViewFormat viewFormat = m_graph.getMarkerText().getViewFormat( valueType );
    return viewFormat;
  }

  /**
   * Picks index 2 when the series is assigned to Y2 and index 1 otherwise; group is not used. The
   * series is taken modulo the series object count, so with 5 series objects series 7 is checked
   * as series 2. If the series lookup throws, null is returned.
   */
  public ViewFormat getMarkerTextViewFormat( int series, int group )
  {
    ViewFormat viewFormat = null;
    try
    {
      if( m_graph.getSeries().isAssignedToY2( series%m_graph.getSeriesObjectCount() ))
      {
        viewFormat = _getMarkerTextViewFormat( 2 );
      }
      else
      {
        viewFormat = _getMarkerTextViewFormat( 1 );
      }
    }
    catch( SeriesOutOfRangeException sooroe )
    {
      // minor, just keep viewFormat null
    }
    return viewFormat;
  }  

  /**
   * Chooses the marker text format from the graph type and, for the first two groups of types,
   * also sets m_valueType, which toString then passes to formatDataValue, so this must run before
   * that call.
   */
  public ViewFormat getMarkerTextViewFormat( int series )
  {
    ViewFormat viewFormat = null;
    int gt = m_graph.getGraphType();
    switch( gt )
    {
      // Y values only
      case 0:
      case 1:
      case 2:
      case 4:
      case 5:
      case 6:
      case 7:
      case 9:
      case 10:
      case 12:
      case 13:
      case 14:
      case 17:
      case 18:
      case 23:
      case 24:
      case 25:
      case 30:
      case 31:
      case 32:
      case 35:
      case 36:
      case 37:
      case 40:
      case 41:
      case 42:
      case 47:
      case 48:
      case 49:
      case 54:
      case 67:
      case 68:
      case 93:
      case 94:
      case 102:
      {
        // Types with only Y values use the Y format and value type 63.
        viewFormat = _getMarkerTextViewFormat( 1 );
        m_valueType = 63;
        break;
      }
      // Y or Y2, depending on the series assignment
      case 19:
      case 20:
      case 21:
      case 22:
      case 26:
      case 27:
      case 28:
      case 29:
      case 33:
      case 34:
      case 38:
      case 39:
      case 43:
      case 44:
      case 45:
      case 46:
      case 50:
      case 51:
      case 52:
      case 53:
      case 69:
      {
        try
        {
          // If the series lookup throws, viewFormat stays null and m_valueType keeps its previous
          // value.
          if( m_graph.getSeries().isAssignedToY2( series%m_graph.getSeriesObjectCount() ))
          {
            viewFormat = _getMarkerTextViewFormat( 2 );
            m_valueType = 64;
          }
          else
          {
            viewFormat = _getMarkerTextViewFormat( 1 );
            m_valueType = 63;
          }
        }
        catch( SeriesOutOfRangeException sooroe )
        {
          // minor, just keep viewFormat null
        }
        break;
      }
      // value type already determined by calculateColumnAndRow
      case 61:
      case 62:
      case 65:
      case 66:
      case 70:
      case 72:
      case 73:
      case 74:
      case 75:
      case 76:
      case 77:
      case 78:
      case 79:
      case 80:
      case 81:
      case 89:
      case 91:
      {
        // These types rely on m_valueType written by calculateColumnAndRow just before; a value
        // outside 62 to 65 leaves viewFormat null.
        if( m_valueType == 62 )
          viewFormat = _getMarkerTextViewFormat( 0 );
        else if( m_valueType == 63 )
          viewFormat = _getMarkerTextViewFormat( 1 );
        else if( m_valueType == 64 )
          viewFormat = _getMarkerTextViewFormat( 2 );
        else if( m_valueType == 65 )
          viewFormat = _getMarkerTextViewFormat( 3 );
        break;
      }
      // types with a volume value
      case 71:
      case 82:
      case 83:
      case 84:
      case 88:
      {
        // Only the VOLUME value uses format index 4; every other value of these types shares the Y
        // format.
        if ( getValueType().equals( "VOLUME" ) )
        {
          viewFormat = _getMarkerTextViewFormat( 4 );
        } 
        else 
        {
          viewFormat = _getMarkerTextViewFormat( 1 );
        }
        break;
      }
      default:
      {
        // Unknown graph types get a default ViewFormat rather than null, and the problem is
        // logged.
        viewFormat = new ViewFormat();
        m_graph.getErrorHandler().log( "Unexpected GraphType", "oracle.dss.graph.GraphNumberFormatCallback", "getMarkerTextViewFormat" );
      }
    }
    return viewFormat;
  }
        

  /**
   * Returns the label text for val according to getLabelType(). Data-bound branches call
   * calculateColumnAndRow before getMarkerTextViewFormat and before building the QDR, because both
   * depend on the m_row, m_column and m_valueType it sets.
   */
  public String toString( double val )
  {
    String sRet = null;

    boolean fIsPercent = false;  
     
    ViewFormat viewFormat = null;      
    DataAccess dataAccess = null;
    QDR qdr = null;
    int gt;

    m_graph.isDataRowShownAsASeries();

    GraphFormatManager fmtMgr = m_graph.getGraphFormatManager();
    int labelType = getLabelType();
    switch( labelType )
    {
      // pie slice label
      case 1:
      {
        int iTextType = m_graph.getSliceLabel().getTextType();
        // Slice text types 1 and 3 are formatted as percentages.
        if( 1 == iTextType || 3 == iTextType  )
        {
          fIsPercent = true;
        }  
        viewFormat = m_graph.getSliceLabel().getViewFormat();
        calculateColumnAndRow();
        dataAccess = m_graph.getGraphModel().getDataAccess();
        // m_row and m_column must already be set by the call above; otherwise the QDR would
        // describe the previous label's cell.
        qdr = new DataComponentInfo( m_row, m_column ).getQDR( dataAccess, 1 );
        sRet = fmtMgr.formatPieValue( val, viewFormat, fIsPercent, qdr, false );
        break;
      }
      // pie legend value
      case 2:
      {
        viewFormat = m_graph.getSliceLabel().getViewFormat();
        // No row or column lookup is done here, so the QDR is null and percent formatting is off.
        sRet = fmtMgr.formatPieValue( val, viewFormat, false, null, false );
        break;
      }
      // marker text
      case 3:
      case 5:
      {
        gt = m_graph.getGraphType();
        // Graph types 23, 30, 35, 40, 47 and 54 show their values as percentages; the same set is
        // checked again for axis labels below.
        if( gt == 23 ||
             gt == 30 ||
             gt == 35 ||
             gt == 40 ||
             gt == 47 ||
             gt == 54 )
        {
          fIsPercent = true;
        }
        calculateColumnAndRow();  
        // Must follow calculateColumnAndRow: for several graph types this reads the m_valueType
        // set there, and for others it overwrites m_valueType before formatDataValue uses it.
        viewFormat = getMarkerTextViewFormat( getSeries() );
        dataAccess = m_graph.getGraphModel().getDataAccess();
        qdr = new DataComponentInfo( m_row, m_column ).getQDR( dataAccess, 1 );
        
        sRet = fmtMgr.formatDataValue( val, viewFormat, m_valueType, m_column, m_row, fIsPercent, qdr, false );
      
        break;
      }
      case 4:
      {
        calculateColumnAndRow();  
        dataAccess = m_graph.getGraphModel().getDataAccess();
        
        qdr = new DataComponentInfo( m_row, m_column ).getQDR( dataAccess, 1 );
        gt = m_graph.getGraphType();
        // Types 55 through 60, 93 and 94 take the pie formatting path.
        if( gt >= 55 && gt <= 60 ||
             gt == 93 || 
             gt == 94 )
        {        
          viewFormat = m_graph.getSliceLabel().getViewFormat();
          // fIsPercent is never set in this label type, so these pie values are not formatted as
          // percentages.
          sRet = fmtMgr.formatPieValue( val, viewFormat, fIsPercent, qdr, true );
        }
        else
        {
          viewFormat = getMarkerTextViewFormat( getSeries() );
          // Same call as the marker text case except that the last argument is true.
          sRet = fmtMgr.formatDataValue( val, viewFormat, m_valueType, m_column, m_row, fIsPercent, qdr, true );
        }
        break;
      }
      // axis label
      case 0:
      {
        int iAxisType;
        int tickLabelType;
        BaseDataAxis axis;  
        // Axis type and tick label type are chosen together: 67 and 48 for Y1, 68 and 53 for Y2,
        // 66 and 43 for X1; any other axis label falls back to the Y1 values.
        if( isY1AxisLabel() )
        {
          iAxisType = 67;
          tickLabelType = 48;
          axis = m_graph.getY1Axis();
          viewFormat = m_graph.getY1Axis().getViewFormat();
        }
        else if( isY2AxisLabel() )
        {
          iAxisType = 68;
          tickLabelType = 53;
          axis = m_graph.getY2Axis();
          viewFormat = m_graph.getY2Axis().getViewFormat();
        }
        else if( isX1AxisLabel() )
        {
          iAxisType = 66;
          tickLabelType = 43;
          axis = m_graph.getX1Axis();
          viewFormat = m_graph.getX1Axis().getViewFormat();
        }
        else
        {
          iAxisType = 67;
          tickLabelType = 48;
          axis = m_graph.getY1Axis();
          viewFormat = m_graph.getY1Axis().getViewFormat();
        } 
        // Axis range, step and logarithmic settings come from the callback and the chosen axis and
        // are passed unchanged to formatAxisValue.
        double dMax = getAxisMax();
        double dMin = getAxisMin();
        double dStep = getAxisStep();
        boolean scaledLogarithmic = axis.isScaledLogarithmic();
        double logarithmicBase = axis.getLogarithmicBase();

        gt = m_graph.getGraphType();
        if( gt == 23 ||
             gt == 30 ||
             gt == 35 ||
             gt == 40 ||
             gt == 47 ||
             gt == 54 )
        {
          fIsPercent = true;
        }       
        
        // For graph type 102, only the Y2 axis shows percentages.
        if( isY2AxisLabel() && gt == 102 )
          fIsPercent = true;
        
        // A user tick label callback registered for this tick label type takes precedence; if it
        // returns null, the built-in axis formatting is used.
        TickLabelCallback userCallback = m_graph.getTickLabelCallback( tickLabelType );
        
        DataTickLabelInfo dataTickLabelInfo = new DataTickLabelInfo( getAxisLabelOrdinalPosition(), val );
        String userString = null;
        if( userCallback != null )
          userString = userCallback.getTickLabel( dataTickLabelInfo, tickLabelType );

        if( userCallback != null && userString != null )
          sRet = userString;
        else
          sRet = fmtMgr.formatAxisValue( val, viewFormat, dMax, dMin, dStep, iAxisType, fIsPercent, scaledLogarithmic, logarithmicBase );
        break;
      }
      default:
      {
        String strError = "BadLabelType";
        // Values not above 1 and not 0 become rounded percentages: 0.256 gives (int)(25.6 + 0.5) =
        // 26, so "26%". NaN also fails val > 1 and yields "0%". Other values use Double.toString,
        // so 0 gives "0.0" and 2.5 gives "2.5".
        if( !( val > 1 ) && val != 0 )
        {
          String iPercent = (new Integer( (int)(val*100+0.5) ) ).toString();
          sRet = new StringBuffer(iPercent).append("%").toString();
        }
        else
          sRet = new Double( val ).toString();
        break;
      }
    }
    return sRet;
  }
  
  private static final String m_method_toString = "public String toString( double dVal )";
  
  /**
   * Maps the current group and series to a DataAccess cell and, for multi-value graph types, sets
   * m_valueType. For those types each group occupies several consecutive data rows, one per value,
   * so the row is the group times the values per group plus the value's slot. Axis-label checks
   * are tried before the value-type names. The result is swapped with the series when data rows
   * are shown as series, then passed through the graph's data filter, which must be a
   * DataCallback.
   */
  private void calculateColumnAndRow()
  {
    // Row and column are indices into PFJ; they are mapped to DataAccess
    // through the data filter at the end.
    int gt = m_graph.getGraphType();
    // Graph types not handled below keep the group itself as the row and leave m_valueType as it
    // was.
    int pbRow = getGroup();
    try
    {
      switch( gt )
      {
        case 61:
        case 62:
        case 65:
        case 66:
        {
          // Two rows per group, X then Y: group 3 gives row 6 for X and row 7 for Y.
          if( isX1AxisLabel() )
          {
            pbRow = getGroup()*2;
            m_valueType = 62;
          }
          else if( isY1AxisLabel() )
          {
            pbRow = getGroup()*2+1;
            m_valueType = 63;
          }
          else if( isY2AxisLabel() )
          {
            pbRow = getGroup()*2+1;
            m_valueType = 64;
          }  
          else if( getValueType().equals("XVALUE") )
          {
            pbRow = getGroup()*2;
            m_valueType = 62;
          }  
          else if( getValueType().equals("YVALUE") )
          {
            pbRow = getGroup()*2+1;
            m_valueType = 63;
            // Only types 62 and 66 check the series' Y2 assignment; types 61 and 65 stay on Y.
            if( gt == 62 || gt == 66 )
            {
              if( m_graph.getSeries().isAssignedToY2( getSeries()%m_graph.getSeriesObjectCount() ))
              {
                m_valueType = 64;
              }
            }  
          }
          break;
        }
        case 63:
        case 64:
        {
          // Three rows per group, with X at offset 0 and Y at offset 1; group 2 gives rows 6 and
          // 7.
          if( isX1AxisLabel() )
          {
            pbRow = getGroup()*3;
            m_valueType = 62;
          }
          else if( isY1AxisLabel() )
          {
            pbRow = getGroup()*3+1;
            m_valueType = 63;
          }
          else if( isY2AxisLabel() )
          {
            pbRow = getGroup()*3+1;
            m_valueType = 64;
          }
          else if( getValueType().equals("XVALUE") )
          {
            pbRow = getGroup()*3;
            m_valueType = 62;
          }  
          else if( getValueType().equals("YVALUE") )
          {
            pbRow = getGroup()*3+1;
            m_valueType = 63;
            if( gt == 64 )
            {
              if( m_graph.getSeries().isAssignedToY2( getSeries()%m_graph.getSeriesObjectCount() ))
              {
                m_valueType = 64;
              }
            }
          }  
          break;
        }
        case 70:
        case 79:
        case 80:
        case 81:
        {
          // Four rows per group in open, high, low, close order, so the close of group 2 is row
          // 11. All four use value type 63 unless types 80 or 81 find the series on Y2.
          m_valueType = 63;
          if( getValueType().equals( "OPEN" ) )
            pbRow = getGroup()*4;
          else if( getValueType().equals( "HIGH" ) )
            pbRow = getGroup()*4+1;
          else if( getValueType().equals( "LOW" ) )
            pbRow = getGroup()*4+2;
          else if( getValueType().equals( "CLOSE" ) )
            pbRow = getGroup()*4+3;
          if( gt == 80 || gt == 81 )
          {
            if( m_graph.getSeries().isAssignedToY2( getSeries()%m_graph.getSeriesObjectCount() ))
              m_valueType = 64;
          }  
          break;
        }      
        case 71:
        case 83:
        {
          // Five rows per group with volume last; volume always gets value type 64 while the other
          // four use 63.
          m_valueType = 63;
          if( getValueType().equals( "OPEN" ) )
            pbRow = getGroup()*5;
          else if( getValueType().equals( "HIGH" ) )
            pbRow = getGroup()*5+1;
          else if( getValueType().equals( "LOW" ) )
            pbRow = getGroup()*5+2;
          else if( getValueType().equals( "CLOSE" ) )
            pbRow = getGroup()*5+3;
          else if( getValueType().equals( "VOLUME" ) )
          {
            // volume is plotted against Y2
            pbRow = getGroup()*5+4;
            m_valueType = 64;
          }  
          break;
        }      
        case 72:
        {
          // Two rows per group: open, then close.
          m_valueType = 63;
          if( getValueType().equals( "OPEN" ) )
            pbRow = getGroup()*2;
          else if( getValueType().equals( "CLOSE" ) )
            pbRow = getGroup()*2+1;
          break;
        }
        case 73:
        case 74:
        case 75:
        {
          // Two rows per group: high, then low; types 74 and 75 may switch to Y2.
          m_valueType = 63;
          if( getValueType().equals( "HIGH" ) )
            pbRow = getGroup()*2;
          else if( getValueType().equals( "LOW" ) )
            pbRow = getGroup()*2+1;
          if( gt == 74 || gt == 75 )
          {
            if( m_graph.getSeries().isAssignedToY2( getSeries()%m_graph.getSeriesObjectCount() ))
              m_valueType = 64;
          }  
          break;
        }      
        case 76:
        case 77:
        case 78:
        {
          // Three rows per group: high, low, close; types 77 and 78 may switch to Y2.
          m_valueType = 63;
          if( getValueType().equals( "HIGH" ) )
            pbRow = getGroup()*3;
          else if( getValueType().equals( "LOW" ) )
            pbRow = getGroup()*3+1;
          else if( getValueType().equals( "CLOSE" ) )
            pbRow = getGroup()*3+2;
          if( gt == 77 || gt == 78 )
          {
            if( m_graph.getSeries().isAssignedToY2( getSeries()%m_graph.getSeriesObjectCount() ))
              m_valueType = 64;
          }  
          break;
        }      
        case 82:
        {
          // Three rows per group: high, low, volume, with volume as value type 64.
          m_valueType = 63;
          if( getValueType().equals( "HIGH" ) )
            pbRow = getGroup()*3;
          else if( getValueType().equals( "LOW" ) )
            pbRow = getGroup()*3+1;
          else if( getValueType().equals( "VOLUME" ) )
          {
            pbRow = getGroup()*3+2;
            m_valueType = 64;
          }  
          break;
        }      
        case 84:
        {
          // Three rows per group: open, close, volume, with volume as value type 64.
          m_valueType = 63;
          if( getValueType().equals( "OPEN" ) )
            pbRow = getGroup()*3;
          else if( getValueType().equals( "CLOSE" ) )
            pbRow = getGroup()*3+1;
          else if( getValueType().equals( "VOLUME" ) )
          {
            pbRow = getGroup()*3+2;
            m_valueType = 64;
          }  
          break;
        }      
        case 88:
        {
          // Four rows per group: high, low, close, volume, with volume as value type 64.
          m_valueType = 63;
          if( getValueType().equals( "HIGH" ) )
            pbRow = getGroup()*4;
          else if( getValueType().equals( "LOW" ) )
            pbRow = getGroup()*4+1;
          else if( getValueType().equals( "CLOSE" ) )
            pbRow = getGroup()*4+2;
          else if( getValueType().equals( "VOLUME" ) )
          {
            pbRow = getGroup()*4+3;
            m_valueType = 64;
          }  
          break;
        }      
        case 89:
        case 91:
        {
          // The order of data is X,Y,Z
          if( isX1AxisLabel() )
          {
            pbRow = getGroup()*3;
            m_valueType = 62;
          }
          else if( isY1AxisLabel() )
          {
            pbRow = getGroup()*3+1;
            m_valueType = 63;
          }
          else if( isY2AxisLabel() )
          {
            pbRow = getGroup()*3+1;
            m_valueType = 64;
          }
          else if( isZ1AxisLabel() )
          {
            pbRow = getGroup()*3+2;
            m_valueType = 65;
          }
          else if( getValueType().equals("XVALUE") )
          {
            pbRow = getGroup()*3;
            m_valueType = 62;
          }  
          else if( getValueType().equals("YVALUE") )
          {
            pbRow = getGroup()*3+1;
            m_valueType = 63;
            // Only type 91 checks the series' Y2 assignment for Y values.
            if( gt == 91 )
              if( m_graph.getSeries().isAssignedToY2( getSeries()%m_graph.getSeriesObjectCount() ))
                m_valueType = 64;
          }  
          else if( getValueType().equals("ZVALUE") )
          {
            pbRow = getGroup()*3+2;
            m_valueType = 65;
          }  
          break;
        }
        case 90:
        case 92:
        {
          // Four rows per group, with X, Y and Z at offsets 0, 1 and 2.
          if( isX1AxisLabel() )
          {
            pbRow = getGroup()*4;
            m_valueType = 62;
          }
          else if( isY1AxisLabel() )
          {
            pbRow = getGroup()*4+1;
            m_valueType = 63;
          }
          else if( isY2AxisLabel() )
          {
            pbRow = getGroup()*4+1;
            m_valueType = 64;
          }
          else if( isZ1AxisLabel() )
          {
            pbRow = getGroup()*4+2;
            m_valueType = 65;
          }
          // These value-type checks are separate ifs rather than part of the chain above, so a
          // matching value type replaces any row and value type set by an axis-label branch.
          if( getValueType().equals("XVALUE") )
          {
            pbRow = getGroup()*4;
            m_valueType = 62;
          }  
          if( getValueType().equals("YVALUE") )
          {
            pbRow = getGroup()*4+1;
            m_valueType = 63;
            if( gt == 92 )
              if( m_graph.getSeries().isAssignedToY2( getSeries()%m_graph.getSeriesObjectCount() ))
                m_valueType = 64;
          }  
          if( getValueType().equals("ZVALUE") )
          {
            pbRow = getGroup()*4+2;
            m_valueType = 65;
          }  
          break;
        }
        default:
          break;
      }
    }
    catch( SeriesOutOfRangeException sooroe )
    {
      // minor error, keep the row computed so far
    }
    // When data rows are shown as series, the series is the PFJ row and the computed row becomes
    // the column; otherwise the reverse. With series 1 and computed row 7 this gives (1, 7) in the
    // first case and (7, 1) in the second.
    int pfjRow = ( m_graph.isDataRowShownAsASeries() ) ? getSeries() : pbRow;
    int pfjColumn = ( m_graph.isDataRowShownAsASeries() ) ? pbRow : getSeries();
    // The data filter translates PFJ coordinates into DataAccess coordinates; the cast requires
    // the filter to be a DataCallback.
    m_column = ((DataCallback)(m_graph.getDataFilter())).getDataAccessColumn( pfjRow, pfjColumn );
    m_row = ((DataCallback)(m_graph.getDataFilter())).getDataAccessRow( pfjRow,  pfjColumn );
  }
}
