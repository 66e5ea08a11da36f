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

import org.apache.log4j.Logger;

/**
 * Wrapper for a code editor; every action reports browser results "0" (missing or disabled) and
 * "-1" (script failure) as playback failures.
 */
@UIObjectName(name = "%adf.codeEditor.uiObjectName")
public class ADFCodeEditor extends AbstractADFComponent  {
	
	private static final Logger m_logger = Logger.getLogger(ADFCodeEditor.class.getName());
	
    public ADFCodeEditor(final IBrowserHelperService browserHelperService,
            final DOMNode underlyingDOMNode, final String frameLocator,
            final Integer frameLocatorType) {
        super(browserHelperService, underlyingDOMNode, frameLocator,
                frameLocatorType);
    }
    
    public ADFCodeEditor() {
    }
	
	public Map<String, String> getAttributes() throws Exception {
		Map<String, String> attributes = new HashMap<String, String>();		
		try {
			attributes.put("id", getID());
			attributes.put("absoluteLocator", getAbsoluteLocator());
		} catch (Exception ex) {
    		m_logger.error("ADFCodeEditor getAttributes: Unknown error.", ex);
		}
		return attributes;
	} 
	
	 /**
     * get the disabled property of the codeEditor element
     * 
     */
    public String getDisabled() throws Exception {
        // Custom attribute slots 0 to 4 map to disabled, line number show, rows, columns and
        // value; the browser is asked only when a slot is null.
        String ret = getCustomAttribute(0);
        if (ret == null) {
            String id = getID();
            // The third argument is a label that the shared disabled-attribute function receives
            // along with the id.
            ret = executeADFJsFunction("getDisabledAttribute", id, "ADFCodeEditor getDisabled")[0];
        }
        return ret;
    }
    
    /**
     * get the LineNumberShow property of the codeEditor element
     * 
     */
    public String getLineNumberShow() throws Exception{
        String ret=getCustomAttribute(1);
        if(ret == null){
            ret = executeADFJsFunction("ADFCodeEditorLineNumberShowAttribute",getID(),
                    "ADFCodeEditor ADFCodeEditorLineNumberShowAttribute")[0];
        }
        return ret;
    }
    
    /**
     * get the rows property of the codeEditor element
     * 
     */
    public String getRows() throws Exception{
        String ret=getCustomAttribute(2);
        if(ret == null){
            ret = executeADFJsFunction("ADFCodeEditorRowsAttribute",getID(),
                    "ADFCodeEditor ADFCodeEditorRowsAttribute")[0];
        }
        return ret;
    }
    
    /**
     * get the columns property of the codeEditor element
     * 
     */
    public String getColumns() throws Exception{
        String ret = getCustomAttribute(3);
        if(ret == null){
            ret = executeADFJsFunction("ADFCodeEditorColumnsAttribute",getID(),
                    "ADFCodeEditor ADFCodeEditorColumnsAttribute")[0];
        }
        return ret;
    }
    
    /**
     * get the value property of the codeEditor element
     * 
     */
    public String getValue() throws Exception{
        String ret=getCustomAttribute(4);
        if(ret == null){
            ret = executeADFJsFunction("ADFCodeEditorValueAttribute",getID(),
                    "ADFCodeEditor ADFCodeEditorValueAttribute")[0];
        }
        return ret;
    }
    
