// Stand-in for the Zendesk Support SDK v1 (not served by the registry): where the help screen shows its contact-us button (the plain screen here shows none).
package com.zendesk.sdk.support;

public enum ContactUsButtonVisibility {
    ARTICLE_LIST_AND_ARTICLE
}
