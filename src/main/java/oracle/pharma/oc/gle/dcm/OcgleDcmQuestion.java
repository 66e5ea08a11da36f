/*
 * Holds one DCM question's identifiers and its repeats, and orders, checks and lays out those
 * repeats on the form. Each entry of repeats is handled either as an OcgleDcmBaseItem or as an
 * OcgleDcmCheckboxGroup. Several methods take the kind of the whole list from a single entry and
 * cast the others to the same kind. tabOrder and isGreaterThan read tab positions, and
 * validateRepeatPosition and isRepeatsPositionCorrect check where the repeats sit.
 * caculateRepeatPosBeforeAdjust must run before adjust, because it records the _repeat coordinates
 * and block ids that adjust reads and then moves. Block numbers come from calculateBlockNo on the
 * item's parent or on the applet.
 */
package oracle.pharma.oc.gle.dcm;

import java.util.Vector;

public class OcgleDcmQuestion 
{
	public String questionId = null;
	public String questionName = null;
	public String sasName = null;
	public String questionType = null;
	public String dataTimeFormatCode = null;
	/**
	 * Repeats of this question in order; the tab-order methods skip null entries, while adjust and
	 * isRepeatsPositionCorrect do not check for null.
	 */
	public Vector repeats = new Vector();
	public OcgleDcmQuestion(String qid, String questionName)
	{
		this.questionId = qid;
		this.questionName = questionName;
	}
	/**
	 * Leaves every String field null and repeats empty, so the fields must be set before the
	 * layout methods run.
	 */
	public OcgleDcmQuestion()
	{
		
	}
	/**
	 * Decides by the first non-null repeat only: true if it is an OcgleDcmBaseItem, false if it is
	 * any other kind. It is also false for an empty list or one holding only nulls. m and count
	 * advance together, so m is always the index being tested.
	 */
	private boolean isBaseItemType()
    {
		boolean bBaseItem = false;
		if (this.repeats.size() > 0) {
		  int m = 0; 
		  for (int count = 0; count < repeats.size(); ++count) {
            if (repeats.elementAt(m) != null) {
               if (repeats.elementAt(m) instanceof OcgleDcmBaseItem) {   
            	  bBaseItem = true;
			   } else {
                  bBaseItem = false;
               }
		       // Stop at the first non-null entry, since later entries never change the result.
		       break;
		    }
		  	++m;
		  }
		}
		else
		{
			bBaseItem = false;
		}
		return bBaseItem;
    }
    /**
     * Returns true as soon as any repeat lies before the given position, either in a lower block
     * than blockNo or in the same block with a tab order below tabOrderValue. Example: a repeat in
     * block 2 with tab order 1500 makes (3, any value) true and (2, 1600) true, but (2, 1500)
     * false. An empty list gives false.
     */
    public boolean isGreaterThan(int blockNo, int tabOrderValue)
    {
    	    boolean greater = false;
    	    
    	    int itemTabBlockNo = 0;

    	    boolean baseItem = isBaseItemType();
    	    
    	    if (repeats.size() > 0)
    	    {
    	    	if (baseItem)
    	    	{
    	    	    for (int i =0; i < repeats.size(); i++)
    	    		{
    	    			if (repeats.elementAt(i) != null)
    	    			{
    	    				OcgleDcmBaseItem baseItemRepeat =(OcgleDcmBaseItem) repeats.elementAt(i);
    	    				// Grouped items take their block from the saved upperLeftY_save rather
    	    				// than from the live location.
    	    				if (baseItemRepeat.addToGroup)
							{
    	    					itemTabBlockNo =baseItemRepeat.ocgleParent.calculateBlockNo(baseItemRepeat.upperLeftY_save);
    	    				}
							else
							{
								itemTabBlockNo =baseItemRepeat.ocgleParent.calculateBlockNo(baseItemRepeat.getItemLocation().getY());
    	    				}
    	    				// A lower block wins outright, and tab orders are compared only when
    	    				// blocks are equal. Both halves of the addToGroup test reduce to
    	    				// itemTabBlockNo == blockNo. Integer.parseInt throws
    	    				// NumberFormatException if tabOrder is not a decimal integer.
    	    				if (itemTabBlockNo < blockNo)
    	    				{
    	    					greater = true;
    	    					break;
    	    				}
    	    				else if(((baseItemRepeat.addToGroup && itemTabBlockNo == blockNo) || (!baseItemRepeat.addToGroup && itemTabBlockNo == blockNo))
							  && tabOrderValue > Integer.parseInt(((OcgleDcmBaseItem) repeats.elementAt(i)).ocgleFormBehavior.tabOrder))
	    				     {
    	    					greater = true;
    	    					break;
							 }										
    	    			}
    	    		}
    	    	}
    	    	else
    	    	{
                   for (int i =0; i < repeats.size(); i++)
                   {
                        if (repeats.elementAt(i) != null)
	                    {
		                    // Every non-null entry is cast to a checkbox group here and
		                    // represented by its first checkbox, so each group must hold at least
		                    // one checkbox.
		                    OcgleDcmCheckboxGroup grp = (OcgleDcmCheckboxGroup)repeats.elementAt(i);
		                    OcgleDcmCheckbox chk = (OcgleDcmCheckbox)grp.checkboxVector.elementAt(0); 
		                    if (chk.addToGroup)
		                    {
		                    	itemTabBlockNo = chk.ocgleParent.calculateBlockNo(chk.upperLeftY_save);
							}
		                    else
		                    {
		                    	itemTabBlockNo = chk.ocgleParent.calculateBlockNo(chk.getItemLocation().getY());
		                    }
		                    // Checkbox tab orders are floored to a multiple of 1000 before
		                    // comparing. Example: TabOrder "2345" becomes 2000, so tabOrderValue
		                    // 2100 in the same block returns true.
		                    if (itemTabBlockNo < blockNo)
							{
    	    					greater = true;
    	    					break;
							}
    	    				else if(((chk.addToGroup && itemTabBlockNo == blockNo)||(!chk.addToGroup && itemTabBlockNo == blockNo)) 
							   && tabOrderValue > (Integer.parseInt(chk.TabOrder)/1000)*1000)
		    				{
    	    					greater = true;
    	    					break;
							}												
                            
	                    }
	                } 
    	    	}
    	    }
	    	return greater;
      
    }
	/**
	 * Returns the smallest tab order among the non-null repeats, or 0 when there are none. index
	 * counts the non-null entries seen, so the first one seeds the minimum instead of the initial
	 * 0, which would otherwise beat any positive value. Example: base items with "3500" and "1200"
	 * give 1200.
	 */
	public int tabOrder()
    {
	    int tabOrderValue = 0;
	    int index = 0;
	    boolean baseItem = isBaseItemType();
	    if (repeats.size() > 0)
	    {
	    	if (baseItem)
	        {
	        	for (int i =0; i < repeats.size(); i++)
	    		{
	    			if (repeats.elementAt(i) != null)
	    			{
	    				int ordertab = Integer.parseInt(((OcgleDcmBaseItem)repeats.elementAt(i)).ocgleFormBehavior.tabOrder);
	    				if (index == 0)
						{
                            tabOrderValue = ordertab;
	    				}
						if(ordertab <tabOrderValue)
						{
						    tabOrderValue = ordertab;
						}
						index++;
					}
				}
	        }
	        else
	        {
	            for (int i =0; i < repeats.size(); i++)
	            {
		            if (repeats.elementAt(i) != null)
		            {
			            OcgleDcmCheckboxGroup grp = (OcgleDcmCheckboxGroup)repeats.elementAt(i);
			            OcgleDcmCheckbox chk = (OcgleDcmCheckbox)grp.checkboxVector.elementAt(0); 
			            // Groups use their first checkbox's tab order floored to thousands, so
			            // "3500" and "1200" become 3000 and 1000 and the result is 1000.
			            int ordertab = (Integer.parseInt(chk.TabOrder)/1000)*1000;
			            if (index == 0)
						{
                            tabOrderValue = ordertab;
				        }
						if(ordertab < tabOrderValue)
						{
							tabOrderValue = ordertab;
						}
						index++;			                
		            }
	            } 
	        }
	    }
    	return tabOrderValue;
    }
	/**
	 * Looks only at element 0 and returns true when its indicatorFlag equals "Y" in any case. An
	 * empty list, a null first entry or an entry of another kind gives false.
	 */
	public boolean isIndicator()
	{
		boolean indicator = false;
		if (repeats.size() > 0)
		{
			if (repeats.elementAt(0) != null && repeats.elementAt(0) instanceof OcgleDcmBaseItem)
			{
				OcgleDcmBaseItem baseRepeat = (OcgleDcmBaseItem) repeats.elementAt(0);
				if (baseRepeat.ocgleDCMQuestionAttributes.indicatorFlag.equalsIgnoreCase("Y"))
				{
					indicator = true;
				}
			}
			else if (repeats.elementAt(0) != null && repeats.elementAt(0) instanceof OcgleDcmCheckboxGroup)
			{
				OcgleDcmCheckboxGroup grpRepeat = (OcgleDcmCheckboxGroup) repeats.elementAt(0);
				if (grpRepeat.ocgleDCMQuestionAttributes.indicatorFlag.equalsIgnoreCase("Y"))
				{
					indicator = true;
				}
			}
		}
		return indicator;
	}
	/**
	 * Compares each repeat with the next one and flags every pair in the same block where the
	 * later repeat has a smaller X or a smaller Y. Each message is appended to the Vector at index
	 * 2 of vError, so vError must already hold a Vector there. Repeats are numbered from 1 in
	 * messages, and Y is reported through applet.calculateRelativeY. Fewer than two repeats adds
	 * nothing.
	 */
	public void validateRepeatPosition(Vector vError, OcgleDcmApplet applet)
	{
		
		if (this.repeats.size() >= 2)
		{
			double upperLeftX1=0.0;
			double upperLeftY1=0.0;
			double upperLeftX2=0.0;
			double upperLeftY2=0.0; 
			for (int i= 0; i < repeats.size(); i++) 
			{
				if ((i+1) < repeats.size())
				{
				    if (repeats.elementAt(i) != null && repeats.elementAt(i + 1) != null) 
				    {
					    // The kind of entry i picks the branch, and entry i + 1 is cast to the
					    // same kind. Base items are compared through their ocgleComponentItem,
					    // using saved coordinates when addToGroup is set and the live location
					    // otherwise.
					    if(repeats.elementAt(i) instanceof OcgleDcmBaseItem) 
					    {
						    OcgleDcmBaseItem baseItem1 = null;
						    OcgleDcmBaseItem baseItem2 = null;
						    baseItem1 = ((OcgleDcmBaseItem) repeats.elementAt(i));
						    baseItem2 = ((OcgleDcmBaseItem) repeats.elementAt(i + 1));
						    if (baseItem1.ocgleComponentItem.addToGroup)
						    { 
							    upperLeftX1 = baseItem1.ocgleComponentItem.upperLeftX_save;
							    upperLeftY1 = baseItem1.ocgleComponentItem.upperLeftY_save;
						    }
						    else
						    {
							    upperLeftX1 = baseItem1.ocgleComponentItem.getItemLocation().getX();
							    upperLeftY1 = baseItem1.ocgleComponentItem.getItemLocation().getY();
						    }
						    if (baseItem2.ocgleComponentItem.addToGroup)
						    { 
							    upperLeftX2 = baseItem2.ocgleComponentItem.upperLeftX_save;
							    upperLeftY2 = baseItem2.ocgleComponentItem.upperLeftY_save;
						    }
						    else
						    {
							    upperLeftX2 = baseItem2.ocgleComponentItem.getItemLocation().getX();
							    upperLeftY2 = baseItem2.ocgleComponentItem.getItemLocation().getY();
						    }
						    // Example: repeat 1 at x=100, y=50 and repeat 2 at x=80, y=60 in the
						    // same block are reported because 100 > 80. Pairs in different blocks
						    // are never reported.
						    if((upperLeftX1 > upperLeftX2 || upperLeftY1 > upperLeftY2 ) && applet.calculateBlockNo(upperLeftY2) == applet.calculateBlockNo(upperLeftY1))
						    { 
							    ((Vector)vError.elementAt(2)).addElement("In Block " + applet.calculateBlockNo(upperLeftY2) + " Repeat " + (i + 2)
									    + " is above or to the left of repeat " + (i + 1) + ". Repeat " + (i + 1) 
									    + " x=" + OcgleDcmApplet.m_ocglePointFormatter.format(upperLeftX1)   
									    + ", y=" + OcgleDcmApplet.m_ocglePointFormatter.format(applet.calculateRelativeY(upperLeftY1))
									    + ". Repeat" + (i + 2) + " x=" + OcgleDcmApplet.m_ocglePointFormatter.format(upperLeftX2) 
									    + ", y=" + OcgleDcmApplet.m_ocglePointFormatter.format(applet.calculateRelativeY(upperLeftY2)) 
									    + ", questionName=" + questionName);
						    }   
					    }
						else if ((repeats.elementAt(i) instanceof OcgleDcmCheckboxGroup))
						{
							// Each checkbox of repeat i is paired with the checkbox of repeat i +
							// 1 that has the same exportValue, not the same index, and checkboxes
							// with no match are skipped.
							for (int j =0; j < ((OcgleDcmCheckboxGroup)this.repeats.elementAt(i)).checkboxVector.size(); j++) 
							{
								OcgleDcmCheckbox checkbox1 = (OcgleDcmCheckbox)(((OcgleDcmCheckboxGroup)this.repeats.elementAt(i)).checkboxVector.elementAt(j));
								OcgleDcmCheckbox checkbox2 = null;
								upperLeftX1 = 0;
							    upperLeftY1 = 0;
							    upperLeftX2 = 0;
							    upperLeftY2 = 0;
								checkbox2 = ((OcgleDcmCheckboxGroup) this.repeats.elementAt(i + 1)).getCheckboxByValue(checkbox1.exportValue);
								if (checkbox2 != null)
								{
									if (checkbox1.addToGroup)
								    { 
									    upperLeftX1 = checkbox1.upperLeftX_save;
									    upperLeftY1 = checkbox1.upperLeftY_save;
								    }
									else
									{
										upperLeftX1 = checkbox1.getItemLocation().getX();
									    upperLeftY1 = checkbox1.getItemLocation().getY();
				    				}
								   
							        if (checkbox2.addToGroup)
								    { 
									    upperLeftX2 = checkbox2.upperLeftX_save;
									    upperLeftY2 = checkbox2.upperLeftY_save;
								    }
									else
									{
										upperLeftX2 = checkbox2.getItemLocation().getX();
									    upperLeftY2 = checkbox2.getItemLocation().getY();
				    			    }
									
									if ((upperLeftX1 > upperLeftX2 || upperLeftY1 > upperLeftY2)  && applet.calculateBlockNo(upperLeftY2) == applet.calculateBlockNo(upperLeftY1) )
									{ 
										((Vector)vError.elementAt(2)).addElement("In Block " + applet.calculateBlockNo(upperLeftY2) + " Repeat " + (i + 2)
																+ " is above or to the left of repeat " + (i + 1) + ". Repeat " + (i + 1) 
																+ " x=" + OcgleDcmApplet.m_ocglePointFormatter.format(upperLeftX1) + ", y=" 
																+ OcgleDcmApplet.m_ocglePointFormatter.format(applet.calculateRelativeY(upperLeftY1)) 
																+ ". Repeat" + (i + 2) + " x=" + OcgleDcmApplet.m_ocglePointFormatter.format(upperLeftX2) + ", y=" 
																+ OcgleDcmApplet.m_ocglePointFormatter.format(applet.calculateRelativeY(upperLeftY2)) 
																+ ", questionName = " + questionName);
									}
								}
							}
						}
				 
				    }
				}
			}
		}	
		
	}
	/**
	 * Uses each repeat's currentTabBlockId and returns false when a repeat's block differs from
	 * the first repeat's block and from the next repeat's block but appears again two places
	 * later. Otherwise it returns true, including for zero or one repeat. Example: blocks 1, 2, 3,
	 * 2 fail at the second repeat, while blocks 1, 2, 2, 3 pass.
	 */
	public boolean isRepeatsPositionCorrect() 
	{
		int repeatsSize = repeats.size();
		int currentTabBlockId1, currentTabBlockId0, nextTabBlockId, nextNextTabBlockId;
		currentTabBlockId0 = 1;
		currentTabBlockId1 = 1;
		nextTabBlockId = 1;
		currentTabBlockId1 = 1;
		nextNextTabBlockId = 1;
		if (repeatsSize == 1)
		{
			return true;
		}
		else
		{
			for (int i=0; i < repeatsSize; i++)
			{
				// Base items take the block id from their ocgleComponentItem and groups from the
				// group itself. An entry of neither kind leaves the previous value in place.
				if (repeats.elementAt(i) instanceof OcgleDcmBaseItem) 
				{
					currentTabBlockId1 = (((OcgleDcmBaseItem) repeats.elementAt(i)).ocgleComponentItem.currentTabBlockId);
				}
				else if (repeats.elementAt(i) instanceof OcgleDcmCheckboxGroup) 
				{ 
					currentTabBlockId1 = ((OcgleDcmCheckboxGroup) repeats.elementAt(i)).currentTabBlockId;
				}
	    
				if (i == 0)
				{
					currentTabBlockId0 = currentTabBlockId1;
				}
	    
				if ((i + 1) < repeatsSize) 
				{
					if (repeats.elementAt(i + 1) instanceof OcgleDcmBaseItem) 
					{
						nextTabBlockId = (((OcgleDcmBaseItem) repeats.elementAt(i + 1)).ocgleComponentItem.currentTabBlockId);
					}
					else if (repeats.elementAt(i + 1) instanceof OcgleDcmCheckboxGroup) 
					{
						nextTabBlockId = ((OcgleDcmCheckboxGroup) repeats.elementAt(i + 1)).currentTabBlockId;
					}
				}
				else
				{
					// At the last repeat, next is set equal to current, so the check below cannot
					// fire there.
					nextTabBlockId = currentTabBlockId1;
				}
				// a repeat outside the first block that sits alone between blocks but continues two steps later is misplaced
				if (currentTabBlockId0 != currentTabBlockId1 && currentTabBlockId1 != nextTabBlockId) 
				{ 
					if((i + 2) < repeatsSize)
					{
						if (repeats.elementAt(i + 2) instanceof OcgleDcmBaseItem) 
						{
							nextNextTabBlockId = (((OcgleDcmBaseItem) repeats.elementAt(i + 2)).ocgleComponentItem.currentTabBlockId);
						}
						else if (repeats.elementAt(i + 2) instanceof OcgleDcmCheckboxGroup) 
						{ 
							nextNextTabBlockId = (((OcgleDcmCheckboxGroup) repeats.elementAt(i + 2)).currentTabBlockId);
						}
						if (currentTabBlockId1 == nextNextTabBlockId)
						{
	    					return false; 
						}
					}
				}
			}
    	}
    	return true; 
    }

