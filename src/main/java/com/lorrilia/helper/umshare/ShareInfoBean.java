package com.lorrilia.helper.umshare;

/**
 * What is shared: the text and the image's URL.
 */
public class ShareInfoBean {
    private String content;
    private String image;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
