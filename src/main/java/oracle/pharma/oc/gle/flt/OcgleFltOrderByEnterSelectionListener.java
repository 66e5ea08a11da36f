/*
 * Keeps the tab order of a tab block's enterable fields and lets the user change it, either by
 * typing a new order number into a field or by shifting the selected field one place at a time.
 * Selection events track the current and last selected component item. After each reorder or focus
 * loss, displayFieldsOrder rewrites each field's number from its position in the block's vector
 * held by the applet. The applet's current layout mode picks which vector set is used, laid-out or
 * not-laid-out, and every lookup and move addresses the block by its one-based tab block id.
 */
package oracle.pharma.oc.gle.flt;

import java.awt.event.KeyEvent;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.event.JLEEventListener;
import oracle.bali.jle.tool.SelectionEvent;
import oracle.bali.jle.tool.SelectionListener;
import oracle.bali.jle.util.AlignmentUtils;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.pharma.oc.gle.OcgleVector;

// listener that lets the user reorder the enterable fields of a tab block
public class OcgleFltOrderByEnterSelectionListener implements SelectionListener, JLEEventListener
{
    /**
     * The applet supplies the input-object vectors, the layout mode and the status bar that the
     * handlers below use.
     */
    public OcgleFltOrderByEnterSelectionListener(OcgleFltApplet ocgle)
    {
        m_ocgle = ocgle;
    }

    /**
     * Only deselects the last field; m_lastField keeps its value, so selecting that same item
     * again still skips renumbering. Any exception from the item is swallowed.
     */
    public void clearAllSelections() {
        try {
            if(m_lastField != null)
            m_lastField.selected(false);
            }
            catch(Exception e) { }
    }

    public void focusFromTab(boolean fromTab) {
        m_focusFromTab = fromTab;
    }

    /**
     * Makes the field focusable so its number can be edited; itemDeselected turns focusability off
     * again.
     */
    public void focusGained(JLEEvent jleevent) {
        OcgleFltComponentItem ocglecomponentitem = (OcgleFltComponentItem)jleevent.getSource();
        ocglecomponentitem.setFocusable(true);
    }

    /**
     * Renumbering here overwrites any number typed but not confirmed with Enter, so the field goes
     * back to its position number, e.g. "30" for the third field. Labels are ignored.
     */
    public void focusLost(JLEEvent jleevent) {
     try{
        Object obj = jleevent.getSource();
        if(obj instanceof OcgleFltLabel) {
            return;
        }
        if(obj instanceof OcgleFltComponentItem ){
            
            OcgleFltComponentItem objcomp = (OcgleFltComponentItem)obj;
            
            displayFieldsOrder(objcomp.currentTabBlockId,m_ocgle.m_ocgleCurrentLaidoutMode);
      
        }
      }catch(Exception e){}
    }

    public void itemDeleted(SelectionEvent selectionevent) {
    }

    public void itemDeleting(SelectionEvent selectionevent) {
    }

    /**
     * Labels are left alone; a deselected component item loses its selected look and its
     * focusability, so it cannot be typed into until it is selected again.
     */
    public void itemDeselected(SelectionEvent selectionevent) {
        try{
            LayoutItem source = selectionevent.getItem();
            if(source instanceof OcgleFltLabel) {
                return;
            }
            if(source instanceof OcgleFltComponentItem ) {
            ((OcgleFltComponentItem)source).selected(false);
            ((OcgleFltComponentItem)source).setFocusable(false);
            }
        }catch(Exception e){System.out.println(e);}
    }

    public void itemDeselecting(SelectionEvent selectionevent) {
    }

