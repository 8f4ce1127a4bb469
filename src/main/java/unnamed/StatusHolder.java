package unnamed;

/** The account state checked before a session ends; valid while a state is held. */
final class StatusHolder {
    final String state;
    boolean valid;

    StatusHolder(String state) {
        this.state = state;
        this.valid = state != null && !state.isEmpty();
    }
}
