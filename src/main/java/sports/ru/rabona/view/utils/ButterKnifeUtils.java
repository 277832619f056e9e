package sports.ru.rabona.view.utils;

import android.support.annotation.NonNull;
import android.view.View;

import butterknife.ButterKnife;

public final class ButterKnifeUtils {

    public static final ButterKnife.Action<View> invisible = new ButterKnife.Action<View>() {
        @Override
        public void apply(@NonNull View view, int index) {
            view.setVisibility(View.GONE);
        }
    };

    public static final ButterKnife.Setter<View, Boolean> enable = new ButterKnife.Setter<View, Boolean>() {
        @Override
        public void set(@NonNull View view, Boolean value, int index) {
            view.setEnabled(value);
        }
    };

    private ButterKnifeUtils() {
    }
}
