/*
 * Checked exception that records which parse failure happened as a fixed enum type, optionally
 * with the offending text line or an underlying cause.
 */
package oracle.oats.scripting.modules.http.core.utility;

public class NameValueParserException extends Exception {
    private static final long serialVersionUID = 1L;
    
    public enum NameValueParserExceptionType {
        NO_SECOND_QUOTATION,
        NO_LEFT_QUOTATION,
        BOUNDARY_NOT_FOUND,
        FAIL_TO_PARSE_MULTIPART,
        FAIL_TO_PARSE_NAMEVALUE
    }
    
    private NameValueParserExceptionType m_type;
    
    /**
     * Stays null unless the constructor taking a line is used.
     */
    private String m_strLine;
    
    public NameValueParserException(NameValueParserExceptionType type) {
        m_type = type;
    }
    
    public NameValueParserException(NameValueParserExceptionType type, String line) {
        m_type = type;
        m_strLine = line;
    }
    
    /**
     * NameValuePairUtil.parse uses this form, wrapping any failure as FAIL_TO_PARSE_NAMEVALUE with
     * its cause.
     */
    public NameValueParserException(NameValueParserExceptionType type, Throwable t) {
        super(t);
        m_type = type;
    }
    
    public String getStrLine() {
        return m_strLine;
    }
    
    public NameValueParserExceptionType getType() {
        return m_type;
    }
    
}
