/*
 * Cuts DCI layout items together with the prompts, labels and input objects they refer to, and
 * pastes with an undo record. processCut first scans the selection for blocking items: form fields
 * and group containers that report they are not OK to delete; if one is found while data entry is
 * hidden, it alerts and returns null without cutting. On a laid-out page it then gathers each
 * item's related entities from the applet's entity and input-object lists, skipping those already
 * selected or frozen. The gathered items are selected through the provider and then passed to the
 * inherited cut.
 */
package oracle.pharma.oc.gle.dci;

import java.util.Vector;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.tool.BoundsTool;
import oracle.bali.jle.tool.SelectedItemProvider;
import oracle.bali.jle.tool.undo.ClipboardUndo;
import oracle.ewt.undo.UndoableEditEvent;
import oracle.pharma.oc.gle.OcgleClipboardTool;

/**
 * Clipboard tool for DCI layouts. Cutting a form field or checkbox on a
 * laid out page also cuts its related prompt and label items.
 */


public class OcgleDciClipboardTool extends OcgleClipboardTool
{
  /**
   * Owning applet, the source of the entity lists, the bounds selection and the menu flags used by
   * the cut.
   */
  OcgleDciApplet m_ocgle;
/**
 * Constructs the clipboard tool.
 *
 *
 * @param sip provider of the selected items
 * @param base the owning applet
 */
public OcgleDciClipboardTool(SelectedItemProvider sip, OcgleDciApplet base)
{
     super(sip);
     m_ocgle = base;
}


/*
 * Cuts the given items together with their related prompts and labels.
 * Returns null if form fields are selected while data entry is hidden.
 *
 * @param items
 */
public LayoutItem[] processCut(LayoutItem[] items)
{
// Set to 1 at the first blocking item, after which the scan stops.
int             flag = 0;
  for (int i =0; i < items.length;i++)
  {
    if(items[i] instanceof OcgleDciBaseItem)
    {
      // A base item whose entity type is "FormField", in any letter case, blocks the cut.
      if(((OcgleDciBaseItem)items[i]).entityType.equalsIgnoreCase("FormField"))
      {
        flag = 1;
        break;
      }

    }
    if(items[i] instanceof OcgleDciComponentItem)
    {
        if(((OcgleDciComponentItem)items[i]).entityType.equalsIgnoreCase("FormField"))
        {
          flag = 1;
          break;
        }
    }
    if(items[i] instanceof OcgleDciGroupContainer)
    {
      // A group container blocks only when it reports it is not OK to delete.
      if(!((OcgleDciGroupContainer)items[i]).isOKToDelete())
      {
        flag = 1;
        break;
      }
    }
  }
  // Blocking items stop the cut only while data entry is hidden; with data entry shown they are
  // cut normally.
  if(flag==1 && !m_ocgle.m_ocgleMenu.isShowDataEntry())
   {
    OcgleDciMessage.doAlert(421600);
    return null;
   }
  Vector  temp = new Vector();
  // On any page that is not laid out, only the given items themselves are cut.
  if (m_ocgle.isLaidOutPage())
  {
    for (int i =0; i < items.length;i++)
    {
      if(items[i] instanceof OcgleDciCheckbox)
      {
        if(((OcgleDciCheckbox)items[i]).labelRef != null)
        {
          if(m_ocgle.m_ocgleEntityList.containsKey(((OcgleDciCheckbox)items[i]).labelRef))
          {
            OcgleDciLabel obj = (OcgleDciLabel)m_ocgle.m_ocgleEntityList.get(((OcgleDciCheckbox)items[i]).labelRef);
            if(obj != null)
            {
              if(!obj.isInCutBuffer)
              {
                // A label that is already selected is left out here, because it is added to the
                // cut with the rest of the selection.
                if (!m_ocgle.m_bounds.isSelected(obj))
                {
                  if(obj.frozen.equalsIgnoreCase("N"))
                    temp.addElement(obj);
                }
              }
            }
          }
        }
        // The group prompt is added only while cutting the group's first checkbox, so a selection
        // that holds other checkboxes of the group but not the first one leaves the prompt in
        // place.
        OcgleDciCheckboxGroup checkBoxGroup = (OcgleDciCheckboxGroup)m_ocgle.m_ocgleCheckboxGroupList.get(((OcgleDciCheckbox)items[i]).checkboxGroupEntityId);
        if(checkBoxGroup.checkboxVector.size() > 0)
        {
          if(((OcgleDciCheckbox)checkBoxGroup.checkboxVector.elementAt(checkBoxGroup.firstCheckBox())).equals((OcgleDciCheckbox)items[i]))
          {
            if(((OcgleDciCheckbox)items[i]).checkboxGroupPromptRef != null)
            {
              if(m_ocgle.m_ocgleEntityList.containsKey(((OcgleDciCheckbox)items[i]).checkboxGroupPromptRef))
              {
                OcgleDciLabel obj = (OcgleDciLabel)m_ocgle.m_ocgleEntityList.get(((OcgleDciCheckbox)items[i]).checkboxGroupPromptRef);
                if(obj != null)
            		{
                  if(!obj.isInCutBuffer)
                  {
                    if (!m_ocgle.m_bounds.isSelected(obj))
                    {
                      if(obj.frozen.equalsIgnoreCase("N"))
                        temp.addElement(obj);
                    }
                  }
                }
              }
            }
          }
        }
      }
      else if (items[i] instanceof OcgleDciBaseItem && ((OcgleDciBaseItem)items[i]).entityType.equalsIgnoreCase("FormField"))
      {
        {
          // The input object is registered under the same entityId as the form field, so it is
          // looked up with that key.
          if(m_ocgle.m_ocgleInputObjectList.containsKey(((OcgleDciBaseItem)items[i]).entityId))
          {
            OcgleDciComponentItem obj = (OcgleDciComponentItem)m_ocgle.m_ocgleInputObjectList.get(((OcgleDciBaseItem)items[i]).entityId);
            if (!m_ocgle.m_bounds.isSelected(obj))
            {
              if(obj.frozen.equalsIgnoreCase("N"))
                temp.addElement(obj);
            }
          }

          if(((OcgleDciBaseItem)items[i]).promptRef != null)
          {
            if(m_ocgle.m_ocgleEntityList.containsKey(((OcgleDciBaseItem)items[i]).promptRef))
            {
              OcgleDciLabel obj = (OcgleDciLabel)m_ocgle.m_ocgleEntityList.get(((OcgleDciBaseItem)items[i]).promptRef);
              if(obj != null)
          		{
                if(!obj.isInCutBuffer)
                {
                  if (!m_ocgle.m_bounds.isSelected(obj))
                  {
                    if(obj.frozen.equalsIgnoreCase("N"))
                      temp.addElement(obj);
                  }
                }
              }
            }
          }
        }
      }
      else if(items[i] instanceof OcgleDciGroupContainer)
      {
        // A container that is not OK to delete adds its own related items to the gathered list.
        if(!((OcgleDciGroupContainer)items[i]).isOKToDelete())
          ((OcgleDciGroupContainer)items[i]).processCut(temp);
      }
      // Each selected item is appended after the related items gathered for it, so the cut array
      // keeps that order.
      temp.addElement(items[i]);
    }
  }
  else
  {
    for (int i = 0; i < items.length; i++)
      temp.addElement(items[i]);
  }
  // The gathered items replace the caller's array, so the inherited cut receives the selection
  // plus every related item.
  items = new LayoutItem[temp.size()];
  temp.copyInto(items);

  if(items != null && items.length > 0)
  {
    for(int i = 0;i < items.length;i++)
    {
      // Every gathered item is selected through the provider before the inherited cut runs.
      if(items[i] != null)
        this.getSelectedItemProvider().processSelect(items[i]);
    }
  }
  items = super.processCut(items);
  return items;
}
//----------------------------------------------------------------------------


  /*
   * Pastes the clipboard contents and registers an undoable edit
   * for the pasted items.
   */
public LayoutItem[] processPaste_l()
  {

    // The inherited paste may return null; in that case no undo is recorded and null is returned.
    LayoutItem[] items= super.processPaste();
    if (items != null)
    {
      ClipboardUndo undo;

      undo = new ClipboardUndo(items, false, this);

      // The paste is recorded as an undoable edit on the canvas so that it can be undone later.
      getCanvas().processUndoableEditEvent(new UndoableEditEvent(this, undo));
    }

  return items;
}
//----------------------------------------------------------------------------
}
