/*
 * Chunk that carries an open-ended array of property objects beside its key. The array stays null
 * until the first addProperty call, and each later add replaces it with a copy one slot longer.
 */
package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.promise.PrimaryKey;

public abstract class DynamicChunk extends BaseChunk
{
  public static final String RCS_ID = "$Header: DynamicChunk.java 115.1 2002/11/25 17:12:10 asmith noship $";
  protected Object[] properties;

	public DynamicChunk(PrimaryKey key)
	{
		super(key);
	}
  
  public DynamicChunk(PrimaryKey key, Object[] properties)
  {
    super(key);
    this.properties = properties;
  }

  public void addProperty(Object property) {
    if (this.properties == null) {
      this.properties = new Object[1];
      this.properties[0] = property;
    } else {
      // Each add copies the whole array. For example, length 2 becomes length 3, with the new
      // property at index 2.
      Object[] newProperties = new Object[this.properties.length + 1];
      System.arraycopy(this.properties, 0, newProperties, 0, this.properties.length);
      newProperties[this.properties.length] = property;
      this.properties = newProperties;
    }
  }

  public Object getProperty(int index) {
    if (this.properties == null)
      return null;
    // An index at or past the end gives null, and so does a null array. A negative index still
    // throws ArrayIndexOutOfBoundsException.
    if (index < this.properties.length) 
      return this.properties[index];
    else
      return null;
  }

  public Object[] getProperties() {
    // Returns the internal array itself, so a caller's writes into it change this chunk.
    return this.properties;
  }

  public void copyProperties(DynamicChunk chunk) throws Exception {
    Object[] sourceProperties = chunk.getProperties();
    // The length check applies only when this chunk already has properties, so an empty chunk
    // accepts a source of any length. The copy is shallow.
    if (this.properties != null && this.properties.length != sourceProperties.length)
      throw new IllegalStateException("Cannot copy between chunks without same number of properties");
    this.properties = new Object[sourceProperties.length];
    for (int i = 0; i < sourceProperties.length; i++) {
      this.properties[i] = sourceProperties[i];
    }
  }
}
