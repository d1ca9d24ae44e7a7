package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import d.c.b.b.e.a.ma;

/** Stand-in for the ad SDK (not rebuilt; see README): the view of a native ad's media. */
public class MediaView extends FrameLayout {
    public ma mediaContent;

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stored here, where the real view also displays the media.
     */
    public void setMediaContent(ma mediaContent) {
        this.mediaContent = mediaContent;
    }
}
