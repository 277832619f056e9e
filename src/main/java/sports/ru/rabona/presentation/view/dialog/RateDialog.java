/*
 * Title-less dialog offering three outcomes. goMarket opens this package's store page and records
 * the rating in SPUtils. resetCounting asks SPUtils to reset its counting. onProblems starts
 * ReviewActivity. Each of the three dismisses the dialog afterwards.
 */
package sports.ru.rabona.presentation.view.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

import butterknife.ButterKnife;

import sports.ru.rabona.R;
import sports.ru.rabona.presentation.utils.SPUtils;
import sports.ru.rabona.presentation.view.activity.ReviewActivity;

/**
 * Asks for a store rating: now opens the store, later resets the counting, problems opens feedback.
 */
public class RateDialog extends Dialog {

    public RateDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rate_dialog);
        ButterKnife.bind(this);
    }

    void goMarket() {
        String pkg = getContext().getPackageName();
        try {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException e) {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + pkg)));
        }
        // Reached only when one of the two starts did not throw, so a failed open is never
        // recorded as rated.
        new SPUtils(getContext()).setRated(true);
        dismiss();
    }

    void resetCounting() {
        new SPUtils(getContext()).resetCounting();
        dismiss();
    }

    void onProblems() {
        getContext().startActivity(new Intent(getContext(), ReviewActivity.class));
        dismiss();
    }
}
