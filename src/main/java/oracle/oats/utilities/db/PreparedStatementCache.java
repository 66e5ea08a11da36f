/*
 * Keeps one prepared statement per SQL text, made on demand by a StatementFactory. Callers add a
 * statement, borrow it (which removes it from the map) and then return it, so two borrowers never
 * hold the same statement at once. Every map access is synchronized on the cache. addStatement,
 * returnStatement and clear call the factory, so it must be set first.
 */
package oracle.oats.utilities.db;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PreparedStatementCache
{

   private final Map<String, PreparedStatement>   m_cache;

   private StatementFactory                        m_factory;

   public PreparedStatementCache()
   {
      this.m_cache = new HashMap<String, PreparedStatement>(20);
   }

   public PreparedStatementCache(StatementFactory factory)
   {
      this();
      this.m_factory = factory;
   }

   public PreparedStatement borrowStatement(String sqlAsKey)
   {
      synchronized (this)
      {
         // Returns null when the SQL was never added or is currently borrowed.
         return m_cache.remove(sqlAsKey);
      }

   }

   public void returnStatement(String sqlAsKey, PreparedStatement ps)
   {
      synchronized (this)
      {
         // Replaces any statement already stored under the same SQL and closes the replaced one.
         final PreparedStatement previous = m_cache.put(sqlAsKey, ps);
         // The identity check keeps the statement that was just returned from being closed.
         if (previous != null && previous != ps)
         {
            m_factory.destroyStatement(previous);
         }
      }
   }

   public void addStatement(String sqlAsKey, boolean generatedKey) throws SQLException
   {
      synchronized (this)
      {
         PreparedStatement ps = m_cache.get(sqlAsKey);
         // A borrowed statement is not in the map, so adding the same SQL meanwhile creates a
         // second statement; returnStatement later closes whichever one is displaced.
         if (ps == null)
         {
            ps = m_factory.makeStatement(sqlAsKey, generatedKey);
            m_cache.put(sqlAsKey, ps);
         }
      }
   }

   public void clear()
   {
      synchronized (this) {
         // Closes every statement in the map and empties it; borrowed statements are not in the
         // map and are not closed here.
         for (Iterator<String> it = m_cache.keySet().iterator(); it.hasNext();)
         {
            final String key = it.next();
            final PreparedStatement ps = m_cache.get(key);
            m_factory.destroyStatement(ps);
            it.remove();
            m_cache.remove(key);
         }
      }
   }

   public void setFactory(StatementFactory factory)
   {
      this.m_factory = factory;
   }

}
