package oracle.oats.util.auth;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

/**
 * Computes NTLMv1 responses lazily; the server challenge and flags must be set before the first
 * getter call, because the results are cached after that.
 */
public class NTLMV1Session extends NTLMBaseSession
{
	// Domain that contains user account
	private String m_domain;
	
	// User name
	private String m_userName;
	
	// User password
	private String m_password; 

	// Flags are used to control operation
	long m_flags;

	// There keys are computed from password
	byte[] m_responseKeyNT;
	byte[] m_responseKeyLM;

	short m_ntChallengeResponseLen; // (used in session security) WORD
	short m_ntChallengeResponseMaxLen; // (used in session security) WORD
	long m_ntChallengeResponseBufferOffset; // (used in session security) DWORD 32-bits
	byte[] m_ntChallengeResponse; // 24bytes
	byte[] m_lmChallengeResponse; // 24bytes
	byte[] m_sessionBaseKey; // SessionBaseKey

	// Challenges for a single NTLM session
	byte[] m_serverChallenge; // Server nonce (provided by pre-login session)
	/**
	 * Generated once per instance, so reusing a session reuses the client nonce.
	 */
	byte[] m_clientChallenge; // Client nonce - must be generated as unique per every NLTM session
	
	boolean m_noLMResponseNTLMv1; // No need to create LMResponse for NTLMv1 session.

	// Used by LMOWFv1
	public final static byte[] LM_CONSTANT =
	{ 0x4B, 0x47, 0x53, 0x21, 0x40, 0x23, 0x24, 0x25 };

	public NTLMV1Session( String domain, String username, String password )
	{
		this(domain , username , password , 0 , null );
	}
	
	// Main constructor used when you have server challenge and need NTLMv1 session
	public NTLMV1Session( String domain, String username, String password, int flags, byte[] serverChallenge)
	{
		m_domain = domain;
		m_userName = username;
		m_password = password;
		m_flags = flags;
		m_serverChallenge = serverChallenge;
		m_clientChallenge = Algorithms.getNonce(8);
		m_noLMResponseNTLMv1 = false; 
	}

	/****************************************************************************
	 * This method is using the protocol defined NTLMv1 OWF algorithm to get the 
	 * response key which is MD4 hash of Unicode form of user password.
	 * 
	 *****************************************************************************/
	private byte[] NTOWFv1(String password)
	{
		// 16-byte MD4 hash zero-padded to 21 bytes, which DESL splits into three 7-byte DES keys.
		byte[] ntHashPadded = new byte[21];

		// assert: MD4 returns hash of length 16
		byte[] ntHash = Algorithms.getMD4Hash(Algorithms.getBytes(password, "UTF-16LE"));

		System.arraycopy(ntHash, 0, ntHashPadded, 0, ntHash.length);

		return ntHashPadded;
	}

	/****************************************************************************
	 * This method is using the protocol defined LMv1 OWF algorithm to get the
	 * response key which is non-reversible encryption of the uppercased ASCII
	 * form of user password.
	 *****************************************************************************/
	private byte[] LMOWFv1(String password, String username, String userDom)
	{
		// Passwords longer than 14 bytes are truncated below and shorter ones are zero-padded,
		// e.g. "abc" becomes "ABC" followed by 11 zero bytes.
		byte[] pwd = Algorithms.getBytes(password.toUpperCase(), "US-ASCII");

		// LM hash zero-padded to 21 bytes
		byte[] lmHashPadded = new byte[21];

		byte[] paddedPasswordBytes = new byte[14];
		System.arraycopy(pwd, 0, paddedPasswordBytes, 0, (pwd.length > paddedPasswordBytes.length ? paddedPasswordBytes.length : pwd.length));

		// Each 7-byte half of the padded password makes one DES key; both keys encrypt the same
		// constant, giving 16 bytes plus 5 zero bytes of padding.
		byte[] key1 = Algorithms.createDESKey(paddedPasswordBytes, 0);
		byte[] key2 = Algorithms.createDESKey(paddedPasswordBytes, 7);

		try
		{
			Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");

			System.arraycopy(Algorithms.encryptDES(cipher, LM_CONSTANT, key1), 0, lmHashPadded, 0, 8);
			System.arraycopy(Algorithms.encryptDES(cipher, LM_CONSTANT, key2), 0, lmHashPadded, 8, 8);
		} catch (NoSuchAlgorithmException e)
		{
			assert (false) : "can't find DES/ECB/NoPadding - provider not registered?";
		} catch (NoSuchPaddingException e)
		{
			assert (false) : "there should be no padding - impossible";
		}

		return lmHashPadded;
	}

