package com.appsee;

/**
 * Stand-in for the Appsee SDK's EventType enum (not served): the kinds of recorded UI events,
 * including the back key and a SeekBar change.
 */
public enum EventType {
    CLICK, TOGGLE, LIST_ITEM, TEXT_INPUT, SCROLL, SCROLL_END, BACK_KEY, SEEK_BAR
}
