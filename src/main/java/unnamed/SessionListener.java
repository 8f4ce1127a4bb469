/*
 * Receives notice when the monitored session ends or resumes.
 */
package unnamed;

interface SessionListener {
    void onSessionEnd();

    void onSessionResume();
}
