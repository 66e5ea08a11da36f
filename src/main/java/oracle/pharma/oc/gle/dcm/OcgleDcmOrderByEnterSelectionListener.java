/*
 * Lets a user reorder the entry order of form fields in a layout editor by typing a position
 * number into a field and pressing Enter, or by stepping the selected field one place forward or
 * back. Each block's order lives in an OcgleVector at index blockId - 1 of the applet's
 * m_ocgleInputObjectVectors, so block ids are 1-based and values below 1 mean no block. Selection
 * callbacks record the current and last selected field and its block. Enter, prevNext and focus
 * loss then move an element in that vector and rewrite the shown numbers as (index + 1) * 10. When
 * the applet reports lock order, repeated questions flagged N move through their group's first
 * repeat, the question group then updates the other repeats, and every block is renumbered.
 */
package oracle.pharma.oc.gle.dcm;

import java.awt.event.KeyEvent;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.event.JLEEventListener;
import oracle.bali.jle.tool.SelectionEvent;
import oracle.bali.jle.tool.SelectionListener;
import oracle.bali.jle.util.AlignmentUtils;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.pharma.oc.gle.OcgleVector;

/**
 * Must be registered both for selection events and for JLE key and focus events. Selection fills
 * the current and last field state that the key and step methods read, so a component item must be
 * selected before switchWithNext or switchWithPrev do anything.
 */
