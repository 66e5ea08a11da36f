package oracle.pharma.oc.gle.flt;

import java.util.Vector;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.event.JLEEventListener;
import oracle.bali.jle.tool.SelectionEvent;
import oracle.bali.jle.tool.SelectionListener;
import oracle.pharma.oc.gle.OcgleVector;

/**
 * This class implements the tab ordering function for the form component items.<br>
 * This is the selection listener that is assigned to the FormPage. Listener for changes to the active selection in the page. <br>
 * This method implements the actions that need to be taken when an item is selected or deselected. <br>
 * In order for the fields to display the correct tab order we need to enforce the correct display order.  <br>
 * Since design view allows the user to click on an item and drag it to a different position or use cut-copy-paste
 * on an item we need to make sure that the parent container contains an ordered list of items (vector)
 * so that we can iterate over this vector. <br>
 * In order to provide tab ordering user gestures we adjust the order of the
 * items in the vector and number the tab fields accordingly <br>
 *
 */
//****************************************************************
public class OcgleFltOrderByClickSelectionListener implements SelectionListener, JLEEventListener {

	/**
	 * The previous selection is the anchor; the next field clicked in the same block is moved to
	 * just after it.
	 */
	protected OcgleFltComponentItem 	m_lastField = null;		// hold the last selected field
	protected OcgleFltComponentItem 	m_currentField = null;	// hold the current selected field
	protected int 				m_currentOcgleMode = -1; // laid out mode of the current selection
	protected int 				m_currentBlockId = -1;
	protected int 				m_lastOcgleMode = -1;
	protected int 				m_lastBlockId = -1;
	protected boolean 			m_focusFromTab = false;

	protected LayoutItem 		m_itemCurrentSelection = null;
	protected LayoutItem 		m_itemLastSelection = null;
	/**
	 * The applet passed to this instance's constructor.
	 */
	protected OcgleFltApplet m_ocgle;

	/**
	 * Constructor
	 * @param ocgle the applet whose fields are ordered
	 */
	//**************************************************
	public OcgleFltOrderByClickSelectionListener(OcgleFltApplet ocgle)
	{
		m_ocgle = ocgle;
	}

	public OcgleFltOrderByClickSelectionListener()
	{
	}

	//**************************************************
	/** When entire page is clear, clear the last selected field to avoid causing the component to try to be modified later
	 */
	public void clearAllSelections()
	{
		try
		{
			if (m_lastField != null)
			{
				// The exception is ignored so that clearing never stops the page from being
				// cleared.
				m_lastField.selected(false);
			} //end if
		} //end try
		catch (Exception ex)
		{
		} //end catch
	} //end clearAll


	//**************************************************
	/** When switching tabs in edit form mode, the selection listener should ignore the
	 * tabbed to field to preserve the blue highlighting
	 * @param focusFromTab true if the focus came from a tab gesture
	 */
	public void focusFromTab(boolean focusFromTab)
	{
		m_focusFromTab = focusFromTab;
	}

	//**************************************************
	/**
		mouseClicked(e) is called after mousePressed(e) and
		mouseReleased(e) are called. You can get click
		count for click information, for example, single or
		double click from e.getClickCount().

		All mouse events belong to mouse interface. The
		mouseEntered(e) is called when mouse entered canvas.
		The mouseExited(e) is called after mouse already
		exited canvas. Once mouseExited(e) is called, no
		mouseMoved(e) will be received.
	 */
	public void mouseClicked(JLEEvent e) {
	}

	public void mouseEntered(JLEEvent e) {
	}

	public void mouseExited(JLEEvent e) {
	}

	public void mouseMoved(JLEEvent e) {
	}

	//**************************************************
	/**
	 *  Focus events are ignored.
	 */
	public void focusGained(JLEEvent e) {
	}

	public void focusLost(JLEEvent e) {
	}

	public void itemDeleted(SelectionEvent e) {
	}

	public void itemDeleting(SelectionEvent e) {
	}

