package oracle.dss.graph;

import java.awt.Color;
import java.util.BitSet;
import java.util.Enumeration;

import oracle.dss.graph.pfj.draw.IdentObj;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.SeriesOutOfRangeException;
import oracle.dss.util.xml.ContainerNode;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * A Series is essentially the type and display characteristics of the series 
 * of data displayed on the X axis.  In a financial chart, a series can represent
 * such characteristics as the open, close, and volume of stock.  In RWC, the number
 * of series by default mirrors the number of columns in the table.  Setters/getters
 * within the Series class can be used to change attributes of properties of the 
 * Series of the Graph.
 */

public class Series extends BaseGraphComponent implements UISeries, oracle.dss.dataView.UISeriesColor {
  /**
   * The ATTR_DEFAULTBORDERCOLOR static int indicates to override the 
   * DefaultBorderColor property.
   */
  public static final int ATTR_DEFAULTBORDERCOLOR = 0;
  /**
   * The ATTR_DEFAULTBORDERTRANSPARENT static int indicates to override the 
   * DefaultBorderTransparent property.
   */
  public static final int ATTR_DEFAULTBORDERTRANSPARENT = 1;
  /**
   * The ATTR_BORDERUSINGDEFAULTS static int indicates to override the 
   * BorderUsingDefaults property.
   */
  public static final int ATTR_BORDERUSINGDEFAULTS = 2;
  /**
   * The ATTR_DEFAULTCOLOR static int indicates to override the 
   * DefaultColor property.
   */
  public static final int ATTR_DEFAULTCOLOR = 3;
  /**
   * The ATTR_DEFAULTMARKERSHAPE static int indicates to override the 
   * DefaultMarkerShape property.
   */
  public static final int ATTR_DEFAULTMARKERSHAPE = 4;
  /**
  * The ATTR_DEFAULTLINEWIDTH static int indicates to override the 
   * DefaultLineWidth property.
   */
  public static final int ATTR_DEFAULTLINEWIDTH = 5;
  /**
   * The ATTR_DEFAULTFITLINETYPE static int indicates to override the 
   * DefaultFitLineType property.
   */
  public static final int ATTR_DEFAULTFITLINETYPE = 6;

  protected static final int ATTR_STYLE_MAXID = Series.ATTR_DEFAULTFITLINETYPE+1;

  /**
   * The ATTR_MARKERSHAPE static int indicates to override the 
   * MarkerShape property.
   */
  public static final int ATTR_MARKERSHAPE = 0;
  /**
   * The ATTR_LINEWIDTH static int indicates to override the 
   * LineWidth property.
   */
  public static final int ATTR_LINEWIDTH = 1;
  /**
   * The ATTR_COLOR static int indicates to override the 
   * Color property.
   */
  public static final int ATTR_COLOR = 2;
  /**
   * The ATTR_BORDERCOLOR static int indicates to override the 
   * BorderColor property.
   */
  public static final int ATTR_BORDERCOLOR = 3;
  /**
  * The ATTR_BORDERTRANSPARENT static int indicates to override the 
   * BorderTransparent property.
   */
  public static final int ATTR_BORDERTRANSPARENT = 4;
  /**
   * The ATTR_FITLINETYPE static int indicates to override the 
   * FitLineType property.
   */
  public static final int ATTR_FITLINETYPE = 5;
  /**
   * The ATTR_PIESLICEEXPLODE static int indicates to override the 
   * PieSliceExplode property.
   */
  public static final int ATTR_PIESLICEEXPLODE = 6;
  /**
   * The ATTR_TRANSPARENT static int indicates to override the 
   * Transparent property.
   */
  public static final int ATTR_TRANSPARENT = 7;
  /**
   * The ATTR_LINESTYLE static int indicates to override the 
   * LineStyle property.
   */
  public static final int ATTR_LINESTYLE = 8;

  protected static final int ATTR_SERIES_STYLE_MAXID = Series.ATTR_LINESTYLE+1;

/**
 * Constructs a new instance of Series.
 *
 * @param graph enclosing Graph
 */
  public Series( Graph graph ) {
    super( graph );
    initDefaultValues();
    m_startSeries = 0;
    m_sfx = new SFX[graph.getSeriesObjectCount()];
    m_seriesCount = m_pfj.getSeriesLooping();
    createSeriesPropertyOverrideFlags();
  }

/**
 * Gets the number of series items.  The return number is the more
 * of the series looping property or the number of rows or columns.
 */

  private int _getNumberOfSeries() {
    int seriesLooping = m_pfj.getSeriesLooping();
    int axisCount = seriesLooping;
    try {
      // The count is taken from rows or from columns, depending on which edge is shown as series.
      // If the edge lookup fails, the looping value stays in use as the count.
      axisCount = ( m_graph.isDataRowShownAsASeries() == true ) ? m_graph.getRowCount() : m_graph.getColumnCount();
    }
    catch( EdgeOutOfRangeException eor ) {
      m_graph.getErrorHandler().log( " edge is out of range ", getClass().getName(), "_getNumberOfSeries()" );
    }

    // The result is the larger of the two counts. For example, with looping 4 and 6 columns, 6 is
    // both returned and cached in m_seriesCount.
    if( axisCount > seriesLooping )
      seriesLooping = axisCount;

    // The cached count is what setSeriesDefaults compares against to find series that were added
    // since the defaults were last applied.
    m_seriesCount = seriesLooping;

    return seriesLooping;
  }


  private IdentObj _getID( int series ) throws SeriesOutOfRangeException {
// equal to the loop property of the graph
    int seriesLooping = m_pfj.getSeriesLooping();

    // Valid indexes are 0 to seriesLooping - 1. This can be smaller than _getNumberOfSeries, which
    // also counts data rows or columns.
    if( series < 0 || series >= seriesLooping ) {
      throw( new SeriesOutOfRangeException( series, seriesLooping ));
    }

    return( m_pfj.getSeries( series ));
  }

