/*
 * Gives scripts a Spark item renderer with everything SparkGroup offers, adding only a
 * constructor.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

/**
 * The base renderer used to render items within a SparkList control.
 * 
 */
@UserData(data = "SparkDataRenderer")
@UIObjectName(name = "%sparkDataRenderer.uiObjectName")
public class SparkDataRenderer extends SparkGroup {

	public SparkDataRenderer(final FlexFTService service, final int rcId, final String path) {
		// The service, rcId and path pass unchanged to SparkGroup, which does all setup.
		super(service, rcId, path);
	}
	
}
