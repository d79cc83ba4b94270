// Stand-in for the Bloomad ad SDK's init settings (com.linkin.adsdk.AdConfig), which no registry serves.
// The builder takes the app's settings; the stand-in SDK serves no ads, so none is used.
package com.linkin.adsdk;

public class AdConfig {

    public static class Builder {

        public Builder appId(String appId) {
            return this;
        }

        public Builder multiProcess(boolean multiProcess) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public AdConfig build() {
            return new AdConfig();
        }
    }
}
