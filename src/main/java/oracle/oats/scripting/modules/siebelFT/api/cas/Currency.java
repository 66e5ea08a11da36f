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

/**
 * Wrapper for a currency control driven through the CAS repository; each action forwards an event
 * name to the element and records a PASS, FAIL or WARN result on the virtual user.
 */
@UserData(data = "SiebCurrency")
@UIObjectName(name = "%currency.uiObjectName")
public class Currency extends AbstractSiebelFTElement
{
	/**
	 * Only forwards to the base class, which holds the owner service, framework id and object uid.
	 */
	public Currency(SiebelFTService Owner, int framework, String ObjectUid)
    {
        super(Owner, framework, ObjectUid);
    }

	/**
     * Opens a popup
     * 
     * @throws AbstractScriptException
     */
	@Parameters(ids =
    { })
	@DialogCaption(text = "%currency.openPopup.DialogCaptionText")
	@InsertDialog(name = "%currency.openPopup.DialogCaptionText", treeOrder = 30)
	@TreeText(text = "%currency.openPopup.TreeTextText")
	@UserData(data = "OpenPopup")
    @TreeIcon(icon = "icons/mouse.gif")
    public void openPopup() throws AbstractScriptException
	{
		// Stays null until one of the result builders below assigns it; only the last assignment
		// is left as the user's last result.
		Result baseResult = null;
		// Start time for the duration reported in every result, so it is taken before
		// onStartAction and covers that work too.
		long startTime = System.currentTimeMillis();
		// Kept empty here but still passed to each result builder, so every result carries an
		// attachment container.
		AttachedData attachments = new AttachedData();
		
		// Must run before invokeEvent so the start hook sees the action before the element is
		// touched; unlike setText it passes no arguments.
		onStartAction(this.getClass());
        
        try
        {
        	// The event name must match what the element understands; an unknown name reaches the
        	// catch block rather than returning silently.
        	invokeEvent("OpenPopup");
            // Runs only after a successful event, so the end hook never sees a failed action.
            onEndAction();
            
            // The PASS message is a fixed "Class.method" label, not text from the element.
            baseResult = ResultCodeUtil.buildBasicResult(
        	            IResult.ResultCode.PASS,
        	            (System.currentTimeMillis() - startTime),
        	            null,
        	            attachments,
        	            "Currency.openPopup");
        	        // Set inside the try, so a failure here is also caught and turned into FAIL
        	        // and WARN results.
        	        getVUser().setLastResult(baseResult);
        }
        catch(Exception err)
        {
            // The FAIL result is recorded before onActionFail so any failure handling there can
            // read it from the virtual user.
            baseResult = ResultCodeUtil.buildBasicResult(
        	            IResult.ResultCode.FAIL,
        	            (System.currentTimeMillis() - startTime),
        	            new ScriptException(err),
        	            attachments,
        	            err.getLocalizedMessage());
        	        getVUser().setLastResult(baseResult);
        	        
            // If this rethrows, the FAIL result stays as the last result and the WARN step below
            // is skipped; if it returns, the action is downgraded to WARN.
            onActionFail(err);
            
            // Replaces the FAIL result; the duration is read again, so it includes time spent in
            // onActionFail.
            baseResult = ResultCodeUtil.buildBasicResult(
        	            IResult.ResultCode.WARN,
        	            (System.currentTimeMillis() - startTime),
        	            new ScriptException(err),
        	            attachments,
        	            err.getLocalizedMessage());
        	        getVUser().setLastResult(baseResult);
        }

	}

 
	/**
     * Closes the popup
     * 
     * @throws AbstractScriptException
     */
	@Parameters(ids =
    { })
	@DialogCaption(text = "%currency.closePopup.DialogCaptionText")
	@InsertDialog(name = "%currency.closePopup.DialogCaptionText", treeOrder = 90)
	@TreeText(text = "%currency.closePopup.TreeTextText")
	@UserData(data = "ClosePopup")
    @TreeIcon(icon = "icons/mouse.gif")
    public void closePopup() throws AbstractScriptException
	{
		Result baseResult = null;
		long startTime = System.currentTimeMillis();
		AttachedData attachments = new AttachedData();
		
		// Same sequence as openPopup: start hook, event, end hook, then result.
		onStartAction(this.getClass());
        
        try
        {
        	invokeEvent("ClosePopup");
            onEndAction();
            
            // The PASS label here is "Currency.ClosePopup", capitalised unlike the other labels in
            // this class.
            baseResult = ResultCodeUtil.buildBasicResult(
        	            IResult.ResultCode.PASS,
        	            (System.currentTimeMillis() - startTime),
        	            null,
        	            attachments,
        	            "Currency.ClosePopup");
        	        getVUser().setLastResult(baseResult);
        }
        catch(Exception err)
        {
            baseResult = ResultCodeUtil.buildBasicResult(
        	            IResult.ResultCode.FAIL,
        	            (System.currentTimeMillis() - startTime),
        	            new ScriptException(err),
        	            attachments,
        	            err.getLocalizedMessage());
        	        getVUser().setLastResult(baseResult);
        	        
            // A return from here leaves WARN, not FAIL, as the last result.
            onActionFail(err);
            
            baseResult = ResultCodeUtil.buildBasicResult(
        	            IResult.ResultCode.WARN,
        	            (System.currentTimeMillis() - startTime),
        	            new ScriptException(err),
        	            attachments,
        	            err.getLocalizedMessage());
        	        getVUser().setLastResult(baseResult);
        }

	}

	 
	/**
     * Cancels the popup
     * 
     * @throws AbstractScriptException
     */
	@Parameters(ids =
    { })
	@DialogCaption(text = "%currency.cancelPopup.DialogCaptionText")
	@InsertDialog(name = "%currency.cancelPopup.DialogCaptionText", treeOrder = 90)
	@TreeText(text = "%currency.cancelPopup.TreeTextText")
	@UserData(data = "CancelPopup")
    @TreeIcon(icon = "icons/mouse.gif")
    public void cancelPopup() throws AbstractScriptException
	{
		Result baseResult = null;
		long startTime = System.currentTimeMillis();
		AttachedData attachments = new AttachedData();
		
		// Same start, event and result order as openPopup, for the CancelPopup event.
		onStartAction(this.getClass());
        
        try
        {
        	invokeEvent("CancelPopup");
            onEndAction();
            
            baseResult = ResultCodeUtil.buildBasicResult(
        	            IResult.ResultCode.PASS,
        	            (System.currentTimeMillis() - startTime),
        	            null,
        	            attachments,
        	            "Currency.cancelPopup");
        	        getVUser().setLastResult(baseResult);
        }
        catch(Exception err)
        {
            baseResult = ResultCodeUtil.buildBasicResult(
        	            IResult.ResultCode.FAIL,
        	            (System.currentTimeMillis() - startTime),
        	            new ScriptException(err),
        	            attachments,
        	            err.getLocalizedMessage());
        	        getVUser().setLastResult(baseResult);
        	        
            onActionFail(err);
            
            baseResult = ResultCodeUtil.buildBasicResult(
        	            IResult.ResultCode.WARN,
        	            (System.currentTimeMillis() - startTime),
        	            new ScriptException(err),
        	            attachments,
        	            err.getLocalizedMessage());
        	        getVUser().setLastResult(baseResult);
        }

	}


	 
	/**
     * Sets the text of this object
     * 
     * @param textValue the input string
     * @throws AbstractScriptException
     */
	@Parameters(ids =
	{ "text" })
	@DialogCaption(text = "%currency.setText.DialogCaptionText")
	@InsertDialog(name = "%currency.setText.DialogCaptionText", treeOrder = 10)
	@TreeText(text = "%currency.setText.TreeTextText")
	@UserData(data = "SetText")
    @TreeIcon(icon = "icons/keyboard.gif")
    public void setText(String textValue) throws AbstractScriptException
	{
		Result baseResult = null;
		long startTime = System.currentTimeMillis();
		AttachedData attachments = new AttachedData();
		
		// transform runs before onStartAction, so the start hook, the event and any failure
		// handling all see the transformed text rather than the raw argument.
		textValue = transform(textValue);
		
		// The transformed value is passed as the only argument so it can be logged or recorded
		// with the action.
		onStartAction(this.getClass(), new Object[] { textValue });
        
        try
        {
        	// The element receives the transformed text; an exception here yields FAIL, then WARN
        	// if onActionFail returns.
        	invokeEvent("SetText", textValue);
            onEndAction();
            
            baseResult = ResultCodeUtil.buildBasicResult(
        	            IResult.ResultCode.PASS,
        	            (System.currentTimeMillis() - startTime),
        	            null,
        	            attachments,
        	            "Currency.setText");
        	        getVUser().setLastResult(baseResult);
        }
        catch(Exception err)
        {
            baseResult = ResultCodeUtil.buildBasicResult(
        	            IResult.ResultCode.FAIL,
        	            (System.currentTimeMillis() - startTime),
        	            new ScriptException(err),
        	            attachments,
        	            err.getLocalizedMessage());
        	        getVUser().setLastResult(baseResult);
        	        
            onActionFail(err);
            
            baseResult = ResultCodeUtil.buildBasicResult(
        	            IResult.ResultCode.WARN,
        	            (System.currentTimeMillis() - startTime),
        	            new ScriptException(err),
        	            attachments,
        	            err.getLocalizedMessage());
        	        getVUser().setLastResult(baseResult);
        }
	}

