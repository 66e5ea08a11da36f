/*
 * Keeps a nested group of canvas layout items (labels, fields, checkboxes and further groups) and
 * applies editor actions to the whole group at once. Most methods take a snapshot of the children
 * with getItems(), act on each child according to its type, and call the same method on nested
 * groups, so one call covers the whole subtree. Shared state lives on the applet reached through
 * `ocgle`: the global entity registry, the DCM header block and checkbox group registries, the
 * menu and the selection bounds. Because no constructor sets `ocgle`, it must be assigned before
 * any method that reads it is called. Child locations are relative to their group, so methods that
 * record page positions add this group's location and the offset passed down from the enclosing
 * groups.
 */
package oracle.pharma.oc.gle.dci;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.geom.Point2D;
import oracle.bali.jle.geom.Rectangle2D;
import oracle.bali.jle.item.BaseContainer;
import oracle.bali.jle.item.BaseItem;
import oracle.bali.jle.tool.SelectionTool;
import oracle.bali.jle.util.AlignmentUtils;
import oracle.pharma.oc.gle.OcgleConstant;
import oracle.pharma.oc.gle.OcgleLessThan;

/**
 * A group item that can be sorted by position through lessThan, holding both real children and a
 * separate table of data-entry fields that may or may not be attached as children.
 */
public class OcgleDciGroupContainer extends BaseContainer implements OcgleLessThan
{
  /**
   * Freeze flag, "Y" or "N"; freeze and unfreeze set it for this group and every nested group.
   */
  public String frozen = "N";
  /**
   * Applet that owns the registries and settings used here; it stays null until assigned from
   * outside, and nearly every method dereferences it.
   */
  public OcgleDciApplet ocgle;

  /**
   * Stays null until the enclosing group's creatNewId assigns a "LEGROUP_" id to this group.
   */
  public String ocgleGroupId = null;
  /**
   * Changed through setInCutBuffer, which also copies the value to every item in the subtree.
   */
  public boolean isInCutBuffer;
  /**
   * Data-entry fields keyed by entity id; setItemBounds looks a field up by the entity id of its
   * form-field item, and the freeze, tab-order and XML methods cast every value to
   * OcgleDciComponentItem.
   */
  public Hashtable inputObjectList;
  public Hashtable entityList;
  /**
   * Starts at 1 in both constructors.
   */
  public int dciPageSequenceNumber;

  public double upperLeftX_align;  
  public double upperLeftY_align;

  public double upperLeftX_cut;  
  public double upperLeftY_cut;

  public int numOfLayers;


  /**
   * Passes true to BaseContainer and sets up the same starting state as the other constructor;
   * keep the two bodies in step when adding fields.
   */
  public OcgleDciGroupContainer()
  {
    super(true);
    inputObjectList = new Hashtable();
    entityList = new Hashtable();
    isInCutBuffer = false;
    dciPageSequenceNumber = 1;
    upperLeftX_align = 0.0;
    upperLeftY_align = 0.0;

    upperLeftX_cut = 0.0;
    upperLeftY_cut = 0.0;

    numOfLayers = 0;
  }

  /**
   * Forwards the flag to BaseContainer and otherwise sets up exactly what the no-argument
   * constructor does.
   */
  public OcgleDciGroupContainer(boolean paramBoolean)
  {
    super(paramBoolean);
    inputObjectList = new Hashtable();
    entityList = new Hashtable();
    isInCutBuffer = false;
    dciPageSequenceNumber = 1;
    upperLeftX_align = 0.0;
    upperLeftY_align = 0.0;

    upperLeftX_cut = 0.0;
    upperLeftY_cut = 0.0;

    numOfLayers = 0;
  }

  /**
   * Gives every item in the subtree a fresh id and records it in the applet's entity registry.
   * Each id is built from the current time in milliseconds plus the applet's sequence counter, and
   * the counter is raised after each use, so items handled within the same millisecond still get
   * different ids. Entries stored under the old ids are not removed here.
   */
  public void creatNewId()
  {
     LayoutItem[] tempList = getItems();
     long time = 0;
     for(int i=0; i<tempList.length; i++)
     {
        // A label loses its checkbox, checkbox-group and VO links and its DCM header flag, and is
        // drawn black again. This test is not part of the chain below, so a label still goes on to
        // the id branches.
        if(tempList[i] instanceof OcgleDciLabel)
        {
          ((OcgleDciLabel)tempList[i]).checkboxId = null;
          ((OcgleDciLabel)tempList[i]).checkboxGroupEntityId = null;
          ((OcgleDciLabel)tempList[i]).voEntityId = null;
          ((OcgleDciLabel)tempList[i]).isInDcmHeader = false;
          ((OcgleDciLabel)tempList[i]).setEditForeground(Color.black);
          ((OcgleDciLabel)tempList[i]).setForeground(Color.black);
        }

        if(tempList[i] instanceof OcgleDciBaseItem)
        {
          // Example: the clock reads 1000 and sequenceNumber is 5, which gives "Entity_1005"; the
          // counter becomes 6, so the next item in the same millisecond gets "Entity_1006".
          time = System.currentTimeMillis() + ocgle.sequenceNumber;
          ((OcgleDciBaseItem)tempList[i]).entityId = "Entity_" + time;
          ocgle.sequenceNumber++;
          // The item is registered under its new id; the table key must not be null, because
          // Hashtable rejects null keys.
          ocgle.m_ocgleEntityList.put(((OcgleDciBaseItem)tempList[i]).entityId, (OcgleDciBaseItem)tempList[i]);
        }
        else if(tempList[i] instanceof OcgleDciComponentItem)
        {
          time = System.currentTimeMillis() + ocgle.sequenceNumber;
          ((OcgleDciComponentItem)tempList[i]).entityId = "Entity_" + time;
          ocgle.sequenceNumber++;
          // Component items get an id in the same way, but only when they are not base items,
          // because this branch is an else-if.
          ocgle.m_ocgleEntityList.put(((OcgleDciComponentItem)tempList[i]).entityId, (OcgleDciComponentItem)tempList[i]);  //for label 
        }
        else if(tempList[i] instanceof OcgleDciGroupContainer)
        {
          // A nested group gets a "LEGROUP_" id from the same clock-plus-counter sum, and the
          // recursive call then renews the ids of its own children.
          time = System.currentTimeMillis() + ocgle.sequenceNumber;
          ((OcgleDciGroupContainer)tempList[i]).ocgleGroupId = "LEGROUP_" + time;
          ocgle.sequenceNumber++;
          ((OcgleDciGroupContainer)tempList[i]).creatNewId();
        }
     }
  }

  /**
   * Redraws each item in the subtree for the selected state. Every label, field and base item has
   * its cached zoom image invalidated, and frozen labels and fields turn red so that frozen
   * content stands out while selected.
   */
  public void processSelect()
  {
     LayoutItem[] tempList = getItems();
     for(int i=0; i<tempList.length; i++)
     {
       // The label test comes before the component-item test, so a label never reaches the
       // field-background branch.
       if(tempList[i] instanceof OcgleDciLabel)
       {
         ((OcgleDciLabel)tempList[i]).invalidateZoomImage();
         // Only a frozen label changes colour; an unfrozen label keeps its current foreground.
         if(((OcgleDciLabel)tempList[i]).frozen.equalsIgnoreCase("Y"))
         {
           ((OcgleDciLabel)tempList[i]).setForeground(Color.red);
           ((OcgleDciLabel)tempList[i]).setEditForeground(Color.red);
         }
       } 
       else if(tempList[i] instanceof OcgleDciComponentItem)
       {
         ((OcgleDciComponentItem)tempList[i]).invalidateZoomImage();
         // The comparison ignores case, so "y" also counts as frozen.
         if(((OcgleDciComponentItem)tempList[i]).frozen.equalsIgnoreCase("Y"))
           ((OcgleDciComponentItem)tempList[i]).setFieldBackground(Color.red);
       } 
       else if(tempList[i] instanceof OcgleDciGroupContainer)
       {
         ((OcgleDciGroupContainer)tempList[i]).processSelect();
       }
       else if(tempList[i] instanceof OcgleDciBaseItem)
       {
         ((OcgleDciBaseItem)tempList[i]).invalidateZoomImage();
       }
     }
  }

  /**
   * Unregisters each label and base item in the subtree from the global entity registry and also
   * from its DCM header block's entity list when that block is still registered. Fields held only
   * in inputObjectList are not touched. processUndoDelete reverses this.
   */
  public void processDelete()
  {
     LayoutItem[] tempList = getItems();
     for(int i=0; i<tempList.length; i++)
     {
       if(tempList[i] instanceof OcgleDciLabel) 
       {
         // entityId must not be null here, because Hashtable.remove throws NullPointerException on
         // a null key.
         ocgle.m_ocgleEntityList.remove(((OcgleDciLabel)tempList[i]).entityId);
         // The block is removed from only when the item has a header block id and that id still
         // maps to a block in the registry.
         if( ((OcgleDciLabel)tempList[i]).dcmHeaderBlockId != null &&
             ocgle.m_ocgleDCMHeaderBlockList.get(((OcgleDciLabel)tempList[i]).dcmHeaderBlockId) != null )
         {
            ((OcgleDciDCMBlock)ocgle.m_ocgleDCMHeaderBlockList.get(((OcgleDciLabel)tempList[i]).dcmHeaderBlockId)).ocgleEntityList.remove(((OcgleDciLabel)tempList[i]).entityId);
         }
       }
       else if(tempList[i] instanceof OcgleDciBaseItem)
       {
         // Base items are handled the same way as labels; a label is caught by the branch above
         // first.
         ocgle.m_ocgleEntityList.remove( ((OcgleDciBaseItem)tempList[i]).entityId );
         if( ((OcgleDciBaseItem)tempList[i]).dcmHeaderBlockId != null &&
             ocgle.m_ocgleDCMHeaderBlockList.get(((OcgleDciBaseItem)tempList[i]).dcmHeaderBlockId) != null )
         {
            ((OcgleDciDCMBlock)ocgle.m_ocgleDCMHeaderBlockList.get(((OcgleDciBaseItem)tempList[i]).dcmHeaderBlockId)).ocgleEntityList.remove(((OcgleDciBaseItem)tempList[i]).entityId);
         }
       }
       else if(tempList[i] instanceof OcgleDciGroupContainer)
       {
         ((OcgleDciGroupContainer)tempList[i]).processDelete();
       }
     }
  }

