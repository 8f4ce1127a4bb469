package unnamed;

final class EncodedStrings {

    private EncodedStrings() {
    }

    // Hidden strings are not decoded: the argument comes back unchanged.
    static String decode(String str) {
        return str;
    }
}
