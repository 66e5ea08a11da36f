package oracle.pharma.oc.gle.dci;

import java.awt.event.KeyEvent;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.event.JLEEventListener;
import oracle.bali.jle.tool.SelectionEvent;
import oracle.bali.jle.tool.SelectionListener;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.pharma.oc.gle.OcgleVector;

/**
 * The OcgleDciOrderByEnterSelectionListener is a SelectionListener (a JLE
 * requirement) for ordering fields.  Contains methods for moving a selected
 * field in the entry order by typing its order number and pressing the
 * "Return" key while the field is highlighted.
 */
public class OcgleDciOrderByEnterSelectionListener implements SelectionListener,
    JLEEventListener {
  protected OcgleDciComponentItem m_currentField = null, m_lastField = null;
  protected LayoutItem m_itemCurrentSelection = null;
  protected LayoutItem m_itemLastSelection = null;
  protected boolean m_focusFromTab = false;
  /**
   * The applet passed to this instance's constructor.
   */
  protected OcgleDciApplet m_ocgle = null;
  protected String m_curDcmHeaderBlockId = null, m_lastDcmHeaderBlockId = null;

/** Instantiates a OcgleDciOrderByEnterSelectionListener */
  public OcgleDciOrderByEnterSelectionListener(OcgleDciApplet p_ocgle) {
	m_ocgle = p_ocgle;
  }

/** This method is not used. */
  public void clearAllSelections() {}
  
/** Sets whether focus was gained with the tab key */
  public void focusFromTab(boolean focusFromTabParam) {
    m_focusFromTab = focusFromTabParam;
  }

/** Makes the component that gained focus the current field of the OCGLE
 * canvas. */
  public void focusGained(JLEEvent e) {
    JLEEvent jleEvent = e;
    Object obj = jleEvent.getSource();
    // The event source is cast without a check; a source that is not a component item throws
    // ClassCastException here.
    m_ocgle.m_ocgleCanvas.currentField = (OcgleDciComponentItem) obj;
  }

/** Determines if a component loses focus.  This method is not used. */
  public void focusLost(JLEEvent jleEvent) {
  }

/** Determines if a component is deleted.  This method is not used. */
  public void itemDeleted(SelectionEvent selectionEvent) {
  }
  
/** Determines if a component is deleting.  This method is not used. */
  public void itemDeleting(SelectionEvent selectionEvent) {
  }

/** Takes necessary Ocgle actions when a component is deselected. */
  public void itemDeselected(SelectionEvent selectionEvent) {
    try {
      LayoutItem item = selectionEvent.getItem();
      // A deselected field is made unfocusable again, so only the selected field can take the
      // typed order number.
      if (!(item instanceof OcgleDciLabel) && (item instanceof OcgleDciComponentItem)) {
        ((OcgleDciComponentItem) item).selected(false);
        ((OcgleDciComponentItem) item).setFocusable(false);
	  }
      m_itemLastSelection = m_itemCurrentSelection;
      m_itemCurrentSelection = null;
    } catch (Exception e) {
      System.out.println(e);
    }
  }
  
/** Takes necessary Ocgle actions when a component is in the process of being 
 * deselected.  This method is not used. */
  public void itemDeselecting(SelectionEvent selectionEvent) {
  }

/** This method takes the necessary Ocgle actions when a component is selected
 * by the user: the field becomes selected, focusable and the current field of
 * the canvas, and the field order of its DCM block is displayed.
 */
  public void itemSelected(SelectionEvent selectionEvent) {
	try {
	  LayoutItem item = selectionEvent.getItem();

	  if (!(item instanceof OcgleDciLabel) && (item instanceof OcgleDciComponentItem)) {
	    // Reselecting the current selection does nothing, not even a status bar update.
	    if (item == m_itemCurrentSelection) return;
	    m_ocgle.setStatusBarItemItem(item);
	    ((OcgleDciComponentItem) item).selected(true);
	    ((OcgleDciComponentItem) item).setFocusable(true);
	    m_currentField = (OcgleDciComponentItem)item;
	    m_ocgle.m_ocgleCanvas.currentField = (OcgleDciComponentItem)item;
		// Same field as last time: canvas and selection state are updated, but the block order is
		// not redisplayed.
		if (m_currentField == m_lastField) return;
		m_curDcmHeaderBlockId = ((OcgleDciComponentItem)item).dcmHeaderBlockId;
		// In this listener the last and current block ids are always equal after a field
		// selection; ordering here does not depend on a previous block.
		m_lastDcmHeaderBlockId = m_curDcmHeaderBlockId;
		m_lastField = (OcgleDciComponentItem)item;
		if (m_curDcmHeaderBlockId!=null) {
		  displayFieldsOrder(m_curDcmHeaderBlockId);
		}
	  } else {
        m_lastDcmHeaderBlockId = null;
        m_curDcmHeaderBlockId = null;
        m_lastField = null;
        m_currentField = null;
	  }

	} catch (Exception e) {
      System.out.println(e);
    }
  }
  
/** Takes necessary Ocgle actions when a component is in the process of being 
 * selected.  This method is not used. */
  public void itemSelecting(SelectionEvent selectionEvent) {
  }

/** When the "Return" key is pressed on a field, moves the field to the order
 * number typed into it. */
  public void keyPressed(JLEEvent jleEvent) {
	int tempKeyCode = jleEvent.getKeyCode();
	if (tempKeyCode == KeyEvent.VK_ENTER) {
	  Object objectSource = jleEvent.getSource();
	  if (objectSource instanceof OcgleDciComponentItem) {
	    moveField((OcgleDciComponentItem)objectSource);
		displayFieldsOrder(((OcgleDciComponentItem)objectSource).dcmHeaderBlockId);
	  }
	  // The Enter key is consumed even when the source is not a field, so no other handler sees
	  // it.
	  jleEvent.consume();
	}
  }

/** Determines if a key is released on the Ocgle interface.  This method is
 * not used. */
  public void keyReleased(JLEEvent jleEvent) {
  }

/** Determines if a key is typed on the Ocgle interface; a typed tab key is
 * reported on the console. */
  public void keyTyped(JLEEvent jleEvent) {
    int tempKeyCode = jleEvent.getKeyCode();
    // Key code 0 with a tab character picks out key-typed events, which carry a character but no
    // key code.
    if (jleEvent.getKeyChar() == KeyEvent.VK_TAB && tempKeyCode == 0) {
      System.out.println("TabKey_typed");
    }
  }

/** Determines if a mouse is clicked on the Ocgle interface.  This method is
 * not used. */
  public void mouseClicked(JLEEvent jleEvent) {
  }

/** Determines if a mouse is dragged across the Ocgle interface.  This method
 * is not used. */
  public void mouseDragged(JLEEvent jleEvent) {

  }

/** Determines if a mouse is entered into the Ocgle interface.  This method is
 * not used. */
  public void mouseEntered(JLEEvent jleEvent) {
  }

/** Determines if a mouse is exited on the Ocgle interface.  This method is
 * not used. */
  public void mouseExited(JLEEvent jleEvent) {

  }

/** Determines if a mouse is moved on the Ocgle interface.  This method is not
 * used. */
  public void mouseMoved(JLEEvent jleEvent) {
  }

/** Determines if a mouse is pressed on the Ocgle interface.  This method is
 * not used. */
  public void mousePressed(JLEEvent jleEvent) {
  }

/** Determines if a mouse is released on the Ocgle interface.  This method is
 * not used. */
  public void mouseReleased(JLEEvent jleEvent) {
  }

/** Facilitates interchanging fields in the Ocgle interface */
  public void prevNext(int next) {
	try {
      // Only the last selected field is moved. A missing block in the list throws here, and the
      // empty catch below drops the move silently.
      if (m_lastField!=null && m_lastField.dcmHeaderBlockId!=null && ((OcgleDciDCMBlock)m_ocgle.m_ocgleDCMHeaderBlockList.get(m_lastField.dcmHeaderBlockId)).ocgleInputObjectVector!=null) {
        OcgleVector ocgleInputObjectVector = ((OcgleDciDCMBlock) m_ocgle.m_ocgleDCMHeaderBlockList.get(m_lastField.dcmHeaderBlockId)).ocgleInputObjectVector;
        // next is +1 or -1 from the switch methods; the field moves one entry down or up, and
        // out-of-range targets are left to the vector's moveElement.
        moveEnterableElement(m_lastField.dcmHeaderBlockId,m_lastField,indexOfEnterableField(ocgleInputObjectVector,m_lastField)+next);
        // Redisplays the current block id, which after itemSelected is the same block as the last
        // field.
        displayFieldsOrder(m_curDcmHeaderBlockId);
      } 
	} catch (Exception e) {} 
  }

/** Takes necessary Ocgle actions when the selection changes.  This method is
 * not used. */
  public void selectionChanged(SelectionEvent selectionEvent) {}

/** Swaps the selected field with the next field in the Ocgle interface */
  public void switchWithNext() {
	prevNext(1);
  }

/** Swaps the selected field with the previous field in the Ocgle interface */  
  public void switchWithPrev() {
	prevNext(-1);
  }

  private void moveEnterableElement(String dcm,LayoutItem item,int index) {
    if (dcm!=null && m_ocgle.m_ocgleDCMHeaderBlockList.get(dcm)!=null && ((OcgleDciDCMBlock)m_ocgle.m_ocgleDCMHeaderBlockList.get(dcm)).ocgleInputObjectVector!=null) {
      OcgleVector ocgleInputObjectVector = ((OcgleDciDCMBlock) m_ocgle.m_ocgleDCMHeaderBlockList.get(dcm)).ocgleInputObjectVector;
      if (indexOfEnterableField(ocgleInputObjectVector,item)!=index) m_ocgle.setChanged();
      if (((OcgleDciComponentItem)item).entityType.equalsIgnoreCase("CHECKBOX_TAB") && ((OcgleDciComponentItem)item).checkboxGroup!=null) {
        ocgleInputObjectVector.moveElement(((OcgleDciComponentItem)item).checkboxGroup,index);
      } else {
        ocgleInputObjectVector.moveElement(item,index);
      }
    } 
  }

  private int indexOfEnterableField(OcgleVector ocgleInputObjectVector, LayoutItem item) {
    if (((OcgleDciComponentItem)item).entityType.equalsIgnoreCase("CHECKBOX_TAB") && ((OcgleDciComponentItem)item).checkboxGroup!=null) {
      return ocgleInputObjectVector.indexOf(((OcgleDciComponentItem)item).checkboxGroup);
    } else {
      return ocgleInputObjectVector.indexOf(item);
    }
  }

  private void displayFieldsOrder(String dcm) {
    if (dcm!=null && m_ocgle.m_ocgleDCMHeaderBlockList.get(dcm)!=null) {
      ((OcgleDciDCMBlock)m_ocgle.m_ocgleDCMHeaderBlockList.get(dcm)).displayFieldsOrder();
    }
  }

/** Moves a field to the position given by the order number typed into it
 * (order numbers go in steps of 10).
 * 
 * @param f is the field being moved.
 */
  public void moveField(OcgleDciComponentItem f) {
    if (f!=null) {
      try {
        // Text that is not a number throws, and the empty catch leaves the order unchanged.
        Long l = new Long(f.getText());
    	OcgleVector ocgleInputObjectVector = ((OcgleDciDCMBlock) m_ocgle.m_ocgleDCMHeaderBlockList.get(f.dcmHeaderBlockId)).ocgleInputObjectVector;
    	int index = indexOfEnterableField(ocgleInputObjectVector,f);
    	// Order numbers are position times 10, starting at 10. Example: field at index 2 (order
    	// 30), typed 60: step = (60-30)/10 = 3, target index 5. Typed 35 gives step 0 and no move,
    	// since integer division truncates toward zero.
    	int step = (l.intValue()-(index+1)*10)/10;
    	if (step!=0) moveEnterableElement(f.dcmHeaderBlockId,f,index+step);
      } catch (Exception e) {
        
      }
    }
  }
  
/** Returns the current field if the given text field belongs to it,
 * otherwise null. */
  public OcgleDciComponentItem isMyComponent(LWTextField field) {
    // Matches by reference, so only the current field's own text field counts.
    if (m_currentField!=null && m_currentField.getTextField()==field) return m_currentField;
    else return null;
  }
}
