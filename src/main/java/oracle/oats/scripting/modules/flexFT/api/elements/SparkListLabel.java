/*
 * Gives read access to the properties of one rendered list item label: its automation value, label
 * text and baseline, plus its selected, caret and dragging flags. It records no actions of its
 * own. Each getter reads one named property through a typed helper inherited via
 * SparkDataRenderer.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

@UserData(data = "SparkListLabel")
@UIObjectName(name = "%sparkListLabel.uiObjectName")
public class SparkListLabel extends SparkDataRenderer {
	/**
	 * Adds no fields; the arguments go unchanged to SparkDataRenderer.
	 */
	public SparkListLabel(FlexFTService service, int recid, java.lang.String formalName) {
		super(service, recid, formalName);
	}

	public String getAutomationValue() throws AbstractScriptException {
		return this.getProperty("automationValue");
	}

	public Double getBaselinePosition() throws AbstractScriptException {
		return this.getPropertyDouble("baselinePosition");
	}

	public Boolean getDragging() throws AbstractScriptException {
		return this.getPropertyBool("dragging");
	}

	public String getLabel() throws AbstractScriptException {
		return this.getProperty("label");
	}

	public Boolean getSelected() throws AbstractScriptException {
		return this.getPropertyBool("selected");
	}

	public Boolean getShowsCaret() throws AbstractScriptException {
		return this.getPropertyBool("showsCaret");
	}
}
