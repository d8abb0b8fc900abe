/*
 * Handles custom tags for Html.fromHtml. toSpanned formats a string resource or string,
 * HTML-escapes String arguments, turns newlines into <br/> and parses with this handler. On an
 * opening tag, handleTag looks up an HtmlSpanSpec, builds its span from the tag's attributes and
 * marks the current position with a zero-length SPAN_MARK_MARK span. On the closing tag it finds
 * the last such mark of that span class and stretches it over the text written since. Spans that
 * implement SpanTagListener write text at both ends.
 */
package com.privira.app.util;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.XMLReader;

public class HtmlTagHandler implements Html.TagHandler {

    /**
     * Created once through double-checked locking in getInstance; it holds the application context
     * rather than the caller's.
     */
    private static volatile HtmlTagHandler instance;

    public static HtmlTagHandler getInstance(Context context) {
        if (instance == null) {
            synchronized (HtmlTagHandler.class) {
                if (instance == null) {
                    instance = new HtmlTagHandler(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private final Context context;

    public HtmlTagHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Tags without a spec are left untouched by this handler.
        HtmlSpanSpec specification = HtmlSpanSpec.forTag(tag);
        if (specification != null) {
            int len = output.length();
            if (opening) {
                Map<String, String> attributes = extractAttributes(xmlReader);
                Object span = specification.createSpan(context, attributes);
                if (span instanceof SpanTagListener) {
                    SpanTagListener listener = (SpanTagListener) span;
                    // The bullet text is appended after len is taken, so the mark sits before it
                    // and the finished span would cover it.
                    listener.onBullet(output);
                }
                // A zero-length SPAN_MARK_MARK span stays at this offset as later text is
                // appended, and its flag is what the closing branch searches for.
                output.setSpan(span, len, len, Spannable.SPAN_MARK_MARK);
            } else {
                Class spanClass = specification.spanClass;
                Object openingSpan = null;
                Object[] spans = output.getSpans(0, output.length(), spanClass);
                if (spans.length != 0) {
                    // Scanning from the end picks the last open mark in the returned array; spans
                    // already closed carry SPAN_EXCLUSIVE_EXCLUSIVE and are skipped.
                    for (int i = spans.length; i > 0; i--) {
                        if (output.getSpanFlags(spans[i - 1]) == Spannable.SPAN_MARK_MARK) {
                            openingSpan = spans[i - 1];
                            break;
                        }
                    }
                }
                len = output.getSpanStart(openingSpan);
                output.removeSpan(openingSpan);
                if (openingSpan instanceof SpanTagListener) {
                    SpanTagListener listener = (SpanTagListener) openingSpan;
                    // After onNewline, len becomes the end of the text, so the check below does
                    // not set the span again; listener spans only contribute text.
                    listener.onNewline(output);
                    len = output.length();
                }
                // An empty range, as in an opening tag followed at once by its closing tag, leaves
                // the span removed.
                if (len != output.length()) {
                    output.setSpan(openingSpan, len, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    /**
     * Reads the current element's attributes through private fields of the XMLReader's
     * implementation. The attribute array holds five strings per attribute, with the key at offset
     * 1 and the value at offset 4; for example, the second attribute uses data[6] and data[9]. A
     * reflection failure leaves the map empty or partly filled.
     */
    private static Map<String, String> extractAttributes(XMLReader reader) {
        Map<String, String> map = new HashMap<>();
        try {
            Field field = reader.getClass().getDeclaredField("theNewElement");
            field.setAccessible(true);
            Object object = field.get(reader);
            field = object.getClass().getDeclaredField("theAtts");
            field.setAccessible(true);
            object = field.get(object);

            field = object.getClass().getDeclaredField("data");
            field.setAccessible(true);
            String[] data = (String[]) field.get(object);

            field = object.getClass().getDeclaredField("length");
            field.setAccessible(true);
            int length = field.getInt(object);
            for (int i = 0; i < length; i++) {
                String key = data[i * 5 + 1];
                String value = data[i * 5 + 4];
                map.put(key, value);
            }
        } catch (Exception ex) {
            // ignore
        }
        return map;
    }

    /**
     * Removes the spans of the given tag from text, e.g. the user link of a reply prefix, leaving
     * its characters.
     */
    public final void clearSpan(HtmlSpanSpec tag, Spannable text) {
        for (Object span : text.getSpans(0, text.length(), tag.spanClass)) {
            text.removeSpan(span);
        }
    }

    public final Spanned toSpannedFromResource(int resId, Object... args) {
        return toSpanned(context.getString(resId), args);
    }

    public final Spanned toSpanned(String htmlString, Object... args) {
        Spanned spanned;
        // Null or empty input yields an empty Spanned, and args are ignored.
        if (TextUtils.isEmpty(htmlString)) {
            spanned = Html.fromHtml("");
        } else {
            String htmlText;
            // Only String arguments are HTML-escaped before formatting, for example "a<b" becomes
            // "a&lt;b". Other types are formatted as given.
            if (args.length > 0) {
                Object[] encodedArgs = new Object[args.length];
                for (int i = 0; i != args.length; i++) {
                    if (args[i] instanceof String) {
                        encodedArgs[i] = TextUtils.htmlEncode(String.valueOf(args[i]));
                    } else {
                        encodedArgs[i] = args[i];
                    }
                }

                // Formatting runs after escaping, so markup in the format string stays live while
                // argument text shows literally.
                htmlText = String.format(htmlString, encodedArgs);
            } else {
                htmlText = htmlString;
            }
            // convert line breaks to <br/>
            spanned = Html.fromHtml(htmlText.replaceAll("\n", "<br/>"), null, this);
        }
        return spanned;
    }

}
