package com.welmevan.mytvshow.ui.main.extrapackage;

/**
 * One card of the home, score and extra pagers. The constructor's values are read under several
 * names by the adapters: the first as id or type, the third as description or value, the fourth
 * (a Lottie asset name) as url, animationFile or animation.
 */
public class ExtraModel {
    public final int id;
    public final int type;
    public final String title;
    public final String description;
    public final String value;
    public final String url;
    public final String animationFile;
    public final String animation;
    /**
     * "0" marks a card that is not open yet.
     */
    public final String status;

    public ExtraModel(int id, String title, String description, String animationFile, String status) {
        this.id = id;
        this.type = id;
        this.title = title;
        this.description = description;
        this.value = description;
        this.url = animationFile;
        this.animationFile = animationFile;
        this.animation = animationFile;
        this.status = status;
    }
}
