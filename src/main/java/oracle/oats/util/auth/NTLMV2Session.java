package oracle.oats.util.auth;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;

/**
 * Computes NTLMv2 responses lazily; the server challenge must be set before the first getter call.
 * Time and target info may stay null.
 */
public class NTLMV2Session extends NTLMBaseSession
{
	byte[] m_time;

	long m_flags;
	// Domain that contains user account
	private String m_domain;
	
	// User name
	private String m_userName;
	
	//User password
	private String m_password; 

	// There keys are computed from password
	byte[] m_responseKeyNT;
	byte[] m_responseKeyLM;

	byte[] m_ntChallengeResponse;
	short m_ntChallengeResponseLen; // (used in session security) WORD
	short m_ntChallengeResponseMaxLen; // (used in session security) WORD
	long m_ntChallengeResponseBufferOffset; // (used in session security) 32 bits

	byte[] m_lmChallengeResponse;

	// Server specific information
	byte[] m_targetInfo;

	byte[] m_sessionBaseKey; // SessionBaseKey

	// Challenges for a single NTLM session
	byte[] m_serverChallenge; // Server nonce (provided by pre-login session)
	byte[] m_clientChallenge; // Client nonce - must be generated as unique per every NLTM session

	// Constructor used before the server challenge is known
	public NTLMV2Session( String domain, String username, String password )
	{
		this(domain , username , password , 0 , null , null , null );
	}
	

	// Constructor used when you have server challenge and need NTLMv2 session
	public NTLMV2Session(String domain, String username, String password, int flags, byte[] serverChallenge)
	{
		this(domain, username, password, flags, serverChallenge, null, null);
	}

	// Constructor used when you have server challenge and need NTLMv2 session (also may have TargetInFo and
	// Time for more accurate reply)
	public NTLMV2Session(String domain, String username, String password, int flags, byte[] serverChallenge, byte[] time, byte[] targetInfo)
	{
		m_domain = domain;
		m_userName = username;
		m_password = password;
		m_flags = flags;
		m_serverChallenge = serverChallenge;
		m_clientChallenge = Algorithms.getNonce(8);
		m_time = time;
		m_targetInfo = targetInfo;
	}

	private byte[] NTOWFv2(String password, String username, String domain) 
	{
		// The user name is uppercased but the domain is not; both are UTF-16LE.
		byte[] pwd = Algorithms.getBytes(password, "UTF-16LE");
		byte[] pwdMD4 = Algorithms.getMD4Hash(pwd);

		byte[] USERAndDom = Algorithms.concat(Algorithms.getBytes(username.toUpperCase(Locale.ROOT), "UTF-16LE"), Algorithms
				.getBytes(domain, "UTF-16LE"));

		return Algorithms.getHMACMD5(USERAndDom, pwdMD4);
	}
	
	/**
	 * The LMv2 key is the same as the NTv2 key.
	 */
	private byte[] LMOWFv2(String password, String username, String domain) 
	{
		return NTOWFv2(password, username, domain);
	}
	
	private byte[] getResponseKeyNT()
	{
		if (m_responseKeyNT == null)
		{
			m_responseKeyNT = NTOWFv2(m_password, m_userName, m_domain);
		}

		return m_responseKeyNT;
	}

	private byte[] getResponseKeyLM()
	{
		if (m_responseKeyLM == null)
		{
			m_responseKeyLM = LMOWFv2(m_password, m_userName, m_domain);
		}
		return m_responseKeyLM;
	}

