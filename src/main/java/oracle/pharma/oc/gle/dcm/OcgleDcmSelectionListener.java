/*
 * Brings an item to the front of the drawing order while it is being selected; every other
 * selection callback is left empty, so deletion and deselection events have no effect here.
 */
package oracle.pharma.oc.gle.dcm;

import oracle.bali.jle.tool.SelectionEvent;
import oracle.bali.jle.tool.SelectionListener;
import oracle.bali.jle.util.AlignmentUtils;

public class OcgleDcmSelectionListener implements SelectionListener
{
    private OcgleDcmApplet m_ocgle;


    OcgleDcmSelectionListener(OcgleDcmApplet m_ocgle)
    {
        this.m_ocgle = m_ocgle;
    }

    public void itemDeleted(SelectionEvent e)
    {
    }

    public void itemDeleting(SelectionEvent e)
    {
    }

    public void itemDeselected(SelectionEvent e)
    {
    }

    public void itemDeselecting(SelectionEvent e)
    {
    }

    public void itemSelected(SelectionEvent e)
    {
    }

    public void itemSelecting(SelectionEvent e)
    {
      // The item to raise is taken from the event itself.
      AlignmentUtils.moveToFront(e.getItem());

    }
}