  /**
   * Puts each label and base item in the subtree back into the global entity registry and into its
   * registered DCM header block, under its current entityId, which mirrors processDelete.
   */
  public void processUndoDelete()
  {
     LayoutItem[] tempList = getItems();
     for(int i=0; i<tempList.length; i++)
     {
       if(tempList[i] instanceof OcgleDciLabel) 
       {
         // The item itself is stored as the value, so lookups by entity id find this exact object
         // again.
         ocgle.m_ocgleEntityList.put( ((OcgleDciLabel)tempList[i]).entityId, tempList[i]);
         if( ((OcgleDciLabel)tempList[i]).dcmHeaderBlockId != null &&
             ocgle.m_ocgleDCMHeaderBlockList.get(((OcgleDciLabel)tempList[i]).dcmHeaderBlockId) != null )
         {
            ((OcgleDciDCMBlock)ocgle.m_ocgleDCMHeaderBlockList.get(((OcgleDciLabel)tempList[i]).dcmHeaderBlockId)).ocgleEntityList.put(((OcgleDciLabel)tempList[i]).entityId, tempList[i]);
         }
       }
       else if(tempList[i] instanceof OcgleDciBaseItem)
       {
         ocgle.m_ocgleEntityList.put( ((OcgleDciBaseItem)tempList[i]).entityId, tempList[i]);
         // The header block entry is restored only if the block still exists in the registry.
         if( ((OcgleDciBaseItem)tempList[i]).dcmHeaderBlockId != null &&
             ocgle.m_ocgleDCMHeaderBlockList.get(((OcgleDciBaseItem)tempList[i]).dcmHeaderBlockId) != null )
         {
            ((OcgleDciDCMBlock)ocgle.m_ocgleDCMHeaderBlockList.get(((OcgleDciBaseItem)tempList[i]).dcmHeaderBlockId)).ocgleEntityList.put(((OcgleDciBaseItem)tempList[i]).entityId, tempList[i]);
         }
       }
       else if(tempList[i] instanceof OcgleDciGroupContainer)
       {
         ((OcgleDciGroupContainer)tempList[i]).processUndoDelete();
       }
     }
  }

  /**
   * Same walk as processSelect, but frozen labels and fields go back to blue, the colour freeze
   * uses for unselected frozen content.
   */
  public void processDeSelect()
  {
     LayoutItem[] tempList = getItems();
     for(int i=0; i<tempList.length; i++)
     {
       if(tempList[i] instanceof OcgleDciLabel)
       {
         ((OcgleDciLabel)tempList[i]).invalidateZoomImage();
         if( ((OcgleDciLabel)tempList[i]).frozen.equalsIgnoreCase("Y") )
         {
           ((OcgleDciLabel)tempList[i]).setForeground(Color.blue);
           ((OcgleDciLabel)tempList[i]).setEditForeground(Color.blue);
         }
       } 
       else if(tempList[i] instanceof OcgleDciComponentItem)
       {
         ((OcgleDciComponentItem)tempList[i]).invalidateZoomImage();
         if( ((OcgleDciComponentItem)tempList[i]).frozen.equalsIgnoreCase("Y") )
           ((OcgleDciComponentItem)tempList[i]).setFieldBackground(Color.blue);
       } 
       else if(tempList[i] instanceof OcgleDciGroupContainer)
       {
         ((OcgleDciGroupContainer)tempList[i]).processDeSelect();
       }
       else if(tempList[i] instanceof OcgleDciBaseItem)
       {
         ((OcgleDciBaseItem)tempList[i]).invalidateZoomImage();
       }
     }
  }


  /**
   * Counts this group as selected when it is directly in the selection bounds or when any
   * enclosing group is. The walk up stops at the first parent that is not a group and then answers
   * false.
   */
  public boolean isSelected()
  {
    if( ocgle.m_bounds.isSelected(this) )
       return true;
    else
    {
       if(this.getItemParent() instanceof OcgleDciGroupContainer)
       {
          return ( (OcgleDciGroupContainer)this.getItemParent() ).isSelected();
       }
    }
    return false;
  }


  /**
   * Keeps data-entry fields in step with the menu's show-data-entry setting. When the setting is
   * on, every field from inputObjectList is attached as a child and made unselectable. When it is
   * off, each non-label component child is detached. Nested groups are handled by recursion.
   */
  public void doShowDataEntry()
  {
     Enumeration e = inputObjectList.elements();
     while(e.hasMoreElements())
     {
       LayoutItem comItem = (LayoutItem)e.nextElement();
       if(ocgle.m_ocgleMenu.isShowDataEntry())
       {
          // Attaching is repeated on every call while the setting is on; the table itself is never
          // changed here.
          addItem( comItem );
          SelectionTool.setSelectable(comItem, false);
       }
     }
     // The snapshot is taken after the fields were attached, so the fields just added are also in
     // the list this loop walks.
     LayoutItem[] tempList = getItems();
     for(int i=0; i<tempList.length; i++)
     {
         if(tempList[i] instanceof OcgleDciGroupContainer)
         {
            ((OcgleDciGroupContainer)tempList[i]).doShowDataEntry();
         }
         else if(tempList[i] instanceof OcgleDciComponentItem)
         {
            // Labels are component items that always stay on the canvas; only other component
            // items are detached.
            if(!(tempList[i] instanceof OcgleDciLabel))
            {
               if(!ocgle.m_ocgleMenu.isShowDataEntry())
                  removeItem( tempList[i] );
            }
         }
     }
     tempList = null;
  }


  /**
   * Marks this group and its whole subtree as frozen. The type tests are separate ifs, not an
   * else-if chain, so an item that matches several types gets every matching change; a label that
   * is also a component item ends up with a blue foreground and a blue field background. Fields
   * held only in inputObjectList are frozen too, even when they are not attached as children.
   */
  public void freeze()
  {
    frozen = "Y";

    LayoutItem[] tempList = getItems();
    for(int i=0; i<tempList.length; i++)
    {
       // Checkboxes are filled blue; the base-item test below still runs for them.
       if(tempList[i] instanceof OcgleDciCheckbox)
       {
          ((OcgleDciCheckbox)tempList[i]).invalidateZoomImage();
          ((OcgleDciCheckbox)tempList[i]).fillColor = Color.blue;
          ((OcgleDciCheckbox)tempList[i]).frozen = "Y"; 
       }
       if(tempList[i] instanceof OcgleDciBaseItem)
       {
          ((OcgleDciBaseItem)tempList[i]).frozen = "Y";
          ((OcgleDciBaseItem)tempList[i]).invalidateZoomImage();
       }
       if(tempList[i] instanceof OcgleDciLabel)
       {
          ((OcgleDciLabel)tempList[i]).invalidateZoomImage();
          ((OcgleDciLabel)tempList[i]).setForeground(Color.blue);
          ((OcgleDciLabel)tempList[i]).setEditForeground(Color.blue);
          ((OcgleDciLabel)tempList[i]).frozen = "Y";
       }
       if(tempList[i] instanceof OcgleDciComponentItem)
       {
          ((OcgleDciComponentItem)tempList[i]).invalidateZoomImage();
          ((OcgleDciComponentItem)tempList[i]).frozen = "Y";
          ((OcgleDciComponentItem)tempList[i]).setFieldBackground(Color.blue);
       }
       // The recursive call sets the nested group's flag again and then freezes its children.
       if(tempList[i] instanceof OcgleDciGroupContainer)
       {
          ((OcgleDciGroupContainer)tempList[i]).frozen = "Y";
          ((OcgleDciGroupContainer)tempList[i]).freeze();
       }
    }

    //data entry fields held in inputObjectList
    Enumeration e = inputObjectList.elements();
    while(e.hasMoreElements())
    {
       // Every value must be an OcgleDciComponentItem, or the cast throws ClassCastException.
       OcgleDciComponentItem comItem = (OcgleDciComponentItem)e.nextElement();
       comItem.frozen = "Y";
       comItem.setFieldBackground(Color.blue);
       comItem.invalidateZoomImage();
    }
    tempList = null;
  }

