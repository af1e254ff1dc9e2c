// Stand-in, compile-only: datatransport's DefaultScheduler with its private fields, reached only from
// the library code kept in app.tasks.DispatchTask.
package datatransport;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

public class DefaultScheduler {
    public Object eventStore;
    public WorkScheduler workScheduler;
}
