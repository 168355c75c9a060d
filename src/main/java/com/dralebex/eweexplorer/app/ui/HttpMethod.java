package com.dralebex.eweexplorer.app.ui;

/**
 * HTTP methods of {@link ApiClient#request(String, HttpMethod, String)}.
 */
public enum HttpMethod {
    /**
     * name() is passed to setRequestMethod, so each constant must spell an HTTP method exactly.
     */
    GET
}