    /**
     * Sends key strokes
     * 
     * @param keyName the key to send
     * @throws AbstractScriptException
     */
	@Parameters(ids =
    { "keyname" })
	@DialogCaption(text = "%currency.processKey.DialogCaptionText")
	@InsertDialog(name = "%currency.processKey.DialogCaptionText", treeOrder = 20)
	@TreeText(text = "%currency.processKey.TreeTextText")
	@UserData(data = "ProcessKey")
    @TreeIcon(icon = "icons/keyboard.gif")
    public void processKey(String keyName) throws AbstractScriptException
	{
		Result baseResult = null;
		long startTime = System.currentTimeMillis();
		AttachedData attachments = new AttachedData();
		
		// The key name is transformed before it is recorded and sent, just as in setText.
		keyName = transform(keyName);
		
		onStartAction(this.getClass(), new Object[] { keyName });
        
        try
        {
        	// A key name the element does not accept is reported as a failure through the catch
        	// block.
        	invokeEvent("ProcessKey", keyName);
            onEndAction();
            
            baseResult = ResultCodeUtil.buildBasicResult(
        	            IResult.ResultCode.PASS,
        	            (System.currentTimeMillis() - startTime),
        	            null,
        	            attachments,
        	            "Currency.processKey");
        	        getVUser().setLastResult(baseResult);
        }
        catch(Exception err)
        {
            baseResult = ResultCodeUtil.buildBasicResult(
        	            IResult.ResultCode.FAIL,
        	            (System.currentTimeMillis() - startTime),
        	            new ScriptException(err),
        	            attachments,
        	            err.getLocalizedMessage());
        	        getVUser().setLastResult(baseResult);
        	        
            onActionFail(err);
            
            baseResult = ResultCodeUtil.buildBasicResult(
        	            IResult.ResultCode.WARN,
        	            (System.currentTimeMillis() - startTime),
        	            new ScriptException(err),
        	            attachments,
        	            err.getLocalizedMessage());
        	        getVUser().setLastResult(baseResult);
        }
	}

