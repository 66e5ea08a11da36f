/*
 * Wraps a drawer panel in the page as a scriptable ADF component whose actions run named
 * browser-side functions through executeADFJsFunction, always passing this component's id. Each
 * open or close action resolves the target drawer to an id (directly, by name or by index) and
 * then asks isDrawerEnabledById for a tri-state answer. Only when that answer is true does it run
 * the open or close function and call onEndAction; null and false each go to onActionFail.
 * Recorded custom actions are turned back into calls to openDrawerById or closeDrawerById, with
 * the drawer locator taken from the first custom attribute.
 */
package oracle.oats.scripting.modules.adf.api.elements;

import java.util.HashMap;
import java.util.List;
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
import oracle.oats.scripting.modules.webdom.common.api.internal.type.JSObject;

import org.apache.log4j.Logger;

@UIObjectName(name = "%adf.panelDrawer.uiObjectName")
public class ADFPanelDrawer extends AbstractADFComponent {
	private static final Logger m_logger = Logger.getLogger(ADFDVTHierarchyViewer.class.getName());

	public ADFPanelDrawer(IBrowserHelperService webDOMService, DOMNode node, String path, Integer recId) {
		super(webDOMService, node, path, recId);
	}

	public ADFPanelDrawer() {
	}

	@Override
	protected DOMAction createADFAction(DOMAction action) {
		DOMAction customAction = null;

		String actionType = action.getType();
		if (actionType != null && actionType.startsWith("Custom_")) {
			actionType = actionType.substring("Custom_".length());
			customAction = new DOMAction();
			customAction.setCanCache(true);
			customAction.setShouldCheckParameter(true);

			String itemLocator = (String) getCustomAttributes().get(0);

			customAction.addParameter("drawerId", itemLocator);

			if ("openDrawer".equals(actionType)) {
				customAction.setType(actionType);
				handleDOMAction(customAction, ADFPanelDrawer.class.getSimpleName(), "openDrawerById");
			} else if ("closeDrawer".equals(actionType)) {
				customAction.setType(actionType);
				handleDOMAction(customAction, ADFPanelDrawer.class.getSimpleName(), "closeDrawerById");
			}
		}

		return customAction;
	}

	/**
	 * Collects id first, then absoluteLocator. A failure is logged and not rethrown, so the map
	 * holds only the entries added before it; for example, if getAbsoluteLocator throws, the map
	 * holds just id.
	 */
	public Map<String, String> getAttributes() throws Exception {
		Map<String, String> attributes = new HashMap<String, String>();

		try {
			attributes.put("id", this.getID());
			attributes.put("absoluteLocator", this.getAbsoluteLocator());
		} catch (Exception e) {
			m_logger.error("ADFPanelDrawer getAttributes: Get attribute failed.", e);
		}

		return attributes;
	}

	/**
	 * 
	 * @return id of the drawer which is currently open, or null if no drawer is open
	 * @throws AbstractScriptException
	 */
	public String getOpenDrawerId() throws AbstractScriptException{
		// The browser function returns an array whose first element is read; an empty string is
		// mapped to null in the same way as a missing value. Any failure, including an empty
		// result array, is rethrown as a PlaybackException that carries the original message.
		try {
			String ret = executeADFJsFunction("ADFPanelDrawerGetOpenDrawerId", this.getID())[0];
			if(ret != null && !ret.isEmpty()){
				return ret;
			}
			else return null;
		} catch (Exception ex) {
			throw PlaybackException.createPlaybackException("ADFPanelDrawer getOpenDrawerId failed. "
															+ ex.getLocalizedMessage());
		}
	}

