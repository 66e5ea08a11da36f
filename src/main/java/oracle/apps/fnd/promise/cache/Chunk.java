package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.PrimaryKey;

/**
 * The unit a cache stores: a primary key plus a chunk key, with an estimated byte size.
 */
public interface Chunk extends ByteSized
{
public static final String RCS_ID="$Header: Chunk.java 115.6 2002/11/25 17:12:03 jsmith ship $";
public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache" );

  /**
   * The key identifying this chunk beyond its primary key.
   */
  public Object getChunkKey();

  /**
   * The {@link PrimaryKey} of a chunk.
   */
  public PrimaryKey getPrimaryKey();

  /**
   * Replaces the primary key with an equal, canonical one.
   */
  public void canonizePrimaryKey(PrimaryKey canonizedKey);

  /**
   * Return true if this Chunk allows modifications, false otherwise.
   */
  public boolean isModifiable();

}
