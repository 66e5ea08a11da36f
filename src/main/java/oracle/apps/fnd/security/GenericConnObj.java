package oracle.apps.fnd.security;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import oracle.apps.fnd.common.ConnectionContainer;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.PoolException;
import oracle.apps.fnd.common.Poolable;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.pool.GenericPoolObj;

//		GenericConnObj implements the ConnectionContainer and Poolable
//		interfaces, and extends the GenericPoolObj class. It can be used by
//		a Pool handling Connection objects.
public class GenericConnObj extends GenericPoolObj implements ConnectionContainer, Poolable {
	public static final String RCS_ID = 
		VersionInfo.recordVersion("$Header: GenericConnObj.java 120.0 2005/05/07 11:00:34 appldev noship $", GenericConnObj.class);

	private ConnectionManager mConnMgr;

	/**
	 * A CONNECTION attribute is adopted and then removed from attrs, so the stored attributes
	 * never hold the live connection. Without it, CONNECTION_MANAGER and USER_PWD are both
	 * required to open a new connection.
	 */
	public GenericConnObj(Hashtable attrs) throws PoolException	{
		super(attrs);

		Connection conn = (Connection)attrs.get(Const.CONNECTION);

		//If no Connection has been passed in, create a new Connection.
		if (null == conn)
			{
				mConnMgr = (ConnectionManager)attrs.get(Const.CONNECTION_MANAGER);

				if (null == mConnMgr)
					throw new NullPointerException("null CONNECTION_MANAGER attribute");

				String userPwd = (String)attrs.get(Const.USER_PWD);

				if (null == userPwd)
					throw new NullPointerException("null USER_PWD attribute");

				conn = mConnMgr.dbConnect(userPwd);
			}
		else //the passed connection is managed by this GenericConnObj
			{
				//Remove the Connection from the attributes if it was passed in.
				//The Connection is available through the getObject method.
				attrs.remove(Const.CONNECTION);
			}

		this.setConnection(conn);
	}

	public boolean initialize(Hashtable attrs) {
		return super.initialize(attrs);
	}

	/**
	 * Returns -1 (not eligible) unless USER_PWD and DB_ID both match the stored attributes,
	 * ignoring case. A request missing either key never matches. 0 means no violations.
	 */
	public int initializationCost(Hashtable attrs) {
		//A negative cost from super means this object is not eligible.
		if (0 > super.initializationCost(attrs))
			return -1;

		String sUserPwd1 = (String)this.getAttributes().get(Const.USER_PWD);
		String sUserPwd2 = (String)attrs.get(Const.USER_PWD);

		if (null == sUserPwd2 || !(sUserPwd2.equalsIgnoreCase(sUserPwd1))) 
		//the requested UserPwd differs from this object's UserPwd
			return -1;

		String sDbId1 = (String)this.getAttributes().get(Const.DB_ID);
		String sDbId2 = (String)attrs.get(Const.DB_ID);

		if (null == sDbId2 || !(sDbId2.equalsIgnoreCase(sDbId1)))
		//the requested DbId differs from this object's DbId
			return -1;

		//Return 0 to indicate that there were no other violations.
		return 0;
	}

	/**
	 * A connection that throws while being checked counts as unusable.
	 */
	public boolean isUsable() {
		Connection conn = this.getConnection();

		try
			{
				return (null != conn && !(conn.isClosed()));
			}
		catch(SQLException e)
			{
				return false;
			}
	}

	public boolean isReusable() {
		return this.isUsable();
	}

	/**
	 * Both keys are null, so objects are never looked up by key.
	 */
	public Object primaryKey() {
		return null;
	}

	public Object primaryKey(Hashtable attrs) {
		return null;
	}

	/**
	 * The connection is closed and dropped even if close fails. A second call does nothing.
	 */
	public void dispose() {
		Connection conn = this.getConnection();
		if (null != conn) {
			try	{
				conn.close();
			}
			catch(SQLException e) {
			}
			this.setObject(null);
		}
	}

	public Connection getConnection() {
		return (Connection)this.getObject();
	}

	public void setConnection(Connection conn) {
		this.setObject(conn);
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("[");
		sb.append(GenericConnObj.class.getName());
		sb.append("@");
		sb.append(Integer.toHexString(this.hashCode()));
		sb.append(" extends ");
		sb.append(super.toString());

		try	{ sb.append(" {").append( String.valueOf(mConnMgr) ).append("}"); } catch(Exception e) {}

		sb.append("]");

		return sb.toString();
	}
}
