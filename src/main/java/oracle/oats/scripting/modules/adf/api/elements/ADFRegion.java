/*
 * Wraps an ADF region component whose recorded and replayed actions are expand and collapse.
 * createADFAction maps "Custom_Expand" and "Custom_Collapse", in any letter case, to actions bound
 * to those two methods. getAttributes reads the id, the text of the title and content
 * sub-elements, and the absolute locator. expand and collapse call page-side JavaScript through
 * the document with the component id and treat a first reply element of "false" as failure.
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
import oracle.oats.scripting.modules.webdom.api.elements.DOMElement;
import oracle.oats.scripting.modules.webdom.common.api.exception.PlaybackException;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

import org.apache.log4j.Logger;

@UIObjectName(name = "%adf.region.uiObjectName")
public class ADFRegion extends AbstractADFComponent
{


	private static final Logger m_logger = Logger.getLogger(ADFRegion.class.getName());

	private static final String OBJECT_CLASS = "ADFRegion";

	/**
	 * These names match the expand and collapse methods below, which is how handleDOMAction binds
	 * the recorded actions to them.
	 */
	private static final String METHOD_NAME_EXPAND = "expand";
	private static final String METHOD_NAME_COLLAPSE = "collapse";

	public ADFRegion(IBrowserHelperService webDOMService, DOMNode node, String path, Integer recId)
	{
		super(webDOMService, node, path, recId);
	}

	public ADFRegion()
	{
		super();
	}

	protected DOMAction createADFAction(DOMAction action)
	{
		DOMAction customAction = null;
		try
		{
			String actionType = action.getType();
			if ((actionType != null) && (actionType.startsWith("Custom_")))
			{
				actionType = actionType.substring("Custom_".length());
				// Both checks ignore case, so "Custom_expand" and "Custom_EXPAND" both give an
				// Expand action. Any other suffix leaves the result null.
				if ("Collapse".equalsIgnoreCase(actionType))
				{
					customAction = new DOMAction();
					customAction.setCanCache(true);
					customAction.setType("Collapse");
					handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_COLLAPSE);
				}
				else if ("Expand".equalsIgnoreCase(actionType))
				{
					customAction = new DOMAction();
					customAction.setType("Expand");
					customAction.setCanCache(true);
					handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_EXPAND);
				}
			}
		}
		catch (Exception ex)
		{
			m_logger.error("ADFPanelBox createADFAction: createADFAction failed.", ex);
		}

		return customAction;
	}

	public Map<String, String> getAttributes() throws Exception
	{
		Map<String,String> attributes = new HashMap<String, String>();
		// The error is logged, not thrown, so values read before a failure stay in the map.
		try
		{
			attributes.put("id", getID());
			attributes.put("title", getTitle());
			attributes.put("content", getContent());
			attributes.put("absoluteLocator", getAbsoluteLocator());
		}
		catch (Exception e)
		{
			m_logger.error("ADFRegion getAttributes: Get attribute failed.", e);
		}

		return attributes;
	}

	public String getTitle() throws Exception
	{
		// Looks up the sub-element with sub-id "title" and returns its text attribute, or null
		// when there is none. getContent does the same for "content".
		DOMElement e = getSubIdElement("title");
		if (e != null)
			return e.getAttribute("text");
		return null;
	}

	public String getContent() throws Exception
	{
		DOMElement e = getSubIdElement("content");
		if (e != null)
			return e.getAttribute("text");
		return null;
	}

	@DialogCaption(text="%ADFRegion.expand.DialogCaptionText")
	@InsertDialog(name="%ADF.expand.InsertDialogName", 
			treeOrder=10)
   @Parameters(ids = { })
   @TreeText(text = "%region.Expand.TreeText")
   @TreeIcon(icon = "icons/mouse.gif")
	public void expand() throws Exception
	{
		onStartAction(getClass());
		
		try
		{
			if (checkTestObject()) {
				waitForPageLoadedProtected();
			
				String[] ret = (String[])null;
				try
				{
					// Calls the function through the document with the id as its only argument,
					// not through executeADFJsFunction.
					ret = getDocument().executeJsFunction("ADFRegionExpand", new String[] { getID() });
					// onEndAction runs only when the reply is not "false"; a reply of "false"
					// is reported as a failure below.
					if ((ret == null) || !("false".equals(ret[0])))
						onEndAction();
				}
				catch (Exception e)
				{
					// Appends the caught exception's message. When the script call itself throws,
					// ret stays null, so the check below adds no second failure.
					onActionFail(PlaybackException.createPlaybackException("Execute JavaScript function 'ADFRegionExpand' failed." + e.getMessage()));
				}
				// This check sits outside the inner try, so anything onActionFail throws here goes
				// to the outer catch, not the inner one.
				if ((ret != null) && ("false".equals(ret[0])))
					onActionFail(PlaybackException.createPlaybackException("Execute JavaScript function 'ADFRegionExpand' failed."));
			}
			
		}
		catch (Exception e)
		{
			onActionFail(e);
		}
	}

	@DialogCaption(text="%ADFRegion.collapse.DialogCaptionText")
	@InsertDialog(name="%ADF.collapse.InsertDialogName",
			treeOrder=10)
	 @Parameters(ids = { })
   @TreeText(text = "%region.Collapse.TreeText")
   @TreeIcon(icon = "icons/mouse.gif")
	public void collapse() throws Exception
	{
		onStartAction(getClass());
		try
		{
			if (checkTestObject()) {
				waitForPageLoadedProtected();
			
				String[] ret = (String[])null;
				try
				{
					// As in expand, onEndAction runs only when the reply is not "false".
					ret = getDocument().executeJsFunction("ADFRegionCollapse", new String[] { getID() });
					if ((ret == null) || !("false".equals(ret[0])))
						onEndAction();
				}
				catch (Exception e)
				{
					// Handled the same way as in expand: the message is appended, and ret stays
					// null when the script call throws.
					onActionFail(PlaybackException.createPlaybackException("Execute JavaScript function 'ADFRegionCollapse' failed." + e
									.getMessage()));
				}
				if ((ret != null) && ("false".equals(ret[0])))
					onActionFail(PlaybackException.createPlaybackException("Execute JavaScript function 'ADFRegionCollapse' failed."));
			}
		}
		catch (Exception e)
		{
			onActionFail(e);
		}
	}
}
