package oracle.pharma.oc.gle.dcm;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;
import java.util.Vector;
import oracle.bali.jle.LayoutItem;
import oracle.bali.jle.event.JLEEventListener;
import oracle.bali.jle.item.BaseContainer;
import oracle.bali.jle.tool.BoundsTool;
import oracle.bali.jle.tool.BoundsToolListener;
import oracle.bali.jle.tool.CreateToolListener;
import oracle.bali.jle.tool.InlineEditTool;
import oracle.bali.jle.tool.LWTextFieldEditHandler;
import oracle.ewt.alert.Alert;
import oracle.ewt.button.PushButton;
import oracle.ewt.undo.UndoableEditListener;
import oracle.pharma.oc.gle.OcgleApplet;

public class OcgleDcmApplet extends OcgleApplet implements PropertyChangeListener, JLEEventListener, UndoableEditListener, BoundsToolListener, CreateToolListener, KeyListener, ActionListener {

	protected  BaseContainer           m_layoutBaseContainer;		
	protected  OcgleDcmCanvas          m_ocgleCanvas;
	protected  Vector                  m_ocgleNavigatePageVector = new Vector();
	protected  OcgleDcmClipboardToolListener m_ocgleClipboardToolListener;
	protected  BoundsTool              m_bounds;
	protected  OcgleDcmClipboardTool   m_clipboard;
	protected  OcgleDcmStatusBar	   m_ocgleStatusBar;         
	protected  OcgleDcmEditPropertyDialog m_ocgleEditPropertyDialog; 
	protected  OcgleDcmConditionalBranch conditionalBranchObj;  
	public Hashtable m_ocgleCheckboxGroupList = new Hashtable();
	
	public int   m_ocgleUnit = 1;
	public double inches_to_point = 72.0;
	public double centimeter_to_point =  28.3465;
	//---------------------------------------------------------------------------
	// Change the checkbox frames associated with a group of selected checkboxes
	//---------------------------------------------------------------------------
	public void doCheckStyleMultiple(String checkStyleValue) {
		int i = 0;
		LayoutItem[] selectedContainers = m_bounds.getSelectedItems();
		Object object = null;

		// Only checkboxes and group containers holding a checkbox are affected. The frame style is
		// stored on the checkbox group found by the checkbox's group entity id, so it changes for
		// every checkbox in that group.
		for (i = 0; i < selectedContainers.length; i++) {		
			if (selectedContainers[i] instanceof OcgleDcmCheckbox) {
				((OcgleDcmCheckboxGroup)m_ocgleCheckboxGroupList.get(((OcgleDcmCheckbox)m_bounds.getSelectedItems()[i]).checkboxGroupEntityId )).checkStyle = checkStyleValue;
			}
			else if (selectedContainers[i] instanceof OcgleDcmGroupContainer) {
				if (((OcgleDcmGroupContainer)selectedContainers[i]).containsCheckbox()) 
					((OcgleDcmGroupContainer)selectedContainers[i]).checkStyleMultiple(checkStyleValue);
			}
		}

		object = null;
	}
	
	//---------------------------------------------------------------------------
	// Change runtime alignment
	//---------------------------------------------------------------------------
	public void doRuntimeMultiple(String alignmentVal) {
		int i = 0;
		LayoutItem[] selectedContainers = m_bounds.getSelectedItems();
		Object object = null;

		// A form field can be selected directly as a component item, inside a group container, or
		// as a sub item. A sub item is updated through its owning component item and only when
		// that owner is not null.
		for (i = 0; i < selectedContainers.length; i++) {		
			if (selectedContainers[i] instanceof OcgleDcmComponentItem
					&& ((OcgleDcmComponentItem)selectedContainers[i]).entityType.equalsIgnoreCase( "FormField" ) ) {
				((OcgleDcmComponentItem)selectedContainers[i]).ocgleFormBehavior.alignment = alignmentVal;
			}
			else if (selectedContainers[i] instanceof OcgleDcmGroupContainer
					&& ((OcgleDcmGroupContainer)selectedContainers[i]).containsField()) {
				((OcgleDcmGroupContainer)selectedContainers[i]).runtimeMultiple(alignmentVal);
			}
			// selecting sub item
			else if (selectedContainers[i] instanceof OcgleDcmBaseItem) {
				if (((OcgleDcmBaseItem)selectedContainers[i]).entityType.equalsIgnoreCase( "FormField" ) && ((OcgleDcmBaseItem)selectedContainers[i]).ocgleComponentItem != null) {
					((OcgleDcmBaseItem)selectedContainers[i]).ocgleComponentItem.ocgleFormBehavior.alignment = alignmentVal;
				}
			}			
		}

		object = null;
	}

