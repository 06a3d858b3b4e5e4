package app.toast;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast whose background, text colour and padding come from the given style.
 */
public class StyledToast {

    public final Toast toast;

    public StyledToast(Context context, String text, int duration, int styleRes) {
        toast = Toast.makeText(context, text, duration);
        TextView view = new TextView(context, null, 0, styleRes);
        view.setText(text);
        toast.setView(view);
    }

    public void show() {
        toast.show();
    }
}
