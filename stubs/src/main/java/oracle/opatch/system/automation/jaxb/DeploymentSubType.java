// Stand-in for the patch-automation schema's binding of its DeploymentSubType values (not part of this program).
package oracle.opatch.system.automation.jaxb;

public enum DeploymentSubType {
	ROLLING_UPGRADE, NON_ROLLING_UPGRADE
}