  private IdentObj _getFitlineID( int series ) throws SeriesOutOfRangeException {
// equal to the loop property of the graph
    int seriesLooping = m_pfj.getSeriesLooping();

    if( series < 0 || series >= seriesLooping ) {
      throw( new SeriesOutOfRangeException( series, seriesLooping ));
    }

    return( m_pfj.getCurveFitLineRiser( series ));
  }

/**
 * Initalize the default values.
 * @exclude
 */
  private void initDefaultValues() {
    markerShape = GraphDefaultValues.getDefaultSeriesMarkerShape();
    markerType = GraphDefaultValues.getDefaultSeriesMarkerType();
    assignedToY2All = GraphDefaultValues.isAssignedToY2All();
    assignedToY2For1 = GraphDefaultValues.isAssignedToY2For1();
    color = GraphDefaultValues.getDefaultSeriesColor();
    borderColor = GraphDefaultValues.getSeriesBorderColor();
    borderTransparent = GraphDefaultValues.isSeriesBorderTransparent();
    pieSliceExplode = GraphDefaultValues.getSeriesPieSliceExplode(); 
    transparent = GraphDefaultValues.isSeriesFillTransparent();
    borderUsingDefaults = GraphDefaultValues.isSeriesBorderUsingDefaults();

    m_defaultMarkerShape = GraphDefaultValues.getSeriesDefaultMarkerShape();
    m_defaultMarkerType = GraphDefaultValues.getSeriesDefaultMarkerType();
    m_defaultLineWidth = GraphDefaultValues.getSeriesDefaultLineWidth();
    m_defaultAssignedToY2 = GraphDefaultValues.getSeriesDefaultAssignedToY2();
    m_defaultFitlineType = GraphDefaultValues.getSeriesDefaultFitlineType();
    String str = GraphDefaultValues.getSeriesDefaultColor();
    // An empty configured string means there is no default color. m_defaultColor stays null, and
    // getSeriesItemsXML writes it as an empty string.
    if( str.equals( "" ))
      m_defaultColor = null;
    else 
      m_defaultColor = new Color( hexStringToInt( str ));
  }

/**
 * Sets default values that have changed.
 * @exclude
 */
  void setSeriesDefaults() {
    try {
      int axisCount = ( m_graph.isDataRowShownAsASeries() == true ) ? m_graph.getRowCount() : m_graph.getColumnCount();
      // Only series beyond the cached count still need the defaults. m_startSeries is moved to the
      // first new series, so the default setters leave earlier series, and any per-series
      // overrides on them, unchanged. It is then put back to 0 so later calls cover every series.
      if( m_seriesCount < axisCount ) {
        m_startSeries = m_seriesCount;
        // Each of these setters calls _getNumberOfSeries, which raises m_seriesCount to the
        // current count. The comparison above therefore succeeds only once for each growth in the
        // number of series.
        setDefaultMarkerType( m_defaultMarkerType );
        setDefaultMarkerShape( m_defaultMarkerShape );
        setDefaultFitlineType( m_defaultFitlineType );
        setDefaultLineWidth( m_defaultLineWidth );
        setDefaultAssignedToY2( m_defaultAssignedToY2 );
        m_startSeries = 0;
      }
    }
    catch( EdgeOutOfRangeException eor ) {
      m_graph.getErrorHandler().log( " edge is out of range ", getClass().getName(), "setSeriesDefaults()" );
    }
  }

/**
 * Clears all SFX objects.
 * @exclude
 */
  void clearSFX() {
    m_sfx = new SFX[m_graph.getSeriesObjectCount()];
  }

/**
 * Gets the SFX of the series.
 * @param series the numbered series; indexing begins at 0
 */
  public SFX getSFX( int series ) throws SeriesOutOfRangeException {
    // series effect 1 is SE_GRADIENT
    if (m_graph.getSeriesEffect() == 1) {
      m_graph.getErrorHandler().log("Can't use SFX when SeriesEffect equals SE_GRADIENT", getClass().toString(), "getSFX( int series )");
      // The cache is dropped while the gradient effect is active. Any later call that reaches the
      // length check with another effect would then fail on the null array, so clearSFX must run
      // before SFX objects are used again.
      m_sfx = null;
      return null;
    }
    
    // The SFX cache is sized when it is created or cleared; if the graph now reports more series
    // objects, the array is regrown and the existing entries are kept at their indexes. An index
    // still past the new length fails with an array index exception.
    if (series >= m_sfx.length) { // number of series changed dynamically
      // resize m_sfx
      SFX[] oldSFX = m_sfx;
      m_sfx = new SFX[m_graph.getSeriesObjectCount()];
      System.arraycopy(oldSFX,0,m_sfx,0,oldSFX.length);
    }

    SFX sfx = m_sfx[series];
    if (sfx == null) {
      // The SFX objects are created lazily, on first request, from the series riser and its
      // fit-line riser. _getID rejects indexes outside the series looping range before anything is
      // stored.
      m_sfx[series] = new SFX( m_graph, _getID( series ), _getFitlineID( series ));
      sfx = m_sfx[series];
    }

    return( sfx );    
  }

  /**
   * Gets whether a series is assigned to Y2 axis.
   * @param series the numbered series; indexing begins at 0
   */
  public boolean isAssignedToY2( int series ) throws SeriesOutOfRangeException {
    // The renderer reports the axis as an int; only 1 means Y2, so every other value reads as
    // false.
    if( m_pfj.getAxisAssignment( _getID( series )) == 1 )
      return( true );
    else
      return( false );
  }

  /**
   * Sets whether a series is assigned to Y2 axis.
   * @param yesNo true if the series is assigned to Y2 axis, false otherwise
   * @param series the numbered series; indexing begins at 0
   */
  public void setAssignedToY2( boolean yesNo, int series )
    throws SeriesOutOfRangeException {
    IdentObj id = _getID( series );
    if( yesNo )
      m_pfj.setAxisAssignment( id, 1 );
    else
      m_pfj.setAxisAssignment( id, 0 );
  }

  /**
   * Gets the series border color.
   * @param series the numbered series; indexing begins at 0
   */
  // get BorderColor
  public Color getBorderColor( int series ) throws SeriesOutOfRangeException {
    return( m_pfj.getBorderColor( _getID( series )));
  }

  /**
   * Sets the series border color.
   * @param newColor border color as java.awt.Color
   * @param series the numbered series; indexing begins at 0
   */
  public void setBorderColor( Color newColor, int series )
    throws SeriesOutOfRangeException {
    // A null border color is logged and ignored, so no override flag is set. Compare setColor,
    // where null means transparent.
    if (newColor == null) {
      m_graph.getErrorHandler().log("invalid Color value", getClass().toString(), "setBorderColor( Color newColor)");
      return;
    }

    m_pfj.setBorderColor( _getID( series ), newColor );
    setSeriesPropertyOverrideFlags(ATTR_BORDERCOLOR, series);
  }

  // get BorderTransparent
  /**
   * Indicates whether the series border is transparent.
   * @param series the numbered series; indexing begins at 0
   */
  public boolean isBorderTransparent( int series )
    throws SeriesOutOfRangeException {
    return( m_pfj.getTransparentBorderColor( _getID( series )));
  }
  
  // set BorderTransparent
  /**
   * Sets whether the series border is transparent.
   * @param yesNo true if series border is transparent; false if it is not transparent
   * @param series the numbered series; indexing begins at 0
   */
  public void setBorderTransparent( boolean yesNo, int series )
    throws SeriesOutOfRangeException {
    m_pfj.setTransparentBorderColor( _getID( series ), yesNo );
    setSeriesPropertyOverrideFlags(ATTR_BORDERTRANSPARENT, series);
  }

