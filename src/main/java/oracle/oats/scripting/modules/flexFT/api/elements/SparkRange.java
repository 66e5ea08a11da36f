/*
 * Wraps an element with a numeric range. It reads the bounds, step size, snap interval and current
 * value as Doubles through the inherited decimal property reader, and adds no actions of its own.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

@UserData(data = "SparkRange")
@UIObjectName(name = "%sparkRange.uiObjectName")
public class SparkRange extends SparkObject {
	public SparkRange(FlexFTService service, int recid, String logicDesc) {
		super(service, recid, logicDesc);
	}

	/**
	 * maximum and minimum are read independently, so nothing here checks that minimum is at most
	 * maximum.
	 */
	public Double getMaximum() throws AbstractScriptException {
		return getPropertyDouble("maximum");
	}

	public Double getMinimum() throws AbstractScriptException {
		return getPropertyDouble("minimum");
	}

	public Double getSnapInterval() throws AbstractScriptException {
		return getPropertyDouble("snapInterval");
	}

	public Double getStepSize() throws AbstractScriptException {
		return getPropertyDouble("stepSize");
	}

	public Double getValue() throws AbstractScriptException {
		return getPropertyDouble("value");
	}

}
