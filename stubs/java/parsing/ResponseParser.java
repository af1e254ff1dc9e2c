// Stand-in, compile-only: ExoPlayer's playlist ParsingLoadable.Parser, reached only from the library code copied into app.tasks2.PlayerTaskHandler.
package parsing;

public interface ResponseParser {
}
