/*
 * AccElement is the base for accessibility test objects. It caches identifying attributes from its
 * node: index, role, handle, window and document indexes, and parent tag, type and index. From
 * these it builds the parameter lists that messages use to address the element. The attributes are
 * read at construction and read again on every checkTestObject call, which every action runs
 * first, so messages use current values. Mouse actions follow a fixed order: focus the parent
 * through a command, ask for the element's screen rectangle, add the caller's offsets to its
 * corner, and dispatch a real mouse event through RobotService.
 */
package oracle.oats.scripting.modules.webdom.api.elements.accessibilityElements;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.ErrorRecoveryAction;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.OverrideDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.TestObject;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.events.MouseRequestEvent;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.robot.RobotService;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Rect;
import oracle.oats.scripting.modules.webdom.api.elements.DOMTestObject;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.MessageUtil;

/**
 * The <code>AccElement</code> class represents a generic accessibility
 * element on the web page.
 *
 */

@UIObjectName(name = "%accElement.uiObjectName")
public class AccElement extends DOMTestObject
{
	private static final long serialVersionUID = 1L;
	/**
	 * These cached attribute strings are overwritten on each checkTestObject call. They are only
	 * set when the test object is non-null, so otherwise they keep their previous values.
	 */
	protected String m_name;
	protected String m_value;
	protected String m_role;
	protected String m_state;
	protected String m_index;
	protected String m_handle;
	protected String m_windowIndex;
	protected String m_documentIndex;
	protected String m_parentTag;
	protected String m_parentType;
	protected String m_parentIndex;
	

	/**
	 * default constructor
	 * 
	 * @param internalService, node, path, recId
	 */
	public AccElement(IBrowserHelperService internalService, DOMNode node, String path, Integer recId)
	{
		super(internalService, node, path, recId);
		// Runs after the superclass constructor, so the fields are filled from the node passed in.
		// A null node leaves every field null.
		initializingParameters(node);
	}
	/**
	 * primary initializing method
	 * @param node
	 */
	@Override
	protected void initializingParameters(TestObject node)
	{
		if (node != null)
		{
			m_name = node.getStringAttribute("name");
			m_value = node.getStringAttribute("Value");
			m_role = node.getStringAttribute("role");
			m_state = node.getStringAttribute("state");
			m_handle = node.getStringAttribute("handle");
			m_index = node.getStringAttribute("index");
			m_windowIndex = node.getStringAttribute("WindowIndex");
			m_documentIndex = node.getStringAttribute("DocumentIndex");
			m_parentTag = node.getStringAttribute("ParentTag");
			m_parentType = node.getStringAttribute("ParentType");
			m_parentIndex = node.getStringAttribute("ParentIndex");
		}
	}

