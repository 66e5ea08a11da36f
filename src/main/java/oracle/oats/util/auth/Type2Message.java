package oracle.oats.util.auth;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Parses an NTLM type 2 (challenge) message. The instance is read-only, so toBytes and
 * toHeaderValue throw.
 */
public class Type2Message extends NTLMMessage {
	static class TargetInfoBlock {
		public static final short SERVER_NAME                  = 1;
		public static final short DOMAIN_NAME                  = 2;
		public static final short FQDN                                = 3;
		public static final short DNS_DOMAIN_NAME  = 4;
		
		private short type;
		private short length;
		private byte[] buffer;
		private String bufferString;
		
		/**
		 * Reads one type/length/value entry in little-endian order, as set on the caller's buffer.
		 * A zero type or zero length ends the list and consumes only the 4 header bytes.
		 */
		public static TargetInfoBlock fromBytes(ByteBuffer buf) {
			TargetInfoBlock block = new TargetInfoBlock();
			block.type = buf.getShort();
			block.length = buf.getShort();
			// the NTLM v2 target info data may contain EOL blocks without a payload
			if (block.length == 0 || block.type == 0) {
				return block;
			}
			// A declared length beyond the remaining bytes is rejected before allocating, so a
			// truncated message fails here and not in buf.get.
			if (block.length < 0 || block.length > buf.remaining()) {
				throw new IllegalArgumentException("invalid target info block length");
			}
			block.buffer = new byte[block.length];
			buf.get(block.buffer);
			// Values are decoded as UTF-16LE even for types that are not text, so bufferString is
			// meaningful only for the name entries.
			block.bufferString = NTLM.getString(block.buffer, "UTF-16LE");
			return block;
		}
		
		public TargetInfoBlock () {
		}
		
		public short getType() {
			return type;
		}
		
		public short getLength() {
			return length;
		}
		
		public byte[] getBuffer() {
			return buffer;
		}
		
		public String getBufferString() {
			return bufferString;
		}
		
		public String toString() {
			return String.format("[target-info-block:type=%s,length=0x%h,buffer=[%s,%s]]",
					type == SERVER_NAME ? "SERVER_NAME" : type == DOMAIN_NAME ? "DOMAIN_NAME" : type == FQDN ? "FQDN" : type == DNS_DOMAIN_NAME ? "DNS_DOMAIN_NAME" : "0x" + Integer.toHexString(type),
					length, NTLM.toHex(buffer), bufferString);
		}
	}
	
	private byte[] targetName;
	private String targetNameString;
	private final byte[] challenge;
	private byte[] context;
	private TargetInfoBlock[] infoBlocks = new TargetInfoBlock[0];
	private OSVersion osVersion;
	
	Type2Message() {
		challenge = new byte[8];
	}
	
	public static Type2Message getInstance(String base64HeaderValue) {
		Type2Message msg = new Type2Message();
		msg.fromHeaderValue(base64HeaderValue);
		return msg;
	}
	
	public static Type2Message getInstance(byte[] bytes) {
		Type2Message msg = new Type2Message();
		msg.fromBytes(bytes);
		return msg;
	}
	
	/**
	 * Null is returned when no type 7 entry exists. infoBlocks stays empty unless fromBytes finds
	 * target info at the matching offset.
	 */
	public byte[] getTime() {
		// target info block type 7 carries the server timestamp
		for (TargetInfoBlock block : this.infoBlocks) {
			if (block.getType() == 7) {
				return block.getBuffer();
			}
		}
		return null;
	}
	
