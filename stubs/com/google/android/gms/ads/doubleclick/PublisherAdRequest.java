package com.google.android.gms.ads.doubleclick;

/**
 * Stand-in for the Google Ad Manager PublisherAdRequest (not served): a request made by its
 * Builder; the stand-in PublisherAdView never fills it.
 */
public final class PublisherAdRequest {
    private PublisherAdRequest() {
    }

    public static final class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
