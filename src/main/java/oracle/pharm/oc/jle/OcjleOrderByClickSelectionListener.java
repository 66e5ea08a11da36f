/*
 * Reorders a section's enterable fields in the order the user clicks them. Selecting an enterable
 * field places it directly after the previously clicked field when both share a section, or at
 * position 0 when the section changes; the section then redisplays its order. m_lastField and
 * m_lastSection carry this chain from one click to the next. Selecting anything else clears them,
 * so the next click starts a new chain at position 0. focusFromTab(true) lets one same-section
 * selection pass without moving the field.
 */
package oracle.pharm.oc.jle;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.event.JLEEventListener;
import oracle.bali.jle.tool.SelectionEvent;
import oracle.bali.jle.tool.SelectionListener;

public class OcjleOrderByClickSelectionListener implements SelectionListener, JLEEventListener{ 
  protected OcjleField      m_currentField    = null;    
  protected OcjleSection    m_currentSection  = null;
  protected boolean         m_focusFromTab    = false;
  protected LayoutItem      m_itemCurrentSelection = null;
  protected LayoutItem      m_itemLastSelection    = null;
  protected OcjleField      m_lastField            = null;
  protected OcjleSection    m_lastSection          = null;
  /**
   * Static, so constructing with an Ocjle sets it for every instance; the no-argument constructor
   * leaves it as last set.
   */
  protected static Ocjle    m_ocjle;

  /**
   * Constructor for OcjleOrderByClickSelectionListener.
   */
  public OcjleOrderByClickSelectionListener (Ocjle ocjle){ m_ocjle = ocjle; }
  /**
   * Constructor for OcjleOrderByClickSelectionListener.
   */
  public OcjleOrderByClickSelectionListener (){};
  /**
   * Method clearAllSelections.
   */
  public void clearAllSelections () {
    try {
      // Only the most recently ordered field is deselected, and any failure is ignored.
      if (m_lastField != null) m_lastField.selected(false);
    }
    catch (Exception e){}
  }
  /**
   * Method focusFromTab.
   */
  public void focusFromTab (boolean b){ m_focusFromTab = b; }
  /**
   * Method focusGained.
   */
  public void focusGained(JLEEvent event) {}
  /**
   * Method focusLost.
   */
  public void focusLost(JLEEvent event) {}
  /**
   * Method itemDeleted.
   */
  public void itemDeleted(SelectionEvent event) {}
  /**
   * Method itemDeleting.
   */
  public void itemDeleting(SelectionEvent event) {}
  /**
   * Method itemDeselected.
   */
  public void itemDeselected(SelectionEvent event) {
    try {
      LayoutItem item = event.getItem ();
      if (item instanceof OcjleField) {
        ((OcjleField)item).selected(false);
      }
      // Shifts the current selection to last. m_lastField is not cleared here, so the ordering
      // chain survives a deselection.
      m_itemLastSelection    = m_itemCurrentSelection;
      m_itemCurrentSelection = null;
      if (m_ocjle != null) m_ocjle.setStatusBarItemItem(null);
    }
    catch (Exception e){
      System.out.println(e);
    }
  }
  /**
   * Method itemDeselecting.
   */
  public void itemDeselecting(SelectionEvent event) {}
  /**
   *  Method itemSelected
   */
  public void itemSelected (SelectionEvent event) {
    try {
      LayoutItem item = event.getItem ();
      if (m_ocjle != null) m_ocjle.setStatusBarItemItem(item);
      if (item instanceof OcjleField && ((OcjleField)item).isEnterable()){  
        if (item == m_itemCurrentSelection) return;                            
        ((OcjleField)item).selected(true);                                   
        m_currentField = (OcjleField) item;
        // Clicking again on the field already last in the chain returns after marking it selected,
        // so the order is unchanged.
        if (m_currentField  == m_lastField) return;                         
        m_currentSection = m_currentField.getParentOcjleSection();
        if (null != m_currentSection ){
          // For example, if m_lastField is at enterable index 2 of the same section, the clicked
          // field moves to index 3. A field in a different section moves to index 0. In the same
          // section with m_focusFromTab set, the field stays where it is.
          if (m_currentSection == m_lastSection && !m_focusFromTab)
            m_currentSection.moveEnterableElement(item,(m_currentSection.indexOfEnterableField(m_lastField)+1));
          else if (m_currentSection != m_lastSection)
            m_currentSection.moveEnterableElement(item,0);
          m_ocjle.getOcjleStatusBar().setStatusBarItemItem (item);
        }
        // The tab flag covers a single selection only.
        m_focusFromTab = false;
        m_lastField    = (OcjleField)item;
        m_lastSection  = m_currentSection;
        if (m_currentSection != null)
          m_currentSection.displayFieldsOrder();
      }          
      else{
        // With m_lastSection null, the next enterable click counts as a section change and goes to
        // index 0.
        m_lastSection   = null;
        m_currentSection = null;
        m_lastField     = null;
        m_currentField  = null;
      }
    }
    catch (Exception e){
      // Exceptions are printed and not rethrown, so a failure midway leaves the tracking fields as
      // far as they were set.
      System.out.println(e);
    }
  }
  /**
   * Method itemSelecting.
   */
  public void itemSelecting(SelectionEvent event) {}
  /**
   * Method keyPressed.
   */
  public void keyPressed(JLEEvent event) {}
  /**
   * Method keyReleased.
   */
  public void keyReleased(JLEEvent event) {}
  /**
   * Method keyTyped.
   */
  public void keyTyped(JLEEvent event) {}
  /**
   * Method mouseClicked.
   */
  public void mouseClicked(JLEEvent event) {}
  /**
   * Method mouseDragged.
   */
  public void mouseDragged(JLEEvent event) {}
  /**
   * Method mouseEntered.
   */
  public void mouseEntered(JLEEvent event) {}
  /**
   * Method mouseExited.
   */
  public void mouseExited(JLEEvent event) {}
  /**
   * Method mouseMoved.
   */
  public void mouseMoved(JLEEvent event) {}
  /**
   * Method mousePressed.
   */
  public void mousePressed(JLEEvent event) {}
  /**
   * Method mouseReleased.
   */
  public void mouseReleased(JLEEvent event) {}
  /**
   * Method selectionChanged.
   */
  public void selectionChanged(SelectionEvent event) {}
}
