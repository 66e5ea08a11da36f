package oracle.apps.fnd.gantt.timeline;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timelineManager.Interval;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.util.ImmInsets;

/**
 * <pre>
 *
 * The TimelineDisplay is a component used to display a time-based
 * measurement.  The displayed data is determined by a set of Modes.
 *
 * For most applications, the TimelineDisplay will need to be scaled
 * along its length.  This is achieved by setting the horizontal scale,
 * which has a default of 1.0.  The scale is a linear multiplier for
 * all locations of tick marks and rules along the Timeline.
 *
 * </pre>
 */

public class 
    TimelineDisplay 
    extends LWComponent
    implements PropertyChangeListener, Serializable, Cloneable
{

    /**
     * The header string is recorded once, when the class is loaded, through the static initializer
     * of RCS_ID_RECORDED.
     */
    public static final String RCS_ID = "$Header: TimelineDisplay.java 115.13 2005/07/10 00:50:40 devuser ship $"; //$NON-NLS-1$
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeline"); //$NON-NLS-1$



  //-------------------------------------------------------------------------------------
  // Constructor methods
  //-------------------------------------------------------------------------------------

    public TimelineDisplay() {
    }

    /**
       Instantiates a TimelineDisplay with default Modes and Painters.
       A weeks mode and a days mode are set, with a black and a gray
       tick Painter respectively.
       <br>
       This constructor also uses the TimelineManager passed in to construct
       a default TodayRule and the Range of this display.

       
       @param manager Timeline that this display manages.
       @param displayManager the display manager of this TimelineDisplay.
    */
    public 
        TimelineDisplay( 
            TimelineManager manager,
            TimelineDisplayManager displayManager
        ) {
        // The Modes must be set before the painters and widths, because setModes resets both
        // arrays to match the new Mode count.
        this();
        setManager( manager );
        setDisplayManager( displayManager );
        setRange( new Range(manager) );
        // The default rule list holds one TodayRule, and this display registers as a listener on
        // it so any change to the rule repaints the display.
        setRules( new Rule[] {new TodayRule( manager, 0L, 1.0 )} );
        defaultFactory = new DefaultModeFactory( manager );
        // The weeks Mode is index 0 and the days Mode is index 1, so the painter and width arrays
        // below are read in that order.
        this.setModes( new Mode[]{ defaultFactory.getWeeksMode(), defaultFactory.getDaysMode() } );
        this.setTickPainters( new Painter[] { new FlatTickPainter(Color.black), new FlatTickPainter(Color.gray) } );
        // Weeks ticks are 2 pixels wide and drawn in black; days ticks are 1 pixel wide and drawn
        // in gray.
        this.setTickWidths ( new int[] {2,1} );
    }




  //-------------------------------------------------------------------------------------
  // The Timeline Manager and related methods
  //-------------------------------------------------------------------------------------

    /**
       Sets the discrete data source Timeline of timed events to display.
       @param manager The original timeline objects.
    */
    public void setManager( TimelineManager manager )  {
        // The listener is taken off the current manager before it is added, so passing the same
        // manager twice still leaves only one registration.
        if ( this.manager != null ) {
            this.manager.removePropertyChangeListener( this );
        }
        this.manager = manager;
        // This display listens to the manager so that "Starting Time" and "Scale" changes cause a
        // repaint.
        manager.addPropertyChangeListener( this );
    }

    /**
       Returns the discrete data source Timeline of timed events to display.
       @return Returns the discrete data source Timeline of timed events to display.
    */
    public TimelineManager getManager() {
        return manager;
    }

    private TimelineManager
        manager;



  //-------------------------------------------------------------------------------------
  // The display manager
  //-------------------------------------------------------------------------------------

    /**
       Sets the display manager of this TimelineDisplay.
       @param displayManager the display manager to use.
    */
    public void setDisplayManager( TimelineDisplayManager displayManager ) {
        this.displayManager = displayManager;
    }

    /**
       Gets the display manager of this TimelineDisplay.
       @return the display manager of this TimelineDisplay.
    */
    public TimelineDisplayManager getDisplayManager() {
        return displayManager;
    }

    private TimelineDisplayManager 
        displayManager;



  //-------------------------------------------------------------------------------------
  // The Modes
  //-------------------------------------------------------------------------------------

    /** 
        Sets the discrete time-based modes to display in this Timeline.
        It is also responsible for creating the table that is used to convert between
        Mode objects and indices.
        <br>
        The tick painters and tick widths are reset to their defaults.
        @param definedModeCreator the modes to display.
    */

    public void setModes( Mode definedModeCreator[] ) {
        // Modes, indices, painters and widths are replaced together under displayLock, so a paint
        // never sees arrays of different lengths.
        synchronized( displayLock ) {
            modes = definedModeCreator;
            // Each Mode maps to its array position; paintNonOccludedTicks uses this table to find
            // the painter and width for a grouping.
            modeIndices = new Hashtable(definedModeCreator.length);
            for( int i=0; i < definedModeCreator.length; i++ ) {
                modeIndices.put( definedModeCreator[i], new Integer(i) );
            }
            // Any earlier painters and widths were sized for the old Mode array, so they are reset
            // here; after calling setModes, callers must set their own again.
            setTickPainters(null);
            setTickWidths(null);
        }
    }

    /**
       Returns the discrete time-based modes to display.
       @return the array of Modes in effect.
    */
    public Mode[] getModes(){
        synchronized( displayLock ) {
            // A copy is returned, so callers cannot reorder the Modes and put them out of step
            // with modeIndices.
            return modes.clone();
        }
    }

    private Mode[] 
        modes;
    protected Hashtable 
        modeIndices;

    /** 
        Sets the Painters used to draw the ticks of each index in the Mode chain.
        If <CODE>null</CODE> is specified, then no ticks will be drawn.
        @param specifiedOccurrencePainters array of Painters, one for each Mode.
        @throws IllegalArgumentException if the array is not the same size as the Mode array.
    */
    public void setTickPainters( Painter[] specifiedOccurrencePainters ) 
      throws IllegalArgumentException
    {
        synchronized( displayLock ) {
            if ( specifiedOccurrencePainters == null ) {
                // With a null array every slot holds null, so paintNonOccludedTicks draws no ticks
                // for any Mode.
                modePainters = new Painter[ modes.length ];
                for( int i=0; i < modes.length; i++ ) {
                    modePainters[i] = null;
                }
            } else {
                // The array is kept as passed and is not copied, so later changes the caller makes
                // to it change the painting.
                if ( specifiedOccurrencePainters.length != modes.length ) {
                    throw new IllegalArgumentException( "Painter array must be same size as Mode array" ); //$NON-NLS-1$
                }
                modePainters = specifiedOccurrencePainters;
            }
        }
    }
    /**
       @return the Painters for each Mode.
    */
    public Painter[] getTickPainters() {
        synchronized( displayLock ) {
            return modePainters.clone();
        }
    }
    private Painter[]
        modePainters;


    /** 
        Sets the tick widths to be displayed for each index in the Mode chain.
        If <CODE>null</CODE> is specified,
        then a width of 2 will be used for every entry
        @param specifiedWidth array of tick widths corresponding to
        <CODE>modes</CODE>
        @throws IllegalArgumentException if the array is not the same size as the Mode array.
    */
    public void setTickWidths( int[] specifiedWidth ) 
      throws IllegalArgumentException
    {
        synchronized( displayLock ) {
            if ( specifiedWidth == null ) {
                // With a null array every Mode gets a width of 2 pixels.
                modeTickWidths = new int[ modes.length ];
                for( int i=0; i < modes.length; i++) {
                    modeTickWidths[i] = 2;
                }
            } else {
                if ( specifiedWidth.length != modes.length ) {
                    throw new IllegalArgumentException( "Tick width array must be same size as Mode array" ); //$NON-NLS-1$
                }
                modeTickWidths = specifiedWidth;
            }
        }
    }
    /**
       @return the tick widths for each Mode.
    */
    public int[] getTickWidths() {
        synchronized( displayLock ) {
            return modeTickWidths.clone();
        }
    }
    private int[]
        modeTickWidths;




    public void setModePainterOverlap( int amount ) {
        synchronized( displayLock ) {
            modePainterOverlap = amount;
        }
    }

    public int getModePainterOverlap() {
        return( modePainterOverlap );
    }

    /**
     * This is the margin, in pixels, by which a tick may lie outside the clip and still be
     * painted; the default is 20.
     */
    private int
        modePainterOverlap = 20;


    /**
       Sets the horizontal scale for the component, maintaining the vertical scale.
       All positions along the timeline are multiplied by this factor when painting.
       
       For example, if the default painting code is performed like this:<ul>
       <code>
       screen.drawLine( xOffset+0, yOffset, xOffset+originalWidth, yOffset );</code></ul>
       
       Then the TimelineDisplay renderer will scale that operation like this<ul>
       <code>
       screen.drawLine( xOffset+0, yOffset, xOffset+horizontalScaleFactor * originalWidth, yOffset );</code></ul>

    */
    public void setHorizontalScale ( double scale ) {
        horizontalScale = scale;
    }
    /**
       @return the horizontal scale factor used for this component.
    */
    public double getHorizontalScale () {
        return( horizontalScale );
    }
    private double 
        horizontalScale = 1.0;




    public void setBorderDrawn ( boolean c ) {
        borderDrawn = c;
    }
    /**
       @return whether the border is drawn for this component.
    */
    public boolean isBorderDrawn () {
        return( borderDrawn );
    }
    private boolean 
        borderDrawn = true;



    /**
       Retrieves the time range of this display.
       
       @return the time range of this display.
    */
    public Range getRange() {
        return range;
    }
    /**
       Sets the time range of this display.  The display repaints the affected
       area when the range's times or visibility change.
       
       @param range the time range of this display.
    */
    public void setRange( Range range ) {
        synchronized( displayLock ) {
            if ( this.range != null ) {
                // The listener is removed from the current range before it is added, so setting
                // the same range again does not register it twice.
                this.range.removePropertyChangeListener( this );
            }
            this.range = range;
            if ( range != null ) {
                range.addPropertyChangeListener( this );
            }
        }
    }
    private Range range;


   /**
       @return the display rules being drawn.
    */
    public Rule[] getRules() {
        return rules;
    }
    /**
       Sets the display rules being drawn with this Timeline.  This list replaces any previous
       list of Rules.  Passing in null as the array of Rules is permitted.
       <br>
       Only Rules that are visible are drawn.
       
       @param rules the set of display rules to draw.
    */
    public void setRules( Rule[] rules ) {
        synchronized( displayLock ) {
            // Listeners are removed from the old rules before the array is replaced, so a
            // discarded rule no longer triggers repaints.
            if ( this.rules != null ) {
                for( int i=0; i < this.rules.length; i++ ) {
                    this.rules[i].removePropertyChangeListener( this );
                }
            }
            this.rules = rules;
            if ( rules != null ) {
                for( int i=0; i < rules.length; i++ ) {
                    rules[i].addPropertyChangeListener( this );
                }
            }
        }
    }
    private Rule[] rules;


  //-------------------------------------------------------------------------------------
  // Property change handlers
  //-------------------------------------------------------------------------------------

    public void propertyChange( PropertyChangeEvent e ) {
        // The checks are independent, so one event source can match more than one handler.
        if ( e.getSource() == manager ) {
            propertyChangeForManager( e );
        }
        if ( e.getSource() == range ) {
            propertyChangeForRange( e );
        }
        if ( e.getSource() instanceof Rule ) {
            propertyChangeForRule( e );
        }
    }

    protected void propertyChangeForManager( PropertyChangeEvent e ) {
        // Property names are compared with ==, so only an event that carries this same string
        // literal matches.
        if (  e.getPropertyName() == "Starting Time" ||
              e.getPropertyName() == "Scale" 
        ) {
            repaint();
        }
    }

    protected void propertyChangeForRange( PropertyChangeEvent e ) {
        if (    e.getPropertyName() == "Starting Time" ||
                e.getPropertyName() == "Ending Time" 
        ) {
            // While the range is hidden, a change to its times has nothing on screen to repaint.
            if ( !this.getRange().isVisible() ) {
                return;
            }
            long oldTime = (((Long)e.getOldValue()).longValue());
            long newTime = (((Long)e.getNewValue()).longValue());
            // Only the strip between the old and new position of the moved edge is repainted, not
            // the whole range.
            int startX = (int)( manager.getPosition( oldTime ) * getHorizontalScale() );
            int endX   = (int)( manager.getPosition( newTime ) * getHorizontalScale() );

            // If the old position is right of the new one, the two values are swapped without a
            // temporary variable. For example, 30 and 10 become 10 and 30, and the right edge then
            // grows to 31.
            if ( startX > endX ) {
                startX += endX;
                endX = startX - endX;
                startX -= endX;
                endX++;
            } else {
                // When already in order, the left edge is widened by one pixel instead.
                startX--;
            }

            // Positions are measured from the content origin, so the left inset is added to turn
            // them into component coordinates.
            startX += _getInsets().left;
            endX   += _getInsets().left;

            // One more pixel on each side covers the edge line of the range. For example, old 10
            // and new 30 with inset 1 repaint from x=9 to x=32.
            startX--;
            endX++;

            // Vertically, only the area inside the top and bottom insets is repainted.
            repaint( 
                startX, 
                _getInsets().top,
                endX - startX,
                getSize().height - _getInsets().top - _getInsets().bottom );
        }
        // Showing or hiding the range affects its whole span and the full component height, so
        // that whole area is repainted.
        if ( e.getPropertyName() == "Visible" ) {
            int startX = (int)( manager.getPosition( getRange().getStartingTime() ) * getHorizontalScale() ) + _getInsets().left;
            int endX   = (int)( manager.getPosition( getRange().getEndingTime() ) * getHorizontalScale() ) + _getInsets().left;

            startX--;
            endX++;

            repaint( startX, 0, endX - startX, getSize().height );
        }
    }

    protected void propertyChangeForRule( PropertyChangeEvent e ) {
        this.repaint();
    }





  //-------------------------------------------------------------------------------------
  // Rendering methods
  //-------------------------------------------------------------------------------------


    protected Object
        displayLock = new Object();

    /**
       Paints the visible rules, each at the position of its time.
       Overriding implementations must synchronize on "displayLock"
       @param graphics the screen
       @param simple    Not used when painting the rules.
       @param x         The x position of the upper leftmost corner of the bounding box where it is permissible to paint.
       @param y         The y position of the upper leftmost corner of the bounding box where it is permissible to paint.
       @param width     The width of the bounding box for the painter rendering (including insets).
       @param height    The height of the bounding box for the painter rendering (including insets).
    */
    protected void paintRules(
        Graphics graphics, 
        boolean simple, 
        int x, 
        int y, 
        int width, 
        int height 
    )
    {
        synchronized( displayLock ) {
            if ( rules != null ) {
                // One configured PaintContext is shared by every rule in this pass.
                TickPainterProperties props = new TickPainterProperties();
                props.setTickDirection( 0 );
                props.setTimelineOrientation( 0 );
                props.setRange( this.getRange() );
                props.setTimeline( this );
                PaintContext context = props.getConfiguredPaintContext( getPaintContext() );
                for( int i=0; i < rules.length; i++ ) {
                    if ( rules[i].isVisible() ) {
                        // A new FlatTickPainter in the rule's own color is made for each visible
                        // rule on every paint.
                        Painter painter = new FlatTickPainter( rules[i].getColor() );
                        painter.paint(
                            context,
                            graphics,
                            (int)( manager.getPosition( rules[i].getTime() ) * getHorizontalScale() ),
                            y,
                            rules[i].getWidth(),
                            height );
                    }
                }
            }
        }
    }

    /**
       Paints the border around the component.
       
       @param graphics the screen
       @param simple <CODE>true</CODE> to paint a plain black rectangle as the border.
       @param x         The x position of the upper leftmost corner of the bounding box where it is permissible to paint.
       @param y         The y position of the upper leftmost corner of the bounding box where it is permissible to paint.
       @param width     The width of the bounding box for the painter rendering (including insets).
       @param height    The height of the bounding box for the painter rendering (including insets).
    */
    protected void paintBorder(
        Graphics graphics, 
        boolean simple, 
        int x, 
        int y, 
        int width, 
        int height 
    )
    {
        // The simple form draws a plain black outline and ignores the look and feel.
        if ( simple ) {
            graphics.setColor( Color.black );
            graphics.drawRect( x, y, width, height );
        } else {
            final PaintContext context = getPaintContext();
            final Color oldColor = graphics.getColor();
            final Font oldFont = graphics.getFont();

            final UIDefaults uiDefaults = context.getPaintUIDefaults();
            final int state = context.getPaintState();
    
            final Color controlDkShadow   = uiDefaults.getColor( LookAndFeel.CONTROL_DK_SHADOW );
    
            // Bit 1 of the paint state marks the component as armed, and bit 4 marks it as
            // focused.
            final boolean armed = ( state & 1 ) != 0;
            final boolean focused = ( state & 4 ) != 0;
    
            final Color background = uiDefaults.getColor( LookAndFeel.WINDOW );
            graphics.setColor( background );
    
            // Get rid of the corners
            graphics.fillRect( x, y, 2, 2 );
            graphics.fillRect( x+width-2, y, 2, 2 );
            graphics.fillRect( x+width-2, y+height-2, 2, 2 );
            graphics.fillRect( x, y+height-2, 2, 2 );
    
            final Color controlColor               = uiDefaults.getColor( LookAndFeel.CONTROL );
            final Color controlDkShadowColor       = uiDefaults.getColor( LookAndFeel.CONTROL_DK_SHADOW );
            final Color controlShadowColor         = uiDefaults.getColor( LookAndFeel.CONTROL_SHADOW );
            // The light highlight is brightened by one more step.
            final Color controlLtHighlightColor    = uiDefaults.getColor( LookAndFeel.CONTROL_LT_HIGHLIGHT ).brighter();
            final Color controlHighlightColor      = uiDefaults.getColor( LookAndFeel.CONTROL_HIGHLIGHT );
            final Color dkControl      = uiDefaults.getColor( LookAndFeel.CONTROL );
    
    
            Color focusColor;
            Color highlightColor;
            Color shadowColor;
    
            if ( focused ) {
                focusColor = shadowColor = controlDkShadow;
                highlightColor = background;
            } else {
                highlightColor = controlShadowColor;
                focusColor = Color.white;
                shadowColor = controlDkShadowColor;
            }
    
            // When armed, the focus and shadow edges take the highlight color, which flattens the
            // bevel.
            if ( armed ) {
                focusColor = shadowColor = highlightColor;
            }
    
            // The right and bottom values are the last pixel inside the box: a width of 100
            // starting at x=0 gives a right edge of 99.
            final int right = x + width - 1;
            final int bottom = y + height - 1;
    
            if ( isBorderDrawn() ) {
                // Draw right edge
                graphics.setColor( focusColor );
                // Both adjacent-chart checks always return false here, so every edge is drawn
                // shortened to leave room for the rounded corners.
                graphics.drawLine( right, isAdjacentChartAbove() ? y : y+1, right, isAdjacentChartBelow() ? bottom : bottom-1 );
                if ( !isAdjacentChartBelow() ) {
                    graphics.drawLine( right-1, bottom-1, right-1, bottom-1 );
                }
        
                // Draw bottom edge
                if ( isAdjacentChartBelow() ) {
                    graphics.setColor( highlightColor );
                    graphics.drawLine( x, bottom, right-1, bottom );
                } else {
                    graphics.drawLine( x+1, bottom, right-1, bottom );
                }
        
                // Draw left and top edges
                graphics.setColor( shadowColor );
                graphics.drawLine( x, isAdjacentChartAbove() ? y : y+2, x, isAdjacentChartBelow() ? bottom : bottom-1 );
                if ( isAdjacentChartAbove() ) {
                    graphics.setColor( highlightColor );
                    graphics.drawLine( x+1, y, right, y );
                } else {
                    graphics.drawLine( x+2, y, right-1, y );
                }
                graphics.setColor( highlightColor );
        
                if ( !isAdjacentChartBelow() ) {
                    graphics.drawLine( x+1, bottom, x+1, bottom );
                }
                if ( !isAdjacentChartAbove() ) {
                    graphics.drawLine( right, y+1, right, y+1 );
                    graphics.setColor( shadowColor );
                    graphics.drawLine( x+1, y+1, x+1, y+1 );
                }
            }
        
            // The caller's color and font are restored so later painting is unaffected.
            graphics.setColor( oldColor );
            graphics.setFont( oldFont );
        }
    }

    /**
       Paints the ticks of the non-occluded groupings generated by the manager.
       Ticks farther than the mode painter overlap outside the clip bounds are skipped.
       
       @param ignorableModes the modes passed to the manager to generate the groupings.
       @param graphics the screen
       @param simple    Not used when painting the ticks.
       @param x         The x position of the upper leftmost corner of the bounding box where it is permissible to paint.
       @param y         The y position of the upper leftmost corner of the bounding box where it is permissible to paint.
       @param width     The width of the bounding box for the painter rendering (including insets).
       @param height    The height of the bounding box for the painter rendering (including insets).
       @param inverseAutoscrollVisualOffset Not used when painting the ticks.
    */
    protected void paintNonOccludedTicks(
        Mode[] ignorableModes,
        Graphics graphics, 
        boolean simple, 
        int x, 
        int y, 
        int width, 
        int height,
        boolean inverseAutoscrollVisualOffset
    )
    {
        final Rectangle clipBounds = graphics.getClipBounds();
        // Without a manager there are no groupings to paint.
        if ( this.getManager() == null ) {
            return;
        }

        TickPainterProperties props = new TickPainterProperties();
        props.setTickDirection( 0 );
        props.setTimelineOrientation( 0 );
        props.setTimeline( this );

        Interval div;
        Enumeration e = this.getManager().generateNonOccludedGroupings( ignorableModes );
        while ( e.hasMoreElements() ) {

            div = (Interval)e.nextElement();
            
            // A grouping is skipped when its scaled start lies more than the overlap outside the
            // clip. For example, with a clip from x=100 to x=300 and an overlap of 20, positions
            // from 80 to 320 are kept.
            if (
                ( div.getStartingPosition() * getHorizontalScale() - 
                    this.getModePainterOverlap() >
                  clipBounds.x + clipBounds.width ) 
            || ( div.getStartingPosition() * getHorizontalScale() + 
                    this.getModePainterOverlap() <
                  clipBounds.x ) ) 
            {
                continue;
            }

            // The starting grouping of each interval must be one of the Modes given to setModes;
            // otherwise there is no index for it.
            Integer modeIndex = (Integer) modeIndices.get( div.getStartingGrouping() );
            // getTickWidths and getTickPainters return copies, so both arrays are copied again for
            // every interval.
            int tickWidth = getTickWidths()[ modeIndex.intValue() ];
            Painter painter = getTickPainters()[ modeIndex.intValue() ];
            if ( painter != null ) {
                painter.paint( 
                    props.getConfiguredPaintContext( getPaintContext() ),
                    graphics, 
                    (int)( div.getStartingPosition() * getHorizontalScale() ) - tickWidth, 
                    y,
                    tickWidth, 
                    height );
            }
        }
    }





    public ImmInsets _getInsets() { 
        return( insets );
    }
    /**
     * One pixel on each side is reserved for the border that paintBorder draws.
     */
    private ImmInsets
        insets = new ImmInsets(1,1,1,1);


    private boolean isAdjacentChartAbove() {
        return( false );
    }

    private boolean isAdjacentChartBelow() {
        return( false );
    }

    public Object clone() {
        try {
            // This is a shallow copy: the clone shares the manager, range, rules and arrays of
            // this display.
            return super.clone();
        } catch( Exception doNotThrow ) {
            return( null );
        }
    }

    private void destroyTickWidths() {
        this.modeTickWidths = null;
    }

    private void destroyTickPainters() {
        this.setTickPainters(null);
    }

    /**
     * modes must still be set when this runs.
     */
    private void destroyModes() {
        for( int i=0; i < modes.length; i++ ) {
            modeIndices.remove( modes[i] );
        }
        modeIndices.clear();
        modes=null;
    }

    public void destroyRules() {
        if ( this.rules != null ) {
            for ( int i=0; i < rules.length; i++ ) {
                if ( rules[i] != null ) {
                    rules[i].removePropertyChangeListener( this );
                    if ( rules[i] instanceof TodayRule ) {
                        ((TodayRule)rules[i]).destroy();
                    }
                    rules[i] = null;
                }
            }
            rules = null;
        }
    }

    public void destroyRange() {
        if ( range != null ) {
            range.removePropertyChangeListener( this );
            range = null;
        }
    }

    private void destroyManager() {
        if ( manager != null ) {
            manager.removePropertyChangeListener( this );
        }
        manager = null;
    }

    /**
     * Teardown releases the tick arrays before the Modes and the default factory, then the rules,
     * the range and the manager, so each listener is removed before its reference is dropped.
     */
    public void destroy() {
        this.destroyTickWidths();
        this.destroyTickPainters();
        this.destroyModes();
        defaultFactory.destroy();
        defaultFactory = null;
        this.destroyRules();
        this.destroyRange();
        this.destroyManager();
    }


    private DefaultModeFactory
        defaultFactory;




}
