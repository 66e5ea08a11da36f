package oracle.oats.scripting.modules.http.core.utility;

import oracle.oats.scripting.models.expressions.Expression;

/**
 * One header entry whose action selects how it is applied. Name, value and action are all
 * expressions, so they are kept unevaluated until use.
 */
public class Header {
	/**
	 * Header.
	 * The below defines are used for the m_action data member.
	 *
	 * If LeaveAlone this header has been imported and is not modifiable.
	 */
	public static final int LeaveAlone   = 0;
	/**
	 * Actions 1 to 4 apply to the scripted headers and 5 to 8 mirror them for the default headers.
	 * A Global code is always its local code plus 4.
	 */
	public static final int Add          = 1;            //add to scripted headers
	public static final int Modify       = 2;            //modify header in scripted headers
	public static final int Delete       = 3;            //remove from scripted headers
	public static final int SetIfNotSet  = 4;            //add to scripted headers if not already there.

	public static final int GlobalAdd         = 5;       //add to default headers
	public static final int GlobalModify      = 6;       //modify header in default headers
	public static final int GlobalDelete      = 7;       //remove from default headers
	public static final int GlobalSetIfNotSet = 8;       //add to default headers if not already there.
	/**
	 * m_name the name of the header
	 */
	private Expression m_name;
	/**
	 * m_value the value of the header
	 */
	private Expression m_value;
	/**
	 * m_action the action to perform for the header
	 */
	private Expression m_action;

	/**
	 * Constructs a new Header
	 */
	public Header()
	{

	}

	/**
	 * Constructs a new Header
	 * @param name the name of the header
	 * @param value the value of the header
	 * @param action the action to perform for the header
	 */
	public Header(Expression name, Expression value, Expression action)
	{
		m_name = name;
		m_value = value;
		m_action = action;
	}

	/**
	 * Getter for the name of the header
	 * @return the name of the header
	 */
	public Expression getName()
	{
		return m_name;
	}

	/**
	 * Getter for the value of the header
	 * @return the value of the header
	 */
	public Expression getValue()
	{
		return m_value;
	}

	/**
	 * Getter for the action to perform for the header
	 * @return the action to perform for the header
	 */
	public Expression getAction()
	{
		return m_action;
	}

	/**
	 * The setters store the given reference as is, and null is accepted.
	 */
	public void setName(Expression name)
	{
		m_name = name;
	}

	public void setValue(Expression value)
	{
		m_value = value;
	}

	public void setAction(Expression action)
	{
		m_action = action;
	}

	/**
	 * Gives "action name:value", for example "1 Accept:text/html". A null field appears as "null".
	 */
	@Override
	public String toString()
	{
		// Built only for display or comparison, never for sending.
		StringBuffer sb = new StringBuffer();

		sb.append(m_action).append(' ');
		sb.append(m_name); sb.append(':'); sb.append(m_value);

		return sb.toString();
	}

}
