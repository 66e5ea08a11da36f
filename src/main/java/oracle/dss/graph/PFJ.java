/*
 * Fits the Perspective graph engine to the ViewComponent interface and adds three behaviours on
 * top of its drawing. While a lazy data fetch message is set, that message is drawn instead of the
 * graph. In print/preview mode, painting comes from an off-screen snapshot. calcRiserWidth turns a
 * maximum bar width in pixels into a riser width percentage. To do so it counts the bars in each
 * group from the graph type and from the shown series' marker types and axis assignments. The
 * three fields at the end hold the state these paths share.
 */
package oracle.dss.graph;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.beans.BeanInfo;

import oracle.dss.dataView.ViewComponent;
import oracle.dss.graph.pfj.Perspective;

public class PFJ extends Perspective implements ViewComponent
{ 
  public PFJ()
  {
    super(null, null, false);
  }
  
  protected void cleanUp()
  {
    askForRelease();
  }

  /**
   * Returns the unique numeric identifier associated with this class of view.
   */
  public int getID()
  {
    return 9;
  }

  /**
   * Returns the name of the visual component.
   */
  public String getComponentName()
  {
    return "Graph";
  }
  
  /** Returns beaninfo associated with this component*/
  public BeanInfo getBeanInfo()
  {
    return null;
  }
  
  /**
   * Draws the graph, the lazy data fetch message if one is set, or the
   * buffered image while in print or preview mode.
   */
  public void paint( Graphics g )
  {
    // In normal mode a pending message takes the place of the graph. In print/preview mode only
    // the cached snapshot is drawn, and nothing at all if the image could not be created.
    if(m_printOrPreviewMode == false)
    {
      if( m_lazyDataFetchMessage != null )
        paintLazyDataFetchMessage( g );
      else
        super.paint( g );
    }
    else
    {
      if( m_offscreenImage != null )
         g.drawImage( m_offscreenImage, 0, 0, null );               
    }
  }

  protected void setPrintOrPreviewMode(boolean printOrPreview )
  {
    Graphics offg = null;
    // The snapshot is painted before m_printOrPreviewMode becomes true. As a result, paint draws
    // the live graph or message into the image rather than trying to draw the image into itself.
    // An image left over from an earlier entry is reused, not recreated at the new size.
    if( printOrPreview == true )
    {
      Dimension size = getSize();
      if( m_offscreenImage == null )
        m_offscreenImage = createImage( size.width, size.height );
        
      if( m_offscreenImage != null )
      {
        offg = m_offscreenImage.getGraphics();
        offg.setClip( 0, 0, size.width, size.height );
        paint( offg );
        offg.dispose();
      }
      m_printOrPreviewMode = printOrPreview;
    }
    else
    {
      m_printOrPreviewMode = printOrPreview;
      if( offg != null )
        offg.dispose();
      // Dropping the image makes the next entry into print/preview take a fresh snapshot at the
      // size the component has then.
      m_offscreenImage = null;
    }
  }

  protected void paintLazyDataFetchMessage( Graphics g )
  {
    Dimension d = getSize();
    g.clearRect(0,0,d.width, d.height);
    Color oldColor = g.getColor();
    Font oldFont = g.getFont();
    Font newFont = null;
    if( oldFont != null )
      newFont = new Font( oldFont.getName(), oldFont.getStyle(), 10 );
    else
      newFont = new Font( "Dialog", Font.PLAIN, 10 );
    
    g.setColor( Color.black );
    g.setFont( newFont );
    FontMetrics fm = g.getFontMetrics( newFont );
    int lineHeight = fm.getHeight( );
    // Center the message, keeping it inside the component
    int startX = 0;
    int startY = 0;
    int maxWidth = 0;
    maxWidth = fm.stringWidth( m_lazyDataFetchMessage );
    // Centres the text, then keeps it from starting left of one maximum advance. For example, a
    // 400 wide component and a 100 wide message give startX 150. A 500 wide message would give
    // -50, which is raised to getMaxAdvance().
    startX = d.width/2 - maxWidth/2;
    if( startX < fm.getMaxAdvance())
      startX = fm.getMaxAdvance();
    
    // This is the baseline for a line centred vertically. The clamp keeps the top of the text from
    // rising above the component when it is shorter than one line.
    startY = d.height/2 - lineHeight/2 + fm.getAscent() + fm.getLeading();
    if( startY < fm.getAscent() + fm.getLeading() )
      startY = fm.getAscent() + fm.getLeading();

    g.drawString( m_lazyDataFetchMessage, startX, startY );
    // The caller's Graphics is shared, so its font and colour are put back after drawing.
    g.setFont( oldFont );
    g.setColor( oldColor );
  }
  protected void setLazyDataFetchMessage( String message )
  {
    m_lazyDataFetchMessage = message;
  }

