package oracle.oats.scripting.modules.amfLT.api.internal.serializer.util;

import oracle.oats.scripting.modules.amfLT.api.internal.serializer.AmfVersion;

/**
 * Converts between AmfVersion and the number written in a packet.
 */
public class AmfVersionUtil
{
  public static int getIntFromAmfVersion(AmfVersion version)
  {
    if (version == AmfVersion.Version_0)
      return 0;
    if (version == AmfVersion.Version_3)
      return 3;
    return -1;
  }

  public static AmfVersion getAmfVersionFromInt(int version)
  {
    if (version == 0)
      return AmfVersion.Version_0;
    if (version == 3)
      return AmfVersion.Version_3;
    return AmfVersion.Unknown;
  }
}
