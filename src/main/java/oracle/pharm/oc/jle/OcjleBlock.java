package oracle.pharm.oc.jle;

import java.util.Vector;

/**
 * DCM Block
 */

public class OcjleBlock implements OcjleSaveItem
{
	protected Vector m_ocjleTextFieldVector;

	protected int m_id;
	protected String m_name;
	protected int m_repeatsToDisplay;          //field occurrences
	protected int m_linesPerRepeat;            //field height
	protected boolean m_isLinesPerRepeatModifiable;
	protected boolean m_isRepeating;
	protected boolean m_changed = false;
	protected Ocjle m_ocjle;

	/**
	* Constructors
	*/

	OcjleBlock(int p_repeatsToDisplay)
	{
		// The id defaults to 1 and the name to "Unknown". The lines per repeat can be changed, and
		// the block is repeating only when the repeat count is above 1.
		this(1, "Unknown", p_repeatsToDisplay, 1, true, false);
	}

	OcjleBlock()
	{
		this(1, "Unknown", 1, 1, true, false);
	}

	OcjleBlock(int p_id, String p_name)
	{
		this(p_id, p_name, 1, 1, true, false);
	}

	OcjleBlock(int p_id,
		   String p_name,
		   int p_repeatsToDisplay,
		   int p_linesPerRepeat,
		   boolean p_isLinesPerRepeatModifiable,
		   boolean p_isRepeating)
	{
		m_ocjleTextFieldVector = new Vector();

		m_id = p_id;
		m_name = p_name;
		m_linesPerRepeat = p_linesPerRepeat;
		m_repeatsToDisplay = p_repeatsToDisplay;
		m_isLinesPerRepeatModifiable = p_isLinesPerRepeatModifiable;
		m_isRepeating = p_isRepeating;

		// Values below 1 are raised to 1. The repeating flag still tests the raw argument, but for
		// values of 1 or less that gives the same result.
		if (m_repeatsToDisplay < 1) m_repeatsToDisplay = 1;
		if (m_linesPerRepeat < 1) m_linesPerRepeat = 1;

		if (p_repeatsToDisplay > 1) m_isRepeating = true;
	}

	/**
	* Adds a textfield to the block.
	* @param p_textField the text textfield.
	*/
	public void addElement(OcjleTextField p_textField)
	{
		m_ocjleTextFieldVector.addElement(p_textField);
		p_textField.setParentOcjleBlock(this);
	}

	public void addElement(OcjleField p_textField)
	{
		m_ocjleTextFieldVector.addElement(p_textField);
		// Plain OcjleTextFields skip this step. Only OcjleFields take on the block's repeat
		// settings.
		p_textField.setRepeatsToDisplay(m_repeatsToDisplay, m_linesPerRepeat);
		p_textField.setParentOcjleBlock(this);
	}

	/*
	* Checks that the member Fields belong to one Section.
	* Returns false if the block is empty, has no Section, or any member Field belongs to a different Section.
	* @return boolean
	*/
	public boolean belongToOneSection()
	{
		OcjleSection anOcjleSection = null;
		int ii = 0;
		int numElements = m_ocjleTextFieldVector.size();

		if (numElements > 0)
		{
			// The section comes from the first OcjleField only. Members that are not fields are
			// ignored in the comparison.
			anOcjleSection = getSection();
			if ( anOcjleSection == null ) return false;
			for (ii = 0; ii < numElements; ii++)
			{
				if (m_ocjleTextFieldVector.elementAt(ii) instanceof OcjleField)
				{
					if ( anOcjleSection != ( ((OcjleField)m_ocjleTextFieldVector.elementAt(ii)).getParentOcjleSection() ) )
					{
						return false;
					}
				}
			}
			return true;
		}
		return false;
	}

	/**
	* Returns "BLOCK" as group label.
	* @return String.
	*/
	public String getGroupLabel()
	{
		return "BLOCK";
	}

	/**
	* @return The id of the block.
	*/
	int getId()
	{
		return m_id;
	}

	/**
	* @return The lines per repeat of the block.
	*/
	public int getLinesPerRepeat()
	{
		return m_linesPerRepeat;
	}

	/**
	* @return The name of the block.
	*/
	public String getName()
	{
		return m_name;
	}

	/**
	* @return The vector of all the OcjleTextField
	*/
	public Vector getOcjleTextFields()
	{
		return m_ocjleTextFieldVector;
	}

