/*
 * Holds a job's expanded, mouse-over and selected flags as a modifiable cache chunk, keyed by the
 * job's primary key and stored under the shared UI chunk key.
 */
package oracle.apps.wps.gantt.client.cache;

import oracle.apps.fnd.promise.cache.BaseChunk;
import oracle.apps.wps.components.common.cache.CommonChunkValues;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;

public class JobUIStateChunk extends BaseChunk
{
  public static final String RCS_ID="$Header: JobUIStateChunk.java 120.0 2005/05/24 17:40:37 builder noship $";

  private static int LOCAL_BYTES;
  static
  {
    // Each boolean flag is counted as 4 bytes, so _bytes reports 12 for every instance.
    LOCAL_BYTES = 0;
    LOCAL_BYTES+=4;    // expanded
    LOCAL_BYTES+=4;    // mouseOver
    LOCAL_BYTES+=4;    // selected
  }

  //////////////////////////////////////////////////////
  // JobUIStateChunk Constructor
  //////////////////////////////////////////////////////

  public JobUIStateChunk(JobPrimaryKey pk)
  {
    super(pk);
  }

  // The job's UI state.
  public boolean expanded = false;
  public boolean mouseOver = false;
  public boolean selected = false;
  /**
   * Same key value as the operation and resource UI state chunks use.
   */
  public static final Object KEY=CommonChunkValues.UICHUNK_KEY;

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
