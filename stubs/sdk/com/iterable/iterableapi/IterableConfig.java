/* Stand-in for the Iterable SDK (not served by any registry here): records what it is given, sends nothing. */
package com.iterable.iterableapi;

public class IterableConfig {

    private final String pushIntegrationName;
    private final IterableUrlHandler urlHandler;

    private IterableConfig(Builder builder) {
        this.pushIntegrationName = builder.pushIntegrationName;
        this.urlHandler = builder.urlHandler;
    }

    public String getPushIntegrationName() {
        return pushIntegrationName;
    }

    public IterableUrlHandler getUrlHandler() {
        return urlHandler;
    }

    /**
     * This stub's builder sets only the push integration name and url handler; the real one has
     * more settings.
     */
    public static class Builder {
        private String pushIntegrationName;
        private IterableUrlHandler urlHandler;

        public Builder setPushIntegrationName(String pushIntegrationName) {
            this.pushIntegrationName = pushIntegrationName;
            return this;
        }

        public Builder setUrlHandler(IterableUrlHandler urlHandler) {
            this.urlHandler = urlHandler;
            return this;
        }

        public IterableConfig build() {
            return new IterableConfig(this);
        }
    }
}
