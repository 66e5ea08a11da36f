package oracle.pharma.oc.gle.dcm;

import java.awt.Component;

import oracle.bali.jle.JLECanvas;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.item.BaseContainer;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.pharma.oc.gle.OcgleVector;

/** The Canvas to override the getFocusNext and getFocusPrevious
  *
  */
public class OcgleDcmCanvas
extends JLECanvas
{
   // Declare class variables.
   public static final double dltX = 3.0;
   public static final double dltY = 3.0;

   public final static int OCJLE_CANVAS_DEFAULT_MODE        = 0;
   public final static int OCJLE_CANVAS_ORDER_BY_CLICK      = 1;
   public final static int OCJLE_CANVAS_ORDER_BY_ENTER      = 2;

  /**
   * Tab order mode:
   *    0: default
   *    1: order by click
   *    2: order by enter
   */
   protected int m_mode;

   /**
    * These listeners are static, so setting one on any canvas replaces it for every canvas
    * instance.
    */
   protected static OcgleDcmOrderByClickSelectionListener  m_ocgleOrderByClickSelectionListener;
   protected static OcgleDcmOrderByEnterSelectionListener  m_ocgleOrderByEnterSelectionListener;

   // The reference to the DCM Applet.
   protected OcgleDcmApplet m_ocgle;

  /**
   * Class constructor.
   */ 
   public OcgleDcmCanvas(OcgleDcmApplet ocgle)
   {
      super();
      m_ocgle = ocgle;
      m_mode = OCJLE_CANVAS_DEFAULT_MODE;
   }

  /**
   * Gets the LayoutItem that should receive focus next.
   *
   * @param currentItem The LayoutItem that currently has focus.
   * @return The LayoutItem that should receive focus next.
   */
  public LayoutItem getFocusNext(LayoutItem currentItem, boolean forward)
  {
    if (currentItem instanceof BaseContainer)
    {
      // Containers never pass focus on; returning null keeps focus traversal out of them in every
      // mode.
      return null;
    }
    if (m_mode != OCJLE_CANVAS_DEFAULT_MODE) {
            // Component Field from test file item.
            if (!(currentItem instanceof OcgleDcmLabel)) {
                // Only component fields take part in custom ordering; labels and other items fall
                // through to the default traversal below.
                if (currentItem instanceof OcgleDcmComponentItem) {
                    OcgleDcmComponentItem currentField = (OcgleDcmComponentItem) currentItem;
                    // Mode - Click
                    if (m_mode == OCJLE_CANVAS_ORDER_BY_CLICK) {
                        if (m_ocgleOrderByClickSelectionListener != null) {
                           // Tells the click listener that focus is moving because of Tab, before
                           // the next field is computed.
                           m_ocgleOrderByClickSelectionListener.focusFromTab(true);
                           // Can return null when the field has no valid tab block or no next
                           // entry exists, and that null is returned as is instead of falling back
                           // to the default order.
                           return getNextField(currentField);
                        }
                    }
                    // Mode - Enter
                    else if (m_mode == OCJLE_CANVAS_ORDER_BY_ENTER) {
                        if (m_ocgleOrderByEnterSelectionListener != null) {
                            Component c = currentField.getComponent();
                            if (c instanceof LWTextField) {
                                // A non-null result means the text field belongs to the enter
                                // listener; only then is the custom order used.
                                OcgleDcmComponentItem linkedCmpItem = m_ocgleOrderByEnterSelectionListener.isMyComponent((LWTextField) c);
                                if (linkedCmpItem != null) {
                                    // The linked item is made non-focusable before moving on, so
                                    // focus can never land on it. Going backward does not do this.
                                    linkedCmpItem.setFocusable(false);
                                   return getNextField(currentField);
                                }
                            }
                        }
                    }
                }
            }
        }
    // Also reached when a non-default mode has no listener set, when the item is not a component
    // field, or when in enter mode its component is not an LWTextField the enter listener
    // recognizes.
    return super.getFocusNext(currentItem, forward);
  }

  /**
   * Gets the LayoutItem that should receive focus previous.
   *
   * @param currentItem The LayoutItem that currently has focus.
   * @return The LayoutItem that should receive focus previous.
   */
  public LayoutItem getFocusPrevious(LayoutItem currentItem, boolean forward)
  {
      if (currentItem instanceof BaseContainer) {
          return null;
      }
      if (m_mode != OCJLE_CANVAS_DEFAULT_MODE) {
          // Component Field from test file item.
          if (!(currentItem instanceof OcgleDcmLabel)) {
              if (currentItem instanceof OcgleDcmComponentItem) {
                  OcgleDcmComponentItem currentField = (OcgleDcmComponentItem) currentItem;
                  // Mode - Click
                  if (m_mode == OCJLE_CANVAS_ORDER_BY_CLICK) {
                      if (m_ocgleOrderByClickSelectionListener != null) {
                          m_ocgleOrderByClickSelectionListener.focusFromTab(true);
                          // Tab and Shift+Tab both report true to the click listener.
                          return getPreviousField(currentField);
                      }
                  }                  
                // Mode - Enter
                else if (m_mode == OCJLE_CANVAS_ORDER_BY_ENTER) {
                    if (m_ocgleOrderByEnterSelectionListener != null) {
                        Component c = currentField.getComponent();
                        if (c instanceof LWTextField) {
                            OcgleDcmComponentItem linkedCmpItem = m_ocgleOrderByEnterSelectionListener.isMyComponent((LWTextField) c);
                            if (linkedCmpItem != null) {
                              // Unlike the forward path, the linked item stays focusable here.
                              return getPreviousField(currentField);
                            }
                        }
                    }
                }
            }
        }
    }
    // Same fallback rules as getFocusNext: default mode, a missing listener, a non-component item
    // or an unrecognised text field all use the base order.
    return super.getFocusPrevious(currentItem, forward);
  }  
   
  /**
   * Return the current mode.
   */
   public int getMode() {
      return m_mode;
   }

  /**
   * Set the current mode.
   *
   * @param mode The mode to set.
   */
   public void setMode(int mode) {
    // Any value other than 1 or 2 resets to default mode, so m_mode always holds one of the three
    // constants.
    switch(mode) {
      
      case OCJLE_CANVAS_ORDER_BY_CLICK: {
        m_mode = OCJLE_CANVAS_ORDER_BY_CLICK;
        break;
      }
      case OCJLE_CANVAS_ORDER_BY_ENTER: {
        m_mode = OCJLE_CANVAS_ORDER_BY_ENTER;
        break;
      }
      default: {
        m_mode = OCJLE_CANVAS_DEFAULT_MODE;
      }
    }
  }

  /**
   * Set the selection listener for mode: ORDER BY CLICK
   */
   public void setOcgleDcmOrderByClickSelectionListener(OcgleDcmOrderByClickSelectionListener listener) {
      // Shared by all canvases because the field is static; passing null turns click ordering off,
      // and traversal falls back to the base order.
      m_ocgleOrderByClickSelectionListener = listener;
   }

  /**
   * Set the selection listener for mode: ORDER BY ENTER
   */
   public void setOcgleDcmOrderByEnterSelectionListener(OcgleDcmOrderByEnterSelectionListener listener) {
      m_ocgleOrderByEnterSelectionListener = listener;
   }

  /**
   * Get next fild from tab order vector.
   */
   private OcgleDcmComponentItem getNextField(OcgleDcmComponentItem cField) {
      // Find the block tab Id from field
      if ((cField.currentTabBlockId > 0) &&
          (m_ocgle.m_ocgleInputObjectVectors.size() > (cField.currentTabBlockId - 1)) &&
          (m_ocgle.m_ocgleInputObjectVectors.elementAt(cField.currentTabBlockId - 1) != null))
      {
        // Find the field index in tab order vector.
        int cFiledIdx = indexOfEnterableField(cField.currentTabBlockId, cField);
        // Get the next field from this vector.
        Object nField = ((OcgleVector)m_ocgle.m_ocgleInputObjectVectors.elementAt(cField.currentTabBlockId - 1)).getNextField(true, cFiledIdx);
        // A checkbox group takes part in tab order as one entry, so focus goes to its first field.
        // An empty group would throw here.
        if (nField instanceof OcgleDcmCheckboxGroup) {
           return (OcgleDcmComponentItem)(((OcgleDcmCheckboxGroup)nField).tabOrderFields.elementAt(0));
        }
        else if (nField instanceof OcgleDcmComponentItem) {
           return (OcgleDcmComponentItem)nField;
        }
        else {
           return null;
        }
      }
      else {
        // Tab block ids are 1-based. An id of 0 or less, one past the vector size, or a null
        // vector slot gives null.
        return null;
      }
   }

  /**
   * Get the previous field from tab order vector.
   */
   private OcgleDcmComponentItem getPreviousField(OcgleDcmComponentItem cField) {
      // Find the block tab Id from field
      if ((cField.currentTabBlockId > 0) &&
          (m_ocgle.m_ocgleInputObjectVectors.size() > (cField.currentTabBlockId - 1)) &&
          (m_ocgle.m_ocgleInputObjectVectors.elementAt(cField.currentTabBlockId - 1) != null))
      {
        // Find the field index in tab order vector.
        int cFiledIdx = indexOfEnterableField(cField.currentTabBlockId, cField);
        // Get the previous field from this vector.
        Object nField = ((OcgleVector)m_ocgle.m_ocgleInputObjectVectors.elementAt(cField.currentTabBlockId - 1)).getPreviousField(true, cFiledIdx);
        // Same as getNextField: a group resolves to its first tab-ordered field.
        if (nField instanceof OcgleDcmCheckboxGroup) {
           return (OcgleDcmComponentItem)(((OcgleDcmCheckboxGroup)nField).tabOrderFields.elementAt(0));
        }
        else if (nField instanceof OcgleDcmComponentItem) {
           return (OcgleDcmComponentItem)nField;
        }
        else {
           return null;
        }
      }
      else {
        return null;
      }
   }

  /**
   * Returns index of a field in tab order vector.
   */
   private int indexOfEnterableField(int currBlockTabId, OcgleDcmComponentItem cField) {
      if ((currBlockTabId > 0) &&
          (m_ocgle.m_ocgleInputObjectVectors.size() > (currBlockTabId - 1)) &&
          (m_ocgle.m_ocgleInputObjectVectors.elementAt(currBlockTabId - 1) != null))
      {
        // Checkboxes on a tab are stored by their group, not by themselves, so the group's
        // position is looked up instead.
        if (cField.entityType.equalsIgnoreCase("CHECKBOX_TAB") && cField.checkboxGroup != null) {
          return ((OcgleVector)m_ocgle.m_ocgleInputObjectVectors.elementAt(currBlockTabId - 1)).indexOf(cField.checkboxGroup);
        }
        else {
          return ((OcgleVector)m_ocgle.m_ocgleInputObjectVectors.elementAt(currBlockTabId - 1)).indexOf(cField);
        }
      }
      else {
        // An invalid block yields index 0, but the callers already check the same conditions
        // first.
        return 0;
      }
   }

   public void setFocusedItem(LayoutItem focusedItem){
     // Exceptions from the base call are caught and printed, so a failed focus change leaves the
     // previous focus in place rather than propagating.
     try {
        super.setFocusedItem(focusedItem);
     }
     catch (Exception ex){
       System.out.println ("setFocused Item got exeption: " +ex.toString());
     }
   }

}
