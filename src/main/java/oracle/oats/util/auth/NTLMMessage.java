/*
 * Builds outgoing NTLM messages as bytes and Base64 header values, and holds a message type and a
 * flag set. toBytes() allocates a little-endian buffer of getMessageSize() bytes and lets the
 * toBytes(ByteBuffer) override fill it after the 12-byte header, so a subclass must grow both
 * methods together or a put overflows the fixed buffer. fromHeaderValue decodes Base64 into
 * fromBytes, which throws here unless overridden. The nested SecurityBuffer and OSVersion write
 * the 8-byte length/offset and version records that subclasses embed.
 */
package oracle.oats.util.auth;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import oracle.oats.util.Base64;

abstract class NTLMMessage
{
	public static final int MESSAGE_TYPE_1 = 1;
	public static final int MESSAGE_TYPE_2 = 2;
	public static final int MESSAGE_TYPE_3 = 3;

	public static final long NEGOTIATE_UNICODE = 1;
	public static final long NEGOTIATE_OEM = 2;
	public static final long REQUEST_TARGET = 4;
	public static final long NEGOTIATE_SIGN = 16;
	public static final long NEGOTIATE_SEAL = 32;
	public static final long NEGOTIATE_DATAGRAM_STYLE = 64;
	public static final long NEGOTIATE_LANMAN_KEY = 128;
	public static final long NEGOTIATE_NETWARE = 256;
	public static final long NEGOTIATE_NTLM = 512;
	public static final long NEGOTIATE_ANONYMOUS = 2048;
	public static final long NEGOTIATE_DOMAIN_SUPPLIED = 4096;
	public static final long NEGOTIATE_WORKSTATION_SUPPLIED = 8192;
	public static final long NEGOTIATE_LOCAL_CALL = 16384;
	public static final long NEGOTIATE_ALWAYS_SIGN = 32768;
	public static final long TARGET_TYPE_DOMAIN = 65536;
	public static final long TARGET_TYPE_SERVER = 131072;
	public static final long TARGET_TYPE_SHARE = 262144;
	public static final long NEGOTIATE_EXTENDED_SESSION_SECURITY = 524288;
	public static final long REQUEST_INIT_RESPONSE = 1048576;
	public static final long REQUEST_ACCEPT_RESPONSE = 2097152;
	public static final long REQUEST_NON_NT_SESSION_KEY = 4194304;
	public static final long NEGOTIATE_TARGET_INFO = 8388608;
	public static final long NEGOTIATE_REQUEST_VERSION = 33554432;
	public static final long NEGOTIATE_128BIT = 536870912;
	public static final long NEGOTIATE_KEY_EXCHANGE = 1073741824;
	public static final long NEGOTIATE_56BIT = 2147483648L;

	// "NTLMSSP" followed by a terminating zero byte
	public static final byte[] NTLM_SIGNATURE = new byte[]
	{ 'N', 'T', 'L', 'M', 'S', 'S', 'P', 0 };

	protected int messageType;
	protected long flags;

	public NTLMMessage()
	{
	}

