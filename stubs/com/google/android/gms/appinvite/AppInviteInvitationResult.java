package com.google.android.gms.appinvite;

import android.content.Intent;

import com.google.android.gms.common.api.Result;

/**
 * Stand-in for the App Invites AppInviteInvitationResult (not served): the Status of a
 * getInvitation call and, on success, the intent that carries the invitation.
 */
public interface AppInviteInvitationResult extends Result {
    Intent getInvitationIntent();
}
