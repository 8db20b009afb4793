/*
 * Request body for applying as an anchor, holding an intro text and a list of image URLs, filled
 * through setters only.
 */
package com.belsavel.app.postparam;

import java.util.List;

public class ApplyAnchorParams {
    private String intro;
    private List<String> imageUrls;

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }
}