  protected void setMaxBarWidth(int width)
  {
     m_maxBarWidth = width;
  }

  /**
   * Returns the automatic riser width in consideration of maxBarWidth. 
   */
  protected int calcRiserWidth()
  {
    // The result is a percentage of the space each bar gets. It stays at 75 when no cap is set
    // (-1), when there are no groups or bars, or when a bar would get under one pixel. Example:
    // width 600, 4 groups and 3 bars give 50 pixels per bar. A cap of 20 gives 40 percent, which
    // is returned because it is below 75. A cap of 100 gives 200, clamped to 100, so 75 is
    // returned.
    int defaultRiserWidth = 75;

    if(m_maxBarWidth==-1)
       return defaultRiserWidth;

    int groupCount = getNumGroups();
    if(groupCount < 1)
       return defaultRiserWidth;

    int barCount = _getBarCountPerGroup();
    
    if(barCount < 1)
       return defaultRiserWidth;

    int plotAreaWidth = getRect(getFrame()).width;
    int groupWidth = plotAreaWidth/groupCount;
    int availableBarWidth = groupWidth/barCount;
       
    if( availableBarWidth < 1 )
       return defaultRiserWidth;
    
    double maxRiserPercent = (double)m_maxBarWidth / (double)availableBarWidth;
    int maxRiserWidth = (int)Math.floor(100.0*maxRiserPercent);
    
    if( maxRiserWidth > 100 )
       maxRiserWidth = 100;
    else if(maxRiserWidth < 1)
       maxRiserWidth = 1;
           
    if(maxRiserWidth < defaultRiserWidth)  
       return maxRiserWidth;
    else
       return defaultRiserWidth;
  }
  /**
   * Returns true if the graph has been calculated.
   * @return boolean true if the graph has been calculated.
   */
  protected boolean isCalculated()
  {
     // The graph counts as calculated once getChartState() is positive.
     return (getChartState() > 0) ? true : false; 
  }

  /**
   * Returns the riser bar count per axis group.
   * @return int The riser bar count per axis group.
   */
  private int _getBarCountPerGroup()
  {
     // Maps graph type codes to a bar count per group, using the flags below to choose how series
     // are counted. Types not listed, and those set to 0, make calcRiserWidth fall back to its
     // default width.
     int barCount = 0;

     switch(getGraphType())
     {
         case 0:
         case 1:
         case 2:
         case 4:
         case 5:
           barCount =0;
           break;

         case 17:
         case 19:
         case 21:
         case 24:
         case 26:
         case 28:
           barCount = _getClusteredBarCountPerGroup(true);
           break;

         case 18:
         case 23:
         case 25:
         case 30:
           barCount = _getStackedBarCountPerGroup(true,false,false);
           break;

         case 20:
         case 27:
           barCount = _getStackedBarCountPerGroup(true,true,false);
           break;

         case 22:
         case 29:
           barCount = _getStackedBarCountPerGroup(true,true,true);
           break;

         case 31:
         case 33:
         case 36:
         case 38:
         case 41:
         case 43:
         case 45:
         case 48:
         case 50:
         case 52:
           barCount = _getClusteredBarCountPerGroup(false);
           break;

         case 32:
         case 35:
         case 37:
         case 40:
         case 42:
         case 47:
         case 49:
         case 54:
           barCount = _getStackedBarCountPerGroup(false,false,false);
           break;

         case 34:
         case 39:
         case 46:
         case 53:
           barCount = _getStackedBarCountPerGroup(false,true,true);
           break;

         case 44:
         case 51:
           barCount = _getStackedBarCountPerGroup(false,true,false);
           break;

         case 70:
         case 71:
         case 72:
         case 73:
         case 76:
         case 79:
         case 82:
         case 83:
         case 84:
         case 88:
           barCount = 1;
           break;

         case 74:
         case 77:
         case 80:
           barCount = 1;
           break;

         case 75:
         case 78:
         case 81:
           barCount = 1;
           break;

         case 93:
         case 94:
           barCount = 0;
           break;
         default:
           barCount = 0;
     }
       return barCount;
  }

