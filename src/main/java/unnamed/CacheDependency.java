package unnamed;

/** A dependency of a cached response. */
public final class CacheDependency {
}
