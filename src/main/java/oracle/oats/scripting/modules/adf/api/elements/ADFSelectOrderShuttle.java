/*
 * Plays back ordering actions on an ADF order shuttle by running browser-side JavaScript functions
 * against the component's ID. createADFAction turns recorded action types with the "Custom_"
 * prefix into calls to moveUp, moveDown, moveTop or moveBottom, and hands any other custom type to
 * the inherited shuttle handling. Each move method follows the same sequence: onStartAction, the
 * test-object check, a page-load wait and a state check, then the script call followed by
 * onEndAction or onActionFail. The objectClass field is set in both constructors and is the class
 * name passed to handleDOMAction when actions are built.
 */
package oracle.oats.scripting.modules.adf.api.elements;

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

@UIObjectName(name = "%adf.selectOrderShuttle.uiObjectName")
public class ADFSelectOrderShuttle extends ADFSelectManyShuttle {

	/**
	 * Only createADFAction uses this logger, to record a failure while building an action.
	 */
	private final static Logger m_logger = Logger
			.getLogger(ADFSelectOrderShuttle.class.getName());

	/** The name of the module method to initiate a Move Up UI action */
	private static final String METHOD_NAME_MOVE_UP = "moveUp";

	/** The name of the module method to initiate a Move Down UI action */
	private static final String METHOD_NAME_MOVE_DOWN = "moveDown";

	/** The name of the module method to initiate a Move Top UI action */
	private static final String METHOD_NAME_MOVE_TOP = "moveTop";

	/** The name of the module method to initiate a Move Bottom UI action */
	private static final String METHOD_NAME_MOVE_BOTTOM = "moveBottom";

	public ADFSelectOrderShuttle(IBrowserHelperService webDOMService,
			DOMNode obj, String pathDefinition, Integer recordId) {
		super(webDOMService, obj, pathDefinition, recordId);
		// This runs after the superclass constructor, so it replaces any objectClass value set
		// there. For this class it becomes "ADFSelectOrderShuttle", and a subclass would get its
		// own simple name instead.
		objectClass = getClass().getSimpleName();

	}

	public ADFSelectOrderShuttle() {
		// This sets the same value as the other constructor, so actions built from an instance
		// made either way carry the same class name.
		objectClass = getClass().getSimpleName();
	}

	@Override
	protected DOMAction createADFAction(DOMAction action) {
		DOMAction customAction = null;

		// A null action or null type throws a NullPointerException inside this try. That exception
		// is logged and the method returns null.
		try {
			String actionType = action.getType();
			// Types without the prefix return null at once and are never passed to the superclass.
			if (!actionType.startsWith("Custom_")) {
				return customAction;
			}

			// "Custom_MoveUp" becomes "MoveUp" here, which the branches below compare exactly and
			// case-sensitively.
			actionType = actionType.substring("Custom_".length());
			if ("MoveBottom".equals(actionType)) {
				customAction = new DOMAction();
				customAction.setCanCache(true);
				// No parameter list is attached, unlike the selection actions. This matches the
				// empty @Parameters ids on the four move methods.
				customAction.setShouldCheckParameter(true);
				customAction.setType("MoveBottom");

				handleDOMAction(customAction, objectClass,
						METHOD_NAME_MOVE_BOTTOM);
			} else if ("MoveDown".equals(actionType)) {
				customAction = new DOMAction();
				customAction.setCanCache(true);
				customAction.setShouldCheckParameter(true);
				customAction.setType("MoveDown");

				handleDOMAction(customAction, objectClass, METHOD_NAME_MOVE_DOWN);
			} else if ("MoveTop".equals(actionType)) {
				customAction = new DOMAction();
				customAction.setCanCache(true);
				customAction.setShouldCheckParameter(true);
				customAction.setType("MoveTop");

				handleDOMAction(customAction, objectClass, METHOD_NAME_MOVE_TOP);
			} else if ("MoveUp".equals(actionType)) {
				customAction = new DOMAction();
				customAction.setCanCache(true);
				customAction.setShouldCheckParameter(true);
				customAction.setType("MoveUp");

				handleDOMAction(customAction, objectClass, METHOD_NAME_MOVE_UP);
			} else {
				// The original action is passed on, so the superclass still sees the type with its
				// "Custom_" prefix.
				return super.createADFAction(action);
			}

		} catch (Exception ex) {
			m_logger.error("ADFSelectOrderShuttle createADFAction: CreateADFAction failed.",
					ex);
		}

		// This is reached with a built action after any of the four branches. It is null only when
		// an exception was caught.
		return customAction;
	}

	/**
	 * Moves up the value of the selected item in the list.
	 * 
	 * @throws AbstractScriptException The method is unable to move up or an
	 *         unknown error is encountered.
	 */
	@DialogCaption(text = "%ADFSelectOrderShuttle.moveUp.DialogCaptionText")
	@InsertDialog(name = "%ADF.moveUp.InsertDialogName", treeOrder = 70)
	@Parameters(ids = {})
	@TreeText(text = "%shuttle.MoveUp.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void moveUp() throws AbstractScriptException {
		this.onStartAction(getClass());
		try {
			// When this check returns false, nothing further runs, and neither onEndAction nor
			// onActionFail is called from this method.
			if (checkTestObject()) {
				waitForPageLoadedProtected();

				String id = getID();
				// Only the first element of the script result is read; it reports whether the
				// component is null, disabled or read-only.
				String compDisabledOrNullOrReadyOnly = executeADFJsFunction(
						"isCompNullOrDisabledOrReadOnly", id,
						"ADFSelectOrderShuttle runADFAction")[0];
				// Only the exact lowercase string "false" lets the move run. Any other result,
				// including null or "FALSE", goes to onActionFail with the component's ID in the
				// message.
				if ("false".equals(compDisabledOrNullOrReadyOnly)) {
					// This inner try swaps any script error for a generic playback exception. The
					// outer catch passes on, unchanged, failures from getID, the page wait or the
					// state check.
					try {
						executeADFJsFunction("ADFSelectOrderShuttleRunMoveUp",
								id);
						// onEndAction is called only after the script call returns without
						// throwing.
						onEndAction();
					} catch (Exception e) {
						onActionFail(PlaybackException
								.createPlaybackException("ADFSelectOrderShuttle executeADFJsFunction failed."));
					}

				} else {
					onActionFail(PlaybackException
							.createPlaybackException("ADFSelectOrderShuttle runADFAction: Component is null or disabled or readOnly. id:"
									+ id));
				}
			}
		} catch (Exception e) {
			onActionFail(e);
		}
	}