	//**************************************************
	/** Occurs when an item has been deselected.
	 *
	 *
	 * @param	e SelectionEvent
	 */
	public void itemDeselected(SelectionEvent e)
	{
		try
		{
			LayoutItem item = e.getItem();
			// Labels are excluded, even where they are component items.
			if (!(item instanceof OcgleFltLabel) && (item instanceof OcgleFltComponentItem))
			{
				((OcgleFltComponentItem)item).selected(false);
			} //end if
			// The previous selection is kept for reference while the current one is cleared.
			m_itemLastSelection = m_itemCurrentSelection;
			m_itemCurrentSelection = null;
		} //end try
		catch(Exception ex)
		{
			System.out.println(ex);
		}
	} //end itemDeselected

	//**************************************************
	/**
		Invoked when an item is about to be deselected.
	 */
	public void itemDeselecting(SelectionEvent e) {
	}

	//**************************************************
	/** Occurs when an item has been selected.
	 * Indicate to the user which field/object is currently
	 * selected.
	 * @param	e SelectionEvent
	 */
	public void itemSelected(SelectionEvent e)
	{
		try
		{
			LayoutItem item = e.getItem();
			// Verify Field
			if (!(item instanceof OcgleFltLabel) && (item instanceof OcgleFltComponentItem))
			{
				m_ocgle.setStatusBarItemItem(item);
				((OcgleFltComponentItem)item).selected(true);

				m_currentField = ((OcgleFltComponentItem)item); // get position of the selected field

				// Clicking the same field again changes nothing.
				if (m_currentField == m_lastField)
				{
					m_focusFromTab = false;
					return;
				} //end if

				m_currentOcgleMode = m_ocgle.m_ocgleCurrentLaidoutMode;	// get Laid out mode
				m_currentBlockId = m_currentField.currentTabBlockId; // get current block No.
				// A selection reached by tabbing moves nothing, so the highlight stays put without
				// changing the order.
				if (m_currentBlockId == m_lastBlockId
					&& (m_focusFromTab == false))
				{
					// place the selected field right after the last selected one
					int lastField = indexOfEnterableField(m_lastField.currentTabBlockId, m_lastField ,m_currentOcgleMode);
					// If the field now sits after the anchor, it goes to anchor+1; otherwise it
					// takes the anchor's index, which moves the anchor down one place. Example:
					// anchor 2 and field 5 moves the field to 3.
					int move = indexOfEnterableField(m_currentBlockId, m_currentField ,m_currentOcgleMode);
					if (move > lastField)
					{
						lastField = lastField + 1;
					} //end if
					moveEnterableElement(m_currentBlockId, item, lastField ,m_currentOcgleMode);
				} //end if
				else if (m_currentBlockId != m_lastBlockId
					&& (m_focusFromTab == false))
				{
					// The first field clicked in a new block becomes first in that block's order.
					moveEnterableElement(m_currentBlockId, item, 0 ,m_currentOcgleMode);
				} //end elseif
				m_focusFromTab = false;
				m_lastField = (OcgleFltComponentItem)item;
				m_lastBlockId = m_currentBlockId;
				// The tab flag is reset after one use, so only the selection right after a tab
				// gesture is skipped.
				m_lastOcgleMode = m_ocgle.m_ocgleCurrentLaidoutMode;

				// Update display order of fields of the current question.
				displayFieldsOrder(m_currentBlockId, m_currentOcgleMode);
			} //end if
			else
			{
				// Selecting anything other than a field ends the click-ordering sequence.
				afterOrderDone();
			} //end else
		} //end try
		catch(Exception ex) {
			System.out.println(ex);
		} //end catch
	} //end itemSelected

	//**************************************************
	/**
		Invoked when an item is about to be selected.
		 * @param	e SelectionEvent
	 */
	public void itemSelecting(SelectionEvent e) {
	 }

	//**************************************************
	/**
		The JLEEvent object will be an instance of
		JLEKeyEvent.
	 */
	public void keyPressed(JLEEvent e) {
	}

	public void keyReleased(JLEEvent e) {
	}

	public void keyTyped(JLEEvent e) {
	}

	//**************************************************
	/** JLEEvent object will be an instance of JLEMouseEvent.
	 */
	public void mouseDragged(JLEEvent e) {
	}


	public void mousePressed(JLEEvent e) {
	}