	@Override
    protected DOMAction createADFAction(DOMAction action) {
		// No recorded action is turned into a custom editor action, so recording always falls back
		// to the generic handling.
		return null;
    }
	
	
    /**
     * Redo the last operation in oracle Application Development Framework
     * (ADF) Faces codeEditor element.
     * <p>
     * Example:
     * <pre>
     * htmlClient.webAdfCodeEditor1.redo()
     *
     * @throws AbstractScriptException if an error happen while retrieving objects
     */
    public void redo() throws AbstractScriptException{
        String ret=null;
        onStartAction(this.getClass(),new Object[]{});
        try{
            waitForPageLoadedProtected();
            
            ret=executeADFJsFunction("ADFCodeEditorRedo",getID())[0];
            // Any other return value, including an empty string, counts as success; a null return
            // throws here and is reported through onActionFail.
            if(ret.equals("0")){
                 this.onActionFail
                 (PlaybackException.createPlaybackException(new StringBuilder("ADFCodeEditor with id:")
                 .append(getID()).append(" is null or disabled.").toString()));
            }else if(ret.equals("-1")){
                this.onActionFail(PlaybackException.createPlaybackException(new StringBuilder("excute js function")
                .append(" ADFCodeEditorRedo with id:").append(getID()).append(" failed.").toString()));
            }
            // onEndAction runs even after onActionFail above, so whether the step continues
            // depends on what onActionFail does.
            this.onEndAction();
        }catch(Exception e){
            this.onActionFail(e);
        }
    }
    
    /**
     * Undo the last operation in oracle Application Development Framework
     * (ADF) Faces codeEditor element.
     * <p>
     * Example:
     * <pre>
     * htmlClient.webAdfCodeEditor1.undo()
     *
     * @throws AbstractScriptException if an error happen while retrieving objects
     */
    public void undo() throws AbstractScriptException{
        String ret=null;
        onStartAction(this.getClass(),new Object[]{});
        try{
            waitForPageLoadedProtected();
            
            ret=executeADFJsFunction("ADFCodeEditorUndo",getID())[0];
            if(ret.equals("0")){
                 this.onActionFail
                 (PlaybackException.createPlaybackException(new StringBuilder("ADFCodeEditor with id:")
                 .append(getID()).append(" is null or disabled.").toString()));
            }else if(ret.equals("-1")){
                this.onActionFail(PlaybackException.createPlaybackException(new StringBuilder("excute js function")
                .append(" ADFCodeEditorUndo with id:").append(getID()).append(" failed.").toString()));
            }
            this.onEndAction();
        }catch(Exception e){
            this.onActionFail(e);
        }
    }
    
    /**
     * Find and select the next occurrence of the string in oracle
     * Application Development Framework (ADF) Faces codeEditor element.
     * <p>
     * Example:
     * <pre>
     * htmlClient.webAdfCodeEditor1.findNext(&quot;sample&quot;)
     *
     * @param content: the string to be fined
     * @throws AbstractScriptException if an error happen while retrieving objects
     */
    public void findNext(String content) throws AbstractScriptException{
        String ret=null;
        onStartAction(this.getClass(),new Object[]{});
        try{
            waitForPageLoadedProtected();
            
            ret=executeADFJsFunction("ADFCodeEditorFindNext",getID(),content)[0];
            if(ret.equals("0")){
                 this.onActionFail
                 (PlaybackException.createPlaybackException(new StringBuilder("ADFCodeEditor with id:")
                 .append(getID()).append(" is null or disabled.").toString()));
            }else if(ret.equals("-1")){
                this.onActionFail(PlaybackException.createPlaybackException(new StringBuilder("excute js function")
                .append(" ADFCodeEditorFindNext with id:").append(getID()).append(" failed.").toString()));
            }
            this.onEndAction();
        }catch(Exception e){
            this.onActionFail(e);
        }
    }

    /**
     * Find and select the previous occurrence of the string in oracle
     * Application Development Framework (ADF) Faces codeEditor element.
     * <p>
     * Example:
     * <pre>
     * htmlClient.webAdfCodeEditor1.findPre(&quot;sample&quot;)
     *
     * @param content: the string to be fined
     * @throws AbstractScriptException if an error happen while retrieving objects
     */
    public void findPre(String content) throws AbstractScriptException{
        String ret=null;
        onStartAction(this.getClass(),new Object[]{});
        try{
            waitForPageLoadedProtected();
            
            ret=executeADFJsFunction("ADFCodeEditorFindPre",getID(),content)[0];
            if(ret.equals("0")){
                 this.onActionFail
                 (PlaybackException.createPlaybackException(new StringBuilder("ADFCodeEditor with id:")
                 .append(getID()).append(" is null or disabled.").toString()));
            }else if(ret.equals("-1")){
                this.onActionFail(PlaybackException.createPlaybackException(new StringBuilder("excute js function")
                .append(" ADFCodeEditorFindPre with id:").append(getID()).append(" failed.").toString()));
            }
            this.onEndAction();
        }catch(Exception e){
            this.onActionFail(e);
        }
    }
    