	/**
	 * Moves down the value of the selected item in the list.
	 * 
	 * @throws AbstractScriptException The method is unable to move down or an
	 *         unknown error is encountered.
	 */
	@DialogCaption(text = "%ADFSelectOrderShuttle.moveDown.DialogCaptionText")
	@InsertDialog(name = "%ADF.moveDown.InsertDialogName", treeOrder = 80)
	@Parameters(ids = {})
	@TreeText(text = "%shuttle.MoveDown.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void moveDown() throws AbstractScriptException {
		this.onStartAction(getClass());
		try {
			if (checkTestObject()) {
				waitForPageLoadedProtected();

				String id = getID();
				String compDisabledOrNullOrReadyOnly = executeADFJsFunction(
						"isCompNullOrDisabledOrReadOnly", id,
						"ADFSelectOrderShuttle runADFAction")[0];
				if ("false".equals(compDisabledOrNullOrReadyOnly)) {
					try {
						// This is the same flow as moveUp; only the JavaScript function name
						// differs.
						executeADFJsFunction("ADFSelectOrderShuttleRunMoveDown",
								id);
						onEndAction();
					} catch (Exception e) {
						onActionFail(PlaybackException
								.createPlaybackException("ADFSelectOrderShuttle executeADFJsFunction failed."));
					}

				} else {
					onActionFail(PlaybackException
							.createPlaybackException("ADFSelectOrderShuttle runADFAction: Component is null or disabled or readOnly. id:"
									+ id));
				}
			}
		} catch (Exception e) {
			// Exceptions thrown before the inner try, such as a failed ID lookup, reach
			// onActionFail here with their original cause.
			onActionFail(e);
		}
	}

	/**
	 * Moves top the value of the selected item in the list.
	 * 
	 * @throws AbstractScriptException The method is unable to move to the top
	 *         or an unknown error is encountered.
	 */
	@DialogCaption(text = "%ADFSelectOrderShuttle.moveTop.DialogCaptionText")
	@InsertDialog(name = "%ADF.moveTop.InsertDialogName", treeOrder = 90)
	@Parameters(ids = {})
	@TreeText(text = "%shuttle.MoveTop.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void moveTop() throws AbstractScriptException {
		this.onStartAction(getClass());
		try {
			if (checkTestObject()) {
				waitForPageLoadedProtected();

				String id = getID();
				String compDisabledOrNullOrReadyOnly = executeADFJsFunction(
						"isCompNullOrDisabledOrReadOnly", id,
						"ADFSelectOrderShuttle runADFAction")[0];
				if ("false".equals(compDisabledOrNullOrReadyOnly)) {
					try {
						// This is the same flow as moveUp, using the move-to-top script function.
						executeADFJsFunction("ADFSelectOrderShuttleRunMoveTop",
								id);
						onEndAction();
					} catch (Exception e) {
						onActionFail(PlaybackException
								.createPlaybackException("ADFSelectOrderShuttle executeADFJsFunction failed."));
					}

				} else {
					onActionFail(PlaybackException
							.createPlaybackException("ADFSelectOrderShuttle runADFAction: Component is null or disabled or readOnly. id:"
									+ id));
				}
			}
		} catch (Exception e) {
			// This catches failures from the steps before the script call, as in the other move
			// methods.
			onActionFail(e);
		}
	}

	/**
	 * Moves bottom the value of the selected item in the list.
	 * 
	 * @throws AbstractScriptException The method is unable to move to the
	 *         bottom or an unknown error is encountered.
	 */
	@DialogCaption(text = "%ADFSelectOrderShuttle.moveButtom.DialogCaptionText")
	@InsertDialog(name = "%ADF.moveBottom.InsertDialogName", treeOrder = 100)
	@Parameters(ids = {})
	@TreeText(text = "%shuttle.MoveBottom.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void moveBottom() throws AbstractScriptException {
		this.onStartAction(getClass());
		try {
			if (checkTestObject()) {
				waitForPageLoadedProtected();

				String id = getID();
				String compDisabledOrNullOrReadyOnly = executeADFJsFunction(
						"isCompNullOrDisabledOrReadOnly", id,
						"ADFSelectOrderShuttle runADFAction")[0];
				if ("false".equals(compDisabledOrNullOrReadyOnly)) {
					try {
						// This is the same flow as moveUp, using the move-to-bottom script
						// function.
						executeADFJsFunction(
								"ADFSelectOrderShuttleRunMoveBottom", id);
						onEndAction();
					} catch (Exception e) {
						onActionFail(PlaybackException
								.createPlaybackException("ADFSelectOrderShuttle executeADFJsFunction failed."));
					}

				} else {
					onActionFail(PlaybackException
							.createPlaybackException("ADFSelectOrderShuttle runADFAction: Component is null or disabled or readOnly. id:"
									+ id));
				}
			}
		} catch (Exception e) {
			// This catches failures from the steps before the script call, as in the other move
			// methods.
			onActionFail(e);
		}
	}

}
