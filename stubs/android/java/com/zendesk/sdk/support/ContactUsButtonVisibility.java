// Stand-in for the Zendesk Support SDK v1 (not served by the registry): where the help screen shows its contact-us button.
package com.zendesk.sdk.support;

public enum ContactUsButtonVisibility {
    OFF,
    ARTICLE_LIST_AND_ARTICLE
}
