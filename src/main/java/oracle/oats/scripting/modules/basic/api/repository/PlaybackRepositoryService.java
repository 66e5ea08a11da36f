/*
 * Holds one lazily created instance; the first getInstance call builds it and runs the inherited
 * readRepositories once, and later calls return that same object.
 */
package oracle.oats.scripting.modules.basic.api.repository;

import oracle.oats.scripting.modules.basic.api.internal.ScriptRepositoryService;

public class PlaybackRepositoryService extends ScriptRepositoryService {
	private static PlaybackRepositoryService g_instance = null;

	private PlaybackRepositoryService() {
	}

	/**
	 * @return instance of PlaybackRepositoryService
	 */
	public static synchronized PlaybackRepositoryService getInstance() {
		if (g_instance == null) {
			g_instance = new PlaybackRepositoryService();
			g_instance.readRepositories();
		}
		return g_instance;
	}
}