	//---------------------------------------------------------------------------
	// Change multiline
	//---------------------------------------------------------------------------
	public void doMultilineMultiple(String multilineVal) {
		int i = 0;
		LayoutItem[] selectedContainers = m_bounds.getSelectedItems();
		Object object = null;

		// Follows the same three selection cases as doRuntimeMultiple, writing the multiline flag
		// instead of the alignment.
		for (i = 0; i < selectedContainers.length; i++) {		
			if (selectedContainers[i] instanceof OcgleDcmComponentItem
					&& ((OcgleDcmComponentItem)selectedContainers[i]).entityType.equalsIgnoreCase( "FormField" ) ) {
				((OcgleDcmComponentItem)selectedContainers[i]).ocgleFormBehavior.multiline = multilineVal;
			}
			else if (selectedContainers[i] instanceof OcgleDcmGroupContainer
					&& ((OcgleDcmGroupContainer)selectedContainers[i]).containsField()) {
				((OcgleDcmGroupContainer)selectedContainers[i]).multilineMultiple(multilineVal);
			}
			// selecting sub item
			else if (selectedContainers[i] instanceof OcgleDcmBaseItem) {
				if (((OcgleDcmBaseItem)selectedContainers[i]).entityType.equalsIgnoreCase( "FormField" ) && ((OcgleDcmBaseItem)selectedContainers[i]).ocgleComponentItem != null)  {
					((OcgleDcmBaseItem)selectedContainers[i]).ocgleComponentItem.ocgleFormBehavior.multiline = multilineVal;
				}
			}			
		}

		object = null;
	}

