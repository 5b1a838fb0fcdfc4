// Stand-in for the Zendesk Support SDK v1 (not served by the registry): the SDK's set-up and the user's identity.
package com.zendesk.sdk.network.impl;

import android.content.Context;

import com.zendesk.sdk.model.access.AnonymousIdentity;

public enum ZendeskConfig {
    INSTANCE;

    private String zendeskUrl;
    private AnonymousIdentity identity;

    public void init(Context context, String zendeskUrl, String applicationId, String oauthClientId) {
        // The stand-in talks to no server, so only the help-centre address is kept.
        this.zendeskUrl = zendeskUrl;
    }

    public String getZendeskUrl() {
        return zendeskUrl;
    }

    public void setIdentity(AnonymousIdentity identity) {
        this.identity = identity;
    }

    public AnonymousIdentity getIdentity() {
        return identity;
    }
}
