package oracle.oats.scripting.modules.formsLT.api.internal.playback;

import oracle.forms.net.ConnectionException;
import oracle.oats.scripting.modules.formsLT.shared.FormsVersion;

/**
 * Reads the "ifError" text a forms server sends instead of data.
 */
public class IfErrorTypeUtil
{
	/**
	 * Text that is no error answer gives TYPE_UNKNOWN with the whole text as detail. All versions
	 * share one form of the answer.
	 */
	public static IfError parseIfError(FormsVersion version, String contents)
	{
		ConnectionException ce = new ConnectionException(contents == null ? null : contents.trim());
		return new IfError(IfErrorType.valueOf(ce.getType()), ce.getMessage());
	}
}
