/*
 * Lets a list open an item by row position and a keyword.
 */
package app.player.fragments;

/** Opens the item picked at a position of an in-player list (search results, episode list). */
public interface SearchController {
    void select(int position, String keyword);
}
