/*
 * SAX handler that turns a small markup (text, b, i, u, s, sub, sup, font, p, br) into styled text
 * in an ArtTextFormat state. Character data is appended to the state's SpannableStringBuilder.
 * Each end tag pops the latest SpanRange from openRanges and applies its spans from the recorded
 * start up to the current text length. The br and unknown tags push an empty range so that their
 * end tags have something to pop.
 */
package app.core4;

import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;

import com.google.android.gms.internal.ads.ArtTextFormat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class RichTextHandler extends DefaultHandler {
    public final ArtTextFormat state;

    public RichTextHandler(ArtTextFormat state) {
        super();
        this.state = state;
    }

    @Override // org.xml.sax.helpers.DefaultHandler, org.xml.sax.ContentHandler
    public final void characters(char[] chars, int start, int length) {
        // Newlines and carriage returns in the source are dropped, so line breaks come only from
        // br tags.
        for (int i = 0; i < length; i++) {
            char c = chars[start + i];
            if (c != '\n' && c != '\r') {
                ((SpannableStringBuilder) this.state.text).append(c);
            }
        }
    }

    @Override // org.xml.sax.helpers.DefaultHandler, org.xml.sax.ContentHandler
    public final void endElement(String uri, String localName, String qName) {
        ArtTextFormat state = this.state;
        ArrayList openRanges = (ArrayList) state.openRanges;
        // The XML nesting makes the most recently opened range the one for this end tag.
        SpanRange spanRange = (SpanRange) openRanges.remove(openRanges.size() - 1);
        Iterator it = spanRange.items.iterator();
        while (it.hasNext()) {
            SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) state.text;
            // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE. For <b>Hi</b> at the start, the range
            // began at 0 and the text is now 2 long, so bold covers 0 to 2.
            spannableStringBuilder.setSpan(it.next(), spanRange.start, spannableStringBuilder.length(), 17);
        }
    }

    @Override // org.xml.sax.helpers.DefaultHandler, org.xml.sax.ContentHandler
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        ArtTextFormat state = this.state;
        switch (localName) {
            case "b":
                // StyleSpan style 1 is Typeface.BOLD and 2 is Typeface.ITALIC.
                state.openSpan(new StyleSpan(1));
                break;
            case "i":
                state.openSpan(new StyleSpan(2));
                break;
            case "p":
                state.openAttributeSpans(localName, attributes, new TextAttributeFunction(state, 2));
                break;
            case "s":
                state.openSpan(new StrikethroughSpan());
                break;
            case "u":
                state.openSpan(new UnderlineSpan());
                break;
            case "br": {
                ((SpannableStringBuilder) state.text).append("\n");
                List list = Collections.emptyList();
                ((ArrayList) state.openRanges).add(new SpanRange(list, ((SpannableStringBuilder) state.text).length()));
                break;
            }
            case "sub":
                state.openSpan(new SubscriptSpan());
                break;
            case "sup":
                state.openSpan(new SuperscriptSpan());
                break;
            case "font":
                state.openAttributeSpans(localName, attributes, new TextAttributeFunction(state, 1));
                break;
            case "text":
                // The text tag is only allowed once, as the root element
                if (state.rootSeen || state.tagSeen) {
                    throw new IllegalArgumentException();
                }
                state.openAttributeSpans(localName, attributes, new TextAttributeFunction(state, 0));
                state.rootSeen = true;
                break;
            default: {
                Log.w("ArtTextFormat", "Unknown tag:".concat(localName));
                List list = Collections.emptyList();
                ((ArrayList) state.openRanges).add(new SpanRange(list, ((SpannableStringBuilder) state.text).length()));
                break;
            }
        }
        // Set after every tag, so a text element that comes later fails the check above.
        state.tagSeen = true;
    }
}