	/**
	 * Records the current location and block of each repeat not flagged addToGroup into its
	 * _repeat fields and currentRepeatBlockId, which adjust later reads. Flagged items keep
	 * whatever those fields already held.
	 */
	public void caculateRepeatPosBeforeAdjust() 
	{ 
		
		for (int i =0; i < repeats.size() ; i++)
		{
			if(repeats.elementAt(i) instanceof OcgleDcmBaseItem) 
			{ 
				if (!((OcgleDcmBaseItem) repeats.elementAt(i)).addToGroup)
				{
					((OcgleDcmBaseItem) repeats.elementAt(i)).upperLeftX_repeat = (((OcgleDcmBaseItem) repeats.elementAt(i)).getItemLocation().getX()); 
					((OcgleDcmBaseItem) repeats.elementAt(i)).upperLeftY_repeat = (((OcgleDcmBaseItem) repeats.elementAt(i)).getItemLocation().getY()); 
					((OcgleDcmBaseItem) repeats.elementAt(i)).currentRepeatBlockId = ((OcgleDcmBaseItem) repeats.elementAt(i)).ocgleParent.calculateBlockNo(((OcgleDcmBaseItem) repeats.elementAt(i)).getItemLocation().getY()); 
					// The component item is recorded too when present, with its block computed by
					// the base item's parent.
					if (((OcgleDcmBaseItem) repeats.elementAt(i)).ocgleComponentItem != null) 
					{ 
						((OcgleDcmBaseItem) repeats.elementAt(i)).ocgleComponentItem.upperLeftX_repeat = (((OcgleDcmBaseItem) repeats.elementAt(i)).ocgleComponentItem.getItemLocation().getX());
						((OcgleDcmBaseItem) repeats.elementAt(i)).ocgleComponentItem.upperLeftY_repeat = (((OcgleDcmBaseItem) repeats.elementAt(i)).ocgleComponentItem.getItemLocation().getY());
						((OcgleDcmBaseItem) repeats.elementAt(i)).ocgleComponentItem.currentRepeatBlockId = ((OcgleDcmBaseItem) repeats.elementAt(i)).ocgleParent.calculateBlockNo(((OcgleDcmBaseItem) repeats.elementAt(i)).ocgleComponentItem.getItemLocation().getY()); 
					} 
				}
			} 
			else if(repeats.elementAt(i) instanceof OcgleDcmCheckboxGroup)
			{
				OcgleDcmCheckboxGroup grp = (OcgleDcmCheckboxGroup)repeats.elementAt(i);
				int size = grp.checkboxVector.size();
				// Each checkbox is recorded on its own, because adjust stacks checkboxes by their
				// index within the group.
				for (int j=0; j < size; j++)
				{
					OcgleDcmCheckbox chk = (OcgleDcmCheckbox)grp.checkboxVector.elementAt(j); 
					if (!chk.addToGroup)
					{
						chk.upperLeftX_repeat = chk.getItemLocation().getX();
						chk.upperLeftY_repeat = chk.getItemLocation().getY();
						chk.currentRepeatBlockId = chk.ocgleParent.calculateBlockNo(chk.getItemLocation().getY()); 
					}
				} 
			} 
		} 
	} 
	// Stacks consecutive repeats of the given block below each other, separated by the given gap.
	public void adjust(int blockNo, double blockGap_weight)
	{
		// The kind is taken from element 0 only, since the loop breaks on its first pass whenever
		// element 0 is a base item or a group. For groups, oriValue_j records how many checkboxes
		// the first group holds. If element 0 is of neither kind, nothing is moved.
		boolean bCheckBoxGroup = false;
		boolean bBaseItem = false;
		int oriValue_j=1;
		for (int i =0; i < repeats.size() ; i++) 
		{
			if(repeats.elementAt(0) instanceof OcgleDcmBaseItem) 
			{ 
  				bBaseItem = true;
  				break;
			}
			if(repeats.elementAt(0) instanceof OcgleDcmCheckboxGroup) 
			{ 
				bCheckBoxGroup = true;
  				oriValue_j = ((OcgleDcmCheckboxGroup)repeats.elementAt(0)).checkboxVector.size();
  				break;
			}
		}		
		if (bBaseItem)
		{
			// For each neighbouring pair recorded in blockNo, delta moves the later item so its
			// top sits the gap below the earlier item's bottom. Example: Y_repeat 100, height 20,
			// gap 5 and a next Y_repeat of 140 give delta -15, so the next item moves up to 125.
			// Y_repeat is updated in place, so the following pair stacks on the item already
			// moved.
			for (int i = 0; i < repeats.size() ; i++) 
   	    	{
				if (i+1 < repeats.size() && ((OcgleDcmBaseItem)repeats.elementAt(i)).currentRepeatBlockId == blockNo && ((OcgleDcmBaseItem)repeats.elementAt(i + 1)).currentRepeatBlockId == blockNo) 
				{
					((OcgleDcmBaseItem)repeats.elementAt(i+1)).upperLeftY_repeat_delta = (((OcgleDcmBaseItem)repeats.elementAt(i)).upperLeftY_repeat + ((OcgleDcmBaseItem)repeats.elementAt(i)).getItemSize().getHeight() + blockGap_weight - ((OcgleDcmBaseItem)repeats.elementAt(i + 1)).upperLeftY_repeat); 
					((OcgleDcmBaseItem)repeats.elementAt(i + 1)).upperLeftY_repeat = ((OcgleDcmBaseItem)repeats.elementAt(i + 1)).upperLeftY_repeat + ((OcgleDcmBaseItem)repeats.elementAt(i + 1)).upperLeftY_repeat_delta; 
					((OcgleDcmBaseItem)repeats.elementAt(i + 1)).setItemLocation(((OcgleDcmBaseItem)repeats.elementAt(i + 1)).getItemLocation().getX(), ((OcgleDcmBaseItem)repeats.elementAt(i + 1)).getItemLocation().getY() + ((OcgleDcmBaseItem)repeats.elementAt(i + 1)).upperLeftY_repeat_delta); 
				}
			}
	    	// Repeats the same stacking for each repeat's ocgleComponentItem, using its own
	    	// recorded Y, height and block.
	    	for (int i =0; i < repeats.size() ; i++)
	    	{
	    		if (i+1 < repeats.size() && ((OcgleDcmBaseItem)repeats.elementAt(i)).ocgleComponentItem.currentRepeatBlockId == blockNo && ((OcgleDcmBaseItem)repeats.elementAt(i + 1)).ocgleComponentItem.currentRepeatBlockId == blockNo) 
	    		{
	    			((OcgleDcmBaseItem)repeats.elementAt(i + 1)).ocgleComponentItem.upperLeftY_repeat_delta = (((OcgleDcmBaseItem)repeats.elementAt(i)).ocgleComponentItem.upperLeftY_repeat + ((OcgleDcmBaseItem)repeats.elementAt(i)).ocgleComponentItem.getItemSize().getHeight() + blockGap_weight - ((OcgleDcmBaseItem)repeats.elementAt(i + 1)).ocgleComponentItem.upperLeftY_repeat); 
	    			((OcgleDcmBaseItem)repeats.elementAt(i + 1)).ocgleComponentItem.upperLeftY_repeat = ((OcgleDcmBaseItem)repeats.elementAt(i + 1)).ocgleComponentItem.upperLeftY_repeat + ((OcgleDcmBaseItem)repeats.elementAt(i + 1)).ocgleComponentItem.upperLeftY_repeat_delta; 
	    			((OcgleDcmBaseItem)repeats.elementAt(i + 1)).ocgleComponentItem.setItemLocation(((OcgleDcmBaseItem)repeats.elementAt(i + 1)).ocgleComponentItem.getItemLocation().getX(), ((OcgleDcmBaseItem)repeats.elementAt(i + 1)).ocgleComponentItem.getItemLocation().getY() + ((OcgleDcmBaseItem)repeats.elementAt(i + 1)).ocgleComponentItem.upperLeftY_repeat_delta); 
	    		}
	    	}
		}

    	if (bCheckBoxGroup && oriValue_j > 0)
    	{
    		// Stacks column by column: checkbox j of each group is placed below checkbox j of the
    		// previous group. Every group must therefore hold at least oriValue_j checkboxes.
    		for (int j =0; j < oriValue_j; j++) 
    		{ 
    			for (int i =0; i < repeats.size() ; i++) 
    			{
    				OcgleDcmCheckboxGroup grpRepeat1 = null;
    				OcgleDcmCheckboxGroup grpRepeat2 = null;
					// The last group has no successor, so it is only ever moved as the later item
					// of a pair.
					if ((i+1) < repeats.size())
					{
						grpRepeat1 = (OcgleDcmCheckboxGroup)repeats.elementAt(i);
						grpRepeat2 = (OcgleDcmCheckboxGroup)repeats.elementAt(i + 1);
						if (((OcgleDcmCheckbox)grpRepeat1.checkboxVector.elementAt(j)).currentRepeatBlockId == blockNo && ((OcgleDcmCheckbox)grpRepeat2.checkboxVector.elementAt(j)).currentRepeatBlockId == blockNo) 
						{
							((OcgleDcmCheckbox)grpRepeat2.checkboxVector.elementAt(j)).upperLeftY_repeat_delta = (((OcgleDcmCheckbox)grpRepeat1.checkboxVector.elementAt(j)).upperLeftY_repeat + ((OcgleDcmCheckbox)grpRepeat1.checkboxVector.elementAt(j)).getItemSize().getHeight() + blockGap_weight - ((OcgleDcmCheckbox)grpRepeat2.checkboxVector.elementAt(j)).upperLeftY_repeat); 
							((OcgleDcmCheckbox)grpRepeat2.checkboxVector.elementAt(j)).upperLeftY_repeat = (((OcgleDcmCheckbox)grpRepeat2.checkboxVector.elementAt(j)).upperLeftY_repeat + ((OcgleDcmCheckbox)grpRepeat2.checkboxVector.elementAt(j)).upperLeftY_repeat_delta); 
							((OcgleDcmCheckbox)grpRepeat2.checkboxVector.elementAt(j)).setItemLocation(((OcgleDcmCheckbox)grpRepeat2.checkboxVector.elementAt(j)).getItemLocation().getX(), ((OcgleDcmCheckbox)grpRepeat2.checkboxVector.elementAt(j)).getItemLocation().getY() + ((OcgleDcmCheckbox)grpRepeat2.checkboxVector.elementAt(j)).upperLeftY_repeat_delta); 
						}
					}
    			}
    		}
    	} 
	}
}
