/*
 * Builds the NTLM type 3 message that answers a server challenge. With the second constructor,
 * getResponse drives the work: calculateResponse parses the stored type 2 bytes, extends their
 * target info and has the session compute the LM and NT responses and exported session key.
 * constructResponse then filters the server's flags and fills the name fields. A MIC may be added
 * before encoding. getMessageSize and toBytes(ByteBuffer) must agree on layout: six security
 * buffer headers, flags and OS version in a fixed header, then the payloads in the same order.
 */
package oracle.oats.util.auth;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import oracle.oats.util.Base64;

/**
 * Type 3 Message
 *
 */
public class Type3Message extends NTLMMessage {
	private static String HOSTNAME = "";
	
	static {
		final InetAddress inet;
		try {
			// If the lookup fails, HOSTNAME stays empty; the assert only fires when assertions are
			// enabled.
			inet = InetAddress.getLocalHost();
			HOSTNAME = inet.getHostName().toUpperCase();

		} catch (UnknownHostException e) {
			assert (false) : "Unable to retrieve my hostname - something is very wrong";
		}
	}
	
	private long flags;
	private byte[] lmResponse;
	private byte[] ntlmResponse;
	private byte[] userName;
	private byte[] workstationName;
	private byte[] sessionKey;
	private OSVersion osVersion = Type1Message.DEFAULT_OS_VERSION;

	private String hostname;
	private String username;
	private byte[] targetName;
	private NTLMBaseSession ntlmSession;
	private byte[] challengeMsg;
	private byte[] negotiateMsg;
	private byte[] mic;
	/**
	 * Set by calculateResponse when the challenge carries a timestamp; it reserves 16 bytes for
	 * the MIC in the header.
	 */
	private boolean bMIC;
	private byte[] targetInfo;
	private byte[] serverChallenge;
	private byte[] exportedSessionKey;
	
	public Type3Message() {
		this.messageType = 3;
	}
	
	public Type3Message(String username, String password,String hostname, byte[] type1Msg, String type2Msg, boolean bNTLMv2) {
		this.messageType = 3;
		this.ntlmSession = NTLMSessionFactory.createSession(hostname, username, password, bNTLMv2);
		
		this.negotiateMsg = type1Msg;
		this.challengeMsg = Base64.decode(type2Msg);
		
		this.targetName = fromNTLMString(hostname);
		this.username = username;
		this.hostname = hostname;
	}
	
	protected int getMessageSize() {
	    // Overwrites any workstation name given to setWorkstationName; toBytes reads this field,
	    // so this method has to run before it.
	    this.workstationName = fromNTLMString(HOSTNAME);
		
	    int temp = 0;
	    if (bMIC) {
	    	temp = 16; // 16 bytes MIC
	    }
		return super.getMessageSize() +
			  	8 + // lmResponse security buffer
			  	8 + // ntResponse security buffer
			  	8 + // targetName security buffer
			  	8 + // userName secturity buffer
			  	8 + // workstationName security buffer
			  	8 + // sessionKey security buffer
			  	4 + // flags
			  	8 + // os version
			  	temp + // MIC
			  	(sessionKey == null ? 0 : sessionKey.length) + // session key
			  	lmResponse.length +
			  	ntlmResponse.length +
			  	targetName.length +
			  	userName.length +
			  	workstationName.length; 
	}
	
