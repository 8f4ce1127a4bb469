package com.google.android.gms.appinvite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for App Invites' AppInvite (not served): API to add to a GoogleApiClient, and
 * AppInviteApi, whose getInvitation reads the invitation from the activity's intent (the referral
 * bundle extra holding the deep link). Found: a successful result with that intent (the app passes
 * launchDeepLink false, so the link is not opened here). Not found: a CANCELED (16) Status and no
 * intent.
 */
public final class AppInvite {
    private static final String REFERRAL_BUNDLE = "com.google.android.gms.appinvite.REFERRAL_BUNDLE";
    private static final String DEEP_LINK = "com.google.android.gms.appinvite.DEEP_LINK";

    public static final Api API = new Api();

    public static final AppInviteApi AppInviteApi = new AppInviteApi() {
        @Override
        public PendingResult<AppInviteInvitationResult> getInvitation(GoogleApiClient client,
                Activity activity, boolean launchDeepLink) {
            Intent intent = activity.getIntent();
            Bundle referral = intent == null ? null : intent.getBundleExtra(REFERRAL_BUNDLE);
            String deepLink = referral == null ? null : referral.getString(DEEP_LINK);
            if (deepLink == null) {
                return new PendingResult<AppInviteInvitationResult>(result(new Status(16, "CANCELED"), null));
            }
            return new PendingResult<AppInviteInvitationResult>(result(new Status(0), new Intent(intent)));
        }
    };

    private AppInvite() {
    }

    private static AppInviteInvitationResult result(final Status status, final Intent invitationIntent) {
        return new AppInviteInvitationResult() {
            @Override
            public Status getStatus() {
                return status;
            }

            @Override
            public Intent getInvitationIntent() {
                return invitationIntent;
            }
        };
    }
}