  /**
   * Each shown series whose marker type is 1 adds one bar, and so does type 0 when bDefaultBar is
   * true. Example: marker types 0, 1 and 2 give 2 with bDefaultBar true and 1 with it false.
   */
  private int _getClusteredBarCountPerGroup( boolean bDefaultBar )
  {
     int startSeries=0,endSeries=0;
     int markerType = 0;

     // When only part of the series is viewable, the range starts at the scroll offset and spans
     // getNumSeries() indices.
     if(_isEverySeriesShown())
     {
       startSeries = 0;
       endSeries = getNumSeries()-1;
     }  
     else
     {
       startSeries = getScrollOffsetSeries();
       endSeries = startSeries + getNumSeries() -1;
     }

     int barCount = 0;
     for(int series=startSeries;series<=endSeries; series++)
     {
        markerType = getSeriesType(series);
        if((bDefaultBar && (markerType == 0)) || (markerType == 1))
           barCount++;
     }
     return barCount;
  }

  private int _getStackedBarCountPerGroup( boolean bDefaultBar, boolean bDualY, boolean bSplit )
  {
    int startSeries=0,endSeries=0;
    int markerType = 0;

    if(_isEverySeriesShown())
    {
       startSeries = 0;
       endSeries = getNumSeries()-1;
    }  
    else
    {
       startSeries = getScrollOffsetSeries();
       endSeries = startSeries + getNumSeries() -1;
    }

    // With dual Y and no split, bar series assigned to axis 1 stack apart from the rest. That
    // gives 2 bars when both kinds exist, 1 when only one kind does, and 0 when there are none.
    if( bDualY && (!bSplit))
    {                                         
       boolean bY1Series = false;                     
       boolean bY2Series = false;                     

       for(int series=startSeries;series<=endSeries; series++)
       {
          markerType = getSeriesType(series);
          if( (bDefaultBar && (markerType == 0)) || (markerType == 1))
          {
             // axis assignment 1 is the Y2 axis
             if(1 == getAxisAssignment(series))
                    bY2Series = true;
             else
                    bY1Series = true;
          }
       }
       if(bY1Series && bY2Series)
              return 2;
       else if( bY1Series || bY2Series)
              return 1;
       else
              return 0;
     }
    else
    {
       // Otherwise all bar series stack into a single bar, so any one of them is enough to return
       // 1.
       for(int series=startSeries;series<=endSeries; series++)
        {
           markerType = getSeriesType(series);
           if((bDefaultBar && (markerType == 0)) || (markerType == 1))
              return 1;
        }
     }
     return 0;
  }

   private boolean _isEverySeriesShown()
  {
    // A viewable series count of 0, or one at least as large as the total, means every series is
    // shown.
    if( (getViewableSeries() == 0) || (getViewableSeries() >= getNumTotalSeries()))
            return true;
    else
            return false;
  }


    // Off-screen buffer used while in print or preview mode.
    protected Image             m_offscreenImage         = null;
    /**
     * When true, paint draws only m_offscreenImage.
     */
    protected boolean           m_printOrPreviewMode     = false;
    /**
     * When not null, paint shows this text in place of the graph.
     */
    protected String            m_lazyDataFetchMessage   = null;
    /**
     * A cap in pixels on bar width; -1 leaves calcRiserWidth at its default of 75.
     */
    protected int               m_maxBarWidth = GraphDefaultValues.getMaxBarWidth();
}
