package com.sysanex.decorationc.order;

/**
 * The seed data's orders the order tests work on (shared steps are in TestSupport).
 */
final class OrderTestSupport {
    /** Seed data: customer 1 owns both orders; the signed one has a pending acceptance. */
    static final String SIGNED_ORDER = "DD20160601001";
    static final String INTENTION_ORDER = "DD20160815002";

    private OrderTestSupport() {
    }
}
