package local.server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Small generated PNGs for the image hosts: a tint picked from the path, with a darker disc in
 * the middle. The size comes from ?s=WxH, ?w=&h=, a "_WxH" in the path, else 720x240 for
 * banners and 240x240 for everything else.
 */
final class Images {

    private static final Pattern SIZE = Pattern.compile("(\\d{1,4})x(\\d{1,4})");

    private Images() {
    }

    static byte[] forRequest(Ctx c) {
        int w = 240, h = 240;
        if (c.path.contains("banner")) { w = 720; h = 240; }
        Matcher m = SIZE.matcher(c.param("s") != null ? c.param("s") : c.path);
        if (m.find()) {
            w = Integer.parseInt(m.group(1));
            h = Integer.parseInt(m.group(2));
        }
        w = c.intParam("w", w);
        h = c.intParam("h", h);
        return png(c.host + c.path, Math.max(1, Math.min(w, 1024)), Math.max(1, Math.min(h, 1024)));
    }

    static byte[] png(String key, int w, int h) {
        int hash = key.hashCode();
        float hue = ((hash >>> 8) % 360) / 360f;
        int bg = hsb(hue, 0.25f, 0.97f), fg = hsb(hue, 0.6f, 0.75f);
        int cx = w / 2, cy = h / 2, r = Math.min(w, h) / 3;
        byte[] raw = new byte[h * (1 + 3 * w)];
        int k = 0;
        for (int y = 0; y < h; y++) {
            raw[k++] = 0;
            for (int x = 0; x < w; x++) {
                int dx = x - cx, dy = y - cy;
                int rgb = dx * dx + dy * dy <= r * r ? fg : bg;
                raw[k++] = (byte) (rgb >> 16);
                raw[k++] = (byte) (rgb >> 8);
                raw[k++] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        d.end();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10}, 0, 8);
        byte[] ihdr = new byte[13];
        put(ihdr, 0, w);
        put(ihdr, 4, h);
        ihdr[8] = 8;   // bit depth
        ihdr[9] = 2;   // RGB
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] len = new byte[4];
        put(len, 0, data.length);
        out.write(len, 0, 4);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        byte[] c = new byte[4];
        put(c, 0, (int) crc.getValue());
        out.write(c, 0, 4);
    }

    private static void put(byte[] b, int at, int v) {
        b[at] = (byte) (v >>> 24);
        b[at + 1] = (byte) (v >>> 16);
        b[at + 2] = (byte) (v >>> 8);
        b[at + 3] = (byte) v;
    }

    private static int hsb(float hue, float sat, float bri) {
        float h = (hue - (float) Math.floor(hue)) * 6f, f = h - (float) Math.floor(h);
        float p = bri * (1 - sat), q = bri * (1 - sat * f), t = bri * (1 - sat * (1 - f));
        float r, g, b;
        switch ((int) h) {
            case 0: r = bri; g = t; b = p; break;
            case 1: r = q; g = bri; b = p; break;
            case 2: r = p; g = bri; b = t; break;
            case 3: r = p; g = q; b = bri; break;
            case 4: r = t; g = p; b = bri; break;
            default: r = bri; g = p; b = q;
        }
        return ((int) (r * 255 + .5f) << 16) | ((int) (g * 255 + .5f) << 8) | (int) (b * 255 + .5f);
    }
}