    /**
     * find and replace functions in the oracle Application Development Framework
     * (ADF) Faces codeEditor element.
     * <p>
     * Example:
     * <pre>
     * htmlClient.webAdfCodeEditor1.findAndReplace(&quot;sample&quot;,&quot;replace&quot;,true,false,false)
     *
     * @param content: the string to be fined
     * @param replaceContent: the string to be replaced
     * @param caseSensitive: if the find is case sensitive
     * @param wholeWords: if whole words only
     * @param wrap: if wrap around the whole document to find the string
     * @throws AbstractScriptException if an error happen while retrieving objects
     */
    public void findAndReplace(String content,
            String replaceContent,
                        boolean caseSensitive,
                                    boolean wholeWords,
                                                boolean wrap) throws AbstractScriptException{
        String ret=null;
        onStartAction(this.getClass(),new Object[]{});
        try{
            waitForPageLoadedProtected();
            
            // Booleans are sent as the strings "true" or "false"; the browser side gets all
            // arguments as text.
            ret=executeADFJsFunction("ADFCodeEditorFindAndReplace",getID(),content,replaceContent,
                    caseSensitive+"",wholeWords+"",wrap+"" )[0];
            if(ret.equals("0")){
                 this.onActionFail
                 (PlaybackException.createPlaybackException(new StringBuilder("ADFCodeEditor with id:")
                 .append(getID()).append(" is null or disabled.").toString()));
            }else if(ret.equals("-1")){
                this.onActionFail(PlaybackException.createPlaybackException(new StringBuilder("excute js function")
                .append(" ADFCodeEditorFindAndReplace with id:").append(getID()).append(" failed.").toString()));
            }
            this.onEndAction();
        }catch(Exception e){
            this.onActionFail(e);
        }
    }
    
    /**
     * Replace all the string with the replacing string in the oracle
     * Application Development Framework (ADF) Faces codeEditor element.
     * <p>
     * Example:
     * <pre>
     * htmlClient.webAdfCodeEditor1.findAndReplaceAll(&quot;sample&quot;,&quot;replace&quot;,true)
     *
     * @param content: the string to be fined
     * @param replaceContent: the string to be replaced
     * @param caseSensitive: if the find is case sensitive
     * @throws AbstractScriptException if an error happen while retrieving objects
     */
    public void findAndReplaceAll(String content,
            String replaceContent,
                        boolean caseSensitive
                                                ) throws AbstractScriptException{
        String ret=null;
        onStartAction(this.getClass(),new Object[]{});
        try{
            waitForPageLoadedProtected();
            
            ret=executeADFJsFunction("ADFCodeEditorFindAndReplaceAll",getID(),content,replaceContent,
                    Boolean.toString(caseSensitive))[0];
            if(ret.equals("0")){
                 this.onActionFail
                 (PlaybackException.createPlaybackException(new StringBuilder("ADFCodeEditor with id:")
                 .append(getID()).append(" is null or disabled.").toString()));
            }else if(ret.equals("-1")){
                this.onActionFail(PlaybackException.createPlaybackException(new StringBuilder("excute js function")
                .append(" ADFCodeEditorFindAndReplaceAll with id:").append(getID()).append(" failed.").toString()));
            }
            this.onEndAction();
        }catch(Exception e){
            this.onActionFail(e);
        }
    }
    
