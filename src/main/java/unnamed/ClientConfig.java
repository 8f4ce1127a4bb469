package unnamed;

/** The client's identity sent with each request. */
final class ClientConfig {
    static String requestTag;
    static String apiKey;

    private ClientConfig() {
    }
}