    /**
     * Every selected item is shown on the status bar, but only non-label component items become
     * the current field.
     */
    public void itemSelected(SelectionEvent selectionevent) {
        try {
            LayoutItem layoutitem = selectionevent.getItem();
            m_ocgle.setStatusBarItemItem(layoutitem);
            // to handle select and move field action
            if(!(layoutitem instanceof OcgleFltLabel) && layoutitem instanceof OcgleFltComponentItem ) {

                OcgleFltComponentItem objcomp = (OcgleFltComponentItem)layoutitem;
                
		objcomp.selected(true);
                objcomp.setFocusable(true);
                m_currentField = (OcgleFltComponentItem)layoutitem;
                
                                
                 // Reselecting the field that is already the last one returns here, after marking
                 // it selected and focusable, without renumbering the block again.
                 if(m_currentField == m_lastField ) {
                     return;
                 }
                 m_lastField = (OcgleFltComponentItem)layoutitem;

                displayFieldsOrder(m_currentField.currentTabBlockId,m_ocgle.m_ocgleCurrentLaidoutMode);

            }               
            else {
                // Selecting a label or any other item clears both tracked fields, so prevNext does
                // nothing until a field is selected again.
                m_lastField = null ;
                m_currentField = null;
                
            }
        }catch(Exception e) {System.out.println(e);}
    }

    /**
     * Brings the item to the front of the layout before the selection completes.
     */
    public void itemSelecting(SelectionEvent selectionevent) {
        AlignmentUtils.moveToFront(selectionevent.getItem());
    }

    /**
     * Only Enter acts: it applies the number typed into the field as a new position and then
     * renumbers the block.
     */
    public void keyPressed(JLEEvent jleevent) {
        if (jleevent.getKeyCode() != KeyEvent.VK_ENTER) {
            return;
        }
        Object obj = jleevent.getSource();
        if (!(obj instanceof OcgleFltLabel) && (obj instanceof OcgleFltComponentItem)) {
            moveField((OcgleFltComponentItem)obj);
            displayFieldsOrder(((OcgleFltComponentItem)obj).currentTabBlockId,m_ocgle.m_ocgleCurrentLaidoutMode);

        }
        // consume jle event when enter key processed
        jleevent.consume();
    }



    public void keyReleased(JLEEvent jleevent) {
       
    }

    public void keyTyped(JLEEvent jleevent) {
    }

    public void mouseClicked(JLEEvent jleevent) {
       
    }

    public void mouseDragged(JLEEvent jleevent) {
    }

    public void mouseEntered(JLEEvent jleevent) {
    }

    public void mouseExited(JLEEvent jleevent) {
    }

    public void mouseMoved(JLEEvent jleevent) {
     
    }

    public void mousePressed(JLEEvent jleevent) {
        
    }

    public void mouseReleased(JLEEvent jleevent) {
    }

    /**
     * Positions are shown in steps of 10, so the typed number is turned into an offset of whole
     * steps from the field's current index.
     */
    public void moveField(OcgleFltComponentItem ocglecomponentitem) {
        if (ocglecomponentitem != null) {
            try {
                Long long1 = new Long(ocglecomponentitem.getText());
                int i = indexOfEnterableField(ocglecomponentitem.currentTabBlockId,ocglecomponentitem,m_ocgle.m_ocgleCurrentLaidoutMode);
                // E.g. the field at index 2 shows "30": typing "55" gives j = (55 - 30) / 10 = 2
                // and target index 4, while "15" gives (15 - 30) / 10 = -1 and target index 1,
                // since integer division truncates toward zero. Any number within 9 of the current
                // value gives j = 0 and nothing moves.
                int j = (long1.intValue() - (i + 1) * 10) / 10;
                if (j != 0) {
                    m_ocgle.setChanged();
                    moveEnterableElement(ocglecomponentitem.currentTabBlockId,ocglecomponentitem,i + j,m_ocgle.m_ocgleCurrentLaidoutMode);
                }
            }
            catch(Exception e) { }
        }
    }

