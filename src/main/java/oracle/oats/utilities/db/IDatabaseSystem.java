/*
 * Abstracts the database backend: the connection lifecycle, an optional network server, and the
 * execution of statements and queries. executeStatement runs a write and returns an int, and
 * executeQuery passes rows to the query's callback and returns an int. JavaDbSystem implements it
 * over Derby.
 */
package oracle.oats.utilities.db;

import java.sql.Connection;

import oracle.oats.utilities.db.exceptions.AbstractDbException;
import oracle.oats.utilities.db.query.IQuery;
import oracle.oats.utilities.db.query.IStatement;

public interface IDatabaseSystem
{

   public Connection connect(String dbUrlSpec) throws AbstractDbException;

   public void disconnect() throws AbstractDbException;

   public void shutdownDatabase();

   public void startNetworkService(String host, int port) throws AbstractDbException;

   public void shutdownNetworkService();

   public void ensureNetworkServiceShutdown();

   public Connection getConnection();

   public boolean isConnected();

   public int executeStatement(IStatement statement) throws AbstractDbException;

   public int executeQuery(IQuery query) throws AbstractDbException;

}
