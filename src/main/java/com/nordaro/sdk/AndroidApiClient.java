/*
 * Defines an Android API client, with a runtime error for a service that is not enabled.
 */
package com.nordaro.sdk;

public interface AndroidApiClient extends ApiClient
{
    class ServiceNotEnabled extends RuntimeException
    {
    }
}
