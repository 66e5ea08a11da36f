/*
 * Decides whether clipboard copy, cut and paste may go ahead on the layout canvas, then applies
 * their effects to the pasted items and to the applet's registries. The ClipboardToolListener
 * callbacks ending in "ing" run first. They veto an operation by casting the event to Cancelable,
 * cancelling it and showing a numbered alert. The callbacks ending in "ed" run afterwards and do
 * the work, linked to the earlier checks by flags kept between calls. A cut holding field-bound
 * items or blocks sets m_isFieldsNeedPasting, which blocks later copies and cuts until a paste
 * runs, and then blocks a second paste. Pasted copies get fresh ids and are registered as new
 * entities, pasted cut items return as the same entities, and validate reports cut items never
 * pasted.
 */
package oracle.pharma.oc.gle.dci;

import java.util.Vector;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.Point2D;
import oracle.bali.jle.tool.ClipboardToolEvent;
import oracle.bali.jle.tool.ClipboardToolListener;
import oracle.bali.jle.util.AlignmentUtils;
import oracle.ewt.event.Cancelable;

public class OcgleDciClipboardToolListener implements ClipboardToolListener
{
  /**
   * True from the end of itemsPasted until the next copy or cut passes its checks; read with
   * m_isFieldsNeedPasting to tell whether pending cut field items went back.
   */
  protected boolean             m_isFieldsJustPasted = false;
  /**
   * Set by itemsCutting for a checkbox, a FormField item, a group not OK to delete, or a block;
   * cleared only when the next copy or cut starts, so it outlives the paste.
   */
  protected boolean             m_isFieldsNeedPasting = false;
  /**
   * With m_isCutBeforePaste, records which of copy or cut last passed its checks; this class never
   * sets both.
   */
  protected boolean             m_isCopyBeforePaste = false;
  protected boolean             m_isCutBeforePaste = false;
  protected boolean             m_isGroupContained = false;
  protected boolean             m_isBlockContainer = false;
  /**
   * Page type when the last copy or cut finished; itemsPasting refuses to paste laid-out-page
   * items onto a page that is not laid out.
   */
  protected boolean             m_isSourcePageALaidOutPage;
  protected Vector              m_items = new Vector();
  protected OcgleDciApplet      m_ocgle;

  /**
   * Items of the most recent cut, rebuilt by each itemsCut and null until the first one; read by
   * itemsPasting and validate.
   */
  public Vector cutItems=null;
  /**
   * Item count of the most recent copy; zero together with an empty cutItems means there is
   * nothing to paste.
   */
  public int copyItemsNum=0;
  /**
   * Set once a paste follows a cut or an undone cut, and cleared by each new cut; validate reports
   * leftover cut items only while it is false.
   */
  public boolean  cutItemAlreadyPasted=false;

  public OcgleDciClipboardToolListener(OcgleDciApplet ocgle)
  {
    m_ocgle = ocgle;
  }

  /**
   * Resets the operation flags but leaves m_isBlockContainer, copyItemsNum, cutItems and
   * cutItemAlreadyPasted, so the cut buffer survives it.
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
   * False only while field items from a cut still wait to be pasted.
   */
  public boolean isPasted()
  {
    if(m_isFieldsNeedPasting && !m_isFieldsJustPasted)
    {
      return false;
    }
    return true;
  }

