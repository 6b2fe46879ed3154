// Stand-in for the file hosts behind the app's API server: the firmware/APK host (the ring firmware
// file whose URL api/v1/firmware returns, the APK whose link api/v1/version returns) and the media
// and image host of the course and article data (section media, course and article pictures).
// Nothing here is a real product file: each file is built from the data it is asked for (version,
// length, name), in the layout the app's reader expects.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class StandInFiles {
    /** The key and IV of FirewareRingOperator.aesKey / ivByte (AES-128, all-zero key, IV 01..10). */
    private static final byte[] AES_KEY = new byte[16];
    private static final byte[] IV = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};

    private StandInFiles() {
    }

    /**
     * The ring firmware file, read by FirewareRingOperator in 16-byte rows:
     * row 1: "XXBF", image length (uint32 little-endian, the reader's byte0), CRC32 of the plain
     * image (little-endian), packet payload size (one byte), 3 zero bytes;
     * row 2: the version text in ASCII, NUL-padded (decode(byte1) gives it back);
     * 64 bytes the reader skips: the image's SHA-256 in hex;
     * then the image, each 16-byte block encrypted on its own with AES/CBC/NoPadding under the app's
     * key and IV, as openFileAndDecode decrypts it block by block.
     * The image itself is "XXB-RING-FW " + version followed by bytes drawn from the version.
     */
    static byte[] firmware(String version, int imageSize, int payload) {
        int size = Math.max(32, imageSize / 16 * 16);
        byte[] image = new byte[size];
        new Random(version.hashCode()).nextBytes(image);
        byte[] tag = ("XXB-RING-FW " + version).getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(tag, 0, image, 0, Math.min(tag.length, 16));
        CRC32 crc = new CRC32();
        crc.update(image);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] row = new byte[16];
        System.arraycopy("XXBF".getBytes(StandardCharsets.US_ASCII), 0, row, 0, 4);
        putLe(row, 4, size);
        putLe(row, 8, (int) crc.getValue());
        row[12] = (byte) payload;
        out.write(row, 0, 16);
        byte[] name = new byte[16];
        byte[] v = version.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(v, 0, name, 0, Math.min(v.length, 16));
        out.write(name, 0, 16);
        byte[] sha = hex(digest("SHA-256", image)).getBytes(StandardCharsets.US_ASCII);
        out.write(sha, 0, 64);
        try {
            for (int i = 0; i < size; i += 16) {
                Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY, "AES"), new IvParameterSpec(IV));
                out.write(cipher.doFinal(image, i, 16));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The APK download: a zip holding the version and release notes it was published with. */
    static byte[] apk(String version, String remarks) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write(("Manifest-Version: 1.0\r\nImplementation-Version: " + version + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("assets/release.txt"));
            zip.write((version + "\n" + remarks + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** A section's media: a WAV tone (8 kHz, 8-bit mono) of the section's length. */
    static byte[] wav(int seconds, int hz) {
        int n = 8000 * seconds;
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + n);
        out.write('R'); out.write('I'); out.write('F'); out.write('F');
        writeLe(out, 36 + n);
        out.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        writeLe(out, 16);
        out.write(1); out.write(0);      // PCM
        out.write(1); out.write(0);      // mono
        writeLe(out, 8000);
        writeLe(out, 8000);
        out.write(1); out.write(0);      // block align
        out.write(8); out.write(0);      // bits per sample
        out.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
        writeLe(out, n);
        for (int i = 0; i < n; i++) {
            out.write(128 + (int) (60 * Math.sin(2 * Math.PI * hz * i / 8000.0)));
        }
        return out.toByteArray();
    }

    /** A picture: a solid PNG (RGB, 8 bits a channel) of the given colour. */
    static byte[] png(int width, int height, int rgb) {
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0, p = 0; y < height; y++) {
            raw[p++] = 0;
            for (int x = 0; x < width; x++) {
                raw[p++] = (byte) (rgb >> 16);
                raw[p++] = (byte) (rgb >> 8);
                raw[p++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        byte[] ihdr = new byte[13];
        putBe(ihdr, 0, width);
        putBe(ihdr, 4, height);
        ihdr[8] = 8;
        ihdr[9] = 2;
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    /** Qiniu's etag of a file: 0x16 + SHA-1 for up to 4 MB, else 0x96 + SHA-1 of the blocks' SHA-1s. */
    static String qiniuEtag(byte[] data) {
        int block = 4 << 20;
        byte[] tagged;
        if (data.length <= block) {
            tagged = concat(new byte[]{0x16}, digest("SHA-1", data));
        } else {
            ByteArrayOutputStream sums = new ByteArrayOutputStream();
            for (int i = 0; i < data.length; i += block) {
                byte[] part = java.util.Arrays.copyOfRange(data, i, Math.min(data.length, i + block));
                sums.writeBytes(digest("SHA-1", part));
            }
            tagged = concat(new byte[]{(byte) 0x96}, digest("SHA-1", sums.toByteArray()));
        }
        return java.util.Base64.getUrlEncoder().encodeToString(tagged);
    }

    static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] r = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] len = new byte[4];
        putBe(len, 0, data.length);
        out.writeBytes(len);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(typeBytes);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        byte[] sum = new byte[4];
        putBe(sum, 0, (int) crc.getValue());
        out.writeBytes(sum);
    }

    private static void putLe(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
        b[at + 2] = (byte) (v >> 16);
        b[at + 3] = (byte) (v >> 24);
    }

    private static void putBe(byte[] b, int at, int v) {
        b[at] = (byte) (v >> 24);
        b[at + 1] = (byte) (v >> 16);
        b[at + 2] = (byte) (v >> 8);
        b[at + 3] = (byte) v;
    }

    private static void writeLe(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >> 8);
        out.write(v >> 16);
        out.write(v >> 24);
    }
}
