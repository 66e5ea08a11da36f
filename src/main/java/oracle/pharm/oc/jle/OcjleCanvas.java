package oracle.pharm.oc.jle;

import java.awt.Component;

import oracle.bali.jle.JLECanvas;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.item.ComponentItem;
import oracle.ewt.lwAWT.lwText.LWTextField;

/**
 * Canvas of an Ocjle layout whose tab traversal can follow the default JLE order or a per-section
 * order of enterable OcjleFields, chosen by the mode.
 */
public class OcjleCanvas extends JLECanvas {

    /**
     * Engine units per pixel on each axis, applied in the constructor; at 0.1, one pixel spans 0.1
     * engine units.
     */
    public static final double  dltX        = 0.1;
    public static final double  dltY        = 0.1;

    /**
     * The three tab traversal modes accepted by setMode; any other value falls back to the default
     * mode.
     */
    public static final int  OCJLE_CANVAS_DEFAULT_MODE      = 0;
    public static final int  OCJLE_CANVAS_ORDER_BY_CLICK    = 1;
    public static final int  OCJLE_CANVAS_ORDER_BY_ENTER    = 2;
    
    protected int               m_mode;
    /**
     * The listeners are static, so setting one on any canvas replaces it for every canvas.
     */
    protected static OcjleOrderByClickSelectionListener m_ocjleOrderByClickSelectionListener;
    protected static OcjleOrderByEnterSelectionListener m_ocjleOrderByEnterSelectionListener;
    protected Ocjle             m_ocjle;

    public OcjleCanvas( Ocjle ocjle )
    {
        super();
        m_ocjle = ocjle;
        // Engine scale is set at construction so items are measured in these units from the start.
        setEngineUnitsPerPixel( dltX, dltY );
        m_mode = OCJLE_CANVAS_DEFAULT_MODE;
    }

    /**
     * gets the layout item that receives focus after the given one.
     * For a page, this is the first field, label or rectangle of the
     * current page; in an ordering mode, it is the next enterable
     * OcjleField of the field's section.
     */
    public LayoutItem getFocusNext( LayoutItem start, boolean traverseChildren )
    {
        // A page is handled before the mode check, so tabbing from a page goes to its first field,
        // label or rectangle in every mode.
        if( start instanceof OcjlePage )
        {
            // The current page is searched, not the page passed in as start.
            OcjlePage currentOcjlePage = m_ocjle.getCurrentOcjlePage();            
            for( int i = 0; i < currentOcjlePage.getItemCount(); i++ )
            {
                if( currentOcjlePage.getItem( i ) instanceof OcjleField )
                {
                    return (OcjleField) currentOcjlePage.getItem( i );
                }
                else if( currentOcjlePage.getItem( i ) instanceof OcjleLabel )
                {
                    return (OcjleLabel) currentOcjlePage.getItem( i );
                }
                else if( currentOcjlePage.getItem( i ) instanceof OcjleRectangle )
                {
                    return (OcjleRectangle) currentOcjlePage.getItem( i );
                }
            }
            // A current page with no field, label or rectangle gives no next item.
            return null;
        }
        else if ( m_mode == OCJLE_CANVAS_DEFAULT_MODE )
        {
            // In default mode, everything but a page uses the JLE traversal order.
            return super.getFocusNext( start, traverseChildren );
        }
        else if ( start instanceof OcjleField )
        {
            OcjleField f = (OcjleField) start;
            OcjleSection s = f.getParentOcjleSection();
            if( s != null )
            {
                // Only the order-by-click mode tells the click listener that focus moved by tab.
                if( ( m_mode == OCJLE_CANVAS_ORDER_BY_CLICK )
                        && ( m_ocjleOrderByClickSelectionListener != null ) )
                {
                    m_ocjleOrderByClickSelectionListener
                            .focusFromTab( true );
                }
                // The next field comes from the field's own section; a field with no section falls
                // through to the default traversal at the end.
                return s.getNextEnterableOcjleField( f, true );
            }
        }
        else if ( start instanceof ComponentItem )
        {
            Component c = ( (ComponentItem) start ).getComponent();
            // Here focus is inside a field's text component, so the enter listener maps it back to
            // its OcjleField to stay in section order.
            if ( c instanceof LWTextField )
            {
                if ( m_ocjleOrderByEnterSelectionListener != null )
                {
                    OcjleField f = m_ocjleOrderByEnterSelectionListener
                            .isMyComponent( (LWTextField) c );
                    if ( f != null )
                    {
                        OcjleSection s = f.getParentOcjleSection();
                        if ( s != null )
                        {
                            return s.getNextEnterableOcjleField( f, true );
                        }
                    }
                }
            }
        }
        // Reached when no Ocjle-specific rule gives an answer.
        return super.getFocusNext( start, traverseChildren );
    }

