package com.google.android.gms.internal.ads;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.widget.TextView;

import app.core4.AppUtils;
import app.core4.MaxLines;
import app.core4.RichTextHandler;
import app.core4.SpanRange;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BiFunction;

import javax.xml.parsers.SAXParserFactory;

import kotlin.Pair;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;

/**
 * The app's art-text format (its class was merged under this package name), parsed by
 * app.core4.RichTextHandler: a root text element (maxLines) holding b, i, s, u, sub, sup, br,
 * font (name, color, scale) and p (align) elements. tagSeen: a tag was seen, rootSeen: the root
 * text tag was seen, context: the context for fonts, openRanges: the open span ranges, text: the
 * text, maxLines: the maxLines value.
 */
public final class ArtTextFormat {
    public boolean tagSeen;
    public boolean rootSeen;
    public final Context context;
    public final ArrayList openRanges = new ArrayList();
    public final SpannableStringBuilder text = new SpannableStringBuilder();
    public final MaxLines maxLines = new MaxLines();

    public ArtTextFormat() {
        this(AppUtils.activeContext);
    }

    public ArtTextFormat(Context context) {
        this.context = context;
    }

    /** Shows the formatted text in the view, with the maxLines of the text tag when it has one. */
    public static void show(TextView textView, String data) {
        Pair parsed = new ArtTextFormat(textView.getContext()).parse(data);
        textView.setText((CharSequence) parsed.getFirst());
        int maxLines = ((MaxLines) parsed.getSecond()).maxLines;
        if (maxLines > 0) {
            textView.setMaxLines(maxLines);
        }
    }

    /** Parses data into (styled text, maxLines); text that isn't in the format stays as it is. */
    public Pair parse(String data) {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            org.xml.sax.XMLReader reader = factory.newSAXParser().getXMLReader();
            reader.setContentHandler(new RichTextHandler(this));
            reader.parse(new InputSource(new StringReader(data)));
            return new Pair(text, maxLines);
        } catch (Exception e) {
            Log.w("ArtTextFormat", "not in the art text format: " + e);
            return new Pair(new SpannableStringBuilder(data == null ? "" : data), maxLines);
        }
    }

    /** Opens a range for one span. */
    public void openSpan(Object span) {
        openRanges.add(new SpanRange(Collections.singletonList(span), text.length()));
    }

    /** Opens a range for the spans that the tag's attributes give (null results are skipped). */
    public void openAttributeSpans(String tag, Attributes attributes, BiFunction attributeSpan) {
        List spans = new ArrayList();
        for (int i = 0; i < attributes.getLength(); i++) {
            Object span = attributeSpan.apply(attributes.getLocalName(i), attributes.getValue(i));
            if (span != null) {
                spans.add(span);
            }
        }
        openRanges.add(new SpanRange(spans, text.length()));
    }
}
