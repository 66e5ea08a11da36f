/*
 * Selection listener whose only action is to bring each item to the front of the layout while it
 * is being selected; all other selection events are ignored.
 */
package oracle.pharma.oc.gle.flt;

import oracle.bali.jle.tool.SelectionEvent;
import oracle.bali.jle.tool.SelectionListener;
import oracle.bali.jle.util.AlignmentUtils;

/**
 *  Custom SelectionListener that moves items to the front
 *  while they are being selected
 */
 
public class
OcgleFltSelectionListener implements SelectionListener
{
	private OcgleFltApplet m_ocgle;

    OcgleFltSelectionListener(OcgleFltApplet ocgle)
    {
        m_ocgle = ocgle;
    }
    public void itemDeleted(SelectionEvent e) {}
    public void itemDeleting(SelectionEvent e) {}
    public void itemDeselected(SelectionEvent e) {}
    public void itemDeselecting(SelectionEvent e) {}
    public void itemSelected(SelectionEvent e) {}
    public void itemSelecting(SelectionEvent e)
	{
		// Runs before the selection completes, so the item is in front by the time it is selected.
		AlignmentUtils.moveToFront(e.getItem()); 
    }
}
