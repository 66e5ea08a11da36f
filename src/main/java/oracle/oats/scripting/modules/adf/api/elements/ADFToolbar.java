/*
 * Lets scripts collapse or expand a toolbar component and records such actions. collapse and
 * expand each pass the component id and a direction word ("Collapse" or "Expand") to the
 * ADFToolbarGetIndicatorId JavaScript helper, then click the element whose id comes back.
 * createADFAction turns recorded "Custom_" actions into Collapse or Expand actions. Both playback
 * methods follow the same order: onStartAction, checkTestObject, waitForPageLoadedProtected, the
 * click, then onEndAction. Any exception ends in onActionFail instead.
 */
package oracle.oats.scripting.modules.adf.api.elements;

import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.webdom.common.api.exception.PlaybackException;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

import org.apache.log4j.Logger;

//class ADFToolbar >>>>
@UIObjectName(name = "%adf.toolbar.uiObjectName")
public class ADFToolbar extends AbstractADFComponent
{
	/* final static variables **************************************************/
	private final static Logger m_logger = Logger
			.getLogger(ADFToolbar.class.getName());
	/**
	 * Class name passed to handleDOMAction so that recorded Collapse and Expand actions are
	 * registered under this component type.
	 */
	private final static String OBJECT_CLASS = "ADFToolbar"; //$NON-NLS-1$

	/* Constructors ************************************************************/
	public ADFToolbar(IBrowserHelperService webDOMService, DOMNode node,
			String absoluteLocator, Integer recordActionClassifier)
	{
		super(webDOMService, node, absoluteLocator, recordActionClassifier);
	}

	/**
	 * Zero parameter constructor
	 */
	public ADFToolbar()
	{
	}

	/* external methods ********************************************************/
	/**
	 * This method is used to return a map of attributes for the component.
	 * 
	 * @return A Map containing attribute name and attribute value pairs.
	 */
	public Map<String, String> getAttributes() throws Exception
	{
		Map<String, String> attributes = new HashMap<String, String>();
		// getID runs before getAbsoluteLocator, and any exception is logged and swallowed. If
		// getID throws, the caller gets an empty map instead of an exception, because the locator
		// put is never reached.
		try{  
			attributes.put("id", getID()); 
			attributes.put("absoluteLocator", getAbsoluteLocator());
		}catch (Exception e) {
			m_logger.error("ADFToolbar getAttributes: Get attribute failed.",e);
		}
		return attributes;
	}

	/* internal methods ********************************************************/
	@Override
	public DOMAction createADFAction(DOMAction action)
	{
        // step 1: get action type
        DOMAction customAction = null;
        // The type is read before any check, so action must be non-null. A null action throws
        // here, outside the try.
        String actionType = action.getType();
		// Only types with the "Custom_" prefix are handled. Any other type, or a null type,
		// returns null, meaning no custom action is produced.
		if(actionType!=null && actionType.startsWith("Custom_")) //$NON-NLS-1$
		{
            // step 2: strip "Custom_"
			String actionToRecord = actionType.substring("Custom_".length()); //$NON-NLS-1$
            // Example: "Custom_collapse" becomes "collapse", which matches "Collapse" ignoring
            // case. The action type keeps the recorded case "collapse", and handleDOMAction gets
            // the lower-cased "collapse". Other custom names such as "Custom_Click" fall through
            // and return null.
            try
            {
            	// step 3: only collapse and expand are recorded
            	if("Collapse".equalsIgnoreCase(actionToRecord) || //$NON-NLS-1$
            	   "Expand".equalsIgnoreCase(actionToRecord)) //$NON-NLS-1$
            	{
					// The action is built before handleDOMAction runs. If that call throws, the
					// catch only logs, so this partly set-up action is still returned.
					customAction = new DOMAction();
					customAction.setType(actionToRecord);
					customAction.setCanCache(true);
					customAction.setShouldCheckParameter(true);
					// step 4: create DOMAction
					handleDOMAction(customAction,OBJECT_CLASS,actionToRecord.toLowerCase()); 
            	}
            }
            catch (Exception ex)
			{
				 m_logger.error("ADFToolbar createADFAction: createADFAction failed.",ex); //$NON-NLS-1$
			}
		}
        return customAction;
	}

	/* Custom method **********************************************************/
	@DialogCaption(text = "%ADFToolbar.collapse.DialogCaptionText")
	@InsertDialog(name = "%ADF.collapse.InsertDialogName", treeOrder = 10)
	@Parameters(ids = { })
	@TreeText(text = "%panel.Collapse.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
    public void collapse() throws AbstractScriptException
	{
		try{
			onStartAction(this.getClass(), new Object[0]);
			// When checkTestObject is false, the method returns without calling either onEndAction
			// or onActionFail.
			if(checkTestObject()) {
				waitForPageLoadedProtected();
				// Step 1: return collapse indicator ID
				String targetId = executeADFJsFunction("ADFToolbarGetIndicatorId",getID(),"Collapse")[0]; //$NON-NLS-1$ //$NON-NLS-2$
				// A null or empty id means the helper found no matching indicator. Only a warning
				// is logged, and onEndAction still runs, so the action ends normally without a
				// click.
				if(targetId==null || "".equals(targetId)) //$NON-NLS-1$
				{
					m_logger.warn("ADFToolbar no indicator was found in this tool bar componnet.");  
				}
				else 
				{
					// Step 2: click the collapse indicator
					getDocument().getElementById(targetId).runAction(DOMAction.ActionType.CLICK, null);
				}
				onEndAction();
			}
		}catch (Exception e) {
			// The caught exception is not passed on; the failure is reported with this fixed
			// message only.
			onActionFail(PlaybackException.createPlaybackException("ADFToolbar executeADFJsFunction failed."));
		}
	}

	/**
	 * Mirrors collapse, but passes "Expand" to the indicator lookup. Its treeOrder of 20 places it
	 * after collapse.
	 */
	@DialogCaption(text = "%ADFToolbar.expand.DialogCaptionText")
	@InsertDialog(name = "%ADF.expand.InsertDialogName", treeOrder = 20)
	@Parameters(ids = { })
	@TreeText(text = "%panel.Expand.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void expand() throws AbstractScriptException{
		try{
			onStartAction(this.getClass(), new Object[0]);
			if(checkTestObject()) {
				waitForPageLoadedProtected();
				// Step 1: return expand indicator ID
				String targetId = executeADFJsFunction("ADFToolbarGetIndicatorId",getID(),"Expand")[0]; //$NON-NLS-1$ //$NON-NLS-2$
				if(targetId==null || "".equals(targetId)) //$NON-NLS-1$
				{
					m_logger.warn("ADFToolbar no indicator was found in this tool bar componnet."); 
				}
				else 
				{
					// Step 2: click the expand indicator
					getDocument().getElementById(targetId).runAction(DOMAction.ActionType.CLICK, null);
				}
				onEndAction();
			}
		} catch (Exception e) {
			onActionFail(PlaybackException.createPlaybackException("ADFToolbar executeADFJsFunction failed."));
		}
	}
}
// class ADFToolbar <<<<