	//---------------------------------------------------------------------------
	// OK was pressed on the Edit Property Dialog OK Button
	//---------------------------------------------------------------------------
	public void doPropertyOKMultiple() {
		// Each coordinate defaults to 0 and is used only when its do flag is set, that is, when
		// the field was not blank.
		double xValue = 0;
		double yValue = 0;
		double wValue = 0;
		double hValue = 0;
		String tempString = "";
		
		// do change checkbox type - Circle or Square
		if (m_ocgleEditPropertyDialog.editPropertyCheckboxShape.getSelectedItem().equalsIgnoreCase("Circle")) {
			doCircleCheckboxMultiple();
		}
		else if (m_ocgleEditPropertyDialog.editPropertyCheckboxShape.getSelectedItem().equalsIgnoreCase("Square")) {
			doSquareCheckboxMultiple();		
		}
		
		// do change checkbox frame 
		if (!m_ocgleEditPropertyDialog.editPropertyCheckboxAppearance.getSelectedItem().equalsIgnoreCase(" ")) {
			doCheckStyleMultiple(m_ocgleEditPropertyDialog.editPropertyCheckboxAppearance.getSelectedItem());		
		}
		
		// do change runtime alignment
		if (!m_ocgleEditPropertyDialog.editPropertyRuntimeAlignment.getSelectedItem().equalsIgnoreCase(" ")) {
			doRuntimeMultiple(m_ocgleEditPropertyDialog.editPropertyRuntimeAlignment.getSelectedItem());
		}
		
		// do change multiline
		tempString = m_ocgleEditPropertyDialog.editPropertyMultiLine.getSelectedItem();
		// The dialog shows Yes or No, while the form behavior stores "Y" or "N". Any other choice
		// leaves multiline unchanged.
		if (tempString.equalsIgnoreCase("Yes")) {
			doMultilineMultiple("Y");
		}
		else if (tempString.equalsIgnoreCase("No")) {
			doMultilineMultiple("N");		
		}

		// Check if the input Tab Order is OK
		tempString = m_ocgleEditPropertyDialog.editPropertyTabOrder.getText().trim();		

		// A tab order is applied only when exactly one item is selected and it is a checkbox. With
		// any other selection the field is ignored.
		if (tempString != null && tempString.length() > 0 && m_bounds.getSelectedItemCount() == 1 && m_bounds.getSelectedItems()[0] instanceof OcgleDcmCheckbox) {
			for (int ti = 0; ti < tempString.length(); ti++) {
				// Character.getNumericValue returns -1 for characters with no numeric value and 10
				// or more for letters, so this test accepts only digit characters. For example,
				// "12" is accepted, while "1a" and "-3" are rejected.
				if (Character.getNumericValue(tempString.charAt(ti)) < 0 || Character.getNumericValue(tempString.charAt(ti)) > 9)  {
					// Returning here skips the position and size changes, but the shape, frame,
					// alignment and multiline changes made above have already been applied.
					new Alert ((Frame)this.getParent(), "Tab order is invalid", 1, 1).runAlert();
					return;
					}
			}
				// set the tab order for the selected checkbox
				((OcgleDcmCheckbox)m_bounds.getSelectedItems()[0]).updateTabOrder(tempString);
		}

		// Check if the input X is OK
		tempString = m_ocgleEditPropertyDialog.editPropertyXPos.getText().trim(); 
		boolean doX = false;
		if ( tempString != null && tempString.length() > 0 ) {
			doX = true;
			// Text that Double cannot parse shows the message and leaves the method before any
			// item is moved or resized, and the dialog stays open.
			try {
				// The unit code picks the conversion into points: 1 keeps the value as points, 2
				// multiplies inches by 72, and 3 multiplies centimetres by 28.3465. For example, 2
				// inches gives 144 and 2.5 cm gives about 70.87. Any other code leaves the value
				// at 0.
				if (m_ocgleUnit == 1)
					xValue = new Double(tempString).doubleValue();
				else if (m_ocgleUnit == 2)
					xValue = new Double(tempString).doubleValue() * inches_to_point;
				else if (m_ocgleUnit == 3)
					xValue = new Double(tempString).doubleValue() * centimeter_to_point;
			} catch (Exception e) {
				new Alert ((Frame)this.getParent(), OcgleDcmMessage.getMessageText("EDIT_PROPERTY_INCORRECT_NUM"), 1, 1).runAlert();
				return;
			}
			// Negative values are rejected after conversion, so -0 inches passes while -1 point
			// does not.
			if (xValue < 0) {
				new Alert ((Frame)this.getParent(), OcgleDcmMessage.getMessageText("EDIT_PROPERTY_INCORRECT_NUM"), 1, 1).runAlert();
				return;
			}
		}


		// Check if the input Y is OK
		tempString = m_ocgleEditPropertyDialog.editPropertyYPos.getText().trim(); 
		boolean doY = false;
		if ( tempString != null && tempString.length() > 0 ) {
			doY = true;
			try {
				if (m_ocgleUnit == 1)
					yValue = new Double(tempString).doubleValue();
				else if (m_ocgleUnit == 2)
					yValue = new Double(tempString).doubleValue() * inches_to_point;
				else if (m_ocgleUnit == 3)
					yValue = new Double(tempString).doubleValue() * centimeter_to_point;
			} catch (Exception e) {
				new Alert ((Frame)this.getParent(), OcgleDcmMessage.getMessageText("EDIT_PROPERTY_INCORRECT_NUM"), 1, 1).runAlert();
				return;
			}
			if (yValue < 0) {
				new Alert ((Frame)this.getParent(), OcgleDcmMessage.getMessageText("EDIT_PROPERTY_INCORRECT_NUM"), 1, 1).runAlert();
				return;
			}
		}


		// Check if the input Width is OK
		tempString = m_ocgleEditPropertyDialog.editPropertyWidth.getText().trim(); 
		boolean doWidth = false;
		if ( tempString != null && tempString.length() > 0 ) {
		    doWidth = true;
			try {
				if (m_ocgleUnit == 1)
					wValue = new Double(tempString).doubleValue();
				else if (m_ocgleUnit == 2)
					wValue = new Double(tempString).doubleValue() * inches_to_point;
				else if (m_ocgleUnit == 3)
					wValue = new Double(tempString).doubleValue() * centimeter_to_point;
			} catch (Exception e) {
				new Alert ((Frame)this.getParent(), OcgleDcmMessage.getMessageText("EDIT_PROPERTY_INCORRECT_NUM"), 1, 1).runAlert();
				return;
			}
			if (wValue < 0) {
				new Alert ((Frame)this.getParent(), OcgleDcmMessage.getMessageText("EDIT_PROPERTY_INCORRECT_NUM"), 1, 1).runAlert();
				return;
			}
		}


		// Check if the input Height is OK
		tempString = m_ocgleEditPropertyDialog.editPropertyHeight.getText().trim(); 
		boolean doHeight = false;
		if ( tempString != null && tempString.length() > 0 ) {
			doHeight = true;
			try {
				if (m_ocgleUnit == 1)
					hValue = new Double(tempString).doubleValue();
				else if (m_ocgleUnit == 2)
					hValue = new Double(tempString).doubleValue() * inches_to_point;
				else if (m_ocgleUnit == 3)
					hValue = new Double(tempString).doubleValue() * centimeter_to_point;
			} catch (Exception e) {
				new Alert ((Frame)this.getParent(), OcgleDcmMessage.getMessageText("EDIT_PROPERTY_INCORRECT_NUM"), 1, 1).runAlert();
				return;
			}
			if (hValue < 0) {
				new Alert ((Frame)this.getParent(), OcgleDcmMessage.getMessageText("EDIT_PROPERTY_INCORRECT_NUM"), 1, 1).runAlert();
				return;
			}
		}

		LayoutItem[] selectedItems = m_bounds.getSelectedItems();
		double oldX;
		double oldY;
		
		for (int i = 0; i < selectedItems.length; i++) {
			oldX = selectedItems[i].getItemLocation().getX();			
			oldY = selectedItems[i].getItemLocation().getY();

			// Location is set before size because the width and height checks below are computed
			// from the item's new location. An empty field keeps the current coordinate rather
			// than passing zero.
			selectedItems[i].setItemLocation(doX==true?getProperX(xValue, selectedItems[i].getItemSize().getWidth()):selectedItems[i].getItemLocation().getX(), doY==true?getProperY(yValue, selectedItems[i].getItemSize().getHeight()):selectedItems[i].getItemLocation().getY());

			double newX  = selectedItems[i].getItemLocation().getX();
			double newY  = selectedItems[i].getItemLocation().getY();

			// The shift is measured from the location actually applied, not from the typed value,
			// because getProperX and getProperY may return a different position.
			// moveAssociatedItems then moves the linked items by the same amount. For example, a
			// typed X of 100 that is placed at 90 from an old X of 40 moves the linked items by
			// 50.
			double changeXvalue = newX - oldX;
			double changeYvalue = newY - oldY;

			moveAssociatedItems(selectedItems[i], changeXvalue, changeYvalue);
		
			// Labels and group containers keep their size; only their position follows the dialog.
			if (!(selectedItems[i] instanceof OcgleDcmLabel) 
			&&  !(selectedItems[i] instanceof OcgleDcmGroupContainer) )
			    selectedItems[i].setItemSize(doWidth==true?getProperWidth(selectedItems[i].getItemLocation().getX(), wValue):selectedItems[i].getItemSize().getWidth(), doHeight==true?getProperHeight(selectedItems[i].getItemLocation().getY(), hValue):selectedItems[i].getItemSize().getHeight());
		}


		// With a single item selected, selecting it again makes the bounds tool show the new
		// location and size.
		if (this.m_bounds.getSelectedItemCount() == 1)
			m_bounds.processSelect(m_bounds.getSelectedItems()[0]);

		m_ocgleEditPropertyDialog.dispose();
		
		// The layout is marked changed only on success. Every validation failure returns before
		// this line.
		this.setChanged();
	}
	
