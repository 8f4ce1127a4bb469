/*
 * Declares a keyed store of cached responses; each CacheEntry holds payload bytes, a MIME type,
 * headers, timing fields with an expiry in milliseconds, a size and a dependency list.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public interface ResponseCache {
	CacheEntry get(String key);

	void put(String key, CacheEntry value);

	void evict(String key);

	void clear();

    void remove(String key);

	final class CacheEntry {
		public String mimeType;

		public byte[] data;
		public Map<String, String> headers = Collections.emptyMap();

		public long createdAt;
		public long lastAccessedAt;
		public long expiresAt;

		public
        long size;

		public
        List<CacheDependency> dependencies;

		/**
		 * Expired only once the current time is strictly past expiresAt; an entry left at 0 counts
		 * as expired at once.
		 */
		public final boolean isExpired() {
			return expiresAt < System.currentTimeMillis();
		}
	}
}
