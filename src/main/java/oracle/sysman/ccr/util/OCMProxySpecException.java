package oracle.sysman.ccr.util;

/**
 * A proxy specification that cannot be used. Return codes: 1 invalid specification, 2 unknown
 * host (the parsed value is the host), 3 invalid port, 4 password missing, 5 no connection.
 */
public class OCMProxySpecException extends Exception {

	private static final long serialVersionUID = 1L;

	private final int retCode;
	private final String parsedValue;

	public OCMProxySpecException(String message, int retCode, String parsedValue) {
		super(message);
		this.retCode = retCode;
		this.parsedValue = parsedValue;
	}

	public int getRetCode() {
		return retCode;
	}

	public String getParsedValue() {
		return parsedValue;
	}
}
