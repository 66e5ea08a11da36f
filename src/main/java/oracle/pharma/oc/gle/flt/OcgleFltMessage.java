package oracle.pharma.oc.gle.flt;

import java.awt.Frame;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.ewt.alert.Alert;

//**************************************************
/**
 * This class get messages from a resource bundle and returns the message to the caller.<br>
 * The message could be:<br>
 * 1) Menu message <br>
 * 2) Tool bar tips <br>
 * 3) Form definition document boilerplates <br>
 * 4) Button messages <br>
 */
//**************************************************
public class OcgleFltMessage {

	// Alert button types
	/** to indicate the Show Error button should be included on the alert */
	public static final int BUTTON_SHOW_ERROR 	= 0x000;
	/** to indicate the Yes button should be included on the alert */
	public static final int BUTTON_YES 			= 0x001; // Yes Button

	/** to indicate the No button should be included on the alert */
	public static final int BUTTON_NO 			= 0x002;
	/** to indicate the Cancel button should be included on the alert */
	public static final int BUTTON_CANCEL 		= 0x004;
	/** to indicate the Help button should be included on the alert */
	public static final int BUTTON_HELP 		= 0x008;

	// Validation Messages
	/** Unable to validate. There is an item in cut buffer */
	public static final int	MSG_VALIDATE_ITEM_IN_CUT_BUFFER			= 410000;
	/** Page number can't be determined because there are fields in a page that have not been laid out. */
	public static final int MSG_VALIDATE_FIELDS_IN_NOT_LAID_OUT_PAGE= 410100;
	/** Unable to determine repeating question validity because there are no enterable fields laid out on this page. */
	public static final int MSG_VALIDATE_PAGE_NO_ENTERABLE_FIELD	= 410200;
	/** Unable to validate lines per repeat value for a repeating question.  One or more fields are missing. */
	public static final int MSG_VALIDATE_QUESTION_GROUP_LINES_PER_REPEAT	= 410300;
	/** Unable to validate a repeating question spans page boundary. */
	public static final int MSG_VALIDATE_QUESTION_GROUP_SPAN_PAGES	= 410400;
	/** The start and end of the body sections overlap. */
	public static final int MSG_VALIDATE_SECTIONS_OVERLAP			= 410500;
	/** Block is OK. */
	public static final int MSG_VALIDATE_BLOCK_OK					= 410600;
	/** At least one required section (HEADING, FOOTER) is missing. */
	public static final int	MSG_VALIDATE_BLOCK_NULL_SECTION			= 410700;
	/** At least one required question group is missing. */
	public static final int MSG_VALIDATE_BLOCK_NULL_QUESTION_GROUP	= 410800;
	/** The repeat group specifications are invalid. */
	public static final int MSG_VALIDATE_BLOCK_NOREPEATING_QUESTION_GROUP = 410900;
	/** Possible data lossage: Two or more fields are overlapping. */
	public static final int MSG_VALIDATE_FIELDS_ARE_OVERLAPED		= 411000;
	/** Codes are not validated. */
	public static final int MSG_VALIDATE_INDICATOR					= 411100;
	/** Indicator tab field(s) follow no question. */
	public static final int MSG_VALIDATE_INDICATOR_NO_QUESTION_FOLLOWED = 411200;
	/** No errors detected. */
	public static final int MSG_VALIDATE_NO_ERRORS					= 411300;

