package oracle.oats.scripting.modules.http.api.internal.domElement;

/**
 * The target of a link or form (its "target" attribute): a new window, the same window, its
 * parent or top window, or the name of a frame.
 */
public class Target {

	public enum TargetType {
		_blank, _self, _parent, _top, frame_name
	}

	/** The kind of target; no target (or an empty one) is the same window. */
	public static TargetType getType(String target) {
		if (target == null || target.trim().length() == 0)
			return TargetType._self;
		for (TargetType type : TargetType.values())
			if (type != TargetType.frame_name && type.name().equalsIgnoreCase(target.trim()))
				return type;
		return TargetType.frame_name;
	}
}
