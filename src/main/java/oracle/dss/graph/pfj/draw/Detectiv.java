package oracle.dss.graph.pfj.draw;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Map;
import java.util.Vector;

import oracle.dss.graph.pfj.Perspective;
import oracle.dss.graph.pfj.VC;

/**
 * Detectiv "sees" underlying graph items and stores their
 * locations for lookup when the mouse hovers over
 * the appropriate location.
 *
 */

public class Detectiv implements Serializable
{
	// minimum allowed width of a line
	public static final int MIN_LINEWIDTH = 4;
	/**
	 * Only the starting capacity of the node list; the Vector still grows past it.
	 */
	public static final int INIT_CAPACITY = 4096;

	private Perspective m_Perspective;
	private Vector m_detList;		   // the list of objects

	// flag tells us what kind of object (regular or exceptional) to search for
	boolean m_bExceptionalFlag;

	// if the DetRect doesn't contain its own clipping
	// bounds, use this, if it exists
	Rectangle m_defaultClipRect;

	/**
	 * Constructor for the Detectiv object
	 *
	 * @param perspective  reference to the Perspective that uses
	 * this object
	 */
	public Detectiv(Perspective perspective)
	{
		m_Perspective = perspective;
		m_detList =
			new Vector(Detectiv.INIT_CAPACITY);
		m_bExceptionalFlag = false;
	}

	/**
	 * Finds the object at the specified coordinates
	 *
	 * @param x  coord
	 * @param y  coord
	 * @param vc  VC describing a virtual-to-device mapping
	 * @return  The nodeOf value
	 */
	public DetObj findNodeOf(int x, int y, VC vc)
	{
		DetObj detObj = null;
		boolean bFound = false;

		// Searches from the newest node to the oldest, so the last-inserted object, drawn on top,
		// wins overlapping hits.
		for (int nIdx = m_detList.size() - 1; nIdx >= 0 && !bFound; nIdx--)
		{
			detObj = (DetObj) m_detList.elementAt(nIdx);

			if (detObj.isPointInObj(x, y, vc))
				bFound = true;
		}

		// When nothing matches, this returns the last node examined, the oldest one at index 0,
		// not null; it returns null only for an empty list. Callers cannot treat a non-null result
		// as a hit.
		return detObj;
	}

	/**
	 * Finds the node with the seriesId and groupId
	 *  specified
	 *
	 * @param nSeriesID  The seriesId
	 * @param nGroupID  The groupId
	 * @return  The nodeOf value
	 */
	public DetObj findNodeOf(int nSeriesID, int nGroupID)
	{
		DetObj detObj = null;
		boolean bFound = false;

		for (int nIdx = m_detList.size() - 1; nIdx >= 0 && !bFound; nIdx--)
		{
			detObj = (DetObj) m_detList.elementAt(nIdx);

			if ((detObj.getSeriesID() == nSeriesID)
				&& (detObj.getGroupID() == nGroupID))
				bFound = true;
		}
		// Same as the point search: a miss returns the oldest node, and null only when the list is
		// empty.
		return detObj;
	}


	/**
	 * Use the given IdentObj to find the associated
	 * DetObj.
	 *
	 * @param id  The IdentObj of interest
	 * @return  The nodeOf value
	 */
	public DetObj findNodeOf(IdentObj id)
	{
		// search the newest objects first

		DetObj detObj = null;
		int i;

		// An exact identity match takes precedence over the fallback searches below.
		for (i = (m_detList.size() - 1); i >= 0; i = i - 1)
		{
			detObj = (DetObj) m_detList.elementAt(i);

			// added non-null check to prevent NullPointerException
			if (detObj != null && detObj.isDetectable())
			{
				IdentObj dtoID = detObj.getIdentID();
				if (dtoID.equals(id))
				{
					return detObj;
				}
			}
		}

		// object id -3: looking for a drop shadow
		if (id.getObjectID() == -3)
		{
			// match series and group
			for (i = (m_detList.size() - 1); i >= 0; i = i - 1)
			{
				detObj = (DetObj) m_detList.elementAt(i);

				// added non-null check to prevent NullPointerException
				if (detObj != null && detObj.isDetectable())
				{
					IdentObj dtoID = detObj.getIdentID();
					if ((dtoID.getSeriesID() == id.getSeriesID())
						&& (dtoID.getGroupID() == id.getGroupID()))
					{
						return detObj;
					}
				}
			}

			// match just series id
			for (i = (m_detList.size() - 1); i >= 0; i = i - 1)
			{
				detObj = (DetObj) m_detList.elementAt(i);

				// added non-null check to prevent NullPointerException
				if (detObj != null && detObj.isDetectable())
				{
					IdentObj dtoID = detObj.getIdentID();
					if (dtoID.getSeriesID() == id.getSeriesID())
					{
						return detObj;
					}
				}
			}
		}
		else if (id.isExceptional())
		{
			// match an exceptional object by series and group
			for (i = (m_detList.size() - 1); i >= 0; i = i - 1)
			{
				detObj = (DetObj) m_detList.elementAt(i);

				// added non-null check to prevent NullPointerException
				if (detObj != null && detObj.isDetectable())
				{
					IdentObj dtoID = detObj.getIdentID();
					if (dtoID.isExceptional()
						&& (dtoID.getSeriesID() == id.getSeriesID())
						&& (dtoID.getGroupID() == id.getGroupID()))
					{
						return detObj;
					}
				}
			}
		}

		// all searches failed so exit with no result
		return null;
	}

