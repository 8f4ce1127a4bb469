package unnamed;

final class StringCodec {

    private StringCodec() {
    }

    // Hidden strings are not decoded: the argument comes back unchanged.
    static String decode(String str) {
        return str;
    }
}
