/*
 * Holds int ids for text, one public static final field per name, with nothing in the class that
 * reads them. The abc_ fields and a scattering of others have their value written inline and are
 * compile-time constants; the rest are declared blank and filled in by the static block, so they
 * are ordinary fields read at run time. The values are all distinct and rise in declaration order,
 * with gaps, and the static block assigns the blank ones in that same order, which keeps the two
 * lists easy to match up.
 */
package app.res;

public final class StringIds {
    /**
     * The abc_ fields are constants whose values rise by one per line, from 2131689473 here to
     * 2131689499 for abc_toolbar_collapse_description. A constant's number is copied into every
     * class that reads it when that class is compiled, so changing one here needs those callers
     * rebuilt before it takes effect.
     */
    public static final int abc_action_bar_home_description = 2131689473;
    public static final int abc_action_bar_up_description = 2131689474;
    public static final int abc_action_menu_overflow_description = 2131689475;
    public static final int abc_action_mode_done = 2131689476;
    public static final int abc_activity_chooser_view_see_all = 2131689477;
    public static final int abc_activitychooserview_choose_application = 2131689478;
    public static final int abc_capital_off = 2131689479;
    public static final int abc_capital_on = 2131689480;
    public static final int abc_menu_alt_shortcut_label = 2131689481;
    public static final int abc_menu_ctrl_shortcut_label = 2131689482;
    public static final int abc_menu_delete_shortcut_label = 2131689483;
    public static final int abc_menu_enter_shortcut_label = 2131689484;
    public static final int abc_menu_function_shortcut_label = 2131689485;
    public static final int abc_menu_meta_shortcut_label = 2131689486;
    public static final int abc_menu_shift_shortcut_label = 2131689487;
    public static final int abc_menu_space_shortcut_label = 2131689488;
    public static final int abc_menu_sym_shortcut_label = 2131689489;
    public static final int abc_prepend_shortcut_label = 2131689490;
    public static final int abc_search_hint = 2131689491;
    public static final int abc_searchview_description_clear = 2131689492;
    public static final int abc_searchview_description_query = 2131689493;
    public static final int abc_searchview_description_search = 2131689494;
    public static final int abc_searchview_description_submit = 2131689495;
    public static final int abc_searchview_description_voice = 2131689496;
    public static final int abc_shareactionprovider_share_with = 2131689497;
    public static final int abc_shareactionprovider_share_with_application = 2131689498;
    public static final int abc_toolbar_collapse_description = 2131689499;
    /**
     * The first blank final: it gets no value here and must be assigned exactly once in the static
     * block, or compilation fails. Its value, 2131689500, follows straight on from the last abc_
     * constant.
     */
    public static final int abi_mismatch;
    /**
     * From here on constants and blank finals are mixed in one list sorted by name; the form of a
     * field can't be told from its name, only from whether its declaration carries a value.
     */
    public static final int all_app_prompt = 2131689503;
    public static final int allowed_vpn_apps_info;
    public static final int app = 2131689505;
    public static final int app_no_longer_exists;
    public static final int auth_username = 2131689509;
    public static final int bits_per_second;
    public static final int building_configration;
    public static final int built_by;
    /**
     * cancel_connection is a constant at 2131689516 and cancel_connection_query a blank final at
     * 2131689517: consecutive numbers, yet only the first may appear as a switch case label or in
     * an annotation, since a blank final assigned in a static block is not a constant expression.
     */
    public static final int cancel_connection = 2131689516;
    public static final int cancel_connection_query;
    public static final int cannotparsecert = 2131689518;
    /**
     * The six channel_ ids run from 2131689520 to 2131689525; 2131689519 belongs to no field here,
     * and config_error_found below jumps to 2131689533.
     */
    public static final int channel_description_background = 2131689520;
    public static final int channel_description_status = 2131689521;
    public static final int channel_description_userreq = 2131689522;
    public static final int channel_name_background = 2131689523;
    public static final int channel_name_status = 2131689524;
    public static final int channel_name_userreq = 2131689525;
    public static final int config_error_found = 2131689533;
    public static final int crtext_requested;
    public static final int custom_route_format_error;
    public static final int debug_build;
    public static final int deprecated_tls_remote;
    public static final int disallowed_vpn_apps_info;
    public static final int dns_add_error;
    public static final int dns_server_info;
    public static final int error;
    public static final int error_extapp_sign;
    public static final int error_orbot_and_proxy_options;
    public static final int error_rsa_sign;
    public static final int gbits_per_second;
    public static final int getproxy_error;
    public static final int ignore_multicast_route;
    public static final int ip_add_error;
    public static final int ip_looks_like_subnet;
    public static final int ip_not_cidr;
    public static final int ipv4_format_error;
    /**
     * One of the few constants in this stretch: jelly_keystore_alphanumeric_bug keeps its value
     * inline at 2131689573, between ipv4_format_error at 2131689571 and kbits_per_second at
     * 2131689574, which are both blank finals.
     */
    public static final int jelly_keystore_alphanumeric_bug = 2131689573;
    public static final int kbits_per_second;
    public static final int keyChainAccessError;
    public static final int keychain_access;
    public static final int keychain_nocacert;
    public static final int last_openvpn_tun_config;
    public static final int local_ip_info;
    public static final int mbits_per_second;
    public static final int minidump_generated;
    public static final int missing_ca_certificate;
    public static final int missing_certificates;
    public static final int missing_tlsauth;
    public static final int mobile_info;
    public static final int netstatus;
    public static final int no_allowed_app;
    public static final int no_ca_cert_selected;
    public static final int no_error_found;
    public static final int no_keystore_cert_selected;
    public static final int no_orbotfound;
    public static final int no_vpn_support_image = 2131689646;
    public static final int notifcation_title;
    public static final int notifcation_title_notconnect;
    public static final int nought_alwayson_warning = 2131689650;
    public static final int official_build;
    public static final int opentun_no_ipaddr;
    /**
     * The three openvpn3_ constants take 2131689653 to 2131689655, right after opentun_no_ipaddr
     * at 2131689652 and right before password at 2131689656.
     */
    public static final int openvpn3_nostatickeys = 2131689653;
    public static final int openvpn3_pkcs12 = 2131689654;
    public static final int openvpn3_socksproxy = 2131689655;
    /**
     * password is a blank final at 2131689656, while the nearby pauseVPN and permission_icon_app
     * are constants at 2131689662 and 2131689663.
     */
    public static final int password;
    public static final int pauseVPN = 2131689662;
    public static final int permission_icon_app = 2131689663;
    public static final int permission_revoked;
    public static final int pkcs12_file_encryption_key = 2131689665;
    public static final int private_key_password = 2131689666;
    public static final int prompt = 2131689668;
    public static final int pw_request_dialog_prompt = 2131689669;
    public static final int pw_request_dialog_title = 2131689670;
    public static final int reconnect = 2131689676;
    public static final int remote_no_server_selected;
    public static final int remote_trust = 2131689678;
    public static final int remote_warning = 2131689679;
    public static final int reread_log;
    public static final int resumevpn;
    public static final int route_not_cidr;
    public static final int route_not_netip;
    public static final int route_rejected;
    public static final int routes_debug;
    public static final int routes_info_excl;
    public static final int routes_info_incl;
    public static final int save_password = 2131689688;
    public static final int screen_nopersistenttun;
    public static final int screenoff_pause;
    public static final int search_menu_title = 2131689691;
    public static final int service_restarted;
    public static final int session_ipv4string;
    public static final int session_ipv6string;
    public static final int shortcut_profile_notfound = 2131689695;
    public static final int show_password = 2131689696;
    /**
     * The state_ group mixes both forms: the four state_user_vpn_ fields are constants from
     * 2131689714 to 2131689717, while every other state_ field is a blank final. Code that
     * switches over these state ids can therefore use only those four as case labels; the others
     * need if-else comparisons against the field values.
     */
    public static final int state_add_routes;
    public static final int state_assign_ip;
    public static final int state_auth;
    public static final int state_auth_failed;
    public static final int state_auth_pending;
    public static final int state_connected;
    public static final int state_connecting;
    public static final int state_disconnected;
    public static final int state_exiting;
    public static final int state_get_config;
    public static final int state_nonetwork;
    public static final int state_noprocess;
    public static final int state_reconnecting;
    public static final int state_resolve;
    public static final int state_screenoff;
    public static final int state_tcp_connect;
    public static final int state_user_vpn_password = 2131689714;
    public static final int state_user_vpn_password_cancelled = 2131689715;
    public static final int state_user_vpn_permission = 2131689716;
    public static final int state_user_vpn_permission_cancelled = 2131689717;
    public static final int state_userpause;
    public static final int state_wait;
    public static final int state_waitconnectretry;
    public static final int state_waitorbot;
    /**
     * status_bar_notification_info_overflow is a constant at 2131689722, placed between
     * state_waitorbot at 2131689721 and statusline_bytecount at 2131689723, which are both filled
     * in by the static block.
     */
    public static final int status_bar_notification_info_overflow = 2131689722;
    public static final int statusline_bytecount;
    public static final int title_cancel;
    public static final int tun_error_helpful = 2131689726;
    public static final int tun_open_error;
    public static final int unhandled_exception;
    public static final int unhandled_exception_context;
    public static final int unknown_state;
    public static final int using_proxy;
    /**
     * The four volume_ ids take 2131689732 to 2131689735 in the declared name order: byte, gbyte,
     * kbyte, mbyte.
     */
    public static final int volume_byte;
    public static final int volume_gbyte;
    public static final int volume_kbyte;
    public static final int volume_mbyte;
    public static final int warn_no_dns;

