/*
 * Shows the first page of an onboarding tour and records it as a screen view. It also lets the
 * user skip straight to the post list, and records that skip as an analytics event.
 */
package sports.ru.rabona.presentation.view.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import sports.ru.rabona.App;
import sports.ru.rabona.R;
import sports.ru.rabona.presentation.view.activity.PostListActivity;

public class OneTourFragment extends Fragment {

    /**
     * The click is wired through ButterKnife.bind in onCreateView. The method is package-private
     * so the binding class in the same package can call it.
     */
    @OnClick(R.id.txtSkip)
    void onSkip() {
        startActivity(new Intent(getActivity(), PostListActivity.class));
        App.getInstance().getAnalytics().trackEvent("tour", "skip", "tour/1");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().getAnalytics().trackScreen("tour/1");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.one_tour_fragment, container, false);
        // Without this bind, the skip text has no click handler.
        ButterKnife.bind(this, view);
        return view;
    }
}