  public void itemsCopied(ClipboardToolEvent evt)
  {
    m_isSourcePageALaidOutPage = m_ocgle.isLaidOutPage();
    copyItemsNum=0;
    copyItemsNum=evt.getItems().length;
  }
  public void itemsCopying(ClipboardToolEvent evt)
  {
    // Refused with alert 420700 while cut field items are unpasted; the flags stay as they are, so
    // the pending state remains.
    if(m_isFieldsNeedPasting && !m_isFieldsJustPasted)
    {
      OcgleDciMessage.doAlert(420700);
      ((Cancelable)evt).cancel();
      return;
    }
    m_isFieldsNeedPasting = false;
    m_isGroupContained = false;
    m_isBlockContainer = false;
    LayoutItem[] items = evt.getItems();
    for (int i=0; i<items.length; i++)
    {
      LayoutItem item = items[i];
      // Field-bound items cannot be copied. The break stops the scan at the first one, so a page
      // break later in the selection is never reached and the field alert wins.
      if(item instanceof OcgleDciCheckbox 
         || (item instanceof OcgleDciBaseItem && ((OcgleDciBaseItem)item).entityType.equalsIgnoreCase("FormField"))
         || (item instanceof OcgleDciComponentItem && ((OcgleDciComponentItem)item).entityType.equalsIgnoreCase("FormField"))
         || (item instanceof OcgleDciGroupContainer && !((OcgleDciGroupContainer)item).isOKToDelete()))
      {
        m_isFieldsNeedPasting = true;
        break;
      }
      if(item instanceof OcgleDciGroupContainer)
      {
        m_isGroupContained = true;
      }
      if(item instanceof OcgleDciBlockContainer)
      {
        // This flag is set here and cleared when a copy or cut is rejected because of it, or at
        // the start of itemsCopying and itemsCutting. A block from the last cut can therefore
        // still block a later paste in itemsPasting.
        m_isBlockContainer = true;  
      }
      // A page break before any field-bound item cancels the copy at once with alert 491000.
      if(item instanceof OcgleDciDCMPageBreak){
          OcgleDciMessage.doAlert(491000);
          ((Cancelable)evt).cancel();
          return;
      }
    }

    // The flag is cleared before cancelling, so a refused copy leaves no pending-paste state to
    // block the next copy or cut.
    if(true == m_isFieldsNeedPasting)
    {
      m_isFieldsNeedPasting = false;
      OcgleDciMessage.doAlert(420800);
      ((Cancelable)evt).cancel();
      return;
    }
    // Blocks are refused only after the whole scan, so a page break in the same selection takes
    // precedence.
    if(true == m_isBlockContainer)
    {
      m_isBlockContainer = false;
      OcgleDciMessage.doAlert(421400);
      ((Cancelable)evt).cancel();
      return; 
    }
    
    m_isFieldsJustPasted = false;
    m_isCopyBeforePaste = true;
    m_isCutBeforePaste = false;
  }
  public void itemsCut(ClipboardToolEvent evt)
  {
    m_isSourcePageALaidOutPage = m_ocgle.isLaidOutPage();

    // mark the cut items as being in the cut buffer
    m_ocgle.setChanged();
    // Each cut replaces cutItems with a fresh Vector holding every cut item, whatever its type.
    LayoutItem[] items = evt.getItems();
    cutItems=new Vector();
    
    for (int i=0; i<items.length; i++)
    {

      // A checkbox takes only this branch. Its group is looked up among laid-out groups first,
      // then among the not laid-out ones, and is marked as well.
      if(items[i] instanceof OcgleDciCheckbox)
      {
        ((OcgleDciCheckbox)items[i]).isInCutBuffer = true;
        if (m_ocgle.m_ocgleCheckboxGroupList.get(((OcgleDciCheckbox)items[i]).checkboxGroupEntityId)!=null)
          ((OcgleDciCheckboxGroup)m_ocgle.m_ocgleCheckboxGroupList.get(((OcgleDciCheckbox)items[i]).checkboxGroupEntityId)).isInCutBuffer = true;
        else if (m_ocgle.m_ocgleCheckboxGroupListNotLaidOut.get(((OcgleDciCheckbox)items[i]).checkboxGroupEntityId)!=null)
          ((OcgleDciCheckboxGroup)m_ocgle.m_ocgleCheckboxGroupListNotLaidOut.get(((OcgleDciCheckbox)items[i]).checkboxGroupEntityId)).isInCutBuffer = true;
        // While the undo manager replays a paste, the position saved by the earlier cut is kept
        // rather than overwritten; restoreOriginalPosition uses it later.
        if(!m_ocgle.getUndoManager().isUndoPaste)
        {
          ((OcgleDciCheckbox)items[i]).upperLeftX_cut=items[i].getItemLocation().getX();
          ((OcgleDciCheckbox)items[i]).upperLeftY_cut=items[i].getItemLocation().getY();
        }
      }
      else if(items[i] instanceof OcgleDciBaseItem)
      {
        ((OcgleDciBaseItem)items[i]).isInCutBuffer = true;
        if(!m_ocgle.getUndoManager().isUndoPaste)
        {
          ((OcgleDciBaseItem)items[i]).upperLeftX_cut=items[i].getItemLocation().getX();
          ((OcgleDciBaseItem)items[i]).upperLeftY_cut=items[i].getItemLocation().getY();
        }
      }
      else if(items[i] instanceof OcgleDciComponentItem)
      {
        ((OcgleDciComponentItem)items[i]).isInCutBuffer = true;
        if(!m_ocgle.getUndoManager().isUndoPaste)
        {
          ((OcgleDciComponentItem)items[i]).upperLeftX_cut=items[i].getItemLocation().getX();
          ((OcgleDciComponentItem)items[i]).upperLeftY_cut=items[i].getItemLocation().getY();
        }
      }
      else if(items[i] instanceof OcgleDciGroupContainer)
      {
        ((OcgleDciGroupContainer)items[i]).setInCutBuffer(true);
        if(!m_ocgle.getUndoManager().isUndoPaste)
        {
          ((OcgleDciGroupContainer)items[i]).upperLeftX_cut=items[i].getItemLocation().getX();
          ((OcgleDciGroupContainer)items[i]).upperLeftY_cut=items[i].getItemLocation().getY();
        }
      }
      else if(items[i] instanceof OcgleDciBlockContainer)
      {
        // Blocks get no cut-buffer mark, only the saved position.
        if(!m_ocgle.getUndoManager().isUndoPaste)
        {
          ((OcgleDciBlockContainer)items[i]).upperLeftX_cut=items[i].getItemLocation().getX();
          ((OcgleDciBlockContainer)items[i]).upperLeftY_cut=items[i].getItemLocation().getY();
        }
      }
      cutItems.addElement(items[i]);

    }
    
    cutItemAlreadyPasted=false;
  }
  public void itemsCutting(ClipboardToolEvent evt)
  {
    if(m_isFieldsNeedPasting && !m_isFieldsJustPasted)
    {
      OcgleDciMessage.doAlert(420700);
      ((Cancelable)evt).cancel();
      return;
    }
    m_isFieldsNeedPasting = false;
    m_isGroupContained = false;
    m_isBlockContainer = false;
    LayoutItem[] items = evt.getItems();
    for (int i=0; i<items.length; i++)
    {
      LayoutItem item = items[i];
      // Any item whose frozen value is "Y" (any case) cancels the cut with alert 421000; this test
      // runs before the page-break test for each item.
      if((item instanceof OcgleDciBaseItem && ((OcgleDciBaseItem)item).frozen.equalsIgnoreCase("Y"))
          || (item instanceof OcgleDciComponentItem && ((OcgleDciComponentItem)item).frozen.equalsIgnoreCase("Y"))
          || (item instanceof OcgleDciGroupContainer && ((OcgleDciGroupContainer)item).frozen.equalsIgnoreCase("Y"))
          || (item instanceof OcgleDciBlockContainer && ((OcgleDciBlockContainer)item).frozen.equalsIgnoreCase("Y")))
      {
        OcgleDciMessage.doAlert(421000);
        ((Cancelable)evt).cancel();
        return;
      }

      if(item instanceof OcgleDciGroupContainer)
      {
        m_isGroupContained = true;
      }
      if(item instanceof OcgleDciBlockContainer)
      {
        m_isBlockContainer = true;
      }
      // Unlike copying, field-bound items and blocks do not stop a cut. They only set the flag,
      // and the scan goes on so later frozen items or page breaks are still caught.
      if(item instanceof OcgleDciCheckbox 
          || (item instanceof OcgleDciBaseItem && ((OcgleDciBaseItem)item).entityType.equalsIgnoreCase("FormField"))
          || (item instanceof OcgleDciComponentItem && ((OcgleDciComponentItem)item).entityType.equalsIgnoreCase("FormField"))
          || (item instanceof OcgleDciGroupContainer && !((OcgleDciGroupContainer)item).isOKToDelete())
          || (item instanceof OcgleDciBlockContainer))
      {
        m_isFieldsNeedPasting = true;
      }
      if(item instanceof OcgleDciDCMPageBreak){
          // Page breaks cancel a cut with alert 490000, which differs from the copy alert.
          OcgleDciMessage.doAlert(490000);
          ((Cancelable)evt).cancel();
          return;
      }
    }

    Object evtTmp= null;

    m_isFieldsJustPasted = false;
    m_isCopyBeforePaste = false;
    m_isCutBeforePaste = true;
  }

