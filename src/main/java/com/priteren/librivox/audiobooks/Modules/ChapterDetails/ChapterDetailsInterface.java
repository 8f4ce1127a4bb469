/*
 * Callback contract for chapter details: load details for an id within a category, and pass a play
 * status string.
 */
package com.priteren.librivox.audiobooks.Modules.ChapterDetails;

public interface ChapterDetailsInterface {
    public void details(String id, String categoryId);
    public void updatePlayStatus(String status);
}
