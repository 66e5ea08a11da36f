package oracle.apps.ieu.common;

import oracle.apps.ieu.util.UUID;

/** The identifiers of the media types (inbound telephony, ...). */
public class MediaTypeUUID
{
  public static final UUID INBOUND_TELE = new UUID("00000000000000000000000000000101");
}
