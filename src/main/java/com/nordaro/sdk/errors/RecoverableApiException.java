/*
 * Checked API error that holds an HTTP response and includes it in its string form.
 */
package com.nordaro.sdk.errors;

import com.nordaro.sdk.http.HttpResponse;

public class RecoverableApiException extends ApiException
{
    private HttpResponse response;

    @Override
    public String toString()
    {
        return "RecoverableApiException{" +
                "response=" + response +
                '}';
    }
}
