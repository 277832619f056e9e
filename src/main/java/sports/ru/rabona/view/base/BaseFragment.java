/*
 * Base fragment that inflates and binds the subclass layout, creates a preferences helper in
 * onCreate, and starts onLoadData lazily when the fragment becomes visible to the user while
 * resumed. Subclasses provide the layout id, the analytics label and the loading code. A one-shot
 * flag read through isNeedToLoad limits this visibility-driven load to one run.
 */
package sports.ru.rabona.view.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import sports.ru.rabona.presentation.utils.SPUtils;
import sports.ru.rabona.view.analytics.AnalyticsListener;

public abstract class BaseFragment extends Fragment implements AnalyticsListener {

    public SPUtils preference;
    /**
     * One-shot latch: false until isNeedToLoad is first called.
     */
    private boolean isLoaded;

    /**
     * Set true on every setUserVisibleHint call, whether the hint is true or false, and never
     * reset here.
     */
    protected boolean isLoadedFragment;
    protected boolean isVisibleToUser;

    protected abstract int getLayoutResource();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preference = new SPUtils(getContext());

    }

    public abstract void onLoadData();

    public void toast(int resID) {
        Toast.makeText(getContext(), getString(resID), Toast.LENGTH_SHORT).show();
    }

    public void toast(int resID, int duration) {
        Toast.makeText(getContext(), getString(resID), duration).show();
    }

    /**
     * Formats the string with formatArgs and always uses the long duration.
     */
    public void toast(int resID, Object... formatArgs) {
        Toast.makeText(getContext(), getString(resID, formatArgs), Toast.LENGTH_LONG).show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isLoadedFragment = true;
        this.isVisibleToUser = isVisibleToUser;
        // isNeedToLoad is checked last, so the one-shot flag is consumed only when the fragment is
        // both visible and resumed; a hint that arrives before onResume loads nothing and leaves
        // the flag unset.
        if (isVisibleToUser && isReadyToLoad() && isNeedToLoad())
            onLoadData();
    }

    private boolean isReadyToLoad() {
        return isResumed();
    }

    /**
     * Returns true on the first call only and false afterwards. Any caller shares this latch with
     * setUserVisibleHint.
     */
    public boolean isNeedToLoad() {
        if (!isLoaded) {
            isLoaded = true;
            return true;
        }
        return false;
    }
}