  public void itemsPasted(ClipboardToolEvent evt)
  {
    double newX, newY;
    double x = 0, y = 0, x1 = 0, y1 = 0;
    Point2D p = m_ocgle.m_ocgleCanvas.getViewportLocation();

    LayoutItem[] items = evt.getItems();
    
    // minimum x and y of the pasted items, used to move them to the viewport origin
          double xMin = 0, yMin = 0;
          // The smallest x and the smallest y are taken separately, so the pair may belong to no
          // single item; with no items both stay 0.
          for (int i=0; i<items.length; i++)
          {
             if (i == 0)
            {
              xMin = items[i].getItemLocation().getX();
              yMin = items[i].getItemLocation().getY();
            }
            if (xMin > items[i].getItemLocation().getX())
            {
              xMin = items[i].getItemLocation().getX();
            }
            if (yMin > items[i].getItemLocation().getY())
            {
              yMin = items[i].getItemLocation().getY();
            }
          }
          // This corner is shifted onto the target. With items at (120,300) and (150,340) and a
          // target of (40,200), they land at (40,200) and (70,240), keeping their offsets.
          x1 = xMin;
          y1 = yMin;

    x = p.getX();
    y = p.getY();

    // The target is the viewport origin, with x clamped to at least the applet's dci_min_x and y
    // to at least 1.
    if( x < m_ocgle.dci_min_x)
    {
      x = m_ocgle.dci_min_x;
    }
    if( y < 1)
    {
      y = 1;
    }

    // copied items (or items without fields) are pasted as new entities with new ids
    if(((!m_isFieldsNeedPasting) && (!m_isCutBeforePaste) && m_isFieldsJustPasted)
       || ((!m_isFieldsNeedPasting) && (!m_isCutBeforePaste) && !m_isFieldsJustPasted)
       || ((!m_isFieldsNeedPasting) && m_isFieldsJustPasted && m_isCutBeforePaste && !m_isCopyBeforePaste))
    {
      for (int i=0; i<items.length; i++)
      {
        LayoutItem item =items[i];

        // A separate if, so a label that is also one of the types below gets both resets; labels
        // lose their checkbox, group and header links and go back to black.
        if(item instanceof OcgleDciLabel)
        {
          ((OcgleDciLabel)item).isInCutBuffer = false;
          ((OcgleDciLabel)item).checkboxId = null;
          ((OcgleDciLabel)item).isInDcmHeader = false;
          ((OcgleDciLabel)item).addToGroup = false;
          ((OcgleDciLabel)item).checkboxGroupEntityId = null;
          ((OcgleDciLabel)item).voEntityId = null;
          ((OcgleDciLabel)item).setEditForeground(java.awt.Color.black);
          ((OcgleDciLabel)item).setForeground(java.awt.Color.black);
          if( m_ocgle.m_ocgleMenu.isShowLabelBackground() ) {
            ((OcgleDciLabel)item).setBackground( m_ocgle.LABEL_BACKGROUND );
          }
        }
        if (item instanceof OcgleDciBaseItem)
        {
          ((OcgleDciBaseItem)item).isInCutBuffer = false;
          ((OcgleDciBaseItem)item).isInDcmHeader = false;
          ((OcgleDciBaseItem)item).entityId="Entity_"+(m_ocgle.sequenceNumber+System.currentTimeMillis());m_ocgle.sequenceNumber++;
          // Pasted copies are never frozen, even when their source was.
          if(((OcgleDciBaseItem)item).frozen.equalsIgnoreCase("Y"))
          {
            ((OcgleDciBaseItem)item).frozen="N";
          }

          // Registered under the new id so the applet treats the item as a new entity.
          m_ocgle.m_ocgleEntityList.put(((OcgleDciBaseItem)item).entityId, ((OcgleDciBaseItem)item));
        }
        else if (item instanceof OcgleDciComponentItem)
        {
          ((OcgleDciComponentItem)item).isInCutBuffer = false;
          ((OcgleDciComponentItem)item).isInDcmHeader = false;
          ((OcgleDciComponentItem)item).entityId="Entity_"+(m_ocgle.sequenceNumber+System.currentTimeMillis());m_ocgle.sequenceNumber++;
          if(((OcgleDciComponentItem)item).frozen.equalsIgnoreCase("Y"))
          {
            ((OcgleDciComponentItem)item).frozen="N";
          }

          m_ocgle.m_ocgleEntityList.put(((OcgleDciComponentItem)item).entityId, ((OcgleDciComponentItem)item));
        }
        else if (item instanceof OcgleDciGroupContainer)
        {
          ((OcgleDciGroupContainer)item).setInCutBuffer(false);
          ((OcgleDciGroupContainer)item).ocgleGroupId="LEGROUP_"+(m_ocgle.sequenceNumber+System.currentTimeMillis());m_ocgle.sequenceNumber++;
          ((OcgleDciGroupContainer)item).creatNewId();
          m_ocgle.m_ocgleLEGroupList.put(((OcgleDciGroupContainer)item).ocgleGroupId, ((OcgleDciGroupContainer)item));
          if(((OcgleDciGroupContainer)item).frozen.equalsIgnoreCase("Y"))
          {
            ((OcgleDciGroupContainer)item).frozen="N";
          }
        }

          // move the objects to the upper left of the visible canvas
          newX = x + item.getItemLocation().getX()-x1;
          newY = y + item.getItemLocation().getY()-y1;

          // During an undo of a cut, the viewport placement is computed but unused; the item
          // returns to the position saved by itemsCut.
          if(m_ocgle.getUndoManager().isUndoCut)
          {
            restoreOriginalPosition(item);
          }
          else
          {
            item.setItemLocation(newX, newY);
          }
            m_ocgle.m_layoutBaseContainer.addItem(item);
            AlignmentUtils.moveToFront(item);

          // Every pasted item is added, brought to front and selected, whatever its type.
          m_ocgle.m_bounds.processSelect(item);
      }
    }

    // cut items containing fields are moved back into the layout
    if((m_isFieldsNeedPasting) || (!m_isFieldsNeedPasting && !m_isFieldsJustPasted && m_isCutBeforePaste))
    {
      // Items here keep their ids; they are the same entities that were cut, and only the
      // cut-buffer mark changes.
      for (int i=0; i<items.length; i++)
      {
        LayoutItem item =items[i];

        // Detached from its current parent first, so it ends up under the base container alone.
        item.getItemParent().removeItem(item);
        newX = x + item.getItemLocation().getX()-x1;
        newY = y + item.getItemLocation().getY()-y1;

        if(m_ocgle.getUndoManager().isUndoCut)
        {
          restoreOriginalPosition(item);
        }
        else
        {
          item.setItemLocation(newX, newY);
        }

        m_ocgle.m_layoutBaseContainer.addItem(item);
        AlignmentUtils.moveToFront(item);
          m_ocgle.m_bounds.processSelect(item);
        if( item instanceof OcgleDciBaseItem )
        {
          ((OcgleDciBaseItem)item).isInCutBuffer = false;
        }
        else if ( item instanceof OcgleDciComponentItem )
        {
          ((OcgleDciComponentItem)item).isInCutBuffer = false;
        }
        else if ( item instanceof OcgleDciGroupContainer )
        {
          ((OcgleDciGroupContainer)item).setInCutBuffer(false);
        }
     }
    }
    // Set after either branch; because m_isFieldsNeedPasting stays true, itemsPasting then refuses
    // a second paste of the same cut field items.
    m_isFieldsJustPasted = true;
    m_ocgle.m_layoutBaseContainer.repaintItem();
    m_ocgle.setChanged();
    
    // Tells validate that the last cut reached the layout.
    if(m_isCutBeforePaste || m_ocgle.getUndoManager().isUndoCut)
      cutItemAlreadyPasted=true;
    
    // Undo-cut placement applies to a single paste only.
    m_ocgle.getUndoManager().isUndoCut = false;
  }