  /**
   * Reverses freeze: sets the flags back to "N", labels back to black, and checkbox fills and
   * field backgrounds back to light gray. It uses the same independent type tests and also covers
   * the detached fields in inputObjectList.
   */
  public void unfreeze()
  {
    frozen = "N";

    LayoutItem[] tempList = getItems();
    for(int i=0; i<tempList.length; i++)
    {
       // Checkbox fill goes back to light gray, the unfrozen colour that showDataEntryForTabOrder
       // also uses.
       if(tempList[i] instanceof OcgleDciCheckbox)
       {
          ((OcgleDciCheckbox)tempList[i]).invalidateZoomImage();
          ((OcgleDciCheckbox)tempList[i]).fillColor = Color.lightGray;
          ((OcgleDciCheckbox)tempList[i]).frozen = "N";
       }
       if(tempList[i] instanceof OcgleDciBaseItem)
       {
          ((OcgleDciBaseItem)tempList[i]).frozen = "N";
          ((OcgleDciBaseItem)tempList[i]).invalidateZoomImage();
       }
       if(tempList[i] instanceof OcgleDciLabel)
       {
          ((OcgleDciLabel)tempList[i]).setForeground(Color.black);
          ((OcgleDciLabel)tempList[i]).setEditForeground(Color.black);
          ((OcgleDciLabel)tempList[i]).frozen = "N";
          ((OcgleDciLabel)tempList[i]).invalidateZoomImage();
       }
       if(tempList[i] instanceof OcgleDciComponentItem)
       {
          ((OcgleDciComponentItem)tempList[i]).frozen = "N";
          ((OcgleDciComponentItem)tempList[i]).setFieldBackground(Color.lightGray);
          ((OcgleDciComponentItem)tempList[i]).invalidateZoomImage();
       }
       if(tempList[i] instanceof OcgleDciGroupContainer)
       {
          ((OcgleDciGroupContainer)tempList[i]).frozen = "N";
          ((OcgleDciGroupContainer)tempList[i]).unfreeze();
       }
    }

    //data entry fields held in inputObjectList
    Enumeration e = inputObjectList.elements();
    while(e.hasMoreElements())
    {
       // Detached fields are unfrozen as well, so they match the children when they are attached
       // again.
       OcgleDciComponentItem comItem = (OcgleDciComponentItem)e.nextElement();
       comItem.frozen = "N";
       comItem.setFieldBackground(Color.lightGray);
       comItem.invalidateZoomImage();
    }
    tempList = null;
  }

  /**
   * Answers false as soon as the subtree contains a checkbox or a form-field base item, and true
   * otherwise, including for an empty group. itemMoved, processCut and alignRoutine use a false
   * answer to decide whether a nested group holds items whose prompts must follow.
   */
  public boolean isOKToDelete()
  {
     boolean result = true;

     LayoutItem[] tempList = getItems();
     for(int i=0; i<tempList.length; i++)
     {
       // The checkbox test comes first, so a checkbox is decided here whatever else it is.
       if(tempList[i] instanceof OcgleDciCheckbox)
       {
          result = false;
          break;
       }
       else
       {
          if(tempList[i] instanceof OcgleDciBaseItem)
          {
            // Only the entity type "FormField", in any letter case, blocks deletion; other base
            // items do not.
            if( ((OcgleDciBaseItem)tempList[i]).entityType.equalsIgnoreCase("FormField") )
            {
               result = false;
               break;
            }
          }
          else if(tempList[i] instanceof OcgleDciGroupContainer)
          {
            // The nested result replaces the running result, and the loop stops at the first
            // false.
            result = ((OcgleDciGroupContainer)tempList[i]).isOKToDelete();
            if( !result )
              break;
          }
       }
     }
     tempList = null;
     return result;
  }

  /**
   * Recolours the labels and fields of the subtree blue. The children are not detached from the
   * group here.
   */
  public void ungroup()
  {
    LayoutItem[] tempList = getItems();
    for(int i=0; i<tempList.length; i++)
    {
      if(tempList[i] instanceof OcgleDciLabel)
      {
        ((OcgleDciLabel)tempList[i]).setForeground(Color.blue);
        ((OcgleDciLabel)tempList[i]).setEditForeground(Color.blue);
      }
      if(tempList[i] instanceof OcgleDciComponentItem)
      {
        ((OcgleDciComponentItem)tempList[i]).setFieldBackground(Color.blue);
      }
      if(tempList[i] instanceof OcgleDciGroupContainer)
        ((OcgleDciGroupContainer)tempList[i]).ungroup();
    }
    tempList = null;
  }

  /**
   * Coordinates below 1 are replaced by 2 before reaching BaseContainer, for example (0.5, 30)
   * becomes (2, 30) and (-40, -3) becomes (2, 2), so a group can never sit at or left of or above
   * the origin edge.
   */
  public void setItemLocation(double xValue, double yValue)
  {
     if( xValue < 1 )
        xValue = 2;
     
     if( yValue < 1 )
        yValue = 2;

     super.setItemLocation(xValue, yValue);
  }

  /**
   * Moves and resizes the group, then rescales each child's location by the ratio of new size to
   * old size. The old bounds are read before anything changes, because they supply the divisors.
   */
  public void setItemBounds(double x, double y, double width, double height)
  {
     Rectangle2D rect;
     LayoutItem childItems[];

     rect = this.getItemBounds();
     // This goes through the clamping override, so a requested x or y below 1 is stored as 2.
     this.setItemLocation(x, y);
     this.setItemSize(width, height);

     // A group whose old bounds are all zero has just been created; returning here skips the
     // scaling, which would otherwise divide by a zero width and height.
     if (rect.getWidth() == 0.0 && rect.getHeight() == 0.0 && rect.getX() == 0.0 && rect.getY() == 0.0) 
     {
       return;
     }
     if (getItemCount() > 0) 
     {
       childItems = getItems();
       for (int i = 0; i < childItems.length; i++) 
       {
         Point2D point2d = childItems[i].getItemLocation();
         Rectangle2D rectangle2d = childItems[i].getItemBounds();
         // Labels keep their own size and only move. Example: the old width is 100 and the new
         // width is 200, and a label at x=10 with width 30 goes to x=20 and keeps width 30.
         if(childItems[i] instanceof OcgleDciLabel )
         {
           ( (OcgleDciLabel)childItems[i] ).setItemBounds( 
                                         point2d.getX()*getItemSize().getWidth()/rect.getWidth(),
                                         point2d.getY()*getItemSize().getHeight()/rect.getHeight(), 
                                         rectangle2d.getWidth(), rectangle2d.getHeight() );
         }
         else
         {
           ( (BaseItem)childItems[i] ).setItemBounds( 
                                          point2d.getX()*getItemSize().getWidth()/rect.getWidth(), 
                                          point2d.getY()*getItemSize().getHeight()/rect.getHeight(), 
                                          rectangle2d.getWidth()*getItemSize().getWidth()/rect.getWidth(), 
                                          rectangle2d.getHeight()*getItemSize().getHeight()/rect.getHeight() );
         }
         // When data-entry fields are hidden they are not children, so a form field's detached
         // data-entry item, found under the field's entity id, is moved by the same ratio here;
         // only its location is scaled, not its size.
         if(!ocgle.m_ocgleMenu.isShowDataEntry())
         {
            //for not in box
            if( childItems[i] instanceof OcgleDciBaseItem && 
                ( (OcgleDciBaseItem)childItems[i] ).entityType.equalsIgnoreCase("FormField") &&
                  inputObjectList.containsKey(((OcgleDciBaseItem)childItems[i]).entityId) )
            {
              OcgleDciComponentItem notinboxItem = (OcgleDciComponentItem)inputObjectList.get(((OcgleDciBaseItem)childItems[i]).entityId);
              notinboxItem.setItemLocation( 
                                     notinboxItem.getX()*getItemSize().getWidth()/rect.getWidth(), 
                                     notinboxItem.getY()*getItemSize().getHeight()/rect.getHeight() );
            }
        }
      }
    }
  }

  /**
   * Builds the group's XML as an LEGroup element holding a reference for each child, and as a side
   * effect stores each item's page position in its upperLeft*_save fields. Returns null when the
   * group has neither children nor data-entry fields.
   */
  public String getXML(double parentGroupX, double parentGroupY)
  {
    StringBuffer tempStringBuffer = new StringBuffer("<");
    tempStringBuffer.append("LEGroup").append(">");

    if(this.getItemCount() > 0 || inputObjectList.size() > 0)
    {

      LayoutItem[] tempList = getItems();
      for(int i=0; i<tempList.length; i++)
      {
        double relativeX = 0.0;
        double relativeY = 0.0;
        double labelRelativeX = 0.0;
        double labelRelativeY = 0.0;
        String fmdEntityId = null;
        // Page position = child location + this group's location + the offset passed down.
        // Example: offset (10,20), group at (5,5) and child at (3,4) give (18,29).
        double curItemX = tempList[i].getItemLocation().getX() + 
                                    this.getItemLocation().getX() + parentGroupX;
        double curItemY = tempList[i].getItemLocation().getY() + 
                                    this.getItemLocation().getY() + parentGroupY;

        // This label test is separate from the chain that follows, so a label that also matches a
        // later test gets that branch's handling as well.
        if(tempList[i] instanceof OcgleDciLabel)
        {
          ((OcgleDciLabel)tempList[i]).upperLeftX_save = curItemX;
          ((OcgleDciLabel)tempList[i]).upperLeftY_save = curItemY;

          tempStringBuffer.append(OcgleDciLoader.getEntityRefXML( (((OcgleDciLabel)tempList[i]).entityId) ));
        } 
 
        if(tempList[i] instanceof OcgleDciCheckbox)
        {
          ((OcgleDciCheckbox)tempList[i]).upperLeftX_save = curItemX;
          ((OcgleDciCheckbox)tempList[i]).upperLeftY_save = curItemY;
          // Checkboxes are written by their checkbox id, not their entity id.
          tempStringBuffer.append( OcgleDciLoader.getCheckboxRefXML( ((OcgleDciCheckbox)tempList[i]).checkboxId ) );

        }
        else if(tempList[i] instanceof OcgleDciBaseItem)
        {
          // For a form field the linked component item gets its own page position, taken from that
          // item's location inside this group, so the field and its data-entry box are saved
          // separately.
          if( ((OcgleDciBaseItem)tempList[i]).entityType.equalsIgnoreCase("FormField") )
          {
            relativeX = ((OcgleDciBaseItem)tempList[i]).ocgleComponentItem.getItemLocation().getX() 
                                          + this.getItemLocation().getX() + parentGroupX;
            relativeY = ((OcgleDciBaseItem)tempList[i]).ocgleComponentItem.getItemLocation().getY()
                                          + this.getItemLocation().getY() + parentGroupY;
            ((OcgleDciBaseItem)tempList[i]).ocgleComponentItem.upperLeftX_save = relativeX;
            ((OcgleDciBaseItem)tempList[i]).ocgleComponentItem.upperLeftY_save = relativeY;
          }
          ((OcgleDciBaseItem)tempList[i]).upperLeftX_save = curItemX;
          ((OcgleDciBaseItem)tempList[i]).upperLeftY_save = curItemY;
          tempStringBuffer.append( OcgleDciLoader.getEntityRefXML( ((OcgleDciBaseItem)tempList[i]).entityId ) );
        } 
        else if(tempList[i] instanceof OcgleDciGroupContainer)
        {
          // A nested group receives this group's location plus the offset passed down, so its
          // children end up in page coordinates.
          tempStringBuffer.append(
                ((OcgleDciGroupContainer)tempList[i]).getXML(this.getItemLocation().getX() + parentGroupX,
                                                             this.getItemLocation().getY() + parentGroupY) );
        }
      }

      // Fields whose base item reports isDisappear are written after the children and before the
      // closing tag.
      tempStringBuffer.append(getXMLForNoVo(parentGroupX,  parentGroupY));
      tempStringBuffer.append("</").append("LEGroup").append(">");
    }
    else
      return null;
    return tempStringBuffer.toString();
  }

