// Stand-in for the PDF viewer com.github.barteksc.pdfviewer.PDFView (android-pdf-viewer), which
// Maven Central does not serve (its served fork needs Android-only native code). It reads the
// document's pages (page tree objects, their MediaBox and content streams, Flate-compressed or
// not) and shows each page one under the other as a white sheet with the page's text drawn where
// the text operators place it; pictures and vector drawing in a page are not drawn.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Inflater;

public class PDFView extends ScrollView {
    private static final Pattern OBJECT = Pattern.compile("(\\d+)\\s+0\\s+obj(.*?)endobj", Pattern.DOTALL);
    private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");
    private static final Pattern TOKEN = Pattern.compile("\\((?:\\\\.|[^\\\\)])*\\)|<[0-9A-Fa-f\\s]*>|\\[|\\]|[^\\s\\[\\]()<>]+");

    private final LinearLayout pages;
    private int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Configurator fromBytes(byte[] bytes) {
        return new Configurator(bytes);
    }

    /** Number of pages of the document shown last. */
    public int getPageCount() {
        return pageCount;
    }

    private void show(byte[] bytes) {
        pages.removeAllViews();
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        Map<String, String> objects = new HashMap<>();
        List<String> pageIds = new ArrayList<>();
        Matcher object = OBJECT.matcher(text);
        while (object.find()) {
            objects.put(object.group(1), object.group(2));
            // Pages come in the order their objects stand in the file, not in the page tree's Kids
            // order that the library's renderer follows. Only generation-0 objects written out
            // plainly match, so pages inside compressed object streams are not found.
            if (object.group(2).matches("(?s)\\s*<<.*/Type\\s*/Page(?![a-z]).*")) {
                pageIds.add(object.group(1));
            }
        }
        // A font with a two-byte Unicode encoding (such as UniGB-UCS2-H for Chinese) makes each string UTF-16.
        Charset strings = Pattern.compile("/Encoding\\s*/Uni\\w+-UCS2-H").matcher(text).find()
                ? StandardCharsets.UTF_16BE : StandardCharsets.ISO_8859_1;
        int width = Math.max(1, getResources().getDisplayMetrics().widthPixels);
        for (String id : pageIds) {
            String page = objects.get(id);
            // A MediaBox inherited from a parent Pages node, which PDF allows, is not looked up,
            // so such a page gets this 612 by 792 default instead of its own size.
            float[] box = {0, 0, 612, 792};
            Matcher mediaBox = Pattern.compile("/MediaBox\\s*\\[([^\\]]*)\\]").matcher(page);
            if (mediaBox.find()) {
                Matcher n = NUMBER.matcher(mediaBox.group(1));
                for (int i = 0; i < 4 && n.find(); i++) {
                    box[i] = Float.parseFloat(n.group());
                }
            }
            float scale = width / Math.max(1f, box[2] - box[0]);
            Bitmap sheet = Bitmap.createBitmap(width, Math.max(1, (int) ((box[3] - box[1]) * scale)), Bitmap.Config.ARGB_8888);
            sheet.eraseColor(Color.WHITE);
            Canvas canvas = new Canvas(sheet);
            Matcher contents = Pattern.compile("/Contents\\s*(\\[[^\\]]*\\]|\\d+\\s+0\\s+R)").matcher(page);
            if (contents.find()) {
                Matcher ref = Pattern.compile("(\\d+)\\s+0\\s+R").matcher(contents.group(1));
                while (ref.find()) {
                    String stream = objects.get(ref.group(1));
                    if (stream != null) {
                        drawText(canvas, content(stream), box, scale, strings);
                    }
                }
            }
            ImageView image = new ImageView(getContext());
            image.setAdjustViewBounds(true);
            image.setImageBitmap(sheet);
            pages.addView(image, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        pageCount = pageIds.size();
    }

    /** The bytes of a stream object, inflated when it is Flate-compressed. */
    private static String content(String object) {
        int start = object.indexOf("stream");
        int end = object.lastIndexOf("endstream");
        if (start < 0 || end < start) {
            return "";
        }
        start += 6;
        if (object.charAt(start) == '\r') start++;
        if (object.charAt(start) == '\n') start++;
        byte[] data = object.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
        if (!object.substring(0, start).contains("/FlateDecode")) {
            return new String(data, StandardCharsets.ISO_8859_1);
        }
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buffer, 0, n);
            }
        } catch (java.util.zip.DataFormatException e) {
            return "";
        } finally {
            inflater.end();
        }
        return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    /** Draws the strings of the text operators (Tf, Td, TD, Tm, T*, Tj, ', TJ) at their places. */
    private static void drawText(Canvas canvas, String content, float[] box, float scale, Charset strings) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        List<String> operands = new ArrayList<>();
        float size = 12, x = 0, y = 0, lineX = 0, lineY = 0, leading = 0;
        Matcher token = TOKEN.matcher(content);
        while (token.find()) {
            String t = token.group();
            switch (t) {
                case "BT": x = lineX = 0; y = lineY = 0; break;
                case "Tf": size = number(operands, 1, size); break;
                case "TL": leading = number(operands, 1, leading); break;
                case "Td": case "TD":
                    lineX += number(operands, 2, 0);
                    lineY += number(operands, 1, 0);
                    if (t.equals("TD")) leading = -number(operands, 1, 0);
                    x = lineX; y = lineY;
                    break;
                // Only the translation of Tm is kept; its scale and rotation, and any cm
                // transform, are dropped, though a full renderer applies them.
                case "Tm": x = lineX = number(operands, 2, 0); y = lineY = number(operands, 1, 0); break;
                case "T*": lineY -= leading; x = lineX; y = lineY; break;
                case "Tj": case "'": case "TJ":
                    if (t.equals("'")) { lineY -= leading; x = lineX; y = lineY; }
                    StringBuilder shown = new StringBuilder();
                    for (String operand : operands) {
                        if (operand.startsWith("(")) {
                            // An escape keeps only the character after the backslash, so \n gives
                            // n and an octal escape gives its digits, where PDF string rules,
                            // which the library follows, give a newline and the coded byte.
                            String bytes = operand.substring(1, operand.length() - 1).replaceAll("\\\\(.)", "$1");
                            shown.append(new String(bytes.getBytes(StandardCharsets.ISO_8859_1), strings));
                        } else if (operand.startsWith("<")) {
                            String hex = operand.replaceAll("[<>\\s]", "");
                            byte[] bytes = new byte[hex.length() / 2];
                            for (int i = 0; i < bytes.length; i++) {
                                bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
                            }
                            shown.append(new String(bytes, strings));
                        }
                    }
                    paint.setTextSize(size * scale);
                    canvas.drawText(shown.toString(), (x - box[0]) * scale, (box[3] - y) * scale, paint);
                    x += paint.measureText(shown.toString()) / scale;
                    break;
                default:
                    if (t.startsWith("(") || t.startsWith("<") || NUMBER.matcher(t).matches() || t.startsWith("/") || t.equals("[")) {
                        operands.add(t);
                        continue;
                    }
                    if (t.equals("]")) {
                        continue;
                    }
            }
            operands.clear();
        }
    }

    /** The operand that many places from the end, as a number. */
    private static float number(List<String> operands, int fromEnd, float otherwise) {
        int i = operands.size() - fromEnd;
        if (i < 0 || !NUMBER.matcher(operands.get(i)).matches()) {
            return otherwise;
        }
        return Float.parseFloat(operands.get(i));
    }

    /** The loading options the app sets; pages always run top to bottom here. */
    public final class Configurator {
        private final byte[] bytes;

        Configurator(byte[] bytes) {
            this.bytes = bytes;
        }

        /**
         * This flag and swipeHorizontal are both ignored; the library zooms on double tap when
         * this is enabled.
         */
        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        /**
         * Parses and draws at once on the calling thread, where the library decodes the document
         * in the background.
         */
        public void load() {
            show(bytes);
        }
    }
}
