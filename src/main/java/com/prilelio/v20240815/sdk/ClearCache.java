/*
 * Contract for dropping static references; MainActivity implements it and calls it from onDestroy.
 */
package com.prilelio.v20240815.sdk;

public interface ClearCache {
    void clearCache();
}