	/**
	 * Gets the associated exceptional riser ID from the Perspective
	 *
	 * @param id  IdentObj for object of interest
	 * @return  The exceptionalID value
	 */
	public IdentObj getExceptionalID(IdentObj id)
	{
		if (id == null) return null;

		int s = id.getSeriesID();
		int g = id.getGroupID();

		// Delegates to the Perspective; a null result means there is no exceptional riser for that
		// series and group.
		IdentObj erID = m_Perspective.getExceptionalRiser(s, g);
		return erID;
	}

	/**
	 * list of detector nodes
	 *
	 * @return  The list value
	 */
	public Enumeration getList()
	{
		return m_detList.elements();
	}

	/**
	 * get the vector list of detector nodes
	 *
	 * @return  The vectorList value
	 */
	public Vector getVectorList()
	{
		// Returns the live list; callers that change it change the hit-test and paint order.
		return m_detList;
	}


	/**
	 * Gets the perspective associated with the detectiv.
	 *
	 * @return  the perspective
	 */
	public Perspective getPerspective()
	{
		return m_Perspective;
	}

	/**
	 * Determines if point exceptional
	 *
	 * @param id  Object of interest for detection
	 * @return  The exceptional value
	 */
	public boolean isExceptional(IdentObj id)
	{
		IdentObj excID = getExceptionalID(id);
		return (excID != null);
	}

	/**
	 * report whether we allow exceptional bars to exist
	 *
	 * @return  The exceptionalAllowed value
	 */
	public boolean isExceptionalAllowed()
	{
		// ask our perspective, the keeper of the rules
		return m_Perspective.isExceptionalAllowed();
	}

	/**
	 * adds the DetObj to the list at the end of the list
	 *
	 * @param detObj  object to add
	 */
	public void insertDetNode(DetObj detObj)
	{
		// Appended at the end, so this node is painted last and found first.
		m_detList.addElement(detObj);
	}

	/**
	 * removes the DetObj from the list
	 *
	 * @param detObj  node to remove
	 */
	public void removeDetNode(DetObj detObj)
	{
		m_detList.removeElement(detObj);
	}

	/**
	 * paint the Detectiv within the graphics context
	 * provided
	 *
	 * @param g  Graphics context to draw in
	 * @param vc  View coordinate object for transforming
	 *      from virtual to destination coords
	 */
	public void paint(Graphics g, VC vc)
	{
		// Paints in insertion order, oldest first, so newer nodes draw over older ones.
		for (int i = 0; i < m_detList.size(); i++)
		{
			DetObj detObj = (DetObj) m_detList.elementAt(i);
			detObj.paint(g, vc);
		}
	}

	/**
	 * write the SVG description of this DetObj
	 *
	 * @param context  map containing the context for the writing procedure
	 */
	public void renderSVG(Map context)
	{
		for (int i = 0; i < m_detList.size(); i++)
		{
			DetObj detObj = (DetObj) m_detList.elementAt(i);
			detObj.renderSVG(context);
		}
	}


	/**
	 * Helper method to release all blackboxes from a DetList
	 *
	 * Prevents cyclic references so memory is recovered properly.
	 */
	private void releaseDetListReferences()
	{
		// Runs before the list or the Perspective is dropped, because it walks the current list to
		// reach each black box.
		for (int i = m_detList.size() - 1; i >= 0; i--)
		{
			DetObj detObj = (DetObj) m_detList.elementAt(i);
			if (detObj != null)
			{
				BlackBoxIF bb = detObj.getBlackBox();
				if (bb != null)
				{
					bb.releaseReferences();
				}
			}
		}
	}


	/**
	 * Release references associated with this Detectiv.
	 *
	 * Prevents cyclic references so memory is recovered properly.
	 */
	public void releaseReferences()
	{
		releaseDetListReferences();
		// After this, any call that reaches the Perspective throws.
		m_Perspective = null;
	}


	/**
	 * Reset the contents of the Detectiv.
	 *
	 */
	public void resetList()
	{
		releaseDetListReferences();
		// Replaces the list rather than clearing it, so a Vector obtained earlier from
		// getVectorList still holds the old nodes.
		m_detList =
			new Vector(Detectiv.INIT_CAPACITY);
	}


	/**
	 * set the default clipping rectangle used for
	 * figures that don't already have one
	 *
	 * @param r  Rectangle describing the default clip
	 *      area
	 */
	public void setDefaultClipRect(Rectangle r)
	{
		m_defaultClipRect = r;
	}

	/**
	 * set the exceptional flag
	 *
	 * @param bNewValue
	 */
	public void setExceptionalFlag(boolean bNewValue)
	{
		m_bExceptionalFlag = bNewValue;
	}
}
