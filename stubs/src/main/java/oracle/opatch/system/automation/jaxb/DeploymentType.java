// Stand-in for the patch-automation schema's binding of its DeploymentType values (not part of this program).
package oracle.opatch.system.automation.jaxb;

public enum DeploymentType {
	IN_PLACE
}
