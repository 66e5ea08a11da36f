package oracle.oats.scripting.modules.formsLT.api.internal.playback;

import oracle.forms.net.ConnectionException;

/**
 * The kinds of "ifError" answer a forms server gives instead of data, each with the type number
 * the forms runtime uses for it.
 */
public enum IfErrorType
{
	TYPE_NOSERVLETSESSIONID(ConnectionException.TYPE_NOSERVLETSESSIONID),
	TYPE_PROCESS_DEAD(ConnectionException.TYPE_PROCESS_DEAD),
	TYPE_NEED_COOKIE(ConnectionException.TYPE_NEED_COOKIE),
	TYPE_PROCESS_STARTUP_FAIL(ConnectionException.TYPE_PROCESS_STARTUP_FAIL),
	TYPE_MULTIPLE_SESSIONS(ConnectionException.TYPE_MULTIPLE_SESSIONS),
	TYPE_PROCESS_CREATE_FAIL(ConnectionException.TYPE_PROCESS_CREATE_FAIL),
	TYPE_SESSION_MIGRATION(ConnectionException.TYPE_SESSION_MIGRATION),
	TYPE_OID_CONN(ConnectionException.TYPE_OID_CONN),
	TYPE_OID_AUTH(ConnectionException.TYPE_OID_AUTH),
	TYPE_SSO_AUTH_FAIL(ConnectionException.TYPE_SSO_AUTH_FAIL),
	TYPE_RESPONSE_PENDING(ConnectionException.TYPE_RESPONSE_PENDING),
	TYPE_UNKNOWN(0);

	private final int m_code;

	private IfErrorType(int code)
	{
		m_code = code;
	}

	public int getCode()
	{
		return m_code;
	}

	public static IfErrorType valueOf(int code)
	{
		for (IfErrorType t : values())
		{
			if (t.m_code == code)
				return t;
		}
		return TYPE_UNKNOWN;
	}
}
