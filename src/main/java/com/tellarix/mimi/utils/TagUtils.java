/*
 * Builds styled tag text from a comma-separated string, wrapping each non-empty item in a
 * RoundBackgroundColorSpan.
 */
package com.tellarix.mimi.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import com.tellarix.mimi.widget.RoundBackgroundColorSpan;

public class TagUtils {

    /**
     * Turns "a,b,c" into rounded tags of the given colour with white text, separated by a space.
     */
    public static CharSequence getTags(String commaList, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A null or empty list gives an empty builder, not null.
        if (TextUtils.isEmpty(commaList)) {
            return builder;
        }
        for (String tag : commaList.split(",")) {
            // Skips empty items such as the middle of "a,,b"; split already drops trailing empty
            // items.
            if (TextUtils.isEmpty(tag)) {
                continue;
            }
            int start = builder.length();
            builder.append(tag);
            builder.setSpan(new RoundBackgroundColorSpan(10, color, Color.WHITE), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The space comes after setSpan, and the exclusive flags keep the span from growing
            // over it. For example "a,b" gives "a b " with spans on 0–1 and 2–3, and the last tag
            // is followed by a space too.
            builder.append(" ");
        }
        return builder;
    }
}
