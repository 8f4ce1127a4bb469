/*
 * Holds one navigation entry, a label and an int icon value, in private fields reached only
 * through its getters and setters. The name stays null and the icon stays 0 until they are set.
 */
package com.priteren.librivox.audiobooks.Modules.POJO;

public class NavigationPOJO {

    private String navigation_name;
    private int navigation_Icon;

    public String getNavigation_name() {
        return navigation_name;

    }

    public void setNavigation_name(String navigation_name) {
        this.navigation_name = navigation_name;
    }

    public int getNavigation_Icon() {
        return navigation_Icon;
    }

    public void setNavigation_Icon(int navigation_Icon) {
        this.navigation_Icon = navigation_Icon;
    }
}
