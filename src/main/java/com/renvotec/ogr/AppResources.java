/*
 * Holds a table of named int constants inside a nested holder class, with no methods, no instance
 * state and no logic; code reads them by qualified name such as AppResources.ColorRes.aqua. Every
 * field is static final with a literal initializer, so each one is a compile-time constant that
 * javac copies into any class that reads it, and it can serve as a switch case label. A changed
 * value here therefore reaches a caller only once that caller is compiled again. The 149 values
 * are all distinct and fill one unbroken run from 2131492864 to 2131493012, well below
 * Integer.MAX_VALUE of 2147483647.
 */
package com.renvotec.ogr;

/**
 * Declared final so it cannot be subclassed; it only serves as the outer namespace for ColorRes
 * and holds nothing itself.
 */
public final class AppResources {

    /**
     * Static nested, so its constants are reached through the outer class name without any
     * AppResources instance. The constants are listed in name order, but their values do not
     * follow that order, so sorting by value gives a different sequence than sorting by name.
     */
    public static final class ColorRes {
        /**
         * Name order and value order part ways at once: this first name holds 2131492985, while
         * abc_input_method_navigation_guard further down holds 2131492865, which is 120 lower.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 2131492985;
        public static final int abc_background_cache_hint_selector_material_light = 2131492986;
        public static final int abc_btn_colored_borderless_text_material = 2131492987;
        public static final int abc_btn_colored_text_material = 2131492988;
        public static final int abc_color_highlight_material = 2131492989;
        public static final int abc_hint_foreground_material_dark = 2131492990;
        public static final int abc_hint_foreground_material_light = 2131492991;
        /**
         * Lies in the low run, together with the three abc_search_url_text_ variants right below
         * it (2131492866 to 2131492868), apart from the other abc_ names, which sit from
         * 2131492985 upward.
         */
        public static final int abc_input_method_navigation_guard = 2131492865;
        public static final int abc_primary_text_disable_only_material_dark = 2131492992;
        public static final int abc_primary_text_disable_only_material_light = 2131492993;
        public static final int abc_primary_text_material_dark = 2131492994;
        public static final int abc_primary_text_material_light = 2131492995;
        /**
         * abc_search_url_text takes 2131492996 in the upper run, while its _normal, _pressed and
         * _selected variants on the next three lines take 2131492866 to 2131492868, so a shared
         * name prefix does not tell which run a value belongs to.
         */
        public static final int abc_search_url_text = 2131492996;
        public static final int abc_search_url_text_normal = 2131492866;
        public static final int abc_search_url_text_pressed = 2131492867;
        public static final int abc_search_url_text_selected = 2131492868;
        public static final int abc_secondary_text_material_dark = 2131492997;
        public static final int abc_secondary_text_material_light = 2131492998;
        public static final int abc_tint_btn_checkable = 2131492999;
        public static final int abc_tint_default = 2131493000;
        public static final int abc_tint_edittext = 2131493001;
        public static final int abc_tint_seek_thumb = 2131493002;
        public static final int abc_tint_spinner = 2131493003;
        public static final int abc_tint_switch_thumb = 2131493004;
        public static final int abc_tint_switch_track = 2131493005;
        public static final int accent_material_dark = 2131492869;
        public static final int accent_material_light = 2131492870;
        public static final int appirator_button_end_color = 2131492871;
        public static final int appirator_button_start_color = 2131492872;
        public static final int appirator_button_text_color = 2131492873;
        public static final int aqua = 2131492874;
        public static final int background_floating_material_dark = 2131492875;
        public static final int background_floating_material_light = 2131492876;
        public static final int background_material_dark = 2131492877;
        public static final int background_material_light = 2131492878;
        public static final int beyaz = 2131492879;
        public static final int bordo = 2131492880;
        public static final int bright_foreground_disabled_material_dark = 2131492881;
        public static final int bright_foreground_disabled_material_light = 2131492882;
        public static final int bright_foreground_inverse_material_dark = 2131492883;
        public static final int bright_foreground_inverse_material_light = 2131492884;
        public static final int bright_foreground_material_dark = 2131492885;
        public static final int bright_foreground_material_light = 2131492886;
        public static final int button_material_dark = 2131492887;
        public static final int button_material_light = 2131492888;
        public static final int colorAccent = 2131492889;
        public static final int colorPrimary = 2131492890;
        public static final int colorPrimary2 = 2131492891;
        public static final int colorPrimary3 = 2131492892;
        public static final int colorPrimary4 = 2131492893;
        public static final int colorPrimaryDark = 2131492894;
        public static final int coloraccent2 = 2131492895;
        public static final int coloraccent3 = 2131492896;
        /**
         * The plain dark and light names and the tint name take 2131493006, 2131493007 and
         * 2131493008, after the whole abc_ run, whereas their _default, _disabled, _focused and
         * _pressed variants sit back at 2131492897 to 2131492904.
         */
        public static final int common_google_signin_btn_text_dark = 2131493006;
        public static final int common_google_signin_btn_text_dark_default = 2131492897;
        public static final int common_google_signin_btn_text_dark_disabled = 2131492898;
        public static final int common_google_signin_btn_text_dark_focused = 2131492899;
        public static final int common_google_signin_btn_text_dark_pressed = 2131492900;
        public static final int common_google_signin_btn_text_light = 2131493007;
        public static final int common_google_signin_btn_text_light_default = 2131492901;
        public static final int common_google_signin_btn_text_light_disabled = 2131492902;
        public static final int common_google_signin_btn_text_light_focused = 2131492903;
        public static final int common_google_signin_btn_text_light_pressed = 2131492904;
        public static final int common_google_signin_btn_tint = 2131493008;
        public static final int design_bottom_navigation_shadow_color = 2131492905;
        /**
         * design_error and design_tint_password_toggle take 2131493009 and 2131493010, beside the
         * sign-in button values, not beside the other design_ names, which run from 2131492905 to
         * 2131492915.
         */
        public static final int design_error = 2131493009;
        public static final int design_fab_shadow_end_color = 2131492906;
        public static final int design_fab_shadow_mid_color = 2131492907;
        public static final int design_fab_shadow_start_color = 2131492908;
        public static final int design_fab_stroke_end_inner_color = 2131492909;
        public static final int design_fab_stroke_end_outer_color = 2131492910;
        public static final int design_fab_stroke_top_inner_color = 2131492911;
        public static final int design_fab_stroke_top_outer_color = 2131492912;
        public static final int design_snackbar_background_color = 2131492913;
        public static final int design_textinput_error_color_dark = 2131492914;
        public static final int design_textinput_error_color_light = 2131492915;
        public static final int design_tint_password_toggle = 2131493010;
        public static final int dim_foreground_disabled_material_dark = 2131492916;
        public static final int dim_foreground_disabled_material_light = 2131492917;
        public static final int dim_foreground_material_dark = 2131492918;
        public static final int dim_foreground_material_light = 2131492919;
        public static final int foreground_material_dark = 2131492920;
        public static final int foreground_material_light = 2131492921;
        public static final int gri = 2131492922;
        public static final int gri2 = 2131492923;
        public static final int gumus = 2131492924;
        public static final int highlighted_text_material_dark = 2131492925;
        public static final int highlighted_text_material_light = 2131492926;
        public static final int introduction_transparent_grey = 2131492927;
        /**
         * kirmizi through kirmizi3 hold four adjacent values, 2131492928 to 2131492931; the mavi,
         * sari and yesil groups follow the same pattern at 2131492945, 2131492966 and 2131492981
         * onward.
         */
        public static final int kirmizi = 2131492928;
        public static final int kirmizi1 = 2131492929;
        public static final int kirmizi2 = 2131492930;
        public static final int kirmizi3 = 2131492931;
        public static final int lime = 2131492932;
        /**
         * The twelve material_ names from here to material_grey_900 hold consecutive values
         * 2131492933 through 2131492944, in the same order as the lines.
         */
        public static final int material_blue_grey_800 = 2131492933;
        public static final int material_blue_grey_900 = 2131492934;
        public static final int material_blue_grey_950 = 2131492935;
        public static final int material_deep_teal_200 = 2131492936;
        public static final int material_deep_teal_500 = 2131492937;
        public static final int material_grey_100 = 2131492938;
        public static final int material_grey_300 = 2131492939;
        public static final int material_grey_50 = 2131492940;
        public static final int material_grey_600 = 2131492941;
        public static final int material_grey_800 = 2131492942;
        public static final int material_grey_850 = 2131492943;
        public static final int material_grey_900 = 2131492944;
        public static final int mavi = 2131492945;
        public static final int mavi1 = 2131492946;
        public static final int mavi2 = 2131492947;
        public static final int mavi3 = 2131492948;
        public static final int mor = 2131492949;
        public static final int mor2 = 2131492950;
        public static final int navy = 2131492951;
        /**
         * Holds 2131492864, the lowest value in the class, one below
         * abc_input_method_navigation_guard.
         */
        public static final int notification_action_color_filter = 2131492864;
        public static final int notification_icon_bg_color = 2131492952;
        public static final int notification_material_background_media_default_color = 2131492953;
        public static final int olive = 2131492954;
        public static final int penbe = 2131492955;
        public static final int primary_dark_material_dark = 2131492956;
        public static final int primary_dark_material_light = 2131492957;
        public static final int primary_material_dark = 2131492958;
        public static final int primary_material_light = 2131492959;
        public static final int primary_text_default_material_dark = 2131492960;
        public static final int primary_text_default_material_light = 2131492961;
        public static final int primary_text_disabled_material_dark = 2131492962;
        public static final int primary_text_disabled_material_light = 2131492963;
        public static final int ripple_material_dark = 2131492964;
        public static final int ripple_material_light = 2131492965;
        public static final int sari = 2131492966;
        public static final int sari1 = 2131492967;
        public static final int sari2 = 2131492968;
        public static final int sari3 = 2131492969;
        public static final int secondary_text_default_material_dark = 2131492970;
        public static final int secondary_text_default_material_light = 2131492971;
        public static final int secondary_text_disabled_material_dark = 2131492972;
        public static final int secondary_text_disabled_material_light = 2131492973;
        public static final int siyah = 2131492974;
        public static final int switch_thumb_disabled_material_dark = 2131492975;
        public static final int switch_thumb_disabled_material_light = 2131492976;
        /**
         * Holds 2131493011 and the next line holds 2131493012, the highest value in the class,
         * while the _disabled_ and _normal_ switch thumb names around them sit at 2131492975 to
         * 2131492978.
         */
        public static final int switch_thumb_material_dark = 2131493011;
        public static final int switch_thumb_material_light = 2131493012;
        public static final int switch_thumb_normal_material_dark = 2131492977;
        public static final int switch_thumb_normal_material_light = 2131492978;
        public static final int teal = 2131492979;
        public static final int turuncu = 2131492980;
        public static final int yesil = 2131492981;
        public static final int yesil1 = 2131492982;
        public static final int yesil2 = 2131492983;
        public static final int yesil3 = 2131492984;
    }
}