    /**
     * returns number of objects with such class
     * 
     * @param ClassName - One of the known class names for repository
     * elements.
     * @return number of objects with such class
     * @throws ScriptException
     */
	public Integer getClassCount(String ClassName) throws AbstractScriptException
	{
        // Reads from the element directly: no start or end hooks and no result are recorded, and
        // exceptions reach the caller.
        return invokeMethodInteger("GetClassCount", ClassName);
	}

    /**
     * returns a name attached to an element which is the nth in the list of
     * elements with same class
     * 
     * @param ClassName - One of the known class names for repository
     * elements.
     * @param ClassIndex - index of the element in a group of elements of the
     * same class.
     * @return The repository name
     * @throws ScriptException
     */
	public String getRepositoryNameByIndex(String ClassName, Integer ClassIndex)
			throws AbstractScriptException
	{
        // Both arguments are sent as one array, in the order class name then index.
        return invokeMethodString("GetRepositoryNameByIndex", new Object[] { ClassName, ClassIndex });
	}

    /**
     * returns a repository name for an object.
     * 
     * @param ClassName - One of the known class names for repository
     * elements.
     * @param UIName - UI name of the object
     * @return The repository name
     * @throws ScriptException
     */
	public String getRepositoryName(String ClassName, String UIName) throws AbstractScriptException
	{
        // Class name comes first and UI name second in the argument array; the element depends on
        // that order.
        return invokeMethodString("GetRepositoryName", new Object[] { ClassName, UIName });
	}

