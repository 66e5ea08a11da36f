/*
 * Agent-side repository cache with one shared instance, built when the class loads and rooted at a
 * directory from a system property or the agent directory's cache folder. A failure recorded
 * during that construction is rethrown as IOException by every getAgentCache call. Deleting a
 * cached file also removes its sibling .work directory.
 */
package oracle.oats.jagent.repository.impl;

import java.io.File;
import java.io.IOException;

import oracle.oats.core.SettingsConstants;
import oracle.oats.services.StorageManager.RepositoryCache;
import oracle.oats.utilities.FileUtility;

public class AgentRepositoryCache extends RepositoryCache {
    /**
     * Read once at class load, so changing the property later has no effect on the cache root.
     */
    private static final String AGENT_CACHE_PATH = System.getProperty(
            "oracle.aots.agent.cache.path",
            new StringBuilder(String.valueOf(SettingsConstants.OATS_AGENT_DIR)).append(File.separator).append("cache").toString());

    private static final AgentRepositoryCache SINGLETON = new AgentRepositoryCache(new File(
                AGENT_CACHE_PATH));

    public static AgentRepositoryCache getAgentCache() throws IOException {
        if (SINGLETON.initializationException != null) {
            throw new IOException(SINGLETON.initializationException);
        }

        return SINGLETON;
    }

    private AgentRepositoryCache(File cacheRoot) {
        super(cacheRoot);
    }

    private AgentRepositoryCache(File cacheRoot, boolean recreate) {
        super(cacheRoot, recreate);
    }

    @Override
    protected void deleteCachedFile(File cachedFile) throws IOException {
        super.deleteCachedFile(cachedFile);

        // Agent-specific
        File cachedFileWorkDir = new File(new StringBuilder(cachedFile.getAbsolutePath()).append(".work").toString());
        // The work directory is the cached file's absolute path plus .work, so /cache/x.jwg gives
        // /cache/x.jwg.work. It is removed only after the superclass deletion returns, and a
        // failed removal throws IOException.
        if (cachedFileWorkDir.exists() && cachedFileWorkDir.isDirectory()) {
            if (!FileUtility.deleteFolder(cachedFileWorkDir)) {
                throw new IOException(new StringBuilder("unable to delete file work dir ").append(cachedFileWorkDir)
                        .toString());
            }
        }
    }
}
