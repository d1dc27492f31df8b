// Stand-in for AndroidX RecyclerView (served one keeps exceptionLabel() package-private): a View with a public short description.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;

public class RecyclerView extends View {

    public RecyclerView(Context context) {
        super(context);
    }

    public String exceptionLabel() {
        return "RecyclerView{" + Integer.toHexString(System.identityHashCode(this)) + "}";
    }
}
