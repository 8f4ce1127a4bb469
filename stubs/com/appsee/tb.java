package com.appsee;

/** Stand-in for the Appsee SDK's obfuscated enum tb (not served): M is a menu item view, tested by jb.a(tb, View). */
public enum tb {
    M(ViewType.MENU_ITEM);

    final ViewType type;

    tb(ViewType type) {
        this.type = type;
    }
}
