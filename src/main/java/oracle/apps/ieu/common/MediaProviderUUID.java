package oracle.apps.ieu.common;

import oracle.apps.ieu.util.UUID;

/** The identifiers of the media providers (servers) the work queue knows. */
public class MediaProviderUUID
{
  /** The work queue's own server. */
  public static final UUID UWQ = new UUID("00000000000000000000000000000001");
}
