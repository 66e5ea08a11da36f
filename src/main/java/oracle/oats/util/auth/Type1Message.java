package oracle.oats.util.auth;

import java.nio.ByteBuffer;

/**
 * Negotiate message; the default flags ask for both Unicode and OEM, and the domain and
 * workstation are always OEM-encoded.
 */
public class Type1Message extends NTLMMessage
{

	public static final OSVersion DEFAULT_OS_VERSION = OSVersion.WINDOWS_XP_PRO_X86;

	private byte[] domain;
	private byte[] workstation;
	private OSVersion osVersion = DEFAULT_OS_VERSION;

	public Type1Message()
	{
		super();
		// Default negotiation flags

		setFlag(NEGOTIATE_56BIT);
		setFlag( NEGOTIATE_OEM );
		setFlag( NEGOTIATE_UNICODE );
		
		setFlag(NEGOTIATE_ALWAYS_SIGN);
		
		setFlag(NEGOTIATE_NTLM); // client requests NTLM authentication
		
		setFlag(NEGOTIATE_EXTENDED_SESSION_SECURITY);
				
		setFlag(NEGOTIATE_128BIT);  //should support 128bits
		
		setFlag(REQUEST_TARGET); // response must provide Target information
		
		setFlag(NEGOTIATE_REQUEST_VERSION);  // the OS version field is sent
		
		messageType = MESSAGE_TYPE_1;
	}

	public void setSessionSecurity(boolean bSessionSecurity)
	{
		if (bSessionSecurity)
		{
			setFlag(NEGOTIATE_EXTENDED_SESSION_SECURITY);
		} else
		{
			unsetFlag(NEGOTIATE_EXTENDED_SESSION_SECURITY);
		}
	}

	/**
	 * A null value stores empty bytes rather than null, so a security buffer with length 0 and
	 * offset 0 is still written.
	 */
	public void setWorkstation(String workstation)
	{
		if (workstation != null)
		{
			this.workstation = NTLM.getBytes(workstation, NTLM.ENCODING_OEM);
			setFlag(NEGOTIATE_WORKSTATION_SUPPLIED);
		} else
		{
			this.workstation = NTLM.getBytes("", NTLM.ENCODING_OEM);
			unsetFlag(NEGOTIATE_WORKSTATION_SUPPLIED);
		}
	}

	public String getWorkstation()
	{
		return NTLM.getString(workstation, NTLM.ENCODING_OEM);
	}

	public void setDomain(String domain)
	{
		if (domain != null)
		{
			this.domain = NTLM.getBytes(domain, NTLM.ENCODING_OEM);
			setFlag(NEGOTIATE_DOMAIN_SUPPLIED);
		} else
		{
			this.domain = NTLM.getBytes("", NTLM.ENCODING_OEM);
			unsetFlag(NEGOTIATE_DOMAIN_SUPPLIED);
		}
	}

	public String getDomain()
	{
		return NTLM.getString(domain, NTLM.ENCODING_OEM);
	}

	@Override
	protected int getMessageSize()
	{
		// 12 header + 4 flags + 8 version, plus 8 + length for each of domain and workstation; a fresh message
		// with no domain or workstation is 40 bytes.
		return super.getMessageSize() + 4 //flags
				+ OSVersion.RECORD_LENGTH // os version
				+ 8 + (domain != null ? domain.length : 0) // domain security buffer and data
				+ 8 + (workstation != null ? workstation.length : 0) // workstation security buffer and data
		;
	}

	@Override
	protected void toBytes(ByteBuffer buf)
	{
		super.toBytes(buf);
		buf.putInt((int) flags);
		if (domain != null)
		{
			// Payloads follow the version record in this order: the domain, then the workstation.
			// A non-empty domain always starts at 12 + 4 + 8 + 8 + 8 = 40.
			int offset = super.getMessageSize() + 4 + 8 + OSVersion.RECORD_LENGTH
					+ 8;
			// If domain is given and is empty - use offset zero
			if (domain.length == 0)
			{
				offset = 0;
			}
			new SecurityBuffer(domain.length, offset).toBytes(buf);
		} else
		{
			new SecurityBuffer(0, 0).toBytes(buf);
		}
		if (workstation != null)
		{
			int offset = super.getMessageSize() + 4 + 8 + OSVersion.RECORD_LENGTH
					+ 8 + (domain != null ? domain.length : 0);
			if (workstation.length == 0)
			{
				offset = 0;
			}
			new SecurityBuffer(workstation.length, offset).toBytes(buf);
		} else
		{
			new SecurityBuffer(0, 0).toBytes(buf);
		}
		// The version record is always written, so getMessageSize must always count it.
		osVersion.toBytes(buf);
		if (domain != null)
		{
			buf.put(domain);
		}
		if (workstation != null)
		{
			buf.put(workstation);
		}
	}

	public void setOsVersion(OSVersion osVersion)
	{
		if (osVersion == null) { throw new IllegalArgumentException("cannot be null"); }
		this.osVersion = osVersion;
	}

	public OSVersion getOsVersion()
	{
		return osVersion;
	}
}