	// Cut&Paste Messages
	/** Cut field need paste later on. */
	public static final int MSG_CUT_FIELD_NEED_PASTE					= 420000;
	/** Cannot copy fields to buffer. */
	public static final int MSG_CANNOT_COPY_FIELDS_TO_BUFFER			= 420100;
	/** Field has been pasted. */
	public static final int MSG_FIELD_PASTED 							= 420200;
	/** Cannot paste to not laid out page. */
	public static final int MSG_PASTE_TO_NOT_LAID_OUT_PAGE				= 420300;
	/** Cannot delete fields that are not moved or deleted. */
	public static final int MSG_FILED_COULD_NOT_BE_DELETED				= 420400;
	/** Data entry field cannot be deleted. You can copy/paste data entry fields that want to duplicate. */
	public static final int MSG_DATA_ENTRY_FIELD_CAN_NOT_BE_DELETED		= 420500;
	/** Data entry field and its ink display cannot be deleted. You can copy/paste data entry field and its ink display that want to duplicate. */
	public static final int MSG_DATA_ENTRY_FIELD_INK_CAN_NOT_BE_DELETED	= 420600;
	/** Data entry field or Data entry field with ink display need paste later on. */
	public static final int MSG_DATA_ENTRY_FIELD_OR_INK_NEED_TO_BE_PASTE = 420700;
	/** Cannot copy data entry field or data entry field and its ink display to buffer. */
	public static final int MSG_CANNOT_COPY_DATA_ENTRY_FIELD_OR_INK_TO_BUFFER = 420800;
	/** The data entry field or its ink has been pasted. */
	public static final int MSG_DATA_ENTRY_FIELD_OR_INK_HAS_BEEN_PASTED = 420900;
	/** The frozen object cannot be cut. */
	public static final int MSG_FROZEN_OBJECT_CAN_NOT_BE_CUT			= 421000;
	/** Cannot copy group to buffer. */
	public static final int MSG_CANNOT_COPY_GROUP_TO_BUFFER				= 421100;
	/** Cannot paste group twice. */
	public static final int MSG_CANNOT_PASTE_GROUP_TWICE				= 421200;
	/** Please turn on show Tab Field. */
	public static final int MSG_TURN_ON_FIELD							= 421600;
	/** Fields cannot be pasted from footer to header on this page. */
	public static final int MSG_CANNOT_PASTE_FROM_FOOTER_TO_HEADER		= 431100;
	/** Fields cannot be pasted from header to footer on this page. */
	public static final int MSG_CANNOT_PASTE_FROM_HEADER_TO_FOOTER		= 431000;
	/** There is no flex field defined on this page. */
	public static final int MSG_NO_FLEX_FIELD_DEFINED					= 431200;

	// Block Message
	/** Cannot change lines per repeat value */
	public static final int MSG_LINES_PER_REPEAT_UNCHANGABLE		= 460000;
	/** Selected item is not a field. */
	public static final int MSG_NOT_FIELD							= 460100;
	/** You have selected fields from multiple question groups. */
	public static final int MSG_MULTI_BLOCKS_SELECTED				= 460200;
	/** You have selected an orphan field. Orphan fields cannot become part of a question group. */
	public static final int MSG_ORPHAN_FIELD_SELECTED				= 460300;
	/** Selected item is not a repeating question. */
	public static final int MSG_NOT_REPEATING_QUESTION				= 460400;
	/** Selected item is not a valid number. The minimum value is 1. */
	public static final int MSG_LINES_PER_REPEAT_VALUE_ERROR		= 460500;
	/** Please enter a valid number. The minimum value is 1. */
	public static final int MSG_LINES_PER_REPEAT_NEED_VALUE			= 460600;
	/** You can only group a maximum of three columns. */
	public static final int MSG_GROUPING_CAN_NOT_MORE_THAN_THREE	= 460700;
	/** This Divider should stay here. It is not possible to delete it. */
	public static final int MSG_LAST_BLOCK_DIVIDER_CAN_NOT_BE_DELETED = 460800;

	// Page Message
	/** Unable to delete the page. */
	public static final int MSG_PAGE_UNABLE_TO_DELETE				= 470000;

	// Applet Message
	/** No applet context is available. */
	public static final int MSG_NO_APPLET_CONTEXT_IS_AVAILABLE		= 480000;

	// Cut Messages for Divider Tab
	/** Divider tab can not be cut. Please delete it directly. */
	public static final int MSG_CANNOT_CUT_BLOCK_DIVIDER			= 490000;
	/** Divider tab can not be copied. */
	public static final int MSG_CANNOT_COPY_BLOCK_DIVIDER			= 491000;

	/** Turn the tab field on so you can do non destructive align */
	public static final int MSG_TURN_ON_FIELD_BEFORE_ALIGN			= 500000;

	/** Turn the tab field on so you can do non destructive undo */
	public static final int MSG_TURN_ON_FIELD_BEFORE_UNDO			= 510000;


	//~ Static fields/initializers ---------------------------------------------

