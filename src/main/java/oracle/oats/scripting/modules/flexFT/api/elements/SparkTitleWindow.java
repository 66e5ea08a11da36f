/*
 * Exposes a Flex title window to scripts; it adds no actions or properties and inherits all
 * behavior from SparkPanel, adding only its own @UserData and name key.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

@UserData(data="SparkTitleWindow")
@UIObjectName(name="%sparkTitleWindow.uiObjectName")
public class SparkTitleWindow extends SparkPanel {
		
		public SparkTitleWindow(FlexFTService service, int recordIndex, String path) {
		super(service, recordIndex, path);
		}
		
		
	}
