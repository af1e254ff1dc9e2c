// Stand-in, compile-only: datatransport CCT's LogResponse (obfuscated name), reached only from the
// library code kept in app.dispatch.TaskDispatcher.
package q2;

public class m_2 {
    public long a;

    public static m_2 a(java.io.Reader reader) {
        return new m_2();
    }
}
