package oracle.oats.scripting.modules.formsLT.api.internal.i18n;

import org.eclipse.osgi.util.NLS;

/**
 * Step names of the forms service, read by Eclipse NLS from messages.properties beside this class.
 */
public class Messages extends NLS
{
	private static final String BUNDLE_NAME = "oracle.oats.scripting.modules.formsLT.api.internal.i18n.messages";

	public static String FormsService_ConnectServer;
	public static String FormsService_DisconnectServer;
	public static String FormsService_SendMessage;
	public static String FormsService_SendTerminalMessage;
	public static String FormsService_StatusBarTextMatchingTest;
	public static String FormsService_TextMatchingTest;

	static
	{
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Fills the {0}, {1} ... places of the pattern.
	 */
	public static String format(String pattern, Object... args)
	{
		return NLS.bind(pattern, args);
	}
}
