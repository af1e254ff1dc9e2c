/*
 * Every answer is built in memory from the request alone, with no files read or written.
 */
package stubs;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the update server (app-latest.apk: a small APK-named zip made here) and the image
 * services (the QR image service's create-qr-code, the movie database's image paths /t/p/..., and
 * the panel's logos /images/...): PNGs made here whose pattern comes from the requested data.
 * Also the few bytes the panel's stream paths answer with. For tests and the start command.
 */
final class Media {

    private Media() {
    }

    /**
     * The entry holds plain text, not a binary manifest, and nothing is signed, so Android cannot
     * install this archive as it would a real update.
     */
    static void apk(StandIns.Req r) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write("stand-in update".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        r.send(200, "application/vnd.android.package-archive", out.toByteArray());
    }

    /** create-qr-code?data=&size=WxH, or a logo/poster path: a PNG of a 10x10 grid drawn from the data's hash. */
    static void image(StandIns.Req r) throws IOException {
        // The QR service returns a scannable code, but this hash grid is not one.
        boolean qr = r.path.startsWith("/v1/");
        if (qr && r.param("data").isEmpty()) {
            r.text(400, "data missing");
            return;
        }
        int width = 64;
        int height = 64;
        if (qr && r.param("size").matches("\\d{1,3}x\\d{1,3}")) {
            String[] wh = r.param("size").split("x");
            width = Integer.parseInt(wh[0]);
            height = Integer.parseInt(wh[1]);
        }
        r.send(200, "image/png", png(qr ? r.param("data") : r.path, width, height));
    }

    static byte[] png(String seed, int width, int height) throws IOException {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < height; y++) {
                z.write(0);
                for (int x = 0; x < width; x++) {
                    int cell = (y * 10 / Math.max(height, 1)) * 10 + x * 10 / Math.max(width, 1);
                    z.write((hash[cell / 8 % hash.length] >> (cell % 8) & 1) == 1 ? 0 : 255);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(width);
        h.writeInt(height);
        h.write(new byte[]{8, 0, 0, 0, 0});
        chunk(d, "IHDR", header.toByteArray());
        chunk(d, "IDAT", raw.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream d, String type, byte[] body) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(body.length);
        d.write(t);
        d.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        d.writeInt((int) crc.getValue());
    }

    static String videoType(String ext) {
        switch (ext) {
            case "mp4":
                return "video/mp4";
            case "mkv":
                return "video/x-matroska";
            default:
                return "video/mp2t";
        }
    }

    /** The first bytes of a file of that container: an ftyp box, an EBML header, or one TS null packet. */
    static byte[] videoBytes(String ext) {
        switch (ext) {
            case "mp4":
                return new byte[]{0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm'};
            case "mkv":
                return new byte[]{0x1a, 0x45, (byte) 0xdf, (byte) 0xa3, (byte) 0x80};
            default:
                byte[] ts = new byte[188];
                java.util.Arrays.fill(ts, (byte) 0xff);
                ts[0] = 0x47;
                ts[1] = 0x1f;
                ts[2] = (byte) 0xff;
                ts[3] = 0x10;
                return ts;
        }
    }
}
