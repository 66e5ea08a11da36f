package oracle.oats.scripting.modules.siebelFT.api.cas;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.TestType;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.functionalTest.api.CellTest;
import oracle.oats.scripting.modules.functionalTest.api.internal.elements.ITableTest;
import oracle.oats.scripting.modules.siebelFT.api.SiebelFTService;

/**
 * Represents a Siebel Open UI Communications Toolbar.
<p>
This can be used in the Object Tree for Runtime property calls:
getText().getMessage().getMediaType().getCurrentWorkItem().getWorkItemDuration().getButtonState(ButtonName).getButtonTooltip(ButtonName).isVisible().isEnabled().
 */

@UserData(data = "SiebCommunicationsToolbar")
@UIObjectName(name = "%communicationsToolbar.uiObjectName")
public class CommunicationsToolbar extends AbstractSiebelFTElement implements ITableTest {

  /**
   * Instantiates a CommunicationsToolbar component.
   * 
   * @param service the owning SiebelFT service
   * @param recid the record id of this object
   * @param path the path of this object
   */  
  public CommunicationsToolbar(SiebelFTService service, int recid, String path) {

	  // The record id and path identify this toolbar to the service; every event and property call
	  // below goes through them.
	  super(service, recid, path);
  }
  

  /////////////////////////////////////////////////////////////////////////////
  // Actions
  /////////////////////////////////////////////////////////////////////////////
  

