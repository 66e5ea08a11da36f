/*
 * Creates line items by dragging and gives each new line the direction of the drag. The press
 * records the start point, processCreate keeps the item that the base tool creates, and the
 * release compares the end point with the start and sets OcgleFltLine.direction.
 */
package oracle.pharma.oc.gle.flt;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.geom.Dimension2D;
import oracle.bali.jle.geom.Point2D;
import oracle.bali.jle.tool.ClassCreateTool;

public class OcgleFltLineClassCreateTool extends ClassCreateTool
{

	protected LayoutItem m_created;
	double startx;
	double starty;
	double endx;
	double endy;

	public OcgleFltLineClassCreateTool(Class itemClass)
	{

		super(itemClass);
	}

	public LayoutItem processCreate(LayoutItem parent, Point2D location, Dimension2D size)
	{

		m_created = super.processCreate(parent, location, size);
		return m_created;
	}

	public void processMousePressed(JLEEvent jleEvent)
	{

		super.processMousePressed(jleEvent);
		startx = jleEvent.getX();
		starty = jleEvent.getY();
	}

	public void processMouseReleased(JLEEvent jleEvent)
	{

		super.processMouseReleased(jleEvent);
		double newWidth;
		// A release with no item created since the last one does nothing.
		if (m_created == null)
			return;
		endx = jleEvent.getX();
		endy = jleEvent.getY();

		int direction = 1;
		// Direction 1 when both coordinates moved the same way during the drag, 2 otherwise
		if ((((endx >= startx) && (endy >= starty)) || ((endx <= startx) && (endy <= starty))))
			direction = 1;
		else
			direction = 2;
		if (endy >= starty)
		{
			newWidth = endy - starty;
		}
		else
			newWidth = starty - endy;

		if (m_created instanceof OcgleFltLine)
		{
			((OcgleFltLine) m_created).direction = direction;
		}
		// Cleared so that a later release cannot change this line again.
		m_created = null;
	}
}
