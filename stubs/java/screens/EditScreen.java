// Stand-in, compile-only: the screen whose save/discard prompt PlayerTaskHandler kind 16 answers.
// No class of the first commit is this screen; kind 16 is reached only from VideoPlayerActivity.
package screens;

public abstract class EditScreen {
    public Controller controller;

    public abstract Object collectChanges();

    public interface Controller {
        void save(Object changes);

        void refresh();

        void finish();
    }
}
