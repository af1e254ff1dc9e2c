/*
 * Keeps only the token of the login reply; getToken returns null when the reply carried none.
 */
package flix.pro.player.models;

/** The subtitle service's login reply (saved as JSON under "subtitle_login"); its token authorises downloads. */
public class SubTitleUserModel {
    private String token;

    public String getToken() {
        return token;
    }
}