  /**
   * Writes references for the data-entry fields whose base item in the global registry reports
   * isDisappear. For each such field it stores the same page position on both the field and its
   * base item and sets the field's addToGroup flag. Returns an empty string when no field
   * qualifies. Fields whose entity id is not registered are skipped.
   */
  public String getXMLForNoVo(double parentGroupX, double parentGroupY)
  {
      double relativeX = 0.0;
      double relativeY = 0.0;
      StringBuffer tempStringBuffer = new StringBuffer("");

      Enumeration e = inputObjectList.elements();
      while(e.hasMoreElements())
      {
         OcgleDciComponentItem comItem = (OcgleDciComponentItem)e.nextElement();
         // The registry entry must be an OcgleDciBaseItem for the isDisappear check; the null test
         // before it keeps unregistered ids from being dereferenced.
         if(ocgle.m_ocgleEntityList.get(comItem.entityId) != null &&
            ((OcgleDciBaseItem)ocgle.m_ocgleEntityList.get(comItem.entityId)).isDisappear() )
         {
           OcgleDciBaseItem notinboxItem = (OcgleDciBaseItem)ocgle.m_ocgleEntityList.get(comItem.entityId);
           relativeX = comItem.getItemLocation().getX()+ this.getItemLocation().getX() + parentGroupX;
           relativeY = comItem.getItemLocation().getY() + this.getItemLocation().getY() + parentGroupY;
           notinboxItem.upperLeftX_save = relativeX;
           notinboxItem.upperLeftY_save = relativeY;
           comItem.upperLeftX_save = relativeX;
           comItem.upperLeftY_save = relativeY;
           comItem.addToGroup = true;
           tempStringBuffer.append(OcgleDciLoader.getEntityRefXML(notinboxItem.entityId));
         }
      }
      return tempStringBuffer.toString();
  }

  /**
   * Unregisters the items of a cut subtree. A base item with a header block id is removed only
   * from that block's list, and only if the block is registered; otherwise it is removed from the
   * global registry. Labels are removed from the global registry. Nested groups recurse.
   */
  public void saveCutItems()
  {
    LayoutItem childItems[];
    if (getItemCount() > 0)
    {
      childItems = getItems();
      for (int i = 0; i < childItems.length; i++) 
      {
        // The base-item test comes before the label test, so a label that is also a base item
        // takes this branch.
        if(childItems[i] instanceof OcgleDciBaseItem) 
        {
           if( ((OcgleDciBaseItem)childItems[i]).dcmHeaderBlockId != null )
           {
              if( ocgle.m_ocgleDCMHeaderBlockList.get(((OcgleDciBaseItem)childItems[i]).dcmHeaderBlockId) != null )
                 ((OcgleDciDCMBlock)ocgle.m_ocgleDCMHeaderBlockList.get(((OcgleDciBaseItem)childItems[i]).dcmHeaderBlockId)).ocgleEntityList.remove(((OcgleDciBaseItem)childItems[i]).entityId);
           }
           else
              ocgle.m_ocgleEntityList.remove(((OcgleDciBaseItem)childItems[i]).entityId);
        }
        else if(childItems[i] instanceof OcgleDciLabel)
           ocgle.m_ocgleEntityList.remove(((OcgleDciLabel)childItems[i]).entityId);
         else if(childItems[i] instanceof OcgleDciGroupContainer)
        {
           ((OcgleDciGroupContainer)childItems[i]).saveCutItems();
        }
      }
    }
  }

  /**
   * Passes page positions down to each item's own validate method. Items inside a DCM header only
   * get their upperLeft*_save fields set instead of being validated. Positions are worked out
   * exactly as in getXML, so the two must stay in step.
   */
  public void validate(double parentGroupX, double parentGroupY)
  {
    LayoutItem childItems[];
    if (getItemCount() > 0)
    {
      childItems = getItems();
      for (int i = 0; i < childItems.length; i++) 
      {
        double relativeX = 0.0;
        double relativeY = 0.0;
        double labelRelativeX = 0.0;
        double labelRelativeY = 0.0;
        String fmdEntityId = null;
        double curItemX = childItems[i].getItemLocation().getX() + 
                                    this.getItemLocation().getX() + parentGroupX;
        double curItemY = childItems[i].getItemLocation().getY() + 
                                    this.getItemLocation().getY() + parentGroupY;

         if(childItems[i] instanceof OcgleDciLabel)
         {
            // Labels outside a DCM header are validated at their page position; header labels only
            // record it.
            if( !((OcgleDciLabel)childItems[i]).isInDcmHeader  )
               ( (OcgleDciLabel)childItems[i] ).validate(curItemX, curItemY);
            else
            {
              ((OcgleDciLabel)childItems[i]).upperLeftX_save = curItemX;
              ((OcgleDciLabel)childItems[i]).upperLeftY_save = curItemY;
            }
         }
        else if(childItems[i] instanceof OcgleDciCheckbox)
        {
          ((OcgleDciCheckbox)childItems[i]).upperLeftX_save = curItemX;
          ((OcgleDciCheckbox)childItems[i]).upperLeftY_save = curItemY;
        }
        else if(childItems[i] instanceof OcgleDciBaseItem)
        {
          // relativeX and relativeY stay 0.0 for base items that are not form fields, and those
          // zeros are what validate receives as the field position.
          if( ((OcgleDciBaseItem)childItems[i]).entityType.equalsIgnoreCase("FormField") )
          {
            relativeX = ((OcgleDciBaseItem)childItems[i]).ocgleComponentItem.getItemLocation().getX() 
                                          + this.getItemLocation().getX() + parentGroupX;
            relativeY = ((OcgleDciBaseItem)childItems[i]).ocgleComponentItem.getItemLocation().getY()
                                          + this.getItemLocation().getY() + parentGroupY;
            ((OcgleDciBaseItem)childItems[i]).ocgleComponentItem.upperLeftX_save = relativeX;
            ((OcgleDciBaseItem)childItems[i]).ocgleComponentItem.upperLeftY_save = relativeY;
          }
          if( !((OcgleDciBaseItem)childItems[i]).isInDcmHeader  )
            ( (OcgleDciBaseItem)childItems[i] ).validate(curItemX, curItemY, relativeX, relativeY);
          else
          {
            ((OcgleDciBaseItem)childItems[i]).upperLeftX_save = curItemX;
            ((OcgleDciBaseItem)childItems[i]).upperLeftY_save = curItemY;
          }
        } 
        else if(childItems[i] instanceof OcgleDciGroupContainer)
        {
           ((OcgleDciGroupContainer)childItems[i]).validate(this.getItemLocation().getX() + parentGroupX,
                                                            this.getItemLocation().getY() + parentGroupY);
        }
      }
    }

    // This loop runs even when the group has no children. Fields whose base item has disappeared
    // store their position on both objects and set addToGroup on both, and the base item is
    // validated with the field's position as both its own and its field's coordinates.
    Enumeration e = inputObjectList.elements();
    while(e.hasMoreElements())
    {
      OcgleDciComponentItem comItem = (OcgleDciComponentItem)e.nextElement();
      if(ocgle.m_ocgleEntityList.get(comItem.entityId) != null &&
         ((OcgleDciBaseItem)ocgle.m_ocgleEntityList.get(comItem.entityId)).isDisappear() )
      {
        OcgleDciBaseItem notinboxItem = (OcgleDciBaseItem)ocgle.m_ocgleEntityList.get(comItem.entityId);
        double curItemX = comItem.getItemLocation().getX()+ this.getItemLocation().getX() + parentGroupX;
        double curItemY = comItem.getItemLocation().getY() + this.getItemLocation().getY() + parentGroupY;
        comItem.upperLeftX_save = curItemX;
        comItem.upperLeftY_save = curItemY;
        comItem.addToGroup = true;

        notinboxItem.upperLeftX_save = curItemX;
        notinboxItem.upperLeftY_save = curItemY;
        notinboxItem.addToGroup = true;
        if( !notinboxItem.isInDcmHeader  )
          notinboxItem.validate( curItemX, curItemY, curItemX, curItemY);
      }
    }
  }

