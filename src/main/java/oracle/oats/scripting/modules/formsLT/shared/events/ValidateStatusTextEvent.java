package oracle.oats.scripting.modules.formsLT.shared.events;

import oracle.oats.scripting.modules.formsLT.shared.FormsVersion;

/**
 * This class represents events that verify a status line text message.
 */
public class ValidateStatusTextEvent implements IEventHandler
{
	
	/**
	 * The text to check against in the status message.
	 */
	private String m_statusTextToVerify;
	
	private String m_testName;
	
	/**
	 * The match option defaults to 0 and the verify-only flag defaults to false until their
	 * setters are called.
	 */
	private int m_matchOption;
	
	private boolean m_verifyOnly;
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Creates a new instance of <code>ValidateStatusTextEvent</code>.
	 * 
	 * @param statusTextToVerify The text to check against in the status message.
	 */
	public ValidateStatusTextEvent(String statusTextToVerify)
	{
		m_statusTextToVerify = statusTextToVerify;
		// Every new instance starts with this default test name, and setTestName can replace it
		// later.
		m_testName = "FormsLT Auto Validation";
	}
	
	/**
	 * Returns the text to check against in the status message.
	 * 
	 * @return The status text to check against in the status messages.
	 */
	public String getStatusTextToVerify()
	{
		return m_statusTextToVerify;
	}

	/**
	 * {@inheritDoc}
	 */
	public FormsVersion getFormsVersion() {
		return FormsVersion.Unknown;
	}

	public void setTestName(String testName) {
		this.m_testName = testName;
		
	}
	
	public String getTestName() {
		return this.m_testName;
	}

	/**
	 * The value is stored as it is, with no check against a set of allowed options.
	 */
	public void setMatchOption(int strict) {
		this.m_matchOption = strict;
	}

	public int getMatchOption() {
		return this.m_matchOption; 
	}

	public void setVerifyOnly(boolean verifyOnly) {
		this.m_verifyOnly = verifyOnly;
		
	}

	public boolean isVerifyOnly() {
		return m_verifyOnly;
	}
}