	//---------------------------------------------------------------------------
	// Unfreeze the selected items
	//---------------------------------------------------------------------------
	public void doUnFreeze() {
		LayoutItem[] selectedItems = m_bounds.getSelectedItems();
		
		// Each item is made movable and resizable again and is deselected. Its frozen flag is
		// reset to "N" and its cached zoom image is invalidated so it is redrawn. One item can
		// match several of the checks below, and each matching branch runs.
		for(int i = 0; i < selectedItems.length; i++) {
			BoundsTool.setResizable(selectedItems[i], true);
			BoundsTool.setMovable(selectedItems[i], true);
			m_bounds.processDeselect(selectedItems[i]);
			// Checkboxes also go back to a light gray fill.
			if (selectedItems[i] instanceof OcgleDcmCheckbox) {
				((OcgleDcmCheckbox)selectedItems[i]).fillColor = Color.lightGray; 
				((OcgleDcmCheckbox)selectedItems[i]).frozen = "N";
				((OcgleDcmCheckbox)selectedItems[i]).invalidateZoomImage();
			}
			if (selectedItems[i] instanceof OcgleDcmBaseItem) {
				((OcgleDcmBaseItem)selectedItems[i]).frozen = "N";
				((OcgleDcmBaseItem)selectedItems[i]).invalidateZoomImage();
			}
			// Labels get a black foreground again and an inline text edit handler, so they can be
			// edited in place.
			if (selectedItems[i] instanceof OcgleDcmLabel) {
				((OcgleDcmLabel)selectedItems[i]).setForeground(Color.black);
				((OcgleDcmLabel)selectedItems[i]).setEditForeground(Color.black);
				InlineEditTool.setInlineEditHandler((OcgleDcmLabel)selectedItems[i], LWTextFieldEditHandler.getInlineEditHandler());
				((OcgleDcmLabel)selectedItems[i]).frozen = "N";
				((OcgleDcmLabel)selectedItems[i]).invalidateZoomImage();
			}
			if (selectedItems[i] instanceof OcgleDcmComponentItem) {
				((OcgleDcmComponentItem)selectedItems[i]).frozen = "N";
				((OcgleDcmComponentItem)selectedItems[i]).setFieldBackground(Color.lightGray);
				((OcgleDcmComponentItem)selectedItems[i]).invalidateZoomImage();
			}
			if (selectedItems[i] instanceof OcgleDcmGroupContainer) {
				((OcgleDcmGroupContainer)selectedItems[i]).frozen = "N";
				((OcgleDcmGroupContainer)selectedItems[i]).unfreeze();
				((OcgleDcmGroupContainer)selectedItems[i]).invalidateZoomImage();
			}
		}

		// Repaint once after the whole selection has been changed instead of once per item.
		m_layoutBaseContainer.repaintItem();
		this.setChanged();
	}

