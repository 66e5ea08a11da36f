/*
 * Wraps a Siebel checkbox element so scripts can drive it and read its runtime properties. The
 * action methods share one pattern. They time the call and report it through onStartAction. They
 * send an event or method call to the element, then call onEndAction and store a PASS result on
 * the virtual user. If an exception is caught, they store FAIL, call onActionFail, then store
 * WARN; the catch block does not rethrow. The read methods query named properties through
 * inherited helpers, and getState turns the CheckState string into a CheckboxState value using the
 * three constants below.
 */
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
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.siebelFT.api.SiebelFTService;
import oracle.oats.scripting.modules.siebelFT.common.api.internal.exceptions.SiebelFTException;

/**
 * Represents a Siebel Open UI checkbox.
<p>
This can be used in the Object Tree for Runtime property calls:
getCheckState().isRequired().isEnabled().isChecked().getState().
 */

@UserData(data = "SiebCheckbox")
@UIObjectName(name = "%checkbox.uiObjectName")
public class Checkbox extends AbstractSiebelFTElement  {
	

  /**
   * These are the exact strings getState compares against the CheckState property. The comparison
   * uses equals, so it is case-sensitive: a value of "on" would not match STATE_ON and would fall
   * through to the error branch.
   */
  private static final String STATE_ON            = "On";
  private static final String STATE_OFF           = "Off";
  private static final String STATE_INDETERMINATE = "Indeterminate";

  /**
   * Instantiates a checkbox component.
   * 
   * @param service the owning SiebelFT service
   * @param recid the record id of this object
   * @param path the path of this object
   */
  public Checkbox (SiebelFTService service, int recid, String path) {
	  
	  // The service, record id and path are all handed to the base class; this class keeps no
	  // state of its own.
	  super(service, recid, path);
    
  }
  

  /////////////////////////////////////////////////////////////////////////////
  // Actions
  /////////////////////////////////////////////////////////////////////////////
  

