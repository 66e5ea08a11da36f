/*
 * Two test kinds as plain enum constants: Verification and Assertion.
 */
package oracle.oats.scripting.modules.basic.api.internal;

public enum TestType 
{
	Verification, Assertion
}
