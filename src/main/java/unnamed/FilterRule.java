package unnamed;

import java.util.HashSet;
import java.util.Set;

/** Drawables of a session class whose fingerprints are saved to a file. */
final class FilterRule {
    String className;
    Set<String> hashes = new HashSet<>();
    String fileName;
}
