/*
 * Base client interface; being Closeable, every client can be closed, including through
 * try-with-resources.
 */
package com.nordaro.sdk;

import java.io.Closeable;

public interface ApiClient extends Closeable
{
}
