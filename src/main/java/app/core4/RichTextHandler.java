package app.core4;

import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;

import com.google.android.gms.internal.ads.rr0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Builds styled text from SAX events. endElement pops one open range per end tag, so each start
 * branch must leave exactly one range behind.
 */
public final class RichTextHandler extends DefaultHandler {
    public final rr0 state;

    public RichTextHandler(rr0 state) {
        super();
        this.state = state;
    }

    @Override // org.xml.sax.helpers.DefaultHandler, org.xml.sax.ContentHandler
    public final void characters(char[] chars, int start, int length) {
        // Raw newlines and carriage returns in the markup are dropped, so line breaks come only
        // from br.
        for (int i = 0; i < length; i++) {
            char c = chars[start + i];
            if (c != '\n' && c != '\r') {
                ((SpannableStringBuilder) this.state.f).append(c);
            }
        }
    }

    @Override // org.xml.sax.helpers.DefaultHandler, org.xml.sax.ContentHandler
    public final void endElement(String uri, String localName, String qName) {
        rr0 state = this.state;
        ArrayList openRanges = (ArrayList) state.e;
        // Relies on SAX reporting balanced start and end events; a pop from an empty list would
        // throw IndexOutOfBoundsException.
        SpanRange spanRange = (SpanRange) openRanges.remove(openRanges.size() - 1);
        Iterator it = spanRange.items.iterator();
        while (it.hasNext()) {
            SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) state.f;
            // Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE; each span runs from where its element opened to
            // the current end of the text.
            spannableStringBuilder.setSpan(it.next(), spanRange.start, spannableStringBuilder.length(), 17);
        }
    }

    @Override // org.xml.sax.helpers.DefaultHandler, org.xml.sax.ContentHandler
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        rr0 state = this.state;
        switch (localName) {
            case "b":
                state.f(new StyleSpan(1));
                break;
            case "i":
                state.f(new StyleSpan(2));
                break;
            case "p":
                state.e(localName, attributes, new TextAttributeFunction(state, 2));
                break;
            case "s":
                state.f(new StrikethroughSpan());
                break;
            case "u":
                state.f(new UnderlineSpan());
                break;
            case "br": {
                ((SpannableStringBuilder) state.f).append("\n");
                // This empty range pairs with the br end tag, so the pop in endElement removes it
                // and applies nothing.
                List list = Collections.emptyList();
                ((ArrayList) state.e).add(new SpanRange(list, ((SpannableStringBuilder) state.f).length()));
                break;
            }
            case "sub":
                state.f(new SubscriptSpan());
                break;
            case "sup":
                state.f(new SuperscriptSpan());
                break;
            case "font":
                state.e(localName, attributes, new TextAttributeFunction(state, 1));
                break;
            case "text":
                // The text tag is only allowed once, as the root element
                if (state.c || state.b) {
                    throw new IllegalArgumentException();
                }
                state.e(localName, attributes, new TextAttributeFunction(state, 0));
                state.c = true;
                break;
            default: {
                Log.w("ArtTextFormat", "Unknown tag:".concat(localName));
                List list = Collections.emptyList();
                ((ArrayList) state.e).add(new SpanRange(list, ((SpannableStringBuilder) state.f).length()));
                break;
            }
        }
        // Set after the switch, so the text check above sees only earlier tags and the root text
        // tag itself passes.
        state.b = true;
    }
}
