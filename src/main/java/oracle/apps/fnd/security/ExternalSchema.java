/*
 * Resolves a lookup code to a database username and password, then initializes the inherited
 * Context with those credentials and the connect string of the given AppsContext. Each constructor
 * sets whether the JDBC connection used for the lookup is released afterwards, then calls
 * initialize. initialize goes through the private getUserPwd, which reuses stored credentials or
 * calls the static getUserPwd. That method decrypts the applsys password and runs an anonymous
 * PL/SQL block that maps the lookup code to a user and password. If no pair comes back,
 * InvalidExternalSchemaException is thrown with the context's error stack.
 */
package oracle.apps.fnd.security;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsSQLException;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OracleCallableStatement;

public abstract class ExternalSchema extends Context implements Cloneable {
	public static final String RCS_ID = 
		"$Header: ExternalSchema.java 120.0 2005/05/07 11:00:32 appldev noship $";
	public static final String RCS_ID_RECORDED = 
		VersionInfo.recordVersion(RCS_ID, ExternalSchema.class);

	/**
	 * Set by initialize before the credential lookup, which reads it through getLookupCode.
	 */
	private String  mLookupCode;
	/**
	 * When true, the static getUserPwd releases the context's JDBC connection once the lookup
	 * ends.
	 */
	private boolean mReleaseConnection = false;

	/**
	 * Binds 1 and 2 take the lookup code and the decrypted applsys password; binds 3 and 4 return
	 * the user and password, both declared varchar2(200).
	 */
	private final static String SQL_FND_ORACLE_SCHEMA =
	    "DECLARE "+
	    " tag varchar2(200); "+
	    " pwd varchar2(200);"+
	    "BEGIN "+
	    " tag := FND_ORACLE_SCHEMA.GetOuValue(:1); "+
	    " pwd := FND_ORACLE_SCHEMA.GetOpValue(tag,:2); "+
	    " :3 := tag; "+
	    " :4 := pwd;"+
	    "END;";

	/**
	 * The AppsContext is built here, so its connection is released after the lookup; the flag must
	 * be set before initialize reads it.
	 */
	protected ExternalSchema(String username, String lookupCode) {
		setReleaseConnection(true);

		this.initialize(new AppsContext(username), lookupCode);
	}

	protected ExternalSchema(String username, String respApplication, 
	                         String responsibility, String securityGroup, 
	                         String lookupCode) {
		setReleaseConnection(true);

		this.initialize(new AppsContext(username, respApplication,responsibility, securityGroup), lookupCode);
	}

	/**
	 * The caller owns this context, so its connection stays open after the lookup.
	 */
	protected ExternalSchema(AppsContext context, String lookupCode) {
		setReleaseConnection(false);

		this.initialize(context, lookupCode);
	}

	/**
	 * The lookup code must be stored before getUserPwd runs, since the lookup reads it back.
	 */
	protected final ExternalSchema initialize(AppsContext context, String lookupCode) {
		if (null == context)
			throw new IllegalArgumentException("AppsContext argument is null");

		setLog(context.getLog());
		setLookupCode(lookupCode);
	
		UserPwd	userPwd = getUserPwd(context);

		if (null == userPwd)
			throw new InvalidExternalSchemaException(lookupCode, context.getErrorStack());
		else
			return (ExternalSchema)super.initialize(userPwd, context.getConnectionManager().getConnectString());
	}

	/**
	 * Leaves the context's connection open.
	 */
	public final static UserPwd getUserPwd(AppsContext context, String lookupCode) {
		return getUserPwd(context, lookupCode, false);
	}	

	
	/**
	 * The applsys username comes from the GUEST_USER_PWD environment entry; its encrypted password
	 * is fetched and decrypted before it is bound into the block. Returns null when either result
	 * is null or empty. A SQLException is recorded on the context's error stack and rethrown as
	 * AppsSQLException.
	 */
	public final static UserPwd getUserPwd(AppsContext context, String lookupCode, boolean 
	                                                                               releaseConnection) {
		String  method         = "getUserPwd(AppsContext,String)";

		Connection conn = context.getJDBCConnection();

		OracleCallableStatement cStmt = null;
	
		try	{
			// The cast requires the connection to come from the Oracle JDBC driver.
			cStmt = (OracleCallableStatement)conn.prepareCall(SQL_FND_ORACLE_SCHEMA);

			UserPwd applsysUserPwd = new UserPwd(context.getEnvironmentStore().getEnv
			                                                       (Const.GUEST_USER_PWD));
			UserPwd encAppUserPwd = ((AppsConnectionManager)
			                context.getConnectionManager()).getEncApplsysPwd(applsysUserPwd.getUsername(),
 			                conn);
			String decApplsysPwd = new AolSecurity().decryptAolUser(applsysUserPwd.toString(),
 			            encAppUserPwd.getPassword());

			cStmt.setString(1, lookupCode);
			cStmt.setString(2, decApplsysPwd);
			cStmt.registerOutParameter(3, Types.VARCHAR, 0, 200);
			cStmt.registerOutParameter(4, Types.VARCHAR, 0, 200);

			cStmt.execute();

			String opUsername = cStmt.getString(3);
			String opPassword = cStmt.getString(4);

			// A null result makes initialize throw InvalidExternalSchemaException.
			if (null == opUsername || null == opPassword || "".equals(opUsername) || 
			           "".equals(opPassword))  {
				return null;
			} else  {
				return new UserPwd(opUsername, opPassword);
			}
		}
		catch(java.sql.SQLException sqle) {
			ErrorStack es = context.getErrorStack();

			es.addMessage("FND", "SQL_PLSQL_ERROR");
			es.addToken  ("ERRNO", sqle.getErrorCode());
			es.addToken  ("REASON", sqle.toString());
			es.addToken  ("ROUTINE", "ExternalSchema." + method);
			es.addStackTrace(sqle);

			throw new AppsSQLException(sqle, es);
		}
		finally	{
			// Close failures are ignored so they cannot hide the result or the original exception.
			if (cStmt != null)
				try	{
					cStmt.close();
				}
				catch	(SQLException e) {
				}

			// Runs on success and on failure, but only when the caller asked for the release.
			if (null != conn && releaseConnection) {
				context.releaseJDBCConnection();
			}
		}
	}

	/**
	 * Credentials already held by the Context are reused; otherwise the looked-up pair is stored
	 * and returned, and it may be null.
	 */
	private UserPwd getUserPwd(AppsContext context)	{
		UserPwd userPwd = this.getUserPwd();

		if (null == userPwd)
			userPwd = this.setUserPwd(getUserPwd(context, 
			          this.getLookupCode(), this.getReleaseConnection()) );

		return userPwd;
	}

	public String getLookupCode() {
		return mLookupCode;
	}

	private String setLookupCode(String lookupCode) {
		mLookupCode = lookupCode;
		return mLookupCode;
	}
	
	protected boolean getReleaseConnection() {
		return mReleaseConnection;
	}

	protected boolean setReleaseConnection(boolean releaseConnection) {
		mReleaseConnection = releaseConnection;
		return mReleaseConnection;
	}

	/**
	 * Returns the opposite of the release flag, so it is true for a context supplied by the
	 * caller.
	 */
	public boolean mustReleaseConnection() {
		return !this.getReleaseConnection();
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("[");
		sb.append(ExternalSchema.class.getName());
		sb.append("@");
		sb.append(Integer.toHexString(this.hashCode()));
		sb.append(" extends ");
		sb.append(super.toString());

		sb.append(" {");

		try	{ sb.append( mLookupCode                      ); } catch(Exception e) {}

		sb.append("}]");

		return sb.toString();
	}
}
