package com.pelrorex.streaming.xyz;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int black = 2131099681;

    public static int ic_launcher_background = 2131099728;

    public static int purple_200 = 2131099751;

    public static int purple_500 = 2131099752;

    public static int purple_700 = 2131099753;

    public static int teal_200 = 2131099766;

    public static int teal_700 = 2131099767;

    public static int white = 2131099772;
  }

  public static final class drawable {
    private drawable() {}

    public static int ic_blog = 2131230910;

    public static int ic_home = 2131230917;

    public static int ic_launcher_background = 2131230918;

    public static int ic_launcher_foreground = 2131230919;

    public static int ic_settings = 2131230921;

    public static int ic_sports = 2131230922;

    public static int new_logo = 2131230923;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131623936;

    public static int ic_launcher_foreground = 2131623937;

    public static int ic_launcher_round = 2131623938;
  }

  public static final class string {
    private string() {}

    public static int app_name = 2131820572;

    public static int gcm_defaultSenderId = 2131820660;

    public static int google_api_key = 2131820661;

    public static int google_app_id = 2131820662;

    public static int google_crash_reporting_api_key = 2131820663;

    public static int google_storage_bucket = 2131820664;

    public static int project_id = 2131820734;
  }

  public static final class style {
    private style() {}

    public static int Theme_SportStreaming = 2131886385;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 2132017152;

    public static int data_extraction_rules = 2132017153;

    public static int provider_paths = 2132017155;
  }
}
