package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import d.c.b.b.a.d_2;

/** Stand-in for the ad SDK (not rebuilt; see README): the banner view. It takes a request and loads nothing. */
public class AdView extends FrameLayout {

    /**
     * Unlike the real AdView, the ad size and unit id in the attributes are ignored here.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(d_2 request) {
    }
}
