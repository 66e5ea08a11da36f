package oracle.oats.jwgPro;

import org.apache.log4j.Logger;

/**
 * Factory identifying classes to load as IJwgRepositoryService
 * implementations.
 *
 */
public class RepositoryServiceFactory {
    private static IJwgRepositoryService s_srvc = null;
    
    /**
     * Returns a repository service for finding file locations of local assets.
     * Looks for system property "oracle.oats.jwgRepositoryService" to get the name
     * of the custom class to implement if provided.
     * @return A valid repository service if class is loaded (either default or custom).
     */
    public static IJwgRepositoryService getService() {
        // Unsynchronized lazy setup; two first callers can each build a service, and a failed load
        // is retried on the next call.
        if (s_srvc == null) {
            try {
                String repSrvc = System.getProperty("oracle.oats.jwgRepositoryService");
                if (repSrvc != null && repSrvc.length() != 0) {
                    // The custom class needs a public no-argument constructor and must implement
                    // IJwgRepositoryService.
                    Class clz = Class.forName(repSrvc);
                    s_srvc = (IJwgRepositoryService) clz.newInstance();
                }
                else {
                    // no custom service provided, use default implementation
                    s_srvc = new JwgRepositoryService();
                }    
            }
            catch (Exception e) {
                // Any load failure is logged and reported to the caller as null.
                Logger.getLogger(RepositoryServiceFactory.class).error("Unable to load repository service", e);
                return null;
            }
        }
        return s_srvc;
    }
}
