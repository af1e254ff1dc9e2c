// Stand-in, compile-only: Play services' ApiException, reached only from the library code copied into app.tasks2.PlayerTaskHandler.
package apierrors;

public final class ApiError extends Exception {
    public ApiError(com.google.android.gms.common.api.Status status) {
    }
}
