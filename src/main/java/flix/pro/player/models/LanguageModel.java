package flix.pro.player.models;

/** A language the app offers: its name and code. */
public class LanguageModel {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
