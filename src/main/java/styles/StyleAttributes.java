/*
 * Exposes the generated R.styleable.StyleAttributes array as ATTRIBUTES, with the index order
 * following its declare-styleable entries.
 */
package styles;

import smarters.max.tv.R;

/**
 * The attribute set of the custom views (res/values/lib.xml); index 1 padding, 2 gap size, 3 image,
 * 4 image size, 5 bottom colour, 6 text size, 7 name, 8 orientation.
 */
public final class StyleAttributes {
    public static final int[] ATTRIBUTES = R.styleable.StyleAttributes;
}