	/**
	* Finds the page number using the Section of the Block.
	* If the block has no Section, page number 9999 is returned.
	* @return The page number which the field is on.
	*/
	public int getPageNum()
	{
		// 9999 is the value when there is no section, which also happens when the block holds no
		// OcjleField.
		int pagenum = 9999;
		OcjleSection aSection = getSection();
		if (aSection != null)
		{
			pagenum = aSection.getPageNum();
		}
		return pagenum;
	}

	/**
	* @return The no of times the block is repeated.
	*/
	public int getRepeatsToDisplay()
	{
		return m_repeatsToDisplay;
	}

	public String getSaveString()
	{
		return new StringBuffer()
					.append(m_id).append(Ocjle.m_fieldSeparator)
					.append(m_repeatsToDisplay).append(Ocjle.m_fieldSeparator)
					.append(m_linesPerRepeat)
					.toString();
	}

	/**
	* Finds the section num using the Section of the Block.
	* Uses the page of the section to get the index value.
	* If there is no section or page, section num 9999 is returned.
	* @return The section number which the field is on.
	*/
	public int getSectionNum()
	{
		int sectionnum = 9999;
		OcjleSection aSection = getSection();
		if (aSection != null)
		{
			OcjlePage aPage;
			aPage = aSection.getParentOcjlePage();
			if( aPage != null)
			{
				// This returns whatever indexOf gives, which may be -1 if the page does not hold
				// the section.
				sectionnum = aPage.indexOf(aSection);
			}
		}
		return sectionnum;
	}

	/**
	* Finds the section using the first Field member of the Block.
	* If there is none, null is returned.
	* @return The section which contains the field
	*/
	public OcjleSection getSection()
	{
		OcjleSection aSection = null;
		int numElements = m_ocjleTextFieldVector.size();
		for (int k = 0; k < numElements; k++)
		{
			if (m_ocjleTextFieldVector.elementAt(k) instanceof OcjleField)
			{
				aSection = ( ((OcjleField)m_ocjleTextFieldVector.elementAt(k)).getParentOcjleSection() );
				break;
			}
		}
		return aSection;
	}

	/**
	* @return Whether the lines per repeat of the block can be modified.
	*/
	public boolean isLinesPerRepeatModifiable()
	{
		return m_isLinesPerRepeatModifiable;
	}

	/**
	* @return Repeating or not.
	* A block is made repeating when it is repeated more than once.
	*/
	public boolean isRepeating()
	{
		return m_isRepeating;
	}

  /**
   * The change goes up to the parent Ocjle and down to the member containers. The members are not
   * told about it otherwise.
   */
  public void setChanged()
  {
    m_changed = true;

		if (m_ocjle != null)
		{
		   m_ocjle.setChanged();
		}

	//Notify the related block element
    int ii=0, numElements = m_ocjleTextFieldVector.size();
    for (ii=0;ii<numElements;ii++)
    {
      if (m_ocjleTextFieldVector.elementAt(ii) instanceof OcjleRepeatingContainer)
      {
        ( (OcjleRepeatingContainer)m_ocjleTextFieldVector.elementAt(ii) ).setChanged();
      }
	}
  }
	/**
	* Changes the lines per repeat of the member containers, if the lines per repeat is modifiable.
	* The indicator field is kept at one repeat.
	*/
	public void setLinesPerRepeat(int anInt)
	{
		if (m_repeatsToDisplay > 1) m_isRepeating = true;
		OcjleField oo = indicatorField();
		// The indicator is reset before the early returns, so it stays at one repeat even when
		// nothing else changes.
		if (oo != null) oo.setRepeatsToDisplay(1);
		if (m_isLinesPerRepeatModifiable == false) return;
		if (this.m_linesPerRepeat == anInt) return;

		m_linesPerRepeat = anInt;

		int ii=0, numElements = m_ocjleTextFieldVector.size();
		for (ii=0;ii<numElements;ii++)
		{
			if (m_ocjleTextFieldVector.elementAt(ii) instanceof OcjleRepeatingContainer)
			{
				( (OcjleRepeatingContainer)m_ocjleTextFieldVector.elementAt(ii) ).setRepeatsToDisplay(m_repeatsToDisplay, m_linesPerRepeat);
			}
		}

		// The indicator is reset again because the loop above may have given it the block's repeat
		// count.
		oo = indicatorField();
		if (oo != null) oo.setRepeatsToDisplay(1);

		return;
	}

