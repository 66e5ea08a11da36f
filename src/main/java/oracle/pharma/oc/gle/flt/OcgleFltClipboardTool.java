/*
 * Cuts layout items along with the items linked to them, and records pastes for undo. processCut
 * first refuses the cut when a form field or a group container that is not OK to delete is
 * selected, unless the menu shows data entry; in that case it raises an alert and returns null.
 * Otherwise it builds a list in which each item's linked labels come before the item itself. The
 * links are the prompt, checkbox label and group prompt labels, the paired input component, and
 * whatever a group container adds. It looks these up in the applet's laid-out or not-laid-out
 * maps, depending on the page state. Every item in the list is selected before the base cut runs
 * on it. processPaste_l wraps the base paste and posts a ClipboardUndo to the canvas.
 */
package oracle.pharma.oc.gle.flt;

import java.util.Vector;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.tool.BoundsTool;
import oracle.bali.jle.tool.SelectedItemProvider;
import oracle.bali.jle.tool.undo.ClipboardUndo;
import oracle.ewt.undo.UndoableEditEvent;
import oracle.pharma.oc.gle.OcgleClipboardTool;

public class OcgleFltClipboardTool extends OcgleClipboardTool
{
    /**
     * The applet that supplies the entity and checkbox-group maps, the menu state and the bounds
     * tool used for selection checks.
     */
    OcgleFltApplet m_ocgle;

    public OcgleFltClipboardTool(SelectedItemProvider selecteditemprovider, OcgleFltApplet flt)
    {
        super(selecteditemprovider);
        this.m_ocgle = flt;
    }

