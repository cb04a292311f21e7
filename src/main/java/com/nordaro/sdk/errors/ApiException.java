/*
 * Checked base exception that both the recoverable and unrecoverable API errors extend.
 */
package com.nordaro.sdk.errors;

public class ApiException extends Exception
{
}