	// Resource Bundle - these can be over-riden for Foreign Language.
	protected static ResourceBundle  	m_boilerplate;
	protected static String  			m_BoilerplateFile 	= new String("OcgleBoilerplate");
	protected static ResourceBundle 	m_buttonText;
	protected static String 			m_ButtonTextFile 	= new String("OcgleButtonText");
	protected static String 	 		m_country 			= new String("US");
	protected static Locale    			m_currentLocale;
	protected static ResourceBundle     m_errorMsg;
	protected static String     		m_HelpFile 	= new String("OcgleHelpFile");
	protected static ResourceBundle 	m_HelpFileText;
	protected static String          	m_langusge 			= new String("en");
	protected static ResourceBundle     m_menuText;
	protected static String     		m_MenuTextFile 		= new String("OcgleMenuText");
	protected static String     		m_MessageFile 		= new String("OcgleMessage");
	protected static OcgleFltApplet           	m_ocgle;
	protected static ResourceBundle     m_toolbarTip;
	protected static String     		m_ToolbarTipFile 	= new String("OcgleToolbarTip");

	//~ Constructors -----------------------------------------------------------

	//**************************************************
	/**
	 * Creates the message object and loads the resource bundles for the given locale.
	 *
	 * @param   language            Language code of locale
	 * @param   country             Country code of locale
	 * @param   ocgle  OcgleFltApplet
	 */
	public OcgleFltMessage(String language, String country, OcgleFltApplet ocgle)
	{
		// The locale fields are static, so constructing a second instance replaces the bundles and
		// applet for every caller in the class.
		OcgleFltMessage.m_langusge = language;
		OcgleFltMessage.m_country = country;
		// The bundles are loaded here, so any lookup or alert made before an instance is built
		// with this constructor finds null bundles and falls into the catch fallbacks.
		setLocale(OcgleFltMessage.m_langusge, OcgleFltMessage.m_country, ocgle);
		// Every doAlert takes its parent Frame from this applet, so an alert raised before this
		// runs fails on a null applet.
		OcgleFltMessage.m_ocgle = ocgle;
	}

	//**************************************************
	/**
	 *  Constructor
	 */
	public OcgleFltMessage() {
	}

	//~ Methods ----------------------------------------------------------------

	//**************************************************
	/**
	 * Alerts the user - an alert dialog box is displayed with the text that is passed in.
	 * The default buttons will be displayed - just an OK button..
	 *
	 * @param   key Message key
	 * @param   args Message substitution args
	 */
	public static void doAlert(String key, Vector args)
	{
		// BUTTON_YES is the default button set for every overload that takes no buttons argument.
		OcgleFltMessage.doAlert(key, args, OcgleFltMessage.BUTTON_YES);
	}

	//**************************************************
	/**
	 * Alerts the user - an alert dialog box is displayed with the text that is passed in.
	 *
	 * @param   key Message key
	 * @param   args Message substitution args
	 * @param   buttons Integer that indicates what buttons to display
	 */
	public static void doAlert(String key, Vector args, int buttons)
	{
		// Each "%s" in the message is replaced in order by the next argument; text after the last
		// replaced marker is appended after the loop.
		String message = getMessageText(key);
		String       text = "";
		String       indexBind = "%s";
		int          messageStart = 0;
		int          messageEnd;
		for (int i=0; i<args.size();i++)
		{
			messageEnd = message.indexOf(indexBind, messageStart);
			// The loop stops when no marker is left; further arguments are ignored.
			if (messageEnd < 0)
			{
			 	break;
			}
			// Example: message "Page %s of %s" with args 2 and 5 gives "Page 2 of 5".
			text = text + message.substring(messageStart, messageEnd) + args.elementAt(i).toString();
			// Skip past the two-character marker so the next search starts after it.
			messageStart = messageEnd+ indexBind.length();
		}
		text = text + message.substring(messageStart);
		//an alert is a sub-class of the Dialog class
		Alert theAlert = new Alert((Frame) m_ocgle.getParent(),
									text,
									buttons,
									1);

		// runAlert is called on the modal dialog built above with the parent frame, text and
		// button set.
		theAlert.runAlert();
	}

	//**************************************************
	/**
	 * Alerts the user - an alert dialog box is displayed with the text that is passed in.
	 * The default buttons will be displayed - just an OK button..
	 *
	 * @param   messageId message ID
	 * @param   messageParam Alert parameter
	 */
	public static void doAlert(int messageId, String messageParam)
	{
		/*Build the message text*/
		String alertMsg = "" + messageId + ": " + OcgleFltMessage.getMessageText(messageId) + messageParam;

		//an alert is a sub-class of the Dialog class
		Alert theAlert = new Alert((Frame) m_ocgle.getParent(),
									alertMsg,
									OcgleFltMessage.BUTTON_YES,
									1);

		theAlert.runAlert();
	}

