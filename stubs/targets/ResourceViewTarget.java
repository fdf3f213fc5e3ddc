// Adapter: the app's renamed name for ShowcaseView 5.4.3's ViewTarget (the showcase points at the
// centre of a view); hands on to the real com.github.amlcurran.showcaseview.targets.ViewTarget.
// target.ResourceViewTarget is the same thing under another package name.
package targets;

import android.content.res.Resources;
import android.view.View;

import com.github.amlcurran.showcaseview.targets.ViewTarget;

public class ResourceViewTarget extends ViewTarget {

    public ResourceViewTarget(Resources resources, View view) {
        super(view);
    }
}
