/*
 * Eclipse NLS message bundle. The static block loads the properties bundle named by BUNDLE_NAME
 * and fills each public static String field from the key with the same name, so renaming a field
 * means renaming its key. getLocalizedMessage fills numbered placeholders in a pattern through
 * MessageFormat.
 */
package oracle.oats.scripting.modules.adfload.api.internal.bundles;

import java.text.MessageFormat;

import org.eclipse.osgi.util.NLS;

/**
 * String resource bundle class for AdfLoad API
 * 
 */
public class AdfLoadApiInternalMessages extends NLS
{
	private static final String BUNDLE_NAME =
		"oracle.oats.scripting.modules.adfload.api.internal.bundles.AdfLoadApiInternalMessages"; //$NON-NLS-1$
	
	private AdfLoadApiInternalMessages()
	{
		// empty
	}
	
	static {
		NLS.initializeMessages(BUNDLE_NAME, AdfLoadApiInternalMessages.class);
	}

	/*
	 * AdfloadService
	 */
 	public static String AdfLoadService_IncorrectAdfPage;

 	/**
 	 * The text SessionActivateValidator searches response content for.
 	 */
 	public static String AdfLoadService_IncorrectAdfNote;

	/*
	 * Adfload 
	 */ 
	public static String AdfLoad_ParseXPathSegment_Error;

	public static String AdfLoad_InvalidXPath_Error;

	public static String AdfLoad_SolveDomXPath_Error;

	public static String AdfLoad_SolveXPath_Error;
	
	public static String getLocalizedMessage(String strPattern, Object... arguments) 
	{
		// A null argument array returns the pattern unchanged, with its placeholders left in
		// place.
		if (arguments == null) {
			return strPattern;
		}
		
		return MessageFormat.format(strPattern, arguments);
	}
}