	//**************************************************
	/**
	 * Alerts the user - an alert dialog box is displayed with the text that is passed in.
	 * The default buttons will be displayed - just an OK button..
	 *
	 * @param   messageId   message ID
	 * @param   messageParam    Alert paramter
	 */
	public static void doAlert(String messageId, String messageParam)
	{
		OcgleFltMessage.doAlert(messageId, messageParam, OcgleFltMessage.BUTTON_YES);
	}

	//**************************************************
	/**
	 * Alerts the user - an alert dialog box is displayed with the text that is passed in.
	 *
	 * @param   messageId   message ID
	 * @param   messageParam    Alert paramter
	 * @param   buttons     Integer that indicates what buttons to display
	 */
	public static void doAlert(String messageId, String messageParam, int buttons)
	{
		// Unlike the int overloads, no numeric id prefix is added, and the parameter is appended
		// directly with no separator.
		String alertMsg = OcgleFltMessage.getMessageText(messageId) + messageParam;

		Alert theAlert = new Alert((Frame) m_ocgle.getParent(),
									alertMsg,
									buttons,
									1);

		theAlert.runAlert();
	}

	//**************************************************
	/**
	 * Alerts the user - an alert dialog box is displayed with the text that is passed in.
	 * The default buttons will be displayed - just an OK button..
	 *
	 * @param   messageId message ID
	 */
	public static void doAlert(int messageId)
	{
		// The int overloads prefix the text with the id and a colon, for example "410000: "
		// followed by the message.
		OcgleFltMessage.doAlert(messageId, OcgleFltMessage.BUTTON_YES);
	}

	//**************************************************
	/**
	 * Alerts the user - an alert dialog box is displayed with the text that is passed in.
	 * The default buttons will be displayed - just an OK button..
	 *
	 * @param   messageId message ID
	 */
	public static void doAlert(String messageId)
	{
		OcgleFltMessage.doAlert(messageId, OcgleFltMessage.BUTTON_YES);
	}


	//**************************************************
	/**
	 * Alerts the user - an alert dialog box is displayed with the text that is passed in.
	 *
	 * @param   messageId   message ID
	 * @param   buttons     indicates what buttons to display
	 */
	public static void doAlert(int messageId, int buttons)
	{
		/*call Alert with resources bundled text*/
		Alert theAlert = new Alert((Frame) m_ocgle.getParent(),
									("" + messageId + ":  " + OcgleFltMessage.getMessageText(messageId)),
									buttons,
									1);

		theAlert.runAlert();
	}


	//**************************************************
	/**
	 * Alerts the user - an alert dialog box is displayed with the text that is passed in.
	 *
	 * @param   messageId   message ID
	 * @param   buttons     indicates what buttons to display
	 */
	public static void doAlert(String messageId, int buttons)
	{
		// The text is the looked-up message only, with no id prefix.
		Alert theAlert = new Alert((Frame) m_ocgle.getParent(),
									OcgleFltMessage.getMessageText(messageId),
									buttons,
									1);

		theAlert.runAlert();
	}

	//**************************************************
	/**
	 * Returns boilerplate text for the given message id.
	 *
	 * @param messageId message ID
	 * @returns boilerplateText text string
	 */
	public static String getBoilerplateText(int messageId)
	{
		return getBoilerplateText(String.valueOf(messageId));
	}

	//**************************************************
	/**
	 * Returns boilerplate text for the given message id.
	 *
	 * @param messageId message ID
	 * @returns boilerplateText text string
	 */
	public static String getBoilerplateText(String messageId)
	{
		String boilerplateText;
		try
		{
			// getString throws when m_boilerplate is null or the key is missing, and both cases
			// land in the catch.
			boilerplateText = m_boilerplate.getString(messageId);
		}
		catch(Exception e)
		{
			// m_errorMsg is used only as a sign that setLocale has run; when it has, the raw key
			// is returned as the text.
			if (null == m_errorMsg)
			{
				/*returns hardcoded string that indicates boilerplate text is unavail*/
				boilerplateText = "NO_BOILERPLATE_TEXT_AVAILABLE := " + messageId;
			}
			else
			{
				/*returns the key itself*/
				boilerplateText = messageId;
			}
		}//end catch

		return boilerplateText;
	}

	//**************************************************
	/**
	 * Gets the button text from the button text resource bundle.
	 *
	 * @param messageId message ID
	 * @returns String text string
	 */
	public static String getButtonText(int messageId)
	{
		return getButtonText(String.valueOf(messageId));
	}

