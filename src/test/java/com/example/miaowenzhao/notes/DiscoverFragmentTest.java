/*
 * Taps the post tab in the main activity and checks the discover page: the pager moves to page 2,
 * its web view has loaded the site, and the progress bar follows the web chrome client's progress.
 */
package com.example.miaowenzhao.notes;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DiscoverFragmentTest extends AppTest {

    /** The post tab shows page 2, whose web view loads the site and whose bar follows the progress. */
    @Test
    public void postTabShowsWebPageWithProgress() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.btn_post).performClick();
        assertEquals(2, ((BanScrollViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        WebView webView = main.findViewById(R.id.web_view);
        ProgressBar bar = main.findViewById(R.id.progress_bar);
        assertEquals("https://www.wenjiwu.com/", shadowOf(webView).getLastLoadedUrl());
        // Calls the client the page installed, as the web view would while loading.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 50);
        assertEquals(50, bar.getProgress());
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        // At 100 the load is complete and the bar is hidden.
        assertEquals(View.GONE, bar.getVisibility());
    }
}
