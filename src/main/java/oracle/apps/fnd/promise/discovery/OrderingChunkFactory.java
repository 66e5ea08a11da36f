package oracle.apps.fnd.promise.discovery;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.cache.LockingRandomlyAccessable;
import oracle.apps.fnd.promise.cache.OrderingChunk;
import oracle.apps.fnd.promise.cache.User;
import oracle.apps.fnd.util.lock.DeadlockDetectedException;

public interface OrderingChunkFactory {
	public static final String RCS_ID =
		"$Header: OrderingChunkFactory.java 115.1 2002/11/25 17:14:48 jdoe noship $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

	/**
	 Constructs an ordering chunk for the start of an extent.  This
	 is either an individual object or a block.  An ordering chunk
	 is realized from an unordered chunk.
 */
	public OrderingChunk createOrderingChunk(PrimaryKey objectKey,
										User user,
										LockingRandomlyAccessable randomlyAccessableCache)
		throws	ReferenceException,
				DeadlockDetectedException;
}
