package oracle.oats.util.auth;

/**
 * Picks the session class by bVersion2; hostname becomes the session's domain argument.
 */
public class NTLMSessionFactory
{
	//This method is to get the NTLM session instance.
	public static NTLMBaseSession createSession(String hostname, String userName, String password, boolean bVersion2)
	{
		if(bVersion2)
			return new NTLMV2Session( hostname, userName, password);
		else
			return new NTLMV1Session( hostname, userName, password);
	}
}