  // get Color
  /**
   * Gets fill color in the series.
   * @param series the numbered series; indexing begins at 0
   */
  public Color getColor( int series ) throws SeriesOutOfRangeException {
    // A transparent series reports null rather than its stored fill color. getSeriesXML depends on
    // this to skip writing the color.
    if( isTransparent( series ) == false )
      return( m_pfj.getFillColor( _getID( series )));
    else
      return( null );
  }

  // set Color, now with java.awt.Color
  /**
   * Changes the fill color in a series.
   * A null color makes the series transparent.
   * @param newColor the new fill color
   * @param series the numbered series; indexing begins at 0
   */
  public void setColor( Color newColor, int series )
    throws SeriesOutOfRangeException {
    // A null fill color turns on transparency instead of setting a color, and only
    // ATTR_TRANSPARENT is flagged, not ATTR_COLOR.
    if (newColor == null) {
      setTransparent(true, series);
      return;
    }
    m_pfj.setFillColor( _getID( series ), newColor );
    // The fit line is given the same fill color as its series, so a series and its curve fit
    // always share a color.
    m_pfj.setFillColor( _getFitlineID( series ), newColor );
    setSeriesPropertyOverrideFlags(ATTR_COLOR, series);
  }

  // get DefaultBorderColor
  public Color getDefaultBorderColor() {
    return( m_pfj.getSeriesDefaultBorderColor());
  }

  // set DefaultBorderColor
  public void setDefaultBorderColor( Color newColor ) {
    if (newColor == null) {
      m_graph.getErrorHandler().log("invalid Color value", getClass().toString(), "setDefaultBorderColor( Color newColor )");
      return;
    }

    m_pfj.setSeriesDefaultBorderColor( newColor );
    setPropertyOverrideFlags(ATTR_DEFAULTBORDERCOLOR);
  }

  // get DefaultBorderTransparent
  public boolean isDefaultBorderTransparent() {
    return( m_pfj.getSeriesDefaultTransparentBorderColor());
  }

  // set DefaultBorderTransparent
  public void setDefaultBorderTransparent( boolean yesNo ) {
    m_pfj.setSeriesDefaultTransparentBorderColor( yesNo );
    setPropertyOverrideFlags(ATTR_DEFAULTBORDERTRANSPARENT);
  }

  // set FitlineType
  /**
   * Sets the series Fitline Type.
   * @param type the fit line type.
   * @param series the numbered series; indexing begins at 0
   */
  public void setFitlineType( int type, int series )
    throws SeriesOutOfRangeException {
    // Fit line types 0 to 8 are accepted here. The string conversions only name 0, 1, 5 and 8, so
    // any other accepted value is saved as FT_NONE.
    if( (type < 0) || (type > 8) ) {
      m_graph.getErrorHandler().log( "invalid fit line type", getClass().getName(), "setFitlineType (int type, int series)" );
      return;
    }

// equal to the loop property of the graph
    int seriesLooping = m_pfj.getSeriesLooping();

    if( series < 0 || series >= seriesLooping )
      throw( new SeriesOutOfRangeException( series, seriesLooping ));

    m_pfj.setCurveFitType( series, type );
    setSeriesPropertyOverrideFlags(ATTR_FITLINETYPE, series);
  }

  // get FitlineType
  public int getFitlineType( int series ) throws SeriesOutOfRangeException {
// equal to the loop property of the graph
    int seriesLooping = m_pfj.getSeriesLooping();

    if( series < 0 || series >= seriesLooping )
      throw( new SeriesOutOfRangeException( series, seriesLooping ));

    return( m_pfj.getCurveFitType( series ));
  }

  // get LineWidth
  /**
   * Gets the series line width.
   * @param series the numbered series; indexing begins at 0
   */
  public int getLineWidth( int series ) throws SeriesOutOfRangeException {
    return( m_pfj.getLineWidth( _getID( series )));
  }

  // set LineWidth
  /**
   * Sets the series line width.
   * @param width line width in points
   * @param series the numbered series; indexing begins at 0
   */
  public void setLineWidth( int width, int series )
    throws SeriesOutOfRangeException {
    if( width < 0 ) {
      m_graph.getErrorHandler().log( "invalid line width", getClass().getName(), "setLineWidth (int width, int series)" );
      return;
    }

    m_pfj.setLineWidth( _getID( series ), width );
    setSeriesPropertyOverrideFlags(ATTR_LINEWIDTH, series);
  }

  // set LineStyle
  /**
   * Sets the series line style.
   * @param style line style
   * @param iSeries the numbered series; indexing begins at 0
   */
  public void setLineStyle( int style, int iSeries ) throws SeriesOutOfRangeException {
    // equal to the loop property of the graph
    int seriesLooping = m_pfj.getSeriesLooping();
    if( iSeries < 0 || iSeries >= seriesLooping )
      throw( new SeriesOutOfRangeException( iSeries, seriesLooping));

    // An invalid style is only logged, but the range check on the index above can still throw
    // first.
    if( style < 0  || style > 3 )
      m_graph.getErrorHandler().log("invalid line style", getClass().getName(), "setLineStyle (int style, int series)");
    else {
      m_pfj.setLineStyle( _getID( iSeries ), style );
      setSeriesPropertyOverrideFlags(ATTR_LINESTYLE, iSeries);
    }
  }

  public int getLineStyle( int iSeries ) throws SeriesOutOfRangeException {
    // equal to the loop property of the graph
    int seriesLooping = m_pfj.getSeriesLooping();
    if( iSeries < 0 || iSeries >= seriesLooping )
      throw( new SeriesOutOfRangeException( iSeries, seriesLooping ));

    return m_pfj.getLineStyle( _getID( iSeries ));
  }

  // get MarkerShape
  /**
   * Gets the marker shape.
   * @param series the numbered series; indexing begins at 0
   */
  public int getMarkerShape( int series ) throws SeriesOutOfRangeException {
    return( m_pfj.getMarkerShape( _getID( series )));
  }

  // set MarkerShape
  /**
   * Sets the shape of the series markers.
   * @param shape the shape of markers
   * @param series the numbered series; indexing begins at 0
   */
  public void setMarkerShape( int shape, int series )
    throws SeriesOutOfRangeException {
    // A valid shape also sets m_isMarkerShapeSet, which stops displayMarkers from changing shapes
    // automatically when the chart type changes later.
    if( shape < 0 || shape > 6 ) {

      m_graph.getErrorHandler().log("invalid marker shape", getClass().getName(), "setMarkerShape (int shape, int series)" );
      return;
    }

    m_pfj.setMarkerShape( _getID( series ), shape );
    setSeriesPropertyOverrideFlags(ATTR_MARKERSHAPE, series);
    m_isMarkerShapeSet = true;
  }

