package oracle.apps.fnd.common.pool.event;

import java.sql.Connection;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;

/**
 * PoolHarvestEvent is a specialized event object used by the pool to communicate that a
 * connection may be eligible for harvest/return back to the pool.
 */
public class PoolHarvestEvent extends PoolEvent {

    /** RCS header */
    public static final String RCS_ID =
        "$Header: PoolHarvestEvent.java 120.0 2005/05/07 09:30:43 appldev ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common.pool.event");

    private AppsContext mCtx;
    private int mReleasePriority = 2;

    /**
     * Constructs a new PoolHarvestEvent referencing the releasing AppsContext, the connection, and
     * whether the connection should be returned or closed.
     */
    public PoolHarvestEvent (AppsContext ctx,Connection connection, int releasePriority) {

        super(connection);

        mCtx = ctx;
        mReleasePriority = releasePriority;
    }

    /** Get the releasing AppsContext object */
    public AppsContext getAppsContext() {
        return mCtx;
    }

    /** Get the release priority */
    public int getReleasePriority() {
        return mReleasePriority;
    }

    public Connection  getConnection () {
        return (Connection) super.getSource();
    }

    /**
     * Creates a string representation of this object.
     */
    public String toString() {

        StringBuffer toStringCache;

        toStringCache = new StringBuffer();

        toStringCache.append("[");
        toStringCache.append(RCS_ID);
        toStringCache.append(" @");
        toStringCache.append(Integer.toHexString(this.hashCode()));
        toStringCache.append(" extends ");
        toStringCache.append(super.toString());
        toStringCache.append(" {");

        try {

            toStringCache.append(
                mReleasePriority
                + ","
                + mCtx
                );

        } catch (Exception exc) {
            // SWALLOW THIS EXCEPTION
        }

        toStringCache.append("}]");

        return toStringCache.toString();
    }
}