    /**
     * Unlike getFocusNext, this does not look at the mode; section order is used whenever the
     * start item is a field with a section.
     */
    public LayoutItem getFocusPrevious( LayoutItem start,
            boolean traverseChildren )
    {
        if ( start instanceof OcjleField )
        {
            OcjleField f = (OcjleField) start;
            OcjleSection s = f.getParentOcjleSection();
            if ( s != null )
            {
                // The click listener is told in every mode, not only in order-by-click mode.
                if ( ( m_ocjleOrderByClickSelectionListener != null ) )
                {
                    m_ocjleOrderByClickSelectionListener.focusFromTab( true );
                }
                return s.getPreviousOcjleField( f, true );
            }
        }
        else if ( start instanceof ComponentItem )
        {
            Component c = ( (ComponentItem) start ).getComponent();
            if ( c instanceof LWTextField )
            {
                if ( m_ocjleOrderByEnterSelectionListener != null )
                {
                    OcjleField f = m_ocjleOrderByEnterSelectionListener
                            .isMyComponent( (LWTextField) c );
                    if ( f != null )
                    {
                        OcjleSection s = f.getParentOcjleSection();
                        if ( s != null )
                        {
                            return s.getPreviousOcjleField( f, true );
                        }
                    }
                }
            }
        }
        else if ( start instanceof OcjlePage )
        {
            // Tabbing backward from a page moves nowhere.
            return null;
        }
        return super.getFocusPrevious( start, traverseChildren );
    }

    /**
     * this method gets the tab traversal mode
     * 
     * @return the current tab traversal mode
     */
    public int getMode()
    {
        return m_mode;
    }

    /**
     * this method sets the tab traversal mode
     * 
     * @param mode,
     *            acceptable value is OCJLE_CANVAS_DEFAULT_MODE,
     *            OCJLE_CANVAS_ORDER_BY_CLICK OCJLE_CANVAS_ORDER_BY_ENTER;
     *            any other value selects OCJLE_CANVAS_DEFAULT_MODE
     */
    public void setMode( int mode )
    {
        // Unknown values select the default mode, so m_mode always holds one of the three
        // constants.
        switch ( mode )
        {
        case OCJLE_CANVAS_ORDER_BY_CLICK:
        {
            m_mode = OCJLE_CANVAS_ORDER_BY_CLICK;
            break;
        }
        case OCJLE_CANVAS_ORDER_BY_ENTER:
        {
            m_mode = OCJLE_CANVAS_ORDER_BY_ENTER;
            break;
        }
        default:
        {
            m_mode = OCJLE_CANVAS_DEFAULT_MODE;
            break;
        }
        }
    }

    /**
     * this method sets the OcjleOrderByClickSelectionListener for the canvas.
     * The listener is told when focus moves between OcjleFields by tab.
     *     
     * @param listener the listener, shared by all canvases
     */
    public void setOcjleOrderByClickSelectionListener(
            OcjleOrderByClickSelectionListener listener )
    {
        m_ocjleOrderByClickSelectionListener = listener;
    }

    /**
     * this method sets the OcjleOrderByEnterSelectionListener for the canvas.
     * The listener finds the OcjleField that a focused LWTextField
     * belongs to, so tab traversal can move on from that field.
     * 
     * @param listener the listener, shared by all canvases
     */
    public void setOcjleOrderByEnterSelectionListener(
            OcjleOrderByEnterSelectionListener listener )
    {
        m_ocjleOrderByEnterSelectionListener = listener;
    }

}
