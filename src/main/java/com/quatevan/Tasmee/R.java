package com.quatevan.Tasmee;

public final class R {
  private R() {}
  public static final class color {
    public static int colorAccent = 0x7f06002c;

    public static int colorPrimary = 0x7f06002d;

    public static int colorPrimaryDark = 0x7f06002e;

    public static int ic_launcher_background = 0x7f060044;

    public static int tasmee_navigation_bar = 0x7f060067;

    public static int tasmee_surface_bg = 0x7f060068;

    public static int tasmee_system_bar = 0x7f060069;
    private color() {}
  }
  public static final class drawable {
    public static int ic_launcher_background = 0x7f080077;

    public static int ic_launcher_foreground = 0x7f080078;

    public static int splash = 0x7f080088;
    private drawable() {}
  }
  public static final class layout {
    public static int activity_main = 0x7f0c001c;
    private layout() {}
  }
  public static final class mipmap {
    public static int ic_launcher = 0x7f0d0000;

    public static int ic_launcher_foreground = 0x7f0d0001;

    public static int ic_launcher_round = 0x7f0d0002;
    private mipmap() {}
  }
  public static final class raw {
    public static int app = 0x7f0e0000;
    private raw() {}
  }
  public static final class string {
    public static int app_name = 0x7f0f001c;

    public static int custom_url_scheme = 0x7f0f0037;

    public static int default_notification_channel_id = 0x7f0f0039;

    public static int gcm_defaultSenderId = 0x7f0f0042;

    public static int google_api_key = 0x7f0f0046;

    public static int google_app_id = 0x7f0f0047;

    public static int google_crash_reporting_api_key = 0x7f0f0048;

    public static int google_storage_bucket = 0x7f0f0049;

    public static int package_name = 0x7f0f004b;

    public static int project_id = 0x7f0f004c;

    public static int title_activity_main = 0x7f0f004f;
    private string() {}
  }
  public static final class style {
    public static int AppTheme = 0x7f100005;

    public static int AppTheme_NoActionBar = 0x7f100006;

    public static int AppTheme_NoActionBarLaunch = 0x7f100007;
    private style() {}
  }
  public static final class xml {
    public static int config = 0x7f120000;

    public static int file_paths = 0x7f120001;
    private xml() {}
  }
}
