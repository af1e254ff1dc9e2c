// Stand-in, compile-only: a Crashlytics report step, reached only from the library code copied into app.tasks2.PlayerTaskHandler.
package crash;

public class ReportStep {
    public Object owner;

    /**
     * Drops kind and send.
     */
    public ReportStep(int kind, Object owner, Boolean send) {
        this.owner = owner;
    }
}
