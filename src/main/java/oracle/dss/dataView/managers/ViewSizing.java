package oracle.dss.dataView.managers;

import java.util.BitSet;

import oracle.dss.rules.Mergeable;

/**
* Row height and column width settings of a view.
*/
public class ViewSizing implements Mergeable
{
	/** row height.
	@serial
	*/
	protected int m_rowHeight;
	/** column width.
	@serial
	*/
	protected int m_columnWidth;	
	/** flags that indicate which properties have been specifically
	* set at this property management level
	@serial
	*/
	protected BitSet m_propertyUsedFlags;
	
	/** property usage bit for rowHeight*/
	private static final int RowHeightPropertyBit = 0;
	/** property usage bit for columnWidth */
	private static final int ColumnWidthPropertyBit   = 1;
	/** used to know how many bits to keep inside m_propertyUsedFlags bitset  */
	private static final int NumberOfPropertyBits = 2;
	/**
	 * Empty set shared by every instance; and-ing with it clears all flags, and comparing against
	 * it tells whether any flag is set.
	 */
	private static BitSet NoBitsSet = new BitSet();
	
	/**
	* is anything at all overridden?
	* @return true if at least one property is overriden
	*/
	public boolean isAnythingOverridden()
	{
		// BitSet equality looks only at the set bits and ignores capacity, so this is true as soon
		// as either flag is set.
		return !m_propertyUsedFlags.equals(NoBitsSet);
	}

	/**
	* Clones the current object <br>
	* @return A copy of the object
	*/
	public Object clone()
	{
		// The copy starts with both values but no flags. Merging from this then copies back only
		// the flagged values, and the setters flag them again. A source with only row height
		// flagged yields a copy with the same two values and only the row-height flag.
		ViewSizing myClone = new ViewSizing(m_rowHeight, m_columnWidth);
		myClone.merge(this);
		return myClone;
	}

	/**
	* Creates a ViewSizing object with default row height and column width.
	*/
	public ViewSizing()
	{
		this(10, 10);
	}
	/**
	* Creates a ViewSizing object.
	* @param rowHeight row height
	* @param columnWidth column width
	*/
	public ViewSizing(int rowHeight, int columnWidth)
	{
		// clear property usage flags
		int i;
		for (i = 0; i < NumberOfPropertyBits; i++) {
			NoBitsSet.clear(i);
		}
		// The flags start with no bit set, so a fresh object overrides nothing until a setter or
		// setXxxUsed is called.
		m_propertyUsedFlags = new BitSet(NumberOfPropertyBits);
		m_propertyUsedFlags.and(NoBitsSet);

		// use the given values
		m_rowHeight = rowHeight;
		m_columnWidth = columnWidth;
	}

	/**
	 * sets row height
	 * @param rowHeight row height in pixels
	 */
	public void setRowHeight(int rowHeight)
	{
		// Assigning a value also marks it as overridden, so merge will carry it over.
		setRowHeightUsed(true);
		m_rowHeight = rowHeight;
	}

	/**
	 * gets row height
	 * @return row height in pixels
	 */
	public int getRowHeight()
	{
		return m_rowHeight;
	}
	
	/**
	 * Determines whether row height propery is used.
	 * @return true if row height propery is used, otherwise false.
	 */
	public boolean isRowHeightUsed()
	{
		return m_propertyUsedFlags.get(RowHeightPropertyBit);
	}
	
	/**
	 * enables/disables the usage of row height
	 */
	public void setRowHeightUsed(boolean used)
	{
		// Only the flag changes. The stored value is kept and is picked up by merge again once the
		// flag is re-enabled.
		if (used) {
			m_propertyUsedFlags.set(RowHeightPropertyBit);
		}
		else {
			m_propertyUsedFlags.clear(RowHeightPropertyBit);
		}
	}

	/**
	 * sets column width
	 * @param columnWidth column width in pixels
	 */
	public void setColumnWidth(int columnWidth)
	{
		setColumnWidthUsed(true);
		m_columnWidth =  columnWidth;
	}

	/**
	 * gets column width
	 * @return column width in pixels
	 */
	public int getColumnWidth()
	{
		return m_columnWidth;
	}
	
	/**
	 * Determines whether column width property is used.
	 * @return true if column width property is used, otherwise false.
	 */
	public boolean isColumnWidthUsed()
	{
		return m_propertyUsedFlags.get(ColumnWidthPropertyBit);		
	}
	
	/**
	 * enables/disables the usage of column width
	 */	
	public void setColumnWidthUsed(boolean used)
	{
		if (used){
			m_propertyUsedFlags.set(ColumnWidthPropertyBit);
		}
		else
		{
			m_propertyUsedFlags.clear(ColumnWidthPropertyBit);
		}
	}
	
	/**
	* Merge from propertyCategory
	* @param from Mergeable - the object to merge into this one
	*/
	public void merge(Mergeable from)
	{
		ViewSizing fm = null;
		try
		{
			// A null argument passes this cast and then throws NullPointerException below. Any
			// other type is ignored.
			fm = (ViewSizing)from;
		}
		catch (ClassCastException e) {
			return;
		}
		// Only properties flagged on the source overwrite this object's; unflagged ones keep their
		// current values.
		if (fm.isRowHeightUsed())
			setRowHeight(fm.getRowHeight());
		if (fm.isColumnWidthUsed())
			setColumnWidth(fm.getColumnWidth());

	}
	
	/**
	* Compares two ViewSizing objects for equality.  Will compare all used flags
	*
	* @param o Object to compare to ViewSizing object
	* @return true if objects are equal, false otherwise
	*/
	public boolean equals(Object o)
	{
		if( o == null )
			return false;

		// Objects are equal only when the same flags are set and both values match, including
		// values whose flag is clear.
		ViewSizing other = null;
		try
		{
			other = (ViewSizing)o;
		}
		catch (ClassCastException e)
		{
			return false;
		}

		// Compare the used flags..

		if(!m_propertyUsedFlags.equals(other.m_propertyUsedFlags))
			return false;

		// Compare the ViewSizing data elements...
		if(getRowHeight() != other.getRowHeight())
			return false;
		if(getColumnWidth() != other.getColumnWidth())
			return false;

		return true;
	}

	/**
	* Returns a hash code consistent with equals.
	*
	* @return hash code built from the used flags and both values
	*/
	public int hashCode()
	{
		int result = m_propertyUsedFlags.hashCode();
		result = 31 * result + getRowHeight();
		result = 31 * result + getColumnWidth();
		return result;
	}

	/**
	* Sets all used flags to false
	* @see Mergeable#clearUsedBits
	*/
	public void clearUsedBits()
	{
		// Only the flags are cleared; the values stay and the getters still return them.
		m_propertyUsedFlags.and(NoBitsSet);
	}


}
