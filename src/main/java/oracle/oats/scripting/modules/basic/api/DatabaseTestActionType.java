/*
 * Enumerates database action kinds: connect, disconnect, query, execute, transactions, statements,
 * and an unknown action.
 */
package oracle.oats.scripting.modules.basic.api;


public enum DatabaseTestActionType 
{
    CONNECT,
    DISCONNECT,
    QUERY,
    EXECUTE,
    BEGINTRANSACTION,
    ENDTRANSACTION,
    DEFINEDB,
    CREATECALLABLESTMT,
    PREPARESTMT,
    UNKNOWNACTION,
}