    /**
     * Shifts the last selected field by i places from its current index (1 for next, -1 for
     * previous) and renumbers its block. Any exception is swallowed.
     */
    public void prevNext(int i) {
        try {
            if(m_lastField != null) {
                    moveEnterableElement(m_lastField.currentTabBlockId,m_lastField,indexOfEnterableField(m_lastField.currentTabBlockId,m_lastField,m_ocgle.m_ocgleCurrentLaidoutMode) + i,m_ocgle.m_ocgleCurrentLaidoutMode);
                    displayFieldsOrder(m_lastField.currentTabBlockId,m_ocgle.m_ocgleCurrentLaidoutMode);
            }
        } catch(Exception e) { }
    }
    
    public void selectionChanged(SelectionEvent selectionevent)
    {
    }
    
    public void switchWithNext() { // shift right
        prevNext(1);
    }

    public void switchWithPrev() { // shift left
        prevNext(-1); 
    }

    /**
     * Returns the item's index in the vector of the one-based tab block for the given mode. It
     * returns 0 when the block id is not positive, lies past the end of the vectors, or names a
     * null block, and 0 is also the first position.
     */
    private int indexOfEnterableField(int tabBlockId, LayoutItem layoutitem,int mode) {
        if(mode == m_ocgle.LAID_OUT) {
            if (tabBlockId <= 0 ||
                m_ocgle.m_ocgleInputObjectVectors.size() <= tabBlockId-1 ||
                 (OcgleVector)m_ocgle.m_ocgleInputObjectVectors.elementAt(tabBlockId-1) == null)
                return 0;
            // A checkbox tab item that belongs to a group is ordered as its whole group, so the
            // group object, not the item, is looked up in the vector.
            if (((OcgleFltComponentItem)layoutitem).entityType.equalsIgnoreCase("CHECKBOX_TAB") &&
                 ((OcgleFltComponentItem)layoutitem).checkboxGroup != null)
                return ((OcgleVector)m_ocgle.m_ocgleInputObjectVectors.elementAt(tabBlockId-1)).indexOf(((OcgleFltComponentItem)layoutitem).checkboxGroup);
            return ((OcgleVector)m_ocgle.m_ocgleInputObjectVectors.elementAt(tabBlockId-1)).indexOf(layoutitem);
        }
        else {
            if (tabBlockId <= 0 ||
                m_ocgle.m_ocgleInputObjectVectorsNotLaidOut.size() <= tabBlockId-1 ||
                m_ocgle.m_ocgleInputObjectVectorsNotLaidOut.elementAt(tabBlockId-1) == null)
                return 0;
            if (((OcgleFltComponentItem)layoutitem).entityType.equalsIgnoreCase("CHECKBOX_TAB") &&
                 ((OcgleFltComponentItem)layoutitem).checkboxGroup != null)  
                return ((OcgleVector)m_ocgle.m_ocgleInputObjectVectorsNotLaidOut.elementAt(tabBlockId-1)).indexOf(((OcgleFltComponentItem)layoutitem).checkboxGroup);
            return ((OcgleVector)m_ocgle.m_ocgleInputObjectVectorsNotLaidOut.elementAt(tabBlockId-1)).indexOf(layoutitem);
        }
    }

    /**
     * Moves the item, or its checkbox group, to index i in the block's vector for the mode, and
     * flags the applet as changed when i differs from the current index. Unlike
     * indexOfEnterableField, it does not check the block id first.
     */
    private void moveEnterableElement(int tabBlockId, LayoutItem layoutitem, int i,int mode) {
        if(i != indexOfEnterableField(tabBlockId,layoutitem,mode) )
            m_ocgle.setChanged();
        if(mode == m_ocgle.LAID_OUT) {
            if (((OcgleFltComponentItem)layoutitem).entityType.equalsIgnoreCase("CHECKBOX_TAB") &&
                  ((OcgleFltComponentItem)layoutitem).checkboxGroup != null)
                ((OcgleVector)m_ocgle.m_ocgleInputObjectVectors.elementAt(tabBlockId-1)).moveElement(((OcgleFltComponentItem)layoutitem).checkboxGroup, i);
            else
                ((OcgleVector)m_ocgle.m_ocgleInputObjectVectors.elementAt(tabBlockId-1)).moveElement(layoutitem, i);
        }else {
            if (((OcgleFltComponentItem)layoutitem).entityType.equalsIgnoreCase("CHECKBOX_TAB") &&
                  ((OcgleFltComponentItem)layoutitem).checkboxGroup != null)
                ((OcgleVector)m_ocgle.m_ocgleInputObjectVectorsNotLaidOut.elementAt(tabBlockId-1)).moveElement(((OcgleFltComponentItem)layoutitem).checkboxGroup, i);
            else
                ((OcgleVector)m_ocgle.m_ocgleInputObjectVectorsNotLaidOut.elementAt(tabBlockId-1)).moveElement(layoutitem, i);
        }                
    }