	/**
	 * Used to build parameter list to runCommand() or sendEvent()
	 * The format is a list of attributes used to identify Element:
	 * 		AppType, Accindex, role, handle and the parent parameters.
	 */
	@Override
	public List<NameValuePair> loadParameters()
	{
		// A fresh list is built on each call, so callers such as check and select can append to it
		// freely. Element identity comes first, then the parent entries.
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new NameValuePair("AppType", "Acc"));	
		// The element's own index is sent under "Accindex" so it does not clash with the parent's
		// "index" key added in loadParentParameters.
		parameters.add(new NameValuePair("Accindex", m_index));
		parameters.add(new NameValuePair("role", m_role));
		parameters.add(new NameValuePair("handle", m_handle));
		parameters.addAll(loadParentParameters());
		return parameters;
	}
	
	/**
	 * Used to build parent parameter part for parameter list
	 * in loadParameters() or to runComand
	 */
	protected List<NameValuePair> loadParentParameters()
	{
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new NameValuePair("WindowIndex", m_windowIndex));
		parameters.add(new NameValuePair("DocumentIndex", m_documentIndex));		
		parameters.add(new NameValuePair("tag", m_parentTag));				
		parameters.add(new NameValuePair("index", m_parentIndex));
		// The parent type is sent only when it is non-null and non-empty. A missing or blank type
		// adds no "type" entry at all.
		if(m_parentType != null && !"".equals(m_parentType)){
			parameters.add(new NameValuePair("type", m_parentType));
		}
		return parameters;
	}

	
	/*
	 * Brings this element into focus before it is operated on.
	 */
	public void focus() throws AbstractScriptException
	{
		if(checkTestObject())
		{
			// Only parent parameters are used here, plus FocusElement set to true. The Focus
			// command therefore addresses the containing window and document tag, not the
			// accessibility element itself.
			List<NameValuePair> parameters = loadParentParameters();
			parameters.add(new NameValuePair("FocusElement", String.valueOf(true)));
			String message = MessageUtil.buildMessage ("Focus", parameters);
			// Uses runCommand rather than sendEvent, so focus is handled as a command before the
			// location query that follows it.
			runCommand(message);
		}
	}		
	/**
	 * This method should simulate a drag-n-drop operation using offsets from
	 * the top left corner.
	 *
	 * @param fromX
	 *            - an integer representing an x offset from "top left" corner
	 *            for the starting point of the drag-n-drop operation.
	 * @param fromY
	 *            - an integer representing a y offset from "top left" corner
	 *            for the starting point of the drag-n-drop operation.
	 * @param toX
	 *            - an integer representing an x offset from "top left" corner
	 *            for the ending point of the drag-n-drop operation.
	 * @param toY
	 *            - an integer representing a y offset from "top left" corner
	 *            for the ending point of the drag-n-drop operation.
	 */
	@Parameters(ids = { "dragFromX", "dragFromY",  "dragToX",  "dragToY" })
	@DialogCaption(text = "%element.dragDrop.DialogCaptionText")
	@TreeText(text = "%element.dragDrop.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	@OverrideDialog(dialog = "oracle.oats.scripting.modules.webdom.dialog.AccActionElementDialog")
	public void dragDrop(int fromX, int fromY, int toX, int toY) throws AbstractScriptException 
	{
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		try
		{
			if (checkTestObject()) 
			{
				// Focus runs before the location lookup so the rectangle is measured for the
				// focused view. A null rectangle would make the field reads below throw, and the
				// catch records that exception.
				onStartAction(this.getClass(), new Object[] { fromX, fromY, toX, toY });

				// 1. Focus to the object
				focus();

				// 2. find top left corner coordinate of the object

				Rect srcLocation = getElementLocation();
				int left = srcLocation.left;
				int top = srcLocation.top;

				// 2. convert the offset into global coordinates
				fromX += left;
				fromY += top;

				toX += left;
				toY += top;

				// 3. Dispatch event to simulate a drag-n-drop operation
				MouseRequestEvent req = new MouseRequestEvent(getEventTimeOut(), false, new Point(fromX, fromY),
						new Point(toX, toY), MouseRequestEvent.EventType.EVENT_TYPE_MOUSE_DRAG_DROP);
				// The drag is performed by the shared RobotService instance with a real mouse at
				// those screen points, not by a DOM event.
				RobotService.getInstance().dispatch(req);

				onEndAction();
			}

			// The success result is delegated to the inherited setPassIfNoError, labelled
			// "DOMElement.dragDrop".
			setPassIfNoError(startTime, data, "DOMElement.dragDrop");
		}
		catch (Exception e )
		{
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime,
					new ScriptException(e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);
			onActionFail(e);
			// Only an AbstractScriptException can be downgraded to PASS through Ignore. Any other
			// exception type always ends as WARN.
			if(e instanceof AbstractScriptException && getVUser().checkException((AbstractScriptException) e) == ErrorRecoveryAction.Ignore){
				result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null,
						data, "DOMElement.dragDrop");
			}
			else{
				result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime,
						new ScriptException(e), data, e.getLocalizedMessage());

			}
			getVUser().setLastResult(result);
		}
	}
		

	/**
	 * This method should simulate a mouse click operation using offsets from
	 * the top left corner.
	 *
	 * @param offsetX
	 *            - an integer representing an x offset from "top left" corner
	 *            for clicking.
	 * @param offsetY
	 *            - an integer representing an y offset from "top left" corner
	 *            for clicking.
	 */
	@Parameters(ids = { "offsetX", "offsetY" })
	@DialogCaption(text = "%element.mouseClick.DialogCaptionText")
	@InsertDialog(name = "%element.mouseClick.DialogCaptionText", treeOrder = 1020)
	@TreeText(text = "%element.mouseClick.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	@OverrideDialog(dialog = "oracle.oats.scripting.modules.webdom.dialog.AccActionElementDialog")
	public void mouseClick(int offsetX, int offsetY) throws AbstractScriptException
	{
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		try
		{
			if (checkTestObject())
			{
				onStartAction(this.getClass(), new Object[] { offsetX, offsetY });

				// 1. Focus to the object
				focus();

				// 2. find top left corner coordinate of the object

				Rect srcLocation = getElementLocation();
				int left = srcLocation.left;
				int top = srcLocation.top;

				//3. convert the offset into global coordinates
				left += offsetX;
				top += offsetY;
				Point clickPoint = new Point(left, top);
				// 3. Dispatch event to perform mouse click
				MouseRequestEvent req = new MouseRequestEvent(getEventTimeOut(), false,
						clickPoint, null, 1);
				RobotService.getInstance().dispatch(req);

				onEndAction();
			}
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null,
					data, "AccElement.mouseClick");
			getVUser().setLastResult(result);
		}
		catch (Exception e)
		{
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e),
					data, e.getLocalizedMessage());
			getVUser().setLastResult(result);
			onActionFail(e);
			// Same recovery rule as dragDrop: PASS only for an ignored AbstractScriptException,
			// otherwise WARN.
			if(e instanceof AbstractScriptException && getVUser().checkException((AbstractScriptException) e) == ErrorRecoveryAction.Ignore){
				result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null,
						data, "AccElement.mouseClick");
			}
			else{
				result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e),
						data, e.getLocalizedMessage());

			}
			getVUser().setLastResult(result);
		}
	}
	
	/**
	 * Returns real screen location of current AccElement.
	 * 
	 * @return A rect instance representing four corners( four integer values)
	 *         for the current element, or null if it could not be determined
	 * @throws AbstractScriptException
	 */
	public Rect getElementLocation() throws AbstractScriptException
	{
		Rect position = null;
		if (checkTestObject())
		{
			// Unlike focus, the position query uses the full identifying list, so the element
			// itself is measured.
			List<NameValuePair> parameters = loadParameters();
			String command = MessageUtil.buildMessage("GetElementPosition", parameters);
			
			oracle.oats.scripting.modules.webdom.common.api.internal.type.Result result = runCommand(command);
			// A null reply or a reply without attribute lists leaves position null, and that null
			// is returned.
			if(result!= null &&result.getElementAttributes() != null)
			{
				// Any of Left, Top, Width or Height missing from the reply stays 0. Values in
				// later attribute lists overwrite earlier ones.
				int left = 0, top =0, width=0, height=0;
				for( List<NameValuePair> attributes : result.getElementAttributes())
				{
					for( NameValuePair attribute : attributes)
					{
						if(attribute.getName().equals("Left"))
						{
							// A non-numeric value makes Integer.parseInt throw
							// NumberFormatException, which propagates to the caller.
							left = Integer.parseInt(attribute.getValue());
						}
						else if(attribute.getName().equals("Top"))
						{
							top = Integer.parseInt(attribute.getValue());
						}else if(attribute.getName().equals("Width"))
						{
							width = Integer.parseInt(attribute.getValue());
						}
						else if(attribute.getName().equals("Height"))
						{
							height = Integer.parseInt(attribute.getValue());
						}
					}
				}
				//Rect([Left,Top],[Right,Bottom])
				position = new Rect(left, top, left+width, top+height); 
			}
		}
		
		return position;
	}
	
	@Override 
	protected boolean checkTestObject() throws AbstractScriptException{
		// The cached fields are refreshed from the current test object whether or not the check
		// passed. Every later loadParameters call therefore sends up-to-date attributes.
		boolean result = super.checkTestObject();
		initializingParameters(getTestObject());
		return result;
	}
}
