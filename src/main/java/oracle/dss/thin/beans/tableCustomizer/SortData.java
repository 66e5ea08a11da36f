package oracle.dss.thin.beans.tableCustomizer;

import oracle.dss.util.ColumnSortInfo;

/**
 * Data handler for SortInformation.
 */
public class SortData
{
	public SortData()
	{
		;
	}

	public SortData(String layerName, int direction, int type,
			boolean hidden)
	{
		setLayerName(layerName);

		setDirection(direction);
		setType(type);
		setHidden(hidden);
	}

	public SortData(ColumnSortInfo csinfo)
	{
		if (csinfo != null)
		{
			setLayerName(csinfo.getLayerName());
			int[] direction = csinfo.getDirection();
			if(direction!=null && direction.length>0)
				setDirection(csinfo.getDirection()[0]);
			setType(csinfo.getType());
			setHidden(csinfo.getHidden());
		}
	}

	/**
	 * Set the Layer Name.
	 */
	public void setLayerName(String layerName)
	{
		m_layerName = layerName;
	}

	/**
	 * Return the Layer Name.
	 */
	public String getLayerName()
	{
		return (m_layerName);
	}

	/**
	 * Set the Direction; anything other than 1 or 2 becomes 0.
	 */
	public void setDirection(int direction)
	{
		// Normalises direction to 0, 1 or 2; 0 makes toColumnSortInfo return null.
		if (direction != 1 &&
				direction != 2)
		{
			direction = 0;
		}
		m_direction = direction;
	}

	/**
	 * Return the Direction.
	 */
	public int getDirection()
	{
		return (m_direction);
	}

	/**
	 * Set the Type; anything other than 2 becomes 1.
	 */
	public void setType(int type)
	{
		// Normalises type to 1 or 2, though the field default before any set is 0.
		int typeCode = type;
		if (typeCode != 2)
		{
			typeCode = 1;
		}
		m_type = typeCode;
	}

	/**
	 * Return the Type.
	 */
	public int getType()
	{
		return (m_type);
	}

	/**
	 * Set the hidden flag.
	 */
	public void setHidden(boolean hidden)
	{
		m_hidden = hidden;
	}

	/**
	 * Return the hidden flag.
	 */
	public boolean getHidden()
	{
		return (m_hidden);
	}

	/**
	 * Return this object as a ColumnSortInfo.
	 */
	public ColumnSortInfo toColumnSortInfo()
	{
		// Perform validation.

		// Skip empty sorts.
		if (EMPTY_OPTION.equals(getLayerName()))
			return (null);
		else if (getDirection() == 0)
			return (null);

		// Create the object and copy the information over.
		ColumnSortInfo csi = new ColumnSortInfo(null,
				1,
				1, false, null);
		csi.setLayerName(getLayerName());
		// Replaces the direction array with one holding only this direction when none exists.
		int[] direction = csi.getDirection();
		if(direction==null || direction.length == 0)
			direction = new int[1];
		direction[0] = getDirection();
		csi.setDirection(direction);
		csi.setType(getType());
		csi.setHidden(getHidden());

		return (csi);
	}


	// Data state.
	protected String m_layerName = null;
	/**
	 * Defaults apply only when the no-argument or null-argument constructor is used.
	 */
	protected int m_direction = 1;
	protected int m_type = 0;
	protected boolean m_hidden = false;


	protected static final String EMPTY_OPTION = " ";
}