	public OcgleDcmStatusBar getOcgleDcmStatusBar() { 
		return m_ocgleStatusBar; 
	}

	public int getPageCount(){
		return m_ocgleNavigatePageVector.size();
	}

	
	public int getSelectedItemCount() { 
		// The selection is read first, and the count is then taken from the bounds tool.
		m_bounds.getSelectedItems(); 
		return m_bounds.getSelectedItemCount();
	}

	public boolean hasFrozenItem() {
		int selectedContainersCount = 0;

		// While items are being grouped for a conditional branch, frozen items are never reported.
		if (conditionalBranchObj.groupingForCB) return false;
		
		selectedContainersCount = getSelectedItemCount();

		if (selectedContainersCount > 0) {

			LayoutItem[] selectedItems = m_bounds.getSelectedItems();
			for (int i = 0; i < selectedItems.length; i++) {
			        // An item is checked against each type it matches. The first one found with
			        // frozen set to "Y" ends the search.
			        if (selectedItems[i] instanceof OcgleDcmBaseItem) {
					if (((OcgleDcmBaseItem)selectedItems[i]).frozen.equalsIgnoreCase("Y")) {
						return true;
					}
			        }
			        if (selectedItems[i] instanceof OcgleDcmComponentItem) {
					if (((OcgleDcmComponentItem)selectedItems[i]).frozen.equalsIgnoreCase("Y")) {
						return true;
					}
			        }
			        if (selectedItems[i] instanceof OcgleDcmGroupContainer) {
					if (((OcgleDcmGroupContainer)selectedItems[i]).frozen.equalsIgnoreCase("Y")) {
						return true;
					}
			        }
			}
		}
		
		return false;
	}
	
