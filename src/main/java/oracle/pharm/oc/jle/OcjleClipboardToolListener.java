package oracle.pharm.oc.jle;

import java.util.Vector;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.tool.ClipboardToolEvent;
import oracle.bali.jle.tool.ClipboardToolListener;
import oracle.ewt.event.Cancelable;

/**
 * Listens to cut, copy and paste operations. It keeps the internal state
 * and cancels the ClipboardToolEvent when the operation is not allowed.
 */
public class OcjleClipboardToolListener implements ClipboardToolListener
{
    /**
     * Set when fields were pasted after a cut; blocks a second paste of the same fields.
     */
    protected boolean       m_isFieldsJustPasted;
    /**
     * Set while fields from a cut are waiting to be pasted; blocks copy and cut until then.
     */
    protected boolean       m_isFieldsNeedPasting;
    /**
     * Layout kind of the page the items were cut or copied from, checked when pasting.
     */
    protected boolean       m_isSourcePageALaidOutPage;
    protected Vector        m_items;
    protected Ocjle         m_ocjle;
    
    /**
     * Constructor for the class
     * @param ocjle - Ocjle class with which the listener is associated.
     */
    public OcjleClipboardToolListener( Ocjle ocjle )
    {
        super();
        m_isFieldsJustPasted = false;
        m_isFieldsNeedPasting = false;
        m_items = new Vector();
        m_ocjle = ocjle;
    }
    
    /**
     * isPasted() - Notifies calling class whether cut fields are still waiting to be pasted.
     * 
     * @return false if cut fields still need pasting, otherwise true
     */
    public boolean isPasted() 
    {
        if (true == m_isFieldsNeedPasting)
            return false;
        return true;
        
     }
    /**
     * @see oracle.bali.jle.tool.ClipboardToolListener#itemsCopied(oracle.bali.jle.tool.ClipboardToolEvent)
     */
    public void itemsCopied(ClipboardToolEvent e) 
    {
        // Record the state at the time of copy so that 
        // when doing paste, the validation can be carried out 
        // to see if it's meaningful to do the paste. Eg. if the original 
        // page is a laid out page then you can't paste it to a non-laid out page.
        m_isSourcePageALaidOutPage = m_ocjle.isLaidOutPage();

    }
    
    /**
     * @see oracle.bali.jle.tool.ClipboardToolListener#itemsCopying(oracle.bali.jle.tool.ClipboardToolEvent)
     */
    public void itemsCopying(ClipboardToolEvent undoable) 
    {
        // Cut fields are still waiting to be pasted, so the copy is cancelled.
        if(true == m_isFieldsNeedPasting)
        {
            // The alert and cancel leave the pending state as it is.
            OcjleMessage.doAlert( 420000 );
            ((Cancelable)undoable).cancel();
        }
        else
        {
            LayoutItem[] items = undoable.getItems();
            // Scan for a field.
            for( int i = 0; i < items.length; i++ )
            {
                if( items[i] instanceof OcjleField )
                {
                    // Found a field
                    m_isFieldsNeedPasting = true;
                    break;
                }
            }
            // Fields may not be copied, so the copy is cancelled.
            if( true == m_isFieldsNeedPasting )
            {
                // Setting the flag here was only a marker from the scan; it is reset so a refused
                // copy leaves nothing pending.
                m_isFieldsNeedPasting = false;
                OcjleMessage.doAlert( 420100 );
                ((Cancelable)undoable).cancel();
            }
            else
            {
                // A permitted copy, which holds no fields, allows pasting again.
                m_isFieldsJustPasted = false;
            }
        }
        
    }
    /**
     * @see oracle.bali.jle.tool.ClipboardToolListener#itemsCut(oracle.bali.jle.tool.ClipboardToolEvent)
     */
    public void itemsCut( ClipboardToolEvent e )
    {
        // Record the state at the time of cut so that 
        // when doing paste, the validation can be carried out 
        // to see if it's meaningful to do the paste. Eg. if the original 
        // page is a laid out page then you can't paste it to a non-laid out page.
        m_isSourcePageALaidOutPage = m_ocjle.isLaidOutPage();

        // Mark the page and the cut items as changed.
        LayoutItem[] items = e.getItems();
        // An empty cut leaves the page unmarked.
        if( items.length > 0 )
        {
            m_ocjle.getCurrentOcjlePage().setChanged();
            for( int i = 0; i < items.length; i++ )
            {
                if( items[i] instanceof OcjleField )
                {
                    ((OcjleField)items[i]).setChanged();
                }
                else if( items[i] instanceof OcjleRectangle )
                {
                    ((OcjleRectangle)items[i]).setChanged();
                }
                else if( items[i] instanceof OcjleLabel )
                {
                    ((OcjleLabel)items[i]).setChanged();
                }
            }
        }
    }

    /**
     * @see oracle.bali.jle.tool.ClipboardToolListener#itemsCutting(oracle.bali.jle.tool.ClipboardToolEvent)
     */
    public void itemsCutting(ClipboardToolEvent undoable) 
    {
        // Cut fields are still waiting to be pasted, so the cut is cancelled.
        if(true == m_isFieldsNeedPasting)
        {
            // A second cut would replace fields that have not yet been pasted.
            OcjleMessage.doAlert( 420000 );
            ((Cancelable)undoable).cancel();
        }
        else
        {
            LayoutItem[] items = undoable.getItems();
            // Every item is checked for a field.
            for( int i = 0; i < items.length; i++ )
            {
                if( items[i] instanceof OcjleField )
                {
                    // A cut holding any field leaves the fields pending until pasted.
                    m_isFieldsNeedPasting = true;
                    break;
                }
            }
            // A permitted cut allows one new paste of its fields.
            m_isFieldsJustPasted = false;
        }

    }
   
    
    /**
     * @see oracle.bali.jle.tool.ClipboardToolListener#itemsPasted(oracle.bali.jle.tool.ClipboardToolEvent)
     */
    public void itemsPasted(ClipboardToolEvent e) 
    {
        // Move the pasted items onto the current page.
        LayoutItem[] items = e.getItems();

        // Each pasted item is reparented from where the paste placed it onto the current page.
        for(int i=0;i<items.length;i++)
        {
            LayoutItem item = items[i];
            item.getItemParent().removeItem(item);
            m_ocjle.getCurrentOcjlePage().addItem(item);
            m_ocjle.getCurrentOcjlePage().setChanged();
            
        }

        
    }
    
    /**
     * @see oracle.bali.jle.tool.ClipboardToolListener#itemsPasting(oracle.bali.jle.tool.ClipboardToolEvent)
     */
    public void itemsPasting( ClipboardToolEvent e )
    {
//      Decide if it is ok to paste.
        if(m_isFieldsJustPasted == true )
        {
            // Cut fields may be pasted only once; further pastes are refused until a new cut or
            // copy.
            OcjleMessage.doAlert( 420200 );
            ((Cancelable)e).cancel();
            return;
        }
        else
        {
//          If the source page was a LaidOut Page but the destination is not then cancel this paste
            if(m_isSourcePageALaidOutPage == true && false == m_ocjle.isLaidOutPage())
            {
                // Items taken from a laid-out page may not go to a page that is not laid out.
                OcjleMessage.doAlert( 420300 );
                ((Cancelable)e).cancel();
                return;
            }
            // Pasting cut fields moves the state from pending to just pasted, so the next paste is
            // refused.
            if (m_isFieldsNeedPasting)
            {
                m_isFieldsNeedPasting = false;
                m_isFieldsJustPasted = true;
            }
            
        }

    }
    
    
}
