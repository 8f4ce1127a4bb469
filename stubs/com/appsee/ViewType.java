package com.appsee;

/** Stand-in for the Appsee SDK's ViewType enum (not served): the kinds of tapped views told apart. */
public enum ViewType {
    IMAGE_VIEW, MENU_ITEM, IMAGE_GROUP, LABELED_IMAGE, TEXT_VIEW, INPUT_GROUP
}
