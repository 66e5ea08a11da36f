/*
 * Placeholder info for a component known only by its full ID, with type fixed to
 * "AdfRichComponent", positions -1, no attributes and no raw string. Generated paths bridge such
 * nodes with a descendant step.
 */
package oracle.oats.scripting.modules.adfload.api.internal.model;

import java.util.List;

public class UnknownAdfComponentInfo extends AdfComponentInfo {
	public static final String UNKNOWN_TYPE = "AdfRichComponent";
	private final String fullID;
	
	protected UnknownAdfComponentInfo(String fullID) {
		super(null, -1, -1);
		this.fullID = fullID;
	}
	
	@Override
	public int getComponentStart() {
		return -1;
	}

	@Override
	public int getComponentEnd() {
		return -1;
	}

	@Override
	public String getComponentType() {
		return UnknownAdfComponentInfo.UNKNOWN_TYPE;
	}

	@Override
	public String getComponentFullID() {
		return this.fullID;
	}

	@Override
	public List<AdfComponentAttribute> getComponentAttributes() {
		return null;
	}

	@Override
	public String getRawString() {
		return null;
	}
}
