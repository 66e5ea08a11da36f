/*
 * Codes that DALStatementImpl writes into DALStatementData.m_txnType. They come in three groups of
 * query, update and execute, for plain, prepared and callable statements.
 */
package oracle.apps.ieu.servlet.dbAccess;

import oracle.apps.fnd.common.VersionInfo;

/********************************************************
 * This interface enlists the transaction types. 
 *
 */

public interface DALTransactionTypes
{
    public static final String RCS_ID = "$Header: DALTransactionTypes.java 115.5.11510.2 2004/11/24 19:26:12 devuser ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet.dbAccess");

	/**
	 * DALStatementImpl uses these first three codes, 1 to 3.
	 */
	int STATEMENT_QUERY				    =	1;
	int STATEMENT_UPDATE				=	2;
	int STATEMENT_EXECUTE				=	3;
    
	int PREPARED_STATEMENT_QUERY		=	4;
	int PREPARED_STATEMENT_UPDATE		=	5;
	int PREPARED_STATEMENT_EXECUTE		=	6;

	int CALLABLE_STATEMENT_QUERY		=	7;
	int CALLABLE_STATEMENT_UPDATE		=	8;
	int CALLABLE_STATEMENT_EXECUTE		=	9;
};
