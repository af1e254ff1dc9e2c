// Stand-in, compile-only: Firebase's LibraryVersion, reached only from the library code kept in
// app.adapter.CallbackDispatcher.
package libraryinfo;

public class VersionEntry {
    public VersionEntry(String name, String version) {
    }
}