  /**
   * Sets the text of the communications toolbar.
   * 
   * @param text text to set
   * @exception ScriptException
   */
  @Parameters(ids = { "text" })
  @DialogCaption(text = "%communicationsToolbar.setText.DialogCaptionText")
  @InsertDialog(name = "%communicationsToolbar.setText.DialogCaptionText", treeOrder = 10)
  @TreeText(text = "%communicationsToolbar.setText.TreeTextText")
  @UserData(data = "SetText")
  @TreeIcon(icon = "icons/keyboard.gif")
  public void setText(String text) throws AbstractScriptException {
    // Same result pattern as the other actions: PASS on success; on failure FAIL, then
    // onActionFail, then a WARN result that replaces it, with no exception rethrown.
    Result result = null;
    long startOffset = System.currentTimeMillis();
    AttachedData attachedData = new AttachedData();
    // The text is transformed before logging and sending, so the log and the page receive the same
    // resolved value.
    text = transform(text);
    onStartAction(getClass(), new Object[] { text });
    try {
      // The text is sent as an event argument, not typed key by key.
      invokeEvent("SetText", text);
      onEndAction();
      result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, (System.currentTimeMillis() - startOffset), null, attachedData,
          "CommunicationsToolbar.setText");
      getVUser().setLastResult(result);
    } catch (Exception e) {
      result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, (System.currentTimeMillis() - startOffset), new ScriptException(e), attachedData,
          e.getLocalizedMessage());
      getVUser().setLastResult(result);
      onActionFail(e);
      result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, (System.currentTimeMillis() - startOffset), new ScriptException(e), attachedData,
          e.getLocalizedMessage());
      getVUser().setLastResult(result);
    }
  }
  

  /**
   * Clicks the named command button on the toolbar.
   * 
   * @param buttonName name of button
   * @exception ScriptException
   */
  @Parameters(ids = { "buttonname" })
  @DialogCaption(text = "%communicationsToolbar.click.DialogCaptionText")
  @InsertDialog(name = "%communicationsToolbar.click.DialogCaptionText", treeOrder = 20)
  @TreeText(text = "%communicationsToolbar.click.TreeTextText")
  @UserData(data = "Click")
  @TreeIcon(icon = "icons/mouse.gif")
  public void click(String buttonName) throws AbstractScriptException {
    Result result = null;
    long startOffset = System.currentTimeMillis();
    AttachedData attachedData = new AttachedData();
    // The button name is transformed before use, so the log shows the resolved name that was
    // clicked.
    buttonName = transform(buttonName);
    onStartAction(getClass(), new Object[] { buttonName });
    try {
      // An unknown button name surfaces only as an exception from the event, which is recorded as
      // FAIL and then WARN.
      invokeEvent("Click", buttonName);
      onEndAction();
      result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, (System.currentTimeMillis() - startOffset), null, attachedData,
          "CommunicationsToolbar.click");
      getVUser().setLastResult(result);
    } catch (Exception e) {
      result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, (System.currentTimeMillis() - startOffset), new ScriptException(e), attachedData,
          e.getLocalizedMessage());
      getVUser().setLastResult(result);
      onActionFail(e);
      result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, (System.currentTimeMillis() - startOffset), new ScriptException(e), attachedData,
          e.getLocalizedMessage());
      getVUser().setLastResult(result);
    }
  }
  

  /**
   * Shows the tooltip for the named button.
   * 
   * @param buttonName name of button
   * @exception ScriptException
   */
  @Parameters(ids = { "buttonname" })
  @DialogCaption(text = "%communicationsToolbar.showButtonToolTip.DialogCaptionText")
  @InsertDialog(name = "%communicationsToolbar.showButtonToolTip.DialogCaptionText", treeOrder = 30)
  @TreeText(text = "%communicationsToolbar.showButtonToolTip.TreeTextText")
  @UserData(data = "ShowButtonToolTip")
  @TreeIcon(icon = "icons/mouse.gif")
  public void showButtonToolTip(String buttonName) throws AbstractScriptException {
    Result result = null;
    long startOffset = System.currentTimeMillis();
    AttachedData attachedData = new AttachedData();
    // The button name is transformed here, although the getButtonTooltip and getButtonState
    // queries pass theirs through unchanged.
    buttonName = transform(buttonName);
    onStartAction(getClass(), new Object[] { buttonName });
    try {
      invokeEvent("ShowButtonToolTip", buttonName);
      onEndAction();
      result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, (System.currentTimeMillis() - startOffset), null, attachedData,
          "CommunicationsToolbar.showButtonToolTip");
      getVUser().setLastResult(result);
    } catch (Exception e) {
      result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, (System.currentTimeMillis() - startOffset), new ScriptException(e), attachedData,
          e.getLocalizedMessage());
      getVUser().setLastResult(result);
      onActionFail(e);
      result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, (System.currentTimeMillis() - startOffset), new ScriptException(e), attachedData,
          e.getLocalizedMessage());
      getVUser().setLastResult(result);
    }
  }
  

  /**
   * Select the specified workitem by index
   * 
   * @param index index of workitem to select
   * @exception ScriptException
   */
  @Parameters(ids = { "workitem" })
  @DialogCaption(text = "%communicationsToolbar.selectWorkItem.DialogCaptionText")
  @InsertDialog(name = "%communicationsToolbar.selectWorkItem.DialogCaptionText", treeOrder = 40)
  @TreeText(text = "%communicationsToolbar.selectWorkItem.TreeTextText")
  @UserData(data = "SelectWorkItem")
  @TreeIcon(icon = "icons/mouse.gif")
  public void selectWorkItem(Integer index) throws AbstractScriptException {
    // The index is not transformed and is passed as given, so a null Integer reaches the event as
    // is.
    Result result = null;
    long startOffset = System.currentTimeMillis();
    AttachedData attachedData = new AttachedData();
    onStartAction(getClass(), new Object[] { index });
    try {
      // Whether the index starts at zero or one is decided by the receiving side, not here.
      invokeEvent("SelectWorkItem", index);
      onEndAction();
      result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, (System.currentTimeMillis() - startOffset), null, attachedData,
          "CommunicationsToolbar.selectWorkItem");
      getVUser().setLastResult(result);
    } catch (Exception e) {
      result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, (System.currentTimeMillis() - startOffset), new ScriptException(e), attachedData,
          e.getLocalizedMessage());
      getVUser().setLastResult(result);
      onActionFail(e);
      result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, (System.currentTimeMillis() - startOffset), new ScriptException(e), attachedData,
          e.getLocalizedMessage());
      getVUser().setLastResult(result);
    }
  }

  
  /////////////////////////////////////////////////////////////////////////////
  // Runtime methods
  /////////////////////////////////////////////////////////////////////////////
  

  /**
   * Returns tooltip for named button.
   * 
   * @param ButtonName name of button
   * @return String containing button's tooltip
   * @exception ScriptException
   */
  public String getButtonTooltip(String ButtonName) throws AbstractScriptException {
    // Unlike the actions, this query records no result, and any failure is thrown to the caller.
    return invokeMethodString("GetButtonTooltip", ButtonName);
  }
  

  /**
   * Returns the state of the named button.
   * 
   * @param ButtonName name of button
   * @return String describing the button's state
   * @exception ScriptException
   */
  public String getButtonState(String ButtonName) throws AbstractScriptException {
    // The state comes back as free text and is not mapped onto an enum.
    return invokeMethodString("GetButtonState", ButtonName);
  }

  
  /////////////////////////////////////////////////////////////////////////////
  // Runtime properties
  /////////////////////////////////////////////////////////////////////////////
  

  /**
   * Returns whether the object is enabled.
   * 
   * @return The property value as a Boolean
   * @exception ScriptException
   */
  public Boolean isEnabled() throws AbstractScriptException {
    return getPropertyBoolean("IsEnabled");
  }
  

  /**
   * Returns whether the object is visible.
   * 
   * @return The property value as a Boolean
   * @exception ScriptException
   */
  public Boolean isVisible() throws AbstractScriptException {
    return getPropertyBoolean("IsVisible");
  }
  

  /**
   * Returns the text of the communications toolbar.
   * 
   * @return The property value as a String
   * @exception ScriptException
   */
  public String getText() throws AbstractScriptException {
    // Reads the text property; it is not necessarily the last value passed to setText.
    return getProperty("Text");
  }
  

  /**
   * Returns the current work item.
   * 
   * @return The property value as a String
   * @exception ScriptException
   */
  public String getCurrentWorkItem() throws AbstractScriptException {
    return getProperty("CurrentWorkItem");
  }
  

  /**
   * Returns the work item duration.
   * 
   * @return The property value as a String
   * @exception ScriptException
   */
  public String getWorkItemDuration() throws AbstractScriptException {
    return getProperty("WorkItemDuration");
  }
  

  /**
   * Returns the current media type.
   * 
   * @return The property value as a String
   * @exception ScriptException
   */
  public String getMediaType() throws AbstractScriptException {
    return getProperty("MediaType");
  }
  

  /**
   * Returns the associated message.
   * 
   * @return The property value as a String
   * @exception ScriptException
   */
  public String getMessage() throws AbstractScriptException {
    return getProperty("Message");
  }

  
  /////////////////////////////////////////////////////////////////////////////
  // Table functionality
  /////////////////////////////////////////////////////////////////////////////
  

  /**
   * Verifies that the value for tests provided by tests are contained in the
   * specified previously stored row and column values.
   * 
   * @param testName testName
   * @param tests Array of cell test definitions
   * @exception ScriptException
   */
  public void verifyCells(String testName, CellTest[] tests) throws AbstractScriptException {
    // Verification records a failed check and carries on, whereas assertCells below uses
    // Assertion.
    test(testName, tests, TestType.Verification);
  }
  

  /**
   * Asserts that the value for tests provided by tests are contained in the
   * specified previously stored row and column values.
   * 
   * @param testName testName
   * @param tests Array of cell test definitions
   * @exception ScriptException
   */
  public void assertCells(String testName, CellTest[] tests) throws AbstractScriptException {
    // Same cell tests as verifyCells, but run as an assertion.
    test(testName, tests, TestType.Assertion);
  }
  

  /**
   * Gets specified row and column value.
   * 
   * @param row Row value to return
   * @param column Column value to return
   * @return String value of row/column
   * @exception ScriptException
   */
  public String getCell(int row, int column) throws AbstractScriptException {
    // Both row and column are passed straight to the shared table lookup with no range check here.
    return super.getTableCell(row, column);
  }
  

  /**
   * Stores specified row and column into a variable.
   * 
   * @param varName String value variable name
   * @param row Row value to return
   * @param column Column value to return
   * @exception ScriptException
   */
  public void storeCell(String varName, int row, int column) throws AbstractScriptException {
    // Stores the cell value under varName through the shared table support, with the same row and
    // column rules as getCell.
    super.storeTableCell(varName, row, column);
  }
}
