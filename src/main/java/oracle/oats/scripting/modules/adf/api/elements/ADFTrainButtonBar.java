/*
 * Wraps an ADF train button bar so scripts can click one of its nodes by text, and turns recorded
 * custom actions into that click. createADFAction maps any "Custom_" action type to a
 * non-cacheable "Click" action that carries the first custom attribute as its text, and passes it
 * to handleDOMAction under the clickNode name. At playback, clickNode runs the
 * ADFTrainButtonBarRunClick browser function with the component id and text, between onStartAction
 * and onEndAction.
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

@UIObjectName(name = "%adf.trainButtonBar.uiObjectName")
public class ADFTrainButtonBar extends AbstractADFComponent
{
	public ADFTrainButtonBar(IBrowserHelperService webDOMService, DOMNode domNode, String absoluteLocator, Integer index) {
		super(webDOMService, domNode, absoluteLocator, index);
	}
	public ADFTrainButtonBar() {
		super();
    }
	private static final Logger m_logger = Logger.getLogger(ADFTrainButtonBar.class.getName());
	private static final String OBJECT_CLASS = "ADFTrainButtonBar";
	/**
	 * Same string as the name of the clickNode method below.
	 */
	private static final String METHOD_NAME_CLICK = "clickNode";
	
	public Map<String, String> getAttributes()throws Exception
	{
		// Values are put in order, so if getID throws the map comes back empty; the error is
		// logged, not rethrown.
		Map<String,String> attributes= new HashMap<String, String>();
		try{
			attributes.put("id", getID());
			attributes.put("absoluteLocator",this.getAbsoluteLocator());
		}catch(Exception e){
			m_logger.error("ADFTrainButtonBar getAttributes: Get attribute failed.", e);
		}
		return attributes;
	}
	@Override
	protected DOMAction  createADFAction(DOMAction action) {
		DOMAction customAction = null;
		String actionType = action.getType();
		// A null type, or one without the "Custom_" prefix, returns null. The text after the
		// prefix is never examined, so "Custom_Anything" also becomes a click.
		if (actionType != null && actionType.startsWith("Custom_"))
		{
			try{
				customAction = new DOMAction();
				customAction.setType("Click");
				customAction.setCanCache(false);
				customAction.setShouldCheckParameter(true);
				// The first custom attribute is lowercased into the "text" parameter. A null
				// attribute throws here, and null is returned instead of the partly built action.
				customAction.addParameter("text", getCustomAttribute(0).toLowerCase());
				handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_CLICK);
		    }catch (Exception ex){
			  m_logger.error("ADFTrainButtonBar createADFAction: createADFAction failed.", ex);
			  customAction = null;
		    }
		}
		return customAction;
	}	
	@DialogCaption(text = "%ADFTrainButtonBar.clickNode.DialogCaptionText")
	@InsertDialog(name = "%ADF.clickNode.InsertDialogName", treeOrder = 10)
	@Parameters(ids = {"text"})
	@TreeText(text = "%element.clickNode.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void clickNode(String text)throws AbstractScriptException  {
		try {
			onStartAction(getClass(), new Object[0]);
			// When checkTestObject is false, the method returns after onStartAction without
			// calling onEndAction or onActionFail.
			if( checkTestObject() ) {
				waitForPageLoadedProtected();
				String id = getID();
				executeADFJsFunction("ADFTrainButtonBarRunClick", id, text); 
				onEndAction();
			}
		}
		catch (Exception e){
			// The caught exception is logged, and its text is added to the message sent to onActionFail.
			m_logger.error("ADFTrainButtonBar clickNode: executeADFJsFunction failed.", e);
			onActionFail(PlaybackException.createPlaybackException("ADFTrainButtonBar executeADFJsFunction failed: " + e));
		}	
	}	
}
