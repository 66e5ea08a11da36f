/*
 * A select-and-move tool for the page editor that keeps dragged selections inside the page
 * rectangle. A mouse press records the start point. Each drag rewrites the pointer position so
 * that the union of the selected items stays on the page. Release replays the last accepted point,
 * so the drop matches the clamped drag. Delete and backspace are refused while a field is
 * selected; other keys go to BoundsTool and mark the current page changed, and mouse moves and
 * accepted selections are reported to the status bar.
 */
package oracle.pharm.oc.jle;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.geom.Rectangle2D;
import oracle.bali.jle.tool.BoundsTool;

public class OcjleBoundsTool extends BoundsTool
{
	protected Ocjle m_ocjle;
	/**
	 * Turned on and off by viewMousePosition; it only gates the status bar position updates.
	 */
	protected boolean trackMouseMove;
	protected double m_startX;
	protected double m_startY;
	/**
	 * The m_end fields hold the last pointer position passed to the superclass, which
	 * processMouseReleased replays.
	 */
	protected double m_endX;
	protected double m_endY;
	/**
	 * Static and shared by all instances; it spans exactly the page bounds given by the Ocjle
	 * constants.
	 */
	protected static Rectangle2D m_canvasRect = new Rectangle2D.Double(Ocjle.PAGE_LEFT, Ocjle.PAGE_TOP, Ocjle.PAGE_RIGHT - Ocjle.PAGE_LEFT, Ocjle.PAGE_BOTTOM - Ocjle.PAGE_TOP);


	public OcjleBoundsTool(Ocjle p_ocjle)
	{
		m_ocjle = p_ocjle;
		trackMouseMove = true;
	}

	public void processKeyPressed(JLEEvent e)
	{
		int keycode = e.getKeyCode();
		// If any selected item is an OcjleField, the alert shows and the whole key press is
		// dropped, so nothing in the selection is deleted.
		if ( keycode == KeyEvent.VK_BACK_SPACE || keycode == KeyEvent.VK_DELETE)
		{
			LayoutItem[] selectedItems = getSelectedItems();

			for (int ii = 0; ii < selectedItems.length; ii++)
			{
				if (selectedItems[ii] instanceof OcjleField)
				{
					OcjleMessage.doAlert(420400);
					return;
				}
			}
		}

		super.processKeyPressed(e);
		// Runs for every key passed on, even keys that change nothing.
		m_ocjle.getCurrentOcjlePage().setChanged();
	}

	public void processMouseMoved(JLEEvent e)
	{
		if (trackMouseMove && m_ocjle != null)
			m_ocjle.setStatusBarMousePosition(e);
	}

	protected void processMousePressed(JLEEvent e)
	{
	    // The end point starts equal to the press point, so a release with no drag replays the
	    // press position.
	    m_endX = m_startX = e.getX();
	    m_endY = m_startY = e.getY();
	    super.processMousePressed(e);
	}

	protected void processMouseReleased(JLEEvent e)
	{
		if (getSelectedItemCount() > 0)
		{
		    // Replaces the release coordinates with the last accepted drag point, then gives
		    // keyboard focus back to the Ocjle.
		    JLEEvent evtEnd = new JLEEvent( e.getSource(), MouseEvent.MOUSE_PRESSED, e.getWhen(), e.getModifiers(),
			    m_endX, m_endY, e.getClickCount());
	    	    super.processMouseReleased(evtEnd);
	    	    m_ocjle.requestFocus();
		} else {
		    super.processMouseReleased(e);
        	}
	}

