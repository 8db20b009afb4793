/*
 * Request body for creating a room, holding a category id, a title and a cover URL; it is filled
 * through setters and has no getters.
 */
package com.belsavel.app.postparam;

public class CreateRoomParams {
    private int categoryId;
    private String title;
    private String coverUrl;

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
