/*
 * Keeps one registry of enumeration services for each virtual user, keyed by namespace. Managers
 * live in a static map and are created on first lookup under the class lock. Each new manager
 * attaches a listener to its vuser, and that listener drops the manager from the static map once
 * the script finishes. A later lookup for the same vuser therefore starts with an empty registry.
 * Within a registry the first service registered for a namespace is kept.
 */
package oracle.oats.scripting.modules.functionalTest.api.internal.services;

import java.util.HashMap;

import oracle.oats.scripting.modules.basic.api.IIteratingVUserListener;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.IteratingVUserEvent;
import oracle.oats.scripting.modules.functionalTest.api.internal.serviceDefinition.IEnumSrvc;

public class EnumSrvcManager {
   /**
    * Shared by all virtual users; entries are added only in getEnumSrvcManagerByVUser and removed
    * only by the listener.
    */
   private static final HashMap<IteratingVUser, EnumSrvcManager> g_managerMap = new HashMap<IteratingVUser, EnumSrvcManager>();

   /**
    * Get EnumSrvcManager by IteratingVUser
    * 
    * @param vuser
    *           IteratingVUser
    * @return EnumSrvcManager
    */
   public static EnumSrvcManager getEnumSrvcManagerByVUser(IteratingVUser vuser) {
      // The class lock makes the check and insert one step, so concurrent callers for one vuser
      // share a manager and the listener is attached once.
      synchronized (EnumSrvcManager.class) {
         if (g_managerMap.containsKey(vuser)) {
            return g_managerMap.get(vuser);
         }

         EnumSrvcManager manager = new EnumSrvcManager(vuser);
         g_managerMap.put(vuser, manager);

         return manager;
      }
   }

   private IteratingVUser m_vUser;

   private HashMap<String, IEnumSrvc> m_enumSrvcMap = new HashMap<String, IEnumSrvc>();

   private EnumSrvcManager(IteratingVUser vuser) {
      m_vUser = vuser;
      // This listener is the only code that removes the vuser's entry from the static map.
      m_vUser.addListener(new EnumSrvcUnregisterListener());
   }

   /**
    * Register enumeration service with its namespace
    * 
    * @param enumSrvc
    *           enumeration service
    */
   public synchronized void registerEnumSrvc(IEnumSrvc enumSrvc) {
      // A later service with a namespace already present is dropped silently, so the first
      // registration wins.
      if (m_enumSrvcMap.get(enumSrvc.getNamespace()) == null) {
         m_enumSrvcMap.put(enumSrvc.getNamespace(), enumSrvc);
      }
   }

   /**
    * Get enumeration service with a specific namespace
    * 
    * @param namespace
    *           namespace
    * @return enumeration service
    */
   public synchronized IEnumSrvc getEnumSrvcByNamespace(String namespace) {
      // Returns null when no service was registered under the namespace.
      IEnumSrvc srvc = m_enumSrvcMap.get(namespace);
      if (srvc != null)
         return srvc;
      else
         return null;
   }

   private static class EnumSrvcUnregisterListener implements IIteratingVUserListener {
      @Override
      public void onEvent(IteratingVUserEvent event) {
         // Other event types are ignored; after this removal the next lookup for the vuser builds
         // a new, empty manager.
         if (event.getType() == IteratingVUserEvent.EventType.afterScriptFinish) {
            synchronized (EnumSrvcManager.class) {
               g_managerMap.remove(event.getVUser());
            }
         }
      }
   }
}