	protected void processMouseDragged(JLEEvent e)
	{
		// With nothing selected, the drag is not clamped and the pointer is followed as is.
		if (getSelectedItemCount() < 1)
		{
                    m_endX = e.getX();
		    m_endY = e.getY();
		    super.processMouseDragged(e);
		    return;
		}

	    Rectangle2D newRect = new Rectangle2D.Double();
	    Rectangle2D tempRect = new Rectangle2D.Double();
	    LayoutItem[] selectedItems = getSelectedItems();
	    double dx, dy;

	    // The offsets are measured from the press point, not from the previous drag event, and are
	    // added to each item's stored location.
	    dx = e.getX() - m_startX;
	    dy = e.getY() - m_startY;

	    newRect.setRect(
		selectedItems[0].getItemLocation().getX() + dx,
		selectedItems[0].getItemLocation().getY() + dy,
		selectedItems[0].getItemSize().getWidth(),
		selectedItems[0].getItemSize().getHeight());

	    // Builds the union of the moved bounds. For example, items at (10,10,20,20) and
	    // (50,10,20,20) with an offset of 5,5 give a union of (15,15,60,20).
	    for (int ii = 1; ii < selectedItems.length; ii++)
	    {
		tempRect.setRect(
		    selectedItems[ii].getItemLocation().getX() + dx,
		    selectedItems[ii].getItemLocation().getY() + dy,
		    selectedItems[ii].getItemSize().getWidth(),
		    selectedItems[ii].getItemSize().getHeight());
		newRect = newRect.createUnion(tempRect);
	    }


		if (m_canvasRect.contains(newRect))
		{
			//The New Rectangle can move within the page without any limit if the movement still keeps
			// the new rectangle within the page bounds
			m_endX = e.getX();
			m_endY = e.getY();
			super.processMouseDragged(e);
		}
		else
		{
			// Vertical position is within range (with one minimum item height of slack below the
			// page), so y is kept and only x is clamped.
			if (	(Ocjle.PAGE_TOP <= newRect.getTop()) &&
				(newRect.getTop() <= Ocjle.PAGE_BOTTOM + Ocjle.ITEM_MINIMUM_HEIGHT) &&
				(Ocjle.PAGE_TOP <= newRect.getBottom()) &&
				(newRect.getBottom() <= Ocjle.PAGE_BOTTOM + Ocjle.ITEM_MINIMUM_HEIGHT))
			{
				m_endY = e.getY();
				if (newRect.getX() < Ocjle.PAGE_LEFT)
				{
				    // newRect.getX() - dx is the union's left edge before the move, so this offset
				    // puts that edge exactly on PAGE_LEFT. For example, with a start x of 100, an
				    // original left edge of 20 and PAGE_LEFT 10, the result is 90, a move of -10.
				    m_endX = Ocjle.PAGE_LEFT - (newRect.getX() - dx) + m_startX;
				}
				if (newRect.getRight() > Ocjle.PAGE_RIGHT)
				{
				    m_endX = Ocjle.PAGE_RIGHT - (newRect.getRight() - dx) + m_startX;
				}

				JLEEvent event = new JLEEvent( e.getSource(), MouseEvent.MOUSE_PRESSED, e.getWhen(), e.getModifiers(),
				    m_endX, m_endY, e.getClickCount());
				super.processMouseDragged(event);
			}

			// Mirrors the block above for the horizontal case. If neither condition holds, the
			// drag event is dropped and the selection stays at the last accepted point.
			if (	(Ocjle.PAGE_LEFT <= newRect.getLeft()) &&
				(newRect.getLeft() <= Ocjle.PAGE_RIGHT + Ocjle.ITEM_MINIMUM_WIDTH) &&
				(Ocjle.PAGE_LEFT <= newRect.getRight()) &&
				(newRect.getRight() <= Ocjle.PAGE_RIGHT + Ocjle.ITEM_MINIMUM_WIDTH))
			{
				m_endX = e.getX();
				if (newRect.getY() < Ocjle.PAGE_TOP)
				{
				    // Uses the same formula as the horizontal case, so the union's top edge lands
				    // on PAGE_TOP.
				    m_endY = Ocjle.PAGE_TOP - (newRect.getY() - dy) + m_startY;
				}
				if (newRect.getBottom() > Ocjle.PAGE_BOTTOM)
				{
				    m_endY = Ocjle.PAGE_BOTTOM - (newRect.getBottom() - dy) + m_startY;
				}

				JLEEvent event = new JLEEvent( e.getSource(), MouseEvent.MOUSE_PRESSED, e.getWhen(), e.getModifiers(),
				    m_endX, m_endY, e.getClickCount());
				super.processMouseDragged(event);
			}
		}
	}

	public boolean processSelect(LayoutItem item, EventObject e)
	{
		// The status bar is updated only when the superclass accepts the selection.
		boolean retval = super.processSelect(item, e);
		if (retval == true && m_ocjle != null)
		{
			m_ocjle.setStatusBarItemItem(item);
		}
		return retval;
	}

	public void viewMousePosition(boolean p_trackMouseMove)
	{
		trackMouseMove = p_trackMouseMove;
	}
}
