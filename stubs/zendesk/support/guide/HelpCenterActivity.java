/* Stand-in for the Zendesk Support SDK: keeps the identity and locale, and opens its screens with what was asked for as extras. */
package zendesk.support.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import zendesk.classic.messaging.Engine;
import zendesk.configurations.Configuration;

public class HelpCenterActivity extends Activity {
  public static final String EXTRA_SECTION_IDS = "section_ids";
  public static final String EXTRA_CONTACT_US_VISIBLE = "contact_us_visible";
  public static final String EXTRA_CONVERSATIONS_MENU = "conversations_menu";

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private final Intent intent = new Intent().putExtra(EXTRA_CONTACT_US_VISIBLE, true)
        .putExtra(EXTRA_CONVERSATIONS_MENU, true);

    /**
     * Engines are ignored in this stub, whereas Zendesk's builder passes them to the screen it
     * opens.
     */
    public Builder withEngines(Engine... engines) {
      return this;
    }

    public Builder withContactUsButtonVisible(boolean visible) {
      intent.putExtra(EXTRA_CONTACT_US_VISIBLE, visible);
      return this;
    }

    public Builder withShowConversationsMenuButton(boolean show) {
      intent.putExtra(EXTRA_CONVERSATIONS_MENU, show);
      return this;
    }

    public Builder withArticlesForSectionIds(List<Long> sectionIds) {
      intent.putExtra(EXTRA_SECTION_IDS, sectionIds.stream().mapToLong(Long::longValue).toArray());
      return this;
    }

    /**
     * Configurations are ignored here, unlike Zendesk, whose builder adds them to the opened
     * screen.
     */
    public void show(Context context, Configuration... configurations) {
      context.startActivity(new Intent(intent).setClass(context, HelpCenterActivity.class));
    }
  }
}
