/*
 * Wraps a JET filmstrip for test scripts: it lists the item elements, reads the paging model's
 * total size and the current item index, moves to an item by index, and turns a recorded
 * option-change event into a setCurrentItemByIndex step. Reads go through JavaScript functions
 * keyed by tag, index and type. The setter records PASS, or FAIL and then WARN, on the virtual
 * user along with the elapsed time.
 */
package oracle.oats.scripting.modules.jet.api.elements;

import java.util.List;
import java.util.Map;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.webdom.api.elements.DOMElement;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

import org.apache.log4j.Logger;

/**
 * JET Filmstrip element
 * 
 */
@UIObjectName(name = "%jet.filmStrip.uiObjectName")
public class JETFilmStrip extends BaseJETComponent {
	private static final Logger m_logger = Logger.getLogger(JETFilmStrip.class
			.getName());
private static final String OBJECT_CLASS = "JETFilmStrip";

	
	private static final String METHOD_NAME_SET_CURRENT_ITEM_BY_INDEX = "setCurrentItemByIndex";
	
	private static final String PARAMETER_NAME_KEY = "itemIndex";

	/**
	 * Constructor
	 * 
	 * @param webDOMService
	 * @param node
	 * @param className
	 * @param recId
	 */
	public JETFilmStrip(IBrowserHelperService webDOMService, DOMNode node,
			String className, Integer recId) {
		super(webDOMService, node, className, recId);
	}

	/**
	 * Constructor
	 */
	public JETFilmStrip() {
		super();
	}

	/**
	 * Get Attribute
	 * 
	 * @return HashMap<String, String>
	 */
	@Override()
	protected Map<String, String> _getAttributes() throws Exception {
		Map<String, String> attributes = super.getAttributes();

		// The entry reads "-1" when getCurrentItem finds no current item reported. A parse or
		// browser failure propagates out of this method.
		attributes.put("current item", String.valueOf(this.getCurrentItem()));

		return attributes;
	}





	/**
	 * Custom action
	 * 
	 * @param action
	 * @return
	 */
	@Override()
	protected DOMAction createJETAction(DOMAction action) {

		DOMAction customAction = null;
		String actionType = action.getType();

		if (actionType != null && actionType.startsWith("Custom_")) {

			actionType = actionType.substring("Custom_".length());

			try {
				// After the "Custom_" prefix is removed, only "ojoptionchange" in any letter case
				// is handled. Other types, and types without the prefix, return null.
				if (("ojoptionchange".equalsIgnoreCase(actionType))
				) {
					customAction = new DOMAction();

					customAction.setType(actionType);

					customAction.setCanCache(true);
					// config DOMAction with component and method name
					handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_SET_CURRENT_ITEM_BY_INDEX);

				
					// Custom attribute 0 holds the new item index as text and is passed through
					// unparsed.
					String value = this.getCustomAttribute(0);
					customAction.addParameter(PARAMETER_NAME_KEY, value);

					return customAction;
				}
			} catch (Exception ex) {

				// The exception is only logged; whatever customAction holds here is returned
				// below.
				m_logger.error("JETFilmStrip: createJETAction failed.", ex);

			}
		}

		return customAction;
	}



	/**
	 * Get filmstrip items
	 * 
	 * @return List<DOMElement>
	 */
	public List<DOMElement> getItems() throws Exception {


		DOMElement element = this.getDOMElement();
		// Items are found by the class name oj-filmstrip-item under the filmstrip's own DOM
		// element, not through a browser JavaScript function.
		List<DOMElement> list = element.getElementsByClassName("oj-filmstrip-item");

		return list;
	}

	/**
	 * Get item count
	 * 
	 * @return int
	 */
	public int getPagingModelTotalSize() throws Exception {

		
		Integer ret = null;

		// The Integer reply is unboxed on return, so a null reply throws NullPointerException
		// instead of giving a count.
		ret = executeJETJsFunctionReturnInteger(
				"OATS.OpenScript.JETExtension.FilmStrip.getPagingModelTotalSize",
				getTag(), getIndex(), getType());

		return ret;

	}

	/**
	 * Get total size confidence
	 * 
	 * @return String
	 */
	private String getPagingModelTotalSizeConfidence() throws Exception  {


		String ret = null;

		ret = executeJETJsFunctionReturnString(
				"OATS.OpenScript.JETExtension.FilmStrip.getPagingModelTotalSizeConfidence",
				getTag(), getIndex(), getType());

		return ret;
	}


	/**
	 * get current index
	 * 
	 * @return int
	 */
	public int getCurrentItem() throws Exception {

		String ret = null;

		// Only the first entry of the returned list is used, and an empty list throws
		// IndexOutOfBoundsException.
		ret = executeJETJsFunctionReturnStringList(
				"OATS.OpenScript.JETExtension.FilmStrip.getCurrentItem",
				getTag(), getIndex(), getType()).get(0);

		// A null entry maps to -1. Otherwise the text is parsed, so "2" gives 2 and non-numeric
		// text throws NumberFormatException.
		return (ret == null) ? -1 : Integer.parseInt(ret);
	}


	/**
	 *  Set current item by index
	 */
	@Parameters(ids = PARAMETER_NAME_KEY)
	@DialogCaption(text = "%JETFilmStrip.setCurrentItemByIndex.DialogCaptionText")
	@InsertDialog(name = "%JETFilmStrip.setCurrentItemByIndex.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%JETFilmStrip.setCurrentItemByIndex.TreeText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void setCurrentItemByIndex(int index) throws AbstractScriptException {
		
		Result result = null;
		long startTime = System.currentTimeMillis();
		final AttachedData data = new AttachedData();
		
		try {
			// If checkTestObject returns false the move is skipped, yet PASS is still recorded.
			if (this.checkTestObject())
			{
				this.onStartAction(this.getClass());
				
				// The index is sent as decimal text, so 3 becomes "3".
				executeJETJsFunctionWithCheckingSucceed("OATS.OpenScript.JETExtension.FilmStrip.setCurrentItemByIndex", getTag(),
						getIndex(), getType(), Integer.toString(index));					
				this.onEndAction();
			}
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS,(System.currentTimeMillis() - startTime),null, data, "FilmStrip.setCurrentItemByIndex");
			this.getVUser().setLastResult(result);

		} catch (Exception e) {

			// FAIL is stored first. If onActionFail returns, WARN overwrites it as the last
			// result.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL,(System.currentTimeMillis() - startTime), new ScriptException(e), data, e.getLocalizedMessage());
			this.getVUser().setLastResult(result);
			this.onActionFail(e);		
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN,(System.currentTimeMillis() - startTime), new ScriptException(e), data, e.getLocalizedMessage());
			this.getVUser().setLastResult(result);
		}


	}

}
