package oracle.pharma.oc.gle.dci;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.event.JLEEventListener;
import oracle.bali.jle.tool.SelectionEvent;
import oracle.bali.jle.tool.SelectionListener;
import oracle.pharma.oc.gle.OcgleVector;

/**
 * The OcgleDciOrderByClickSelectionListener is a SelectionListener (a JLE
 * requirement).  As a component is selected, its position in the entry order
 * of its DCM block is changed.
 */
public class OcgleDciOrderByClickSelectionListener implements SelectionListener, JLEEventListener {
  protected OcgleDciComponentItem m_currentField=null, m_lastField=null;
  protected String m_lastDcmHeaderBlock=null, m_currentDcmHeaderBlock=null;
  protected boolean m_focusFromTab=false;
  protected LayoutItem m_itemCurrentSelection=null;
  protected LayoutItem m_itemLastSelection=null;
  /**
   * The applet passed to this instance's constructor; the no-argument constructor leaves it null.
   */
  protected OcgleDciApplet m_ocgle=null;
  
  
/** Instantiates a OcgleDciOrderByClickSelectionListener */
  public OcgleDciOrderByClickSelectionListener() {}
  
/** Instantiates a OcgleDciOrderByClickSelectionListener */
  public OcgleDciOrderByClickSelectionListener(OcgleDciApplet p_ocgle) {
	  m_ocgle = p_ocgle;
  }
  
/** This method is not used. */
  public void clearAllSelections() {
  };
  
/** Determines if the user has gained focus to the selected field by hitting 
 * the tab key, or by clicking directly on the field */
  public void focusFromTab(boolean focusFromTabParam) {
	  m_focusFromTab = focusFromTabParam;
  };
  
/** Determines if a component gains focus.  This method is not used. */
  public void focusGained(JLEEvent jleEvent) {};
  
/** Determines if a component loses focus.  This method is not used. */
  public void focusLost(JLEEvent jleEvent) {};
  
/** Determines if a component is deleted.  This method is not used. */
  public void itemDeleted(SelectionEvent selectionEvent) {};
  
/** Determines if a component is deleting.  This method is not used. */
  public void itemDeleting(SelectionEvent selectionEvent) {};
  
/** Selectively deselects fields in the OCGLE canvas. */
  public void itemDeselected(SelectionEvent selectionEvent) {
	try {
  	  LayoutItem item = selectionEvent.getItem();
	  if (!(item instanceof OcgleDciLabel) && 
		  (item instanceof OcgleDciComponentItem)) {
		((OcgleDciComponentItem)item).selected(false);
	  };
	  m_itemLastSelection = m_itemCurrentSelection;
	  m_itemCurrentSelection = null;
	  if (m_ocgle != null) {
	    m_ocgle.setStatusBarItemItem(null);
	  }
	} catch (Exception e) {System.out.println(e);}
  };
  
/** Takes necessary Ocgle actions when a component is in the process of being 
 * deselected.  This method is not used. */
  public void itemDeselecting(SelectionEvent selectionEvent) {};
  
/** This method is the crux of this listener.  When a field is selected by
 * clicking on it, it is moved in the entry order of its DCM block to the
 * position right after the previously selected field of the same block, or to
 * the first position when the block changed.  Fields reached with the tab key
 * are not moved. */
  public void itemSelected(SelectionEvent selectionEvent) {
	try {
		
	  LayoutItem item = selectionEvent.getItem();
	  if (m_ocgle != null) m_ocgle.setStatusBarItemItem(item);

	  if (!(item instanceof OcgleDciLabel) && (item instanceof OcgleDciComponentItem)) {
	    // Reselecting the current selection is ignored, so no reorder and no display refresh
	    // happen.
	    if (item == m_itemCurrentSelection) return;
	    ((OcgleDciComponentItem)item).selected(true);
	    m_currentField = (OcgleDciComponentItem)item;
	    // Selecting the same field twice in a row must not move it relative to itself.
	    if (m_currentField == m_lastField) {
	      m_focusFromTab = false;
	      return;
	    }
        m_currentDcmHeaderBlock = m_currentField.dcmHeaderBlockId;
		// Fields with no block id, or whose block is not in the applet's block list, are never
		// moved but still become the last field below.
		if (m_currentDcmHeaderBlock!=null && m_ocgle.m_ocgleDCMHeaderBlockList.get(m_currentDcmHeaderBlock)!=null) {
        	// Block ids are compared with ==, so a move only follows when both ids are the same
        	// String object, not merely equal text.
        	if (m_currentDcmHeaderBlock==m_lastDcmHeaderBlock && !m_focusFromTab) {
				int lastComponentIndex = indexOfEnterableField(((OcgleDciDCMBlock)m_ocgle.m_ocgleDCMHeaderBlockList.get(m_currentDcmHeaderBlock)).ocgleInputObjectVector,m_lastField);
				int currentComponentIndex = indexOfEnterableField(((OcgleDciDCMBlock)m_ocgle.m_ocgleDCMHeaderBlockList.get(m_currentDcmHeaderBlock)).ocgleInputObjectVector,m_currentField);
				// Worked example: last field at 2, clicked field at 5; the index becomes 3 so the
				// clicked field lands right after the last one. When the clicked field is already
				// before the last one (say 1), the last field shifts down on removal, so index 2
				// is kept.
				if (currentComponentIndex>lastComponentIndex) lastComponentIndex++;
            	moveEnterableElement(m_currentDcmHeaderBlock,item,lastComponentIndex);
        	} else {
          		// The first field clicked in a different block goes to the front of that block's
          		// entry order.
          		if (m_currentDcmHeaderBlock!=m_lastDcmHeaderBlock && !m_focusFromTab) {
            		moveEnterableElement(m_currentDcmHeaderBlock,item,0);
          		}						
        	}
		} 
        // The tab flag applies to one selection only and is cleared after every field selection,
        // moved or not.
        m_focusFromTab = false;
		m_lastField = (OcgleDciComponentItem)item;
        m_lastDcmHeaderBlock = m_currentDcmHeaderBlock;
		if (m_currentDcmHeaderBlock!=null) {
		  displayFieldsOrder(m_currentDcmHeaderBlock);
		}
	  } else {  //item is not a field (e.g., header, label)
        // Selecting a label or any non-field item breaks the chain, so the next clicked field
        // starts a block from position 0.
        m_lastDcmHeaderBlock = null;
        m_currentDcmHeaderBlock = null;
        m_lastField = null;
        m_currentField = null;
	  }
	} catch (Exception e) {System.out.println(e);}
  };
  
/** Takes necessary Ocgle actions when a component is in the process of being 
 * selected.  This method is not used. */
  public void itemSelecting(SelectionEvent selectionEvent) {};
  
/** Determines if a key is pressed on the Ocgle interface.  This method is not
 * used. */
  public void keyPressed(JLEEvent jleEvent) {};
  
/** Determines if a key is released on the Ocgle interface.  This method is not
 * used. */
  public void keyReleased(JLEEvent jleEvent) {};
  
/** Determines if a key is typed on the Ocgle interface.  This method is not
 * used. */
  public void keyTyped(JLEEvent jleEvent) {};
  
/** Determines if a mouse is clicked on the Ocgle interface.  This method is
 * not used. */
  public void mouseClicked(JLEEvent jleEvent) {};
  
/** Determines if a mouse is dragged across the Ocgle interface.  This method
 * is not used. */
  public void mouseDragged(JLEEvent jleEvent) {};
  
/** Determines if a mouse is entered into the Ocgle interface.  This method is
 * not used. */
  public void mouseEntered(JLEEvent jleEvent) {};
  
/** Determines if a mouse is exited on the Ocgle interface.  This method is
 * not used. */
  public void mouseExited(JLEEvent jleEvent) {};
  
/** Determines if a mouse is moved on the Ocgle interface.  This method is not
 * used. */
  public void mouseMoved(JLEEvent jleEvent) {};
  
/** Determines if a mouse is pressed on the Ocgle interface.  This method is
 * not used. */
  public void mousePressed(JLEEvent jleEvent) {};
  
/** Determines if a mouse is released on the Ocgle interface.  This method is
 * not used. */
  public void mouseReleased(JLEEvent jleEvent) {};
  
/** Takes necessary Ocgle actions when the selection changes.  This method is
 * not used. */
  public void selectionChanged(SelectionEvent selectionEvent) {};

