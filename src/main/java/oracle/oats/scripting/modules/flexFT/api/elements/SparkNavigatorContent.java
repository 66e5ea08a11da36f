/*
 * Registers the Spark navigator content element type under its own UserData and UIObjectName,
 * adding no actions or properties beyond SparkSkinnableContainer.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

@UserData(data = "SparkNavigatorContent")
@UIObjectName(name = "%sparkNavigatorContent.uiObjectName")
public class SparkNavigatorContent extends SparkSkinnableContainer {
	/**
	 * Passes all three arguments unchanged to SparkSkinnableContainer.
	 */
	public SparkNavigatorContent(FlexFTService service, int recid, java.lang.String formalName) {
		super(service, recid, formalName);
	}
}