  /**
   * Sets the checkbox to the given state.
   * 
   * @param state state to set
   * @exception ScriptException
   */
  @Parameters(ids = { "state:0=CheckboxState.On,1=CheckboxState.Off,2=CheckboxState.Indeterminate" })
  @DialogCaption(text = "%checkbox.set.DialogCaptionText")
  @TreeText(text = "%checkbox.set.TreeTextText")
  @UserData(data = "Set")
  @TreeIcon(icon = "icons/mouse.gif")
  public void set(CheckboxState state) throws AbstractScriptException {
    // Every path that leaves the method assigns result before storing it, so the initial null is
    // never stored.
    Result result = null;
    // Each result's duration is the current time minus this value. For example, a start at 1000 ms
    // and a failure at 1250 ms records 250 ms.
    long startOffset = System.currentTimeMillis();
    AttachedData attachedData = new AttachedData();
    // state.name() runs before the try block, so a null state throws NullPointerException here. In
    // that case no FAIL or WARN result is stored.
    onStartAction(getClass(), new Object[] { state.name() });
    try {
      // Each CheckboxState constant maps to its own event name, and the switch has no default
      // branch.
      switch (state) {
        case On:
          invokeEvent("SetOn");
          break;
        case Off:
          invokeEvent("SetOff");
          break;
        case Indeterminate:
          invokeEvent("SetIndeterminate");
          break;
      }
      // onEndAction is reached only when the event call returned without throwing; the PASS result
      // is built after it.
      onEndAction();
      result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, (System.currentTimeMillis() - startOffset), null, attachedData, "Checkbox.set");
      getVUser().setLastResult(result);
    } catch (Exception e) {
      result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, (System.currentTimeMillis() - startOffset), new ScriptException(e), attachedData,
          e.getLocalizedMessage());
      // FAIL is stored as the last result before onActionFail runs.
      getVUser().setLastResult(result);
      onActionFail(e);
      result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, (System.currentTimeMillis() - startOffset), new ScriptException(e), attachedData,
          e.getLocalizedMessage());
      // The WARN result overwrites FAIL, so after a caught failure the virtual user's last result
      // is WARN. That holds unless onActionFail itself throws.
      getVUser().setLastResult(result);
    }
  }
  

  /**
   * Sets the checkbox to the given state.
   * 
   * @param state state to set
   * @exception ScriptException
   */
  @Parameters(ids = { "state:0=CheckboxState.On,1=CheckboxState.Off,2=CheckboxState.Indeterminate" })
  @DialogCaption(text = "%checkbox.setstate.DialogCaptionText")
  @InsertDialog(name = "%checkbox.setstate.DialogCaptionText", treeOrder = 10)
  @TreeText(text = "%checkbox.setstate.TreeTextText")
  @UserData(data = "SetState")
  @TreeIcon(icon = "icons/mouse.gif")
  public void setState(CheckboxState state) throws AbstractScriptException {
    // setState behaves exactly like set, sending the same three events. Only the result label and
    // the dialog annotations differ, so a change to one method's event mapping should be mirrored
    // in the other.
    Result result = null;
    long startOffset = System.currentTimeMillis();
    AttachedData attachedData = new AttachedData();
    onStartAction(getClass(), new Object[] { state.name() });
    try {
      // The mapping is identical to the one in set: On sends SetOn, Off sends SetOff, and
      // Indeterminate sends SetIndeterminate.
      switch (state) {
        case On:
          invokeEvent("SetOn");
          break;
        case Off:
          invokeEvent("SetOff");
          break;
        case Indeterminate:
          invokeEvent("SetIndeterminate");
          break;
      }
      onEndAction();
      result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, (System.currentTimeMillis() - startOffset), null, attachedData,
          "Checkbox.setState");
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
   * This object can process a key name.
   * 
   * @param keyName key to process.
   * @exception ScriptException
   */
  @Parameters(ids = { "keyname" })
  @DialogCaption(text = "%checkbox.processKey.DialogCaptionText")
  @InsertDialog(name = "%checkbox.processKey.DialogCaptionText", treeOrder = 40)
  @TreeText(text = "%checkbox.processKey.TreeTextText")
  @UserData(data = "ProcessKey")
  @TreeIcon(icon = "icons/keyboard.gif")
  public void processKey(String keyName) throws AbstractScriptException {
    Result result = null;
    long startOffset = System.currentTimeMillis();
    AttachedData attachedData = new AttachedData();
    // The key name is transformed before it is logged and before it is sent, so both onStartAction
    // and the element receive the transformed value.
    keyName = transform(keyName);
    onStartAction(getClass(), new Object[] { keyName });
    try {
      // Unlike set and setState, this calls a method on the element by name rather than raising an
      // event.
      invokeMethodObject("ProcessKey", keyName);
      onEndAction();
      result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, (System.currentTimeMillis() - startOffset), null, attachedData, "Checkbox.processKey");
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
  // Runtime properties
  /////////////////////////////////////////////////////////////////////////////
  

  /**
   * Checks whether this checkbox is enabled.
   * 
   * @return the checkbox's enabled state
   * @exception ScriptException
   */
  public Boolean isEnabled() throws AbstractScriptException {
    // Returns a boxed Boolean taken from the element's IsEnabled property.
    return getPropertyBoolean("IsEnabled");
  }
  

  /**
   * Checks whether this element is required.
   * 
   * @return the checkbox's required state
   * @exception ScriptException
   */
  public Boolean isRequired() throws AbstractScriptException {
    return getPropertyBoolean("IsRequired");
  }
  

  /**
   * Checks whether this element is checked.
   * 
   * @return the checkbox's checked state
   * @exception ScriptException
   */
  public Boolean isChecked() throws AbstractScriptException {
    // This checked flag comes from the IsChecked property, which is separate from the CheckState
    // string that getState parses.
    return getPropertyBoolean("IsChecked");
  }
  

  /**
   * Checks this element's check state.
   * 
   * @return the checkbox's check state as a String
   * @exception ScriptException
   */
  public String getCheckState() throws AbstractScriptException {
    // Returns the raw CheckState string without validating it; getState reads the same property
    // and rejects unknown values.
    return getProperty("CheckState");
  }
  

  /**
   * Gets this element's state as an enum value.
   * 
   * @return The value as a CheckboxState
   * @exception ScriptException
   */
  public CheckboxState getState() throws AbstractScriptException {
    CheckboxState state;
    String stateString = getProperty("CheckState");
    // The comparison calls equals on the constant, so a null property value does not throw here;
    // it simply fails to match.
    if (STATE_ON.equals(stateString)) {
      state = CheckboxState.On;
    } else if (STATE_OFF.equals(stateString)) {
      state = CheckboxState.Off;
    } else if (STATE_INDETERMINATE.equals(stateString)) {
      state = CheckboxState.Indeterminate;
    } else {
      // Any value other than the three constants, including null, throws SiebelFTException with
      // the unmatched string as its argument. For example, "Unknown" ends up here.
      throw new SiebelFTException("error.checkbox.invalidstate", new Object[] { stateString });
    }
    return state;
  }
}