    /**
     * Go to line in the oracle Application Development Framework
     * (ADF) Faces codeEditor element.
     * <p>
     * Example:
     * <pre>
     * htmlClient.webAdfCodeEditor1.goToLine(4)
     *
     * @param lineNum: the line number to go to 
     * @throws AbstractScriptException if an error happen while retrieving objects
     */
    public void goToLine(int lineNum) throws AbstractScriptException{
        String ret=null;
        onStartAction(this.getClass(),new Object[]{});
        
        try{
            waitForPageLoadedProtected();
            
            // The line number is passed as text, with no range check on this side, so out-of-range
            // lines are left to the browser function.
            ret=executeADFJsFunction("ADFCodeEditorGoToLine",getID(),lineNum+"")[0];
            if(ret.equals("0")){
                 this.onActionFail
                 (PlaybackException.createPlaybackException(new StringBuilder("ADFCodeEditor with id:")
                 .append(getID()).append(" is null or disabled.").toString()));
            }else if(ret.equals("-1")){
                this.onActionFail(PlaybackException.createPlaybackException(new StringBuilder("excute js function")
                .append(" ADFCodeEditorGoToLine with id:").append(getID()).append(" failed.").toString()));
            }
            this.onEndAction();
        }catch(Exception e){
            this.onActionFail(e);
        }
    }

    
    /**
     * Unlike the other editor actions, this one is listed in the insert dialog, with the single
     * parameter "value".
     */
    @Parameters(ids = "value")
    @DialogCaption(text = "%ADFCodeEditor.setValue.DialogCaptionText")
    @InsertDialog(name = "%ADFCodeEditor.setValue.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%input.setValue.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void setValue(String value) throws AbstractScriptException {
        String ret=null;
        onStartAction(this.getClass(),new Object[]{});
        try{
            waitForPageLoadedProtected();
            
            ret=executeADFJsFunction("ADFCodeEditorSetValue",getID(),value)[0];
            
            if(ret.equals("0")){
                 this.onActionFail
                 (PlaybackException.createPlaybackException(new StringBuilder("ADFCodeEditor with id:")
                 .append(getID()).append(" is null or disabled.").toString()));
            }else if(ret.equals("-1")){
                this.onActionFail(PlaybackException.createPlaybackException(new StringBuilder("excute js function")
                .append(" ADFCodeEditorSetValue with id:").append(getID()).append(" failed.").toString()));
            }
            this.onEndAction();
        }catch(Exception e){
            this.onActionFail(e);
        }
    }
    
    /**
     * Set the specified line value in the oracle Application Development Framework
     * (ADF) Faces codeEditor element.
     * <p>
     * Example:
     * <pre>
     * htmlClient.webAdfCodeEditor1.setLineValue(4, "sample-value")
     *
     * @param line: the line number to set
     * @param value: the value to be set
     * @throws AbstractScriptException if an error happen while retrieving objects
     */
    public void setLineValue(int line,
                        String value) throws AbstractScriptException{
        String ret=null;
        onStartAction(this.getClass(),new Object[]{});
        
        try{
            waitForPageLoadedProtected();
            
            // Line and value are sent in that order; swapping them would set the wrong line.
            ret=executeADFJsFunction("ADFCodeEditorSetLineValue",getID(),line+"",value)[0];
            
            if(ret.equals("0")){
                 this.onActionFail
                 (PlaybackException.createPlaybackException(new StringBuilder("ADFCodeEditor with id:")
                 .append(getID()).append(" is null or disabled.").toString()));
            }else if(ret.equals("-1")){
                this.onActionFail(PlaybackException.createPlaybackException(new StringBuilder("excute js function")
                .append(" ADFCodeEditorSetLineValue with id:").append(getID()).append(" failed.").toString()));
            }

            this.onEndAction();
        }catch(Exception e){
            this.onActionFail(e);
        }
    }
    
    /**
     * get the value of the specified line in the oracle Application Development Framework
     * (ADF) Faces codeEditor element
     * <p>
     * Example:
     * <pre>
     * htmlClient.webAdfCodeEditor1.getLineValue(2)
     *
     * @param line: the line number to get the content
     * @throws Exception if an error happen while retrieving objects
     */
    public String getLineValue(int line) throws Exception {
        String ret = null;
            // Unlike the actions, this skips the page-load wait and has no start or end hooks;
            // errors go straight to the caller.
            ret=executeADFJsFunction("ADFCodeEditorGetLineValue",getID(),line+"")[0];
        return ret;
    }
    
}
