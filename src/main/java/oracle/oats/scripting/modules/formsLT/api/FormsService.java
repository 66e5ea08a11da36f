package oracle.oats.scripting.modules.formsLT.api;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.ErrorRecoveryAction;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.IScriptService;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.MatchOption;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.TextPresence;
import oracle.oats.scripting.modules.basic.api.annotations.LocalizationBundle;
import oracle.oats.scripting.modules.basic.api.annotations.MappedObjectClass;
import oracle.oats.scripting.modules.basic.api.annotations.ServiceFieldName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.TestType;
import oracle.oats.scripting.modules.basic.api.internal.VUDisplayMessage;
import oracle.oats.scripting.modules.basic.api.internal.utilities.MatchUtil;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.basic.api.internal.utilities.URLReplacementSetting;
import oracle.oats.scripting.modules.basic.api.internal.utilities.VUDisplayUtil;
import oracle.oats.scripting.modules.formsLT.api.exception.FormsMatchException;
import oracle.oats.scripting.modules.formsLT.api.internal.InternalFormsService;
import oracle.oats.scripting.modules.formsLT.api.internal.i18n.Messages;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.OracleFormsPlayback;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.result.FormsLTResult;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.result.ResultCreator;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTAlertDialog;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTApplicationTimer;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTBlockScroller;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTButton;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTCancelQueryDialog;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTCanvas;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTCfmOLE;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTCfmVBX;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTCheckBox;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTChoiceBoxMessenger;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTComboBox;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTDisplayErrorDialog;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTDisplayList;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTEditBoxMessenger;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTEditorDialog;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTFlexWindowMessenger;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTFormWindow;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTGenericClientMessenger;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTHelpDialog;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTImage;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTInfoBoxMessenger;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTJavaContainer;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTListValuesDialog;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTLogonDialog;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTMenuParametersDialog;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTPopListItem;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTPopupHelp;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTPromptList;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTRadioButton;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTResponseBoxMessenger;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTRunForm;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTStatusBar;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTTListItem;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTTabControl;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTTableBox;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTTextField;
import oracle.oats.scripting.modules.formsLT.api.tclasses.TFormsLTTreeItem;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedProperty;
import oracle.oats.scripting.modules.http.api.HTTPService;
import oracle.oats.scripting.modules.http.api.ThinBrowser;
import oracle.oats.scripting.modules.http.api.exceptions.MatchException;
import oracle.oats.scripting.modules.http.api.internal.bundles.ThinBrowserResources;
import oracle.oats.utilities.XmlEncoder;

@ServiceFieldName(name = "nca")
@LocalizationBundle(id = "oracle.oats.scripting.modules.formsLT.api")
public class FormsService implements IScriptService
{
	/**
	 * Names the buffers that text checks and solves read from; a null source is treated as
	 * ObjectDetails.
	 */
	public static enum NcaSource {
		ObjectDetails, StatusBarText, RequestsAndResponses;
	};
	
	/**
	 * Null until setCurrentVUser runs; that first call also creates the playback, counters,
	 * property collection and internal service.
	 */
	private IteratingVUser m_vu = null;
	private InternalFormsService m_internalService;
	private ThinBrowser m_browser;
	/**
	 * Set only by sendTerminal; match reads its title.
	 */
	private FormsLTResult m_lastBrowserResponse;
	private OracleFormsPlayback m_oracleFormsPlayback;
	/**
	 * Holds custom properties keyed by handler id; connect passes it to the playback so registered
	 * values go with the connection.
	 */
	private FormsPropertyCollection m_propertyCollection = null;
	
	private FormsCounters m_formsCounters;

	@Override
	@Deprecated
	public IteratingVUser getCurrentVUSer()
	{
		return m_vu;
	}
	
	/**
	 * Binds this service to the given virtual user; the playback objects are
	 * created on the first call only.
	 * 
	 * @param vu the virtual user, which must provide an HTTP service
	 */
	public void setCurrentVUser(IteratingVUser vu)
	{
		// The HTTP service supplies the browser that carries all Forms traffic, so nothing can be
		// built without it.
		Object httpSrv = vu.scriptServices.get(HTTPService.class);
		if(httpSrv != null)
		{
			m_browser = ((HTTPService)httpSrv).getBrowser();
			// Must run before m_vu is assigned below; checking afterwards would rebuild the
			// playback and drop an open connection.
			if(m_vu == null)
			{
				m_propertyCollection = new FormsPropertyCollection();
				m_oracleFormsPlayback = new OracleFormsPlayback();
				m_formsCounters = new FormsCounters(this, m_oracleFormsPlayback);
				m_internalService = new InternalFormsService(this, m_oracleFormsPlayback);
			}
			m_vu = vu;
			// This runs on every call, so a repeated call with the same user registers the
			// listener again.
			m_vu.addListener(m_internalService);
		}
		else
			throw new RuntimeException("No HTTP or WebHTTP Service available!");
	}

