/*
 * Cuts form items in the DCM layout editor together with the items that depend on them, then
 * passes the enlarged set to the inherited clipboard cut. processCut first checks whether any item
 * needs the data-entry view and stops with an alert if that view is off. It then collects each
 * item's prompt labels, linked input objects and checkbox-group companions from the applet's
 * entity maps. It picks the laid-out or the not-laid-out maps through isLaidOutPage, and selects
 * every collected item before cutting. processPaste_l wraps the inherited paste so the paste is
 * recorded as an undoable edit.
 */
package oracle.pharma.oc.gle.dcm;

import java.util.Vector;

import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.tool.BoundsTool;
import oracle.bali.jle.tool.SelectedItemProvider;
import oracle.bali.jle.tool.undo.ClipboardUndo;
import oracle.ewt.undo.UndoableEditEvent;
import oracle.pharma.oc.gle.OcgleClipboardTool;

public class OcgleDcmClipboardTool extends OcgleClipboardTool
{
	/**
	 * Applet whose menu, bounds tool and entity maps processCut reads; it is set once by the
	 * constructor.
	 */
	OcgleDcmApplet m_ocgle;

  public OcgleDcmClipboardTool(SelectedItemProvider provider, OcgleDcmApplet ocgle)
  {
    super(provider);
    m_ocgle = ocgle;
  }