	public boolean hasUnFrozenItem() {
		int selectedContainersCount = 0;

		selectedContainersCount = getSelectedItemCount();

		if (selectedContainersCount > 0) {

			LayoutItem[] selectedItems = m_bounds.getSelectedItems();
			for (int i = 0; i < selectedItems.length; i++) {
			        // Mirrors hasFrozenItem but looks for frozen set to "N", and is not affected
			        // by conditional branch grouping.
			        if (selectedItems[i] instanceof OcgleDcmBaseItem) {
					if (((OcgleDcmBaseItem)selectedItems[i]).frozen.equalsIgnoreCase("N")) {
						return true;
					}
			       	}
			        if (selectedItems[i] instanceof OcgleDcmComponentItem) {
					if (((OcgleDcmComponentItem)selectedItems[i]).frozen.equalsIgnoreCase("N")) {
						return true;
					}
			        }
			        if (selectedItems[i] instanceof OcgleDcmGroupContainer) {
					if (((OcgleDcmGroupContainer)selectedItems[i]).frozen.equalsIgnoreCase("N")) {
						return true;
					}
			        }
			}
		}
		
		return false;
	}

	public boolean isOKToCut() { 
		return m_clipboard.isOKToCut(); 
	}

	public boolean isOKToCopy() { 
		return m_clipboard.isOKToCopy(); 
	}

	public boolean isOKToPaste() {
		// Paste is offered only when something has been cut or copied; otherwise the clipboard
		// tool is not asked.
		if (m_ocgleClipboardToolListener != null) {
			if ((m_ocgleClipboardToolListener.cutItems != null && m_ocgleClipboardToolListener.cutItems.size() > 0) || m_ocgleClipboardToolListener.copyItemsNum > 0)
				return m_clipboard.isOKToPaste(); 
		}
		return false;
	}

	public OcgleDcmHistoryUndoManager getUndoManager() {
		// The canvas undo manager is cast to the history undo manager this applet works with.
		return (OcgleDcmHistoryUndoManager)m_ocgleCanvas.getUndoManager();
	}