	/**
		JLEEvent object will be an instance of JLEMouseEvent.
	 */
	public void mouseReleased(JLEEvent e) {
	}

	/** Triggered when the selection in a selection tool changes
	 *
	 */
	public void selectionChanged(SelectionEvent e) {
	}

	//**************************************************
	/** Method to clear out any lose ends of the order my click process
	 */
	public void afterOrderDone()
	{
		// The value -1 marks no block, so the next field selected always counts as being in a new
		// block.
		m_lastBlockId = -1;
		m_currentBlockId = -1;
		m_lastOcgleMode = -1;
		m_currentOcgleMode = -1;
		m_lastField = null;
		m_currentField = null;
		m_focusFromTab = false;
	} //end afterOrderDone

	//**************************************************
	/** Get the index of the given item (or its checkbox group) in the block's vector
	 * @param blockId block number, starting at 1
	 * @param item the field to look up
	 * @param currentOcgleMode laid out mode
	 * @return the index, or 0 if the block has no vector
	 */
	private int indexOfEnterableField(int blockId, LayoutItem item, int currentOcgleMode)
	{
		if (currentOcgleMode == OcgleFltApplet.LAID_OUT)
		{
			// Block ids start at 1, and element blockId-1 holds the vector for that block.
			if (blockId <= 0
				|| m_ocgle.m_ocgleInputObjectVectors.size() <= blockId-1
				|| m_ocgle.m_ocgleInputObjectVectors.elementAt(blockId-1)== null)
			{
				// A missing block returns 0, the same value as the first index, so callers cannot
				// tell the two apart.
				return 0;
			} //end if
			// A checkbox tab belonging to a group is placed in the order as its whole group.
			if (((OcgleFltComponentItem)item).entityType.equalsIgnoreCase("CHECKBOX_TAB")
				&& ((OcgleFltComponentItem)item).checkboxGroup != null )
			{
				return ((OcgleVector)m_ocgle.m_ocgleInputObjectVectors.elementAt(blockId-1)).indexOf(((OcgleFltComponentItem)item).checkboxGroup);
			} //end if
			else
			{
				return ((OcgleVector)m_ocgle.m_ocgleInputObjectVectors.elementAt(blockId-1)).indexOf(item);
			} //end esle
		} //end if
		else
		{
			if (blockId <= 0
				|| m_ocgle.m_ocgleInputObjectVectorsNotLaidOut.size() <= blockId-1
				|| m_ocgle.m_ocgleInputObjectVectorsNotLaidOut.elementAt(blockId-1)== null)
			{
				return 0;
			} //end if
			if (((OcgleFltComponentItem)item).entityType.equalsIgnoreCase("CHECKBOX_TAB")
				&& ((OcgleFltComponentItem)item).checkboxGroup != null )
			{
				return ((OcgleVector)m_ocgle.m_ocgleInputObjectVectorsNotLaidOut.elementAt(blockId-1)).indexOf(((OcgleFltComponentItem)item).checkboxGroup);
			} //end if
			else
			{
				return ((OcgleVector)m_ocgle.m_ocgleInputObjectVectorsNotLaidOut.elementAt(blockId-1)).indexOf(item);
			} //end esle

		} //end else
	} //end indexOfEnterableField