  /**
   * Handler for "cut" operations.
   *
   */
  public LayoutItem[] processCut(LayoutItem items[])
  {
  	// The scan stops at the first item that needs data entry: a FormField base or component item,
  	// or a group container whose isOKToDelete returns false.
  	boolean needsDataEntry = false;
  	for (int i = 0; i < items.length; i++) {
  		if (items[i] instanceof OcgleDcmBaseItem &&
  			((OcgleDcmBaseItem)items[i]).entityType.equalsIgnoreCase("FormField") ) {
  				needsDataEntry = true;
				break;
			} else if (items[i] instanceof OcgleDcmComponentItem &&
					   ((OcgleDcmComponentItem)items[i]).entityType.equalsIgnoreCase("FormField")) {
				needsDataEntry = true;
				break;
			} else if (items[i] instanceof OcgleDcmGroupContainer && !((OcgleDcmGroupContainer)items[i]).isOKToDelete()) { 
				needsDataEntry = true;
				break;
			}
  	}
  	// In that case the user is alerted and null is returned before anything is selected or cut.
  	if (needsDataEntry == true && !m_ocgle.m_ocgleMenu.isShowDataEntry()) {
  		OcgleDcmMessage.doAlert(421600);
  		return null;
  	}
    // Collects companions ahead of their owning item. A companion is added only if it is found in
    // the map, is not null, is not already selected (so selected items are not added twice) and
    // has frozen equal to "N", ignoring case.
    Vector vector = new Vector();

    if (m_ocgle.isLaidOutPage()) {
     for(int i = 0; i < items.length; i++)
     {
    	 // A checkbox brings its own label, and also the group prompt, but only when it is the
    	 // checkbox at the group's firstCheckBox index.
    	 if(items[i] instanceof OcgleDcmCheckbox) {
    		 if (((OcgleDcmCheckbox)items[i]).labelRef != null &&
				 m_ocgle.m_ocgleEntityList.containsKey(((OcgleDcmCheckbox)items[i]).labelRef) ) {
				 OcgleDcmLabel label = (OcgleDcmLabel)m_ocgle.m_ocgleEntityList.get( ((OcgleDcmCheckbox)items[i]).labelRef );
				 if (label != null && !m_ocgle.m_bounds.isSelected(label) && label.frozen.equalsIgnoreCase("N")) {
   					 vector.addElement(label);
       			 }
			 }
			 OcgleDcmCheckboxGroup checkboxGroup = (OcgleDcmCheckboxGroup)m_ocgle.m_ocgleCheckboxGroupList.get(((OcgleDcmCheckbox)items[i]).checkboxGroupEntityId);
			 if (checkboxGroup.checkboxVector.size() > 0 &&
				 ((OcgleDcmCheckbox)checkboxGroup.checkboxVector.elementAt(checkboxGroup.firstCheckBox())).equals((OcgleDcmCheckbox)items[i]) ) {
				 if (((OcgleDcmCheckbox)items[i]).checkboxGroupPromptRef != null &&
				 	m_ocgle.m_ocgleEntityList.containsKey(((OcgleDcmCheckbox)items[i]).checkboxGroupPromptRef)) {
					OcgleDcmLabel label1 = (OcgleDcmLabel)m_ocgle.m_ocgleEntityList.get( ((OcgleDcmCheckbox)items[i]).checkboxGroupPromptRef);
					if (label1 != null && !m_ocgle.m_bounds.isSelected(label1) && label1.frozen.equalsIgnoreCase("N")) {
						 vector.addElement(label1);
					}
				 }
			 }
    	 }
    	 else if (items[i] instanceof OcgleDcmBaseItem &&
    	 		((OcgleDcmBaseItem)items[i]).entityType.equalsIgnoreCase("FormField")) {
    	 		// A FormField brings the input object stored under its entityId and the label
    	 		// named by its promptRef.
    	 		if (m_ocgle.m_ocgleInputObjectList.containsKey(((OcgleDcmBaseItem)items[i]).entityId)) {
    	 			OcgleDcmComponentItem oci = (OcgleDcmComponentItem)m_ocgle.m_ocgleInputObjectList.get(((OcgleDcmBaseItem)items[i]).entityId);
		     		if (!m_ocgle.m_bounds.isSelected(oci) && oci.frozen.equalsIgnoreCase("N")) {
    	 	    		vector.addElement(oci);
    	 	    	}
    	 	    }
    	 	    if (((OcgleDcmBaseItem)items[i]).promptRef != null && m_ocgle.m_ocgleEntityList.containsKey(((OcgleDcmBaseItem)items[i]).promptRef) ) {
		   			OcgleDcmLabel label = (OcgleDcmLabel)m_ocgle.m_ocgleEntityList.get( ((OcgleDcmBaseItem)items[i]).promptRef );
				    if (label != null && !m_ocgle.m_bounds.isSelected(label) && label.frozen.equalsIgnoreCase("N")) {
   						vector.addElement(label);  			
           	    	}
           	    }
    	 }
    	 else if (items[i] instanceof OcgleDcmGroupContainer &&
    	 		!((OcgleDcmGroupContainer)items[i]).isOKToDelete()) {
    	 		((OcgleDcmGroupContainer)items[i]).processCut(vector);
    	 }
 	 	 // Every original item is appended after its companions, whatever its type.
 	 	 vector.addElement(items[i]);
     }	
    } else {
    	// The not-laid-out branch reads the NotLaidOut maps. For a checkbox it also pulls in the
    	// whole group.
    	for (int i = 0; i < items.length; i++) {
    		if (items[i] instanceof OcgleDcmCheckbox) {
    	 	     if (((OcgleDcmCheckbox)items[i]).labelRef != null &&
				 		m_ocgle.m_ocgleEntityListNotLaidOut.containsKey(((OcgleDcmCheckbox)items[i]).labelRef) ) {
				 	OcgleDcmLabel label = (OcgleDcmLabel)m_ocgle.m_ocgleEntityListNotLaidOut.get( ((OcgleDcmCheckbox)items[i]).labelRef );
				 	if (label != null && !m_ocgle.m_bounds.isSelected(label) && label.frozen.equalsIgnoreCase("N")) {
  					 vector.addElement(label);
      			 	}
				 }
				 OcgleDcmCheckboxGroup checkboxGroup = (OcgleDcmCheckboxGroup)m_ocgle.m_ocgleCheckboxGroupListNotLaidOut.get(((OcgleDcmCheckbox)items[i]).checkboxGroupEntityId);
				 if (checkboxGroup.checkboxVector.size() > 0 &&
					 ((OcgleDcmCheckbox)checkboxGroup.checkboxVector.elementAt(checkboxGroup.firstCheckBox())).equals((OcgleDcmCheckbox)items[i]) ) {
					 if (((OcgleDcmCheckbox)items[i]).checkboxGroupPromptRef != null &&
					 	m_ocgle.m_ocgleEntityListNotLaidOut.containsKey(((OcgleDcmCheckbox)items[i]).checkboxGroupPromptRef)) {
						OcgleDcmLabel label1 = (OcgleDcmLabel)m_ocgle.m_ocgleEntityListNotLaidOut.get( ((OcgleDcmCheckbox)items[i]).checkboxGroupPromptRef);
						if (label1 != null && !m_ocgle.m_bounds.isSelected(label1) && label1.frozen.equalsIgnoreCase("N")) {
						 vector.addElement(label1);
						}
					 }
				 }
				 // Example: a group has boxes 1, 2 and 3, box 1 is the first, and only box 2 is
				 // selected. The vector receives box 2's label, then box 1, its label and the
				 // group prompt, then box 3 and its label. Box 2 itself comes from the append
				 // below.
				 for (int j = 0; j < checkboxGroup.checkboxVector.size(); j++) {
				 	OcgleDcmCheckbox ch = (OcgleDcmCheckbox)checkboxGroup.checkboxVector.elementAt(j);
				 	// The frozen flag is not checked for the sibling checkboxes themselves, only
				 	// for their labels and the prompt.
				 	if (!m_ocgle.m_bounds.isSelected(ch)) {
						 vector.addElement(ch);
						 if (ch.labelRef != null && m_ocgle.m_ocgleEntityListNotLaidOut.containsKey(ch.labelRef) ) {
							final Object object = m_ocgle.m_ocgleEntityListNotLaidOut.get( ch.labelRef );
							if (object != null) {
 									OcgleDcmLabel label1 = (OcgleDcmLabel)object;
							 		if (!m_ocgle.m_bounds.isSelected(label1) && label1.frozen.equalsIgnoreCase("N")) {
	 									 vector.addElement(label1);
	  			 					}
								 }
							}
				 		// The group prompt is taken along with whichever sibling sits at the
				 		// firstCheckBox index.
				 		if ( ( (OcgleDcmCheckbox) checkboxGroup.checkboxVector.elementAt(checkboxGroup.firstCheckBox())).equals(ch) &&
								 ch.checkboxGroupPromptRef != null &&
								 m_ocgle.m_ocgleEntityListNotLaidOut.containsKey(ch.checkboxGroupPromptRef)) {
							 final Object object = m_ocgle.m_ocgleEntityListNotLaidOut.get(ch.checkboxGroupPromptRef);
							 if (object != null) {
								 OcgleDcmLabel label1 = (OcgleDcmLabel)object;
								 if (!m_ocgle.m_bounds.isSelected(label1) && label1.frozen.equalsIgnoreCase("N")) {
										vector.addElement(label1);
								 }
							 }
						 }
				 	}
				 }
    		} else if (items[i] instanceof OcgleDcmBaseItem &&
    				((OcgleDcmBaseItem)items[i]).entityType.equalsIgnoreCase("FormField")) {
    	 	  		if (m_ocgle.m_ocgleInputObjectListNotLaidOut.containsKey(((OcgleDcmBaseItem)items[i]).entityId)) {
			 	   			OcgleDcmComponentItem oci = (OcgleDcmComponentItem)m_ocgle.m_ocgleInputObjectListNotLaidOut.get(((OcgleDcmBaseItem)items[i]).entityId);
				     		// Writes the looked-up input object to standard output.
				     		System.out.println("oci =" + oci);
    	 	    			if (oci != null && !m_ocgle.m_bounds.isSelected(oci) && oci.frozen.equalsIgnoreCase("N")) {
		 	    				vector.addElement(oci);
		 	    			}
	 	    			}
	    	 		if (((OcgleDcmBaseItem)items[i]).promptRef != null && m_ocgle.m_ocgleEntityListNotLaidOut.containsKey(((OcgleDcmBaseItem)items[i]).promptRef) ) {
			   			OcgleDcmLabel label = (OcgleDcmLabel)m_ocgle.m_ocgleEntityListNotLaidOut.get( ((OcgleDcmBaseItem)items[i]).promptRef );
					    System.out.println("prompt = " + label);
   						if (label != null && !m_ocgle.m_bounds.isSelected(label) && label.frozen.equalsIgnoreCase("N")) {
       						vector.addElement(label);
               	    	}
               	    }
    		}    		
 			vector.addElement(items[i]);
    	}    	    	
    }
    // Copies the collected items, companions included, into the array passed to the inherited cut.
    LayoutItem cutItems[] = new LayoutItem[vector.size()];
    vector.copyInto(cutItems);
    if (cutItems != null && cutItems.length > 0) {
    	for (int i = 0; i < cutItems.length; i++) {
    		if (cutItems[i] != null) {
    			// Selects each collected item through the provider before the inherited cut runs.
    			getSelectedItemProvider().processSelect(cutItems[i]);
    		}
    	}
    }
    return super.processCut(cutItems);
  }

  /**
   * Runs the inherited paste and, when it returns items, posts a ClipboardUndo for them to the
   * canvas as an undoable edit event. It returns the pasted array, or null when the inherited
   * paste returned null.
   */
  public LayoutItem[] processPaste_l()
  {
    LayoutItem pasted[] = super.processPaste();
    if(pasted != null) {
      ClipboardUndo undo = new ClipboardUndo(pasted, false, this);
      getCanvas().processUndoableEditEvent(new UndoableEditEvent(this, undo));
    }
    return pasted;
  }
}
