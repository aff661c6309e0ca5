/*
 * OkHttp interceptor type that also exposes a map of header names to header values.
 */
package no.dravanor.loyaltyapp.components.articles.api;

import java.util.Map;

import okhttp3.Interceptor;

public interface AuthInterceptor extends Interceptor {

    Map<String, String> getHeaders();
}
