/*
 * Drives a Forms window during script playback by turning each window action into a message with
 * one property. Each action sets a result title, builds a LightweightMessage, adds a single
 * FormsID key with its value, and passes it to the inherited send along with an action name and
 * the optional terminal messages. Overloads without terminalMessages forward null for it.
 * selectMenu is the only action that must resolve ids first: it gets this window's control id,
 * then looks up the menu item through the shared playback object, and only then sends. XPath and
 * child lookups are handed straight to the base class.
 */
package oracle.oats.scripting.modules.formsLT.api.tclasses;

import java.awt.Point;
import java.util.List;

import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.formsLT.api.FormsCounters;
import oracle.oats.scripting.modules.formsLT.api.exception.FormsPlaybackException;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.LightweightMessage;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.OracleFormsPlayback;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;

@UserData(data = { "FormWindowClass", "FVMFormWindowClass" })
@UIObjectName(name = "%window.uiObjectName")
public class TFormsLTFormWindow  extends TFormsLTObject{

	
	private static final long serialVersionUID = 1L;
	// Used both as the result title and as the action name passed to send, so the two always match
	// for activate; the other actions spell their names as literals.
	public static final String ACTIVATE_METHOD_NAME = "activate";
	
	public TFormsLTFormWindow(Integer recid, String handlerName, IteratingVUser vu,OracleFormsPlayback ofp, FormsCounters counters) throws AbstractScriptException {
		super(recid, handlerName, vu, ofp, counters);
	}
	
	//Forms Activate Window
	
	public void activate() throws AbstractScriptException {
		// Forwards null as terminalMessages, the same value every overload without that argument
		// passes.
		this.activate(null);
	}
	
	@DialogCaption(text = "%window.activate.DialogCaptionText")
	@InsertDialog(name = "%window.activate.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%window.activate.TreeTextText")
	@Parameters(ids={"terminalMessages:optional"})
	@TreeIcon(icon="icons/mouse.gif")
	@UserData(data = { "WINDOW_ACTIVATED", "WINDOW_ACTIVATED_FVM" })
	public void activate(final String terminalMessages) throws AbstractScriptException {
		setResultTitle(ACTIVATE_METHOD_NAME);
		LightweightMessage msg = new LightweightMessage((byte) 2);
		// Activation is sent as WINDOW_ACTIVATED set to true; deactivate reuses the same key with
		// false, so the two messages differ only in that value.
		msg.add(FormsID.WINDOW_ACTIVATED, true);
		send(msg, ACTIVATE_METHOD_NAME, terminalMessages);
	}
	
	@DialogCaption(text = "%window.deactivate.DialogCaptionText")
	@InsertDialog(name = "%window.deactivate.InsertDialogName", treeOrder = 20)
	@TreeText(text = "%window.deactivate.TreeTextText")
	@Parameters(ids={})
	@TreeIcon(icon="icons/mouse.gif")
	public void deactivate() throws AbstractScriptException {
		this.deactivate(null);
	}
	
	@DialogCaption(text = "%window.deactivate.DialogCaptionText")
	@InsertDialog(name = "%window.deactivate.InsertDialogName", treeOrder = 20)
	@TreeText(text = "%window.deactivate.TreeTextText")
	@Parameters(ids={"terminalMessages:optional"})
	@TreeIcon(icon="icons/mouse.gif")
	@UserData(data = { "CUSTOM_WINDOW_DEACTIVATED", "CUSTOM_WINDOW_DEACTIVATED_FVM"  })
	public void deactivate(final String terminalMessages) throws AbstractScriptException {
		setResultTitle("deactivate");
		LightweightMessage msg = new LightweightMessage((byte) 2);
		msg.add(FormsID.WINDOW_ACTIVATED, false);
		send(msg, "deactivate", terminalMessages);
	}
	
	public void close() throws AbstractScriptException {
		this.close(null);
	}
	
	@DialogCaption(text = "%window.close.DialogCaptionText")
	@InsertDialog(name = "%window.close.InsertDialogName", treeOrder = 30)
	@TreeText(text = "%window.close.TreeTextText")
	@Parameters(ids={"terminalMessages:optional"})
	@TreeIcon(icon="icons/mouse.gif")
	@UserData(data = { "WINDOW_CLOSE", "WINDOW_CLOSE_FVM"  })
	public void close(final String terminalMessages) throws AbstractScriptException {
		setResultTitle("close");
		LightweightMessage msg = new LightweightMessage((byte) 2);
		msg.add(FormsID.WINDOW_CLOSE, true);
		send(msg, "close", terminalMessages);
	}
	
	@DialogCaption(text = "%window.move.DialogCaptionText")
	@InsertDialog(name = "%window.move.InsertDialogName", treeOrder = 40)
	@TreeText(text = "%window.move.TreeTextText")
	@Parameters(ids={"x", "y", "terminalMessages"})
	@TreeIcon(icon="icons/windowMove.png")
	@UserData(data = { "LOCATION_FVM"  })
	public void move(final int x, final int y, final String terminalMessages) throws AbstractScriptException {
		setResultTitle("move", x, y);
		LightweightMessage msg = new LightweightMessage((byte) 2);
		// The coordinates travel together as one Point under LOCATION, so move(10, 20) sends
		// Point(10, 20).
		msg.add(FormsID.LOCATION, new Point(x, y));
		send(msg, "move", terminalMessages);
	}
	
