/*
 * Names the two ways a transaction can end: commit or rollback.
 */
package oracle.oats.scripting.modules.utilities.api.sql;

public enum TransactionOperation
{
  Commit, Rollback;
}