	/***************
	 * Service methods
	 ***************/
	private byte[] getResponseKeyLM()
	{
		if (m_responseKeyLM == null)
		{
			m_responseKeyLM = LMOWFv1(m_password, m_userName, m_domain);
		}
		return m_responseKeyLM;
	}

	private byte[] getResponseKeyNT()
	{
		if (m_responseKeyNT == null)
		{
			m_responseKeyNT = NTOWFv1(m_password);
		}

		return m_responseKeyNT;
	}

	/****************************************************************************
	 * This method is using the protocol defined NTLMv1 Response computation 
	 * algorithm to get the client response using the server challenge and 
	 * response keys.
	 * 
	 *****************************************************************************/
	private void computeResponse()
	{
		// Anonymous authentication
		if ((m_userName.compareTo("") == 0) && (m_password.compareTo("") == 0))
		{
			m_ntChallengeResponseLen = 0;
			m_ntChallengeResponseMaxLen = 0;
			m_ntChallengeResponseBufferOffset = 0;

			m_ntChallengeResponse = new byte[0];
			m_lmChallengeResponse = Algorithms.Z(1);
		} else
		{
			try
			{
				byte[] responseKeyNT = getResponseKeyNT();
				byte[] responseKeyLM = getResponseKeyLM();
				
				Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");

				// NTLMv1 with Extended Session Security negotiated
				if ((m_flags & NTLMMessage.NEGOTIATE_EXTENDED_SESSION_SECURITY) != 0)
				{
					// Requires the server challenge to be set; with extended session security the
					// 8-byte DES input is the first half of MD5(server challenge | client
					// challenge).
					byte[] sChallengeAndcChallenge = Algorithms.concat(m_serverChallenge, m_clientChallenge);
					byte[] sChallengeAndcChallengeMD5 = Algorithms.getMD5Hash(sChallengeAndcChallenge);
					
					// 8 bytes
					byte[] partial = new byte[8];
					System.arraycopy(sChallengeAndcChallengeMD5, 0, partial, 0, partial.length);
					
					// "NTChallengeResponse" is the encrypted value of partialMD5 
					m_ntChallengeResponse = Algorithms.encryptDESL(cipher, partial, responseKeyNT);
					// The "LmChallengeResponse" is the client challenge padded to 24 bytes
					m_lmChallengeResponse = Algorithms.concat(m_clientChallenge, Algorithms.Z(16));
				} else
				{
					// "NTChallengeResponse" is the encrypted value of challenge provided by server 
					m_ntChallengeResponse = Algorithms.encryptDESL(cipher, m_serverChallenge, responseKeyNT);
					if (m_noLMResponseNTLMv1) 
					{
						// The LM response then shares the same array as the NT response.
						m_lmChallengeResponse = m_ntChallengeResponse;
					}else {
						m_lmChallengeResponse = Algorithms.encryptDESL(cipher, m_serverChallenge, responseKeyLM);
					}
				}
			} catch (NoSuchAlgorithmException e)
			{
				assert (false) : "can't find DES/ECB/NoPadding - provider not registered?";
			} catch (NoSuchPaddingException e)
			{
				assert (false) : "there should be no padding - impossible";
			}
		}

		// Session base key
		m_sessionBaseKey = Algorithms.getMD4Hash(Algorithms.getMD4Hash(Algorithms.getBytes(m_password, "UTF-16LE")));
	}
	
	public void SetNoLMResponse(boolean bNoLM){
		m_noLMResponseNTLMv1 = bNoLM;
	}


	/***************
	 * Wiring methods
	 ***************/
	public void setServerChallenge(byte[] challenge)
	{
		m_serverChallenge = challenge;
	}

	public void setFlags(long flags)
	{
		m_flags = flags;
	}

	public byte[] getNtChallengeResponse()
	{
		if (m_ntChallengeResponse == null)
		{
			computeResponse();
		}

		return m_ntChallengeResponse;
	}

	public byte[] getLmChallengeResponse()
	{
		if (m_lmChallengeResponse == null)
		{
			computeResponse();
		}
		
		return m_lmChallengeResponse;
	}

	public byte[] getExportedSessionKey()
	{
		// Triggers computation through the LM response because the key below is an HMAC, keyed
		// with the session base key, over the server challenge and its first 8 bytes.
		if (m_lmChallengeResponse == null)
		{
			computeResponse();
		}
		
		byte[] partialLM = new byte[8];
		System.arraycopy(m_lmChallengeResponse, 0, partialLM, 0, Math.min(m_lmChallengeResponse.length, partialLM.length));
		
		byte[] plain = Algorithms.concat(m_serverChallenge, partialLM);
		return Algorithms.getHMACMD5(plain, m_sessionBaseKey);
	}
}
