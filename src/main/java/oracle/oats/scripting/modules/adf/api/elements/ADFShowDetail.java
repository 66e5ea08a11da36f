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

// class ADFShowDetail >>>>
@UIObjectName(name = "%adf.showDetail.uiObjectName")
public class ADFShowDetail extends AbstractADFComponent
{
	/* final static variables **************************************************/
	private final static Logger m_logger = Logger
			.getLogger(ADFShowDetail.class.getName());
	/**
	 * Passed to handleDOMAction when a recorded custom action is turned into a script call, so it
	 * must match the name this component is known by.
	 */
	private final static String OBJECT_CLASS = "ADFShowDetail"; //$NON-NLS-1$

	/* Constructors ************************************************************/
	public ADFShowDetail(IBrowserHelperService webDOMService, DOMNode node,
			String absoluteLocator, Integer recordActionClassifier)
	{
		super(webDOMService, node, absoluteLocator, recordActionClassifier);
	}

	/**
	 * Zero parameter constructor
	 */
	public ADFShowDetail()
	{
		// Only the zero-parameter constructor turns on these generic actions; an instance built
		// from a DOM node keeps whatever the superclass sets.
		enableClickAction();
		enableCheckAction();
		enableSetTextAction();
		enableDoubleClickAction();
		enableKeyPressAction();
		enableMouseOverAction();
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
		try
		{
			attributes.put("id", getID()); //$NON-NLS-1$
			attributes.put("absoluteLocator", getAbsoluteLocator());
		}
		catch (Exception e)
		{
			// Failures are logged, not thrown, so the caller gets a map missing "id" and any key
			// after it, or an empty map.
			m_logger.error("ADFShowDetail getAttributes: Get attribute failed.",e);
		}
		return attributes;
	}
	
	/* internal methods ********************************************************/
	/**
	 * Return webcontrol ID DOM attribute of this webelement 
	 * @return  product ID
	 * @throws AbstractScriptException
	 */
	@Override
	protected String getID() throws AbstractScriptException {
		// step 1: get attribute id from DOM
		String id = getHTMLAttribute("id"); //$NON-NLS-1$
		// step 2: check whether a specific id should be return
		int doublecolon = id.indexOf("::"); //$NON-NLS-1$
		// No "::" means the DOM id is already the component id and is returned unchanged.
		if(doublecolon==-1){
			return id;
		}else{
			// step 3: return the part before "::"
			id = id.substring(0, doublecolon);
			// Only the text before the first "::" is kept, so "form1:sd1::head" gives "form1:sd1".
			return id;
		}
	}

	@Override
	protected DOMAction createADFAction(DOMAction action) 
	{
        // step 1: get action type
		String actionType = action.getType();
		DOMAction customAction = null;
		// Only "Custom_" action types are recorded here; any other type, or a null type, returns
		// null.
		if(actionType!=null && actionType.startsWith("Custom_")) //$NON-NLS-1$
		{
            // step 2: strip "Custom_"
			actionType = actionType.substring("Custom_".length()); //$NON-NLS-1$
            try
            {
    			customAction = new DOMAction();
    			customAction.setCanCache(true);
    			customAction.setShouldCheckParameter(true);
    			customAction.setType(actionType);
    			// The method name is the stripped type in lower case, so "Custom_Expand" is
    			// recorded as expand().
    			handleDOMAction(customAction,OBJECT_CLASS,actionType.toLowerCase());
            }
            catch (Exception ex)
			{
				 // On failure the partly built action is still returned, not null.
				 m_logger.error("ADFShowDetail createADFAction: createADFAction failed.",ex);
			}
		}
        return customAction;
	}

	/* Custom method **********************************************************/
	@DialogCaption(text = "%ADFShowDetail.collapse.DialogCaptionText")
	@InsertDialog(name = "%ADF.collapse.InsertDialogName", treeOrder = 10)
	@Parameters(ids = { })
	@TreeText(text = "%panel.Collapse.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
    public void collapse() throws AbstractScriptException
	{
		// Unlike expand(), this call is outside the try, so an exception from it is thrown to the
		// caller rather than reported through onActionFail.
		onStartAction(this.getClass(), new Object[0]);
		// If the object check fails, neither onEndAction nor onActionFail is called.
		if(checkTestObject()) {
			waitForPageLoadedProtected();
			try	{
				// Step 1: get product ID
				String id = this.getID();
				// Step 2: run ADFShowDetailRunCollapse method
				executeADFJsFunction("ADFShowDetailRunCollapse", id);
				onEndAction();
			}
			catch (Exception e) {
				// The caught exception's message is not passed on; every failure reports the same
				// text.
				onActionFail(PlaybackException.createPlaybackException("ADFShowDetail executeADFJsFunction failed."));
			}
		}
	}

	@DialogCaption(text = "%ADFShowDetail.expand.DialogCaptionText")
	@InsertDialog(name = "%ADF.expand.InsertDialogName", treeOrder = 20)
	@Parameters(ids = { })
	@TreeText(text = "%panel.Expand.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void expand() throws AbstractScriptException{
		onStartAction(this.getClass(), new Object[0]);
		try{
			if(checkTestObject()) {
				waitForPageLoadedProtected();
				// Step 1: get product ID
				String id = this.getID();
				// Step 2: run ADFShowDetailRunExpand method
				executeADFJsFunction("ADFShowDetailRunExpand", id);
				onEndAction();
			}
		} 
		catch (Exception e) {
			onActionFail(PlaybackException.createPlaybackException("ADFShowDetail executeADFJsFunction failed."));
		}
	}
}
// class ADFShowDetail <<<<