  /**
   * Returns the top of the page area that holds this group. The page index is the group's y
   * divided by PAGE_BOTTOM and truncated by the int cast. Index 0 gives the DCM header allowance
   * instead of 0. Example, if PAGE_BOTTOM were 1000: y=2500 gives index 2 and returns 2000, while
   * y=300 gives the allowance. Because of the truncation, a y between -PAGE_BOTTOM and 0 also
   * counts as page 0.
   */
  public int getBlockOrginY()
  {
     if( (int)(this.getItemLocation().getY()/OcgleDciApplet.PAGE_BOTTOM) == 0 )
       return OcgleDciApplet.m_DCMHeaderAllowance;
     
     int orginNumber = (int)(this.getItemLocation().getY()/OcgleDciApplet.PAGE_BOTTOM);
     return orginNumber*OcgleDciApplet.PAGE_BOTTOM;
  }

  /**
   * Stores page positions in the upperLeft*_tab fields for tab ordering. Only checkboxes and the
   * linked component items of form fields are set; labels, other base items and the fields in
   * inputObjectList are not. The position sum matches validate and getXML.
   */
  public void calculatePositionForTabOrder(double parentGroupX, double parentGroupY)
  {
    LayoutItem childItems[];
    if (getItemCount() > 0)
    {
      childItems = getItems();
      for (int i = 0; i < childItems.length; i++) 
      {
        double relativeX = 0.0;
        double relativeY = 0.0;
        double labelRelativeX = 0.0;
        double labelRelativeY = 0.0;
        String fmdEntityId = null;
        double curItemX = childItems[i].getItemLocation().getX() + 
                          this.getItemLocation().getX() + parentGroupX;
        double curItemY = childItems[i].getItemLocation().getY() + 
                          this.getItemLocation().getY() + parentGroupY;
        if(childItems[i] instanceof OcgleDciCheckbox)
        {
           ((OcgleDciCheckbox)childItems[i]).upperLeftX_tab = curItemX;
           ((OcgleDciCheckbox)childItems[i]).upperLeftY_tab = curItemY;
        }
        else if(childItems[i] instanceof OcgleDciBaseItem)
        {
          if( ((OcgleDciBaseItem)childItems[i]).entityType.equalsIgnoreCase("FormField") )
          {
            relativeX = ((OcgleDciBaseItem)childItems[i]).ocgleComponentItem.getItemLocation().getX() 
                        + this.getItemLocation().getX() + parentGroupX;
            relativeY = ((OcgleDciBaseItem)childItems[i]).ocgleComponentItem.getItemLocation().getY()
                        + this.getItemLocation().getY() + parentGroupY;
            ((OcgleDciBaseItem)childItems[i]).ocgleComponentItem.upperLeftX_tab = relativeX;
            ((OcgleDciBaseItem)childItems[i]).ocgleComponentItem.upperLeftY_tab = relativeY;
          }
        } 
        else if(childItems[i] instanceof OcgleDciGroupContainer)
        {
           ((OcgleDciGroupContainer)childItems[i]).calculatePositionForTabOrder(this.getItemLocation().getX() + parentGroupX,
                                                                                this.getItemLocation().getY() + parentGroupY);
        }
      }
    }
  }

    /**
     * Runs each data-entry field's pre-ordering step and recurses. The whole call, including the
     * recursion, is skipped when this group has no children, even if inputObjectList has fields.
     */
    public void calculateTabOrderBeforeOrdering()
    {
       if(this.getItemCount() > 0)
       {
          Enumeration e = inputObjectList.elements();
          while(e.hasMoreElements() )
          {
              OcgleDciComponentItem comItem = (OcgleDciComponentItem)e.nextElement();
              comItem.calculateTabOrderBeforeOrdering();
          }
          LayoutItem[] tempList = getItems();
          for(int i=0; i<tempList.length; i++)
          {
             if(tempList[i] instanceof OcgleDciGroupContainer)
                ((OcgleDciGroupContainer)tempList[i]).calculateTabOrderBeforeOrdering();
          }
          tempList = null;
       }
    } 

    /**
     * Counterpart of calculateTabOrderBeforeOrdering, with the same rule that a group with no
     * children is skipped entirely.
     */
    public void calculateTabOrderAfterOrdering()
    {
       if(this.getItemCount() > 0)
       {
          Enumeration e = inputObjectList.elements();
          while(e.hasMoreElements() )
          {
             OcgleDciComponentItem comItem = (OcgleDciComponentItem)e.nextElement();
             comItem.calculateTabOrderAfterOrdering();
          }
          LayoutItem[] tempList = getItems();
          for(int i=0; i<tempList.length; i++)
          {
             if(tempList[i] instanceof OcgleDciGroupContainer)
                ((OcgleDciGroupContainer)tempList[i]).calculateTabOrderAfterOrdering();
          }
          tempList = null;
       }
    } 

    /**
     * Makes every data-entry field in the subtree visible and selectable for tab ordering. Frozen
     * fields are shown light gray during ordering, and fields are attached only when the
     * data-entry setting is off, because otherwise doShowDataEntry has attached them already. Must
     * be paired with hideDataEntryAfterTabOrder, with the setting unchanged in between, since both
     * decide attach or detach from it.
     */
    public void showDataEntryForTabOrder()
    {
       Enumeration e = inputObjectList.elements();
       while(e.hasMoreElements())
       {
         LayoutItem comItem = (LayoutItem)e.nextElement();
         if( ((OcgleDciComponentItem)comItem).frozen.equalsIgnoreCase("Y") )
            ((OcgleDciComponentItem)comItem).setFieldBackground(Color.lightGray);
         if(!ocgle.m_ocgleMenu.isShowDataEntry())
            addItem( comItem );
         // The field is brought to the front so it is the item found under the pointer while
         // ordering.
         AlignmentUtils.moveToFront(comItem);
         SelectionTool.setSelectable(comItem, true);
         ((OcgleDciComponentItem)comItem).adjustSizeBeforeOrder();
       }
       LayoutItem[] tempList = getItems();
       for(int i=0; i<tempList.length; i++)
       {
          if(tempList[i] instanceof OcgleDciGroupContainer)
            ((OcgleDciGroupContainer)tempList[i]).showDataEntryForTabOrder();
       }
       tempList = null;
    }

    /**
     * Undoes showDataEntryForTabOrder: frozen fields go back to blue, and fields are detached
     * again when the data-entry setting is off or sent to the back when it is on. They then return
     * to their after-order size and become unselectable.
     */
    public void hideDataEntryAfterTabOrder()
    {
       Enumeration e = inputObjectList.elements();
       while(e.hasMoreElements())
       {
         LayoutItem comItem = (LayoutItem)e.nextElement();
         if( ((OcgleDciComponentItem)comItem).frozen.equalsIgnoreCase("Y") )
           ((OcgleDciComponentItem)comItem).setFieldBackground(Color.blue);

         if(!ocgle.m_ocgleMenu.isShowDataEntry())
             comItem.getItemParent().removeItem( comItem );
         else
         {
            AlignmentUtils.moveToBack(comItem);
         }
         ((OcgleDciComponentItem)comItem).adjustSizeAfterOrder();
         SelectionTool.setSelectable(comItem, false);
       }
       LayoutItem[] tempList = getItems();
       for(int i=0; i<tempList.length; i++)
       {
           if(tempList[i] instanceof OcgleDciGroupContainer)
              ((OcgleDciGroupContainer)tempList[i]).hideDataEntryAfterTabOrder();
       }
       tempList = null;
    }

    /**
     * Hooks the applet's order-by-enter selection listener onto each data-entry field of this
     * group and makes the fields unfocusable. Nested groups are not visited.
     */
    public void addJLEEventListenerToField()
    {
       Enumeration e = inputObjectList.elements();
       while(e.hasMoreElements() )
       {
          OcgleDciComponentItem comItem = (OcgleDciComponentItem)e.nextElement();
          comItem.setFocusable(false);
          comItem.addJLEEventListener( ocgle.m_ocgleOrderByEnterSelectionListener );
       }
    } 

    /**
     * Detaches the same listener from each field of this group only, and also leaves the fields
     * unfocusable.
     */
    public void removeJLEEventListenerFromField()
    {
       Enumeration e = inputObjectList.elements();
       while(e.hasMoreElements() )
       {
          OcgleDciComponentItem comItem = (OcgleDciComponentItem)e.nextElement();
          comItem.setFocusable(false);
          comItem.removeJLEEventListener(ocgle.m_ocgleOrderByEnterSelectionListener);
       }
    }

  /**
   * Sets the background of every label in the subtree and invalidates its cached zoom image so the
   * new colour is drawn.
   */
  public void showLabelBackground( Color background )
  {
     LayoutItem[] tempList = getItems();
     for(int i=0; i<tempList.length; i++)
     {
           if(tempList[i] instanceof OcgleDciLabel)
           {
              ((OcgleDciLabel)tempList[i]).setBackground(background);
              ((OcgleDciLabel)tempList[i]).invalidateZoomImage();
           }
           else if(tempList[i] instanceof OcgleDciGroupContainer)
              ((OcgleDciGroupContainer)tempList[i]).showLabelBackground(background);
     }
     tempList = null;
  }


