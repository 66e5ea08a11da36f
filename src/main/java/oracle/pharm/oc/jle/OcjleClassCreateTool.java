package oracle.pharm.oc.jle;

import java.awt.event.MouseEvent;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.geom.Dimension2D;
import oracle.bali.jle.geom.Point2D;
import oracle.bali.jle.tool.ClassCreateTool;

/**
 * Creation tool that, after an item is placed, opens inline editing in it when it supports that.
 */
public class OcjleClassCreateTool extends ClassCreateTool {

    /**
     * Item made by the last processCreate, kept until the mouse is released and then cleared.
     */
    protected LayoutItem m_created;
    protected OcjleInlineEditTool   m_editor;

    /**
     * ClassCreateTool for the given class
     * @param c - the class of the items to create
     * @param m_editor
     */
    public OcjleClassCreateTool( Class c, OcjleInlineEditTool m_editor )
    {
        super( c );
        this.m_editor = m_editor;
    }

    /**
     * ClassCreateTool for the given class, created with the given constructor arguments
     * @param c
     * @param parms
     * @param values
     * @param m_editor
     */
    public OcjleClassCreateTool( Class c, Class[] parms, Object[] values,
            OcjleInlineEditTool m_editor )
    {
        super( c, parms, values );
        this.m_editor = m_editor;
    }

    /*
     * (non-Javadoc)
     * @see oracle.bali.jle.tool.ClassCreateTool#processCreate(oracle.bali.jle.LayoutItem, oracle.bali.jle.geom.Point2D, oracle.bali.jle.geom.Dimension2D)
     */
    public LayoutItem processCreate( LayoutItem container, Point2D origin,
            Dimension2D size )
    {
        // a newly created label gets packing disabled and its text cleared.
        m_created = super.processCreate( container, origin, size );
        // Labels are unpacked and emptied so the user starts typing into a blank label of the
        // drawn size.
        if ( m_created instanceof OcjleLabel )
        {
            ( (OcjleLabel) m_created ).enablePack( false );
            ( (OcjleLabel) m_created ).setText( "" );
        }
        return m_created;
    }
    
    /* (non-Javadoc)
     * @see oracle.bali.jle.tool.AbstractTool#processMouseReleased(oracle.bali.jle.event.JLEEvent)
     */
    public void processMouseReleased( JLEEvent e )
    {
        super.processMouseReleased( e );
        
        // No item was created by this drag, so there is nothing to edit.
        if (m_created == null) return;

        // place edit caret in the created item
        if (OcjleInlineEditTool.getInlineEditHandler(m_created) != null)
        {
            // A point just inside the left edge at half the height; for bounds (10, 20, w, 8) it
            // is (10.1, 24.0).
            double x = m_created.getItemBounds().getX() + 0.1;
            double y = m_created.getItemBounds().getY() + (m_created.getItemBounds().getHeight()/2.0);
            JLEEvent jleee = new JLEEvent( e.getSource(), MouseEvent.MOUSE_PRESSED, e.getWhen(),
                    e.getModifiers(), x, y, e.getClickCount() );
        
            m_editor.processMouseReleased( jleee );
        }
        // Cleared so a later release without a new create does not edit the same item again.
        m_created = null;
    }
}
