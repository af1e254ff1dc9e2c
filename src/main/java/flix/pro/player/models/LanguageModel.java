/*
 * Gson target for one language the app offers: its name, code and a JSON object of words.
 */
package flix.pro.player.models;

import com.google.gson.JsonObject;

/** A language the app offers: its name, code and words. */
public class LanguageModel {
    private String name;
    private String code;
    /**
     * Stays a JsonObject, so callers look up each word by its key.
     */
    private JsonObject words;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public JsonObject getWords() {
        return words;
    }
}
