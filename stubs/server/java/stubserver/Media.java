// Stand-in server helpers: placeholder images made at run time, image probing and multipart parsing.
package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

final class Media {

    /** "/img/RRGGBB-WxH.png" or ".gif": one solid colour of that size. */
    private static final Pattern IMAGE = Pattern.compile("/img/([0-9a-f]{6})-(\\d{1,4})x(\\d{1,4})\\.(png|gif)");
    private static final Map<String, byte[]> images = new ConcurrentHashMap<>();

    static final class Part {
        String filename;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    static final class Probe {
        int width, height;
        String format, mime;
    }

    private Media() {
    }

    /** The placeholder bytes for a path, or null when the path names none. */
    static byte[] image(String path) {
        Matcher m = IMAGE.matcher(path);
        if (!m.matches()) return null;
        int w = Integer.parseInt(m.group(2)), h = Integer.parseInt(m.group(3));
        if (w < 1 || h < 1 || w > 2000 || h > 2000) return null;
        return images.computeIfAbsent(path, k -> {
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            int rgb = Integer.parseInt(m.group(1), 16);
            for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, m.group(4), out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        });
    }

    /** Size and format of an image, read from its header; null when no reader knows the bytes. */
    static Probe probe(byte[] data) throws IOException {
        try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(data))) {
            Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
            if (!readers.hasNext()) return null;
            ImageReader reader = readers.next();
            try {
                reader.setInput(in);
                Probe p = new Probe();
                p.width = reader.getWidth(0);
                p.height = reader.getHeight(0);
                p.format = reader.getFormatName().toLowerCase().replace("jpeg", "jpg");
                p.mime = reader.getOriginatingProvider().getMIMETypes()[0];
                return p;
            } finally {
                reader.dispose();
            }
        }
    }

    /** The parts of a multipart/form-data body by name. */
    static Map<String, Part> multipart(byte[] body, String contentType) {
        Map<String, Part> parts = new HashMap<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!b.find()) return parts;
        byte[] delim = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 2 > body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                Part part = new Part();
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                part.filename = file.find() ? file.group(1) : null;
                int end = Math.max(headersEnd + 4, next - 2);
                part.data = Arrays.copyOfRange(body, headersEnd + 4, end);
                parts.put(name.group(1), part);
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }
}
