/* Stand-in for the Zendesk Support SDK: keeps the identity and locale, and opens its screens with what was asked for as extras. */
package zendesk.core;

public enum Zendesk {
  INSTANCE;

  private Identity identity;

  public void setIdentity(Identity identity) {
    this.identity = identity;
  }
}
