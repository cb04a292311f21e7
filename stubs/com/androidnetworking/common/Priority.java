// Stand-in for the Android networking library: request priority, written from the callers in this project.
package com.androidnetworking.common;

/**
 * Request priority. The stand-in runs every request on one shared worker pool, so the value is
 * kept on the request only.
 */
public enum Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