  /*
   *Override this method to do Ocgle own logic 
   */
  public LayoutItem getHitItem(double hitx, double hity)
  {
    int i;
    LayoutItem childItem;
    LayoutItem hititem = null;
    Rectangle2D rect;

    // In canvas mode 0 any point inside the group returns the group itself, whatever children it
    // has: with one child or none, and on the first loop pass with several. A point outside
    // returns null.
    if(ocgle.m_ocgleCanvas.m_mode == 0)
    {
       if( contains(hitx, hity) )
       {
         if( getItemCount() <= 1 )         
          return this;
         else
         {
           int len = getItemCount();
           for (i = 0; i < len; i++) 
           {
             rect = getItem(i).getItemBounds();
             if(rect.getTop() <= hity && hity <= rect.getBottom())
              return this;
             else
              return this;
           }
         } 
         return hititem;
       } 
       else 
         return null;
    }
    
    // In other modes a group with zero or one child is returned as a whole when the point is
    // inside it, and null is returned when the point is outside.
    if( contains(hitx, hity) )
    {
       // With two or more items, the first non-label field found under the point is returned. If
       // the loop reaches a nested group first, the hit is passed to that group with coordinates
       // made relative to it, and its answer is returned unless it found nothing.
       if(getItemCount() > 1)
       {
         int len = getItemCount();
         for (i = 0; i < len; i++) 
         {
            childItem = getItem(i);
            if(childItem instanceof OcgleDciComponentItem && !(childItem instanceof OcgleDciLabel) )
            {
                // Edges count as inside, and the comparison uses the child's location within this
                // group, so hitx and hity must already be relative to this group.
                if(hitx >= ((OcgleDciComponentItem)childItem).getItemLocation().getX() && 
                   hitx <= ((OcgleDciComponentItem)childItem).getItemLocation().getX() + childItem.getItemSize().getWidth() &&
                   hity >= ((OcgleDciComponentItem)childItem).getItemLocation().getY() && 
                   hity <= ((OcgleDciComponentItem)childItem).getItemLocation().getY() + childItem.getItemSize().getHeight())
                    return childItem;
            }
            else if( childItem instanceof OcgleDciGroupContainer )
            {
                //check top left point for group
                hititem = ((OcgleDciGroupContainer)childItem).getHitItem(hitx - childItem.getItemLocation().getX(), 
                                                                  hity - childItem.getItemLocation().getY() );
                if( hititem != null )
                  return hititem;
            }
         }
         // Labels, checkboxes and other items are never returned here, so a point inside the group
         // that misses every field and nested hit gives null.
         return null;
      }
      else 
      {
        return this;
      }
    }else 
      return null;
  }








  //==================================================================
  //moves the prompts of moved fields and checkboxes along with them
  //==================================================================
  public void itemMoved(double distanceX, double distanceY)
  {  
    // Prompts are moved only when they are unfrozen ("N") and not selected themselves; selected
    // prompts already move with the selection. Each new position goes through the applet's
    // getProperX/getProperY with the prompt's size.
    LayoutItem[] tempList = getItems();
    for(int i=0; i<tempList.length; i++)
    {
        if(tempList[i] instanceof OcgleDciCheckbox)
        {
           String labelRef = ((OcgleDciCheckbox)tempList[i]).labelRef;
           String groupPromptRef = ((OcgleDciCheckbox)tempList[i]).checkboxGroupPromptRef;

           if(labelRef != null && ocgle.m_ocgleEntityList.containsKey(labelRef))
           {
             OcgleDciLabel vPrompt = (OcgleDciLabel)ocgle.m_ocgleEntityList.get(labelRef); 
             if(vPrompt != null && !ocgle.m_bounds.isSelected( (LayoutItem)vPrompt ) 
                 && vPrompt.frozen.equalsIgnoreCase("N")) 
               vPrompt.setItemLocation( ocgle.getProperX( vPrompt.getItemLocation().getX() + distanceX, 
                                                          vPrompt.getItemSize().getWidth() ), 
                                        ocgle.getProperY( vPrompt.getItemLocation().getY() + distanceY, 
                                                          vPrompt.getItemSize().getHeight() ) );
              vPrompt = null;
           }


           // The checkbox's group must be registered, because group is dereferenced without a null
           // test.
           OcgleDciCheckboxGroup group = (OcgleDciCheckboxGroup)ocgle.m_ocgleCheckboxGroupList.get( ((OcgleDciCheckbox)tempList[i]).checkboxGroupEntityId );
           // The group prompt moves only when this checkbox is the group's first checkbox, so a
           // group prompt is shifted once rather than once for each member.
           if(group.checkboxVector.size() > 0 && 
              ( (OcgleDciCheckbox)group.checkboxVector.elementAt(group.firstCheckBox()) ).equals((OcgleDciCheckbox)tempList[i]) && 
                groupPromptRef != null && ocgle.m_ocgleEntityList.containsKey(groupPromptRef) )
           {
               OcgleDciLabel groupPrompt = (OcgleDciLabel)ocgle.m_ocgleEntityList.get(groupPromptRef); 
               if(groupPrompt != null && !ocgle.m_bounds.isSelected( (LayoutItem)groupPrompt ) 
                   && groupPrompt.frozen.equalsIgnoreCase("N"))
                 groupPrompt.setItemLocation( ocgle.getProperX( groupPrompt.getItemLocation().getX() + distanceX, 
                                                              groupPrompt.getItemSize().getWidth() ), 
                                             ocgle.getProperY( groupPrompt.getItemLocation().getY() + distanceY, 
                                                               groupPrompt.getItemSize().getHeight() ) );
               groupPrompt = null;
           }
           labelRef = null;
           groupPromptRef = null;
        }
        else if(tempList[i] instanceof OcgleDciBaseItem && ( (OcgleDciBaseItem)tempList[i] ).entityType.equalsIgnoreCase("FormField") )
        {
           // For a form field, the prompt named by promptRef moves by the same distance under the
           // same frozen and selection rules.
           if( ( (OcgleDciBaseItem)tempList[i] ).promptRef != null && 
               ocgle.m_ocgleEntityList.containsKey( ( (OcgleDciBaseItem)tempList[i] ).promptRef ) )
           {
             OcgleDciLabel vPrompt = (OcgleDciLabel)ocgle.m_ocgleEntityList.get( ( (OcgleDciBaseItem)tempList[i] ).promptRef );
             if( vPrompt != null && !ocgle.m_bounds.isSelected( (LayoutItem)vPrompt ) 
                 && vPrompt.frozen.equalsIgnoreCase("N"))
               vPrompt.setItemLocation( ocgle.getProperX( vPrompt.getItemLocation().getX() + distanceX, 
                                                          vPrompt.getItemSize().getWidth() ), 
                                        ocgle.getProperY( vPrompt.getItemLocation().getY() + distanceY, 
                                                          vPrompt.getItemSize().getHeight() ) );
              vPrompt = null;
           }
        }
        else if(tempList[i] instanceof OcgleDciGroupContainer && !( (OcgleDciGroupContainer)tempList[i] ).isOKToDelete() )
        {
           ( (OcgleDciGroupContainer)tempList[i] ).itemMoved(distanceX, distanceY);
        }
    }
  }

  /**
   * Fills the vector with everything to cut: each child of this group, plus the prompts of its
   * checkboxes and form fields. A prompt is added only when it is not already in the cut buffer,
   * not selected and not frozen. Nested groups recurse under the same isOKToDelete rule as
   * itemMoved.
   */
  public void processCut(Vector EntityItemStoreVector)
  {  
    LayoutItem[] tempList = getItems();
    for(int i=0; i<tempList.length; i++)
    {
        if(tempList[i] instanceof OcgleDciCheckbox)
        {
           String labelRef = ((OcgleDciCheckbox)tempList[i]).labelRef;
           String groupPromptRef = ((OcgleDciCheckbox)tempList[i]).checkboxGroupPromptRef;
           if(labelRef != null && ocgle.m_ocgleEntityList.containsKey(labelRef))
           {
             OcgleDciLabel vPrompt = (OcgleDciLabel)ocgle.m_ocgleEntityList.get(labelRef); 
             if(vPrompt != null && !vPrompt.isInCutBuffer && !ocgle.m_bounds.isSelected( (LayoutItem)vPrompt ) 
                 && vPrompt.frozen.equalsIgnoreCase("N"))
               EntityItemStoreVector.addElement(vPrompt);
              vPrompt = null;
           }

           // As in itemMoved, the group prompt is collected only for the group's first checkbox,
           // and the group must be registered.
           OcgleDciCheckboxGroup group = (OcgleDciCheckboxGroup)ocgle.m_ocgleCheckboxGroupList.get( ((OcgleDciCheckbox)tempList[i]).checkboxGroupEntityId );
           if(group.checkboxVector.size() > 0 && 
              ( (OcgleDciCheckbox)group.checkboxVector.elementAt(group.firstCheckBox()) ).equals((OcgleDciCheckbox)tempList[i]) && 
                groupPromptRef != null && ocgle.m_ocgleEntityList.containsKey(groupPromptRef) )
           {
               OcgleDciLabel groupPrompt = (OcgleDciLabel)ocgle.m_ocgleEntityList.get(groupPromptRef); 
               if(groupPrompt != null && !groupPrompt.isInCutBuffer && !ocgle.m_bounds.isSelected( (LayoutItem)groupPrompt ) 
                   && groupPrompt.frozen.equalsIgnoreCase("N") )
                  EntityItemStoreVector.addElement(groupPrompt); 
               groupPrompt = null;
           }
           labelRef = null;
           groupPromptRef = null;
        }
        else if(tempList[i] instanceof OcgleDciBaseItem && 
                ( (OcgleDciBaseItem)tempList[i] ).entityType.equalsIgnoreCase("FormField") )
        {
           if( ( (OcgleDciBaseItem)tempList[i] ).promptRef != null && 
               ocgle.m_ocgleEntityList.containsKey( ( (OcgleDciBaseItem)tempList[i] ).promptRef ) )
           {
             OcgleDciLabel vPrompt = (OcgleDciLabel)ocgle.m_ocgleEntityList.get( ( (OcgleDciBaseItem)tempList[i] ).promptRef );
             if( vPrompt != null && !vPrompt.isInCutBuffer && !ocgle.m_bounds.isSelected( (LayoutItem)vPrompt ) 
                 && vPrompt.frozen.equalsIgnoreCase("N") )
               EntityItemStoreVector.addElement(vPrompt);
              vPrompt = null;
           }
        }
        else if(tempList[i] instanceof OcgleDciGroupContainer && !( (OcgleDciGroupContainer)tempList[i] ).isOKToDelete() )
        {
           ( (OcgleDciGroupContainer)tempList[i] ).processCut(EntityItemStoreVector);
        }
        // Every child, including nested groups, is added after its prompts, whatever branch it
        // took.
        EntityItemStoreVector.addElement(tempList[i]);
    }
  }