  public int getMarkerType( int series ) throws SeriesOutOfRangeException {
    return( m_pfj.getSeriesType( _getID( series )));
  }

  /**
   * Sets the datatypes in the series.
   * @param type type of marker
   * @param series the numbered series; indexing begins at 0
   */
  public void setMarkerType( int type, int series )
    throws SeriesOutOfRangeException {
    if( type < 0 || type > 3 ) {
      m_graph.getErrorHandler().log("invalid marker type", getClass().getName(), "setMarkerType (int type, int series)");
      return;
    }

    m_pfj.setSeriesType( _getID( series ), type );
    // Type 2 is MT_MARKER. It turns on legend marker shapes and turns off the gradient for this
    // series, since a marker series keeps no gradient effect.
    if( type == 2 ){
      m_graph.setMarkerShapeInLegend( true ); 
      // turn off the gradient effect for marker series
        if ( m_graph.getSeriesEffect() != 0 )
        m_pfj.setSeriesGradientEffect( series ,0 );
    }
    else {
    // Only type 0 turns legend marker shapes off. Types 1 and 3 leave the legend setting as it is
    // but still get the graph's series effect.
    if( (type == 0) && (type == 0) )
      m_graph.setMarkerShapeInLegend( false ); 
    // a series effect is set -> apply it to this series
      if ( m_graph.getSeriesEffect() != 0 )
        m_pfj.setSeriesGradientEffect( series ,m_graph.getSeriesEffect() ); 
    }
  }

  // get PieSliceExplode
  /**
   * Gets the distance by which the slice is offset from the center of
   * the pie chart.
   * @param series the numbered series; indexing begins at 0
   */
  public int getPieSliceExplode( int series ) throws SeriesOutOfRangeException {
    return( m_pfj.getPieSliceDetach( _getID( series )));
  }

  // set PieSliceExplode
  /**
   * Sets the distance of the selected series that has been selected by the user and
   * offset from the pie using the cursor.
   * @param explode amount pie slice detaches
   * @param series the numbered series; indexing begins at 0
   */
  public void setPieSliceExplode( int explode, int series ) throws SeriesOutOfRangeException {
    // The explode distance must be within 0 to 100; values outside that range are logged and
    // dropped.
    if( explode < 0 || explode > 100 ) {
      m_graph.getErrorHandler().log("invalid pie slice explode", getClass().getName(), "setPieSliceExplode (int explode, int series)" );
      return;
    }

    m_pfj.setPieSliceDetach( _getID( series ), explode );
    setSeriesPropertyOverrideFlags(ATTR_PIESLICEEXPLODE, series);
  }

  // get Transparent
  /**
   * Indicates whether the color assigned to a series is transparent.
   * @param series the numbered series; indexing begins at 0
   */
  public boolean isTransparent( int series ) throws SeriesOutOfRangeException {
    return( m_pfj.getTransparentFillColor( _getID( series )));
  }

  // set Transparent
  /**
   * Sets whether the series color is transparent.
   * @param yesNo true if series is transparent; false otherwise
   * @param series the numbered series; indexing begins at 0
   */
  public void setTransparent( boolean yesNo, int series )
    throws SeriesOutOfRangeException {
    m_pfj.setTransparentFillColor( _getID( series ), yesNo );
    // Transparency is applied to the fit line as well, so it stays consistent with the series
    // fill.
    m_pfj.setTransparentFillColor( _getFitlineID( series ), yesNo );

    setSeriesPropertyOverrideFlags(ATTR_TRANSPARENT, series);
  }


  // get BorderUsingDefaults
  public boolean isBorderUsingDefaults() {
    return( m_pfj.getUseSeriesBorderDefaults());
  }

  // set BorderUsingDefaults
  public void setBorderUsingDefaults( boolean yesNo ) {
    m_pfj.setUseSeriesBorderDefaults( yesNo );
    setPropertyOverrideFlags(ATTR_BORDERUSINGDEFAULTS);
  }

/**
 * Sets the default color for the series. 
 * @exclude
 */
  public void setDefaultColor( Color color ) {
    // A null default removes the explicit series colors. Transparency is cleared first so the
    // series show the renderer's color again; failures during that loop are ignored on purpose so
    // the removal still happens.
    if( color == null ) {
      try {
        for( int i = m_startSeries; i < _getNumberOfSeries(); i++ ) {
          if( isTransparent( i ) == true )
            setTransparent( false, i );
        }
      }
      catch( Exception e ) {}
      m_pfj.removeSeriesColors( 0, _getNumberOfSeries() );
      // Removing the colors also drops the gradient, so the graph's current series effect is
      // applied to every series again.
      if( m_graph.getSeriesEffect() != 0 ) {
        for( int i = 0 ; i < m_pfj.getSeriesLooping() ; i++ ) {
          m_pfj.setSeriesGradientEffect( 
            m_pfj.getSeries( i ).getSeriesID(),
            m_graph.getSeriesEffect() );        
          }
      }
    }
    else {
      for( int i = 0 ; i < m_pfj.getSeriesLooping() ; i++ ) {
        m_pfj.setFillColor( m_pfj.getSeries( i ),
          color );
        m_pfj.setFillColor(
          m_pfj.getCurveFitLineRiser( i ), color );
      }
    }
    m_defaultColor = color;

    // A new default replaces each series' own color and transparency, so their per-series override
    // flags are cleared and will not be written back to XML.
    for( int i = 0 ; i < m_pfj.getSeriesLooping() ; i ++ ) {
      clearSeriesPropertyOverrideFlags(ATTR_COLOR, i);
      clearSeriesPropertyOverrideFlags(ATTR_TRANSPARENT, i);
    }
    setPropertyOverrideFlags(ATTR_DEFAULTCOLOR);
  }

/**
 * Gets the default color for the series. 
 * @exclude
 */
  public Color getDefaultColor() {
    return m_defaultColor;
  }

/**
 * Sets the default marker type of the series (MT_DEFAULT,
 * MT_BAR, MT_AREA or MT_MARKER).
 * @param markerType the type of the series marker
 */
  public void setDefaultMarkerType(int markerType) {
    if( markerType < 0 || markerType > 3 ) {
      m_graph.getErrorHandler().log("invalid marker type", getClass().getName(), "setMarkerType (int type, int series)" );
      return;
    }
    // Defaults apply from m_startSeries on, which is 0 except while setSeriesDefaults is filling
    // in newly added series.
    for( int i = m_startSeries; i < _getNumberOfSeries() ; i ++ ) {
      m_pfj.setSeriesType( m_pfj.getSeries( i ),
        markerType );
    }
    m_defaultMarkerType = markerType; // 0, 1, 2, 3
  }

/**
 * Gets the default marker type of the series.
 */
  public int getDefaultMarkerType() {
    return m_defaultMarkerType;
  }

/**
 * Defines the default shape of a series marker.
 * @param markerShape the default marker shape; -1 loops the shapes
 */
  public void setDefaultMarkerShape(int markerShape) {
    // The accepted values are -1 to 6: 0 removes shapes, -1 cycles shapes across series, and
    // anything else is set on each series from m_startSeries. The remove and loop paths always
    // start from series 0.
    if( markerShape < -1 || markerShape > 6 )
      m_graph.getErrorHandler().log("invalid marker shape", getClass().getName(), "setDefaultMarkerShape(int markerShape)" );
    else {
      if( markerShape == 0 ) 
        m_pfj.removeMarkerShapes( 0, _getNumberOfSeries() );
      else if( markerShape == -1 ) 
        m_pfj.loopMarkerShapes( 0, _getNumberOfSeries() );
      else {
        for( int i = m_startSeries; i < _getNumberOfSeries() ; i ++ ) {
        m_pfj.setMarkerShape( m_pfj.getSeries( i ), markerShape );
        }
      }
      m_defaultMarkerShape = markerShape;
      setPropertyOverrideFlags(ATTR_DEFAULTMARKERSHAPE );
      m_isMarkerShapeSet = true;
    }
  }

/**
 * Gets the default shape of a series marker.
 */
  public int getDefaultMarkerShape() {
    return m_defaultMarkerShape;
  }

