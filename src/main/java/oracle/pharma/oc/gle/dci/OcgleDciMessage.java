/*
 * Provides static, locale-dependent lookup of message, menu, toolbar tip, boilerplate, button and
 * help text, and shows alert dialogs built from that text. All state is static, so setLocale, also
 * run by the three-argument constructor, configures the whole application at once. Until it runs,
 * the bundles and m_ocgle are null: each lookup then catches the failure and returns a
 * "NO_..._AVAILABLE := id" string, and any doAlert call fails on the null applet. Numeric IDs are
 * turned into bundle keys with String.valueOf, so each constant below must exist as a key in the
 * message bundle.
 */
package oracle.pharma.oc.gle.dci;

import java.awt.Frame;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.ewt.alert.Alert;

public class OcgleDciMessage
{

    // declare Ocgle Dci application pointer, m_ocgle
    // 
    protected static OcgleDciApplet m_ocgle;

    /**
     * Alert option values; apart from zero, each is a distinct bit.
     */
    public static final int BUTTON_SHOW_ERROR=0;
    public static final int BUTTON_YES=1;
    public static final int BUTTON_NO=2;
    public static final int BUTTON_CANCEL=4;
    public static final int BUTTON_HELP=8;
    
    
    // declare Validate Control message ID=Xnnnnn
    public static final int MSG_VALIDATE_ITEM_IN_CUT_BUFFER = 410000;
    public static final int MSG_VALIDATE_FIELDS_IN_NOT_LAID_OUT_PAGE = 410100;
    public static final int MSG_VALIDATE_PAGE_NO_ENTERABLE_FIELD = 410200;
    public static final int MSG_VALIDATE_QUESTION_GROUP_LINES_PER_REPEAT = 410300;
    public static final int MSG_VALIDATE_QUESTION_GROUP_SPAN_PAGES = 410400;
    public static final int MSG_VALIDATE_SECTIONS_OVERLAP = 410500;
    public static final int MSG_VALIDATE_BLOCK_OK = 410600;
    public static final int MSG_VALIDATE_BLOCK_NULL_SECTION = 410700;
    public static final int MSG_VALIDATE_BLOCK_NULL_QUESTION_GROUP =410800;
    public static final int MSG_VALIDATE_BLOCK_NOREPEATING_QUESTION_GROUP =410900;
    public static final int MSG_VALIDATE_FIELDS_ARE_OVERLAPED = 411000;
    public static final int MSG_VALIDATE_INDICATOR = 411100;
    public static final int MSG_VALIDATE_INDICATOR_NO_QUESTION_FOLLOWED = 411200;
    public static final int MSG_VALIDATE_NO_ERRORS=411300;
    

    // declare MSG Process Control message ID=Xnnnnn
    public static final int MSG_CUT_FIELD_NEED_PASTE = 420000;
    public static final int MSG_CANNOT_COPY_FIELDS_TO_BUFFER = 420100;
    public static final int MSG_FIELD_PASTED = 420200;
    public static final int MSG_PASTE_TO_NOT_LAID_OUT_PAGE = 420300;
    public static final int MSG_FILED_COULD_NOT_BE_DELETED = 420400;
    public static final int MSG_DCM_BLOCK_CAN_NOT_BE_DELETED = 421300;
    public static final int MSG_DATA_ENTRY_FIELD_CAN_NOT_BE_DELETED = 420500;
    public static final int MSG_DATA_ENTRY_FIELD_INK_CAN_NOT_BE_DELETED = 420600;
    public static final int MSG_DATA_ENTRY_FIELD_OR_INK_NEED_TO_BE_PASTE = 420700;
    public static final int MSG_CANNOT_COPY_DATA_ENTRY_FIELD_OR_INK_TO_BUFFER = 420800;
    public static final int MSG_DATA_ENTRY_FIELD_OR_INK_HAS_BEEN_PASTED = 420900;
    public static final int MSG_FROZEN_OBJECT_CAN_NOT_BE_CUT	= 421000;
    public static final int MSG_CANNOT_COPY_GROUP_TO_BUFFER = 421100;
    public static final int MSG_CANNOT_PASTE_GROUP_TWICE = 421200;
    public static final int MSG_TURN_ON_FIELD = 421600;
	public static final int MSG_CANNOT_COPY_DCM_BLOCK_TO_BUFFER = 421400;
    public static final int MSG_CANNOT_PASTE_DCM_BLOCK_TWICE = 421500;
    