	protected void toBytes(ByteBuffer buf) {
		super.toBytes(buf);
		// 8 signature + 4 type + 6 security buffers of 8 + 4 flags + 8 OS version = 72.
		int dataBlockOffset = 72; // fixed size of header
		if (bMIC) {
			dataBlockOffset += 16;
		}
		int sessionKeyLen = 0;
		if (sessionKey != null) sessionKeyLen = sessionKey.length;
		new SecurityBuffer(lmResponse.length, dataBlockOffset).toBytes(buf);
		// Each offset is the previous offset plus the previous payload length, e.g. a 24-byte LM
		// response at 72 puts the NT response at 96.
		new SecurityBuffer(ntlmResponse.length, dataBlockOffset += lmResponse.length).toBytes(buf);
		new SecurityBuffer(targetName.length, dataBlockOffset += ntlmResponse.length).toBytes(buf);
		new SecurityBuffer(userName.length, dataBlockOffset += targetName.length).toBytes(buf);
		new SecurityBuffer(workstationName.length, dataBlockOffset += userName.length).toBytes(buf);
		// An absent session key is written with length 0 and offset 0.
		new SecurityBuffer(sessionKeyLen, sessionKey == null ? 0 : (dataBlockOffset += workstationName.length)).toBytes(buf);
		buf.putInt( (int) flags);
		this.osVersion.toBytes(buf);
		// While the MIC is still being computed, its field is written as 16 zero bytes.
		if (bMIC && mic == null) {
			buf.put(new byte[16]);
		} else if (mic != null) {
			buf.put(mic);
		}
		buf.put(this.lmResponse);
		buf.put(this.ntlmResponse);
		buf.put(this.targetName);
		buf.put(this.userName);
		buf.put(this.workstationName);
		
		if (sessionKey != null) {
			buf.put(this.sessionKey);
		}
	}
	
	public void setLmResponse(byte[] lmResponse) {
		this.lmResponse = lmResponse;
	}
	
	public void setNtlmResponse(byte[] ntlmResponse) {
		this.ntlmResponse = ntlmResponse;
	}
	
	public void setTargetName(byte[] targetName) {
		this.targetName = targetName;
	}
	
	public void setUserName(byte[] userName) {
		this.userName = userName;
	}
	
	public void setWorkstationName(byte[] workstationName) {
		this.workstationName = workstationName;
	}
	
	public void setSessionKey(byte[] sessionKey) {
		this.sessionKey = sessionKey;
	}
	
	public void setOsVersion(OSVersion osVersion) {
		if (osVersion == null) {
			throw new IllegalArgumentException("null not allowed");
		}
		this.osVersion = osVersion;
	}
	
	public void setNegotiateMsg(byte[] msg) {
		this.negotiateMsg = msg;
	}
	
	public void setChallengeMsg(String msg) {
		this.challengeMsg = Base64.decode(msg);
	}
	
	public String getResponse() {
		calculateResponse();
		constructResponse();
		// A MIC is only computed when a timestamp was present and the server set flag 0x80000; it
		// has to come after constructResponse because it hashes the encoded message.
		if (bMIC & ((this.flags & 0x80000L) != 0)) {
			this.mic = createMIC();
		}
		return toHeaderValue();
	}
	
	/**
	 * The target name field is encoded from the local hostname argument, not from the server's
	 * target name.
	 */
	private void constructResponse() {
		// keep the supported flags offered by the server, always set 0x2000000
		this.flags = (this.flags & 0x80L) |
				   (this.flags & 0x200L) |
				   (this.flags & 0x80000L) |
				   0x2000000L |
				   (this.flags & 0x8000L) |
				   (this.flags & 0x20L) |
				   (this.flags & 0x10L) |
				   (this.flags & 0x20000000L) |
				   (this.flags & 0x80000000L) |
				   (this.flags & 0x40000000L) |
				   (this.flags & 0x800000L) |
				   (this.flags & 1L) |
				   (this.flags & 4L);
		
		setFlag(flags);
		// Bit 0x10000 is cleared even if the server offered it.
		unsetFlag(65536L);
		
		setLmResponse(lmResponse);
		setNtlmResponse(ntlmResponse);
		setTargetName(fromNTLMString(hostname));
		setUserName(fromNTLMString(username));
		setSessionKey(sessionKey);
	}
	
	private void calculateResponse() {
		Type2Message msg2 = Type2Message.getInstance(challengeMsg);
		
		this.flags = msg2.getFlag();
		
		byte[] time = msg2.getTime();
		this.targetInfo = msg2.getTargetInfo();
		this.serverChallenge = msg2.getChallenge();
		
		// The presence of a type 7 target info entry is what switches the MIC on.
		this.bMIC = time != null;
		boolean bChannelBingingsAndTargetName = (this.targetInfo != null);
		
		this.targetInfo = updateTargetInfo(targetInfo, bMIC, bChannelBingingsAndTargetName);
		this.ntlmSession.initSession(serverChallenge, targetInfo, flags, time);
		
		this.lmResponse = ntlmSession.getLmChallengeResponse();
		this.ntlmResponse = ntlmSession.getNtChallengeResponse();
		this.exportedSessionKey = ntlmSession.getExportedSessionKey();
	}
	
