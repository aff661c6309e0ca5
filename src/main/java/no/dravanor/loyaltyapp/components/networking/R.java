package no.dravanor.loyaltyapp.components.networking;

public final class R {
    public static final class id {
        public static final int content = 0x7f0d00a1;

        public static final int browser = 0x7f0d00ad;

        public static final int loadable = 0x7f0d008c;

        public static final int loader_parent = 0x7f0d007d;
    }

    public static final class layout {
        public static final int fragment_browser = 0x7f04003c;

        public static final int fragment_loader = 0x7f04003e;

        public static final int fragment_loading_context = 0x7f04003f;

        public static final int fragment_no_internet_connection = 0x7f040040;
    }

    public static final class string {
        public static final int network_api_error = 0x7f07008c;

        public static final int networking__error__play_services_not_available = 0x7f07008e;

        public static final int no_internet_connection = 0x7f070091;
        
        public static final int app_name = 0x7f070049;
    }
}