    // declare Menu manipulation message ID=Xnnnnn
    public static final int MSG_LINES_PER_REPEAT_UNCHANGABLE = 460000;
    public static final int MSG_NOT_FIELD = 460100;
    public static final int MSG_MULTI_BLOCKS_SELECTED = 460200;
    public static final int MSG_ORPHAN_FIELD_SELECTED = 460300;
    public static final int MSG_NOT_REPEATING_QUESTION = 460400;
    public static final int MSG_LINES_PER_REPEAT_VALUE_ERROR = 460500;
    public static final int MSG_LINES_PER_REPEAT_NEED_VALUE = 460600;
    public static final int MSG_GROUPING_CAN_NOT_MORE_THAN_THREE = 460700;
    public static final int MSG_LAST_BLOCK_DIVIDER_CAN_NOT_BE_DELETED = 460800;

    // declare Page Manipulation message ID=Xnnnnn
    public static final int MSG_PAGE_UNABLE_TO_DELETE = 470000;

    public static final int MSG_NO_APPLET_CONTEXT_IS_AVAILABLE = 480000;
    
    public static final int MSG_CANNOT_CUT_BLOCK_DIVIDER = 490000;
    
    public static final int MSG_CANNOT_COPY_BLOCK_DIVIDER = 491000;
    
    public static final int MSG_TURN_ON_FIELD_BEFORE_ALIGN = 500000;

    public static final int MSG_TURN_ON_FIELD_BEFORE_UNDO = 510000;

    public static final int MSG_DCM_BLOCK_CAN_NOT_BE_RESIZED = 520000;
    
    
    /**
     * Each bundle is null until setLocale loads it from the matching base name below.
     */
    protected static ResourceBundle m_boilerplate;
    protected static String m_BoilerplateFile= new String("OcgleBoilerplate");
    protected static ResourceBundle m_buttonText;
    protected static String m_ButtonTextFile = new String("OcgleButtonText");
    
    protected static String m_country = new String("US");
    
    protected static Locale m_currentLocale;
    
    protected static ResourceBundle m_errorMsg;
    
    protected static String m_HelpFile =  new String("OcgleHelpFile");
    protected static ResourceBundle m_HelpFileText;
    protected static String m_langusge = new String("en");
    
    protected static ResourceBundle m_menuText;
    protected static String m_MenuTextFile = new String("OcgleMenuText");
    protected static String m_MessageFile= new String("OcgleMessage");
   
    protected static ResourceBundle m_toolbarTip;
    protected static String m_ToolbarTipFile = new String("OcgleToolbarTip");

    
    public OcgleDciMessage()
    {
        
    }
    
    /**
     * The fields are assigned here and then again by setLocale. Because they are static, creating
     * any instance this way switches the locale and applet for every caller.
     */
    public OcgleDciMessage(String lang, String country, OcgleDciApplet ocgleDciApplet)
    {
    	m_langusge = lang;
        m_country = country;        
        setLocale(lang, country,ocgleDciApplet);
        m_ocgle = ocgleDciApplet;
        
    }
	
	
	// Builds the message by replacing each %s in the message text
	// with the next element of messageContent
	public static void doAlert(String messageID, Vector messageContent)
	{
	    doAlert(messageID,messageContent,1);
	}
	
	/**
	 * For example, text "Field %s on page %s" with content [A, 3] gives "Field A on page 3". If
	 * there are more elements than placeholders, the extras are ignored; if there are fewer, the
	 * remaining %s stay literal. optionVal is passed on to Alert.
	 */
	public static void doAlert(String messageID, Vector messageContent, int optionVal)	
	{
	    // get the message
	    String messageText = getMessageText(messageID);//get original message
	    String parsedMessageText="";
	    String uniqueString = "%s"; 
	    int start=0;
	    for (int i=0; i< messageContent.size(); i++)
	    {
	        
	        int nextStart = messageText.indexOf(uniqueString,start);
	        if (nextStart < 0)
	            break;
	        parsedMessageText=(parsedMessageText+messageText.substring(start,nextStart)+messageContent.elementAt(i).toString());
	        // Skips past the placeholder so the next search starts after it.
	        start = nextStart + uniqueString.length();
	    }
	    // Appends the text after the last replaced placeholder, or the whole text if none was
	    // replaced.
	    parsedMessageText = parsedMessageText + messageText.substring(start);
	    new Alert((Frame)m_ocgle.getParent(),parsedMessageText,optionVal,1).runAlert();

	}	
	
