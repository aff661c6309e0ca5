package no.dravanor.loyaltyapp.components.networking2;

public final class R {
	public static final class string {
		public static final int app_name = 2131165257;
		public static final int internal_error = 2131165305;
		public static final int network_api_error = 2131165324;
		public static final int network_unavailable_error = 2131165325;
		public static final int networking__error__play_services_not_available = 2131165326;
		public static final int no_internet_connection = 2131165329;
		public static final int unauthorized_error = 2131165379;
		public static final int unavailable_error = 2131165380;
		public static final int unexpected_error = 2131165381;
	}
}
