// Stand-in for the patch-planning SDK's integration of the management server (not part of this program).
package oracle.oplan.oms.intg;

import oracle.oplan.sdk.intg.OPlanIntgFactory;

public class OMSOPlanIntgFactory extends OPlanIntgFactory {

	public OMSOPlanIntgFactory(Object productDriver) {
		super(productDriver);
	}
}
