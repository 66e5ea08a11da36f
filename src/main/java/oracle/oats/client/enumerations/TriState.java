package oracle.oats.client.enumerations;

import oracle.oats.utilities.serialization.AbstractConstantEnum;

/** A flag that may be set, cleared or not known. */
public final class TriState extends AbstractConstantEnum {
	private static final long serialVersionUID = 1L;

	public static final TriState TRUE = new TriState();
	public static final TriState FALSE = new TriState();
	public static final TriState UNKNOWN = new TriState();

	private TriState() {
	}
}
