/* Stand-in for the Zendesk Support SDK: keeps the identity and locale, and opens its screens with what was asked for as extras. */
package zendesk.support;

import java.util.Locale;

public enum Support {
  INSTANCE;

  private Locale helpCenterLocaleOverride;

  public void setHelpCenterLocaleOverride(Locale locale) {
    this.helpCenterLocaleOverride = locale;
  }

  public Locale getHelpCenterLocaleOverride() {
    return helpCenterLocaleOverride;
  }
}
