package oracle.oats.scripting.modules.formsLT.shared;

/**
 * The forms server versions whose property ids differ on the wire.
 */
public enum FormsVersion
{
	Version6i,
	Version10g,
	Version11g,
	Version12,
	Unknown;
}