    public LayoutItem[] processCut(LayoutItem[] items)
    {
        // Set by the first protected item found: a FormField base or component item, or a group
        // container whose isOKToDelete is false.
        boolean flag = false;
        for (int i = 0; i < items.length; i++)
        {
            if ((items[i] instanceof OcgleFltBaseItem) && ((OcgleFltBaseItem)items[i]).entityType.equalsIgnoreCase("FormField")) {
                flag = true;
                break; 
            }
            
             if ((items[i] instanceof OcgleFltComponentItem) && ((OcgleFltComponentItem)items[i]).entityType.equalsIgnoreCase("FormField")) {
                 flag = true;
                 break; 
             }
             
            if ((items[i] instanceof OcgleFltGroupContainer) && !((OcgleFltGroupContainer)items[i]).isOKToDelete())
            {
                flag = true;
                break;
            }
        }

        // Protected items can be cut only while data entry is shown. Otherwise nothing is cut or
        // selected and null is returned.
        if ((flag == true) && (!m_ocgle.m_ocgleMenu.isShowDataEntry()))
        {
            OcgleFltMessage.doAlert(421600);
            return null;
        }

        // Collects linked items and then each chosen item, so every linked label sits before the
        // item that owns it.
        Vector vector = new Vector();

        // Laid-out pages look up links in m_ocgleEntityList, m_ocgleCheckboxGroupList and
        // m_ocgleInputObjectList; other pages use the NotLaidOut copies of the same maps.
        if (m_ocgle.isLaidOutPage())
        {
            for (int j = 0; j < items.length; j++)
            {
                if ((items[j] instanceof OcgleFltCheckbox))
                {
                    if ((((OcgleFltCheckbox)items[j]).labelRef != null) && m_ocgle.m_ocgleEntityList.containsKey(((OcgleFltCheckbox)items[j]).labelRef))
                    {
                        OcgleFltLabel ocgleflttext = (OcgleFltLabel)m_ocgle.m_ocgleEntityList.get(((OcgleFltCheckbox)items[j]).labelRef);
                        // A linked label is added only if it exists, is not already in the cut
                        // buffer, is not already selected (a selected label is cut as part of the
                        // selection anyway) and has frozen set to "N".
                        if ((ocgleflttext != null) && (ocgleflttext.isInCutBuffer == false) && (!m_ocgle.m_bounds.isSelected(ocgleflttext)) && ocgleflttext.frozen.equalsIgnoreCase("N"))
                            vector.addElement(ocgleflttext);
                    }

                    OcgleFltCheckboxGroup ocgleflitcheckboxgroup = (OcgleFltCheckboxGroup)m_ocgle.m_ocgleCheckboxGroupList.get(((OcgleFltCheckbox)items[j]).checkboxGroupEntityId);
                    // The group prompt is pulled in only for the checkbox at the group's
                    // firstCheckBox index. For example, in a group whose first checkbox is A,
                    // cutting B alone leaves the prompt, while cutting A adds it once. The group
                    // must be present in the map, since checkboxVector is read without a null
                    // check.
                    if ((ocgleflitcheckboxgroup.checkboxVector.size() > 0) && (((OcgleFltCheckbox)ocgleflitcheckboxgroup.checkboxVector.elementAt(ocgleflitcheckboxgroup.firstCheckBox())).equals((OcgleFltCheckbox)items[j])) && (((OcgleFltCheckbox)items[j]).checkboxGroupPromptRef != null) && m_ocgle.m_ocgleEntityList.containsKey(((OcgleFltCheckbox)items[j]).checkboxGroupPromptRef))
                    {
                        OcgleFltLabel ocgleflttext = (OcgleFltLabel)m_ocgle.m_ocgleEntityList.get(((OcgleFltCheckbox)items[j]).checkboxGroupPromptRef);
                        if ((ocgleflttext != null) && (ocgleflttext.isInCutBuffer == false) && (!m_ocgle.m_bounds.isSelected(ocgleflttext)) && ocgleflttext.frozen.equalsIgnoreCase("N"))
                            vector.addElement(ocgleflttext);
                    }
                }
                else if ((items[j] instanceof OcgleFltBaseItem) && ((OcgleFltBaseItem)items[j]).entityType.equalsIgnoreCase("FormField")) {
                    // A form field's paired input component is stored under the field's entityId,
                    // and it is added under the same not-selected and not-frozen rules as labels.
                    if (m_ocgle.m_ocgleInputObjectList.containsKey(((OcgleFltBaseItem)items[j]).entityId)) {
                        OcgleFltComponentItem componentitem = (OcgleFltComponentItem)m_ocgle.m_ocgleInputObjectList.get(((OcgleFltBaseItem)items[j]).entityId);
                        if ((!m_ocgle.m_bounds.isSelected(componentitem)) && (componentitem.frozen.equalsIgnoreCase("N")))
                            vector.addElement(componentitem);
                    }
                    if ((((OcgleFltBaseItem)items[j]).promptRef != null) && m_ocgle.m_ocgleEntityList.containsKey(((OcgleFltBaseItem)items[j]).promptRef)) {
                        OcgleFltLabel ocgleflttext = (OcgleFltLabel)m_ocgle.m_ocgleEntityList.get(((OcgleFltBaseItem)items[j]).promptRef);
                        if ((ocgleflttext != null) && (ocgleflttext.isInCutBuffer == false) && (!m_ocgle.m_bounds.isSelected(ocgleflttext)) && ocgleflttext.frozen.equalsIgnoreCase("N"))
                            vector.addElement(ocgleflttext);
                    }
                }
                else if ((items[j] instanceof OcgleFltGroupContainer) && !((OcgleFltGroupContainer)items[j]).isOKToDelete())
                {
                    ((OcgleFltGroupContainer)items[j]).processCut(vector);
                }
                // The chosen item always follows its linked items, whatever type it is.
                vector.addElement(items[j]);
            }
        }

        else {
            // Applies the same linking rules as the laid-out branch, but with the NotLaidOut maps.
            for (int k = 0; k < items.length; k++)
            {
                if ((items[k] instanceof OcgleFltCheckbox))
                {
                    if ((((OcgleFltCheckbox)items[k]).labelRef != null) && m_ocgle.m_ocgleEntityListNotLaidOut.containsKey(((OcgleFltCheckbox)items[k]).labelRef))
                    {
                        OcgleFltLabel ocgleflttext = (OcgleFltLabel)m_ocgle.m_ocgleEntityListNotLaidOut.get(((OcgleFltCheckbox)items[k]).labelRef);
                        if ((ocgleflttext != null) && (ocgleflttext.isInCutBuffer == false) && (!m_ocgle.m_bounds.isSelected(ocgleflttext)) && ocgleflttext.frozen.equalsIgnoreCase("N"))
                            vector.addElement(ocgleflttext);
                    }

                    OcgleFltCheckboxGroup ocgleflitcheckboxgroup = (OcgleFltCheckboxGroup)m_ocgle.m_ocgleCheckboxGroupListNotLaidOut.get(((OcgleFltCheckbox)items[k]).checkboxGroupEntityId);
                    if ((ocgleflitcheckboxgroup.checkboxVector.size() > 0) && (((OcgleFltCheckbox)ocgleflitcheckboxgroup.checkboxVector.elementAt(ocgleflitcheckboxgroup.firstCheckBox())).equals((OcgleFltCheckbox)items[k])) && (((OcgleFltCheckbox)items[k]).checkboxGroupPromptRef != null) && m_ocgle.m_ocgleEntityListNotLaidOut.containsKey(((OcgleFltCheckbox)items[k]).checkboxGroupPromptRef))
                    {
                        OcgleFltLabel ocgleflttext = (OcgleFltLabel)m_ocgle.m_ocgleEntityListNotLaidOut.get(((OcgleFltCheckbox)items[k]).checkboxGroupPromptRef);
                        if ((ocgleflttext != null) && (ocgleflttext.isInCutBuffer == false) && (!m_ocgle.m_bounds.isSelected(ocgleflttext)) && ocgleflttext.frozen.equalsIgnoreCase("N"))
                            vector.addElement(ocgleflttext);
                    }
                }
                else
                {
                    if ((items[k] instanceof OcgleFltBaseItem) && ((OcgleFltBaseItem)items[k]).entityType.equalsIgnoreCase("FormField")) {
                        if (m_ocgle.m_ocgleInputObjectListNotLaidOut.containsKey(((OcgleFltBaseItem)items[k]).entityId)) {
                            OcgleFltComponentItem componentitem = (OcgleFltComponentItem)m_ocgle.m_ocgleInputObjectListNotLaidOut.get(((OcgleFltBaseItem)items[k]).entityId);
                            if ((!m_ocgle.m_bounds.isSelected(componentitem)) && componentitem.frozen.equalsIgnoreCase("N"))
                                vector.addElement(componentitem);
                        }
                        if ((((OcgleFltBaseItem)items[k]).promptRef != null) && m_ocgle.m_ocgleEntityListNotLaidOut.containsKey(((OcgleFltBaseItem)items[k]).promptRef))
                        {
                            OcgleFltLabel ocgleflttext = (OcgleFltLabel)m_ocgle.m_ocgleEntityListNotLaidOut.get(((OcgleFltBaseItem)items[k]).promptRef);
                            if ((ocgleflttext != null) && (ocgleflttext.isInCutBuffer == false) && (!m_ocgle.m_bounds.isSelected(ocgleflttext)) && ocgleflttext.frozen.equalsIgnoreCase("N"))
                                vector.addElement(ocgleflttext);
                        }
                    } else if ((items[k] instanceof OcgleFltGroupContainer) && !((OcgleFltGroupContainer)items[k]).isOKToDelete())
                    {
                        ((OcgleFltGroupContainer)items[k]).processCut(vector);
                    }
                }
                vector.addElement(items[k]);
            }
        }

        // Turns the collected list into the array that the base cut expects; an empty selection
        // gives an empty array.
        LayoutItem[] cutItems = new LayoutItem[vector.size()];
        vector.copyInto(cutItems);
        if ((cutItems != null) && (cutItems.length > 0))
        {
            // Selects every item, including the added links, so the selection matches what is
            // about to be cut.
            for (int l = 0; l < cutItems.length; l++)
                getSelectedItemProvider().processSelect(cutItems[l]);

        }

        // The base cut works on the expanded array, not on the caller's items.
        return super.processCut(cutItems);
    }

    public LayoutItem[] processPaste_l()
    {
        // A null from the base paste means nothing was pasted, so no undo edit is posted.
        LayoutItem[] pastedItems = super.processPaste();
        if (pastedItems != null)
        {
            ClipboardUndo clipboardundo = new ClipboardUndo(pastedItems, false, this);
            // Posts the paste to the canvas as an undoable edit built from the pasted items.
            getCanvas().processUndoableEditEvent(new UndoableEditEvent(this, clipboardundo));
        }
        return pastedItems;
    }

}
