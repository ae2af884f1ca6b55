/* Stand-in for the Zendesk Support SDK: keeps the identity and locale, and opens its screens with what was asked for as extras. */
package zendesk.support.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import zendesk.configurations.Configuration;

public class ViewArticleActivity extends Activity {
  public static final String EXTRA_ARTICLE_ID = "article_id";

  public static Builder builder() {
    return new Builder();
  }

  public static Builder builder(long articleId) {
    Builder builder = new Builder();
    builder.intent.putExtra(EXTRA_ARTICLE_ID, articleId);
    return builder;
  }

  public static final class Builder implements Configuration {
    private final Intent intent = new Intent().putExtra(HelpCenterActivity.EXTRA_CONTACT_US_VISIBLE, true);

    public Builder withContactUsButtonVisible(boolean visible) {
      intent.putExtra(HelpCenterActivity.EXTRA_CONTACT_US_VISIBLE, visible);
      return this;
    }

    public Configuration config() {
      return this;
    }

    /** A passed article configuration's flags apply over this builder's own. */
    public void show(Context context, Configuration... configurations) {
      Intent screen = new Intent(intent).setClass(context, ViewArticleActivity.class);
      for (Configuration configuration : configurations) {
        if (configuration instanceof Builder) {
          screen.putExtras(((Builder) configuration).intent);
        }
      }
      context.startActivity(screen);
    }
  }
}