	//Open drawer using drawer locator
	@Parameters(ids = { "drawerId" })
	@DialogCaption(text = "%ADFPanelDrawer.openDrawerById.DialogCaptionText")
	@InsertDialog(name = "%ADFPanelDrawer.openDrawerById.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%panelDrawer.openDrawerById.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void openDrawerById(String drawerId) throws AbstractScriptException {
		// The drawerId is used as given, with no lookup step. The tri-state result from
		// isDrawerEnabledById selects the outcome: null reports the drawer as not found, true runs
		// the open function, and false reports it as disabled. onEndAction follows only the
		// successful path.
		try {
			onStartAction(this.getClass(), new Object[] {});
			waitForPageLoadedProtected();
			Boolean enabled = isDrawerEnabledById(drawerId);
			if(enabled == null) {
				onActionFail(PlaybackException.createPlaybackException("ADFPanelDrawer Drawer not found, drawer="
																	   + drawerId));
			}
			else if(enabled) {
				executeADFJsFunction("ADFPanelDrawerOpenDrawerById", this.getID(),
									 drawerId);
				onEndAction();
			}
			else {
				onActionFail(PlaybackException.createPlaybackException("ADFPanelDrawer Drawer is disabled, drawer="
																	   + drawerId));
			}
		} catch (Exception ex) {
			onActionFail(ex);
		}
	}
	@Parameters(ids = { "drawerId" })
	@DialogCaption(text = "%ADFPanelDrawer.closeDrawerById.DialogCaptionText")
	@InsertDialog(name = "%ADFPanelDrawer.closeDrawerById.InsertDialogName", treeOrder = 20)
	@TreeText(text = "%panelDrawer.closeDrawerById.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void closeDrawerById(String drawerId) throws AbstractScriptException{
		// Follows the same steps as openDrawerById but runs the close function. Because the
		// enabled check runs first, a disabled drawer is reported as a failure even when the only
		// goal is to close it.
		try {
			onStartAction(this.getClass(), new Object[] {});
			waitForPageLoadedProtected();
			Boolean enabled = isDrawerEnabledById(drawerId);
			if(enabled == null) {
				onActionFail(PlaybackException.createPlaybackException("ADFPanelDrawer Drawer not found, drawer="
																	   + drawerId));
			}
			else if(enabled) {
				executeADFJsFunction("ADFPanelDrawerCloseDrawerById", this.getID(),
									 drawerId);
				onEndAction();
			}
			else {
				onActionFail(PlaybackException.createPlaybackException("ADFPanelDrawer Drawer is disabled, drawer="
																	   + drawerId));
			}
		} catch (Exception ex) {
			onActionFail(ex);
		}
	}

	//Open drawer by Drawer Name or Index
	@Parameters(ids = { "drawer" })
	@DialogCaption(text = "%ADFPanelDrawer.openDrawerByName.DialogCaptionText")
	@TreeText(text = "%panelDrawer.openDrawerByName.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void openDrawerByName(String drawer) throws AbstractScriptException {
		// The name is first resolved to an id by findDrawerByName. Both lookups feed the same "not
		// found" message: a name with no match, and a resolved id whose enabled state cannot be
		// read. The failure messages quote the name as it was passed in, not the resolved id.
		try {
			onStartAction(this.getClass(), new Object[] {});
			waitForPageLoadedProtected();
			String drawerId = findDrawerByName(drawer);
			if (drawerId == null) {
				onActionFail(PlaybackException.createPlaybackException("ADFPanelDrawer Drawer not found, drawer="
																	   + drawer));
			}
			else {
				Boolean enabled = isDrawerEnabledById(drawerId);
				if(enabled == null) {
					onActionFail(PlaybackException.createPlaybackException("ADFPanelDrawer Drawer not found, drawer="
																		   + drawer));
				}
				else if(enabled) {
					executeADFJsFunction("ADFPanelDrawerOpenDrawerById", this.getID(),
										 drawerId);
					onEndAction();
				}
				else {
					onActionFail(PlaybackException.createPlaybackException("ADFPanelDrawer Drawer is disabled, drawer="
																		   + drawer));
				}
			}
		} catch (Exception ex) {
			onActionFail(ex);
		}
	}
	@Parameters(ids = { "drawer" })
	@DialogCaption(text = "%ADFPanelDrawer.closeDrawerByName.DialogCaptionText")
	@TreeText(text = "%panelDrawer.closeDrawerByName.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void closeDrawerByName(String drawer) throws AbstractScriptException {
		// Mirrors openDrawerByName: it resolves the name, checks the enabled state, and then runs
		// the close function on the resolved id.
		try {
			onStartAction(this.getClass(), new Object[] {});
			waitForPageLoadedProtected();
			String drawerId = findDrawerByName(drawer);
			if (drawerId == null) {
				onActionFail(PlaybackException.createPlaybackException("ADFPanelDrawer Drawer not found, drawer="
																	   + drawer));
			}
			else {
				Boolean enabled = isDrawerEnabledById(drawerId);
				if(enabled == null) {
					onActionFail(PlaybackException.createPlaybackException("ADFPanelDrawer Drawer not found, drawer="
																		   + drawer));
				}
				else if(enabled) {
					executeADFJsFunction("ADFPanelDrawerCloseDrawerById", this.getID(),
										 drawerId);
					onEndAction();
				}
				else {
					onActionFail(PlaybackException.createPlaybackException("ADFPanelDrawer Drawer is disabled, drawer="
																		   + drawer));
				}
			}
		} catch (Exception ex) {
			onActionFail(ex);
		}
	}
	@Parameters(ids = { "drawerIndex" })
	@DialogCaption(text = "%ADFPanelDrawer.openDrawerByIndex.DialogCaptionText")
	@TreeText(text = "%panelDrawer.openDrawerByIndex.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void openDrawerByIndex(int drawer) throws AbstractScriptException {
		// The index is resolved to an id by findDrawerByIndex before the enabled check. After
		// resolution, the failure messages quote the resolved id rather than the index.
		try {
			onStartAction(this.getClass(), new Object[] {});
			waitForPageLoadedProtected();
			String drawerId = findDrawerByIndex(drawer);
			if (drawerId == null) {
				onActionFail(PlaybackException.createPlaybackException("ADFPanelDrawer Drawer not found, drawer="
																	   + drawer));
			}
			else {
				Boolean enabled = isDrawerEnabledById(drawerId);
				if(enabled == null) {
					onActionFail(PlaybackException.createPlaybackException("ADFPanelDrawer Drawer not found, drawer="
																		   + drawerId));
				}
				else if(enabled) {
					executeADFJsFunction("ADFPanelDrawerOpenDrawerById", this.getID(),
										 drawerId);
					onEndAction();
				}
				else {
					onActionFail(PlaybackException.createPlaybackException("ADFPanelDrawer Drawer is disabled, drawer="
																		   + drawerId));
				}
			}
		} catch (Exception ex) {
			onActionFail(ex);
		}
	}
	@Parameters(ids = { "drawerIndex" })
	@DialogCaption(text = "%ADFPanelDrawer.closeDrawerByIndex.DialogCaptionText")
	@TreeText(text = "%panelDrawer.closeDrawerByIndex.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void closeDrawerByIndex(int drawer) throws AbstractScriptException {
		// Mirrors openDrawerByIndex but runs the close function. Its messages quote the index that
		// was passed in.
		try {
			onStartAction(this.getClass(), new Object[] {});
			waitForPageLoadedProtected();
			String drawerId = findDrawerByIndex(drawer);
			if (drawerId == null) {
				onActionFail(PlaybackException.createPlaybackException("ADFPanelDrawer Drawer not found, drawer="
																	   + drawer));
			}
			else {
				Boolean enabled = isDrawerEnabledById(drawerId);
				if(enabled == null) {
					onActionFail(PlaybackException.createPlaybackException("ADFPanelDrawer Drawer not found, drawer="
																		   + drawer));
				}
				else if(enabled) {
					executeADFJsFunction("ADFPanelDrawerCloseDrawerById", this.getID(),
										 drawerId);
					onEndAction();
				}
				else {
					onActionFail(PlaybackException.createPlaybackException("ADFPanelDrawer Drawer is disabled, drawer="
																		   + drawer));
				}
			}
		} catch (Exception ex) {
			onActionFail(ex);
		}
	}


