/*
 * Exposes a Flex tile group to scripts; it adds no actions or properties of its own and inherits
 * all behavior from SparkGroup, adding only its own @UserData and name key.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

@UserData(data="SparkTileGroup")
@UIObjectName(name="%sparkTileGroup.uiObjectName")
public class SparkTileGroup extends SparkGroup {
		
		public SparkTileGroup(FlexFTService service, int recordIndex, String path) {
		super(service, recordIndex, path);
		}
		
		
	}