  //==================================================================
  //for auto align process
  //==================================================================
  public void alignRoutine(double distanceX, double distanceY, Vector EntityItemStoreVector)
  {  
    // Moves prompts exactly as itemMoved does, but first records each prompt's previous location
    // in its upperLeft*_align fields and adds every moved prompt to the vector. The children
    // themselves are not added, unlike in processCut.
    LayoutItem[] tempList = getItems();
    for(int i=0; i<tempList.length; i++)
    {
        if(tempList[i] instanceof OcgleDciCheckbox )
        {
           String labelRef = ((OcgleDciCheckbox)tempList[i]).labelRef;
           String groupPromptRef = ((OcgleDciCheckbox)tempList[i]).checkboxGroupPromptRef;
           if(labelRef != null && ocgle.m_ocgleEntityList.containsKey(labelRef))
           {
             OcgleDciLabel vPrompt = (OcgleDciLabel)ocgle.m_ocgleEntityList.get(labelRef); 
             if(vPrompt != null && vPrompt.frozen.equalsIgnoreCase("N") && !ocgle.m_bounds.isSelected( (LayoutItem)vPrompt ) )
             {
               // The old position is captured before setItemLocation overwrites it.
               vPrompt.upperLeftX_align = vPrompt.getItemLocation().getX();
               vPrompt.upperLeftY_align = vPrompt.getItemLocation().getY();
               vPrompt.setItemLocation( ocgle.getProperX( vPrompt.getItemLocation().getX() + distanceX, vPrompt.getItemSize().getWidth() ), 
                                        ocgle.getProperY( vPrompt.getItemLocation().getY() + distanceY, vPrompt.getItemSize().getHeight() ) );
               EntityItemStoreVector.addElement(vPrompt);
             }
              vPrompt = null;
           }

           OcgleDciCheckboxGroup group = (OcgleDciCheckboxGroup)ocgle.m_ocgleCheckboxGroupList.get( ((OcgleDciCheckbox)tempList[i]).checkboxGroupEntityId );
           // The group prompt is moved once, through the group's first checkbox.
           if(group.checkboxVector.size() > 0 && 
              ( (OcgleDciCheckbox)group.checkboxVector.elementAt(group.firstCheckBox()) ).equals((OcgleDciCheckbox)tempList[i]) && 
                groupPromptRef != null && ocgle.m_ocgleEntityList.containsKey(groupPromptRef) )
           {
               OcgleDciLabel groupPrompt = (OcgleDciLabel)ocgle.m_ocgleEntityList.get(groupPromptRef); 
               if(groupPrompt != null && groupPrompt.frozen.equalsIgnoreCase("N") && !ocgle.m_bounds.isSelected( (LayoutItem)groupPrompt ))
               {
                  groupPrompt.upperLeftX_align = groupPrompt.getItemLocation().getX();
                  groupPrompt.upperLeftY_align = groupPrompt.getItemLocation().getY();
                  groupPrompt.setItemLocation( ocgle.getProperX( groupPrompt.getItemLocation().getX() + distanceX, 
                                                              groupPrompt.getItemSize().getWidth() ), 
                                              ocgle.getProperY( groupPrompt.getItemLocation().getY() + distanceY, 
                                                                groupPrompt.getItemSize().getHeight() ) );
                 EntityItemStoreVector.addElement(groupPrompt); 
               }
               groupPrompt = null;
           }
           labelRef = null;
           groupPromptRef = null;
        }
        else if(tempList[i] instanceof OcgleDciBaseItem && 
                ( (OcgleDciBaseItem)tempList[i] ).entityType.equalsIgnoreCase("FormField") )
        {
           if( ( (OcgleDciBaseItem)tempList[i] ).promptRef != null && 
               ocgle.m_ocgleEntityList.containsKey( ( (OcgleDciBaseItem)tempList[i] ).promptRef ) )
           {
             OcgleDciLabel vPrompt = (OcgleDciLabel)ocgle.m_ocgleEntityList.get( ( (OcgleDciBaseItem)tempList[i] ).promptRef );
             if( vPrompt != null && vPrompt.frozen.equalsIgnoreCase("N") && !ocgle.m_bounds.isSelected( (LayoutItem)vPrompt ) )
             {
               vPrompt.upperLeftX_align = vPrompt.getItemLocation().getX();
               vPrompt.upperLeftY_align = vPrompt.getItemLocation().getY();
               vPrompt.setItemLocation( ocgle.getProperX( vPrompt.getItemLocation().getX() + distanceX, 
                                                          vPrompt.getItemSize().getWidth() ), 
                                        ocgle.getProperY( vPrompt.getItemLocation().getY() + distanceY, 
                                                          vPrompt.getItemSize().getHeight() ) );
               EntityItemStoreVector.addElement(vPrompt);
             }
              vPrompt = null;
           }
        }
        else if(tempList[i] instanceof OcgleDciGroupContainer && !( (OcgleDciGroupContainer)tempList[i] ).isOKToDelete() )
        {
           ( (OcgleDciGroupContainer)tempList[i] ).alignRoutine(distanceX, distanceY, EntityItemStoreVector);
        }
    }
  }
  

    /**
     * Returns "Square" or "Circle" when every checkbox in the subtree has the same shape, "" when
     * they differ, and null when there are none. Any shape other than SQUARE counts as "Circle".
     * Example: Square, Square and then a nested group answering "Circle" returns "". A nested ""
     * also leads to "" once any other value is seen, so a mix found deeper is passed up.
     */
    public String getCheckAppear()
    {
       String result = null;
       String originalCheck = null;

       LayoutItem[] tempList = getItems();
       for(int i=0; i<tempList.length; i++)
       {
           if(tempList[i] instanceof OcgleDciCheckbox)
           {
              String temp = ((OcgleDciCheckbox)tempList[i]).boxShape == OcgleDciApplet.SQUARE ? "Square":"Circle";
              if(originalCheck == null)
                 originalCheck = temp;

              if(temp != null && originalCheck != null && !temp.equalsIgnoreCase(originalCheck) )
              {
                 result = "";
                 return result;
              }
           }
           else if(tempList[i] instanceof OcgleDciGroupContainer)
           {
              // A nested group with no checkboxes answers null, which neither sets the reference
              // value nor triggers a mismatch.
              String temp = ((OcgleDciGroupContainer)tempList[i]).getCheckAppear();
              if(originalCheck == null)
                 originalCheck = temp;

              if(temp != null && originalCheck != null && !temp.equalsIgnoreCase(originalCheck) )
              {
                 result = "";
                 return result;
              }
           }
       }
       tempList = null;
       result = originalCheck;
       return result;
    }

    public String getCheckStyle()
    {
        String result = null;
        String originalCheck = null;
        String temp = null;

        LayoutItem[] tempList = getItems();
        for(int i=0; i<tempList.length; i++)
        {
           if(tempList[i] instanceof OcgleDciCheckbox)
           {
              if( ((OcgleDciCheckboxGroup)ocgle.m_ocgleCheckboxGroupList.get(((OcgleDciCheckbox)tempList[i]).checkboxGroupEntityId)) != null )
              temp = ((OcgleDciCheckboxGroup)ocgle.m_ocgleCheckboxGroupList.get(
                                              ((OcgleDciCheckbox)tempList[i]).checkboxGroupEntityId)).checkStyle;
              if(originalCheck == null)
                 originalCheck = temp;

              if(temp != null && originalCheck != null && !temp.equalsIgnoreCase(originalCheck) )
              {
                 result = "";
                 return result;
              }
           }
           else if(tempList[i] instanceof OcgleDciGroupContainer )
           {
              temp = ((OcgleDciGroupContainer)tempList[i]).getCheckStyle();
              if(originalCheck == null)
                 originalCheck = temp;

              if(temp != null && originalCheck != null && !temp.equalsIgnoreCase(originalCheck) )
              {
                 result = "";
                 return result;
              }
           }
       }
       tempList = null;
       result = originalCheck;
       return result;
    } 

    /**
     * Returns the alignment value shared by this group's data-entry fields and its nested groups,
     * "" if two differ, or null if none is found. The comparison is case-sensitive, unlike the
     * checkbox methods.
     */
    public String getRuntime()
    {
       String originalRuntime = null;
       String result = null;
       String currentOne = null;
       int index = 0;
       Enumeration e = this.inputObjectList.elements();
       while(e.hasMoreElements())
       {
          index ++;
          currentOne = ((OcgleDciComponentItem)e.nextElement() ).ocgleFormBehavior.alignment;
          // The first field sets the reference value. Later null values are ignored, and a null
          // reference skips the comparison.
          if(originalRuntime == null)
            originalRuntime = currentOne;
          if(currentOne != null &&  originalRuntime != null && !currentOne.equals(originalRuntime) )
          {
             result = "";
             return result;
          }
       }

       LayoutItem[] tempList = getItems();
       for(int i=0; i<tempList.length; i++)
       {
          if(tempList[i] instanceof OcgleDciGroupContainer)
          {
             currentOne = ((OcgleDciGroupContainer)tempList[i]).getRuntime();
             // A nested group's answer becomes the reference only when this group has no fields at
             // all. Example: one field with null alignment gives index 1, so a nested "left" is
             // neither adopted nor compared, and the result is null.
             if( index == 0 && originalRuntime == null)
                originalRuntime = currentOne;
             if(originalRuntime != null && currentOne != null && !originalRuntime.equals(currentOne) )
             {
                result = "";
                return result;
             }
          }
       }

       tempList = null;
       result = originalRuntime;
       return result;
    }

