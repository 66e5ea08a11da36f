/*
 * Shared constants for the cache chunks: the two chunk keys that ElementStateChunk accepts,
 * priorities, chunk kind indexes 0 to 3, and ORDERING_KEY, which GeneralChunk uses to decide which
 * chunks it orders.
 */
package oracle.apps.wps.components.common.cache;

import java.io.Serializable;

import oracle.apps.fnd.promise.cache.OrderingChunk;

public class CommonChunkValues
{
  public static final String RCS_ID= "$Header: CommonChunkValues.java 120.0 2005/05/24 17:40:31 appldev noship $";

  public static final Integer CHUNK1_KEY= new Integer(1);
  public static final Integer CHUNK2_KEY= new Integer(2);

  /**
   * Interned, so it is the same String object as the literal "UI Chunk".
   */
  public static final String UICHUNK_KEY= "UI Chunk".intern();

  public static final int CHUNK1_PRIORITY= 0;
  public static final int CHUNK2_PRIORITY= -10;
  public static final int COMPARABLE_PRIORITY= 0;
  public static final int UICHUNK_PRIORITY= -5;
  
  public static final int RESOURCE_CHUNK = 0;
  public static final int INSTANCE_CHUNK = 1;
  public static final int OPRESOURCE_CHUNK = 2;
  public static final int OPINSTANCE_CHUNK = 3;

  public static Serializable ORDERING_KEY= OrderingChunk.class;
}