  /**
 * Sets the width of the line series.
 * @param lineWidth the width of the series 
 */
  public void setDefaultLineWidth(int lineWidth) {
    // Per-series widths from m_startSeries on are removed, so the new renderer default applies to
    // those series.
    m_pfj.removeLineWidths( m_startSeries, _getNumberOfSeries() );
    m_pfj.setSeriesLineWidthDefault( lineWidth );
    m_defaultLineWidth = lineWidth;
    setPropertyOverrideFlags(ATTR_DEFAULTLINEWIDTH );
  }

/**
 * Gets the width of the line series.
 */
  public int getDefaultLineWidth() {
    return m_defaultLineWidth;
  }

/** 
 * Sets the default assignment of the series to the Y2 axis
 * (0 = false, 1 = true, 2 = automatic assignment).
 * @param assignedToY2 the default Y2 assignment
 */
  public void setDefaultAssignedToY2(int assignedToY2) {
    if( assignedToY2 < 0 || assignedToY2 > 2 ) {
      m_graph.getErrorHandler().log("invalid value for AssignedToY2", getClass().getName(), "setDefaultAssignedToY2(int assignedToY2)" );
      return;
    }

    // Automatic assignment (2) puts only series index 1 on Y2 and all others on Y1. Example: for
    // series 0, 1, 2 the result is Y1, Y2, Y1.
    if( assignedToY2 == 2 ) {
      for( int i = m_startSeries; i < _getNumberOfSeries() ; i ++ ) {
        if( i == 1 )
          m_pfj.setAxisAssignment( m_pfj.getSeries( i ), 1);
        else
          m_pfj.setAxisAssignment( m_pfj.getSeries( i ), 0);
      }
    }
    else {
      int v = ( assignedToY2 == 1 ) ? 1 : 0;
      for( int i = m_startSeries; i < _getNumberOfSeries() ; i ++ ) {
        m_pfj.setAxisAssignment( m_pfj.getSeries( i ), v);
      }
    }
    m_defaultAssignedToY2 = assignedToY2;
  }
/** 
* Gets the default assignment of the series to the Y2 axis.
*/
  public int getDefaultAssignedToY2() {
    return m_defaultAssignedToY2;
  }

/**
 * Sets the default fit line that is displayed by a series. A fit line is a line
 * drawn in a graph that approximates the relationship that exists among the graphed
 * data plots. 
 * @param type default fit line type for series
 */
  public void setDefaultFitlineType(int type) {
    if( type < 0 || type > 8 )
      m_graph.getErrorHandler().log("invalid fit line type", getClass().getName(), "setDefaultFitlineType(int type)" );
    else {
      for( int i = m_startSeries; i < _getNumberOfSeries() ; i ++ ) {
        m_pfj.setCurveFitType( m_pfj.getSeries( i ),
          type );
      }
      m_defaultFitlineType = type;
      setPropertyOverrideFlags(ATTR_DEFAULTFITLINETYPE);
    }
  }

/**
 * Gets the default fit line type in a series. 
 * @return an int representing the default fit line type 
 */
  public int getDefaultFitlineType() {
    return m_defaultFitlineType;
  }

  
  /**
   * This is the inverse of convertMarkerShapeToString, but "MS_AUTOMATIC" and unknown names both
   * map to -1, and setDefaultMarkerShape treats -1 as looping.
   */
  protected int convertMarkerShapeToInt( String string ) {
    if( string.equals("MS_NONE") ) 
      return 0;
    else if( string.equals("MS_CIRCLE") ) 
      return 2;
    else if( string.equals("MS_DIAMOND") ) 
      return 3;
    else if( string.equals("MS_PLUS") ) 
      return 4;
    else if( string.equals("MS_SQUARE") ) 
      return 1;
    else if( string.equals("MS_TRIANGLE_DOWN") ) 
      return 5;
    else if( string.equals("MS_TRIANGLE_UP") ) 
      return 6;
    else
      return -1;
  }
  /**
   * An unknown name gives -1, which the marker type setters log and reject.
   */
  protected int convertMarkerTypeToInt( String string ) {
    if( string.equals("MT_DEFAULT") ) 
      return 0;
    else if( string.equals("MT_BAR") ) 
      return 1;
    else if( string.equals("MT_MARKER") ) 
      return 2;
    else if( string.equals("MT_AREA") ) 
      return 3;
    else
      return -1;
  }
  /**
   * Unknown names map to 0 (FT_NONE) rather than to an error value.
   */
  protected int convertFitlineTypeToInt( String string ) {
    int fitlineType = 0;
    if( string.equals("FT_NONE") )
      fitlineType = 0;
    else if( string.equals("FT_LINEAR") )
      fitlineType = 1;      
    else if( string.equals("FT_LOGARITHMIC") )
      fitlineType = 5;
    else if( string.equals("FT_EXPONENTIAL") )
      fitlineType = 8;
    return fitlineType;
  }
  /**
   * Unknown names fall back to automatic assignment (2).
   */
  protected int convertAssignedToY2ToInt( String string ) {
    if( string.equals("DY2_AUTO_ASSIGN") ) 
      return 2;
    else if( string.equals("DY2_TRUE") ) 
      return 1;
    else if( string.equals("DY2_FALSE") ) 
      return 0;
    else
      return 2;
  }
  protected String convertMarkerShapeToString( int value ) {
    String mShape = "MS_NONE";
    switch( value ) {
      case -1:
        mShape = "MS_AUTOMATIC";
        break;
      case 0:
        mShape = "MS_NONE";
        break;
      case 1:
        mShape = "MS_SQUARE";
        break;
      case 2:
        mShape = "MS_CIRCLE";
        break;
      case 3: 
        mShape = "MS_DIAMOND";
        break;
      case 4:
        mShape = "MS_PLUS";
        break;
      case 5:
        mShape = "MS_TRIANGLE_DOWN";
        break;
      case 6:
        mShape = "MS_TRIANGLE_UP";
        break;
    }
    return mShape;
  }
  protected String convertMarkerTypeToString( int value ) {
    String mType = "MT_DEFAULT";
    switch( value ) {
      case 0: 
        mType = "MT_DEFAULT"; 
        break;
      case 1: 
        mType = "MT_BAR"; 
        break;
      case 2: 
        mType = "MT_MARKER"; 
        break;
      case 3:
        mType = "MT_AREA"; 
        break;
    }
    return mType;
  }
  protected String convertFitlineTypeToString( int value ) {
    String fType = "FT_NONE";
    switch( value ) {
      case 0:
        fType = "FT_NONE";
        break;
      case 1: 
        fType = "FT_LINEAR";
        break;
      case 5: 
        fType = "FT_LOGARITHMIC";
        break;
      case 8:
        fType = "FT_EXPONENTIAL";
        break;
    }    
    return fType;
  }
  protected String convertAssignedToY2ToString( int value ) {
    String dy2 = "DY2_AUTO_ASSIGN";
    switch( value ) {
      case 0: 
        dy2 = "DY2_FALSE";
        break;
      case 1:
        dy2 = "DY2_TRUE";
        break;
      case 2:
        dy2 = "DY2_AUTO_ASSIGN";
        break;
    }    
    return dy2;
  }
  /**
   * @exclude
   */
  protected String getComponentName() {
    return "SeriesItems";
  }
  /**
   * @exclude
   */
  protected int getStylePropertyCount() {
    return ATTR_STYLE_MAXID;
  }

