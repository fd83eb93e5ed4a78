// Stand-in for the appcompat AlertDialog.Builder (shrunk name q):
// hands on to android.app.AlertDialog.Builder.
package android.support.v7.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class q {

    private final AlertDialog.Builder builder;

    public q(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public q a(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    public q b(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    public q b(CharSequence text, DialogInterface.OnClickListener l) {
        builder.setNegativeButton(text, l);
        return this;
    }

    public q a(CharSequence text, DialogInterface.OnClickListener l) {
        builder.setPositiveButton(text, l);
        return this;
    }

    public AlertDialog c() {
        return builder.show();
    }
}
