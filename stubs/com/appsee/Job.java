package com.appsee;

/** Stand-in for the Appsee SDK's enum of the jobs TaskRunner.start(Job) starts (not served): CHECK_SESSION checks the session. */
public enum Job {
    CHECK_SESSION
}
