/*
 * Wraps a JET paging control so scripts can record and replay page moves and read paging state.
 * createJETAction turns a recorded custom event into an action bound to one of the five navigation
 * methods by name; only goToPage carries a parameter. Each navigation method calls a browser-side
 * script function between onStartAction and onEndAction, then stores a timed result on the virtual
 * user. The script side counts pages from zero and the public API from one: getCurrentPageIndex
 * adds 1 and goToPage subtracts 1, so goToPage(getCurrentPageIndex()) asks for the current page
 * again.
 */
package oracle.oats.scripting.modules.jet.api.elements;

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
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

import org.apache.log4j.Logger;

@UIObjectName(name = "%jet.pagingControl.uiObjectName")
public class JETPagingControl extends BaseJETComponent {
    
    /**
     * Used only in createJETAction, to log an exception that it then swallows.
     */
    private static final Logger m_logger = Logger.getLogger(JETPagingControl.class.getName());
    /**
     * OBJECT_CLASS and the METHOD_NAME constants hold the same text as the literals passed to
     * handleDOMAction, so renaming a navigation method means changing both places.
     */
    private static final String OBJECT_CLASS = "JETPagingControl";
    private static final String METHOD_NAME_GO_TO_PAGE = "goToPage";
    private static final String METHOD_NAME_FIRST_PAGE = "firstPage";
    private static final String METHOD_NAME_PREVIOUS_PAGE = "previousPage";
    private static final String METHOD_NAME_NEXT_PAGE = "nextPage";
    private static final String METHOD_NAME_LAST_PAGE = "lastPage";
    private static final String PARAMETER_NAME_PAGE_NUMBER = "pageNumber";

    public JETPagingControl(IBrowserHelperService webDOMService, DOMNode node, String path, Integer recId) {
        super(webDOMService, node, path, recId);
    }

    public JETPagingControl() {
        super();
    }
    
    /**
     * Adds a "current page" entry holding the one-based page. For example, a script index of 2 is
     * stored as "3". A failing script call or a non-numeric result makes this method throw.
     */
    @Override
    protected Map<String, String> _getAttributes() throws Exception {
        Map<String, String> attributes = super.getAttributes();
        attributes.put("current page", "" + getCurrentPageIndex());
        return attributes;
    }
    
    /**
     * Strips the case-sensitive Custom_ prefix and matches the rest ignoring case. For example,
     * Custom_ojnextPage becomes an action of type "ojnextPage" bound to nextPage. Any other type
     * yields null.
     */
    @Override
    protected DOMAction createJETAction(DOMAction action) {
        DOMAction customAction = null;
        String actionType = action.getType();
        if (actionType != null && actionType.startsWith("Custom_")) {
            actionType = actionType.substring("Custom_".length());
            try {
            if ("ojgoToPage".equalsIgnoreCase(actionType)) {
                customAction = new DOMAction();
                customAction.setType(actionType);
                // Only the goToPage branch marks its action cacheable. The four fixed moves set
                // canCache to false.
                customAction.setCanCache(true);
                handleDOMAction(customAction, "JETPagingControl", "goToPage");
                // The page number is added as the raw string from custom attribute 0, with no
                // parsing or base shift. In contrast, the goToPage method subtracts 1 from its
                // argument.
                String number = this.getCustomAttribute(0);
                customAction.addParameter("pageNumber", number);
            } else if ("ojfirstPage".equalsIgnoreCase(actionType)) {
                customAction = new DOMAction();
                customAction.setType(actionType);
                customAction.setCanCache(false);
                // The first, previous, next and last actions carry no parameters; handleDOMAction
                // alone binds each one to its method name.
                handleDOMAction(customAction, "JETPagingControl", "firstPage");
            } else if ("ojpreviousPage".equalsIgnoreCase(actionType)) {
                customAction = new DOMAction();
                customAction.setType(actionType);
                customAction.setCanCache(false);
                handleDOMAction(customAction, "JETPagingControl", "previousPage");
            } else if ("ojnextPage".equalsIgnoreCase(actionType)) {
                customAction = new DOMAction();
                customAction.setType(actionType);
                customAction.setCanCache(false);
                handleDOMAction(customAction, "JETPagingControl", "nextPage");
            } else if ("ojlastPage".equalsIgnoreCase(actionType)) {
                customAction = new DOMAction();
                customAction.setType(actionType);
                customAction.setCanCache(false);
                handleDOMAction(customAction, "JETPagingControl", "lastPage");
            }
            } catch (Exception ex) {
                m_logger.error("JETPagingControl: createJETAction failed.", ex);
            }
        }
        return customAction;
    }
    
