package oracle.oats.scripting.modules.formsLT.api.tclasses;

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

/**
 * The representation of a tree item on a canvas of a running Forms application during script recording/playback.
 * Methods in this class allow tree items
 * to be enumerated and selected, expanded and collapsed.
 */
// Unique id of this entry in the Object Repository
@UserData(data = { "TreeItemClass", "FVMTreeItemClass" }) // Do not edit!!
//Name that will be used in the script editor
@UIObjectName(name = "%tree.uiObjectName")
public class TFormsLTTreeItem extends TFormsLTObject {

	/**
	 * Class serial number
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Defining class constructor in .ptp scripts is not required.
	 * Custom constructors can be added here or in main *.ptp file,
	 * but it should always contain recid, handlerName and vu parameters, as these parameters
	 * are used in script generation.
	 *
	 * @param recid         The unique identifier for this object.
	 * @param handlerName   The unique name (which can be found in Object Repository) for this object.
	 * @param vu            The VUser for playback/recording.
	 * @param ofp           OracleFormsPlayback for the current session.
	 * @param counters      Object wraps all the value of counters.
	 * @throws AbstractScriptException
	 */
	public TFormsLTTreeItem(
			Integer recid,
			String handlerName,
			IteratingVUser vu,
			OracleFormsPlayback ofp,
			FormsCounters counters) throws AbstractScriptException {
		super(recid, handlerName, vu, ofp, counters);
	}

    // <editor-fold defaultstate="collapsed" desc="TFormsLTTreeItem commands">

	/**
	 *
	 * @param index Index of entry to activate; 0 is the root (usually invisible).
	 * @throws AbstractScriptException
	 */
    public void activateNode(int index) throws AbstractScriptException {
    	activateNode(index, null);
    }

    /**
     *
     * Activates a tree node as if a user had double clicked on it.
 									Note that an activated node remains selected until another node is activated.
 									A node may be activated whether or not it is selected.
     *
     * @param index Index of entry to activate; 0 is the root (usually invisible).
     * @param terminalMessages Enum of ClientMessageID numbers (terminal IDs) that identify terminal messages to wait for before returning from this method. If this value is null (check box in Insert Dialog is cleared), then no messages are expected and this method returns immediately after sending the command. If ANY client message is encountered, or if a timeout period elapses, then playback will terminate.
     */
    @DialogCaption(text = "%tree.activateNode.DialogCaptionText")
    @InsertDialog(name = "%tree.activateNode.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%tree.activateNode.TreeTextText")
    @Parameters(ids = { "index", "terminalMessages:optional" }) // Do not edit!!
    @TreeIcon(icon = "icons/mouse.gif")
	@UserData(data =  { "EVENT_ACTIVATED","EVENT_ACTIVATED_FVM" }) // Do not edit!!
    public void activateNode(int index, String terminalMessages) throws AbstractScriptException {
    	setResultTitle(
    			"activateNode",
    			index);

        LightweightMessage msg = new LightweightMessage((byte) 2);
        msg.add(
        		FormsID.EVENT_ACTIVATED,
        		index);

        send(
        		msg,
        		"activateNode",
        		terminalMessages);
    }

	/**
	 *
	 * @param index Index of entry to select.
	 * @throws AbstractScriptException
	 */
    public void selectNode(int index) throws AbstractScriptException {
    	selectNode(index, null);
    }

    /**
     * Selects a node in a tree component. Note that only one node may be selected at a time.
     *
     * @param index Index of entry to select.
     * @param terminalMessages Enum of ClientMessageID numbers (terminal IDs) that identify terminal messages to wait for before returning from this method. If this value is null (check box in Insert Dialog is cleared), then no messages are expected and this method returns immediately after sending the command. If ANY client message is encountered, or if a timeout period elapses, then playback will terminate.
     */
    @DialogCaption(text = "%tree.selectNode.DialogCaptionText")
    @InsertDialog(name = "%tree.selectNode.InsertDialogName", treeOrder = 20)
    @TreeText(text = "%tree.selectNode.TreeTextText")
    @Parameters(ids = { "index", "terminalMessages:optional" }) // Do not edit!!
    @TreeIcon(icon = "icons/mouse.gif")
	@UserData(data =  { "EVENT_SELECTED","EVENT_SELECTED_FVM" }) // Do not edit!!
    public void selectNode(int index, String terminalMessages) throws AbstractScriptException {
    	setResultTitle(
    			"selectNode",
    			index);

        LightweightMessage msg = new LightweightMessage((byte) 2);
        msg.add(
        		FormsID.EVENT_SELECTED,
        		index);

        send(
        		msg,
        		"selectNode",
        		terminalMessages);
    }