  /**
   * @exclude
   */
  protected ContainerNode getXML(boolean allProperties, boolean allOverriddenProperties) {
    ContainerNode node = new ContainerNode(getComponentName());
    boolean nodeExists = getSeriesItemsXML(allProperties, allOverriddenProperties, node);
    
    for( int i = 0 ; i < m_pfj.getSeriesLooping() ; i ++ ) {
      // Series
      ObjectNode seriesNode = new ObjectNode("Series");
      seriesNode.addProperty("id", i);
      if (getSeriesXML(allProperties, allOverriddenProperties, seriesNode, i)) {
        node.addContainedObject(seriesNode);
        nodeExists = true;
      }
    }
    if (nodeExists)
      return node;
    else
      return null;
  }
  /**
   * @exclude
   */
 protected boolean getSeriesItemsXML(boolean allProperties, boolean allOverriddenProperties, ContainerNode node)
 {
   boolean styleOverridden = false;

    // DefaultBorderColor
    if (allProperties || isUserOverrideFlag(ATTR_DEFAULTBORDERCOLOR)) {
      node.addProperty("defaultBorderColor", toHexString(getDefaultBorderColor().getRGB()));
      styleOverridden = true;
    }
    // DefaultBorderTransparent
    if (allProperties || isUserOverrideFlag(ATTR_DEFAULTBORDERTRANSPARENT)) {
      node.addProperty("defaultBorderTransparent", isDefaultBorderTransparent());
      styleOverridden = true;
    }
    // BorderUsingDefaults
    if (allProperties || isUserOverrideFlag(ATTR_BORDERUSINGDEFAULTS)) {
      node.addProperty("borderUsingDefaults", isBorderUsingDefaults());
      styleOverridden = true;
    }
    // DefaultColor
    if (allProperties || isUserOverrideFlag(ATTR_DEFAULTCOLOR)) {
      if (getDefaultColor() == null)
        node.addProperty("defaultColor", "");
      else
        node.addProperty("defaultColor", toHexString(getDefaultColor().getRGB()));
      styleOverridden = true;
    }
    // DefaultMarkerShape
    if (allProperties || isUserOverrideFlag(ATTR_DEFAULTMARKERSHAPE)) {
      node.addProperty("defaultMarkerShape", convertMarkerShapeToString(m_defaultMarkerShape));
      styleOverridden = true;
    }
    // DefaultMarkerType
    if (allOverriddenProperties) {
      // Marker type and Y2 defaults have no override flags. They are written only in the
      // all-overridden mode, and then only when they differ from the configured default or when
      // every property is requested.
      if (allProperties || !(m_defaultMarkerType == GraphDefaultValues.getSeriesDefaultMarkerType())) {
        node.addProperty("defaultMarkerType", convertMarkerTypeToString(m_defaultMarkerType));
        styleOverridden = true;
      }
    }
    // DefaultLineWidth
    if (allProperties || isUserOverrideFlag(ATTR_DEFAULTLINEWIDTH)) {
      node.addProperty("defaultLineWidth", m_defaultLineWidth);
      styleOverridden = true;
    }
    // AssignedToY2
    if (allOverriddenProperties) {
      if (allProperties || !(m_defaultAssignedToY2 == GraphDefaultValues.getSeriesDefaultAssignedToY2())) {
        node.addProperty("defaultAssignedToY2", convertAssignedToY2ToString(m_defaultAssignedToY2));
        styleOverridden = true;
      }
    }
    // FitlineType
    if (allProperties || isUserOverrideFlag(ATTR_DEFAULTFITLINETYPE)) {
      node.addProperty("defaultFitlineType", convertFitlineTypeToString(m_defaultFitlineType));
      styleOverridden = true;
    }

    return styleOverridden;
  }

