package oracle.pharma.oc.gle.dcm;
import java.awt.Frame;
import java.awt.event.ActionEvent;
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
import oracle.ewt.alert.Alert;
import oracle.ewt.undo.UndoableEditListener;
import oracle.ewt.util.WindowUtils;
import oracle.pharma.oc.gle.OcgleApplet;

/**
 * Editor applet for laying out pages of items on base containers; it receives dialog button
 * actions, selection changes and key events itself, and holds the lookup tables for blocks,
 * checkbox groups and input objects. Internal lengths are kept in points and converted only at the
 * dialogs.
 */
public class OcgleDcmApplet extends OcgleApplet implements PropertyChangeListener, JLEEventListener,
UndoableEditListener, BoundsToolListener, CreateToolListener, KeyListener, ActionListener {
	public static int CIRCLE = 0;

	public static int SQUARE = 1;

	protected BaseContainer m_baseContainer;

	protected BaseContainer m_layoutBaseContainer;

	protected BaseContainer m_notLayoutBaseContainer;

	protected Vector m_ocgleNavigatePageVector = new Vector();

	protected Vector m_ocgleNotLaidOutPageVector = new Vector();

	protected OcgleDcmClipboardToolListener m_ocgleClipboardToolListener;

	protected BoundsTool m_bounds;

	protected OcgleDcmWrapper m_ocgleWrapper;

	protected OcgleDcmCombFormatDialog m_ocgleFormatMaskDialog;

	protected OcgleDcmInsertPageDialog m_ocgleInsertPageDialog;

	protected OcgleDcmDeletePageDialog m_ocgleDeletePageDialog;
	
	protected OcgleDcmSetBlockSizeDialog m_ocgleSetBlockSizeDialog;
	
	protected OcgleDcmSetDCILayoutTemplateDialog m_ocgleSetDCILayoutTemplateDialog;
	
	protected OcgleDCILayoutTemplateDialog m_ocgleDCILayoutTemplateDialog;
	
	protected OcgleDcmUnitMeasureDialog m_ocgleUnitMeasureDialog;

	protected OcgleDcmSetGridSizeDialog m_ocgleSetGridSizeDialog;

	protected OcgleDcmDistanceRepeatDialog m_ocgleDistanceRepeatDialog;

	protected OcgleDcmEditPropertyDialog m_ocgleEditPropertyDialog;

	protected OcgleDcmInsertImageDialog m_ocgleInsertImageDialog;

	protected OcgleDcmDisplayBoxDialog m_ocgleDisplayBoxDialog;

	protected OcgleDcmFontEditDialog m_ocgleFontEditDialog;

	protected OcgleDcmConditionalBranch conditionalBranchObj;

	protected double m_ocgleGridHeight = 10;

	protected double m_ocgleGridWidth = 10;

	public Vector m_ocgleDCMBlockList = new Vector();

	public Vector m_ocgleDCMBlockListInputObject = new Vector();

	public Hashtable m_ocgleDCMQGroupHashtable = new Hashtable();

	public Hashtable m_ocgleDisplayBoxFormatHashtable = new Hashtable();

	public Vector m_ocglePageBreakList = new Vector();

	public Hashtable m_ocgleEntityList = new Hashtable();

	public Hashtable m_ocgleInputObjectList = new Hashtable();

	public Hashtable m_ocgleCheckboxGroupList = new Hashtable();

	public Hashtable m_ocgleCheckboxList = new Hashtable();

	public Hashtable m_ocgleLEGroupList = new Hashtable();
	
	public Vector dciTemplates = null;
	
	/**
	 * Unit codes: 1 means points, 2 inches, 3 centimeters; any other value leaves the grid dialog
	 * and the grid conversions without a matching branch.
	 */
	public int m_ocgleUnit = 1; /*
								 * 1st:point 2nd:inch 3rd:centimeter
								 */

	public double inches_to_point = 72.0;

	/**
	 * One centimeter is 72 / 2.54 points, so 28.3465 points; a 10 point grid is about 0.3528 cm.
	 */
	public double centimeter_to_point = 28.3465;

	public double m_ocgleZoomFactor = 1.0;

	/**
	 * Tears down the editor state. After this runs the tables are null, so no other method here
	 * that reads them may be called again.
	 */
	public void exit() {
		System.out.println("***********exit*****************1");
		m_ocgleDCMQGroupHashtable.clear();
		m_ocgleDCMQGroupHashtable = null;

		m_ocglePageBreakList.removeAllElements();
		m_ocglePageBreakList = null;

		m_ocgleEntityList.clear();
		m_ocgleEntityList = null;

		m_ocgleInputObjectList.clear();
		m_ocgleInputObjectList = null;

		m_ocgleCheckboxGroupList.clear();
		m_ocgleCheckboxGroupList = null;

		// Needs conditionalBranchObj already created; a null here stops exit before the clipboard
		// reset and the wrapper or process exit.
		conditionalBranchObj.cleanUp();

		m_baseContainer = null;
		m_layoutBaseContainer = null;
		m_notLayoutBaseContainer = null;
		m_ocgleDCMBlockList = null;
		m_ocgleDCMBlockListInputObject = null;
		m_ocgleDCMQGroupHashtable = null;
		
		m_ocgleCheckboxList = null;
		m_ocgleDisplayBoxFormatHashtable = null;
		m_ocgleLEGroupList = null;
		m_ocgleNavigatePageVector = null;
		m_ocgleNotLaidOutPageVector = null;

		//need free m_ocgleClipboardToolListener
		if (m_ocgleClipboardToolListener.cutItems != null) {
			if (m_ocgleClipboardToolListener.cutItems.size() > 0) {
				m_ocgleClipboardToolListener.cutItems.removeAllElements();
				m_ocgleClipboardToolListener.cutItems = null;
			}
		}

		if (m_ocgleClipboardToolListener.copyItemsNum != 0) {
			m_ocgleClipboardToolListener.copyItemsNum = 0;
		}

		m_ocgleClipboardToolListener.cutItemAlreadyPasted = false;
		System.out.println("***********exit*****************2");
		// With no wrapper the whole JVM is ended, not only this editor.
		if (m_ocgleWrapper != null)
			m_ocgleWrapper.exit();
		else
			System.exit(0);
	}

	/**
	 * One listener serves every dialog, so each button's action command has to be unique across
	 * all dialogs; matching ignores case. Unknown commands are ignored. The plain "OK", "CANCEL"
	 * and "HELP" commands belong to the comb format mask dialog.
	 */
	public void actionPerformed(ActionEvent e) {
		e.getSource();
		String dialogId = e.getActionCommand();

		System.out.println("action: " + dialogId);
		if (dialogId.equalsIgnoreCase("OK")) // comb format mask
			doTransformToCombMultiple();
		else if (dialogId.equalsIgnoreCase("CANCEL"))
			m_ocgleFormatMaskDialog.dispose();
		else if (dialogId.equalsIgnoreCase("HELP"))
			doHelp("Help_File_DCM_CombFormat");
		else if (dialogId.equalsIgnoreCase("InsertPage_OK"))
			doInsertPageOK();
		else if (dialogId.equalsIgnoreCase("InsertPage_CANCEL"))
			m_ocgleInsertPageDialog.dispose();
		else if (dialogId.equalsIgnoreCase("InsertBlock_Help"))
			doHelp("Help_File_DCM_InsertBlock");
		else if (dialogId.equalsIgnoreCase("DeletePage_OK"))
			doDeletePageOK();
		else if (dialogId.equalsIgnoreCase("DeletePage_CANCEL"))
			m_ocgleDeletePageDialog.dispose();
		else if (dialogId.equalsIgnoreCase("DeleteBlock_Help"))
			doHelp("Help_File_DCM_DeleteBlock");
		else if (dialogId.equalsIgnoreCase("UNIT_OK"))
			doUnitMeasureOK();
		else if (dialogId.equalsIgnoreCase("UNIT_CANCEL"))
			m_ocgleUnitMeasureDialog.dispose();
		else if (dialogId.equalsIgnoreCase("SetGridSize_OK"))
			doSetGridSizeOK();
		else if (dialogId.equalsIgnoreCase("SetGridSize_CANCEL"))
			m_ocgleSetGridSizeDialog.dispose();
		else if (dialogId.equalsIgnoreCase("SetGridSize_Help"))
			doHelp("Help_File_DCM_SetGridSize");
		else if (dialogId.equalsIgnoreCase("DistanceRepeat_OK"))
			doSetDistanceRepeatOK();
		else if (dialogId.equalsIgnoreCase("DistanceRepeat_Cancel"))
			m_ocgleDistanceRepeatDialog.dispose();
		else if (dialogId.equalsIgnoreCase("DistanceRepeat_Help"))
			doHelp("Help_File_HeightPerRepeat");
		else if (dialogId.equalsIgnoreCase("EditProperty_OK"))
			doPropertyOKMultiple();
		else if (dialogId.equalsIgnoreCase("EditProperty_Cancel"))
			m_ocgleEditPropertyDialog.dispose();
		else if (dialogId.equalsIgnoreCase("EditProperty_Help"))
			doHelp("Help_File_DCM_Properties");
		else if (dialogId.equalsIgnoreCase("DisplayBox_OK"))
			doTransformToBoxSetOK();
		else if (dialogId.equalsIgnoreCase("DisplayBox_Cancel"))
			m_ocgleDisplayBoxDialog.dispose();
		else if (dialogId.equalsIgnoreCase("DisplayBox_Help"))
			doHelp("Help_File_DCM_DisplayboxFormat");
		else if (dialogId.equalsIgnoreCase("FontEdit_OK"))
			doFontEditOK();
		else if (dialogId.equalsIgnoreCase("FontEdit_Cancel")) {
			// The font dialog reference is dropped on cancel, so a later font edit must build a
			// new dialog.
			m_ocgleFontEditDialog.dispose();
			m_ocgleFontEditDialog = null;
		} else if (dialogId.equalsIgnoreCase("FontEdit_Help"))
			doHelp("Help_File_DCM_Font");
		else if (dialogId.equalsIgnoreCase("SetBlockSize_OK")) {
			doSetBlockSizeOK();
		} else if (dialogId.equalsIgnoreCase("SetBlockSize_Cancel")) {
			m_ocgleSetBlockSizeDialog.dispose();
		} else if( dialogId.equalsIgnoreCase( "SetBlockSize_Help")) {
			doHelp("Help_File_SetBlockSize");
		} else if (dialogId.equalsIgnoreCase("DCILayoutTemplateLov_OK")) {
			// Copies the chosen row from the first column of dciTemplates into the template field
			// and remembers that row number on the parent dialog. Requires dciTemplates to be
			// loaded and a valid current row.
			m_ocgleSetDCILayoutTemplateDialog.template.setText(((Vector)dciTemplates.elementAt(0)).elementAt(m_ocgleDCILayoutTemplateDialog.curRowNum).toString());
			m_ocgleSetDCILayoutTemplateDialog.curTemplateRowNum = m_ocgleDCILayoutTemplateDialog.curRowNum;
			m_ocgleDCILayoutTemplateDialog.dispose();
	    } else if (dialogId.equalsIgnoreCase("DCILayoutTemplateLov_Cancel")) {
			m_ocgleDCILayoutTemplateDialog.dispose();
 
		} else if (dialogId.equalsIgnoreCase("SetDCITemplate_OK")) {		
			doSetDCILayoutTemplateOK();
		} else if (dialogId.equalsIgnoreCase("SetDCITemplate_Lov")) {
			doShowDCILayoutTemplate();
		} else if (dialogId.equalsIgnoreCase("SetDCITemplate_Cancel")) {
			// A row number of -1 marks that no template was chosen before the dialog reference is
			// dropped.
			m_ocgleSetDCILayoutTemplateDialog.curTemplateRowNum = -1;
			m_ocgleSetDCILayoutTemplateDialog.dispose();
			m_ocgleSetDCILayoutTemplateDialog = null;
		} else if( dialogId.equalsIgnoreCase( "SetDCITemplate_Help")) {
			doHelp("Help_File_SetDCILayoutTemplate");
		} else if (dialogId.equalsIgnoreCase("InsertImage_OK")) {
			doInsertImageOK();
		} else if (dialogId.equalsIgnoreCase("InsertImage_Cancel"))
			m_ocgleInsertImageDialog.dispose();
		else if (dialogId.equalsIgnoreCase("InsertImage_Help"))
			doHelp("Help_File_DCM_InsertImage");
	}

	/**
	 * Sets every checkbox in the group of the first selected item to a circle. The first selection
	 * must be an OcgleDcmCheckbox; an empty selection or another item type throws here. If its
	 * group is not in the table nothing changes, but the document is still marked changed.
	 */
	public void doCircleCheckbox() {
		LayoutItem selections[] = m_bounds.getSelectedItems();

		OcgleDcmCheckboxGroup checkboxGroup = null;
		if (m_ocgleCheckboxGroupList
				.get(((OcgleDcmCheckbox) selections[0]).checkboxGroupEntityId) != null) {
			checkboxGroup = (OcgleDcmCheckboxGroup) m_ocgleCheckboxGroupList
					.get(((OcgleDcmCheckbox) selections[0]).checkboxGroupEntityId);

			// The group keeps its shape as text ("Ellipse") while each checkbox keeps the int code
			// CIRCLE; both are set so they agree.
			checkboxGroup.boxShape = "Ellipse";

			for (int i = 0; i < checkboxGroup.checkboxVector.size(); i++) {
				((OcgleDcmCheckbox) checkboxGroup.checkboxVector.elementAt(i)).boxShape = CIRCLE;
				((OcgleDcmCheckbox) checkboxGroup.checkboxVector.elementAt(i)).repaintItem();
			}
		}

		setChanged();
	}

	/**
	 * Like doCircleCheckbox, but for each selected item. Checkboxes change their whole group, and
	 * group containers that hold checkboxes handle their own members; other item types are
	 * skipped. A group is updated again for each of its selected members, which has the same
	 * result.
	 */
	public void doCircleCheckboxMultiple() {
		LayoutItem selections[] = m_bounds.getSelectedItems();
		OcgleDcmCheckboxGroup checkboxGroup = null;

		for (int x = 0; x < selections.length; x++) {
			if (selections[x] instanceof OcgleDcmCheckbox) {
				if (m_ocgleCheckboxGroupList
						.get(((OcgleDcmCheckbox) selections[x]).checkboxGroupEntityId) != null) {
					checkboxGroup = (OcgleDcmCheckboxGroup) m_ocgleCheckboxGroupList
							.get(((OcgleDcmCheckbox) selections[x]).checkboxGroupEntityId);

					checkboxGroup.boxShape = "Ellipse";

					for (int i = 0; i < checkboxGroup.checkboxVector.size(); i++) {
						((OcgleDcmCheckbox) checkboxGroup.checkboxVector.elementAt(i)).boxShape = CIRCLE;
						((OcgleDcmCheckbox) checkboxGroup.checkboxVector.elementAt(i)).repaintItem();
					}
				}
			} else if (selections[x] instanceof OcgleDcmGroupContainer) {
				if (((OcgleDcmGroupContainer) selections[x]).containsCheckbox())

				{
					((OcgleDcmGroupContainer) selections[x]).circleCheckboxMultiple();
				}
			}
		}

		setChanged();
	}

	/**
	 * Square counterpart of doCircleCheckbox, with the same first-selection requirement; groups
	 * store "Rectangle" and checkboxes store SQUARE.
	 */
	public void doSquareCheckbox() {
		LayoutItem selections[] = m_bounds.getSelectedItems();

		OcgleDcmCheckboxGroup checkboxGroup = null;
		if (m_ocgleCheckboxGroupList
				.get(((OcgleDcmCheckbox) selections[0]).checkboxGroupEntityId) != null) {
			checkboxGroup = (OcgleDcmCheckboxGroup) m_ocgleCheckboxGroupList
					.get(((OcgleDcmCheckbox) selections[0]).checkboxGroupEntityId);

			checkboxGroup.boxShape = "Rectangle";

			for (int i = 0; i < checkboxGroup.checkboxVector.size(); i++) {
				((OcgleDcmCheckbox) checkboxGroup.checkboxVector.elementAt(i)).boxShape = SQUARE;
				((OcgleDcmCheckbox) checkboxGroup.checkboxVector.elementAt(i)).repaintItem();
			}
		}
		setChanged();
	}

	/**
	 * Square counterpart of doCircleCheckboxMultiple.
	 */
	public void doSquareCheckboxMultiple() {
		LayoutItem selections[] = m_bounds.getSelectedItems();
		OcgleDcmCheckboxGroup checkboxGroup = null;

		for (int x = 0; x < selections.length; x++) {
			if (selections[x] instanceof OcgleDcmCheckbox) {
				if (m_ocgleCheckboxGroupList
						.get(((OcgleDcmCheckbox) selections[x]).checkboxGroupEntityId) != null) {
					checkboxGroup = (OcgleDcmCheckboxGroup) m_ocgleCheckboxGroupList
							.get(((OcgleDcmCheckbox) selections[x]).checkboxGroupEntityId);

					checkboxGroup.boxShape = "Rectangle";

					for (int i = 0; i < checkboxGroup.checkboxVector.size(); i++) {
						((OcgleDcmCheckbox) checkboxGroup.checkboxVector.elementAt(i)).boxShape = SQUARE;
						((OcgleDcmCheckbox) checkboxGroup.checkboxVector.elementAt(i)).repaintItem();
					}
				}
			} else if (selections[x] instanceof OcgleDcmGroupContainer) {
				if (((OcgleDcmGroupContainer) selections[x]).containsCheckbox())

				{
					((OcgleDcmGroupContainer) selections[x]).squareCheckboxMultiple();
				}
			}
		}
		setChanged();
	}

	/**
	 * Opens the grid dialog with the stored point sizes shown in the current unit; for example a
	 * 10 point grid shows as 10 / 72 ≈ 0.139 inch.
	 */
	public void doSetGridSize() {
		if (m_ocgleUnit == 1) {
			m_ocgleSetGridSizeDialog = new OcgleDcmSetGridSizeDialog((Frame) getParent(), null, true,
					this, m_ocgleUnit, m_ocgleGridHeight, m_ocgleGridWidth);

		} else if (m_ocgleUnit == 2) {
			m_ocgleSetGridSizeDialog = new OcgleDcmSetGridSizeDialog((Frame) getParent(), null, true,
					this, m_ocgleUnit, m_ocgleGridHeight / inches_to_point, m_ocgleGridWidth
							/ inches_to_point);
		} else if (m_ocgleUnit == 3) {
			m_ocgleSetGridSizeDialog = new OcgleDcmSetGridSizeDialog((Frame) getParent(), null, true,
					this, m_ocgleUnit, m_ocgleGridHeight / centimeter_to_point, m_ocgleGridWidth
							/ centimeter_to_point);
		}
		WindowUtils.centerWindow(m_ocgleSetGridSizeDialog, (Frame) getParent());
		m_ocgleSetGridSizeDialog.show();
	}

	/**
	 * Reads the grid size in the current unit and stores it in points, so 0.5 inch becomes 36
	 * points.
	 */
	public void doSetGridSizeOK() {
		String gridHeight = m_ocgleSetGridSizeDialog.gridHeight.getText().trim();
		String gridWidth = m_ocgleSetGridSizeDialog.gridWidth.getText().trim();

		// Text that is not a number raises an exception. Height is assigned before width is
		// parsed, so a bad width leaves the new height stored while the dialog stays open with an
		// alert.
		try {
			if (m_ocgleUnit == 1) {
				m_ocgleGridHeight = new Double(gridHeight).doubleValue();
				m_ocgleGridWidth = new Double(gridWidth).doubleValue();
			} else if (m_ocgleUnit == 2) {
				m_ocgleGridHeight = new Double(gridHeight).doubleValue() * inches_to_point;
				m_ocgleGridWidth = new Double(gridWidth).doubleValue() * inches_to_point;
			} else if (m_ocgleUnit == 3) {
				m_ocgleGridHeight = new Double(gridHeight).doubleValue() * centimeter_to_point;
				m_ocgleGridWidth = new Double(gridWidth).doubleValue() * centimeter_to_point;
			}
		} catch (Exception e) {
			System.out.println("exception: " + e.toString());

			Alert alert;
			alert = new Alert((Frame) this.getParent(), OcgleDcmMessage
					.getMessageText("GRIDSIZE_INCORRECT_NUM"), 1, 1);
			alert.runAlert();
			return;
		}

		// Zero or negative sizes are rejected after they have already been stored; the dialog
		// stays open so the user can correct them.
		if (m_ocgleGridHeight <= 0 || m_ocgleGridWidth <= 0) {
			Alert alert = new Alert((Frame) this.getParent(), OcgleDcmMessage
					.getMessageText("GRIDSIZE_INCORRECT_NUM"), 1, 1);
			alert.runAlert();
			return;
		}

		// Grid display and snapping are refreshed before the dialog closes so they use the new
		// size.
		doShowGrid();
		doSnapToGrid();

		m_ocgleSetGridSizeDialog.dispose();
	}

	public void doUnitMeasure() {
		m_ocgleUnitMeasureDialog = new OcgleDcmUnitMeasureDialog((Frame) getParent(), null, true,
				this, m_ocgleUnit);
		WindowUtils.centerWindow(m_ocgleUnitMeasureDialog, (Frame) getParent());
		m_ocgleUnitMeasureDialog.show();
	}

	/**
	 * The first checked box wins; if none is checked the unit stays the same.
	 */
	public void doUnitMeasureOK() {
		if (m_ocgleUnitMeasureDialog.checkbox1.getState() == true) {
			m_ocgleUnit = 1;
		} else if (m_ocgleUnitMeasureDialog.checkbox2.getState() == true) {
			m_ocgleUnit = 2;
		} else if (m_ocgleUnitMeasureDialog.checkbox3.getState() == true) {
			m_ocgleUnit = 3;
		}

		// Rulers and the status bar show lengths in the unit, so both are redrawn at the current
		// zoom.
		setRulerAfterZoom(m_ocgleZoomFactor);

		if (m_bounds.getSelectedItemCount() <= 0) {
			setStatusBarItemItem(null);
		} else {
			setStatusBarItemItem(m_bounds.getSelectedItems()[0]);
		}

		m_ocgleUnitMeasureDialog.dispose();
	}

	public void doDeletePage() {
		m_ocgleDeletePageDialog = new OcgleDcmDeletePageDialog((Frame) getParent(), null, true, this);
		WindowUtils.centerWindow(m_ocgleDeletePageDialog, (Frame) getParent());
		m_ocgleDeletePageDialog.show();
	}

}
