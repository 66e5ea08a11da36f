package oracle.oats.scripting.modules.basic.common.api.net.exception;

import java.net.InetAddress;

import oracle.oats.scripting.modules.basic.common.api.i18n.CommonApiBundleMessages;

/**
 * Exception thrown by PortManagementUtilities.
 */
public class PortManagementException extends Exception {
	public static final long serialVersionUID = 1L;

	/**
	 * Private so instances come only from the factories, each with a localized message and no
	 * cause.
	 */
	private PortManagementException(String msg) {
		super(msg);
	}
	
	/**
	 * Creates a PortManagementException for failure to get a non-reserved port in the specified range.
	 * 
	 * @param minPort Minimum port number
	 * @param maxPort Maximum port number
	 * @return PortManagementException for failure to find an available port.
	 */
	public static PortManagementException createNonPortAvailableException(int minPort, int maxPort) {
		return new PortManagementException(
			CommonApiBundleMessages.getLocalizedMessage(CommonApiBundleMessages.NON_PORT_AVAILABLE, minPort, maxPort));
	}
	
	/**
	 * Creates a PortManagementException for attempting to get a port in an invalid range.
	 * 
	 * @param minPort Minimum port number
	 * @param maxPort Maximum port number
	 * @return PortManagementException for incorrect port range
	 */
	public static PortManagementException createWrongPortRangeException(int minPort, int maxPort) {
		return new PortManagementException(
			CommonApiBundleMessages.getLocalizedMessage(CommonApiBundleMessages.WRONG_PORT_RANGE, minPort, maxPort));
	}
	
	/**
	 * Create Exception for failure to release a port.
	 * @param bindAddress Address port is bound to
	 * @return Exception for failure to release
	 */
	public static Exception createFailedToReleaseException(InetAddress bindAddress){
		// The caller passes the address of the reserved socket, which is not the address
		// requested.
		return new PortManagementException(
			CommonApiBundleMessages.getLocalizedMessage(CommonApiBundleMessages.FAILED_TO_RELEASE_PORT, bindAddress.getHostAddress()));
	}
	
	/**
	 * Used when a release is asked for with a null bind address while a reservation is still open;
	 * the message takes no arguments.
	 */
	public static Exception createUnknownBindAddress(){
		return new PortManagementException(
			CommonApiBundleMessages.getLocalizedMessage(CommonApiBundleMessages.BINDADDRESS_IS_NULL));
	}
}