    /**
     * Same as getRuntime, but for the multiline behaviour value of the data-entry fields and
     * nested groups.
     */
    public String getMultiline()
    {
       String originalMultiline = null;
       String result = null;
       String currentOne = null;
       int index = 0;
       Enumeration e = this.inputObjectList.elements();
       while(e.hasMoreElements())
       {
          index ++;
          currentOne = ((OcgleDciComponentItem)e.nextElement() ).ocgleFormBehavior.multiline;
          if(originalMultiline == null)
            originalMultiline = currentOne;
          if(currentOne != null &&  originalMultiline != null && !currentOne.equals(originalMultiline) )
          {
             result = "";
             return result;
          }
       }

       LayoutItem[] tempList = getItems();
       for(int i=0; i<tempList.length; i++)
       {
          if(tempList[i] instanceof OcgleDciGroupContainer)
          {
             currentOne = ((OcgleDciGroupContainer)tempList[i]).getMultiline();
             // As in getRuntime, nested answers are adopted only when this group has no data-entry
             // fields.
             if( index == 0 && originalMultiline == null)
                originalMultiline = currentOne;
             if(originalMultiline != null && currentOne != null && !originalMultiline.equals(currentOne) )
             {
                result = "";
                return result;
             }
          }
       }
       tempList = null;
       result = originalMultiline;
       return result;
    }

    /**
     * True when the subtree has no base item, no component item other than a label, and no nested
     * group that fails the same test; an empty group also gives true. Items matching none of these
     * tests do not change the result.
     */
    public boolean hasLabelOnly()
    {
      boolean result = true;
      LayoutItem[] tempList = getItems();
      for (int i = 0; i < tempList.length; i++) 
      {
         if (tempList[i] instanceof OcgleDciBaseItem) 
         {
           result = false;
           break;
         }
         else if (tempList[i] instanceof OcgleDciComponentItem && !(tempList[i] instanceof OcgleDciLabel) )
         {
           result = false;
           break;
         }
         else if (tempList[i] instanceof OcgleDciGroupContainer && !( (OcgleDciGroupContainer)tempList[i] ).hasLabelOnly())
         {
           result = false;
           break;
         }
      }
      tempList = null;
      return result;
    }

    /**
     * For each checkbox child, switches its entire checkbox group to circles: the group shape
     * becomes "Ellipse", and every member, including members outside this container, is set to
     * CIRCLE and repainted. The group must be registered. A group with several checkboxes here is
     * processed again for each of them.
     */
    public void circleCheckboxMultiple()
    {
      LayoutItem[] tempList = getItems();
      for(int i=0; i<tempList.length; i++)
      {
        if(tempList[i] instanceof OcgleDciCheckbox)
        {
          OcgleDciCheckboxGroup currentGroup = (OcgleDciCheckboxGroup)ocgle.m_ocgleCheckboxGroupList.get(((OcgleDciCheckbox)tempList[i]).checkboxGroupEntityId);
          currentGroup.boxShape = "Ellipse";
          for( int j=0; j< currentGroup.checkboxVector.size(); j++)
          {
            ( (OcgleDciCheckbox)currentGroup.checkboxVector.elementAt(j)).boxShape = OcgleDciApplet.CIRCLE;
            ( (OcgleDciCheckbox)currentGroup.checkboxVector.elementAt(j) ).repaintItem();
          }
        }
        else if(tempList[i] instanceof OcgleDciGroupContainer)
          ((OcgleDciGroupContainer)tempList[i]).circleCheckboxMultiple();
      }
      tempList = null;
    }

    /**
     * Same as circleCheckboxMultiple but with "Rectangle" for the group and SQUARE for each
     * member.
     */
    public void squareCheckboxMultiple()
    {
      LayoutItem[] tempList = getItems();
      for(int i=0; i<tempList.length; i++)
      {
        if(tempList[i] instanceof OcgleDciCheckbox)
        {
          OcgleDciCheckboxGroup currentGroup = (OcgleDciCheckboxGroup)ocgle.m_ocgleCheckboxGroupList.get(((OcgleDciCheckbox)tempList[i]).checkboxGroupEntityId);
          currentGroup.boxShape = "Rectangle";
          for( int j=0; j< currentGroup.checkboxVector.size(); j++)
          {
            ( (OcgleDciCheckbox)currentGroup.checkboxVector.elementAt(j) ).boxShape = OcgleDciApplet.SQUARE;
            ( (OcgleDciCheckbox)currentGroup.checkboxVector.elementAt(j) ).repaintItem();
          }
        }
        else if(tempList[i] instanceof OcgleDciGroupContainer)
          ((OcgleDciGroupContainer)tempList[i]).squareCheckboxMultiple();
      }
      tempList = null;
    }

    /**
     * Sets the check style on the registered group of each checkbox in the subtree; the group
     * lookup must not be null.
     */
    public void checkStyleMultiple(String checkStyle)
    {
      LayoutItem[] tempList = getItems();
      for(int i=0; i<tempList.length; i++)
      {
        if(tempList[i] instanceof OcgleDciCheckbox)
        {
          ((OcgleDciCheckboxGroup)ocgle.m_ocgleCheckboxGroupList.get(((OcgleDciCheckbox)tempList[i]).checkboxGroupEntityId)).checkStyle = checkStyle;
        }
        else if(tempList[i] instanceof OcgleDciGroupContainer)
          ((OcgleDciGroupContainer)tempList[i]).checkStyleMultiple(checkStyle);
      }
      tempList = null;
    }

    /**
     * Sets the alignment behaviour on the linked component item of each form field in the subtree,
     * skipping form fields without one. Only children are walked, while getRuntime reads the
     * fields in inputObjectList.
     */
    public void runtimeMultiple(String runtime)
    {
      LayoutItem[] tempList = getItems();
      for(int i=0; i<tempList.length; i++)
      {
        if(tempList[i] instanceof OcgleDciBaseItem && ( (OcgleDciBaseItem)tempList[i] ).entityType.equalsIgnoreCase("FormField")  
                  && ( (OcgleDciBaseItem)tempList[i] ).ocgleComponentItem != null )
        {
          ((OcgleDciBaseItem)tempList[i]).ocgleComponentItem.ocgleFormBehavior.alignment = runtime;
        }
        else if(tempList[i] instanceof OcgleDciGroupContainer)
          ((OcgleDciGroupContainer)tempList[i]).runtimeMultiple(runtime);
      }
      tempList = null;
    }

    /**
     * Sets the multiline behaviour in the same way runtimeMultiple sets alignment.
     */
    public void multilineMultiple(String multiline)
    {
      LayoutItem[] tempList = getItems();
      for(int i=0; i<tempList.length; i++)
      {
        if(tempList[i] instanceof OcgleDciBaseItem && ( (OcgleDciBaseItem)tempList[i] ).entityType.equalsIgnoreCase("FormField")  
                  && ( (OcgleDciBaseItem)tempList[i] ).ocgleComponentItem != null )
        {
          ((OcgleDciBaseItem)tempList[i]).ocgleComponentItem.ocgleFormBehavior.multiline = multiline;
        }
        else if(tempList[i] instanceof OcgleDciGroupContainer)
          ((OcgleDciGroupContainer)tempList[i]).multilineMultiple(multiline);
      }
      tempList = null;
    }

    /**
     * Sets the cut-buffer flag on this group and every item below it. The base-item test is
     * checked first, so an item that is both kinds is set through that branch.
     */
    public void setInCutBuffer(boolean newValue)
    {
      this.isInCutBuffer = newValue;
      if(this.getItemCount() > 0)
      {
        LayoutItem[] tempList = getItems();
        for (int i = 0; i < tempList.length; i++) 
        {
           if(tempList[i] instanceof OcgleDciBaseItem) 
           {
              ((OcgleDciBaseItem)tempList[i]).isInCutBuffer = newValue;
           }
           else if(tempList[i] instanceof OcgleDciComponentItem)
           {
              ((OcgleDciComponentItem)tempList[i]).isInCutBuffer = newValue;
           }
           else if(tempList[i] instanceof OcgleDciGroupContainer)
           {
              ((OcgleDciGroupContainer)tempList[i]).isInCutBuffer = newValue;
              ((OcgleDciGroupContainer)tempList[i]).setInCutBuffer(newValue);
           }
        }
        tempList = null;
      }
    }


    /*
     * Compares positions: SORTMETHOD_XPOS by x, SORTMETHOD_YPOS by y, SORTMETHOD_ROWCOL by y then x.
    */
    public boolean lessThan(Object obj, int mode)
    {
        
        // Any mode other than the three listed answers false. obj must be a LayoutItem, and both
        // locations are each item's own, relative to its parent. Example for row-column order:
        // (10,4) against (3,5) is true because its y is smaller; (10,5) against (3,5) ties on y
        // and then 10 < 3 is false.
        boolean lessThanResult = false;
        double thisX = this.getItemLocation().getX();
        double thisY = this.getItemLocation().getY();
        double objX = ((LayoutItem)obj).getItemLocation().getX();
        double objY = ((LayoutItem)obj).getItemLocation().getY();
        
        if(mode == OcgleConstant.SORTMETHOD_XPOS)
        {
          lessThanResult = thisX < objX;
        }
        else if(mode == OcgleConstant.SORTMETHOD_YPOS)
        {
           lessThanResult = thisY < objY;
        }
        else if(mode == OcgleConstant.SORTMETHOD_ROWCOL)
        {
          lessThanResult = (thisY < objY) || (thisY == objY && thisX < objX);
        }
        
        return lessThanResult;
    }


}
