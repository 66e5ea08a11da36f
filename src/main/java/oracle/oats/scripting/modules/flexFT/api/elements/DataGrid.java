package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.internal.TestType;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;
import oracle.oats.scripting.modules.functionalTest.api.CellTest;
import oracle.oats.scripting.modules.functionalTest.api.internal.elements.ITableTest;

/**
 * API set for methods in the DataGrid component
 */
@UserData (data = "FlexDataGrid")
@UIObjectName (name = "%dataGrid.uiObjectName")
public class DataGrid extends ListBase implements ITableTest {

        // DataGrid extends ListBase, so it inherits the list actions and adds column and header
        // events below.
        public DataGrid(FlexFTService ftService, int id, String name) {
            super(ftService, id, name);
        }

    // Java Docs
    /**
     * Stretches the column dragging it
     * @param columnIndex The column index on which to operate
     * @param localX The x position relative to the column header
     * @parameter columnIndex, "The column index on which to operate"
     * @parameter localX, "The x position relative to the column header"
     * @throws AbstractScriptException
     */
    // Java Docs
    @Parameters (ids = { "columnIndex", "dblX" })
    @DialogCaption (text = "%dataGrid.columnStretch.DialogCaptionText")
    @InsertDialog (name = "%dataGrid.columnStretch.InsertDialogName", treeOrder = 10)
    @TreeText (text = "%dataGrid.columnStretch.TreeTextText")
    @UserData (data = "ColumnStretch")
    @TreeIcon (icon = "icons/mouse.gif")
    public void columnStretch(Integer columnIndex, Double localX) throws AbstractScriptException {
        // The @Parameters id is "dblX" while the Java parameter is localX. The recorder binds by
        // the id string, so renaming the id changes which recorded value fills this argument.
        replayEvent("ColumnStretch",columnIndex,localX);
    }

    // Java Docs
    /**
     * Completes editing of a DataGrid item renderer
     * @param itemRenderer The path of the item renderer
     * @param rowIndex The row index on which to operate
     * @param columnIndex The column index on which to operate
     * @parameter itemRenderer, "The path of the item renderer"
     * @parameter rowIndex, "The row index on which to operate"
     * @parameter columnIndex, "The column index on which to operate"
     * @throws AbstractScriptException
     */
    // Java Docs
    @Parameters (ids = { "itemRenderer", "rowIndex", "columnIndex" })
    @DialogCaption (text = "%dataGrid.edit.DialogCaptionText")
    @InsertDialog (name = "%dataGrid.edit.InsertDialogName", treeOrder = 10)
    @TreeText (text = "%dataGrid.edit.TreeTextText")
    @UserData (data = "Edit")
    @TreeIcon (icon = "icons/mouse.gif")
    public void edit(String itemRenderer, Integer rowIndex, Integer columnIndex) throws AbstractScriptException {
        // Row and column index are sent together with the renderer path. The event name "Edit"
        // must match the one the Flex side handles.
        replayEvent("Edit",itemRenderer,rowIndex,columnIndex);
    }

    // Java Docs
    /**
     * Sorts the column clicking its header
     * @param columnIndex The column index on which to operate
     * @parameter columnIndex, "The column index on which to operate"
     * @throws AbstractScriptException
     */
    // Java Docs
    @Parameters (ids = { "columnIndex" })
    @DialogCaption (text = "%dataGrid.headerClick.DialogCaptionText")
    @InsertDialog (name = "%dataGrid.headerClick.InsertDialogName", treeOrder = 10)
    @TreeText (text = "%dataGrid.headerClick.TreeTextText")
    @UserData (data = "HeaderClick")
    @TreeIcon (icon = "icons/mouse.gif")
    public void headerClick(Integer columnIndex) throws AbstractScriptException {
        // A header click is recorded by column index alone. Whether it sorts depends on
        // sortableColumns.
        replayEvent("HeaderClick",columnIndex);
    }

