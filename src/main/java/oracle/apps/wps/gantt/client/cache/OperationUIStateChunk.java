/*
 * Holds an operation's expanded, mouse-over and selected flags as a modifiable cache chunk, keyed
 * by the operation's primary key and stored under the shared UI chunk key.
 */
package oracle.apps.wps.gantt.client.cache;

import oracle.apps.fnd.promise.cache.BaseChunk;
import oracle.apps.wps.components.common.cache.CommonChunkValues;
import oracle.apps.wps.gantt.common.data.OperationPrimaryKey;

public class OperationUIStateChunk extends BaseChunk
{
  public static final String RCS_ID="$Header: OperationUIStateChunk.java 120.0 2005/05/24 18:08:39 builder noship $";

  private static int LOCAL_BYTES;
  static
  {
    // Counts 4 bytes per flag, giving 12 bytes per instance, the same size as a job's UI state
    // chunk.
    LOCAL_BYTES = 0;
    LOCAL_BYTES+=4;    // expanded
    LOCAL_BYTES+=4;    // mouseOver
    LOCAL_BYTES+=4;    // selected
  }

  //////////////////////////////////////////////////////
  // OperationUIStateChunk Constructor
  //////////////////////////////////////////////////////

  public OperationUIStateChunk(OperationPrimaryKey pk)
  {
    super(pk);
  }

  // The operation's UI state.
  public boolean expanded = false;
  public boolean mouseOver = false;
  public boolean selected = false;
  /**
   * Same key value as the job and resource UI state chunks use.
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
