/*
 * Reacts to selection events from the layout tool by moving an item to the front through
 * AlignmentUtils just before it becomes selected. The deleted, deleting, deselected, deselecting
 * and selected callbacks do nothing.
 */
package oracle.pharma.oc.gle.dci;

import oracle.bali.jle.tool.SelectionEvent;
import oracle.bali.jle.tool.SelectionListener;
import oracle.bali.jle.util.AlignmentUtils;

public class OcgleDciSelectionListener implements SelectionListener {
    
    private OcgleDciApplet m_ocgle = null;
    OcgleDciSelectionListener(OcgleDciApplet ocgle) { m_ocgle=ocgle; }
    
    public void itemDeleted( SelectionEvent e ) { }
    public void itemDeleting( SelectionEvent e ) { }
    public void itemDeselected( SelectionEvent e ) { }
    public void itemDeselecting( SelectionEvent e ) { }
    public void itemSelected( SelectionEvent e ) { }
    public void itemSelecting( SelectionEvent e ) {  
        //bring selected item to front.
        AlignmentUtils.moveToFront(e.getItem());
    }
}