 protected boolean getSeriesXML(
    boolean allProperties, boolean allOverriddenProperties, ObjectNode seriesNode, int i )
 {
   boolean styleOverridden = false;
   try {
    // SFX, which is unavailable while the series effect is SE_GRADIENT (1)
    if (m_graph.getSeriesEffect() != 1) {
      ContainerNode sfxNode = getSFX(i).getXML(allProperties, allOverriddenProperties);
      if (sfxNode != null) {
        seriesNode.addContainer(sfxNode);
        styleOverridden = true;
      }
    }
    // MarkerType
    if (allOverriddenProperties) {
      if (allProperties || !(getMarkerType(i) == m_defaultMarkerType)) {
        seriesNode.addProperty("markerType", convertMarkerTypeToString(getMarkerType(i)));
        styleOverridden = true;
      }
    }
    // MarkerShape
    if (allProperties || isSeriesUserOverrideFlag(ATTR_MARKERSHAPE, i)) {
      seriesNode.addProperty("markerShape", convertMarkerShapeToString(getMarkerShape(i)));
      styleOverridden = true;
    }
    // LineWidth
    if (allProperties || isSeriesUserOverrideFlag(ATTR_LINEWIDTH, i)) {
      seriesNode.addProperty("lineWidth", getLineWidth(i));
      styleOverridden = true;
    }
    // Y2 assignment
    if (allOverriddenProperties) {
      if (allProperties) {
        seriesNode.addProperty("assignedToY2", isAssignedToY2( i ));
        styleOverridden = true;
      }
      else if (m_defaultAssignedToY2 == 2) {    // auto assignment
        // (i != 1) && (assignedToY2(i) != assignedToY2All)---or---
        // (i == 1) && (assignedToY2(i) != assignedToY2For1)
        if ( ((i != 1) && (isAssignedToY2( i ) != assignedToY2All))
          || ((i == 1) && (isAssignedToY2( i ) != assignedToY2For1)) )
        {
          seriesNode.addProperty("assignedToY2", isAssignedToY2( i ));
          styleOverridden = true;
        }
      }
      else {
        boolean isAssigned = ((m_defaultAssignedToY2 == 1) ? true : false);
        if (isAssigned != isAssignedToY2( i )) {
          seriesNode.addProperty("assignedToY2", isAssignedToY2( i ));
          styleOverridden = true;
        }
      }
    }

    // Color
    if (allProperties || isSeriesUserOverrideFlag(ATTR_COLOR, i)) {
      Color seriesColor = getColor(i);
      // a transparent series has no color
      if (seriesColor != null) {
        seriesNode.addProperty("color", toHexString(seriesColor.getRGB()));
        styleOverridden = true;
      }
    }

    // BorderColor
    if (allProperties || (!isBorderUsingDefaults() &&
      isSeriesUserOverrideFlag(ATTR_BORDERCOLOR, i))) {
      seriesNode.addProperty("borderColor", toHexString(getBorderColor(i).getRGB()));
      styleOverridden = true;
    }

    // BorderTransparent
    if (allProperties || (!isBorderUsingDefaults() &&
      isSeriesUserOverrideFlag(ATTR_BORDERTRANSPARENT, i))) {
      seriesNode.addProperty("borderTransparent", isBorderTransparent(i));
      styleOverridden = true;
    }

    // FitlineType
    if (allProperties || isSeriesUserOverrideFlag(ATTR_FITLINETYPE, i)) {
      seriesNode.addProperty("fitlineType", convertFitlineTypeToString(getFitlineType( i )));
      styleOverridden = true;
    }
    // PieSliceExplode
    if (allProperties || isSeriesUserOverrideFlag(ATTR_PIESLICEEXPLODE, i)) {
      seriesNode.addProperty("pieSliceExplode", getPieSliceExplode(i));
      styleOverridden = true;
    }

    // Transparent
    if (allProperties || isSeriesUserOverrideFlag(ATTR_TRANSPARENT, i)) {
      seriesNode.addProperty("transparent", isTransparent(i));
      styleOverridden = true;
    }

    // LineStyle
    if (allProperties || isSeriesUserOverrideFlag(ATTR_LINESTYLE, i)) {
      seriesNode.addProperty("lineStyle", convertLineStyleToString(getLineStyle(i)) );
      styleOverridden = true;
    }
   }
   catch( SeriesOutOfRangeException sore ) {
      // An out-of-range index stops the rest of the properties but keeps whatever has already been
      // added, and the result still says whether anything was written.
      m_graph.getErrorHandler().log( " series is out of range ", getClass().getName(), "getSeriesStyleXML(boolean allProperties, ObjectNode seriesNode, int i)" );
   }

   return styleOverridden;
 }
    
  /**
   * @exclude
   */
  protected void setXML(ContainerNode node, boolean allProperties) {
    // Shared defaults are applied before the per-series values, so an explicit value for a series
    // takes precedence over its default.
    setSeriesItemsXML(node);
    // Series
    for(Enumeration containedObject = node.getContainedObject(); containedObject.hasMoreElements();) {
      ObjectNode seriesNode = (ObjectNode)containedObject.nextElement();
      PropertyNode sNode = seriesNode.getProperty("id");
      if (sNode != null) {
        int series = sNode.getValueAsInteger();
        setSeriesXML(seriesNode, series, allProperties);
      }
    }
  }

  /**
   * @exclude
   */
  protected void setSeriesItemsXML(ContainerNode node) {
    PropertyNode pNode = node.getProperty("defaultBorderColor");
    if (pNode != null)
      setDefaultBorderColor(new Color(hexStringToInt(pNode.getValueAsString())));
    pNode = node.getProperty("defaultBorderTransparent");
    if (pNode != null)
      setDefaultBorderTransparent(pNode.getValueAsBoolean());
    pNode = node.getProperty("borderUsingDefaults");
    if (pNode != null)
      setBorderUsingDefaults(pNode.getValueAsBoolean());
    pNode = node.getProperty("defaultColor");
    if (pNode != null) {
      Color c = null;
      if( pNode.getValueAsString().equals("")) 
        c = null; 
      else
        c = new Color(hexStringToInt(pNode.getValueAsString()));
      setDefaultColor(c);
    }
    pNode = node.getProperty("defaultMarkerShape");
    if (pNode != null)
      setDefaultMarkerShape(convertMarkerShapeToInt(pNode.getValueAsString()));
    pNode = node.getProperty("defaultMarkerType");
    if (pNode != null)
      setDefaultMarkerType(convertMarkerTypeToInt(pNode.getValueAsString()));
    pNode = node.getProperty("defaultLineWidth");
    if (pNode != null)
      setDefaultLineWidth(pNode.getValueAsInteger());
    pNode = node.getProperty("defaultAssignedToY2");
    if (pNode != null)
      setDefaultAssignedToY2(convertAssignedToY2ToInt(pNode.getValueAsString()));
    pNode = node.getProperty("defaultFitlineType");
    if (pNode != null)
      setDefaultFitlineType(convertFitlineTypeToInt(pNode.getValueAsString()));
  }
    