    static {
        // Runs once, when the class is first initialized, and assigns every blank final declared
        // above in the same order as the declarations. Because these values come from assignments
        // rather than initializers, reading one fetches the field at run time instead of using a
        // copied number, and these fields are unusable where Java demands constant expressions.
        abi_mismatch = 2131689500;
        allowed_vpn_apps_info = 2131689504;
        app_no_longer_exists = 2131689507;
        bits_per_second = 2131689512;
        building_configration = 2131689514;
        built_by = 2131689515;
        cancel_connection_query = 2131689517;
        crtext_requested = 2131689539;
        custom_route_format_error = 2131689540;
        debug_build = 2131689541;
        deprecated_tls_remote = 2131689543;
        disallowed_vpn_apps_info = 2131689544;
        dns_add_error = 2131689546;
        dns_server_info = 2131689547;
        error = 2131689548;
        error_extapp_sign = 2131689549;
        error_orbot_and_proxy_options = 2131689551;
        error_rsa_sign = 2131689552;
        gbits_per_second = 2131689557;
        getproxy_error = 2131689559;
        ignore_multicast_route = 2131689566;
        ip_add_error = 2131689568;
        ip_looks_like_subnet = 2131689569;
        ip_not_cidr = 2131689570;
        ipv4_format_error = 2131689571;
        kbits_per_second = 2131689574;
        keyChainAccessError = 2131689575;
        keychain_access = 2131689576;
        keychain_nocacert = 2131689577;
        last_openvpn_tun_config = 2131689578;
        local_ip_info = 2131689580;
        mbits_per_second = 2131689594;
        minidump_generated = 2131689595;
        missing_ca_certificate = 2131689596;
        missing_certificates = 2131689597;
        missing_tlsauth = 2131689598;
        mobile_info = 2131689599;
        // netstatus takes 2131689637 after mobile_info at 2131689599, a jump of 38; none of the
        // numbers in between belong to a field of this class.
        netstatus = 2131689637;
        no_allowed_app = 2131689639;
        no_ca_cert_selected = 2131689640;
        no_error_found = 2131689641;
        no_keystore_cert_selected = 2131689643;
        no_orbotfound = 2131689645;
        notifcation_title = 2131689648;
        notifcation_title_notconnect = 2131689649;
        official_build = 2131689651;
        opentun_no_ipaddr = 2131689652;
        password = 2131689656;
        permission_revoked = 2131689664;
        remote_no_server_selected = 2131689677;
        reread_log = 2131689680;
        resumevpn = 2131689681;
        route_not_cidr = 2131689682;
        route_not_netip = 2131689683;
        route_rejected = 2131689684;
        routes_debug = 2131689685;
        routes_info_excl = 2131689686;
        routes_info_incl = 2131689687;
        screen_nopersistenttun = 2131689689;
        screenoff_pause = 2131689690;
        service_restarted = 2131689692;
        session_ipv4string = 2131689693;
        session_ipv6string = 2131689694;
        state_add_routes = 2131689698;
        state_assign_ip = 2131689699;
        state_auth = 2131689700;
        state_auth_failed = 2131689701;
        state_auth_pending = 2131689702;
        state_connected = 2131689703;
        state_connecting = 2131689704;
        state_disconnected = 2131689705;
        state_exiting = 2131689706;
        state_get_config = 2131689707;
        state_nonetwork = 2131689708;
        state_noprocess = 2131689709;
        state_reconnecting = 2131689710;
        state_resolve = 2131689711;
        state_screenoff = 2131689712;
        state_tcp_connect = 2131689713;
        state_userpause = 2131689718;
        state_wait = 2131689719;
        state_waitconnectretry = 2131689720;
        state_waitorbot = 2131689721;
        statusline_bytecount = 2131689723;
        title_cancel = 2131689725;
        tun_open_error = 2131689727;
        unhandled_exception = 2131689728;
        unhandled_exception_context = 2131689729;
        unknown_state = 2131689730;
        using_proxy = 2131689731;
        volume_byte = 2131689732;
        volume_gbyte = 2131689733;
        volume_kbyte = 2131689734;
        volume_mbyte = 2131689735;
        // warn_no_dns, at 2131689736, is the highest value in the class; adding a new blank final
        // means adding both its declaration above and exactly one assignment here.
        warn_no_dns = 2131689736;
    }
}