	@MappedObjectClass
	public TFormsLTFormWindow window( Integer recid, String handlerName ) throws Exception 
	{
		return new TFormsLTFormWindow(recid, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	public TFormsLTFormWindow window(String handlerName) throws Exception 
	{
		return new TFormsLTFormWindow(null, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	@MappedObjectClass
	public TFormsLTRunForm application (Integer recid, String handlerName) throws Exception {
		return new TFormsLTRunForm(recid, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	public TFormsLTRunForm application (String handlerName) throws Exception {
		return new TFormsLTRunForm(null, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	@MappedObjectClass
	public TFormsLTTabControl tab (Integer recid, String handlerName) throws Exception {
		return new TFormsLTTabControl(recid, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	public TFormsLTTabControl tab (String handlerName) throws Exception {
		return new TFormsLTTabControl(null, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	@MappedObjectClass
	public TFormsLTListValuesDialog listOfValues (Integer recid, String handlerName) throws Exception {
		return new TFormsLTListValuesDialog(recid, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	public TFormsLTListValuesDialog listOfValues (String handlerName) throws Exception {
		return new TFormsLTListValuesDialog(null, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	@MappedObjectClass
	public TFormsLTPopListItem list (Integer recid, String handlerName) throws Exception {
		return new TFormsLTPopListItem(recid, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	public TFormsLTPopListItem list (String handlerName) throws Exception {
		return new TFormsLTPopListItem(null, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	@MappedObjectClass
	public TFormsLTLogonDialog logon (Integer recid, String handlerName) throws Exception {
		return new TFormsLTLogonDialog(recid, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	public TFormsLTLogonDialog logon (String handlerName) throws Exception {
		return new TFormsLTLogonDialog(null, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	@MappedObjectClass
	public TFormsLTTListItem treeList (Integer recid, String handlerName) throws Exception {
		return new TFormsLTTListItem(recid, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	public TFormsLTTListItem treeList (String handlerName) throws Exception {
		return new TFormsLTTListItem(null, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	@MappedObjectClass
	public TFormsLTTreeItem tree (Integer recid, String handlerName) throws Exception {
		return new TFormsLTTreeItem(recid, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	public TFormsLTTreeItem tree (String handlerName) throws Exception {
		return new TFormsLTTreeItem(null, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	
	@MappedObjectClass
	public TFormsLTCheckBox checkBox (Integer recid, String handlerName) throws Exception {
		return new TFormsLTCheckBox(recid, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	public TFormsLTCheckBox checkBox (String handlerName) throws Exception {
		return new TFormsLTCheckBox(null, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	@MappedObjectClass
	public TFormsLTRadioButton radioButton (Integer recid, String handlerName) throws Exception {
		return new TFormsLTRadioButton(recid, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	public TFormsLTRadioButton radioButton (String handlerName) throws Exception {
		return new TFormsLTRadioButton(null, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	@MappedObjectClass
	public TFormsLTButton button (Integer recid, String handlerName) throws Exception {
		return new TFormsLTButton(recid, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}
	
	public TFormsLTButton button (String handlerName) throws Exception {
		return new TFormsLTButton(null, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	@MappedObjectClass
	public TFormsLTTextField textField (Integer recid, String handlerName) throws AbstractScriptException {
		return new TFormsLTTextField(recid, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}
	
	public TFormsLTTextField textField (String handlerName) throws AbstractScriptException {
		return new TFormsLTTextField(null, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	@MappedObjectClass
	public TFormsLTGenericClientMessenger genericClient(Integer recid, String handlerName) throws Exception 
	{
		return new TFormsLTGenericClientMessenger(recid, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	public TFormsLTGenericClientMessenger genericClient(String handlerName) throws Exception 
	{
		return new TFormsLTGenericClientMessenger(null, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	@MappedObjectClass
	public TFormsLTChoiceBoxMessenger choiceBox(Integer recid, String handlerName) throws Exception 
	{
		return new TFormsLTChoiceBoxMessenger(recid, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	public TFormsLTChoiceBoxMessenger choiceBox(String handlerName) throws Exception 
	{
		return new TFormsLTChoiceBoxMessenger(null, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	@MappedObjectClass
	public TFormsLTHelpDialog helpDialog(Integer recid, String handlerName) throws Exception 
	{
		return new TFormsLTHelpDialog(recid, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	public TFormsLTHelpDialog helpDialog(String handlerName) throws Exception 
	{
		return new TFormsLTHelpDialog(null, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}
	
	@MappedObjectClass
	public TFormsLTEditorDialog editorDialog(Integer recid, String handlerName) throws Exception
	{
		return new TFormsLTEditorDialog(recid, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	public TFormsLTEditorDialog editorDialog(String handlerName) throws Exception
	{
	  // Delegates to the two-argument form with a null recording id, which is the same thing the
	  // sibling overloads do inline.
	  return editorDialog(null, handlerName);
	};

	@MappedObjectClass
	public TFormsLTAlertDialog alertDialog(Integer recid, String handlerName) throws Exception 
	{
		return new TFormsLTAlertDialog(recid, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	public TFormsLTAlertDialog alertDialog(String handlerName) throws Exception
	{
		return new TFormsLTAlertDialog(null, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	@MappedObjectClass
	public TFormsLTFlexWindowMessenger flexWindow(Integer recid, String handlerName) throws Exception 
	{
		return new TFormsLTFlexWindowMessenger(recid, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	public TFormsLTFlexWindowMessenger flexWindow(String handlerName) throws Exception 
	{
		return new TFormsLTFlexWindowMessenger(null, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	@MappedObjectClass
	public TFormsLTResponseBoxMessenger responseBox(Integer recid, String handlerName) throws Exception 
	{
		return new TFormsLTResponseBoxMessenger(recid, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	public TFormsLTResponseBoxMessenger responseBox(String handlerName) throws Exception 
	{
		return new TFormsLTResponseBoxMessenger(null, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	@MappedObjectClass
	public TFormsLTInfoBoxMessenger infoBox(Integer recid, String handlerName) throws Exception 
	{
		return new TFormsLTInfoBoxMessenger(recid, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	
	public TFormsLTInfoBoxMessenger infoBox(String handlerName) throws Exception 
	{
		return new TFormsLTInfoBoxMessenger(null, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	@MappedObjectClass
	public TFormsLTEditBoxMessenger editBox(Integer recid, String handlerName) throws Exception 
	{
		return new TFormsLTEditBoxMessenger(recid, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}
	
	
	public TFormsLTEditBoxMessenger editBox(String handlerName) throws Exception 
	{
		return new TFormsLTEditBoxMessenger(null, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	@MappedObjectClass
	public TFormsLTJavaContainer jContainer(Integer recid, String handlerName) throws Exception 
	{
		return new TFormsLTJavaContainer(recid, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	
	public TFormsLTJavaContainer jContainer(String handlerName) throws Exception 
	{
		return new TFormsLTJavaContainer(null, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	@MappedObjectClass
	public TFormsLTApplicationTimer timer(Integer recid, String handlerName) throws Exception 
	{
		return new TFormsLTApplicationTimer(recid, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	public TFormsLTApplicationTimer timer(String handlerName) throws Exception 
	{
		return new TFormsLTApplicationTimer(null, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	@MappedObjectClass
	public TFormsLTBlockScroller blockScroller(Integer recid, String handlerName) throws Exception 
	{
		return new TFormsLTBlockScroller(recid, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	public TFormsLTBlockScroller blockScroller(String handlerName) throws Exception 
	{
		return new TFormsLTBlockScroller(null, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	@MappedObjectClass
	public TFormsLTTableBox tableBox(Integer recid, String handlerName) throws Exception 
	{
		return new TFormsLTTableBox(recid, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	@MappedObjectClass
	public TFormsLTPromptList promptList(Integer recid, String handlerName) throws Exception 
	{
		return new TFormsLTPromptList(recid, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	@MappedObjectClass
	public TFormsLTStatusBar statusBar(Integer recid, String handlerName) throws Exception 
	{
		return new TFormsLTStatusBar(recid, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	@MappedObjectClass
	public TFormsLTCfmOLE cfmOLE(Integer recid, String handlerName) throws Exception 
	{
		return new TFormsLTCfmOLE(recid, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	@MappedObjectClass
	public TFormsLTDisplayList displayList(Integer recid, String handlerName) throws Exception 
	{
		return new TFormsLTDisplayList(recid, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	@MappedObjectClass
	public TFormsLTComboBox comboBox(Integer recid, String handlerName) throws Exception 
	{
		return new TFormsLTComboBox(recid, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	@MappedObjectClass
	public TFormsLTDisplayErrorDialog displayErrorDialog(Integer recid, String handlerName) throws Exception 
	{
		return new TFormsLTDisplayErrorDialog(recid, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	@MappedObjectClass
	public TFormsLTPopupHelp popupHelp(Integer recid, String handlerName) throws Exception 
	{
		return new TFormsLTPopupHelp(recid, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	@MappedObjectClass
	public TFormsLTCancelQueryDialog cancelQueryDialog(Integer recid, String handlerName) throws Exception 
	{
		return new TFormsLTCancelQueryDialog(recid, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	@MappedObjectClass
	public TFormsLTImage image(Integer recid, String handlerName) throws Exception 
	{
		return new TFormsLTImage(recid, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	@MappedObjectClass
	public TFormsLTMenuParametersDialog menuParametersDialog(Integer recid, String handlerName) throws Exception 
	{
		return new TFormsLTMenuParametersDialog(recid, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	@MappedObjectClass
	public TFormsLTCanvas canvas(Integer recid, String handlerName) throws Exception 
	{
		return new TFormsLTCanvas(recid, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	@MappedObjectClass
	public TFormsLTCfmVBX cfmVBX(Integer recid, String handlerName) throws Exception 
	{
		return new TFormsLTCfmVBX(recid, handlerName, m_vu, m_oracleFormsPlayback, m_formsCounters);
	}

	/**
	 * The name goes through transform and is then upper-cased, so "myProp" and "MYPROP" register
	 * the same property. A null name throws before transform is called.
	 */
	public void registerProperty(String name, Object value, int handlerId,
			RegisterPropertyOptions options) throws AbstractScriptException 
	{
		if(name == null)
			throw new NullPointerException("Property Name");
		// Upper-casing comes after transform, so substituted values are upper-cased as well.
		String realPropertyName = transform(name).toUpperCase();
		FormsID customId = FormsID.createCustomFormsID(realPropertyName);
		WrappedProperty p = new WrappedProperty(customId, value);
		m_propertyCollection.registerProperty(handlerId, p, options);
	}

	/**
	 * Builds the key the same way as registerProperty, so removal works with the same name in any
	 * letter case.
	 */
	public void unRegisterProperty(String name, int handlerId) throws AbstractScriptException 
	{
		if(name == null)
			throw new NullPointerException("Property Name");
		String realPropertyName = transform(name).toUpperCase();
		FormsID customId = FormsID.createCustomFormsID(realPropertyName);
		m_propertyCollection.remove(handlerId, customId);
	}

	public void disconnect() throws AbstractScriptException
    {
		if(m_oracleFormsPlayback.isConnected() == false)
			return;
			
    	// A null recording id is used because this step is not tied to a recorded action.
    	FormsLTResult result = new FormsLTResult(null, StepResult.ResultType.ResourceResult);
    	result.setTitle(Messages.FormsService_DisconnectServer);
		result.setStartTime(System.currentTimeMillis());
		// Start and finish times bracket only the server call, so the work time reported is the
		// disconnect duration.
		m_oracleFormsPlayback.disconnectFromServer();
		result.setFinishTime(System.currentTimeMillis());
		result.setWorkTime(result.getFinishTime() - result.getStartTime());
		m_formsCounters.endFormsHitReport(ResultCreator.handleResult(m_vu, result, m_oracleFormsPlayback));
	}

	//--- statusBar
	/**
	 * Verifies whether the specified text is found on the STATUS BAR of the
	 * application.
	 * 
	 * @param recId
	 *            optional argument, recording id.
	 * @param testName
	 *            the given string can be used to describe the test which
	 *            verifies the status bar.
	 * @param textToVerify
	 *            The text to be verified.
	 * @param matchOption
	 *            Attributes which defines matching attribute.
	 * @throws AbstractScriptException
	 */
	public void verifyStatusBarText(Integer recId, String testName, String textToVerify, MatchOption matchOption) throws AbstractScriptException  {
		verifyStatusBarText(testName, textToVerify, matchOption);
	}

	/**
	 * Verifies whether the specified text is found on the STATUS BAR of the
	 * application.
	 * 
	 * @param testName
	 *            the given string can be used to describe the test which
	 *            verifies the status bar.
	 * @param textToVerify
	 *            The text to be verified.
	 * @param matchOption
	 *            Attributes which defines matching option.
	 * @throws AbstractScriptException
	 */
	public void verifyStatusBarText(String testName, String textToVerify, MatchOption matchOption) throws AbstractScriptException  {
		// Wraps testStatusBarText into the result the user sees. A non-null error in the inner
		// result is recorded as "Not Found". A thrown exception is recorded as FAIL and then
		// rethrown.
		long startTime = System.currentTimeMillis();
		Result result = null;
		AttachedData data = new AttachedData();
		// The expected text is stored before transform runs, so the attached data shows the text
		// as written in the script.
		data.set("result.expected", textToVerify);
		try {
			result = testStatusBarText(testName, textToVerify, matchOption, TestType.Verification);
			if(result.getError() == null) {
				data.set("result.actual", textToVerify);
			} else {
				data.set("result.actual", "Not Found");
			}
			// The duration covers the whole check, including logging and counter reporting.
			result = ResultCodeUtil.buildBasicResult(result.getResultCode(), System.currentTimeMillis() - startTime, result.getError(), data, result.getSummary());
			m_vu.setLastResult(result);
		} catch (AbstractScriptException e) { 
			data.set("result.actual", "Not Found");
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
			m_vu.setLastResult(result);
			throw e;
		}
	}
	
	/**
	 * Asserts that the specified text is found on the STATUS BAR of the
	 * application.
	 * @param recId optional argument, recording id.
	 * @param testName the given string can be used to describe the test which verifies the status bar.
	 * @param textToVerify The text to be verified.
	 * @param matchOption Attributes which defines matching attribute.
	 * @throws AbstractScriptException
	 */
	public void assertStatusBarText(Integer recId, String testName, String textToVerify, MatchOption matchOption) throws AbstractScriptException  {
		assertStatusBarText(testName, textToVerify, matchOption);
	}

	/**
	 * Asserts that the specified text is found on the STATUS BAR of the
	 * application.
	 * 
	 * @param testName
	 *            the given string can be used to describe the test which
	 *            verifies the status bar.
	 * @param textToAssert
	 *            The text to be verified.
	 * @param matchOption
	 *            Attributes which defines matching option.
	 * @throws MatchException
	 *             If test failed then throws MatchException.
	 * @throws AbstractScriptException
	 */
	public void assertStatusBarText(String testName, String textToAssert, MatchOption matchOption) throws MatchException, AbstractScriptException  {
		// Same flow as verifyStatusBarText, but the test type is Assertion, so a mismatch goes
		// through handleException instead of handleWarning.
		long startTime = System.currentTimeMillis();
		Result result = null;
		AttachedData data = new AttachedData();
		data.set("result.expected", textToAssert);
		try {
			result = testStatusBarText(testName, textToAssert, matchOption, TestType.Assertion);
			if(result.getError() == null) {
				data.set("result.actual", textToAssert);
			} else {
				data.set("result.actual", "Not Found");
			}
			result = ResultCodeUtil.buildBasicResult(result.getResultCode(), System.currentTimeMillis() - startTime, result.getError(), data, result.getSummary());
			m_vu.setLastResult(result);
		} catch (AbstractScriptException e) { 
			data.set("result.actual", "Not Found");
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
			m_vu.setLastResult(result);
			throw e;
		}
	}

	/**
	 * Returns PASS, or WARN with an error when the match fails and the error-recovery setting is
	 * not Ignore. If the recovery handler throws, the exception goes to the caller.
	 */
	private Result testStatusBarText(String testName, String pattern,
			MatchOption matchOption, TestType testType) throws AbstractScriptException
	{
		Result tResult = new Result();
		tResult.setResultCode(IResult.ResultCode.PASS);

		// The pattern is transformed here and not by the callers, so the step name and the
		// exception show the substituted text.
		pattern = transform(pattern);
		String source = m_oracleFormsPlayback.getLastStatusBarTextValue();

		// A null status bar value counts as "not found" and does not cause an error.
		boolean solved = false;
		if(source != null) {
			solved = MatchUtil.contains(source, pattern, matchOption);
		}
		
		String stepName = Messages.format(Messages.FormsService_StatusBarTextMatchingTest, testName, pattern);
		StepResult findResult = new StepResult(stepName);
		findResult.setResultType(StepResult.ResultType.TestResult);
		// The databank description is taken and then reset, so the next test step does not list
		// the same data again.
		findResult.setDataUsed(m_vu.databank.getDatabankDescription());
		m_vu.databank.resetDatabankDescription();
		// The step is attached to the last result that can hold a test result; with no parent it
		// is still reported through the counters.
		StepResult parentStepResult = m_vu.stepResult.findLastResultForTestResult();
		if(parentStepResult != null) {
		    parentStepResult.addStep(findResult);
		}

		StringBuilder vuTitle = new StringBuilder();
		VUDisplayUtil.getVUDisplayTitle(m_vu.stepResult, vuTitle);
		stepName = new StringBuilder().append(vuTitle.toString()).append(".").append(stepName).toString();

		if (solved) {
			m_vu.getVULogging().logVerification(testName, tResult, m_vu.stepResult);
		} else {
			FormsMatchException matchException = FormsMatchException.createStatusBarMatchException(testName, pattern);
			// When the recovery action is Ignore, the result stays PASS even though the text is
			// missing. Logging and handleWarning or handleException still run.
			if (m_vu.checkException(matchException) != ErrorRecoveryAction.Ignore) {
				tResult.setError(matchException);
				tResult.setResultCode(IResult.ResultCode.WARN);
				tResult.setSummary(matchException.getLocalizedMessage());
			}
			m_vu.getVULogging().logVerification(testName, tResult, m_vu.stepResult);
			// The test report is ended before the exception is rethrown, so the counters close the
			// step whether or not recovery throws.
			try {
				if (testType == TestType.Assertion) {
					m_vu.handleException(matchException);
				} else {
					m_vu.handleWarning(matchException);
				}
			} catch (AbstractScriptException e) {
				m_formsCounters.endTestReport(findResult);
				throw e;
			}
		}
		// The success path and the handled-failure path both reach this line, so endTestReport
		// runs exactly once for each check.
		m_formsCounters.endTestReport(findResult);

		return tResult;
	}

	/**
	 * Gets Text of the application's status bar.
	 *
	 * @return The application's status bar text.
	 * @throws AbstractScriptException
	 */
	public String getStatusBarText() throws AbstractScriptException
	{
		// Returns the last value the playback captured, with no new request sent; it may be null.
		return m_oracleFormsPlayback.getLastStatusBarTextValue();
	}

	/**
	 * Connects to the Forms server unless a connection is already open.
	 *
	 * @param recId
	 *            optional argument, recording id.
	 * @param connMode
	 *            The connection mode.
	 * @param formsServerHost
	 *            The host of the Forms server.
	 * @param serverPort
	 *            The port used by the Forms server.
	 * @param formsUrl
	 *            The Forms URL.
	 * @throws AbstractScriptException
	 */
	public void connect(Integer recId, ConnectMode connMode,
			String formsServerHost, int serverPort, String formsUrl)
			throws AbstractScriptException
	{
		formsServerHost = transform(formsServerHost);
		formsUrl = transform(formsUrl);
		
		// Replace formsServerHost/formsUrl
		formsServerHost = URLReplacementSetting.replace(formsServerHost, m_vu.settings.getReplaceURLs());
		String repalceFormsUrl = URLReplacementSetting.replace(formsUrl, m_vu.settings.getReplaceURLs());
		// The URL is normalized only if a replacement actually changed it; an unchanged URL is
		// passed on as written.
		if (!formsUrl.equals(repalceFormsUrl))
			formsUrl = URLReplacementSetting.normalizeUrl(repalceFormsUrl);
		
		// A second connect while connected does nothing and reports no result, so a script can
		// call it on each iteration.
		if(m_oracleFormsPlayback != null && m_oracleFormsPlayback.isConnected())
			return;
		FormsLTResult result = new FormsLTResult(recId, StepResult.ResultType.ResourceResult);
		result.setTitle(Messages.FormsService_ConnectServer);
		result.setStartTime(System.currentTimeMillis());
		// A connection failure is stored on the result and not thrown here.
		// ResultCreator.handleResult decides how it is reported.
		try
		{
			m_oracleFormsPlayback.connectToServer(m_vu, m_browser, connMode, formsServerHost, serverPort, formsUrl, m_propertyCollection);
		}
		catch (AbstractScriptException e)
		{
			result.setException(e);
		}
		result.setFinishTime(System.currentTimeMillis());
		result.setWorkTime(result.getFinishTime() - result.getStartTime());
		m_formsCounters.endFormsHitReport(ResultCreator.handleResult(m_vu, result, m_oracleFormsPlayback));
	}

	/**
	 * Connects to the Forms server unless a connection is already open.
	 * 
	 * @param connMode
	 *            The connection mode.
	 * @param formsServerHost
	 *            The host of the Forms server.
	 * @param serverPort
	 *            The port used by the Forms server.
	 * @param formsUrl
	 *            The Forms URL.
	 * @throws AbstractScriptException
	 */
	public void connect(ConnectMode connMode, String formsServerHost,
			int serverPort, String formsUrl) throws AbstractScriptException
	{
		// Delegates with a null recording id.
		connect(null, connMode, formsServerHost, serverPort, formsUrl);
	}

	/**
	 * Sends a message to the Forms server.
	 * 
	 * @param recId
	 *            optional argument, recording id.
	 * @param strMessage
	 *            The message to send.
	 * @throws AbstractScriptException
	 */
	public void send(Integer recId, String strMessage) throws AbstractScriptException {
		// Two results are kept. The FormsLTResult times only the server exchange for the counters.
		// vResult is the step outcome stored on the user.
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		Result vResult = new Result();
		vResult.setResultCode(IResult.ResultCode.PASS);
		vResult.setSummary("nca.send");
		vResult.setAttachedData(data);
		
		try {
			strMessage = transform(strMessage);
			FormsLTResult result = new FormsLTResult(recId, StepResult.ResultType.ResourceResult);
			result.setTitle(Messages.FormsService_SendMessage);
			result.setStartTime(System.currentTimeMillis());
			// A send failure turns vResult into WARN with the error attached and does not throw
			// from this block. Anything thrown later, such as by transform or handleResult,
			// reaches the outer catch and becomes FAIL.
			try
			{
				m_oracleFormsPlayback.getSMImpl().sendMessage(strMessage, true, null);
			}
			catch (AbstractScriptException e)
			{
				result.setException(e);
				vResult.setResultCode(IResult.ResultCode.WARN);
				vResult.setError(e);
				vResult.setSummary(e.getLocalizedMessage());
			}
			result.setFinishTime(System.currentTimeMillis());
			result.setWorkTime(result.getFinishTime() - result.getStartTime());
			m_formsCounters.endFormsHitReport(ResultCreator.handleResult(m_vu, result, m_oracleFormsPlayback));
			// The duration runs from method entry, so it includes transform and reporting as well
			// as the exchange.
			vResult.setDuration(System.currentTimeMillis() - startTime);
			ResultCodeUtil.buildAllAttachedData(vResult.getResultCode(), vResult.getDuration(), vResult.getError(), vResult.getAttachedData(), vResult.getSummary());
			m_vu.setLastResult(vResult);
		} catch (AbstractScriptException e) {
			vResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
			m_vu.setLastResult(vResult);
			throw e;
		}
	}

	/**
	 * Sends a message to the Forms server.
	 * 
	 * @param strMessage
	 *            The message to send.
	 * @throws AbstractScriptException
	 */
	public void send(String strMessage)	throws AbstractScriptException {
		// Delegates with a null recording id.
		send(null, strMessage);
	}

	/**
	 * Sends a terminal message with the given response code.
	 * 
	 * @param recId
	 *            optional argument, recording id.
	 * @param responseCode
	 *            The response code to send.
	 * @throws AbstractScriptException
	 */
	public void sendTerminal(Integer recId, int responseCode) throws AbstractScriptException {
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		Result vResult = new Result();
		vResult.setResultCode(IResult.ResultCode.PASS);
		vResult.setSummary("nca.sendTerminal");
		vResult.setAttachedData(data);
 
		try {
			FormsLTResult result = new FormsLTResult(recId, StepResult.ResultType.ResourceResult);
			result.setTitle(Messages.FormsService_SendTerminalMessage);
			result.setStartTime(System.currentTimeMillis());
			try
			{
				m_oracleFormsPlayback.sendTerminalMessage(recId, responseCode,
						true);
			}
			catch (AbstractScriptException e)
			{
				result.setException(e);
				vResult.setResultCode(IResult.ResultCode.WARN);
				vResult.setError(e);
				vResult.setSummary(e.getLocalizedMessage());
			}
			result.setFinishTime(System.currentTimeMillis());
			result.setWorkTime(result.getFinishTime() - result.getStartTime());
			// Stored before handleResult runs, so match can read this title even if reporting
			// later throws.
			setLastResult(result);
			m_formsCounters.endFormsHitReport(ResultCreator.handleResult(m_vu, result, m_oracleFormsPlayback));
			// The duration is passed directly and not stored on vResult, unlike send.
			ResultCodeUtil.buildAllAttachedData(vResult.getResultCode(), System.currentTimeMillis() - startTime, vResult.getError(), vResult.getAttachedData(), vResult.getSummary());
			m_vu.setLastResult(vResult);
		} catch (AbstractScriptException e) {
			vResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
			m_vu.setLastResult(vResult);
			throw e;
		}
	}
	
	/**
	 * Sends a terminal message with the given response code.
	 * 
	 * @param responseCode
	 *            The response code to send.
	 * @throws AbstractScriptException
	 */
	public void sendTerminal(int responseCode) throws AbstractScriptException {
		// Delegates with a null recording id.
		sendTerminal(null, responseCode);
	}
	
	/**
	 * Sends a series of messages.
	 * @param recId
	 *            optional argument, recording id.
	 * @param description
	 *            a brief description string of the command that appears in log.
	 * @param strMessages
	 *            the command or commands that describe the user activity.
	 * @throws AbstractScriptException
	 */
	public void sendMessages(Integer recId, String description, String strMessages) throws AbstractScriptException {
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		Result vResult = new Result();
		vResult.setResultCode(IResult.ResultCode.PASS);
		vResult.setSummary("nca.sendMessages");
		vResult.setAttachedData(data);
 
		try {
			strMessages = transform(strMessages);
			description = transform(description);
			FormsLTResult result = new FormsLTResult(recId, StepResult.ResultType.ResourceResult);
			result.setTitle(description);
			result.setStartTime(System.currentTimeMillis());
			try
			{
				m_oracleFormsPlayback.getSMImpl().sendMessage(strMessages, true, null);
			}
			catch (AbstractScriptException e)
			{
				result.setException(e);
				vResult.setResultCode(IResult.ResultCode.WARN);
				vResult.setError(e);
				vResult.setSummary(e.getLocalizedMessage());
			}
			result.setFinishTime(System.currentTimeMillis());
			result.setWorkTime(result.getFinishTime() - result.getStartTime());
			m_formsCounters.endFormsHitReport(ResultCreator.handleResult(m_vu, result, m_oracleFormsPlayback));
			ResultCodeUtil.buildAllAttachedData(vResult.getResultCode(), System.currentTimeMillis() - startTime, vResult.getError(), vResult.getAttachedData(), vResult.getSummary());
			m_vu.setLastResult(vResult);
		} catch (AbstractScriptException e) {
			vResult = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
			m_vu.setLastResult(vResult);
			throw e;
		}
	}

	/**
	 * Sends a series of messages that describe user activity.
	 * @param description
	 *            a brief description string of the command that appears in log.
	 * @param strMessages
	 *            the command or commands that describe the user activity.
	 * @throws AbstractScriptException
	 */
	public void sendMessages(String description, String strMessages) throws AbstractScriptException {
		// Delegates with a null recording id.
		sendMessages(null, description, strMessages);
	}
	
	/**
	 * Returns the last known contents of the application's object details text
	 * area, of the status bar or of the request and response captured
	 * 
	 * @param sourceType
	 *            The source of the result which is specified by NcaSource;
	 *            null means ObjectDetails.
	 * @return The last known contents of the given source.
	 * @throws AbstractScriptException
	 */
	public String getLastKnownContents(NcaSource sourceType) throws AbstractScriptException
	{
		// Null is mapped to ObjectDetails so callers can leave the source out.
		if(sourceType == null)
			sourceType = NcaSource.ObjectDetails;
		
		// The status bar value is returned as is; only the other sources are XML-decoded, and that
		// happens in testText.
		if(NcaSource.StatusBarText == sourceType)
			return m_oracleFormsPlayback.getLastStatusBarTextValue();
		String result;
		if(NcaSource.RequestsAndResponses == sourceType)
			result = m_oracleFormsPlayback.getLastRequestAndResponseContents();
		else
			result = m_oracleFormsPlayback.getLastObjectDetailsContents();
		
		return result;
	}

	/**
	 * Solves a variable from the given source by the given pattern.
	 *
	 * @param name
	 *            The name of the variable.
	 * @param pattern
	 *            The pattern used to find the value.
	 * @param errorMessage
	 *            The error message used if the solve operation fails.
	 * @param isOptional
	 *            Indicates if an error should occur if the match is not
	 *            successfully completed
	 * @param source
	 *            The source to retrieve and solve the value from.
	 * @param resultIndex
	 *            The index of the result to use.
	 * @param encoding
	 *            The encoding to apply to the solved value.
	 * @throws Exception
	 */
	public void solve(String name, String pattern, String errorMessage,
			boolean isOptional, NcaSource source, Integer resultIndex,
			HTTPService.EncodeOptions encoding) throws Exception
	{
		m_internalService.solve(name, pattern, errorMessage, isOptional,
				source, resultIndex, encoding);
	}

	/**
	 * Verifies that the specified text can be verified in the object detail
	 * area, the status bar or request and response information.
	 *
	 * @param testName
	 *            The test name to be appeared in the log.
	 * @param textToVerify
	 *            The text to be verified.
	 * @param sourceType
	 *            The source of the result. The value type is NcaSource.
	 * @param textPresence
	 *            The value is used to indicate whether the verify must pass if
	 *            the text is found. When it is set to
	 *            TextPresence.PassIfPresent, the verify operation will pass if
	 *            text is found. Otherwise the verify operation will not pass
	 *            if text is found.
	 * @param matchOption
	 *            The match option.
	 * @throws AbstractScriptException
	 */
	public void verifyText(String testName, String textToVerify, NcaSource sourceType, TextPresence textPresence, MatchOption matchOption) throws AbstractScriptException {
		long startTime = System.currentTimeMillis();
		Result result = null;
		AttachedData data = new AttachedData();
		// The expected text is recorded as written; "result.actual" echoes it on success and says
		// "Not Found" otherwise.
		data.set("result.expected", textToVerify);
		try {
			result = testText(testName, textToVerify, sourceType, textPresence, matchOption, TestType.Verification);
			if(result.getError() == null) {
				data.set("result.actual", textToVerify);
			} else {
				data.set("result.actual", "Not Found");
			}
			result = ResultCodeUtil.buildBasicResult(result.getResultCode(), System.currentTimeMillis() - startTime, result.getError(), data, result.getSummary());
			m_vu.setLastResult(result);
		} catch (AbstractScriptException e) { 
			data.set("result.actual", "Not Found");
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
			m_vu.setLastResult(result);
			throw e;
		}
	}

    /**
     * Asserts that the specified text can be asserted in the object detail area, the status bar
     * or request and response information.
     *
     * @param testName
     *            The test name to be appeared in the log.
     * @param textToAssert
     *            The text to be asserted.
     * @param sourceType
     *            The source of the result. The value type is NcaSource.
     * @param textPresence
     *            The value is used to indicate whether the assert must pass if the text is found.
     *            When it is set to TextPresence.PassIfPresent, the assert operation will pass if
     *            text is found. Otherwise the assert operation will not pass if text is found.
     * @param matchOption
     *            The match option.
     * @throws MatchException
     *             If test failed then throws MatchException.
     * @throws AbstractScriptException
     */
    public void assertText(String testName, String textToAssert, NcaSource sourceType,
            TextPresence textPresence, MatchOption matchOption) throws MatchException,
            AbstractScriptException
    {
        long startTime = System.currentTimeMillis();
        Result result = null;
        AttachedData data = new AttachedData();
        data.set("result.expected", textToAssert);
        try {
            result = testText(testName, textToAssert, sourceType, textPresence, matchOption, TestType.Assertion);
            if(result.getError() == null) {
                data.set("result.actual", textToAssert);
                
            } else {
                data.set("result.actual", "Not Found");
            }
            result = ResultCodeUtil.buildBasicResult(
                    result.getResultCode(), 
                    System.currentTimeMillis() - startTime,
                    result.getError(),
                    data,
                    result.getSummary());
            m_vu.setLastResult(result);
        } catch (AbstractScriptException e) { 
            data.set("result.actual", "Not Found");
            result = ResultCodeUtil.buildBasicResult(
                    IResult.ResultCode.FAIL, 
                    System.currentTimeMillis() - startTime,
                    e,
                    data,
                    e.getLocalizedMessage());
            m_vu.setLastResult(result);
            throw e;
        }
    }
	/**
	 * Returns PASS, or WARN with an error when the result disagrees with the expected presence and
	 * recovery is not Ignore. Errors from the recovery handler go to the caller after the test
	 * report is ended.
	 */
	private Result testText(String testName, String pattern, NcaSource sourceType, TextPresence textPresence, MatchOption matchOptio, TestType testType) throws AbstractScriptException {
		Result tResult = new Result();
		tResult.setResultCode(IResult.ResultCode.PASS);

		pattern = transform(pattern);
		
		// valueOf(toString()) gives back the same constant; null stays null and is read as
		// ObjectDetails by getLastKnownContents.
		NcaSource parentSource = sourceType == null ? null : NcaSource.valueOf(sourceType.toString());
		
		String source = getLastKnownContents(parentSource);
		
		// The contents are decoded only when they are not from the status bar and XmlEncoder says
		// they can be decoded. Otherwise they are matched raw.
		String result = parentSource != NcaSource.StatusBarText && XmlEncoder.canDecode(source) ? XmlEncoder.xmlDecode(source) : source;

		boolean solved = false;
		if(result != null) {
			solved = MatchUtil.contains(result, pattern, matchOptio);
		}
		
		// Found and PassIfPresent passes. Not found and PassIfPresent fails. Found with any other
		// presence fails. Not found with any other presence passes.
		boolean passed = solved == (textPresence == TextPresence.PassIfPresent);
		
		String stepName = Messages.format(Messages.FormsService_TextMatchingTest, testName, pattern);
		StepResult findResult = new StepResult(stepName);
		findResult.setResultType(StepResult.ResultType.TestResult);
		// The databank description is taken and reset, just as in testStatusBarText.
		findResult.setDataUsed(m_vu.databank.getDatabankDescription());
		m_vu.databank.resetDatabankDescription();
		StepResult parentStepResult = m_vu.stepResult.findLastResultForTestResult();
		if(parentStepResult != null) {
		    parentStepResult.addStep(findResult);
		}

		StringBuilder vuTitle = new StringBuilder();
		VUDisplayUtil.getVUDisplayTitle(m_vu.stepResult, vuTitle);
		stepName = new StringBuilder().append(vuTitle.toString()).append(".").append(stepName).toString();
		
		if (passed) {
			m_vu.getVULogging().logVerification(testName, tResult, m_vu.stepResult);
		} else {
			FormsMatchException matchException = FormsMatchException.createTextMatchException(testName, pattern);
			// With an Ignore recovery action the result stays PASS, but the failure is still
			// logged and handled.
			if (m_vu.checkException(matchException) != ErrorRecoveryAction.Ignore) {
				tResult.setError(matchException);
				tResult.setResultCode(IResult.ResultCode.WARN);
				tResult.setSummary(matchException.getLocalizedMessage());
			}
			m_vu.getVULogging().logVerification(testName, tResult, m_vu.stepResult);
			try {
				if (testType == TestType.Assertion) {
					m_vu.handleException(matchException);
				} else {
					m_vu.handleWarning(matchException);
				}
			} catch (AbstractScriptException e) {
				// The report is closed before the rethrow so the step is always counted.
				m_formsCounters.endTestReport(findResult);
				throw e;
			}
		}
		// Reached on success and on handled failure, so each check ends exactly one test report.
		m_formsCounters.endTestReport(findResult);
		
		return tResult;
	}
	
	/**
	 * Validates the title of the last terminal result against a given pattern
	 *
	 * @param description
	 *            A description of what is being verified
	 * @param pattern
	 *            The pattern to seek for
	 * @param errorMsg
	 *            A string representation of the error message
	 * @param isFailedIfSolved
	 *            Indicates if an error should occur if the pattern was found in
	 *            the pattern context
	 * @param isRegEx
	 *            Indicates if the given pattern is in the form of a regular
	 *            expression
	 * @throws AbstractScriptException
	 *             Any exception occuring during the process
	 */
	public void match(String description, String pattern, String errorMsg,
			boolean isFailedIfSolved, boolean isRegEx) throws AbstractScriptException {
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		Result result = null;
		
		// A null description becomes an empty string, so the step name and log record get text.
		if(description == null)
			description = "";
		// Only transform errors are caught in this first block. They are recorded as FAIL with the
		// exception and rethrown unchanged.
		try {
			pattern = transform(pattern);
			errorMsg = transform(errorMsg);
		} catch (AbstractScriptException e) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage());
			m_vu.setLastResult(result);
			throw e;
		}
		try {
			String contents = getLastResult().getTitle();
			boolean solved = false;
			if (contents != null) {
				if (isRegEx) {
					// The pattern is case-insensitive and the contents are also lower-cased; find
					// means a match anywhere in the title.
					Pattern p = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
					Matcher m = p.matcher(contents.toLowerCase());
					solved = m.find();
				} else {
					// In plain mode both sides are lower-cased, so "ERROR" matches "Error".
					solved = contents.toLowerCase().contains(
							pattern.toLowerCase());
				}
			}
			// solved != isFailedIfSolved: a pattern that is present passes unless its presence is
			// meant to fail.
			boolean passed = solved != isFailedIfSolved;

			String stepName = ThinBrowserResources.getLocalizedMessage(
					"HTTPService_VarNamePattern", //$NON-NLS-1$
					new Object[] { description, pattern });
			StepResult findResult = new StepResult(stepName);
			findResult.setResultType(StepResult.ResultType.TestResult);
			StepResult parentStepResult = m_vu.stepResult.getLastStepResult();
			if(parentStepResult != null)
				parentStepResult.addStep(findResult);
			
			if (passed)
			{			
			  VUDisplayMessage record = new VUDisplayMessage();
			  record.setUrl(description);
			  m_vu.getVULogging().log(record);
			  result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "nca.match");
			  m_vu.setLastResult(result);
			}
			else {
				// An empty or null message is replaced by a localized default that names the
				// description and the pattern.
				if (errorMsg == null || errorMsg.length() == 0)
					errorMsg = ThinBrowserResources.getLocalizedMessage(
							"HTTPService_FailedToMatch", //$NON-NLS-1$
							new Object[] { description, pattern });
				VUDisplayMessage record = new VUDisplayMessage();
				record.setUrl(description);
				record.setMessage(errorMsg);
				record.setDatabankDescription(getDatabankDescription());
				m_vu.getVULogging().log(record);
				MatchException e = new MatchException(errorMsg);
				// handleException runs before the recovery action is checked. If it throws, the
				// catch below records FAIL and wraps the exception.
				m_vu.handleException(e);
				// When recovery is Ignore, the failed match is stored as PASS.
				if (m_vu.checkException(e) != ErrorRecoveryAction.Ignore) {
					result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, e, data, errorMsg);
				} else {
					result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "nca.match");
				}
				m_vu.setLastResult(result);
			}
		} catch (Exception e) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, errorMsg);
			m_vu.setLastResult(result);
			throw new ScriptException(e);
		}
	}

	private FormsLTResult getLastResult() {
		return m_lastBrowserResponse;
	}

	private void setLastResult(FormsLTResult lastBrowserResponse) {
		m_lastBrowserResponse = lastBrowserResponse;
	}
	
	/**
	 * Joins the databank entries with commas and no spaces, so "a" and "b" give "a,b"; no entries
	 * give "". This copy does not reset the description.
	 */
	private String getDatabankDescription() {
		StringBuilder databankDesc = new StringBuilder();
		for (String data : m_vu.databank.getDatabankDescription()) {
			databankDesc.append(databankDesc.length() == 0 ? "" : ",");
			databankDesc.append(data);
		}
		return databankDesc.toString();
	}
	
	/**
	 * All script text goes through the internal service, so substitution rules are the same in
	 * every method here.
	 */
	protected String transform(String s) throws AbstractScriptException {
		return m_internalService.transform(s);
	}
}