	//**************************************************
	/** Reorder the items in the vector
	 * @param blockId block number, starting at 1
	 * @param item the field to move
	 * @param move the new index
	 * @param currentOcgleMode laid out mode
	 */
	private void moveEnterableElement(int blockId, LayoutItem item, int move ,int currentOcgleMode)
	{
		// A block with no vector has nothing to reorder.
		Vector vectors = (currentOcgleMode == OcgleFltApplet.LAID_OUT)
			? m_ocgle.m_ocgleInputObjectVectors : m_ocgle.m_ocgleInputObjectVectorsNotLaidOut;
		if (blockId <= 0 || vectors.size() <= blockId-1 || vectors.elementAt(blockId-1) == null)
		{
			return;
		} //end if
		// The applet is marked changed only when the field actually moves.
		if (move != indexOfEnterableField(blockId, item ,currentOcgleMode))
		{
			m_ocgle.setChanged();
		} //end if

		if (currentOcgleMode == OcgleFltApplet.LAID_OUT)
		{
			// The same pick between the group and the single item as in indexOfEnterableField must
			// be made here, or the index would be read for one element and the move made on
			// another.
			if (((OcgleFltComponentItem)item).entityType.equalsIgnoreCase("CHECKBOX_TAB")
				&& ((OcgleFltComponentItem)item).checkboxGroup != null )
			{
				((OcgleVector)m_ocgle.m_ocgleInputObjectVectors.elementAt(blockId-1)).moveElement(((OcgleFltComponentItem)item).checkboxGroup, move);
			} //end if
			else
			{
				((OcgleVector)m_ocgle.m_ocgleInputObjectVectors.elementAt(blockId-1)).moveElement(item, move);
			} //end else
		} //end if
		else
		{
			if (((OcgleFltComponentItem)item).entityType.equalsIgnoreCase("CHECKBOX_TAB")
				&& ((OcgleFltComponentItem)item).checkboxGroup != null )
			{
				((OcgleVector)m_ocgle.m_ocgleInputObjectVectorsNotLaidOut.elementAt(blockId-1)).moveElement(((OcgleFltComponentItem)item).checkboxGroup, move);
			} //end if
			else
			{
				((OcgleVector)m_ocgle.m_ocgleInputObjectVectorsNotLaidOut.elementAt(blockId-1)).moveElement(item, move);
			} //end else
		} //end else
	} //end moveEnterableElement

	//**************************************************
	/** Change the text on the fields to reflect the new tab order
	 * @param blockId block number, starting at 1
	 * @param currentOcgleMode laid out mode
	 */
	private void displayFieldsOrder(int blockId, int currentOcgleMode)
	{
		OcgleVector fragmentItemVector = null;
		Object item = null;

		if (currentOcgleMode == OcgleFltApplet.LAID_OUT)
		{
			if (blockId <= 0
				|| m_ocgle.m_ocgleInputObjectVectors.size()<= blockId-1
				|| m_ocgle.m_ocgleInputObjectVectors.elementAt(blockId-1)== null)
			{
				return;
			} //end if

			fragmentItemVector = ((OcgleVector)m_ocgle.m_ocgleInputObjectVectors.elementAt(blockId-1));
			// Form fields show (index+1)*10, so the third entry shows "30".
			for(int i=0;i<fragmentItemVector.size();i++)
			{
				item = fragmentItemVector.elementAt(i);

				if (item instanceof OcgleFltComponentItem
					&& ((OcgleFltComponentItem)item).entityType.equalsIgnoreCase("FormField"))
				{
					((OcgleFltComponentItem)item).setText(String.valueOf((i+1) * 10));
				} //end if
				else if (item instanceof OcgleFltCheckboxGroup)
				{
					// tab number for YES NO N/A fields
					((OcgleFltCheckboxGroup)item).setTextForTabFields(i + 1);
				} //end elseif
			} //end for
		} //end if
		else
		{
			if (blockId <= 0
				|| m_ocgle.m_ocgleInputObjectVectorsNotLaidOut.size()<= blockId-1
				|| m_ocgle.m_ocgleInputObjectVectorsNotLaidOut.elementAt(blockId-1)== null)
			{
				return;
			} //end if
			fragmentItemVector = ((OcgleVector)m_ocgle.m_ocgleInputObjectVectorsNotLaidOut.elementAt(blockId-1));
			for(int i=0;i<fragmentItemVector.size();i++)
			{
				item = fragmentItemVector.elementAt(i);

				if (item instanceof OcgleFltComponentItem
					&& ((OcgleFltComponentItem)item).entityType.equalsIgnoreCase("FormField"))
				{
					((OcgleFltComponentItem)item).setText(String.valueOf((i+1) * 10));
				} //end if
				else if (item instanceof OcgleFltCheckboxGroup)
				{
					// tab number for YES NO N/A fields
					((OcgleFltCheckboxGroup)item).setTextForTabFields(i + 1);
				} //end elseif
			} //end for
		} //end if
	} //end displayFieldsOrder
} //end OcgleFltOrderByClickSelectionListener
