package com.brirazo.customer.util;

public final class Constant {
    // Preference key under which the store's base URL is saved.
    public static final String ANLIVER_BASE_URL = "anliver_base_url";

    /**
     * Read only when ApiClient builds its single Retrofit instance.
     */
    public static String BASE_URL;
    // The order being paid for, set by the page before the checkout opens.
    public static String ID;
    public static String UNIQUE_ORDER_ID;
}
