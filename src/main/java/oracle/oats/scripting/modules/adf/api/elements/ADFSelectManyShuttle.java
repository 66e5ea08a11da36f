/*
 * Drives a shuttle-style ADF multi-select component in the browser for script recording and
 * playback. The attribute getters take a value from a numbered custom attribute slot when it is
 * set, and otherwise call a named browser-side function through executeADFJsFunction and use the
 * first element it returns. createADFAction turns recorded types prefixed "Custom_" into
 * DOMActions bound to this class's method names. Every public action method runs the same
 * sequence: onStartAction, checkTestObject, wait for the page, a browser-side state check, then
 * the matching browser function, ending in onEndAction or onActionFail.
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
import oracle.oats.scripting.modules.webdom.common.api.internal.type.MultiSelectAction;

import org.apache.log4j.Logger;

@UIObjectName(name="%adf.selectManyShuttle.uiObjectName")
public class ADFSelectManyShuttle extends AbstractADFComponent{
	private static final Logger m_logger = Logger.getLogger(ADFSelectManyShuttle.class.getName());
	/**
	 * Method-name constants handed to handleDOMAction, so each recorded action names the public
	 * method of the same name below.
	 */
	private static final String METHOD_NAME_SELECT = "select";
	private static final String METHOD_NAME_UNSELECT = "unselect";
	private static final String METHOD_NAME_MOVE = "move";
	private static final String METHOD_NAME_MOVE_ALL = "moveAll";
	private static final String METHOD_NAME_REMOVE = "remove";
	private static final String METHOD_NAME_REMOVE_ALL = "removeAll";
	/**
	 * Key under which Select and Unselect actions carry the item value.
	 */
	private static final String PARAMETER_NAME_ITEM = "item";
	/**
	 * Simple name of the runtime class, set by both constructors and passed to handleDOMAction; a
	 * subclass instance supplies its own name here.
	 */
	protected String objectClass = null;

	public ADFSelectManyShuttle(IBrowserHelperService webDOMService, DOMNode node, String locator, Integer absoluteIndex) {
		super(webDOMService, node, locator, absoluteIndex);
		// Computed from getClass(), so it reflects the concrete subclass rather than this class.
		this.objectClass = this.getClass().getSimpleName();
	}

	public ADFSelectManyShuttle()
	  {
	    // The no-argument form sets only objectClass; everything else is left to the superclass's
	    // default constructor.
	    this.objectClass = this.getClass().getSimpleName();
	  }

	public Map<String, String> getAttributes() throws Exception
	{
		// Raw map filled with eight keys in a fixed order; the values are whatever the getters
		// return, null included.
		Map atts = new HashMap<>();
		// A throwing getter stops the filling, and the exception is only logged, so a partial map
		// is returned; for example, if getDisabled throws, the map holds only id and label.
		try {
			atts.put("id", getID());
			atts.put("label", getLabel());
			atts.put("disabled", getDisabled());
			atts.put("readonly", getReadOnly());
			atts.put("leadingText", getLeadingText());
			atts.put("trailingText", getTrailingText());
			atts.put("value", getValue());
			atts.put("absoluteLocator", getAbsoluteLocator());
		}catch (Exception e) {
			m_logger.error("ADFSelectManyShuttle getAttributes: Get attribute failed.", e);
		}
		return atts;
	}

	private String getLabel() throws Exception{
		// Slot 0 wins when it is non-null; only then is the browser skipped. The fallback also
		// passes the class name as an extra argument, and only arr[0] is used.
		String ret = getCustomAttribute(0);
		if(ret == null){
			String id=getID();
			String[] arr = executeADFJsFunction("getLabelStrict", id, "ADFSelectManyShuttle");
			ret = arr[0];
		}

		return ret;
	}

	private String getDisabled() throws Exception{
		// Same pattern as getLabel, using slot 1. Slots 2 to 5 serve readonly, value, leading text
		// and trailing text in the getters below.
		String ret = getCustomAttribute(1);
		if(ret == null){
			String id=getID();
			String[] arr = executeADFJsFunction("getDisabledAttribute", id);
			ret = arr[0];
		}

		return ret;
	}

	private String getReadOnly() throws Exception{
		// Slot 2, with a fallback to the read-only lookup in the browser.
		String ret = getCustomAttribute(2);
		if(ret == null){
			String id=getID();
			String[] arr = executeADFJsFunction("getReadOnlyAttribute", id);
			ret = arr[0];
		}

		return ret;
	}

	private String getValue() throws Exception{
		// Slot 3, with a shuttle-specific value function as the fallback.
		String ret = getCustomAttribute(3);
		if(ret == null){
			String id=getID();
			String[] arr = executeADFJsFunction("ADFSelectManyShuttleGetValueAttribute", id);
			ret = arr[0];
		}

		return ret;
	}

	private String getLeadingText() throws Exception{
		// Slot 4; the leading text presumably comes from the leading list's side of the shuttle.
		String ret = getCustomAttribute(4);
		if(ret == null){
			String id=getID();
			String[] arr = executeADFJsFunction("ADFSelectShuttleGetLeadingText", id);
			ret = arr[0];
		}

		return ret;
	}
	
	private String getTrailingText() throws Exception{
		// Slot 5, the trailing counterpart of getLeadingText.
		String ret = getCustomAttribute(5);
		if(ret == null){
			String id=getID();
			String[] arr = executeADFJsFunction("ADFSelectShuttleGetTrailingText", id);
			ret = arr[0];
		}

		return ret;
	}
	
	/**
	 * Returns the browser function's array unchanged, with no slot override, unlike the
	 * single-value getters.
	 */
	public String[] getAllItems() throws Exception{
		String id=getID();
		return executeADFJsFunction("ADFSelectShuttleGetItems", id);
	}
	
	/**
	 * Also used by createADFAction to compare a recorded action with the current selection.
	 */
	public String[] getSelectedItems() throws Exception{
		String id=getID();
		return executeADFJsFunction("ADFSelectShuttleGetSelectedItems", id);
	}
	
	/**
	 * Leading items come from the function for source items, and trailing items from the function
	 * for destination items.
	 */
	public String[] getLeadingItems() throws Exception{
		String id=getID();
		return executeADFJsFunction("ADFSelectShuttleGetSourceItems", id);
	}
	
	public String[] getTrailingItems() throws Exception{
		String id=getID();
		return executeADFJsFunction("ADFSelectShuttleGetDestinationItems", id);
	}

	@Override
	protected DOMAction createADFAction(DOMAction actionRecord) {
		DOMAction ret = null;
		try {
			String type = actionRecord.getType();
			if (type.startsWith("Custom_")){
				type = type.substring("Custom_".length());
				// Slot 6 holds the item. If that item is still in the current selection, the
				// returned action is typed "Unhandle" instead of "Unselect". Example: item "B"
				// with selection ["A","B"] gives Unhandle, and with selection ["A"] gives Unselect
				// carrying item "B".
				if ("Unselect".equals(type)) {
					String value = getCustomAttribute(6);
					String[] newSelection = getSelectedItems();
					
					boolean doNothing = false;
					ret = new DOMAction();
					for (String lbl : newSelection) {
						if (lbl.equals(value)) {
			 				doNothing = true;
							break;
		 				}
	 				}
			 		if (doNothing) {
			 			ret.setType("Unhandle");
						return ret;
		 			}
					// Caching and parameter checking are set only once the Unhandle case has been
					// ruled out.
					ret.setCanCache(true);
					ret.setShouldCheckParameter(true);
					ret.setType("Unselect");
					handleDOMAction(ret, this.objectClass, METHOD_NAME_UNSELECT);
					ret.addParameter(PARAMETER_NAME_ITEM,value);
					return ret;
				}else if("Select".equals(type)) {
					ret = new DOMAction();
					ret.setType("Select");
					ret.setCanCache(true);
					ret.setShouldCheckParameter(true);
					String value = getCustomAttribute(6);
					ret.addParameter(PARAMETER_NAME_ITEM,value);
					handleDOMAction(ret, this.objectClass, METHOD_NAME_SELECT);
					return ret;
				}else if("multiSelectByText".equals(type)) {
					String[] newSelection = getSelectedItems();
					
					// A first action is built with no selection. If its arguments already equal
					// the current selection, it becomes Unhandle; otherwise it is rebuilt from the
					// current selection. handleDOMAction runs in both cases.
					ret = createADFMultiSelectAction(type, null);
					if(ret.getType() != "Unhandle"){
						if(((MultiSelectAction)ret).argsEqual(newSelection)){
							ret.setType("Unhandle");
						}else {
							ret = createADFMultiSelectAction(type, newSelection);
						}
						handleDOMAction(ret, this.objectClass, type);
					}

					return ret;
				}else if("Move".equals(type)) {
					ret = new DOMAction();
					ret.setCanCache(true);
					ret.setShouldCheckParameter(true);
					ret.setType("Move");
					handleDOMAction(ret, this.objectClass, METHOD_NAME_MOVE);
					return ret;
				}else if("MoveAll".equals(type)) {
					ret = new DOMAction();
					ret.setCanCache(true);
					ret.setShouldCheckParameter(true);
					ret.setType("MoveAll");
					handleDOMAction(ret, this.objectClass, METHOD_NAME_MOVE_ALL);
					return ret;
				}else if("Remove".equals(type)) {
					ret = new DOMAction();
					ret.setCanCache(true);
					ret.setShouldCheckParameter(true);
					ret.setType("Remove");
					handleDOMAction(ret, this.objectClass, METHOD_NAME_REMOVE);
					return ret;
				}else if("RemoveAll".equals(type)) {
					ret = new DOMAction();
					ret.setCanCache(true);
					ret.setShouldCheckParameter(true);
					ret.setType("RemoveAll");
					handleDOMAction(ret, this.objectClass, METHOD_NAME_REMOVE_ALL);
					return ret;
				}
			}

		} catch (Exception ex) {
			m_logger.error("ADFSelectManyShuttle createADFAction: CreateADFAction failed.",ex);
		}
		// This is also reached for an unmatched suffix; for example, "Custom_Foo" returns null.
		return ret;
	}
	
	/**
	 * Select specified item for the list.
	 * @param item
	 * @throws AbstractScriptException
	 */
	@DialogCaption(text="%ADFSelectManyShuttle.select.DialogCaptionText")
    @InsertDialog(name="%ADF.select.InsertDialogName", treeOrder=10)
    @Parameters(ids={"item"})
    @TreeText(text="%select.select.TreeText.item")
    @TreeIcon(icon = "icons/mouse.gif")
	public void select(String item) throws AbstractScriptException {


		// The start of the action is reported with an empty argument array, even though an item is
		// given.
		onStartAction(this.getClass(), new Object[0]);

		try {
			// When checkTestObject is false, nothing further runs, and neither onEndAction nor
			// onActionFail is called here.
			if (checkTestObject()) {
				waitForPageLoadedProtected();
				String id=getID();
				// Only the exact string "false" lets the action proceed. Any other first element,
				// such as "true", goes to the failure branch.
				String[] arr = executeADFJsFunction("isCompNullOrDisabledOrReadOnly", id,"ADFSelectManyShuttle runADFAction");
				String s = arr[0];
				if ("false".equals(s)) {
					// A failure in the browser call is replaced by a PlaybackException with a
					// fixed message, and the caught exception is not passed on.
					try {
						executeADFJsFunction("ADFSelectManyShuttleRunSelect",id, item);
						onEndAction();
					} catch (Exception e) {
						onActionFail(PlaybackException.createPlaybackException("ADFSelectManyShuttle executeADFJsFunction fail...function name:ADFSelectManyShuttleRunSelect."));
					}
				} else{
					onActionFail(PlaybackException.createPlaybackException("ADFSelectManyShuttle runADFActionomponent  is null or disabled or readOnly. id:" + id));
				}
			}
		
		} catch (Exception ex) {
			onActionFail(ex);
		}
	}
	
	/**
	 * Select specified items for the list.
	 * @param items
	 * @throws AbstractScriptException
	 */
	public void multiSelectByText(String... items) throws AbstractScriptException {


		// As with select, the start of the action is reported without the items.
		onStartAction(this.getClass(), new Object[0]);

		try {
			if (checkTestObject()) {
				waitForPageLoadedProtected();
				String id=getID();
				String[] arr = executeADFJsFunction("isCompNullOrDisabledOrReadOnly", id,"ADFSelectManyShuttle runADFAction");
				String s = arr[0];
				if ("false".equals(s)) {
					try {
						String [] params;
						// The id always comes first, followed by the items in order; for example,
						// {"A","B"} becomes {id,"A","B"}. A null array, like an empty call, sends
						// only the id.
						if (items == null) {
							params = new String[] {id};
						} else {
							params = new String[items.length + 1];
							params[0] = id;
							System.arraycopy(items, 0, params, 1, items.length);
						}
						// All values are passed to the browser function as one varargs array.
						executeADFJsFunction("ADFSelectManyShuttleRunMultiSelect", params);
						onEndAction();
					} catch (Exception e) {
						onActionFail(PlaybackException.createPlaybackException("ADFSelectManyShuttle executeADFJsFunction fail...function name:ADFSelectManyShuttleRunSelect."));
					}
				} else{
					onActionFail(PlaybackException.createPlaybackException("ADFSelectManyShuttle runADFActionomponent  is null or disabled or readOnly. id:" + id));
				}
			}
		
		} catch (Exception ex) {
			onActionFail(ex);
		}
	}
	
	@DialogCaption(text="%ADFSelectManyShuttle.unselect.DialogCaptionText")
    @InsertDialog(name="%ADF.unselect.InsertDialogName", treeOrder=20)
    @Parameters(ids={"item"})
    @TreeText(text="%select.unselect.TreeText.item")
    @TreeIcon(icon = "icons/mouse.gif")
	public void unselect(String item) throws AbstractScriptException {


		// The same guarded sequence as select, but calling the browser's unselect function with
		// the same id and item pair.
		onStartAction(this.getClass(), new Object[0]);

		try {
			if (checkTestObject()) {
				waitForPageLoadedProtected();
				String id=getID();
				String[] arr = executeADFJsFunction("isCompNullOrDisabledOrReadOnly", id,"ADFSelectManyShuttle runADFAction");
				String s = arr[0];
				if ("false".equals(s)) {
					try {
						// Only this call's failure gets the fixed unselect message; earlier
						// failures reach the outer catch.
						executeADFJsFunction("ADFSelectManyShuttleRunUnselect",id, item);
						onEndAction();
					} catch (Exception e) {
						onActionFail(PlaybackException.createPlaybackException("ADFSelectManyShuttle executeADFJsFunction fail...function name:ADFSelectManyShuttleRunUnselect."));
					}
				} else{
					onActionFail(PlaybackException.createPlaybackException("ADFSelectManyShuttle runADFActionomponent  is null or disabled or readOnly. id:" + id));
				}
			}
		
		} catch (Exception ex) {
			onActionFail(ex);
		}
	}
	
	@DialogCaption(text="%ADFSelectManyShuttle.move.DialogCaptionText")
    @InsertDialog(name="%ADF.move.InsertDialogName", treeOrder=30)
    @Parameters(ids={})
    @TreeText(text="%shuttle.Move.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")
	public void move() throws AbstractScriptException {


		// Takes no item; the script passes only the component id to the browser.
		onStartAction(this.getClass(), new Object[0]);

		try {
			if (checkTestObject()) {
				waitForPageLoadedProtected();
				String id=getID();
				String[] arr = executeADFJsFunction("isCompNullOrDisabledOrReadOnly", id,"ADFSelectManyShuttle runADFAction");
				String s = arr[0];
				if ("false".equals(s)) {
					try {
						// The one id-only call; which entries change is not decided on this side.
						executeADFJsFunction("ADFSelectManyShuttleRunMove",id);
						onEndAction();
					} catch (Exception e) {
						onActionFail(PlaybackException.createPlaybackException("ADFSelectManyShuttle executeADFJsFunction fail...function name:ADFSelectManyShuttleRunMove."));
					}
				} else{
					onActionFail(PlaybackException.createPlaybackException("ADFSelectManyShuttle runADFAction: Component is null or disabled or readOnly. id:" + id));
				}
			}
		
		} catch (Exception ex) {
			onActionFail(ex);
		}
	}
	
	@DialogCaption(text="%ADFSelectManyShuttle.moveAll.DialogCaptionText")
    @InsertDialog(name="%ADF.moveAll.InsertDialogName", treeOrder=40)
    @Parameters(ids={})
    @TreeText(text="%shuttle.MoveAll.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")
	public void moveAll() throws AbstractScriptException {


		// The same sequence as move, calling the move-all function.
		onStartAction(this.getClass(), new Object[0]);

		try {
			if (checkTestObject()) {
				waitForPageLoadedProtected();
				String id=getID();
				String[] arr = executeADFJsFunction("isCompNullOrDisabledOrReadOnly", id,"ADFSelectManyShuttle runADFAction");
				String s = arr[0];
				if ("false".equals(s)) {
					try {
						// Only the id is passed, as with move.
						executeADFJsFunction("ADFSelectManyShuttleRunMoveAll",id);
						onEndAction();
					} catch (Exception e) {
						onActionFail(PlaybackException.createPlaybackException("ADFSelectManyShuttle executeADFJsFunction fail...function name:ADFSelectManyShuttleRunMoveAll."));
					}
				} else {
					onActionFail(PlaybackException.createPlaybackException("ADFSelectManyShuttle runADFAction: Component is null or disabled or readOnly. id:" + id));
				}
			}
		
		} catch (Exception ex) {
			onActionFail(ex);
		}
	}
	
	@DialogCaption(text="%ADFSelectManyShuttle.remove.DialogCaptionText")
    @InsertDialog(name="%ADF.remove.InsertDialogName", treeOrder=50)
    @Parameters(ids={})
    @TreeText(text="%shuttle.Remove.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")
	public void remove() throws AbstractScriptException {


		// The same sequence as move, calling the remove function.
		onStartAction(this.getClass(), new Object[0]);

		try {
			if (checkTestObject()) {
				waitForPageLoadedProtected();
				String id=getID();
				String[] arr = executeADFJsFunction("isCompNullOrDisabledOrReadOnly", id,"ADFSelectManyShuttle runADFAction");
				String s = arr[0];
				if ("false".equals(s)) {
					try {
						// Only the id is passed; failures here get the fixed remove message.
						executeADFJsFunction("ADFSelectManyShuttleRunRemove",id);
						onEndAction();
					} catch (Exception e) {
						onActionFail(PlaybackException.createPlaybackException("ADFSelectManyShuttle executeADFJsFunction fail...function name:ADFSelectManyShuttleRunRemove."));
					}
				} else{
					onActionFail(PlaybackException.createPlaybackException("ADFSelectManyShuttle runADFAction: Component is null or disabled or readOnly. id:" + id));
				}
			}
		
		} catch (Exception ex) {
			onActionFail(ex);
		}
	}
	
	/**
	 * This follows remove in the insert dialog order.
	 */
	@DialogCaption(text="%ADFSelectManyShuttle.removeAll.DialogCaptionText")
    @InsertDialog(name="%ADF.removeAll.InsertDialogName", treeOrder=60)
    @Parameters(ids={})
    @TreeText(text="%shuttle.RemoveAll.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")
	public void removeAll() throws AbstractScriptException {


		// The same sequence as move, calling the remove-all function.
		onStartAction(this.getClass(), new Object[0]);

		try {
			if (checkTestObject()) {
				waitForPageLoadedProtected();
				String id=getID();
				String[] arr = executeADFJsFunction("isCompNullOrDisabledOrReadOnly", id,"ADFSelectManyShuttle runADFAction");
				String s = arr[0];
				if ("false".equals(s)) {
					try {
						// Only the id is passed; failures here get the fixed remove-all message.
						executeADFJsFunction("ADFSelectManyShuttleRunRemoveAll",id);
						onEndAction();
					} catch (Exception e) {
						onActionFail(PlaybackException.createPlaybackException("ADFSelectManyShuttle executeADFJsFunction fail...function name:ADFSelectManyShuttleRunRemoveAll."));
					}
				} else{
					onActionFail(PlaybackException.createPlaybackException("ADFSelectManyShuttle runADFAction: Component is null or disabled or readOnly. id:" + id));
				}
			}
		
		} catch (Exception ex) {
			onActionFail(ex);
		}
	}

	/**
	 * A fixed value, the same for every instance and state.
	 */
	@Override
	public int getSrcTreeScope() {
		return 2;
	}
	
}