	/**
	 * Appends a flags entry (type 6, value 2, announcing the MIC) and an all-zero channel binding
	 * entry (type 10, 16 bytes), then 8 trailing zero bytes. getTargetInfo drops zero-length
	 * entries, so these zeros supply the terminating entry. Example: 40 old bytes with both
	 * additions give 40 + 8 + 20 + 8 = 76 bytes, flags at 40 and channel bindings at 48.
	 */
	private byte[] updateTargetInfo(byte[] oldTargetInfo, boolean bFlag, boolean bChannelAndTarget) {
		if (oldTargetInfo == null) return null;
		
		byte[] msvAvFlags = (byte[]) null;
		byte[] msvAvChannelBindings = (byte[]) null;
		
		int cont = oldTargetInfo.length;
		if (bFlag) {
			cont += 8;
			ByteBuffer buf = ByteBuffer.allocate(8);
			buf.order(ByteOrder.LITTLE_ENDIAN);
			buf.putShort((short)6); // Flags
			buf.putShort((short)4); // Length
			buf.putInt(2); // Flag data
			msvAvFlags = buf.array();
		}
		
		if (bChannelAndTarget) {
			cont += 20;
			ByteBuffer buf = ByteBuffer.allocate(20);
			buf.order(ByteOrder.LITTLE_ENDIAN);
			buf.putShort((short)10); // MsvChannelBinding
			buf.putShort((short)16); // Length
			buf.put(new byte[16]);   // Empty channel binding hash
			msvAvChannelBindings = buf.array();			
		}
		
		byte[] newTargetInfo = new byte[cont + 8];
		System.arraycopy(oldTargetInfo, 0, newTargetInfo, 0, oldTargetInfo.length);
		
		if (msvAvFlags != null) {
			System.arraycopy(msvAvFlags, 0, newTargetInfo, oldTargetInfo.length, msvAvFlags.length);
		}
		
		if (msvAvChannelBindings != null) {
			int flagsLen = msvAvFlags != null ? msvAvFlags.length : 0;
			// Channel bindings follow the flags entry when it exists, otherwise they start right
			// after the old data.
			System.arraycopy(msvAvChannelBindings, 0, newTargetInfo, oldTargetInfo.length + flagsLen, msvAvChannelBindings.length);
		}
		
		return newTargetInfo;
	}
	
	private byte[] createMIC() {
		// The HMAC-MD5 covers the type 1, type 2 and this message concatenated in that order; at
		// this point the mic field is null, so the encoded message holds a zeroed MIC.
		byte[] ncaMsg = Algorithms.concat(this.negotiateMsg, this.challengeMsg, this.toBytes());
		
		return Algorithms.getHMACMD5(ncaMsg, this.exportedSessionKey);
	}
	
	public String toString() {
		return String.format("[type-3-message:type=0x%h,flags=0x%h,lmresponse=%s,ntlmresponse=%s,targetname=[%s,%s],username=[%s,%s],workstationname=[%s,%s],sessionkey=%s,osversion=%s]",
				 messageType,
			  	 flags,
			  	 lmResponse  == null ? "null" : NTLM.toHex(lmResponse),
			  	 ntlmResponse== null ? "null" : NTLM.toHex(ntlmResponse),
			  	 targetName == null ? "null" : NTLM.toHex(targetName), targetName == null ? "null" : toNTLMString(targetName),
			  	 userName   == null ? "null" : NTLM.toHex(userName), userName   == null ? "null" : toNTLMString(userName),
			  	 workstationName == null ? "null" : NTLM.toHex(workstationName), workstationName == null ? "null" : toNTLMString(workstationName),	
			  	 sessionKey == null ? "null" : NTLM.toHex(sessionKey), this.osVersion.toString()
			     );
	}
}