	/**
	 * Retrieves the items names of the drawer.
	 *
	 * @return array of item names
	 */
	public String[] getAllItemNames() {
		// Returns null in two cases: when the result is not a JS array (logged), and on any
		// exception (also logged). Callers must therefore check for null, not just for an empty
		// array.
		try {
			waitForPageLoaded();
			JSObject jsresult = execAndGetJSObject("ADFPanelDrawerGetAllItemNames", new String[] { getID() });
			if (jsresult.isArray()) {
				List<String> results = jsresult.getStringArray();
				return results.toArray(new String[results.size()]);
			} else {
				m_logger.error("ADFPanelDrawer error executing getAllItemNames. No array returned");
			}
		} catch (Exception ex) {
			m_logger.error("ADFPanelDrawer.getAllItemNames error.", ex);
		}
		return null;
	}

	/**
	 * @param name name of the drawer
	 * @return drawerId, or null if not found
	 */
	private String findDrawerByName(String name) {
		// The first element of the JS result is the id. Both an empty string and any exception
		// become null, so a failed browser call reaches the callers as "Drawer not found".
		try {
			String result = executeADFJsFunction("ADFPanelDrawerFindDrawerByName", this.getID(),
												 name)[0];
			if (result != null && !result.isEmpty()) {
				return result;
			} else
				return null;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 
	 * @param index index of drawer
	 * @return drawerId, or null if not found
	 */
	private String findDrawerByIndex(int index) {
		// The index is sent as its decimal string, so 3 becomes "3". An empty result or any
		// exception yields null.
		try {
			String result = executeADFJsFunction("ADFPanelDrawerFindDrawerByIndex", this.getID(),
												 Integer.toString(index))[0];
			if (result != null && !result.isEmpty()) {
				return result;
			} else
				return null;
		} catch (Exception e) {
			return null;
		}
	}
	/**
	 * 
	 * @param drawerId
	 * @return true/false if drawer is explicitly enabled/disabled, 
	 * null if the state could not be determined
	 */
	private Boolean isDrawerEnabledById(String drawerId) {
		// Matching is case-insensitive, so "TRUE" gives true and "False" gives false. Any other
		// text, a null value or an exception gives null, which the callers report as "Drawer not
		// found".
		try {
			String result = executeADFJsFunction("ADFPanelDrawerIsDrawerEnabledById", this.getID(),
												 drawerId)[0];
			if ("true".equalsIgnoreCase(result))
				return true;
			else if ("false".equalsIgnoreCase(result))
				return false;
			else
				return null;
		} catch (Exception e) {
			return null;
		}
	}
}