	/****************************************************************************
	 * This method is using the protocol defined NTLMv2 Response computation 
	 * algorithm to get the client response using the server challenge and 
	 * response keys.
	 * 
	 *****************************************************************************/
	private void computeResponse()
	{
		// Keys are derived before the anonymous check, so a null password throws even here.
		byte[] responseKeyNT = getResponseKeyNT();
		byte[] responseKeyLM = getResponseKeyLM();
		byte[] temp = (byte[])null;
		byte[] NTProofStr = (byte[])null;
		
		// Anonymous authentication
		if ((m_password.compareTo("") == 0) && (m_userName.compareTo("") == 0))
		{
			m_ntChallengeResponseLen = 0;
			m_ntChallengeResponseMaxLen = 0;
			m_ntChallengeResponseBufferOffset = 0;

			m_ntChallengeResponse = new byte[0];
			NTProofStr = new byte[0];
			m_lmChallengeResponse = Algorithms.Z(1);
		} else
		{
			// NtChallengeResponse = NTProofStr | Blob, where NTProofStr is the HMAC_MD5 keyed
			// with ResponseKeyNT over ServerChallenge | Blob
			temp = createNTLMv2Blob(m_clientChallenge, m_time, m_targetInfo == null ? new byte[0] : m_targetInfo);

			NTProofStr = Algorithms.getHMACMD5(Algorithms.concat(m_serverChallenge, temp), responseKeyNT);

			m_ntChallengeResponse = Algorithms.concat(NTProofStr, temp);

			// Without both TargetInfo and Time, the LMv2 response is computed from the server and
			// client challenges; otherwise it is 24 zero bytes
			if (m_targetInfo == null || m_time == null)
			{
				m_lmChallengeResponse = Algorithms.concat(Algorithms.getHMACMD5(Algorithms.concat(m_serverChallenge, m_clientChallenge), responseKeyLM),
						m_clientChallenge);
			} else
			{
				m_lmChallengeResponse = Algorithms.Z(24);
			}
		}

		// Final session base key 
		// SessionBaseKey - HMAC_MD5 keyed hash output using the NTProofStr and ResponseKeyNT
		m_sessionBaseKey = Algorithms.getHMACMD5(NTProofStr, responseKeyNT);
	}
	
	// Get the length of the NTLMv2 blob
	private int getNTLMv2BlobLength(byte[] targetInfo, byte[] nonce)
	{
		// Sums to 28 + nonce + targetInfo bytes after the signature; the trailing 4 zero bytes
		// written in createNTLMv2Blob are included in the 12. targetInfo must not be null.
		return NTLM.NTLMv2_BLOB_SIGNATURE.length // Signature
				+ 12 // three 4-byte reserved fields
				+ 8 // Timestamp 8-bytes
				+ nonce.length // len of client challenge is 8
				+ targetInfo.length;
	}

	private byte[] createNTLMv2Blob(byte[] nonce, byte[] timestamp, byte[] targetInfo)
	{
		ByteBuffer buf = ByteBuffer.allocate(getNTLMv2BlobLength(targetInfo, nonce));
		buf.order(ByteOrder.LITTLE_ENDIAN);
		buf.put(NTLM.NTLMv2_BLOB_SIGNATURE);
		buf.putInt(0);
		// The timestamp is written as given, so it must be exactly 8 bytes to keep the buffer size
		// right.
		if (timestamp == null)
		{
			long t = System.currentTimeMillis();
			// Example: a Unix time of 0 ms becomes 11644473600000 ms, times 10000 =
			// 116444736000000000 units of 100 ns.
			t += 11644473600000l; // from Jan 1st 1601 to Jan 1st 1970
			t *= 10000; // milliseconds -> 100-nanosecond units
			buf.putLong(t);
		} else
		{
			buf.put(timestamp);
		}

		buf.put(nonce);
		buf.putInt(0);
		buf.put(targetInfo);
		buf.putInt(0);
		return buf.array();
	}

	/***************
	 * Wiring methods
	 ***************/
	public void setServerChallenge(byte[] challenge)
	{
		m_serverChallenge = challenge;
	}

	// Set target information, if present
	public void setTargetInfo(byte[] targetInfo)
	{
		m_targetInfo = targetInfo;
	}

	// set time, if present. Otherwise - generate exact local time
	public void setTime(byte[] time)
	{
		m_time = time;
	}

	public void setFlags(long flags)
	{
		m_flags = flags;
	}

	public byte[] getLmChallengeResponse()
	{
		// Lazy initialization
		if (m_lmChallengeResponse == null)
		{
			computeResponse();
		}

		return m_lmChallengeResponse;
	}

	public byte[] getNtChallengeResponse()
	{
		// Lazy initialization
		if (m_ntChallengeResponse == null)
		{
			computeResponse();
		}

		return m_ntChallengeResponse;
	}

	public byte[] getExportedSessionKey()
	{
		// Lazy initialization
		if (m_sessionBaseKey == null)
		{
			computeResponse();
		}

		return m_sessionBaseKey;
	}
}
