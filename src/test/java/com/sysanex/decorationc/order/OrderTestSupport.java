package com.sysanex.decorationc.order;

import static com.sysanex.decorationc.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.sysanex.decorationc.R;

/**
 * The seed data's orders the order tests work on (shared steps are in TestSupport).
 */
final class OrderTestSupport {
    /** Seed data: customer 1 owns both orders; the signed one has a pending acceptance. */
    static final String SIGNED_ORDER = "DD20160601001";
    static final String INTENTION_ORDER = "DD20160815002";

    private OrderTestSupport() {
    }

    /** A failed first load ends the full-screen loading state in the prompt (retry or failure text). */
    static void waitLoadFailed(final Activity activity) throws Exception {
        waitFor(() -> activity.findViewById(R.id.base_prompt).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.base_progress).getVisibility());
    }
}
