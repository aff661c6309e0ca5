/*
 * Holds the settings the shop location component needs: a navigation delegate factory, an HTTP
 * client, the API base URL and key, an analytics sink and a location timeout. The nested Builder
 * writes straight into one Config instance and returns that same instance from build() after its
 * assertions run.
 */
package no.dravanor.loyaltyapp.components.shops.location;

import java.util.concurrent.TimeUnit;

import no.dravanor.loyaltyapp.components.analytics.core.ShopsLocationAnalytics;
import no.dravanor.loyaltyapp.components.common.ui.navigation.MainNavigationActivityDelegateFactory;

import okhttp3.OkHttpClient;

public class Config {

	private MainNavigationActivityDelegateFactory mainNavigationActivityDelegateFactory;
	private OkHttpClient okHttpClient;
	private String apiBaseUrl;
	private String apiKey;
	private ShopsLocationAnalytics analytics;
	/**
	 * Stays at 5000 ms unless setLocationTimeout is called.
	 */
	private long locationTimeoutMillis = 5000;

	public MainNavigationActivityDelegateFactory getMainNavigationActivityDelegateFactory() {
		return mainNavigationActivityDelegateFactory;
	}

	public OkHttpClient getOkHttpClient() {
		return okHttpClient;
	}

	public String getApiBaseUrl() {
		return apiBaseUrl;
	}

	public String getApiKey() {
		return apiKey;
	}

	public ShopsLocationAnalytics getAnalytics() {
		return analytics;
	}

	public long getLocationTimeoutInMillis() {
		return locationTimeoutMillis;
	}

	public static class Builder {

		/**
		 * Every setter mutates this single instance, so a setter called after build() also changes
		 * the Config that build() already returned.
		 */
		private final Config config;

		public Builder() {
			config = new Config();
		}

		public Builder setMainNavigationActivityDelegateFactory(MainNavigationActivityDelegateFactory factory) {
			config.mainNavigationActivityDelegateFactory = factory;
			return this;
		}

		public Builder setOkHttpClient(OkHttpClient okHttpClient) {
			config.okHttpClient = okHttpClient;
			return this;
		}

		public Builder setApiBaseUrl(String apiBaseUrl) {
			config.apiBaseUrl = apiBaseUrl;
			return this;
		}

		public Builder setApiKey(String apiKey) {
			config.apiKey = apiKey;
			return this;
		}

		public Builder setAnalytics(ShopsLocationAnalytics analytics) {
			config.analytics = analytics;
			return this;
		}

		/**
		 * Converts the timeout to milliseconds, so (3, SECONDS) stores 3000. TimeUnit.toMillis
		 * saturates at Long.MAX_VALUE instead of overflowing.
		 */
		public Builder setLocationTimeout(long timeout, TimeUnit unit) {
			config.locationTimeoutMillis = unit.toMillis(timeout);
			return this;
		}

		public Config build() {
			validate();
			return config;
		}

		/**
		 * These are Java assertions, so they only check when assertions are enabled. Otherwise
		 * build() returns the Config even with null fields or a negative timeout.
		 */
		private void validate() {
			assert config.mainNavigationActivityDelegateFactory != null;
			assert config.okHttpClient != null;
			assert config.apiBaseUrl != null;
			assert config.apiKey != null;
			assert config.analytics != null;
			assert config.locationTimeoutMillis >= 0;
		}

	}


}
