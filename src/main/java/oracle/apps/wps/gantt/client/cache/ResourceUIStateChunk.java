/*
 * Holds a resource's mouse-over and selected flags as a modifiable cache chunk, keyed by an
 * OpResourcePrimaryKey and stored under the shared UI chunk key; unlike the job and operation
 * chunks, it has no expanded flag.
 */
package oracle.apps.wps.gantt.client.cache;

import oracle.apps.fnd.promise.cache.BaseChunk;
import oracle.apps.wps.components.common.cache.CommonChunkValues;
import oracle.apps.wps.gantt.common.data.OpResourcePrimaryKey;

public class ResourceUIStateChunk extends BaseChunk
{
  public static final String RCS_ID="$Header: ResourceUIStateChunk.java 120.0 2005/05/24 17:34:28 builder noship $";

  private static int LOCAL_BYTES;
  static
  {
    // Two flags at 4 bytes each give 8 bytes per instance.
    LOCAL_BYTES = 0;
    LOCAL_BYTES+=4;    // mouseOver
    LOCAL_BYTES+=4;    // selected
  }

  //////////////////////////////////////////////////////
  // ResourceUIStateChunk Constructor
  //////////////////////////////////////////////////////

  public ResourceUIStateChunk(OpResourcePrimaryKey pk)
  {
    super(pk);
  }

  // The resource's UI state.
  public boolean mouseOver = false;
  public boolean selected = false;
  /**
   * Same key value as the job and operation UI state chunks use.
   */
  public static final Object KEY= CommonChunkValues.UICHUNK_KEY;

  //////////////////////////////////////////////////////
  //
  // BaseChunk overrides
  //
  //////////////////////////////////////////////////////

  protected int _bytes()
  {
    return LOCAL_BYTES;
  }

  public Object getChunkKey()
  {
    return KEY;
  }

  public boolean isModifiable()
  {
    return true;
  }
}