	//**************************************************
	/**
	 * Gets the button text from the button text resource bundle.
	 *
	 * @param messageId message ID
	 * @returns String text string
	 */
	public static String getButtonText(String messageId)
	{
		String buttonText;
		try
		{
			/*calls ResourceBundle.getString()*/
			buttonText = m_buttonText.getString(messageId);
		}
		catch(Exception e)
		{
			// Before setLocale runs there is no message bundle, so a fixed English marker is built
			// instead.
			if (null == m_errorMsg)
			{
				/*returns hardcoded string that indicates button text is unavail*/
				buttonText = "NO_BUTTON_TEXT_AVAILABLE := " + messageId;
			}
			else
			{
				// This lookup is outside the try, so a message bundle without this key throws out
				// of getButtonText.
				buttonText = m_errorMsg.getString("NO_BUTTON_TEXT_AVAILABLE") + " := " + messageId;
			}
		}//end catch

		return buttonText;
	}

	//**************************************************
	/**
	 * Gets the help file text from the help file resource bundle.
	 *
	 * @param messageId message ID
	 * @returns String text string
	 */
	public static String getHelpFileText(String messageId)
	{
		String helpfileText;
		try
		{
			/*calls ResourceBundle.getString()*/
			helpfileText = m_HelpFileText.getString(messageId);
		}
		catch(Exception e)
		{
			if (null == m_errorMsg)
			{
				/*returns hardcoded string that indicates help file text is unavail*/
				helpfileText = "NO_HELPFILE_TEXT_AVAILABLE := " + messageId;
			}
			else
			{
				// As with button text, a missing NO_HELPFILE_TEXT_AVAILABLE key in the message
				// bundle throws out of this method.
				helpfileText = m_errorMsg.getString("NO_HELPFILE_TEXT_AVAILABLE") + " := " + messageId;
			}
		}//end catch

		return helpfileText;
	}

	//**************************************************
	/**
	 * Returns the Locale string representation:  xx_XX.
	 * For example, "en_US"
	 *
	 * @returns String string rep of locale - xx_XX
	 */
	public String getLocale()
	{
		// Built from the stored language and country strings, so after the fallback in setLocale
		// this gives "en_US".
		StringBuffer locale =  new StringBuffer();
		locale.append(m_langusge);
		locale.append("_");
		locale.append(m_country);
		return locale.toString();
	}

	//**********************
	/**
	 * Gets the menu message from the menu resource bundle.
	 *
	 * @param messageId id of menu message
	 * @returns String text string
	 */
	public static String getMenuText(int messageId)
	{
		return getMenuText(String.valueOf(messageId));
	}

	//**********************
	/**
	 * Gets the menu message from the menu resource bundle.
	 *
	 * @param messageId id of menu message
	 * @returns String text string
	 */
	public static String getMenuText(String messageId)
	{
		String menuText;
		try
		{
			menuText = m_menuText.getString(messageId);
		}
		catch(Exception e)
		{
			// Like boilerplate, a loaded message bundle makes a missing menu key come back as the
			// key itself.
			if (null == m_errorMsg)
			{
				/*returns hardcoded string that indicates menu text is unavail*/
				menuText = "NO_MENU_AVAILABLE := " + messageId;
			}
			else
			{
				/*returns the key itself*/
				menuText = messageId;
			}
		}//end catch

		return menuText;
	}

	//**************************************************
	/**
	 * Gets the error message from the error message resource bundle based on the messageId.
	 *
	 * @param tabConst constant for setting the number of tabs
	 * @param messageId Id of message to be returned
	 * @returns String indented error message
	 */
	public static String getMessageText(int tabConst, int messageId)
	{
		return getMessageText(tabConst, String.valueOf(messageId));
	}

	//**************************************************
	/**
	 * Gets the error message from the error message resource bundle based on the messageId.
	 *
	 * @param tabConst constant for setting the number of tabs
	 * @param messageId id of error message
	 * @returns String indented error message
	 */
	public static String getMessageText(int tabConst, String messageId)
	{
		String message;

		// The indent is capped at 100 tabs; zero or a negative value adds no indent.
		if(tabConst > 100)
		{
			tabConst = 100;
		} // end if

		message = "";
		for(int i=0;i<tabConst;i++)
		{
			// Example: tabConst 2 gives two tab characters before the message.
			message = message + "\t";
		} // end for

		return (message + getMessageText(messageId));
	}