    public static void doAlert(int messageID, String message)
    {
    	// The numeric ID is prefixed, and message follows the looked-up text with no separator.
    	// For example, 470000 with message "x" gives "470000: <text>x".
    	String completeMessage = new StringBuffer().append("").append(messageID).append(": ").append(getMessageText(messageID)).append(message).toString();
		new Alert((Frame)m_ocgle.getParent(),completeMessage,1,1).runAlert();
    }
    
    public static void doAlert(String messageID, String message)
    {
    	doAlert(messageID, message, 1);
    }
    
    /**
     * Unlike the int overload, no ID prefix is added; the message is simply appended to the
     * looked-up text.
     */
    public static void doAlert(String messageID, String message, int optionVal)
	{
		String completeMessage = new StringBuffer().append(getMessageText(messageID)).append(message).toString();
		new Alert((Frame)m_ocgle.getParent(),completeMessage,optionVal,1).runAlert();
	}
    
    public static void doAlert(int messageID)
    {
    	doAlert(messageID, 1);
    }
    
	public static void doAlert(String messageID)
	{
		doAlert(messageID, 1);
	}
    
    // Do Alert the message without parsing the messageID 
    public static void doAlert(int messageID, int optionVal)
    {
		// Prefixes the numeric ID followed by a colon and two spaces.
		new Alert((Frame)m_ocgle.getParent(),new StringBuffer().append("").append(messageID).append(":  ").append(getMessageText(messageID)).toString(),optionVal,1).runAlert();
    }
    
    // Do Alert the messageText without parsing the messageID 
	public static void doAlert(String messageID, int optionVal)
	{
		new Alert((Frame)m_ocgle.getParent(),getMessageText(messageID),optionVal,1).runAlert();
	}
    
    

    public static String getBoilerplateText(int boilerplateID)
    {
        return getBoilerplateText(String.valueOf(boilerplateID));
    }
    /**
     * If the lookup throws, whether because the key is missing or the bundle is null, the ID
     * itself is returned once the message bundle is loaded; otherwise a fixed English marker is
     * returned.
     */
    public static String getBoilerplateText(String boilerplateID)
    {
        String returnval = null;
    	try{    		
    		returnval = m_boilerplate.getString(boilerplateID);
        }
    	catch (Exception e)
    	{ 	
    	    if (m_errorMsg != null)
    	    {  
    	        returnval = boilerplateID;
    		}
    		else
    		{
       		    returnval = "NO_BOILERPLATE_TEXT_AVAILABLE := "+boilerplateID;
    		}
		}
    	return returnval;    
    }
    
    public static String getButtonText(int buttonID)
    {
        return getButtonText(String.valueOf(buttonID));
    }
    /**
     * The fallback reads NO_BUTTON_TEXT_AVAILABLE from the message bundle. If that key is also
     * missing, getString's MissingResourceException propagates out of the catch block.
     */
    public static String getButtonText(String buttonID)
    {

        String returnval = null;
    	try{    		
    		returnval = m_buttonText.getString(buttonID);
        }
    	catch (Exception e)
    	{ 	
    	    if (m_errorMsg != null)
    	    {  
    	        returnval = (m_errorMsg.getString("NO_BUTTON_TEXT_AVAILABLE")) + " := "+buttonID;
    		}
    		else
    		{
       		    returnval = "NO_BUTTON_TEXT_AVAILABLE := "+buttonID;
    		}
		}
    	return returnval;    
    }
    
    
    /**
     * Follows the same fallback pattern as getButtonText, using the NO_HELPFILE_TEXT_AVAILABLE
     * key.
     */
    public static String getHelpFileText(String helpFileID)
    {

        String returnval = null;
    	try{    		
    		returnval = m_HelpFileText.getString(helpFileID);
        }
    	catch (Exception e)
    	{ 	
    	    if (m_errorMsg != null)
    	    {  
    	        returnval = (m_errorMsg.getString("NO_HELPFILE_TEXT_AVAILABLE")) + " := "+helpFileID;
    		}
    		else
    		{
       		    returnval = "NO_HELPFILE_TEXT_AVAILABLE := "+helpFileID;
    		}
		}
    	return returnval;    
    }
    /**
     * Joins language and country, for example "en_US".
     */
    public String getLocale()
    {
        return m_langusge+"_"+m_country;
    }
    public static String getMenuText(int menuID)
    {
        return getMenuText(String.valueOf(menuID));
    }
    /**
     * Like getBoilerplateText, this returns the raw ID when the lookup fails after the bundles
     * have loaded.
     */
    public static String getMenuText(String menuID)
    {

        String returnval = null;
    	try{    		
    		returnval = m_menuText.getString(menuID);
        }
    	catch (Exception e)
    	{ 	
    	    if (m_errorMsg != null)
    	    {  
    	        returnval = menuID;
    		}
    		else
    		{
       		    returnval = "NO_MENU_AVAILABLE := "+menuID;
    		}
		}
    	return returnval;    
    }
        
