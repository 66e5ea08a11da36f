/*
 * Wraps a Siebel tree control so a script can act on it and query it. The five actions (collapse,
 * expand, select, nextPage, previousPage) each follow the same sequence: they call onStartAction,
 * send a named event through invokeEvent, call onEndAction, and store a timed Result as the
 * virtual user's last result. If any step throws, they store a failure result instead. The query
 * methods pass a method name and a position to invokeMethodInteger, invokeMethodString or
 * invokeMethodBoolean, or read a property, and return the value directly without storing any
 * result. The annotations carry resource keys and ordering values for the scripting framework; the
 * method bodies never read them.
 */
package oracle.oats.scripting.modules.siebelFT.api.cas;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.siebelFT.api.SiebelFTService;

/**
 * Each method-level UserData value here matches the event name that method passes to invokeEvent,
 * for example Collapse with "Collapse"; keep the two in step when adding an action.
 */
@UserData(data = "SiebTree")
@UIObjectName(name = "%tree.uiObjectName")
public class Tree extends AbstractSiebelFTElement {

	/**
	 * The class declares no fields, so every element-specific value lives in the superclass.
	 */
	public Tree(SiebelFTService service, int recid, String path) {
		// The service, recid and path are passed unchanged to AbstractSiebelFTElement.
		super(service, recid, path);
	}

	/**
	 * Collapses the TreeView control at the designated tree position.
	 */
	@Parameters(ids = { "position" })
	@DialogCaption(text = "%tree.collapse.DialogCaptionText")
	@InsertDialog(name = "%tree.collapse.DialogCaptionText", treeOrder = 20)
	@TreeText(text = "%tree.collapse.TreeTextText")
	@UserData(data = "Collapse")
	@TreeIcon(icon = "icons/mouse.gif")
	public void collapse(String Position) throws AbstractScriptException {
		
		Result result = null;
		// The start time is taken before onStartAction, so the reported duration covers the start
		// hook, the event and onEndAction on both the pass and the fail path.
		long startTime = System.currentTimeMillis();
		// This AttachedData is attached to every result this method builds, but nothing in the
		// method adds to it, so it stays empty.
		AttachedData data = new AttachedData();
		// The position is wrapped in an Object array, so the start hook receives the same argument
		// that the event receives.
		onStartAction(this.getClass(), new Object[]{Position});
		try{
			
			// If invokeEvent throws, control skips onEndAction and the PASS result and goes to the
			// catch block.
			invokeEvent("Collapse", Position);
			onEndAction();
			// On success, the cause argument is null and the message is the fixed label
			// Tree.Collapse rather than anything returned by the event.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "Tree.Collapse");
                              getVUser().setLastResult(result);
		}catch(Exception e){
			
			// The exception is wrapped in a ScriptException and its localized message becomes the
			// result text. This FAIL result is stored as the last result before onActionFail is
			// called.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
                              getVUser().setLastResult(result);onActionFail(e);
			// If onActionFail returns without throwing, the stored FAIL is replaced by a WARN with
			// the same cause and message, and the method returns normally. The elapsed time is
			// measured again, so it includes the hook: a failure at 120 ms followed by a 30 ms
			// hook is reported as 150 ms.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
                              getVUser().setLastResult(result);}
	}

	/**
	 * Expands the TreeView control at the designated tree position.
	 */
	@Parameters(ids = { "position" })
	@DialogCaption(text = "%tree.expand.DialogCaptionText")
	@InsertDialog(name = "%tree.expand.DialogCaptionText", treeOrder = 10)
	@TreeText(text = "%tree.expand.TreeTextText")
	@UserData(data = "Expand")
	@TreeIcon(icon = "icons/mouse.gif")
	public void expand(String Position) throws AbstractScriptException {
		
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		onStartAction(this.getClass(), new Object[]{Position});
		try{
			
			invokeEvent("Expand", Position);
			onEndAction();
			// The expand action differs from collapse only in its event name and its PASS label,
			// Tree.Expand.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "Tree.Expand");
                              getVUser().setLastResult(result);
		}catch(Exception e){
			
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
                              getVUser().setLastResult(result);onActionFail(e);
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
                              getVUser().setLastResult(result);}
	}