	//---------------------------------------------------------------------------
	// Present a Yes/No dialog box with a given message and default button
	// Returns true for Yes, false for No
	//---------------------------------------------------------------------------
	public boolean askYesNo( String messageKey, boolean defaultYes ) {
	    Alert alert = null;

	    alert = new Alert( (Frame)this.getParent(), OcgleDcmMessage.getMessageText( messageKey ), 1, 3 );
            alert.setButtonLabel( 1, "Yes" );
            alert.setButtonLabel( 2, "No" );
	    if( defaultYes ) {
	        alert.setDefaultButton( 1 );
	    }
	    else {
	        alert.setDefaultButton( 2 );
	    }
    
            // Only button 1 (Yes) counts as true. Any other result, including closing the alert,
            // returns false.
            if (1 == alert.runAlert()) {
	        return true;
	    }

	    return false;
	}
	
	//---------------------------------------------------------------------------
	// Present a Yes/No/Cancel dialog box with a given message and default button
	// Returns the button that was pressed
	//---------------------------------------------------------------------------
	public int askYesNoCancel( String messageKey, int defaultButton ) {
	    Alert alert = null;

	    alert = new Alert( (Frame)this.getParent(), OcgleDcmMessage.getMessageText( messageKey ), 1, 7 );
            alert.setButtonLabel( 1, "Yes" );
            alert.setButtonLabel( 2, "No" );
            alert.setButtonLabel( 4, "Cancel" );

	    // Only the values 1, 2 and 4 are accepted as the default button; anything else makes
	    // Cancel (4) the default.
	    switch( defaultButton ) {
		case 1:
		case 2:
		case 4:
		    alert.setDefaultButton( defaultButton );
		    break;

		default:
		    alert.setDefaultButton( 4 );
		    break;
	    }
    
            return alert.runAlert();
	}

	//---------------------------------------------------------------------------
	// Present a Yes/No/Cancel/Help dialog box with a given message and default button
	// Returns the button that was pressed
	//---------------------------------------------------------------------------
	public int askYesNoCancelHelp( String messageKey, int defaultButton ) {
	    Alert alert = null;

	    alert = new Alert( (Frame)this.getParent(), OcgleDcmMessage.getMessageText( messageKey ), 1, 7 );
            alert.setButtonLabel( 1, "Yes" );
            alert.setButtonLabel( 2, "No" );
            alert.setButtonLabel( 4, "Cancel" );
            alert.setButtonLabel( 8, "Help" );

	    // Button values are single bits: 1 Yes, 2 No, 4 Cancel and 8 Help. An unknown default
	    // falls back to Cancel.
	    switch( defaultButton ) {
		case 1:
		case 2:
		case 4:
		case 8:
		    alert.setDefaultButton( defaultButton );
		    break;

		default:
		    alert.setDefaultButton( 4 );
		    break;
	    }
    
            return alert.runAlert();
	}

	//---------------------------------------------------------------------------
	// Present a Yes/No/Cancel dialog box with an extra user provided button,
	// a given message and default button
	// Returns the button that was pressed
	//---------------------------------------------------------------------------
	public int askYesNoCancelUser( String messageKey, String cancelButton, int defaultButton ) {
	    Alert alert = null;

	    alert = new Alert( (Frame)this.getParent(), OcgleDcmMessage.getMessageText( messageKey ), 1, 7 );
            alert.setButtonLabel( 1, "Yes" );
            alert.setButtonLabel( 2, "No" );
            alert.setButtonLabel( 4, "Cancel" );
            // The extra button is added as a dismiss button next to Yes, No and Cancel. The
            // default still falls back to 4 when the value is unknown.
            alert.addDismissButton( new PushButton(OcgleDcmMessage.getButtonText( cancelButton ) ) );

	    switch( defaultButton ) {
		case 1:
		case 2:
		case 4:
		case 8:
		    alert.setDefaultButton( defaultButton );
		    break;

		default:
		    alert.setDefaultButton( 4 );
		    break;
	    }
    
            return alert.runAlert();
	}

