/*
 * Reacts only while an item is being selected, bringing that item to the front of the stacking
 * order; every other selection notification is ignored.
 */
package oracle.pharm.oc.jle;

import oracle.bali.jle.tool.SelectionEvent;
import oracle.bali.jle.tool.SelectionListener;
import oracle.bali.jle.util.AlignmentUtils;

public class OcjleSelectionListener implements SelectionListener
{
   public void itemDeleted(SelectionEvent selectionEvent)
   {
   }

   public void itemDeleting(SelectionEvent selectionEvent)
   {
   }

   public void itemDeselected(SelectionEvent selectionEvent)
   {
   }

   public void itemDeselecting(SelectionEvent selectionEvent)
   {
   }

   public void itemSelected(SelectionEvent selectionEvent)
   {
   }

   public void itemSelecting(SelectionEvent selectionEvent)
   {
      AlignmentUtils.moveToFront(selectionEvent.getItem());
   }

   OcjleSelectionListener(Ocjle ocjle)
   {
      m_ocjle=ocjle;
   }

   private Ocjle m_ocjle;
}
