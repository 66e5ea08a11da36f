package oracle.apps.wps.resgantt.client.supportingData;

import java.io.Serializable;

import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.PrimaryKeyType;

/**
 * Primary key identifying a job by its WIP entity id; useful for
 * identifying windows opened for a job, for example to determine
 * whether a window is already open for it.
 */
public class JobPrimaryKey implements PrimaryKey, Serializable {

    public static final String RCS_ID = "$Header: JobPrimaryKey.java 120.1 2005/06/08 09:28:41 appldev  $";

    /** the type shared by all job primary keys */
    public static final PrimaryKeyType TYPE;

    /** a Singleton instance; may be used by other promises to check types */
    private static PrimaryKeyType _type = new PrimaryKeyType() {
        // Identity check against the singleton, so only this exact type instance matches; the set
        // operations below are unsupported and throw.
        public boolean equals(PrimaryKeyType type) {
            return type == _type;
        }

        @Override
        public int hashCode() {
            // Keyed on the class so the hash stays stable for the singleton and agrees with the
            // identity-based equals.
            return JobPrimaryKey.class.hashCode();
        }

        public PrimaryKeyType union(PrimaryKeyType type) {
          throw new InternalError("Operation not supported");
        }

        public PrimaryKeyType intersection(PrimaryKeyType type) {
          throw new InternalError("Operation not supported");
        }

        public PrimaryKeyType difference(PrimaryKeyType type) {
          throw new InternalError("Operation not supported");
        }
    };

    static {
        TYPE = _type;
    }

    public PrimaryKeyType getType() {
        return TYPE;
    }

    // ----------------------
    // DATA
    // ----------------------

    /** the WIP entity id of the job */
    protected long wipEntityID;

    public long getWipEntityID() {
        return wipEntityID;
    }

    public JobPrimaryKey(long wipEntityID) {
        this.wipEntityID = wipEntityID;
    }

    public JobPrimaryKey(JobPrimaryKey toClone) {
        this.wipEntityID = toClone.wipEntityID;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof JobPrimaryKey))
          return false;

        JobPrimaryKey that = (JobPrimaryKey) obj;
        // Both sides return the singleton TYPE, so this passes for any JobPrimaryKey unless a
        // subclass overrides getType.
        if (!TYPE.equals(that.getType()))
          return false; // not same type

        return (this.wipEntityID == that.wipEntityID);

    }

    public boolean equals(PrimaryKey that) {
        return equals((Object)that);
    }

    public int hashCode() {
        // Folds the high and low 32 bits together, so keys equal under equals hash the same; for
        // example 0x100000002L gives 1 ^ 2 = 3.
        return ((int) ((wipEntityID & 0xFFFFFFFF00000000L) >> 32) ^ (int) (wipEntityID & 0x00000000FFFFFFFFL) );
    }

    public String toString() {
        return "JobPrimaryKey ["+ wipEntityID + "]";
    }

    /** approximate cost of the job's primary key state; returns 8  */
    public int bytes() {
        // Eight bytes, the size of the single long field.
        return 8;
    }

    /** <CODE>Clone()</CODE> is sane for this class and its subclasses */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException cannotHappen) {
            throw new InternalError("Clone IS SUPPORTED!");
        }
    }
}
