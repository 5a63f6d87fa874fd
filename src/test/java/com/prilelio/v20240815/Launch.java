package com.prilelio.v20240815;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prilelio.v20240815.webview.HTML5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The host's part of a start: creates MainActivity as Android does and prints what the page got. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() {
        Robolectric.buildActivity(MainActivity.class).create().start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("game page: " + shadowOf(HTML5WebView.self).getLastLoadedUrl());
        System.out.println("last script: " + shadowOf(HTML5WebView.self).getLastEvaluatedJavascript());
    }
}