	public void fromBytes(byte[] bytes) {
		// check header
		for (int i = 0; i < bytes.length && i < NTLM_SIGNATURE.length; i++) {
			if (bytes[i] != NTLM_SIGNATURE[i]) {
				throw new IllegalArgumentException("missing NTLM header");
			}
		}
		
		ByteBuffer buf = ByteBuffer.wrap(bytes);
		// need to set order before starting the reading of the values
		buf.order(ByteOrder.LITTLE_ENDIAN);
		// Skips the signature already checked above. The 32-bit message type follows it.
		buf.position(NTLM_SIGNATURE.length);
		// read the type message
		this.messageType = buf.getInt();
		if (this.messageType != 2) {
			throw new IllegalArgumentException("invalid message type");
		}
		
		SecurityBuffer targetNameSecurityBuf = SecurityBuffer.fromBytes(buf);
		
		// read the flags
		this.flags = 0xffffffffL & buf.getInt();
		// read challenge
		buf.get(this.challenge);
		// may need to read context
		if (targetNameSecurityBuf.getOffset() > 32) {
			this.context = new byte[8];
			buf.get(this.context);
		}
		
		SecurityBuffer targetInformationSecurityBuf = null;
		
		//may need to read target information security buffer
		if (targetNameSecurityBuf.getOffset() > 40) {
			targetInformationSecurityBuf = SecurityBuffer.fromBytes(buf);
		}
		// may need to read os version
		if (targetNameSecurityBuf.getOffset() > 48) {
			this.osVersion = OSVersion.fromBytes(buf);
		}
		// now we need to handle the payload - targetName and targetInformationSecurityBuf
		 // is the buffer position correct?
		if (targetNameSecurityBuf.getOffset() == buf.position()) {
		    // read buflen bytes - a byte array
		    if (targetNameSecurityBuf.getLength() < 0 || targetNameSecurityBuf.getLength() > buf.remaining()) {
		        throw new IllegalArgumentException("invalid target name length");
		    }
		    this.targetName = new byte[targetNameSecurityBuf.getLength()];
		    buf.get(this.targetName);
		    this.targetNameString = toNTLMString(targetName);
	    }
		
		// targetInformationSecurityBuf is null when the target name offset is 40 or less.
		if (targetInformationSecurityBuf != null && targetInformationSecurityBuf.getOffset() == buf.position()) {
			List<TargetInfoBlock> blocks = new ArrayList<TargetInfoBlock>();
			TargetInfoBlock block = null;
			// Entries are collected until a zero-length terminator, which is not kept. A zero-type
			// entry with a nonzero length is kept with a null buffer.
			do {
				block = TargetInfoBlock.fromBytes(buf);
				if (block.length != 0) {
					blocks.add(block);
				}
			} while (block.length != 0);
			this.infoBlocks = new TargetInfoBlock[blocks.size()];
			blocks.toArray(this.infoBlocks);
		}
	}

	public byte[] toBytes() {
		throw new UnsupportedOperationException("not implemented");
	}

	public String toHeaderValue() {
		throw new UnsupportedOperationException("not implemented");
	}
	
	public String toString() {
		StringBuilder sb = new StringBuilder(String.format("[type-2-message:type=0x%h,flags=0x%h,challenge=%s,context=%s,osversion=%s,target-name=[%s,%s],[info-blocks:",
				messageType,
				flags, NTLM.toHex(challenge),
				NTLM.toHex(context),
				this.osVersion, NTLM.toHex(targetName),
				targetNameString
				));
		for (TargetInfoBlock block :this.infoBlocks) {
			sb.append(block).append(",");
		}
		sb.deleteCharAt(sb.length()-1);
		sb.append("]]");
		return sb.toString();
	}
	
	public byte[] getTargetName() {
		return this.targetName;
	}
	
	public String getTargetNameString() {
		return this.targetNameString;
	}
	
	/**
	 * Rebuilds the target info bytes without the terminator: a 4-byte little-endian type and
	 * length per entry, then its value. For example, entries of 6 and 10 bytes give 4+6+4+10 = 24
	 * bytes.
	 */
	public byte[] getTargetInfo() {
		int totalCount = 0;
		byte[] targetInfors = (byte[]) null;
		for (TargetInfoBlock block :this.infoBlocks) {
			totalCount += 4;
			totalCount += block.getLength();
		}
		
		targetInfors = new byte[totalCount];
		
		int index = 0;
		for (TargetInfoBlock block :this.infoBlocks) {
			targetInfors[index++] = (byte)(block.getType() & 0xff);
			targetInfors[index++] = (byte)(block.getType() >> 8 & 0xff);
			targetInfors[index++] = (byte)(block.getLength() & 0xff);
			targetInfors[index++] = (byte)(block.getLength() >> 8 & 0xff);
			
			byte[] infor = block.getBuffer();
			// This would fail for a kept zero-type entry, whose buffer is null.
			System.arraycopy(infor, 0, targetInfors, index, block.getLength());
			index += block.getLength();
		}
		return targetInfors;
	}
	
	public byte[] getChallenge() {
		return this.challenge;
	}
	
	public byte[] getContext() {
		return this.context;
	}
	
	public OSVersion getOSVersion() {
		return this.osVersion;
	}
	
	/**
	 * Constructs a the Response based on this Type 2 message.
	 * This is message 3.
	 * 
	 * @param username Account Name
	 * @param password Password
	 * @param hostname This is the hostname
	 * @return the Type 3 message answering this challenge
	 */
	public Type3Message getResponse(String username, String password, String hostname){
		Type3Message msg = new Type3Message();
		// The server's flags are copied, and bit 0x10000 is cleared before the responses are
		// built.
		msg.setFlag(this.flags);
		// unset flag 0x10000
	    msg.unsetFlag(65536L);
		msg.setLmResponse(NTLM.getInstance()
				.createLMResponse(password, this.challenge));
		msg.setNtlmResponse(NTLM.getInstance()
				.createNTLMResponse(password, this.challenge));
		
		msg.setTargetName(fromNTLMString(hostname));
		msg.setUserName(fromNTLMString(username));
		return msg;
	}
	
}
