/*
 * Pairs a cache key with two vectors of chunks, those removed and those added under that key, in
 * one serializable object. The constructor stores the given references directly, and all three
 * fields are public and can be reassigned by callers.
 */
package oracle.apps.wps.resgantt.common.data;

import java.io.Serializable;
import java.util.Vector;

import oracle.apps.fnd.promise.PrimaryKey;

public class DirtyData implements Serializable
{
  public static final String RCS_ID = "$Header: DirtyData.java 120.0 2005/05/24 17:57:59 appldev noship $";
  public PrimaryKey key;
  public Vector removedChunks;
  public Vector addedChunks;
  public DirtyData(PrimaryKey key, Vector removedChunks, Vector addedChunks)
  {
    this.key = key;
    this.removedChunks = removedChunks;
    this.addedChunks = addedChunks;
  }
}