	/** Only an OcjleDcmQg has an indicator. A plain OcjleBlock has none. */
	private OcjleField indicatorField()
	{
		return (this instanceof OcjleDcmQg) ? ((OcjleDcmQg)this).getIndicator() : null;
	}

	/*
	 * This will set whether the lines per repeat in an OcjleBlock can be modified.
	 */
	public void setLinesPerRepeatModifiable(boolean p_isLinesPerRepeatModifiable)
	{
		m_isLinesPerRepeatModifiable = p_isLinesPerRepeatModifiable;
	}

	/**
	* Set the name of the block.
	* @param p_name The name of the block.
	*/
	public void setName(String p_name)
	{
		m_name = p_name;
	}

	public void setParentOcjle(Ocjle p_Ocjle)
	{
		m_ocjle = p_Ocjle;
	}

	/**
	* Set the number which the block is repeated and the lines which each block is repeated.
	* @param p_repeatsToDisplay The number of times the block is repeated.
	* @param p_linesPerRepeat The number of lines the block is repeated.
	*/
	public void setRepeatsToDisplay(int p_repeatsToDisplay, int p_linesPerRepeat)
	{
		if ( p_repeatsToDisplay == m_repeatsToDisplay  && p_linesPerRepeat == m_linesPerRepeat ) return;
		// If the lines cannot be modified, a different line count is ignored, but the repeat count
		// is still applied.
		if ( m_linesPerRepeat != p_linesPerRepeat  && m_isLinesPerRepeatModifiable ) {
			m_linesPerRepeat = p_linesPerRepeat;
		} else if ( m_linesPerRepeat != p_linesPerRepeat ) {
		}
		m_repeatsToDisplay = p_repeatsToDisplay;

		int ii=0, numElements = m_ocjleTextFieldVector.size();
		for (ii=0;ii<numElements;ii++)
		{
			if (m_ocjleTextFieldVector.elementAt(ii) instanceof OcjleRepeatingContainer)
			{
				( (OcjleRepeatingContainer)m_ocjleTextFieldVector.elementAt(ii) ).setRepeatsToDisplay(m_repeatsToDisplay, m_linesPerRepeat);
			}
		}
	}

	public void setRepeatsToDisplay(int p_repeatsToDisplay)
	{
		setRepeatsToDisplay(p_repeatsToDisplay, m_linesPerRepeat);
	}

	/*
	*validateBlockLinesPerRepeat() verifies whether the block members fit within its lines per repeat.
	*Returns a message code.
	*/
	public int validateBlockLinesPerRepeat()
	{
		// Codes are checked in order: not repeating, then empty, then no section, then mixed
		// sections, then fit. Only the first failure is reported.
		if (m_repeatsToDisplay < 2) return 410900; //not repeating

		int anInt = 0;
		int numElements = m_ocjleTextFieldVector.size();

		if (numElements < 1) return 410800; //no elements

		OcjleSection anOcjleSection = null;
		anOcjleSection = getSection();
		if (anOcjleSection==null) { return 410700;}

		for (anInt = 0; anInt < numElements; anInt++)
		{
			if( m_ocjleTextFieldVector.elementAt(anInt) instanceof OcjleField)
			{
				if ( anOcjleSection != ( ( (OcjleField)m_ocjleTextFieldVector.elementAt(anInt)).getParentOcjleSection() ) )
				{
					return 410400;
				}
			}
		}

		// Block height is worked out without the indicator
		double maxHeight = 0;
		// 9999 is a starting value above any real top, so the first field replaces it.
		double minHeight = 9999;
		OcjleField indField = indicatorField();
		for (anInt = 0; anInt < numElements; anInt++)
		{
			if ( m_ocjleTextFieldVector.elementAt(anInt) instanceof OcjleField)
			{
				OcjleField aField = (OcjleField)m_ocjleTextFieldVector.elementAt(anInt);
				if (aField == indField) continue;
				// Only item tops are compared, so the check is about the spread of rows. For
				// example, tops of 3 and 5 span 5 - 3 + 1 = 3 lines, which fails when
				// linesPerRepeat is 2.
				double bottomY = aField.getItemBounds().getTop();
				if (minHeight > bottomY) minHeight = bottomY;
				if (maxHeight < bottomY) maxHeight = bottomY;
			}
		}
		if (maxHeight - minHeight + 1 > m_linesPerRepeat){
			return 410300;     //not fit within the lines
		} else {
			return 410600;     //pass
		}
	}

}
