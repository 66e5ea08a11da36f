// Stand-in for the patch-automation schema's binding of its Operation values (not part of this program).
package oracle.opatch.system.automation.jaxb;

public enum Operation {
	APPLY, ROLLBACK
}