  /**
   * Marks the applet changed only when the target index differs from the current one. A checkbox
   * tab that belongs to a group moves its whole group, because the group, not the single box, is
   * the entry in the block's vector.
   */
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

  /**
   * Returns the group's index for a grouped checkbox tab, matching how moveEnterableElement stores
   * it; returns whatever indexOf gives when the item is absent.
   */
  private int indexOfEnterableField(OcgleVector ocgleInputObjectVector, LayoutItem item) {
    if (((OcgleDciComponentItem)item).entityType.equalsIgnoreCase("CHECKBOX_TAB") && ((OcgleDciComponentItem)item).checkboxGroup!=null) {
      return ocgleInputObjectVector.indexOf(((OcgleDciComponentItem)item).checkboxGroup);
    } else {
      return ocgleInputObjectVector.indexOf(item);
    }
  }

  /**
   * Resets the ordering chain, so the next clicked field is treated as the first of its block.
   */
  public void afterOrderDone() {
	m_lastDcmHeaderBlock=null;
	m_currentDcmHeaderBlock=null;
	m_lastField=null;
	m_currentField=null;
  }

  private void displayFieldsOrder(String dcm) {
    if (dcm!=null && m_ocgle.m_ocgleDCMHeaderBlockList.get(dcm)!=null) {
      ((OcgleDciDCMBlock)m_ocgle.m_ocgleDCMHeaderBlockList.get(dcm)).displayFieldsOrder();
    }
  }
}
