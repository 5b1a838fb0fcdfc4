// Stand-in for the Zendesk Support SDK v1 (not served by the registry): a user known by name and e-mail only.
package com.zendesk.sdk.model.access;

public final class AnonymousIdentity {
    private final String name;
    private final String email;

    private AnonymousIdentity(String name, String email) {
        this.name = name;
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public static final class Builder {
        private String name;
        private String email;

        public Builder withNameIdentifier(String name) {
            this.name = name;
            return this;
        }

        public Builder withEmailIdentifier(String email) {
            this.email = email;
            return this;
        }

        public AnonymousIdentity build() {
            return new AnonymousIdentity(name, email);
        }
    }
}
