// Shim: com.google.gson.Gson under its obfuscated name. Gson is final, so this holds one real Gson
// (the app's callers only construct it).
package com.google.gson;

public final class h_2 {
    public final Gson gson = new Gson();
}