  public void itemsPasting(ClipboardToolEvent evt)
  {
    // nothing in the copy or cut buffer
    if(copyItemsNum==0 && (cutItems==null || cutItems.size()==0)){
      ((Cancelable)evt).cancel();
      return;          
    }

    // Cut field items go back once; another paste is refused with alert 420900 until a new copy or
    // cut resets the flags.
    if(m_isFieldsJustPasted && m_isFieldsNeedPasting)
    {
      OcgleDciMessage.doAlert(420900);
      ((Cancelable)evt).cancel();
      return;
    }
    // The same one-paste rule applies to a cut that held a block, with alert 421500.
    if(m_isBlockContainer && m_isFieldsJustPasted)
    {
      OcgleDciMessage.doAlert(421500);
      ((Cancelable)evt).cancel();
      return;
    }

    // Laid-out-page items cannot go onto a page that is not laid out (alert 420300); the other
    // direction is allowed.
    if(true == m_isSourcePageALaidOutPage && !m_ocgle.isLaidOutPage())
    {
      OcgleDciMessage.doAlert(420300);
      ((Cancelable)evt).cancel();
      return;
    }
  }
  
  
  /**
   * Validate unpasted cut buffer objects.
   */
  public void validate(){
     // Only a non-empty, unpasted cut is checked; each message goes into the Vector at index 0 of
     // m_ocgleErrors, which must already exist.
     if(cutItems!=null && cutItems.size()>0 )
     {
        if(!cutItemAlreadyPasted)
            for(int i=0;i< cutItems.size();i++)
            {
               // Checkboxes and blocks are always reported, base and component items only when
               // their entityType is FormField, and groups only when isOKToDelete is false.
               if ((LayoutItem)cutItems.elementAt(i) instanceof OcgleDciCheckbox)
               {
                  OcgleDciCheckbox checkbox =(OcgleDciCheckbox)cutItems.elementAt(i);
                  ((Vector)m_ocgle.m_ocgleErrors.elementAt(0)).addElement( " Checkbox is left in cut buffer. " );
               }
               else if ((LayoutItem)cutItems.elementAt(i)instanceof OcgleDciBaseItem)
               {
                  if(((OcgleDciBaseItem)cutItems.elementAt(i)).entityType.equalsIgnoreCase("FormField"))
                  {
                    ((Vector)m_ocgle.m_ocgleErrors.elementAt(0)).addElement( " A visualization object is left in cut buffer. "+", question_name ="+((OcgleDciBaseItem)cutItems.elementAt(i)).ocgleDCMQuestionAttributes.questionName );

                  }
               }
               else if ((LayoutItem)cutItems.elementAt(i) instanceof OcgleDciComponentItem)
               {
                  if( ((OcgleDciComponentItem)cutItems.elementAt(i)).entityType.equalsIgnoreCase("FormField") )
                  {
                   ((Vector)m_ocgle.m_ocgleErrors.elementAt(0)).addElement( " An input object is left in cut buffer. "+", question_name ="+((OcgleDciComponentItem)cutItems.elementAt(i)).ocgleDcmQuestionAttributes.questionName);
                  }
               }
               else if ((LayoutItem)cutItems.elementAt(i) instanceof OcgleDciGroupContainer
                        && !((OcgleDciGroupContainer)cutItems.elementAt(i)).isOKToDelete())
               {
               ((Vector)m_ocgle.m_ocgleErrors.elementAt(0)).addElement( " LEGroup with question field is left in cut buffer" );
               }
               else if ((LayoutItem)cutItems.elementAt(i) instanceof OcgleDciBlockContainer)
               {
                    ((Vector)m_ocgle.m_ocgleErrors.elementAt(0)).addElement( " DCM Block is left in cut buffer."+
                            " block_id="+((OcgleDciBlockContainer)cutItems.elementAt(i)).blockId+
                            " dcm_subset_sn="+((OcgleDciBlockContainer)cutItems.elementAt(i)).dcmSubsetSn+
                            " dcm_layout_sn="+((OcgleDciBlockContainer)cutItems.elementAt(i)).dcmLayoutSn );
               }
            }
     }
      
       // The end marker is printed whether or not anything was checked.
       System.out.println(" validate cut buffer."+"-------------end");

   }
 