	/**
	 * Returns true only when every bit of flag is set, so a mask such as NEGOTIATE_UNICODE |
	 * NEGOTIATE_OEM needs both bits; a flag of 0 always returns true.
	 */
	public boolean isFlagSet(long flag)
	{
		if ((flags & flag) == flag)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public void setFlag(long flag)
	{
		flags = flags | flag;
	}

	public long getFlag()
	{
		return flags;
	}

	/**
	 * Clears nothing unless all bits of the mask are set, so a multi-bit mask with only some bits
	 * present leaves flags unchanged.
	 */
	public void unsetFlag(long flag)
	{
		if (isFlagSet(flag))
		{
			flags = flags & (~flag);
		}
	}

	public byte[] toBytes()
	{
		ByteBuffer buf = ByteBuffer.allocate(getMessageSize());
		buf.order(ByteOrder.LITTLE_ENDIAN);
		toBytes(buf);
		// Returns the whole backing array, whose size equals getMessageSize(), so any byte the
		// override does not write stays zero.
		return buf.array();
	}

	public String toHeaderValue()
	{
		return NTLM.getString(Base64.encode(toBytes()), "US-ASCII");
	}

	/**
	 * Appends mic after the serialized message before Base64 encoding; a null mic gives the same
	 * result as toHeaderValue().
	 */
	public String toHeaderValueEx(byte[] mic)
	{
		byte[] authMsg = toBytes();
		int fullLength = authMsg.length;
		if (mic != null)
		{
			fullLength += mic.length;
		}
		byte[] fullMsg = new byte[fullLength];
		System.arraycopy(authMsg, 0, fullMsg, 0, authMsg.length);
		if (mic != null)
		{
			System.arraycopy(mic, 0, fullMsg, authMsg.length, mic.length);
		}

		return NTLM.getString(Base64.encode(fullMsg), "US-ASCII");

	}

	public void fromBytes(byte[] bytes)
	{
		throw new UnsupportedOperationException("not implemented");
	}

	public void fromHeaderValue(String base64HeaderValue)
	{
		fromBytes(Base64.decode(base64HeaderValue));
	}

	protected void toBytes(ByteBuffer buf)
	{
		buf.put(NTLM_SIGNATURE);
		buf.putInt(messageType);
	}

	/**
	 * Eight signature bytes plus the four-byte message type.
	 */
	protected int getMessageSize()
	{
		return 12;
	}

	protected String toNTLMString(byte[] bytes)
	{
		// OEM wins whenever NEGOTIATE_OEM is set, even if NEGOTIATE_UNICODE is set as well.
		return NTLM.getString(bytes, isFlagSet(NEGOTIATE_OEM) ? NTLM.ENCODING_OEM : "UTF-16LE");
	}

	protected byte[] fromNTLMString(String s)
	{
		return NTLM.getBytes(s, isFlagSet(NEGOTIATE_OEM) ? NTLM.ENCODING_OEM : "UTF-16LE");
	}

	/**
	 * Serializes as the length written twice (as length and as maximum length), then a 32-bit
	 * offset. The length is kept as a short, so 40000 is stored as 40000 - 65536 = -25536, and
	 * getLength returns it sign-extended.
	 */
	static class SecurityBuffer
	{
		private short length;
		private int offset;

		private SecurityBuffer()
		{
		}

		public SecurityBuffer(int length, int offset)
		{
			this.length = (short) length;
			this.offset = offset;
		}

		public void toBytes(ByteBuffer buf)
		{
			buf.putShort(length);
			buf.putShort(length);
			buf.putInt(offset);
		}

		/**
		 * Consumes exactly 8 bytes but keeps only the first length and the offset.
		 */
		public static SecurityBuffer fromBytes(ByteBuffer buf)
		{
			SecurityBuffer sb = new SecurityBuffer();
			sb.length = buf.getShort();
			// maximum length is skipped
			buf.getShort();
			sb.offset = buf.getInt();
			return sb;
		}

		public int getLength()
		{
			return length;
		}

		public void setLength(int length)
		{
			this.length = (short) length;
		}

		public int getOffset()
		{
			return offset;
		}

		public void setOffset(int offset)
		{
			this.offset = offset;
		}

	}

	public static class OSVersion
	{
		public static final int RECORD_LENGTH = 8;

		public static final OSVersion WINDOWS_XP_PRO_X86 = new OSVersion(5, 1, 2600);

		public static final OSVersion WINDOWS_SERVER_2003_X86 = new OSVersion(5, 2, 3790);

		/**
		 * These aliases share the same instance as WINDOWS_SERVER_2003_X86.
		 */
		public static final OSVersion WINDOWS_XP_PRO_2003_X64 = WINDOWS_SERVER_2003_X86;

		public static final OSVersion WINDOWS_XP_PRO_X64 = WINDOWS_SERVER_2003_X86;

		public static final OSVersion WINDOWS_VISTA = new OSVersion(6, 0, 6000);

		public static final OSVersion WINDOWS_SERVER_2008 = new OSVersion(6, 0, 6001);

		private byte major;
		private byte minor;
		private short buildNumber;

		private OSVersion()
		{
		}

		public OSVersion(int major, int minor, int buildNumber)
		{
			this.major = (byte) major;
			this.minor = (byte) minor;
			this.buildNumber = (short) buildNumber;
		}

		/**
		 * Consumes exactly RECORD_LENGTH bytes: major, minor and build, then four bytes that are
		 * read and dropped.
		 */
		public static OSVersion fromBytes(ByteBuffer buf)
		{
			OSVersion version = new OSVersion();
			version.major = buf.get();
			version.minor = buf.get();
			version.buildNumber = buf.getShort();
			// remaining reserved bytes and revision are skipped
			buf.getShort();
			buf.get();
			buf.get();
			return version;
		}

		protected void toBytes(ByteBuffer buf)
		{
			buf.put(major);
			buf.put(minor);
			buf.putShort(buildNumber);
			// Three zero bytes, then 15 in the final byte, which fromBytes treats as the revision.
			buf.putShort((short) 0);
			buf.put((byte) 0);
			buf.put((byte) 15);
		}

		public String toString()
		{
			// The hash codes of Byte and Short equal their values, so %h prints each field's value
			// in hex, sign-extended when negative.
			return String.format("[os-version:major=0x%h,minor=0x%h,build-number=0x%h]", major, minor, buildNumber);
		}

	}

}
