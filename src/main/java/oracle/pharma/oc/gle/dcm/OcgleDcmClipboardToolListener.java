/*
 * Watches a layout editor's clipboard tool so that cut, copy and paste keep the form designer's
 * data consistent. The "-ing" callbacks run before an action and can reject it with an alert and a
 * cancel. The "-ed" callbacks run after it: they record the cut buffer, give copies fresh ids,
 * place pasted items next to the viewport, and move registrations between the applet's laid-out
 * and not-laid-out maps. The flag fields carry state from one callback to the next. validate()
 * reports cut items that were never pasted into the applet's two error vectors.
 */
package oracle.pharma.oc.gle.dcm;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Vector;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.Point2D;
import oracle.bali.jle.tool.ClipboardToolEvent;
import oracle.bali.jle.tool.ClipboardToolListener;
import oracle.bali.jle.util.AlignmentUtils;
import oracle.ewt.event.Cancelable;

public class OcgleDcmClipboardToolListener
  implements ClipboardToolListener
{
  protected OcgleDcmApplet m_ocgle;
  /**
   * Set true at the end of every itemsPasted, and set back to false by a successful itemsCopying
   * or itemsCutting and by clearStatus.
   */
  protected boolean m_isFieldsJustPasted = false ;
  /**
   * Only a successful itemsCutting leaves this set. itemsCopying may set it while scanning, but
   * then clears it and cancels the copy.
   */
  protected boolean m_isFieldsNeedPasting = false ;      // this is the fields never pasted to the diagram
  /**
   * After a successful check, exactly one of this flag and m_isCutBeforePaste is true, recording
   * whether the last accepted action was a copy or a cut.
   */
  protected boolean m_isCopyBeforePaste = false ;    
  protected boolean m_isCutBeforePaste = false ;
  /**
   * Reset at the start of each cut or copy check, and set when the selection holds a group
   * container.
   */
  protected boolean m_isGroupContained = false ;
  /**
   * Captured when a copy or cut completes. itemsPasting uses it to refuse a paste from a laid-out
   * page into a not-laid-out one. itemsPasted uses it to detect a move from a not-laid-out page
   * into a laid-out one.
   */
  protected boolean m_isSourcePageALaidOutPage;
  protected Vector m_items = new Vector();
  /**
   * Stays null until the first cut, and each itemsCut replaces it with a new Vector of that cut's
   * items. validate walks it.
   */
  public Vector cutItems = null;
  /**
   * Holds the size of the last copy. A cut does not reset it, so itemsPasting stays allowed while
   * either a cut buffer or an earlier copy exists.
   */
  public int copyItemsNum =0;
  /**
   * Tells validate whether the current cut buffer has already been placed.
   */
  public boolean cutItemAlreadyPasted = false ;
  
    public OcgleDcmClipboardToolListener(OcgleDcmApplet e)
    {
        m_ocgle = e;
    }
    
    /**
     * Resets the six operation flags, but leaves cutItems, copyItemsNum and cutItemAlreadyPasted
     * as they are.
     */
    public void clearStatus()
    {
        m_isFieldsJustPasted = false;
        m_isFieldsNeedPasting = false;
        m_isCopyBeforePaste = false;
        m_isCutBeforePaste = false;
        m_isGroupContained = false;
        m_isSourcePageALaidOutPage = false;
    }
    
    /**
     * Returns false only while a cut containing field-like items is waiting and no paste has
     * happened since it.
     */
    public boolean isPasted()
    {
        if(m_isFieldsNeedPasting == true && m_isFieldsJustPasted == false)
            return false;
        else
            return true;
    }
        
  /**
   * The count is taken from the event's item array, so an empty copy leaves 0 and later pastes
   * depend on the cut buffer alone.
   */
  public void itemsCopied(ClipboardToolEvent e)
  {
    m_isSourcePageALaidOutPage = m_ocgle.isLaidOutPage(); 
    copyItemsNum =0;
    LayoutItem[] items = e.getItems();
    copyItemsNum = items.length;
  }

  /**
   * Checks run in order: a pending field cut, then each item for field-like content or a page
   * break. The first failure alerts, cancels the event and returns.
   */
  public void itemsCopying(ClipboardToolEvent e)
  {
    // Example: a form field was cut and not yet pasted. Any copy is then refused here, and the
    // flags stay unchanged so the paste is still required.
    if(m_isFieldsNeedPasting == true && m_isFieldsJustPasted == false)
   {
      OcgleDcmMessage.doAlert(420700);
      ((Cancelable)e).cancel();
      return;
    }
    else
        m_isFieldsNeedPasting = false;

    m_isGroupContained = false ;
    LayoutItem[] items = e.getItems();
    // The loop breaks at the first field-like item, so a page break later in the selection is not
    // reached. The copy is still cancelled by the check after the loop.
    for(int i=0;i< items.length;i++)
    {
        LayoutItem item = items[i];
        // Field-like means one of these: a checkbox; a base item or component item whose
        // entityType equals "FormField" ignoring case; or a group container whose isOKToDelete()
        // is false.
        if(item instanceof OcgleDcmCheckbox ||
           (item instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)item).entityType.equalsIgnoreCase("FormField"))  || 
           (item instanceof OcgleDcmComponentItem && ((OcgleDcmComponentItem)item).entityType.equalsIgnoreCase("FormField")) ||
           (item instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)item).isOKToDelete() == false))
        {
            m_isFieldsNeedPasting = true;
            break;
        }
        if(item instanceof OcgleDcmGroupContainer)
        {
            m_isGroupContained = true;
        }
        // prohibit copying a page break
        if(item instanceof OcgleDCMPageBreak)
        {
            OcgleDcmMessage.doAlert(491000); 
            ((Cancelable)e).cancel();
            return;
        }
    }
    
    // Copying field-like content is refused. The flag is cleared here so the refused copy does not
    // block later cuts or copies.
    if(true == m_isFieldsNeedPasting)
    {
        m_isFieldsNeedPasting = false;
        OcgleDcmMessage.doAlert(420800);
        ((Cancelable)e).cancel();
        return;
    }
    // The copy is accepted, so the next paste is treated as a copy.
    m_isFieldsJustPasted = false;
    m_isCopyBeforePaste = true;
    m_isCutBeforePaste = false;
  }

    /**
     * Marks each cut item as being in the cut buffer and stores its upper-left corner in its *_cut
     * fields, which restoreOriginalPosition reads back. The corner is not stored while the undo
     * manager's isUndoPaste is true, so positions recorded by the earlier cut survive a cut made
     * while undoing a paste.
     */
    public void itemsCut(ClipboardToolEvent e)
    {
        m_isSourcePageALaidOutPage = m_ocgle.isLaidOutPage();
        // The template is marked changed as soon as items leave the page.
        m_ocgle.setChanged();
        LayoutItem[] items = e.getItems();
        cutItems = new Vector();
        for(int i=0;i< items.length;i++)
        {
          // A checkbox also flags its checkbox group, looked up first in the laid-out group map
          // and otherwise in the not-laid-out map. itemsPasted later migrates flagged groups.
          if(items[i] instanceof OcgleDcmCheckbox)
          {
            ((OcgleDcmCheckbox)items[i]).isInCutBuffer = true;
            if(m_ocgle.m_ocgleCheckboxGroupList.get(((OcgleDcmCheckbox)items[i]).checkboxGroupEntityId) != null)
              ((OcgleDcmCheckboxGroup)m_ocgle.m_ocgleCheckboxGroupList.get(((OcgleDcmCheckbox)items[i]).checkboxGroupEntityId)).isInCutBuffer = true;
            else if(m_ocgle.m_ocgleCheckboxGroupListNotLaidOut.get(((OcgleDcmCheckbox)items[i]).checkboxGroupEntityId) != null)
              ((OcgleDcmCheckboxGroup)m_ocgle.m_ocgleCheckboxGroupListNotLaidOut.get(((OcgleDcmCheckbox)items[i]).checkboxGroupEntityId)).isInCutBuffer = true;
            if(m_ocgle.getUndoManager().isUndoPaste == false)
            {
                ((OcgleDcmCheckbox)items[i]).upperLeftX_cut = ((OcgleDcmCheckbox)items[i]).getItemLocation().getX();
                ((OcgleDcmCheckbox)items[i]).upperLeftY_cut = ((OcgleDcmCheckbox)items[i]).getItemLocation().getY();
            }
          }
          else if(items[i] instanceof OcgleDcmBaseItem)
          {
            ((OcgleDcmBaseItem)items[i]).isInCutBuffer = true; 
            if(m_ocgle.getUndoManager().isUndoPaste == false)
            {
                ((OcgleDcmBaseItem)items[i]).upperLeftX_cut = ((OcgleDcmBaseItem)items[i]).getItemLocation().getX();
                ((OcgleDcmBaseItem)items[i]).upperLeftY_cut = ((OcgleDcmBaseItem)items[i]).getItemLocation().getY();
            }
          }
          else if(items[i] instanceof OcgleDcmComponentItem)
          {
            ((OcgleDcmComponentItem)items[i]).isInCutBuffer = true;
            if(m_ocgle.getUndoManager().isUndoPaste == false)
            {
                ((OcgleDcmComponentItem)items[i]).upperLeftX_cut = ((OcgleDcmComponentItem)items[i]).getItemLocation().getX();
                ((OcgleDcmComponentItem)items[i]).upperLeftY_cut = ((OcgleDcmComponentItem)items[i]).getItemLocation().getY();
            }
          }
          else if(items[i] instanceof OcgleDcmGroupContainer)
          {
            if(m_ocgle.getUndoManager().isUndoPaste == false)
            {
                ((OcgleDcmGroupContainer)items[i]).upperLeftX_cut = ((OcgleDcmGroupContainer)items[i]).getItemLocation().getX();
                ((OcgleDcmGroupContainer)items[i]).upperLeftY_cut = ((OcgleDcmGroupContainer)items[i]).getItemLocation().getY();
            }
          }
          // Every item is kept, whatever its type, so validate can report it if it is never
          // pasted.
          cutItems.addElement(items[i]);
        }
        // A fresh cut buffer has not been placed yet.
        cutItemAlreadyPasted = false;
    }
  /**
   * Unlike itemsCopying, a field-like item does not stop the scan, so every item is still checked
   * for being frozen or a page break. Field-like content is allowed to be cut and is remembered as
   * needing a paste.
   */
  public void itemsCutting(ClipboardToolEvent e)
  {
    // Check if fields been pasted
    if(m_isFieldsNeedPasting == true && m_isFieldsJustPasted == false)
   {
      OcgleDcmMessage.doAlert(420700);
      ((Cancelable)e).cancel();
      return;
    }
    else
        m_isFieldsNeedPasting = false;
        
    // Reset here so the flag describes only this selection.
    m_isGroupContained = false;
        
    LayoutItem[] items = e.getItems();
    for(int i=0;i< items.length;i++)
    {
        // check if the fields are frozen
        LayoutItem item = items[i];
        // The frozen test comes first for each item, so a frozen item cancels the cut before it is
        // checked for being field-like.
        if((item instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)item).frozen.equalsIgnoreCase("Y"))||
            (item instanceof OcgleDcmComponentItem && ((OcgleDcmComponentItem)item).frozen.equalsIgnoreCase("Y")) ||
            (item instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)item).frozen.equalsIgnoreCase("Y")))
        {
            OcgleDcmMessage.doAlert(421000);
            ((Cancelable)e).cancel();
            return;
        }
        else if(item instanceof OcgleDcmGroupContainer)
            m_isGroupContained = true;
      
        if(item instanceof OcgleDcmCheckbox ||
           (item instanceof OcgleDcmBaseItem && ((OcgleDcmBaseItem)item).entityType.equalsIgnoreCase("FormField")) || 
           (item instanceof OcgleDcmComponentItem && ((OcgleDcmComponentItem)item).entityType.equalsIgnoreCase("FormField")) ||
           (item instanceof OcgleDcmGroupContainer && ((OcgleDcmGroupContainer)item).isOKToDelete() == false))
        {
            m_isFieldsNeedPasting = true;
        }
        // prevent cutting a page break
        if(item instanceof OcgleDCMPageBreak)
        {
            OcgleDcmMessage.doAlert(490000);
            ((Cancelable)e).cancel();
            return;
        }
    }
    
    java.lang.Object sourceEvent = null;
    // The cut is accepted. Clearing m_isFieldsJustPasted makes the next paste take the cut path
    // below.
    m_isFieldsJustPasted = false;
    m_isCopyBeforePaste = false;
    m_isCutBeforePaste = true;
    System.out.println("item cutting>.. isFieldNeedsPasting = " + m_isFieldsNeedPasting);
  }

  /**
   * Items are placed relative to an anchor, then handled in one of two branches chosen by the
   * flags. The copy branch gives items new ids. The cut branch moves the original objects and may
   * migrate their registrations. Repaint and toolbar state are updated after both branches.
   */
  public void itemsPasted(ClipboardToolEvent e)
  {
    // copied items get new ids and lose their label associations
    Point2D fitPoint = m_ocgle.m_ocgleCanvas.getViewportLocation();
    LayoutItem[] items = e.getItems();
    double firstEventX = fitPoint.getX();
    double firstEventY = fitPoint.getY();
    if(firstEventX < m_ocgle.dcm_min_x)
        firstEventX = m_ocgle.dcm_min_x;
    if(firstEventY < 1)
        firstEventY = 1;
    
    double due_to_x =0;
    double due_to_y =0;
    
    // Finds the smallest x and the smallest y over all pasted items, separately, so they may come
    // from different items. Example: items at (100,50) and (80,70) give (80,50). With no items
    // both stay 0.
    for(int i=0;i< items.length;i++)
    {
        if(i == 0)
        {
            due_to_x = items[i].getItemLocation().getX();
            due_to_y = items[i].getItemLocation().getY();
        }
        if(due_to_x > items[i].getItemLocation().getX())
            due_to_x = items[i].getItemLocation().getX();
        if(due_to_y > items[i].getItemLocation().getY())
            due_to_y = items[i].getItemLocation().getY(); 
    }
    
    // Copy and paste fields
    if((m_isFieldsNeedPasting == false && m_isCutBeforePaste == false && m_isFieldsJustPasted == true) ||
       (m_isFieldsNeedPasting == false && m_isCutBeforePaste == false && m_isFieldsJustPasted == false) ||
       (m_isFieldsNeedPasting == false && m_isFieldsJustPasted == true && m_isCutBeforePaste == true && m_isCopyBeforePaste == false))
    {
       for(int i=0;i< items.length;i++)
       {
          LayoutItem item = items[i];
          // A pasted label loses its links to a checkbox, checkbox group and entity, and gets
          // black text and the label background if the menu shows label backgrounds.
          if(item instanceof OcgleDcmLabel)
          {
            ((OcgleDcmLabel)item).checkboxId = null;
            ((OcgleDcmLabel)item).checkboxGroupEntityId = null;
            ((OcgleDcmLabel)item).voEntityId = null;
            ((OcgleDcmLabel)item).setEditForeground(Color.black);
            ((OcgleDcmLabel)item).setForeground(Color.black);
            if(m_ocgle.m_ocgleMenu.isShowLabelBackground())
            {
                ((OcgleDcmLabel)item).setBackground(OcgleDcmApplet.LABEL_BACKGROUND);
            } 
          }  
          // The id is the time in milliseconds plus the sequence number, added as numbers.
          // Example: time 1000 and sequence 5 give "Entity_1005", and the incremented sequence
          // gives "Entity_1006" for the next item in the same millisecond.
          if(item instanceof OcgleDcmBaseItem)
          {
            ((OcgleDcmBaseItem)item).entityId = "Entity_" +(System.currentTimeMillis() + m_ocgle.sequenceNumber);
            m_ocgle.sequenceNumber ++;
            // The copy is unfrozen, so it can be cut and edited even when the source was frozen.
            if(((OcgleDcmBaseItem)item).frozen.equalsIgnoreCase("Y"))
                ((OcgleDcmBaseItem)item).frozen = "N";
          }
          else if(item instanceof OcgleDcmComponentItem)
          {
            ((OcgleDcmComponentItem)item).entityId = "Entity_" +(System.currentTimeMillis() + m_ocgle.sequenceNumber);
            m_ocgle.sequenceNumber ++;
            if(((OcgleDcmComponentItem)item).frozen.equalsIgnoreCase("Y"))
                ((OcgleDcmComponentItem)item).frozen = "N";
          }
          else if(item instanceof OcgleDcmGroupContainer)
          {
              ((OcgleDcmGroupContainer)item).ocgleGroupId = "LEGROUP_" +(System.currentTimeMillis() + m_ocgle.sequenceNumber);
              m_ocgle.sequenceNumber ++;
              ((OcgleDcmGroupContainer)item).creatNewId();
              m_ocgle.m_ocgleLEGroupList.put(((OcgleDcmGroupContainer)item).ocgleGroupId, ((OcgleDcmGroupContainer)item));
              if(((OcgleDcmGroupContainer)item).frozen.equalsIgnoreCase("Y"))
                   ((OcgleDcmGroupContainer)item).frozen = "N";
          }
          double upLeftX = items[i].getItemLocation().getX();
          double upLeftY = items[i].getItemLocation().getY();
          
          // Keeps each item's offset from the selection's top-left corner. Example: anchor (20,1),
          // minimum (80,50), item at (100,70) gives (40,21).
          double toX = firstEventX + upLeftX - due_to_x;
          double toY = firstEventY + upLeftY - due_to_y; 

          // When the paste is undoing a cut, the positions saved by itemsCut are used instead of
          // the anchor offset.
          if(m_ocgle.getUndoManager().isUndoCut == true)
            restoreOriginalPosition(items[i]);
          else
            items[i].setItemLocation(toX, toY);
          
          // The item joins the container for the page type now shown, not the one it was cut or
          // copied from.
          if(m_ocgle.isLaidOutPage())
            m_ocgle.m_layoutBaseContainer.addItem(items[i]);
          else
             m_ocgle.m_notLayoutBaseContainer.addItem(items[i]);  
             
          // Brings the item to the front and selects it, so the pasted set ends up as the
          // selection.
          AlignmentUtils.moveToFront(items[i]);
          m_ocgle.m_bounds.processSelect(items[i]);      
       }
    }
    
    // cut/paste fields
    if(m_isFieldsNeedPasting == true || (m_isFieldsNeedPasting == false && m_isFieldsJustPasted == false && m_isCutBeforePaste == true))
    {
       java.lang.Object sourceEvent = null ;
          
       for(int i=0;i< items.length;i++)
       {
          LayoutItem item = items[i];
          // The item is detached from its current parent before it is placed and added to the
          // target container. Its location is read after the detach.
          item.getItemParent().removeItem(item);
          
          double upLeftX = items[i].getItemLocation().getX();
          double upLeftY = items[i].getItemLocation().getY();
          double toX = firstEventX + upLeftX - due_to_x;
          double toY = firstEventY + upLeftY - due_to_y;
          
          if(m_ocgle.getUndoManager().isUndoCut == true)
            restoreOriginalPosition(items[i]);
          else
            items[i].setItemLocation(toX, toY);
               
          if(m_ocgle.isLaidOutPage())
          {
            m_ocgle.m_layoutBaseContainer.addItem(items[i]);
            AlignmentUtils.moveToFront(items[i]);
            m_ocgle.m_bounds.processSelect(items[i]);
          }
          else
          {
             m_ocgle.m_notLayoutBaseContainer.addItem(items[i]); 
             AlignmentUtils.moveToFront(items[i]);
             m_ocgle.m_bounds.processSelect(items[i]);
          }
                
          // the pasted item is no longer in the cut buffer
          if(item instanceof OcgleDcmBaseItem)
            ((OcgleDcmBaseItem)item).isInCutBuffer = false ; 
          else if(item instanceof OcgleDcmComponentItem)
            ((OcgleDcmComponentItem)item).isInCutBuffer = false ; 
          // Moving from a not-laid-out page into a laid-out page moves each registration from the
          // NotLaidOut maps into the main maps under the same id.
          if(m_isSourcePageALaidOutPage == false && m_ocgle.isLaidOutPage() == true)
          {
            // Checkboxes are excluded here because they move with their group below. A form field
            // also moves its input object's registration, gets a light gray background and a fresh
            // zoom image, and joins the question groups.
            if((item instanceof OcgleDcmBaseItem) && !(item instanceof OcgleDcmCheckbox) )
            {
              m_ocgle.m_ocgleEntityList.put(((OcgleDcmBaseItem)item).entityId, ((OcgleDcmBaseItem)item));
              m_ocgle.m_ocgleEntityListNotLaidOut.remove(((OcgleDcmBaseItem)item).entityId);
              if(((OcgleDcmBaseItem)item).entityType.equalsIgnoreCase("FormField"))
              {
                m_ocgle.m_ocgleInputObjectList.put(((OcgleDcmBaseItem)item).entityId, ((OcgleDcmBaseItem)item).ocgleComponentItem);
                m_ocgle.m_ocgleInputObjectListNotLaidOut.remove(((OcgleDcmBaseItem)item).entityId);
                ((OcgleDcmBaseItem)item).ocgleComponentItem.isInCutBuffer = false;
                ((OcgleDcmBaseItem)item).ocgleComponentItem.setFieldBackground(Color.lightGray); 
                ((OcgleDcmBaseItem)item).ocgleComponentItem.invalidateZoomImage();
                m_ocgle.addToDcmQuestionGroup(((OcgleDcmBaseItem)item));
              }
            }
            else if(item instanceof OcgleDcmLabel)
            {
              ((OcgleDcmLabel)item).isInCutBuffer = false ; 
              m_ocgle.m_ocgleEntityList.put(((OcgleDcmLabel)item).entityId, ((OcgleDcmLabel)item));
              m_ocgle.m_ocgleEntityListNotLaidOut.remove(((OcgleDcmLabel)item).entityId);
            } 
          }    
       }
       // Every flagged group in the not-laid-out map moves as a whole, with all of its checkboxes,
       // including any that are not among the pasted items. Each checkbox is brought to front and
       // selected, and the group is added to the question groups.
       if(m_isSourcePageALaidOutPage == false && m_ocgle.isLaidOutPage() == true)
        {
          Enumeration enumeration = m_ocgle.m_ocgleCheckboxGroupListNotLaidOut.elements();
          while(enumeration.hasMoreElements())
          {
            OcgleDcmCheckboxGroup group = (OcgleDcmCheckboxGroup)enumeration.nextElement();
            if(group.isInCutBuffer == true)
            {
              for(int i=0;i<group.checkboxVector.size();i++)
              {
                m_ocgle.m_ocgleCheckboxList.put(((OcgleDcmCheckbox)group.checkboxVector.elementAt(i)).checkboxId, (OcgleDcmCheckbox)group.checkboxVector.elementAt(i));
                m_ocgle.m_ocgleCheckboxListNotLaidOut.remove(((OcgleDcmCheckbox)group.checkboxVector.elementAt(i)).checkboxId);
                AlignmentUtils.moveToFront(((OcgleDcmCheckbox)group.checkboxVector.elementAt(i)));
                m_ocgle.m_bounds.processSelect(((OcgleDcmCheckbox)group.checkboxVector.elementAt(i)));
                ((OcgleDcmCheckbox)group.checkboxVector.elementAt(i)).isInCutBuffer = false ;
              }
              m_ocgle.m_ocgleCheckboxGroupListNotLaidOut.remove(group.entityId);
              m_ocgle.m_ocgleCheckboxGroupList.put(group.entityId, group);
              m_ocgle.addCheckboxGroupToDcmQuestionGroup(group);
              group.isInCutBuffer = false ;
            }
          }
        }      
    }
    
    // Set after every paste, so itemsPasting can refuse a second paste of the same field cut.
    m_isFieldsJustPasted = true;
    
    if(m_ocgle.isLaidOutPage())
        m_ocgle.m_layoutBaseContainer.repaintItem();
    else
        m_ocgle.m_notLayoutBaseContainer.repaintItem();
    m_ocgle.setChanged();
    // The laid-out button stays enabled only while the not-laid-out container still holds items.
    if(m_ocgle.m_notLayoutBaseContainer.getItemCount() > 0)
        m_ocgle.m_ocgleToolBar.setLaidOutButtonEnabled(true);
    else
        m_ocgle.m_ocgleToolBar.setLaidOutButtonEnabled(false);
    if(m_ocgle.m_ocgleMenu.isShowDataEntry() == false)
        m_ocgle.doShowDataEntryField();
        
    m_ocgle.m_layoutBaseContainer.repaintItem();
    // Marks the cut buffer as placed so validate ignores it. isUndoCut is cleared so later pastes
    // use the anchor offset again.
    if(m_isCutBeforePaste == true || m_ocgle.getUndoManager().isUndoCut == true)
        cutItemAlreadyPasted = true;   // cut buffer is already been pasted into current template
    m_ocgle.getUndoManager().isUndoCut = false;
      
  }

  /**
   * The checks run in order. With no cut items and no copied count, the paste is cancelled
   * silently. A field cut that has already been pasted once cannot be pasted again. Content from a
   * laid-out page cannot be pasted into a not-laid-out page.
   */
  public void itemsPasting(ClipboardToolEvent e)
  {
    if(cutItems == null || cutItems.size() == 0)
    {
        if(copyItemsNum == 0)
        {
            ((Cancelable)e).cancel();
            return;
        }
    }
    
    if(m_isFieldsJustPasted == true && m_isFieldsNeedPasting == true)
    {
      OcgleDcmMessage.doAlert(420900);
      ((Cancelable)e).cancel();
      return;
    }
    if(true == m_isSourcePageALaidOutPage && !m_ocgle.isLaidOutPage() )
    {
      OcgleDcmMessage.doAlert(420300);
        ((Cancelable)e).cancel();
        return;
    } 
  }
    
  /**
   * Does nothing once the cut buffer has been pasted. Otherwise it adds one or more messages for
   * each cut item, by type, to m_ocgleErrors element 0 or element 1, and both must already be
   * Vectors.
   */
  public void validate()
  {
      if(cutItems != null )
      {
          if(cutItems.size() > 0 && cutItemAlreadyPasted == false )
          {
              for(int i=0; i < cutItems.size(); i++)
              {
                  // For a checkbox, its group is found in the laid-out map first, then in the
                  // not-laid-out map. Every checkbox in the group is compared with the first one's
                  // cut flag, and the first mismatch adds one message to element 0 for the group.
                  // Example: two of three checkboxes cut.
                  if((LayoutItem)cutItems.elementAt(i) instanceof OcgleDcmCheckbox)
                  {
                      OcgleDcmCheckbox  cb = (OcgleDcmCheckbox)cutItems.elementAt(i);
                      ((Vector)m_ocgle.m_ocgleErrors.elementAt(1)).addElement( " Checkbox is left in cut buffer. checkbox_id ="
                              + cb.checkboxId);
                      OcgleDcmCheckboxGroup cbg = null;
                      if(cb.checkboxGroupEntityId != null && m_ocgle.m_ocgleCheckboxGroupList.get(cb.checkboxGroupEntityId) != null)
                      {
                          cbg = (OcgleDcmCheckboxGroup)m_ocgle.m_ocgleCheckboxGroupList.get(cb.checkboxGroupEntityId);
                      }
                      else if(cb.checkboxGroupEntityId != null && m_ocgle.m_ocgleCheckboxGroupListNotLaidOut.get(cb.checkboxGroupEntityId) != null)
                      {
                          cbg = (OcgleDcmCheckboxGroup)m_ocgle.m_ocgleCheckboxGroupListNotLaidOut.get(cb.checkboxGroupEntityId);
                      }
                      if(cbg != null )
                      {
                          boolean firstOnestate = false;
                          for(int j=0 ; j<cbg.checkboxVector.size(); j++)
                          {
                              if(j==0)
                                 firstOnestate = ((OcgleDcmCheckbox)cbg.checkboxVector.elementAt(j)).isInCutBuffer;
                              if(firstOnestate != ((OcgleDcmCheckbox)cbg.checkboxVector.elementAt(j)).isInCutBuffer)
                              {
                                  ((Vector)m_ocgle.m_ocgleErrors.elementAt(0)).addElement( 
                                  " Not all the checkboxes in the same checkbox group are cut. checkbox_group_id="+cbg.entityId);
                                  break;
                              }
                          }
                      }
                  }
                  else if((LayoutItem)cutItems.elementAt(i) instanceof OcgleDcmBaseItem)
                  {
                      if( ((OcgleDcmBaseItem)cutItems.elementAt(i)).entityType.equalsIgnoreCase("FormField"))
                      {
                        ((Vector)m_ocgle.m_ocgleErrors.elementAt(1)).addElement( " A visualization object is left in cut buffer. Question Name = " + 
                        ((OcgleDcmBaseItem)cutItems.elementAt(i)).ocgleDCMQuestionAttributes.questionName);
                        // The width check runs only when field validation is on. Lines is 1, or
                        // for a multiline field the rounded height divided by font size, at least
                        // 1. Example: height 40, size 12 gives 3.
                        if(m_ocgle.m_ocgleFieldValidation == true )
                        {
                         double facewidth;
                         try
                         {
                             facewidth = new Double((String)m_ocgle.m_ocgleDciTypeFacesHashtable.get(((OcgleDcmBaseItem)cutItems.elementAt(i)).ocgleFont.face)).doubleValue();
                             int  angle = 1;
                             if(((OcgleDcmBaseItem)cutItems.elementAt(i)).ocgleFormBehavior.multiline.equalsIgnoreCase("Y"))
                             {
                                 double dd = ((OcgleDcmBaseItem)cutItems.elementAt(i)).ocgleComponentItem.getItemSize().getHeight() / Integer.parseInt(((OcgleDcmBaseItem)cutItems.elementAt(i)).ocgleFont.size);
                                 if(dd < 1)
                                    angle =1;
                                 else
                                    angle = (int)Math.round(dd);
                             }
                             // Required width is face width × (displayLength + 0.75) × font size −
                             // 2, compared against width × lines. Example: 0.6 × 10.75 × 10 − 2 =
                             // 62.5, which exceeds a width of 50 on one line. The message prints
                             // the product without the −2.
                             if(facewidth *  (Integer.parseInt(((OcgleDcmBaseItem)cutItems.elementAt(i)).ocgleFormBehavior.displayLength) + 0.75) * Integer.parseInt(((OcgleDcmBaseItem)cutItems.elementAt(i)).ocgleFont.size) - 2  > ((OcgleDcmBaseItem)cutItems.elementAt(i)).ocgleComponentItem.getItemSize().getWidth() *angle )
                             {
                                ((Vector)m_ocgle.m_ocgleErrors.elementAt(1)).addElement(" Input object width is shorter than the length indicated by its display length multiply by the width of field font. Question Name=" + ((OcgleDcmBaseItem)cutItems.elementAt(i)).ocgleDCMQuestionAttributes.questionName + ", Repeat_Sn = " +  ((OcgleDcmBaseItem)cutItems.elementAt(i)).ocgleDCMQuestionAttributes.repeatSn  +", width = " + ((OcgleDcmBaseItem)cutItems.elementAt(i)).ocgleComponentItem.getItemSize().getWidth()+ ", lines = " + angle+ ", displayLength * width of field font = "+ (facewidth*  (Integer.parseInt(((OcgleDcmBaseItem)cutItems.elementAt(i)).ocgleFormBehavior.displayLength) + 0.75) * Integer.parseInt(((OcgleDcmBaseItem)cutItems.elementAt(i)).ocgleFont.size)));
                             }
                         }
                         catch(java.lang.Exception fontWidtherror){ System.out.println("validate input field got exception.");    }
                        }
                        // A visualization object whose input object was not cut with it is also
                        // reported in element 0.
                        if (((OcgleDcmBaseItem)cutItems.elementAt(i)).ocgleComponentItem.isInCutBuffer == false)
                        {
                            ((Vector)m_ocgle.m_ocgleErrors.elementAt(0)).addElement("  Visualizaton object is left in cut buffer without its input object. Question Name=" + ((OcgleDcmBaseItem)cutItems.elementAt(i)).ocgleDCMQuestionAttributes.questionName);
                        }
                      }
                      else
                      {
                          ((Vector)m_ocgle.m_ocgleErrors.elementAt(1)).addElement(" A graphic object is left in cut buffer." + " EntityId = " + ((OcgleDcmBaseItem)cutItems.elementAt(i)).entityId);
                      }
                  }
                  else if((LayoutItem)cutItems.elementAt(i) instanceof OcgleDcmComponentItem)
                  {
                    // A component item is reported by question name when it is a form field, and
                    // by its text otherwise.
                    if( ((OcgleDcmComponentItem)cutItems.elementAt(i)).entityType.equalsIgnoreCase("FormField"))
                        ((Vector)m_ocgle.m_ocgleErrors.elementAt(1)).addElement( " An input object is left in cut buffer. Question Name =" + ((OcgleDcmComponentItem)cutItems.elementAt(i)).ocgleDcmQuestionAttributes.questionName);
                    else
                        ((Vector)m_ocgle.m_ocgleErrors.elementAt(1)).addElement( " A Text object is left in cut buffer. Label = "  + ((OcgleDcmComponentItem)cutItems.elementAt(i)).getText()); 
                  }
                  else if((LayoutItem)cutItems.elementAt(i) instanceof OcgleDcmGroupContainer)
                  {
                      ((Vector)m_ocgle.m_ocgleErrors.elementAt(0)).addElement( " LEGroup is left in cut buffer");
                  }
              }
          }
      }
      System.out.println(" validate cut buffer.-------------end");
  } 
  
    /**
     * Puts the item back at the corner itemsCut stored. Items of none of the three types keep
     * their current location.
     */
    private void restoreOriginalPosition(LayoutItem item)
    {
         if(item instanceof OcgleDcmBaseItem)
             ((OcgleDcmBaseItem)item).setItemLocation(((OcgleDcmBaseItem)item).upperLeftX_cut, ((OcgleDcmBaseItem)item).upperLeftY_cut);
         else if(item instanceof OcgleDcmComponentItem)
             ((OcgleDcmComponentItem)item).setItemLocation(((OcgleDcmComponentItem)item).upperLeftX_cut, ((OcgleDcmComponentItem)item).upperLeftY_cut);
         else if(item instanceof OcgleDcmGroupContainer)
             ((OcgleDcmGroupContainer)item).setItemLocation(((OcgleDcmGroupContainer)item).upperLeftX_cut, ((OcgleDcmGroupContainer)item).upperLeftY_cut);
    }

}
