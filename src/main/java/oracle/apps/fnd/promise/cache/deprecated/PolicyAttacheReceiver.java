package oracle.apps.fnd.promise.cache.deprecated;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;

/**
 * Interface allowing the delivery of attaches to
 * seom object -- importantly as this facilitates
 * the delivery of the attache to a PrimaryKeyPolicy
 * which is otherwise ignorant of the underlying
 * type.  Generally this attache is delivered to a
 * PrimaryKeyPolicy that is PolicyAttacheReceiver
 * immediately at the time the PrimaryKeyPolicy is
 * put() into a given PrimaryKeyType slot of its
 * parent PolicyAttache.  If that PrimaryKeyPolicy
 * is ever to be used with multiple PolicyAttaches
 * it must be attaches to one only.
 * @see PrimaryKeyPolicy
*/
public interface PolicyAttacheReceiver {

  public static final String RCS_ID = "$Header: PolicyAttacheReceiver.java 115.0 2000/06/29 13:15:56 devuser ship        $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache.deprecated");
  /**
   * Called when the policy is placed into an attache; a ReferenceException rejects the attachment.
   */
  public void receiveAttache(PolicyAttache inCache) throws ReferenceException;
}
