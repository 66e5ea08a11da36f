/*
 * Pools JDBC connections held by ConnectionContainer objects, GenericConnObj by default.
 * getInstance lazily creates one shared pool. borrowConnection unwraps the container handed out by
 * borrowObject. returnConnection puts the connection into the attribute table under CONNECTION
 * before calling returnObject.
 */
package oracle.apps.fnd.security;

import java.sql.Connection;
import java.util.Hashtable;

import oracle.apps.fnd.common.ConnectionContainer;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.Pool;
import oracle.apps.fnd.common.PoolException;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.pool.GenericPool;

public class GenericConnPool extends GenericPool {
	public static final String RCS_ID = 
		VersionInfo.recordVersion("$Header: GenericConnPool.java 120.0 2005/05/07 11:00:35 appldev noship $", GenericConnPool.class);

	/**
	 * Created on the first getInstance call and shared afterwards.
	 */
	private static GenericConnPool mInstance;

	/**
	 * Only stored and read here; it starts as true.
	 */
	private boolean mUsableCheck = true;

	protected GenericConnPool() {
		this(GenericConnObj.class);
	}

	/**
	 * Any class that does not implement ConnectionContainer is rejected; the check runs after the
	 * superclass constructor.
	 */
	protected GenericConnPool(Class poolableClass) {
		super(poolableClass);

		if (null == this.setPoolableClass(poolableClass))
			throw new IllegalArgumentException(poolableClass + " must implement ConnectionContainer");
	}

	//The passed poolableClass must implement the ConnectionContainer interface or null is returned;
	//	otherwise super's method is called.
	protected Class setPoolableClass(Class poolableClass) {
		if (!ConnectionContainer.class.isAssignableFrom(poolableClass))
			return null;

		return super.setPoolableClass(poolableClass);
	}

	/**
	 * Synchronized on the class, so concurrent first calls create only one pool.
	 */
	public synchronized static Pool getInstance() {
		if (null == mInstance)
			mInstance = new GenericConnPool();

		return mInstance;
	}

	/**
	 * Returns null when the pool hands out no object.
	 */
	public Connection borrowConnection(Hashtable attrs) throws PoolException {
		ConnectionContainer connObj = ((ConnectionContainer)this.borrowObject(attrs));

		if (null != connObj)
			return connObj.getConnection();
		else
			return null;
	}

	/**
	 * A null connection is ignored. Otherwise the caller's attribute table is changed to hold the
	 * connection under CONNECTION.
	 */
	public void returnConnection(Connection conn, Hashtable attrs) throws PoolException {
		if (null != conn) {
			attrs.put(Const.CONNECTION, conn);
			this.returnObject(attrs);
		}
	}

	public void setUsableCheck(boolean usableCheck) {
		mUsableCheck = usableCheck;
	}

	public boolean getUsableCheck() {
		return mUsableCheck;
	}

	public String toString() {
		String poolableString = super.toString();

		StringBuffer sb = new StringBuffer(73 + poolableString.length());

		sb.append("[");
		sb.append(GenericConnPool.class.getName());
		sb.append("@");
		sb.append(Integer.toHexString(this.hashCode()));
		sb.append(" extends ");
		sb.append(poolableString);
		sb.append(" {");
		
		try	{ sb.append( mUsableCheck ); } catch(Exception e) {} finally { sb.append("}"); }

		sb.append("]");

		return sb.toString();
	}
}
