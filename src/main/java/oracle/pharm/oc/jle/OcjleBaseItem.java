/*
 * A layout item with an id and a changed flag that clamps its position and size to the page area
 * given by the Ocjle constants. setItemBounds moves first and then resizes, so the size limits are
 * measured from the already clamped location.
 */
package oracle.pharm.oc.jle;

import oracle.bali.jle.item.BaseItem;

public class OcjleBaseItem extends BaseItem
{
	protected int m_id;
	protected boolean m_changed = false;

	OcjleBaseItem()
	{
		_init();
	}

	OcjleBaseItem(int p_id)
	{
		setId(p_id);
		_init();
	}

	public Object clone() throws CloneNotSupportedException
	{
		// _init runs again on the copy, so any per-instance setup a subclass puts there is redone
		// for the clone.
		OcjleBaseItem o = (OcjleBaseItem)super.clone();
		o._init();
		return o;
	}

	protected void _init()
	{
	}

	public boolean getChanged()
	{
		return m_changed;
	}

	public int getId()
	{
		return m_id;
	}

	public int getPageNum()
	{
		// Assumes the parent item is an OcjlePage; any other parent makes the cast throw
		// ClassCastException.
		return ((OcjlePage)getItemParent()).getPageNum();
	}

	public void setId(int p_id)
	{
		m_id = p_id;
	}

	public void setItemLocation(double x, double y)
	{
	       // Checks the right edge before the left, so an item wider than the page ends up pinned
	       // at PAGE_LEFT. For example, if PAGE_RIGHT were 100, an item of width 30 moved to x 80
	       // lands at x 70.
	       if (x + getItemSize().getWidth() > Ocjle.PAGE_RIGHT)
		       x = Ocjle.PAGE_RIGHT - getItemSize().getWidth();
		if (x < Ocjle.PAGE_LEFT)
			x = Ocjle.PAGE_LEFT;
		if (y + getItemSize().getHeight() > Ocjle.PAGE_BOTTOM)
			y = Ocjle.PAGE_BOTTOM - getItemSize().getHeight();
		if (y < Ocjle.PAGE_TOP)
			y = Ocjle.PAGE_TOP;

		super.setItemLocation(x, y);
	}

	public void setItemSize(double width, double height)
	{
		if (width + getItemLocation().getX() > Ocjle.PAGE_RIGHT)
			width = Ocjle.PAGE_RIGHT - getItemLocation().getX();
		// The minimum width is applied after the right-edge cut, so an item close to the edge can
		// still reach past PAGE_RIGHT.
		if (width < Ocjle.ITEM_MINIMUM_WIDTH)
			width = Ocjle.ITEM_MINIMUM_WIDTH;
		if (height + getItemLocation().getY() > Ocjle.PAGE_BOTTOM)
			height = Ocjle.PAGE_BOTTOM - getItemLocation().getY();
		if (height < Ocjle.ITEM_MINIMUM_HEIGHT)
			height = Ocjle.ITEM_MINIMUM_HEIGHT;

		super.setItemSize(width, height);
	}

	public void setItemBounds( double x, double y, double width, double height)
	{
		setItemLocation(x, y);
		setItemSize(width, height);
	}

	public void setChanged()
	{
		m_changed = true;
	}
}
