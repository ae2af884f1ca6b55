/* Stand-in for the Zendesk Support SDK: keeps the identity and locale, and opens its screens with what was asked for as extras. */
package zendesk.support;

import zendesk.classic.messaging.Engine;

public final class SupportEngine implements Engine {
  private SupportEngine() {
  }

  public static Engine engine() {
    return new SupportEngine();
  }
}
