// Stand-in for the UMeng share SDK, written for this app; it holds only the members the app calls.
package com.umeng.socialize.media;

/** A web page to share. */
public class UMWeb {
    private final String url;
    private String title = "";
    private String description = "";
    private UMImage thumb;

    /** Creates the page for a url. */
    public UMWeb(String url) {
        this.url = url;
    }

    /** Sets the title. */
    public void setTitle(String title) {
        this.title = title;
    }

    /** Sets the thumbnail. */
    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /** Sets the description. */
    public void setDescription(String description) {
        this.description = description;
    }

    /** The url. */
    public String getUrl() {
        return url;
    }

    /** The title. */
    public String getTitle() {
        return title;
    }

    /** The description. */
    public String getDescription() {
        return description;
    }
}
