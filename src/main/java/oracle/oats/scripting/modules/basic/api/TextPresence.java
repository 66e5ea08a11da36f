package oracle.oats.scripting.modules.basic.api;

/**
 * <p> Specifies when a text assertion passes or fails</p>
 * <dl>
 * <dt><b>Values:</b>
 * <dd>PassIfPresent: Fail if text is absent
 * <dd>FailIfPresent: Fail if text is present
 * </dl>
 */
public enum TextPresence {
	 /** Fail if text is absent */
	 PassIfPresent,
	 /** Fail if text is present */
	 FailIfPresent
}
