package local.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A multipart/form-data body split into its parts: form fields and files. */
final class Multipart {

    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");

    static final class Part {
        final String name, filename, type;
        final byte[] data;

        Part(String name, String filename, String type, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.type = type;
            this.data = data;
        }

        boolean isFile() {
            return filename != null;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    private Multipart() {
    }

    /** The parts of the request body; empty when it is not multipart. */
    static List<Part> parse(Ctx c) {
        List<Part> parts = new ArrayList<>();
        String type = c.header("Content-Type");
        Matcher bm = type == null ? null : BOUNDARY.matcher(type);
        if (bm == null || !type.toLowerCase(Locale.ROOT).startsWith("multipart/") || !bm.find()) return parts;
        byte[] body = c.rawBody;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int p = at + delim.length;
            if (p + 1 < body.length && body[p] == '-' && body[p + 1] == '-') break;
            p = skipLine(body, p);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), p);
            if (headEnd < 0) break;
            String head = new String(body, p, headEnd - p, StandardCharsets.UTF_8);
            int start = headEnd + 4;
            byte[] next = ("\r\n--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int end = indexOf(body, next, start);
            if (end < 0) break;
            byte[] data = new byte[end - start];
            System.arraycopy(body, start, data, 0, data.length);
            String disposition = null, partType = null;
            for (String line : head.split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) continue;
                String k = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
                if (k.equals("content-disposition")) disposition = line.substring(colon + 1).trim();
                if (k.equals("content-type")) partType = line.substring(colon + 1).trim();
            }
            if (disposition != null) {
                Matcher n = NAME.matcher(disposition), f = FILENAME.matcher(disposition);
                if (n.find()) parts.add(new Part(n.group(1), f.find() ? f.group(1) : null, partType, data));
            }
            at = end + 2;
        }
        return parts;
    }

    /** The text of the first form field of that name, or null. */
    static String field(List<Part> parts, String name) {
        for (Part p : parts) if (!p.isFile() && p.name.equals(name)) return p.text();
        return null;
    }

    /** The image type of the bytes by their signature (png, jpeg, gif, webp), or null. */
    static String imageType(byte[] b) {
        if (b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        if (b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 && (b[2] & 0xff) == 0xff) return "image/jpeg";
        if (b.length > 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F' && b[3] == '8') return "image/gif";
        if (b.length > 12 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F' && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') return "image/webp";
        return null;
    }

    private static int skipLine(byte[] b, int p) {
        while (p < b.length && b[p] != '\n') p++;
        return p + 1;
    }

    private static int indexOf(byte[] b, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (b[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }
}
