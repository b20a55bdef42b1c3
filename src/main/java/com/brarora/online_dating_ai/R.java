package com.brarora.online_dating_ai;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int com_google_android_gms_fonts_certs = 2130903040;
        public static final int com_google_android_gms_fonts_certs_dev = 2130903041;
        public static final int com_google_android_gms_fonts_certs_prod = 2130903042;
        public static final int preloaded_fonts = 2130903043;

        private array() {
        }
    }

    public static final class color {
        public static final int background_dark = 2131099835;
        public static final int card_dark = 2131099899;
        public static final int dark_gray = 2131099935;
        public static final int flyrt_red = 2131100056;
        public static final int highlight = 2131100105;
        public static final int highlight_translucent = 2131100106;
        public static final int ic_launcher_background = 2131100115;
        public static final int text = 2131100841;
        public static final int text_highlight = 2131100842;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ic_add = 2131230873;
        public static final int ic_bot = 2131230875;
        public static final int ic_copy = 2131230879;
        public static final int ic_credits_1 = 2131230880;
        public static final int ic_credits_2 = 2131230881;
        public static final int ic_credits_3 = 2131230882;
        public static final int ic_cross = 2131230883;
        public static final int ic_delete = 2131230884;
        public static final int ic_heart_empty = 2131230886;
        public static final int ic_heart_full = 2131230887;
        public static final int ic_launcher_background = 2131230892;
        public static final int ic_launcher_foreground = 2131230893;
        public static final int ic_logo = 2131230894;
        public static final int ic_logo_icon = 2131230895;
        public static final int ic_logo_icon_tint = 2131230896;
        public static final int payment_plan_unselected = 2131230977;
        public static final int paywall_selected_plan_border = 2131230978;
        public static final int premium_pic_border = 2131230979;
        public static final int round_border_price = 2131230983;
        public static final int splash_screen_background = 2131230989;

        private drawable() {
        }
    }

    public static final class font {
        public static final int lemon = 2131296258;

        private font() {
        }
    }

    public static final class id {
        public static final int btAdd = 2131361909;
        public static final int btClose = 2131361910;
        public static final int btGenerate = 2131361911;
        public static final int btPurchase = 2131361912;
        public static final int cardView = 2131361919;
        public static final int category = 2131361921;
        public static final int confetti = 2131361945;
        public static final int content = 2131361949;
        public static final int copy = 2131361954;
        public static final int credits = 2131361958;
        public static final int delete = 2131361969;
        public static final int favourite = 2131362011;
        public static final int index = 2131362069;
        public static final int ivCredits = 2131362077;
        public static final int line = 2131362091;
        public static final int loading = 2131362098;
        public static final int loading_generation = 2131362099;
        public static final int mainFragment = 2131362104;
        public static final int nav_main = 2131362166;
        public static final int noDataAllOpeners = 2131362177;
        public static final int noDataFavourites = 2131362178;
        public static final int openers = 2131362191;
        public static final int paymentPlans = 2131362205;
        public static final int price = 2131362213;
        public static final int progress = 2131362214;
        public static final int root = 2131362229;
        public static final int rvDuration = 2131362236;
        public static final int rvInterests = 2131362237;
        public static final int rvLines = 2131362238;
        public static final int rvOpeners = 2131362239;
        public static final int rvPlans = 2131362240;
        public static final int rvTone = 2131362241;
        public static final int savings = 2131362244;
        public static final int selector = 2131362266;
        public static final int shape = 2131362267;
        public static final int text = 2131362329;
        public static final int tvCredits = 2131362365;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131558428;
        public static final int activity_splash_screen = 2131558429;
        public static final int bottom_sheet_create_prompt = 2131558432;
        public static final int dialog_new_lines = 2131558452;
        public static final int dialog_paywall = 2131558453;
        public static final int fragment_main = 2131558456;
        public static final int include_main_no_data_all_openers = 2131558457;
        public static final int include_main_no_data_favourites = 2131558458;
        public static final int item_new_opener = 2131558460;
        public static final int item_opener = 2131558461;
        public static final int item_opener_category = 2131558462;
        public static final int item_paywall_plan = 2131558463;
        public static final int item_paywall_plan_subscription = 2131558464;
        public static final int item_toggle_pill = 2131558466;
        public static final int view_credits = 2131558538;
        public static final int view_payment_plan = 2131558548;
        public static final int view_premium_button = 2131558550;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_foreground = 2131689473;
        public static final int ic_launcher_round = 2131689474;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static final int nav_main = 2131755008;

        private navigation() {
        }
    }

    public static final class plurals {
        public static final int credits_plural = 2131820544;

        private plurals() {
        }
    }

    public static final class raw {
        public static final int confetti = 2131886080;
        public static final int crown = 2131886081;

        private raw() {
        }
    }

    public static final class string {
        public static final int all_openers = 2131951643;
        public static final int app_name = 2131951645;
        public static final int app_name_debug = 2131951646;
        public static final int blank = 2131951648;
        public static final int close = 2131951660;
        public static final int coins = 2131951661;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 2131951662;
        public static final int create_prompt_button = 2131951682;
        public static final int create_prompt_label_count = 2131951683;
        public static final int create_prompt_label_interests = 2131951684;
        public static final int create_prompt_label_interests_2 = 2131951685;
        public static final int create_prompt_label_tone = 2131951686;
        public static final int credits = 2131951687;
        public static final int credits_pattern = 2131951688;
        public static final int default_web_client_id = 2131951689;
        public static final int favourite_openers = 2131951703;
        public static final int gcm_defaultSenderId = 2131951705;
        public static final int google_api_key = 2131951706;
        public static final int google_app_id = 2131951707;
        public static final int google_crash_reporting_api_key = 2131951708;
        public static final int google_storage_bucket = 2131951709;
        public static final int interest_ = 2131951712;
        public static final int interest_art = 2131951713;
        public static final int interest_comedy = 2131951714;
        public static final int interest_cooking = 2131951715;
        public static final int interest_dancing = 2131951716;
        public static final int interest_fashion = 2131951717;
        public static final int interest_fitness = 2131951718;
        public static final int interest_food = 2131951719;
        public static final int interest_gaming = 2131951720;
        public static final int interest_music = 2131951721;
        public static final int interest_outdoors = 2131951722;
        public static final int interest_photography = 2131951723;
        public static final int interest_reading = 2131951724;
        public static final int interest_shopping = 2131951725;
        public static final int interest_shows = 2131951726;
        public static final int interest_sports = 2131951727;
        public static final int interest_travel = 2131951728;
        public static final int main_loading_subtitle = 2131951746;
        public static final int main_loading_title = 2131951747;
        public static final int main_no_data_favourites_subtitle = 2131951748;
        public static final int main_no_data_favourites_title = 2131951749;
        public static final int main_no_data_subtitle = 2131951750;
        public static final int main_no_data_title = 2131951751;
        public static final int new_lines_subtitle = 2131951833;
        public static final int new_lines_title = 2131951834;
        public static final int no_ads = 2131951835;
        public static final int paywall_button = 2131951850;
        public static final int paywall_selling_point_100 = 2131951851;
        public static final int paywall_selling_point_25 = 2131951852;
        public static final int paywall_selling_point_50 = 2131951853;
        public static final int paywall_subtitle = 2131951854;
        public static final int paywall_title = 2131951855;
        public static final int project_id = 2131951856;
        public static final int tone_ = 2131951867;
        public static final int tone_adventurous = 2131951868;
        public static final int tone_classy = 2131951869;
        public static final int tone_flirty = 2131951870;
        public static final int tone_friendly = 2131951871;
        public static final int tone_funny = 2131951872;
        public static final int tone_mysterious = 2131951873;
        public static final int tone_playful = 2131951874;
        public static final int tone_romantic = 2131951875;
        public static final int tone_seductive = 2131951876;

        private string() {
        }
    }

    public static final class style {
        public static final int SplashTheme = 2132017528;
        public static final int Theme_Flyrtai = 2132017687;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132148224;
        public static final int data_extraction_rules = 2132148225;

        private xml() {
        }
    }
}