	@DialogCaption(text = "%window.resize.DialogCaptionText")
	@InsertDialog(name = "%window.resize.InsertDialogName", treeOrder = 50)
	@TreeText(text = "%window.resize.TreeTextText")
	@Parameters(ids={"width", "height", "terminalMessages"})
	@TreeIcon(icon="icons/windowResize.png")
	@UserData(data = { "OUTERSIZE_FVM"  })
	public void resize(final int width, final int height, final String terminalMessages) throws AbstractScriptException {
		setResultTitle("resize", width, height);
		LightweightMessage msg = new LightweightMessage((byte) 2);
		// OUTERSIZE also takes a Point, with the width in x and the height in y: resize(800, 600)
		// sends Point(800, 600).
		msg.add(FormsID.OUTERSIZE, new Point(width, height));
		send(msg, "resize", terminalMessages);
	}
	
	@DialogCaption(text = "%window.type.DialogCaptionText")
	@InsertDialog(name = "%window.type.InsertDialogName", treeOrder = 50)
	@TreeText(text = "%window.type.TreeTextText")
	@Parameters(ids={"value","terminalMessages"})
	@TreeIcon(icon="icons/windowResize.png")
	@UserData(data = { "TYPE_FVM"  })
	public void type(final int value,final String terminalMessages) throws AbstractScriptException {
		setResultTitle("type", value);
		LightweightMessage msg = new LightweightMessage((byte) 2);
		// The int is added as given, with no range check in this method.
		msg.add(FormsID.TYPE, value);
		send(msg, "type", terminalMessages);
	}
	
	@DialogCaption(text = "%window.setVisible.DialogCaptionText")
	@InsertDialog(name = "%window.setVisible.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%window.setVisible.TreeTextText")
	@Parameters(ids={"visible", "terminalMessages"})
	@TreeIcon(icon="icons/mouse.gif")
	@UserData(data = { "VISIBLE_FVM"  })
	public void setVisible(final boolean visible, final String terminalMessages) throws AbstractScriptException {
		setResultTitle("setVisible", visible);
		LightweightMessage msg = new LightweightMessage((byte) 2);
		// The flag goes under VISIBLE as is, so both showing and hiding go through this one call.
		msg.add(FormsID.VISIBLE, visible);
		send(msg, "setVisible", terminalMessages);
	}
	
	@Override
	public TFormsLTObject findObjectByXPath(final String xpath) throws AbstractScriptException { 
		// Only defers to the base class lookup; the override adds no window-specific behaviour.
		return super.findObjectByXPath(xpath);
	}
	
	@Override
	public List<TFormsLTObject> findObjectsByXPath(String xpath) throws AbstractScriptException { 		
			return super.findObjectsByXPath(xpath);
		}
	
        @Override
        public List<TFormsLTObject> getChildren() throws AbstractScriptException {
           // Returns the base class's getChildren0 result rather than calling super.getChildren.
           return super.getChildren0();  
        }
	
	public void selectMenu(final String menuId) throws AbstractScriptException {
		this.selectMenu(menuId, null);
	}
	
	@DialogCaption(text = "%window.selectMenu.DialogCaptionText")
	@InsertDialog(name = "%window.selectMenu.InsertDialogName", treeOrder = 60)
	@TreeText(text = "%window.selectMenu.TreeTextText")
	@Parameters(ids={"menuId", "terminalMessages:optional"})
	@TreeIcon(icon="icons/keyboard.gif")
	@UserData(data = { "EVENT_MENU", "EVENT_MENU_FVM"  })
	public void selectMenu(String menuId, final String terminalMessages) throws AbstractScriptException {
		
		// Checked before transform, so a null id fails with a NullPointerException naming menuId
		// before the transform or the lookup runs.
		if (menuId == null) {
			throw new NullPointerException("menuId");
		}
		// The transformed id is what the result title shows and what the menu lookup searches for.
		menuId = transform(menuId);
		setResultTitle("selectMenu", menuId);
		
		// The window's control id is resolved first because the menu lookup is scoped to that
		// owner id; if either step throws, no message is sent.
		int handlerId = verifyAndGetControlId();
	    int menuItemId = verifyAndGetMenuItemId(handlerId, menuId);

		LightweightMessage msg = new LightweightMessage((byte) 2);
		// Only the numeric item id is sent, not the menu path.
		msg.add(FormsID.EVENT_MENU, menuItemId);
		send(msg, "selectMenu", terminalMessages);
	}
	
	private int verifyAndGetMenuItemId(final int ownerHandlerId, final String menuPath) throws AbstractScriptException {
		// Asks the shared playback object for the item under the given owner; a result of -1 means
		// no match.
		final int menuItemId = m_oracleFormsPlayback.getMenuId(ownerHandlerId, menuPath);
	    if (menuItemId == -1) {
	      // The exception text is the path prefixed with "MenuItem: ", so a path p gives
	      // "MenuItem: p".
	      throw FormsPlaybackException.createComponentDoesNotExistException(new StringBuilder().append("MenuItem: ").append(menuPath).toString());
	    }
	    return menuItemId;
	}
	
	@Override
	protected FormsPlaybackException.ControlType getControlType() {
    	// Reports this object's control type as FORMWINDOW.
    	return FormsPlaybackException.ControlType.FORMWINDOW;
    }
}
