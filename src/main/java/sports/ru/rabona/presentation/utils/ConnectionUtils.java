/*
 * Shows a snackbar in the given container with the no-connection message and a retry action bound
 * to the caller's listener, with the action text colored from a color resource; LENGTH_INDEFINITE
 * keeps it on screen until it is dismissed or the action is used.
 */
package sports.ru.rabona.presentation.utils;

import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import sports.ru.rabona.R;

public class ConnectionUtils {

    public static void snackbar(ViewGroup container, View.OnClickListener clickListener){

        //get snackbar
        Snackbar snack = Snackbar.make(container, R.string.snackbar_no_connection, Snackbar.LENGTH_INDEFINITE);
            //set action
            snack.setAction(R.string.retry, clickListener);
            //set text color
            snack.setActionTextColor(ContextCompat.getColor(container.getContext(), R.color.colorRetry));
            //show
            snack.show();
    }

}
