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
import oracle.oats.scripting.modules.formsLT.shared.FormsVersion;

/**
 * The <code>TFormsLTRunForm</code> class represents an entire application.
 * It supports application initialization, closing and searching for
 * windows and objects.
 */
@UserData(data = {"RunFormClass", "FVMRunFormClass"})
@UIObjectName(name = "%application.uiObjectName")
public class TFormsLTRunForm extends TFormsLTObject
{
	private static final long serialVersionUID = 1L;
	
	public static final String INITIALIZE_METHOD_NAME = "initialize";
	
	public TFormsLTRunForm(Integer recid, String handlerName, IteratingVUser vu, OracleFormsPlayback ofp, FormsCounters counters) throws AbstractScriptException
	{
		super(recid, handlerName, vu, ofp, counters);
	}
	/**
	 * Initialize Forms Module version
	 * @param version Forms version number
	 * @param cmdLineOptions command line, optionally followed by "::" and user parameters
	 * @param scaleX horizontal scale
	 * @param scaleY vertical scale
	 * @param chronosMask monitoring mask; values above 0 enable monitoring
	 */

	@DialogCaption(text = "%application.initialize.DialogCaptionText")
	@InsertDialog(name = "%application.initialize.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%application.initialize.TreeTextText")
	@Parameters(ids = { "version", "cmdLineOptions", "scaleX", "scaleY", "chronosMask" })
	@TreeIcon(icon = "icons/moduleOracleForms.gif")
	@UserData(data = "INITIAL_VERSION")
	public void initialize(Integer version, String cmdLineOptions, Integer scaleX, Integer scaleY, Integer chronosMask) throws AbstractScriptException
	{
		// The playback context is set up from the version before anything else. The later
		// getVersion() checks rely on it, as does the version-specific ID lookup in other classes.
		m_oracleFormsPlayback.initializeContext(String.valueOf(version));
		String cmdLineOptions1 = transform(cmdLineOptions);
		setResultTitle("initialize", version, cmdLineOptions1, scaleX, scaleY);
		String userParams = "";
		String cmdLine = cmdLineOptions1;
		// Only a "::" separator splits the input. Without one, the whole option string is sent
		// as cmdLine. For example, "a=1::p=2" gives cmdLine "a=1" and user params
		// "p=2". Any third segment after a second "::" is dropped.
		if (cmdLineOptions1.contains("::")) 
		{ 	
			// Divide cmd line options and user params.
			// Typical string: userid=login/pass@DBconnection::param1=1 param2=5
			String[] allStrings = (cmdLineOptions1).split("::");
			cmdLine = allStrings[0];
			// "abc::" splits to a single element, so the user params stay empty.
			if (allStrings.length > 1)
				userParams = allStrings[1];
		}
		
		LightweightMessage msg = new LightweightMessage((byte) 2);
		msg.add(FormsID.INITIAL_VERSION, version);
		// A fixed 96 dpi resolution, 1024x768 display and 256-colour depth are always reported,
		// whatever the script supplies.
		msg.add(FormsID.INITIAL_RESOLUTION, new Point(96, 96));
		msg.add(FormsID.INITIAL_DISP_SIZE, new Point(1024, 768));
		msg.add(FormsID.INITIAL_CMDLINE, cmdLine);
		msg.add(FormsID.INITIAL_COLOR_DEPTH, 256);
		// The system colour table is sent as one WINSYS_COLOR_ADD per colour, each an RGB int (255
		// is 0x0000FF). Order defines each colour's position in the table.
		msg.add(FormsID.WINSYS_COLOR_ADD, 0);          //BLACK
		msg.add(FormsID.WINSYS_COLOR_ADD, 255);        //BLUE
		msg.add(FormsID.WINSYS_COLOR_ADD, 65535);      //CYAN
		msg.add(FormsID.WINSYS_COLOR_ADD, 4210752);    //DARKGRAY
		msg.add(FormsID.WINSYS_COLOR_ADD, 8421504);    //GRAY
		msg.add(FormsID.WINSYS_COLOR_ADD, 65280);      //GREEN
		msg.add(FormsID.WINSYS_COLOR_ADD, 12632256);   //LIGHTGRAY
		msg.add(FormsID.WINSYS_COLOR_ADD, 16711935);   //MAGENTA
		msg.add(FormsID.WINSYS_COLOR_ADD, 16762880);   //ORANGE
		msg.add(FormsID.WINSYS_COLOR_ADD, 16756655);   //PINK
		msg.add(FormsID.WINSYS_COLOR_ADD, 16711680);   //RED
		msg.add(FormsID.WINSYS_COLOR_ADD, 16777215);   //WHITE
		msg.add(FormsID.WINSYS_COLOR_ADD, 16776960);   //YELLOW
		msg.add(FormsID.FONT_NAME, "Dialog");
		// The font size is sent as 900 together with the "Dialog" family; both are fixed for every
		// session.
		msg.add(FormsID.FONT_SIZE, 900);
		msg.add(FormsID.FONT_STYLE, Byte.valueOf("0"));
		msg.add(FormsID.FONT_WEIGHT, Byte.valueOf("0"));
		// scaleX and scaleY are unboxed here, so null values throw a NullPointerException.
		msg.add(FormsID.INITIAL_SCALE_INFO, new Point(scaleX.intValue(), scaleY.intValue()));
		msg.add(FormsID.WINSYS_REQUIREDVA_LIST, Boolean.TRUE);
		
		// The user parameters property is added only when text followed the "::" separator.
		if (userParams != null && userParams.length() > 0) 
			msg.add(FormsID.SERVER_USER_PARAMS, userParams);
		// The JavaScript flags are sent only to 11g servers.
		if(m_oracleFormsPlayback.getVersion() == FormsVersion.Version11g)
		{
			msg.add(FormsID.JAVASCRIPT_ENABLED, Boolean.TRUE);
			msg.add(FormsID.JAVASCRIPT_BLOCKS_HEARTBEAT, Boolean.FALSE);
		}
		// Monitoring is on only for a positive mask; the four-argument overload passes -1 to turn
		// it off. A null mask throws on unboxing.
		if(chronosMask.intValue() > 0)
		{
			m_oracleFormsPlayback.setEUMenabled(true);
			// Versions in the open range 60000..1000000 take the mask directly as MONITOR. From
			// 1000000 up, the mask goes in MONITOR_START and MONITOR carries the block start
			// instead. At or below 60000, nothing is added, even though EUM was already enabled
			// above.
			if (version.intValue() > 60000 && version.intValue() < 1000000)
			{
	            msg.add(FormsID.MONITOR, chronosMask);
			}
	        else if (version.intValue() >= 1000000)
	        {
	            msg.add(FormsID.MONITOR_START, chronosMask);
	            msg.add(FormsID.MONITOR, OracleFormsPlayback.getBlockStart());
	        }
		}
		send(msg, "initialize");
	}
	// Initialises the session with monitoring disabled, because chronosMask is -1.
	public void initialize(Integer version, String cmdLineOptions, Integer scaleX, Integer scaleY) throws AbstractScriptException
	{
		initialize(version, cmdLineOptions, scaleX, scaleY, -1);
	}
	
