/*
 * Creates a DocCache, passes it to the given manager's addDocCache, then returns it.
 */
package oracle.oats.lbrowser.http;

public final class DocCacheFactory {
	public static DocCache createDocCache(int size, RBrowser browser, DocCacheManager cacheManager) {
		DocCache cache = new DocCache(size, browser);
		cacheManager.addDocCache(cache);
		return cache;
	}
}
