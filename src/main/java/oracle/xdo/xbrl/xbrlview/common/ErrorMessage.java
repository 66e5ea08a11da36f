/*
 * Holds the six parts of one XBRL error report and formats them as an indented, multi-line text
 * block.
 */
package oracle.xdo.xbrl.xbrlview.common;

public class
	ErrorMessage
{

	private String m_errorCode = null;

	private String m_errorName = null;

	private String m_errorMessage = null;

	private String m_specRef = null;

	private String m_specExtract = null;

	private String m_desc = null;

        public static final String ERROR_CODE = "errorCode";

        public static final String ERROR_NAME = "errorName";

        public static final String ERROR_MESSAGE = "errorMessage";

        public static final String SPEC_REF = "specRef";

        public static final String SPEC_EXTRACT = "specExtract";

        public static final String DESC = "desc";

	public
		ErrorMessage(
                        String errorCode,
                        String errorName,
                        String errorMessage,
                        String specRef,
                        String specExtract,
                        String desc)
	{
		m_errorCode = errorCode;
		m_desc = desc;
		m_errorMessage = errorMessage;
		m_errorName = errorName;
		m_specExtract = specExtract;
		m_specRef = specRef;
	}

        public String
		toString()
	{
		StringBuffer message = new StringBuffer();
                // A part is added only when it is non-null and not blank after trimming, always in
                // this order. The code gets an XBRL- prefix, so code 60011 with only the name X
                // yields a newline, a tab, "<Error code>: XBRL-60011", a newline, a tab, "<Error
                // name>: X" and a final newline. The desc line has no trailing newline, and when
                // every part is blank the result is an empty string.
                if (m_errorCode != null && !m_errorCode.trim().equals(""))
			message.append("\n\t<Error code>: XBRL-" + m_errorCode + "\n");
                if (m_errorName != null && !m_errorName.trim().equals(""))
			message.append("\t<Error name>: " + m_errorName + "\n");
                if (m_errorMessage != null && !m_errorMessage.trim().equals(""))
			message.append("\t<Error message>: " + m_errorMessage + "\n");
                if (m_specRef != null && !m_specRef.trim().equals(""))
			message.append("\t<Spec>: " + m_specRef + "\n");
                if (m_specExtract != null && !m_specExtract.trim().equals(""))
			message.append("\t<Extract>: " + m_specExtract + "\n");
                if (m_desc != null && !m_desc.trim().equals(""))
			message.append("\t<Desc>: " + m_desc);

		return message.toString();
	}
}