	/**
	 * Closes form
	 * @throws AbstractScriptException
	 */
	public void close() throws AbstractScriptException
	{
		close(null);
	}
	@DialogCaption(text = "%application.close.DialogCaptionText")
	@InsertDialog(name = "%application.close.InsertDialogName", treeOrder = 20)
	@TreeText(text = "%application.close.TreeTextText")
	@Parameters(ids = { "terminalMessages:optional" })    
	@TreeIcon(icon = "icons/mouse.gif")
	@UserData(data = {"CUSTOM_FORMS_CLOSE", "CUSTOM_FORMS_CLOSE_FVM"})
	public void close(java.lang.String terminalMessages) throws AbstractScriptException
	{
		setResultTitle("close");
		LightweightMessage msg = new LightweightMessage((byte) 2);
		// Closing the whole form is sent as WINDOW_CLOSE set to true on this object.
		msg.add(FormsID.WINDOW_CLOSE, true);
		send(msg, "close", terminalMessages);
	}
	
	@Override
	protected FormsPlaybackException.ControlType getControlType()
	{
		return FormsPlaybackException.ControlType.RUNFORM;
	}
		
	public TFormsLTFormWindow findWindow(String windowName) throws AbstractScriptException 
	{
		// Returns a window addressed only by name, with no record ID. No lookup happens here, so a
		// wrong name is not reported by this call.
		return new TFormsLTFormWindow(null, windowName, m_vu, m_oracleFormsPlayback, m_counters);
	} 
	
	/**
	 * Finds any form object in the tree using XPath
	 * 
	 * @param xpath
	 *            XPath expression
	 * @return matching node
	 */
	@Override
	public TFormsLTObject findObjectByXPath(String xpath) throws AbstractScriptException
	{
		return super.findObjectByXPath(xpath);
	}
	/**
	 * Finds N objects in the tree
	 * 
	 * @param xpath
	 *            XPath expression
	 * @return List of found nodes
	 */
	@Override
	public List<TFormsLTObject> findObjectsByXPath(String xpath) throws AbstractScriptException
	{
		return super.findObjectsByXPath(xpath);
	}  
	
	/**
	 * Return list of children of this element
	 * @return List<TFormsLTObject>
	 * @throws AbstractScriptException
	 */
	@Override
	public List<TFormsLTObject> getChildren() throws AbstractScriptException
	{
		// Delegates to getChildren0 rather than to super.getChildren.
		return super.getChildren0();
	}  
	
}