	/**
	 *
	 * @param index Index of entry to unselect.
	 * @throws AbstractScriptException
	 */
    public void unselectNode(int index) throws AbstractScriptException {
    	unselectNode(index, null);
    }

    /**
     * Unselects a node in a tree component. Note that only nodes in multiple-selection tree components may be unselected.
     *
     * @param index Index of entry to unselect.
     * @param terminalMessages Enum of ClientMessageID numbers (terminal IDs) that identify terminal messages to wait for before returning from this method. If this value is null (check box in Insert Dialog is cleared), then no messages are expected and this method returns immediately after sending the command. If ANY client message is encountered, or if a timeout period elapses, then playback will terminate.
     */
    @DialogCaption(text = "%tree.unselectNode.DialogCaptionText")
    @InsertDialog(name = "%tree.unselectNode.InsertDialogName", treeOrder = 30)
    @TreeText(text = "%tree.unselectNode.TreeTextText")
    @Parameters(ids = { "index", "terminalMessages" }) // Do not edit!!
    @TreeIcon(icon = "icons/mouse.gif")
 	@UserData(data =  { "EVENT_DESELECTED","EVENT_DESELECTED_FVM" }) // Do not edit!!
    public void unselectNode(int index, String terminalMessages) throws AbstractScriptException {
    	setResultTitle(
    			"unselectNode",
    			index);

        LightweightMessage msg = new LightweightMessage((byte) 2);
        msg.add(
        		FormsID.EVENT_DESELECTED,
        		index);

        send(
        		msg,
        		"unselectNode",
        		terminalMessages);
    }

	/**
	 *
	 * @param index Index of entry to expand.
	 * @throws AbstractScriptException
	 */
    public void expandNode(int index) throws AbstractScriptException {
    	expandNode(index, null);
    }

    /**
     * Expands a tree node so that all its children are visible.
     *
     * @param index Index of entry to expand.
     * @param terminalMessages Enum of ClientMessageID numbers (terminal IDs) that identify terminal messages to wait for before returning from this method. If this value is null (check box in Insert Dialog is cleared), then no messages are expected and this method returns immediately after sending the command. If ANY client message is encountered, or if a timeout period elapses, then playback will terminate.
     */
    @DialogCaption(text = "%tree.expandNode.DialogCaptionText")
    @InsertDialog(name = "%tree.expandNode.InsertDialogName", treeOrder = 40)
    @TreeText(text = "%tree.expandNode.TreeTextText")
    @Parameters(ids = { "index", "terminalMessages:optional" }) // Do not edit!!
    @TreeIcon(icon = "icons/mouse.gif")
	@UserData(data =  { "EVENT_EXPANDED","EVENT_EXPANDED_FVM" }) // Do not edit!!
    public void expandNode(int index, String terminalMessages) throws AbstractScriptException {
    	setResultTitle(
    			"expandNode",
    			index);

        LightweightMessage msg = new LightweightMessage((byte) 2);
        msg.add(
        		FormsID.EVENT_EXPANDED,
        		index);

        send(
        		msg,
        		"expandNode",
        		terminalMessages);
    }

	/**
	 *
	 * @param index Index of entry to collapse.
	 * @throws AbstractScriptException
	 */
    public void collapseNode(int index) throws AbstractScriptException {
    	collapseNode(index, null);
    }