    /**
     * Parses the first returned entry as the page size, with no offset. A non-numeric or null
     * entry makes Integer.parseInt throw NumberFormatException.
     */
    public int getPageSize() throws Exception {
        String ret = null;
        ret = executeJETJsFunctionReturnStringList("OATS.OpenScript.JETExtension.PagingControl.getPageSize", this.getTag(), this.getIndex(), this.getType()).get(0);
        return Integer.parseInt(ret);
    }
    
    /**
     * Converts the script's zero-based index to a one-based page number. For example, "0" becomes
     * 1 and "4" becomes 5.
     */
    public int getCurrentPageIndex() throws Exception {
        String ret = null;
        ret = executeJETJsFunctionReturnStringList("OATS.OpenScript.JETExtension.PagingControl.getCurrentPageIndex", this.getTag(), this.getIndex(), this.getType()).get(0);
        return Integer.parseInt(ret) + 1;
    }
    
    /**
     * Moves to the first page.
     *
     * @throws AbstractScriptException
     */
    @Parameters(ids = {})
    @DialogCaption(text="%JETPagingControl.firstPage.DialogCaptionText")
    @InsertDialog(name="%JETPagingControl.firstPage.InsertDialogName", treeOrder=10)
    @TreeText(text="%JETPagingControl.firstPage.TreeText")
    @TreeIcon(icon="icons/mouse.gif")
    public void firstPage() throws AbstractScriptException {
        // The four fixed moves share this flow and differ only in the script function and result
        // label.
        Result result = null;
        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();
        try {
            // If checkTestObject returns false, nothing runs, but a PASS result is still stored.
            if (checkTestObject()) {
                this.onStartAction(this.getClass());
                // Unlike the navigation list, this uses the executeJETJsFunction variant without
                // WhenReady, passing only tag, index and type.
                executeJETJsFunctionWithCheckingSucceed("OATS.OpenScript.JETExtension.PagingControl.firstPage", this.getTag(), this.getIndex(), this.getType());
                this.onEndAction();
            }
            // The result's duration is the time in milliseconds since startTime.
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "PagingControl.firstPage");
            getVUser().setLastResult(result);
        } catch (final Exception e) {
            // A FAIL result is stored first. If onActionFail throws, that FAIL remains the last
            // result and the exception leaves the method. Otherwise it is replaced by the WARN
            // result below.
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
            this.onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
        }
    }
    
    /**
     * Moves to the last page.
     *
     * @throws AbstractScriptException
     */
    @Parameters(ids = {})
    @DialogCaption(text="%JETPagingControl.lastPage.DialogCaptionText")
    @InsertDialog(name="%JETPagingControl.lastPage.InsertDialogName", treeOrder=10)
    @TreeText(text="%JETPagingControl.lastPage.TreeText")
    @TreeIcon(icon="icons/mouse.gif")
    public void lastPage() throws AbstractScriptException {
        Result result = null;
        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();
        try {
            if (checkTestObject()) {
                this.onStartAction(this.getClass());
                // Moves to the last page; the script works out which page that is, and Java
                // supplies no page count.
                executeJETJsFunctionWithCheckingSucceed("OATS.OpenScript.JETExtension.PagingControl.lastPage", this.getTag(), this.getIndex(), this.getType());
                this.onEndAction();
            }
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "PagingControl.lastPage");
            getVUser().setLastResult(result);
        } catch (final Exception e) {
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
            this.onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
        }
    }
    
    /**
     * Moves to the next page.
     *
     * @throws AbstractScriptException
     */
    @Parameters(ids = {})
    @DialogCaption(text="%JETPagingControl.nextPage.DialogCaptionText")
    @InsertDialog(name="%JETPagingControl.nextPage.InsertDialogName", treeOrder=10)
    @TreeText(text="%JETPagingControl.nextPage.TreeText")
    @TreeIcon(icon="icons/mouse.gif")
    public void nextPage() throws AbstractScriptException {
        Result result = null;
        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();
        try {
            if (checkTestObject()) {
                this.onStartAction(this.getClass());
                // Nothing on the Java side checks for the last page; any refusal has to come from
                // the script call failing.
                executeJETJsFunctionWithCheckingSucceed("OATS.OpenScript.JETExtension.PagingControl.nextPage", this.getTag(), this.getIndex(), this.getType());
                this.onEndAction();
            }
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "PagingControl.nextPage");
            getVUser().setLastResult(result);
        } catch (final Exception e) {
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
            this.onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
        }
    }
    
    /**
     * Moves to the previous page.
     *
     * @throws AbstractScriptException
     */
    @Parameters(ids = {})
    @DialogCaption(text="%JETPagingControl.previousPage.DialogCaptionText")
    @InsertDialog(name="%JETPagingControl.previousPage.InsertDialogName", treeOrder=10)
    @TreeText(text="%JETPagingControl.previousPage.TreeText")
    @TreeIcon(icon="icons/mouse.gif")
    public void previousPage() throws AbstractScriptException {
        Result result = null;
        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();
        try {
            if (checkTestObject()) {
                this.onStartAction(this.getClass());
                // Like nextPage, leaves any bounds checking to the script.
                executeJETJsFunctionWithCheckingSucceed("OATS.OpenScript.JETExtension.PagingControl.previousPage", this.getTag(), this.getIndex(), this.getType());
                this.onEndAction();
            }
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "PagingControl.previousPage");
            getVUser().setLastResult(result);
        } catch (final Exception e) {
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
            this.onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
        }
    }
    
    /**
     * Moves to the specified page.
     *
     * @param pageNumber  The page number, starting at 1.
     * @throws AbstractScriptException
     */
    @Parameters(ids = PARAMETER_NAME_PAGE_NUMBER)
    @DialogCaption(text="%JETPagingControl.goToPage.DialogCaptionText")
    @InsertDialog(name="%JETPagingControl.goToPage.InsertDialogName", treeOrder=10)
    @TreeText(text="%JETPagingControl.goToPage.TreeText")
    @TreeIcon(icon="icons/keyboard.gif")
    public void goToPage(int pageNumber) throws AbstractScriptException {
        // pageNumber is one-based and is passed as pageNumber - 1. For example, 3 sends "2". Java
        // does not check the range, so 0 sends "-1".
        Result result = null;
        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();
        try {
            if (checkTestObject()) {
                this.onStartAction(this.getClass());
                // The zero-based index is converted to a string because the script arguments are
                // passed as strings, as with the other string arguments here.
                executeJETJsFunctionWithCheckingSucceed("OATS.OpenScript.JETExtension.PagingControl.goToPage", this.getTag(), this.getIndex(), this.getType(), Integer.toString(pageNumber - 1));
                this.onEndAction();
            }
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "PagingControl.goToPage");
            getVUser().setLastResult(result);
        } catch (final Exception e) {
            // Same FAIL, onActionFail, WARN sequence as the other actions. The failure message is
            // the exception's localized message.
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
            this.onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
        }
    }
}
