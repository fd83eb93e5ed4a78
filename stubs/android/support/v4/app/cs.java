// Stand-in for the support library's TaskStackBuilder (shrunk name cs):
// hands on to android.app.TaskStackBuilder.
package android.support.v4.app;

import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;

public class cs {

    private final TaskStackBuilder builder;

    private cs(TaskStackBuilder builder) {
        this.builder = builder;
    }

    public static cs a(Context context) {
        return new cs(TaskStackBuilder.create(context));
    }

    public cs a(Class<?> c) {
        builder.addParentStack(c);
        return this;
    }

    public cs a(Intent i) {
        builder.addNextIntent(i);
        return this;
    }

    public PendingIntent a(int requestCode, int flags) {
        return builder.getPendingIntent(requestCode, flags);
    }
}