    /**
     * Collapses a tree node so that all its children are hidden.
     *
     * @param index Index of entry to collapse.
     * @param terminalMessages Enum of ClientMessageID numbers (terminal IDs) that identify terminal messages to wait for before returning from this method. If this value is null (check box in Insert Dialog is cleared), then no messages are expected and this method returns immediately after sending the command. If ANY client message is encountered, or if a timeout period elapses, then playback will terminate.
     */
    @DialogCaption(text = "%tree.collapseNode.DialogCaptionText")
    @InsertDialog(name = "%tree.collapseNode.InsertDialogName", treeOrder = 50)
    @TreeText(text = "%tree.collapseNode.TreeTextText")
    @Parameters(ids = { "index", "terminalMessages:optional" }) // Do not edit!!
    @TreeIcon(icon = "icons/mouse.gif")
  	@UserData(data =  { "EVENT_COLLAPSED","EVENT_COLLAPSED_FVM" }) // Do not edit!!
    public void collapseNode(int index, String terminalMessages) throws AbstractScriptException {
    	setResultTitle(
    			"collapseNode",
    			index);

        LightweightMessage msg = new LightweightMessage((byte) 2);
        msg.add(
        		FormsID.EVENT_COLLAPSED,
        		index);

        send(
        		msg,
        		"collapseNode",
        		terminalMessages);
    }

	/**

     * Sets focus on a control on the current canvas.
     */
	public void setFocus() throws AbstractScriptException {
		setFocus(null);
	}

    /**

     * Sets focus on a control on the current canvas.
     *
     * @param terminalMessages Enum of ClientMessageID numbers (terminal IDs) that identify terminal messages to wait for before returning from this method. If this value is null (check box in Insert Dialog is cleared), then no messages are expected and this method returns immediately after sending the command. If ANY client message is encountered, or if a timeout period elapses, then playback will terminate.
     */
	@DialogCaption(text = "%tree.setFocus.DialogCaptionText")
	@InsertDialog(
			name = "%tree.setFocus.InsertDialogName",
			treeOrder = 2000)
	@TreeText(text = "%tree.setFocus.TreeTextText")
	@Parameters(ids = { "terminalMessages" }) // Do not edit!!
	@TreeIcon(icon = "icons/focusSet.png")
	@UserData(data = "FOCUS_FVM")
	public void setFocus(String terminalMessages) throws AbstractScriptException {
    	setResultTitle("setFocus");

        LightweightMessage msg = new LightweightMessage((byte) 2);
        msg.add(
        		FormsID.FOCUS,
        		true);

        send(
        		msg,
        		"setFocus",
        		terminalMessages);
	}

	/**

     * Clears focus on a control on the current canvas.
     */
	public void clearFocus() throws AbstractScriptException {
		clearFocus(null);
	}

    /**

     * Clears focus on a control on the current canvas.
     *
     * @param terminalMessages Enum of ClientMessageID numbers (terminal IDs) that identify terminal messages to wait for before returning from this method. If this value is null (check box in Insert Dialog is cleared), then no messages are expected and this method returns immediately after sending the command. If ANY client message is encountered, or if a timeout period elapses, then playback will terminate.
     */
	@DialogCaption(text = "%tree.clearFocus.DialogCaptionText")
	@InsertDialog(
			name = "%tree.clearFocus.InsertDialogName",
			treeOrder = 2010)
	@TreeText(text = "%tree.clearFocus.TreeTextText")
	@Parameters(ids = { "terminalMessages" }) // Do not edit!!
	@TreeIcon(icon = "icons/focusSet.png")
	@UserData(data = "CUSTOM_CLEAR_FOCUS_FVM")
	public void clearFocus(String terminalMessages) throws AbstractScriptException {
    	setResultTitle("clearFocus");

        LightweightMessage msg = new LightweightMessage((byte) 2);
        msg.add(
        		FormsID.FOCUS,
        		false);

        send(
        		msg,
        		"clearFocus",
        		terminalMessages);
	}

    // </editor-fold>

	/* (non-Javadoc)
	 * @see oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTObject#getControlType()
	 */
	@Override
    protected FormsPlaybackException.ControlType getControlType() {
    	return FormsPlaybackException.ControlType.TREE;
    }

}
