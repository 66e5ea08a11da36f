/*
 * Abstract base for cache chunks that carries a primary key plus timestamps and users for the last
 * use, the last modification and the last confirmation. Subclasses supply the chunk key,
 * modifiability and their own size through _bytes, which the final bytes method adds to a fixed
 * share computed once in the static block. Every timestamp starts at Long.MIN_VALUE, which isUsed
 * and isModified read as never used or never modified. Since the class is Serializable and the
 * user fields are transient, the times survive serialization but the users come back null.
 */
package oracle.apps.fnd.promise.cache;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.PrimaryKey;

public abstract class BaseChunk implements MarkableChunk, Serializable
{
public static final String RCS_ID="$Header: BaseChunk.java 115.2 2002/11/25 17:11:25 jsmith noship $";
/**
 * Evaluated when the class initializes, registering RCS_ID with VersionInfo under this package
 * name.
 */
public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache" );

    protected PrimaryKey primaryKey;

    public BaseChunk(PrimaryKey primaryKey_)
      { primaryKey = primaryKey_; }

    /**
     * Final, so every subclass total includes LOCAL_BYTES: a subclass whose _bytes returns 100
     * reports 100 + 48 = 148.
     */
    public final int bytes() { return _bytes() + LOCAL_BYTES; }
    protected abstract int _bytes();

    public PrimaryKey getPrimaryKey() { return primaryKey; }

    public void canonizePrimaryKey(PrimaryKey canonizedPrimaryKey)
    {
      // The canonized key need not be the same object as the current
      // primaryKey, but it must be .equals to it.
      if (!canonizedPrimaryKey.equals(primaryKey))
        throw new IllegalArgumentException("Canonized key must be equal to current key.");

      // Equality, and so any equals-based lookup by this key, is unchanged by the swap; only the
      // object held changes.
      primaryKey = canonizedPrimaryKey;
    }

    //--------------------------------------------------------------------------
    // HERE follows a convenient, but optional, implementation of Markable
    //--------------------------------------------------------------------------
    public boolean isUsed() { return (lastUseTime == Long.MIN_VALUE) ? false : true; }

    public User getLastUser() { return lastUser; }
    public long getLastUseTime() { return lastUseTime; }
    /**
     * Stamps the current wall-clock time, so isUsed becomes true from the first call on.
     */
    public void use(User usedBy) { lastUseTime = System.currentTimeMillis(); lastUser = usedBy; }
    private long lastUseTime = Long.MIN_VALUE;
    /**
     * Transient, so after deserialization this is null while lastUseTime keeps its value.
     */
    private transient User lastUser;

    public boolean isModified() { return (lastModificationTime == Long.MIN_VALUE) ? false : true; }
    public User getLastModifier() { return lastModifier; }
    public long getLastModificationTime() { return lastModificationTime; }
    /**
     * Unlike modify, this records a caller-given time and leaves lastUseTime untouched, yet it
     * still sets lastUser to the modifier.
     */
    public void setLastModificationTime(User modifiedBy, long time) { lastModificationTime = time; lastModifier = modifiedBy; lastUser = modifiedBy;  }
    /**
     * The chained assignment gives both times one clock reading, so a modification also counts as
     * a use at the same instant.
     */
    public void modify(User modifiedBy) { lastUseTime = lastModificationTime = System.currentTimeMillis(); lastModifier = modifiedBy; lastUser = modifiedBy;}
    private long lastModificationTime = Long.MIN_VALUE;
    private transient User lastModifier;

    public long getLastConfirmationTime() { return lastConfirmationTime; }
    public void setLastConfirmationTime(long lastConfirmationTime_) { lastConfirmationTime = lastConfirmationTime_; }
    public void confirmNow() { setLastConfirmationTime(System.currentTimeMillis()); }
    /**
     * Starts at Long.MIN_VALUE like the other times; confirmNow overwrites it with the current
     * time.
     */
    private long lastConfirmationTime = Long.MIN_VALUE;
    //--------------------------------------------------------------------------

    //--------------------------------------------------------------------------
    // static data
    //--------------------------------------------------------------------------
    private static int LOCAL_BYTES = 0;
    /**
     * The sum counts three references and three longs, 3*8 + 3*8 = 48 bytes; lastConfirmationTime is
     * counted.
     */
    static
    {
      // Each line adds one field's size from the inherited ByteSized constants; a field added to
      // this class needs its own line here or bytes undercounts.
      LOCAL_BYTES += REFERENCE; // primaryKey
      LOCAL_BYTES += REFERENCE; // lastUser
      LOCAL_BYTES += LONG; // lastUseTime
      LOCAL_BYTES += REFERENCE; // lastModifier
      LOCAL_BYTES += LONG; // lastModificationTime        
      LOCAL_BYTES += LONG; // lastConfirmationTime

    }
    //--------------------------------------------------------------------------

    //--------------------------------------------------------------------------
    // Simple clones by default
    //--------------------------------------------------------------------------
    public Object clone()
    {
      // Object.clone copies fields shallowly, so the copy shares primaryKey; any exception from it
      // makes this return null instead.
      try { return super.clone(); }
      catch (Exception e)
      { return null; }
    }
    //--------------------------------------------------------------------------

    //--------------------------------------------------------------------------
    // The chunk's key beyond its primary key.
    //--------------------------------------------------------------------------
    public abstract Object getChunkKey();
    //--------------------------------------------------------------------------

    //--------------------------------------------------------------------------
    // HERE follows the rest of the Chunk interface.
    //--------------------------------------------------------------------------
    public abstract boolean isModifiable();

}
