// Stand-in for the patch-planning SDK's product integration (not part of this program): what the planner
// knows of the product it plans for.
package oracle.oplan.sdk.intg;

public class OPlanIntgFactory {

	private final Object productDriver;

	protected OPlanIntgFactory(Object productDriver) {
		this.productDriver = productDriver;
	}

	public Object getProductDriver() {
		return productDriver;
	}
}
