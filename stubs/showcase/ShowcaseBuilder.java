// Adapter: the app's renamed name for ShowcaseView 5.4.3's ShowcaseView.Builder; hands on to the
// real Builder. The real Builder keeps its view private and gives it out only from build(), which
// also puts it on the activity's content view; so this builds at once and exposes the view, and
// the callers then set its title, text and target on the live view. build() and show() give that
// same view back.
package showcase;

import android.app.Activity;

import com.github.amlcurran.showcaseview.ShowcaseView;

public class ShowcaseBuilder {

    public final ShowcaseView showcaseView;

    public ShowcaseBuilder(Activity activity) {
        showcaseView = new ShowcaseView.Builder(activity).build();
    }

    public ShowcaseView build() {
        return showcaseView;
    }

    public ShowcaseView show() {
        return showcaseView;
    }
}