	//---------------------------------------------------------------------------
	// Present a Save/Cancel dialog box with an extra user provided button,
	// a given message and default button
	// Returns the button that was pressed
	//---------------------------------------------------------------------------
	public int askYesNoUser( String messageKey, String noButton, int defaultButton ) {
	    Alert alert = null;

	    alert = new Alert( (Frame)this.getParent(), OcgleDcmMessage.getMessageText( messageKey ), 1, 3 );
            alert.addDismissButton( new PushButton(OcgleDcmMessage.getButtonText( noButton ) ) );
            alert.setButtonLabel( 1, "Save" );
            alert.setButtonLabel( 2, "Cancel" );

	    // The accepted defaults here are 0, 1 and 2. Anything else passes 4 as the default.
	    switch( defaultButton ) {
		case 0:
		case 1:
		case 2:
		    alert.setDefaultButton( defaultButton );
		    break;

		default:
		    alert.setDefaultButton( 4 );
		    break;
	    }
    
            return alert.runAlert();
	}

	//---------------------------------------------------------------------------
	// Present an OK dialog box with an extra user provided button,
	// a given message and default button
	// Returns the button that was pressed
	//---------------------------------------------------------------------------
	public int askYesUser( String messageKey, String noButton, int defaultButton ) {
	    Alert alert = null;

	    alert = new Alert( (Frame)this.getParent(), OcgleDcmMessage.getMessageText( messageKey ), 1, 1 );
            alert.addDismissButton( new PushButton(OcgleDcmMessage.getButtonText( noButton ) ) );
            alert.setButtonLabel( 1, "OK" );

	    // Uses the same default rule as askYesNoUser, with only an OK button and the user button.
	    switch( defaultButton ) {
		case 0:
		case 1:
		case 2:
		    alert.setDefaultButton( defaultButton );
		    break;

		default:
		    alert.setDefaultButton( 4 );
		    break;
	    }
    
            return alert.runAlert();
	}

	//---------------------------------------------------------------------------
	// Present an Alert Dialog Box using the specified text
	//---------------------------------------------------------------------------
	public void doAlert( String alertString , int alertLevel) {
	    Alert alert = new Alert( (Frame)this.getParent(), alertString, alertLevel, 1 );

	    alert.setButtonLabel( 1, "OK" );
	    alert.runAlert();
	}

	//---------------------------------------------------------------------------
	// Present an Alert Dialog Box using the specified text
	//---------------------------------------------------------------------------
	public void doAlert( String alertString ) {
                // Uses alert level 1.
                doAlert(alertString,1);
        }

	//---------------------------------------------------------------------------
	// Present an Alert Dialog Box using the specified text and a vector of parameters
	//---------------------------------------------------------------------------
	public void doAlert( String msgFormat, Vector params, int alertLevel){
		int paramIndex = 0;
		String msgOut = "";
		int strStart = 0;
		String subsToken = "%s";
		int nxtSubsPos = 0;

		// Each "%s" is replaced in turn by the next parameter's toString. Surplus parameters are
		// ignored, and a surplus "%s" is left as literal text. For example, "Page %s of %s" with 2
		// and 5 gives "Page 2 of 5".
		while (paramIndex < params.size() 
		        && (nxtSubsPos = msgFormat.indexOf(subsToken, strStart)) != -1) {
			msgOut = msgOut + msgFormat.substring(strStart, nxtSubsPos) + params.elementAt(paramIndex).toString();
			// Scanning resumes after the token just replaced, so "%s" text inside a parameter is
			// never substituted again.
			strStart = nxtSubsPos + subsToken.length();
			paramIndex++;
		}
		if (msgFormat != null) {
			// Appends whatever follows the last substituted token, or the whole format when
			// nothing was replaced.
			msgOut = msgOut + msgFormat.substring(strStart);
		}

		doAlert( msgOut, alertLevel );		

	}

	//---------------------------------------------------------------------------
	// Present an Alert Dialog Box using the specified text and a vector of parameters
	//---------------------------------------------------------------------------
	public void doAlert( String msgFormat, Vector params){
                // Uses alert level 1.
                doAlert(msgFormat,params,1);
        }
}
