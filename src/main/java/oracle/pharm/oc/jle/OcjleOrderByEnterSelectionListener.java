/*
 * Reorders a section's enterable fields from numbers typed into the fields themselves. When Enter
 * is pressed in a field's component, or that component loses focus, moveField parses the field's
 * text and moves the field to the matching position; the section then redisplays its order.
 * Selection events only track the current and last field and section, toggle selection and
 * focusability, and update the status bar. switchWithNext and switchWithPrev shift the last
 * selected field by one place. m_ocjle is static and shared by every instance.
 */
package oracle.pharm.oc.jle;

import java.awt.event.KeyEvent;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.event.JLEEventListener;
import oracle.bali.jle.tool.SelectionEvent;
import oracle.bali.jle.tool.SelectionListener;
import oracle.bali.jle.util.AlignmentUtils;
import oracle.ewt.lwAWT.lwText.LWTextField;

public class OcjleOrderByEnterSelectionListener implements SelectionListener, JLEEventListener{ 
  protected OcjleField      m_currentField    = null;    
  protected OcjleSection    m_currentSection  = null;
  protected boolean         m_focusFromTab    = false;
  protected LayoutItem      m_itemCurrentSelection = null;
  protected LayoutItem      m_itemLastSelection    = null;
  protected OcjleField      m_lastField            = null;
  protected OcjleSection    m_lastSection          = null;
  protected static Ocjle    m_ocjle;

  /**
   * Constructor for OcjleOrderByEnterSelectionListener.
   */
  public OcjleOrderByEnterSelectionListener (Ocjle ocjle){ m_ocjle = ocjle; }
  /**
   * Method clearAllSelections.
   */
  public void clearAllSelections () {
    try {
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
  public void focusLost(JLEEvent event) {
    Object source = event.getSource();
    // Only OcjleComponentItem sources trigger a move; any exception during the move or redisplay
    // is swallowed.
    if (source instanceof OcjleComponentItem){
      try {
        OcjleField field = ((OcjleComponentItem)source).getParentOcjleField();
        moveField (field);
        field.getParentOcjleSection().displayFieldsOrder();
      }
      catch (Exception e){}
    }
  }
  /**
   * Method isMyComponent.
   */
  public OcjleField isMyComponent (LWTextField comp){
    // Matches only the current field's text field, and returns null when no field is current or
    // the component differs.
    if (m_currentField != null)
      if (m_currentField.getTextField () == comp)
        return m_currentField;
    return null;
  }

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
      // Undoes the setFocusable(true) applied in itemSelected.
      if (item instanceof OcjleField) {
        ((OcjleField)item).selected(false);
        ((OcjleField)item).setFocusable(false);
      }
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
        // Unlike the click-order listener, selection here only records state and never moves a
        // field.
        if (item == m_itemCurrentSelection) return;                            
        ((OcjleField)item).selected(true);                                   
        ((OcjleField)item).setFocusable(true);
        m_currentField = (OcjleField) item;
        // Reselecting the last field returns before the section is looked up again.
        if (m_currentField  == m_lastField) return;                         
         m_currentSection = m_currentField.getParentOcjleSection();
        m_lastField    = (OcjleField)item;
        m_lastSection  = m_currentSection;
        if (m_currentSection != null)
          m_currentSection.displayFieldsOrder();
      }          
      else{
        m_lastSection   = null;
        m_currentSection = null;
        m_lastField     = null;
        m_currentField  = null;
      }
    }
    catch (Exception e){
      System.out.println(e);
    }
  }
  /**
   * Method itemSelecting.
   */
  public void itemSelecting(SelectionEvent event) {
    // Brings the item to the front through AlignmentUtils before the selection completes.
    AlignmentUtils.moveToFront (event.getItem());
  }
  /**
   * Method keyPressed.
   */
  public void keyPressed(JLEEvent event) {
    // Enter is consumed whether or not the source is a component item.
    if (event.getKeyCode() == KeyEvent.VK_ENTER) {
      Object source = event.getSource();
      if (source instanceof OcjleComponentItem){
        OcjleField field = ((OcjleComponentItem)source).getParentOcjleField();
        moveField (field);
        OcjleSection section = (field != null) ? field.getParentOcjleSection() : null;
        if (section != null) section.displayFieldsOrder();
      }
      event.consume();
    }
  }
  /**
   * Method keyReleased.
   */
  public void keyReleased(JLEEvent event) {}
  /**
   * Method keyTyped.
   */
  public void keyTyped(JLEEvent event) {
    int code = event.getKeyCode();
    char character = event.getKeyChar();
    // Only logs the tab character and changes nothing.
    if (character =='\t' && code == KeyEvent.VK_UNDEFINED)
      System.out.println("TabKey_typed");
  }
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
   * Method moveField.
   */
  public void moveField (OcjleField field){
    // A null field, or a field with no parent section, is left alone.
    if (field == null) return;
    OcjleSection section = field.getParentOcjleSection ();
    if (section == null) return;
    try {
      Long l = new Long (field.getText());
      int  i = section.indexOfEnterableField(field);
      // With i=2, text "55" gives (55-30)/10=2, so j=4. Text "25" gives -5/10, which truncates to
      // 0, so the field stays at 2. Text "10" gives -2, so j=0. Non-numeric text throws
      // NumberFormatException, which is caught, and the field does not move.
      int  j = i + (l.intValue() - ((i+1)*10))/10;
      section.moveEnterableElement (field,j);
      m_ocjle.getOcjleStatusBar().setStatusBarItemItem(field);
    }
    catch (Exception e){}
  }
  /**
   * Method prevNext.
   */
  public void prevNext (int increment){
    try {
      // Moves the last selected field by increment from its current index; for example, index 3
      // with switchWithPrev goes to 2. With no last field the exception is swallowed and nothing
      // moves.
      int i = m_lastSection.indexOfEnterableField(m_lastField);
      m_lastSection.moveEnterableElement (m_lastField,(i+increment));
      // m_currentSection is set together with m_lastSection in itemSelected, so this redisplays
      // the section just changed.
      m_currentSection.displayFieldsOrder();
    }
    catch (Exception e){}
  }
  /**
   * Method selectionChanged.
   */
  public void selectionChanged(SelectionEvent event) {}
  /**
   * Method switchWithNext.
   */
  public void switchWithNext (){
    prevNext (1);
  }
  /**
   * Method switchWithPrev.
   */
  public void switchWithPrev (){
    prevNext (-1);
  }
}
