/*
 * Signals that a lookup code resolved to no usable user and password; the code itself is kept as
 * the exception message.
 */
package oracle.apps.fnd.security;

import oracle.apps.fnd.common.AppsException;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;

public class InvalidExternalSchemaException extends AppsException {
	public static final String RCS_ID =
		"$Header: InvalidExternalSchemaException.java 120.0 2005/05/07 11:00:48 appldev noship $";

	public static final String RCS_ID_RECORDED =
	VersionInfo.recordVersion(RCS_ID, InvalidExternalSchemaException.class);

	public InvalidExternalSchemaException(String lookupCode) {
		super(lookupCode);
	}

	public InvalidExternalSchemaException(String lookupCode, ErrorStack es) {
		super(lookupCode, es);
	}
	/**
	 * Reads the code back from the message passed to the constructor.
	 */
	public String getLookupCode() {
		return this.getMessage();
	}
}