    // Java Docs
    /**
     * Replays drag and drop of a data grid column.
     * @param newIndex The new index in which to set the column
     * @param oldIndex The old index
     * @param triggerEvent The event used for the column drag
     * @parameter newIndex, "The new index in which to set the column"
     * @parameter oldIndex, "The old index"
     * @parameter triggerEvent, "The event used for the column drag"
     * @throws AbstractScriptException
     */
    // Java Docs
    @Parameters (ids = { "newIndex", "oldIndex", "triggerEvent:1=TriggerEvent.Mouse,2=TriggerEvent.Keyboard" })
    @DialogCaption (text = "%dataGrid.headerShift.DialogCaptionText")
    @InsertDialog (name = "%dataGrid.headerShift.InsertDialogName", treeOrder = 10)
    @TreeText (text = "%dataGrid.headerShift.TreeTextText")
    @UserData (data = "HeaderShift")
    @TreeIcon (icon = "icons/mouse.gif")
    public void headerShift(Integer newIndex, Integer oldIndex, TriggerEvent triggerEvent) throws AbstractScriptException {
        // newIndex comes before oldIndex in both the signature and the ids. Swapping them moves
        // the column the wrong way.
        replayEvent("HeaderShift",newIndex,oldIndex,triggerEvent);
    }

    // Java Docs
    /**
     * Gets the editable of the DataGrid
     * @return the Boolean of DataGrid editable property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public Boolean getEditable() throws AbstractScriptException {
      // getPropertyBool returns a boxed Boolean, so callers that unbox it must allow for null.
      return getPropertyBool("editable");
    }

    // Java Docs
    /**
     * Gets the columnNames of the DataGrid
     * @return the String of DataGrid columnNames property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public String getColumnNames() throws AbstractScriptException {
      // Column names come back as one String and are not split into an array here.
      return getProperty("columnNames");
    }

    // Java Docs
    /**
     * Gets the minColumnWidth of the DataGrid
     * @return the Double of DataGrid minColumnWidth property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public Double getMinColumnWidth() throws AbstractScriptException {
      // The width is read as a Double because Flex widths can be fractional.
      return getPropertyDouble("minColumnWidth");
    }

    // Java Docs
    /**
     * Gets the resizableColumns of the DataGrid
     * @return the Boolean of DataGrid resizableColumns property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public Boolean getResizableColumns() throws AbstractScriptException {
      return getPropertyBool("resizableColumns");
    }

    // Java Docs
    /**
     * Gets the sortableColumns of the DataGrid
     * @return the Boolean of DataGrid sortableColumns property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public Boolean getSortableColumns() throws AbstractScriptException {
      return getPropertyBool("sortableColumns");
    }

    // Java Docs
    /**
     * Gets the headerColors of the DataGrid
     * @return the String of DataGrid headerColors property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public String getHeaderColors() throws AbstractScriptException {
      return getProperty("headerColors");
    }

    // Java Docs
    /**
     * Gets the headerStyle of the DataGrid
     * @return the String of DataGrid headerStyle property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public String getHeaderStyle() throws AbstractScriptException {
      return getProperty("headerStyle");
    }

    // Java Docs
    /**
     * Gets the vGridLineColor of the DataGrid
     * @return the String of DataGrid vGridLineColor property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public String getVGridLineColor() throws AbstractScriptException {
      return getProperty("vGridLineColor");
    }

    // Java Docs
    /**
     * Gets the vGridLines of the DataGrid
     * @return the Boolean of DataGrid vGridLines property.
     * @throws AbstractScriptException
     */
    // Java Docs
    public Boolean getVGridLines() throws AbstractScriptException {
      // vGridLines is a Boolean, while the related vGridLineColor is a String.
      return getPropertyBool("vGridLines");
    }
    
	// These four methods repeat the ITableTest wiring used by ComboBox and Container. Verification
	// lets the script continue after a failure.
	public void verifyCells(String testName, CellTest[] tests) throws AbstractScriptException {
		test(testName, tests, TestType.Verification);
	}
	
	// Assertion is the variant that is meant to stop the script.
	public void assertCells(String testName, CellTest[] tests) throws AbstractScriptException {
		test(testName, tests, TestType.Assertion);
	}
	
	// Delegates to the inherited helper, with unchecked indexes.
	public String getCell(int rowIndex, int columnIndex) throws AbstractScriptException {
		return super.getTableCell(rowIndex, columnIndex);
	}
	
	// Stores the cell value under globalVarName for later steps.
	public void storeCell(String globalVarName, int rowIndex,
			int columnIndex) throws AbstractScriptException {
		super.storeTableCell(globalVarName, rowIndex, columnIndex);
	}
	
}
