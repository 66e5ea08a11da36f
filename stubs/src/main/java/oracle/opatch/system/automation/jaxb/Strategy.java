// Stand-in for the patch-automation schema's binding of its Strategy values (not part of this program).
package oracle.opatch.system.automation.jaxb;

public enum Strategy {
	MANUAL
}
