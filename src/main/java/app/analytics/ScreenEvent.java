/*
 * Defines analytics screens as immutable name/type pairs, with a fixed set of predefined
 * constants. Equality and hashing use the name and the type together, so an instance built from
 * the same strings matches a constant and can stand in for it as a map key or set member.
 */
package app.analytics;

/**
 * A screen of the app as analytics names it: its name and, for some screens, a type (sent as the
 * screen_type attribute). value and screenName are the same name under the field names some
 * callers use; screenType is the same type.
 */
public final class ScreenEvent {
  /**
   * Every predefined constant has a null type, so new ScreenEvent("home", null) equals HOME, but
   * new ScreenEvent("home", "x") does not.
   */
  public static final ScreenEvent ACTIVATION_SETTINGS = new ScreenEvent("activation_settings", null);
  public static final ScreenEvent ADD_KEYBOARD = new ScreenEvent("add_keyboard", null);
  public static final ScreenEvent BRAND = new ScreenEvent("brand", null);
  public static final ScreenEvent BROWSER_SEARCH = new ScreenEvent("browser_search", null);
  public static final ScreenEvent CHAT = new ScreenEvent("chat", null);
  public static final ScreenEvent CLIPBOARD = new ScreenEvent("clipboard", null);
  public static final ScreenEvent CLOSE = new ScreenEvent("close", null);
  public static final ScreenEvent CONSENT = new ScreenEvent("consent", null);
  public static final ScreenEvent CORRECTION = new ScreenEvent("correction", null);
  public static final ScreenEvent DEFAULT = new ScreenEvent("default", null);
  public static final ScreenEvent EMOJI_SEARCH = new ScreenEvent("emoji_search", null);
  public static final ScreenEvent EXPANDED_BUTTONS = new ScreenEvent("expanded_buttons", null);
  public static final ScreenEvent GET_STARTED = new ScreenEvent("get_started", null);
  public static final ScreenEvent GIF_SCREEN = new ScreenEvent("gif_screen", null);
  public static final ScreenEvent HOME = new ScreenEvent("home", null);
  public static final ScreenEvent LANGUAGES = new ScreenEvent("languages", null);
  public static final ScreenEvent LANGUAGE_SELECTION = new ScreenEvent("language_selection", null);
  public static final ScreenEvent NIMBUS_BANNER = new ScreenEvent("nimbus_banner", null);
  public static final ScreenEvent PRIVACY = new ScreenEvent("privacy", null);
  public static final ScreenEvent PRODUCT = new ScreenEvent("product", null);
  public static final ScreenEvent QUICK_LINKS = new ScreenEvent("quick_links", null);
  public static final ScreenEvent RECENT_SEARCH = new ScreenEvent("recent_search", null);
  public static final ScreenEvent SCREEN = new ScreenEvent("screen", null);
  public static final ScreenEvent SCREEN_SHOWN = new ScreenEvent("screen_shown", null);
  public static final ScreenEvent SEARCH = new ScreenEvent("search", null);
  public static final ScreenEvent SETTINGS = new ScreenEvent("settings", null);
  public static final ScreenEvent STICKER_SCREEN = new ScreenEvent("sticker_screen", null);
  public static final ScreenEvent STICKER_PACKS = new ScreenEvent("sticker_packs", null);
  public static final ScreenEvent SUGGESTION = new ScreenEvent("suggestion", null);
  public static final ScreenEvent THEMES = new ScreenEvent("themes", null);
  public static final ScreenEvent THEME_DETAILS = new ScreenEvent("theme_details", null);
  public static final ScreenEvent THEME_PICKER = new ScreenEvent("theme_picker", null);
  public static final ScreenEvent TOOLBAR = new ScreenEvent("toolbar", null);
  public static final ScreenEvent UPGRADE_SCREEN = new ScreenEvent("upgrade_screen", null);
  public static final ScreenEvent TYPING = new ScreenEvent("typing", null);
  public static final ScreenEvent WALLPAPER_SCREEN = new ScreenEvent("wallpaper_screen", null);

  public final String name;
  /**
   * All five fields are final and set from only two arguments, so value and screenName always hold
   * the same string as name, and screenType always holds the same string as type.
   */
  public final String value;
  public final String screenName;
  public final String type;
  public final String screenType;

  /**
   * The name must not be null, because equals and hashCode dereference it. A null type is allowed.
   */
  public ScreenEvent(String name, String type) {
    this.name = name;
    this.value = name;
    this.screenName = name;
    this.type = type;
    this.screenType = type;
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof ScreenEvent)) {
      return false;
    }
    ScreenEvent that = (ScreenEvent) other;
    // The name is compared with equals, and the type with Objects.equals, so two null types count
    // as equal. The class is final, so the instanceof check cannot admit a subclass with other
    // rules.
    return name.equals(that.name) && java.util.Objects.equals(type, that.type);
  }

  @Override
  public int hashCode() {
    // A null type adds 0, so a constant's hash is name.hashCode() * 31. The hash uses the same two
    // fields as equals, which keeps equal events' hashes equal.
    return name.hashCode() * 31 + (type == null ? 0 : type.hashCode());
  }

  @Override
  public String toString() {
    // For example, HOME prints as "ScreenEvent(name=home, type=null)".
    return "ScreenEvent(name=" + name + ", type=" + type + ")";
  }
}
