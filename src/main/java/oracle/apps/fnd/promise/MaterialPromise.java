package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A <code>MaterialPromise</code> is a promise that is its own
 * data.  Its primary key identifies the promise instance itself,
 * and the loading operations do nothing.
 */
public
class MaterialPromise
  implements LoadablePromise
{
  public final static String RCS_ID =
        "$Header: MaterialPromise.java 115.7 2005/08/09 03:25:39 bkim ship $";
  public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  /**
   * @inheritDoc
   */
  public Promise
  copyPromise() 
  {
    // A material promise is its own data, so the same instance serves as its copy.
    return this;
  }            

  /**
   * Always returns <code>false</code>.
   */
  public boolean 
  isStale() 
  {
    return false;
  }

  /**
   * Does nothing.
   */
  public void dispose() {
  }

  /**
   * @inheritDoc
   */
  public void 
  destroy() {
    // After destroy, getPrimaryKey returns null.
    materialKey = null;
  }

  /**
   * @inheritDoc
   */
  public boolean 
  lockLoadingState() 
  {
    // Always returns true: a material promise is its own data, so it never changes underneath
    // the caller and callers may always proceed.
    return true;
  }

  /**
   * @inheritDoc
   */
  public void 
  unlockLoadingState() 
  {
  }

  /**
   * @inheritDoc
   */
  public boolean 
  isFullyLoaded() 
  {
    // A material promise counts as always loaded, so load and flush have nothing to do.
    return true;
  }

  /**
   * @inheritDoc
   */
  public boolean 
  isNotLoaded() 
  {
    return false;
  }

  /**
   * @inheritDoc
   */
  public void 
  load() 
    throws ReferenceException 
  {
  }

  /**
   * @inheritDoc
   */
  public void 
  flush() 
    throws ReferenceException 
  {
  }

  /**
   * @inheritDoc
   */
  public void 
  hintUsedOften() 
  {
  }

  /**
   * @inheritDoc
   */  
  public void
  hintUsedRarely() 
  {
  }

  /**
   * @inheritDoc
   */
  public void 
  hintNoLongerUsed() 
  {
  }

  /**
   * For a material promise, this is always <code>this</code>.
   */
  public Object
  getData() 
  {
    return this;
  }


  /**
   * Uses identity hashing, so two instances are never equal even when their contents match.
   */
  public int hashCode() {
    return super.hashCode();
  }


  public boolean equals(Object o) {
    return super.equals(o);
  }


  public PrimaryKey
  getPrimaryKey() 
  {
    return materialKey;
  }



    /**
     * There is a single shared instance of this type, so type comparisons come down to identity.
     */
    static private class MaterialPrimaryKeyType
        implements PrimaryKeyType {
        public boolean equals(PrimaryKeyType other) {
            return super.equals(other);
      }

      public PrimaryKeyType
      union(PrimaryKeyType key)
      {
        return this;
      }

      public PrimaryKeyType
      intersection(PrimaryKeyType key)
      {
        return this;
      }

      /**
       * Returning null means the difference cannot be expressed.
       */
      public PrimaryKeyType
      difference(PrimaryKeyType key)
      {
        // no way to tell what data this is
        return null;
      }
    }

    private class MaterialPrimaryKey
    implements PrimaryKey
    {
      public PrimaryKeyType
      getType()
      {
        return MaterialPromise.TYPE;
      }

      public boolean
      equals(Object obj)
      {
        // Keys are equal only when they belong to the same promise instance.
        PrimaryKey other = (PrimaryKey)obj;

        if(!other.getType().equals(getType())) {
          return false;
        }

        return ((MaterialPrimaryKey)other).getPromise
                       ().equals(getPromise());
      }

      private MaterialPromise
      getPromise()
      {
        return MaterialPromise.this;
      }

      public int
      hashCode()
      {
        // Matches equals by hashing on the owning promise's identity.
        return MaterialPromise.this.hashCode();
      }

      public int
      bytes()
      {
        // just a rough guesstimate
        return 8;
      }

      /**
       * Returning the key itself is enough because the key holds no state of its own; it only
       * refers to its enclosing promise.
       */
      public Object
      clone()
      {
        // returns this key rather than a copy
        return this;
      }
    }

  /**
   * This field is transient, so after deserialization it is null until reassigned; the instance
   * initializer runs only on construction.
   */
  private transient MaterialPrimaryKey materialKey;
  
  {
    materialKey = new MaterialPrimaryKey();
  }
    
  /**
   * A single type instance is shared by all material promises.
   */
  private final static MaterialPrimaryKeyType TYPE;
  
  static {
    TYPE = new MaterialPrimaryKeyType();
  }
}