    /**
     * Gets the amount
     * 
     * @return The amount
     * @throws AbstractScriptException
     */
    public String getAmount() throws AbstractScriptException
    {
        // The value is returned as the element reports it, as a string with no number parsing.
        return getProperty("Amount");
    }

    /**
     * Gets the currency code
     * 
     * @return The currency code
     * @throws AbstractScriptException
     */
    public String getCurrencyCode() throws AbstractScriptException
    {
        return getProperty("CurrencyCode");
    }

    /**
     * Gets the exchange date
     * 
     * @return The exchange date
     * @throws AbstractScriptException
     */
    public String getExchangeDate() throws AbstractScriptException
    {
        // Returned as a string; no date parsing is done here.
        return getProperty("ExchangeDate");
    }

    /**
     * Is required
     * 
     * @return True if required
     * @throws AbstractScriptException
     */
    public Boolean isRequired() throws AbstractScriptException
	{
        // Boxed result, so callers should not unbox it without checking for null.
        return getPropertyBoolean("IsRequired");
	}

    /**
     * Gets the text of this object
     * 
     * @return The text
     * @throws AbstractScriptException
     */
    public String getText() throws AbstractScriptException
    {
        return getProperty("Text");
    }

    /**
     * Is enabled
     * 
     * @return True if enabled
     * @throws AbstractScriptException
     */
    public Boolean isEnabled() throws AbstractScriptException
	{
        return getPropertyBoolean("IsEnabled");
	}

    /**
     * Is open
     * 
     * @return True if open
     * @throws AbstractScriptException
     */
    public Boolean isOpen() throws AbstractScriptException
	{
        return getPropertyBoolean("IsOpen");
	}

    /**
     * Locates the child of this element
     * 
     * @param childType
     * One of the recognized elements/objects in the CAS repository
     * @param searchPattern
     * A search pattern in the repository to locate the desired object.
     * @return The repository path of the child object
     * @throws AbstractScriptException
     */
	@Override
	public String childPathFromRepositoryName(String childType, String searchPattern)
			throws AbstractScriptException
	{
        // Only calls the base class, kept so this method is declared on Currency.
        return super.childPathFromRepositoryName(childType, searchPattern);
	}

    /**
     * Gets all child objects
     * 
     * @return An array of descendants of the object
     * @throws AbstractScriptException
     */
	public String[] getChildObjects() throws AbstractScriptException
	{
        // Passing null as the type asks the base class for children of every type.
        return super.getChildObjects(null);
	}

    /**
     * Gets all child objects of a certain type
     * 
     * @param childType One of the known element classes related to the
     * repository of CAS
     * @return An array of descendants of the object
     * @throws AbstractScriptException
     */
	@Override
	public String[] getChildObjects(String childType) throws AbstractScriptException
	{
        return super.getChildObjects(childType);
	}

}
