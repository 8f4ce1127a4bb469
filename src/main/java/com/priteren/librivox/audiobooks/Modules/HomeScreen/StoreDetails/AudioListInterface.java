/*
 * Declares a single callback, buttonStateUpdate, which takes nothing and returns nothing.
 */
package com.priteren.librivox.audiobooks.Modules.HomeScreen.StoreDetails;

public interface AudioListInterface {

    public void buttonStateUpdate();
}
