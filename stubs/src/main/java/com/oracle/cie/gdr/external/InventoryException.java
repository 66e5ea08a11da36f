// Stand-in for the installer inventory library that reads a software home's inventory (not part of this program).
// The stand-in reads <home>/inventory/registry.xml: <registry><distribution name version externalName>
// <featureSet name version displayName description><component name version description/></featureSet>
// </distribution></registry>.
package com.oracle.cie.gdr.external;

public class InventoryException extends Exception {

	private static final long serialVersionUID = 1L;

	public InventoryException(String message, Throwable cause) {
		super(message, cause);
	}
}