    public static String getMessageText(int tabs, int MessageID)
    {
        return getMessageText(tabs, String.valueOf(MessageID));
    }
    
    /**
     * Prefixes up to 100 tab characters; a negative count adds none. For example, tabs=2 gives
     * "\t\t" followed by the text.
     */
    public static String getMessageText(int tabs, String MessageID)
    {
        if (tabs>100) tabs=100;
        String front="";
        for (int i=0; i<tabs; i++)
        	front = front + "\t";
    
        return front+getMessageText(MessageID);
    }
    
    public static String getMessageText(int MessageID)
    {
        return getMessageText(String.valueOf(MessageID));
    }
    
    /**
     * A missing key falls back to the localized NO_MESSAGE_AVAILABLE text plus the ID. Before
     * setLocale, m_errorMsg is null, so the resulting NullPointerException leads to the English
     * marker instead.
     */
    public static String getMessageText(String MessageID)
    {

        String returnval = null;
    	try{    		
    		returnval = m_errorMsg.getString(MessageID);
        }
    	catch (Exception e)
    	{ 	
    	    if (m_errorMsg != null)
    	    {  
    	        returnval = (m_errorMsg.getString("NO_MESSAGE_AVAILABLE")) + " := "+MessageID;
    		}
    		else
    		{
       		    returnval = "NO_MESSAGE_AVAILABLE := "+MessageID;
    		}
		}
    	return returnval;    
    }
    
    
    public static String getToolbarTipText(int toolbarTipID)
    {
        return getToolbarTipText(String.valueOf(toolbarTipID));
    }
    
    /**
     * Follows the same fallback pattern as getButtonText, using the NO_TOOLBAR_TIP_AVAILABLE key.
     */
    public static String getToolbarTipText(String toolbarTipID)
    {

        String returnval = null;
    	try{    		
    		returnval = m_toolbarTip.getString(toolbarTipID);
        }
    	catch (Exception e)
    	{ 	
    	    if (m_errorMsg != null)
    	    {  
    	        returnval = (m_errorMsg.getString("NO_TOOLBAR_TIP_AVAILABLE")) + " := "+toolbarTipID;
    		}
    		else
    		{
       		    returnval = "NO_TOOLBAR_TIP_AVAILABLE := "+toolbarTipID;
    		}
		}
    	return returnval;    
    }
    
    /**
     * If building the Locale throws, for example on a null argument, the locale falls back to
     * en_US.
     */
    public void setLocale(String lang, String country, OcgleDciApplet ocgleDciApplet)
    {   
        m_ocgle = ocgleDciApplet;
        try{
            m_currentLocale = new Locale(lang, country);
            m_langusge = lang;
            m_country = country;
        }
        catch (Exception e)
        {
			m_langusge = "en";
            m_country = "US";
            m_currentLocale = new Locale(m_langusge, m_country);
		}
    	// The message bundle is loaded first, and loading is not guarded, so a missing bundle
    	// throws MissingResourceException and leaves the later bundles unchanged.
    	m_errorMsg = ResourceBundle.getBundle(	m_MessageFile, m_currentLocale);
    	m_menuText = ResourceBundle.getBundle(	m_MenuTextFile, m_currentLocale);
    	m_toolbarTip = ResourceBundle.getBundle(m_ToolbarTipFile, m_currentLocale);
    	m_boilerplate = ResourceBundle.getBundle(m_BoilerplateFile, m_currentLocale);
    	m_buttonText = ResourceBundle.getBundle(m_ButtonTextFile, m_currentLocale);
    	m_HelpFileText = ResourceBundle.getBundle(m_HelpFile, m_currentLocale);

    }
}
