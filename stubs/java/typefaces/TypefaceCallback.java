// Stand-in, compile-only: androidx core's FontsContractCompat.FontRequestCallback, reached only from the library code copied into app.tasks2.PlayerTaskHandler.
package typefaces;

public class TypefaceCallback {
}