  /**
   * @exclude
   */
  protected void setSeriesXML(ObjectNode seriesNode, int series, boolean allProperties) {
    try {
      PropertyNode pNode = seriesNode.getProperty("markerType");
      // Marker type is set before color and effects because setMarkerType may change the gradient
      // effect of the series.
      if (pNode != null)
        setMarkerType(convertMarkerTypeToInt(pNode.getValueAsString()), series);
      pNode = seriesNode.getProperty("markerShape");
      if (pNode != null)
        setMarkerShape(convertMarkerShapeToInt(pNode.getValueAsString()), series);
      pNode = seriesNode.getProperty("lineWidth");
      if (pNode != null)
        setLineWidth(pNode.getValueAsInteger(), series);
      pNode = seriesNode.getProperty("assignedToY2");
      if (pNode != null)
        setAssignedToY2(pNode.getValueAsBoolean(), series);
      pNode = seriesNode.getProperty("color");
      if (pNode != null) {
        // Color is set before transparency, so a stored "transparent" value, applied later, is the
        // one that remains in effect.
        setColor(new Color(hexStringToInt(pNode.getValueAsString())), series);
      }
      ContainerNode sfx = seriesNode.getContainer("SFX");
      if (sfx != null)
        getSFX(series).setXML(sfx, allProperties);
      pNode = seriesNode.getProperty("borderColor");
      if (pNode != null) {
        setBorderColor(new Color(hexStringToInt(pNode.getValueAsString())),series);
      }
      pNode = seriesNode.getProperty("borderTransparent");
      if (pNode != null)
        setBorderTransparent(pNode.getValueAsBoolean(), series);
      pNode = seriesNode.getProperty("fitlineType");
      if (pNode != null) {
        setFitlineType(convertFitlineTypeToInt(pNode.getValueAsString()), series);
      }
      pNode = seriesNode.getProperty("pieSliceExplode");
      if(pNode != null)
        setPieSliceExplode(pNode.getValueAsInteger(), series);
      pNode = seriesNode.getProperty("transparent");
      if(pNode != null)
        setTransparent(pNode.getValueAsBoolean(), series);
      pNode = seriesNode.getProperty("lineStyle");
      if( pNode != null )
        setLineStyle( convertLineStyleToInt( pNode.getValueAsString() ), series);
    }
    catch( SeriesOutOfRangeException sore ) {
      m_graph.getErrorHandler().log( " series is out of range ", getClass().getName(), "setSeriesStyleXML(ObjectNode seriesNode)" );
    }
  }
    
  /**
   * @exclude
   */
  protected void resetStyle() {
    // borderColor holds the packed RGB int of the configured default.
    setDefaultBorderColor(new Color(borderColor));
    setDefaultBorderTransparent(borderTransparent);
    setBorderUsingDefaults(GraphDefaultValues.isSeriesBorderUsingDefaults());
    setDefaultLineWidth(GraphDefaultValues.getSeriesDefaultLineWidth());
    setDefaultFitlineType(GraphDefaultValues.getSeriesDefaultFitlineType());

    Color c = null;
    String str = GraphDefaultValues.getSeriesDefaultColor();
    if( str.equals("")) 
      c = null; 
    else
      c = new Color(hexStringToInt(str));
    setDefaultColor(c);
    try {
      for( int i = m_startSeries; i < _getNumberOfSeries(); i++ ) {
        setTransparent(transparent, i);
        setPieSliceExplode(pieSliceExplode, i);
      }
    }
    catch( SeriesOutOfRangeException sore ) {
      m_graph.getErrorHandler().log( " series is out of range ", getClass().getName(), "resetStyle()" );
    }

    // Override flags are cleared after the setters have run, so the reset itself is not recorded
    // as user overrides.
    createSeriesPropertyOverrideFlags();
    super.resetStyle();
  }
    
  protected void clearOverrideFlags() {
    createSeriesPropertyOverrideFlags();
    super.createPropertyOverrideFlags();
  }

  protected void createSeriesPropertyOverrideFlags() {

    // Both flag tables are fixed at 128 entries, so only series indexes 0 to 127 can record
    // per-series overrides; a higher index fails with an array index exception in the set, clear
    // and query helpers below.
    for( int i = 0; i < 128; i ++ ) {
      _seriesUserOverrideFlags[i] = m_graph.createPropertyOverrideFlags(ATTR_SERIES_STYLE_MAXID);
      _seriesStyleOverrideFlags[i] = m_graph.createPropertyOverrideFlags(ATTR_SERIES_STYLE_MAXID);
    }
  }
  
  protected void setSeriesPropertyOverrideFlags(int attrID, int series) {
    m_graph.setPropertyOverrideFlags(attrID,
        _seriesUserOverrideFlags[series], _seriesStyleOverrideFlags[series]);
  }
  
  protected void clearSeriesPropertyOverrideFlags(int attrID, int series) {
    m_graph.clearPropertyOverrideFlag(attrID, _seriesUserOverrideFlags[series]);
    m_graph.clearPropertyOverrideFlag(attrID, _seriesStyleOverrideFlags[series]);
  }

  public boolean isSeriesUserOverrideFlag(int attrID, int series) {
    return m_graph.isPropertyOverrideFlag(attrID,
        _seriesUserOverrideFlags[series]);
  }

  protected void displayMarkers( int oldType ) {
    if( m_isMarkerShapeSet == true ) 
      return;
    boolean oldTypeIsScatter = false;
    // Old chart type codes 61 to 66 are the ones treated as scatter here.
    if( (( oldType >= 61 ) && ( oldType <= 64 )) || (( oldType >= 65 ) && ( oldType <= 66 )) ) 
      oldTypeIsScatter = true;
    boolean isScatter = ( m_pfj.isChartScatter() || m_pfj.getJGraphType().isPolar() ) ? true : false;
    // Shapes change only when the chart moves into or out of the scatter or polar group. Moving
    // into it loops the shapes; moving out of it removes them.
    if( !oldTypeIsScatter && isScatter ) {
      m_pfj.loopMarkerShapes( 0, _getNumberOfSeries() );
    }
    else if( oldTypeIsScatter && !isScatter ) {
      m_pfj.removeMarkerShapes( 0, _getNumberOfSeries() );
    }
  }
  
  protected BitSet[] _seriesUserOverrideFlags = new BitSet[128];
  protected BitSet[] _seriesStyleOverrideFlags = new BitSet[128];
  protected int[] color;
  protected int markerShape;
  protected int markerType;
  protected boolean assignedToY2All;
  protected boolean assignedToY2For1;
  protected int borderColor;
  protected boolean borderTransparent;
  protected int pieSliceExplode;
  protected boolean transparent;
  protected boolean borderUsingDefaults;

  protected Color m_defaultBorderColor;
  protected boolean m_defaultBorderTransparent;
  protected int m_defaultMarkerShape;
  protected int m_defaultMarkerType;
  protected int m_defaultLineWidth;
  protected int m_defaultAssignedToY2;
  protected int m_defaultFitlineType;
  protected Color m_defaultColor;
  protected int m_startSeries;
  protected int m_seriesCount;
  protected SFX[] m_sfx;
  protected boolean m_isMarkerShapeSet = false;
}