	/**
	 * Scrolls to view the next page of the TreeView control.
	 */
        @Parameters(ids = {})
        @DialogCaption(text = "%tree.nextPage.DialogCaptionText")
        @InsertDialog(name = "%tree.nextPage.DialogCaptionText", treeOrder = 40)
        @TreeText(text = "%tree.nextPage.TreeTextText")
        @UserData(data = "NextPage")
        @TreeIcon(icon = "icons/mouse.gif")
        public void nextPage() throws AbstractScriptException{
        Result result = null;
        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();
        // The one-argument form of onStartAction is used here because the NextPage event takes no
        // position.
        onStartAction(this.getClass());
        try{
        invokeEvent("NextPage");
        onEndAction();
        result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "Tree.NextPage");
getVUser().setLastResult(result);
}
catch(Exception e){
// The failure path matches the positional actions: first FAIL, then onActionFail, then WARN if the
// hook returns normally.
result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
getVUser().setLastResult(result);
onActionFail(e);
result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
getVUser().setLastResult(result);
}
}

	/**
	 * Scrolls to view the previous page of the TreeView control.
	 */
        @Parameters(ids = {})
        @DialogCaption(text = "%tree.previousPage.DialogCaptionText")
        @InsertDialog(name = "%tree.previousPage.DialogCaptionText", treeOrder = 50)
        @TreeText(text = "%tree.previousPage.TreeTextText")
        @UserData(data = "PreviousPage")
        @TreeIcon(icon = "icons/mouse.gif")
        public void previousPage() throws AbstractScriptException{
        Result result = null;
        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();
        onStartAction(this.getClass());
        try{
        invokeEvent("PreviousPage");
        onEndAction();
        // The PASS label is lower-case after the dot (Tree.previousPage), while the event is
        // PreviousPage, so anything that matches result text must use this exact string.
        result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "Tree.previousPage");
getVUser().setLastResult(result);
}
catch(Exception e){
result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
getVUser().setLastResult(result);
onActionFail(e);
result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
getVUser().setLastResult(result);
}
}

	/**
	 * Selects the TreeView control item at the position specified.
	 */
	@Parameters(ids = { "position" })
	@DialogCaption(text = "%tree.select.DialogCaptionText")
	@InsertDialog(name = "%tree.select.DialogCaptionText", treeOrder = 30)
	@TreeText(text = "%tree.select.TreeTextText")
	@UserData(data = "Select")
	@TreeIcon(icon = "icons/mouse.gif")
	public void select(String Position) throws AbstractScriptException {
		
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		onStartAction(this.getClass(), new Object[]{Position});
		try{
			
			invokeEvent("Select", Position);
			onEndAction();
			// The label is Tree.select, lower-case after the dot, unlike Tree.Collapse and
			// Tree.Expand.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "Tree.select");
                              getVUser().setLastResult(result);
		}catch(Exception e){
			
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
                              getVUser().setLastResult(result);onActionFail(e);
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
                              getVUser().setLastResult(result);}
	}

	/**
	 * Returns the number of child nodes in the node at the given position in the tree.
	 */
        public Integer getChildCount(String Position) throws AbstractScriptException{
        // The query methods bypass the action hooks and result recording, so an
        // AbstractScriptException from the invoke call reaches the caller unchanged.
        return invokeMethodInteger("GetChildCount", Position);
}

	/**
	 * Returns the name of the tree-node item at the position specified.
	 */
        public String getTreeItemName(String Position) throws AbstractScriptException{
        // The position is passed through unaltered, in the same form the actions pass it.
        return invokeMethodString("GetTreeItemName", Position);
}

	/**
	 * Indicates whether the node at the given position is expanded.
	 */
        public Boolean isExpanded(String Position) throws AbstractScriptException{
        // The result is a boxed Boolean taken straight from invokeMethodBoolean.
        return invokeMethodBoolean("IsExpanded", Position);
}

	/**
	 * Indicates whether the node at the given position exists.
	 */
        public Boolean isExists(String Position) throws AbstractScriptException{
        // This check uses the same invokeMethodBoolean path as isExpanded and differs only in the
        // method name.
        return invokeMethodBoolean("IsExists", Position);
}

	/**
	 * The name of focused element in the tree.
	 */
	public String getActiveTreeItem() throws AbstractScriptException{
        // This value is read as a property rather than through a method call, so it takes no
        // position.
        return getProperty("ActiveTreeItem");
}
}