    /**
     * Rewrites the position numbers of one block. Form fields show (i + 1) * 10, so indexes 0, 1,
     * 2 show 10, 20, 30. Checkbox groups receive their one-based position i + 1 through
     * setTextForTabFields.
     */
    private void displayFieldsOrder(int tabBlockId, int mode) {
        if(mode == m_ocgle.LAID_OUT) {
            if (m_ocgle.m_ocgleInputObjectVectors.size() <= tabBlockId-1 ||
                (OcgleVector)m_ocgle.m_ocgleInputObjectVectors.elementAt(tabBlockId-1) == null)
                return;
            Object obj;
            OcgleVector vec = (OcgleVector)m_ocgle.m_ocgleInputObjectVectors.elementAt(tabBlockId-1);
            for(int i =0 ; i < vec.size() ; i++) {
                obj = vec.elementAt(i);
                if(obj instanceof OcgleFltComponentItem && ((OcgleFltComponentItem)obj).entityType.equalsIgnoreCase("FormField"))
                    ((OcgleFltComponentItem)obj).setText(String.valueOf((i+1)*10));
                else
                if(obj instanceof OcgleFltCheckboxGroup)
                    ((OcgleFltCheckboxGroup)obj).setTextForTabFields(i+1);
            }
        }else {
            if (m_ocgle.m_ocgleInputObjectVectorsNotLaidOut.size() <= tabBlockId-1 ||
                m_ocgle.m_ocgleInputObjectVectorsNotLaidOut.elementAt(tabBlockId-1) == null)
                return;
            Object obj;
            OcgleVector vec = (OcgleVector)m_ocgle.m_ocgleInputObjectVectorsNotLaidOut.elementAt(tabBlockId-1);
            for(int i =0 ; i < vec.size() ; i++) {
                obj = vec.elementAt(i);
                if(obj instanceof OcgleFltComponentItem && ((OcgleFltComponentItem)obj).entityType.equalsIgnoreCase("FormField"))
                    ((OcgleFltComponentItem)obj).setText(String.valueOf((i+1)*10));
                else
                if(obj instanceof OcgleFltCheckboxGroup)
                    ((OcgleFltCheckboxGroup)obj).setTextForTabFields(i+1);
            }
            
        }
    }
    /**
     * Maps a text field back to the current field when it belongs to that field; any other text
     * field, or no current field, gives null.
     */
    public OcgleFltComponentItem isMyComponent(LWTextField source) {
            if (m_currentField != null  && m_currentField.getTextField() == source)
                    return m_currentField;
            else return null;
    }

    /**
     * Field from the latest field selection, cleared when a non-field item is selected;
     * isMyComponent matches text fields against it.
     */
    protected OcgleFltComponentItem m_currentField = null;
    protected boolean m_focusFromTab = false;
    protected LayoutItem m_itemCurrentSelection = null;
    protected LayoutItem m_itemLastSelection = null;
    /**
     * Previously handled field: it lets a reselection skip renumbering, and it is the field that
     * switchWithNext and switchWithPrev shift.
     */
    protected  OcgleFltComponentItem m_lastField = null;
    /**
     * The applet passed to this instance's constructor.
     */
    protected OcgleFltApplet m_ocgle;
}
