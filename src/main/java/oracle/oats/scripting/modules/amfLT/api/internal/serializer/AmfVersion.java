package oracle.oats.scripting.modules.amfLT.api.internal.serializer;

/**
 * Enumeration to represent the different possible values for the AMF version.
 */
public enum AmfVersion
{
  /** Version 0 */
  Version_0,

  /** Version 3 */
  Version_3,

  /** The version is not known */
  Unknown
}
