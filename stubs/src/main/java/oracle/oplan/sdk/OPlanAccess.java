// Stand-in for the patch-planning SDK's entry point (not part of this program): one planning request for a
// system, an operation and a set of patches.
package oracle.oplan.sdk;

import model.SystemInstance;
import oracle.opatch.system.automation.jaxb.DeploymentSubType;
import oracle.opatch.system.automation.jaxb.DeploymentType;
import oracle.opatch.system.automation.jaxb.Operation;
import oracle.opatch.system.automation.jaxb.Strategy;
import oracle.oplan.sdk.intg.OPlanIntgFactory;
import oracle.oplan.sdk.patch.PatchPackagesBag;

public class OPlanAccess {

	private final Operation operation;
	private PatchPackagesBag patches;

	public OPlanAccess(OPlanIntgFactory integration, SystemInstance system, DeploymentType type, DeploymentSubType subType,
			Operation operation, Strategy strategy, ExecutionMode mode) {
		this.operation = operation;
	}

	public void setPatches(PatchPackagesBag patches) {
		this.patches = patches;
	}

	public OPlanFacade getOplanFacade() {
		return new OPlanFacade(operation, patches);
	}
}
