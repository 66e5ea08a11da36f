package oracle.oats.lbrowser.config;

import java.net.InetAddress;

/**
 * Binding instance ID to VU, to determine which IP to use
 *
 */
public class IPSpoofingConfig {
	
	private boolean m_usingIPSpoofing = false;
	private int m_vuid = 0;
	

	/**
	 * Parses the VU id and the IP spoofing flag; invalid values keep the defaults
	 */
	public IPSpoofingConfig(String vuid, String ipspoofingConfig) {
		
		try {
			// Only "true" in any case turns spoofing on; a null flag leaves it off.
			m_usingIPSpoofing = ipspoofingConfig.toLowerCase().equals("true");
		} catch (Exception ex) {
			// Ignore the exception.
		}
		
		try {
			// A null or non-numeric id leaves 0, which maps to the first host address.
			m_vuid = Integer.parseInt(vuid);
		} catch (Exception ex) {
			// Ignore the exception.
		}
	}

	public boolean ifUsingIPSpoofing() {
		return m_usingIPSpoofing;
	}
	
	public int getVUId() {
		return m_vuid;
	}
	
	public InetAddress allocateIPAddress() {
		return IPManager.allocateLocalIPAddress(m_vuid);
	}

}