	//**************************************************
	/**
	 * Gets the error message from the error message resource bundle based on the messageId.
	 *
	 * @param messageId Id of message to return
	 * @returns String error message
	 */
	public static String getMessageText(int messageId)
	{
		return getMessageText(String.valueOf(messageId));
	}

	//**************************************************
	/**
	 * Gets the error message from the error message resource bundle based on the messageId.
	 *
	 * @param messageId Id of message to return
	 * @returns String error message
	 */
	public static String getMessageText(String messageId)
	{
		String errorMsg;
		try
		{
			// The message bundle is also the one used for fallbacks in every other getter, so its
			// loading decides which fallback they use.
			errorMsg = m_errorMsg.getString(messageId);
		}
		catch(Exception e)
		{
			if (null == m_errorMsg)
			{
				/*returns hardcoded string that indicates error message missing*/
				errorMsg = "NO_MESSAGE_AVAILABLE := " + messageId;
			}
			else
			{
				// A missing NO_MESSAGE_AVAILABLE key throws from here, because this call is
				// outside the try.
				errorMsg = m_errorMsg.getString("NO_MESSAGE_AVAILABLE") + " := " + messageId;
			}
		}

		return errorMsg;
	}

	//**************************************************
	/**
	 *
	 * Gets the ToolbarTip text from the resource bundle
	 *
	 * @param messageId int
	 * @returns String text string
	 */
	public static String getToolbarTipText(int messageId)
	{
		return getToolbarTipText(String.valueOf(messageId));
	}

	//**************************************************
	/**
	 * Gets the ToolbarTip text from the ToolbarTip resource bundle.
	 *
	 * @param messageId id of ToolbarTip message
	 * @returns String text string
	 */
	public static String getToolbarTipText(String messageId)
	{
		String toolbarTipsText;
		try
		{
			/*calls ResourceBundle.getString()*/
			toolbarTipsText = m_toolbarTip.getString(messageId);
		}
		catch(Exception e)
		{
			if (null == m_errorMsg)
			{
				/*returns hardcoded string that indicates resource bundle missing*/
				toolbarTipsText = "NO_TOOLBAR_TIP_AVAILABLE := " + messageId;
			}
			else
			{
				// A missing NO_TOOLBAR_TIP_AVAILABLE key in the message bundle throws out of this
				// method.
				toolbarTipsText = m_errorMsg.getString("NO_TOOLBAR_TIP_AVAILABLE") + " := " + messageId;
			}

		}

		return toolbarTipsText;
	}

	//**************************************************
	/**
	 * Set the locale for the resource bundle so that we can select a resource bundle based
	 * on the locale i.e. by country code.
	 *
	 * @param language String The identifying code for the language in which the input application
	 * should diplay messages
	 * @param country String The identifying code for the country in which the input application
	 * should diplay messages
	 * @param ocgle OcgleFltApplet The parent view
	 */
	public void setLocale(String language, String country, OcgleFltApplet ocgle)
	{
		// The applet is stored first, so it is set even if a bundle load below throws.
		OcgleFltMessage.m_ocgle = ocgle;
		try
		{
			m_currentLocale = new Locale(language, country);
			OcgleFltMessage.m_langusge = language;
			OcgleFltMessage.m_country = country;
		}
		catch(Exception ex)
		{
			// If the Locale cannot be built from the given codes, this falls back to English,
			// United States.
			OcgleFltMessage.m_langusge = "en";
			OcgleFltMessage.m_country  = "US";
			m_currentLocale = new Locale(OcgleFltMessage.m_langusge, OcgleFltMessage.m_country);
		}
		// getBundle throws MissingResourceException when no bundle is found, which leaves the
		// fields assigned before it loaded and the rest unchanged.
		m_errorMsg = ResourceBundle.getBundle(m_MessageFile, m_currentLocale);
		m_menuText = ResourceBundle.getBundle(m_MenuTextFile, m_currentLocale);
		m_toolbarTip = ResourceBundle.getBundle(m_ToolbarTipFile, m_currentLocale);
		m_boilerplate = ResourceBundle.getBundle(m_BoilerplateFile, m_currentLocale);
		m_buttonText = ResourceBundle.getBundle(m_ButtonTextFile, m_currentLocale);
		m_HelpFileText = ResourceBundle.getBundle(m_HelpFile, m_currentLocale);
	}
}