public class OcgleDcmOrderByEnterSelectionListener
	implements SelectionListener, JLEEventListener {

	public OcgleDcmOrderByEnterSelectionListener(OcgleDcmApplet ocgleDcm) {
		m_ocgle = ocgleDcm;
	}
	/**
	 * Latest selected component item; isMyComponent and isMyComponent_bad compare against it.
	 */
	protected OcgleDcmComponentItem m_currentField = null;
	protected int m_currentBlockId = -1;
	protected boolean m_focusFromTab = false;
	/**
	 * Holds any selected layout item, labels included, unlike the field references below.
	 */
	protected LayoutItem m_itemCurrentSelection = null;
	protected LayoutItem m_itemLastSelection = null;
	/**
	 * Field moved by prevNext. itemSelected compares each new selection against it to skip
	 * renumbering when the same field is picked again.
	 */
	protected OcgleDcmComponentItem m_lastField = null;
	/**
	 * Block of m_lastField. It is reset to -1 when a selected item is neither a label nor a
	 * component item.
	 */
	protected int m_lastBlockId = -1;

	protected OcgleDcmApplet m_ocgle = null;
	
	protected String m_lastQuestionGroupId = null;
	protected String m_curQuestionGroupId = null;
	
	
	/**
	 * Only clears the selected and focusable flags of the last field; the stored references stay
	 * set, and any exception is discarded.
	 */
	public void clearAllSelections() {
		try {
			if (m_lastField != null) {
				m_lastField.selected(false);
				m_lastField.setFocusable(false);
			}
		} catch (Exception ex) {}
	}

	public void focusFromTab(boolean b) {
		m_focusFromTab = b;
	}

	public void focusGained(JLEEvent ev) {
	}

	/**
	 * Renumbering rewrites every FormField's text from its position, so a number typed without
	 * pressing Enter is replaced when the field loses focus.
	 */
	public void focusLost(JLEEvent ev) {
		Object obj = ev.getSource();
		if (obj instanceof OcgleDcmLabel)
			;
		else if (obj instanceof OcgleDcmComponentItem) {
			try {
				if (m_ocgle.isLockOrder())
					displayFieldsOrder();
				else
					displayFieldsOrder(m_currentBlockId);
			} catch (Exception ex) {
				System.out.println("focus lost got exception: + "
						+ ex.toString());
			}
		}
	}

	public void itemDeleted(SelectionEvent ev) {

	}

	public void itemDeleting(SelectionEvent ev) {
		
	}

	/**
	 * Reverses the selected and focusable flags set in itemSelected but keeps m_currentField and
	 * m_lastField, so prevNext still acts on the last field after deselection.
	 */
	public void itemDeselected(SelectionEvent ev) {
		try {
			LayoutItem item = ev.getItem();
			if (item instanceof OcgleDcmLabel) {

			} else if (item instanceof OcgleDcmComponentItem) {
				((OcgleDcmComponentItem) item).selected(false);
				((OcgleDcmComponentItem) item).setFocusable(false);
			}
			m_itemLastSelection = m_itemCurrentSelection;
			m_itemCurrentSelection = null;
			if (m_ocgle != null)
				m_ocgle.setStatusBarItemItem(null);
		} catch (Exception ex) {
			System.out.println(ex);
		}
	}

	public void itemDeselecting(SelectionEvent ev) {
		try {
		} catch (Exception ex) {
			System.out.println(ex);
		}
	}

	/**
	 * The status bar is updated before the type checks, so labels and other items are shown there
	 * too.
	 */
	public void itemSelected(SelectionEvent ev) {
		try {
			LayoutItem item = ev.getItem();
			m_itemCurrentSelection = item;
			// set dcm focus view in toolbar
			if(m_ocgle!=null) {
				m_ocgle.setStatusBarItemItem(item);
			}
			if (item instanceof OcgleDcmLabel) {

			} else if (item instanceof OcgleDcmComponentItem) {
				// set dcm focus view in toolbar
				m_ocgle.setStatusBarItemItem(item);
				((OcgleDcmComponentItem) item).selected(true);

				((OcgleDcmComponentItem) item).setFocusable(true);
								
				m_currentField = (OcgleDcmComponentItem) item;
				// Selecting the same field again returns here, before the block id is refreshed
				// and before renumbering.
				if (m_currentField == m_lastField) {
					return;
				}

				// A block id of -1 skips the renumbering below; values of 0 or less are also
				// ignored by displayFieldsOrder.
				m_currentBlockId = m_currentField.currentTabBlockId;

				m_lastField = (OcgleDcmComponentItem) item;
				m_lastBlockId = m_currentBlockId;

				// display the order numbers of the current block
				if (m_currentBlockId != -1) {
					displayFieldsOrder(m_currentBlockId);				
				}		
				
			} else {
				// Clearing both fields and block ids here disables prevNext until a component item
				// is selected again.
				m_lastBlockId = -1;
				m_currentBlockId = -1;
				m_lastField = null;
				m_currentField = null;
				
				m_lastQuestionGroupId = null;
				m_curQuestionGroupId = null;
			}
		} catch (Exception ex) {
			System.out.println(ex);
		}
	}

	public void itemSelecting(SelectionEvent ev) {
		try {
		} catch (Exception ex) {
			System.out.println(ex);
		}
		LayoutItem item = ev.getItem();
		// Runs for every item about to be selected, after the empty try block.
		AlignmentUtils.moveToFront(item);
	}

	public void keyPressed(JLEEvent ev) {
		// Only Enter commits a typed position; other keys leave the order unchanged.
		if (ev.getKeyCode() == KeyEvent.VK_ENTER) {
			Object obj = ev.getSource();
			if (obj instanceof OcgleDcmLabel)
				;
			else if (obj instanceof OcgleDcmComponentItem) {
				moveField((OcgleDcmComponentItem) obj);

				if (m_ocgle.isLockOrder())
					displayFieldsOrder();
				else
					displayFieldsOrder(m_currentBlockId);

			}
		}
	}

	public void keyReleased(JLEEvent ev) {

	}

	public void keyTyped(JLEEvent ev) {

	}

	public void mouseClicked(JLEEvent ev) {

	}

	public void mouseDragged(JLEEvent ev) {

	}

	public void mouseEntered(JLEEvent ev) {

	}

	public void mouseExited(JLEEvent ev) {

	}

	public void mouseMoved(JLEEvent ev) {

	}

	public void mousePressed(JLEEvent ev) {

	}

	public void mouseReleased(JLEEvent ev) {

	}

	public void moveField(OcgleDcmComponentItem currentField) {
		if (currentField != null) {
			try {

				// Empty or non-numeric text makes this constructor throw, and the catch below
				// leaves the order unchanged.
				Long newPosLong = new Long(currentField.getText());
				
				int oldPos = indexOfEnterableField(
						currentField.currentTabBlockId, currentField);
				// entered numbers step by 10 per position
				int offset = (newPosLong.intValue() - (oldPos + 1) * 10) / 10;
				
				// With oldPos 2 (shown as 30), typing 55 gives (55 - 30) / 10 = 2 and target index
				// 4. Typing 25 gives -5 / 10, which Java truncates to 0, so the field stays put.
				// Typing 5 gives -2 and target index 0.
				if(m_ocgle.isLockOrder()) {					
					if(currentField.isRepeatQuestion(m_ocgle)) {						
						// For a repeat question flagged N, the offset is applied to the index of
						// the group's first repeat rather than the field's own index.
						if(currentField.ocgleDcmQuestionAttributes.indicatorFlag.equalsIgnoreCase("N"))
							this.moveEnterableElementLock(currentField.currentTabBlockId, currentField, indexOfEnterableFieldLockFirstRepeat(currentField.currentTabBlockId, currentField) + offset, true);
						else
							moveEnterableElement(currentField.currentTabBlockId, currentField, oldPos + offset);
					} else	{
						moveEnterableElement(currentField.currentTabBlockId, currentField, oldPos + offset);
					}					
				} else {
					moveEnterableElement(currentField.currentTabBlockId, currentField, oldPos + offset);	
				}
			} catch (Exception ex) {
			}
		}
	}

	
	/**
	 * Returns 0 when the block id has no vector, so callers then measure from the first position.
	 * A checkbox tab item is looked up through its checkbox group, because the vector holds the
	 * group rather than the item.
	 */
	private int indexOfEnterableField(int blockId, LayoutItem currentField) {
		int oldPos = 0;
		if (blockId > 0
				&& m_ocgle.m_ocgleInputObjectVectors.size() > (blockId - 1)
				&& ((OcgleVector) m_ocgle.m_ocgleInputObjectVectors
						.elementAt((blockId - 1))) != null) {
			if (((OcgleDcmComponentItem) currentField).entityType
					.equalsIgnoreCase("CHECKBOX_TAB")
					&& ((OcgleDcmComponentItem) currentField).checkboxGroup != null)
				oldPos = ((OcgleVector) m_ocgle.m_ocgleInputObjectVectors
						.elementAt((blockId - 1)))
						.indexOf(((OcgleDcmComponentItem) currentField).checkboxGroup);
			else
				oldPos = ((OcgleVector) m_ocgle.m_ocgleInputObjectVectors
						.elementAt((blockId - 1)))
						.indexOf(currentField);
		}
		return oldPos;
	}
	
	
	/**
	 * For a repeat question not flagged Y, returns the index of the first repeat of the same
	 * question id in its group. It returns 0 when the question has no group id or the group is
	 * missing from the hashtable.
	 */
	private int indexOfEnterableFieldLockFirstRepeat(int blockId, LayoutItem currentField) {
		int oldPos = 0;
		if (blockId > 0
				&& m_ocgle.m_ocgleInputObjectVectors.size() > (blockId - 1)
				&& ((OcgleVector) m_ocgle.m_ocgleInputObjectVectors
						.elementAt((blockId - 1))) != null) {
			
			if(((OcgleDcmComponentItem)currentField).isRepeatQuestion(m_ocgle)) {
				if(((OcgleDcmComponentItem)currentField).ocgleDcmQuestionAttributes.indicatorFlag=="Y") { 
					oldPos = indexOfEnterableField(blockId, currentField);
				} else {
					if(((OcgleDcmComponentItem)currentField).ocgleDcmQuestionAttributes.dcmQuestionGroupId!=null	&& m_ocgle.m_ocgleDCMQGroupHashtable.get(((OcgleDcmComponentItem) currentField).ocgleDcmQuestionAttributes.dcmQuestionGroupId)!=null) {
						Object ob = ((OcgleDcmQgroup)m_ocgle.m_ocgleDCMQGroupHashtable.get(((OcgleDcmComponentItem)currentField).ocgleDcmQuestionAttributes.dcmQuestionGroupId)).getMyFirstRepeat(blockId,((OcgleDcmComponentItem)currentField).ocgleDcmQuestionAttributes.dcmQuestionId);
						oldPos = indexOfObject(blockId, ob);
					}
				}	
			} else {
				oldPos = indexOfEnterableField(blockId, currentField);
			}				
		}
		return oldPos;
	}
	
	// when lock entered question move to another place it may change group order
	
	// 1. determine if question belongs to a group of question
	// 2. if not move as normal
	// 3. if it belong to a group find the first repeat of it
	// 4. move the relative distance from it
	// 5. update the other repeat questions in group
		
	
		
	private void moveEnterableElementLock(int blockId, LayoutItem currentField, int offset, boolean isForward) {			
		
		// The offset argument is used as a target index; callers pass a position that already
		// includes the step.
		Object ob = getMyFirstRepeat(blockId, currentField);
		
		// A null first repeat matches neither instanceof test in moveObject, so nothing moves,
		// indexOfObject returns 0, and no group is updated.
		moveObject(blockId, ob, offset);
		
		// this is to correct the question groups
		int newIndex = indexOfObject(blockId, ob);
		
		updateMyQuestionGroup(blockId, newIndex, ob, this, isForward);		
	}
	
	/**
	 * Returns null when the field has no question group id or that id has no entry in the group
	 * hashtable.
	 */
	private Object getMyFirstRepeat(int blockId, LayoutItem currentField){
		OcgleDcmQgroup ocgledcmQGroup;
		if(((OcgleDcmComponentItem)currentField).ocgleDcmQuestionAttributes.dcmQuestionGroupId!=null
				&& m_ocgle.m_ocgleDCMQGroupHashtable.get(((OcgleDcmComponentItem)currentField).ocgleDcmQuestionAttributes.dcmQuestionGroupId)!=null) {
			ocgledcmQGroup = (OcgleDcmQgroup)m_ocgle.m_ocgleDCMQGroupHashtable.get(((OcgleDcmComponentItem)currentField).ocgleDcmQuestionAttributes.dcmQuestionGroupId);		
			Object ob = ocgledcmQGroup.getMyFirstRepeat(blockId,((OcgleDcmComponentItem)currentField).ocgleDcmQuestionAttributes.dcmQuestionId);
			return ob;
		} else {
			return null;
		}
	}
	
	/**
	 * Handles component items and checkbox groups. Any other type, including null, yields 0, as
	 * does an unknown block.
	 */
	private int indexOfObject(int blockId, Object currentField) {
		int oldPos = 0;
		if (blockId > 0
				&& m_ocgle.m_ocgleInputObjectVectors.size() > (blockId - 1)
				&& ((OcgleVector) m_ocgle.m_ocgleInputObjectVectors
						.elementAt((blockId - 1))) != null) {
			if (currentField instanceof OcgleDcmComponentItem) {
					oldPos = ((OcgleVector) m_ocgle.m_ocgleInputObjectVectors
						.elementAt((blockId - 1)))
						.indexOf((OcgleDcmComponentItem) currentField);
			} else if (currentField instanceof OcgleDcmCheckboxGroup) {
						oldPos = ((OcgleVector) m_ocgle.m_ocgleInputObjectVectors
							.elementAt((blockId - 1)))
							.indexOf((OcgleDcmCheckboxGroup) currentField);
			}
		}
		return oldPos;
	}
	
	/**
	 * Unlike moveEnterableElement, this does not call setChanged, and objects of other types are
	 * ignored.
	 */
	public void moveObject(int blockId, Object currentField, int offset) {		
		if (blockId > 0
				&& m_ocgle.m_ocgleInputObjectVectors.size() > (blockId - 1)
				&& ((OcgleVector) m_ocgle.m_ocgleInputObjectVectors
						.elementAt((blockId - 1))) != null) {
			if (currentField instanceof OcgleDcmComponentItem) {				
					((OcgleVector) m_ocgle.m_ocgleInputObjectVectors
						.elementAt((blockId - 1)))
						.moveElement((OcgleDcmComponentItem)currentField, offset);
			} else if (currentField instanceof OcgleDcmCheckboxGroup) {
						 ((OcgleVector) m_ocgle.m_ocgleInputObjectVectors
							.elementAt((blockId - 1)))
							.moveElement((OcgleDcmCheckboxGroup) currentField, offset);
			}
		}		
	}
	
	
	
	/**
	 * The group id is read from the question attributes of either element type. Without a
	 * registered group, no positions are updated.
	 */
	private void updateMyQuestionGroup(int blockId, int newIndex, Object currentField, OcgleDcmOrderByEnterSelectionListener calledObject, boolean isForward) {
		String dcmQuestionGroupId = null;
		
		//find dcmQuestionGroupId
		if(currentField instanceof OcgleDcmComponentItem) {
			dcmQuestionGroupId = ((OcgleDcmComponentItem)currentField).ocgleDcmQuestionAttributes.dcmQuestionGroupId;
		} else if(currentField instanceof OcgleDcmCheckboxGroup) {
			dcmQuestionGroupId = ((OcgleDcmCheckboxGroup)currentField).ocgleDCMQuestionAttributes.dcmQuestionGroupId;
		}
		
		
		// call the repeat group and update the positions
		if(dcmQuestionGroupId!=null && m_ocgle.m_ocgleDCMQGroupHashtable.get(dcmQuestionGroupId)!=null) {
			OcgleDcmQgroup ocgledcmQGroup = (OcgleDcmQgroup)m_ocgle.m_ocgleDCMQGroupHashtable.get(dcmQuestionGroupId);
			ocgledcmQGroup.updateTabPosition(blockId, newIndex, currentField, calledObject, isForward);
		}
	}
		
	
			
	/**
	 * With three FormField items at indexes 0, 1 and 2, their text becomes 10, 20 and 30. Checkbox
	 * groups receive their 1-based position instead. Any other item keeps its text but still takes
	 * a slot, so a gap appears in the sequence.
	 */
	private void displayFieldsOrder(int blockId) {
		if (blockId > 0
				&& m_ocgle.m_ocgleInputObjectVectors.size() > (blockId - 1)
				&& m_ocgle.m_ocgleInputObjectVectors.elementAt((blockId - 1)) != null) {

				OcgleVector fieldsVec = (((OcgleVector) m_ocgle.m_ocgleInputObjectVectors
						.elementAt((blockId - 1))));
				for (int index = 0; index < fieldsVec.size(); index++) {
					if (fieldsVec.elementAt(index) instanceof OcgleDcmComponentItem
							&& ((OcgleDcmComponentItem) fieldsVec
									.elementAt(index)).entityType
									.equalsIgnoreCase("FormField"))
						((OcgleDcmComponentItem) fieldsVec.elementAt(index))
								.setText(String.valueOf((index + 1) * 10));
					else if (fieldsVec.elementAt(index) instanceof OcgleDcmCheckboxGroup)
						((OcgleDcmCheckboxGroup) fieldsVec.elementAt(index))
								.setTextForTabFields(index + 1);
				}
		}
	}

	/**
	 * Renumbers every block in turn; each block restarts at 10 because the index is per block.
	 */
	private void displayFieldsOrder() {
		for (int blockIndex = 0; (blockIndex < m_ocgle.m_ocgleInputObjectVectors.size()); blockIndex++) {	
			OcgleVector fieldsVec = (((OcgleVector) m_ocgle.m_ocgleInputObjectVectors
					.elementAt(blockIndex)));
			
			for (int index = 0; index < fieldsVec.size(); index++) {
				if (fieldsVec.elementAt(index) instanceof OcgleDcmComponentItem
						&& ((OcgleDcmComponentItem) fieldsVec.elementAt(index)).entityType
								.equalsIgnoreCase("FormField"))
					((OcgleDcmComponentItem) fieldsVec.elementAt(index))
							.setText(String.valueOf((index + 1) * 10));
				else if (fieldsVec.elementAt(index) instanceof OcgleDcmCheckboxGroup)
					((OcgleDcmCheckboxGroup) fieldsVec.elementAt(index))
							.setTextForTabFields((index + 1));
			}
		}
	}
	
	/**
	 * Moves the last selected field by offset positions, where -1 is one back and 1 is one
	 * forward. Nothing happens without a stored block above 0 and a last field, and any exception
	 * is discarded.
	 */
	public void prevNext(int offset) {
		try {
			if (m_lastBlockId > 0 && m_lastField != null) {
				
				if(m_ocgle.isLockOrder()) {					
					if(m_lastField.isRepeatQuestion(m_ocgle)) {
						if(m_lastField.ocgleDcmQuestionAttributes.indicatorFlag.equalsIgnoreCase("N"))
							moveEnterableElementLock(m_lastField.currentTabBlockId, m_lastField, indexOfEnterableFieldLockFirstRepeat(m_lastBlockId, m_lastField) + offset, false);
						else
							moveEnterableElement(m_lastBlockId, m_lastField, indexOfEnterableField(m_lastBlockId, m_lastField) + offset);
					} else	{
						moveEnterableElement(m_lastBlockId, m_lastField, indexOfEnterableField(m_lastBlockId, m_lastField) + offset);
					}					
				} else {
					moveEnterableElement(m_lastBlockId, m_lastField, indexOfEnterableField(m_lastBlockId, m_lastField) + offset);
				}
				
				// Renumbering follows the same rule as the Enter path: all blocks in lock order,
				// otherwise only the current block.
				if(m_ocgle.isLockOrder())
					displayFieldsOrder();
				else
					displayFieldsOrder(m_currentBlockId);
			}
		} catch (Exception exp) {

		}
	}

	/**
	 * Moves the field, or its checkbox group, to targetIndex in the block vector.
	 */
	private void moveEnterableElement(int blockId, LayoutItem currentField, int targetIndex) {		
		if (blockId > 0
				&& m_ocgle.m_ocgleInputObjectVectors.size() > (blockId - 1)
				&& ((OcgleVector) m_ocgle.m_ocgleInputObjectVectors
						.elementAt((blockId - 1))) != null) {
			// The change flag is only set when the target differs from the current index, so a
			// zero step leaves the form unmarked.
			int oldPos = indexOfEnterableField(blockId, currentField);
			if(oldPos!=targetIndex)
				m_ocgle.setChanged();
			// Checkbox tab items move their whole checkbox group, matching how
			// indexOfEnterableField locates them.
			if (((OcgleDcmComponentItem) currentField).entityType
					.equalsIgnoreCase("CHECKBOX_TAB")
					&& ((OcgleDcmComponentItem) currentField).checkboxGroup != null)
				((OcgleVector) m_ocgle.m_ocgleInputObjectVectors
						.elementAt((blockId - 1)))
						.moveElement(((OcgleDcmComponentItem) currentField).checkboxGroup, targetIndex);
			else
				((OcgleVector) m_ocgle.m_ocgleInputObjectVectors
						.elementAt((blockId - 1)))
						.moveElement(currentField, targetIndex);
		}		
	}
	
	public void selectionChanged(SelectionEvent ev) {

	}

	/**
	 * Steps the last selected field one position toward the end of its block.
	 */
	public void switchWithNext() {
		prevNext(1);

	}

	/**
	 * Steps the last selected field one position toward the start of its block.
	 */
	public void switchWithPrev() {
		prevNext(-1);
	}

	/**
	 * Returns m_currentField only when it is the same reference as the argument; otherwise returns
	 * null.
	 */
	public OcgleDcmComponentItem isMyComponent_bad(OcgleDcmComponentItem text) {
		if (m_currentField != null) {
			if (m_currentField == text)
				return m_currentField;
		}
		return null;
	}

	/**
	 * Matches by the text field embedded in the current field, letting callers map a raw
	 * LWTextField back to its component item.
	 */
	public OcgleDcmComponentItem isMyComponent(LWTextField text) {
		if (m_currentField != null) {
			if (m_currentField.getTextField() == text)
				return m_currentField;
		}
		return null;
	}

}
