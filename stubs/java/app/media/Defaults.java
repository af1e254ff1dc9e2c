// Shim: Guava's ImmutableList (the empty list a MediaItem.Builder starts from) under an invented
// name; it carries the real empty ImmutableList.
package app.media;

import com.google.common.collect.ImmutableList;

public class Defaults {
    public final ImmutableList<Object> list = ImmutableList.of();
}
