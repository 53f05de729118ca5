/*
 * Converts one markup attribute name and value into a span, or into a setting on an ArtTextFormat
 * state, for RichTextHandler. Each kind handles one element's attributes. Unknown names or values
 * are logged under the ArtTextFormat tag and give null.
 */
package app.core4;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.TypefaceSpan;
import android.util.Log;

import com.google.android.gms.internal.ads.ArtTextFormat;


import java.util.function.BiFunction;

/**
 * The kind chosen at construction picks one of four behaviours; value is cast to ArtTextFormat for kinds 0
 * and 1 only.
 */
public final class TextAttributeFunction implements BiFunction {
    public final int kind;
    public final Object value;

    public TextAttributeFunction(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    // Kinds: 0 = text attributes, 1 = font attributes, 2 = paragraph alignment
    @Override // java.util.function.BiFunction
    public final Object apply(Object obj, Object obj1) {
        Object result = null;
        switch (this.kind) {
            case 0: {
                String name = (String) obj;
                String attributeValue = (String) obj1;
                ArtTextFormat state = (ArtTextFormat) value;
                // Always returns null, because maxLines sets the state's limit instead of making a
                // span; a value that isn't an integer makes Integer.parseInt throw
                // NumberFormatException.
                if (!name.equals("maxLines")) {
                    Log.w("ArtTextFormat", "unknown text attribute: " + name + "=" + attributeValue);
                } else {
                    ((MaxLines) state.maxLines).maxLines = Integer.parseInt(attributeValue);
                }
                return null;
            }
            case 1: {
                String name = (String) obj;
                String attributeValue = (String) obj1;
                ArtTextFormat state = (ArtTextFormat) value;
                switch (name) {
                    case "name": {
                        Context context = (Context) state.context;
                        // The name is first looked up as a font resource in the app package.
                        // getIdentifier returns 0 when there is none, and then the name is used as
                        // a system family with Typeface style 0, normal.
                        int identifier = context.getResources().getIdentifier(attributeValue, "font", context.getPackageName());
                        if (identifier > 0) {
                            Typeface font = context.getResources().getFont(identifier);
                            result = new TypefaceSpan(font);
                            break;
                        }
                        Typeface typeface = Typeface.create(attributeValue, 0);
                        result = new TypefaceSpan(typeface);
                        break;
                    }
                    case "color":
                        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
                        // IllegalArgumentException on anything it can't parse.
                        result = new ForegroundColorSpan(Color.parseColor(attributeValue));
                        break;
                    case "scale":
                        // The scale is relative to the surrounding text size, so 1.5 makes the
                        // text half again as large.
                        result = new RelativeSizeSpan(Float.parseFloat(attributeValue));
                        break;
                    default:
                        Log.w("ArtTextFormat", "unknown font attribute: " + name + "=" + attributeValue);
                        break;
                }
                return result;
            }
            case 2: {
                String name = (String) obj;
                String attributeValue = (String) obj1;
                // Only start, center and end are accepted. ALIGN_NORMAL and ALIGN_OPPOSITE follow
                // the text direction, so end is the right side in left-to-right text. Any other
                // name or value falls through to the log and returns null.
                if (name.equals("align")) {
                    if ("start".equals(attributeValue)) {
                        return new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL);
                    }
                    if ("center".equals(attributeValue)) {
                        return new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER);
                    }
                    if ("end".equals(attributeValue)) {
                        return new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE);
                    }
                }
                Log.w("ArtTextFormat", "unknown alignment attribute: " + name + "=" + attributeValue);
                return result;
            }
        }
        return result;
    }
}
