// Stand-in, compile-only: datatransport's Encoding (name holder), reached only from the library code
// kept in app.tasks.DispatchTask.
package transportdata;

public class BackendName {
    public String name;

    public BackendName(String name) {
        this.name = name;
    }
}