  /**
   * Restores the position a pasted item had when it was cut,
   * when performing an Undo Cut operation.
   * Called from itemsPasted().
   * @param item  LayoutItem
   */
  private void restoreOriginalPosition(LayoutItem item)
  {
    // Only these four types have a saved cut position; any other item keeps the location it
    // already has.
    if (item instanceof OcgleDciBaseItem)
    {
        ((OcgleDciBaseItem)item).setItemLocation(((OcgleDciBaseItem)item).upperLeftX_cut, ((OcgleDciBaseItem)item).upperLeftY_cut);
    }
    else if (item instanceof OcgleDciComponentItem)
    {
        ((OcgleDciComponentItem)item).setItemLocation(((OcgleDciComponentItem)item).upperLeftX_cut, ((OcgleDciComponentItem)item).upperLeftY_cut);
    }
    else if (item instanceof OcgleDciGroupContainer)
    {
        ((OcgleDciGroupContainer)item).setItemLocation(((OcgleDciGroupContainer)item).upperLeftX_cut, ((OcgleDciGroupContainer)item).upperLeftY_cut);
    }
    else if (item instanceof OcgleDciBlockContainer)
    {
        ((OcgleDciBlockContainer)item).setItemLocation(((OcgleDciBlockContainer)item).upperLeftX_cut, ((OcgleDciBlockContainer)item).upperLeftY_cut);
    }
  }
  
  
}
