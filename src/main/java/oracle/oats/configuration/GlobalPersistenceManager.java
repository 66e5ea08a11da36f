/*
 * Caches one JPA EntityManagerFactory for each persistence-unit and JTA-datasource pair, inside a
 * process-wide singleton. A container for each key is placed in a concurrent map with putIfAbsent,
 * so all threads share one container per key, and that container's lock guards the lazy creation
 * of the factory.
 */
package oracle.oats.configuration;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.locks.ReentrantLock;

import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

public final class GlobalPersistenceManager
{
  private static final GlobalPersistenceManager SINGLETON = new GlobalPersistenceManager();
  
  public static final GlobalPersistenceManager getSingleton()
  {
    return SINGLETON;
  }
  
  private ConcurrentMap<String, EntityManagerFactoryContainer> entityManagers = new ConcurrentHashMap();
  
  public static final String createPUName(String persistenceUnit, String jtaDatasource)
  {
    // The names are joined with three underscores, so "pu" and "ds" give "pu___ds".
    return persistenceUnit + "___" + jtaDatasource;
  }
  
  public EntityManagerFactory getEntityManager(String persistenceUnit, String jtaDatasource)
  {
    String key = createPUName(persistenceUnit, jtaDatasource);
    // A fresh container is built on every call and is discarded when the key already has one.
    EntityManagerFactoryContainer newEmfc = new EntityManagerFactoryContainer();
    EntityManagerFactoryContainer emfc = this.entityManagers.putIfAbsent(key, newEmfc);
    // putIfAbsent returns null when the new container was inserted, so the new one is used in that
    // case.
    emfc = emfc == null ? newEmfc : emfc;
    // Locking waits for any creation still in progress, so a caller never sees a factory still
    // being built; a missing factory is created here, checked under the lock so it is created
    // only once.
    emfc.initLock.lock();
    try
    {
      if (emfc.entityManagerFactory == null)
      {
        Map<String, String> persistenceUnitProperties = new HashMap();
        // The datasource is passed as a property so the factory uses the caller's datasource for
        // this persistence unit.
        persistenceUnitProperties.put("javax.persistence.jtaDataSource", 
          jtaDatasource);
        
        emfc.entityManagerFactory = 
          Persistence.createEntityManagerFactory(persistenceUnit, 
          persistenceUnitProperties);
      }
      // If creation throws, the field stays null and the lock is still released, so the next
      // caller retries the creation.
      return emfc.entityManagerFactory;
    }
    finally
    {
      emfc.initLock.unlock();
    }
  }
  
  /**
   * Pairs the lock with the factory it guards; the factory field is only written while the lock is
   * held.
   */
  class EntityManagerFactoryContainer
  {
    public final ReentrantLock initLock = new ReentrantLock();
    public EntityManagerFactory entityManagerFactory;
    
    EntityManagerFactoryContainer() {}
  }
}
