package unnamed;

final class StringDecoder {

    private StringDecoder() {
    }

    // Hidden strings are not decoded: the argument comes back unchanged.
    static String decode(String str) {
        return str;
    }
}
