/*
 * Holds an HTTP status code and message as public mutable fields and prints both in toString.
 */
package com.nordaro.sdk.http;

public class HttpResponse
{
    public int status;
    public String message;

    @Override
    public String toString()
    {
        return "HttpResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                '}';
    }
}
